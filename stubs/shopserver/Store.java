// Stands in for the shop's server: its data, kept in memory and seeded from seed.json.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static shopserver.ShopServer.Bad;
import static shopserver.ShopServer.need;

/** The server's data. Every access holds the store's lock (ShopServer takes it per request). */
final class Store {

    static final String SEED = "stubs/shopserver/seed.json";

    static class User {
        int id, gender, vip_type;
        String phone = "", password = "", realname = "", nickname = "", head_img = "";
    }

    /** A province, city or area; my_son holds the next level. */
    static class Region {
        int id, hot;
        String name, firstchar = "";
        List<Region> my_son = new ArrayList<>();
    }

    static class Category {
        int id, parent_id, hot;
        String name, img = "";
    }

    static class Shop {
        int id, province_id, city_id, area_id, type, home_type;
        String shop_name, leader_name = "", phone = "", tel = "", logo = "", detail = "", address = "", directly_word = "";
    }

    static class Attr {
        String name;
        List<String> values = new ArrayList<>();
    }

    /** One selectable attribute value of one goods item, as the detail screen lists it. */
    static class AttrValue {
        int id, product_id, attrname_id, attrvalue_id;
        String group, valuename;
    }

    static class Goods {
        int id, shop_id, category_id, nums, sale_nums;
        double price, original_price;
        String name, detail = "", main_image = "", video_url = "", weight = "";
        List<Attr> attrs = new ArrayList<>();
        transient List<AttrValue> values = new ArrayList<>();
    }

    static class Banner {
        int id;
        String title, src, app_jump, description = "";
    }

    static class Comment {
        int id, product_id, user_id;
        String content = "";
        long create_time;
        List<String> files = new ArrayList<>();
    }

    static class Address {
        int id, user_id, province_id, city_id, area_id, is_default;
        String name, phone, zip_code, address;
    }

    static class CartItem {
        int id, user_id, product_id, num;
        List<String> attrlist;
    }

    static class Line {
        int product_id, num;
        double price, original_price;
        String name, img, properties_name;
        List<String> attrlist;
    }

    static class Order {
        int id, user_id, shop_id, status, evaluate_status, pay_mode, delivery_mode, is_draw, invoice_type, invoice_rise, reminders;
        String order_sn, batch, message, rise_info, rise_dutyno;
        long create_time;
        double total;
        Address address;
        List<Line> lines = new ArrayList<>();
        JsonObject refund;
        boolean deleted;
    }

    static class Collect {
        int id, user_id, target_id;
        String kind;
    }

    static class ChatMsg {
        int id, user_id, shop_id, type;
        String content;
        long datetime;
    }

    static class Session {
        Integer userId;
        String pendingOpenid;
    }

    /** The seed file's shape. */
    static class Seed {
        List<User> users = new ArrayList<>();
        List<Region> regions = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<Shop> shops = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<String> hot_words = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        /** Orders paid and shipped before the server started. */
        List<Order> orders = new ArrayList<>();
        String about = "", cust_phone = "";
    }

    Seed seed;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Shop> shops = new LinkedHashMap<>();
    final Map<Integer, Goods> goods = new LinkedHashMap<>();
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<Integer, Region> regions = new HashMap<>();
    final Map<Integer, Integer> regionParent = new HashMap<>();
    final Map<Integer, AttrValue> attrValues = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Address> addresses = new ArrayList<>();
    final List<CartItem> carts = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Collect> collects = new ArrayList<>();
    final List<ChatMsg> chats = new ArrayList<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    /** Shop applications by the id step three hands out; step two adds the licence files. */
    final Map<Integer, JsonObject> applications = new LinkedHashMap<>();
    final Map<Integer, ShopServer.Upload> uploads = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** Third-party openid to user id; access token to openid; head image of a pending identity. */
    final Map<String, Integer> identities = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> pendingHeads = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;

