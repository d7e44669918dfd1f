/*
 * Shows search results in one RecyclerView, either goods or shops, with the same home_search_item
 * layout for both. mType picks which of the two lists getItemCount and onBindViewHolder read, so
 * after setSelectType the caller must refresh the adapter before the other list appears. Shop rows
 * use one image view and goods rows another. Each bind hides both and then shows the one that
 * fits. Row taps go to the RcvItemClickListener with the layout position.
 */
package com.lorsavik.jzzs.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.interfaces.RcvItemClickListener;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.Tools;

import java.util.List;

public class HomeSearchAdapter extends RecyclerView.Adapter<HomeSearchAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * Both lists are held as passed in, and a null list just yields zero rows when it is selected.
     */
    private List<ShopModel> mShopList;
    private List<GoodsModel> mGoodList;
    private RcvItemClickListener mListener;
    // 1商品;2-商铺
    private int mType = 1;

    public HomeSearchAdapter(Context mContext, List<ShopModel> shopList, List<GoodsModel> goodList, RcvItemClickListener listener) {
        this.mContext = mContext;
        this.mShopList = shopList;
        this.mGoodList = goodList;
        this.mListener = listener;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.home_search_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Rows are reused across both types, so both image views are hidden first; otherwise a row
        // bound as a shop and then as goods would show two images.
        holder.iv_img.setVisibility(View.GONE);
        holder.iv_img_shop.setVisibility(View.GONE);
        String img = "";
        String name = "";
        String desc = "";
        String sales = "";
        // Only 2 selects shops; any other value, including the default 1, binds goods.
        if (mType == 2) {
            ShopModel model = mShopList.get(position);
            img = model.getImgUrl();
            name = model.getShopName();
            // Shop rows reuse the description and sales text views for the phone number and the
            // location.
            desc = model.getShopPhone();
            sales = model.getShopLocation();
            holder.iv_img_shop.setVisibility(View.VISIBLE);
            if (img != null && img.length() > 0) {
                ImgLoadUtil.loadBitmap(img, holder.iv_img_shop);
            } else {
                holder.iv_img_shop.setImageResource(R.mipmap.app_icon);
            }
        } else {
            holder.iv_img.setVisibility(View.VISIBLE);
            GoodsModel model = mGoodList.get(position);
            img = model.getImgUrl();
            name = model.getGoodsName();
            // For example, a sales count of 12 gives the text 已售12, and the price gets a currency
            // sign in front of the Tools.saveTwoNumber result.
            desc = "¥" + Tools.saveTwoNumber(model.getNowPrice());
            sales = "已售" + model.getSales();
            if (img != null && img.length() > 0) {
                ImgLoadUtil.loadBitmap(img, holder.iv_img);
            } else {
                holder.iv_img.setImageResource(R.mipmap.app_icon);
            }

        }


        holder.tv_name.setText(name);
        holder.tv_desc.setText(desc);
        holder.tv_sales.setText(sales);

    }

    @Override
    public int getItemCount() {

        int itemCount = 0;
        if (mType == 2) {
            itemCount = mShopList != null ? mShopList.size() : 0;
        } else {
            itemCount = mGoodList != null ? mGoodList.size() : 0;
        }

        return itemCount;
    }

    /**
     * Only stores the type (1 goods, 2 shops); nothing is redrawn here, so the caller refreshes
     * the adapter afterwards.
     */
    public void setSelectType(int position) {
        this.mType = position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_img;
        private TextView tv_name;
        private TextView tv_desc;
        private TextView tv_sales;
        private ImageView iv_img_shop;


        /**
         * 获取item布局对象
         *
         * @param itemView
         */
        public ViewHolder(View itemView) {
            super(itemView);

            iv_img = itemView.findViewById(R.id.iv_img);
            iv_img_shop = itemView.findViewById(R.id.iv_img_shop);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_sales = itemView.findViewById(R.id.tv_sales);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position indexes whichever list mType selects at tap time, and the
                    // second argument is always 0, so the listener must read the same list.
                    mListener.clickItem(getLayoutPosition(), 0);
                }
            });
        }
    }
}
