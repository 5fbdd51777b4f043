package com.lanvezo.xjcblackboard.AD;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// Stand-in for the ad network: shows no ad and reports success. The network check is real.
public class ADSDK {
    public static boolean mIsGDT;
    private static final ADSDK mADSDK = new ADSDK();

    public static ADSDK getInstance() {
        return mADSDK;
    }

    public boolean isNetworkConnected(Context context) {
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showADWith24HourCheck(Context context, OnADShowListener onADShowListener) {
        onADShowListener.result(true);
    }

    public interface OnADShowListener {
        void result(boolean success);
    }
}
