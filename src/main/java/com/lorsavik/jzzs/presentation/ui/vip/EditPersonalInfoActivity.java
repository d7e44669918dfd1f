/*
 * Lets a logged-in member edit nickname, real name, phone, password and avatar, and sends them in
 * one multipart request. onCreate binds the views, sets up the toolbar and fills the fields from
 * the UserModel carried by the launching intent. Tapping the avatar row opens an image picker, and
 * onActivityResult stores the picked path in newPersonalIconUrl. Tapping confirm compares the two
 * password fields and calls doConfirm, which reads the stored login id and builds a JSON body, a
 * token and an optional image part before enqueueing the upload. A successful reply sets result
 * code 1003 and finishes the activity.
 */
package com.lorsavik.jzzs.presentation.ui.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.UserModel;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.VipUserInfoReq;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.widgets.CircleImageView;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.util.ImgLoadUtil;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.util.Util;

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

public class EditPersonalInfoActivity extends BaseActivity {


    /**
     * These view fields are filled by ButterKnife.bind in onCreate through
     * EditPersonalInfoActivity_ViewBinding, so they are null before that call and after unbind.
     */
    Toolbar commonToolBar;
    CommonToolBarWrapper toolBarWrapper;
    CircleImageView ivEditPersonalIcon;
    EditText etPersonalInfoPetName;
    EditText etPersonalInfoPhone;
    EditText etPersonalInfoName;
    EditText etPersonalInfoNewPass;
    EditText etPersonalInfoNewPassAgain;

    /**
     * Local path of the newly picked avatar; it stays null until a pick succeeds, and doConfirm
     * attaches an image part only when it is non-empty.
     */
    String newPersonalIconUrl;
    /**
     * Set in onCreate from getActivity(), and used to show and hide the progress dialog around the
     * upload.
     */
    private BaseActivity mBaseActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal_info);
        // Must run after setContentView because the binding looks views up in the inflated layout,
        // and before the toolbar wrapper is built because the wrapper uses commonToolBar.
        ButterKnife.bind(this);

        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setTitle(R.string.edit);

        mBaseActivity = new WeakReference<>(getActivity()).get();
        initUserInfo();

    }

    private void initUserInfo() {
        // Expects the intent to carry a Bundle extra named "bundle" holding a Serializable under
        // "user_model"; if the bundle is absent this line throws, and if the model is absent the
        // next line throws.
        UserModel mUserModel = (UserModel) getIntent().getBundleExtra("bundle").getSerializable("user_model");
        ImgLoadUtil.loadBitmap(mUserModel.getUserIcon(), ivEditPersonalIcon, R.drawable.default_head);


        // Values that Util.isNullString rejects leave the field as the layout defines it.
        if (!Util.isNullString(mUserModel.getUserPetName())) {
            etPersonalInfoPetName.setText(mUserModel.getUserPetName());
        }
        if (!Util.isNullString(mUserModel.getUserName())) {
            etPersonalInfoName.setText(mUserModel.getUserName());
        }
        if (!Util.isNullString(mUserModel.getUserPhone())) {
            etPersonalInfoPhone.setText(mUserModel.getUserPhone());
        }
    }


    /**
     * Click handler that the view binding attaches to the avatar row and the confirm button; it
     * branches on the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_edit_personal_icon:
                doPickPhoto();
                break;
            case R.id.tv_edit_personal_confirm:
                // Both password fields are trimmed before they are compared, so surrounding spaces
                // never cause a mismatch; equal values, including two empty ones, go on to
                // doConfirm(true).
                String pass = etPersonalInfoNewPass.getText().toString().trim();
                String again = etPersonalInfoNewPassAgain.getText().toString().trim();
                if (pass != null) {
                    if (pass.equals(again)) {
                        doConfirm(true);
                    } else {
                        ToastUtil.showShort("两次输入密码不一致");
                    }
                } else {
                    doConfirm(false);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must stay equal to the one passed to forResult in doPickPhoto, or picked
        // images are ignored here.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {

            // doPickPhoto limits the selection to one image, so only the first entry is read, and
            // a later pick replaces the earlier path.
            List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
            newPersonalIconUrl = picList.get(0).getPath();
            ImgLoadUtil.loadBitmap(newPersonalIconUrl, ivEditPersonalIcon);
        }
    }


    /**
     * Opens the gallery for a single image, with a camera option and a three-column grid; the
     * result returns to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void doPickPhoto() {
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isCamera(true)
                .imageSpanCount(3)

                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void doConfirm(boolean isChangePwd) {
        // The dialog shown here is hidden in both onResponse and onFailure, including when the
        // reply has a null body or JSON that does not parse.
        mBaseActivity.showBaseProgressDialog();
        MultipartBody.Part body = null;
        // If no login id is stored this is null, and the null is passed into the request object.
        String user_id = SPUtil.getString(EditPersonalInfoActivity.this, "last_login_id", null);
        String true_name = etPersonalInfoName.getText().toString();
        String nick_name = etPersonalInfoPetName.getText().toString();
        String phone = etPersonalInfoPhone.getText().toString().trim();
        String password = etPersonalInfoNewPass.getText().toString().trim();

        String head_img = null;
        // The JSON carries only the avatar's file name, while the file's bytes travel in the
        // "head_img" form part; without a new pick, body stays null and only the token and JSON
        // parts are built.
        if (newPersonalIconUrl != null && newPersonalIconUrl.length() > 0) {
            File head_img_file = new File(newPersonalIconUrl);
            head_img = head_img_file.getName();
            // The part is labelled image/png whatever format the picked file has.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), head_img_file);
            body = MultipartBody.Part.createFormData("head_img", head_img_file.getName(), requestFile);
        }
        String json = new Gson().toJson(new VipUserInfoReq(user_id, 2, nick_name, phone, true_name, password, head_img));
        // The token is computed from this exact JSON string and is sent next to it as a text/plain
        // part.
        String token = Tools.getToken(json);
        RequestBody br = RequestBody.create(MediaType.parse("multipart/form-data"), json);
        RequestBody token_rb = RequestBody.create(MediaType.parse("text/plain"), token);
        HttpUtil.getInstanceRetrofitStr()
                .getChangeUserInfoRes(token_rb, br, body)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        mBaseActivity.hideProgressDialog();
                        String body = response.body();
                        // Retrofit gives a null body for a non-2xx reply, so that case only hides
                        // the dialog.
                        if (body != null) {
                            JSONObject json_obj = null;
                            try {
                                json_obj = new JSONObject(body);
                                // If "status" is true, the activity toasts, hands result code 1003
                                // to its caller and finishes. Otherwise code 20019 gets a fixed
                                // toast and any other code shows the server's "message". A missing
                                // key throws JSONException, which is only logged.
                                if (json_obj.getBoolean("status")) {
                                    ToastUtil.showShort("修改成功");
                                    setResult(1003);
                                    finish();
                                } else {
                                    if (json_obj.getInt("code") == 20019) {
                                        ToastUtil.showShort("修改失败");
                                    } else {
                                        ToastUtil.showShort(json_obj.getString("message"));
                                    }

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
