/*
 * Section-list entry that is either a header row with a title string or a data row wrapping a
 * LocationModel. Which one it is depends on the constructor called.
 */
package com.lorsavik.jzzs.data.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class LocationSectionModel extends SectionEntity<LocationModel> {
    public LocationSectionModel(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public LocationSectionModel(LocationModel locationModel) {
        super(locationModel);
    }
}
