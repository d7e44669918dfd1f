/*
 * Local implementation of the location contract that holds no data, so both lists complete at once
 * without emitting anything.
 */
package com.lorsavik.jzzs.data.repository.local;

import com.lorsavik.jzzs.data.model.LocationModel;
import com.lorsavik.jzzs.data.model.LocationSectionModel;
import com.lorsavik.jzzs.data.repository.base.LocationModelRepository;

import io.reactivex.Flowable;

import java.util.List;

public class LocationModelLocalRepository implements LocationModelRepository {


    @Override
    public Flowable<List<LocationModel>> hotLists() {
        // Subscribers receive only onComplete, never a list or an error.
        return Flowable.empty();
    }

    @Override
    public Flowable<List<LocationSectionModel>> allLists() {
        return Flowable.empty();
    }
}
