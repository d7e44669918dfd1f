/*
 * Builds a fixed shopping cart in memory as one flat list: two labelled entries, each followed by
 * three cart items, emitted once through Flowable.just.
 */
package com.lorsavik.jzzs.data.repository.remote;

import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.ShopCartModel;
import com.lorsavik.jzzs.data.model.ShopCartSectionModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.data.repository.base.ShopCartModelRepository;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class ShopCartModelRemoteRepository implements ShopCartModelRepository {
    @Override
    public Flowable<List<ShopCartSectionModel>> lists(String id) {
        // id is not read, so every caller gets the same cart.
        List<String> specData = new ArrayList<>();
        specData.add("规格1");
        specData.add("规格2");
        specData.add("规格3");
        List<String> colorData = new ArrayList<>();
        colorData.add("颜色1");
        colorData.add("颜色2");
        colorData.add("颜色3");
        // Each GoodsModel and ShopModel pair is shared by the three items of one group, so
        // changing it through one item changes it for the other two.
        GoodsModel gm = new GoodsModel();
        ShopModel sm = new ShopModel();
        GoodsModel gmNull = new GoodsModel();
        ShopModel smNull = new ShopModel();

        List<ShopCartSectionModel> data = new ArrayList<>();
        // The list goes labelled entry, then its items. Items in the first group use spec and
        // color index 0, 1 and 2; all three items in the second group use index 2.
        data.add(new ShopCartSectionModel(true, "xxxx公司1"));
        data.add(new ShopCartSectionModel(new ShopCartModel(sm, gm,
                specData.get(0), colorData.get(0), 10, 100)));
        data.add(new ShopCartSectionModel(new ShopCartModel(sm, gm,
                specData.get(1), colorData.get(1), 10, 100)));
        data.add(new ShopCartSectionModel(new ShopCartModel(sm, gm,
                specData.get(2), colorData.get(2), 10, 100)));
        data.add(new ShopCartSectionModel(true, "xxxx公司2"));
        data.add(new ShopCartSectionModel(new ShopCartModel(smNull, gmNull,
                specData.get(2), colorData.get(2), 10, 100)));
        data.add(new ShopCartSectionModel(new ShopCartModel(smNull, gmNull,
                specData.get(2), colorData.get(2), 10, 100)));
        data.add(new ShopCartSectionModel(new ShopCartModel(smNull, gmNull,
                specData.get(2), colorData.get(2), 10, 100)));
        return Flowable.just(data);
    }
}
