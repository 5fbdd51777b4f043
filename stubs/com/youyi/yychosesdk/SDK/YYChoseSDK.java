// Stand-in for the picture chooser: no gallery screen, the newest files of the Pictures folder.
package com.youyi.yychosesdk.SDK;

import android.content.Context;
import android.os.Environment;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Passes up to count newest-modified files of the public Pictures folder to onResult; an
 * unlistable or empty folder calls onCancel instead.
 */
public class YYChoseSDK {
    public static YYChoseSDK getInstance(Context context) {
        return new YYChoseSDK();
    }

    public void chosePic(boolean showCamera, int count, OnSelectListener onSelectListener) {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files == null || files.length == 0) {
            onSelectListener.onCancel();
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        ArrayList<Photo> photos = new ArrayList<>();
        for (int i = 0; i < Math.min(count, files.length); i++) {
            photos.add(new Photo(files[i].getPath()));
        }
        onSelectListener.onResult(photos, true);
    }

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> images, boolean isOriginalPhoto);

        void onCancel();
    }
}
