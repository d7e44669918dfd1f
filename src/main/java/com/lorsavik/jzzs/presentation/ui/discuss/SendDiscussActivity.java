/*
 * Shows the goods of one order as rows where the user writes a comment and attaches up to three
 * photos each, with a footer holding four star ratings and a submit button. onCreate builds an
 * empty list with that footer, then getOrderInfo fetches the order and fills discussGoodsModelList
 * together with mImgIds, which holds one image-id list per row at the same index. Tapping a photo
 * slot records the row in pickPhotoPosition and the slot in mPickPosition, then opens the picker.
 * The picked file is uploaded at once, and the returned id and the local path are stored at that
 * slot. Submitting checks the ratings, then sends the order, the ratings and each row's text and
 * image ids in one request.
 */
package com.lorsavik.jzzs.presentation.ui.discuss;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.DiscussGoodsModel;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.InvoiceModel;
import com.lorsavik.jzzs.data.model.LogisticAddressModel;
import com.lorsavik.jzzs.data.model.OrdersGoodsModel;
import com.lorsavik.jzzs.data.model.OrdersModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.EvaProductBean;
import com.lorsavik.jzzs.net.reqBeans.EvaluateOrderReq;
import com.lorsavik.jzzs.net.reqBeans.OrderDetailReq;
import com.lorsavik.jzzs.presentation.adapter.SendDiscussAdapter;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.presentation.widgets.LmStarRatingBar;
import com.lorsavik.jzzs.util.LmLog;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.TimeUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles both kinds of tap: onItemChildClick for the photo slots inside each goods row, and
 * onClick for the submit button in the footer.
 */
