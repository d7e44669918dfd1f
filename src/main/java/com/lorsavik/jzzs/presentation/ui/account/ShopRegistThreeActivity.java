/*
 * Collects a shop's registration details (name, goods category, contact name, phone with SMS code,
 * province/city/area, street address and an optional landline) and submits them as one signed JSON
 * request. On creation it starts two requests: one for the category list and one for the
 * three-level region tree. Their results fill the lists behind a bottom category dialog and a
 * wheel picker, and tapping either field before its data exists asks for it again. A successful
 * SMS request starts a Handler-driven one-second countdown that locks the code button. A
 * successful submission passes the returned shop id to ShopRegistTwoActivity and closes this
 * screen.
 */
package com.lorsavik.jzzs.presentation.ui.account;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.AreaBean;
import com.lorsavik.jzzs.data.model.CityBean;
import com.lorsavik.jzzs.data.model.GoodsCateModel;
import com.lorsavik.jzzs.data.model.ProvinceBean;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.AboutUsReq;
import com.lorsavik.jzzs.net.reqBeans.HomeHotCateReq;
import com.lorsavik.jzzs.net.reqBeans.ShopRegistThreeReq;
import com.lorsavik.jzzs.net.reqBeans.SmsCodReq;
import com.lorsavik.jzzs.presentation.adapter.SelectCateAdapter;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.presentation.widgets.LmItemDecoration;
import com.lorsavik.jzzs.rx.BaseSubscriber;
import com.lorsavik.jzzs.rx.Rx2Transformer;
import com.lorsavik.jzzs.util.DensityUtil;
import com.lorsavik.jzzs.util.ParamsUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick handles the toolbar back button and every tappable field, switching on the view id,
 * so each new clickable view needs both a listener registration in onCreate and a case here.
 */
