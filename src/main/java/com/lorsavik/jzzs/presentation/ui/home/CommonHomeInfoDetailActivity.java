/*
 * Shows the detail screen for one home-info item. It reads a type number and a parcelable
 * HomeInfoModel from the launching intent and sets up the shared toolbar. It then places one
 * fragment, chosen by that type, into the content container. The list activity supplies both
 * extras under these same keys when an item is tapped.
 */
package com.lorsavik.jzzs.presentation.ui.home;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.HomeInfoModel;
import com.lorsavik.jzzs.presentation.base.BaseFragmentActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;

public class CommonHomeInfoDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

    HomeInfoModel homeInfoModel;
    int HOME_INFO_TYPE_VALUE;
    CommonToolBarWrapper toolBarWrapper;

    @BindView(R.id.common_tool_bar)
    Toolbar commonToolBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_home_info_detail);
        ButterKnife.bind(this);

        // Defaults to 1 when the extra is absent, so a launch without a type shows the
        // industry-information fragment.
        HOME_INFO_TYPE_VALUE = getIntent().getIntExtra("home_info_type", 1);
        // Passed unchanged to the chosen fragment's newInstance; if the extra is missing, that
        // fragment receives null.
        homeInfoModel = getIntent().getParcelableExtra("home_info_model");

        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setTitle(R.string.detail);
        toolBarWrapper.setVisible(true, true, false, false, true);
        toolBarWrapper.setCollectionClickListener(this);

        // Types 1 to 4 each pick one fragment for the same container; any other value matches no
        // case, so the container is left empty.
        switch (HOME_INFO_TYPE_VALUE){
            case 1:
                showFragment(IndustryInformationFragment.newInstance(homeInfoModel), R.id.fl_home_info_detail_content);
                break;
            case 2:
                showFragment(HousePropertyInformationFragment.newInstance(homeInfoModel), R.id.fl_home_info_detail_content);
                break;
            case 3:
                showFragment(EngineeringConstructionFragment.newInstance(homeInfoModel), R.id.fl_home_info_detail_content);
                break;
            case 4:
                showFragment(DecorationFragment.newInstance(homeInfoModel), R.id.fl_home_info_detail_content);
                break;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }
}
