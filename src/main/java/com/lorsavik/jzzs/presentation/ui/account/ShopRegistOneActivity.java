/*
 * Shows the shop registration agreement and lets the user go on to ShopRegistThreeActivity only
 * once the agreement button is checked. ButterKnife binds the views after the layout is set.
 * onCreate then sends the toolbar back button, the apply button and the agreement button to the
 * one onClick handler.
 */
package com.lorsavik.jzzs.presentation.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.util.ToastUtil;

/**
 * <p>
 * 注册 协议
 */
public class ShopRegistOneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.common_tool_bar)
    Toolbar commonToolBar;
    private CommonToolBarWrapper toolBarWrapper;
    @BindView(R.id.tv_apply_btn)
    TextView mTvApply;

    @BindView(R.id.rb_agreement)
    RadioButton mAgreement;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_regist_one);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setTitle(R.string.shop_regist);
        toolBarWrapper.setBackClickListener(this);
        mTvApply.setOnClickListener(this);
        mAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_tool_bar_back:
                finish();
                break;

            case R.id.tv_apply_btn:
                // A RadioButton cannot be unchecked by tapping it again, so once checked the apply
                // button always proceeds; unchecked, a toast says the agreement must be accepted.
                if (mAgreement.isChecked()) {
                    startActivity(new Intent(getActivity(), ShopRegistThreeActivity.class));
                } else {
                    ToastUtil.showShort("必须同意接受本协议");
                }
                break;
            default:
                break;
        }
    }
}
