// Stand-in for the MCore Permission library's version banner flag: whether the banner was logged in this process.
package app.push2;

public final class PermissionInfo {
    public static boolean versionLogged;

    private PermissionInfo() {
    }
}
