/*
 * Shows the signed-in user's collected goods as a checkable list. The user can delete checked
 * entries or tap an entry to open its goods detail screen. onCreate wires the toolbar delete
 * button, the list adapter and pull-to-refresh, then calls getData(true), and onRefresh calls it
 * again. getData posts a request built from the saved login id, parses the JSON reply into
 * GoodsCollectionModel wrappers and gives the adapter the new list, replacing what it showed.
 * doDelete sends the ids of the adapter's checked set and, once the server confirms, has the
 * adapter drop those entries; both requests run asynchronously and report through toasts and the
 * progress dialog.
 */
package com.lorsavik.jzzs.presentation.ui.vip;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsCollectionModel;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.DelCollectReq;
import com.lorsavik.jzzs.net.reqBeans.ProductCollectReq;
import com.lorsavik.jzzs.presentation.adapter.GoodsCollectionAdapter;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.ui.shop.ShopGoodsInfoActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.presentation.widgets.LmItemDecoration;
import com.lorsavik.jzzs.util.DensityUtil;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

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

public class GoodsCollectionActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadmoreListener
                                                                    ,BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.common_tool_bar)
    Toolbar commonToolBar;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_tv)
    TextView mEmptyTv;
    /**
     * Its checked set is read by onClick and doDelete, and its data list is what onItemClick
     * indexes, so positions refer to the adapter's own list.
     */
    GoodsCollectionAdapter adapter;
    CommonToolBarWrapper toolBarWrapper;
    private Gson mGson = new Gson();
    private BaseActivity mBaseActivity;
    /**
     * getData builds a new list here on each reply before handing it to the adapter.
     */
    List<GoodsCollectionModel> goodsCollectionModelList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_collection);

        ButterKnife.bind(this);

        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setTitle(R.string.goods_collection);
        // The delete icon's clicks reach onClick through this listener, where its view id is
        // matched.
        toolBarWrapper.showDelete();
        toolBarWrapper.setDeleteListener(this);

        mEmptyTv.setVisibility(View.GONE);

        WeakReference<Activity> activityWeakReference = new WeakReference<>(getActivity());
        // The reference is read back at once, so mBaseActivity holds the screen from getActivity()
        // cast to BaseActivity, used for the progress dialog in the network callbacks.
        mBaseActivity = (BaseActivity) activityWeakReference.get();

        goodsCollectionModelList = new ArrayList<>();
        adapter = new GoodsCollectionAdapter(goodsCollectionModelList);
        adapter.setOnItemClickListener(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Each override is called by the decoration rather than fixed at construction, so the
        // header count reflects the adapter at that moment; dividers are 1dp wide in gray_split.
        recyclerView.addItemDecoration(new LmItemDecoration() {
            @Override
            protected int getHeaderViewCount() {
                return adapter.getHeaderLayoutCount();
            }

            @Override
            protected int getWidth() {
                return DensityUtil.dp2px(1f);
            }

            @Override
            protected int getColor() {
                return ContextCompat.getColor(getActivity(), R.color.gray_split);
            }

        });

        // Load-more is off, so the list is filled only by the first load and by pull refreshes.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);

        // true keeps the progress dialog hidden for the first load, the same as a pull refresh.
        getData(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_tool_bar_delete:
                // With nothing checked, only a toast asks the user to choose goods and no request
                // is sent.
                if (adapter.getCheckedSet().size() > 0) {

                    doDelete();

                } else {

                    ToastUtil.showShort("请选择要删除的商品");
                }
        }
    }

    @Override

    public void onLoadmore(RefreshLayout refreshLayout) {

        // false makes getData show the progress dialog, but the request matches a refresh, so the
        // whole list is fetched again and replaced, not appended.
        getData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //点击进商品详情
        GoodsModel goodsModel = this.adapter.getData().get(position).getGoodsModel();

        // The detail screen also takes a shop, so a ShopModel is built from just the goods' store
        // id and shop name.
        ShopModel shopModel = new ShopModel();
        shopModel.setShopId(goodsModel.getStoreId());
        shopModel.setShopName(goodsModel.getShopName());

        Bundle bundle = new Bundle();
        bundle.putParcelable("shop_model", shopModel);
        bundle.putParcelable("goods_model", goodsModel);

        Util.startActivity(ShopGoodsInfoActivity.class, bundle);
    }

    private void getData(boolean isRefresh) {

        // Hidden at each load; only a code 20019 reply shows it again.
        mEmptyTv.setVisibility(View.GONE);

        if(!isRefresh){
            mBaseActivity.showProgressDialog();
        }
        String uid = SPUtil.getString(getActivity(),"last_login_id",null);
        // The request does not depend on isRefresh, and uid is null when no login id is saved.
        String paramJson = mGson.toJson(new ProductCollectReq(1,uid,null,null));
        String jsontoken= Tools.getToken(paramJson);
        HttpUtil.getInstanceRetrofitStr().getCollectProductRes(jsontoken,paramJson).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // finishRefresh and hideProgressDialog run on every reply, whichever kind of load
                // started it.
                smartRefreshLayout.finishRefresh();
                mBaseActivity.hideProgressDialog();
                String objectStr = response.body();
                // A null body, which Retrofit gives for non-2xx replies, ends the callback with no
                // toast and no list change.
                if (objectStr != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(objectStr);
                        // Because a fresh list is made here, a reply with status false replaces
                        // the shown items with an empty list.
                        goodsCollectionModelList = new ArrayList<>();
                        if (jsonObject.getBoolean("status")) {

                            JSONArray respond = jsonObject.getJSONArray("respond");
                            // Walks the array from its last element, so the reply's order is
                            // reversed; server order A, B, C shows as C, B, A.
                            for(int i = respond.length() - 1; i >= 0; i--){
                                GoodsModel goodsModel = new GoodsModel();
                                GoodsCollectionModel model = new GoodsCollectionModel(goodsModel);
                                JSONObject object = respond.getJSONObject(i);

                                // goodsId comes from product_id and serves the detail screen,
                                // while id is the collection record id that doDelete sends.
                                goodsModel.setGoodsId(object.getInt("product_id"));
                                goodsModel.setId(object.getInt("id"));
                                goodsModel.setGoodsName(object.getString("name"));
                                String imgaeurl = object.getString("main_image");
                                // Only a non-empty path gets the image host prefix; an empty
                                // main_image stays empty.
                                if(imgaeurl != null && imgaeurl.length() > 0){
                                    imgaeurl = "https://images.shop.example/" + imgaeurl;
                                }
                                goodsModel.setImgUrl(imgaeurl);
                                // video_url may be absent and shop_name falls back to an empty
                                // string, but any other missing key throws JSONException and drops
                                // the whole reply.
                                if(object.has("video_url")){
                                    goodsModel.setVideo_url(object.getString("video_url"));
                                }
                                goodsModel.setStoreId(object.getInt("shop_id"));
                                goodsModel.setShopName(object.optString("shop_name"));
                                goodsModel.setSales(object.getInt("sale_nums"));
                                goodsModel.setPrice(object.getDouble("price"));
                                goodsCollectionModelList.add(model);
                            }
                        } else {
                            // Code 20019 gets the fixed empty-list text both as a toast and in the
                            // empty label; any other code shows the server's message.
                            int mCode=jsonObject.getInt("code");
                            String toast = "";
                            if (mCode==20019){
                                toast = "还未收藏商品";
                                mEmptyTv.setVisibility(View.VISIBLE);
                                mEmptyTv.setText("还未收藏商品");
                            } else {
                                toast = jsonObject.getString("message");
                            }
                            ToastUtil.showShort(toast);
                        }

                        // Skipped when parsing throws, so a malformed reply never reaches the
                        // adapter.
                        adapter.replaceData(goodsCollectionModelList);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                smartRefreshLayout.finishRefresh();
                mBaseActivity.hideProgressDialog();
                // A network failure leaves the current list in place.
                ToastUtil.showShort(R.string.error_net);

            }
        });

    }

    private void doDelete(){
        mBaseActivity.showBaseProgressDialog();
        // One id per checked entry, taken from GoodsModel.getId (the collection record id) and
        // turned into a string.
        List<String> ids = new ArrayList<>();
        GoodsModel goodsModel;
        Iterator<GoodsCollectionModel> it = adapter.getCheckedSet().iterator();
        while (it.hasNext()) {
            goodsModel = it.next().getGoodsModel();
            ids.add(goodsModel.getId() + "");
        }

        // The token is derived from this same JSON string, which is sent alongside it.
        String postJson = mGson.toJson(new DelCollectReq("product", ids));

        String jsontoken = Tools.getToken(postJson);
        HttpUtil.getInstanceRetrofitStr().getDelCollectRes(jsontoken, postJson).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mBaseActivity.hideProgressDialog();
                String objectStr = response.body();
                if (objectStr != null) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(objectStr);
                        String toast = "";
                        // Checked entries are removed locally only after the server reports
                        // success; a false status or a null body leaves the list unchanged.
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
                mBaseActivity.hideProgressDialog();
                ToastUtil.showShort(R.string.error_net);

            }
        });
    }
}
