/*
 * Robolectric tests of the app's screens, built through Start's start helper. Each test fills the
 * DrawBean table, either directly or through the UI. It then checks the grid's item count, saved
 * pixels, toasts or the next started activity. A @Before hook drops the database helper singleton
 * so it is rebuilt against the current test's Application rather than kept from an earlier test.
 */
package com.lanvezo.xjcblackboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.*;
import android.widget.*;

import com.lanvezo.xjcblackboard.Activity.MainActivity;
import com.lanvezo.xjcblackboard.Bean.ChangDrawBean;
import com.lanvezo.xjcblackboard.Bean.SQL.*;
import com.lanvezo.xjcblackboard.Util.ImgUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;

/**
 * Extending Start inherits its helper and its Robolectric runner, and JUnit also runs the
 * inherited start test in this class.
 */
public class AppTest extends Start {
    @Before
    public void newDatabase() {
        ReflectionHelpers.setStaticField(DrawBeanSqlUtil.class, "mDrawBeanSqlUtil", null);
    }

    /**
     * Robolectric does not launch started activities by itself. This takes the last started intent
     * and builds and sets up that activity class with the same intent, so its extras arrive.
     */
    private Activity next(Activity activity) throws Exception {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Index 0 is the view given to setContentView; index 1 is the view added with addContentView,
     * such as the board's save button.
     */
    private View content(Activity activity, int index) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    private int gridCount(Activity activity) {
        return ((GridView) activity.findViewById(R.id.id_listview)).getCount();
    }

    /**
     * A 1×1 bitmap, so pixel (0,0) identifies which picture was saved or shown.
     */
    private Bitmap picture(int color) {
        return Bitmap.createBitmap(new int[]{color}, 1, 1, Bitmap.Config.ARGB_8888);
    }

    /**
     * The file name joins the range and the color, for example "a" and Color.RED give
     * "a-65536.png". Different colors therefore never overwrite each other's file.
     */
    private void add(String rangeName, int color) {
        String path = ImgUtil.saveBitmpToAPPWhite(picture(color), rangeName + color);
        DrawBeanSqlUtil.getInstance().add(new DrawBean(null, "", "", rangeName, path));
    }

    /**
     * Decodes the first row of the range, the lowest id.
     */
    private Bitmap saved(String rangeName) {
        return BitmapFactory.decodeFile(DrawBeanSqlUtil.getInstance().searchAllByRange(rangeName).get(0).getImgPath());
    }

    @Test
    public void gridListsOneRangeOrEveryRange() {
        // With an empty table, the empty-state layout is visible.
        assertEquals(View.VISIBLE, start(null).findViewById(R.id.id_empty_layout).getVisibility());
        add("a", Color.RED);
        add("b", Color.BLUE);
        assertEquals(1, gridCount(start("a")));
        assertEquals(2, gridCount(start(null)));
        // Recreating the activity keeps its intent, so the range filter still applies.
        assertEquals(1, gridCount(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("rangeName", "a")).setup().recreate().get()));
    }

    @Test
    public void drawingBoardSavesStrokesOnWhite() throws Exception {
        Activity activity = start("draw");
        // This click is expected to open the drawing board, which next then builds.
        activity.findViewById(R.id.bt_empty).performClick();
        Activity board = next(activity);
        // This draws two horizontal strokes, at y 50 and y 150. Each DOWN resets the start point,
        // so no line joins (200,50) to (10,150).
        for (int y : new int[]{50, 150}) {
            content(board, 0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
            content(board, 0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        content(board, 1).performClick();
        // The point (100,150) lies on the second 12-pixel stroke. The point (100,100) lies between
        // the strokes, transparent on the board but white once saved.
        assertEquals(Color.BLACK, saved("draw").getPixel(100, 150));
        assertEquals(Color.WHITE, saved("draw").getPixel(100, 100));
        // The saved drawing was also inserted once into the shared image store.
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        assertEquals(1, gridCount(activity));
    }

    @Test
    public void noNetworkWarnsAndStartsNothing() {
        Activity activity = start("net");
        // With no active network, ADSDK.isNetworkConnected returns false.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.bt_empty).performClick();
        activity.findViewById(R.id.bt_mark).performClick();
        // Each of the two clicks showed its own warning toast.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请先打开网络", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pictureEditSavesTheChosenPictureOnlyWithPermission() throws Exception {
        // The chooser stub picks the newest files of the public Pictures folder, so this red file
        // is the one chosen.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "red.png");
        picture(Color.RED).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        Activity activity = start("mark");
        activity.findViewById(R.id.bt_mark).performClick();
        // Without the storage permission, the permission stub reports false and nothing is saved.
        assertEquals(0, gridCount(activity));
        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        activity.findViewById(R.id.bt_mark).performClick();
        // Once the permission is granted, the chosen red picture ends up saved under range "mark".
        assertEquals(Color.RED, saved("mark").getPixel(0, 0));
    }

    @Test
    public void tappingAPictureShowsItInTheViewer() throws Exception {
        add("a", Color.RED);
        add("show", Color.GREEN);
        add("show", Color.BLUE);
        // A null range lists all three rows, while "show" lists two. In both cases the last cell
        // is the blue picture, because rows are ordered by id.
        for (String rangeName : new String[]{null, "show"}) {
            Activity activity = start(rangeName);
            GridView grid = activity.findViewById(R.id.id_listview);
            // The cell's own click handler is expected to start the viewer with that position.
            grid.getAdapter().getView(grid.getCount() - 1, null, grid).performClick();
            ImageView viewer = (ImageView) content(next(activity), 0);
            assertEquals(Color.BLUE, ((BitmapDrawable) viewer.getDrawable()).getBitmap().getPixel(0, 0));
        }
    }

    @Test
    public void changDrawBeanRefreshesTheGrid() {
        // The activity is started before the row is added, so only the posted event can make the
        // grid show it.
        Activity activity = start("refresh");
        add("refresh", Color.RED);
        EventBus.getDefault().post(new ChangDrawBean());
        assertEquals(1, gridCount(activity));
        // Deleting straight from the table bypasses the UI; the next post must bring the count
        // back to 0.
        DrawBeanSqlUtil.getInstance().getWritableDatabase().delete("DrawBean", null, null);
        EventBus.getDefault().post(new ChangDrawBean());
        assertEquals(0, gridCount(activity));
    }
}
