/*
 * Keeps the application instance in a static field on creation, for code that has no context of
 * its own.
 */
package com.yr.cdread;

import android.app.Application;
import android.content.Context;

public class BookApp extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
