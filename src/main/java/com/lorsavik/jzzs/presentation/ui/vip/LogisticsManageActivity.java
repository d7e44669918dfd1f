/*
 * Lists the user's delivery addresses in one of two modes, chosen by the select_logistics extra.
 * In select mode a tapped address is returned to the caller as the activity result; otherwise the
 * tap opens CreateAddressActivity to edit it. The add button, a footer button and the toolbar
 * delete share onClick, which opens CreateAddressActivity for a new address or deletes the checked
 * ones. Every create or edit starts with request code 1004, and a RESULT_OK for that code makes
 * onActivityResult reload the whole list through getData. getData and doDelete post JSON built
 * from the saved login id or the checked ids, update the adapter from the reply and report through
 * toasts and the progress dialog.
 */
package com.lorsavik.jzzs.presentation.ui.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.LogisticAddressModel;
import com.lorsavik.jzzs.data.model.LogisticManageModel;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.BaseBeanReq;
import com.lorsavik.jzzs.net.reqBeans.DelAddressReq;
import com.lorsavik.jzzs.presentation.adapter.LogisticsManageAdapter;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogisticsManageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.common_tool_bar)
    Toolbar commonToolBar;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_add_address)
    Button mAddAddressBtn;

    /**
     * Holds the checked set used by doDelete and the data list that the item listener indexes.
     */
    LogisticsManageAdapter adapter;
    CommonToolBarWrapper toolBarWrapper;
    /**
     * Created on first use by initFooterView and kept, so later calls return the same view.
     */
    View footerView;
    List<LogisticManageModel> logisticManageModelList;
    private BaseActivity mBaseActivity;
    private Gson mGson = new Gson();

    /**
     * Read once in onCreate from the select_logistics extra; the default false makes taps open the
     * edit screen.
     */
    boolean isSelectLogistics = false;//是否选择地址

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_manage);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        isSelectLogistics = intent.getBooleanExtra("select_logistics", false);

        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setTitle(R.string.logistics_manage);
        toolBarWrapper.showDelete();
        // The delete icon's clicks go to onClick and are matched by the common_tool_bar_delete id.
        toolBarWrapper.setDeleteListener(this);

        WeakReference<Activity> activityWeakReference = new WeakReference<>(getActivity());
        // The weak reference is read back at once, so this is the screen from getActivity() cast
        // to BaseActivity, used for dialogs in the callbacks.
        mBaseActivity = (BaseActivity) activityWeakReference.get();
        logisticManageModelList = new ArrayList<>();
        adapter = new LogisticsManageAdapter(logisticManageModelList);
        // This click listener is separate from onClick, which handles only the add and toolbar
        // buttons.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isSelectLogistics) {
                    //选择了地址
                    Intent intent = new Intent();
                    // The address model goes into the result under logistics_address_model, and
                    // finish() closes the list so the caller gets it in its onActivityResult.
                    intent.putExtra("logistics_address_model", ((LogisticManageModel) adapter.getData().get(position)).getLogisticAddressModel());
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    //跳转到编辑页面

                    Intent intent = new Intent(getActivity(), CreateAddressActivity.class);
                    // is_add false tells CreateAddressActivity it is editing this model, and 1004
                    // is the request code that onActivityResult checks before reloading.
                    LogisticAddressModel logisticAddressModel = ((LogisticManageModel) adapter.getData().get(position)).getLogisticAddressModel();

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("address_model", logisticAddressModel);
                    bundle.putBoolean("is_add", false);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1004);
                }
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // With refresh and load-more both off, the list changes only through getData at creation,
        // after a create or edit returns RESULT_OK, and through local removal after a delete.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableAutoLoadmore(false);

        mAddAddressBtn.setOnClickListener(this);

        getData();

    }

    private View initFooterView() {


        // Inflated with a null parent, so the footer takes no layout params from a container; its
        // button's click goes to the shared onClick.
        if (footerView == null) {
            footerView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.item_logistics_manage_footer, null, false);
            footerView.findViewById(R.id.btn_create_new_address).setOnClickListener(this);
        }

        return footerView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_address:
            // Both the bottom button and the footer button open the same new-address screen with
            // is_add true and request code 1004.
            case R.id.btn_create_new_address:
                //启动新建地址页
                Intent intent = new Intent(getActivity(), CreateAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_add", true);//是否新增
                intent.putExtras(bundle);
                startActivityForResult(intent, 1004);
                break;
            case R.id.common_tool_bar_delete:
                // With nothing checked, only a toast asks the user to pick addresses and no
                // request is sent.
                if (adapter.getCheckedSet().size() > 0) {


                    doDelete();

                } else {

                    ToastUtil.showShort("请选择要删除的地址");
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);//刷新数据
        // A cancelled or failed create or edit does not reload, so the shown list stays as it was.
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            //获取更新列表
            getData();
        }
    }

    private void getData() {//获取所有地址
        // Shown for every load, since this screen has no pull-to-refresh indicator.
        mBaseActivity.showProgressDialog();
        String uid = SPUtil.getString(getActivity(),"last_login_id",null);

        // uid is null when no login id is saved; the token is derived from this same JSON string
        // and sent with it.
        String paramJson = mGson.toJson(new BaseBeanReq(uid));
        String jsontoken= Tools.getToken(paramJson);
        HttpUtil.getInstanceRetrofitStr().getAddressListRes(jsontoken,paramJson).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mBaseActivity.hideProgressDialog();
                String objectStr = response.body();
                // A null body, which Retrofit gives for non-2xx replies, only closes the dialog.
                if (objectStr != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(objectStr);
                        if (jsonObject.getBoolean("status")) {
                            JSONArray addressArray = jsonObject.getJSONArray("respond");
                            // Items keep the server's order, and passing a fresh list to
                            // replaceData swaps out the old addresses instead of appending.
                            logisticManageModelList = new ArrayList<>();
                            LogisticAddressModel logisticAddressModel;
                            LogisticManageModel logisticManageModel;
                            for (int i = 0; i < addressArray.length(); i++) {
                                logisticAddressModel = new LogisticAddressModel();
                                JSONObject object = addressArray.getJSONObject(i);
                                // Every field is read with get..., so one missing key or a
                                // zip_code that is not a number throws JSONException; the whole
                                // reply is then dropped and the adapter left unchanged.
                                logisticAddressModel.setId(object.getString("id"));
                                logisticAddressModel.setName(object.getString("aceept_name"));
                                logisticAddressModel.setPhone(object.getString("accept_phone"));
                                logisticAddressModel.setArea(object.getString("pcaname"));
                                logisticAddressModel.setAddressDetail(object.getString("address"));
                                logisticAddressModel.setProvince_id(object.getString("province_id"));
                                logisticAddressModel.setCity_id(object.getString("city_id"));
                                logisticAddressModel.setArea_id(object.getString("area_id"));
                                logisticAddressModel.setIs_default(object.getInt("is_default"));
                                logisticAddressModel.setPostCode(object.getInt("zip_code"));
                                logisticAddressModel.setArea_address(object.getString("area_address"));
                                logisticManageModel = new LogisticManageModel(logisticAddressModel);
                                logisticManageModelList.add(logisticManageModel);
                            }
                            adapter.replaceData(logisticManageModelList);

                        } else {
                            // On a false status the adapter is not touched, so addresses already
                            // shown remain; code 20019 swaps the server's message for the fixed
                            // no-address text.
                            String message = jsonObject.getString("message");
                            int mCode = jsonObject.getInt("code");
                            int code = 20019;
                            if (mCode==code) {
                                message = "暂无地址";
                            }
                            ToastUtil.showShort(message);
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

    private void doDelete() {
        mBaseActivity.showBaseProgressDialog();
        // One id per checked entry, exactly as read from the id field in getData.
        List<String> ids = new ArrayList<>();
        LogisticAddressModel logisticAddressModel;
        Iterator<LogisticManageModel> it = adapter.getCheckedSet().iterator();
        while (it.hasNext()) {
            logisticAddressModel = it.next().getLogisticAddressModel();
            ids.add(logisticAddressModel.getId());
        }

        // The token is again derived from this JSON string and sent alongside it.
        String postJson = mGson.toJson(new DelAddressReq(ids));

        String jsontoken = Tools.getToken(postJson);
        HttpUtil.getInstanceRetrofitStr().getDelAddressRes(jsontoken, postJson).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mBaseActivity.hideProgressDialog();
                String objectStr = response.body();
                if (objectStr != null) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(objectStr);
                        String toast = "";
                        // Checked addresses are removed locally only after the server reports
                        // success; a false status shows the server's message and leaves the list
                        // unchanged.
                        if (!jsonObject1.getBoolean("status")) {
                            toast = jsonObject1.getString("message");
                        } else {
                            toast = "已删除";
                            adapter.removeAllChecked();
                        }
                        ToastUtil.showShort(toast);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure leaves the list and its checked entries as they were.
                mBaseActivity.hideProgressDialog();
                ToastUtil.showShort(R.string.error_net);

            }
        });
    }

}
