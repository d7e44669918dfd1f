// Stands in for the shop's server: home page, categories, shops, goods, search, regions, shop
// registration, reviews, about-us and the version check.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static shopserver.ShopServer.Bad;
import static shopserver.ShopServer.Req;
import static shopserver.ShopServer.data;
import static shopserver.ShopServer.need;
import static shopserver.ShopServer.o;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.open;
import static shopserver.ShopServer.signed;

final class CatalogRoutes {

    /** Page size where the app leaves it to the server (it takes 10 as a full page). */
    static final int PAGE = 10;

    private CatalogRoutes() {
    }

    private static Store st() { return ShopServer.store; }

    static void register() {
        signed("Home/Index/index", r -> {
            JsonObject reply = ok(List.of());
            reply.add("other", ShopServer.j(st().seed.banners.stream().map(CatalogRoutes::banner).collect(Collectors.toList())));
            return reply;
        });
        signed("Home/Index/HotCate", r -> {
            JsonObject reply = ok(st().categories.values().stream().filter(c -> c.hot == 1).map(CatalogRoutes::category).collect(Collectors.toList()));
            reply.add("other", o("cust_phone", st().seed.cust_phone));
            return reply;
        });
        signed("Home/index/getProductCate", r -> ok(page(topCategories().stream().map(CatalogRoutes::category).collect(Collectors.toList()), r.i("page"))));
        signed("Home/Product/GetCates", r -> ok(topCategories().stream().map(c -> o("id", c.id, "name", c.name)).collect(Collectors.toList())));
        signed("Home/Index/Hotword", r -> {
            List<JsonObject> words = new ArrayList<>();
            for (String w : st().seed.hot_words) words.add(o("id", words.size() + 1, "keyword", w));
            return ok(words);
        });
        signed("Home/Index/search", CatalogRoutes::search);
        signed("Home/Index/CateShop", r -> ok(page(st().shops.values().stream()
                .filter(s -> String.valueOf(s.home_type).equals(r.s("cate_id").trim()))
                .map(s -> o("id", s.id, "logo", s.logo, "shop_name", s.shop_name, "phone", s.phone)).collect(Collectors.toList()), r.i("page"))));
        signed("Home/Index/GetCity", r -> cities());
        signed("Home/Index/GetPca", r -> ok(regionTree(st().seed.regions)));
        signed("Wxshop/Index/productIndex", CatalogRoutes::productIndex);
        signed("Wxshop/Shop/ShopMail", CatalogRoutes::shopMall);
        signed("Home/Shop/CateProduct", CatalogRoutes::cateProduct);
        signed("Home/Product/ProductDetails", CatalogRoutes::goodsDetail);
        signed("Home/Shop/ShopDesc", r -> ok(shop(st().shop(r.i("shop_id")))));
        signed("Home/Shop/ShopDetails", CatalogRoutes::shopDetails);
        signed("Home/Shop/ShopCate", r -> {
            Store.Shop s = st().shop(r.i("shop_id"));
            Map<Integer, JsonObject> cates = new LinkedHashMap<>();
            for (Store.Goods g : st().goods.values()) {
                Store.Category c = st().categories.get(g.category_id);
                if (g.shop_id == s.id && c != null) cates.putIfAbsent(c.id, o("category_id", c.id, "name", c.name));
            }
            return ok(new ArrayList<>(cates.values()));
        });
        signed("Home/Shop/ShopRemark", r -> ok(o("information_url", "Home/Shop/remark?shop_id=" + st().shop(r.i("shop_id")).id)));
        signed("Home/Product/ProductComment", CatalogRoutes::comments);
        signed("Home/OnePage/information", r -> ok(o("title", "关于我们", "content", st().seed.about)));
        open("Home/OnePage/getFileName", r -> ok(o("versionNum", ShopServer.version, "url", ShopServer.baseUrl() + "Home/OnePage/down")));
        signed("api.php/Home/Shop/ShopInfoNew", CatalogRoutes::applyShop);
        signed("api.php/Home/Shop/ShopJoinNewTwo", CatalogRoutes::applyShopLicence);

        open("jiancaiwang/store.php", r -> data("成功", page(st().shops.values().stream().map(CatalogRoutes::shop).collect(Collectors.toList()),
                r.i("page"), r.i("pageSize") > 0 ? r.i("pageSize") : PAGE, false)));
        open("jiancaiwang/fenlei.php", r -> data("成功", page(topCategories().stream().map(CatalogRoutes::category).collect(Collectors.toList()),
                r.i("page"), PAGE, false)));
        open("building/public/index.php/index/category/category_goods", r -> {
            List<Integer> tree = st().categoryTree(r.i("cate_id"));
            return data("成功", page(st().goods.values().stream().filter(g -> tree.contains(g.category_id)).map(CatalogRoutes::goods)
                    .collect(Collectors.toList()), r.i("page"), r.i("pagesize") > 0 ? r.i("pagesize") : PAGE, false));
        });
        open("building/public/index.php/index/index/index", r -> data("成功", page(st().seed.banners.stream().map(CatalogRoutes::banner)
                .collect(Collectors.toList()), r.i("page"), r.i("pagesize") > 0 ? r.i("pagesize") : PAGE, false)));
    }

