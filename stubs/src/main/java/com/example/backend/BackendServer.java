/*
 * Serves every request from the one handler: paths under /img/, /apk/ and /news/ get files or a
 * generated page, /h5/token/gen gets a token when both secret and qid are given, and any other
 * path has its body read as JSON (anything but an object counts as empty) and routed while the
 * server's lock is held, so the in-memory maps and records change on one thread at a time. The
 * router answers the open calls first, then finds the user by the body's token for the rest; a
 * path it does not know gets 404, and a RuntimeException gets 500 with its text. start must run
 * once, before the app's first call.
 */
package com.example.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend and the other hosts its code names (see README, stubs/): one
 * HTTP server on 127.0.0.1:80 that keeps users, tokens, credit, sign-ins, award stock, exchange
 * and task records in memory. Tabs, news, awards, guide entries and the upgrade answer start from
 * backend/data.json. Replies are HttpResult objects: code "200" and data on success, code "400"
 * and a message on refusal, code "1001000" when a call for the signed-in user has no known token.
 */
public class BackendServer {
    public static final int PORT = 80;
    static final String HOST = "http://www.app-backend.example";
    private static final String OK = "200";
    private static final String REFUSED = "400";
    private static final String NO_TOKEN = "1001000";

    private static BackendServer running;

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> newsTokens = new HashSet<>();
    private final Map<Integer, JsonObject> awards = new LinkedHashMap<>();
    private final List<Record> records = new ArrayList<>();

    static class User {
        final String mobile;
        String passwd;
        int credit;
        int totalSignNum;
        int serialSignNum;
        int signAward;
        LocalDate lastSign;

        User(String mobile, String passwd) {
            this.mobile = mobile;
            this.passwd = passwd;
        }
    }

    /** An exchange ("cash") or a task order, with status "00" applied, "01" done, "02" failed. */
    static class Record {
        final boolean order;
        final String id;
        final String username;
        final String awardName;
        final String taskName;
        final int credit;
        final long addTime = System.currentTimeMillis();
        final int taskId;
        String status = "00";

        Record(boolean order, String id, String username, String awardName, String taskName, int credit, int taskId) {
            this.order = order;
            this.id = id;
            this.username = username;
            this.awardName = awardName;
            this.taskName = taskName;
            this.credit = credit;
            this.taskId = taskId;
        }
    }

