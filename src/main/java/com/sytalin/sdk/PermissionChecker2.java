/*
 * Collapses SytalinUtilities' list of missing permissions into a single yes-or-no check for the
 * SDK's code.
 */
package com.sytalin.sdk;

import android.content.Context;

/**
 * Tells whether the permissions the SDK asks for are granted.
 */
abstract class PermissionChecker2 {
    /**
     * True when SytalinUtilities.getMissingPermissions lists nothing.
     */
    static boolean hasPermissions(Context context) {
        return SytalinUtilities.getMissingPermissions(context).length == 0;
    }
}
