/*
 * Shows a blank full-screen activity that receives WeChat SDK callbacks, sends share and login
 * responses to WXSDKUtil's parsers, and then closes. onCreate and onNewIntent both pass the
 * current intent to the shared API from WXSDKUtil.getApi(), with this activity as the handler for
 * onReq and onResp.
 */
package com.lorsavik.jzzs.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.util.LmLog;
import com.lorsavik.jzzs.util.WXSDKUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 主要接收微信的回调信息 
 * onResp()其中一种方法，当分享完成吧信息返回时，{@link BaseResp#getType()}的值：
 * 分享为{@link ConstantsAPI#COMMAND_SENDMESSAGE_TO_WX}(2)
 * 登录为{@link ConstantsAPI#COMMAND_SENDAUTH}(1)
 * 
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 空白视图作为界面，仅用于接收回调
		View mView = new View(this.getActivity());
		mView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(mView);
		// Passing this as the event handler is what routes the SDK's result to onReq or onResp
		// below.
		WXSDKUtil.getApi().handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Updating the stored intent keeps getIntent() matched to the newest callback when the
		// existing activity instance is reused.
		setIntent(intent);
		WXSDKUtil.getApi().handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		// Incoming requests are only logged by type and get no further handling.
		LmLog.i("WXEntryActivity", "onReq()", req.getType());
	}

	@Override
	public void onResp(BaseResp resp) {
		LmLog.i("WXEntryActivity", "onResp()", resp.getType());
		//响应事件
		if (resp.getType()==ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
			//判断是微信分享操作
			WXSDKUtil.parseWXShareResult(resp);
		}else if (resp.getType()==ConstantsAPI.COMMAND_SENDAUTH) {
			//判断是微信登录操作
			WXSDKUtil.parseWXLoginResult(resp);
		}
		// Finishing happens for every response type, including ones that match neither branch, so
		// the blank screen never stays open.
		finish();
	}

}
