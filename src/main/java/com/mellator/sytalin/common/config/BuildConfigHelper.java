package com.mellator.sytalin.common.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;

public class BuildConfigHelper {

    /**
     * @param context any app context to build the class from
     * @param name given named value to return
     * @desc Helper method to read a named field of the app's BuildConfig class, or null if it cannot be read
     */
    @Nullable
    public static Object getBuildConfigValue(Context context, String name) {
        // Every lookup or reflection failure below is caught, so callers see only null.
        Field field;
        try {
            String config = context.getPackageName();
            /**
             * The "com.vallenix.intrepid_android" package reads its
             * BuildConfig from the "travelsmart" package
             **/
            if(config.equals("com.vallenix.intrepid_android")){
                config = "com.mellator.sytalin.travelsmart";
            }
            // The BuildConfig class is found from the running package name. A package whose
            // BuildConfig lives under some other name fails here and yields null.
            Class<?> aClass = Class.forName(config + ".BuildConfig");
            field = aClass.getDeclaredField(name);
            // Lets non-public fields be read as well as public ones.
            field.setAccessible(true);
            // Passing null as the instance only works for static fields. A non-static field
            // throws, and the result is null.
            return field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param context any app context to build the class from
     * @desc Helper method to check for debug variables
     */
    public static boolean getIsDebug(Context context) {
        Object isDebug = getBuildConfigValue(context, "isDebug");
        // A missing field or a non-Boolean value both count as not debug.
        if (isDebug != null && isDebug instanceof Boolean) {
            return (boolean) isDebug;
        } else {
            return false;
        }
    }

    /**
     * @param context any app context to build the class from
     * @desc Helper method to return the application's label
     */
    public static String getPackageName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // A labelRes of 0 means the label was given as literal text rather than a string resource.
        return stringId == 0
                ? applicationInfo.nonLocalizedLabel.toString()
                : context.getString(stringId);
    }

    /**
     * @param context any app context to build the class from
     * @desc Helper method to read the BuildConfig version code, or Integer.MIN_VALUE if it cannot be read
     */
    public static int getVersionCode(Context context) {
        Object aClass = getBuildConfigValue(context, "VERSION_CODE");
        if (aClass != null && aClass instanceof Integer) {
            return (int) aClass;
        } else {
            // Returned when VERSION_CODE is missing or not an Integer. It is lower than any real
            // version code, so callers can tell it apart.
            return Integer.MIN_VALUE;
        }
    }
}
