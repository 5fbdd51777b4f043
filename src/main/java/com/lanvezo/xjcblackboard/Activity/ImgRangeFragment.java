/*
 * Shows a grid of saved drawing images for one range, or for every range when no range name is
 * set. The grid is read from DrawBeanSqlUtil on each resume and whenever a ChangDrawBean event
 * arrives on EventBus. Two buttons first check the network, then either start straight away when
 * ADSDK.mIsGDT is set or wait for a successful ad from showADWith24HourCheck. They open a drawing
 * board or an image-marking flow. Those flows end in saveBitmap, which writes a file, adds a
 * DrawBean row tagged with mRangeName and redraws the grid. Registration with EventBus in
 * onCreateView is undone in onDestroyView.
 */
package com.lanvezo.xjcblackboard.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lanvezo.xjcblackboard.AD.ADSDK;
import com.lanvezo.xjcblackboard.AD.MyApp;
import com.lanvezo.xjcblackboard.Bean.ChangDrawBean;
import com.lanvezo.xjcblackboard.Bean.SQL.DrawBean;
import com.lanvezo.xjcblackboard.Bean.SQL.DrawBeanSqlUtil;
import com.lanvezo.xjcblackboard.Draw.SDK.DrawViewSDK;
import com.lanvezo.xjcblackboard.R;
import com.lanvezo.xjcblackboard.Util.ImgUtil;
import com.lanvezo.xjcblackboard.Util.LogUtil;
import com.lanvezo.xjcblackboard.Util.TimeUtils;
import com.youyi.yyaddimageframesdk.YYAddImageFrameSDK;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yymagicdrawlibrary.SDK.YYMagicDrawSDK;
import com.youyi.yymarkviewlibrary.SDK.YYMarkViewSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImgRangeFragment extends Fragment implements View.OnClickListener{
    private static final String TAG = "ImgRangeFragment";
    /**
     * Set by the two-argument constructor, or by onCreateView from the host activity; every flow
     * and the adapter use it to start screens and load images.
     */
    private Context mContext;
    private LinearLayout mBtEmpty, mBtMark;
    private LinearLayout mIdEmptyLayout;
    private GridView mIdListview;
    private Intent mIntent;
    /**
     * Stored on every row this fragment saves and sent to DrawShowImgActivity; null or empty
     * selects all ranges in showListView.
     */
    private String mRangeName;

    /**
     * The framework uses this constructor when it re-creates the fragment; mRangeName is then null,
     * and a null range name makes showListView list every range.
     */
    public ImgRangeFragment() {

    }

    /**
     * Keeps the context and range name before any view exists; onCreateView only replaces the
     * context if it is still null.
     */
    public ImgRangeFragment(Context context, String rangeName) {
        mContext = context;
        mRangeName = rangeName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_range, null);
        // A fragment built through the no-argument constructor has no context yet, so the host
        // activity is used instead.
        if (mContext == null) mContext = getActivity();
        // The check matters because onCreateView can run again for the same instance, and EventBus
        // throws if an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mIdEmptyLayout = view.findViewById(R.id.id_empty_layout);
        mIdListview = view.findViewById(R.id.id_listview);
        mBtEmpty = view.findViewById(R.id.bt_empty);
        mBtMark = view.findViewById(R.id.bt_mark);

        mBtEmpty.setOnClickListener(this);
        mBtMark.setOnClickListener(this);
        return view;
    }

    /**
     * Delivered on the main thread because showListView sets an adapter and changes view
     * visibility; any exception from the refresh is wrapped in a RuntimeException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangDrawBean event) {
        try {
            showListView();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the rows each time the fragment comes back to the front, so changes made while
        // it was hidden appear.
        showListView();
    }

    private void showListView() {
        List<DrawBean> list;
        // TextUtils.isEmpty treats null and "" the same, so both list every range rather than one
        // named range.
        if (TextUtils.isEmpty(mRangeName)) {
            list = DrawBeanSqlUtil.getInstance().searchAllRange();
        } else {
            list = DrawBeanSqlUtil.getInstance().searchAllByRange(mRangeName);
        }
        // The adapter is replaced even with no rows, so that deleted rows leave the grid.
        mIdListview.setAdapter(new NoteAdapter(list));
        // The empty layout shows only when the query returns no rows; for example, three rows hide
        // it and zero rows show it.
        if (list.size() > 0) {
            mIdEmptyLayout.setVisibility(View.GONE);
        } else {
            mIdEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons follow the same steps: network check first, then the action runs directly
        // when mIsGDT is set, otherwise only if the ad callback reports success, so a failed ad
        // opens nothing.
        switch (v.getId()) {
            case R.id.bt_empty:
                if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                    ToastUtil.warning("请先打开网络");
                    return;
                }
                if (ADSDK.mIsGDT) {
                    empty();
                } else {
                    ADSDK.getInstance().showADWith24HourCheck(mContext, success -> {
                        if (success) {
                            empty();
                        }
                    });
                }
                break;
            case R.id.bt_mark:
                if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                    ToastUtil.warning("请先打开网络");
                    return;
                }
                if (ADSDK.mIsGDT) {
                    mark();
                } else {
                    ADSDK.getInstance().showADWith24HourCheck(mContext, success -> {
                        if (success) {
                            mark();
                        }
                    });
                }
                break;
        }
    }

    /**
     * 图片编辑
     */
    private void mark() {
        // Picking starts only after the storage permission is granted; chosePic is asked for one
        // picture, so images.get(0) is the single pick.
        YYPerUtils.sdMIThree(mContext, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
            @Override
            public void result(boolean isPermissions, String msg) {
                if (isPermissions) {
                    YYChoseSDK.getInstance(mContext).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> images, boolean isOriginalPhoto) {
                            // The picked file is decoded to a full Bitmap before the mark editor
                            // opens; the edited bitmap is saved only when the editor reports
                            // success.
                            YYMarkViewSDK.getInstance().startMarkByBitmap(mContext, BitmapFactory.decodeFile(images.get(0).path), new YYMarkViewSDK.OnMarkListener() {
                                @Override
                                public void result(boolean success, Bitmap bitmap) {
                                    if(success) saveBitmap(bitmap);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
    }

    /**
     * 边框设计
     */
    private void addBorder() {
        // Same permission and single-pick steps as mark, but the frame tool returns a file path,
        // which is decoded back to a Bitmap before saving.
        YYPerUtils.sdMIThree(mContext, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
            @Override
            public void result(boolean isPermissions, String msg) {
                if (isPermissions) {
                    YYChoseSDK.getInstance(mContext).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> images, boolean isOriginalPhoto) {
                            YYAddImageFrameSDK.getInstance().start(mContext, images.get(0).path, new YYAddImageFrameSDK.OnFrameListener() {
                                @Override
                                public void result(boolean success, String framedImagePath) {
                                    if (success) {
                                        saveBitmap(BitmapFactory.decodeFile(framedImagePath));
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
    }

    /**
     * 对称绘图
     */
    private void duiCheng() {
        // Unlike mark and addBorder, this flow asks for no permission and picks no image; it saves
        // whatever the drawing screen returns on success.
        YYMagicDrawSDK.getInstance().startDraw(mContext, new YYMagicDrawSDK.OnDrawListener() {
            @Override
            public void result(boolean success, Bitmap bitmap) {
                if (success) {
                    saveBitmap(bitmap);
                }
            }
        });
    }

    /**
     * 图片画板
     */
    private void empty() {
        // Opens a blank drawing board; the finished bitmap goes through saveBitmap like the other
        // flows.
        DrawViewSDK.getInstance().startDraw(mContext, new DrawViewSDK.OnBitmapListener() {
            @Override
            public void result(boolean success, Bitmap bitmap) {
                if (success) {
                    saveBitmap(bitmap);
                }
            }
        });
    }

    private void saveBitmap(Bitmap bitmap) {
        // The bitmap is written first, and the returned path is what gets decoded again for
        // noticSystem and stored in the new row.
        String path = ImgUtil.saveBitmpToAPPWhite(bitmap, TimeUtils.createID());
        ImgUtil.noticSystem(MyApp.getContext(), BitmapFactory.decodeFile(path), TimeUtils.createID());
        // Tagging the row with mRangeName is what makes it come back from searchAllByRange for
        // this fragment's range.
        DrawBeanSqlUtil.getInstance().add(new DrawBean(null, TimeUtils.createID(), "", mRangeName, path));
        // The grid is rebuilt right away so the new image shows without waiting for onResume or an
        // event.
        showListView();
    }

    /**
     * Builds an ACTION_SEND intent carrying plain text and shows it through the system app
     * chooser.
     */
    private void shareText(String string) {
        Intent textIntent = new Intent();
        textIntent.setAction(Intent.ACTION_SEND);
        //---传递一个文本值---
        textIntent.putExtra(Intent.EXTRA_TEXT, string);
        //---规定文本为纯文本---
        textIntent.setType("text/plain");
        startActivity(Intent.createChooser(textIntent, "分享到"));
    }

    /**
     * Binds the rows from one query to grid cells; showListView builds a new adapter on each
     * refresh rather than updating this list.
     */
    private class NoteAdapter extends BaseAdapter {
        List<DrawBean> mList;

        public NoteAdapter(List<DrawBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new item view is inflated for every call, and convertView is not reused.
            View view = View.inflate(mContext, R.layout.item_mark, null);
            RoundedImageView idImg = view.findViewById(R.id.id_img);
            DrawBean bean = mList.get(position);

            // Glide loads the image path into the cell asynchronously, tied to mContext.
            Glide.with(mContext).load(bean.getImgPath()).into(idImg);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d(TAG, "mRangeName=" + mRangeName);
                    // Only the range name and the cell index are sent, not the row itself; a null
                    // range name is sent as it is.
                    Intent intent = new Intent(mContext, DrawShowImgActivity.class);
                    intent.putExtra("rangeName", mRangeName);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            });
            return view;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, so events stop reaching this fragment once
        // its view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
