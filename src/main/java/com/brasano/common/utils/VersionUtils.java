/*
 * Version helpers. compareVersion splits two dotted strings and compares them part by part as
 * integers, treating missing parts as zero. getVersionName asks the package manager for the
 * installed app's version name.
 */
package com.brasano.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {

    private VersionUtils() {
    }

    /**
     * Compares dotted versions part by part as numbers: -1 when local is older than remote, 1 when
     * newer, 0 when equal ("1.0" equals "1.0.0"). A part that is not a number counts as 0.
     */
    public static int compareVersion(String local, String remote) {
        // A null version becomes an empty array and so compares as all zeros: null against "0.0"
        // gives 0, and null against "1.2" gives -1.
        String[] a = local == null ? new String[0] : local.trim().split("\\.");
        String[] b = remote == null ? new String[0] : remote.trim().split("\\.");
        // The loop runs over the longer length. For example, "1.10" against "1.9" gives x=10 and
        // y=9 at i=1, so the result is 1, not the -1 a plain string comparison would give.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /** The version name of the installed app. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string, not null, when the package lookup fails.
            return "";
        }
    }

    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
