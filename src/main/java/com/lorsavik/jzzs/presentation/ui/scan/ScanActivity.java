/*
 * Ties a CaptureManager to this activity's lifecycle. onCreate binds the views, titles the
 * toolbar, gives the manager the starting intent and any saved state, and asks it to decode. Every
 * later resume, pause, destroy, save and permission callback is forwarded to the same manager, and
 * key presses go to the barcode view first.
 */
package com.lorsavik.jzzs.presentation.ui.scan;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;

/**
 * 扫一扫: the capture activity ZXingUtil starts. CaptureManager scans with the settings of the
 * starting intent and finishes with the scanned text as IntentIntegrator's result.
 */
public class ScanActivity extends BaseActivity {

    // bound in ScanActivity_ViewBinding
    Toolbar commonToolBar;
    /**
     * Must be bound before onCreate builds captureManager from it.
     */
    DecoratedBarcodeView decoratedBarcodeView;

    /**
     * Created in onCreate and used by every later callback, so those callbacks rely on onCreate
     * having run.
     */
    private CaptureManager captureManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Binding must come before the next lines, which read commonToolBar and
        // decoratedBarcodeView.
        ButterKnife.bind(this);
        CommonToolBarWrapper toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setTitle("扫一扫");

        captureManager = new CaptureManager(this, decoratedBarcodeView);
        // The saved state is passed with the intent so the manager can restore its own settings
        // after the activity is recreated.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        // Decoding is requested here, but the camera runs only between the onResume and onPause
        // calls below.
        captureManager.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The manager writes its state into the same bundle, after super has stored the
        // activity's.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to the manager unchanged.
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view may consume some keys, such as the volume keys it uses for the torch;
        // only keys it leaves unhandled reach the activity.
        return decoratedBarcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
