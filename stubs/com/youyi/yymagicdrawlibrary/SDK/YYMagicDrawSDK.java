// Stand-in for the symmetric drawing SDK: no board, no drawing.
package com.youyi.yymagicdrawlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;

public class YYMagicDrawSDK {
    public static YYMagicDrawSDK getInstance() {
        return new YYMagicDrawSDK();
    }

    public void startDraw(Context context, OnDrawListener onDrawListener) {
        onDrawListener.result(false, null);
    }

    public interface OnDrawListener {
        void result(boolean success, Bitmap bitmap);
    }
}
