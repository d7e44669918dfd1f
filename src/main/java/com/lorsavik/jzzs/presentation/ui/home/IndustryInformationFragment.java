/*
 * Shows one industry news item. newInstance stores a HomeInfoModel in the arguments under
 * "home_info_model". initViewAndEvent reads it back and fills the image, title, time and content
 * views set by IndustryInformationFragment_ViewBinding.
 */
package com.lorsavik.jzzs.presentation.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.HomeInfoModel;
import com.lorsavik.jzzs.presentation.base.BaseFragment;
import com.lorsavik.jzzs.util.ImgLoadUtil;

public class IndustryInformationFragment extends BaseFragment {

    ImageView ivIndustryInformation;
    TextView tvIndustryInformationTitle;
    TextView tvIndustryInformationTime;
    TextView tvIndustryInformationContent;
    HomeInfoModel homeInfoModel;

    /**
     * This key must match the one read in initViewAndEvent.
     */
    public static IndustryInformationFragment newInstance(HomeInfoModel homeInfoModel) {

        Bundle args = new Bundle();
        args.putParcelable("home_info_model", homeInfoModel);
        IndustryInformationFragment fragment = new IndustryInformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_industry_information;
    }

    @Override
    protected void initViewAndEvent(View view) {
        // Throws if the fragment was not created through newInstance, since getArguments() is then
        // null. Each view below takes its value straight from the model, with getDesc feeding the
        // content view.
        homeInfoModel = getArguments().getParcelable("home_info_model");
        ImgLoadUtil.loadBitmap(homeInfoModel.getImgUrl(), ivIndustryInformation);
        tvIndustryInformationTitle.setText(homeInfoModel.getTitle());
        tvIndustryInformationTime.setText(homeInfoModel.getTime());
        tvIndustryInformationContent.setText(homeInfoModel.getDesc());
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onFirstUserInvisible() {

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
}
