/*
 * Starts a ZXing barcode scan from an Activity or a support Fragment, using a caller-supplied
 * capture activity, all code types, camera 0 and no beep. The result returns through the host's
 * onActivityResult, whose arguments go to handleResult. handleResult returns true when the result
 * came from the scan, so the host can stop handling it there.
 */
package com.lorsavik.jzzs.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * ZXING Util
 */

public class ZXingUtil {
    /**
     * 扫描界面
     *
     * @param currentActivity        当前Activity
     * @param scanActivityClass      自定义扫描Activity
     */
    public static void intentToScan(Activity currentActivity, Class scanActivityClass) {
        // Both overloads configure the integrator identically; they differ only in whether the
        // activity or the fragment receives the result.
        IntentIntegrator integrator = new IntentIntegrator(currentActivity);
        integrator.setCaptureActivity(scanActivityClass);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.setCameraId(0);
        integrator.setBeepEnabled(false);
        integrator.initiateScan();
    }

    /**
     * 扫描界面
     *
     * @param srcFragment        SupportFragment
     * @param scanActivityClass      自定义扫描Activity
     */
    public static void intentToScan(Fragment srcFragment, Class scanActivityClass) {
        IntentIntegrator integrator = IntentIntegrator.forSupportFragment(srcFragment);
        integrator.setCaptureActivity(scanActivityClass);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.setCameraId(0);
        integrator.setBeepEnabled(false);
        integrator.initiateScan();
    }

    /**
     * 解析结果
     *
     * @param requestCode Activity回调
     * @param resultCode  Activity回调
     * @param data        Activity回调
     * @param callBack    ZXingUtil自定义结果的回调
     * @return 对应Activity是否需要拦截
     */
    public static boolean handleResult(int requestCode, int resultCode, Intent data, CallBack callBack) {
        // parseActivityResult gives null for results that are not from the integrator, which
        // yields false. For a scan result, non-null contents mean a decoded code and null contents
        // mean the scan ended without one.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                //扫码结果 和来源的图片地址
                if (callBack != null)
                    callBack.onSuccess(result.getContents(), result.getBarcodeImagePath());
            } else {
                //取消扫码
                if (callBack != null)
                    callBack.onCancel();
            }
            // Returns true for a scan result even when callBack is null.
            return true;
        }
        return false;
    }

    public interface CallBack {
        /**
         * 扫描的结果
         *
         * @param result  扫描来得结果
         * @param imgPath 扫码图片文件路径
         */
        void onSuccess(String result, String imgPath);

        /**
         * Called when the scan result has no contents.
         */
        void onCancel();
    }

}
