package com.lorsavik.jzzs;

import android.app.Application;
import android.content.Intent;

import com.lorsavik.jzzs.service.KeepLoginService;
import com.lorsavik.jzzs.util.Util;

/**
 * Sets up Util before any screen reads it, then starts the keep-login service.
 */
public class JzzsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Util.init(this);
        startService(new Intent(this, KeepLoginService.class));
    }
}
