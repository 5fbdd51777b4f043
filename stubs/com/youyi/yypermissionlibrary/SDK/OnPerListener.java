// Stand-in for the permission SDK's listener.
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isPermissions, String msg);
}