    // ---------------------------------------------------------------- shapes

    static JsonObject goods(Store.Goods g) {
        Store.Shop s = st().shops.get(g.shop_id);
        return o("id", g.id, "product_id", g.id, "shop_id", g.shop_id, "shop_name", s == null ? "" : s.shop_name, "name", g.name,
                "detail", g.detail, "price", g.price, "original_price", g.original_price, "sale_nums", g.sale_nums,
                "order_nums", g.sale_nums, "nums", g.nums, "main_image", g.main_image, "video_url", g.video_url,
                "category_id", g.category_id);
    }

    static String address(Store.Shop s) {
        return st().regionName(s.province_id) + st().regionName(s.city_id) + st().regionName(s.area_id) + s.address;
    }

    static JsonObject shop(Store.Shop s) {
        return o("id", s.id, "shop_id", s.id, "shop_name", s.shop_name, "leader_name", s.leader_name, "phone", s.phone, "tel", s.tel,
                "logo", s.logo, "detail", s.detail, "addres", address(s), "type", s.type, "directly_word", s.directly_word,
                "province_id", s.province_id, "city_id", s.city_id, "area_id", s.area_id);
    }

    private static JsonObject category(Store.Category c) {
        return o("id", c.id, "code", c.id, "name", c.name, "clommn_img", c.img, "parent_id", c.parent_id);
    }

    private static JsonObject banner(Store.Banner b) {
        return o("id", b.id, "title", b.title, "src", b.src, "app_jump", b.app_jump, "description", b.description);
    }

    private static List<Store.Category> topCategories() {
        return st().categories.values().stream().filter(c -> c.parent_id == 0).collect(Collectors.toList());
    }

    /** One page (from 1) of PAGE items; an empty page is refused with code 20019. */
    static <T> List<T> page(List<T> all, int page) { return page(all, page, PAGE, true); }

    static <T> List<T> page(List<T> all, int page, int size, boolean refuseEmpty) {
        int from = (Math.max(page, 1) - 1) * size;
        List<T> part = from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        if (part.isEmpty() && refuseEmpty) throw new Bad(20019, page > 1 ? "已到底啦" : "暂无数据");
        return part;
    }

    // ---------------------------------------------------------------- endpoints

    private static JsonObject search(Req r) {
        String word = r.s("shop_name").trim().toLowerCase(Locale.ROOT);
        need(!word.isEmpty(), "请输入搜索内容");
        JsonObject reply = ok(st().shops.values().stream().filter(s -> s.shop_name.toLowerCase(Locale.ROOT).contains(word))
                .map(CatalogRoutes::shop).collect(Collectors.toList()));
        reply.add("other", ShopServer.j(st().goods.values().stream().filter(g -> g.name.toLowerCase(Locale.ROOT).contains(word))
                .map(CatalogRoutes::goods).collect(Collectors.toList())));
        return reply;
    }

