package com.lorsavik.jzzs.data.repository.remote;

import com.lorsavik.jzzs.Constant;
import com.lorsavik.jzzs.data.model.BannerModel;
import com.lorsavik.jzzs.data.repository.source.BannerModelSource;
import com.lorsavik.jzzs.net.NetUtil;

import io.reactivex.Flowable;

import org.json.JSONObject;

import java.util.List;

public class BannerModelRemoteSource implements BannerModelSource {
    @Override
    public Flowable<List<BannerModel>> getHomeBannerModelList() {
        // The page and size are fixed, so every call asks for the same data. handlerError
        // runs first, so the conversion only sees responses that passed it.
        return NetUtil.api()
                .getHomeDataList(Constant.PAGE_START, 100)
                .compose(NetUtil.<JSONObject>handlerError())
                .compose(NetUtil.toHomeBannerModelList());
    }
}
