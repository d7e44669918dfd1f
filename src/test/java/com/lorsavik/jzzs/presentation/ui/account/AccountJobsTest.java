/*
 * Walks the account screens end to end under Robolectric: registering with an SMS code, logging
 * in, recovering a password, logging in through WeChat, Weibo and QQ with phone binding, and
 * logging out. Most tests start from the launcher through openAccount, which fills main and
 * account. The helpers then act on account's views and drain the main looper after each click so
 * posted work runs. Server-side state such as issued SMS codes and the session is read back
 * through ShopServer and UserModelRepository. Asynchronous outcomes are awaited by toast text, by
 * the fragment shown in fl_account_content, or by the activity finishing.
 */
package com.lorsavik.jzzs.presentation.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsavik.jzzs.AppTestCase;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.repository.UserModelRepository;
import com.lorsavik.jzzs.presentation.ui.home.HomeFragment;
import com.lorsavik.jzzs.presentation.ui.main.MainActivity;
import com.lorsavik.jzzs.presentation.ui.vip.VipFragment;
import com.lorsavik.jzzs.util.AppManager;
import com.lorsavik.jzzs.util.QQSDKUtil;
import com.lorsavik.jzzs.wxapi.WXEntryActivity;
import com.lorsavik.jzzs.wxapi.WeChatApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Issue 9: register, login, find back password, third-party login and bind phone, logout. */
public class AccountJobsTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openAccount, so every helper that touches account or main needs openAccount to run
     * first.
     */
    private MainActivity main;
    private AccountActivity account;

    /** Starts the app from the launcher, agrees, and opens the login screen the vip tab asks for. */
    private void openAccount() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // getLatestDialog is the dialog MainActivity showed during setup; its OK button is tapped
        // before the tabs are used.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok));
        click(main.findViewById(R.id.main_vip));
        // Robolectric only records the AccountActivity intent that the vip tap started while
        // logged out, so the activity is built here from that intent.
        account = Robolectric.buildActivity(AccountActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Idles the main looper so handlers and UI work posted by the click run before the test
        // inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        click(account.findViewById(id));
    }

    /**
     * Unlike click, this does not idle the looper; the text only takes effect when a later click
     * reads the field.
     */
    private void type(int id, String text) {
        ((EditText) account.findViewById(id)).setText(text);
    }

    private Fragment screen() {
        // The fragment currently in the account container tells which screen is showing: login,
        // register, forget password or bind phone.
        return account.getSupportFragmentManager().findFragmentById(R.id.fl_account_content);
    }

    private void waitForToast(String text) {
        // Only the most recent toast is compared, and it must match exactly; earlier toasts do not
        // count.
        waitUntil(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void logIn(String phone, String password) {
        type(R.id.et_login_phone, phone);
        type(R.id.et_login_pass, password);
        // This only starts the login request; callers wait for its outcome themselves.
        click(R.id.tv_login);
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        openAccount();
        click(R.id.tv_login_register);
        assertTrue(screen() instanceof RegisterFragment);
        // Ten digits, one short of the eleven-digit number typed next, so the code request is
        // refused with the format-error toast.
        type(R.id.et_register_phone, "1390013900");
        click(R.id.btn_get_register_verify_code);
        waitForToast("手机号格式错误");
        type(R.id.et_register_phone, "13900139000");
        type(R.id.et_register_name, "李四");
        type(R.id.et_register_pass, "abc123");
        click(R.id.btn_get_register_verify_code);
        TextView getCode = account.findViewById(R.id.btn_get_register_verify_code);
        // Once the code is requested, the label counts down from 60s and the button stops taking
        // clicks.
        waitUntil("countdown", () -> "60s后重新获取".equals(getCode.getText().toString()));
        assertFalse(getCode.isClickable());
        // idleFor advances the looper clock by one second, so exactly one countdown tick runs and
        // the label drops from 60s to 59s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s后重新获取", getCode.getText().toString());

        String code = ShopServer.smsCode("13900139000");
        // Picks a code sure to differ from the issued one: 111111 if the server issued 000000,
        // otherwise 000000.
        type(R.id.et_register_verify_code, code.equals("000000") ? "111111" : "000000");
        click(R.id.tv_confirm_the_register);
        waitForToast("验证码错误");
        // A wrong code leaves the register screen in place.
        assertTrue(screen() instanceof RegisterFragment);
        type(R.id.et_register_verify_code, code);
        click(R.id.tv_confirm_the_register);
        // A successful registration returns to LoginFragment, where the new phone and password
        // must then finish AccountActivity.
        waitUntil("back to login", () -> screen() instanceof LoginFragment);
        logIn("13900139000", "abc123");
        waitUntil("logged in as the new user", account::isFinishing);
    }

    @Test
    public void loginSavesTheUserAndOpensVip() {
        openAccount();
        // 654321 is refused for this seeded user, while 123456 below succeeds.
        logIn("13800138000", "654321");
        waitForToast("密码错误");
        assertFalse(AppManager.isLogin());
        logIn("13800138000", "123456");
        waitUntil("login", account::isFinishing);
        // A successful login finishes with RESULT_OK, marks the app logged in and records the
        // server's user id 1 as the last login.
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
        assertTrue(AppManager.isLogin());
        assertEquals("1", AppManager.getLastLoginId());
        // Now logged in, the vip tab shows VipFragment inside main instead of starting
        // AccountActivity.
        click(main.findViewById(R.id.main_vip));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof VipFragment);
    }

    @Test
    public void findBackPasswordReplacesTheOldOne() {
        openAccount();
        click(R.id.tv_login_forget_pass);
        assertTrue(screen() instanceof ForgetPassFragment);
        type(R.id.et_forget_pass_phone, "13800138000");
        TextView sendCode = account.findViewById(R.id.tv_send_code);
        // performClick is used without idling so the assertion sees the button disabled while the
        // code request is still pending.
        sendCode.performClick();
        assertFalse("no second code request while the first is out", sendCode.isClickable());
        // smsCode stays null until the server has issued a code for that number.
        waitUntil("sms code", () -> ShopServer.smsCode("13800138000") != null);
        type(R.id.et_forget_pass_verification_code, ShopServer.smsCode("13800138000"));
        type(R.id.et_forget_pass_new_pass, "newpass1");
        type(R.id.et_forget_pass_new_pass_again, "newpass1");
        click(R.id.tv_submit);
        waitUntil("back to login", () -> screen() instanceof LoginFragment);
        // The original password must now be refused.
        logIn("13800138000", "123456");
        waitForToast("密码错误");
        logIn("13800138000", "newpass1");
        waitUntil("login with the new password", account::isFinishing);
    }

    @Test
    public void thirdPartyLoginsBindAPhone() throws Exception {
        openAccount();
        // without the WeChat app the code's own check refuses
        click(R.id.tv_login_wx);
        // Checked right after the click with no wait, so this refusal happens synchronously.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // with it, WeChat's answer comes back through WXEntryActivity; a new identity binds a phone
        WeChatApp.install();
        click(R.id.tv_login_wx);
        assertEquals(WeChatApp.PACKAGE, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // A successful auth reply carrying a code is handed to WXEntryActivity through
        // WeChatApp.answer, and the entry activity must finish straight after passing it on.
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "wx-code-1";
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, WeChatApp.answer(auth, WXEntryActivity.class)).setup().get().isFinishing());
        // This identity has no phone yet, so the account screen moves to BindPhoneNumFragment.
        waitUntil("bind phone for wechat", () -> screen() instanceof BindPhoneNumFragment);
        // so do new Weibo and QQ identities (back returns to login first)
        for (int id : new int[]{R.id.tv_login_sina, R.id.tv_login_qq}) {
            // Back leaves the bind screen, and LoginFragment must show again before the next
            // provider is tapped.
            account.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen() instanceof LoginFragment);
            click(id);
            waitUntil("bind phone", () -> screen() instanceof BindPhoneNumFragment);
        }
        // the QQ one binds and is logged in
        type(R.id.et_bind_phone_num, "13700137000");
        click(R.id.btn_get_bind_phone_num_verify_code);
        waitUntil("sms code", () -> ShopServer.smsCode("13700137000") != null);
        type(R.id.et_bind_phone_verify_code, ShopServer.smsCode("13700137000"));
        type(R.id.et_real_name, "王五");
        click(R.id.tv_confirm_the_bind_phone_num);
        waitUntil("logged in", account::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
        // Binding the QQ identity leaves a valid Tencent session.
        assertTrue(QQSDKUtil.getTencent().isSessionValid());
        // the server's session is the bound user's
        JSONObject alive = UserModelRepository.getInstance().keepAlive().blockingFirst();
        assertEquals(AppManager.getLastLoginId(), alive.getJSONArray("data").getJSONObject(0).getString("user_id"));
    }

    @Test
    public void logoutFromVipClearsTheLogin() {
        // This is the no-argument logIn from AppTestCase, not the helper above, so no
        // AccountActivity is needed; the vip tab below then shows the logged-in toolbar with its
        // exit button.
        logIn();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok));
        QQSDKUtil.getTencent().setOpenId("qq-openid"); // the QQ session a QQ login leaves
        QQSDKUtil.getTencent().setAccessToken("qq-token", "7776000");
        click(main.findViewById(R.id.main_vip));
        click(main.findViewById(R.id.common_tool_bar_exit));
        // Confirms the logout prompt with its positive button.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

        assertFalse(AppManager.isLogin());
        assertFalse(QQSDKUtil.getTencent().isSessionValid());
        // Logging out switches main back to the home tab and selects its tab button.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof HomeFragment);
        assertTrue(main.findViewById(R.id.main_home).isSelected());
        // the server no longer knows this client
        assertEquals("登录已失效，请重新登录",
                UserModelRepository.getInstance().keepAlive().onErrorReturn(t -> new JSONObject().put("e", t.getMessage()))
                        .blockingFirst().optString("e"));
        // Clears starts recorded earlier so the next check sees only the one this vip tap
        // triggers.
        shadowOf(main).clearNextStartedActivities();
        click(main.findViewById(R.id.main_vip));
        // Once logged out, the vip tab asks for AccountActivity again.
        assertEquals(AccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
