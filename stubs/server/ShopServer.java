// Stand-in for the shop's server (not the real one): a small HTTP server on the JDK's own
// com.sun.net.httpserver that answers /mobile/index.php?act=..&op=.. from the seed data in
// shop-data.json and its own state. Sign-in and payment (WeChat, Alipay) are plain stand-ins:
// orders stay unpaid until a test calls markPaid.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class ShopServer {

    /** A refused call: answered as code 400 with datas.error (and "login":"0" for a bad key). */
    static class Refused extends RuntimeException {
        final boolean login;

        Refused(String message, boolean login) {
            super(message);
            this.login = login;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final int PAGE_SIZE = 5; // chain/goods_list

    private final HttpServer http;
    private final JsonObject data;

    private ShopServer(HttpServer http) {
        this.http = http;
        String seed = GSON.toJson(JsonParser.parseReader(new InputStreamReader(
                ShopServer.class.getResourceAsStream("/shop-data.json"), StandardCharsets.UTF_8)));
        // image addresses in the seed point at this server
        this.data = JsonParser.parseString(seed.replace("{server}", url())).getAsJsonObject();
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with a fresh copy of the seed data. */
    public static ShopServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            final ShopServer server = new ShopServer(http);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("shop server stand-in on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The live state (seed plus carts, keys, orders...); read it under synchronized (server) when it is running. */
    public JsonObject data() {
        return data;
    }

    /** The only way an order becomes paid: a test's own call. */
    public synchronized void markPaid(String paySn) {
        boolean found = false;
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (paySn.equals(s(order, "pay_sn"))) {
                order.addProperty("order_state", "20");
                order.addProperty("state_desc", "已付款");
                found = true;
            }
        }
        if (!found) throw new IllegalArgumentException("no order with pay_sn " + paySn);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, "image/png", image(path));
                return;
            }
            Map<String, String> p = new HashMap<>();
            if ("POST".equals(ex.getRequestMethod())) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) body.write(buf, 0, n);
                parse(body.toString("ISO-8859-1"), p);
            }
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) parse(query, p); // the query's op wins over the form's
            String act = p.getOrDefault("act", ""), op = p.getOrDefault("op", "");
            String reply;
            String type = "application/json; charset=utf-8";
            synchronized (this) {
                if (act.equals("area") && op.equals("suggest_list")) {
                    reply = GSON.toJson(suggestList(p));
                } else if (act.equals("member_payment") && op.equals("pay_new")) {
                    reply = payPage(p);
                    type = "text/html; charset=utf-8";
                } else {
                    JsonObject env = new JsonObject();
                    try {
                        JsonElement datas = dispatch(act, op, p);
                        env.addProperty("code", 200);
                        env.add("datas", datas);
                    } catch (Refused r) {
                        env.addProperty("code", 400);
                        if (r.login) env.addProperty("login", "0");
                        JsonObject err = new JsonObject();
                        err.addProperty("error", r.getMessage());
                        env.add("datas", err);
                    }
                    reply = GSON.toJson(env);
                }
            }
            send(ex, type, reply.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8), 500);
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        send(ex, type, body, 200);
    }

    private static void send(HttpExchange ex, String type, byte[] body, int status) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String text, Map<String, String> into) {
        // a raw query may hold unescaped UTF-8 bytes read as ISO-8859-1
        text = new String(text.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** A plain square PNG whose colour comes from the image's name. */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private JsonElement dispatch(String act, String op, Map<String, String> p) {
        switch (act + "/" + op) {
            case "login/": return login(p);
            case "area/area_list": return areaList(p);
            case "area/get_city_list": return cityList();
            case "dhome_store/chain_info": return ShopActions.chainInfo(this, p);
            case "dhome_store/goods_list": return ShopActions.storeGoodsList(this, p);
            case "dhome_store/goods_detail": return ShopActions.storeGoodsDetail(this, p);
            case "dhome_search/goods_list": return ShopActions.search(this, p);
            case "dhome_buy/index": return ShopActions.cartView(this, p);
            case "dhome_buy/add_cart": return ShopActions.addCart(this, p);
            case "dhome_buy/update_cart": return ShopActions.updateCart(this, p);
            case "dhome_buy/del_cart": return ShopActions.delCart(this, p);
            case "dhome_buy/merge_cart": return ShopActions.mergeCart(this, p);
            case "dhome_buy/address_list": return ShopActions.addressList(this, p);
            case "dhome_buy/buy_step1": return ShopActions.buyStep1(this, p);
            case "dhome_buy/buy_step2": return ShopActions.buyStep2(this, p);
            case "member_buy/load_chain": return ShopActions.loadChain(this, p);
            case "member_buy/pay": return ShopActions.payInfo(this, p);
            case "member_payment/payment_list": return ShopActions.paymentList(this, p);
            case "member_payment/wx_app_pay3": return ShopActions.wxPay(this, p);
            case "member_payment/alipay_native_pay": return ShopActions.aliPay(this, p);
            case "member_order/order_list": return ShopActions.orderList(this, p);
            case "chain/": return ShopActions.chainDetail(this, p);
            case "chain/goods_list": return ShopActions.chainGoodsList(this, p, PAGE_SIZE);
            case "chain/get_voucher": return ShopActions.getVoucher(this, p);
            case "goods/goods_detail": return ShopActions.goodsDetail(this, p);
            case "index/search_adv": return ShopActions.searchAdv(this, p);
            case "member_points/pointcart_step1": return ShopActions.pointStep1(this, p);
            case "member_points/pointcart_step2": return ShopActions.pointStep2(this, p);
            case "member_points/point_order": return ShopActions.pointOrders(this, p);
            default: throw new Refused("unknown call " + act + "/" + op, false);
        }
    }

    // ---- sign-in and areas ----

    /** Sign-in stand-in: checks name and password, hands out a new key. */
    private JsonElement login(Map<String, String> p) {
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("members").entrySet()) {
            JsonObject m = e.getValue().getAsJsonObject();
            if (s(m, "member_name").equals(p.get("username")) && s(m, "password").equals(p.get("password"))) {
                String key = UUID.randomUUID().toString().replace("-", "");
                data.getAsJsonObject("keys").addProperty(key, e.getKey());
                JsonObject r = new JsonObject();
                r.addProperty("username", s(m, "member_name"));
                r.addProperty("userid", e.getKey());
                r.addProperty("key", key);
                return r;
            }
        }
        throw new Refused("用户名或密码错误", false);
    }

    JsonArray areasUnder(String parentId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("areas")) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "area_parent_id").equals(parentId)) list.add(pick(a, "area_id", "area_name"));
        }
        return list;
    }

    private JsonElement areaList(Map<String, String> p) {
        String id = p.getOrDefault("area_id", "0");
        return obj("area_list", areasUnder(id.isEmpty() ? "0" : id));
    }

    /** Cities that have a store. */
    private JsonElement cityList() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("areas")) {
            JsonObject a = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> st : data.getAsJsonObject("stores").entrySet()) {
                if (s(st.getValue().getAsJsonObject().getAsJsonObject("info"), "area_id_2").equals(s(a, "area_id"))) {
                    list.add(pick(a, "area_id", "area_name"));
                    break;
                }
            }
        }
        return obj("city_list", list);
    }

    /** Places in that city whose name holds place_name; bare reply, status 0 = success. */
    private JsonObject suggestList(Map<String, String> p) {
        String city = p.getOrDefault("city_name", ""), text = p.getOrDefault("place_name", "");
        JsonObject r = new JsonObject();
        if (text.trim().isEmpty()) {
            r.addProperty("status", 2);
            r.addProperty("message", "请输入地点名称");
            return r;
        }
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject();
            if (s(place, "city").equals(city) && s(place, "name").contains(text.trim())) result.add(place.deepCopy());
        }
        r.addProperty("status", 0);
        r.addProperty("message", "ok");
        r.add("result", result);
        return r;
    }

    /** Billing stand-in web page: the order's amount and its state. */
    private String payPage(Map<String, String> p) {
        JsonObject order;
        try {
            ShopActions.member(this, p);
            order = ShopActions.order(this, p);
        } catch (Refused r) {
            return "<html><body><p>" + r.getMessage() + "</p></body></html>";
        }
        boolean paid = "20".equals(s(order, "order_state"));
        return "<html><head><meta charset=\"utf-8\"><title>订单支付</title></head><body>"
                + "<h3>订单支付</h3><p>支付单号：" + s(order, "pay_sn") + "</p>"
                + "<p>应付金额：¥" + s(order, "order_amount") + "</p>"
                + "<p>状态：" + (paid ? "已支付" : "未支付") + "</p></body></html>";
    }

    // ---- small JSON helpers shared with ShopActions ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double d(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value == null ? JsonNull.INSTANCE : value);
        return o;
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k).deepCopy());
        return o;
    }

    static JsonPrimitive str(String v) {
        return new JsonPrimitive(v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
