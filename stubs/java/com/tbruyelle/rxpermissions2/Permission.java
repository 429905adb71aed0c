package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for RxPermissions' Permission (RxPermissions is not served here): whether one
 * permission was granted.
 */
public class Permission {
    public final boolean granted;

    /**
     * No permission name is kept, unlike RxPermissions' Permission.
     */
    public Permission(boolean granted) {
        this.granted = granted;
    }
}
