/*
 * Lets the user pick a quantity and one attribute per attribute group for a single product, then
 * builds a one-item order and hands it to the order confirmation screen. onCreate reads the
 * product and shop from the intent, fills the header views, and builds one title, one
 * single-choice flow layout and one divider per entry of the product's type map, keeping each flow
 * layout paired with its adapter in goodsTypeMap. Every selection click reruns changeSelectType,
 * which rebuilds both the label in tvGoodsSelectType and the mSelectTypeId list from the current
 * selections. The quantity lives in goodsCounts and a TextWatcher keeps it in step with the text
 * field, so the plus and minus buttons only need to set the text. On confirm the order is built
 * from these shared fields and saved with SPUtil, and then the next screen is started.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsAttrModel;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.OrdersGoodsModel;
import com.lorsavik.jzzs.data.model.OrdersModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.presentation.adapter.GoodsTypeChooseAdapter;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.ui.account.AccountActivity;
import com.lorsavik.jzzs.presentation.ui.order.ConfirmOrdersActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.presentation.widgets.flowayout.LmFlowLayout;
import com.lorsavik.jzzs.util.AppManager;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;
import com.lorsavik.jzzs.util.controlUtils.EditTextInputFilterUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BuyItNowActivity extends BaseActivity {

    /**
     * These view fields are filled in by BuyItNowActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, so they are null before that call.
     */
    Toolbar commonToolBar;
    ImageView ivGoodsImg;
    TextView tvGoodsPrice;
    TextView tvGoodsRepositoryCounts;
    TextView tvGoodsSelectType;
    LinearLayout llGoodsDescType;
    EditText etGoodsCounts;

    //全部规格数量
    private int mTypeNumber = 0;

    //数量
    int goodsCounts;

    CommonToolBarWrapper toolBarWrapper;
    GoodsModel goodsModel;
    ShopModel shopModel;

    /**
     * Pairs each attribute-group flow layout with the adapter holding its attribute list, so
     * changeSelectType can turn a selected position back into a GoodsAttrModel. ArrayMap iterates
     * in its own key-hash order, which need not match the order in which the groups were added on
     * screen.
     */
    Map<LmFlowLayout, GoodsTypeChooseAdapter> goodsTypeMap = new ArrayMap<>();
    /**
     * Rebuilt from the selected-prefix string on every changeSelectType call and read only there.
     */
    StringBuilder chooseTypeBuilder;

    /*存放筛选出来的商品规格和id*/
    private List<String> mSelectTypeId = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_it_now);
        // Views must be bound before anything below touches them; binding also wires the plus,
        // minus and confirm views to onViewClicked.
        ButterKnife.bind(this);

        // Both models come from the intent extras; goods_model is dereferenced a few lines below,
        // so the caller must supply it.
        shopModel = getIntent().getParcelableExtra("shop_model");
        goodsModel = getIntent().getParcelableExtra("goods_model");

        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setTitle(R.string.buy_it_now);

        ImgLoadUtil.loadBitmap(goodsModel.getImgUrl(), ivGoodsImg);

        // An item in stock starts at quantity 1. With zero stock the quantity is 0, which the plus
        // button can't raise and the confirm step rejects.
        if (goodsModel.getRepositoryCount() > 0) {
            goodsCounts = 1;
        } else {
            goodsCounts = 0;
        }
        etGoodsCounts.setText(goodsCounts + "");
        int maxCount = goodsModel.getRepositoryCount() > Integer.MAX_VALUE ? Integer.MAX_VALUE : goodsModel.getRepositoryCount();

        // The field's input filter is built with the range 1 to the stock count.
        etGoodsCounts.setFilters(new InputFilter[]{new EditTextInputFilterUtil(1, maxCount)});

        // When the field loses focus while empty, it is reset to "1", which the TextWatcher below
        // turns back into goodsCounts = 1.
        etGoodsCounts.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    EditText et = (EditText) v;
                    if (et.getText().toString() == null || et.getText().length() <= 0) {
                        et.setText("1");
                    }
                }
            }
        });
        etGoodsCounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            // Keeps goodsCounts equal to the field's number after every edit, including the
            // setText calls in onCreate and onViewClicked; an empty field gives 0, which
            // doCheckParamAndConfirm refuses.
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str != null && str.length() > 0) {
                    goodsCounts = Integer.parseInt(str);
                } else {
                    goodsCounts = 0;
                }
            }
        });

        tvGoodsPrice.setText("￥" + Tools.saveTwoNumber(goodsModel.getNowPrice()));
        // The stock count is passed as text into the inventory format string.
        tvGoodsRepositoryCounts.setText(String.format(getString(R.string.inventory_63_pieces), goodsModel.getRepositoryCount() + ""));

        /*每种规格的个数*/
        mTypeNumber = goodsModel.getTypeList().size();
        // Each map entry is one attribute group: its key becomes the title text and its value list
        // feeds the adapter. The title, flow layout and divider are added to llGoodsDescType in
        // that order, one set per group.
        for (Map.Entry<String, List<GoodsAttrModel>> entry : goodsModel.getTypeList().entrySet()) {
            //typeTitle
            TextView typeTitle = new TextView(this);
            LinearLayout.LayoutParams typeTitleLL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            typeTitle.setLayoutParams(typeTitleLL);
            typeTitle.setTextColor(Util.getColor(R.color.black_text));
            typeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getResources().getDimensionPixelOffset(R.dimen.text_size_46));
            typeTitle.setText(entry.getKey());
            llGoodsDescType.addView(typeTitle);

            //chooseFlowLayout
            LmFlowLayout chooseFlowLayout = new LmFlowLayout(this);
            LinearLayout.LayoutParams chooseFlowLayoutLL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            chooseFlowLayout.setLayoutParams(chooseFlowLayoutLL);
            chooseFlowLayout.setPadding(0, Util.getResources().getDimensionPixelOffset(R.dimen.y40), 0, 0);
            chooseFlowLayout.setGravity(-1);
            chooseFlowLayout.setItemMargin(0, 0, Util.getResources().getDimensionPixelOffset(R.dimen.x20), Util.getResources().getDimensionPixelOffset(R.dimen.y20));
            //设置每个flowlayout中选择的个数
            chooseFlowLayout.setSelectedMax(1);
            llGoodsDescType.addView(chooseFlowLayout);

            //分割线
            View view = new View(this);
            LinearLayout.LayoutParams viewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.getResources().getDimensionPixelOffset(R.dimen.dp_1));
            viewLp.setMargins(0, 0, 0, Util.getResources().getDimensionPixelOffset(R.dimen.y20));
            view.setLayoutParams(viewLp);
            view.setBackgroundColor(Util.getColor(R.color.gray_split));
            llGoodsDescType.addView(view);

            // One adapter per group; the same instance is stored in goodsTypeMap so that selected
            // positions can be mapped back to its items.
            GoodsTypeChooseAdapter adapter = new GoodsTypeChooseAdapter(this, entry.getValue());
            chooseFlowLayout.setAdapter(adapter);

            // A click in any group recomputes the whole selection label and id list rather than
            // updating one entry.
            chooseFlowLayout.setmOnItemClickListener(new LmFlowLayout.OnItemClickListener() {
                @Override
                public boolean onItemClick(View view, int position, LmFlowLayout parent) {
                    changeSelectType();
                    return false;
                }
            });

            goodsTypeMap.put(chooseFlowLayout, adapter);
        }
        // Runs once after all groups are built, so the label shows the selected prefix before the
        // user clicks anything.
        changeSelectType();
    }

    //query selected chooseType and call back
    private void changeSelectType() {
        // Starts from the selected-prefix resource string, then appends each selected attribute
        // name followed by "/".
        chooseTypeBuilder = new StringBuilder(getString(R.string.selected_58));
        // Cleared first because the list is rebuilt on every call; without this, each click would
        // add the same ids again and the confirm check against mTypeNumber would pass too early.
        mSelectTypeId.clear();
        // Example: with Red (id 3, flag 1) chosen in one group and XL (id 7, flag 0) in another,
        // the label becomes the prefix plus "Red/XL/" before trimming, and the ids become "3-1"
        // and "7-0".
        for (Map.Entry<LmFlowLayout, GoodsTypeChooseAdapter> entry : goodsTypeMap.entrySet()) {
            //in every chooseFlowLayout
            Iterator it = entry.getKey().getSelectedView();
            //query the selected attr
            while (it.hasNext()) {
                //key是flowlayout，value是adapter，adapter保存的是attrList
                GoodsAttrModel chooseType = entry.getValue().getItemData((Integer) it.next());
                //向选中数组中添加数据
                chooseTypeBuilder.append(chooseType.getAttrname()).append("/");
                // Each id entry is the attribute value id and its sku flag joined by "-".
                mSelectTypeId.add(chooseType.getAttrvalue_id() + "-" + chooseType.getIs_sku());
            }
        }
        String tString = chooseTypeBuilder.toString();
        // Removes the "/" after the final name. For example "Red/XL/" becomes "Red/XL"; goods with
        // no attributes give "".
        if (tString.endsWith("/")) tString = tString.substring(0, tString.length() - 1);
        tvGoodsSelectType.setText(tString);
    }

    /**
     * Click handler for the plus, minus and confirm views, which are told apart by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Raises the quantity only while the next value stays within stock. With stock 5 and
            // quantity 5, the check 6 <= 5 fails and a toast is shown instead.
            case R.id.tv_add_goods_counts:
                //增加商品数量
                if (goodsCounts + 1 <= goodsModel.getRepositoryCount()) {
                    goodsCounts++;
                    // Setting the text also fires the TextWatcher, which parses the same value
                    // back into goodsCounts.
                    etGoodsCounts.setText(goodsCounts + "");
                } else {
                    ToastUtil.showShort(R.string.repository_less);
                }
                break;

            // The quantity never goes below 1 here: at quantity 1 the toast is shown and nothing
            // changes.
            case R.id.tv_desc_goods_counts:
                //减少商品数量
                if (goodsCounts > 1) {
                    goodsCounts--;
                    etGoodsCounts.setText(goodsCounts + "");
                } else {
                    ToastUtil.showShort(R.string.buy_at_least_one_goods);
                }
                break;

            case R.id.tv_item_specification_of_goods_confirm:
                // A user who is not logged in is sent to AccountActivity, and no order is built.
                if (AppManager.isLogin()) {
                    // Each group allows one selection at most, so fewer selected ids than groups
                    // means some group has nothing chosen. For example, with 2 groups and only a
                    // colour chosen, 2 > 1 blocks confirming.
                    if (mTypeNumber > mSelectTypeId.size()) {
                        ToastUtil.showShort("请选择商品的规格");
                    } else {
                        //check params
                        doCheckParamAndConfirm();
                    }
                } else {
                    Util.startActivity(AccountActivity.class);
                }

                break;
        }
    }

    /**
     * Final guard before the order is built: a quantity of 0, from zero stock or an emptied field,
     * stops here.
     */
    private void doCheckParamAndConfirm() {
        if (goodsCounts <= 0) {
            ToastUtil.showShort(R.string.buy_at_least_one_goods);
            return;
        }

        doConfirm();
    }

    /**
     * Saves a one-order list under the "orders_model_list" key with SPUtil and then starts
     * ConfirmOrdersActivity; nothing about the order is put in the intent.
     */
    private void doConfirm() {
        List<OrdersModel> ordersModelList = new ArrayList<>();
        ordersModelList.add(getOrdersModel());
        SPUtil.setDataList(getActivity(), "orders_model_list", ordersModelList);
        Util.startActivity(ConfirmOrdersActivity.class);
    }


    /**
     * Wraps the single goods line with the shop from the intent and sets the order status to 0.
     */
    private OrdersModel getOrdersModel() {
        OrdersModel ordersModel = new OrdersModel();
        ordersModel.setGoodsModelList(getOrdersGoodsModelList());
        ordersModel.setShopModel(shopModel);
        ordersModel.setOrdersStatus(0);
        return ordersModel;
    }

    private List<OrdersGoodsModel> getOrdersGoodsModelList() {
        List<OrdersGoodsModel> ordersGoodsModels = new ArrayList<>();
        ordersGoodsModels.add(getOrdersGoodsModel());
        return ordersGoodsModels;
    }

    /**
     * Builds the one order line from the current screen state: the goods, the selected id list,
     * the quantity, and the current price as the old price.
     */
    private OrdersGoodsModel getOrdersGoodsModel() {
        OrdersGoodsModel ordersGoodsModel = new OrdersGoodsModel();
        ordersGoodsModel.setGoodsModel(goodsModel);
        ordersGoodsModel.setCheckTypeId(mSelectTypeId);
        // The label must contain a ":" for index 1 to exist. Both the type text and the colour
        // text get the part after the first ":" up to any next one.
        ordersGoodsModel.setCheckType(tvGoodsSelectType.getText().toString().split(":", -1)[1]);
        ordersGoodsModel.setCheckColor(tvGoodsSelectType.getText().toString().split(":", -1)[1]);
        ordersGoodsModel.setCounts(goodsCounts);
        ordersGoodsModel.setOldPrice(goodsModel.getNowPrice());
        return ordersGoodsModel;
    }
}
