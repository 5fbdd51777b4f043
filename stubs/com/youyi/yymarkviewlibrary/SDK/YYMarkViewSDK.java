// Stand-in for the marking SDK: no marking screen, a copy of the picture back.
package com.youyi.yymarkviewlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;

public class YYMarkViewSDK {
    public static YYMarkViewSDK getInstance() {
        return new YYMarkViewSDK();
    }

    public void startMarkByBitmap(Context context, Bitmap bitmap, OnMarkListener onMarkListener) {
        onMarkListener.result(true, bitmap.copy(Bitmap.Config.ARGB_8888, true));
    }

    public interface OnMarkListener {
        void result(boolean success, Bitmap bitmap);
    }
}
