/*
 * Adds one-container fragment switching: showFragment replaces whatever fills the container and
 * remembers the fragment it put there.
 */
package com.lorsavik.jzzs.presentation.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class BaseFragmentActivity extends BaseActivity {

    protected Fragment currentFragment;

    protected void showFragment(Fragment fragment, int containerId) {
        // A null fragment or the same instance already shown is ignored. The commit runs
        // asynchronously, while currentFragment is updated at once.
        if (fragment == null || fragment == currentFragment) {
            return;
        } else {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(containerId, fragment);
            transaction.commit();
            currentFragment = fragment;
        }
    }


}
