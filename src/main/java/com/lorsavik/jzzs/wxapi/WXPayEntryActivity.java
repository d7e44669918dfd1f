/*
 * Shows a blank activity that receives WeChat payment callbacks, using the same intent handling as
 * the share and login entry activity. onResp forwards only pay-type responses to
 * WXSDKUtil.parseWXPayResult and then finishes.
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
 * 
 * 作用：接收微信支付回调信息
 *
 */

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 空白视图作为界面，仅用于接收回调
		View mView = new View(this.getActivity());
		mView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(mView);
		WXSDKUtil.getApi().handleIntent(getIntent(), this);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent makes later getIntent() calls return this payment callback rather
		// than the launch intent.
		setIntent(intent);
		WXSDKUtil.getApi().handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		// Requests are logged by type and otherwise ignored.
		LmLog.i("WXPayEntryActivity", "onReq()", req.getType());
	}

	@Override
	public void onResp(BaseResp resp) {
		LmLog.i("WXPayEntryActivity", "onResp()", resp.getType());
		//响应事件
		if (resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX) {
			//判断是微信支付操作
			WXSDKUtil.parseWXPayResult(resp);
		}
		// Runs even for responses that are not payments, so this activity always closes after one
		// response.
		finish();
	}

}
