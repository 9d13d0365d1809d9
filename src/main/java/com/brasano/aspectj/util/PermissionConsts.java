/*
 * Maps a requested permission name to the array of permissions to ask for; every name maps to a
 * one-element array of itself.
 */
package com.brasano.aspectj.util;

/**
 * The permissions a requested name stands for. Callers name single permissions, each standing for
 * itself.
 */
public final class PermissionConsts {

    private PermissionConsts() {
    }

    public static String[] getPermissions(String permission) {
        // Builds a new array on each call, so callers may change it; a null name gives an array
        // holding null.
        return new String[]{permission};
    }
}
