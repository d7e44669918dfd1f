/*
 * Shows the reviews of one product in a RecyclerView whose header holds the review total. onCreate
 * reads product_id from the intent, sets up the adapter, header and pull-to-refresh, and then
 * loads the list with a progress dialog. Each load sends the product id as JSON together with a
 * token computed from that JSON. It parses the string response by hand into DiscussModel objects
 * and replaces the adapter's data. A pull refresh also asks DiscussModelUseCase for a count, so
 * two callbacks may each write the header total, and whichever arrives last is what shows.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.DiscussModel;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.UserModel;
import com.lorsavik.jzzs.domain.DiscussModelUseCase;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.EvaluateListReq;
import com.lorsavik.jzzs.presentation.adapter.DiscussAdapter;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.rx.Rx2Transformer;
import com.lorsavik.jzzs.util.TimeUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description: 商品评论界面
 */

public class DiscussActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    Toolbar commonToolBar;
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;

    CommonToolBarWrapper toolBarWrapper;

    /**
     * Inflated once by initHeaderView and reused; tvItemDiscussTotal points into it.
     */
    View headerView;
    TextView tvItemDiscussTotal;

    GoodsModel goodsModel;
    DiscussModelUseCase discussModelUseCase;
    private String mProduct_id;
    private BaseActivity mBaseActivity;

    /**
     * Replaced with a new list on each successful load, and handed to the adapter through
     * replaceData.
     */
    List<DiscussModel> discussModelList;

    DiscussAdapter adapter;

    /**
     * Set back to 0 whenever a refresh starts.
     */
    int PAGE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss);
        ButterKnife.bind(this);

        mProduct_id = getIntent().getStringExtra("product_id");

        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setTitle(R.string.goods_discuss);

        mBaseActivity = new WeakReference<>(getActivity()).get();

        initHeaderView();

        discussModelList = new ArrayList<>();

        adapter = new DiscussAdapter(discussModelList);
        // initHeaderView returns the cached header, so this adds the same view built by the call
        // above.
        adapter.addHeaderView(initHeaderView());

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        //可下拉刷新，不可加载更多
        smartRefreshLayout.setEnableRefresh(true);
        // Loading more is switched off here, so the list is filled only by the load in onCreate
        // and by pull refresh.
        smartRefreshLayout.setEnableLoadmore(false);
        //不是自动加载更多
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);

        discussModelUseCase = new DiscussModelUseCase();

        // The first load passes false, so the progress dialog is shown.
        getDicussData(false);

    }

    /**
     * The count is delivered on the main thread through the io_main transformer and written into
     * the header as HTML-rendered text from the total string resource.
     */
    private void getDicussCountData() {
        discussModelUseCase.counts(1)
                .compose(Rx2Transformer.F.io_main())
                .subscribe(integer -> {
                    String tv = String.format(getString(R.string.total_63_discuss), integer + "");
                    tvItemDiscussTotal.setText(Html.fromHtml(tv));
                });
    }

    /**
     * Inflates the header without a parent on the first call and caches it; later calls return the
     * same view.
     */
    private View initHeaderView() {
        if (headerView == null) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_discuss_header, null);
            tvItemDiscussTotal = headerView.findViewById(R.id.tv_item_discuss_total);
        }
        return headerView;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        getDicussData(false);
    }

    /**
     * A refresh runs the count request and the list request side by side, and both set the header
     * total.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getDicussCountData();
        getDicussData(true);
    }


    /**
     * true means the pull-refresh indicator is already showing, so no dialog is opened and PAGE is
     * reset; false opens the progress dialog.
     */
    private void getDicussData(boolean refresh) {
        //若是刷新的话，就不要加载条了
        if (refresh) {
            PAGE = 0;
        } else {
            mBaseActivity.showBaseProgressDialog();
        }
        // The request body is the product id wrapped in EvaluateListReq and serialized with Gson;
        // the token is computed from that same JSON string.
        EvaluateListReq evaluateListReq = new EvaluateListReq(mProduct_id);
        Gson gson = new Gson();
        String json = gson.toJson(evaluateListReq);
        String token = Tools.getToken(json);
        HttpUtil.getInstanceRetrofitStr().getEvaluateListRes(token, json).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The dialog and the refresh indicator are both closed on every response,
                // whichever path started the load.
                mBaseActivity.hideProgressDialog();
                smartRefreshLayout.finishRefresh();
                String responseString = response.body();
                // A null body, for example on a non-2xx response, only ends the dialog and the refresh.
                if (null != responseString) {
                    try {
                        JSONObject jsonObjectRoot = new JSONObject(responseString);
                        // A missing key here or in the parsing below throws JSONException, which
                        // is printed and leaves the adapter's data unchanged.
                        Boolean status = jsonObjectRoot.getBoolean("status");
                        if (status) {
                            JSONObject jsonObjectResult;
                            discussModelList = new ArrayList<>();
                            JSONArray respond = jsonObjectRoot.getJSONArray("respond");
                            for (int i = 0; i < respond.length(); i++) {
                                DiscussModel discussModel = new DiscussModel();
                                jsonObjectResult = respond.getJSONObject(i);
                                //判断imgUrl是否为空
                                UserModel userModel = new UserModel();
                                // A non-empty avatar path gets the storage base address prefixed;
                                // an empty one is passed on as it is.
                                String head_img = jsonObjectResult.getString("head_img");
                                if (head_img != null && head_img.length() > 0) {
                                    head_img = "https://oss-bucket.example/" + head_img;
                                }
                                userModel.setUserIcon(head_img);
                                userModel.setUserName(jsonObjectResult.getString("username"));
                                discussModel.setUserModel(userModel);
                                discussModel.setDesc(jsonObjectResult.getString("content"));
                                // create_time is in seconds, and multiplying by 1000 gives
                                // milliseconds for millis2String; for example, 1500000000 becomes
                                // 1500000000000.
                                discussModel.setTime(TimeUtil.millis2String(jsonObjectResult.getLong("create_time") * 1000));


                                // Each file entry's file_url gets the same base-address prefix; a
                                // review with an empty files array gets an empty image list.
                                JSONArray files = jsonObjectResult.getJSONArray("files");
                                List<String> filesList = new ArrayList<>();
                                for (int j = 0; j < files.length(); j++) {
                                    String file_url = "https://oss-bucket.example/" + files.getJSONObject(j).getString("file_url");
                                    filesList.add(file_url);
                                }
                                discussModel.setImgList(filesList);
                                discussModelList.add(discussModel);
                            }
                            // The total shown is the number of reviews in this response.
                            String tv1 = String.format(getString(R.string.total_63_discuss), discussModelList.size() + "");
                            tvItemDiscussTotal.setText(Html.fromHtml(tv1));
                            adapter.replaceData(discussModelList);
                        } else {
                            int code = jsonObjectRoot.getInt("code");
                            // For code 20019 a toast is shown and the header count is taken from
                            // discussModelList, which still holds the previous successful result,
                            // or 0 on a first load.
                            if (code == 20019) {
                                ToastUtil.showShort("暂无评价");
                                String tv = String.format(getString(R.string.total_63_discuss), discussModelList.size() + "");
                                tvItemDiscussTotal.setText(Html.fromHtml(tv));
                            } else {
                                // Any other failure code shows the server's message text as a
                                // toast.
                                String message = jsonObjectRoot.getString("message");
                                ToastUtil.showShort(message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A network failure closes the dialog and the refresh indicator just as a response
            // does, and then shows the network error toast.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mBaseActivity.hideProgressDialog();
                smartRefreshLayout.finishRefresh();
                ToastUtil.showShort(R.string.error_net);
            }
        });
    }

}
