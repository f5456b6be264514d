// Stand-in for the MCore Permission library's argument check under the push library's name: isEmpty is true for a null or empty permission list.
package app.push2;

public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean isEmpty(String[] permissions) {
        return permissions == null || permissions.length == 0;
    }
}
