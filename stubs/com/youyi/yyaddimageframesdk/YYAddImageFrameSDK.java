// Stand-in for the frame SDK: no frame, the same path back.
package com.youyi.yyaddimageframesdk;

import android.content.Context;

public class YYAddImageFrameSDK {
    public static YYAddImageFrameSDK getInstance() {
        return new YYAddImageFrameSDK();
    }

    public void start(Context context, String path, OnFrameListener onFrameListener) {
        onFrameListener.result(true, path);
    }

    public interface OnFrameListener {
        void result(boolean success, String framedImagePath);
    }
}
