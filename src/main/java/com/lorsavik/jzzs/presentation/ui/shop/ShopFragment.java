/*
 * Shows a paged, pull-to-refresh list of shops for the region picked in the toolbar, and opens a
 * shop's detail screen when a row is tapped. initViewAndEvent wires the toolbar, adapter and
 * refresh layout. The first show, a returned location, a refresh and a load-more each call
 * getShopData. getShopData turns mCItyid, mType and PAGE into a ShopListReq, serializes it with
 * Gson, signs the body and enqueues a Retrofit call. The callback parses the JSON reply into
 * ShopModel objects and either appends them or replaces the list. PAGE, mType and mCItyid are
 * shared fields, so each caller sets them before calling getShopData.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorsavik.jzzs.Constant;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.LocationModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.ShopListReq;
import com.lorsavik.jzzs.presentation.adapter.ShopAdapter;
import com.lorsavik.jzzs.presentation.base.BaseFragment;
import com.lorsavik.jzzs.presentation.ui.location.SelectLocationActivity;
import com.lorsavik.jzzs.presentation.ui.search.CommonSearchActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.presentation.widgets.LmItemDecoration;
import com.lorsavik.jzzs.util.DensityUtil;
import com.lorsavik.jzzs.util.MapUtil;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商超界面
 */

public class ShopFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadmoreListener {

