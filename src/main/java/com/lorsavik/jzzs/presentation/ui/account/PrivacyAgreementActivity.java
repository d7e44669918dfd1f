/*
 * Chooses both the title and the body text from the int extra "type". Only 2 selects the service
 * agreement; any other value, or no extra at all (default 1), selects the privacy policy.
 */
package com.lorsavik.jzzs.presentation.ui.account;

import android.os.Bundle;
import android.widget.TextView;

import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;

/**
 * Shows an agreement: intent extra "type" 1 the privacy policy, 2 the service agreement.
 */
public class PrivacyAgreementActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_agreement);
        // Example: type 3 makes isService false, so the screen shows the privacy policy.
        boolean isService = getIntent().getIntExtra("type", 1) == 2;
        // The toolbar is found by id here rather than bound, so the layout must contain
        // common_tool_bar.
        CommonToolBarWrapper toolBarWrapper = new CommonToolBarWrapper(getActivity(), findViewById(R.id.common_tool_bar));
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setTitle(isService ? R.string.service_agreement : R.string.privacy_policy);
        ((TextView) findViewById(R.id.tv_privacy_agreement_content))
                .setText(isService ? R.string.service_agreement_content : R.string.privacy_policy_content);
    }
}
