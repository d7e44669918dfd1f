/*
 * Shows one product's picture, price and stock, lets the user pick one value in each attribute
 * group and a quantity, and posts the choice to the shopping-cart service. onCreate builds a
 * title, a single-choice tag row and a divider for each attribute group, keeping each row with its
 * adapter in goodsTypeMap. Each tag tap calls changeSelectType, which rebuilds the selection
 * summary and the chosen value ids from every row. Confirm checks login, that every group has a
 * choice, and that the count lies between one and the stock before sending.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsAttrModel;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.AddShopCarReq;
import com.lorsavik.jzzs.presentation.adapter.GoodsTypeChooseAdapter;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.ui.account.AccountActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.presentation.widgets.flowayout.LmFlowLayout;
import com.lorsavik.jzzs.util.AppManager;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AddToShopCartActivity extends BaseActivity implements LmFlowLayout.OnItemClickListener {
    /**
     * Current quantity, set by the plus and minus buttons and also by the text watcher whenever
     * the count field changes, so typed values land here too.
     */
    int goodsCounts;

    @BindView(R.id.common_tool_bar)
    Toolbar commonToolBar;
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_repository_counts)
    TextView tvGoodsRepositoryCounts;
    @BindView(R.id.tv_goods_select_type)
    TextView tvGoodsSelectType;
    @BindView(R.id.ll_goods_desc_type)
    LinearLayout llGoodsDescType;
    @BindView(R.id.et_goods_counts)
    EditText tvGoodsCounts;

    GoodsModel goodsModel;
    CommonToolBarWrapper toolBarWrapper;
    /**
     * Maps each attribute tag row to the adapter holding its values; changeSelectType reads both
     * to turn selected positions into attribute data.
     */
    Map<LmFlowLayout, GoodsTypeChooseAdapter> goodsTypeMap = new ArrayMap<>();
    StringBuilder chooseTypeBuilder;
    private BaseActivity mBaseActivity;
    /**
     * Ids of the chosen attribute values, rebuilt on each selection change and sent in the cart
     * request.
     */
    private List<String> mSelectTypeId = new ArrayList<>();
    /**
     * Number of attribute groups; confirm proceeds only once at least this many values are chosen.
     */
    private int mTypeNumber = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_shop_cart);
        ButterKnife.bind(this);
        // The product must arrive under this key, because every later step reads goodsModel.
        goodsModel = getIntent().getParcelableExtra("goods_model");
        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setTitle(R.string.add_to_shop_cart);
        WeakReference<BaseActivity> mBaseActivityWeakReference = new WeakReference<>(getActivity());
        mBaseActivity = mBaseActivityWeakReference.get();
        ImgLoadUtil.loadBitmap(goodsModel.getImgUrl(), ivGoodsImg);
        // Starts at one when stock exists and at zero when sold out; stock 0 gives count 0, which
        // the confirm check then rejects.
        goodsCounts = goodsModel.getRepositoryCount() > 0 ? 1 : 0;
        tvGoodsCounts.setText(goodsCounts + "");
        tvGoodsCounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as zero instead of being parsed, so clearing the box and
                // confirming shows the at-least-one message.
                String goodsCount = s.toString();
                if (goodsCount != null && goodsCount.length() > 0) {
                    goodsCounts = Integer.parseInt(goodsCount);
                } else {
                    goodsCounts = 0;
                }
            }
        });
        tvGoodsPrice.setText("\uffe5" + Tools.saveTwoNumber(goodsModel.getNowPrice()));
        // The stock count is passed as a string into the format resource.
        tvGoodsRepositoryCounts.setText(String.format(getString(R.string.inventory_63_pieces), goodsModel.getRepositoryCount() + ""));
        Map<String, List<GoodsAttrModel>> typeList = goodsModel.getTypeList();
        mTypeNumber = goodsModel.getTypeList().size();
        // For each group, for example one with three values, this adds a title, a flow row of
        // value tags and a thin divider, in that order.
        for (Map.Entry<String, List<GoodsAttrModel>> entry :
                typeList.entrySet()) {
            TextView titleTv = new TextView(this);
            titleTv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            titleTv.setTextColor(Util.getColor(R.color.black_text));
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getResources().getDimensionPixelOffset(R.dimen.text_size_46));
            titleTv.setText(entry.getKey());
            llGoodsDescType.addView(titleTv);
            LmFlowLayout tagLayout = new LmFlowLayout(this);
            tagLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tagLayout.setPadding(0, Util.getResources().getDimensionPixelOffset(R.dimen.y40), 0, 0);
            tagLayout.setGravity(-1);
            tagLayout.setItemMargin(0, 0, Util.getResources().getDimensionPixelOffset(R.dimen.x20), Util.getResources().getDimensionPixelOffset(R.dimen.y20));
            // One selected tag per row means each group adds at most one id, so the id count
            // equals the number of groups answered.
            tagLayout.setSelectedMax(1);
            tagLayout.setmOnItemClickListener(this);
            llGoodsDescType.addView(tagLayout);
            GoodsTypeChooseAdapter typeChooseAdapter = new GoodsTypeChooseAdapter(this, entry.getValue());
            tagLayout.setAdapter(typeChooseAdapter);
            View splitView = new View(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getResources().getDimensionPixelOffset(R.dimen.dp_1));
            layoutParams.setMargins(0, 0, 0, Util.getResources().getDimensionPixelOffset(R.dimen.y20));
            splitView.setLayoutParams(layoutParams);
            splitView.setBackgroundColor(Util.getColor(R.color.gray_split));
            llGoodsDescType.addView(splitView);
            goodsTypeMap.put(tagLayout, typeChooseAdapter);
        }
        // Runs once before any tag is chosen, so the summary shows only its prefix.
        changeSelectType();
    }

    private void changeSelectType() {
        // Starts fresh on each call, so the summary and ids reflect only the current selection and
        // not earlier taps.
        chooseTypeBuilder = new StringBuilder(getString(R.string.selected_58));
        mSelectTypeId.clear();
        // ArrayMap iterates in key-hash order, so the summary's group order need not follow the
        // on-screen order.
        for (Map.Entry<LmFlowLayout, GoodsTypeChooseAdapter> entry :
                goodsTypeMap.entrySet()) {
            LmFlowLayout flowLayout = entry.getKey();
            Iterator<Integer> selectedView = flowLayout.getSelectedView();
            while (selectedView.hasNext()) {
                Integer next = selectedView.next();
                GoodsAttrModel goodsAttrModel = entry.getValue().getItemData(next);
                chooseTypeBuilder.append(goodsAttrModel.getAttrname()).append("/");
                // Each id joins the value id and its is_sku flag with a hyphen; value 12 with flag
                // 1 gives "12-1".
                mSelectTypeId.add(goodsAttrModel.getAttrvalue_id() + "-" + goodsAttrModel.getIs_sku());
            }
        }
        String s = chooseTypeBuilder.toString();
        // Drops the trailing "/" after the final attribute name; with nothing selected there is none.
        String str = s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
        tvGoodsSelectType.setText(str);
    }

    @OnClick({R.id.tv_add_goods_counts, R.id.tv_desc_goods_counts, R.id.tv_item_specification_of_goods_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_goods_counts:
                // Plus stops at the stock: with stock 3 and count 3, the new count 4 exceeds 3, so
                // the shortage message shows instead.
                if (goodsCounts + 1 <= goodsModel.getRepositoryCount()) {
                    goodsCounts += 1;
                    // Setting the text fires the watcher, which parses it back into goodsCounts
                    // with the same value.
                    tvGoodsCounts.setText(goodsCounts + "");
                } else {
                    ToastUtil.showShort(R.string.repository_less);
                }
                break;
            case R.id.tv_desc_goods_counts:
                // Minus never goes below one; at one it shows the at-least-one message.
                if (goodsCounts > 1) {
                    goodsCounts -= 1;
                    tvGoodsCounts.setText(goodsCounts + "");
                } else {
                    ToastUtil.showShort(R.string.add_at_least_one_goods);
                }
                break;
            case R.id.tv_item_specification_of_goods_confirm:
                if (AppManager.isLogin()) {
                    // With two groups and only one chosen, 2 exceeds 1, so the prompt to choose a
                    // specification shows.
                    if (mTypeNumber <= mSelectTypeId.size()) {
                        // A typed count must keep to the limits of plus and minus too.
                        if (goodsCounts < 1) {
                            ToastUtil.showShort(R.string.add_at_least_one_goods);
                        } else if (goodsCounts > goodsModel.getRepositoryCount()) {
                            ToastUtil.showShort(R.string.repository_less);
                        } else {
                            getAddGoodsUrl();
                        }
                    } else {
                        ToastUtil.showShort("请选择商品的规格");
                    }
                } else {
                    // Without a login this opens the account screen and sends nothing.
                    Util.startActivity(AccountActivity.class);
                }
                break;
        }
    }

    @Override
    public boolean onItemClick(View view, int pos, LmFlowLayout parent) {
        // Any tag tap rebuilds the summary and ids from all rows.
        changeSelectType();
        return true;
    }

    private void getAddGoodsUrl() {
        // The dialog shown here is hidden in both callbacks, on a response and on a network
        // failure.
        mBaseActivity.showBaseProgressDialog();
        // The user id saved at the last login, or null if none was saved.
        String userId = SPUtil.getString(getActivity(), "last_login_id", null);
        Gson gson = new Gson();
        AddShopCarReq addShopCarReq = new AddShopCarReq(userId, goodsModel.getGoodsId(), goodsModel.getStoreId(), goodsCounts, mSelectTypeId);
        String json = gson.toJson(addShopCarReq);
        // The token is computed from the exact JSON text that is sent alongside it, so both must
        // come from this one serialization.
        String token = Tools.getToken(json);
        HttpUtil.getInstanceRetrofitStr().getAddShopCarRes(token, json).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mBaseActivity.hideProgressDialog();
                String body = response.body();
                // A response without a body shows nothing further; the dialog is already hidden.
                if (body != null) {
                    try {

                        JSONObject jsonObject = new JSONObject(body);
                        // The reply's status flag picks the success toast or the server's own
                        // message; a malformed reply only logs the parse error.
                        if (jsonObject.getBoolean("status")) {
                            ToastUtil.showShort("添加成功");
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mBaseActivity.hideProgressDialog();
                ToastUtil.showShort(R.string.error_net);
            }
        });
    }
}
