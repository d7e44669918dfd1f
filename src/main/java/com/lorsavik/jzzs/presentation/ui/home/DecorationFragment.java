/*
 * Shows one shop's header from the HomeInfoModel passed in its arguments, with a list of
 * DecorationModel items below it. newInstance stores the model under "home_info_model".
 * initViewAndEvent reads it back, fills the header and attaches an empty adapter. The list data is
 * fetched only when the fragment first becomes visible to the user.
 */
package com.lorsavik.jzzs.presentation.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.DecorationModel;
import com.lorsavik.jzzs.data.model.HomeInfoModel;
import com.lorsavik.jzzs.domain.DecorationModelUseCase;
import com.lorsavik.jzzs.presentation.adapter.DecorationAdapter;
import com.lorsavik.jzzs.presentation.base.BaseFragment;
import com.lorsavik.jzzs.rx.Rx2Transformer;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DecorationFragment extends BaseFragment {

    HomeInfoModel homeInfoModel;
    @BindView(R.id.iv_item_shop_info_icon)
    ImageView ivItemShopInfoIcon;
    @BindView(R.id.tv_item_shop_info_name)
    TextView tvItemShopInfoName;
    @BindView(R.id.iv_item_shop_info_vip)
    ImageView ivItemShopInfoVip;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    DecorationAdapter adapter;
    List<DecorationModel> decorationModelList;
    DecorationModelUseCase decorationModelUseCase;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_decoration;
    }

    public static DecorationFragment newInstance(HomeInfoModel info) {
        Bundle bundle = new Bundle();
        // The key must match the one initViewAndEvent reads back.
        bundle.putParcelable("home_info_model", info);
        DecorationFragment fragment = new DecorationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewAndEvent(View rootView) {
        // If newInstance was given null, the getTitle call below throws.
        homeInfoModel = getArguments().getParcelable("home_info_model");
        tvItemShopInfoName.setText(homeInfoModel.getTitle());
        ImgLoadUtil.loadBitmap(homeInfoModel.getImgUrl(), ivItemShopInfoIcon);
        // The badge is the same drawable for every model.
        ivItemShopInfoVip.setImageResource(R.drawable.vip_2);

        decorationModelList = new ArrayList<>();
        adapter = new DecorationAdapter(decorationModelList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Refresh and load-more are both disabled, so the list shows only the one result set
        // loaded on first visibility.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void onFirstUserVisible() {
        // The use case is created and queried only on first visibility. The later visibility
        // callbacks do nothing, so the list is not reloaded, and replaceData swaps the adapter's
        // contents for the results.
        decorationModelUseCase = new DecorationModelUseCase();
        decorationModelUseCase.lists(1).compose(Rx2Transformer.F.io_main()).subscribe(models -> adapter.replaceData(models));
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
}
