// Stands in for the shop's server: accounts, SMS codes, sessions, user info and feedback.
package shopserver;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static shopserver.ShopServer.Bad;
import static shopserver.ShopServer.Req;
import static shopserver.ShopServer.data;
import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.need;
import static shopserver.ShopServer.o;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.open;
import static shopserver.ShopServer.signed;

final class AccountRoutes {

    /** What an unknown third-party identity is told (code 20020): bind a phone number first. */
    static final String NEED_BIND = "请先绑定手机号";

    private AccountRoutes() {
    }

    private static Store st() { return ShopServer.store; }

    static void register() {
        signed("Home/Login/getSMS", r -> {
            st().sendSms(r.s("phone").trim());
            return ok("验证码已发送", o());
        });
        signed("Home/Login/register", r -> ok("注册成功",
                info(register(r.s("phone").trim(), r.s("password").trim(), r.s("code").trim(), r.s("realname").trim(), r.i("type")))));
        signed("Home/Login/dologin", r -> ok("登录成功", info(signIn(r, login(r.s("phone").trim(), r.s("password"))))));
        signed("Home/Login/Partylogin", AccountRoutes::partyLogin);
        signed("Home/Login/bindingMember", r -> ok("绑定成功",
                info(signIn(r, bind(r.s("openid"), r.s("phone").trim(), r.s("code").trim(), r.s("realName").trim())))));
        signed("Home/Login/RetrievePass", AccountRoutes::retrievePass);
        signed("Home/Login/main", AccountRoutes::userMain);
        signed("Home/Index/feedBack", AccountRoutes::feedback);

        open("jiancaiwang/login.php", r -> {
            Store.User u = login(r.s("phonenumber").trim(), r.s("paswad"));
            r.setSession = st().newSession(u.id, null);
            return data("登录成功", List.of(user(u)));
        });
        open("jiancaiwang/qq_user.php", AccountRoutes::thirdPartyUser);
        open("jiancaiwang/wx_user.php", AccountRoutes::thirdPartyUser);
        open("jiancaiwang/register.php", r -> data("注册成功", List.of(user(
                register(r.s("phonenumber").trim(), r.s("paswad").trim(), r.s("code").trim(), r.s("username").trim(), r.i("vip_type"))))));
        open("jiancaiwang/add_phone.php", AccountRoutes::addPhone);
        open("jiancaiwang/login_out.php", r -> data("登录有效", List.of(user(sessionUser(r, "登录已失效，请重新登录")))));
        open("jiancaiwang/userinfo.php", r -> data("成功", List.of(user(sessionUser(r, "未登录")))));
        ShopServer.Route sms = r -> {
            st().sendSms(r.s("phone").trim());
            return data("验证码已发送", List.of());
        };
        open("jiancaiwang/dysmsapi-lite-php/aliyun-dysms-php-sdk-lite/demo/sendSms.php", sms);
        open("jiancaiwang/dysmsapi-lite-php/aliyun-dysms-php-sdk-lite/demo/sendSms_qqwx.php", sms);
    }

    /** The user as the Call&lt;String&gt; screens read it (VipFragment). */
    static JsonObject info(Store.User u) {
        return o("id", String.valueOf(u.id), "uid", String.valueOf(u.id), "phone", u.phone, "username", u.nickname,
                "realname", u.realname, "head_img", u.head_img, "gender", u.gender, "vip_type", u.vip_type);
    }

    /** The user as UserModelRemoteSource reads it from "data". */
    static JsonObject user(Store.User u) {
        return o("user_id", String.valueOf(u.id), "phonenumber", u.phone, "username", u.realname, "avatar", u.head_img,
                "vip_type", u.vip_type, "nickname", u.nickname);
    }

    private static void checkPhone(String phone) {
        need(!phone.isEmpty(), "手机号不能为空");
        need(Store.isPhone(phone), "手机号格式不正确");
    }

    private static void checkPassword(String password) {
        need(!password.isEmpty(), "密码不能为空");
        need(password.length() >= 6, "密码长度不能少于6位");
    }

    private static Store.User register(String phone, String password, String code, String realname, int vipType) {
        checkPhone(phone);
        checkPassword(password);
        need(!realname.isEmpty(), "姓名不能为空");
        need(st().userByPhone(phone) == null, "该手机号已注册");
        st().useSms(phone, code);
        Store.User u = newUser(phone, realname);
        u.password = password;
        u.vip_type = vipType;
        return u;
    }

    private static Store.User newUser(String phone, String realname) {
        Store.User u = new Store.User();
        u.id = st().next();
        u.phone = phone;
        u.realname = realname;
        u.nickname = realname.isEmpty() ? "用户" + phone.substring(phone.length() - 4) : realname;
        st().users.put(u.id, u);
        return u;
    }

    private static Store.User login(String phone, String password) {
        checkPhone(phone);
        need(!password.isEmpty(), "密码不能为空");
        Store.User u = st().userByPhone(phone);
        need(u != null, "该手机号未注册");
        need(!u.password.isEmpty() && u.password.equals(password), "密码错误");
        return u;
    }