    @BindView(R.id.common_tool_bar)
    Toolbar commonToolBar;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tx_message)
    TextView txMessage;
    CommonToolBarWrapper toolBarWrapper;
    ShopAdapter shopAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Passed to ShopAdapter's constructor; onItemClick reads the tapped shop from this list by
     * adapter position.
     */
    List<ShopModel> shopModelList;
    /**
     * Region level sent in every ShopListReq. onActivityResult sets it from the chosen location
     * id: 3 when the id is 0, 1 when it is -1, and 2 otherwise.
     */
    private int mType = 3;
    /**
     * Region key sent with the request: the location name for ids 0 and -1, or the numeric id as
     * text for other ids. initViewAndEvent overwrites this starting value with the stored
     * "location_city" preference.
     */
    private String mCItyid="宣城";
    /**
     * Page sent in the next request. It is reset to Constant.PAGE_START on first show, after a
     * location change and on refresh, and raised by onLoadmore.
     */
    int PAGE = Constant.PAGE_START;
    /**
     * Request code for requestPermissions; onRequestPermissionsResult reacts only to this code.
     */
    private static final int BAI_DU_PERMISSION = 0x000a;
    /**
     * Built on the first non-refresh first-page load and reused for later ones.
     */
    ProgressDialog progressDialog;


    public static ShopFragment newInstance() {
        Bundle bundle = new Bundle();
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initViewAndEvent(View root) {
        // Null is passed as the default for a missing preference, and the result replaces the "宣城"
        // initial value.
        mCItyid= SPUtil.getString(getActivity(),"location_city",null);
        toolBarWrapper = new CommonToolBarWrapper((AppCompatActivity) getActivity(), commonToolBar);
        toolBarWrapper.setTitle(R.string.shop);
        toolBarWrapper.setVisible(false, true, false, true);
        toolBarWrapper.setSearchClickListener(this);
        toolBarWrapper.setLocationClickListener(this);
        smartRefreshLayout = root.findViewById(R.id.smart_refresh_layout);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        shopModelList = new ArrayList<>();
        shopAdapter = new ShopAdapter(shopModelList);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(shopAdapter);
        // Draws 10dp dividers in the gray_split color between rows; it reports no header rows to
        // skip.
        recyclerView.addItemDecoration(new LmItemDecoration() {
            @Override
            protected int getColor() {
                return ContextCompat.getColor(ShopFragment.this.getActivity(), R.color.gray_split);
            }
            @Override
            protected int getWidth() {
                return DensityUtil.dp2px(10f);
            }
            @Override
            protected int getHeaderViewCount() {
                return 0;
            }
        });
        shopAdapter.setOnItemClickListener(this);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        // With auto load-more off, the next page is fetched only when the user pulls up, which
        // reaches onLoadmore.
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);

    }


    @Override
    protected void onFirstUserVisible() {
        // Starting from PAGE_START makes getShopData show the progress dialog and makes the reply
        // replace the list.
        PAGE = Constant.PAGE_START;
        getShopData(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_tool_bar_location:
                intentToSelectLocationActivity();
                break;
            case R.id.common_tool_bar_search:
                intentToCommonSearchActivity();
                break;
            default:
                break;
        }
    }

    /**
     * 界面跳转
     */
    private void intentToCommonSearchActivity() {
        Util.startActivity(CommonSearchActivity.class);
    }


    /**
     * 跳转到选择位置页面
     */
    private void intentToSelectLocationActivity() {
        Intent intent = new Intent(getContext(), SelectLocationActivity.class);
        // Request code 1002 is the one onActivityResult checks for.
        startActivityForResult(intent, 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned bundle is read only on RESULT_OK, so backing out of the picker changes
        // nothing.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getBundleExtra("bundle");
            LocationModel locationModel = bundle.getParcelable("location_model");
            toolBarWrapper.setLocation(locationModel.getName());

            int id=locationModel.getId();

            // Example: id 0 gives mType 3 with the name as key, id -1 gives mType 1 with the name,
            // and id 57 gives mType 2 with key "57".
            if (id==0){
                   //全国

                mType=3;
                mCItyid=locationModel.getName();
            }else if (id==-1){
                //省
                mType=1;
                mCItyid=locationModel.getName();
            }else {
                //市
                mType=2;
                mCItyid=locationModel.getId()+"";
            }
            // Going back to the first page makes the reply replace the old region's shops instead
            // of being appended to them.
            PAGE = Constant.PAGE_START;
            getShopData(false);



        }
    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserInvisible() {

    }

    @Override
    protected void destoryViewAndThing() {

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The position is used directly as an index into shopModelList, because the divider
        // decoration reports no header rows.
        bundle.putParcelable("shop_model", shopModelList.get(position));
        Util.startActivity(ShopInfoActivity.class, bundle);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // PAGE is raised before the request, so the reply, with PAGE above PAGE_START and no
        // refresh, is appended.
        PAGE++;
        getShopData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // getShopData resets PAGE itself when isRefresh is true and shows no dialog, since the
        // refresh header shows progress.
        getShopData(true);
    }

    private void openLocation() {
        // Checks whether the GPS or network location provider is switched on. If either is on, it
        // calls MapUtil.stopLocation; otherwise it puts a failure text in the toolbar and shows a
        // toast.
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(getActivity().getApplicationContext().LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            MapUtil.stopLocation();
        } else {
            toolBarWrapper.setLocation("定位失败");
            ToastUtil.showShort("请检查定位相关权限是否开启");
        }
    }

    private void requestContactPermission() {
        // Before Android M there are no runtime permissions, so openLocation runs at once. From M
        // on, it runs only when all three permissions are already granted; if any is missing, all
        // three are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && getContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openLocation();
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, BAI_DU_PERMISSION);
            }
        } else {
            openLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == BAI_DU_PERMISSION) {
            // grantResults follows the order of the requested array, so index 0 is the
            // ACCESS_COARSE_LOCATION result.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openLocation();
            } else {
                ToastUtil.showShort("请开启定位相关权限");
            }
        }
    }


    private void getShopData(boolean isRefresh) {

        // Hides the empty or error message from an earlier request before the new one starts.
        txMessage.setVisibility(View.GONE);
        if (isRefresh) {
            PAGE = Constant.PAGE_START;
        } else {
            // Only a first-page load that is not a refresh shows the blocking dialog. Refresh and
            // load-more gestures show their own indicators.
            if (PAGE == Constant.PAGE_START) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(getContext());
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage(Util.getString(R.string.loading));
                }
                progressDialog.show();
            }
        }
        ShopListReq req = new ShopListReq("shopmail",mCItyid,mType, PAGE);
        Gson g = new Gson();
        String body = g.toJson(req);
        // The signature is computed from the exact JSON string sent as the body, so the request
        // object must not change between these two steps.
        String sign = Tools.getToken(body);

        HttpUtil.getInstanceRetrofitStr().getShopMallListRes(sign,body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The dialog is dismissed before the view check, so it is closed even when the
                // view is already gone.
                progressDialog.dismiss();
                // An answer that comes after the view is gone changes nothing more.
                if (getView() == null) return;
                // Both indicators are stopped because this path does not track which gesture
                // started the load.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
               String body = response.body();
                if (body!=null){
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean status = jsonObject.getBoolean("status");
                        if (status){
                            JSONArray array = jsonObject.getJSONArray("respond");
                            List<ShopModel> shopModels=new ArrayList<>();
                            if (array!=null&&array.length()>0){
                                for (int i=0;i<array.length();i++){
                                    ShopModel model=new ShopModel();
                                    JSONObject storeObj=array.getJSONObject(i);
                                    String logoImg = storeObj.getString("logo");
                                    // A non-empty logo path gets the image host prefixed; an empty
                                    // one is stored unchanged.
                                    if (logoImg!=null&&logoImg.length()>0){
                                        logoImg="https://images.example/"+logoImg;
                                    }
                                    model.setImgUrl(logoImg);
                                    model.setShopId(storeObj.getInt("id"));
                                    model.setShopName(storeObj.getString("shop_name"));//店名
                                    model.setShopContact(storeObj.getString("leader_name"));//联系人
                                    model.setShopPhone(storeObj.getString("phone"));//电话
                                    model.setShopLocation(storeObj.getString("addres"));
                                   model.setShopDesc(storeObj.getString("detail"));
                                    List<GoodsModel> goods=new ArrayList<>();

                                    JSONArray goodsArray = storeObj.optJSONArray("product_list");
                                    // Only the first entry of product_list becomes the shop's
                                    // preview goods. A shop whose product_list is missing or empty
                                    // is never added to shopModels, so it does not appear.
                                    if (goodsArray!=null&&goodsArray.length()>0){
                                        JSONObject goodObj=goodsArray.optJSONObject(0);
                                        GoodsModel goodsModel=new GoodsModel();
                                        goodsModel.setGoodsId(goodObj.optInt("id"));//商品id
                                        goodsModel.setGoodsName(goodObj.optString("name"));//商品名
                                        goodsModel.setStoreId(model.getShopId());//店铺id
                                        goodsModel.setShopName(model.getShopName());//商店名
                                        goodsModel.setNowPrice(goodObj.optDouble("price",0));//价格
                                        goodsModel.setSales(goodObj.optInt("sale_nums",0));//销量
                                        //商品头像
                                        String img = goodObj.getString("main_image");
                                        if (img!=null&&img.length()>0){
                                            img="https://images.example/"+img;
                                        }else {
                                            // Falls back to a fixed placeholder image when
                                            // main_image is empty.
                                            img="http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg";
                                        }
                                        goodsModel.setImgUrl(img);

                                        goods.add(goodsModel);
                                        model.setGoodsModels(goods);
                                        shopModels.add(model);
                                    }
                                }

                            }
                            // Example: after two load-mores PAGE is PAGE_START + 2, so the new
                            // shops are appended. The first page, or any refresh, replaces the
                            // list.
                            if (PAGE>Constant.PAGE_START&&!isRefresh){
                                shopAdapter.addData(shopModels);
                            }else {
                                shopAdapter.replaceData(shopModels);
                            }


                        }else {
                            // A false status on the first page means the region has no shops: the
                            // list is cleared and the empty message shows. On later pages the
                            // server message is shown as a toast instead.
                            if (PAGE==Constant.PAGE_START){
                                shopAdapter.replaceData(new ArrayList<ShopModel>());
                                txMessage.setText("很抱歉，暂无商品");
                                txMessage.setVisibility(View.VISIBLE);
                            }else {
                                String msg=jsonObject.getString("message");
                                // The server's exact "无对应数据" text is treated as the end of the
                                // list and shown as "已到底啦".
                                if (msg.equals("无对应数据")){
                                    ToastUtil.showShort("已到底啦");
                                }else {
                                    ToastUtil.showShort(jsonObject.getString("message"));
                                }
                            }

                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged, and the list keeps what it showed
                        // before.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure the error text is shown, and only the indicator that
                // matches isRefresh is finished.
                progressDialog.dismiss();
                if (getView() == null) return;
                txMessage.setText(R.string.error_net);
                txMessage.setVisibility(View.VISIBLE);
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadmore();
                }
            }

        });
    }
}
