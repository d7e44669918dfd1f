/*
 * Produces discussion data locally, with no network call: a constant comment count and pages of
 * numbered comments, each emitted once through Flowable.just.
 */
package com.lorsavik.jzzs.data.repository.remote;

import com.lorsavik.jzzs.data.model.DiscussModel;
import com.lorsavik.jzzs.data.model.UserModel;
import com.lorsavik.jzzs.data.repository.base.DiscussModelRepository;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class DiscussModelRemoteRepository implements DiscussModelRepository {
    @Override
    public Flowable<Integer> counts(int goodsId) {
        // The count is 50 for every goodsId.
        return Flowable.just(50);
    }

    @Override
    public Flowable<List<DiscussModel>> lists(int goodsId,
                                              final int page, final int count) {
        List<DiscussModel> data = new ArrayList<>();
        // Entries are numbered from page * count, so page 2 with count 10 yields numbers 20 to 29;
        // a count of zero or less yields an empty list.
        int start = page * count;
        for (int i = start; i < start + count; i++) {
            UserModel ur = new UserModel("http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg",
                    "用户名" + i);
            List<String> imageList = new ArrayList<>();
            // The image count follows i % 4. Remainder 3 gives three images, 2 gives two, 1 gives
            // one and 0 gives none, so consecutive comments cycle through 0, 1, 2 and 3 images.
            int n = i % 4;
            if (n == 3) {
                imageList.add("http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg");
                imageList.add("http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg");
                imageList.add("http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg");
            } else if (n == 2) {
                imageList.add("http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg");
                imageList.add("http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg");
            } else if (n == 1) {
                imageList.add("http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg");
            }
            data.add(new DiscussModel(ur, "时间" + i, "评论内容" + i, imageList));
        }
        return Flowable.just(data);
    }
}
