// Stand-in for the shop's server: the stores, carts, orders, vouchers and points calls of
// ShopServer (its data and HTTP side). Payment answers are plain stand-ins that never pay.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.ShopServer.d;
import static server.ShopServer.money;
import static server.ShopServer.obj;
import static server.ShopServer.pick;
import static server.ShopServer.s;
import static server.ShopServer.str;

final class ShopActions {

    private ShopActions() {
    }

    private static ShopServer.Refused refuse(String message) {
        return new ShopServer.Refused(message, false);
    }

    // ---- lookups ----

    /** The member of the request's key; an unknown or missing key is refused with login 0. */
    static JsonObject member(ShopServer srv, Map<String, String> p) {
        String key = p.get("key");
        JsonElement id = key == null ? null : srv.data().getAsJsonObject("keys").get(key);
        if (id == null) throw new ShopServer.Refused("请登录", true);
        return srv.data().getAsJsonObject("members").getAsJsonObject(id.getAsString());
    }

    static JsonObject store(ShopServer srv, String chainId) {
        JsonObject st = chainId == null ? null : srv.data().getAsJsonObject("stores").getAsJsonObject(chainId);
        if (st == null) throw refuse("门店不存在");
        return st;
    }

    /** The store's entry for that goods (class_id, chain_price, goods_salenum) or null. */
    static JsonObject storeGoods(JsonObject store, String goodsId) {
        for (JsonElement e : store.getAsJsonArray("goods")) {
            if (s(e.getAsJsonObject(), "goods_id").equals(goodsId)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject goods(ShopServer srv, String goodsId) {
        return srv.data().getAsJsonObject("goods").getAsJsonObject(goodsId);
    }

    /** The member's order with that pay_sn. */
    static JsonObject order(ShopServer srv, Map<String, String> p) {
        String memberId = s(member(srv, p), "member_id");
        for (JsonElement e : srv.data().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "pay_sn").equals(p.get("pay_sn")) && s(o, "member_id").equals(memberId)) return o;
        }
        throw refuse("订单不存在");
    }

    /** A goods row of a store list: catalog name and image with the store's price and sales. */
    private static JsonObject goodsRow(ShopServer srv, JsonObject sg) {
        JsonObject g = goods(srv, s(sg, "goods_id"));
        JsonObject row = pick(sg, "goods_id", "chain_price", "goods_salenum");
        row.add("goods_name", g.get("goods_name"));
        row.add("goods_jingle", g.get("goods_jingle"));
        row.add("goods_image", g.get("goods_image"));
        return row;
    }

    // ---- store pages ----

    static JsonElement chainInfo(ShopServer srv, Map<String, String> p) {
        JsonObject st = store(srv, p.get("chain_id"));
        JsonObject r = obj("chain_info", info(st));
        JsonArray classes = new JsonArray();
        for (JsonElement e : st.getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (!s(c, "class_parent_id").equals("0")) continue;
            JsonObject top = classRow(st, c);
            JsonArray children = new JsonArray();
            for (JsonElement ce : st.getAsJsonArray("classes")) {
                if (s(ce.getAsJsonObject(), "class_parent_id").equals(s(c, "class_id"))) children.add(classRow(st, ce.getAsJsonObject()));
            }
            top.add("children", children);
            classes.add(top);
        }
        r.add("class_list", classes);
        r.add("voucher_list", st.getAsJsonArray("vouchers").deepCopy());
        return r;
    }

    private static JsonObject info(JsonObject st) {
        JsonObject info = st.getAsJsonObject("info").deepCopy();
        info.addProperty("goods_amount", String.valueOf(st.getAsJsonArray("goods").size()));
        return info;
    }

    private static JsonObject classRow(JsonObject st, JsonObject c) {
        JsonObject row = c.deepCopy();
        row.add("chain_id", st.getAsJsonObject("info").get("chain_id"));
        row.addProperty("class_sort", "0");
        row.addProperty("class_state", "1");
        return row;
    }

    /** The store's goods in a class and its children (cate_id 0 or not a number = all). */
    static JsonElement storeGoodsList(ShopServer srv, Map<String, String> p) {
        JsonObject st = store(srv, p.get("chain_id"));
        String cate = p.getOrDefault("cate_id", "0");
        boolean all = !cate.matches("\\d+") || cate.equals("0");
        String name = "全部分类";
        Set<String> classIds = new HashSet<>();
        for (JsonElement e : st.getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "class_id").equals(cate)) name = s(c, "class_name");
            if (s(c, "class_id").equals(cate) || s(c, "class_parent_id").equals(cate)) classIds.add(s(c, "class_id"));
        }
        if (!all && classIds.isEmpty()) throw refuse("分类不存在");
        int limit = p.getOrDefault("page", "").matches("\\d+") ? Integer.parseInt(p.get("page")) : Integer.MAX_VALUE;
        JsonArray list = new JsonArray();
        for (JsonElement e : st.getAsJsonArray("goods")) {
            if ((all || classIds.contains(s(e.getAsJsonObject(), "class_id"))) && list.size() < limit) list.add(goodsRow(srv, e.getAsJsonObject()));
        }
        JsonObject cateInfo = new JsonObject();
        cateInfo.addProperty("name", name);
        cateInfo.addProperty("amount", String.valueOf(list.size()));
        JsonObject r = obj("cate_info", cateInfo);
        r.add("goods_list", list);
        return r;
    }

    static JsonElement storeGoodsDetail(ShopServer srv, Map<String, String> p) {
        JsonObject st = store(srv, p.get("chain_id"));
        JsonObject sg = storeGoods(st, p.get("goods_id"));
        if (sg == null) throw refuse("商品不存在");
        JsonObject g = goods(srv, s(sg, "goods_id"));
        JsonObject gi = goodsRow(srv, sg);
        JsonArray images = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("images")) images.add(obj("goods_image", e));
        gi.add("image_list", images);
        JsonObject r = obj("goods_info", gi);
        r.add("chain_info", pick(st.getAsJsonObject("info"), "chain_id", "chain_name", "chain_phone"));
        r.add("eval_info", pick(g, "good_percent", "eval_count"));
        return r;
    }

    static JsonElement search(ShopServer srv, Map<String, String> p) {
        JsonObject st = store(srv, p.get("chain_id"));
        String keyword = p.getOrDefault("keyword", "").trim().toLowerCase();
        JsonArray list = new JsonArray();
        for (JsonElement e : st.getAsJsonArray("goods")) {
            JsonObject row = goodsRow(srv, e.getAsJsonObject());
            if (s(row, "goods_name").toLowerCase().contains(keyword)) list.add(row);
        }
        return obj("goods_list", list);
    }

    /** act=chain without op: the store's detail and vouchers. */
    static JsonElement chainDetail(ShopServer srv, Map<String, String> p) {
        JsonObject st = store(srv, p.get("chain_id"));
        JsonObject r = obj("chain_info", info(st));
        r.add("voucher_list", st.getAsJsonArray("vouchers").deepCopy());
        return r;
    }

    static JsonElement chainGoodsList(ShopServer srv, Map<String, String> p, int pageSize) {
        JsonObject st = store(srv, p.get("chain_id"));
        String cp = p.getOrDefault("curpage", "1");
        int page = cp.matches("\\d+") && !cp.equals("0") ? Integer.parseInt(cp) : 1;
        JsonArray goods = st.getAsJsonArray("goods"), list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(goods.size(), page * pageSize); i++) {
            list.add(goodsRow(srv, goods.get(i).getAsJsonObject()));
        }
        JsonObject r = obj("goods_list", list);
        r.addProperty("page_total", (goods.size() + pageSize - 1) / pageSize);
        return r;
    }

    static JsonElement goodsDetail(ShopServer srv, Map<String, String> p) {
        JsonObject g = goods(srv, p.getOrDefault("goods_id", ""));
        if (g == null) throw refuse("商品不存在");
        JsonObject gi = pick(g, "goods_name", "goods_jingle", "goods_price", "goods_image");
        gi.addProperty("goods_id", p.get("goods_id"));
        return obj("goods_info", gi);
    }

    // ---- carts: one per member ("m"+id) or guest ("g"+cart_member_id) and store ----

    private static JsonArray cartLines(ShopServer srv, Map<String, String> p, String chainId) {
        String owner;
        if (p.get("key") != null && !p.get("key").isEmpty()) owner = "m" + s(member(srv, p), "member_id");
        else if (p.get("cart_member_id") != null && !p.get("cart_member_id").isEmpty()) owner = "g" + p.get("cart_member_id");
        else throw new ShopServer.Refused("请登录", true);
        return cartOf(srv, owner, chainId);
    }

    private static JsonArray cartOf(ShopServer srv, String owner, String chainId) {
        JsonObject carts = srv.data().getAsJsonObject("carts");
        if (!carts.has(owner)) carts.add(owner, new JsonObject());
        JsonObject byStore = carts.getAsJsonObject(owner);
        if (!byStore.has(chainId)) byStore.add(chainId, new JsonArray());
        return byStore.getAsJsonArray(chainId);
    }

    /** A cart or order row: the goods at the store's price, num of it. */
    private static JsonObject buyRow(ShopServer srv, JsonObject sg, int num) {
        JsonObject g = goods(srv, s(sg, "goods_id"));
        JsonObject row = pick(sg, "goods_id");
        row.add("goods_name", g.get("goods_name"));
        row.add("goods_image_url", g.get("goods_image"));
        row.add("goods_price", sg.get("chain_price"));
        row.addProperty("goods_num", String.valueOf(num));
        return row;
    }

    private static JsonObject line(JsonArray lines, String goodsId) {
        for (JsonElement e : lines) if (s(e.getAsJsonObject(), "goods_id").equals(goodsId)) return e.getAsJsonObject();
        return null;
    }

    /** The cart with its totals computed (counts are quantities). */
    static JsonElement cartView(ShopServer srv, Map<String, String> p) {
        JsonObject st = store(srv, p.get("chain_id"));
        JsonArray lines = cartLines(srv, p, p.get("chain_id")), list = new JsonArray();
        int count = 0, selected = 0;
        double total = 0;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            JsonObject sg = storeGoods(st, s(l, "goods_id"));
            int num = l.get("goods_num").getAsInt();
            JsonObject row = buyRow(srv, sg, num);
            row.add("goods_selected", l.get("goods_selected"));
            row.addProperty("cart_id", s(l, "goods_id"));
            row.addProperty("chain_id", p.get("chain_id"));
            list.add(row);
            count += num;
            if (s(l, "goods_selected").equals("1")) {
                selected += num;
                total += num * d(s(sg, "chain_price"));
            }
        }
        JsonObject r = obj("goods_list", list);
        r.addProperty("cart_count", count);
        r.addProperty("selected_count", selected);
        r.addProperty("selected_total", money(total));
        r.add("start_amount_price", st.getAsJsonObject("info").get("start_amount_price"));
        return r;
    }

    /** Sets the line to num (0 drops it); new lines are selected. */
    static JsonElement addCart(ShopServer srv, Map<String, String> p) {
        JsonObject st = store(srv, p.get("chain_id"));
        String goodsId = p.getOrDefault("goods_id", "");
        if (storeGoods(st, goodsId) == null) throw refuse("商品不存在");
        int num = (int) d(p.getOrDefault("num", "0"));
        JsonArray lines = cartLines(srv, p, p.get("chain_id"));
        JsonObject l = line(lines, goodsId);
        if (num <= 0) {
            if (l != null) lines.remove(l);
        } else if (l == null) {
            l = new JsonObject();
            l.addProperty("goods_id", goodsId);
            l.addProperty("goods_num", num);
            l.addProperty("goods_selected", "1");
            lines.add(l);
        } else {
            l.addProperty("goods_num", num);
        }
        return cartView(srv, p);
    }

    static JsonElement updateCart(ShopServer srv, Map<String, String> p) {
        store(srv, p.get("chain_id"));
        String goodsId = p.getOrDefault("goods_id", "0"), check = "1".equals(p.get("cart_check")) ? "1" : "0";
        for (JsonElement e : cartLines(srv, p, p.get("chain_id"))) {
            if (goodsId.equals("0") || s(e.getAsJsonObject(), "goods_id").equals(goodsId)) e.getAsJsonObject().addProperty("goods_selected", check);
        }
        return cartView(srv, p);
    }

    static JsonElement delCart(ShopServer srv, Map<String, String> p) {
        store(srv, p.get("chain_id"));
        String goodsId = p.getOrDefault("goods_id", "0");
        JsonArray lines = cartLines(srv, p, p.get("chain_id"));
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (goodsId.equals("0") || s(lines.get(i).getAsJsonObject(), "goods_id").equals(goodsId)) lines.remove(i);
        }
        return cartView(srv, p);
    }

    /** Moves the guest cart of that store (every store without chain_id) into the member's, adding quantities. */
    static JsonElement mergeCart(ShopServer srv, Map<String, String> p) {
        String owner = "m" + s(member(srv, p), "member_id");
        JsonObject guest = srv.data().getAsJsonObject("carts").getAsJsonObject("g" + p.getOrDefault("cart_member_id", ""));
        if (guest == null) return new JsonPrimitive(1);
        String only = p.getOrDefault("chain_id", "");
        for (String chainId : new ArrayList<>(guest.keySet())) {
            if (!only.isEmpty() && !only.equals(chainId)) continue;
            JsonArray mine = cartOf(srv, owner, chainId);
            for (JsonElement e : guest.getAsJsonArray(chainId)) {
                JsonObject g = e.getAsJsonObject(), l = line(mine, s(g, "goods_id"));
                if (l == null) mine.add(g);
                else l.addProperty("goods_num", l.get("goods_num").getAsInt() + g.get("goods_num").getAsInt());
            }
            guest.remove(chainId);
        }
        return new JsonPrimitive(1);
    }

    // ---- addresses, buying and paying ----

    /** The default address first, then the others as stored; chain_valid 1 where the store delivers to the address's city (1 for all without chain_id). */
    static JsonElement addressList(ShopServer srv, Map<String, String> p) {
        JsonObject m = member(srv, p);
        String chainId = p.getOrDefault("chain_id", "");
        List<String> cities = new ArrayList<>();
        if (!chainId.isEmpty()) {
            for (String c : s(store(srv, chainId).getAsJsonObject("info"), "express_city").split(",")) cities.add(c.trim());
        }
        JsonArray list = new JsonArray(), others = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("chain_valid", chainId.isEmpty() || cities.contains(s(a, "city_id")) ? 1 : 0);
            (s(a, "is_default").equals("1") ? list : others).add(a);
        }
        list.addAll(others);
        return obj("address_list", list);
    }

    /** The figures of an order from cart_id "id|num,id|num" at the store's prices. */
    private static JsonObject reckon(ShopServer srv, Map<String, String> p, JsonObject m) {
        JsonObject st = store(srv, p.get("chain_id"));
        JsonArray list = new JsonArray();
        int count = 0;
        double amount = 0;
        for (String part : p.getOrDefault("cart_id", "").split(",")) {
            if (part.trim().isEmpty()) continue;
            String[] idNum = part.trim().split("\\|");
            JsonObject sg = storeGoods(st, idNum[0]);
            int num = idNum.length > 1 ? (int) d(idNum[1]) : 1;
            if (sg == null || num <= 0) throw refuse("商品不存在或数量有误");
            list.add(buyRow(srv, sg, num));
            count += num;
            amount += num * d(s(sg, "chain_price"));
        }
        if (list.size() == 0) throw refuse("请选择商品");
        JsonObject info = st.getAsJsonObject("info");
        double freight = d(s(info, "transport_freight"));
        // the member's best unused voucher of this store whose limit the goods amount reaches
        JsonObject voucher = null;
        for (JsonElement e : m.getAsJsonArray("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (s(v, "chain_id").equals(s(info, "chain_id")) && s(v, "used").equals("0") && amount >= d(s(v, "voucher_t_limit"))
                    && (voucher == null || d(s(v, "voucher_t_price")) > d(s(voucher, "voucher_t_price")))) voucher = v;
        }
        double voucherPrice = voucher == null ? 0 : d(s(voucher, "voucher_t_price"));
        JsonObject r = obj("goods_list", list);
        r.addProperty("buy_count", String.valueOf(count));
        r.addProperty("buy_goods_amount", money(amount));
        r.add("transport_freight", info.get("transport_freight"));
        r.addProperty("chain_buy_amount", money(amount + freight - voucherPrice));
        r.add("rpt_info", st.has("rpacket") ? st.get("rpacket").deepCopy() : null);
        JsonObject vi = null;
        if (voucher != null) {
            vi = pick(voucher, "voucher_id", "voucher_t_id");
            vi.addProperty("voucher_price", money(voucherPrice));
        }
        r.add("voucher_info", vi);
        return r;
    }

    /** The member's address with that id; refused without one. */
    private static JsonObject address(JsonObject m, String addressId) {
        for (JsonElement e : m.getAsJsonArray("addresses")) {
            if (s(e.getAsJsonObject(), "address_id").equals(addressId)) return e.getAsJsonObject();
        }
        throw refuse("请选择收货地址");
    }

    static JsonElement buyStep1(ShopServer srv, Map<String, String> p) {
        return reckon(srv, p, member(srv, p));
    }

    /** Makes an unpaid order with a new pay_sn and empties those cart lines. */
    static JsonElement buyStep2(ShopServer srv, Map<String, String> p) {
        JsonObject m = member(srv, p);
        JsonObject figures = reckon(srv, p, m);
        JsonObject address = address(m, p.get("address_id"));
        double amount = d(s(figures, "chain_buy_amount"));
        double packet = 0;
        JsonObject rpt = figures.get("rpt_info").isJsonNull() ? null : figures.getAsJsonObject("rpt_info");
        if (rpt != null && s(rpt, "rpacket_id").equals(p.get("rpacket_t_id")) && amount >= d(s(rpt, "rpacket_limit"))) {
            packet = d(s(rpt, "rpacket_price"));
        }
        if (!figures.get("voucher_info").isJsonNull()) {
            String vid = s(figures.getAsJsonObject("voucher_info"), "voucher_id");
            for (JsonElement e : m.getAsJsonArray("vouchers")) {
                if (s(e.getAsJsonObject(), "voucher_id").equals(vid)) e.getAsJsonObject().addProperty("used", "1");
            }
        }
        JsonArray orders = srv.data().getAsJsonArray("orders");
        String paySn = String.valueOf(System.currentTimeMillis() * 100 + orders.size() % 100);
        JsonObject o = new JsonObject();
        o.addProperty("order_id", String.valueOf(orders.size() + 1));
        o.addProperty("order_sn", "1" + paySn);
        o.addProperty("pay_sn", paySn);
        o.add("member_id", m.get("member_id"));
        o.addProperty("chain_id", p.get("chain_id"));
        o.add("chain_name", store(srv, p.get("chain_id")).getAsJsonObject("info").get("chain_name"));
        o.add("goods_list", figures.get("goods_list"));
        o.add("goods_amount", figures.get("buy_goods_amount"));
        o.add("shipping_fee", figures.get("transport_freight"));
        o.add("voucher_info", figures.get("voucher_info"));
        o.addProperty("rpacket_price", money(packet));
        o.addProperty("order_amount", money(amount - packet));
        o.add("address", address.deepCopy());
        o.addProperty("pay_message", p.getOrDefault("pay_message", ""));
        o.addProperty("order_state", "10");
        o.addProperty("state_desc", "待付款");
        o.addProperty("add_time", ShopServer.now());
        orders.add(o);
        JsonArray lines = cartOf(srv, "m" + s(m, "member_id"), p.get("chain_id"));
        for (JsonElement e : figures.getAsJsonArray("goods_list")) {
            JsonObject l = line(lines, s(e.getAsJsonObject(), "goods_id"));
            if (l != null) lines.remove(l);
        }
        return obj("pay_sn", str(paySn));
    }

    /** Stores in that area (the area or any level under it; all without one) selling the goods. */
    static JsonElement loadChain(ShopServer srv, Map<String, String> p) {
        member(srv, p);
        String area = p.getOrDefault("area_id", ""), goodsId = p.getOrDefault("goods_id", "");
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : srv.data().getAsJsonObject("stores").entrySet()) {
            JsonObject st = e.getValue().getAsJsonObject(), info = st.getAsJsonObject("info");
            boolean inArea = area.isEmpty() || area.equals("0") || area.equals(s(info, "area_id"))
                    || area.equals(s(info, "area_id_1")) || area.equals(s(info, "area_id_2")) || area.equals(s(info, "area_id_3"));
            JsonObject sg = storeGoods(st, goodsId);
            if (!inArea || sg == null) continue;
            JsonObject row = pick(info, "chain_id", "chain_name", "chain_phone", "chain_address", "area_id", "area_info", "collection_price");
            row.add("selrozo_chain_price", sg.get("chain_price"));
            list.add(row);
        }
        return obj("chain_list", list);
    }

    static JsonElement payInfo(ShopServer srv, Map<String, String> p) {
        JsonObject m = member(srv, p), o = order(srv, p);
        JsonObject pi = new JsonObject();
        pi.add("pay_sn", o.get("pay_sn"));
        pi.add("pay_amount", o.get("order_amount"));
        pi.addProperty("member_available_pd", money(d(s(m, "available_predeposit"))));
        pi.addProperty("member_available_rcb", money(d(s(m, "available_rc_balance"))));
        return obj("pay_info", pi);
    }

    static JsonElement paymentList(ShopServer srv, Map<String, String> p) {
        member(srv, p);
        JsonArray list = new JsonArray();
        list.add("wxpay");
        list.add("alipay_native");
        return obj("payment_list", list);
    }

    private static boolean paid(JsonObject order) {
        return s(order, "order_state").equals("20");
    }

    /** WeChat stand-in: unpaid payment parameters for the order, or 1 once a test marked it paid. */
    static JsonElement wxPay(ShopServer srv, Map<String, String> p) {
        JsonObject o = order(srv, p);
        if (paid(o)) return new JsonPrimitive(1);
        JsonObject r = new JsonObject();
        r.addProperty("appid", "wx0standin0000000");
        r.addProperty("noncestr", ShopServer.md5("nonce" + s(o, "pay_sn")).substring(0, 16));
        r.addProperty("package", "Sign=WXPay");
        r.addProperty("partnerid", "1900000001");
        r.addProperty("prepayid", "wx" + s(o, "pay_sn"));
        r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        r.addProperty("sign", ShopServer.md5(r.toString() + s(o, "order_amount")).toUpperCase());
        return r;
    }

    /** Alipay stand-in: the order string to sign for the order, or 1 once a test marked it paid. */
    static JsonElement aliPay(ShopServer srv, Map<String, String> p) {
        JsonObject o = order(srv, p);
        if (paid(o)) return new JsonPrimitive(1);
        String order = "out_trade_no=" + s(o, "pay_sn") + "&total_amount=" + s(o, "order_amount") + "&subject=" + s(o, "chain_name");
        return obj("signStr", str(order + "&sign=" + ShopServer.md5(order)));
    }

    static JsonElement orderList(ShopServer srv, Map<String, String> p) {
        String memberId = s(member(srv, p), "member_id");
        JsonArray list = new JsonArray();
        JsonArray orders = srv.data().getAsJsonArray("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            if (s(o, "member_id").equals(memberId)) {
                list.add(pick(o, "order_id", "order_sn", "pay_sn", "order_amount", "state_desc", "order_state", "chain_name", "add_time"));
            }
        }
        return obj("order_list", list);
    }

    // ---- vouchers ----

    /** The member claims a voucher of template tid, up to its each-limit. */
    static JsonElement getVoucher(ShopServer srv, Map<String, String> p) {
        JsonObject m = member(srv, p);
        String tid = p.getOrDefault("tid", "");
        for (Map.Entry<String, JsonElement> e : srv.data().getAsJsonObject("stores").entrySet()) {
            for (JsonElement ve : e.getValue().getAsJsonObject().getAsJsonArray("vouchers")) {
                JsonObject t = ve.getAsJsonObject();
                if (!s(t, "voucher_t_id").equals(tid)) continue;
                int had = 0;
                for (JsonElement c : m.getAsJsonArray("vouchers")) if (s(c.getAsJsonObject(), "voucher_t_id").equals(tid)) had++;
                int limit = (int) d(s(t, "voucher_t_eachlimit"));
                if (limit > 0 && had >= limit) throw refuse("该代金券每人限领" + limit + "张，您已领完");
                JsonObject v = pick(t, "voucher_t_id", "voucher_t_title", "voucher_t_price", "voucher_t_limit", "voucher_t_end_date");
                v.addProperty("voucher_id", tid + "-" + s(m, "member_id") + "-" + (had + 1));
                v.addProperty("chain_id", e.getKey());
                v.addProperty("used", "0");
                m.getAsJsonArray("vouchers").add(v);
                return new JsonPrimitive(1);
            }
        }
        throw refuse("代金券不存在");
    }

    // ---- goods filter ----

    static JsonElement searchAdv(ShopServer srv, Map<String, String> p) {
        JsonObject data = srv.data();
        String gcId = p.getOrDefault("gc_id", "");
        JsonObject r = obj("area_list", srv.areasUnder("0"));
        r.add("contract_list", data.getAsJsonArray("contracts").deepCopy());
        JsonArray top = new JsonArray();
        JsonObject child = new JsonObject();
        JsonElement checked = new JsonArray();
        String parent = "";
        for (JsonElement e : data.getAsJsonArray("goods_class")) {
            JsonObject c = e.getAsJsonObject(), row = pick(c, "gc_id", "gc_name");
            String pid = s(c, "gc_parent_id");
            if (pid.equals("0")) {
                top.add(row);
            } else {
                if (!child.has(pid)) child.add(pid, new JsonArray());
                child.getAsJsonArray(pid).add(row);
            }
            if (s(c, "gc_id").equals(gcId)) {
                checked = row;
                parent = pid;
            }
        }
        JsonObject classList = obj("checked_class", checked);
        classList.add("top_class", top);
        classList.add("child_class", child.size() == 0 ? new JsonArray() : child);
        r.add("class_list", classList);
        // attributes and brands of the chosen class (or of its parent class)
        JsonObject attrs = new JsonObject(), brands = new JsonObject();
        if (!gcId.isEmpty() && !checked.isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray("attributes")) {
                JsonObject a = e.getAsJsonObject();
                if (!inClass(a, gcId, parent)) continue;
                JsonObject values = new JsonObject();
                for (JsonElement v : a.getAsJsonArray("values")) values.add(s(v.getAsJsonObject(), "attr_value_id"), v.deepCopy());
                JsonObject attr = pick(a, "name");
                attr.add("value", values);
                attrs.add(s(a, "attr_id"), attr);
            }
            for (JsonElement e : data.getAsJsonArray("brands")) {
                JsonObject b = e.getAsJsonObject();
                if (inClass(b, gcId, parent)) brands.add(s(b, "brand_id"), pick(b, "brand_id", "brand_name"));
            }
        }
        r.add("attr_list", attrs.size() == 0 ? new JsonArray() : attrs);
        r.add("brand_list", brands.size() == 0 ? new JsonArray() : brands);
        return r;
    }

    private static boolean inClass(JsonObject item, String gcId, String parentId) {
        for (JsonElement g : item.getAsJsonArray("gc_ids")) {
            if (g.getAsString().equals(gcId) || g.getAsString().equals(parentId)) return true;
        }
        return false;
    }

    // ---- points ----

    private static JsonObject defaultAddress(JsonObject m) {
        JsonArray list = m.getAsJsonArray("addresses");
        for (JsonElement e : list) if (s(e.getAsJsonObject(), "is_default").equals("1")) return e.getAsJsonObject();
        return list.size() > 0 ? list.get(0).getAsJsonObject() : null;
    }

    /** The points cart: rows and total points. */
    private static JsonObject pointCart(ShopServer srv, JsonObject m) {
        JsonArray list = new JsonArray();
        int all = 0;
        for (JsonElement e : m.getAsJsonArray("points_cart")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject pg = srv.data().getAsJsonObject("points_goods").getAsJsonObject(s(c, "pgoods_id"));
            JsonObject row = pick(pg, "pgoods_name", "pgoods_points", "pgoods_image");
            row.add("pgoods_id", c.get("pgoods_id"));
            row.addProperty("quantity", s(c, "quantity"));
            list.add(row);
            all += (int) d(s(pg, "pgoods_points")) * c.get("quantity").getAsInt();
        }
        JsonObject arr = obj("pointprod_list", list);
        arr.addProperty("pgoods_pointall", all);
        return arr;
    }

    static JsonElement pointStep1(ShopServer srv, Map<String, String> p) {
        JsonObject m = member(srv, p), address = defaultAddress(m);
        JsonObject r = obj("address_info", address == null ? new JsonArray()
                : pick(address, "address_id", "true_name", "mob_phone", "area_info", "address"));
        r.add("pointprod_arr", pointCart(srv, m));
        return r;
    }

    /** Makes the exchange order: takes the points and empties the points cart. */
    static JsonElement pointStep2(ShopServer srv, Map<String, String> p) {
        JsonObject m = member(srv, p);
        JsonObject address = address(m, p.get("address_options"));
        JsonObject cart = pointCart(srv, m);
        int all = cart.get("pgoods_pointall").getAsInt();
        if (cart.getAsJsonArray("pointprod_list").size() == 0) throw refuse("积分兑换购物车为空");
        int points = m.get("member_points").getAsInt();
        if (points < all) throw refuse("您的积分不足，当前积分" + points + "，需要" + all);
        m.addProperty("member_points", points - all);
        JsonArray orders = srv.data().getAsJsonArray("point_orders");
        String id = String.valueOf(orders.size() + 1);
        JsonArray prods = new JsonArray();
        for (JsonElement e : cart.getAsJsonArray("pointprod_list")) {
            JsonObject c = e.getAsJsonObject(), row = new JsonObject();
            row.add("point_goodsimage", c.get("pgoods_image"));
            row.add("point_goodsname", c.get("pgoods_name"));
            row.add("point_goodspoints", c.get("pgoods_points"));
            row.add("point_goodsnum", c.get("quantity"));
            prods.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("point_orderid", id);
        o.addProperty("point_ordersn", "P" + System.currentTimeMillis() + id);
        o.add("member_id", m.get("member_id"));
        o.addProperty("point_orderstatetext", "待发货");
        o.addProperty("add_time", ShopServer.now());
        o.addProperty("point_allpoint", String.valueOf(all));
        o.add("address", address.deepCopy());
        o.addProperty("pcart_message", p.getOrDefault("pcart_message", ""));
        o.add("prodlist", prods);
        orders.add(o);
        m.add("points_cart", new JsonArray());
        return pick(o, "point_orderid", "point_allpoint");
    }

    static JsonElement pointOrders(ShopServer srv, Map<String, String> p) {
        String memberId = s(member(srv, p), "member_id");
        JsonArray list = new JsonArray(), orders = srv.data().getAsJsonArray("point_orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            if (s(o, "member_id").equals(memberId)) {
                list.add(pick(o, "point_orderid", "point_ordersn", "point_orderstatetext", "add_time", "point_allpoint", "prodlist"));
            }
        }
        return obj("order_list", list);
    }
}
