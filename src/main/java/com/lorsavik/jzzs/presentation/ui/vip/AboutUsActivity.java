/*
 * Shows the about-us text fetched once from the server. onCreate sets up the toolbar, finds the
 * text view and calls getAboutUs. getAboutUs sends the request and, in its callback, either sets
 * the text from the reply or toasts the server's message. Nothing is cached, so each opening of
 * the screen makes a new request.
 */
package com.lorsavik.jzzs.presentation.ui.vip;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.AboutUsReq;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关于我们: shows the text the server keeps under respond.content.
 */
public class AboutUsActivity extends BaseActivity {

    private TextView tvAboutUsContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        CommonToolBarWrapper toolBarWrapper = new CommonToolBarWrapper(getActivity(), findViewById(R.id.common_tool_bar));
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setTitle(R.string.about_us);
        // Found before getAboutUs runs, so the callback never sees a null view.
        tvAboutUsContent = findViewById(R.id.tv_about_us_content);
        getAboutUs();
    }

    private void getAboutUs() {
        // The token is derived from the exact JSON sent, so both use this one string.
        String json = new Gson().toJson(new AboutUsReq("information"));
        HttpUtil.getInstanceRetrofitStr().getAboutUsRes(Tools.getToken(json), json).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                // A null body, as Retrofit gives for unsuccessful replies, leaves the text empty
                // and shows nothing.
                if (body == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // A missing status or respond field throws JSONException, which is only
                    // printed.
                    if (jsonObject.getBoolean("status")) {
                        tvAboutUsContent.setText(jsonObject.getJSONObject("respond").getString("content"));
                    } else {
                        ToastUtil.showShort(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure only toasts; the text stays empty and there is no retry.
                ToastUtil.showShort(R.string.error_net);
            }
        });
    }
}
