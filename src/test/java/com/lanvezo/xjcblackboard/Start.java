/*
 * Base of the Robolectric tests. start builds MainActivity through its full lifecycle with a
 * rangeName extra. The start test renders the first screen, with no range, into target/start.png.
 */
package com.lanvezo.xjcblackboard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.view.View;

import com.lanvezo.xjcblackboard.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.FileOutputStream;

// The README's start.
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Draws the decor view into a bitmap of its laid-out size. The path is relative to the working
     * directory, so FileOutputStream throws if target is missing.
     */
    @Test
    public void start() throws Exception {
        View view = start(null).getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/start.png"));
    }

    /**
     * Putting a null rangeName makes getStringExtra return null, the same as sending no extra.
     */
    Activity start(String rangeName) {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("rangeName", rangeName)).setup().get();
    }
}
