/*
 * Shows the stored customer-service number and starts a call to it when the call view is tapped.
 * If no number is stored, a toast appears instead.
 */
package com.lorsavik.jzzs.presentation.ui.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Util;

/**
 * 客服中心: shows the customer-service number that the home screen stored as "cust_phone", and
 * hands it to the dialer.
 */
public class CallCenterActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_center);
        CommonToolBarWrapper toolBarWrapper = new CommonToolBarWrapper(getActivity(), findViewById(R.id.common_tool_bar));
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setTitle(R.string.call_center);
        // Read once here with a null default. setText(null) shows empty text, so the screen stays
        // usable when nothing was stored.
        final String custPhone = SPUtil.getString(this, "cust_phone", null);
        ((TextView) findViewById(R.id.tv_call_center_phone)).setText(custPhone);
        findViewById(R.id.tv_call_center_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the value captured in onCreate, so a number stored after the screen
                // opened is not seen until it is opened again.
                if (Util.isNullString(custPhone)) {
                    ToastUtil.showShort("暂无客服电话");
                } else {
                    Util.callPhone(custPhone);
                }
            }
        });
    }
}
