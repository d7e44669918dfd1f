package com.lorsavik.jzzs.net;

import com.lorsavik.jzzs.data.model.BannerModel;
import com.lorsavik.jzzs.data.model.ClassificationModel;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.net.api.Api;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;

import org.json.JSONArray;
import org.json.JSONObject;
import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.List;

/**
 * For the repositories' Flowable<JSONObject> endpoints. Their replies are
 * {"status": true|false, "message": "...", "data": [...]}.
 *
 * The to*ModelList transformers read each object of "data" with the keys the screens read from
 * the same kind of object (a missing key gives "" or 0; image paths are kept as sent):
 * banner: id, title, src (image), app_jump (link), description;
 * classification: id, name, clommn_img (image);
 * goods: id, name, main_image, original_price, price (the current one), sale_nums, nums (stock),
 * shop_id, shop_name, detail;
 * shop: id, shop_name, logo, leader_name (contact), phone, addres (address), detail.
 */
public class NetUtil {

    public static Api api() {
        return HttpUtil.getInstanceRetrofitStr();
    }

    /**
     * Forgets the server's cookies (the login session).
     */
    public static void clearCookie() {
        HttpUtil.networkManager().clearCookie(HttpUtil.baseUrl());
    }

    /**
     * Passes a reply on when its status is true; otherwise fails the stream with a Throwable whose
     * message is the reply's message.
     */
    public static <T extends JSONObject> FlowableTransformer<T, T> handlerError() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.flatMap(new Function<T, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(T json) {
                        if (json.optBoolean("status")) {
                            return Flowable.just(json);
                        }
                        return Flowable.error(new Throwable(json.optString("message")));
                    }
                });
            }
        };
    }

    public static FlowableTransformer<JSONObject, List<BannerModel>> toHomeBannerModelList() {
        return toList(new Function<JSONObject, BannerModel>() {
            @Override
            public BannerModel apply(JSONObject json) {
                BannerModel model = new BannerModel();
                model.setId(json.optInt("id"));
                model.setTitle(json.optString("title"));
                model.setImgUrl(json.optString("src"));
                model.setLink(json.optString("app_jump"));
                model.setDesc(json.optString("description"));
                return model;
            }
        });
    }

    public static FlowableTransformer<JSONObject, List<ClassificationModel>> toClassificationModelList() {
        return toList(new Function<JSONObject, ClassificationModel>() {
            @Override
            public ClassificationModel apply(JSONObject json) {
                ClassificationModel model = new ClassificationModel();
                model.setClassificationId(json.optInt("id"));
                model.setClassificationName(json.optString("name"));
                model.setImgUrl(json.optString("clommn_img"));
                return model;
            }
        });
    }

    public static FlowableTransformer<JSONObject, List<GoodsModel>> toGoodsModelList() {
        return toList(new Function<JSONObject, GoodsModel>() {
            @Override
            public GoodsModel apply(JSONObject json) {
                GoodsModel model = new GoodsModel();
                model.setGoodsId(json.optInt("id"));
                model.setGoodsName(json.optString("name"));
                model.setImgUrl(json.optString("main_image"));
                model.setPrice(json.optDouble("original_price", 0));
                model.setNowPrice(json.optDouble("price", 0));
                model.setSales(json.optInt("sale_nums"));
                model.setRepositoryCount(json.optInt("nums"));
                model.setStoreId(json.optInt("shop_id"));
                model.setShopName(json.optString("shop_name"));
                model.setDesc(json.optString("detail"));
                return model;
            }
        });
    }

    public static FlowableTransformer<JSONObject, List<ShopModel>> toShopModelList() {
        return toList(new Function<JSONObject, ShopModel>() {
            @Override
            public ShopModel apply(JSONObject json) {
                ShopModel model = new ShopModel();
                model.setShopId(json.optInt("id"));
                model.setShopName(json.optString("shop_name"));
                model.setImgUrl(json.optString("logo"));
                model.setShopContact(json.optString("leader_name"));
                model.setShopPhone(json.optString("phone"));
                model.setShopLocation(json.optString("addres"));
                model.setShopDesc(json.optString("detail"));
                return model;
            }
        });
    }

    /**
     * Maps each object of the reply's "data" array; a reply without it gives an empty list.
     */
    private static <M> FlowableTransformer<JSONObject, List<M>> toList(final Function<JSONObject, M> toModel) {
        return new FlowableTransformer<JSONObject, List<M>>() {
            @Override
            public Publisher<List<M>> apply(Flowable<JSONObject> upstream) {
                return upstream.map(new Function<JSONObject, List<M>>() {
                    @Override
                    public List<M> apply(JSONObject json) throws Exception {
                        List<M> list = new ArrayList<>();
                        JSONArray data = json.optJSONArray("data");
                        for (int i = 0; data != null && i < data.length(); i++) {
                            list.add(toModel.apply(data.getJSONObject(i)));
                        }
                        return list;
                    }
                });
            }
        };
    }
}