public class ShopRegistThreeActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.common_tool_bar)
    Toolbar commonToolBar;
    @BindView(R.id.main_layout)
    LinearLayout mMainLayout;
    @BindView(R.id.et_shop_name)
    EditText mShopName;
    @BindView(R.id.et_goods_category)
    TextView mChooseCate;
    @BindView(R.id.select_cate_img)
    ImageView mSelectCateImg;
    @BindView(R.id.et_contract_name)
    EditText mEtContractName;
    @BindView(R.id.et_contract_phone)
    EditText mEtPhone;
    @BindView(R.id.et_phone_code)
    EditText mPhoneCode;
    @BindView(R.id.et_contract_addr)
    TextView mChooseAddr;
    @BindView(R.id.select_cate_addr)
    ImageView mSelectAddrImg;
    @BindView(R.id.et_detail_addr)
    EditText mEtDetailAddr;
    @BindView(R.id.et_langline_num)
    EditText mEtLanglineNum;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCodeBtn;
    @BindView(R.id.tv_submit_btn)
    TextView mTvSubmitBtn;


    private CommonToolBarWrapper toolBarWrapper;

    /**
     * Created in onCreate on the main thread; its callback reschedules itself once a second to
     * drive the verify-code countdown.
     */
    private Handler mHandler;
    /**
     * True from the moment a code request is accepted until the countdown ends or the request is
     * refused or fails; doCheckParamsAndGetVerifyCode reads it to stop overlapping requests.
     */
    private boolean isGettingVerifyCode = false;
    /**
     * Seconds still shown on the code button; the handler counts it down and puts it back to 60
     * once it reaches zero.
     */
    private int mCountTime = 60;

    /**
     * Appended to by each successful category fetch; the position checked in SelectCateAdapter is
     * used directly as an index into this list.
     */
    private List<GoodsCateModel> mCateList = new ArrayList<>();
    /**
     * The three region lists are index-aligned: mTwoData.get(i) holds the cities of province i,
     * and mThreeData.get(i).get(j) holds the areas of city j in province i. Both the picker and
     * its select callback depend on this alignment.
     */
    private List<ProvinceBean> mOneData = new ArrayList<>();
    private List<List<CityBean>> mTwoData = new ArrayList<>();
    private List<List<List<AreaBean>>> mThreeData = new ArrayList<>();

    private BaseActivity mBaseActivity;
    /**
     * Id of the chosen category, or -1 while none is chosen; submission is blocked while it is -1.
     */
    private int mSelectCateId = -1;

    private Gson mGson = new Gson();

    /**
     * All three stay -1 until the address picker is confirmed. They are then set together (the
     * area stays -1 for a city without areas), so submission checks only mSelectArea.
     */
    private int mSelectProvice = -1;
    private int mSelectCity = -1;
    private int mSelectArea = -1;

    /**
     * Becomes false only when a region fetch fails or reports a false status. While it is true, a
     * successful fetch just stores the data. Once it is false, the next successful fetch also
     * opens the picker, because that fetch came from a tap.
     */
    private boolean mIsfirst = true;
    /**
     * Same role as mIsfirst, but for the category fetch and the category dialog.
     */
    private boolean mIsfirstGetCate = true;
    /**
     * Makes only the first category fetch show the progress dialog; every category response still
     * hides it.
     */
    private boolean isFirstVisiable = true;
    /**
     * True while a category or region request is in flight, so repeated taps do not queue
     * duplicate requests.
     */
    private boolean mIsGetCate = false;
    private boolean mIsGetCity = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_regist_three);
        ButterKnife.bind(this);

        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true,true,false);
        toolBarWrapper.setTitle(R.string.shop_regist_three_title);
        toolBarWrapper.setBackClickListener(this);

        // mBaseActivity ends up referencing this activity; the network callbacks use it to show
        // and hide the progress dialog.
        mBaseActivity = new WeakReference<>(getActivity()).get();
        mChooseCate.setOnClickListener(this);
        mSelectCateImg.setOnClickListener(this);
        mChooseAddr.setOnClickListener(this);
        mSelectAddrImg.setOnClickListener(this);
        mTvGetCodeBtn.setOnClickListener(this);
        mTvSubmitBtn.setOnClickListener(this);



        // Each message with time left writes the remaining seconds into the button text through a
        // format string, decrements, and posts itself again after 1000 ms. Starting at 60, the
        // button shows 60 down to 1, and the next message re-enables the button and resets the
        // state.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (mCountTime > 0) {
                    String codeText = Util.getString(R.string.get_verify_code_after_58_s);
                    mTvGetCodeBtn.setText(String.format(codeText,mCountTime));
                    mCountTime--;
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    mTvGetCodeBtn.setClickable(true);
                    mTvGetCodeBtn.setText(Util.getString(R.string.get_verify_code_again));
                    isGettingVerifyCode = false;
                    mCountTime = 60;
                }
                return false;
            }
        });
        // Both data sets are requested up front so the dialogs can open on the first tap; onClick
        // only refetches when a list is still empty.
        getGoodsCateData();
        getCityListData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_tool_bar_back:
                finish();
                break;
            case R.id.et_goods_category:
            case R.id.select_cate_img:
                // With no categories loaded, the tap starts a fetch unless one is already running.
                // The dialog then opens from that fetch's callback only if mIsfirstGetCate is
                // already false.
                if (mCateList.size() > 0){
                    selectGoodsCategory();
                }else{
                    if (!mIsGetCate){
                        getGoodsCateData();
                    }
                }
                break;
            case R.id.et_contract_addr:
            case R.id.select_cate_addr:
                if (mOneData.size() > 0){
                    initPickCityView();
                }else{
                    if (!mIsGetCity){
                        getCityListData();
                    }
                }
                break;

            case R.id.tv_get_code:
                doCheckParamsAndGetVerifyCode();
                break;
            case R.id.tv_submit_btn:
                // Only the phone and code are trimmed; the shop name, contact name and detail
                // address are checked for length exactly as typed.
                String shopName = mShopName.getText().toString();
                String contractName = mEtContractName.getText().toString();
                String detailAddr = mEtDetailAddr.getText().toString();
                String phone = mEtPhone.getText().toString().trim();
                String phoneCode = mPhoneCode.getText().toString().trim();

                // The landline is not required. Because only mSelectArea is checked for the
                // address, choosing a city that has no areas leaves it at -1, and the form cannot
                // be submitted.
                if (
                        mSelectCateId != -1
                        && phone != null && phone.length() > 0
                        && mSelectArea != -1
                        && phoneCode != null && phoneCode.length() > 0
                        && shopName != null && shopName.length() > 0
                        && contractName != null && contractName.length() > 0
                        && detailAddr != null && detailAddr.length() > 0
                        ){
                    submitShopInfo();
                }else{
                    ToastUtil.showShort("请完善以上信息");
                }
                break;
        }

    }

    /**
     * Builds a new bottom dialog on every call; the adapter reads mCateList directly, so the rows
     * are whatever the category fetches have appended.
     */
    private void selectGoodsCategory() {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown first, and its content view and window attributes are then applied
        // to the showing dialog.
        dialog.show();

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_goods_cate, null);
        RecyclerView rcvSelectCate = view.findViewById(R.id.rcv_select_cate);

        rcvSelectCate.setHasFixedSize(true);
        rcvSelectCate.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvSelectCate.addItemDecoration(new LmItemDecoration() {
            @Override
            protected int getColor() {
                return ContextCompat.getColor(getActivity(),R.color.gray_stroke);
            }

            @Override
            protected int getWidth() {
                return DensityUtil.dp2px(2);
            }

            @Override
            protected int getHeaderViewCount() {
                return 0;
            }
        });
        final SelectCateAdapter cateAdapter = new SelectCateAdapter(mCateList);
        rcvSelectCate.setAdapter(cateAdapter);
        cateAdapter.notifyDataSetChanged();

        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.tv_ok:
                        dialog.dismiss();
                        // A checked position of -1 means nothing was picked: the dialog still
                        // closes and the previous category stays in place.
                        int cate = cateAdapter.getCheckCate();
                        if (cate == -1) break;
                        // The adapter position is mapped back through mCateList, and its server id
                        // (not the position) is what gets submitted.
                        GoodsCateModel cateModel = mCateList.get(cate);
                        mSelectCateId = cateModel.getId();
                        mChooseCate.setText(cateModel.getCateName());

                        break;
                    default:

                        break;
                }
            }
        };
        view.findViewById(R.id.tv_cancel).setOnClickListener(onClick);
        view.findViewById(R.id.tv_ok).setOnClickListener(onClick);

        //设置内容区域
        dialog.setContentView(view);
        //自定义区域
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //去除默认背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //获取屏幕
        Display display = getWindowManager().getDefaultDisplay();
        //获取窗口属性
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        //设置高度
        params.height = display.getHeight() * 3 / 5;
        //设置宽度
        params.width = display.getWidth();
        window.setAttributes(params);
    }

    private OptionsPickerView mPvOptions;
    /**
     * Builds a fresh picker from the current region lists on every call, so the picker always
     * reflects the latest fetch.
     */
    private void initPickCityView() {
        if (mPvOptions != null) {
            mPvOptions = null;
        }
        mPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx;
                // The area name is appended only when the picked city has areas. Otherwise the
                // text is province plus city, and no area is picked.
                if (mThreeData.get(options1).get(option2).size() > 0) {
                    tx = mOneData.get(options1).getName()
                            + mTwoData.get(options1).get(option2).getName()
                            + mThreeData.get(options1).get(option2).get(options3).getName();
                } else {
                    tx = mOneData.get(options1).getName()
                            + mTwoData.get(options1).get(option2).getName();
                }
                // Server ids, not wheel positions, are stored for submission; the positions are
                // only used to index the aligned lists.
                mSelectProvice = mOneData.get(options1).getId();
                mSelectCity = mTwoData.get(options1).get(option2).getId();
                // A city with no areas yields -1 here, which the submit check in onClick then
                // rejects.
                mSelectArea = mThreeData.get(options1).get(option2).size() > 0 ? mThreeData.get(options1).get(option2).get(options3).getId() : -1;
                mChooseAddr.setText(tx);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("城市选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(19)//滚轮文字大小
                .isCenterLabel(false)
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isDialog(true)//是否显示为对话框样式
                .isRestoreItem(true)
                .setLineSpacingMultiplier(2.0f)
                .build();
        // The picker assumes the three lists have matching outer sizes and nesting;
        // getCityListData builds them together to keep this true.
        mPvOptions.setPicker(mOneData, mTwoData, mThreeData);//添加数据源

        // isDialog(true) puts the picker in a dialog; its window is then stretched to full width
        // and anchored to the bottom with a white background.
        Dialog mDialog = mPvOptions.getDialog();
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        //设置背景
        dialogWindow.getDecorView().setBackgroundColor(Color.WHITE);
        dialogWindow.setGravity(Gravity.BOTTOM);
        mPvOptions.show();
    }

    /**
     * 验证手机号  获取验证码
     */
    private void doCheckParamsAndGetVerifyCode() {
        // Snapshot of whether a request is allowed right now; it is zipped with the phone check so
        // both must be true before a code is requested.
        Flowable<Boolean> flowable = Flowable.just(!isGettingVerifyCode);
        // The zip emits once both sources emit, combining them with a logical AND. Any error from
        // either source goes to onErrorCallback, which shows the error message and clears the
        // flag.
        Disposable disposable = Flowable.zip(ParamsUtil.isPhoneNum(mEtPhone.getText().toString()), flowable, new BiFunction<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean, Boolean aBoolean2) throws Exception {
                        return aBoolean && aBoolean2;
                    }
                }

        ).compose(Rx2Transformer.F.io_main()).subscribeWith(new BaseSubscriber<Boolean>() {

            @Override
            protected void onSuccessCallback(Boolean checked) {
                if (checked) {
                    // The flag is set before the request goes out, so a second tap during the
                    // request fails the zip check.
                    isGettingVerifyCode = true;
                    doGetVerifyCode();
                } else {
                    isGettingVerifyCode = true; // a request or countdown still runs
                }
            }

            @Override
            protected void onErrorCallback(Throwable e) {
                ToastUtil.showShort(e.getMessage());
                isGettingVerifyCode = false;
            }
        });

        // The subscription is handed to the base activity's disposable tracking rather than kept
        // here.
        addDisposables(disposable);
    }

    private void doGetVerifyCode() {
        String phoneNum = mEtPhone.getText().toString();
        SmsCodReq params = new SmsCodReq(phoneNum);

        // The request body is the Gson JSON of the request bean, and Tools.getToken derives a
        // signature from that same JSON string; every request in this class sends the pair
        // together.
        String json = mGson.toJson(params);
        String sign = Tools.getToken(json);
        HttpUtil.getInstanceRetrofitStr().getSmsCodeRes(sign, json).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String body = response.body();

                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean status = jsonObject.getBoolean("status");
                        // The HTTP call can succeed while the server still refuses the code, so
                        // the "status" field in the body decides the outcome.
                        if (status) {
                            if (mHandler!=null){
                                // Sending message 0 starts the countdown right away; the button
                                // stays unclickable until the handler's final tick makes it
                                // clickable again.
                                mHandler.sendEmptyMessage(0);
                                mTvGetCodeBtn.setClickable(false);
                            }
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                            // A server refusal clears the flag so the user can correct the number
                            // and retry at once.
                            isGettingVerifyCode = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtil.showShort(Util.getString(R.string.error_net));
                isGettingVerifyCode = false;
            }
        });
    }

    /**
     * 获取商品分类
     */
    private void getGoodsCateData() {
        // Marked as in flight before the request is sent; both callbacks clear it again.
        mIsGetCate = true;
        if (isFirstVisiable){
            isFirstVisiable = false;
            mBaseActivity.showBaseProgressDialog();
        }
        AboutUsReq req = new AboutUsReq("getcates");
        String json = mGson.toJson(req);
        String sig = Tools.getToken(json);

        HttpUtil.getInstanceRetrofitStr().getShopProductCateRes(sig, json).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mIsGetCate = false;
                mBaseActivity.hideProgressDialog();

                // A null body, as Retrofit gives for a non-2xx response, adds nothing, and the
                // flags are already cleared above.
                String body = response.body();
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean status = jsonObject.getBoolean("status");
                        if (status) {
                            JSONArray shopCateList = jsonObject.getJSONArray("respond");
                            // Each element must have an int "id" and a string "name"; a missing
                            // key throws JSONException, and the entries added before it stay in
                            // the list.
                            for (int i = 0; i < shopCateList.length(); i++) {
                                JSONObject jCate = shopCateList.getJSONObject(i);
                                GoodsCateModel cateModel = new GoodsCateModel();
                                cateModel.setId(jCate.getInt("id"));
                                cateModel.setCateName(jCate.getString("name"));
                                mCateList.add(cateModel);
                            }
                            // Opens the dialog as soon as data arrives, but only on the retry
                            // path, that is, after an earlier fetch failed or reported a false
                            // status.
                            if (!mIsfirstGetCate){
                                selectGoodsCategory();
                            }
                        }else{
                            mIsfirstGetCate = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mIsGetCate =false;
                mIsfirstGetCate = false;
                mBaseActivity.hideProgressDialog();
                ToastUtil.showShort(R.string.error_net);
            }
        });

    }
    /**
     * 获取省市城市区县数据
     */
    private void getCityListData() {
        // Marked as in flight so onClick does not start a second region request while this one is
        // pending.
        mIsGetCity = true;
        HomeHotCateReq cityReq = new HomeHotCateReq("level");
        String json = mGson.toJson(cityReq);
        final String sign = Tools.getToken(json);

        HttpUtil.getInstanceRetrofitStr().getPcaRes(sign, json).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mIsGetCity = false;

                String body = response.body();
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean status = jsonObject.getBoolean("status");
                        if (status) {

                            // Unlike the category list, the region lists are cleared before
                            // rebuilding, so a repeated fetch replaces the data instead of
                            // duplicating it.
                            mOneData.clear();
                            mTwoData.clear();
                            mThreeData.clear();

                            JSONArray provinceList = jsonObject.getJSONArray("respond");
                            for (int i = 0; i < provinceList.length(); i++) {
                                ProvinceBean mProvinceBean = new ProvinceBean();
                                JSONObject jProvince = provinceList.getJSONObject(i);
                                mProvinceBean.setId(jProvince.getInt("id"));
                                mProvinceBean.setName(jProvince.getString("name"));

                                // Each province carries its cities under "my_son", and each city
                                // carries its areas under the same key, giving three levels of
                                // nesting.
                                JSONArray proviceChildList = jProvince.getJSONArray("my_son");
                                List<CityBean> cityBeanList = new ArrayList<>();
                                List<List<AreaBean>> areaBeanList = new ArrayList<>();
                                for (int j = 0; j < proviceChildList.length(); j++) {
                                    CityBean cityBean = new CityBean();
                                    JSONObject jCity = proviceChildList.getJSONObject(j);
                                    cityBean.setId(jCity.getInt("id"));
                                    cityBean.setName(jCity.getString("name"));

                                    JSONArray cityChildList = jCity.getJSONArray("my_son");
                                    // Every city gets an area list, even an empty one, to keep
                                    // indices aligned. For example, a province with two cities
                                    // where the second has no areas gives mTwoData.get(i).size()
                                    // == 2 and an empty mThreeData.get(i).get(1).
                                    List<AreaBean> areaBeans = new ArrayList<>();
                                    for (int k = 0; k < cityChildList.length(); k++) {
                                        AreaBean areaBean = new AreaBean();
                                        JSONObject jArea = cityChildList.getJSONObject(k);
                                        areaBean.setId(jArea.getInt("id"));
                                        areaBean.setName(jArea.getString("name"));
                                        areaBeans.add(areaBean);
                                    }
                                    areaBeanList.add(areaBeans);
                                    cityBeanList.add(cityBean);
                                }

                                // The three lists each receive one entry per province in the same
                                // pass, so index i refers to the same province in all of them.
                                mTwoData.add(cityBeanList);
                                mOneData.add(mProvinceBean);
                                mThreeData.add(areaBeanList);
                            }
                            // As with categories, the picker opens here only when a previous
                            // region fetch had failed or reported a false status.
                            if (!mIsfirst){
                                initPickCityView();
                            }

                        }else{
                            mIsfirst = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mIsGetCity = false;
                mIsfirst = false;
                ToastUtil.showShort(R.string.error_net);
            }
        });
    }

    /**
     * 提交申请
     */
    private void submitShopInfo() {
        // The progress dialog shown here is hidden in both the response and the failure callbacks.
        mBaseActivity.showBaseProgressDialog();
        String shopName = mShopName.getText().toString();
        String contractName = mEtContractName.getText().toString();
        String detailAddr = mEtDetailAddr.getText().toString();
        String phone = mEtPhone.getText().toString().trim();
        String phoneCode = mPhoneCode.getText().toString();
        String landlineNum = mEtLanglineNum.getText().toString().trim();

        // Province, city and area are server ids set by the picker; onClick has already required a
        // non-negative area, and the landline may be empty.
        ShopRegistThreeReq shopReq = new ShopRegistThreeReq(shopName, mSelectCateId,contractName,phone
                ,phoneCode,mSelectProvice,mSelectCity,mSelectArea,detailAddr,landlineNum);

        String json = mGson.toJson(shopReq);
        Log.d("regist", "----------------->submitShopInfo");

        String sign = Tools.getToken(json);
        HttpUtil.getInstanceRetrofitStr().getShopRegistThreeRes(sign, json).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mBaseActivity.hideProgressDialog();

                String body = response.body();
                if (body != null){
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        Log.d("flag", "----------------->onResponse: body==="+body);
                        // On success the server's "respond.shop_id" is forwarded under the key
                        // "shop_id" to ShopRegistTwoActivity, and finish() removes this screen
                        // from the back stack.
                        if(jsonObject.getBoolean("status")){
                            JSONObject jResObj = jsonObject.getJSONObject("respond");
                            int shopId = jResObj.getInt("shop_id");

                            Bundle bundle = new Bundle();
                            bundle.putInt("shop_id",shopId);
                            Util.startActivity(ShopRegistTwoActivity.class,bundle);
                            finish();
                        }else{
                            // On refusal the server's message is shown and the form keeps its
                            // input so the user can correct it and resubmit.
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure only hides the progress dialog and shows a toast; the entered
                // data stays on screen.
                mBaseActivity.hideProgressDialog();
                ToastUtil.showShort(R.string.error_net);
            }
        });

    }
}