public class SendDiscussActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    /** 头部布局 */
    @BindView(R.id.ctb_common_tb)
    Toolbar commonToolBar;
    /**
     * Wraps the bound toolbar; created in onCreate after ButterKnife has bound commonToolBar.
     */
    CommonToolBarWrapper toolBarWrapper;

    /**
     * The list of goods rows; its adapter also carries the rating footer.
     */
    @BindView(R.id.rv_activity_send_discuss)
    RecyclerView recyclerView;

    /**
     * Used only as a container here; refresh and load-more are switched off in onCreate.
     */
    @BindView(R.id.srl_common)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Built from the order detail response; only its goods list is used afterwards, to build the
     * rows.
     */
    OrdersModel ordersModel;
    /**
     * Rows of the list; index i here must match index i in mImgIds, because sendEvaluateData pairs
     * them by position.
     */
    List<DiscussGoodsModel> discussGoodsModelList;
    SendDiscussAdapter adapter;

    /**
     * Footer view, inflated once by initBottomView; the four rating bars below are looked up
     * inside it.
     */
    View bottomView;
    LmStarRatingBar lmsrbStarEvaluation;
    LmStarRatingBar lmsrbProductSatisfaction;
    LmStarRatingBar lmsrbDistributionLogistics;
    LmStarRatingBar lmsrbServiceAttitude;

    /**
     * Row index waiting for a picked photo, or -1 when none; onActivityResult ignores picker
     * results while it is -1, and a successful upload sets it back to -1.
     */
    int pickPhotoPosition = -1;
    /**
     * Photo slot 1 to 3 being filled; slot minus one is the index into the row's image lists, and
     * the slot number is also part of the upload form field name.
     */
    int mPickPosition = 1;
    /**
     * Used to show and hide the progress dialog around the upload and submit requests.
     */
    private BaseActivity mBaseActivity;

    /**
     * Order id from the intent extra "order_id", or null if the extra is missing; sent with the
     * detail, upload and evaluate requests.
     */
    private String mOrder_id;
    /**
     * Server image ids per row, filled by upload responses and sent as each product's file ids.
     */
    private List<List<Integer>> mImgIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_discuss);
        ButterKnife.bind(this);
        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setTitle(R.string.send_discuss);

        // The referent is returned right away, so this field holds the activity itself.
        mBaseActivity = new WeakReference<>(getActivity()).get();

        mOrder_id = getIntent().getStringExtra("order_id");

        discussGoodsModelList = new ArrayList<>();
        adapter = new SendDiscussAdapter(discussGoodsModelList);
        // The footer stays below the goods rows even while the list is still empty.
        adapter.addFooterView(initBottomView());
        adapter.setOnItemChildClickListener(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableAutoLoadmore(false);

        getOrderInfo();
    }

    /**
     * Inflates the footer only on the first call and keeps it in bottomView, so the rating bar
     * fields are set once and later calls return the same view.
     */
    private View initBottomView() {
        if (bottomView == null) {
            bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.item_send_discuss_bottom, null);
            lmsrbStarEvaluation = bottomView.findViewById(R.id.lmsrb_star_evaluation);
            lmsrbProductSatisfaction = bottomView.findViewById(R.id.lmsrb_product_satisfaction);
            lmsrbDistributionLogistics = bottomView.findViewById(R.id.lmsrb_distribution_logistics);
            lmsrbServiceAttitude = bottomView.findViewById(R.id.lmsrb_service_attitude);

            // The submit button reports to this activity's onClick.
            bottomView.findViewById(R.id.btn_send_discuss).setOnClickListener(this);
        }
        return bottomView;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_item_send_discuss_goods_img1:
                mPickPosition = 1;
                pickPhotoPosition = position;
                doPickPhoto();
                break;

            case R.id.iv_item_send_discuss_goods_img2:
                mPickPosition = 2;
                if (discussGoodsModelList.get(position).getGoodsDiscussImg().size() >= 2) {
                    discussGoodsModelList.get(position).getGoodsDiscussImg().remove(1);
                    adapter.notifyItemChanged(position);
                }
                pickPhotoPosition = position;
                doPickPhoto();
                break;

            case R.id.iv_item_send_discuss_goods_img3:
                mPickPosition = 3;
                if (discussGoodsModelList.get(position).getGoodsDiscussImg().size() >= 3) {
                    discussGoodsModelList.get(position).getGoodsDiscussImg().remove(2);
                    adapter.notifyItemChanged(position);
                }
                pickPhotoPosition = position;
                doPickPhoto();
                break;

            default:
                break;
        }
    }

    /**
     * Lets the user pick one image or take one with the camera, shown in a three-column grid; the
     * result arrives in onActivityResult under CHOOSE_REQUEST.
     */
    private void doPickPhoto() {
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isCamera(true)
                .imageSpanCount(3)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only this picker's request and only when the user confirmed a choice.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            if (pickPhotoPosition != -1) {
                // maxSelectNum(1) in doPickPhoto lets the user pick one image at most, so the
                // first entry is the picked image.
                List<LocalMedia> selectedPic = PictureSelector.obtainMultipleResult(data);
                uploadImgUrl(selectedPic.get(0).getPath());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_discuss:
                checkParamAndSendDiscuss();
                break;

            default:
                break;
        }
    }

    /**
     * Each rating must be above zero. Submission also needs at least one goods row, because
     * sendEvaluateData reads the seller from row 0.
     */
    private void checkParamAndSendDiscuss() {
        LmLog.i("SendDiscussActivity", "星级评价", lmsrbStarEvaluation.getScore());
        LmLog.i("SendDiscussActivity", "商品评价", lmsrbProductSatisfaction.getScore());
        LmLog.i("SendDiscussActivity", "配送物流", lmsrbDistributionLogistics.getScore());
        LmLog.i("SendDiscussActivity", "服务态度", lmsrbServiceAttitude.getScore());
        if (lmsrbStarEvaluation.getScore() <= 0 || lmsrbProductSatisfaction.getScore() <= 0
                || lmsrbDistributionLogistics.getScore() <= 0
                || lmsrbServiceAttitude.getScore() <= 0) {
            ToastUtil.showShort("请完善星级评分");
        } else if (discussGoodsModelList.isEmpty()) {
            // The order has not loaded yet, or its request failed: there are no goods to rate.
            ToastUtil.showShort(R.string.error_net);
        } else {
            sendEvaluateData();
        }
    }

    private void sendEvaluateData() {
        mBaseActivity.showBaseProgressDialog();
        // Scores are floats cast to int, so any fraction is dropped; a score of 3.5 is sent as 3.
        int totalEva = (int) lmsrbStarEvaluation.getScore();
        int productEva = (int) lmsrbProductSatisfaction.getScore();
        int shippingEva = (int) lmsrbDistributionLogistics.getScore();
        int serviceEva = (int) lmsrbServiceAttitude.getScore();
        // The seller comes from the first goods row; checkParamAndSendDiscuss sends only once the
        // order's goods have loaded.
        int sellerId = discussGoodsModelList.get(0).getOrdersGoodsModel().getGoodsModel().getStoreId();
        // User id saved in shared preferences under "last_login_id"; null if nothing is saved.
        String userId = SPUtil.getString(getActivity(), "last_login_id", null);
        List<EvaProductBean> product_list = new ArrayList<>();
        for (int i = 0; i < discussGoodsModelList.size(); i++) {
            DiscussGoodsModel discussGoodsModel = discussGoodsModelList.get(i);
            EvaProductBean evaProductBean = new EvaProductBean();
            evaProductBean.setProduct_id(discussGoodsModel.getOrdersGoodsModel().getGoodsModel().getGoodsId());
            evaProductBean.setMsg(discussGoodsModel.getGoodsDiscuss());
            // Uses the id list at the same index as the row; a row with no uploaded photos sends
            // an empty list.
            evaProductBean.setFileids(mImgIds.get(i));
            product_list.add(evaProductBean);
        }
        EvaluateOrderReq evaluateOrderReq = new EvaluateOrderReq(mOrder_id, sellerId, userId, totalEva, productEva, shippingEva, serviceEva, product_list);

        Gson gson = new Gson();
        String json = gson.toJson(evaluateOrderReq);
        Log.d("flag", "----------------->getOrderInfo: json===" + json);
        // The token is computed from the same JSON string sent in the body, so both must come from
        // the one serialisation.
        String token = Tools.getToken(json);

        Call<String> call = HttpUtil.getInstanceRetrofitStr().getEValuateOrderRes(token, json);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The dialog is hidden before parsing, so it closes even when the body is null or
                // not valid JSON.
                mBaseActivity.hideProgressDialog();
                String body = response.body();
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // On success the page shows a toast and closes. Otherwise the server's
                        // "message" text is shown.
                        if (jsonObject.getBoolean("status")) {
                            ToastUtil.showShort("评价成功");
                            finish();
                        } else {
                            String err_msg = jsonObject.getString("message");
                            ToastUtil.showShort(err_msg);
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

    /**
     * Uploads one picked photo for the row and slot held in pickPhotoPosition and mPickPosition.
     * The JSON part carries the first row's product id and the order id. The form field name is
     * "img", then the slot, an underscore and that product id; slot 2 with product 57 gives
     * "img2_57".
     */
    private void uploadImgUrl(String imgUrl) {
        mBaseActivity.showBaseProgressDialog();
        int pid = discussGoodsModelList.get(0).getOrdersGoodsModel().getGoodsModel().getGoodsId();
        EvaProductBean evaProductBean = new EvaProductBean();
        evaProductBean.setProduct_id(pid);
        evaProductBean.setOrder_id(mOrder_id);

        File file = new File(imgUrl);

        // The file is sent with an image/png content type whatever its format.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part file1 = MultipartBody.Part.createFormData("img" + mPickPosition + "_" + evaProductBean.getProduct_id(), file.getName(), requestBody);
        Gson gson = new Gson();
        String json = gson.toJson(evaProductBean);
        Log.d("regist", "----------------->uploadImgUrl: json===" + json);
        String token = Tools.getToken(json);
        // The JSON and its token travel as separate form parts next to the file part.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), json);
        RequestBody tok = RequestBody.create(MediaType.parse("text/plain"), token);
        retrofit2.Call<String> call = HttpUtil.getInstanceRetrofitStr().getUploadEvaImgRes(tok, body, file1);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mBaseActivity.hideProgressDialog();
                String body = response.body();
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.getBoolean("status")) {
                            JSONObject respond = jsonObject.getJSONObject("respond");
                            int imgid = respond.getInt("imgid");
                            // Puts the returned id at index slot minus one when that index exists,
                            // otherwise appends it. For example, with ids [11] and slot 3
                            // returning 12, the size 1 is not above 2, so the list becomes [11,
                            // 12].
                            List<Integer> imgIds = mImgIds.get(pickPhotoPosition);
                            if (imgIds.size() > mPickPosition - 1){
                                imgIds.set(mPickPosition - 1, imgid);
                            }else {
                                imgIds.add(imgid);
                            }
                            // Applies the same rule to the shown paths, so the row's images and
                            // ids grow together.
                            List<String> goodsDiscussImg = discussGoodsModelList.get(pickPhotoPosition).getGoodsDiscussImg();
                            if (goodsDiscussImg.size() > mPickPosition - 1){
                                goodsDiscussImg.set(mPickPosition - 1, imgUrl);
                            }else {
                                goodsDiscussImg.add(imgUrl);
                            }
                            adapter.notifyItemChanged(pickPhotoPosition);
                            // Clears the pending row only on a successful upload. With a false
                            // status nothing is shown and the row index stays set.
                            pickPhotoPosition = -1;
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

    /**
     * Fetches the order detail without a progress dialog. A successful response builds the order
     * model, creates one comment row per product and gives each row an empty image-id list.
     */
    private void getOrderInfo() {
        OrderDetailReq orderDetailReq = new OrderDetailReq(mOrder_id);

        Gson gson = new Gson();
        String json = gson.toJson(orderDetailReq);
        String token = Tools.getToken(json);

        Call<String> call = HttpUtil.getInstanceRetrofitStr().getOrderDetailRes(token, json);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.getBoolean("status")) {
                            JSONObject respond = jsonObject.getJSONObject("respond");
                            ordersModel = new OrdersModel();
                            ordersModel.setOrdersId(respond.getString("id"));
                            // Keeps only the text before the first "-"; "A12-3" becomes "A12".
                            ordersModel.setOrderSn(respond.getString("order_sn").split("-")[0]);
                            ordersModel.setTotalAmount(respond.getDouble("total_price"));
                            ordersModel.setTransportAmount(respond.getDouble("freight_price"));
                            ordersModel.setOrdersStatus(respond.getInt("order_status"));
                            ordersModel.setBuyerMessage(respond.getString("message"));
                            ordersModel.setPayMethod(respond.getInt("pay_mode"));
                            long createTime = respond.getLong("create_time");
                            // create_time is in seconds and is turned into milliseconds before
                            // formatting.
                            ordersModel.setCreateTime(TimeUtil.millis2String(createTime * 1000));

                            ShopModel shopModel = new ShopModel();
                            shopModel.setShopId(respond.getInt("shop_id"));
                            shopModel.setShopName(respond.getString("shop_name"));
                            shopModel.setShopPhone(respond.getString("shop_phone"));
                            ordersModel.setShopModel(shopModel);

                            LogisticAddressModel logisticAddressModel = new LogisticAddressModel();
                            JSONObject aceept_address = respond.getJSONObject("aceept_address");
                            logisticAddressModel.setId(aceept_address.getString("id"));
                            logisticAddressModel.setName(aceept_address.getString("aceept_name"));
                            logisticAddressModel.setPhone(aceept_address.getString("accept_phone"));
                            logisticAddressModel.setProvince_id(aceept_address.getString("province_id"));
                            logisticAddressModel.setCity_id(aceept_address.getString("city_id"));
                            logisticAddressModel.setArea_id(aceept_address.getString("area_id"));
                            logisticAddressModel.setPostCode(aceept_address.getInt("zip_code"));
                            logisticAddressModel.setIs_default(aceept_address.getInt("is_default"));
                            logisticAddressModel.setAddressDetail(aceept_address.getString("user_adress"));
                            ordersModel.setLogisticAddressModel(logisticAddressModel);

                            InvoiceModel invoiceModel = new InvoiceModel();
                            // The invoice "need" flag is always set to 0 here.
                            invoiceModel.setNeed(0);
                            invoiceModel.setInvoiceType(respond.getInt("invoice_type"));
                            // An invoice_rise of 0 marks the invoice as personal; any other value
                            // marks it as a company invoice.
                            invoiceModel.setPersonal(respond.getInt("invoice_rise") == 0 ? true : false);
                            invoiceModel.setTaxpayerIdentificationNumber(respond.getString("rise_dutyno"));
                            invoiceModel.setCompanyTitle(respond.getString("rise_info"));
                            ordersModel.setInvoiceModel(invoiceModel);

                            List<OrdersGoodsModel> goodsModelList = new ArrayList<>();
                            JSONArray products = respond.getJSONArray("products");
                            for (int i = 0; i < products.length(); i++) {
                                OrdersGoodsModel ordersGoodsModel = new OrdersGoodsModel();
                                JSONObject product = products.getJSONObject(i);
                                ordersGoodsModel.setCounts(product.getInt("total_num"));
                                ordersGoodsModel.setOrdersId(product.getString("order_id"));
                                ordersGoodsModel.setOldPrice(product.getDouble("sttlement_price"));

                                GoodsModel goodsModel = new GoodsModel();
                                goodsModel.setGoodsId(product.getInt("product_id"));
                                goodsModel.setGoodsName(product.getString("name"));
                                goodsModel.setPrice(product.getDouble("sttlement_price"));
                                goodsModel.setNowPrice(product.getDouble("price"));
                                goodsModel.setStoreId(product.getInt("shop_id"));
                                String img = product.getString("img");
                                // An empty "img" falls back to a fixed placeholder image URL.
                                if (img != null && img.length() > 0)
                                    goodsModel.setImgUrl("https://images.example/" + img);
                                else
                                    goodsModel.setImgUrl("http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg");
                                goodsModel.setCheckType(product.getString("properties_name"));
                                ordersGoodsModel.setCheckType(product.getString("properties_name"));
                                // Replaces the old price set from sttlement_price above, so the
                                // row's old price ends up as "price".
                                ordersGoodsModel.setOldPrice(product.getDouble("price"));
                                ordersGoodsModel.setGoodsModel(goodsModel);
                                goodsModelList.add(ordersGoodsModel);
                            }
                            ordersModel.setGoodsModelList(goodsModelList);

                            // Gives the field a new list, so the adapter's list is switched by
                            // replaceData. One empty image-id list is appended to mImgIds for each
                            // product.
                            discussGoodsModelList = new ArrayList<>();
                            for (OrdersGoodsModel g : ordersModel.getGoodsModelList()) {
                                discussGoodsModelList.add(new DiscussGoodsModel(g));
                                List<Integer> imgIds = new ArrayList<>();
                                mImgIds.add(imgIds);
                            }
                            adapter.replaceData(discussGoodsModelList);

                        } else {
                            ToastUtil.showShort(R.string.error_net);
                        }
                    } catch (JSONException e) {
                        // A missing or mistyped key ends parsing here and the rows stay empty, so
                        // submitting later shows the network error.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure no rows are ever shown, and submitting shows the same error.
                ToastUtil.showShort(R.string.error_net);
            }
        });
    }
}
