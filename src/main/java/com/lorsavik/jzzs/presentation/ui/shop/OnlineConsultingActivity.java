/*
 * Shows a chat-style consultation with one shop and sends new questions to it through the same
 * endpoint. onCreate sets up the list over msgList, starts a once-a-second Handler tick and loads
 * page 0. getReplyData posts a signed JSON request (type 2 with the current PAGE) and rebuilds
 * msgList from the reply. sendMsgUrl posts type 1 with the typed text and, on success, either
 * echoes the message locally or reloads when the list is still empty. PAGE, msgList and totalTime
 * are shared by the timer, pull-to-refresh and both network callbacks.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.OnlineConsultModel;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.OnlineConsultReq;
import com.lorsavik.jzzs.presentation.adapter.OnlineConsultAdapter;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.ToastUtil;
import com.lorsavik.jzzs.util.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineConsultingActivity extends BaseActivity implements OnRefreshLoadmoreListener, View.OnClickListener {

    Toolbar commonToolBar;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    EditText mEdSendMsg;
    TextView mSendMsg;
    private CommonToolBarWrapper toolBarWrapper;
    OnlineConsultAdapter mAdapter;
    private List<OnlineConsultModel> msgList;
    private String mShopId;
    private LinearLayoutManager layoutManager;
    /**
     * Page index sent with each fetch; page 0 results are appended in reply order, while any
     * higher page is inserted at the front of msgList.
     */
    private int PAGE = 0;
    private Handler mHandler;
    /**
     * Seconds left before the timer reloads page 0; it is reset to 15 after each reload.
     */
    private int totalTime = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_consulting);
        ButterKnife.bind(this);
        // Kept as a string and passed unchanged into every request; ShopContactFragment supplies
        // it under this key.
        mShopId = getIntent().getStringExtra("shop_id");
        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setTitle(R.string.online_consulting_string);
        msgList = new ArrayList<>();
        mAdapter = new OnlineConsultAdapter(msgList);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);
        smartRefreshLayout.setEnableRefresh(true);
        // Only pull-down is active and onLoadmore is empty, so other pages are reached only
        // through onRefresh.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);
        mSendMsg.setOnClickListener(this);
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom means the list was squeezed, for example when the soft keyboard
                // opens; the 100 ms delay lets the new layout settle before jumping to the last
                // message.
                if (bottom < oldBottom) {
                    recyclerView.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                        }
                    }, 100);
                }
            }
        });

        // Ticks once a second; reloads the conversation from the first page when the countdown runs out
        mHandler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only what 1 is handled, and every tick reposts itself, so the loop runs until
                // onDestroy removes the queued message. Trace: starting from 15 it takes 15 ticks
                // to reach 0 and a 16th tick to reload, so a reload comes about every 16 seconds.
                if(msg.what==1){
                    if(totalTime>0){
                        totalTime--;
                    }else {
                        PAGE=0;
                        getReplyData(true);
                        totalTime=15;
                    }
                    mHandler.sendEmptyMessageDelayed(1,1000);
                }
                return false;
            }
        });
        // Starts the timer loop, then fetches page 0 without clearing, so the first reply is
        // appended and the list scrolls to its end.
        mHandler.sendEmptyMessageDelayed(1,1000);
        getReplyData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Each pull-down asks for the next page up; because isRefresh is true the list is cleared
        // first, so it ends up holding only that page, scrolled to the top.
        PAGE++;
        getReplyData(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mHandler!=null){
            // Dropping the queued tick stops the self-reposting loop, so no reload fires after the
            // activity is gone.
            mHandler.removeMessages(1);
            mHandler=null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_msg_btn:
                String content = mEdSendMsg.getText().toString();
                // Empty input only shows a prompt and nothing is sent.
                if (content == null || content.length() <= 0) {
                    ToastUtil.showShort("请输入你要咨询的内容");
                } else {
                    sendMsgUrl();
                }
                break;
        }
    }

    private void getReplyData(final boolean isRefresh) {
        if (isRefresh) {
            // Cleared before the call is made, so the list stays empty until the reply arrives and
            // stays empty if the call fails.
            msgList.clear();
        }
        String loginId = SPUtil.getString(getActivity(), "last_login_id", null);
        // The current input is sent even on a fetch; after a successful send it has already been
        // cleared.
        String content = mEdSendMsg.getText().toString();
        OnlineConsultReq onlineConsultReq = new OnlineConsultReq(2, content, loginId, mShopId, PAGE);
        String json = new Gson().toJson(onlineConsultReq);
        // The sign value is derived from this exact JSON string and sent alongside it.
        String sign = Tools.getToken(json);
        Call<String> onlineCustRes = HttpUtil.getInstanceRetrofitStr().getOnlineCustRes(sign, json);
        onlineCustRes.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Stops the pull-down spinner whatever the reply holds.
                smartRefreshLayout.finishRefresh();
                String body = response.body();
                try {
                    if (body != null) {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean status = jsonObject.getBoolean("status");
                        if (status) {
                            JSONArray respond = jsonObject.getJSONArray("respond");
                            // The shop avatar comes from the shared other object, so every message
                            // in the page gets the same cust_img.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("other");
                            for (int i = 0; i < respond.length(); i++) {
                                OnlineConsultModel model = new OnlineConsultModel();
                                JSONObject object = respond.getJSONObject(i);
                                model.setId(object.getInt("id"));
                                model.setType(object.getInt("type"));
                                model.setUser_name(object.getString("username"));
                                model.setDatetime(object.getLong("datetime"));
                                String custImg = jsonObject1.getString("cust_img");
                                // A literal "null" string is treated like an empty value and falls
                                // back to a fixed placeholder image; any other value is treated as
                                // a relative path and prefixed with the storage base URL.
                                if (custImg == null || custImg.length() <= 0 || custImg.equals("null")) {
                                    custImg = "http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg";
                                } else {
                                    custImg = "https://oss.example/" + custImg;
                                }
                                model.setCust_img(custImg);
                                String headImg = object.getString("head_img");
                                if (headImg == null || headImg.length() <= 0 || headImg.equals("null")) {
                                    headImg = "http://img95.699pic.com/photo/00016/7276.jpg_wh860.jpg";
                                } else {
                                    headImg = "https://oss.example/" + headImg;
                                }
                                model.setHead_img(headImg);
                                model.setContent(object.getString("content"));
                                // Page 0 appends in reply order; later pages insert at index i, so
                                // reply item 0 lands at position 0 and item 1 at position 1,
                                // keeping the page in order ahead of anything already listed.
                                if (PAGE == 0) {
                                    msgList.add(model);
                                } else {
                                    msgList.add(i, model);
                                }
                            }
                            // A reload from the timer or a pull-down shows the top; the initial or
                            // post-send fetch shows the newest message at the bottom.
                            if (isRefresh) {
                                recyclerView.smoothScrollToPosition(0);
                            } else {
                                recyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                            }
                            mAdapter.replaceData(msgList);
                        } else {
                            String message = jsonObject.getString("message");
                            ToastUtil.showShort(message);
                            // On a rejected fetch that did not clear the list, the page counter
                            // steps back but never below 1: PAGE 3 becomes 2, while PAGE 1 and
                            // PAGE 0 stay as they are.
                            if (!isRefresh) {
                                if (PAGE > 1) {
                                    PAGE--;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A missing or mistyped key aborts the whole parse here; models already added
                    // stay in msgList, but replaceData is not called for them.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A list cleared by a refresh is not restored here; only the spinner stops and a
                // network toast shows.
                smartRefreshLayout.finishRefresh();
                ToastUtil.showShort(R.string.error_net);
            }
        });
    }

    private void sendMsgUrl() {
        String loginId = SPUtil.getString(getActivity(), "last_login_id", null);
        final String content = mEdSendMsg.getText().toString();
        // Type 1 marks a send and page is fixed at 0; getReplyData uses type 2.
        OnlineConsultReq onlineConsultReq = new OnlineConsultReq(1, content, loginId, mShopId, 0);
        String json = new Gson().toJson(onlineConsultReq);
        String sign = Tools.getToken(json);
        Call<String> onlineCustRes = HttpUtil.getInstanceRetrofitStr().getOnlineCustRes(sign, json);
        onlineCustRes.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                Log.d("sendmsg", "----------------->onResponse: sendbody===" + body);
                try {
                    if (body != null) {
                        JSONObject jsonObject = new JSONObject(body);
                        boolean status = jsonObject.getBoolean("status");
                        if (status) {
                            // Clearing the input here means any follow-up getReplyData sends empty
                            // content.
                            mEdSendMsg.getText().clear();
                            // With no messages yet there is no head image to copy, so the list is
                            // fetched from the server instead of echoed locally.
                            if (msgList.size() <= 0) {
                                getReplyData(false);
                            } else {
                                List<OnlineConsultModel> list = new ArrayList<>();
                                OnlineConsultModel model = new OnlineConsultModel();
                                // The echo reuses the first message's head_img, with type 1 and no
                                // id or user name; datetime is in whole seconds, for example
                                // 1234567 ms becomes 1234.
                                model.setHead_img(msgList.get(0).getHead_img());
                                model.setType(1);
                                model.setContent(content);
                                model.setDatetime(System.currentTimeMillis() / 1000);
                                list.add(model);
                                // The next timer reload clears msgList and hands the server's page
                                // to the adapter, replacing this local echo.
                                mAdapter.addData(list);
                                recyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                            }
                        } else {
                            String message = jsonObject.getString("message");
                            ToastUtil.showShort(message);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtil.showShort(R.string.error_net);
            }
        });
    }
}
