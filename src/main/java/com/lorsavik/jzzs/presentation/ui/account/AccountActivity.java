/*
 * Hosts the login, register, password-recovery and phone-binding pages in one container, picking
 * the page from an AccountEvent passed in the launch intent or later received from Rx2Bus. Each
 * page event swaps in a fresh fragment and retitles the toolbar. The login-success event shows a
 * toast, waits one second, then sets RESULT_OK, stores the isLogin preference and finishes. Back,
 * from the toolbar or the system, closes the activity on the login page and otherwise sends a
 * login event back through the bus.
 */
package com.lorsavik.jzzs.presentation.ui.account;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.event.AccountEvent;
import com.lorsavik.jzzs.presentation.base.BaseFragmentActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.rx.Rx2Bus;
import com.lorsavik.jzzs.rx.Rx2Transformer;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AccountActivity extends BaseFragmentActivity implements View.OnClickListener {

    Toolbar commonToolBar;

    CommonToolBarWrapper toolBarWrapper;

    LoginFragment loginFragment;

    RegisterFragment registerFragment;

    ForgetPassFragment forgetPassFragment;

    BindPhoneNumFragment bindPhoneNumFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Binding must come before the wrapper, which is given the toolbar field that the binding
        // fills.
        ButterKnife.bind(this);

        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setBackClickListener(this);

        AccountEvent accountEvent = getIntent().getParcelableExtra("account_event");
        // Without an event extra the login page is shown.
        if (accountEvent == null){
            handleAccountEvent(new AccountEvent(1));
        }else {
            handleAccountEvent(accountEvent);
        }

        // The subscription is filed under this class name and disposed when the activity is
        // destroyed.
        registerEvent(AccountEvent.class, new Consumer<AccountEvent>() {
            @Override
            public void accept(AccountEvent accountEvent) throws Exception {
                handleAccountEvent(accountEvent);
            }
        });
    }

    // 1: login, 2: register, 4: login success, 3: find back password, 8: bind phone number
    private void handleAccountEvent(AccountEvent accountEvent) {
        // Any other code is ignored.
        switch (accountEvent.getEvent()) {
            case 5: // registered: back to login
            case 1:
                toolBarWrapper.setTitle(R.string.login);
                if (loginFragment != null) loginFragment = null;
                // A fresh instance each time means showFragment's same-instance check never skips,
                // so repeating an event rebuilds the page.
                loginFragment = LoginFragment.newInstance();
                showFragment(loginFragment, R.id.fl_account_content);
                break;
            case 2:
                toolBarWrapper.setTitle(R.string.quick_register);
                if (registerFragment != null) registerFragment = null;
                registerFragment = RegisterFragment.newInstance();
                showFragment(registerFragment, R.id.fl_account_content);
                break;
            case 4:
                doLoginSuccess();
                break;
            case 3:
                toolBarWrapper.setTitle(R.string.find_back_pass);
                if (forgetPassFragment != null) forgetPassFragment = null;
                forgetPassFragment = ForgetPassFragment.newInstance();
                showFragment(forgetPassFragment, R.id.fl_account_content);
                break;
            case 8:
                toolBarWrapper.setTitle(R.string.bind_phone_num);
                if(bindPhoneNumFragment!=null) bindPhoneNumFragment = null;
                // The event's getOpenid and getHeadimg values are handed to the new fragment.
                bindPhoneNumFragment = BindPhoneNumFragment.newInstance(accountEvent.getOpenid(),accountEvent.getHeadimg());
                showFragment(bindPhoneNumFragment,R.id.fl_account_content);
                break;
        }
    }

    private void doLoginSuccess() {

        ToastUtil.showShort(R.string.login_success);

        // The timer's disposable is filed under this activity's key, which onDestroy asks the
        // manager to dispose.
        addDisposables(Flowable.timer(1000,TimeUnit.MILLISECONDS)
                .compose(Rx2Transformer.F.new_main())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        setResult(RESULT_OK);
                        SPUtil.setBoolean(getActivity(), "isLogin",true);
                        finish();
                    }
                }));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_tool_bar_back) {
            backOrFinish();
        }
    }

    @Override
    public void onBackPressed() {
        backOrFinish();
    }

    private void backOrFinish() {
        // Any page but login goes back to login through the bus, and the subscription registered
        // in onCreate handles it like any other event.
        if (currentFragment instanceof LoginFragment) {
            finish();
        } else {
            Rx2Bus.getInstance().send(new AccountEvent(1));
        }
    }
}
