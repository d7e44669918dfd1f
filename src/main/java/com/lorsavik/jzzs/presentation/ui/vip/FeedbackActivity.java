/*
 * Collects feedback text, a contact phone and up to three pictures, and posts them as one
 * multipart request. feedbackPictureList holds the picked paths in order and decides what the
 * three image slots show. refreshFeedbackPhoto redraws the slots from the list's size,
 * onActivityResult appends picks, and onViewClicked either opens the picker from a camera slot or
 * removes the picture in a filled slot. Confirm first runs the two ParamsUtil checks as a combined
 * stream, and its callback then calls doConfirm, which builds the JSON, token and file parts and
 * enqueues the upload.
 */
package com.lorsavik.jzzs.presentation.ui.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.FeedBackReq;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.rx.BaseSubscriber;
import com.lorsavik.jzzs.rx.Rx2LifeManager;
import com.lorsavik.jzzs.rx.Rx2Transformer;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.ParamsUtil;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends BaseActivity {


    /**
     * These view fields are filled by ButterKnife.bind through FeedbackActivity_ViewBinding.
     */
    Toolbar commonToolBar;
    CommonToolBarWrapper toolBarWrapper;
    EditText etFeedbackContent;
    ImageView ivFeedbackSelectPicture1;
    ImageView ivFeedbackSelectPicture2;
    ImageView ivFeedbackSelectPicture3;
    EditText etFeedbackPhone;

    /**
     * Picture paths in slot order, so index 0 to 2 matches slots 1 to 3; refreshFeedbackPhoto
     * handles only sizes 0 to 3.
     */
    List<String> feedbackPictureList = new ArrayList<>();
    private BaseActivity mBaseActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setTitle(R.string.feedback);
        toolBarWrapper.setVisible(true, true, false);
        // Must run after ButterKnife.bind so the image views exist; with the empty list it shows
        // only slot 1, as a camera placeholder.
        refreshFeedbackPhoto();
        mBaseActivity = new WeakReference<>(getActivity()).get();
    }

    /**
     * Shows one slot for each picture, followed by one camera placeholder until all three slots
     * are filled. For example, with 2 paths, slots 1 and 2 show the files and slot 3 shows the
     * camera icon. A size above 3 matches no case and leaves the slots unchanged.
     */
    private void refreshFeedbackPhoto() {
        switch (feedbackPictureList.size()) {
            case 0:
                ivFeedbackSelectPicture1.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadBitmap(R.drawable.camera, ivFeedbackSelectPicture1);
                ivFeedbackSelectPicture2.setVisibility(View.GONE);
                ivFeedbackSelectPicture3.setVisibility(View.GONE);
                break;
            case 1:
                ivFeedbackSelectPicture1.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadBitmap(new File(feedbackPictureList.get(0)), ivFeedbackSelectPicture1);
                ivFeedbackSelectPicture2.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadBitmap(R.drawable.camera, ivFeedbackSelectPicture2);
                ivFeedbackSelectPicture3.setVisibility(View.GONE);

                break;
            case 2:
                ivFeedbackSelectPicture1.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadBitmap(new File(feedbackPictureList.get(0)), ivFeedbackSelectPicture1);
                ivFeedbackSelectPicture2.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadBitmap(new File(feedbackPictureList.get(1)), ivFeedbackSelectPicture2);

                ivFeedbackSelectPicture3.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadBitmap(R.drawable.camera, ivFeedbackSelectPicture3);

                break;
            case 3:
                ivFeedbackSelectPicture1.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadBitmap(new File(feedbackPictureList.get(0)), ivFeedbackSelectPicture1);
                ivFeedbackSelectPicture2.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadBitmap(new File(feedbackPictureList.get(1)), ivFeedbackSelectPicture2);
                ivFeedbackSelectPicture3.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadBitmap(new File(feedbackPictureList.get(2)), ivFeedbackSelectPicture3);


                break;

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {

            List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
            // Picks are appended after the existing ones; doPickPhoto caps the selection at three
            // minus the current count, so one existing picture allows up to two more.
            for (LocalMedia media : picList) {
                feedbackPictureList.add(media.getPath());
            }
            refreshFeedbackPhoto();
        }
    }


    /**
     * Tapping a filled slot removes its picture, and List.remove shifts the later pictures left.
     * For example, with 3 pictures, tapping slot 2 removes index 1, and the old third picture
     * moves into slot 2. Tapping the camera placeholder opens the picker instead.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_feedback_select_picture1:
                if (feedbackPictureList.size() < 1) {
                    doPickPhoto();
                } else {
                    feedbackPictureList.remove(0);
                    refreshFeedbackPhoto();
                }
                break;
            case R.id.iv_feedback_select_picture2:

                if (feedbackPictureList.size() < 2) {
                    doPickPhoto();
                } else {
                    feedbackPictureList.remove(1);
                    refreshFeedbackPhoto();
                }
                break;
            case R.id.iv_feedback_select_picture3:
                if (feedbackPictureList.size() < 3) {
                    doPickPhoto();
                } else {
                    feedbackPictureList.remove(2);
                    refreshFeedbackPhoto();
                }
                break;
            case R.id.tv_feedback_confirm:
                doCheckParamsAndConfirm();
                break;
        }
    }

    private void doPickPhoto() {
        // The picker opens only from a camera placeholder, which appears only while fewer than
        // three pictures are held, so maxSelectNum ranges from 3 with none picked down to 1 with
        // two picked.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3 - feedbackPictureList.size())
                .imageSpanCount(3)
                .isCamera(true)

                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * check input right params
     */
    private void doCheckParamsAndConfirm() {
        // combineLatest emits once both ParamsUtil flowables have emitted a value, combining them
        // with a logical AND; an error from either check ends the stream instead.
        Flowable<Boolean> verification = Flowable.combineLatest(
                ParamsUtil.isFeedbackContent(etFeedbackContent.getText().toString()),
                ParamsUtil.isPhoneNum(etFeedbackPhone.getText().toString()), new BiFunction<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean, Boolean aBoolean2) throws Exception {
                        return aBoolean && aBoolean2;
                    }
                }
        );

        Disposable disposable = verification.compose(Rx2Transformer.F.<Boolean>computation_main())
                .subscribeWith(new BaseSubscriber<Boolean>() {
                    @Override
                    protected void onSuccessCallback(Boolean aBoolean) {
                        doConfirm();
                    }

                    @Override
                    protected void onErrorCallback(Throwable throwable) {
                        ToastUtil.showShort(throwable.getMessage());
                    }
                });
        // The Disposable is registered under this class's name in the shared Rx2LifeManager.
        Rx2LifeManager.getInstance().addDisposables(FeedbackActivity.class.getName(), disposable);
    }

    private void doConfirm() {
        // The dialog is hidden in both onResponse and onFailure.
        mBaseActivity.showBaseProgressDialog();
        String user_id = SPUtil.getString(getActivity(), "last_login_id", null);
        String content = etFeedbackContent.getText().toString();
        String phone = etFeedbackPhone.getText().toString().trim();
        // There is one file part per picture, named "file1" to "file3" by position, while the JSON
        // names the same files in slot order. For example, two pictures give parts file1 and
        // file2, and the third name stays null.
        MultipartBody.Part[] pic = new MultipartBody.Part[feedbackPictureList.size()];
        String feedBackPic1Name = null;
        String feedBackPic2Name = null;
        String feedBackPic3Name = null;
        for (int i = 0; i < feedbackPictureList.size(); i++) {
            File feedBackPic = new File(feedbackPictureList.get(i));
            if (i == 0) {
                feedBackPic1Name = feedBackPic.getName();
            } else if (i == 1) {
                feedBackPic2Name = feedBackPic.getName();
            } else {
                // Index 2, and any higher index, lands in this branch.
                feedBackPic3Name = feedBackPic.getName();
            }
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), feedBackPic);
            pic[i] = MultipartBody.Part.createFormData("file" + (i + 1), feedBackPic.getName(), requestFile);
        }
        String json = new Gson().toJson(new FeedBackReq(user_id, content, phone, feedBackPic1Name, feedBackPic2Name, feedBackPic3Name));
        // The token is computed from this exact JSON string and is sent next to it as a text/plain
        // part.
        String token = Tools.getToken(json);
        RequestBody br_rb = RequestBody.create(MediaType.parse("multipart/form-data"), json);
        RequestBody token_rb = RequestBody.create(MediaType.parse("text/plain"), token);
        HttpUtil.getInstanceRetrofitStr()
                .getFeedBackRes(token_rb, br_rb, pic)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        mBaseActivity.hideProgressDialog();
                        String body = response.body();
                        // Retrofit gives a null body for a non-2xx reply, so that case only hides
                        // the dialog.
                        if (body != null) {
                            try {
                                JSONObject json_obj = new JSONObject(body);
                                // If "status" is true, the activity thanks the user and finishes;
                                // otherwise it shows the server's "message". A missing key throws
                                // JSONException, which is only logged.
                                if (json_obj.getBoolean("status")) {
                                    ToastUtil.showShort("感谢您的反馈，我们会及时处理");
                                    finish();
                                } else {
                                    ToastUtil.showShort(json_obj.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // On a network or conversion failure, the dialog is hidden and the generic
                        // network error string is shown.
                        mBaseActivity.hideProgressDialog();
                        ToastUtil.showShort(R.string.error_net);
                    }
                });
    }
}
