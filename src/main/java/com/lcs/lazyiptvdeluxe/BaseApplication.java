/*
 * Keeps the running Application in a static field, so FilePaths and ScaleMode can get a Context.
 */
package com.lcs.lazyiptvdeluxe;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {

    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * This is null until onCreate has run.
     */
    public static Context getContext() {
        return instance;
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
