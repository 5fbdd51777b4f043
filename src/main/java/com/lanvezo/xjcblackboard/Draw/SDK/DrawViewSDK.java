/*
 * An in-app drawing board. startDraw stores the caller's listener in the process-wide singleton
 * and starts DrawActivity. DrawActivity draws finger strokes onto a screen-sized bitmap and, when
 * its button is pressed, passes that bitmap to the stored listener and finishes. Only the latest
 * listener is kept, so the board relies on startDraw having run just before it opens.
 */
package com.lanvezo.xjcblackboard.Draw.SDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

public class DrawViewSDK {
    private static final DrawViewSDK mDrawViewSDK = new DrawViewSDK();
    /**
     * Set by startDraw and read by DrawActivity's save button; each later startDraw overwrites it.
     */
    private OnBitmapListener mOnBitmapListener;

    public static DrawViewSDK getInstance() {
        return mDrawViewSDK;
    }

    public void startDraw(Context context, OnBitmapListener onBitmapListener) {
        mOnBitmapListener = onBitmapListener;
        context.startActivity(new Intent(context, DrawActivity.class));
    }

    public interface OnBitmapListener {
        void result(boolean success, Bitmap bitmap);
    }

    // The drawing board: strokes follow the finger; the button saves them.
    public static class DrawActivity extends Activity {
        /**
         * The last touch position, which is where the next segment starts.
         */
        private float mX, mY;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // A new ARGB_8888 bitmap is fully transparent, not white, and is as large as the
            // display.
            Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
            // A default Paint draws opaque black; the width is 12 pixels.
            Paint paint = new Paint();
            paint.setStrokeWidth(12);
            ImageView imageView = new ImageView(this);
            // With MATRIX and no matrix set, bitmap pixels map one to one onto view coordinates,
            // so a touch at (x, y) paints bitmap pixel (x, y).
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setImageBitmap(bitmap);
            imageView.setOnTouchListener((v, event) -> {
                // A DOWN only records the start point; any other action draws from the last point.
                // For example, DOWN at (10,50) then MOVE at (200,50) draws a line from x 10 to x
                // 200 along y 50.
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    new Canvas(bitmap).drawLine(mX, mY, event.getX(), event.getY(), paint);
                    v.invalidate();
                }
                mX = event.getX();
                mY = event.getY();
                // Returning true claims the gesture, so the later MOVE events are delivered here.
                return true;
            });
            Button button = new Button(this);
            button.setText("保存");
            button.setOnClickListener(v -> {
                // The listener receives the live bitmap, not a copy, and success is true every
                // time.
                mDrawViewSDK.mOnBitmapListener.result(true, bitmap);
                finish();
            });
            setContentView(imageView);
            // The button is added on top of the image view as the content's second child.
            addContentView(button, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
