/*
 * Shows a shop's detail page from the HomeInfoModel in its arguments: name, logo, a fixed badge, a
 * large image, and literal company-type, profile and contact text. Everything is set once in
 * initViewAndEvent. The visibility callbacks are empty, so nothing is loaded or refreshed later.
 */
package com.lorsavik.jzzs.presentation.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.HomeInfoModel;
import com.lorsavik.jzzs.presentation.base.BaseFragment;
import com.lorsavik.jzzs.util.ImgLoadUtil;

public class EngineeringConstructionFragment extends BaseFragment {


    HomeInfoModel homeInfoModel;
    @BindView(R.id.iv_item_shop_info_icon)
    ImageView ivItemShopInfoIcon;
    @BindView(R.id.tv_item_shop_info_name)
    TextView tvItemShopInfoName;
    @BindView(R.id.iv_item_shop_info_vip)
    ImageView ivItemShopInfoVip;
    @BindView(R.id.iv_engineering_construction)
    ImageView ivEngineeringConstruction;
    @BindView(R.id.tv_engineering_construction_company_type)
    TextView tvEngineeringConstructionCompanyType;
    @BindView(R.id.tv_engineering_construction_company_profile)
    TextView tvEngineeringConstructionCompanyProfile;
    @BindView(R.id.tv_engineering_construction_contact_way)
    TextView tvEngineeringConstructionContactWay;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_engineering_construction;
    }

    public static EngineeringConstructionFragment newInstance(HomeInfoModel info) {
        Bundle bundle = new Bundle();
        // Stored under the key initViewAndEvent reads back.
        bundle.putParcelable("home_info_model", info);
        EngineeringConstructionFragment fragment = new EngineeringConstructionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewAndEvent(View rootView) {
        // If newInstance was given null, getImgUrl on the next line throws.
        homeInfoModel = getArguments().getParcelable("home_info_model");
        ImgLoadUtil.loadBitmap(homeInfoModel.getImgUrl(), ivItemShopInfoIcon);
        ivItemShopInfoVip.setImageResource(R.drawable.vip_2);
        // The same logo URL feeds both the small icon and this larger image.
        ImgLoadUtil.loadBitmap(homeInfoModel.getImgUrl(), ivEngineeringConstruction);
        tvItemShopInfoName.setText(homeInfoModel.getTitle());
        tvEngineeringConstructionCompanyType.setText("公司类型。。。");
        tvEngineeringConstructionCompanyProfile.setText("公司简介。。。");
        // The four literals fill the resource's format specifiers in order. If the resource had
        // more than four, String.format would throw, and any extra arguments are ignored.
        String contactWay = String.format(getString(R.string.name58_63_phone58_63_contact58_63_address58_63), "公司名字", "手机号码", "联系人姓名", "公司地址");
        tvEngineeringConstructionContactWay.setText(contactWay);
    }

    @Override
    protected void onFirstUserVisible() {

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
