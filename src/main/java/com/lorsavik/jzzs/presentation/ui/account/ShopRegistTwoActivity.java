/*
 * Second step of shop registration: the user picks three images (business license, ID card front
 * and ID card back) from a gallery picker and submits them with the shop id in one multipart
 * request. Each upload button records a slot in mPosition and opens the picker, and
 * onActivityResult uses that slot to choose which path field and preview the chosen image fills.
 * The next-step button checks that all three paths are set. getSubmitShopInfo then uploads the
 * files, a JSON description naming them and a token computed from that JSON, and closes the screen
 * when the server reports success.
 */
package com.lorsavik.jzzs.presentation.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.SubmitLicenseReq;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopRegistTwoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.common_tool_bar)
    Toolbar commonToolBar;
    @BindView(R.id.tv_upload_btn)
    TextView mUploadBtn;
    @BindView(R.id.tv_upload_positive_btn)
    TextView mUploadPositiveBtn;
    @BindView(R.id.tv_upload_negative_btn)
    TextView mUploadNegativeBtn;
    @BindView(R.id.tv_next_step_btn)
    TextView mNextStepBtn;
    @BindView(R.id.license_img)
    ImageView mLicenseImg;
    @BindView(R.id.identity_positive_img)
    ImageView mPositiveImg;
    @BindView(R.id.identity_negative_img)
    ImageView mNegativeImg;

    private CommonToolBarWrapper toolBarWrapper;
    private BaseActivity mBaseActivity;
    /**
     * Shop id read from the launching intent's extras under shop_id. Bundle.getInt yields 0 when
     * the key is absent.
     */
    private int mShopId;
    /**
     * Local file paths of the chosen images. Each stays null until a picture is picked for its
     * slot, and the next-step button refuses to submit while any of them is null.
     */
    private String mLicenseIconUrl;
    private String mPositiveIconUrl;
    private String mNegativeIconUrl;

    // 0=执照 1=身份证正面 2=身份证反面
    private int mPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_regist_two);
        ButterKnife.bind(this);

        mBaseActivity = new WeakReference<>(getActivity()).get();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        mShopId = bundle.getInt("shop_id");

        toolBarWrapper = new CommonToolBarWrapper(getActivity(),commonToolBar);
        toolBarWrapper.setVisible(true,true,false);
        toolBarWrapper.setTitle(R.string.about_regist);
        // The wrapper routes its back button to onClick, where common_tool_bar_back finishes the
        // activity.
        toolBarWrapper.setBackClickListener(this);

        mUploadBtn.setOnClickListener(this);
        mUploadPositiveBtn.setOnClickListener(this);
        mUploadNegativeBtn.setOnClickListener(this);
        mNextStepBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_tool_bar_back:
                finish();
                break;
            // The slot is set before the picker opens because the result arrives later in
            // onActivityResult without saying which button started it. For example, tapping this
            // button sets 0, so the chosen image lands in mLicenseIconUrl.
            case R.id.tv_upload_btn:
                // license upload
                mPosition = 0;
                doPickPhoto();
                break;
            case R.id.tv_upload_positive_btn:
                // positive upload
                mPosition = 1;
                doPickPhoto();
                break;
            case R.id.tv_upload_negative_btn:
                // negative upload
                mPosition = 2;
                doPickPhoto();
                break;
            case R.id.tv_next_step_btn:
                // All three images must be picked before anything is sent; otherwise only a short
                // toast is shown.
                if (mLicenseIconUrl == null || mPositiveIconUrl == null
                        || mNegativeIconUrl == null) {
                    ToastUtil.showShort("请完善以上信息");
                } else {
                    getSubmitShopInfo();
                }
                break;
        }
    }

    private void doPickPhoto() {
        // Opens an image-only gallery with a camera entry, three thumbnails per row and a limit of
        // one selection. CHOOSE_REQUEST is the request code that onActivityResult matches.
        int maxSelect = 1;
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelect)
                .isCamera(true)
                .imageSpanCount(3)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, and cancelled picks whose result is not OK, leave the
        // stored paths and previews unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used, which matches the one-image limit. Picking
                // again for the same slot replaces its earlier path and preview.
                if(mPosition == 0) {
                    mLicenseIconUrl = selectList.get(0).getPath();
                    ImgLoadUtil.loadBitmap(mLicenseIconUrl, mLicenseImg);
                }else if (mPosition == 1) {
                    mPositiveIconUrl = selectList.get(0).getPath();
                    ImgLoadUtil.loadBitmap(mPositiveIconUrl, mPositiveImg);
                }else {
                    mNegativeIconUrl = selectList.get(0).getPath();
                    ImgLoadUtil.loadBitmap(mNegativeIconUrl, mNegativeImg);
                }
            }
        }
    }

    /**
     * 入驻第二步
     */
    private void getSubmitShopInfo() {
        // The progress dialog shown here is hidden in both the response and failure callbacks.
        mBaseActivity.showBaseProgressDialog();
        // Each stored path becomes a File sent as a part body labelled image/png, under the form
        // names license_img, leader_IDZ and leader_IDF.
        File cameraFile = new File(mLicenseIconUrl);
        RequestBody licenseCameraFile = RequestBody.create(
                MediaType.parse("image/png"), cameraFile);

        File cameraPFile = new File(mPositiveIconUrl);
        RequestBody cameraPhotoPFile = RequestBody.create(
                MediaType.parse("image/png"), cameraPFile);

        File cameraNFile = new File(mNegativeIconUrl);
        RequestBody cameraPhotoNFile = RequestBody.create(
                MediaType.parse("image/png"), cameraNFile);
        MultipartBody.Part[] shopPartImg = new MultipartBody.Part[]{
                MultipartBody.Part.createFormData("license_img", cameraFile.getName(),
                licenseCameraFile),
                MultipartBody.Part.createFormData("leader_IDZ", cameraPFile.getName(),
                        cameraPhotoPFile),
                MultipartBody.Part.createFormData("leader_IDF", cameraNFile.getName(),
                        cameraPhotoNFile)
        };
        Log.d("flag", "----------------->getSubmitShopInfo: url==" + mLicenseIconUrl + "\n" + mPositiveIconUrl + "\n" + mNegativeIconUrl);
        // The JSON request repeats the shop id together with the three file names given to the
        // multipart parts.
        SubmitLicenseReq request = new SubmitLicenseReq(mShopId, cameraFile.getName(),
                cameraPFile.getName(), cameraNFile.getName());
        Gson gson = new Gson();
        String submit = gson.toJson(request);
        Log.d("flag", "----------------->getSubmitShopInfo: json===" + submit.toString());

        // The token is computed from the same JSON string that is sent in jsonFile.
        String token = Tools.getToken(submit);
        RequestBody jsonFile = RequestBody.create(MediaType.parse("multipart/form-data"), submit);
        RequestBody tokenBody = RequestBody.create(MediaType.parse("text/plain"), token);

        // The call runs asynchronously. Retrofit on Android delivers the callbacks on the main
        // thread, so they can update the dialog and finish the activity.
        HttpUtil.getInstanceRetrofitStr().getShopRegistTwoRes(tokenBody, jsonFile, shopPartImg)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        mBaseActivity.hideProgressDialog();
                        String resTxt = response.body();
                        // A null body, which Retrofit returns for an unsuccessful HTTP status,
                        // only dismisses the dialog and shows no message.
                        if (resTxt != null) {
                            try {
                                JSONObject object = new JSONObject(resTxt);
                                // The server's boolean status decides the outcome: true shows a
                                // success toast and closes the screen, and false shows the
                                // server-supplied message. Malformed JSON is only printed.
                                boolean result = object.getBoolean("status");
                                if (result) {
                                    ToastUtil.showShort("入驻成功");
                                    finish();
                                } else {
                                    ToastUtil.showShort(object.getString("message"));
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