    static Store load() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
        Store s = new Store();
        s.seed = new Gson().fromJson(text, Seed.class);
        for (User u : s.seed.users) s.users.put(u.id, u);
        for (Shop x : s.seed.shops) s.shops.put(x.id, x);
        for (Category c : s.seed.categories) s.categories.put(c.id, c);
        for (Region p : s.seed.regions) s.index(p, 0);
        Map<String, Integer> names = new HashMap<>();
        int valueId = 1, rowId = 1;
        for (Goods g : s.seed.goods) {
            s.goods.put(g.id, g);
            for (Attr a : g.attrs) {
                Integer nameId = names.computeIfAbsent(a.name, k -> names.size() + 1);
                for (String v : a.values) {
                    AttrValue av = new AttrValue();
                    av.id = rowId++;
                    av.product_id = g.id;
                    av.attrname_id = nameId;
                    av.attrvalue_id = valueId++;
                    av.group = a.name;
                    av.valuename = v;
                    g.values.add(av);
                    s.attrValues.put(av.attrvalue_id, av);
                }
            }
        }
        s.comments.addAll(s.seed.comments);
        s.orders.addAll(s.seed.orders);
        return s;
    }

    private void index(Region r, int parent) {
        regions.put(r.id, r);
        regionParent.put(r.id, parent);
        for (Region c : r.my_son) index(c, r.id);
    }

    int next() { return ++seq; }

    // ---------------------------------------------------------------- lookups that refuse

    User user(String id) {
        User u = null;
        try {
            u = users.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException ignored) {
        }
        if (u == null) throw new Bad(20004, "用户不存在，请重新登录");
        return u;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    Shop shop(int id) {
        Shop s = shops.get(id);
        if (s == null) throw new Bad("店铺不存在");
        return s;
    }

    Goods goods(int id) {
        Goods g = goods.get(id);
        if (g == null) throw new Bad("商品不存在");
        return g;
    }

    /** The category and all below it. */
    List<Integer> categoryTree(int id) {
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        for (int i = 0; i < ids.size(); i++) {
            for (Category c : categories.values()) if (c.parent_id == ids.get(i)) ids.add(c.id);
        }
        return ids;
    }

    String regionName(int id) {
        Region r = regions.get(id);
        return r == null ? "" : r.name;
    }

    /** Checks that the area lies in the city and the city in the province. */
    void checkRegion(int province, int city, int area) {
        need(regions.containsKey(area) && regionParent.get(area) == city
                && regions.containsKey(city) && regionParent.get(city) == province
                && regions.containsKey(province) && regionParent.get(province) == 0, "请选择正确的所在地区");
    }

    // ---------------------------------------------------------------- SMS

    static boolean isPhone(String phone) { return phone != null && phone.matches("1[3-9]\\d{9}"); }

    /** Stands in for the SMS gateway: keeps the code and prints it to the log. */
    String sendSms(String phone) {
        need(!phone.isEmpty(), "手机号不能为空");
        need(isPhone(phone), "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[shopserver] SMS to " + phone + ": 验证码 " + code);
        return code;
    }

    /** Refuses a missing or wrong code; a right one is used up. */
    void useSms(String phone, String code) {
        need(!code.isEmpty(), "验证码不能为空");
        need(code.equals(smsCodes.get(phone)), "验证码错误");
        smsCodes.remove(phone);
    }

    // ---------------------------------------------------------------- sessions

    Session session(String sid) { return sid == null ? null : sessions.get(sid); }

    String newSession(Integer userId, String pendingOpenid) {
        String sid = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        Session s = new Session();
        s.userId = userId;
        s.pendingOpenid = pendingOpenid;
        sessions.put(sid, s);
        return sid;
    }

    /** Keeps an uploaded file under a new id; its stored name is uploads.get(id).name. */
    int saveUpload(ShopServer.Upload up) {
        int id = next();
        String name = "upload/" + id + "_" + up.name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(id, new ShopServer.Upload(name, up.bytes));
        return id;
    }
}
