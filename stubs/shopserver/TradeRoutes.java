// Stands in for the shop's server: carts, orders, payment, refunds, reviews, addresses,
// collections and customer-service chat.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static shopserver.ShopServer.Bad;
import static shopserver.ShopServer.Req;
import static shopserver.ShopServer.need;
import static shopserver.ShopServer.o;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.signed;

final class TradeRoutes {

    private TradeRoutes() {
    }

    private static Store st() { return ShopServer.store; }

    static void register() {
        signed("Home/BuyCar/joinBuyCar", TradeRoutes::addToCart);
        signed("Home/BuyCar/index", TradeRoutes::cart);
        signed("Home/BuyCar/DeleteBuycar", r -> {
            List<String> ids = r.list("id");
            need(!ids.isEmpty(), "请选择要删除的商品");
            List<Store.CartItem> gone = new ArrayList<>();
            for (String id : ids) gone.add(find(st().carts, c -> String.valueOf(c.id).equals(id), "购物车商品不存在"));
            st().carts.removeAll(gone);
            return ok("删除成功", o());
        });

        signed("Home/Order/ReOrder", TradeRoutes::submitOrder);
        signed("Home/Order/order", TradeRoutes::orderList);
        signed("Home/Order/OrderDetalis", r -> ok(orderJson(order(r.s("order_id")))));
        signed("Home/Order/Settlement", TradeRoutes::pay);
        signed("Home/Order/Reminder", r -> {
            Store.Order od = order(r.s("order_id"));
            need(od.status != 0, "订单还未付款");
            need(od.status != 3, "订单已完成");
            od.reminders++;
            return ok("已提醒商家", o("order_status", od.status, "reminders", od.reminders));
        });
        signed("Home/Order/ConfirmGoods", r -> {
            Store.Order od = order(r.s("order_id"));
            need(od.status >= 2, "商家还未发货");
            need(od.status == 2, "订单已确认收货");
            od.status = 3;
            return ok("已确认收货", o("order_status", od.status));
        });
        signed("Home/Order/deleteOrder", TradeRoutes::deleteOrders);
        signed("Home/Refund/refund", TradeRoutes::refund);
        signed("Home/Product/productimg", r -> {
            st().goods(r.i("product_id"));
            need(!r.files.isEmpty(), "请选择要上传的图片");
            int id = st().saveUpload(r.files.values().iterator().next());
            return ok("上传成功", o("imgid", id, "file_url", st().uploads.get(id).name));
        });
        signed("Home/Product/doComment", TradeRoutes::evaluate);

        signed("Home/Users/address", r -> {
            Store.User u = st().user(r.s("uid"));
            List<JsonObject> list = st().addresses.stream().filter(a -> a.user_id == u.id).map(TradeRoutes::addressJson).collect(Collectors.toList());
            if (list.isEmpty()) throw new Bad(20019, "暂无地址");
            return ok(list);
        });
        signed("Home/Users/SetAddres", r -> {
            Store.User u = st().user(r.s("uid"));
            Store.Address a = new Store.Address();
            a.user_id = u.id;
            fillAddress(a, r);
            a.id = st().next();
            st().addresses.add(a);
            settleDefault(a);
            return ok("添加成功", addressJson(a));
        });
        signed("Home/Users/update_adderss", r -> {
            Store.User u = st().user(r.s("uid"));
            Store.Address a = find(st().addresses, x -> String.valueOf(x.id).equals(r.s("id")) && x.user_id == u.id, "地址不存在");
            boolean wasDefault = a.is_default == 1;
            fillAddress(a, r);
            if (wasDefault) a.is_default = 1;
            settleDefault(a);
            return ok("修改成功", addressJson(a));
        });
        signed("Home/Users/DeleteAddres", r -> {
            List<String> ids = r.list("id");
            need(!ids.isEmpty(), "请选择要删除的地址");
            List<Store.Address> gone = new ArrayList<>();
            for (String id : ids) gone.add(find(st().addresses, a -> String.valueOf(a.id).equals(id), "地址不存在"));
            st().addresses.removeAll(gone);
            for (Store.Address a : gone) settleDefault(a);
            return ok("删除成功", o());
        });
        signed("Home/Users/Default", r -> {
            Store.User u = st().user(r.s("uid"));
            Store.Address a = st().addresses.stream().filter(x -> x.user_id == u.id && x.is_default == 1).findFirst()
                    .orElseThrow(() -> new Bad(20019, "暂无默认地址"));
            JsonObject j = addressJson(a);
            j.addProperty("address", j.get("user_adress").getAsString());
            return ok(j);
        });

        signed("Home/Product/ProductCollect", r -> collect(r, "product"));
        signed("Home/Shop/ShopCollect", r -> collect(r, "shop"));
        signed("Home/Users/DelCollect", r -> {
            String kind = r.s("action");
            need(kind.equals("product") || kind.equals("shop"), "参数错误");
            List<String> ids = r.list("id");
            need(!ids.isEmpty(), "请选择要删除的收藏");
            List<Store.Collect> gone = new ArrayList<>();
            for (String id : ids) gone.add(find(st().collects, c -> c.kind.equals(kind) && String.valueOf(c.id).equals(id), "收藏不存在"));
            st().collects.removeAll(gone);
            return ok("删除成功", o());
        });

        signed("Home/Cust/CustChat", TradeRoutes::chat);
    }

