/*
 * Keeps a login session alive by calling the keep-alive request again and again while the user is
 * marked as logged in. When no countdown is pending, a start command sends the request and
 * schedules a wakeup alarm TIME_INTERVAL ahead. The alarm's broadcast reaches the receiver
 * registered in onCreate, which clears isCountDown and starts the service again, closing the loop.
 * A failed request stores the user as logged out and keeps the last id.
 */
package com.lorsavik.jzzs.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import com.lorsavik.jzzs.data.repository.UserModelRepository;
import com.lorsavik.jzzs.rx.BaseSubscriber;
import com.lorsavik.jzzs.rx.Rx2Transformer;
import com.lorsavik.jzzs.util.AppManager;
import com.lorsavik.jzzs.util.LmLog;

import org.json.JSONObject;

public class KeepLoginService extends Service {
    /**
     * Seven minutes in milliseconds: 7 * 60 * 1000 = 420000.
     */
    private long TIME_INTERVAL = 7 * 60 * 1000L;
    /**
     * Stops a repeated start command from sending another request and alarm before the pending
     * alarm has fired.
     */
    private boolean isCountDown = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The receiver stays registered for the service's whole life. Once onDestroy unregisters
        // it, a pending alarm no longer reaches it and the loop stops.
        registerReceiver(alarmBroadcastReceiver, new IntentFilter("com.lorsavik.jzzs.KEEP_ALIVE"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!isCountDown) {
            keepLogin();
            sendAlarmBroadcast();
            isCountDown = true;
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void sendAlarmBroadcast() {
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (am != null) {
            Intent intent = new Intent("com.lorsavik.jzzs.KEEP_ALIVE");
            // The fixed request code and flags make each schedule use an equal PendingIntent, and
            // AlarmManager replaces an earlier alarm for an equal intent rather than adding a
            // second one.
            PendingIntent pi = PendingIntent.getBroadcast(this, 1007, intent, 0);

            // From API 23, setExactAndAllowWhileIdle lets the alarm fire in Doze. From API 19,
            // plain set became inexact, so setExact is used. On older versions set is already
            // exact. ELAPSED_REALTIME_WAKEUP counts time since boot and wakes the device.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + TIME_INTERVAL, pi);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + TIME_INTERVAL, pi);
            } else {
                am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + TIME_INTERVAL, pi);
            }
        }
    }

    private BroadcastReceiver alarmBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.lorsavik.jzzs.KEEP_ALIVE".equals(intent.getAction())) {
                // Cleared before the restart, so that the next onStartCommand sends the request
                // and schedules the following alarm.
                isCountDown = false;
                context.startService(new Intent(context, KeepLoginService.class));
            }
        }
    };

    private void keepLogin() {
        // While logged out no request is made, but onStartCommand still reschedules the alarm, so
        // the check repeats every interval.
        if (AppManager.isLogin()) {
            UserModelRepository.getInstance().keepAlive()
                    .compose(Rx2Transformer.F.io())
                    .subscribe(new BaseSubscriber<JSONObject>() {
                        @Override
                        protected void onSuccessCallback(JSONObject jsonObject) {
                            LmLog.i("KeepLoginService", "onSuccessCallback");
                        }

                        @Override
                        protected void onErrorCallback(Throwable t) {
                            // Any failure rewrites the stored id unchanged and sets the flag to
                            // false, so later cycles skip the request until the flag is set true
                            // again.
                            AppManager.setLastLoginInfo(AppManager.getLastLoginId(), false);
                            LmLog.i("KeepLoginService", "onErrorCallback", t.getMessage());
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(alarmBroadcastReceiver);
    }
}
