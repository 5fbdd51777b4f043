// Stand-in for the permission SDK: asks nothing, reports whether storage is granted.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class YYPerUtils {
    public static void sdMIThree(Context context, String reason, OnPerListener onPerListener) {
        onPerListener.result(context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED, reason);
    }
}
