/*
 * Helpers for storing pictures. One flattens a bitmap onto white and writes it as a PNG into the
 * app's private files directory, returning the path. The other adds a bitmap to the system's
 * shared image store.
 */
package com.lanvezo.xjcblackboard.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;

import com.lanvezo.xjcblackboard.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtil {
    public static String saveBitmpToAPPWhite(Bitmap bitmap, String name) {
        // Drawing the source over an opaque white copy of the same size turns transparent pixels
        // white. A blank pixel from the drawing board therefore saves as white, while a black
        // stroke stays black.
        Bitmap white = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        new Canvas(white).drawBitmap(bitmap, 0, 0, null);
        // Saving again under the same name overwrites the earlier file.
        File file = new File(MyApp.getContext().getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A write failure surfaces as an unchecked RuntimeException, so the caller gets no
            // path.
            throw new RuntimeException(e);
        }
        return file.getPath();
    }

    public static void noticSystem(Context context, Bitmap bitmap, String name) {
        // No description is passed, and the returned URI, null on failure, is ignored.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, null);
    }
}
