/*
 * Shows one property listing. newInstance packs a HomeInfoModel into the fragment arguments, and
 * initViewAndEvent reads it back and fills the views. A scroll listener hides or shows the bottom
 * bar. HousePropertyInformationFragment_ViewBinding fills and clears the view fields and routes
 * clicks on two views to onViewClicked. Every use of those fields therefore assumes the binding
 * constructor has run and unbind has not.
 */
package com.lorsavik.jzzs.presentation.ui.home;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.HomeInfoModel;
import com.lorsavik.jzzs.presentation.base.BaseFragment;
import com.lorsavik.jzzs.util.ImgLoadUtil;

public class HousePropertyInformationFragment extends BaseFragment {

    /**
     * Package-private so the view binding class in the same package can assign and null these
     * fields directly.
     */
    ImageView ivHousePropertyInformation;
    TextView tvHousePropertyInformationTitle;
    TextView tvHousePropertyInformationSellingPrice;
    TextView tvHousePropertyInformationHouseType;
    TextView tvHousePropertyInformationArea;
    TextView tvHousePropertyInformationUnitPrice;
    TextView tvHousePropertyInformationIssue;
    TextView tvHousePropertyInformationFloor;
    TextView tvHousePropertyInformationOrientation;
    TextView tvHousePropertyInformationType;
    TextView tvHousePropertyInformationDecoration;
    TextView tvHousePropertyInformationYear;
    TextView tvHousePropertyInformationPropertyRight;
    TextView tvHousePropertyInformationCoreSellingPoint;
    TextView tvHousePropertyInformationOwnerMentality;
    TextView tvHousePropertyInformationEstateSupportingFacility;
    TextView tvHousePropertyInformationServicesIntroduction;
    TextView tvHousePropertyInformationContact;
    LinearLayout llHousePropertyInformationBottomBar;
    NestedScrollView nsvHousePropertyInformation;
    /**
     * Parcelable model read from the arguments; it is set only in initViewAndEvent.
     */
    HomeInfoModel homeInfoModel;

    /**
     * Stores the model under "home_info_model", the same key initViewAndEvent reads, so both
     * strings must change together.
     */
    public static HousePropertyInformationFragment newInstance(HomeInfoModel homeInfoModel) {
        Bundle args = new Bundle();
        args.putParcelable("home_info_model", homeInfoModel);
        HousePropertyInformationFragment fragment = new HousePropertyInformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house_property_information;
    }

    @Override
    protected void initViewAndEvent(View view) {
        // For an instance not made through newInstance, getArguments() is null and this line
        // throws. If the key is missing, getParcelable returns null and the next line throws
        // instead.
        homeInfoModel = getArguments().getParcelable("home_info_model");
        ImgLoadUtil.loadBitmap(homeInfoModel.getImgUrl(), ivHousePropertyInformation);
        // Only the image and title come from the model; the fields below are set to fixed literal
        // text.
        tvHousePropertyInformationTitle.setText(homeInfoModel.getTitle());
        tvHousePropertyInformationSellingPrice.setText("66.7万");
        tvHousePropertyInformationHouseType.setText("3室2厅1位");
        tvHousePropertyInformationArea.setText("100.11平方");
        tvHousePropertyInformationUnitPrice.setText("6666/平方");
        tvHousePropertyInformationIssue.setText("2017-11-11");
        tvHousePropertyInformationFloor.setText("高层（共100层）");
        tvHousePropertyInformationOrientation.setText("坐北朝南");
        tvHousePropertyInformationType.setText("普通住宅");
        tvHousePropertyInformationDecoration.setText("没装修");
        tvHousePropertyInformationYear.setText("2033年");
        tvHousePropertyInformationPropertyRight.setText("一辈子");
        tvHousePropertyInformationCoreSellingPoint.setText("核心卖点。。。");
        tvHousePropertyInformationOwnerMentality.setText("业主心态。。。");
        tvHousePropertyInformationEstateSupportingFacility.setText("小区配套。。。");
        tvHousePropertyInformationServicesIntroduction.setText("服务介绍。。。");
        tvHousePropertyInformationContact.setText("姓名xxxx\n8888-8888-8888");
    }

    @Override
    protected void onFirstUserVisible() {
        // NestedScrollView keeps a single scroll listener, so this replaces any listener set
        // earlier on the view.
        nsvHousePropertyInformation.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A positive diff means the content moved up. For example, oldScrollY 120 and
                // scrollY 150 give 30, which hides the bar. Going from 150 back to 120 gives -30,
                // which shows it again. A zero diff, as in a purely horizontal change, leaves the
                // bar as it is.
                int diff = scrollY - oldScrollY;
                if (diff > 0) {
                    // The bar only toggles between VISIBLE and GONE; if it were INVISIBLE, neither
                    // branch would change it. The checks also skip setVisibility when the state
                    // already matches.
                    if (llHousePropertyInformationBottomBar.getVisibility() == View.VISIBLE) {
                        llHousePropertyInformationBottomBar.setVisibility(View.GONE);
                    }
                } else if (diff < 0) {
                    if (llHousePropertyInformationBottomBar.getVisibility() == View.GONE) {
                        llHousePropertyInformationBottomBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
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

    /**
     * The binding's debounced listeners call this for the online-consulting and phone views, and
     * it dispatches on the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_house_property_information_online_consulting:
                break;
            case R.id.tv_house_property_information_phone:
                break;
        }
    }
}
