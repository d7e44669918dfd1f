/*
 * Member page that fetches the logged-in user's profile each time the fragment becomes visible,
 * and again after any activity it started for a result returns. It shows the user's avatar,
 * nickname and real name. Row clicks arrive through onViewClicked, which opens the matching
 * screen. The toolbar exit button is relabelled to cancel the account and opens a confirmation
 * dialog whose confirm path clears the login state. mUserModel is filled by each successful fetch
 * and passed to the profile edit screen.
 */
package com.lorsavik.jzzs.presentation.ui.vip;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.UserModel;
import com.lorsavik.jzzs.event.ShowHomeEvent;
import com.lorsavik.jzzs.event.ShowShopCartEvent;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.NetUtil;
import com.lorsavik.jzzs.net.reqBeans.VipUserInfoReq;
import com.lorsavik.jzzs.presentation.base.BaseFragment;
import com.lorsavik.jzzs.presentation.ui.account.PrivacyAgreementActivity;
import com.lorsavik.jzzs.presentation.ui.account.ShopRegistOneActivity;
import com.lorsavik.jzzs.presentation.ui.order.MyOrdersActivity;
import com.lorsavik.jzzs.presentation.widgets.CircleImageView;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.rx.Rx2Bus;
import com.lorsavik.jzzs.util.AppManager;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.QQSDKUtil;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 简介: 会员页面
 */
