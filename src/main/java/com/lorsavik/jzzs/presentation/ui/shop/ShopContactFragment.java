/*
 * Contact tab of a shop's details. It reads the ShopModel passed in its arguments when its view is
 * set up. It reacts to two clicks that ShopContactFragment_ViewBinding wires to onViewClicked: one
 * opens OnlineConsultingActivity for that shop and the other dials the stored customer-service
 * number. The lazy-visibility hooks are left empty.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.presentation.base.BaseLazyFragment;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.Util;

/**
 * @description 商家信息->联系商家fragment
 */
public class ShopContactFragment extends BaseLazyFragment {
    private ShopModel shopModel;

    public ShopContactFragment() {
    }

    /**
     * Use this factory rather than the bare constructor, since initViewAndEvent reads shop_model
     * from the arguments, and those would otherwise be null.
     */
    public static ShopContactFragment newInstance(ShopModel shopModel) {
        Bundle args = new Bundle();
        args.putParcelable("shop_model", shopModel);
        ShopContactFragment fragment = new ShopContactFragment();
        fragment.setArguments(args);
        return fragment;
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
    protected void onFirstUserVisible() {
    }

    @Override
    protected void destoryViewAndThing() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_contact;
    }

    @Override
    protected void initViewAndEvent(View view) {
        shopModel = getArguments().getParcelable("shop_model");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fragment_shop_online_consulting:
                Intent intent = new Intent(getActivity(), OnlineConsultingActivity.class);
                // Concatenation turns the id into a string, because OnlineConsultingActivity reads
                // the extra with getStringExtra.
                intent.putExtra("shop_id", "" + shopModel.getShopId());
                startActivity(intent);
                break;
            case R.id.tv_fragment_shop_service_phone:
                // The number comes from shared preferences, not from the shop model, and may be
                // null if it was never stored.
                String custPhone = SPUtil.getString(getActivity(), "cust_phone", null);
                Util.callPhone(custPhone);
                break;
        }
    }
}
