/*
 * Section-list entry that is either a header row with a title or a cart row wrapping a
 * ShopCartModel.
 */
package com.lorsavik.jzzs.data.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ShopCartSectionModel extends SectionEntity<ShopCartModel> {

    /**
     * This is a public field rather than a getter and setter. It starts false on both headers and
     * rows, and callers write it directly.
     */
    public boolean isChecked = false;

    public ShopCartSectionModel(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ShopCartSectionModel(ShopCartModel shopCartModel) {
        super(shopCartModel);
    }

}
