/*
 * Shows one saved picture full screen. The intent's rangeName picks either every DrawBean row or
 * one range's rows, each ordered by id, and the position extra indexes that list.
 */
package com.lanvezo.xjcblackboard.Activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanvezo.xjcblackboard.Bean.SQL.DrawBeanSqlUtil;

public class DrawShowImgActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String rangeName = getIntent().getStringExtra("rangeName");
        // A null or empty rangeName selects every row. The position defaults to 0, and a position
        // past the list's end makes get throw IndexOutOfBoundsException.
        String imgPath = (TextUtils.isEmpty(rangeName) ? DrawBeanSqlUtil.getInstance().searchAllRange()
                : DrawBeanSqlUtil.getInstance().searchAllByRange(rangeName)).get(getIntent().getIntExtra("position", 0)).getImgPath();
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(BitmapFactory.decodeFile(imgPath));
        setContentView(imageView);
    }
}
