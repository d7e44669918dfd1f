/*
 * Requests one page of shops from the remote API with the given page and pageSize, then converts
 * the JSON reply to ShopModel objects after NetUtil.handlerError has checked it.
 */
package com.lorsavik.jzzs.data.repository.remote;

import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.data.repository.source.ShopModelSource;
import com.lorsavik.jzzs.net.NetUtil;

import io.reactivex.Flowable;

import org.json.JSONObject;

import java.util.List;

public class ShopModelRemoteSource implements ShopModelSource {

    @Override
    public Flowable<List<ShopModel>> getShopList(int page, int pageSize) {
        return NetUtil.api()
                .getShopList(page,pageSize)
                .compose(NetUtil.<JSONObject>handlerError())
                .compose(NetUtil.toShopModelList());
    }
}
