/*
 * Requests one page of goods for a category from the remote API and converts the JSON reply into
 * GoodsModel objects after NetUtil.handlerError has checked it.
 */
package com.lorsavik.jzzs.data.repository.remote;

import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.repository.source.GoodsModelSource;
import com.lorsavik.jzzs.net.NetUtil;

import io.reactivex.Flowable;

import org.json.JSONObject;

import java.util.List;

public class GoodsModelRemoteSource implements GoodsModelSource {

    @Override
    public Flowable<List<GoodsModel>> getGoodsModelListByClassificationId(int classificationId, int sortType, int page, int pageSize) {
        return NetUtil.api()
                .getCategoryGoodslist(classificationId, page, pageSize)
                .compose(NetUtil.<JSONObject>handlerError())
                .compose(NetUtil.toGoodsModelList());
    }
}