public class VipFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Assigned by the constructor of VipFragment_ViewBinding.
     */
    Toolbar commonToolBar;

    CommonToolBarWrapper toolBarWrapper;
    /**
     * Starts empty, so the edit screen receives blank fields if it is opened before the first
     * fetch succeeds; each fetch overwrites the fields in place.
     */
    private UserModel mUserModel = new UserModel();
    private TextView tvVipUserPetName, tvVipUserCompanyName;//昵称,真实姓名
    private CircleImageView ivVipUserIcon;//用户头像

    /**
     * The arguments bundle is empty; nothing is read back from it in this class.
     */
    public static VipFragment newInstance() {
        Bundle args = new Bundle();
        VipFragment fragment = new VipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    protected void initViewAndEvent(View v) {
        // The toolbar's exit slot serves as the account-cancel button, and this fragment is its
        // click listener.
        toolBarWrapper = new CommonToolBarWrapper(((AppCompatActivity) getActivity()), commonToolBar);
        toolBarWrapper.setVisible(false, true, false, false, false, true);
        toolBarWrapper.setTitle(R.string.vip);
        toolBarWrapper.setExitClickListener(this);
        //昵称
        tvVipUserPetName = v.findViewById(R.id.tv_vip_user_pet_name);
        //真实姓名
        tvVipUserCompanyName = v.findViewById(R.id.tv_vip_user_company_name);
        //用户头像
        ivVipUserIcon = v.findViewById(R.id.iv_vip_user_icon);
        //注销账号
        TextView tvVipFragmentCancelAccount = v.findViewById(R.id.common_tool_bar_exit);
        // Relabels the toolbar exit button; onClick matches it by the id common_tool_bar_exit.
        tvVipFragmentCancelAccount.setText("注销账号");
    }

    @Override
    protected void onFirstUserVisible() {
        //首次可见时加载个人信息
        refreshUserInfoView();
    }

    @Override
    protected void onUserVisible() {
        //再次可见时刷新个人信息
        refreshUserInfoView();
    }

    @Override
    protected void onFirstUserInvisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void destoryViewAndThing() {

    }

    /**
     * Called by the listeners set up in VipFragment_ViewBinding. Each row id opens one screen,
     * except that the two agreement rows share one branch.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_vip_user_info://点击用户信息--修改个人信息
                doEditPersonalInfo();
                break;
            case R.id.ll_vip_shopregist://点击商店注册--进入第一步填写资料
                Util.startActivity(ShopRegistOneActivity.class);
                break;
            case R.id.ll_vip_my_order:// 点击我的订单
                Util.startActivity(MyOrdersActivity.class);
                break;
            case R.id.ll_vip_collection_shops:// 点击收藏店铺
                Util.startActivity(ShopCollectionActivity.class);
                break;
            case R.id.ll_vip_collection_goods:// 点击收藏商品
                Util.startActivity(GoodsCollectionActivity.class);
                break;
            case R.id.ll_vip_logistics_manage:// 点击物流管理
                Util.startActivity(LogisticsManageActivity.class);
                break;
            case R.id.ll_vip_about_us:// 点击关于我们
                Util.startActivity(AboutUsActivity.class);
                break;
            case R.id.ll_user_rule:// 点击用户协议
            case R.id.ll_private_rule:// 点击隐私协议
                intent = new Intent(getActivity(), PrivacyAgreementActivity.class);
                // Selects the agreement type: the user agreement row sends 2 and the privacy row
                // sends 1, both to PrivacyAgreementActivity.
                intent.putExtra("type",view.getId() ==R.id.ll_user_rule?2:1);
                startActivity(intent);
                break;
            case R.id.ll_vip_service_center:// 点击客服中心
                Util.startActivity(CallCenterActivity.class);
                break;
            case R.id.ll_vip_feedback:// 点击意见反馈
                Util.startActivity(FeedbackActivity.class);
                break;
            default:
                break;
        }
    }

    // 进入购物车
    private void doShowShopCart() {
        // Posts a ShowShopCartEvent on the singleton Rx2Bus for its subscribers to act on.
        Rx2Bus.getInstance().send(new ShowShopCartEvent());
    }

    //进入个人信息详情页面进行修改
    private void doEditPersonalInfo() {
        //用intent 跳转
        Intent intent = new Intent(getContext(), EditPersonalInfoActivity.class);
        Bundle bundle = new Bundle();
        //绑定数据
        bundle.putSerializable("user_model", mUserModel);
        // The model is stored under user_model inside a bundle, and that bundle is itself the
        // extra named bundle.
        intent.putExtra("bundle", bundle);
        // Request code 1003 is not checked when the result comes back; see onActivityResult.
        startActivityForResult(intent, 1003);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches on every result, whatever the request or result code, so a cancelled edit also
        // triggers a reload.
        refreshUserInfoView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the dialog's positive button calls doExitLogin; the negative button just closes
            // the dialog.
            case R.id.common_tool_bar_exit:
                // 注销账号对话框
                new AlertDialog.Builder(getActivity())
                        .setTitle("注销账号")
                        .setMessage("确定注销账号吗")
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                doExitLogin();
                            }
                        })
                        .create().show();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the login in order: QQ SDK logout, then cookie removal, then the stored last-login id
     * is re-saved with the flag false, and finally a ShowHomeEvent is posted on Rx2Bus.
     */
    private void doExitLogin() {
        QQSDKUtil.logout(getContext());
        NetUtil.clearCookie();
        AppManager.setLastLoginInfo(AppManager.getLastLoginId(), false);
        Rx2Bus.getInstance().send(new ShowHomeEvent());
    }

    /**
     * Reads the saved customer id and sends it with a fixed 1 and the other fields null. On
     * success it copies the reply into mUserModel and the views.
     */
    private void refreshUserInfoView() {
        String mCustId = SPUtil.getString(getActivity(), "last_login_id", null);
        String jsonStr = new Gson().toJson(new VipUserInfoReq(mCustId, 1, null, null, null, null, null));
        // The token and the request body are both built from the same jsonStr.
        String token = Tools.getToken(jsonStr);
        HttpUtil.getInstanceRetrofitStr().getVipUserInfoRes(token, jsonStr)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        String resultStr = response.body();
                        if (resultStr != null) {
                            try {
                                JSONObject result = new JSONObject(resultStr);
                                if (result.getBoolean("status")) {
                                    JSONObject respond = result.getJSONObject("respond");

                                    // The id from the reply is written back as last_login_id.
                                    String userId = respond.getString("id");
                                    // getActivity() returns null once the fragment is detached, so
                                    // the write is skipped in that case.
                                    if (isAdded()) {
                                        SPUtil.setString(getActivity(), "last_login_id", userId);
                                    }
                                    String userIcon = respond.getString("head_img");

                                    // A value containing http is kept as it is, and an empty value
                                    // becomes a fixed placeholder image. Any other value is
                                    // treated as a path on a fixed storage host, so u/1.png
                                    // becomes that host followed by u/1.png.
                                    userIcon = userIcon.contains("http") ? respond.getString("head_img") :
                                            (userIcon == null || userIcon.length() <= 0) ? "http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg" :
                                                    "https://oss.example/" + userIcon;
                                    String userPetName = respond.getString("username");
                                    String userName = respond.getString("realname");
                                    String userPhone = respond.getString("phone");
                                    // gender is read as an int; a non-numeric value throws
                                    // JSONException before any setter runs, so the old model and
                                    // views stay unchanged.
                                    int userSex = respond.getInt("gender");
                                    mUserModel.setUserId(userId);
                                    mUserModel.setUserName(userName);
                                    mUserModel.setUserPetName(userPetName);
                                    mUserModel.setUserPhone(userPhone);
                                    mUserModel.setSex(userSex);
                                    mUserModel.setUserIcon(userIcon);

                                    ImgLoadUtil.loadBitmap(userIcon, ivVipUserIcon, R.drawable.default_head);
                                    tvVipUserPetName.setText(mUserModel.getUserPetName());
                                    tvVipUserCompanyName.setText(mUserModel.getUserName());
                                } else {
                                    // A false status leaves mUserModel and the views as they were
                                    // and toasts the server's message.
                                    ToastUtil.showShort(result.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure only toasts; the previously shown data stays on
                        // screen.
                        ToastUtil.showShort(R.string.error_net);
                    }
                });
    }
}
