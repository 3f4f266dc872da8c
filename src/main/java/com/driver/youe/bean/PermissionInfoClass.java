/*
 * Plain holder for a permission's name, icon value and explanation text, read and written only
 * through its getters and setters, which do no validation.
 */
package com.driver.youe.bean;

public class PermissionInfoClass {
    private String permissionName;
    /**
     * Reads 0 until setPermissionIcon is called; the Strings read null until set.
     */
    private int permissionIcon;
    private String permissionInfo ;

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public int getPermissionIcon() {
        return permissionIcon;
    }

    public void setPermissionIcon(int permissionIcon) {
        this.permissionIcon = permissionIcon;
    }

    public String getPermissionInfo() {
        return permissionInfo;
    }

    public void setPermissionInfo(String permissionInfo) {
        this.permissionInfo = permissionInfo;
    }
}
