/*
 * Hosts the app's five-tab bottom bar, showing one fragment per tab in R.id.main_content and
 * creating each fragment on its tab's first visit. onCreate selects the home tab by simulating a
 * click and listens for events that switch to the cart or home tab through the same click path. A
 * stored "protocol" flag gates startup: until it is true, onResume shows an agreement dialog whose
 * accept button sets the flag and starts the third-party SDKs; once it is true, onCreate runs the
 * version check and SDK setup itself. The isExitProgram flag is shared by the back-press handler
 * and the update dialog to decide when the activity really finishes.
 */
package com.lorsavik.jzzs.presentation.ui.main;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.repository.UserModelRepository;
import com.lorsavik.jzzs.event.ShowHomeEvent;
import com.lorsavik.jzzs.event.ShowShopCartEvent;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.presentation.base.BaseFragmentActivity;
import com.lorsavik.jzzs.presentation.ui.account.AccountActivity;
import com.lorsavik.jzzs.presentation.ui.account.PrivacyAgreementActivity;
import com.lorsavik.jzzs.presentation.ui.classification.ClassificationFragment;
import com.lorsavik.jzzs.presentation.ui.home.HomeFragment;
import com.lorsavik.jzzs.presentation.ui.shop.ShopFragment;
import com.lorsavik.jzzs.presentation.ui.shop_cart.ShopCartFragment;
import com.lorsavik.jzzs.presentation.ui.vip.VipFragment;
import com.lorsavik.jzzs.rx.BaseSubscriber;
import com.lorsavik.jzzs.rx.Rx2Transformer;
import com.lorsavik.jzzs.util.AppManager;
import com.lorsavik.jzzs.util.DownLoadApkUtil;
import com.lorsavik.jzzs.util.QQSDKUtil;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.SinaSDKUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Util;
import com.lorsavik.jzzs.util.WXSDKUtil;
import com.lorsavik.jzzs.widget.ProtocolDialog;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseFragmentActivity {

    // bound in MainActivity_ViewBinding
    LinearLayout mainHome;
    LinearLayout mainClassification;
    LinearLayout mainShop;
    LinearLayout mainShopCart;
    LinearLayout mainVip;

    /**
     * Tab currently drawn as selected; null only before the first tab click, which is why
     * changeSelectBottomView checks it before deselecting.
     */
    LinearLayout currentSelect = null;
    /**
     * Each fragment field stays null until its tab is first shown, then the same instance is
     * reused on every later switch to that tab.
     */
    ClassificationFragment classificationFragment;
    VipFragment vipFragment;
    HomeFragment homeFragment;
    ShopFragment shopFragment;
    ShopCartFragment shopCartFragment;
    /**
     * When true, the next onBackPressed finishes the activity; the first back press sets it for
     * two seconds, and cancelling the update dialog sets it for good.
     */
    boolean isExitProgram;
    ProtocolDialog protocolDialog; // one agreement dialog, kept while coming back from an agreement page

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because mainHome is null until then; the click goes
        // through the bound listener, so startup selects the home tab exactly as a user tap would.
        mainHome.performClick();
        registerEvent(ShowShopCartEvent.class, new Consumer<ShowShopCartEvent>() {
            @Override
            public void accept(ShowShopCartEvent showShopCartEvent) throws Exception {
                // Using performClick rather than showing the fragment directly keeps the login
                // check in onViewClicked, so a logged-out user is sent to AccountActivity instead.
                mainShopCart.performClick();
            }
        });
        registerEvent(ShowHomeEvent.class, new Consumer<ShowHomeEvent>() {
            @Override
            public void accept(ShowHomeEvent showHomeEvent) throws Exception {
                mainHome.performClick();
            }
        });
        // Only when the agreement was accepted earlier; on first launch the dialog's OK button
        // starts the SDKs, but the version check is not run until a later creation of this
        // activity.
        if(SPUtil.getBoolean(this,"protocol",false)){
            checkVersion();
            initThirdService();
        }
    }

    /**
     * Asks the server asynchronously for the latest version and offers an update when its
     * "respond.versionNum" exceeds the installed version code. A null body skips the check, and
     * any JSON error, such as a missing "status" key, is caught and printed without showing a
     * dialog.
     */
    private void checkVersion() {
        AppManager.isUpdate();
        HttpUtil.getInstanceRetrofitStr()
                .isHasNewVersion()
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        String body = response.body();
                        if (null != body) {
                            try {
                                JSONObject jsonBody = new JSONObject(body);
                                boolean result = jsonBody.getBoolean("status");
                                if (result) {
                                    JSONObject jsonObject = jsonBody.getJSONObject("respond");
                                    int currentVersion = AppManager.getVersionCode(MainActivity.this);
                                    int newVersion = jsonObject.getInt("versionNum");
                                    // For example, installed code 5 against server 6 shows the
                                    // dialog; 6 against 6, or 7 against 6, shows nothing.
                                    if (currentVersion < newVersion) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        builder
                                                .setTitle(R.string.update_promit_string)
                                                .setMessage(R.string.update_message_string)
                                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        DownLoadApkUtil.downLoadApk(MainActivity.this,"https://api.store.example/Home/OnePage/down",getString(R.string.app_name));
                                                    }
                                                })
                                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        // The flag is set first so that onBackPressed goes
                                                        // straight to super and finishes, instead of showing
                                                        // the "press again" toast.
                                                        isExitProgram = true;
                                                        onBackPressed();
                                                    }
                                                })
                                                .create();
                                        // The builder's show() creates the dialog with this
                                        // setting, so back or an outside tap cannot dismiss it and
                                        // the user must choose download or exit.
                                        builder.setCancelable(false);
                                        builder.show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume until the flag is stored; the null check keeps the one dialog
        // already made, for example when returning from an agreement page opened by its links.
        if(!SPUtil.getBoolean(this,"protocol",false) && protocolDialog == null){
            protocolDialog = new ProtocolDialog(this);
            protocolDialog.setOnOKClickedListener(new ProtocolDialog.OnOKClickedListener() {
                @Override
                public void onOKClicked() {   //同意协议
                    protocolDialog.dismiss();
                    // Persisting the flag means later launches skip the dialog and do their
                    // startup work in onCreate.
                    SPUtil.setBoolean(MainActivity.this,"protocol",true);
                    initThirdService();
                }
            });
            protocolDialog.setOnCancelClickedListener(new ProtocolDialog.OnCancelClickedListener() {
                @Override
                public void onCancelClicked() {
                    // Above level 7 this sends the user to the home screen and then ends the
                    // process; otherwise it restarts the app's package through ActivityManager.
                    if(Build.VERSION.SDK_INT>7){
                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(startMain);
                        System.exit(0);
                    }else {
                        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                        am.restartPackage(getPackageName());
                    }
                }
            });
            protocolDialog.setServiceClickedListener(new ProtocolDialog.OnServiceClickedListener() {
                @Override
                public void onClicked() {
                    Intent intent = new Intent(getActivity(),PrivacyAgreementActivity.class);
                    // Both links open the same activity and differ only in the "type" extra: 2
                    // here, 1 for the protocol link below.
                    intent.putExtra("type",2);
                    MainActivity.this.startActivity(intent);
                }
            });
            protocolDialog.setProtocolClickedListener(new ProtocolDialog.OnProtocolClickedListener() {
                @Override
                public void onClicked() {
                    Intent intent = new Intent(getActivity(),PrivacyAgreementActivity.class);
                    intent.putExtra("type",1);
                    MainActivity.this.startActivity(intent);
                }
            });
            protocolDialog.setTitle("服务与隐私");
            protocolDialog.show();
        }
    }

    /**
     * Reached either from onCreate when the flag is already true or from the dialog's OK, and the
     * flag keeps both paths from running in the same creation.
     */
    private void initThirdService() {   //初始化第三方服务
        QQSDKUtil.init("QQ_APP_ID",this);
        WXSDKUtil.init("WX_APP_ID",this);
        SinaSDKUtil.init("SINA_APP_KEY","http://www.sina.com","email,direct_messages_read,direct_messages_write,"+
                "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,"
                + "invitation_write",this);
    }

    /**
     * Keeps the login session alive; on any error the last login id is stored as logged out, and
     * success needs no action.
     */
    private void startKeepLogin(){
        addDisposables(UserModelRepository
        .getInstance()
        .keepAlive()
        .compose(Rx2Transformer.F.io())
        .subscribeWith(new BaseSubscriber<JSONObject>() {
            @Override
            protected void onErrorCallback(Throwable t) {
                AppManager.setLastLoginInfo(AppManager.getLastLoginId(),false);
            }

            @Override
            protected void onSuccessCallback(JSONObject jsonObject) {

            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * For the first three tabs the highlight moves before the fragment is shown. The cart and VIP
     * tabs first require a login; without one they open AccountActivity and return, leaving the
     * previous tab highlighted and its fragment on screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_home:
                changeSelectBottomView(mainHome);
                if(homeFragment == null){
                    homeFragment = HomeFragment.newInstance();
                }
                showFragment(homeFragment,R.id.main_content);
                break;
            case R.id.main_classification:
                changeSelectBottomView(mainClassification);
                if(classificationFragment == null){
                    classificationFragment = ClassificationFragment.newInstance();
                }
                showFragment(classificationFragment,R.id.main_content);
                break;
            case R.id.main_shop:
                changeSelectBottomView(mainShop);
                if(shopFragment == null){
                    shopFragment = ShopFragment.newInstance();
                }
                showFragment(shopFragment,R.id.main_content);
                break;
            case R.id.main_shop_cart:
                if (!AppManager.isLogin()) {
                    Util.startActivity(AccountActivity.class);
                    return;
                }
                if(shopCartFragment == null){
                    shopCartFragment = ShopCartFragment.newInstance();
                }
                showFragment(shopCartFragment,R.id.main_content);
                // The highlight moves only after the login check has passed, so a refused tap
                // never selects this tab.
                changeSelectBottomView(mainShopCart);
                break;
            case R.id.main_vip:
                if(!AppManager.isLogin()){
                    Util.startActivity(AccountActivity.class);
                    return;
                }
                if(vipFragment == null){
                    vipFragment = VipFragment.newInstance();
                }
                showFragment(vipFragment,R.id.main_content);
                changeSelectBottomView(mainVip);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Double-press exit: a first press shows a toast and arms the flag, and a second press
        // within 2000 ms finishes the activity.
        if(isExitProgram){
            super.onBackPressed();
        }else {
            ToastUtil.showShort(R.string.press_back_again_to_exit_program);
            isExitProgram = true;
            // Delivered on the main thread, the timer disarms the flag, so a press after two
            // seconds shows the toast again.
            addDisposables(Flowable.timer(2000,TimeUnit.MILLISECONDS)
            .compose(Rx2Transformer.F.new_main())
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    isExitProgram = false;
                }
            }));
        }
    }

    /**
     * Keeps exactly one tab selected by clearing the old one before marking the new one.
     */
    private void changeSelectBottomView(LinearLayout view) {
        if (currentSelect != null) {
            currentSelect.setSelected(false);
        }
        currentSelect = view;
        view.setSelected(true);
    }

}
