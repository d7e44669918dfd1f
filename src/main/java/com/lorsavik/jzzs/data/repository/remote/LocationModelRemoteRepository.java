/*
 * Supplies fixed city data from memory: a flat list of popular entries and a sectioned list for
 * the full index, each emitted once through Flowable.just with no network call.
 */
package com.lorsavik.jzzs.data.repository.remote;

import com.lorsavik.jzzs.data.model.LocationModel;
import com.lorsavik.jzzs.data.model.LocationSectionModel;
import com.lorsavik.jzzs.data.repository.base.LocationModelRepository;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class LocationModelRemoteRepository implements LocationModelRepository {

    @Override
    public Flowable<List<LocationModel>> hotLists() {
        // The eight entries are built with identical constructor arguments, so every position in
        // the list holds the same city.
        List<LocationModel> data = new ArrayList<>();
        data.add(new LocationModel(0,0,"杭州", "hangzou",0,0));
        data.add(new LocationModel(0,0,"杭州", "hangzou",0,0));
        data.add(new LocationModel(0,0,"杭州", "hangzou",0,0));
        data.add(new LocationModel(0,0,"杭州", "hangzou",0,0));
        data.add(new LocationModel(0,0,"杭州", "hangzou",0,0));
        data.add(new LocationModel(0,0,"杭州", "hangzou",0,0));
        data.add(new LocationModel(0,0,"杭州", "hangzou",0,0));
        data.add(new LocationModel(0,0,"杭州", "hangzou",0,0));
        return Flowable.just(data);
    }

    @Override
    public Flowable<List<LocationSectionModel>> allLists() {
        // The first element comes from the constructor taking true and a label, and the six after
        // it each wrap their own LocationModel. Code reading this list gets the labelled entry
        // first, followed by its items.
        List<LocationSectionModel> data = new ArrayList<>();
        data.add(new LocationSectionModel(true,"H"));
        data.add(new LocationSectionModel(new LocationModel(0,0,"杭州", "hangzou",0,0)));
        data.add(new LocationSectionModel(new LocationModel(0,0,"杭州", "hangzou",0,0)));
        data.add(new LocationSectionModel(new LocationModel(0,0,"杭州", "hangzou",0,0)));
        data.add(new LocationSectionModel(new LocationModel(0,0,"杭州", "hangzou",0,0)));
        data.add(new LocationSectionModel(new LocationModel(0,0,"杭州", "hangzou",0,0)));
        data.add(new LocationSectionModel(new LocationModel(0,0,"杭州", "hangzou",0,0)));
        return Flowable.just(data);
    }
}
