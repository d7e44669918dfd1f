/*
 * Static accessors for preferences stored through SPUtil on the application context: the last
 * login id with a logged-in flag, a default address, and an update-prompt flag. It also reads the
 * installed version code from the package manager.
 */
package com.lorsavik.jzzs.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppManager {
    //最后登录信息
    public static boolean setLastLoginInfo(String id, boolean isLogin) {
        boolean b1 = SPUtil.setString(Util.getApplication(), "last_login_id", id);
        boolean b2 = SPUtil.setBoolean(Util.getApplication(), "isLogin", isLogin);

        // Both writes are always attempted, and the result is true only when both report success.
        return b1 && b2;
    }

    public static String getLastLoginId() {
        return SPUtil.getString(Util.getApplication(), "last_login_id", null);
    }

    //设置/获取默认地址
    public static void setDefaultAddress(String defaultAddress) {
        SPUtil.setString(Util.getApplication(), "default_address", defaultAddress);
    }

    public static String getDefaultAddress() {
        return SPUtil.getString(Util.getApplication(), "default_address", null);
    }

    //是否登录
    public static boolean isLogin() {
        // Defaults to false when nothing has been stored, for example on first launch.
        return SPUtil.getBoolean(Util.getApplication(), "isLogin", false);
    }

    //版本更新
    public static boolean isUpdate() {
        // Defaults to true, so update prompting stays on until setIsPromitUpdate(false) is called.
        return SPUtil.getBoolean(Util.getApplication(), "is_update", true);
    }

    public static void setIsPromitUpdate(boolean isPromit) {
        SPUtil.setBoolean(Util.getApplication(), "is_update", isPromit);
    }

    public static int getVersionCode(Context mContext) {
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = mContext.getPackageManager().
                    getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the stack trace is printed and 0 is returned.
            e.printStackTrace();
        }
        return versionCode;
    }
}
