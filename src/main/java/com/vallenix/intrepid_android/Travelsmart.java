/*
 * Application subclass whose attachBaseContext only delegates to the platform default, adding no
 * behaviour of its own.
 */
package com.vallenix.intrepid_android;

import android.app.Application;
import android.content.Context;

public class Travelsmart extends Application{

    @Override
    protected void attachBaseContext(Context base){
        super.attachBaseContext(base);
    }

}
