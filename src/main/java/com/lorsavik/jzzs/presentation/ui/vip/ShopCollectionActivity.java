/*
 * Shows the logged-in user's collected shops in a list. The user can tick entries and delete them,
 * and tapping a row opens that shop's detail page. onCreate wires the toolbar delete button, the
 * RecyclerView with its adapter, and the pull-to-refresh layout, then calls getData once. getData
 * sends a request built from the stored login id; on reply it rebuilds the model list and hands it
 * to the adapter, or shows an empty notice or a toast. doDelete sends the ids of the adapter's
 * checked entries and, on success, removes them from the adapter locally without refetching. Both
 * network paths show and hide the progress dialog through mBaseActivity.
 */
package com.lorsavik.jzzs.presentation.ui.vip;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.ShopCollectionModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.CollectShopReq;
import com.lorsavik.jzzs.net.reqBeans.DelCollectReq;
import com.lorsavik.jzzs.presentation.adapter.ShopCollectionAdapter;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.ui.shop.ShopInfoActivity;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ShopCollectionActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadmoreListener,
        BaseQuickAdapter.OnItemClickListener {
    Toolbar commonToolBar;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    TextView mEmptyTv;
    CommonToolBarWrapper toolBarWrapper;
    /**
     * Refers to this same activity; its progress dialog methods are called from the network
     * callbacks.
     */
    private BaseActivity mBaseActivity;
    /**
     * Replaced by a new list on every successful reply; the adapter is updated through
     * replaceData, not by editing this list in place.
     */
    List<ShopCollectionModel> shopCollectionModelList;
    ShopCollectionAdapter adapter;
    private Gson mGson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_collection);
        ButterKnife.bind(this);
        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setTitle(R.string.shop_collection);
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.showDelete();
        toolBarWrapper.setDeleteListener(this);
        // The empty notice starts hidden and is hidden again at the start of every getData; only
        // the two status codes checked in getData show it.
        mEmptyTv.setVisibility(View.GONE);
        // The WeakReference is dereferenced at once, so the field ends up holding a normal
        // reference to this activity.
        mBaseActivity = new WeakReference<>(getActivity()).get();

        shopCollectionModelList = new ArrayList<>();
        adapter = new ShopCollectionAdapter(shopCollectionModelList);
        adapter.setOnItemClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Draws 1dp gray_split dividers. The header count is read from the adapter on each query,
        // so it always reflects the adapter's current headers.
        recyclerView.addItemDecoration(new LmItemDecoration() {
            @Override
            protected int getColor() {
                return ContextCompat.getColor(getActivity(), R.color.gray_split);
            }

            @Override
            protected int getWidth() {
                return DensityUtil.dp2px(1);
            }

            @Override
            protected int getHeaderViewCount() {
                return adapter.getHeaderLayoutCount();
            }
        });
        // Only pull-to-refresh is active; load-more and auto-load-more are switched off, so the
        // layout does not trigger onLoadmore while these flags stay false.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);
        // The first load passes false so the blocking progress dialog shows, since no refresh
        // header is on screen yet.
        getData(false);
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar delete button is handled; clicks with any other view id fall through
        // with no effect.
        switch (v.getId()) {
            case R.id.common_tool_bar_delete:
                // An empty selection never reaches the server; it only toasts a prompt to pick
                // shops to delete.
                if (adapter.getCheckedSet().size() > 0) {
                    doDelete();
                } else {
                    ToastUtil.showShort("请选择要删除的店铺");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        getData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getData(true);
    }

    // 进入商店详情页
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's own data, so it matches the tapped row; the ShopModel
        // is passed as a Parcelable under the key shop_model.
        ShopModel shopModel = this.adapter.getData().get(position).getShopModel();
        Bundle bundle = new Bundle();
        bundle.putParcelable("shop_model", shopModel);
        Util.startActivity(ShopInfoActivity.class, bundle);
    }

    /**
     * isRefresh only decides whether the progress dialog is shown; the request body is identical
     * in both cases.
     */
    private void getData(boolean isRefresh) {
        mEmptyTv.setVisibility(View.GONE);
        if (!isRefresh) {
            mBaseActivity.showProgressDialog();
        }
        // This is the customer id saved at login; if nothing is stored, it is null and that null
        // goes into the request.
        String mCustId = SPUtil.getString(getActivity(), "last_login_id", null);
        String jsonStr = mGson.toJson(new CollectShopReq(1, mCustId, null));
        // The token and the request body are both built from the same jsonStr.
        String token = Tools.getToken(jsonStr);
        HttpUtil.getInstanceRetrofitStr().getCollectShopRes(token, jsonStr)
                .enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        smartRefreshLayout.finishRefresh();
                        mBaseActivity.hideProgressDialog();
                        String resultStr = response.body();
                        // A null body, which Retrofit returns for non-success HTTP codes, skips
                        // all parsing and leaves the list and the empty notice unchanged.
                        if (resultStr != null) {
                            try {
                                JSONObject result = new JSONObject(resultStr);
                                // A fresh list per reply means entries from an earlier load are
                                // never duplicated. If a JSONException interrupts parsing,
                                // replaceData is skipped and the old rows stay.
                                shopCollectionModelList = new ArrayList<>();
                                if (result.getBoolean("status")) {
                                    JSONArray jsonArray = result.getJSONArray("respond");
                                    // Walks the array from its end, so the list is in reverse
                                    // server order: a reply of [A, B, C] shows as C, B, A.
                                    for (int i = jsonArray.length() - 1; i >= 0; i--) {
                                        ShopModel shopModel = new ShopModel();
                                        // The collection model wraps this same ShopModel instance,
                                        // so the setter calls below fill it after it has been
                                        // wrapped.
                                        ShopCollectionModel shopCollectionModel = new ShopCollectionModel(shopModel);
                                        JSONObject temp = jsonArray.getJSONObject(i);
                                        // id is the record's own id, separate from shop_id;
                                        // doDelete sends this id, not shop_id.
                                        shopModel.setId(temp.getInt("id"));
                                        shopModel.setShopId(temp.getInt("shop_id"));
                                        shopModel.setShopName(temp.getString("shop_name"));
                                        String url = temp.getString("logo");
                                        // An empty logo falls back to a fixed placeholder image.
                                        // Otherwise the relative path is appended to a fixed
                                        // storage host, so a logo of a.png becomes that host
                                        // followed by a.png.
                                        shopModel.setImgUrl(url == null || url.length() <= 0 ? "http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg" :
                                                "https://oss.example/"
                                                        + url);
                                        shopModel.setShopPhone(temp.getString("phone"));
                                        // The key is spelled addres here; it must match the reply
                                        // exactly, or getString throws and the whole reply is
                                        // dropped.
                                        shopModel.setShopLocation(temp.getString("addres"));
                                        shopModel.setShopContact(temp.getString("leader_name"));

                                        shopCollectionModelList.add(shopCollectionModel);
                                    }

                                } else {
                                    String error = "还未收藏店铺";
                                    // Two specific codes show the empty notice with the same text.
                                    // Every false status still toasts: these two codes toast the
                                    // preset text, and any other code toasts the server's message.
                                    if (result.getInt("code") == 20019) {
                                        mEmptyTv.setVisibility(View.VISIBLE);
                                        mEmptyTv.setText("还未收藏店铺");
                                    } else if (result.getInt("code") == 20036) {
                                        mEmptyTv.setVisibility(View.VISIBLE);
                                        mEmptyTv.setText("还未收藏店铺");
                                    } else {
                                        error = result.getString("message");
                                    }
                                    ToastUtil.showShort(error);
                                }
                                // Runs for both status outcomes; on a false status the list is
                                // empty, so the adapter is cleared.
                                adapter.replaceData(shopCollectionModelList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // On a transport failure the adapter keeps its previous rows.
                        smartRefreshLayout.finishRefresh();
                        mBaseActivity.hideProgressDialog();
                        ToastUtil.showShort(R.string.error_net);
                    }
                });
    }

    /**
     * Sends the ids of all checked entries in one request tagged shop; the list is changed only
     * after the server confirms.
     */
    private void doDelete() {
        mBaseActivity.showBaseProgressDialog();
        List<String> sourceIds = new ArrayList<>();
        for (ShopCollectionModel shopCollectionModel : adapter.getCheckedSet()) {
            // Ids are sent as strings, so an entry with id 42 goes out as "42".
            sourceIds.add(shopCollectionModel.getShopModel().getId() + "");
        }
        String jsonStr = mGson.toJson(new DelCollectReq("shop", sourceIds));
        String token = Tools.getToken(jsonStr);
        HttpUtil.getInstanceRetrofitStr().getDelCollectRes(token, jsonStr)
                .enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        mBaseActivity.hideProgressDialog();
                        String resultStr = response.body();
                        if (resultStr != null) {
                            try {
                                JSONObject result = new JSONObject(resultStr);
                                String error;
                                if (result.getBoolean("status")) {
                                    // Drops the checked rows from the adapter locally instead of
                                    // calling getData, so no second request is made.
                                    adapter.removeAllChecked();
                                    error = "已删除";
                                } else {
                                    // On a false status nothing is removed and the server's
                                    // message is toasted; removeAllChecked is not called.
                                    error = result.getString("message");
                                }
                                ToastUtil.showShort(error);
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
