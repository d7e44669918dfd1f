/*
 * Shows a paged list of categories in a RecyclerView inside a pull-to-refresh layout, and opens a
 * detail screen for a tapped category. initViewAndEvent wires the toolbar, adapter, divider and
 * refresh listener, but the first fetch waits for onFirstUserVisible. The first show, refresh and
 * load-more all set or step mPage and then call getClassificationData. That method posts the page
 * number and turns the JSON reply into ClassificationModel items. mPage and mIsMore are shared
 * across these paths and decide whether a reply replaces the list or is appended to it.
 */
package com.lorsavik.jzzs.presentation.ui.classification;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorsavik.jzzs.Constant;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.ClassificationModel;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.HomePageDataReq;
import com.lorsavik.jzzs.presentation.adapter.ClassificationAdapter;
import com.lorsavik.jzzs.presentation.base.BaseFragment;
import com.lorsavik.jzzs.presentation.ui.search.CommonSearchActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.presentation.widgets.LmItemDecoration;
import com.lorsavik.jzzs.util.DensityUtil;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassificationFragment extends BaseFragment implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, OnRefreshLoadmoreListener {
    Unbinder unbinder;
    CommonToolBarWrapper toolBarWrapper;
    /**
     * onItemClick reads the tapped model from this list by adapter position.
     */
    List<ClassificationModel> classificationModelList;
    LinearLayoutManager layoutManager;
    ClassificationAdapter classificationAdapter;
    /**
     * Page sent with the next request: reset to PAGE_START on first show and on refresh, raised by
     * one on load-more, and lowered by one when a load-more request fails.
     */
    private int mPage = Constant.PAGE_START;
    @BindView(R.id.common_tool_bar)
    Toolbar commonToolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Whether a later page may still hold items. It is set from the size of the first page and
     * cleared once a later page brings fewer than 10; later pages are appended only while it is
     * true.
     */
    private boolean mIsMore = false;

    /**
     * The arguments bundle stays empty because the fragment takes no parameters.
     */
    public static ClassificationFragment newInstance() {
        Bundle args = new Bundle();
        ClassificationFragment fragment = new ClassificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classification;
    }

    @Override
    protected void initViewAndEvent(View rootView) {

        // The toolbar gets the category title, and its search button is routed to onClick below.
        toolBarWrapper = new CommonToolBarWrapper((AppCompatActivity) getActivity(), commonToolBar);
        toolBarWrapper.setTitle(R.string.classification);
        toolBarWrapper.setVisible(false, true, false);
        toolBarWrapper.setSearchClickListener(this);

        // This view is looked up by hand rather than through a bound field.
        smartRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        layoutManager = new LinearLayoutManager(getActivity());
        // The adapter is built on this list, so the list must exist before the adapter is created.
        classificationModelList = new ArrayList<>();
        classificationAdapter = new ClassificationAdapter(classificationModelList);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(classificationAdapter);
        // Draws a 1dp divider in the gray_split colour and reports no header views. getColor calls
        // getActivity, so the fragment must be attached whenever the divider is drawn.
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
                return 0;
            }


        });
        classificationAdapter.setOnItemClickListener(this);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        // Auto load-more is off, so the next page is fetched only when the user pulls up, through
        // onLoadmore.
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void onFirstUserInvisible() {

    }

    /**
     * The first request is sent here rather than in initViewAndEvent, so nothing is fetched until
     * BaseFragment reports that the fragment is first visible.
     */
    @Override
    protected void onFirstUserVisible() {
        mPage = Constant.PAGE_START;
        getClassificationData();
    }

    @Override
    protected void onUserVisible() {


    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void destoryViewAndThing() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced before the request is sent; only onFailure steps it back.
        mPage += 1;
        getClassificationData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPage = Constant.PAGE_START;
        getClassificationData();
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar search button is handled; any other id falls through with no effect.
        switch (v.getId()) {
            case R.id.common_tool_bar_search:
                Util.startActivity(CommonSearchActivity.class);
                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The model is passed as a Parcelable under "classification_model", the key that
        // ClassificationInfoActivity reads in onCreate.
        Bundle bundle = new Bundle();
        bundle.putParcelable("classification_model", classificationModelList.get(position));
        Util.startActivity(ClassificationInfoActivity.class, bundle);
    }

    /**
     * Serializes a HomePageDataReq for mPage with Gson and derives the token from that same JSON
     * through Tools.getToken, then sends both. The call runs asynchronously, and its result
     * arrives in the callback below.
     */
    private void getClassificationData() {
        HomePageDataReq homePageDataReq = new HomePageDataReq(mPage);
        Gson gson = new Gson();
        String reqStr = gson.toJson(homePageDataReq);
        String token = Tools.getToken(reqStr);
        HttpUtil.getInstanceRetrofitStr().getCategoryRes(token, reqStr).enqueue(new Callback<String>() {


            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Both indicators are finished because the callback does not know whether a
                // refresh or a load-more started the request.
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();

                // Retrofit gives a null body for an unsuccessful HTTP status, so such a reply ends
                // here with only the indicators cleared.
                String content = response.body();
                Log.d("flag", "----------------->onResponse: classfication===" + content);

                if (content != null) {
                    try {
                        // The reply must carry a boolean "status", then either a "respond" array
                        // or a "message" and "code". Any missing key throws a JSONException, which
                        // is caught below.
                        JSONObject jsonObject = new JSONObject(content);
                        boolean status = jsonObject.getBoolean("status");

                        if (status) {
                            JSONArray data = jsonObject.getJSONArray("respond");
                            List<ClassificationModel> models = new ArrayList<>();

                            if (data != null && data.length() > 0) {
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject obj = data.getJSONObject(i);
                                    ClassificationModel model = new ClassificationModel();
                                    model.setImgUrl("http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg");
                                    model.setClassificationName(obj.getString("name"));
                                    model.setClassificationId(obj.getInt("code"));

                                    // Only a non-empty value other than the literal text "null"
                                    // gets the image host prefix; an empty or "null" value is
                                    // stored as it was received.
                                    String imgUrl = obj.getString("clommn_img");
                                    if (imgUrl != null && imgUrl.length() > 0 && !imgUrl.equals("null")) {
                                        imgUrl = "https://images.example/" + imgUrl;
                                    }
                                    model.setImgUrl(imgUrl);
                                    models.add(model);
                                }
                            }
                            // Worked example: a first page of 12 items replaces the list and sets
                            // mIsMore to true. A second page of 4 is appended and clears the flag,
                            // so the items of any later page are dropped.
                            if (mPage == Constant.PAGE_START) {
                                classificationAdapter.replaceData(models);
                                if (models.size() < 10) {
                                    mIsMore = false;
                                } else {
                                    mIsMore = true;
                                }
                            } else {
                                if (mIsMore) {
                                    classificationAdapter.addData(models);
                                    if (models.size() < 10) {
                                        mIsMore = false;
                                    }
                                }
                            }
                        } else {
                            // The server message is shown as a toast. For code 20019 it is
                            // replaced by one fixed text on the first page and by another on later
                            // pages.
                            String msg = jsonObject.getString("message");
                            int erroCode = jsonObject.getInt("code");
                            // 20019: no data
                            if (erroCode == 20019) {
                                msg = "暂无数据";
                                if (mPage != Constant.PAGE_START) {
                                    msg = "已经到底部";
                                }
                            }
                            ToastUtil.showShort(msg);
                        }

                    } catch (JSONException e) {
                        // A parse error is only logged: the indicators are already finished and
                        // the list stays as it was.
                        e.printStackTrace();


                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // A failed load-more steps mPage back, so the next pull asks for the same page.
                if (mPage > Constant.PAGE_START) mPage -= 1;
                ToastUtil.showShort(R.string.error_net);
            }
        });

    }


}
