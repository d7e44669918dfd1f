/*
 * Supplies location lists, a short hot list and a full list of sectioned entries, with both
 * methods reading from the remote repository created with each instance.
 */
package com.lorsavik.jzzs.domain;

import com.lorsavik.jzzs.data.model.LocationModel;
import com.lorsavik.jzzs.data.model.LocationSectionModel;
import com.lorsavik.jzzs.data.repository.base.LocationModelRepository;
import com.lorsavik.jzzs.data.repository.local.LocationModelLocalRepository;
import com.lorsavik.jzzs.data.repository.remote.LocationModelRemoteRepository;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 获取所有地址
 */
public class LocationModelUseCase implements LocationModelRepository{

    LocationModelRepository localRepository = new LocationModelLocalRepository();
    LocationModelRepository remoteRepository = new LocationModelRemoteRepository();


    @Override
    public Flowable<List<LocationModel>> hotLists() {
        // Hot locations come straight from the remote repository, with no caching in this class.
        return remoteRepository.hotLists();
    }

    @Override
    public Flowable<List<LocationSectionModel>> allLists() {
        // The full list arrives already grouped into LocationSectionModel entries, and this class
        // passes it on unchanged.
        return remoteRepository.allLists();
    }


}
