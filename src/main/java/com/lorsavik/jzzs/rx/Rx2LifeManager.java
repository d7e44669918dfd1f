/*
 * Groups disposables under string keys, so all subscriptions tied to one key can be disposed
 * together. addDisposables creates a key's CompositeDisposable on first use and adds to it.
 * dispose disposes that group and removes the key, so a later add under the same key starts a
 * fresh group.
 */
package com.lorsavik.jzzs.rx;

import com.lorsavik.jzzs.util.LmLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class Rx2LifeManager {
    private static volatile Rx2LifeManager instance;
    private Map<String, CompositeDisposable> compositeDisposableHashMap = new HashMap<>();

    private Rx2LifeManager() {
    }

    public static Rx2LifeManager getInstance() {
        if (instance == null) {
            synchronized (Rx2LifeManager.class) {
                if (instance == null) {
                    instance = new Rx2LifeManager();
                }
            }
        }
        return instance;
    }

    public void addDisposables(String key, Disposable... disposables) {
        LmLog.i("Rx2LifeManager add key =", key);
        // The first add for a key creates its group, and later adds reuse it.
        if (compositeDisposableHashMap.get(key) == null) {
            compositeDisposableHashMap.put(key, new CompositeDisposable());
        }
        compositeDisposableHashMap.get(key).addAll(disposables);
    }

    public void dispose(String key) {
        LmLog.i("Rx2LifeManager dispose key =", key);

        if (!compositeDisposableHashMap.containsKey(key)) {
            return;
        }

        if (compositeDisposableHashMap.get(key) != null) {
            compositeDisposableHashMap.get(key).dispose();
        }

        // A disposed CompositeDisposable at once disposes anything added to it later, so the key
        // must be removed for new subscriptions under it to stay alive.
        compositeDisposableHashMap.remove(key);
    }

    @Override
    public String toString() {
        // Writes one line per key with the number of disposables still held, e.g. "key=main
        // size=2".
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, CompositeDisposable> entry : compositeDisposableHashMap.entrySet()) {
            stringBuilder.append("key=").append(entry.getKey()).append(" size=")
                    .append(entry.getValue().size()).append("\n");
        }
        return stringBuilder.toString();
    }
}