    private BackendServer() {
        data = JsonParser.parseString(new String(resource("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement award : data.getAsJsonArray("awards")) {
            awards.put(award.getAsJsonObject().get("id").getAsInt(), award.getAsJsonObject().deepCopy());
        }
    }

    /** Starts the server once for this process; a port already served is left as it is. */
    public static synchronized void start() throws IOException {
        if (running != null) {
            return;
        }
        BackendServer backend = new BackendServer();
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException alreadyServed) {
            return;
        }
        server.createContext("/", backend::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        running = backend;
    }

    private static byte[] resource(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", resource("placeholder.png"));
            } else if (path.startsWith("/apk/")) {
                send(exchange, 200, "application/vnd.android.package-archive", resource("app-release.apk"));
            } else if (path.startsWith("/news/")) {
                send(exchange, 200, "text/html; charset=utf-8", newsPage(path).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/h5/token/gen")) {
                sendJson(exchange, newsToken(exchange.getRequestURI().getRawQuery()));
            } else {
                JsonObject body;
                try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    JsonElement parsed = JsonParser.parseReader(reader);
                    body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                }
                JsonElement reply;
                synchronized (this) {
                    reply = route(path, body);
                }
                if (reply == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    sendJson(exchange, reply);
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement route(String path, JsonObject body) {
        switch (path) {
            case "/user/register": return register(body);
            case "/user/restPasswd": return resetPassword(body);
            case "/user/login": return login(body);
            case "/ad/getNewsAdSource": return ok(newsSource());
            case "/ad/getNewsTab": return ok(object("newsTabs", data.get("newsTabs")));
            case "/ad/getNews": return news(body);
            case "/home/getAvailableTask": return ok(object("queryAvailableTaskDTO", task(0)));
            case "/home/appGuide": return ok(object("guideDetails", data.get("guide")));
            case "/home/getBalance": return ok(object("queryBalanceDTO", banners()));
            case "/home/appUpgrate": return upgrade(body);
            case "/cash/getAllCashAward": return ok(object("cashAwardDTOList", awardList()));
            case "/req/index": return adSdk();
            default:
        }
        User user = tokens.containsKey(str(body, "token")) ? users.get(tokens.get(str(body, "token"))) : null;
        switch (path) {
            case "/user/exit":
            case "/user/getUserInfo":
            case "/user/sign":
            case "/user/signDetail":
            case "/order/orderBuy":
            case "/order/readIncome":
            case "/order/getUserOrderDetail":
            case "/cash/award":
            case "/cash/getUserCashDetail":
                if (user == null) {
                    return result(NO_TOKEN, "登录已失效，请重新登录", null);
                }
                return forUser(path, user, body);
            default:
                return null;
        }
    }

    private JsonElement forUser(String path, User user, JsonObject body) {
        switch (path) {
            case "/user/exit":
                tokens.remove(str(body, "token"));
                return ok(new JsonPrimitive("退出成功"));
            case "/user/getUserInfo": return ok(userInfo(user));
            case "/user/sign": return sign(user);
            case "/user/signDetail": return ok(signInfo(user));
            case "/order/orderBuy": return orderBuy(user, body);
            case "/order/readIncome": return readIncome(user, body);
            case "/order/getUserOrderDetail": return ok(object("orderDetailDTOList", recordList(user, true, body)));
            case "/cash/award": return exchange(user, body);
            default: return ok(object("cashDetailDTOList", recordList(user, false, body)));
        }
    }

    private JsonElement register(JsonObject body) {
        String mobile = str(body, "mobile");
        String passwd = str(body, "passwd");
        if (mobile.isEmpty() || passwd.isEmpty()) {
            return refuse("手机号和密码不能为空");
        }
        if (!passwd.equals(str(body, "rePasswd"))) {
            return refuse("两次输入的密码不一致");
        }
        if (users.containsKey(mobile)) {
            return refuse("该手机号已注册");
        }
        users.put(mobile, new User(mobile, passwd));
        return ok(new JsonPrimitive("注册成功"));
    }

    private JsonElement resetPassword(JsonObject body) {
        User user = users.get(str(body, "mobile"));
        if (user == null) {
            return refuse("该手机号未注册");
        }
        String passwd = str(body, "passwd");
        if (passwd.isEmpty() || !passwd.equals(str(body, "rePasswd"))) {
            return refuse("两次输入的密码不一致");
        }
        user.passwd = passwd;
        return ok(object("isRest", "1"));
    }

    private JsonElement login(JsonObject body) {
        User user = users.get(str(body, "username"));
        if (user == null || !user.passwd.equals(str(body, "passwd"))) {
            return refuse("用户名或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.mobile);
        return ok(object("token", token));
    }

    private JsonObject userInfo(User user) {
        JsonObject info = new JsonObject();
        info.addProperty("credit", String.valueOf(user.credit));
        info.addProperty("deviceNum", "1");
        info.addProperty("nickName", user.mobile);
        info.addProperty("userName", user.mobile);
        info.addProperty("realName", "");
        info.addProperty("qqInfo", "");
        info.addProperty("weixinInfo", "");
        info.addProperty("mobile", user.mobile);
        info.addProperty("alipayInfo", "");
        return info;
    }

    private JsonElement sign(User user) {
        LocalDate today = LocalDate.now();
        if (today.equals(user.lastSign)) {
            return refuse("今天已经签到过了");
        }
        user.serialSignNum = today.minusDays(1).equals(user.lastSign) ? user.serialSignNum + 1 : 1;
        user.totalSignNum++;
        user.lastSign = today;
        user.signAward = data.get("signAward").getAsInt();
        user.credit += user.signAward;
        return ok(signInfo(user));
    }

    private JsonObject signInfo(User user) {
        LocalDate today = LocalDate.now();
        boolean signedToday = today.equals(user.lastSign);
        boolean streak = signedToday || today.minusDays(1).equals(user.lastSign);
        JsonObject info = new JsonObject();
        info.addProperty("awardCredit", String.valueOf(signedToday ? user.signAward : 0));
        info.addProperty("serialSignNum", String.valueOf(streak ? user.serialSignNum : 0));
        info.addProperty("totalCredit", String.valueOf(user.credit));
        info.addProperty("totalSignNum", String.valueOf(user.totalSignNum));
        info.addProperty("isSign", signedToday ? "1" : "0");
        return info;
    }

    private JsonObject task(int taskId) {
        for (JsonElement task : data.getAsJsonArray("tasks")) {
            if (taskId == 0 || task.getAsJsonObject().get("id").getAsInt() == taskId) {
                JsonObject copy = task.getAsJsonObject().deepCopy();
                copy.addProperty("url", HOST + copy.get("url").getAsString());
                return copy;
            }
        }
        return null;
    }

    private JsonElement orderBuy(User user, JsonObject body) {
        int taskId = intOf(str(body, "taskId"));
        JsonObject task = taskId == 0 ? null : task(taskId);
        if (task == null) {
            return refuse("任务不存在");
        }
        String orderId = str(body, "orderId").isEmpty() ? UUID.randomUUID().toString() : str(body, "orderId");
        for (Record record : records) {
            if (record.order && record.id.equals(orderId)) {
                return refuse("订单已存在");
            }
        }
        String name = task.get("productName").getAsString();
        records.add(new Record(true, orderId, user.mobile, name, name, task.get("awardCredit").getAsInt(), task.get("id").getAsInt()));
        return ok(object("name", name));
    }

    private JsonElement readIncome(User user, JsonObject body) {
        for (Record record : records) {
            if (record.order && record.id.equals(str(body, "orderId")) && record.username.equals(user.mobile)
                    && String.valueOf(record.taskId).equals(str(body, "taskId"))) {
                if (!record.status.equals("00")) {
                    return refuse("奖励已领取");
                }
                record.status = "01";
                user.credit += record.credit;
                return ok(object("rmsg", "恭喜获得" + record.credit + "积分"));
            }
        }
        return refuse("订单不存在");
    }

    private JsonElement exchange(User user, JsonObject body) {
        JsonObject award = awards.get(body.has("awardId") ? body.get("awardId").getAsInt() : -1);
        int num = body.has("num") ? body.get("num").getAsInt() : 0;
        if (award == null) {
            return refuse("奖品不存在");
        }
        if (num <= 0) {
            return refuse("兑换数量不正确");
        }
        int stock = award.get("remainNum").getAsInt();
        if (stock < num) {
            return refuse("库存不足");
        }
        int cost = award.get("credit").getAsInt() * num;
        if (user.credit < cost) {
            return refuse("积分不足");
        }
        user.credit -= cost;
        award.addProperty("remainNum", stock - num);
        records.add(new Record(false, UUID.randomUUID().toString(), user.mobile, award.get("awardName").getAsString(), "", cost, 0));
        return ok(new JsonPrimitive("兑换成功，等待审核"));
    }

    private JsonArray awardList() {
        JsonArray list = new JsonArray();
        for (JsonObject award : awards.values()) {
            JsonObject copy = award.deepCopy();
            copy.addProperty("remainNum", award.get("remainNum").getAsString());
            list.add(copy);
        }
        return list;
    }

    /** The user's records of one kind and status, newest first, paged by pageNum (0 or 1 is the first page) and size. */
    private JsonArray recordList(User user, boolean orders, JsonObject body) {
        List<Record> matching = new ArrayList<>();
        for (Record record : records) {
            if (record.order == orders && record.username.equals(user.mobile) && record.status.equals(str(body, "status"))) {
                matching.add(0, record);
            }
        }
        int size = body.has("size") ? body.get("size").getAsInt() : 10;
        JsonArray list = new JsonArray();
        int from = (Math.max(intOf(str(body, "pageNum")), 1) - 1) * size;
        for (int i = from; i < Math.min(from + size, matching.size()); i++) {
            Record record = matching.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("addTime", String.valueOf(record.addTime));
            item.addProperty("awardName", record.awardName);
            item.addProperty("credit", record.credit);
            item.addProperty("username", record.username);
            item.addProperty("taskName", record.taskName);
            list.add(item);
        }
        return list;
    }

    private JsonArray banners() {
        JsonArray list = new JsonArray();
        for (JsonElement banner : data.getAsJsonArray("banners")) {
            JsonObject copy = banner.getAsJsonObject().deepCopy();
            copy.addProperty("imgUrl", HOST + copy.get("imgUrl").getAsString());
            copy.addProperty("linkUrl", HOST + copy.get("linkUrl").getAsString());
            list.add(copy);
        }
        return list;
    }

    private JsonElement upgrade(JsonObject body) {
        String version = str(body, "version");
        String state = compareVersions(version, data.get("minVersion").getAsString()) < 0 ? "0"
                : compareVersions(version, data.get("newestVersion").getAsString()) < 0 ? "1" : "2";
        JsonObject answer = new JsonObject();
        answer.addProperty("isUpgrate", state);
        answer.addProperty("upgrateUrl", HOST + "/apk/app-release.apk");
        answer.add("upDataStr", data.get("changes"));
        return ok(answer);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? intOf(x[i]) : 0, i < y.length ? intOf(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private JsonObject newsSource() {
        String token = UUID.randomUUID().toString();
        newsTokens.add(token);
        JsonObject source = new JsonObject();
        source.add("newAdSourceData", adSource());
        source.addProperty("token", token);
        return source;
    }

    private JsonObject adSource() {
        JsonObject source = new JsonObject();
        source.addProperty("nsCode", "backend");
        source.addProperty("asCode", "backend");
        return source;
    }

    /**
     * A page of the tab's news (pageNo from 1) with one plain ad; an empty catid asks for the ad
     * alone. The news-source token must be one handed out.
     */
    private JsonElement news(JsonObject body) {
        JsonObject request = body.has("newsReqData") ? body.getAsJsonObject("newsReqData") : new JsonObject();
        String token = body.has("tokenReqData") ? str(body.getAsJsonObject("tokenReqData"), "token") : "";
        if (!newsTokens.contains(token)) {
            return refuse("资讯token无效");
        }
        String catid = str(request, "catid");
        JsonObject page = request.has("pageInfo") ? request.getAsJsonObject("pageInfo") : new JsonObject();
        int pageNo = page.has("pageNo") ? page.get("pageNo").getAsInt() : 1;
        int pageSize = page.has("pageSize") ? page.get("pageSize").getAsInt() : 10;
        if (!data.getAsJsonObject("news").has(catid) && !catid.isEmpty()) {
            return refuse("栏目不存在");
        }
        JsonArray all = catid.isEmpty() ? new JsonArray() : data.getAsJsonObject("news").getAsJsonArray(catid);
        JsonArray items = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; pageNo > 0 && i < Math.min(pageNo * pageSize, all.size()); i++) {
            JsonObject source = all.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            String id = catid + "-" + (i + 1);
            item.addProperty("id", id);
            item.addProperty("title", source.get("title").getAsString());
            item.addProperty("source", source.get("source").getAsString());
            item.addProperty("content", source.get("content").getAsString());
            item.addProperty("content_time", LocalDate.now().minusDays(i / 4).toString());
            item.addProperty("url", HOST + "/news/" + id + ".html");
            JsonArray images = new JsonArray();
            images.add(HOST + "/img/news-" + id + ".png");
            item.add("newsImageList", images);
            items.add(item);
        }
        JsonArray details = new JsonArray();
        if (items.size() > 0) {
            JsonObject detail = new JsonObject();
            detail.addProperty("tab", "1");
            detail.add("tnewsDetails", items);
            details.add(detail);
        }
        JsonObject reply = new JsonObject();
        reply.add("newsAdSourceData", adSource());
        reply.add("newsAdDetails", details);
        reply.add("response", adResponse());
        return ok(reply);
    }

    private JsonObject adResponse() {
        JsonObject material = new JsonObject();
        material.addProperty("id", "ad-1");
        material.addProperty("native_material_type", "1");
        material.addProperty("interaction_type", "1");
        material.addProperty("adicon", HOST + "/img/adicon.png");
        material.addProperty("adlogo", HOST + "/img/adlogo.png");
        material.addProperty("title", "本地广告");
        material.addProperty("description", "后端替身生成的广告");
        material.addProperty("image_url", HOST + "/img/ad.png");
        material.addProperty("click_url", HOST + "/news/ad.html");
        material.addProperty("landing_page", HOST + "/news/ad.html");
        JsonArray monitor = new JsonArray();
        monitor.add(HOST + "/news/ad.html?coord=__ABSOLUTE_COORD__");
        material.add("click_monitor_url", monitor);
        JsonObject ad = new JsonObject();
        ad.addProperty("adslot_id", "splash");
        ad.addProperty("type", "1");
        ad.addProperty("material_type", "1");
        ad.addProperty("html_snippet", "");
        ad.add("native_material", material);
        JsonArray ads = new JsonArray();
        ads.add(ad);
        JsonObject response = new JsonObject();
        response.addProperty("success", true);
        response.addProperty("search_id", UUID.randomUUID().toString());
        response.addProperty("ad_source", 1);
        response.add("ads", ads);
        return response;
    }

    /** The ad SSP's answer (not wrapped in HttpResult): one image ad with its landing page. */
    private JsonObject adSdk() {
        JsonObject ad = new JsonObject();
        String[] texts = {"rc", "0", "msg", "ok", "session_id", UUID.randomUUID().toString(), "pid", "splash",
                "rs_ver", "1.0", "ad_type", "1", "action_type", "1", "download_type", "0", "package_name", "",
                "click_text", "查看详情", "title", "本地广告", "sub_title", "", "right_icon_url", "", "w", "720",
                "h", "1280", "icon_url", "", "landing_url", HOST + "/news/ad.html?x=IT_CLK_PNT_DOWN_X", "deeplink_url", ""};
        for (int i = 0; i < texts.length; i += 2) {
            ad.addProperty(texts[i], texts[i + 1]);
        }
        JsonArray images = new JsonArray();
        images.add(HOST + "/img/ad.png");
        ad.add("image_urls", images);
        for (String name : new String[]{"show_urls", "click_urls", "dn_start_urls", "dn_succ_urls",
                "inst_start_urls", "inst_succ_urls", "active_urls", "skip_urls", "ext_data"}) {
            ad.add(name, new JsonArray());
        }
        return ad;
    }

    private JsonObject newsToken(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                try {
                    params.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        JsonObject reply = new JsonObject();
        boolean ok = !params.getOrDefault("secret", "").isEmpty() && !params.getOrDefault("qid", "").isEmpty();
        reply.addProperty("error_code", ok ? 0 : 1);
        reply.addProperty("token", ok ? UUID.randomUUID().toString() : "");
        return reply;
    }

    private String newsPage(String path) {
        String id = path.substring("/news/".length()).replace(".html", "");
        String title = "本地广告";
        int dash = id.indexOf('-');
        if (dash > 0 && data.getAsJsonObject("news").has(id.substring(0, dash))) {
            JsonArray all = data.getAsJsonObject("news").getAsJsonArray(id.substring(0, dash));
            int index = intOf(id.substring(dash + 1)) - 1;
            if (index >= 0 && index < all.size()) {
                title = all.get(index).getAsJsonObject().get("title").getAsString();
            }
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
    }

    private static int intOf(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject object(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private static JsonObject object(String name, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(name, value);
        return object;
    }

    private static JsonObject ok(JsonElement data) {
        return result(OK, "成功", data);
    }

    private static JsonObject refuse(String message) {
        return result(REFUSED, message, null);
    }

    private static JsonObject result(String code, String message, JsonElement data) {
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.addProperty("code", code);
        result.addProperty("rc", "");
        result.addProperty("message", message);
        return result;
    }

    private void sendJson(HttpExchange exchange, JsonElement body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
