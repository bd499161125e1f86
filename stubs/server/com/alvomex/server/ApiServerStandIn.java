// Stand-in for the app's REST server (com.alvomex.photoprint.api.ApiService; the real one can't be had here):
// a small HTTP server on loopback serving only the endpoints the app's jobs call, in the app's envelope
// {"code":200,"message":"ok","data":...}, keeping its state in memory (codes it sent, tokens it gave, one
// user's photos, addresses and orders). A photo's number is its id. It sends no SMS and hears no payment
// provider: tests read a code with codeFor(mobile) and record a payment with markPaid(orderNumber).
// The seed photos' pictures are plain images it draws, at http://<its address>/photos/<id>.png; the photos it
// makes from an uploaded picture (photo/preview/v2) are that picture over each background colour of the spec.
// A photo's print sheet (photo/print/preview) is its picture repeated on one 6-inch sheet, drawn by this server.
// Start: java -cp target/test-classes:<fastjson jar> com.alvomex.server.ApiServerStandIn <port>
package com.alvomex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class ApiServerStandIn {
    static final int PAGE_SIZE = 3, UNPAID = 10, PAID = 20, SHIPPED = 30, RECEIVED = 40;
    private static ApiServerStandIn running;
    /** The specs by name: size in px, whether a colour set can be chosen, the background colours it is made in. */
    private static final Map<String, JSONObject> SPECS = new LinkedHashMap<>();

    static {
        spec("一寸", 295, 413, true, "#FFFFFF", "#438EDB", "#D9001B");
        spec("二寸", 413, 579, true, "#FFFFFF", "#438EDB", "#D9001B");
        spec("小一寸", 260, 378, false, "#FFFFFF", "#438EDB");
        spec("大一寸", 390, 567, false, "#FFFFFF", "#438EDB", "#D9001B");
        spec("小二寸", 413, 531, false, "#FFFFFF", "#438EDB");
        spec("护照", 354, 472, false, "#FFFFFF");
        spec("驾驶证", 260, 378, false, "#FFFFFF");
    }

    /** A print sheet: 6 inch at 300 dpi (1800 x 1200 px), photos in rows and columns 30 px apart; 5 yuan a sheet. */
    static final int SHEET_WIDTH = 1800, SHEET_HEIGHT = 1200, SHEET_GAP = 30, SHEET_PRICE = 5;

    /** The express types for prints, by type, with their fees. */
    private static final Map<Integer, JSONObject> EXPRESS = new LinkedHashMap<>();

    static {
        EXPRESS.put(1, new JSONObject().fluentPut("expressType", 1).fluentPut("name", "顺丰速运").fluentPut("fee", "12.00"));
        EXPRESS.put(2, new JSONObject().fluentPut("expressType", 2).fluentPut("name", "中通快递").fluentPut("fee", "6.00"));
    }

    private final Random random = new Random();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private final Map<Integer, JSONObject> photos = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> addresses = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> orders = new LinkedHashMap<>();
    private final List<String> events = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextOrderId, nextPhotoId, port;
    private HttpServer http;

    /** The one server of this JVM on that port of loopback, started on first call. */
    public static synchronized ApiServerStandIn start(int port) throws IOException {
        if (running == null) {
            running = new ApiServerStandIn();
            running.port = port;
            running.reset();
        }
        if (running.http == null) {
            running.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            running.http.createContext("/", running::serve);
            running.http.start();
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) throw new IllegalArgumentException("usage: ApiServerStandIn <port of api_base_url>");
        start(Integer.parseInt(args[0]));
        System.out.println("API server stand-in on 127.0.0.1:" + args[0]);
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** Back to the seed data: 5 photos, 2 addresses, 5 orders; no codes, tokens or events. */
    public synchronized void reset() {
        clear();
        for (int i = 0; i < 5; i++) {
            int id = nextPhotoId++;
            photos.put(id, new JSONObject().fluentPut("id", id).fluentPut("image", "http://127.0.0.1:" + port + "/photos/" + id + ".png")
                    .fluentPut("spec", "一寸"));
        }
        address(1, "张三", "13800000001", "广东省", "深圳市", "南山区", "科技园1号");
        address(2, "李四", "13800000002", "北京市", "北京市", "海淀区", "中关村2号");
        int[][] seed = {{UNPAID, 1, 1}, {PAID, 2, 2}, {SHIPPED, 2, 3}, {RECEIVED, 1, 1}, {PAID, 1, 2}};
        for (int[] o : seed) newOrder(o[0], o[1], o[2] * 10);
    }

    /** Nothing at all: no photos, addresses or orders, nor codes, tokens, events or uploads. */
    public synchronized void clear() {
        files.clear();
        codes.clear();
        tokens.clear();
        photos.clear();
        addresses.clear();
        orders.clear();
        events.clear();
        nextOrderId = 1;
        nextPhotoId = 101;
    }

    /** The code last sent to that mobile (the stand-in's SMS), or null. */
    public synchronized String codeFor(String mobile) {
        return codes.get(mobile);
    }

    /** Records the payment a provider would report: the order becomes paid. */
    public synchronized void markPaid(String orderNumber) {
        find(orderNumber).put("status", PAID);
    }

    public synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    /** A copy of the order with that number, or null. */
    public synchronized JSONObject order(String orderNumber) {
        JSONObject o = find(orderNumber);
        return o == null ? null : o.clone();
    }

    public synchronized boolean hasPhoto(int id) {
        return photos.containsKey(id);
    }

    public synchronized Set<Integer> addressIds() {
        return new HashSet<>(addresses.keySet());
    }

    /** Orders newest first, as order/list/v3 pages them. */
    public synchronized List<JSONObject> orders() {
        List<JSONObject> list = new ArrayList<>(orders.values());
        Collections.reverse(list);
        return list;
    }

    private static void spec(String name, int width, int height, boolean colourSet, String... colours) {
        SPECS.put(name, new JSONObject().fluentPut("name", name).fluentPut("width", width).fluentPut("height", height)
                .fluentPut("canSelectColorMeal", colourSet).fluentPut("colors", new JSONArray().fluentAddAll(Arrays.asList(colours))));
    }

    private void address(int id, String name, String mobile, String province, String city, String district, String detail) {
        addresses.put(id, new JSONObject().fluentPut("id", id).fluentPut("selected", false)
                .fluentPut("recipientsName", name).fluentPut("recipientsMobile", mobile).fluentPut("province", province)
                .fluentPut("city", city).fluentPut("district", district).fluentPut("detailedAddress", detail));
    }

    private JSONObject newOrder(int status, int type, int yuan) {
        int id = nextOrderId++;
        JSONObject o = new JSONObject().fluentPut("id", id).fluentPut("orderNumber", "ZJ" + (100000 + id))
                .fluentPut("status", status).fluentPut("type", type).fluentPut("amount", yuan + ".00");
        orders.put(id, o);
        return o;
    }

    private JSONObject find(String orderNumber) {
        for (JSONObject o : orders.values()) if (o.getString("orderNumber").equals(orderNumber)) return o;
        return null;
    }

    /** A failure answer: thrown by a handler, sent as the envelope with its code and message. */
    static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().matches("/(photos|uploads)/.*")) {
            picture(ex);
            return;
        }
        JSONObject reply = new JSONObject();
        try {
            Map<String, String> query = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            byte[] bytes = readAll(ex);
            String type = ex.getRequestHeaders().getFirst("Content-Type"), text = new String(bytes, StandardCharsets.UTF_8).trim();
            JSONObject body = type != null && type.startsWith("multipart/") ? new JSONObject().fluentPut("file", filePart(bytes, type))
                    : text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
            String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
            synchronized (this) {
                reply.put("data", answer(route, query, body, ex.getRequestHeaders().getFirst("token")));
            }
            reply.fluentPut("code", 200).put("message", "ok");
        } catch (Failure f) {
            reply.fluentPut("code", f.code).put("message", f.getMessage());
        } catch (RuntimeException e) {
            reply.fluentPut("code", 400).put("message", "请求有误 (bad request): " + e.getMessage());
        }
        byte[] out = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * An uploaded picture or a made photo as it was kept; a seed photo's picture: one plain colour of its own, at the
     * one-inch size; 404 for one it doesn't hold.
     */
    private void picture(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), name = path.replaceAll("/photos/(\\d+)\\.png", "$1");
        byte[] out;
        synchronized (this) {
            out = files.get(path);
            if (out == null && name.matches("\\d+") && photos.containsKey(Integer.parseInt(name))) {
                out = png(seedPicture(Integer.parseInt(name)));
            }
        }
        if (out == null) out = new byte[0];
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(out.length > 0 ? 200 : 404, out.length > 0 ? out.length : -1);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** A seed photo's picture: its own plain colour at the one-inch size. */
    private static BufferedImage seedPicture(int id) {
        BufferedImage image = new BufferedImage(295, 413, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.getHSBColor(id * 0.17f % 1, 0.45f, 0.95f));
        g.fillRect(0, 0, 295, 413);
        return image;
    }

    private static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The picture in those bytes, or null when they hold none. */
    private static BufferedImage image(byte[] bytes) {
        try {
            return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    /** The content of the first part of a multipart/form-data body, or null. */
    private static byte[] filePart(byte[] raw, String type) {
        String all = new String(raw, StandardCharsets.ISO_8859_1), boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        int start = all.indexOf("\r\n\r\n", all.indexOf(boundary)), end = all.indexOf("\r\n" + boundary, start);
        return start < 0 || end < 0 ? null : all.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * The picture at the spec's size over the background colour: its pixels near the colour of its corner (its own
     * background) take the new one.
     */
    private static byte[] photoOver(BufferedImage source, int width, int height, Color background) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().drawImage(source, 0, 0, width, height, null);
        Color corner = new Color(image.getRGB(0, 0));
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                Color c = new Color(image.getRGB(x, y));
                int distance = Math.abs(c.getRed() - corner.getRed()) + Math.abs(c.getGreen() - corner.getGreen())
                        + Math.abs(c.getBlue() - corner.getBlue());
                if (distance < 60) image.setRGB(x, y, background.getRGB());
            }
        }
        return png(image);
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }

    private Object answer(String route, Map<String, String> q, JSONObject body, String token) {
        switch (route) {
            case "POST /user/verifyCode": {
                String mobile = body.getString("mobile");
                if (mobile == null || !mobile.matches("1\\d{10}")) throw new Failure(400, "手机号有误 (invalid mobile)");
                codes.put(mobile, String.format("%04d", random.nextInt(10000)));
                return new JSONObject();
            }
            case "POST /user/loginV2": {
                String mobile = body.getString("mobile");
                if (mobile != null && (body.getString("code") == null || !body.getString("code").equals(codes.get(mobile)))) {
                    throw new Failure(400, "验证码错误 (wrong code)");
                }
                codes.remove(mobile);
                String newToken = (mobile == null ? "guest-" : "user-") + UUID.randomUUID();
                tokens.add(newToken);
                return new JSONObject().fluentPut("token", newToken);
            }
            case "GET /user/index":
                if (!tokens.contains(token)) throw new Failure(401, "登录已失效 (unknown token)");
                return new JSONObject();
            case "GET /photo/list":
                return page(new ArrayList<>(photos.values()), q);
            case "POST /photo/delete":
                if (photos.remove(body.getIntValue("photoId")) == null) throw new Failure(404, "照片不存在 (no such photo)");
                return new JSONObject();
            case "GET /address/list":
                return new JSONObject().fluentPut("data", new ArrayList<>(addresses.values()));
            case "POST /address/batch/delete": {
                List<Integer> ids = body.getJSONArray("addressIds").toJavaList(Integer.class);
                if (ids.isEmpty() || !addresses.keySet().containsAll(ids)) throw new Failure(404, "地址不存在 (no such address)");
                addresses.keySet().removeAll(ids);
                return new JSONObject();
            }
            case "POST /address/save": {
                Integer id = body.getInteger("id");
                if (id != null && !addresses.containsKey(id)) throw new Failure(404, "地址不存在 (no such address)");
                String[] keys = {"recipientsName", "recipientsMobile", "province", "city", "district", "detailedAddress"};
                for (String key : keys) {
                    if (body.getString(key) == null || body.getString(key).trim().isEmpty()) throw new Failure(400, "地址不完整 (no " + key + ")");
                }
                if (!body.getString("recipientsMobile").matches("1\\d{10}")) throw new Failure(400, "手机号有误 (invalid mobile)");
                address(id != null ? id : addresses.isEmpty() ? 1 : Collections.max(addresses.keySet()) + 1, body.getString(keys[0]),
                        body.getString(keys[1]), body.getString(keys[2]), body.getString(keys[3]), body.getString(keys[4]), body.getString(keys[5]));
                return new JSONObject();
            }
            case "GET /address/express/list":
                return new JSONObject().fluentPut("data", new ArrayList<>(EXPRESS.values()));
            case "GET /order/print/price":
                return new JSONObject().fluentPut("price",
                        printPrice(q.get("photoNumber"), Integer.parseInt(q.get("expressType")), Integer.parseInt(q.get("printCount"))));
            case "POST /photo/print/submit": {
                String price = printPrice(body.getString("photoNumber"), body.getIntValue("expressType"), body.getIntValue("printCount"));
                if (!addresses.containsKey(body.getIntValue("addressId"))) throw new Failure(404, "地址不存在 (no such address)");
                return newOrder(UNPAID, 2, 0).fluentPut("amount", price).clone();
            }
            case "GET /order/list/v3":
                return page(orders(), q);
            case "GET /order/detail/v3":
            case "GET /order/pay/status/v2":
                return orderAt(q.get("orderNumber"), Integer.parseInt(q.get("orderId"))).clone();
            case "POST /order/print/confirm": {
                JSONObject o = orderAt(body.getString("orderNumber"), null);
                int status = o.getIntValue("status");
                if (status != PAID && status != SHIPPED) throw new Failure(400, "订单不能确认收货 (order not paid or already received)");
                o.put("status", RECEIVED);
                return new JSONObject();
            }
            case "POST /photo/submit/v2":
                return submit(body);
            case "POST /order/pay":
                return prepay(orderAt(body.getString("orderNumber"), null), body.getString("payType"));
            case "GET /photo/spec/list/v2":
                return new JSONObject().fluentPut("data", new ArrayList<>(SPECS.values()));
            case "GET /photo/spec/search/v2": {
                String keyword = q.get("keyword");
                if (keyword == null || keyword.trim().isEmpty()) throw new Failure(400, "请输入关键字 (no keyword)");
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject spec : SPECS.values()) if (spec.getString("name").contains(keyword.trim())) found.add(spec);
                return page(found, q);
            }
            case "POST /util/upload": {
                byte[] file = (byte[]) body.get("file");
                if (image(file) == null) throw new Failure(400, "没有图片 (no picture)");
                String path = "/uploads/" + UUID.randomUUID() + ".jpg";
                files.put(path, file);
                return new JSONObject().fluentPut("url", "http://127.0.0.1:" + port + path);
            }
            case "POST /photo/print/preview":
                return printPreview(body.getIntValue("photoNumber"));
            case "POST /photo/preview/v2":
                return preview(SPECS.get(body.getString("specName")), body.getString("imageUrl"));
            case "GET /sys/app/version":
                if (!"com.alvomex.zzzjz".equals(q.get("pkgName"))) throw new Failure(404, "未知应用 (unknown app)");
                return new JSONObject().fluentPut("versionCode", 12).fluentPut("versionName", "1.3.2")
                        .fluentPut("description", "修复已知问题").fluentPut("downloadUrl", "https://app.example/zzzjz-1.3.2.apk");
            case "GET /statistics/track/event":
                if (q.get("event") == null) throw new Failure(400, "缺少事件 (no event)");
                events.add(q.get("event"));
                return new JSONObject();
            default:
                throw new Failure(404, "没有这个接口 (no such endpoint): " + route);
        }
    }

    /** One page (pageNo from 1) of the list; nextCursor is the next page, 0 on the last. */
    private static JSONObject page(List<JSONObject> all, Map<String, String> q) {
        int pageNo = Integer.parseInt(q.get("pageNo")), from = (pageNo - 1) * PAGE_SIZE;
        if (pageNo < 1) throw new Failure(400, "页码有误 (bad pageNo)");
        int to = Math.min(all.size(), from + PAGE_SIZE);
        return new JSONObject().fluentPut("data", from < to ? all.subList(from, to) : new ArrayList<>())
                .fluentPut("nextCursor", to < all.size() ? pageNo + 1 : 0);
    }

    private JSONObject orderAt(String orderNumber, Integer orderId) {
        JSONObject o = orderNumber == null ? null : find(orderNumber);
        if (o == null || (orderId != null && o.getIntValue("id") != orderId)) throw new Failure(404, "订单不存在 (no such order)");
        return o;
    }

    /** photoNumber: a JSON array of numbers, or one number as a string; 10 yuan each, 20 for all colours. */
    private JSONObject submit(JSONObject body) {
        Object numbers = body.get("photoNumber");
        JSONArray list = numbers instanceof JSONArray ? (JSONArray) numbers : new JSONArray().fluentAdd(numbers);
        if (list.isEmpty()) throw new Failure(400, "没有照片 (no photo)");
        for (Object n : list) {
            if (!photos.containsKey(Integer.parseInt(String.valueOf(n)))) throw new Failure(404, "照片不存在 (no such photo): " + n);
        }
        boolean set = body.getBooleanValue("selectAllColorMeal") && list.size() > 1;
        return newOrder(UNPAID, 1, set ? 20 : 10 * list.size()).clone();
    }

    /** One new photo per background colour of the spec, from the uploaded picture; 10 yuan each. */
    private JSONObject preview(JSONObject spec, String imageUrl) {
        if (spec == null) throw new Failure(404, "规格不存在 (no such spec)");
        BufferedImage source = image(imageUrl == null ? null : files.get(URI.create(imageUrl).getPath()));
        if (source == null) throw new Failure(404, "图片不存在 (no such upload)");
        JSONArray list = new JSONArray();
        for (Object colour : spec.getJSONArray("colors")) {
            int id = nextPhotoId++;
            String path = "/photos/" + id + ".png", url = "http://127.0.0.1:" + port + path;
            files.put(path, photoOver(source, spec.getIntValue("width"), spec.getIntValue("height"), Color.decode((String) colour)));
            photos.put(id, new JSONObject().fluentPut("id", id).fluentPut("image", url).fluentPut("spec", spec.getString("name")));
            list.add(new JSONObject().fluentPut("photoNumber", id).fluentPut("colorTone", colour).fluentPut("photoUrl", url)
                    .fluentPut("amount", "10.00"));
        }
        return new JSONObject().fluentPut("photoList", list)
                .fluentPut("spec", new JSONObject().fluentPut("canSelectColorMeal", spec.getBooleanValue("canSelectColorMeal")));
    }

    /**
     * The photo's print sheet: as many of its spec's photos as fit on the sheet, centred, its picture drawn in each
     * place; the sheet's price and the spec's name.
     */
    private JSONObject printPreview(int photoNumber) {
        JSONObject photo = photos.get(photoNumber);
        if (photo == null) throw new Failure(404, "照片不存在 (no such photo)");
        JSONObject spec = SPECS.get(photo.getString("spec"));
        int width = spec.getIntValue("width"), height = spec.getIntValue("height");
        int columns = (SHEET_WIDTH + SHEET_GAP) / (width + SHEET_GAP), rows = (SHEET_HEIGHT + SHEET_GAP) / (height + SHEET_GAP);
        int left = (SHEET_WIDTH - columns * (width + SHEET_GAP) + SHEET_GAP) / 2, top = (SHEET_HEIGHT - rows * (height + SHEET_GAP) + SHEET_GAP) / 2;
        BufferedImage picture = image(files.get("/photos/" + photoNumber + ".png")), sheet = new BufferedImage(SHEET_WIDTH, SHEET_HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics g = sheet.getGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, SHEET_WIDTH, SHEET_HEIGHT);
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                g.drawImage(picture != null ? picture : seedPicture(photoNumber), left + column * (width + SHEET_GAP),
                        top + row * (height + SHEET_GAP), width, height, null);
            }
        }
        String path = "/photos/" + photoNumber + "-print.png";
        files.put(path, png(sheet));
        return new JSONObject().fluentPut("printPhotoUrl", "http://127.0.0.1:" + port + path).fluentPut("includeCount", columns * rows)
                .fluentPut("printPrice", new BigDecimal(SHEET_PRICE).setScale(2).toPlainString())
                .fluentPut("spec", new JSONObject().fluentPut("name", spec.getString("name")));
    }

    /** The sheets of that photo and the express fee. */
    private String printPrice(String photoNumber, int expressType, int printCount) {
        if (photoNumber == null || !photoNumber.matches("\\d+") || !photos.containsKey(Integer.parseInt(photoNumber))) {
            throw new Failure(404, "照片不存在 (no such photo)");
        }
        if (!EXPRESS.containsKey(expressType)) throw new Failure(404, "快递方式不存在 (no such express type)");
        if (printCount < 1) throw new Failure(400, "版数有误 (bad printCount)");
        return new BigDecimal(SHEET_PRICE * printCount).add(EXPRESS.get(expressType).getBigDecimal("fee")).toPlainString();
    }

    private JSONObject prepay(JSONObject o, String payType) {
        if (o.getIntValue("status") != UNPAID) throw new Failure(400, "订单无需支付 (order already paid)");
        if (!"1".equals(payType) && !"2".equals(payType)) throw new Failure(400, "支付方式有误 (bad payType)");
        String number = o.getString("orderNumber"), nonce = Long.toHexString(random.nextLong());
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The appid and partnerid here are fixed words, and the sign is only the hex of a Java
        // String hashCode over order number, nonce and timestamp. WeChat Pay's own parameters
        // carry the merchant's registered ids and a signature made with the merchant key under
        // WeChat Pay's signing rules.
        JSONObject wx = new JSONObject().fluentPut("appid", "wx-standin").fluentPut("partnerid", "standin")
                .fluentPut("prepayid", "wx" + number).fluentPut("package", "Sign=WXPay").fluentPut("noncestr", nonce)
                .fluentPut("timestamp", stamp).fluentPut("sign", Integer.toHexString((number + nonce + stamp).hashCode()));
        // This order string carries only the order number, amount and timestamp, and has no
        // signature. An Alipay app-pay order string also names the app and method, puts the order
        // in its business content, and is signed by the merchant server.
        String ali = "out_trade_no=" + number + "&total_amount=" + o.getString("amount") + "&timestamp=" + stamp;
        return new JSONObject().fluentPut("weixinParameter", "1".equals(payType) ? wx : null)
                .fluentPut("alipayParameter", "2".equals(payType) ? ali : null);
    }
}
