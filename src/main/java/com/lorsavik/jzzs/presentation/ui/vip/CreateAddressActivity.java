/*
 * Lets the user add a new shipping address or edit an existing one, and the boolean "is_add" extra
 * picks the mode. Both modes share the form fields, the selected province, city and area ids, and
 * three parallel lists holding the region tree that getCityListData loads and a three-column
 * picker shows. Clicks arrive through onViewClicked. The region button opens the picker or first
 * loads the tree, the default radio button toggles isCheck, and confirm either validates and posts
 * a new address or, if something changed, posts the edited one. A successful post finishes with
 * RESULT_OK, and an edit also returns the updated LogisticAddressModel.
 */
package com.lorsavik.jzzs.presentation.ui.vip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.AreaBean;
import com.lorsavik.jzzs.data.model.CityBean;
import com.lorsavik.jzzs.data.model.LogisticAddressModel;
import com.lorsavik.jzzs.data.model.ProvinceBean;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.AddAddressReq;
import com.lorsavik.jzzs.net.reqBeans.ChangeAddressReq;
import com.lorsavik.jzzs.net.reqBeans.HomeHotCateReq;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.rx.BaseSubscriber;
import com.lorsavik.jzzs.rx.Rx2Transformer;
import com.lorsavik.jzzs.util.AppManager;
import com.lorsavik.jzzs.util.ParamsUtil;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;

