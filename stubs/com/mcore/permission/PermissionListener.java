// Stand-in for the MCore Permission library's result listener: told once the permission screen has its answer.
package com.mcore.permission;

public interface PermissionListener {
    void onPermissionResult(boolean granted);
}
