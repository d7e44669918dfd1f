/*
 * Lists one shop's goods categories under a fixed "all goods" header and returns the chosen entry
 * to the activity that started this one. onCreate reads the shop id, builds the adapter over
 * shopGoodsTypeList and only then sends the first request, so every field the callback uses is
 * already set. The callback parses the categories into the adapter and stops the progress dialog
 * and the load-more spinner. Tapping a row or the header puts the chosen ShopGoodsTypeModel in a
 * result intent and closes the screen.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.ShopGoodsTypeModel;
import com.lorsavik.jzzs.domain.ShopGoodsTypeUseCase;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.ShopCateReq;
import com.lorsavik.jzzs.presentation.adapter.ShopGoodsTypeAdapter;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ShopGoodsTypeActivity extends BaseActivity implements OnLoadmoreListener,
    BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
  @BindView(R.id.common_tool_bar)
  Toolbar commonToolBar;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout smartRefreshLayout;

  CommonToolBarWrapper toolBarWrapper;
  ShopGoodsTypeUseCase shopGoodsTypeUseCase;
  /**
   * The list most recently handed to the adapter; onItemClick indexes into it, so it is reassigned
   * together with replaceData.
   */
  List<ShopGoodsTypeModel> shopGoodsTypeList;
  ShopGoodsTypeAdapter adapter;
  View headerView;

  int PAGE = 0;
  private int mShop_id;
  private BaseActivity mBaseActivity;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shop_goods_type);
    ButterKnife.bind(this);
    toolBarWrapper = new CommonToolBarWrapper(this.getActivity(), commonToolBar);
    toolBarWrapper.setVisible(true, true, false);
    toolBarWrapper.setTitle(R.string.goods_type);
    // Falls back to 0 when the starter passes no shop_id, and that 0 is then sent in the request.
    mShop_id = getIntent().getIntExtra("shop_id", 0);
    // This resolves to this activity itself and is used to show and hide the progress dialog.
    mBaseActivity = new WeakReference<>(getActivity()).get();
    // Must run before addHeaderView below, which needs the inflated header.
    initHeaderView();
    shopGoodsTypeList = new ArrayList<>();
    adapter = new ShopGoodsTypeAdapter(shopGoodsTypeList);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);
    adapter.addHeaderView(headerView);
    adapter.setOnItemClickListener(this);

    // Pull-down refresh is off; reaching the bottom triggers onLoadmore automatically, which sends
    // the same request again.
    smartRefreshLayout.setEnableRefresh(false);
    smartRefreshLayout.setEnableAutoLoadmore(true);
    smartRefreshLayout.setOnLoadmoreListener(this);

    shopGoodsTypeUseCase = new ShopGoodsTypeUseCase();
    getShopGoodsType();
  }

  /**
   * Inflates the header only once and reuses it on later calls; a tap on its row goes to onClick.
   */
  private View initHeaderView() {
    if (headerView == null) {
      headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_goods_type_header, null);
      headerView.findViewById(R.id.ll_shop_goods_type_header).setOnClickListener(this);
    }
    return headerView;
  }

  @Override
  public void onLoadmore(RefreshLayout refreshlayout) {
    getShopGoodsType();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    sendShopGoodsTypeAndFinish(shopGoodsTypeList.get(position));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_shop_goods_type_header:
        // Sends id -1 with the all-goods label as the choice, instead of a category that came from
        // the server.
        sendShopGoodsTypeAndFinish(new ShopGoodsTypeModel(-1, getString(R.string.all_goods)));
        break;
    }
  }

  private void sendShopGoodsTypeAndFinish(ShopGoodsTypeModel shopGoodsTypeModel) {
    Intent intent = new Intent();
    intent.putExtra("shop_goods_type_model", shopGoodsTypeModel);
    // The caller receives the choice in its result callback under the key shop_goods_type_model.
    setResult(RESULT_OK, intent);
    finish();
  }

  private void getShopGoodsType() {
    mBaseActivity.showBaseProgressDialog();
    String json = new Gson().toJson(new ShopCateReq(mShop_id));
    // The auth value is computed from the exact JSON string that is sent, so the body must not be
    // rebuilt after this line.
    String auth = Tools.getToken(json);
    HttpUtil.getInstanceRetrofitStr().getShopCateRes(auth, json).
        enqueue(new retrofit2.Callback<String>() {
          @Override
          public void onResponse(Call<String> call, Response<String> response) {
            // The dialog and spinner are stopped first, so they end even if the body is null or
            // parsing throws.
            mBaseActivity.hideProgressDialog();
            smartRefreshLayout.finishLoadmore();
            // Retrofit gives a null body for non-2xx responses; in that case the user sees
            // nothing.
            String body = response.body();
            Log.d("shopcate", "----------------->onResponse: body===" + body);
            if (body != null) {
              try {
                JSONObject jsonObject = new JSONObject(body);
                // getBoolean throws if status is missing, and the catch below handles that.
                boolean success = jsonObject.getBoolean("status");
                if (success) {
                  // A fresh list replaces the old one instead of appending, so two loads of three
                  // categories still show three rows.
                  shopGoodsTypeList = new ArrayList<>();
                  JSONArray jsonArray = jsonObject.getJSONArray("respond");
                  for (int i = 0; i < jsonArray.length(); i++) {
                    ShopGoodsTypeModel shopGoodsTypeModel = new ShopGoodsTypeModel();
                    // Reuses jsonObject for each array element, since the outer object is not
                    // needed once respond has been read.
                    jsonObject = jsonArray.getJSONObject(i);
                    shopGoodsTypeModel.setDesc(jsonObject.getString("name"));
                    shopGoodsTypeModel.setId(jsonObject.getInt("category_id"));
                    shopGoodsTypeList.add(shopGoodsTypeModel);
                  }
                  adapter.replaceData(shopGoodsTypeList);
                } else {
                  ToastUtil.showShort(jsonObject.getString("message"));
                }

              } catch (JSONException e) {
                // A malformed body is only printed, and no message reaches the user.
                e.printStackTrace();
              }
            }
          }

          @Override
          public void onFailure(Call<String> call, Throwable t) {
            mBaseActivity.hideProgressDialog();
            smartRefreshLayout.finishLoadmore();
            // Network or conversion failures show a generic error and leave the list as it was.
            ToastUtil.showShort(R.string.error_net);
          }
        });
  }

}