    /** Hot cities and all cities grouped by the first letter of their pinyin. */
    private static JsonObject cities() {
        List<JsonObject> hots = new ArrayList<>();
        Map<String, List<JsonObject>> byLetter = new TreeMap<>();
        for (Store.Region p : st().seed.regions) {
            for (Store.Region c : p.my_son) {
                JsonObject city = o("id", c.id, "name", c.name, "parent_id", p.id, "firstchar", c.firstchar.toUpperCase(Locale.ROOT));
                if (c.hot == 1) hots.add(city);
                byLetter.computeIfAbsent(c.firstchar.toUpperCase(Locale.ROOT), k -> new ArrayList<>()).add(city);
            }
        }
        List<JsonObject> groups = new ArrayList<>();
        byLetter.forEach((letter, list) -> groups.add(o("name", letter, "list", list)));
        return ok(o("hots", hots, "city", groups));
    }

    private static JsonArray regionTree(List<Store.Region> level) {
        JsonArray out = new JsonArray();
        for (Store.Region x : level) out.add(o("id", x.id, "name", x.name, "my_son", regionTree(x.my_son)));
        return out;
    }

    /** Goods by id, ten to a page, each page grouped by shop; "other" holds the best sellers. */
    private static JsonObject productIndex(Req r) {
        List<Store.Goods> part = page(new ArrayList<>(st().goods.values()), r.i("page"));
        Map<Integer, List<JsonObject>> byShop = new LinkedHashMap<>();
        for (Store.Goods g : part) byShop.computeIfAbsent(g.shop_id, k -> new ArrayList<>()).add(goods(g));
        JsonObject reply = ok(new ArrayList<>(byShop.values()));
        reply.add("other", ShopServer.j(st().goods.values().stream().sorted(Comparator.comparingInt((Store.Goods g) -> -g.sale_nums))
                .limit(6).map(CatalogRoutes::goods).collect(Collectors.toList())));
        return reply;
    }

    /** Shops that have goods in a city (id) or province/city (name), or anywhere (typeid 3), with their goods. */
    private static JsonObject shopMall(Req r) {
        String city = r.i("typeid") == 3 ? "" : r.s("city_id").trim();
        List<JsonObject> list = new ArrayList<>();
        for (Store.Shop s : st().shops.values()) {
            if (!city.isEmpty() && !city.equals(String.valueOf(s.city_id)) && !city.equals(st().regionName(s.city_id))
                    && !city.equals(st().regionName(s.province_id))) continue;
            List<JsonObject> goods = st().goods.values().stream().filter(g -> g.shop_id == s.id).map(CatalogRoutes::goods).collect(Collectors.toList());
            if (goods.isEmpty()) continue;
            JsonObject shop = shop(s);
            shop.add("product_list", ShopServer.j(goods));
            list.add(shop);
        }
        List<JsonObject> part = page(list, r.i("page"), PAGE, false);
        if (part.isEmpty()) throw new Bad(20019, "无对应数据");
        return ok(part);
    }

    private static JsonObject cateProduct(Req r) {
        need(st().categories.containsKey(r.i("cate_id")), "分类不存在");
        List<Integer> tree = st().categoryTree(r.i("cate_id"));
        List<Store.Goods> list = st().goods.values().stream().filter(g -> tree.contains(g.category_id)).collect(Collectors.toList());
        if (r.s("action").equals("sale")) list.sort(Comparator.comparingInt(g -> -g.sale_nums));
        if (r.s("action").equals("product_price")) list.sort(Comparator.comparingDouble(g -> g.price));
        return ok(page(list, r.i("page")).stream().map(CatalogRoutes::goods).collect(Collectors.toList()));
    }

    private static JsonObject goodsDetail(Req r) {
        Store.Goods g = st().goods(r.i("product_id"));
        JsonObject d = goods(g);
        d.addProperty("weight", g.weight);
        d.addProperty("src", ShopServer.baseUrl() + "goods/" + g.id);
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (Store.AttrValue v : g.values) {
            groups.computeIfAbsent(v.group, k -> new ArrayList<>()).add(o("id", v.id, "product_id", v.product_id,
                    "attrname_id", v.attrname_id, "attrvalue_id", v.attrvalue_id, "valuename", v.valuename, "is_sku", "1"));
        }
        List<JsonObject> attr = new ArrayList<>();
        groups.forEach((name, values) -> attr.add(o("name", name, "value", values)));
        JsonObject reply = ok(d);
        reply.add("other", o("attr", attr));
        return reply;
    }

