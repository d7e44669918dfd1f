/*
 * Lists home-info items of one type with pull-to-refresh and load-more paging, and opens the
 * detail activity when an item is tapped. onCreate reads the type, titles the toolbar, wires the
 * adapter to the shared homeInfoModelList and triggers the first load. getHomeInfoData sends a
 * Retrofit request whose JSON reply fills homeInfoModelList. It also subscribes to the use case's
 * Flowable, whose results go to the adapter, and both paths advance the shared PAGE counter.
 * onItemClick reads the tapped entry from homeInfoModelList by position.
 */
package com.lorsavik.jzzs.presentation.ui.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorsavik.jzzs.Constant;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.HomeInfoModel;
import com.lorsavik.jzzs.domain.HomeInfoModelUseCase;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.HomeCateReq;
import com.lorsavik.jzzs.presentation.adapter.CommonHomeInfoListAdapter;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.ui.search.CommonSearchActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.presentation.widgets.LmItemDecoration;
import com.lorsavik.jzzs.rx.Rx2Transformer;
import com.lorsavik.jzzs.util.DensityUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonHomeInfoListActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    CommonToolBarWrapper toolBarWrapper;

    /**
     * Next page to request; reset to Constant.PAGE_START on a refresh and incremented after each
     * successful reply from either source.
     */
    int PAGE = Constant.PAGE_START;

    /**
     * Category type from the intent, defaulting to 1. It chooses the title, is sent with the
     * request, and is forwarded to the detail screen.
     */
    int HOME_INFO_TYPE_VALUE;

    @BindView(R.id.common_tool_bar)
    Toolbar commonToolBar;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    CommonHomeInfoListAdapter adapter;
    /**
     * Backing list given to the adapter. The Retrofit callback changes it in place and then
     * notifies the adapter, and onItemClick indexes into it.
     */
    List<HomeInfoModel> homeInfoModelList;

    HomeInfoModelUseCase homeInfoModelUseCase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_home_info_list);
        ButterKnife.bind(this);

        HOME_INFO_TYPE_VALUE = getIntent().getIntExtra("home_info_type", 1);
        //初始化toolbar
        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true, true, true);
        toolBarWrapper.setSearchClickListener(this);
        // A type outside 1 to 4 matches no case, so no title is set here.
        switch (HOME_INFO_TYPE_VALUE){
            case 1:
                toolBarWrapper.setTitle(R.string.industry_information);
                break;
            case 2:
                toolBarWrapper.setTitle(R.string.house_property_information);
                break;
            case 3:
                toolBarWrapper.setTitle(R.string.engineering_construction);
                break;
            case 4:
                toolBarWrapper.setTitle(R.string.decoration);
                break;
        }
        homeInfoModelList = new ArrayList<>();
        adapter = new CommonHomeInfoListAdapter(homeInfoModelList);
        adapter.setOnItemClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Draws 1 dp dividers in gray_split. The header count is read from the adapter on each
        // call, so the decoration follows header rows added later.
        recyclerView.addItemDecoration(new LmItemDecoration() {
            @Override
            protected int getColor() {
                return ContextCompat.getColor(getActivity(), R.color.gray_split);
            }

            @Override
            protected int getWidth() {
                return DensityUtil.dp2px(1f);
            }

            @Override
            protected int getHeaderViewCount() {
                return adapter.getHeaderLayoutCount();
            }
        });

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        // With auto load-more off, reaching the end of the list does not by itself request the
        // next page.
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);

        homeInfoModelUseCase = new HomeInfoModelUseCase();
        // The first load is a refresh, so paging starts at Constant.PAGE_START.
        getHomeInfoData(true);
    }

    /**
     * isRefresh true restarts paging and replaces the rows; false asks for the next page and
     * appends it.
     */
    private void getHomeInfoData(boolean isRefresh){
        if(isRefresh){
            PAGE = Constant.PAGE_START;
        }
        // The type is sent as a string. The token is derived from the exact JSON string that is
        // sent, so both must come from the same serialization.
        HomeCateReq homeCateReq = new HomeCateReq(PAGE, HOME_INFO_TYPE_VALUE + "");
        Gson gson = new Gson();
        String json = gson.toJson(homeCateReq);
        String token = Tools.getToken(json);
        HttpUtil.getInstanceRetrofitStr().getHomeFourCategoryRes(token, json).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Both loading states end first, so a reply with no body or a false status still
                // stops the spinner.
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                String body = response.body();
                // Retrofit gives a null body for an unsuccessful response, and such a reply is
                // skipped entirely.
                if(body != null){
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // Only a true "status" advances PAGE and, on a refresh, clears the old
                        // rows. Otherwise the server's "message" is shown and the list is left as
                        // it was.
                        if(jsonObject.getBoolean("status")){
                            PAGE++;
                            if(isRefresh){
                                homeInfoModelList.clear();
                            }
                            JSONArray respond = jsonObject.getJSONArray("respond");
                            // An empty array still leaves PAGE advanced and, on a refresh, the
                            // list cleared.
                            if(respond != null && respond.length() > 0){
                                for (int i = 0; i < respond.length(); i++) {
                                    HomeInfoModel model = new HomeInfoModel();
                                    // Each item maps id, logo, shop_name and phone. A missing key
                                    // throws JSONException, which is caught below and stops the
                                    // loop at that item.
                                    JSONObject o = respond.getJSONObject(i);
                                    model.setId(o.getInt("id"));
                                    model.setImgUrl(o.getString("logo"));//头像
                                    model.setTitle(o.getString("shop_name"));//标题
                                    model.setPhone(o.getString("phone"));//电话

                                    homeInfoModelList.add(model);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }else{
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

        // Asks for this type with a page size of 10. enqueue is asynchronous, so the PAGE read
        // here is the value before the callback above increments it. A null Flowable shows a toast
        // instead.
        Flowable<List<HomeInfoModel>> flowable = homeInfoModelUseCase.lists(HOME_INFO_TYPE_VALUE, PAGE, 10);
        if(flowable != null){
            flowable.compose(Rx2Transformer.F.io_main()).subscribe(models -> {
                PAGE++;
                if(isRefresh){
                    smartRefreshLayout.finishRefresh();
                    adapter.replaceData(models);
                    // A page shorter than 10 is treated as the last one. For example, 7 items on a
                    // refresh turn load-more off, while exactly 10 turn it back on.
                    if(models.size() < 10){
                        smartRefreshLayout.setEnableLoadmore(false);
                    }else{
                        smartRefreshLayout.setEnableLoadmore(true);
                    }
                }else{
                    smartRefreshLayout.finishLoadmore();
                    adapter.addData(models);
                    // On an appended page, a short result turns load-more off; a full page leaves
                    // the current setting as it is.
                    if(models.size() < 10){
                        smartRefreshLayout.setEnableLoadmore(false);
                    }
                }
            });
        }else{
            ToastUtil.showShort("暂无数据");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The toolbar's search icon opens the common search screen.
            case R.id.common_tool_bar_search://搜索
                Util.startActivity(CommonSearchActivity.class);
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Appends the next page without resetting PAGE.
        getHomeInfoData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets PAGE and replaces the current rows.
        getHomeInfoData(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("home_info_type", HOME_INFO_TYPE_VALUE);
        // Sends the type and the tapped model under the keys CommonHomeInfoDetailActivity reads,
        // so the key names must stay in step with it.
        bundle.putParcelable("home_info_model", homeInfoModelList.get(position));
        Util.startActivity(CommonHomeInfoDetailActivity.class, bundle);
    }
}