    /** Binds a third-party identity to the user of the phone, making that user if there is none. */
    private static Store.User bind(String openid, String phone, String code, String realname) {
        need(!openid.isEmpty(), "第三方账号信息缺失，请重新登录");
        checkPhone(phone);
        Integer bound = st().identities.get(openid);
        Store.User u = st().userByPhone(phone);
        need(bound == null || u != null && bound == u.id, "该第三方账号已绑定其他手机号");
        st().useSms(phone, code);
        if (u == null) {
            u = newUser(phone, realname);
            String head = st().pendingHeads.get(openid);
            if (head != null) u.head_img = head;
        }
        st().identities.put(openid, u.id);
        return u;
    }

    private static JsonObject partyLogin(Req r) {
        String openid = r.s("openid");
        need(!openid.isEmpty(), "参数错误");
        if (!r.s("access_token").isEmpty()) st().tokens.put(r.s("access_token"), openid);
        Integer id = st().identities.get(openid);
        if (id != null) return ok("登录成功", info(signIn(r, st().users.get(id))));
        st().pendingHeads.put(openid, r.s("head_img"));
        JsonObject reply = fail(20020, NEED_BIND);
        reply.add("respond", o("openid", openid, "head_img", r.s("head_img")));
        return reply;
    }

    private static JsonObject thirdPartyUser(Req r) {
        String token = r.s("access_token"), openid = r.s("openid");
        need(!token.isEmpty() && !openid.isEmpty(), "参数错误");
        st().tokens.put(token, openid);
        Integer id = st().identities.get(openid);
        if (id == null) {
            // The session remembers the identity so that add_phone.php can bind it.
            r.setSession = st().newSession(null, openid);
            throw new Bad(20020, NEED_BIND);
        }
        r.setSession = st().newSession(id, null);
        return data("登录成功", List.of(user(st().users.get(id))));
    }

    private static JsonObject addPhone(Req r) {
        Store.Session s = st().session(r.session);
        String openid = s != null && s.pendingOpenid != null ? s.pendingOpenid : st().tokens.get(r.s("access_token"));
        need(openid != null, "请先使用第三方账号登录");
        Store.User u = bind(openid, r.s("phonenumber").trim(), r.s("code").trim(), "");
        return data("绑定成功", List.of(user(signIn(r, u))));
    }

    /** The client's session, or a new one when it sends none, now belongs to the user. */
    private static Store.User signIn(Req r, Store.User u) {
        Store.Session s = st().session(r.session);
        if (s == null) {
            r.setSession = st().newSession(u.id, null);
        } else {
            s.userId = u.id;
            s.pendingOpenid = null;
        }
        return u;
    }

    private static Store.User sessionUser(Req r, String refusal) {
        Store.Session s = st().session(r.session);
        if (s == null || s.userId == null) throw new Bad(20005, refusal);
        return st().users.get(s.userId);
    }

    private static JsonObject retrievePass(Req r) {
        String phone = r.s("phone").trim(), code = r.s("code").trim(), password = r.s("password").trim();
        checkPhone(phone);
        Store.User u = st().userByPhone(phone);
        need(u != null, "该手机号未注册");
        checkPassword(password);
        st().useSms(phone, code);
        u.password = password;
        return ok("密码修改成功", o());
    }

    /** typeid 1 reads the user, typeid 2 changes it (multipart, optional "head_img" file). */
    private static JsonObject userMain(Req r) {
        Store.User u = st().user(r.s("uid"));
        if (r.i("typeid") == 1) return ok(info(u));
        need(r.i("typeid") == 2, "参数错误");
        String phone = r.s("phone").trim(), password = r.s("password").trim();
        if (!phone.isEmpty() && !phone.equals(u.phone)) {
            need(Store.isPhone(phone), "手机号格式不正确");
            need(st().userByPhone(phone) == null, "该手机号已被使用");
        }
        if (!password.isEmpty()) need(password.length() >= 6, "密码长度不能少于6位");
        if (!phone.isEmpty()) u.phone = phone;
        if (!password.isEmpty()) u.password = password;
        if (!r.s("username").trim().isEmpty()) u.nickname = r.s("username").trim();
        if (!r.s("realname").trim().isEmpty()) u.realname = r.s("realname").trim();
        ShopServer.Upload head = r.files.get("head_img");
        if (head != null) u.head_img = st().uploads.get(st().saveUpload(head)).name;
        return ok("修改成功", info(u));
    }

    private static JsonObject feedback(Req r) {
        Store.User u = st().user(r.s("user_id"));
        need(!r.s("content_way").trim().isEmpty(), "反馈内容不能为空");
        need(!r.s("contact_way").trim().isEmpty(), "联系方式不能为空");
        JsonObject f = o("user_id", u.id, "content", r.s("content_way"), "contact", r.s("contact_way"), "time", System.currentTimeMillis() / 1000);
        for (String part : Arrays.asList("file1", "file2", "file3")) {
            ShopServer.Upload up = r.files.get(part);
            if (up != null) f.addProperty(part, st().uploads.get(st().saveUpload(up)).name);
        }
        st().feedbacks.add(f);
        return ok("感谢您的反馈", o());
    }
}