    /** The shop's goods whose name or category holds searchName, and its best pictures as banners. */
    private static JsonObject shopDetails(Req r) {
        Store.Shop s = st().shop(r.i("shop_id"));
        String word = r.s("searchName").trim().toLowerCase(Locale.ROOT);
        List<Store.Goods> own = st().goods.values().stream().filter(g -> g.shop_id == s.id).collect(Collectors.toList());
        JsonObject d = shop(s);
        d.add("product", ShopServer.j(own.stream().filter(g -> g.name.toLowerCase(Locale.ROOT).contains(word)
                || st().categories.containsKey(g.category_id) && st().categories.get(g.category_id).name.toLowerCase(Locale.ROOT).contains(word))
                .map(CatalogRoutes::goods).collect(Collectors.toList())));
        d.add("product_img", ShopServer.j(own.stream().filter(g -> !g.main_image.isEmpty()).limit(3)
                .map(g -> o("id", g.id, "name", g.name, "main_image", g.main_image)).collect(Collectors.toList())));
        return ok(d);
    }

    private static JsonObject comments(Req r) {
        Store.Goods g = st().goods(r.i("product_id"));
        List<JsonObject> list = new ArrayList<>();
        for (int i = st().comments.size() - 1; i >= 0; i--) {
            Store.Comment c = st().comments.get(i);
            if (c.product_id != g.id) continue;
            Store.User u = st().users.get(c.user_id);
            list.add(o("id", c.id, "head_img", u == null ? "" : u.head_img, "username", u == null ? "" : u.nickname, "content", c.content,
                    "create_time", c.create_time, "files", c.files.stream().map(f -> o("file_url", f)).collect(Collectors.toList())));
        }
        if (list.isEmpty()) throw new Bad(20019, "暂无评价");
        return ok(list);
    }

    /** Step three of shop registration: keeps the application and hands out its shop id. */
    private static JsonObject applyShop(Req r) {
        String name = r.s("shop_name").trim();
        need(!name.isEmpty(), "店铺名称不能为空");
        need(st().categories.containsKey(r.i("category_id")), "请选择经营类别");
        need(!r.s("leader_name").trim().isEmpty(), "负责人姓名不能为空");
        String phone = r.s("phone").trim();
        need(Store.isPhone(phone), "手机号格式不正确");
        st().checkRegion(r.i("province_id"), r.i("city_id"), r.i("area_id"));
        need(!r.s("address").trim().isEmpty(), "详细地址不能为空");
        boolean taken = st().shops.values().stream().anyMatch(s -> s.shop_name.equals(name))
                || st().applications.values().stream().anyMatch(a -> a.get("shop_name").getAsString().equals(name));
        need(!taken, "该店铺名称已被使用");
        st().useSms(phone, r.s("code").trim());
        int id = st().next();
        JsonObject application = r.json.deepCopy();
        application.addProperty("shop_id", id);
        application.addProperty("state", "待上传资质");
        st().applications.put(id, application);
        return ok("提交成功", o("shop_id", id));
    }

    /** Step two: the licence and both sides of the leader's ID card, as file parts. */
    private static JsonObject applyShopLicence(Req r) {
        JsonObject application = st().applications.get(r.i("shop_id"));
        need(application != null, "入驻申请不存在");
        String[] parts = {"license_img", "leader_IDZ", "leader_IDF"};
        for (String p : parts) need(r.files.containsKey(p), "请上传营业执照和负责人身份证正反面");
        for (String p : parts) application.addProperty(p, st().uploads.get(st().saveUpload(r.files.get(p))).name);
        application.addProperty("state", "审核中");
        return ok("入驻申请已提交，请等待审核", o("shop_id", r.i("shop_id")));
    }

    /** The shop introduction page that ShopRemark links to. */
    static String remarkPage(Req r) {
        Store.Shop s = st().shops.get(r.i("shop_id"));
        if (s == null) return "<html><body>店铺不存在</body></html>";
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + esc(s.shop_name) + "</h3><p>" + esc(s.detail) + "</p><p>"
                + esc(address(s)) + "</p><p>" + esc(s.phone) + "</p></body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
