/*
 * Binds the four views of an IndustryInformationFragment. The constructor finds each view by id in
 * source, checks its type and assigns it to the fragment's field, and unbind nulls those fields
 * again. There are no click listeners here, so unbind has only fields to clear.
 */
package com.lorsavik.jzzs.presentation.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class IndustryInformationFragment_ViewBinding implements Unbinder {
    private IndustryInformationFragment target;

    public IndustryInformationFragment_ViewBinding(IndustryInformationFragment target, View source) {
        this.target = target;

        target.ivIndustryInformation = Utils.findRequiredViewAsType(source, R.id.iv_industry_information, "field 'ivIndustryInformation'", ImageView.class);
        target.tvIndustryInformationTitle = Utils.findRequiredViewAsType(source, R.id.tv_industry_information_title, "field 'tvIndustryInformationTitle'", TextView.class);
        target.tvIndustryInformationTime = Utils.findRequiredViewAsType(source, R.id.tv_industry_information_time, "field 'tvIndustryInformationTime'", TextView.class);
        target.tvIndustryInformationContent = Utils.findRequiredViewAsType(source, R.id.tv_industry_information_content, "field 'tvIndustryInformationContent'", TextView.class);
    }

    @Override
    public void unbind() {
        IndustryInformationFragment target = this.target;
        // A binding is single-use: target is cleared on the first unbind, so a second call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no view references, and its fields stay null until a new
        // binding is made.
        target.ivIndustryInformation = null;
        target.tvIndustryInformationTitle = null;
        target.tvIndustryInformationTime = null;
        target.tvIndustryInformationContent = null;
    }
}
