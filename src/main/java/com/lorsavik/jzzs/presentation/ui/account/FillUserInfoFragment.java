/*
 * Fragment whose six lifecycle overrides are all empty and whose layout id is 0, so it names no
 * layout resource and does nothing when shown or hidden.
 */
package com.lorsavik.jzzs.presentation.ui.account;

import android.view.View;

import com.lorsavik.jzzs.presentation.base.BaseFragment;

public class FillUserInfoFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViewAndEvent(View rootView) {

    }

    @Override
    protected void destoryViewAndThing() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onFirstUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