import io.reactivex.Flowable;
import io.reactivex.functions.Function4;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateAddressActivity extends BaseActivity {

    /**
     * Not bound to a view; onCreate wraps commonToolBar in it after binding.
     */
    CommonToolBarWrapper toolBarWrapper;
    Toolbar commonToolBar;
    EditText etCreateAddressName;
    EditText etCreateAddressPhone;
    TextView btnCreateAddressRegion;
    EditText etCreateAddressDetailAddress;
    EditText etCreateAddressPostalCode;
    RadioButton rbDefaultAddress;

    /**
     * Holds the activity returned by getActivity(); the network callbacks use it to show and hide
     * the progress dialog.
     */
    private BaseActivity mBaseActivity;

    private OptionsPickerView mPvOptions;

    //省
    private List<ProvinceBean> mOneData = new ArrayList<>();
    //市
    private List<List<CityBean>> mTwoData = new ArrayList<>();
    //区
    private List<List<List<AreaBean>>> mThreeData = new ArrayList<>();
    //gson类
    private Gson mGson = new Gson();
    //选中的省、市、区
    private int mSelectProvice = -1;
    private int mSelectCity = -1;
    private int mSelectArea = -1;
    /**
     * While true, a successful region load only fills the lists. Once false (edit mode, or after a
     * failed or rejected load), the load also opens the picker.
     */
    private boolean mIsfirst = true;
    /**
     * Mirrors the default-address radio button. onViewClicked flips both together, because
     * clicking a checked RadioButton alone never unchecks it. Both request builders send it as 1
     * or 0.
     */
    private boolean isCheck=false;

    /**
     * Set only in edit mode. The confirm check compares the form against it, and doChangeAddress
     * copies its id.
     */
    private LogisticAddressModel mAddressModel;
    private boolean mIsAdd;
    private String mAddressId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_address);
        ButterKnife.bind(this);
        // The intent must carry extras. If "is_add" is absent from them, getBoolean yields false
        // and the screen runs in edit mode.
        mIsAdd = getIntent().getExtras().getBoolean("is_add");
        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true, true, false);
        mBaseActivity = new WeakReference<>(getActivity()).get();
        // Add mode starts loading the region tree at once, and with mIsfirst still true that load
        // does not open the picker.
        if (mIsAdd) {
            toolBarWrapper.setTitle(R.string.edit_receiver_address);
            getCityListData();
        } else {
            toolBarWrapper.setTitle(R.string.change_receiver_address);
            // Nothing preloads the region tree here, so the load a region tap starts opens the
            // picker.
            mIsfirst = false;
            // Edit mode needs an "address_model" parcelable. Its ids are strings parsed to ints
            // below, so a non-numeric id throws NumberFormatException.
            mAddressModel = getIntent().getParcelableExtra("address_model");
            mAddressId = mAddressModel.getId();
            etCreateAddressName.setText(mAddressModel.getName());
            etCreateAddressPhone.setText(mAddressModel.getPhone());
            mSelectProvice = Integer.parseInt(mAddressModel.getProvince_id());
            mSelectCity = Integer.parseInt(mAddressModel.getCity_id());
            mSelectArea = Integer.parseInt(mAddressModel.getArea_id());
            etCreateAddressDetailAddress.setText(mAddressModel.getAddressDetail());
            // The post code becomes text by string concatenation, so a stored 0 shows as "0".
            etCreateAddressPostalCode.setText(mAddressModel.getPostCode() + "");
            btnCreateAddressRegion.setText(mAddressModel.getArea_address());
            // An address that is already the default cannot be unset here: its button starts
            // checked and is made unclickable.
            if (mAddressModel.getIs_default()==1) {
                rbDefaultAddress.setChecked(true);
            }
            isCheck = (mAddressModel.getIs_default()==1);
            if (isCheck) {
                rbDefaultAddress.setClickable(false);
            }
        }
    }

    /**
     * Set only by the picker's confirm callback; add mode refuses to submit until then.
     */
    boolean isSelectedRegion = false;

    /**
     * Receives clicks from the region button, the confirm button and the default radio button, as
     * the binding class wires them.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_create_address_region:
                // A tree that is already loaded is reused. Otherwise it is fetched, and the fetch
                // opens the picker only if mIsfirst is false; in add mode before any failure it
                // just fills the lists.
                if (mOneData.size()>0){
                    initPickCityView();
                }else {
                    getCityListData();
                }
                break;
            case R.id.btn_create_address_confirm:
                if (mIsAdd) {
                    doCheckParamsAndCreateAddress();
                } else {
                    String phone = etCreateAddressPhone.getText().toString().trim();
                    String detailAddress = etCreateAddressDetailAddress.getText().toString();
                    String name = etCreateAddressName.getText().toString();
                    String post = etCreateAddressPostalCode.getText().toString().trim();
                    // Read from the button here, while doChangeAddress sends isCheck; the click
                    // handler keeps the two equal.
                    int isDefault=rbDefaultAddress.isChecked()?1:0;
                    // Every field, the selected ids and the default flag are compared with the
                    // loaded model, and only when all match is the post skipped with a "not
                    // modified" toast. Ids are compared as decimal strings, so province 11 matches
                    // a stored "11".
                    if (name.equals(mAddressModel.getName()) && phone.equals(mAddressModel.getPhone()) &&mAddressModel.getProvince_id().equals(mSelectProvice + "") && mAddressModel.getCity_id().equals(mSelectCity + "") && mAddressModel.getArea_id().equals(mSelectArea + "") && detailAddress.equals(mAddressModel.getAddressDetail()) && post.equals(mAddressModel.getPostCode() + "") && isDefault==mAddressModel.getIs_default()) {
                        ToastUtil.showShort("还未修改");
                    } else {
                        doChangeAddress();
                    }
                }
                break;
            case R.id.rb_set_default:
                // Flips isCheck and the button together, so a second tap unchecks it.
                if (isCheck){
                    rbDefaultAddress.setChecked(false);
                    isCheck=false;
                }else {
                    rbDefaultAddress.setChecked(true);
                    isCheck=true;
                }

                break;
        }
    }

    /**
     * Builds a new picker over the current three lists on each call and shows it as a full-width
     * dialog at the bottom of the screen.
     */
    private void initPickCityView() {

        if (mPvOptions != null) {
            mPvOptions = null;
        }
        mPvOptions = new OptionsPickerBuilder(CreateAddressActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                isSelectedRegion = true;
                // Names are joined with no separator: province "A", city "B" and area "C" give
                // "ABC". For a city without areas, only province and city are joined.
                String tx = mThreeData.get(options1).get(options2).size() > 0 ? mOneData.get(options1).getName()
                        + mTwoData.get(options1).get(options2).getName()
                        + mThreeData.get(options1).get(options2).get(options3).getName() : mOneData.get(options1).getName()
                        + mTwoData.get(options1).get(options2).getName();
                // Picker positions map back to server ids through the same indices, which works
                // only while the three lists stay parallel.
                mSelectProvice = mOneData.get(options1).getId();
                mSelectCity = mTwoData.get(options1).get(options2).getId();
                // -1 marks a city with no areas, and that value is what the request then sends.
                mSelectArea = mThreeData.get(options1).get(options2).size() > 0 ? mThreeData.get(options1).get(options2).get(options3).getId() : -1;
                btnCreateAddressRegion.setText(tx);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("城市选择")
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(19)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(false)
                .isDialog(true)
                .isRestoreItem(true)
                .setLineSpacingMultiplier(2)
                .build();
        mPvOptions.setPicker(mOneData, mTwoData, mThreeData);//设置选择的三级单位
        // The picker was built with isDialog(true), so its dialog window is anchored at the bottom
        // and stretched to match the parent's width.
        Window window = mPvOptions.getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.getDecorView().setBackgroundColor(Color.WHITE);
        mPvOptions.show();
    }

    /**
     * Validates the four text fields together and, once they pass and a region is chosen, posts
     * the new address.
     */
    private void doCheckParamsAndCreateAddress() {
        // combineLatest runs the combiner only after each of the four ParamsUtil Flowables has
        // emitted a value.
        addDisposables(Flowable.combineLatest(ParamsUtil.isReceiverPersonalName(etCreateAddressName.getText().toString()), ParamsUtil.isPhoneNum(etCreateAddressPhone.getText().toString()), ParamsUtil.isDetailAddress(etCreateAddressDetailAddress.getText().toString()), ParamsUtil.isPostalCode(etCreateAddressPostalCode.getText().toString()), new Function4<Boolean, Boolean, Boolean, Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean aBoolean, Boolean aBoolean2, Boolean aBoolean3, Boolean aBoolean4) throws Exception {
                // A missing region is raised as an error, so its message reaches the subscriber's
                // error callback and shows as a toast.
                if (!isSelectedRegion) {
                    throw new RuntimeException("未选择所在地址");
                }
                return aBoolean && aBoolean2 && aBoolean3 && aBoolean4 && isSelectedRegion;
            }
        }).compose(Rx2Transformer.F.computation_main()).subscribeWith(new BaseSubscriber<Boolean>() {
            @Override
            protected void onSuccessCallback(Boolean aBoolean) {
                doCreateAddress();
            }

            @Override
            protected void onErrorCallback(Throwable throwable) {
                ToastUtil.showShort(throwable.getMessage());
            }
        }));

    }

    /**
     * Posts the form as an AddAddressReq, with ids as decimal strings and the default flag as 1 or
     * 0, and closes the screen with RESULT_OK when the server reports status true.
     */
    private void doCreateAddress() {
        mBaseActivity.showBaseProgressDialog();
        // The user id comes from shared preferences, with null passed as the fallback value.
        String userId = SPUtil.getString(getActivity(), "last_login_id", null);
        String phone = etCreateAddressPhone.getText().toString().trim();
        String detailAddress = etCreateAddressDetailAddress.getText().toString();
        String name = etCreateAddressName.getText().toString();
        String post = etCreateAddressPostalCode.getText().toString().trim();
        int isDefault=isCheck?1:0;
        String parameter = new Gson().toJson(new AddAddressReq(userId, phone, name, mSelectProvice + "", mSelectCity + "", mSelectArea + "", post, detailAddress,isDefault));
        // The auth value is derived from the same JSON string that is sent as the parameter.
        String authInfo = Tools.getToken(parameter);
        HttpUtil.getInstanceRetrofitStr().getAddAddressRes(authInfo, parameter).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The dialog is hidden before parsing, so every reply closes it. A null body,
                // which Retrofit gives for a non-2xx response, ends with no message, and a body
                // that is not JSON only logs a stack trace.
                mBaseActivity.hideProgressDialog();
                String body = response.body();
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.getBoolean("status")) {
                            ToastUtil.showShort("添加成功");
                            Intent data = new Intent();
                            // The result intent has no extras, so the caller only learns that an
                            // address was added.
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mBaseActivity.hideProgressDialog();
                ToastUtil.showShort(R.string.error_net);
            }
        });
    }

    /**
     * Posts the edit as a ChangeAddressReq with the ids as ints, then hands a rebuilt model back
     * to the caller.
     */
    private void doChangeAddress() {
        mBaseActivity.showBaseProgressDialog();
        String userId = SPUtil.getString(getActivity(), "last_login_id", null);
        String phone = etCreateAddressPhone.getText().toString().trim();
        String detailAddress = etCreateAddressDetailAddress.getText().toString();
        String name = etCreateAddressName.getText().toString();
        String post = etCreateAddressPostalCode.getText().toString().trim();
        int isDefault=isCheck?1:0;
        String parameter = mGson.toJson(new ChangeAddressReq(2, mAddressId, userId, phone, name, mSelectProvice, mSelectCity, mSelectArea, post, detailAddress,isDefault));
        String authInfo = Tools.getToken(parameter);
        HttpUtil.getInstanceRetrofitStr().getChangeAddressRes(authInfo, parameter).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mBaseActivity.hideProgressDialog();
                String body = response.body();
                Log.d("change", "----------------->onResponse: body===" + body);
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.getBoolean("status")) {
                            ToastUtil.showShort("修改成功");
                            // The returned model is built from the form, not from the server
                            // reply, so it holds the values the user submitted.
                            LogisticAddressModel addressModel = new LogisticAddressModel();
                            Log.d("flag", "----------------->onResponse: id:" + mAddressModel.getId());
                            addressModel.setId(mAddressModel.getId());
                            addressModel.setName(etCreateAddressName.getText().toString());
                            addressModel.setPhone(etCreateAddressPhone.getText().toString());
                            addressModel.setArea(btnCreateAddressRegion.getText().toString());
                            // The detail here is the region text, a space, then the typed detail:
                            // "ABC" and "Road 5" give "ABC Road 5".
                            addressModel.setAddressDetail(btnCreateAddressRegion.getText().toString() + " " + etCreateAddressDetailAddress.getText().toString());
                            // An empty post code becomes 0, and any other text is parsed with
                            // Long.valueOf.
                            addressModel.setPostCode(post.isEmpty() ? 0 : Long.valueOf(post));
                            addressModel.setProvince_id(mSelectProvice + "");
                            addressModel.setCity_id(mSelectCity + "");
                            addressModel.setArea_id(mSelectArea + "");
                            // Only a default address is stored through AppManager, as the text of
                            // the model's toString().
                            if (isCheck) {
                                AppManager.setDefaultAddress(addressModel.toString());
                            }
                            Intent data = new Intent();
                            // The caller reads the updated model under this key.
                            data.putExtra("logistics_address_model", addressModel);
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mBaseActivity.hideProgressDialog();
                ToastUtil.showShort(R.string.error_net);
            }
        });
    }

    /**
     * 初始化省市县数据
     */
    private void getCityListData() {
        // Requests the province, city and area tree, replaces the three lists with it and opens
        // the picker unless mIsfirst is true.
        String parameter = mGson.toJson(new HomeHotCateReq("level"));
        String authInfo = Tools.getToken(parameter);
        HttpUtil.getInstanceRetrofitStr().getPcaRes(authInfo, parameter).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                Log.d("city", "----------------->onResponse: body===" + body);
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.getBoolean("status")) {
                            // Cleared before refilling, so a repeated load does not append a
                            // second copy of the tree.
                            mOneData.clear();
                            mTwoData.clear();
                            mThreeData.clear();
                            // Cities sit under each province's "my_son" array and areas under each
                            // city's. If a level lacks that array, getJSONArray throws and the
                            // catch below only logs it.
                            JSONArray jsonArray = jsonObject.getJSONArray("respond");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ProvinceBean provinceBean = new ProvinceBean();
                                JSONObject province = jsonArray.getJSONObject(i);
                                provinceBean.setId(province.getInt("id"));
                                provinceBean.setName(province.getString("name"));
                                JSONArray jsonArray1 = province.getJSONArray("my_son");
                                List<CityBean> cityBeans = new ArrayList<>();
                                List<List<AreaBean>> areaBeanLists = new ArrayList<>();
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    CityBean cityBean = new CityBean();
                                    JSONObject city = jsonArray1.getJSONObject(j);
                                    cityBean.setId(city.getInt("id"));
                                    cityBean.setName(city.getString("name"));
                                    JSONArray jsonArray2 = city.getJSONArray("my_son");
                                    List<AreaBean> areaBeans = new ArrayList<>();
                                    for (int k = 0; k < jsonArray2.length(); k++) {
                                        AreaBean areaBean = new AreaBean();
                                        JSONObject area = jsonArray2.getJSONObject(k);
                                        areaBean.setId(area.getInt("id"));
                                        areaBean.setName(area.getString("name"));
                                        areaBeans.add(areaBean);
                                    }
                                    // Areas and their city are added at the same index j, and each
                                    // province's lists at index i, so mTwoData.get(i).get(j) and
                                    // mThreeData.get(i).get(j) stay aligned with mOneData.get(i).
                                    areaBeanLists.add(areaBeans);
                                    cityBeans.add(cityBean);
                                }
                                mTwoData.add(cityBeans);
                                mOneData.add(provinceBean);
                                mThreeData.add(areaBeanLists);
                            }
                            // open the picker once all provinces are loaded
                            if (!mIsfirst) {
                                // This runs in edit mode, or when mIsfirst has gone false after a
                                // failed or rejected load, so that a retry from the region button
                                // opens the picker.
                                initPickCityView();
                            }
                        } else {
                            mIsfirst = false;
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mIsfirst = false;
                ToastUtil.showShort(R.string.error_net);
            }
        });
    }
}
