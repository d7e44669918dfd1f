/*
 * Serves a fixed in-memory list of decoration styles wrapped in a single-item Flowable, with no
 * network call.
 */
package com.lorsavik.jzzs.data.repository.remote;

import com.lorsavik.jzzs.data.model.DecorationModel;
import com.lorsavik.jzzs.data.repository.base.DecorationModelRepository;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class DecorationModelRemoteRepository implements DecorationModelRepository {
    @Override
    public Flowable<List<DecorationModel>> lists(int shopId) {
        // shopId is not read, so every shop gets the same four entries, each with a numbered label
        // and the same image address; a new list is built on each call.
        List<DecorationModel> data = new ArrayList<>();
        data.add(new DecorationModel("风格1",
                "http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg"));
        data.add(new DecorationModel("风格2",
                "http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg"));
        data.add(new DecorationModel("风格3",
                "http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg"));
        data.add(new DecorationModel("风格4",
                "http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg"));
        return Flowable.just(data);
    }
}
