/*
 * Connects a HousePropertyInformationFragment to its inflated layout. The constructor looks up
 * each required view in source by id, casts it to the field's type and stores it in the fragment.
 * It then puts a debounced click listener on two views that forwards to the fragment's
 * onViewClicked. unbind reverses this by nulling every field and detaching both listeners, and it
 * may run only once per binding. Fragment code that reads these fields works only between the
 * constructor and unbind.
 */
package com.lorsavik.jzzs.presentation.ui.home;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class HousePropertyInformationFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private HousePropertyInformationFragment target;

    /**
     * The two clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131231385;
    private View view2131231388;

    public HousePropertyInformationFragment_ViewBinding(final HousePropertyInformationFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class. The quoted description string names the field in that error.
        target.ivHousePropertyInformation = Utils.findRequiredViewAsType(source, R.id.iv_house_property_information, "field 'ivHousePropertyInformation'", ImageView.class);
        target.tvHousePropertyInformationTitle = Utils.findRequiredViewAsType(source, R.id.tv_house_property_information_title, "field 'tvHousePropertyInformationTitle'", TextView.class);
        target.tvHousePropertyInformationSellingPrice = Utils.findRequiredViewAsType(source, R.id.tv_house_property_information_selling_price, "field 'tvHousePropertyInformationSellingPrice'", TextView.class);
        target.tvHousePropertyInformationHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_property_information_house_type, "field 'tvHousePropertyInformationHouseType'", TextView.class);
        target.tvHousePropertyInformationArea = Utils.findRequiredViewAsType(source, R.id.tv_house_property_information_area, "field 'tvHousePropertyInformationArea'", TextView.class);
        target.tvHousePropertyInformationUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_house_property_information_unit_price, "field 'tvHousePropertyInformationUnitPrice'", TextView.class);
        target.tvHousePropertyInformationIssue = Utils.findRequiredViewAsType(source, R.id.tv_house_property_information_issue, "field 'tvHousePropertyInformationIssue'", TextView.class);
        target.tvHousePropertyInformationFloor = Utils.findRequiredViewAsType(source, R.id.tv_house_property_information_floor, "field 'tvHousePropertyInformationFloor'", TextView.class);
        target.tvHousePropertyInformationOrientation = Utils.findRequiredViewAsType(source, R.id.tv_house_property_information_orientation, "field 'tvHousePropertyInformationOrientation'", TextView.class);
        target.tvHousePropertyInformationType = Utils.findRequiredViewAsType(source, R.id.tv_house_property_information_type, "field 'tvHousePropertyInformationType'", TextView.class);
        target.tvHousePropertyInformationDecoration = Utils.findRequiredViewAsType(source, R.id.tv_house_property_information_decoration, "field 'tvHousePropertyInformationDecoration'", TextView.class);
        target.tvHousePropertyInformationYear = Utils.findRequiredViewAsType(source, R.id.tv_house_property_information_year, "field 'tvHousePropertyInformationYear'", TextView.class);
        target.tvHousePropertyInformationPropertyRight = Utils.findRequiredViewAsType(source, R.id.tv_house_property_information_property_right, "field 'tvHousePropertyInformationPropertyRight'", TextView.class);
        target.tvHousePropertyInformationCoreSellingPoint = Utils.findRequiredViewAsType(source, R.id.tv_house_property_information_core_selling_point, "field 'tvHousePropertyInformationCoreSellingPoint'", TextView.class);
        target.tvHousePropertyInformationOwnerMentality = Utils.findRequiredViewAsType(source, R.id.tv_house_property_information_owner_mentality, "field 'tvHousePropertyInformationOwnerMentality'", TextView.class);
        target.tvHousePropertyInformationEstateSupportingFacility = Utils.findRequiredViewAsType(source, R.id.tv_house_property_information_estate_supporting_facility, "field 'tvHousePropertyInformationEstateSupportingFacility'", TextView.class);
        target.tvHousePropertyInformationServicesIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_house_property_information_services_introduction, "field 'tvHousePropertyInformationServicesIntroduction'", TextView.class);
        target.tvHousePropertyInformationContact = Utils.findRequiredViewAsType(source, R.id.tv_house_property_information_contact, "field 'tvHousePropertyInformationContact'", TextView.class);
        target.llHousePropertyInformationBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_house_property_information_bottom_bar, "field 'llHousePropertyInformationBottomBar'", LinearLayout.class);
        target.nsvHousePropertyInformation = Utils.findRequiredViewAsType(source, R.id.nsv_house_property_information, "field 'nsvHousePropertyInformation'", NestedScrollView.class);
        // Looked up without a type cast because only a View is needed to attach the listener. The
        // description string names the method that depends on this view.
        view = Utils.findRequiredView(source, R.id.tv_house_property_information_online_consulting, "method 'onViewClicked'");
        view2131231385 = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it by posting to the main thread. A fast second tap on either view before
        // that post runs is therefore dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Uses the final constructor parameter rather than this.target, so this listener
                // would keep reaching the fragment after unbind unless unbind removes it.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_house_property_information_phone, "method 'onViewClicked'");
        view2131231388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HousePropertyInformationFragment target = this.target;
        // A binding is single-use: the first unbind clears target, and any later call fails here
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the view tree, so the views can be
        // collected once the layout is gone. Any fragment code that touches them afterwards will
        // hit null.
        target.ivHousePropertyInformation = null;
        target.tvHousePropertyInformationTitle = null;
        target.tvHousePropertyInformationSellingPrice = null;
        target.tvHousePropertyInformationHouseType = null;
        target.tvHousePropertyInformationArea = null;
        target.tvHousePropertyInformationUnitPrice = null;
        target.tvHousePropertyInformationIssue = null;
        target.tvHousePropertyInformationFloor = null;
        target.tvHousePropertyInformationOrientation = null;
        target.tvHousePropertyInformationType = null;
        target.tvHousePropertyInformationDecoration = null;
        target.tvHousePropertyInformationYear = null;
        target.tvHousePropertyInformationPropertyRight = null;
        target.tvHousePropertyInformationCoreSellingPoint = null;
        target.tvHousePropertyInformationOwnerMentality = null;
        target.tvHousePropertyInformationEstateSupportingFacility = null;
        target.tvHousePropertyInformationServicesIntroduction = null;
        target.tvHousePropertyInformationContact = null;
        target.llHousePropertyInformationBottomBar = null;
        target.nsvHousePropertyInformation = null;

        // Removing the listeners breaks the link from each view back to the fragment, which the
        // anonymous listeners hold. The stored views are then released too.
        view2131231385.setOnClickListener(null);
        view2131231385 = null;
        view2131231388.setOnClickListener(null);
        view2131231388 = null;
    }
}
