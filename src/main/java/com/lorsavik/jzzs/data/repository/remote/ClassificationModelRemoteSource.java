/*
 * Fetches one page of categories from the remote API and turns the JSON reply into
 * ClassificationModel objects, passing each reply through NetUtil.handlerError before
 * NetUtil.toClassificationModelList converts it.
 */
package com.lorsavik.jzzs.data.repository.remote;

import com.lorsavik.jzzs.data.model.ClassificationModel;
import com.lorsavik.jzzs.data.repository.source.ClassificationModelSource;
import com.lorsavik.jzzs.net.NetUtil;

import io.reactivex.Flowable;

import org.json.JSONObject;

import java.util.List;

public class ClassificationModelRemoteSource implements ClassificationModelSource {
    @Override
    public Flowable<List<ClassificationModel>> getClassificationModelList(int page) {
        return NetUtil.api()
                .getCategoryList(page)
                .compose(NetUtil.<JSONObject>handlerError())
                .compose(NetUtil.toClassificationModelList());
    }
}
