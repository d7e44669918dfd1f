/*
 * Shows one shop's page: a header with name, logo, grade badge and description, plus a ViewPager
 * with four fragments (home, goods, introduction, contact) switched by tab views. onCreate reads
 * the ShopModel from the intent, builds the pager, selects the home tab and requests shop details,
 * whose response updates that same ShopModel and the header. Tab clicks and page swipes both go
 * through changeSelect, so currentSelect tracks the active tab. The search, goods-type and
 * list/tile actions use currentSelect to decide which fragment or bus event gets the input. The
 * toolbar collect button posts a collect request when logged in and opens the account screen
 * otherwise.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.ShopGoodsTypeModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.event.ListOrTileEvent;
import com.lorsavik.jzzs.event.SelectShopGoodsTypeEvent;
import com.lorsavik.jzzs.event.ShowOrHideEvent;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.CollectShopReq;
import com.lorsavik.jzzs.net.reqBeans.ShopDetailReq;
import com.lorsavik.jzzs.presentation.adapter.CommonFragmentPagerAdapter;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.base.BaseFragmentActivity;
import com.lorsavik.jzzs.presentation.ui.account.AccountActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.rx.Rx2Bus;
import com.lorsavik.jzzs.util.AppManager;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ShopInfoActivity extends BaseFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {


    /**
     * Filled in by ShopInfoActivity_ViewBinding when ButterKnife.bind runs in onCreate, and
     * cleared again by its unbind.
     */
    Toolbar commonToolBar;
    ImageView ivItemShopInfoIcon;
    TextView tvItemShopInfoName;
    TextView tvShopType;
    ImageView ivItemShopInfoVip;
    TextView tvItemShopHome;
    TextView tvItemShopGoods;
    TextView tvItemShopIntroduce;
    TextView tvItemShopContact;
    ViewPager viewPager;
    TextView tvItemGoodsTypeAndListOrTile;
    LinearLayout llListOrTile;
    LinearLayout llItemShopGoodsTypeAndListOrTile;
    EditText etShopSearch;


    CommonToolBarWrapper toolBarWrapper;

    /**
     * Comes from the intent extra "shop_model". The same instance is handed to each fragment's
     * newInstance and is later updated in place by the details response.
     */
    ShopModel shopModel;
    /**
     * Activity used to show and hide the progress dialog in both network requests.
     */
    private BaseActivity mBaseActivity;

    CommonFragmentPagerAdapter pagerAdapter;

    ShopHomeFragment shopHomeFragment;
    ShopGoodsFragment shopGoodsFragment;
    ShopIntroduceFragment shopIntroduceFragment;
    ShopContactFragment shopContactFragment;
    /**
     * Tab view most recently passed to changeSelect. It is null until the performClick in
     * onCreate, and search and onActivityResult compare against it by identity.
     */
    View currentSelect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);
        ButterKnife.bind(this);
        // Callers must put a ShopModel under "shop_model", because the lines below use it without
        // a null check.
        shopModel = getIntent().getParcelableExtra("shop_model");
        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setTitle(R.string.store);
        toolBarWrapper.setVisible(true, true, false, false, true);
        toolBarWrapper.setCollectionClickListener(this);
        mBaseActivity = new WeakReference<>(getActivity()).get();
        pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());

        shopHomeFragment = ShopHomeFragment.newInstance(shopModel);
        shopGoodsFragment = ShopGoodsFragment.newInstance(shopModel);
        shopIntroduceFragment = ShopIntroduceFragment.newInstance(shopModel);
        shopContactFragment = ShopContactFragment.newInstance(shopModel);


        // Adding order fixes the page positions 0 to 3. Tab clicks look positions up with
        // getFragmentPosition, and onPageSelected compares fragment identity, so neither relies on
        // fixed indices.
        pagerAdapter.addFragment(shopHomeFragment);
        pagerAdapter.addFragment(shopGoodsFragment);
        pagerAdapter.addFragment(shopIntroduceFragment);
        pagerAdapter.addFragment(shopContactFragment);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        tvItemShopInfoName.setText(shopModel.getShopName());
        // Default badge until the details response picks one from the grade.
        ivItemShopInfoVip.setImageResource(R.drawable.vip_0);
        // A ShowOrHideEvent value of 1 shows the goods-type and list/tile bar, 2 hides it, and any
        // other value is ignored.
        registerEvent(ShowOrHideEvent.class,new Consumer<ShowOrHideEvent>() {
            @Override
            public void accept(ShowOrHideEvent showOrHideEvent) throws Exception {
                switch (showOrHideEvent.getEvent()){
                    case 1:
                        llItemShopGoodsTypeAndListOrTile.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        llItemShopGoodsTypeAndListOrTile.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        // Runs the bound click listener, which reaches onViewClicked. That highlights the home
        // tab, sets currentSelect and passes the search box text to the home fragment.
        tvItemShopHome.performClick();
        // Called after the views and fragments are set up, because the response writes into the
        // header views and shopModel.
        getShopDetailData();
    }

    /**
     * 获取商家信息
     */
    private void getShopDetailData() {
        // Shown before the request is queued. Both callbacks hide it.
        mBaseActivity.showProgressDialog();
        Gson gson = new Gson();
        Log.d("flag", "----------------->getShopDetailData: " + shopModel.getShopId());
        // The token is computed from the exact JSON string that is sent, so both must come from
        // the same serialization.
        ShopDetailReq bean = new ShopDetailReq(shopModel.getShopId(), "");
        String Json = gson.toJson(bean);
        String token = Tools.getToken(Json);
        Call<String> call = HttpUtil.getInstanceRetrofitStr().getShopInfoRes(token, Json);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mBaseActivity.hideProgressDialog();
                // Retrofit gives a null body for non-success responses, in which case nothing is
                // updated and only the dialog is closed.
                String result = response.body();
                if (result != null) {
                    Log.d("flag", "----------------->onResponse:数据 " + result);
                    try {
                        JSONObject resultJsonObject = new JSONObject(result);
                        // A missing "status" or other required key throws JSONException, which is
                        // only printed below, leaving the header as built from the intent.
                        boolean status = resultJsonObject.getBoolean("status");
                        if (status) {
                            JSONObject respondJsonObject = resultJsonObject.getJSONObject("respond");
                            String shopName = respondJsonObject.getString("shop_name");
                            String shopContact = respondJsonObject.getString("leader_name");
                            // The server's "type" field is stored as the grade id that picks the
                            // badge below.
                            int shopGradeId = respondJsonObject.getInt("type");
                            String shopMobile = respondJsonObject.getString("phone");
                            // optString yields an empty string when "directly_word" is absent,
                            // whereas the getString calls above throw.
                            String directlyWord = respondJsonObject.optString("directly_word");

                            shopModel.setShopName(shopName);
                            shopModel.setShopContact(shopContact);
                            shopModel.setGradeId(shopGradeId);
                            shopModel.setShopPhone(shopMobile);
                            shopModel.setDirectlyWord(directlyWord);
                            String iconUrl = respondJsonObject.getString("logo");
                            // Android's org.json getString returns the text "null" for a JSON
                            // null, so that case is treated like an empty logo. The app icon is
                            // shown and an empty URL is stored.
                            if (iconUrl == null || iconUrl.length() <= 0 || iconUrl.equals("null")) {
                                ivItemShopInfoIcon.setImageResource(R.mipmap.app_icon);
                                iconUrl = "";
                            } else {
                                // A relative logo path is prefixed with the fixed asset host. For
                                // example, "a/b.png" becomes that host followed by "a/b.png".
                                iconUrl = "https://shop-assets.example/" + iconUrl;
                                ImgLoadUtil.loadBitmap(iconUrl, ivItemShopInfoIcon);
                            }
                            shopModel.setImgUrl(iconUrl);
                            tvItemShopInfoName.setText(shopModel.getShopName());
                            int imgId = R.drawable.vip_0;
                            // Grades 0 and 1 map to vip_0, 2 to vip_1 and 3 to vip_2. Any other
                            // value keeps the vip_0 default set above.
                            switch (shopModel.getGradeId()) {
                                case 1:
                                case 0:
                                    imgId = R.drawable.vip_0;
                                    break;
                                case 2:
                                    imgId = R.drawable.vip_1;
                                    break;
                                case 3:
                                    imgId = R.drawable.vip_2;
                                    break;
                            }
                            ivItemShopInfoVip.setImageResource(imgId);

                            // Reads back the imgUrl just stored and fills the description line.
                            initShopInfo();
                        } else {
                            // When status is false, the server message is shown and the header
                            // keeps the values from the intent.
                            ToastUtil.showShort(resultJsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed details request only closes the dialog. No message is shown, unlike the
                // collect request.
                mBaseActivity.hideProgressDialog();
            }
        });
    }

    /**
     * 初始化商家信息
     */
    private void initShopInfo() {
        // An empty imgUrl, as stored by the details response for a missing logo, shows the app
        // icon.
        if (TextUtils.isEmpty(shopModel.getImgUrl()) || shopModel.getImgUrl().length() <= 0) {
            ivItemShopInfoIcon.setImageResource(R.mipmap.app_icon);
        } else {
            ImgLoadUtil.loadBitmap(shopModel.getImgUrl(), ivItemShopInfoIcon);
        }
        tvShopType.setText(shopModel.getDirectlyWord());
    }


    /**
     * Click handler bound to the four tabs, the list/tile toggle, the goods-type button and the
     * search icon. The home and goods tabs also push the current search text into their fragment
     * as they are shown, while the introduction and contact tabs take no search.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_item_shop_home:
                changeSelect(tvItemShopHome);
                viewPager.setCurrentItem(pagerAdapter.getFragmentPosition(shopHomeFragment));
                shopHomeFragment.setSearchWord(etShopSearch.getText().toString());
                break;
            case R.id.tv_item_shop_goods:
                changeSelect(tvItemShopGoods);
                viewPager.setCurrentItem(pagerAdapter.getFragmentPosition(shopGoodsFragment));
                shopGoodsFragment.setSearchWord(etShopSearch.getText().toString());
                break;
            case R.id.tv_item_shop_introduce:
                changeSelect(tvItemShopIntroduce);
                viewPager.setCurrentItem(pagerAdapter.getFragmentPosition(shopIntroduceFragment));
                break;
            case R.id.tv_item_shop_contact:
                changeSelect(tvItemShopContact);
                viewPager.setCurrentItem(pagerAdapter.getFragmentPosition(shopContactFragment));
                break;
            case R.id.ll_list_or_tile:
                changeListOrTile();
                break;
            case R.id.ll_goods_type:
                // Request code 1000 is the one onActivityResult checks for the chosen goods type.
                Intent intent = new Intent(getActivity(), ShopGoodsTypeActivity.class);
                intent.putExtra("shop_id", shopModel.getShopId());
                startActivityForResult(intent, 1000);
                break;
            case R.id.iv_search:
                // Search only applies on the home or goods tab. On the other tabs the click does
                // nothing.
                if (currentSelect == tvItemShopHome) {
                    shopHomeFragment.setSearchWord(etShopSearch.getText().toString());
                } else if (currentSelect == tvItemShopGoods) {
                    shopGoodsFragment.setSearchWord(etShopSearch.getText().toString());
                }
                break;
        }
    }


    /**
     * Listener given to the toolbar wrapper. Only the collection button id is handled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_tool_bar_collection:
                // Collecting needs a login because the request sends the stored login id.
                if (AppManager.isLogin()) {
                    getCollectShop();
                } else {
                    Util.startActivity(AccountActivity.class);
                }
                break;
        }
    }

    /**
     * The selected state of llListOrTile is the only record of the current mode. Going from
     * unselected to selected shows the tile_view label and sends ListOrTileEvent(2). Going back
     * shows list_view and sends 1.
     */
    private void changeListOrTile() {
        if (llListOrTile.isSelected()) {
            llListOrTile.setSelected(false);
            tvItemGoodsTypeAndListOrTile.setText(R.string.list_view);
            Rx2Bus.getInstance().send(new ListOrTileEvent(1));
        } else {
            llListOrTile.setSelected(true);
            tvItemGoodsTypeAndListOrTile.setText(R.string.tile_view);
            Rx2Bus.getInstance().send(new ListOrTileEvent(2));
        }
    }

    /**
     * 切换tab时，改变tab选择状态
     *
     * @param tv
     */
    private void changeSelect(View tv) {
        // currentSelect is null on the first call, made from the performClick in onCreate.
        if (currentSelect != null) {
            currentSelect.setSelected(false);
        }
        tv.setSelected(true);
        currentSelect = tv;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping highlights the matching tab and shows the bar for home and goods or hides it for
        // introduction and contact. Unlike a tab click, it does not push the search text.
        Fragment fragment = pagerAdapter.getFragmentList().get(position);
        if (fragment == shopHomeFragment) {
            changeSelect(tvItemShopHome);
            llItemShopGoodsTypeAndListOrTile.setVisibility(View.VISIBLE);
        } else if (fragment == shopGoodsFragment) {
            changeSelect(tvItemShopGoods);
            llItemShopGoodsTypeAndListOrTile.setVisibility(View.VISIBLE);
        } else if (fragment == shopIntroduceFragment) {
            changeSelect(tvItemShopIntroduce);
            llItemShopGoodsTypeAndListOrTile.setVisibility(View.GONE);
        } else if (fragment == shopContactFragment) {
            changeSelect(tvItemShopContact);
            llItemShopGoodsTypeAndListOrTile.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the goods-type screen is handled, and data must then carry
        // "shop_goods_type_model".
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            ShopGoodsTypeModel shopGoodsTypeModel = data.getParcelableExtra("shop_goods_type_model");
            // The event's second argument names the receiver: 1 for the home tab and 2 for the
            // goods tab. A result arriving while another tab is selected is dropped.
            if (currentSelect == tvItemShopHome) {
                Rx2Bus.getInstance().send(new SelectShopGoodsTypeEvent(shopGoodsTypeModel, 1));

            } else if (currentSelect == tvItemShopGoods) {
                Rx2Bus.getInstance().send(new SelectShopGoodsTypeEvent(shopGoodsTypeModel, 2));
            }
        }
    }

    /**
     * 收藏商家
     */
    private void getCollectShop() {
        mBaseActivity.showBaseProgressDialog();

        // Login id saved under "last_login_id". The default is null if it is absent.
        String lid = SPUtil.getString(this, "last_login_id", null);
        // The shop id is turned into a string by concatenation. For example, id 42 becomes "42".
        CollectShopReq reqBean = new CollectShopReq(2, lid, "" + shopModel.getShopId());
        String jsonStr = new Gson().toJson(reqBean);
        String token = Tools.getToken(jsonStr);
        Call<String> call = HttpUtil.getInstanceRetrofitStr().getCollectShopRes(token, jsonStr);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mBaseActivity.hideProgressDialog();

                String result = response.body();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean status = jsonObject.getBoolean("status");
                        // On success the local collect_success_string is shown, otherwise the
                        // server's "message".
                        String msg = status ? getString(R.string.collect_success_string) : jsonObject.getString("message");
                        ToastUtil.showShort(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mBaseActivity.hideProgressDialog();
                // Unlike the details request, a failed collect request shows a network-error
                // toast.
                ToastUtil.showShort(R.string.error_net);
            }
        });
    }
}
