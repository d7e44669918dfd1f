/*
 * Wraps a toolbar so a screen can install it as its action bar and control its fixed set of child
 * views: a title, back and search icons, a location block, and collection, exit and delete labels.
 * The constructor must run first. It finds every child by id once, and all other methods only
 * change text, visibility or click handlers on those cached views. The back icon finishes the
 * activity by default until setBackClickListener replaces that handler. Most visibility is set in
 * one call through the setVisible chain, while the delete label is toggled on its own.
 */
package com.lorsavik.jzzs.presentation.widgets;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.util.Util;

/**
 * @ClassName CommonToolBarWrapper.java
 * @Description 通用的ToolBar
 */

public class CommonToolBarWrapper {
    TextView tvTitle;
    TextView tvLocation;
    ImageView ivBack, ivSearch;
    LinearLayout llLocation;
    TextView tvCollection;
    TextView tvExit;
    TextView tvDelete;


    public CommonToolBarWrapper(final AppCompatActivity activity, Toolbar toolbar) {
        // The title text is cleared before the toolbar becomes the support action bar, so the
        // action bar shows no title of its own beside the custom title view.
        toolbar.setTitle("");
        activity.setSupportActionBar(toolbar);
        tvTitle = toolbar.findViewById(R.id.common_tool_bar_title);
        ivBack = toolbar.findViewById(R.id.common_tool_bar_back);
        ivSearch = toolbar.findViewById(R.id.common_tool_bar_search);
        llLocation = toolbar.findViewById(R.id.common_tool_bar_location);
        tvLocation = toolbar.findViewById(R.id.common_tool_bar_location_text);
        tvCollection = toolbar.findViewById(R.id.common_tool_bar_collection);
        tvExit = toolbar.findViewById(R.id.common_tool_bar_exit);
        tvDelete = toolbar.findViewById(R.id.common_tool_bar_delete);
        // The default back action hides the soft keyboard and then finishes the hosting activity.
        // A later setBackClickListener call overrides it, since a view holds only one click
        // listener.
        ivBack.setOnClickListener((View view) -> {
            Util.hideSoftKeyBoard();
            activity.finish();
        });
    }

    /**
     * 设置title
     *
     * @param title
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * textId is a string resource id that the TextView resolves, not a number to display.
     */
    public void setTitle(int textId) {
        tvTitle.setText(textId);
    }

    public void setLocation(String location) {
        tvLocation.setText(location);
    }

    /**
     * Shorter setVisible overloads pass false for each flag they omit, so setVisible(true, true,
     * false) also hides the location, collection and exit views.
     */
    public void setVisible(boolean backVisible, boolean titleVisible, boolean searchVisible) {
        this.setVisible(backVisible, titleVisible, searchVisible, false);
    }

    public void setVisible(boolean backVisible, boolean titleVisible, boolean searchVisible, boolean locationVisible) {
        this.setVisible(backVisible, titleVisible, searchVisible, locationVisible, false);
    }

    public void setVisible(boolean backVisible, boolean titleVisible, boolean searchVisible, boolean locationVisible, boolean collectionVisible) {
        this.setVisible(backVisible, titleVisible, searchVisible, locationVisible, collectionVisible, false);
    }

    public void setVisible(boolean backVisible, boolean titleVisible, boolean searchVisible, boolean locationVisible, boolean collectionVisible, boolean tvExitVisible) {
        // Hidden views use GONE rather than INVISIBLE, so they take no room and the remaining
        // views can take up the freed space.
        if (backVisible)
            ivBack.setVisibility(View.VISIBLE);
        else
            ivBack.setVisibility(View.GONE);
        if (titleVisible)
            tvTitle.setVisibility(View.VISIBLE);
        else
            tvTitle.setVisibility(View.GONE);
        if (searchVisible)
            ivSearch.setVisibility(View.VISIBLE);
        else
            ivSearch.setVisibility(View.GONE);
        if (locationVisible)
            llLocation.setVisibility(View.VISIBLE);
        else
            llLocation.setVisibility(View.GONE);
        if (collectionVisible)
            tvCollection.setVisibility(View.VISIBLE);
        else
            tvCollection.setVisibility(View.GONE);
        if (tvExitVisible)
            tvExit.setVisibility(View.VISIBLE);
        else
            tvExit.setVisibility(View.GONE);
    }

    public void setSearchClickListener(View.OnClickListener onClickListener) {
        ivSearch.setOnClickListener(onClickListener);
    }

    public void setLocationClickListener(View.OnClickListener onClickListener) {
        llLocation.setOnClickListener(onClickListener);
    }

    public void setBackClickListener(View.OnClickListener onClickListener) {
        ivBack.setOnClickListener(onClickListener);
    }

    public void setCollectionClickListener(View.OnClickListener onClickListener) {
        tvCollection.setOnClickListener(onClickListener);
    }

    public void setExitClickListener(View.OnClickListener onClickListener) {
        tvExit.setOnClickListener(onClickListener);
    }

    public void setDeleteListener(View.OnClickListener onClickListener) {
        tvDelete.setOnClickListener(onClickListener);
    }

    /**
     * The delete label is outside every setVisible overload; only hideDelete and showDelete change
     * its visibility.
     */
    public void hideDelete() {
        tvDelete.setVisibility(View.GONE);
    }

    public void showDelete() {
        tvDelete.setVisibility(View.VISIBLE);
    }
}