    private interface Test<T> { boolean ok(T t); }

    private static <T> T find(List<T> list, Test<T> test, String refusal) {
        for (T t : list) if (test.ok(t)) return t;
        throw new Bad(refusal);
    }

    private static double money(double d) { return Math.round(d * 100) / 100.0; }

    private static int zip(String z) {
        try {
            return Integer.parseInt(z);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- goods attributes

    /** Checks the chosen "attrvalue_id-is_sku" items (one per attribute) and returns their names. */
    static String attrNames(Store.Goods g, List<String> attrlist) {
        Set<String> groups = new HashSet<>();
        List<String> names = new ArrayList<>();
        for (String a : attrlist) {
            Store.AttrValue v = null;
            try {
                v = st().attrValues.get(Integer.parseInt(a.split("-")[0].trim()));
            } catch (NumberFormatException ignored) {
            }
            need(v != null && v.product_id == g.id, "商品规格不存在");
            need(groups.add(v.group), "每种规格只能选择一项");
            names.add(v.valuename);
        }
        need(groups.size() == g.attrs.size(), "请选择商品的规格");
        return String.join("/", names);
    }

    private static boolean sameAttrs(List<String> a, List<String> b) { return new HashSet<>(a).equals(new HashSet<>(b)); }

    // ---------------------------------------------------------------- cart

    private static JsonObject addToCart(Req r) {
        Store.User u = st().user(r.s("user_id"));
        Store.Goods g = st().goods(r.i("product_id"));
        need(r.i("shop_id") == 0 || r.i("shop_id") == g.shop_id, "商品不属于该店铺");
        int num = r.i("num");
        need(num >= 1, "商品数量不能少于1件");
        List<String> attrs = r.list("attrlist");
        attrNames(g, attrs);
        Store.CartItem item = st().carts.stream().filter(c -> c.user_id == u.id && c.product_id == g.id && sameAttrs(c.attrlist, attrs))
                .findFirst().orElse(null);
        int total = num + (item == null ? 0 : item.num);
        need(g.nums > 0, "商品已售罄");
        need(total <= g.nums, "库存不足");
        if (item == null) {
            item = new Store.CartItem();
            item.id = st().next();
            item.user_id = u.id;
            item.product_id = g.id;
            item.attrlist = attrs;
            st().carts.add(item);
        }
        item.num = total;
        return ok("添加成功", o("id", item.id, "num", item.num));
    }

    /** The user's cart grouped by shop. */
    private static JsonObject cart(Req r) {
        Store.User u = st().user(r.s("uid"));
        Map<Integer, List<JsonObject>> byShop = new LinkedHashMap<>();
        for (Store.CartItem c : st().carts) {
            Store.Goods g = st().goods.get(c.product_id);
            if (c.user_id != u.id || g == null) continue;
            Store.Shop s = st().shops.get(g.shop_id);
            byShop.computeIfAbsent(s.id, k -> new ArrayList<>()).add(o("id", c.id, "product_id", g.id, "shop_id", s.id,
                    "shop_name", s.shop_name, "logo", s.logo, "name", g.name, "original_price", g.original_price, "price", g.price,
                    "nums", g.nums, "main_image", g.main_image, "num", c.num, "properties_name", attrNames(g, c.attrlist),
                    "attrlist", c.attrlist));
        }
        if (byShop.isEmpty()) throw new Bad(20019, "购物车还没有商品");
        List<JsonObject> groups = new ArrayList<>();
        byShop.forEach((shop, products) -> groups.add(o("shop_id", shop, "name", st().shops.get(shop).shop_name, "products", products)));
        return ok(groups);
    }

    // ---------------------------------------------------------------- orders

    private static Store.Order order(String id) {
        return find(st().orders, od -> !od.deleted && String.valueOf(od.id).equals(id.trim()), "订单不存在");
    }

    private static Store.Address copy(Store.Address a) {
        Store.Address c = new Store.Address();
        c.id = a.id;
        c.user_id = a.user_id;
        c.province_id = a.province_id;
        c.city_id = a.city_id;
        c.area_id = a.area_id;
        c.is_default = a.is_default;
        c.name = a.name;
        c.phone = a.phone;
        c.zip_code = a.zip_code;
        c.address = a.address;
        return c;
    }

    /**
     * One order per shop of the request, all under one payment number (the order_sn before "-"),
     * priced by the server; stock is taken and the bought cart lines are removed.
     */
    private static JsonObject submitOrder(Req r) {
        Store.User u = st().user(r.s("uid"));
        Store.Address address = st().addresses.stream().filter(a -> String.valueOf(a.id).equals(r.s("address_id")) && a.user_id == u.id)
                .findFirst().orElseThrow(() -> new Bad("请选择收货地址"));
        need(r.i("pay_mode") == 1 || r.i("pay_mode") == 2, "请选择支付方式");
        need(r.array("lists").size() > 0, "请选择要购买的商品");
        List<Store.Order> made = new ArrayList<>();
        Map<Store.Goods, Integer> wanted = new LinkedHashMap<>();
        for (JsonElement e : r.array("lists")) {
            Req part = Req.of(e);
            Store.Shop s = st().shop(part.i("shop_id"));
            need(part.array("goodlist").size() > 0, "请选择要购买的商品");
            Store.Order od = new Store.Order();
            od.shop_id = s.id;
            for (JsonElement ge : part.array("goodlist")) {
                Req item = Req.of(ge);
                Store.Goods g = st().goods(item.i("good_id"));
                need(g.shop_id == s.id, "商品不属于该店铺");
                need(item.i("num") >= 1, "商品数量不能少于1件");
                Store.Line l = new Store.Line();
                l.product_id = g.id;
                l.num = item.i("num");
                l.price = g.price;
                l.original_price = g.original_price;
                l.name = g.name;
                l.img = g.main_image;
                l.attrlist = item.list("attrlist");
                l.properties_name = attrNames(g, l.attrlist);
                od.lines.add(l);
                od.total += l.num * g.price;
                wanted.merge(g, l.num, Integer::sum);
            }
            made.add(od);
        }
        wanted.forEach((g, n) -> need(n <= g.nums, g.name + "库存不足"));
        String batch = System.currentTimeMillis() + "" + st().next();
        double sum = 0;
        for (int k = 0; k < made.size(); k++) {
            Store.Order od = made.get(k);
            od.id = st().next();
            od.order_sn = batch + "-" + (k + 1);
            od.batch = batch;
            od.user_id = u.id;
            od.pay_mode = r.i("pay_mode");
            od.delivery_mode = r.i("delivery_mode");
            od.is_draw = r.i("is_draw");
            od.invoice_type = r.i("invoice_type");
            od.invoice_rise = r.i("invoice_rise");
            od.rise_info = r.s("rise_info");
            od.rise_dutyno = r.s("rise_dutyNo");
            od.message = r.s("msg");
            od.address = copy(address);
            od.create_time = System.currentTimeMillis() / 1000;
            // An invoice costs a tenth more, as the confirm screen shows.
            od.total = money(od.is_draw == 1 ? od.total * 1.1 : od.total);
            sum += od.total;
            st().orders.add(od);
        }
        wanted.forEach((g, n) -> {
            g.nums -= n;
            g.sale_nums += n;
        });
        for (Store.Order od : made) {
            for (Store.Line l : od.lines) {
                st().carts.removeIf(c -> c.user_id == u.id && c.product_id == l.product_id && sameAttrs(c.attrlist, l.attrlist));
            }
        }
        return ok("下单成功", o("order_id", batch, "order_sn", batch, "total_price", money(sum)));
    }

    private static JsonObject addressJson(Store.Address a) {
        String pca = st().regionName(a.province_id) + st().regionName(a.city_id) + st().regionName(a.area_id);
        return o("id", String.valueOf(a.id), "user_id", String.valueOf(a.user_id), "aceept_name", a.name, "accept_phone", a.phone,
                "pcaname", pca, "area_address", pca, "address", a.address, "user_adress", pca + a.address,
                "province_id", String.valueOf(a.province_id), "city_id", String.valueOf(a.city_id), "area_id", String.valueOf(a.area_id),
                "zip_code", zip(a.zip_code), "is_default", a.is_default);
    }

    /** An order as the list, detail and review screens read it. */
    private static JsonObject orderJson(Store.Order od) {
        Store.Shop s = st().shops.get(od.shop_id);
        List<JsonObject> products = new ArrayList<>();
        for (Store.Line l : od.lines) {
            products.add(o("order_id", String.valueOf(od.id), "product_id", l.product_id, "shop_id", od.shop_id, "name", l.name,
                    "img", l.img, "total_num", l.num, "pay_price", l.price, "sttlement_price", l.price, "price", l.price,
                    "original_price", l.original_price, "properties_name", l.properties_name, "attrlist", l.attrlist));
        }
        return o("id", String.valueOf(od.id), "order_sn", od.order_sn, "order_status", od.status, "evaluate_status", od.evaluate_status,
                "freight_price", 0.0, "total_price", od.total, "pay_mode", od.pay_mode, "create_time", od.create_time,
                "delivery_mode", String.valueOf(od.delivery_mode), "message", od.message, "shop_id", od.shop_id, "shop_name", s.shop_name,
                "shop_phone", s.phone, "user_phone", s.phone, "logo", s.logo, "is_draw", od.is_draw, "invoice_type", od.invoice_type,
                "invoice_rise", od.invoice_rise, "rise_dutyno", od.rise_dutyno, "rise_info", od.rise_info,
                "refund_status", od.refund == null ? 0 : 1, "aceept_address", addressJson(od.address), "products", products);
    }

    /** status "whole" or 0 (unpaid), 1 (to send), 2 (to receive), 3 (finished); newest first. */
    private static JsonObject orderList(Req r) {
        Store.User u = st().user(r.s("uid"));
        String status = r.s("status").trim();
        List<Store.Order> list = new ArrayList<>();
        for (int i = st().orders.size() - 1; i >= 0; i--) {
            Store.Order od = st().orders.get(i);
            if (od.user_id == u.id && !od.deleted && (status.isEmpty() || status.equals("whole") || status.equals(String.valueOf(od.status)))) {
                list.add(od);
            }
        }
        return ok(CatalogRoutes.page(list, r.i("page")).stream().map(TradeRoutes::orderJson).collect(Collectors.toList()));
    }

    /** The payment parameters of the unpaid orders of the payment number; they stay unpaid until a payment succeeds. */
    private static JsonObject pay(Req r) {
        Store.User u = st().user(r.s("uid"));
        String sn = r.s("order_sn").trim();
        List<Store.Order> mine = st().orders.stream().filter(od -> od.user_id == u.id && !od.deleted
                && (sn.equals(od.batch) || sn.equals(od.order_sn))).collect(Collectors.toList());
        need(!sn.isEmpty() && !mine.isEmpty(), "订单不存在");
        List<Store.Order> unpaid = mine.stream().filter(od -> od.status == 0).collect(Collectors.toList());
        need(!unpaid.isEmpty(), "订单已支付");
        double total = money(unpaid.stream().mapToDouble(od -> od.total).sum());
        int mode = unpaid.get(0).pay_mode;
        String amount = String.format("%.2f", total);
        Object params;
        if (mode == 1) {
            String biz = o("out_trade_no", sn, "total_amount", amount, "subject", "订单" + sn).toString();
            // The order string gets a bare MD5 digest of the query as its sign and carries no
            // sign_type, timestamp or version, whereas Alipay's app payment takes those fields and
            // a signature made with the merchant's RSA or RSA2 private key.
            String q = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + URLEncoder.encode(biz, StandardCharsets.UTF_8);
            params = q + "&sign=" + ShopServer.md5(q);
        } else {
            String nonce = ShopServer.md5(sn + System.nanoTime()).substring(0, 16);
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            // The prepayid here is only the order number with "wx" in front, and the sign is an
            // MD5 digest of the order number, nonce and time alone, whereas WeChat Pay's APP
            // payment gets prepayid from its unified order call and signs every listed field,
            // sorted by name, with the merchant key.
            params = o("appid", "wx0000000000000000", "partnerid", "1900000109", "prepayid", "wx" + sn, "noncestr", nonce,
                    "package", "Sign=WXPay", "timestamp", time, "sign", ShopServer.md5(sn + nonce + time).toUpperCase());
        }
        JsonObject result = o("order_sn", sn, "total_price", total, "pay_mode", mode, "pay_params", params);
        JsonObject reply = ok("请完成支付", result);
        reply.add("result", result);
        return reply;
    }

    /** Unpaid orders (their stock goes back) and finished ones can be deleted. */
    private static JsonObject deleteOrders(Req r) {
        List<String> ids = r.list("orderlist");
        need(!ids.isEmpty(), "请选择要删除的订单");
        List<Store.Order> gone = new ArrayList<>();
        for (String id : ids) {
            Store.Order od = order(id);
            need(od.status == 0 || od.status == 3, "进行中的订单不能删除");
            gone.add(od);
        }
        for (Store.Order od : gone) {
            od.deleted = true;
            if (od.status != 0) continue;
            for (Store.Line l : od.lines) {
                Store.Goods g = st().goods.get(l.product_id);
                if (g == null) continue;
                g.nums += l.num;
                g.sale_nums -= l.num;
            }
        }
        return ok("删除成功", o());
    }

    private static JsonObject refund(Req r) {
        Store.Order od = order(r.s("order_id"));
        need(od.status != 0, "订单还未付款");
        need(od.refund == null, "已提交过售后申请");
        need(r.i("is_collect") == 1 || r.i("is_collect") == 2, "请选择收货状态");
        need(!r.s("msg").trim().isEmpty(), "退货退款理由不能为空");
        need(!r.s("maninfo").trim().isEmpty(), "退款联系人不能为空");
        need(!r.s("phone").trim().isEmpty(), "联系方式不能为空");
        od.refund = r.json.deepCopy();
        od.refund.addProperty("time", System.currentTimeMillis() / 1000);
        return ok("提交成功", o("order_id", String.valueOf(od.id)));
    }

    /** Reviews of a received order, one per listed goods item, with the images uploaded before. */
    private static JsonObject evaluate(Req r) {
        Store.User u = st().user(r.s("uid"));
        Store.Order od = order(r.s("order_id"));
        need(od.user_id == u.id, "订单不存在");
        need(od.status == 3, "确认收货后才能评价");
        need(od.evaluate_status == 0, "该订单已评价");
        for (String star : new String[]{"star_evaluate", "star_satisfied", "star_distribution", "star_service"}) {
            need(r.i(star) >= 1 && r.i(star) <= 5, "请完善星级评分");
        }
        need(r.array("list").size() > 0, "请选择要评价的商品");
        List<Store.Comment> made = new ArrayList<>();
        for (JsonElement e : r.array("list")) {
            Req item = Req.of(e);
            int pid = item.i("product_id");
            need(od.lines.stream().anyMatch(l -> l.product_id == pid), "订单中没有该商品");
            Store.Comment c = new Store.Comment();
            c.product_id = pid;
            c.user_id = u.id;
            c.content = item.s("msg").trim().isEmpty() ? "好评" : item.s("msg").trim();
            c.create_time = System.currentTimeMillis() / 1000;
            for (String f : item.list("fileids")) {
                ShopServer.Upload up = null;
                try {
                    up = st().uploads.get(Integer.parseInt(f));
                } catch (NumberFormatException ignored) {
                }
                need(up != null, "评价图片不存在");
                c.files.add(up.name);
            }
            made.add(c);
        }
        for (Store.Comment c : made) {
            c.id = st().next();
            st().comments.add(c);
        }
        od.evaluate_status = 1;
        return ok("评价成功", o());
    }

    // ---------------------------------------------------------------- addresses

    private static void fillAddress(Store.Address a, Req r) {
        String name = r.s("maninfo").trim(), phone = r.s("phone").trim(), zip = r.s("zip_code").trim(), detail = r.s("address").trim();
        need(!name.isEmpty(), "收货人姓名不能为空");
        need(Store.isPhone(phone), "手机号格式不正确");
        st().checkRegion(r.i("province_id"), r.i("city_id"), r.i("area_id"));
        need(!detail.isEmpty(), "详细地址不能为空");
        need(zip.matches("\\d{6}"), "邮政编码格式不正确");
        a.name = name;
        a.phone = phone;
        a.zip_code = zip;
        a.address = detail;
        a.province_id = r.i("province_id");
        a.city_id = r.i("city_id");
        a.area_id = r.i("area_id");
        a.is_default = r.i("is_default") == 1 ? 1 : 0;
    }

    /** Keeps exactly one default address per user: the one just set, else the first. */
    private static void settleDefault(Store.Address changed) {
        List<Store.Address> own = st().addresses.stream().filter(a -> a.user_id == changed.user_id).collect(Collectors.toList());
        boolean present = own.contains(changed) && changed.is_default == 1;
        for (Store.Address a : own) if (present && a != changed) a.is_default = 0;
        if (!own.isEmpty() && own.stream().noneMatch(a -> a.is_default == 1)) own.get(0).is_default = 1;
    }

    // ---------------------------------------------------------------- collections

    /** typeid 1 lists the user's collected goods or shops (code 20019 when none), typeid 2 adds one. */
    private static JsonObject collect(Req r, String kind) {
        Store.User u = st().user(r.s("uid"));
        boolean goods = kind.equals("product");
        if (r.i("typeid") == 2) {
            int target = goods ? st().goods(r.i("product_id")).id : st().shop(r.i("shop_id")).id;
            need(st().collects.stream().noneMatch(c -> c.user_id == u.id && c.kind.equals(kind) && c.target_id == target),
                    goods ? "已收藏过该商品" : "已收藏过该店铺");
            Store.Collect c = new Store.Collect();
            c.id = st().next();
            c.user_id = u.id;
            c.kind = kind;
            c.target_id = target;
            st().collects.add(c);
            return ok("收藏成功", o("id", c.id));
        }
        need(r.i("typeid") == 1, "参数错误");
        List<JsonObject> list = new ArrayList<>();
        for (Store.Collect c : st().collects) {
            if (c.user_id != u.id || !c.kind.equals(kind)) continue;
            if (goods && st().goods.containsKey(c.target_id)) {
                JsonObject g = CatalogRoutes.goods(st().goods.get(c.target_id));
                g.addProperty("id", c.id);
                list.add(g);
            } else if (!goods && st().shops.containsKey(c.target_id)) {
                JsonObject s = CatalogRoutes.shop(st().shops.get(c.target_id));
                s.addProperty("id", c.id);
                list.add(s);
            }
        }
        if (list.isEmpty()) throw new Bad(20019, goods ? "还未收藏商品" : "还未收藏店铺");
        return ok(list);
    }

    // ---------------------------------------------------------------- chat

    /** type 1 sends (the shop's service answers at once), type 2 loads a page of ten, 0 = newest. */
    private static JsonObject chat(Req r) {
        Store.User u = st().user(r.s("uid"));
        Store.Shop s = st().shop(r.i("shop_id"));
        if (r.i("type") == 1) {
            String text = r.s("msg").trim();
            need(!text.isEmpty(), "请输入你要咨询的内容");
            say(u.id, s.id, 1, text);
            say(u.id, s.id, 2, "您好，" + s.shop_name + "客服已收到您的消息，会尽快回复您。");
            return ok("发送成功", o());
        }
        need(r.i("type") == 2, "参数错误");
        List<Store.ChatMsg> all = st().chats.stream().filter(m -> m.user_id == u.id && m.shop_id == s.id).collect(Collectors.toList());
        int to = all.size() - Math.max(r.i("page"), 0) * 10;
        if (to <= 0) throw new Bad(20019, r.i("page") > 0 ? "没有更多消息了" : "暂无咨询记录");
        List<JsonObject> list = new ArrayList<>();
        for (Store.ChatMsg m : all.subList(Math.max(0, to - 10), Math.max(0, to))) {
            list.add(o("id", m.id, "type", m.type, "username", m.type == 1 ? u.nickname : s.shop_name, "datetime", m.datetime,
                    "head_img", m.type == 1 ? u.head_img : s.logo, "content", m.content));
        }
        JsonObject reply = ok(list);
        reply.add("other", o("cust_img", s.logo, "shop_name", s.shop_name));
        return reply;
    }

    private static void say(int user, int shop, int type, String text) {
        Store.ChatMsg m = new Store.ChatMsg();
        m.id = st().next();
        m.user_id = user;
        m.shop_id = shop;
        m.type = type;
        m.content = text;
        m.datetime = System.currentTimeMillis() / 1000;
        st().chats.add(m);
    }
}
