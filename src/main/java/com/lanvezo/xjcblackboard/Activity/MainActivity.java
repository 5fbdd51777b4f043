/*
 * Hosts a single ImgRangeFragment in the content area and hands it the intent's rangeName, which
 * is null when absent.
 */
package com.lanvezo.xjcblackboard.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Using replace rather than add means a recreated activity swaps the restored fragment for
        // a fresh one instead of stacking a second.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new ImgRangeFragment(this, getIntent().getStringExtra("rangeName"))).commit();
    }
}
