/*
 * Keeps the running Application in a static field so code without its own Context can reach one;
 * it is null until onCreate runs.
 */
package com.lanvezo.xjcblackboard.AD;

import android.app.Application;
import android.content.Context;

public class MyApp extends Application {
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }

    public static Context getContext() {
        return mContext;
    }
}
