/*
 * Stands in for the app's backend logic (the endpoints of ApiStore and UploadApi, and the OSS
 * upload callback): an in-memory store seeded from stubs/server/seed.json, with one small handler
 * per endpoint. Answers use the JSON shapes the app's beans read: ResultModel
 * {ret, msg, data, count, time} with ret 1 for success, and ResultMobileEditModel
 * {suc, info, data, red_points, btn_power} for audit/*. NewsServer does the HTTP side.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

final class NewsApi {

    static final int PAGE = 10;
    private static final long CODE_TTL = 5 * 60 * 1000L;
    private static final Set<String> INTERNAL = new HashSet<>(Arrays.asList("channels", "column_id", "xjh_id",
            "topic_uuid", "leader_id", "content", "images", "items", "modules", "texts", "ballot_info", "camera_lens"));
    private static final Set<String> PRODUCTS = new HashSet<>(Arrays.asList("login", "reset_password", "band_mobile",
            "bind_bank_card", "reset_pay_password", "user_logout"));

    interface H {
        JsonElement run(NewsServer.Req r) throws Exception;
    }

    static final class Fail extends RuntimeException {
        final int ret;

        Fail(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    private final String origin;
    private final NewsServer server;
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, H> routes = new HashMap<>();
    private final List<JsonObject> channels, columns, xjh, topics, leaders, news, banners, stories, hotWords,
            comments, users, cmsUsers, reports, income, withdrawals, audit, push;
    private final List<JsonObject> praiseLog = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> authSigns = new HashMap<>();
    private final Map<String, JsonObject> pendingCards = new HashMap<>();
    private final Set<String> marks = new HashSet<>();
    private int seq = 1000;
    private int analyticsReports;

    synchronized int analyticsReports() {
        return analyticsReports;
    }

    NewsApi(JsonObject seed, String origin, NewsServer server) {
        this.seed = seed;
        this.origin = origin;
        this.server = server;
        channels = list("channels");
        columns = list("columns");
        xjh = list("xjh");
        topics = list("topics");
        leaders = list("leaders");
        news = list("news");
        banners = list("banners");
        stories = list("stories");
        hotWords = list("hot_words");
        comments = list("comments");
        users = list("users");
        cmsUsers = list("cms_users");
        reports = list("reports");
        income = list("income");
        withdrawals = list("withdrawals");
        audit = list("audit");
        push = list("push");
        for (JsonObject u : users) {
            u.addProperty("password", hash(s(u, "password"), "SHA-512"));
            if (!s(u, "pay_password").isEmpty()) {
                u.addProperty("pay_password", hash(s(u, "pay_password"), "SHA-256"));
            }
        }
        for (JsonObject c : comments) {
            JsonObject parent = find(comments, "comm_uuid", s(c, "parent_uuid"));
            if (parent != null) {
                c.addProperty("root_uuid", s(parent, "root_uuid").isEmpty() ? s(parent, "comm_uuid") : s(parent, "root_uuid"));
            }
        }
        for (JsonObject a : audit) {
            a.addProperty("state", "pending");
        }
        routesContent();
        routesAccount();
        routesReport();
        routesIncome();
        routesAudit();
        routesVideo();
    }

    String signKey() {
        return s(seed, "sign_key");
    }

    synchronized String lastCode(String mobile) {
        String[] c = codes.get(mobile);
        return c == null ? null : c[0];
    }

    synchronized JsonElement handle(NewsServer.Req r, boolean signOk) throws Exception {
        H h = routes.get(r.path);
        if (h == null) {
            return null;
        }
        JsonElement out;
        try {
            if (!signOk) {
                throw new Fail(-1, "签名错误");
            }
            out = h.run(r);
        } catch (Fail f) {
            out = result(f.ret, f.getMessage(), JsonNull.INSTANCE, 0);
        }
        return absolute(out);
    }

    // ---------------------------------------------------------------- content

    private void routesContent() {
        routes.put("app/startup.php", r -> {
            JsonObject st = seed.getAsJsonObject("startup");
            JsonObject version = st.getAsJsonObject("version").deepCopy();
            if (!olderThan(r.s("init_version"), s(version, "version"))) {
                version.remove("download_url");
            }
            JsonObject config = obj("carousel_status", s(st, "carousel_status"), "server_time", "" + now() / 1000,
                    "share_url", "/" + s(st, "share_path"));
            config.add("top_skin_config", st.get("top_skin_config").deepCopy());
            JsonObject ad = obj("active_uuid", s(st, "active_ad"));
            ad.add("data", st.get("ads").deepCopy());
            JsonObject data = obj("color", s(st, "color"), "yun_env", s(st, "yun_env"));
            data.add("config", config);
            data.add("version", version);
            data.add("advertisement", ad);
            return ok(data);
        });
        routes.put("census/pv.php", r -> view(r.s("unique_id")));
        routes.put("census/click_log.php", r -> view(r.s("uuid")));
        routes.put("auth/GetLicense", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", false);
            o.addProperty("msg", r.s("appID").isEmpty() ? "缺少appID" : "该应用未获得授权");
            return o;
        });
        routes.put("log/server", r -> {
            analyticsReports++;
            return ok(new JsonObject());
        });
        routes.put("area/area_list.php", r -> ok(seed.get("areas").deepCopy()));
        routes.put("channel/channel_list.php", r -> {
            JsonArray list = new JsonArray();
            channels.stream().sorted(Comparator.comparingInt(c -> c.get("sort").getAsInt())).forEach(c -> list.add(c.deepCopy()));
            JsonObject data = obj("last_update_time", "" + ts("2024-05-20 00:00:00"));
            data.add("channel", list);
            return ok(data);
        });
        routes.put("channel/column_list.php", r -> columnsWhere(c -> s(c, "channel_id").equals(r.s("channel_id")), who(r)));
        routes.put("channel/hot_column.php", r -> columnsWhere(c -> c.has("hot") && c.get("hot").getAsBoolean(), who(r)));
        routes.put("user/my_subscribe.php", r -> {
            JsonObject u = user(r);
            JsonArray list = new JsonArray();
            for (JsonObject ch : channels) {
                JsonArray cols = new JsonArray();
                for (JsonObject c : columns) {
                    if (s(c, "channel_id").equals(s(ch, "channel_id")) && marks.contains("sub|" + s(u, "user_uuid") + "|" + s(c, "column_id"))) {
                        cols.add(column(c, s(u, "user_uuid")));
                    }
                }
                if (cols.size() > 0) {
                    JsonObject g = obj("channel_id", s(ch, "channel_id"), "channel_name", s(ch, "channel_name"));
                    g.add("column", cols);
                    list.add(g);
                }
            }
            return ok(list, list.size());
        });
        routes.put("news/news_list.php", r -> page(items(n -> has(n.get("channels"), r.s("channel_id"))), r.i("page", 1), who(r), r.s("channel_id")));
        routes.put("news/column_news.php", r -> page(items(n -> s(n, "column_id").equals(r.s("column_id"))), r.i("page", 1), who(r), ""));
        routes.put("xjh/xjh_article.php", r -> page(items(n -> s(n, "xjh_id").equals(r.s("xjh_id"))), r.i("page", 1), who(r), ""));
        routes.put("xjh/topic_article.php", r -> page(items(n -> s(n, "topic_uuid").equals(r.s("topic_uuid"))), r.i("page", 1), who(r), ""));
        routes.put("news/engine_search_new.php", r -> {
            String kw = r.s("keyword").toLowerCase();
            if (kw.isEmpty()) {
                throw new Fail(0, "搜索内容不能为空");
            }
            boolean videoOnly = "2".equals(r.s("type"));
            List<JsonElement> all = new ArrayList<>();
            if (!videoOnly) {
                for (JsonObject c : columns) {
                    if (s(c, "column_name").toLowerCase().contains(kw)) {
                        JsonObject e = obj("type", "300", "show_type", "1", "uuid", s(c, "column_id"));
                        e.add("column_info", column(c, who(r)));
                        all.add(e);
                    }
                }
                for (JsonObject x : xjh) {
                    if (s(x, "institution_name").toLowerCase().contains(kw)) {
                        JsonObject e = obj("type", "400", "show_type", "1", "uuid", s(x, "id"));
                        e.add("xjh_info", xjhOut(x, who(r)));
                        all.add(e);
                    }
                }
            }
            for (JsonObject n : items(n -> (s(n, "title") + " " + s(n, "desc") + " " + s(n, "keyword")).toLowerCase().contains(kw))) {
                if (!videoOnly || "2".equals(s(n, "type")) || "6".equals(s(n, "type"))) {
                    all.add(listItem(n, who(r), ""));
                }
            }
            return slice(all, r.i("page", 1));
        });
        routes.put("news/manuscript_detail.php", r -> ok(detail(need(r.s("uuid")), who(r))));
        routes.put("news/kx_detail.php", r -> ok(detail(need(r.s("uuid")), who(r))));
        routes.put("news/audio_detail.php", r -> ok(detail(need(r.s("uuid")), who(r))));
        routes.put("news/video_detail.php", r -> ok(detail(need(r.s("uuid")), who(r))));
        routes.put("news/graph_article_detail.php", r -> {
            JsonObject n = need(r.s("uuid"));
            JsonObject d = detail(n, who(r));
            JsonArray images = new JsonArray();
            for (JsonElement i : arr(n, "images")) {
                images.add(i.deepCopy());
            }
            d.add("content", images);
            return ok(d);
        });
        routes.put("news/special_detail.php", r -> {
            JsonObject n = need(r.s("uuid"));
            if (!"3".equals(s(n, "type"))) {
                throw new Fail(404, "专题不存在");
            }
            JsonObject d = row(n, who(r));
            JsonArray list = new JsonArray();
            if (n.has("modules")) {
                for (JsonElement m : arr(n, "modules")) {
                    JsonObject mod = m.getAsJsonObject();
                    JsonObject out = obj("module_id", s(mod, "module_id"), "module_name", s(mod, "module_name"),
                            "module_type", s(mod, "module_type"), "type", s(mod, "module_type"));
                    out.add("manuscript_list", ordered(mod, r.s("order"), who(r)));
                    if (mod.has("module_data")) {
                        out.add("module_data", mod.get("module_data").deepCopy());
                    }
                    list.add(out);
                }
            } else {
                // a plain special's items come a page at a time when the request names one
                JsonArray all = ordered(n, r.s("order"), who(r));
                int page = r.s("page").isEmpty() ? 0 : r.i("page", 1);
                for (int i = 0; i < all.size(); i++) {
                    if (page == 0 || i / PAGE == page - 1) {
                        list.add(all.get(i));
                    }
                }
                d.add("list", list);
                return ok(d, all.size());
            }
            d.add("list", list);
            return ok(d, list.size());
        });
        routes.put("news/get_material_play.php", r -> {
            for (JsonObject n : news) {
                JsonObject ext = n.has("ext_data") ? n.getAsJsonObject("ext_data") : new JsonObject();
                if (!r.s("material_id").isEmpty() && r.s("material_id").equals(s(ext, "material_id"))) {
                    return ok(obj("audio_url", s(ext, "audio_url"), "Duration", s(ext, "duration"), "FormatName", "mp3",
                            "FileFormat", "mp3", "NumStreams", "1", "Bitrate", "128", "StartTime", "0"));
                }
            }
            throw new Fail(404, "素材不存在");
        });
        routes.put("other/share_watermark.php", r -> {
            String cover;
            try {
                cover = new String(Base64.getMimeDecoder().decode(r.s("ori_cover")), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw new Fail(0, "封面地址有误");
            }
            if (!cover.startsWith("http") || !Arrays.asList("2", "6", "7").contains(r.s("type"))) {
                throw new Fail(0, "封面地址有误");
            }
            String name = cover.replaceFirst(".*/", "").replaceFirst("\\.\\w+$", "");
            return ok(obj("share_logo_url", "/media/wm-" + r.s("type") + r.s("live_status") + "-" + name + ".png"));
        });
        routes.put("news/comment_list.php", r -> {
            need(r.s("uuid"));
            List<JsonElement> all = new ArrayList<>();
            comments.stream().filter(c -> s(c, "uuid").equals(r.s("uuid")) && s(c, "parent_uuid").isEmpty())
                    .sorted((a, b) -> s(b, "add_time").compareTo(s(a, "add_time")))
                    .forEach(c -> all.add(commentOut(c, who(r), "1".equals(r.s("is_show_reply")))));
            return slice(all, r.i("page", 1));
        });
        routes.put("news/reply_list.php", r -> {
            if (find(comments, "comm_uuid", r.s("comm_uuid")) == null) {
                throw new Fail(404, "评论不存在");
            }
            JsonArray list = replies(r.s("comm_uuid"), who(r));
            return ok(list, list.size());
        });
        routes.put("user/comment.php", r -> {
            JsonObject u = user(r);
            String content = r.s("content");
            if (content.isEmpty()) {
                throw new Fail(0, "评论内容不能为空");
            }
            if (content.length() > 200) {
                throw new Fail(0, "评论内容不能超过200字");
            }
            need(r.s("uuid"));
            JsonObject c = obj("comm_uuid", "cm" + (++seq), "uuid", r.s("uuid"), "user_uuid", s(u, "user_uuid"),
                    "content", content, "add_time", time(now()), "zan_num", "0");
            if (!r.s("parent_comment_uuid").isEmpty()) {
                JsonObject parent = find(comments, "comm_uuid", r.s("parent_comment_uuid"));
                if (parent == null) {
                    throw new Fail(404, "评论不存在");
                }
                c.addProperty("parent_uuid", s(parent, "comm_uuid"));
                c.addProperty("root_uuid", s(parent, "root_uuid").isEmpty() ? s(parent, "comm_uuid") : s(parent, "root_uuid"));
            }
            comments.add(c);
            if ("6".equals(s(need(r.s("uuid")), "type"))) {
                JsonArray added = new JsonArray();
                added.add(commentOut(c, s(u, "user_uuid"), false));
                liveEvent(r.s("uuid"), "add_comment", added);
            }
            return ok(new JsonObject(), 0, "评论成功");
        });
        routes.put("user/comment_praise.php", r -> {
            JsonObject c = find(comments, "comm_uuid", r.s("comm_uuid"));
            if (c == null) {
                throw new Fail(404, "评论不存在");
            }
            if (!marks.add("czan|" + who(r) + "|" + s(c, "comm_uuid"))) {
                throw new Fail(0, "您已经点过赞了");
            }
            c.addProperty("zan_num", "" + (num(s(c, "zan_num")) + 1));
            return ok(new JsonObject(), 0, "点赞成功");
        });
        routes.put("user/news_praise.php", r -> {
            JsonObject n = need(r.s("uuid"));
            String who = who(r);
            if (!marks.add("zan|" + who + "|" + s(n, "uuid"))) {
                throw new Fail(0, "您已经点过赞了");
            }
            n.addProperty("zan_num", "" + (num(s(n, "zan_num")) + 1));
            if (find(users, "user_uuid", who) != null) {
                praiseLog.add(0, obj("user_uuid", who, "uuid", s(n, "uuid"), "title", s(n, "title"),
                        "type", r.s("type").isEmpty() ? s(n, "type") : r.s("type"), "add_time", time(now())));
            }
            return ok(new JsonObject(), 0, "点赞成功");
        });
        routes.put("user/my_praise.php", r -> {
            String me = s(user(r), "user_uuid");
            List<JsonElement> all = new ArrayList<>();
            for (JsonObject p : praiseLog) {
                if (s(p, "user_uuid").equals(me)) {
                    JsonObject o = p.deepCopy();
                    o.remove("user_uuid");
                    all.add(o);
                }
            }
            return slice(all, r.i("page", 1));
        });
        routes.put("user/subscribe.php", r -> {
            String me = s(user(r), "user_uuid");
            JsonObject c = find(columns, "column_id", r.s("column_id"));
            if (c == null) {
                throw new Fail(0, "栏目不存在");
            }
            return toggle("sub|" + me + "|" + s(c, "column_id"), r.s("type"), "订阅成功", "已取消订阅");
        });
        routes.put("user/xjh_subscribe.php", r -> {
            String me = s(user(r), "user_uuid");
            List<String> ids = new ArrayList<>();
            try {
                for (JsonElement e : JsonParser.parseString(r.s("xjh_ids")).getAsJsonArray()) {
                    ids.add(e.getAsString());
                }
            } catch (RuntimeException e) {
                ids.addAll(Arrays.asList(r.s("xjh_ids").split("[|,]")));
            }
            if (ids.isEmpty() || ids.stream().anyMatch(id -> find(xjh, "id", id.trim()) == null)) {
                throw new Fail(0, "衡水号不存在");
            }
            if (!"1".equals(r.s("type")) && !"2".equals(r.s("type"))) {
                throw new Fail(0, "参数错误");
            }
            for (String id : ids) {
                if ("1".equals(r.s("type"))) {
                    marks.add("follow|" + me + "|" + id.trim());
                } else {
                    marks.remove("follow|" + me + "|" + id.trim());
                }
            }
            return ok(new JsonObject(), 0, "1".equals(r.s("type")) ? "关注成功" : "已取消关注");
        });
        routes.put("news/carousel.php", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject b : banners) {
                JsonObject n = find(news, "uuid", s(b, "focus_relate_uuid"));
                if (n != null) {
                    JsonObject o = b.deepCopy();
                    o.addProperty("focus_type", s(n, "type"));
                    o.addProperty("special_type", s(n, "special_type"));
                    o.addProperty("focus_url", "/share/" + s(n, "uuid"));
                    o.addProperty("focus_add_time", s(n, "publish_time"));
                    list.add(o);
                }
            }
            return ok(list, list.size());
        });
        routes.put("news/search_def_word.php", r -> ok(copies(hotWords), hotWords.size()));
        routes.put("news/story.php", r -> ok(copies(stories), stories.size()));
        routes.put("news/push_data.php", r -> {
            List<JsonElement> all = new ArrayList<>();
            push.stream().sorted((a, b) -> s(b, "publish_time").compareTo(s(a, "publish_time"))).forEach(p -> all.add(p.deepCopy()));
            return slice(all, r.i("page", 1));
        });
        routes.put("leader/leader_list.php", r -> {
            JsonArray top = new JsonArray(), normal = new JsonArray();
            for (JsonObject l : leaders) {
                JsonObject o = l.deepCopy();
                o.remove("top");
                (l.get("top").getAsBoolean() ? top : normal).add(o);
            }
            JsonObject data = new JsonObject();
            data.add("top", top);
            data.add("normal", normal);
            return ok(data);
        });
        routes.put("leader/leader_one.php", r -> {
            JsonObject l = find(leaders, "id", r.s("leader_id"));
            if (l == null) {
                throw new Fail(404, "领导不存在");
            }
            long before = num(r.s("last_article_publish_timestamp"));
            JsonObject leader = l.deepCopy();
            leader.remove("top");
            leader.addProperty("channel_id", "10019");
            leader.addProperty("channel_name", "领导");
            JsonArray rel = new JsonArray();
            for (JsonObject n : items(n -> s(n, "leader_id").equals(s(l, "id")))) {
                long t = ts(s(n, "publish_time"));
                if ((before <= 0 || t < before) && rel.size() < PAGE) {
                    rel.add(obj("id", s(n, "uuid"), "uuid", s(n, "uuid"), "channel_id", "10019", "channel_name", "领导",
                            "title", s(n, "title"), "cover", s(n, "cover"), "publish_time", s(n, "publish_time"),
                            "diy_time", s(n, "publish_time"), "cover_show_type", "1", "article_publish_timestamp", "" + t));
                }
            }
            JsonObject data = new JsonObject();
            data.add("leader", leader);
            data.add("rel", rel);
            return ok(data, rel.size());
        });
        routes.put("xjh/xjh_list.php", r -> {
            List<JsonElement> all = new ArrayList<>();
            xjh.stream().sorted((a, b) -> Long.compare(num(s(b, "score")), num(s(a, "score")))).forEach(x -> all.add(xjhOut(x, who(r))));
            return slice(all, r.i("page", 1));
        });
        routes.put("xjh/xjh_info.php", r -> {
            JsonObject x = find(xjh, "id", r.s("xjh_id"));
            if (x == null) {
                throw new Fail(404, "衡水号不存在");
            }
            return ok(xjhOut(x, who(r)));
        });
        routes.put("xjh/topic.php", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : topics) {
                JsonObject o = t.deepCopy();
                o.addProperty("article_num", "" + items(n -> s(n, "topic_uuid").equals(s(t, "uuid"))).size());
                o.addProperty("share_url", "/share/" + s(t, "uuid"));
                list.add(o);
            }
            return ok(list, list.size());
        });
        routes.put("xjh/recommend.php", r -> {
            JsonObject rec = seed.getAsJsonObject("xjh_recommend");
            JsonArray accounts = new JsonArray();
            List<String> ids = new ArrayList<>();
            for (JsonElement id : rec.getAsJsonArray("account_ids")) {
                JsonObject x = find(xjh, "id", id.getAsString());
                if (x != null) {
                    accounts.add(xjhOut(x, who(r)));
                    ids.add(id.getAsString());
                }
            }
            JsonObject o = obj("id", s(rec, "id"), "account_ids", String.join("|", ids));
            o.add("account_list", accounts);
            JsonArray list = new JsonArray();
            list.add(o);
            return ok(list, 1);
        });
        routes.put("news/live_group_text.php", r -> {
            JsonObject n = need(r.s("uuid"));
            List<JsonElement> all = new ArrayList<>();
            for (JsonElement t : arr(n, "texts")) {
                JsonObject o = t.getAsJsonObject().deepCopy();
                o.addProperty("live_uuid", s(n, "uuid"));
                o.addProperty("is_top", "0");
                o.addProperty("order_num", s(o, "id"));
                all.add(0, o);
            }
            return slice(all, r.i("page", 1));
        });
        routes.put("app/live_reservation.php", r -> {
            JsonObject n = need(r.s("uuid"));
            if (!"6".equals(s(n, "type"))) {
                throw new Fail(0, "直播不存在");
            }
            if (!marks.add("reserve|" + who(r) + "|" + s(n, "uuid"))) {
                throw new Fail(0, "您已预约");
            }
            return ok(new JsonObject(), 0, "预约成功");
        });
        routes.put("activity/ballot.php", r -> ballot(r));
        routes.put("hot_word/five_minute.php", r -> {
            List<String> words = new ArrayList<>();
            for (String w : r.s("hot_word").split("-")) {
                if (!w.trim().isEmpty()) {
                    words.add(w.trim().toLowerCase());
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject n : items(n -> "1".equals(s(n, "type")))) {
                String text = (s(n, "title") + " " + s(n, "keyword")).toLowerCase();
                if (words.stream().anyMatch(text::contains)) {
                    list.add(obj("uuid", s(n, "uuid"), "title", s(n, "title"), "cover", s(n, "cover"),
                            "desc", s(n, "desc"), "publish_time", s(n, "publish_time")));
                }
            }
            return ok(list, list.size());
        });
        routes.put("news/audio_auto_play.php", r -> autoPlay(r, "21"));
        routes.put("news/article_auto_play.php", r -> autoPlay(r, "1"));
    }

    /** Counts one view of a content item (unknown ids are ignored). */
    private JsonElement view(String uuid) {
        JsonObject n = find(news, "uuid", uuid);
        if (n != null) {
            n.addProperty("pv_num", "" + (num(s(n, "pv_num")) + 1));
        }
        return ok(new JsonObject());
    }

    private JsonElement columnsWhere(java.util.function.Predicate<JsonObject> filter, String who) {
        JsonArray list = new JsonArray();
        for (JsonObject c : columns) {
            if (filter.test(c)) {
                list.add(column(c, who));
            }
        }
        return ok(list, list.size());
    }

    private JsonElement ballot(NewsServer.Req r) {
        JsonArray choices;
        try {
            choices = JsonParser.parseString(r.s("id_infoS")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail(0, "投票参数有误");
        }
        String who = who(r);
        List<JsonObject> picked = new ArrayList<>();
        JsonObject ballot = null;
        for (JsonElement ch : choices) {
            JsonObject q = null;
            for (JsonObject n : news) {
                if (n.has("ballot_info")) {
                    for (JsonElement qe : n.getAsJsonObject("ballot_info").getAsJsonArray("question_list")) {
                        if (s(qe.getAsJsonObject(), "q_id").equals(s(ch.getAsJsonObject(), "qid"))) {
                            q = qe.getAsJsonObject();
                            ballot = n.getAsJsonObject("ballot_info");
                        }
                    }
                }
            }
            if (q == null) {
                throw new Fail(0, "投票不存在");
            }
            String[] ids = s(ch.getAsJsonObject(), "ids").split(",");
            long max = num(s(q, "select_num"));
            if (ids.length == 0 || ids[0].isEmpty() || (max > 0 && ids.length > max)) {
                throw new Fail(0, "选项数量有误");
            }
            for (String id : ids) {
                JsonObject o = find(arrList(q, "option_list"), "id", id.trim());
                if (o == null) {
                    throw new Fail(0, "选项不存在");
                }
                picked.add(o);
            }
        }
        if (ballot == null) {
            throw new Fail(0, "请选择投票选项");
        }
        if ("1".equals(s(ballot, "is_end"))) {
            throw new Fail(0, "投票已结束");
        }
        if (!marks.add("vote|" + who + "|" + s(ballot, "ballot_id"))) {
            throw new Fail(0, "您已经投过票了");
        }
        for (JsonObject o : picked) {
            o.addProperty("total_ballot_num", "" + (num(s(o, "total_ballot_num")) + 1));
            marks.add("voted|" + who + "|" + s(o, "id"));
        }
        return ok(new JsonObject(), 0, "投票成功");
    }

    private JsonElement autoPlay(NewsServer.Req r, String type) {
        List<JsonObject> list = items(n -> type.equals(s(n, "type"))
                && (r.s("channel_id").isEmpty() || has(n.get("channels"), r.s("channel_id"))));
        int from = 0;
        for (int i = 0; i < list.size(); i++) {
            if (s(list.get(i), "uuid").equals(r.s("uuid"))) {
                from = i + 1;
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject n : list.subList(from, list.size())) {
            JsonObject ext = n.has("ext_data") ? n.getAsJsonObject("ext_data") : new JsonObject();
            JsonObject a = obj("uuid", s(n, "uuid"), "type", s(n, "type"), "title", s(n, "title"),
                    "channelId", r.s("channel_id"), "audio_url", s(ext, "audio_url"), "duration", s(ext, "duration"),
                    "audio_content", s(n, "audio_content").isEmpty() ? s(n, "content").replaceAll("<[^>]*>", "") : s(n, "audio_content"));
            a.add("cover_list", covers(n));
            a.add("column_info", columnList(n, who(r)));
            a.add("ext_data", ext(n));
            out.add(a);
        }
        return ok(out, out.size());
    }

    /** The share page of a content item (or of the app for "app"). */
    synchronized String sharePage(String uuid) {
        JsonObject n = find(news, "uuid", uuid);
        String title = n != null ? s(n, "title") : "app".equals(uuid) ? "示例新闻客户端" : "内容不存在";
        String body = n != null ? s(n, "content") : "";
        return ((JsonPrimitive) absolute(new JsonPrimitive("<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>"))).getAsString();
    }

    // ---------------------------------------------------------------- account

    private void routesAccount() {
        routes.put("auth/send_mobile_code.php", r -> {
            String mobile = mobile(r.s("mobile"));
            String product = r.s("product_code");
            if (!PRODUCTS.contains(product)) {
                throw new Fail(0, "参数错误");
            }
            if (("reset_password".equals(product) || "user_logout".equals(product)) && byMobile(mobile) == null) {
                throw new Fail(501, "该手机号未注册");
            }
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(mobile, new String[]{code, product, "" + (now() + CODE_TTL)});
            return ok(new JsonObject(), 0, "验证码已发送");
        });
        routes.put("auth/mobile_login.php", r -> {
            if (r.s("mobile").isEmpty() || r.s("password").isEmpty()) {
                throw new Fail(106, "手机号或密码不能为空");
            }
            JsonObject u = byMobile(mobile(r.s("mobile")));
            if (u == null) {
                throw new Fail(501, "该手机号未注册");
            }
            if ("-1".equals(s(u, "is_logout")) || "1".equals(s(u, "frozen"))) {
                throw new Fail(502, "该账号已注销或被冻结");
            }
            if (!s(u, "password").equalsIgnoreCase(r.s("password"))) {
                throw new Fail(102, "密码错误");
            }
            return ok(login(u), 0, "登录成功");
        });
        routes.put("auth/mobile_register.php", r -> {
            String mobile = mobile(r.s("mobile"));
            if (r.s("password").isEmpty()) {
                throw new Fail(106, "密码不能为空");
            }
            if (byMobile(mobile) != null) {
                throw new Fail(503, "该手机号已注册");
            }
            checkCode(mobile, r.s("mobile_code"), "login");
            JsonObject u = obj("user_uuid", "u" + (++seq), "mobile", mobile, "password", r.s("password").toLowerCase(),
                    "nickname", "用户" + mobile.substring(7), "user_type", "1", "register_time", time(now()), "platform", r.s("platform"));
            users.add(u);
            return ok(login(u), 0, "注册成功");
        });
        routes.put("auth/check_mobile.php", r -> {
            String mobile = mobile(r.s("mobile"));
            if (byMobile(mobile) == null) {
                throw new Fail(501, "该手机号未注册");
            }
            checkCode(mobile, r.s("mobile_code"), "reset_password");
            String sign = token();
            authSigns.put(sign, mobile);
            return ok(obj("auth_sign", sign));
        });
        routes.put("auth/reset_passwd.php", r -> {
            newPassword(r);
            String mobile = authSigns.remove(r.s("auth_sign"));
            JsonObject u = mobile == null ? null : byMobile(mobile);
            if (u == null) {
                throw new Fail(0, "验证已失效，请重新验证手机号");
            }
            u.addProperty("password", r.s("password").toLowerCase());
            tokens.values().removeIf(id -> id.equals(s(u, "user_uuid")));
            return ok(new JsonObject(), 0, "密码重置成功");
        });
        routes.put("auth/app_third_bizseq.php", r -> {
            String biz = "BIZ" + token().substring(0, 20).toUpperCase();
            marks.add("biz|" + biz);
            return ok(obj("bizSeq", biz));
        });
        routes.put("auth/app_third_login.php", r -> {
            String key;
            if (r.p.containsKey("idCardAuthData")) {
                if (!marks.remove("biz|" + r.s("bizSeq"))) {
                    throw new Fail(0, "认证流水号无效，请重新认证");
                }
                if (r.s("idCardAuthData").isEmpty()) {
                    throw new Fail(0, "认证数据为空");
                }
                key = "sfrz:" + hash(r.s("idCardAuthData"), "SHA-256");
            } else {
                if (r.s("uid").isEmpty() || r.s("access_token").isEmpty()
                        || !Arrays.asList("weixin", "qq", "weibo").contains(r.s("login_type"))) {
                    throw new Fail(0, "授权信息无效");
                }
                key = r.s("login_type") + ":" + r.s("uid");
            }
            JsonObject u = find(users, "third", key);
            if (u == null) {
                u = obj("user_uuid", "u" + (++seq), "third", key, "nickname", "用户" + seq, "user_type", "1",
                        "register_time", time(now()), "platform", r.s("platform"));
                users.add(u);
            }
            if ("-1".equals(s(u, "is_logout"))) {
                throw new Fail(502, "该账号已注销");
            }
            return ok(login(u), 0, "登录成功");
        });
        routes.put("user/user_info.php", r -> {
            String id = tokens.get(r.header("auth-token"));
            JsonObject u = id == null ? null : find(users, "user_uuid", id);
            if (u == null) {
                throw new Fail(-1001, "登录已失效，请重新登录");
            }
            return ok(userOut(u));
        });
        routes.put("user/bind_mobile.php", r -> {
            JsonObject u = user(r);
            String mobile = mobile(r.s("mobile"));
            JsonObject other = byMobile(mobile);
            if (other != null && other != u) {
                throw new Fail(503, "该手机号已被其他账号绑定");
            }
            checkCode(mobile, r.s("mobile_code"), "band_mobile");
            u.addProperty("mobile", mobile);
            if (s(u, "password").isEmpty()) {
                String sign = token();
                authSigns.put(sign, "user:" + s(u, "user_uuid"));
                JsonObject data = userOut(u);
                data.addProperty("auth_sign", sign);
                data.addProperty("token", r.header("auth-token"));
                return result(50, "请设置登录密码", data, 0);
            }
            JsonObject data = userOut(u);
            data.addProperty("token", r.header("auth-token"));
            return ok(data, 0, "绑定成功");
        });
        routes.put("user/bind_input_pwd.php", r -> {
            newPassword(r);
            String ref = authSigns.remove(r.s("auth_sign"));
            JsonObject u = ref == null ? null : find(users, "user_uuid", ref.replaceFirst("^user:", ""));
            if (u == null || !ref.startsWith("user:")) {
                throw new Fail(0, "验证已失效，请重新绑定手机号");
            }
            u.addProperty("password", r.s("password").toLowerCase());
            return ok(login(u), 0, "设置成功");
        });
        routes.put("user/modify_password.php", r -> {
            JsonObject u = user(r);
            if (r.s("old_password").isEmpty() || r.s("new_password").isEmpty()) {
                throw new Fail(0, "密码不能为空");
            }
            if (!s(u, "password").equalsIgnoreCase(r.s("old_password"))) {
                throw new Fail(102, "原密码错误");
            }
            u.addProperty("password", r.s("new_password").toLowerCase());
            return ok(new JsonObject(), 0, "密码修改成功");
        });
        routes.put("user/perfect_user_info.php", r -> {
            JsonObject u = user(r);
            String[] keys = {"name", "sex", "birthday", "id_card_no", "city_id", "company", "recommend_code"};
            if (Arrays.stream(keys).allMatch(k -> r.s(k).isEmpty())) {
                throw new Fail(0, "请至少填写一项信息");
            }
            if (!r.s("id_card_no").isEmpty() && !idCardValid(r.s("id_card_no"))) {
                throw new Fail(0, "身份证号码有误");
            }
            String city = areaNames(r.s("city_id"));
            if (!r.s("city_id").isEmpty() && city == null) {
                throw new Fail(0, "地区不存在");
            }
            for (String k : keys) {
                if (!r.s(k).isEmpty()) {
                    u.addProperty("name".equals(k) ? "user_name" : k, r.s(k));
                }
            }
            if (city != null) {
                u.addProperty("city", city);
            }
            return ok(new JsonObject(), 0, "保存成功");
        });
        routes.put("user/logout.php", r -> {
            JsonObject u = user(r);
            if (!r.s("user_uuid").equals(s(u, "user_uuid"))) {
                throw new Fail(0, "用户信息有误");
            }
            if (r.p.containsKey("mobile_code")) {
                if (!r.s("mobile").equals(s(u, "mobile"))) {
                    throw new Fail(101, "手机号与账号不符");
                }
                checkCode(s(u, "mobile"), r.s("mobile_code"), "user_logout");
            }
            u.addProperty("is_logout", "-1");
            return ok(new JsonObject(), 0, "账号已注销");
        });
        // the avatar is a file this client uploaded (singleupload.php gave its path and file_token)
        routes.put("user/modify_avatar.php", r -> {
            JsonObject u = user(r);
            if (!marks.remove("upload|" + r.s("file_token") + "|" + r.s("avatar"))) {
                throw new Fail(0, "头像文件无效，请重新上传");
            }
            u.addProperty("head_image", "/oss/" + r.s("avatar"));
            return ok(new JsonObject(), 0, "头像修改成功");
        });
        routes.put("user/suggestion.php", r -> {
            JsonObject u = user(r);
            if (r.s("content").isEmpty()) {
                throw new Fail(0, "反馈内容不能为空");
            }
            feedback.add(obj("user_uuid", s(u, "user_uuid"), "type", r.s("type"), "content", r.s("content"), "add_time", time(now())));
            return ok(new JsonObject(), 0, "感谢您的反馈");
        });
    }

    /** "province,city,district" ids (city and district may be blank) as names "P,C,D"; null unless each id is a child of the one before. */
    private String areaNames(String ids) {
        JsonArray level = seed.getAsJsonArray("areas");
        List<String> names = new ArrayList<>();
        for (String id : ids.split(",", -1)) {
            JsonObject found = null;
            for (JsonElement e : level == null ? new JsonArray() : level) {
                if (id.equals(s(e.getAsJsonObject(), "city_id"))) {
                    found = e.getAsJsonObject();
                }
            }
            if (found == null && (names.isEmpty() || !id.isEmpty())) {
                return null;
            }
            names.add(found == null ? "" : s(found, "name"));
            level = found == null ? null : found.getAsJsonArray("sub");
        }
        return String.join(",", names);
    }

    private JsonObject login(JsonObject u) {
        String token = token();
        tokens.put(token, s(u, "user_uuid"));
        u.addProperty("last_login_time", time(now()));
        JsonObject out = userOut(u);
        out.addProperty("token", token);
        return out;
    }

    private JsonObject userOut(JsonObject u) {
        JsonObject o = u.deepCopy();
        for (String k : new String[]{"password", "pay_password", "third", "btn_power", "id_card_photos"}) {
            o.remove(k);
        }
        for (String k : new String[]{"total_income", "remain_amount"}) {
            o.addProperty(k, s(u, k).isEmpty() ? "0.00" : s(u, k));
        }
        o.addProperty("is_logout", "-1".equals(s(u, "is_logout")) ? "-1" : "0");
        o.addProperty("is_audit", "1".equals(s(u, "is_audit")) ? "1" : "0");
        o.addProperty("frozen", s(u, "frozen").isEmpty() ? "0" : s(u, "frozen"));
        o.addProperty("pat_apply_status", s(u, "pat_apply_status").isEmpty() ? "0" : s(u, "pat_apply_status"));
        if (!o.has("bank_card_Info")) {
            o.add("bank_card_Info", new JsonArray());
        }
        return o;
    }

    private void newPassword(NewsServer.Req r) {
        if (r.s("password").isEmpty() || r.s("re_password").isEmpty()) {
            throw new Fail(0, "密码不能为空");
        }
        if (!r.s("password").equals(r.s("re_password"))) {
            throw new Fail(0, "两次输入的密码不一致");
        }
    }

    private String mobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(101, "手机号格式不正确");
        }
        return mobile;
    }

    private JsonObject byMobile(String mobile) {
        for (JsonObject u : users) {
            if (mobile.equals(s(u, "mobile")) && !"-1".equals(s(u, "is_logout"))) {
                return u;
            }
        }
        return null;
    }

    /** Checks and uses up the code last sent to this number for this purpose. */
    private void checkCode(String mobile, String code, String product) {
        if (code.isEmpty()) {
            throw new Fail(103, "请输入验证码");
        }
        String[] c = codes.get(mobile);
        if (c == null || !c[1].equals(product) || Long.parseLong(c[2]) < now()) {
            throw new Fail(104, "验证码已失效，请重新获取");
        }
        if (!c[0].equals(code)) {
            throw new Fail(103, "验证码错误");
        }
        codes.remove(mobile);
    }

    // ---------------------------------------------------------------- reports and uploads

    private void routesReport() {
        routes.put("user/exposure_list.php", r -> {
            String me = s(user(r), "user_uuid");
            List<JsonElement> all = new ArrayList<>();
            reports.stream().filter(e -> s(e, "user_uuid").equals(me) && (r.s("type").isEmpty() || s(e, "type").equals(r.s("type"))))
                    .sorted((a, b) -> s(b, "add_time").compareTo(s(a, "add_time"))).forEach(e -> all.add(reportOut(e)));
            return slice(all, r.i("page", 1));
        });
        routes.put("user/exposure_del.php", r -> {
            JsonObject e = ownReport(r);
            reports.remove(e);
            return ok(new JsonObject(), 0, "删除成功");
        });
        routes.put("user/exposure_material.php", r -> {
            String me = s(user(r), "user_uuid");
            if (!"1".equals(r.s("type")) && !"2".equals(r.s("type"))) {
                throw new Fail(0, "参数错误");
            }
            JsonObject material;
            try {
                material = JsonParser.parseString(r.s("material_data")).getAsJsonObject();
            } catch (RuntimeException ex) {
                throw new Fail(0, "素材数据有误");
            }
            JsonObject data = new JsonObject();
            data.add("images", media(material.get("images")));
            data.add("videos", media(material.get("videos")));
            if (data.getAsJsonArray("images").size() + data.getAsJsonArray("videos").size() == 0) {
                throw new Fail(0, "请上传图片或视频");
            }
            JsonObject e = obj("exposure_id", "e" + (++seq), "user_uuid", me, "type", r.s("type"), "status", "0",
                    "desc", "", "location", "", "contact", "", "add_time", time(now()));
            e.add("material_data", data);
            reports.add(e);
            return ok(reportOut(e));
        });
        routes.put("user/submit_exposure.php", r -> {
            JsonObject e = ownReport(r);
            if (!"0".equals(s(e, "status")) && !"-1".equals(s(e, "status"))) {
                throw new Fail(0, "该报料已提交");
            }
            if (r.s("desc").isEmpty() || r.s("location").isEmpty() || r.s("contact").isEmpty()) {
                throw new Fail(0, "请填写报料内容、地点和联系方式");
            }
            JsonObject data = new JsonObject();
            try {
                data.add("images", media(JsonParser.parseString(r.s("images").isEmpty() ? "[]" : r.s("images"))));
                data.add("videos", media(JsonParser.parseString(r.s("videos").isEmpty() ? "[]" : r.s("videos"))));
            } catch (RuntimeException ex) {
                throw new Fail(0, "素材数据有误");
            }
            if (data.getAsJsonArray("images").size() + data.getAsJsonArray("videos").size() == 0) {
                throw new Fail(0, "请上传图片或视频");
            }
            for (String k : new String[]{"desc", "location", "contact"}) {
                e.addProperty(k, r.s(k));
            }
            e.add("material_data", data);
            e.addProperty("status", "1");
            e.addProperty("add_time", time(now()));
            return ok(new JsonObject(), 0, "提交成功");
        });
        routes.put("user/check_id_card.php", r -> {
            user(r);
            if (r.s("user_name").isEmpty() || !idCardValid(r.s("id_card_no"))) {
                throw new Fail(0, "姓名或身份证号码有误");
            }
            return ok(new JsonObject(), 0, "校验通过");
        });
        routes.put("user/pat_auth.php", r -> {
            JsonObject u = user(r);
            if (r.s("user_name").isEmpty() || !idCardValid(r.s("id_card_no"))) {
                throw new Fail(0, "姓名或身份证号码有误");
            }
            if (!server.hasObject(r.s("id_card_zheng")) || !server.hasObject(r.s("id_card_hand"))) {
                throw new Fail(0, "请上传身份证照片");
            }
            u.addProperty("user_name", r.s("user_name"));
            u.addProperty("id_card_no", r.s("id_card_no"));
            u.addProperty("pat_apply_status", "1");
            u.addProperty("pat_deny_reason", "");
            JsonArray photos = new JsonArray();
            photos.add(r.s("id_card_zheng"));
            photos.add(r.s("id_card_hand"));
            u.add("id_card_photos", photos);
            return ok(new JsonObject(), 0, "申请已提交，请等待审核");
        });
        routes.put("user/pat_examine.php", r -> {
            JsonObject u = userOut(user(r));
            return ok(obj("pat_apply_status", s(u, "pat_apply_status"), "pat_deny_reason", s(u, "pat_deny_reason")));
        });
        // the 拍客 tab (ReportFragment): its banners and the citizen reporters' picked articles
        routes.put("app/pat_banner.php", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject b : list("pat_banners")) {
                JsonObject n = find(news, "uuid", s(b, "focus_relate_uuid"));
                if (n != null) {
                    JsonObject o = b.deepCopy();
                    o.addProperty("focus_type", s(n, "type"));
                    o.addProperty("focus_add_time", s(n, "publish_time"));
                    list.add(o);
                }
            }
            return ok(list, list.size());
        });
        routes.put("news/pat_wonderful_article.php", r -> {
            Set<String> picked = new HashSet<>();
            seed.getAsJsonArray("pat_articles").forEach(e -> picked.add(e.getAsString()));
            return page(items(n -> picked.contains(s(n, "uuid"))), r.i("page", 1), who(r), "");
        });
        // Amap's web-service place search (the POI search stand-in asks amap.search.url): places whose
        // name or address holds the keyword, paged by offset (page size) and page (from 1)
        routes.put("v3/place/text", r -> {
            JsonObject out = new JsonObject();
            // The key parameter is never read here, whereas Amap's web service rejects a request
            // that lacks a valid key.
            if (r.s("keywords").isEmpty() && r.s("types").isEmpty()) {
                out.addProperty("status", "0");
                out.addProperty("info", "INVALID_PARAMS");
                return out;
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : list("pois")) {
                if ((s(p, "name") + s(p, "address")).contains(r.s("keywords"))
                        && (r.s("city").isEmpty() || s(p, "address").contains(r.s("city")))) {
                    found.add(p);
                }
            }
            int size = Math.max(1, Math.min(25, r.i("offset", 20)));
            JsonArray pois = new JsonArray();
            found.stream().skip((long) (Math.max(1, r.i("page", 1)) - 1) * size).limit(size).forEach(p -> pois.add(p.deepCopy()));
            out.addProperty("status", "1");
            out.addProperty("info", "OK");
            out.addProperty("count", "" + found.size());
            out.add("pois", pois);
            return out;
        });
        routes.put("stsToken.php", r -> sts(r, false));
        routes.put("sts_ctyun_token.php", r -> sts(r, true));
        routes.put("oss_callback.php", r -> {
            if (r.s("key").isEmpty() || !server.hasObject(r.s("key"))) {
                throw new Fail(0, "上传信息有误");
            }
            return ok(obj("url", "/oss/" + r.s("key"), "path", r.s("key")));
        });
        routes.put("singleupload.php", r -> {
            user(r);
            byte[] file = r.files.isEmpty() ? null : r.files.values().iterator().next();
            if (file == null || file.length == 0) {
                throw new Fail(0, "请选择要上传的文件");
            }
            String name = r.fileNames.values().iterator().next();
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            String key = (r.s("upload_type").isEmpty() ? "file" : r.s("upload_type")) + "/"
                    + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + token().substring(0, 16) + ext;
            server.storeObject(key, file, null);
            String fileToken = token();
            marks.add("upload|" + fileToken + "|" + key);
            return ok(obj("file_name", name, "url", "/oss/" + key, "file_token", fileToken, "path", key));
        });
    }

    private JsonElement sts(NewsServer.Req r, boolean ctyun) {
        user(r);
        if (r.s("upload_type").isEmpty()) {
            throw new Fail(0, "参数错误");
        }
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        String expires = utc.format(new Date(now() + 3600 * 1000L));
        JsonObject cred = ctyun
                ? obj("AccessKeyId", "TY" + token().substring(0, 14), "SecretAccessKey", token(), "SessionToken", token(), "Expiration", expires)
                : obj("AccessKeyId", "STS." + token().substring(0, 14), "AccessKeySecret", token(), "SecurityToken", token(), "Expiration", expires);
        JsonObject config = obj("callbackRelativePath", "/oss_callback.php",
                "path", r.s("upload_type") + "/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/",
                "bucket", "bjnews-" + r.s("upload_type"), "osEndpoint", server.oss.origin + "oss", "max_size", "524288000",
                "allow_ext", "jpg,jpeg,png,mp4,mov", "acl", "public-read");
        JsonObject data = new JsonObject();
        data.add("Credentials", cred);
        data.add("uploadConfig", config);
        return ok(data);
    }

    private JsonArray media(JsonElement list) {
        JsonArray out = new JsonArray();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                String url = e.isJsonObject() ? s(e.getAsJsonObject(), "url") : e.getAsString();
                if (!url.isEmpty()) {
                    out.add(obj("url", url.startsWith("http") || url.startsWith("/") ? url : "/oss/" + url));
                }
            }
        }
        return out;
    }

    private JsonObject ownReport(NewsServer.Req r) {
        String me = s(user(r), "user_uuid");
        JsonObject e = find(reports, "exposure_id", r.s("exposure_id"));
        if (e == null || !s(e, "user_uuid").equals(me)) {
            throw new Fail(0, "报料不存在");
        }
        return e;
    }

    private JsonObject reportOut(JsonObject e) {
        JsonObject o = e.deepCopy();
        JsonObject m = o.getAsJsonObject("material_data");
        JsonArray images = m.getAsJsonArray("images"), videos = m.getAsJsonArray("videos");
        o.addProperty("cover", images.size() > 0 ? s(images.get(0).getAsJsonObject(), "url")
                : videos.size() > 0 ? s(videos.get(0).getAsJsonObject(), "cover") : "");
        if (!o.has("reply")) {
            o.add("reply", new JsonArray());
        }
        return o;
    }

    // ---------------------------------------------------------------- income

    private void routesIncome() {
        routes.put("user/bank_card_info.php", r -> {
            user(r);
            return ok(obj("bank_name", bankName(r.s("bank_card_no"))));
        });
        routes.put("user/bank_card_ocr.php", r -> {
            user(r);
            String img = r.s("bank_card_img");
            try {
                if (!img.startsWith("data:image/") || Base64.getMimeDecoder().decode(img.replaceFirst("^[^,]*,", "")).length == 0) {
                    throw new Fail(0, "图片格式有误");
                }
            } catch (IllegalArgumentException e) {
                throw new Fail(0, "图片格式有误");
            }
            throw new Fail(0, "未能识别银行卡号，请手动输入");
        });
        routes.put("user/check_bank_card.php", r -> {
            JsonObject u = user(r);
            mobile(r.s("mobile"));
            boolean match = luhn(r.s("bank_card_no")) && !r.s("user_name").isEmpty() && idCardValid(r.s("id_card_no"))
                    && s(u, "user_name").equals(r.s("user_name"))
                    && (s(u, "id_card_no").isEmpty() || s(u, "id_card_no").equalsIgnoreCase(r.s("id_card_no")));
            if (match) {
                pendingCards.put(s(u, "user_uuid"), obj("bank_card_no", r.s("bank_card_no"), "bank_card_belong",
                        r.s("bank_card_belong"), "mobile", r.s("mobile"), "user_name", r.s("user_name"), "id_card_no", r.s("id_card_no")));
            }
            return ok(obj("result", match ? "0" : "1"));
        });
        routes.put("user/check_mobile.php", r -> {
            JsonObject u = user(r);
            String me = s(u, "user_uuid"), product = r.s("product_code");
            String mobile = mobile(r.s("mobile"));
            if ("bind_bank_card".equals(product)) {
                JsonObject card = pendingCards.get(me);
                if (card == null || !mobile.equals(s(card, "mobile"))) {
                    throw new Fail(0, "手机号与银行预留手机号不一致");
                }
            } else if ("reset_pay_password".equals(product)) {
                if (!marks.contains("payuser|" + me)) {
                    throw new Fail(0, "请先验证身份信息");
                }
                if (!mobile.equals(s(u, "mobile")) && !mobile.equals(s(card(u), "mobile"))) {
                    throw new Fail(0, "手机号与账号不符");
                }
            } else {
                throw new Fail(0, "参数错误");
            }
            checkCode(mobile, r.s("mobile_code"), product);
            marks.add("verified|" + me + "|" + product);
            return ok(new JsonObject(), 0, "验证成功");
        });
        routes.put("user/bind_bank_card.php", r -> {
            JsonObject u = user(r);
            String me = s(u, "user_uuid");
            if (!"bind_bank_card".equals(r.s("product_code")) || !marks.remove("verified|" + me + "|bind_bank_card")
                    || !pendingCards.containsKey(me)) {
                throw new Fail(0, "请先完成银行卡验证");
            }
            if (r.s("password").isEmpty()) {
                throw new Fail(0, "请设置支付密码");
            }
            JsonObject card = pendingCards.remove(me);
            u.addProperty("user_name", s(card, "user_name"));
            u.addProperty("id_card_no", s(card, "id_card_no"));
            JsonArray cards = new JsonArray();
            cards.add(obj("bank_card_no", s(card, "bank_card_no"), "bank_card_belong", s(card, "bank_card_belong"), "mobile", s(card, "mobile")));
            u.add("bank_card_Info", cards);
            u.addProperty("pay_password", r.s("password").toLowerCase());
            return ok(new JsonObject(), 0, "绑定成功");
        });
        routes.put("user/check_pay_user.php", r -> {
            JsonObject u = user(r);
            if (card(u) == null) {
                throw new Fail(0, "请先绑定银行卡");
            }
            if (!r.s("user_name").equals(s(u, "user_name")) || !r.s("card_no").equalsIgnoreCase(s(u, "id_card_no"))) {
                throw new Fail(0, "姓名或身份证号码与绑定信息不符");
            }
            marks.add("payuser|" + s(u, "user_uuid"));
            return ok(new JsonObject(), 0, "验证成功");
        });
        routes.put("user/modify_pay_password.php", r -> {
            JsonObject u = user(r);
            if (!"reset_pay_password".equals(r.s("product_code"))
                    || !marks.remove("verified|" + s(u, "user_uuid") + "|reset_pay_password")) {
                throw new Fail(0, "请先完成手机验证");
            }
            if (r.s("password").isEmpty()) {
                throw new Fail(0, "请设置支付密码");
            }
            u.addProperty("pay_password", r.s("password").toLowerCase());
            marks.remove("payuser|" + s(u, "user_uuid"));
            return ok(new JsonObject(), 0, "支付密码已重置");
        });
        routes.put("user/extract_amount.php", r -> {
            JsonObject u = user(r);
            JsonObject card = card(u);
            if (card == null) {
                throw new Fail(0, "请先绑定银行卡");
            }
            if (s(u, "pay_password").isEmpty() || !s(u, "pay_password").equalsIgnoreCase(r.s("password"))) {
                throw new Fail(0, "支付密码错误");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.s("amount"));
            } catch (NumberFormatException e) {
                throw new Fail(0, "请输入提现金额");
            }
            BigDecimal balance = new BigDecimal(s(u, "remain_amount").isEmpty() ? "0" : s(u, "remain_amount"));
            if (amount.signum() <= 0 || amount.scale() > 2) {
                throw new Fail(0, "提现金额有误");
            }
            if (amount.compareTo(balance) > 0) {
                throw new Fail(0, "提现金额不能大于可提现余额");
            }
            u.addProperty("remain_amount", balance.subtract(amount).setScale(2).toPlainString());
            withdrawals.add(obj("extract_id", "" + (++seq), "user_uuid", s(u, "user_uuid"), "amount", amount.setScale(2).toPlainString(),
                    "apply_time", time(now()), "bank_card_belong", s(card, "bank_card_belong"),
                    "bank_card_no", s(card, "bank_card_no"), "remark", "", "status", "0"));
            return ok(new JsonObject(), 0, "提现申请已提交");
        });
        routes.put("user/income_history.php", r -> byMonth(r, income, "income_uuid", "last_income_uuid", "income_time", true));
        routes.put("user/extract_history.php", r -> byMonth(r, withdrawals, "extract_id", "last_extract_id", "apply_time", false));
    }

    /** Records of the user after the cursor id, newest first, one page, grouped by month. */
    private JsonElement byMonth(NewsServer.Req r, List<JsonObject> all, String idKey, String cursor, String timeKey, boolean totals) {
        String me = s(user(r), "user_uuid");
        List<JsonObject> mine = new ArrayList<>();
        all.stream().filter(e -> s(e, "user_uuid").equals(me)).sorted((a, b) -> s(b, timeKey).compareTo(s(a, timeKey))).forEach(mine::add);
        int from = 0;
        for (int i = 0; i < mine.size(); i++) {
            if (s(mine.get(i), idKey).equals(r.s(cursor))) {
                from = i + 1;
            }
        }
        Map<String, JsonObject> months = new LinkedHashMap<>();
        for (JsonObject e : mine.subList(from, Math.min(mine.size(), from + PAGE))) {
            String month = s(e, timeKey).substring(0, 7);
            JsonObject m = months.computeIfAbsent(month, k -> {
                JsonObject g = obj("month", k);
                if (totals) {
                    BigDecimal sum = BigDecimal.ZERO;
                    for (JsonObject x : mine) {
                        if (s(x, timeKey).startsWith(k)) {
                            sum = sum.add(new BigDecimal(s(x, "amount")));
                        }
                    }
                    g.addProperty("month_total_income", sum.setScale(2).toPlainString());
                }
                g.add("data", new JsonArray());
                return g;
            });
            JsonObject o = e.deepCopy();
            o.remove("user_uuid");
            m.getAsJsonArray("data").add(o);
        }
        JsonArray out = new JsonArray();
        months.values().forEach(out::add);
        return ok(out, mine.size());
    }

    private JsonObject card(JsonObject u) {
        JsonArray cards = u.has("bank_card_Info") ? u.getAsJsonArray("bank_card_Info") : new JsonArray();
        return cards.size() == 0 ? null : cards.get(0).getAsJsonObject();
    }

    private String bankName(String no) {
        if (!luhn(no)) {
            throw new Fail(0, "银行卡号有误");
        }
        JsonObject banks = seed.getAsJsonObject("banks");
        for (Map.Entry<String, JsonElement> b : banks.entrySet()) {
            if (no.startsWith(b.getKey())) {
                return b.getValue().getAsString();
            }
        }
        throw new Fail(0, "暂不支持该银行的银行卡");
    }

    private static boolean luhn(String no) {
        if (!no.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    /** An 18-character resident ID number with a valid check character. */
    static boolean idCardValid(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    // ---------------------------------------------------------------- audit (mobile editing)

    // ---------------------------------------------------------------- video and live

    private final List<JsonObject> liveEvents = new ArrayList<>();

    private void routesVideo() {
        // type "2" 视频 (landscape videos), "17" 小视频 (portrait videos), "6" 直播 and trailers
        routes.put("news/video_list.php", r -> {
            String type = r.s("type");
            String contentType = "17".equals(type) ? "2" : type;
            return page(items(n -> s(n, "type").equals(contentType)
                    && ("6".equals(type) || portrait(n) == "17".equals(type))
                    && (r.s("column_id").isEmpty() || s(n, "column_id").equals(r.s("column_id")))), r.i("page", 1), who(r), "");
        });
        // the most watched videos, as one video group entry
        routes.put("news/video_rank.php", r -> {
            JsonArray group = new JsonArray();
            news.stream().filter(n -> "2".equals(s(n, "type")))
                    .sorted((a, b) -> Long.compare(num(s(b, "pv_num")), num(s(a, "pv_num"))))
                    .limit(PAGE).forEach(n -> group.add(row(n, who(r))));
            JsonArray list = new JsonArray();
            if (group.size() > 0) {
                JsonObject rank = obj("type", "20", "show_type", "1", "is_top", "0", "uuid", "video_rank", "title", "视频排行");
                rank.add("group", group);
                list.add(rank);
            }
            return ok(list, list.size());
        });
        // the live room's event stream (SocketClient asks for the events after the last one it saw)
        routes.put("live/events.php", r -> {
            JsonArray list = new JsonArray();
            long last = num(r.s("last_id"));
            for (JsonObject e : liveEvents) {
                if (s(e, "uuid").equals(r.s("uuid")) && num(s(e, "id")) > last) {
                    JsonObject o = obj("id", s(e, "id"), "event", s(e, "event"));
                    o.add("payload", e.get("payload").deepCopy());
                    list.add(o);
                }
            }
            return ok(list, list.size());
        });
        // the live editor's console: adds, pins, edits and removes graph text and comments
        routes.put("live/push_event.php", r -> {
            JsonObject n = need(r.s("uuid"));
            if (!"6".equals(s(n, "type"))) {
                throw new Fail(0, "直播不存在");
            }
            JsonArray data;
            try {
                data = JsonParser.parseString(r.s("data")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Fail(0, "参数错误");
            }
            liveEvent(s(n, "uuid"), r.s("event"), data);
            return ok(new JsonObject());
        });
    }

    private static boolean portrait(JsonObject n) {
        return num(s(n, "cover_width")) > 0 && num(s(n, "cover_width")) < num(s(n, "cover_height"));
    }

    private void liveEvent(String uuid, String event, JsonArray data) {
        JsonObject payload = new JsonObject();
        payload.add("data", data);
        JsonObject e = obj("id", "" + (liveEvents.size() + 1), "uuid", uuid, "event", event);
        e.add("payload", payload);
        liveEvents.add(e);
    }

    private void routesAudit() {
        edit("audit/getmyauditlist.php", r -> {
            JsonObject u = editor(r);
            JsonArray list = new JsonArray();
            int red = 0;
            for (JsonObject a : audit) {
                if ("pending".equals(s(a, "state"))) {
                    boolean free = s(a, "lock").isEmpty() || s(a, "lock").equals(s(u, "cms_user_id"));
                    red += free ? 1 : 0;
                    JsonObject o = obj("audit_id", s(a, "audit_id"), "relate_uuid", s(a, "relate_uuid"), "type", s(a, "type"),
                            "article_type", s(a, "article_type"), "title", s(a, "title"), "add_time", s(a, "add_time"),
                            "audit_status", "1", "who_deal", s(free ? u : find(users, "cms_user_id", s(a, "lock")), "nickname"), "submit_user_id", s(a, "submit_user_id"),
                            "submit_user_name", s(a, "submit_user_name"), "root_user_id", s(a, "submit_user_id"),
                            "root_user_name", s(a, "submit_user_name"), "department_name", s(a, "department_name"),
                            "admin_id", s(u, "cms_user_id"), "admin_name", s(u, "nickname"));
                    o.addProperty("allow_click", free ? 1 : 0);
                    list.add(o);
                }
            }
            return editResult(1, "", list, red, u);
        });
        edit("audit/getmyauditone.php", r -> {
            JsonObject u = editor(r);
            JsonObject a = pending("audit_id", r.s("audit_id"), u);
            JsonObject d = obj("audit_id", s(a, "audit_id"), "relate_uuid", s(a, "relate_uuid"), "uuid", s(a, "relate_uuid"),
                    "title", s(a, "title"), "desc", s(a, "desc"), "content", s(a, "content"), "channel_name", s(a, "channelName"),
                    "column_name", s(a, "columnName"), "author", s(a, "author"), "editor", s(a, "editor"), "cover", s(a, "cover"),
                    "add_time", s(a, "add_time"), "head_author", s(a, "author"), "audit_status", "1", "type", s(a, "type"),
                    "submit_user_id", s(a, "submit_user_id"), "submit_user_name", s(a, "submit_user_name"), "bottom_show", "1",
                    "root_user_id", s(a, "submit_user_id"), "root_user_name", s(a, "submit_user_name"),
                    "admin_id", s(u, "cms_user_id"), "admin_name", s(u, "nickname"));
            d.add("content_images", a.has("images") ? a.get("images").deepCopy() : new JsonArray());
            return editResult(1, "", d, 0, u);
        });
        edit("audit/addaudit.php", r -> {
            JsonObject u = editor(r);
            JsonObject a = pending("audit_id", r.s("audit_id"), u);
            if (power(u, "btn_audit") != 1) {
                return editResult(0, "没有可提审的部门", new JsonArray(), 0, u);
            }
            a.addProperty("state", "audited");
            a.remove("lock");
            return editResult(1, "提审成功", new JsonArray(), 0, u);
        });
        edit("audit/publisharticle.php", r -> {
            JsonObject u = editor(r);
            JsonObject a = pending("audit_id", r.s("audit_id"), u);
            if (power(u, "btn_publish") != 1) {
                return editResult(0, "没有发布权限", new JsonArray(), 0, u);
            }
            a.addProperty("state", "published");
            a.remove("lock");
            JsonObject n = obj("uuid", s(a, "relate_uuid"), "type", s(a, "article_type"), "show_type", "1", "title", s(a, "title"),
                    "desc", s(a, "desc"), "content", s(a, "content"), "cover", s(a, "cover"), "head_author", s(a, "author"),
                    "publish_time", time(now()), "zan_num", "0", "pv_num", "0", "bottom_show", "1", "keyword", "");
            JsonArray ch = new JsonArray();
            ch.add(s(a, "channel_id"));
            n.add("channels", ch);
            if (a.has("images")) {
                n.add("images", a.get("images").deepCopy());
            }
            news.add(n);
            return editResult(1, "发布成功", new JsonArray(), 0, u);
        });
        routes.put("audit/back_user_list.php", r -> {
            JsonObject u = editor(r);
            if (find(audit, "relate_uuid", r.s("uuid")) == null) {
                throw new Fail(404, "稿件不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : cmsUsers) {
                if (!s(c, "back_user_id").equals(s(u, "cms_user_id"))) {
                    list.add(c.deepCopy());
                }
            }
            return ok(list, list.size());
        });
        routes.put("audit/add_article_lock.php", r -> {
            JsonObject u = editor(r);
            JsonObject a = pending("audit_id", r.s("audit_id"), u);
            if (!s(a, "relate_uuid").equals(r.s("uuid"))) {
                throw new Fail(0, "稿件已被处理");
            }
            a.addProperty("lock", s(u, "cms_user_id"));
            return ok(new JsonObject(), 0, "加锁成功");
        });
        routes.put("audit/clear_article_lock.php", r -> {
            JsonObject u = user(r);
            JsonObject a = find(audit, "relate_uuid", r.s("uuid"));
            if (a == null) {
                throw new Fail(404, "稿件不存在");
            }
            if (!s(a, "lock").isEmpty() && !s(a, "lock").equals(s(u, "cms_user_id"))) {
                throw new Fail(0, "无权解锁");
            }
            a.remove("lock");
            return ok(new JsonObject(), 0, "解锁成功");
        });
        routes.put("audit/through_examine.php", r -> {
            JsonObject u = editor(r);
            JsonObject a = pending("relate_uuid", r.s("uuid"), u);
            if (r.s("msg").isEmpty() || r.s("msg").length() > 50) {
                throw new Fail(0, r.s("msg").isEmpty() ? "请填写退回原因" : "最多输入50个字");
            }
            if (find(cmsUsers, "back_user_id", r.s("back_user_id")) == null) {
                throw new Fail(0, "退回对象不存在");
            }
            a.addProperty("state", "back");
            a.addProperty("back_user_id", r.s("back_user_id"));
            a.addProperty("back_msg", r.s("msg"));
            a.remove("lock");
            return ok(new JsonObject(), 0, "退回成功");
        });
    }

    private void edit(String path, H h) {
        routes.put(path, r -> {
            try {
                return h.run(r);
            } catch (Fail f) {
                return editResult(0, f.getMessage(), JsonNull.INSTANCE, 0, null);
            }
        });
    }

    private JsonObject editor(NewsServer.Req r) {
        JsonObject u = user(r);
        if (!"1".equals(s(u, "is_audit")) || (r.p.containsKey("cms_user_id") && !r.s("cms_user_id").equals(s(u, "cms_user_id")))) {
            throw new Fail(0, "没有审核权限");
        }
        return u;
    }

    private JsonObject pending(String key, String value, JsonObject u) {
        JsonObject a = find(audit, key, value);
        if (a == null || !"pending".equals(s(a, "state"))) {
            throw new Fail(0, "稿件已被处理");
        }
        if (!s(a, "lock").isEmpty() && !s(a, "lock").equals(s(u, "cms_user_id"))) {
            throw new Fail(0, "该稿件正在被其他编辑处理");
        }
        return a;
    }

    private int power(JsonObject u, String key) {
        return u != null && u.has("btn_power") && u.getAsJsonObject("btn_power").has(key) ? u.getAsJsonObject("btn_power").get(key).getAsInt() : 0;
    }

    private JsonObject editResult(int suc, String info, JsonElement data, int red, JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("suc", suc);
        o.addProperty("info", info);
        o.add("data", data);
        o.addProperty("red_points", red);
        JsonObject power = new JsonObject();
        for (String k : new String[]{"btn_audit", "btn_back", "btn_publish"}) {
            power.addProperty(k, power(u, k));
        }
        o.add("btn_power", power);
        return o;
    }

    // ---------------------------------------------------------------- content shapes

    private JsonObject row(JsonObject n, String who) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, JsonElement> e : n.entrySet()) {
            if (!INTERNAL.contains(e.getKey())) {
                row.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        String uuid = s(n, "uuid");
        row.addProperty("publish_timestamp", "" + ts(s(n, "publish_time")));
        row.addProperty("comment_num", "" + comments.stream().filter(c -> s(c, "uuid").equals(uuid)).count());
        row.addProperty("share_url", "/share/" + uuid);
        row.addProperty("relate_uuid", uuid);
        row.addProperty("relate_type", s(n, "type"));
        row.addProperty("has_video", "2".equals(s(n, "type")) || "6".equals(s(n, "type")) ? "1" : "0");
        row.addProperty("is_xjh", n.has("xjh_id") ? "1" : "0");
        if (n.has("xjh_id")) {
            row.addProperty("xjh_id", s(n, "xjh_id"));
        }
        row.add("cover_list", covers(n));
        row.add("column_info", columnList(n, who));
        row.add("xjh_info", xjhList(n, who));
        row.add("ext_data", ext(n));
        return row;
    }

    private JsonObject ext(JsonObject n) {
        JsonObject ext = n.has("ext_data") ? n.getAsJsonObject("ext_data").deepCopy() : new JsonObject();
        ext.addProperty("article_url", "/share/" + s(n, "uuid"));
        JsonArray kw = new JsonArray();
        for (String k : s(n, "keyword").split(",")) {
            if (!k.isEmpty()) {
                kw.add(k);
            }
        }
        ext.add("keyword", kw);
        if (n.has("images")) {
            JsonArray urls = new JsonArray();
            for (JsonElement i : arr(n, "images")) {
                urls.add(s(i.getAsJsonObject(), "image_url"));
            }
            ext.add("image_urls", urls);
        }
        if (ext.has("video_url")) {
            JsonArray urls = new JsonArray();
            urls.add(s(ext, "video_url"));
            ext.add("video_urls", urls);
        }
        return ext;
    }

    private JsonArray covers(JsonObject n) {
        JsonArray list = new JsonArray();
        if (n.has("images")) {
            for (JsonElement i : arr(n, "images")) {
                if (list.size() < 3) {
                    list.add(obj("url", s(i.getAsJsonObject(), "image_url")));
                }
            }
        } else if (!s(n, "cover").isEmpty()) {
            list.add(obj("url", s(n, "cover")));
        }
        return list;
    }

    private JsonObject listItem(JsonObject n, String who, String channel) {
        JsonObject o = obj("type", s(n, "type"), "show_type", s(n, "show_type").isEmpty() ? "1" : s(n, "show_type"),
                "is_top", "0", "uuid", s(n, "uuid"), "channel_id", channel);
        o.add("row", row(n, who));
        JsonArray cols = columnList(n, who);
        if (cols.size() > 0) {
            o.add("column_info", cols.get(0));
        }
        JsonArray xs = xjhList(n, who);
        if (xs.size() > 0) {
            o.add("xjh_info", xs.get(0));
        }
        return o;
    }

    private JsonObject detail(JsonObject n, String who) {
        JsonObject d = row(n, who);
        String uuid = s(n, "uuid");
        d.addProperty("content", s(n, "content"));
        d.addProperty("author_name", s(n, "head_author"));
        // the text the app reads aloud (TTS): the article's own, else its content without markup
        d.addProperty("audio_content", s(n, "audio_content").isEmpty() ? s(n, "content").replaceAll("<[^>]*>", "") : s(n, "audio_content"));
        d.addProperty("is_praise", marks.contains("zan|" + who + "|" + uuid) ? "1" : "0");
        d.addProperty("is_xjh", n.has("xjh_id") ? "1" : "0");
        d.addProperty("share_num", s(n, "share_num").isEmpty() ? "0" : s(n, "share_num"));
        d.addProperty("is_trailer", "0");
        JsonObject ext = d.getAsJsonObject("ext_data");
        d.add("image_urls", ext.has("image_urls") ? ext.get("image_urls").deepCopy() : new JsonArray());
        d.add("video_urls", ext.has("video_urls") ? ext.get("video_urls").deepCopy() : new JsonArray());
        d.add("camera_lens", n.has("camera_lens") ? n.get("camera_lens").deepCopy() : new JsonArray());
        if (n.has("ballot_info")) {
            JsonObject b = n.getAsJsonObject("ballot_info").deepCopy();
            for (JsonElement q : b.getAsJsonArray("question_list")) {
                long votes = 0;
                for (JsonElement o : q.getAsJsonObject().getAsJsonArray("option_list")) {
                    JsonObject opt = o.getAsJsonObject();
                    opt.addProperty("is_ballot", marks.contains("voted|" + who + "|" + s(opt, "id")) ? "1" : "0");
                    votes += num(s(opt, "total_ballot_num"));
                }
                // the question's vote total and display style (1: titles only)
                q.getAsJsonObject().addProperty("person_num", "" + votes);
                if (!q.getAsJsonObject().has("has_image")) {
                    q.getAsJsonObject().addProperty("has_image", "1");
                }
            }
            d.add("ballot_info", b);
        }
        JsonArray rec = new JsonArray();
        for (JsonObject other : items(x -> !s(x, "uuid").equals(uuid) && !"5".equals(s(x, "type"))
                && n.has("channels") && x.has("channels") && has(x.get("channels"), n.getAsJsonArray("channels").get(0).getAsString()))) {
            if (rec.size() < 3) {
                rec.add(listItem(other, who, ""));
            }
        }
        d.add("recommend_list", rec);
        d.add("boutique_list", new JsonArray());
        d.add("advertisement_list", new JsonArray());
        JsonArray hot = new JsonArray();
        comments.stream().filter(c -> s(c, "uuid").equals(uuid) && s(c, "parent_uuid").isEmpty())
                .sorted((a, b) -> Long.compare(num(s(b, "zan_num")), num(s(a, "zan_num")))).limit(3)
                .forEach(c -> hot.add(commentOut(c, who, false)));
        JsonObject cl = new JsonObject();
        cl.add("hot_comment", hot);
        d.add("comment_list", cl);
        return d;
    }

    private JsonArray ordered(JsonObject holder, String order, String who) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : arr(holder, "items")) {
            JsonObject n = find(news, "uuid", id.getAsString());
            if (n != null) {
                list.add(n);
            }
        }
        list.sort((a, b) -> "asc".equals(order) ? s(a, "publish_time").compareTo(s(b, "publish_time"))
                : s(b, "publish_time").compareTo(s(a, "publish_time")));
        JsonArray out = new JsonArray();
        list.forEach(n -> out.add(listItem(n, who, "")));
        return out;
    }

    private JsonObject commentOut(JsonObject c, String who, boolean withReplies) {
        JsonObject u = find(users, "user_uuid", s(c, "user_uuid"));
        JsonObject parent = find(comments, "comm_uuid", s(c, "parent_uuid"));
        JsonObject pu = parent == null ? null : find(users, "user_uuid", s(parent, "user_uuid"));
        String id = s(c, "comm_uuid");
        JsonObject o = obj("comm_uuid", id, "comm_id", id, "user_uuid", s(c, "user_uuid"),
                "user_name", u == null ? "" : s(u, "nickname"), "head_image", u == null ? "" : s(u, "head_image"),
                "content", s(c, "content"), "add_time", s(c, "add_time"), "zan_num", s(c, "zan_num"),
                "re_num", "" + comments.stream().filter(x -> s(x, "root_uuid").equals(id)).count(),
                "parent_uuid", s(c, "parent_uuid"), "pid", s(c, "parent_uuid"), "root_uuid", s(c, "root_uuid"),
                "at_user_uuid", parent == null ? "" : s(parent, "user_uuid"), "at_user_name", pu == null ? "" : s(pu, "nickname"),
                "media_uuid", s(c, "uuid"), "status", "1", "is_top", "0");
        o.addProperty("is_zan", marks.contains("czan|" + who + "|" + id) ? 1 : 0);
        o.add("reply_list", withReplies ? replies(id, who) : new JsonArray());
        return o;
    }

    private JsonArray replies(String root, String who) {
        JsonArray list = new JsonArray();
        comments.stream().filter(c -> s(c, "root_uuid").equals(root)).sorted(Comparator.comparing(c -> s(c, "add_time")))
                .forEach(c -> list.add(commentOut(c, who, false)));
        return list;
    }

    private JsonObject column(JsonObject c, String who) {
        return obj("column_id", s(c, "column_id"), "column_name", s(c, "column_name"), "channel_id", s(c, "channel_id"),
                "is_subscribe", marks.contains("sub|" + who + "|" + s(c, "column_id")) ? "1" : "0");
    }

    private JsonArray columnList(JsonObject n, String who) {
        JsonArray list = new JsonArray();
        JsonObject c = find(columns, "column_id", s(n, "column_id"));
        if (c != null) {
            list.add(column(c, who));
        }
        return list;
    }

    private JsonObject xjhOut(JsonObject x, String who) {
        JsonObject o = x.deepCopy();
        o.addProperty("is_subscribe", marks.contains("follow|" + who + "|" + s(x, "id")) ? "1" : "0");
        o.addProperty("article_num", "" + items(n -> s(n, "xjh_id").equals(s(x, "id"))).size());
        return o;
    }

    private JsonArray xjhList(JsonObject n, String who) {
        JsonArray list = new JsonArray();
        JsonObject x = find(xjh, "id", s(n, "xjh_id"));
        if (x != null) {
            list.add(xjhOut(x, who));
        }
        return list;
    }

    /** Content items matching the filter, newest first. */
    private List<JsonObject> items(java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        news.stream().filter(filter).sorted((a, b) -> s(b, "publish_time").compareTo(s(a, "publish_time"))).forEach(list::add);
        return list;
    }

    /**
     * One page of list items; the newsflashes of the list go into one group item where the newest one stands,
     * and a channel with "xjh_row" in the seed gets the row of all accounts at that index.
     */
    private JsonElement page(List<JsonObject> list, int page, String who, String channel) {
        List<JsonElement> all = new ArrayList<>();
        JsonObject flash = null;
        for (JsonObject n : list) {
            if ("5".equals(s(n, "type"))) {
                if (flash == null) {
                    flash = listItem(n, who, channel);
                    flash.add("group", new JsonArray());
                    all.add(flash);
                }
                flash.getAsJsonArray("group").add(row(n, who));
            } else {
                all.add(listItem(n, who, channel));
            }
        }
        JsonObject ch = find(channels, "channel_id", channel);
        if (ch != null && ch.has("xjh_row") && !xjh.isEmpty()) {
            JsonObject accounts = obj("type", "200", "show_type", "1", "is_top", "0", "uuid", "xjh_row_" + channel, "channel_id", channel);
            accounts.add("xjh_list", new JsonArray());
            xjh.forEach(x -> accounts.getAsJsonArray("xjh_list").add(xjhOut(x, who)));
            all.add(Math.min(ch.get("xjh_row").getAsInt(), all.size()), accounts);
        }
        return slice(all, page);
    }

    private JsonElement slice(List<JsonElement> all, int page) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE); i < Math.min(all.size(), page * PAGE); i++) {
            out.add(all.get(i));
        }
        return ok(out, all.size());
    }

    private JsonElement toggle(String mark, String type, String onMsg, String offMsg) {
        if ("1".equals(type)) {
            marks.add(mark);
            return ok(new JsonObject(), 0, onMsg);
        } else if ("2".equals(type)) {
            marks.remove(mark);
            return ok(new JsonObject(), 0, offMsg);
        }
        throw new Fail(0, "参数错误");
    }

    private JsonObject need(String uuid) {
        JsonObject n = find(news, "uuid", uuid);
        if (n == null) {
            throw new Fail(404, "内容不存在或已下线");
        }
        return n;
    }

    // ---------------------------------------------------------------- helpers

    /** The logged-in user of the request's auth-token; ret -1001 when the token is missing, unknown or its account is gone. */
    private JsonObject user(NewsServer.Req r) {
        String id = tokens.get(r.header("auth-token"));
        JsonObject u = id == null ? null : find(users, "user_uuid", id);
        if (u == null || "-1".equals(s(u, "is_logout"))) {
            throw new Fail(-1001, "登录已失效，请重新登录");
        }
        return u;
    }

    /** Who acts: the logged-in user, else the device, else the client address. */
    private String who(NewsServer.Req r) {
        String id = tokens.get(r.header("auth-token"));
        if (id != null) {
            return id;
        }
        return r.header("Device-Token").isEmpty() ? "ip:" + r.remote : "dev:" + r.header("Device-Token");
    }

    private JsonObject ok(JsonElement data) {
        return result(1, "success", data, 0);
    }

    private JsonObject ok(JsonElement data, int count) {
        return result(1, "success", data, count);
    }

    private JsonObject ok(JsonElement data, int count, String msg) {
        return result(1, msg, data, count);
    }

    private JsonObject result(int ret, String msg, JsonElement data, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("msg", msg);
        o.add("data", data);
        o.addProperty("count", count);
        o.addProperty("time", "" + now() / 1000);
        return o;
    }

    /** Makes the server's own paths (/media/, /oss/, /share/) absolute URLs. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            for (String p : new String[]{"media/", "oss/", "share/"}) {
                if (s.startsWith("/" + p)) {
                    s = origin + s.substring(1);
                }
                s = s.replace("\"/" + p, "\"" + origin + p);
            }
            return new JsonPrimitive(s);
        } else if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(absolute(x)));
            return a;
        } else if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), absolute(x.getValue())));
            return o;
        }
        return e;
    }

    private boolean olderThan(String have, String latest) {
        if (!have.matches("\\d+(\\.\\d+)*")) {
            return false;
        }
        String[] a = have.split("\\."), b = latest.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? Long.parseLong(a[i]) : 0, y = i < b.length ? Long.parseLong(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> list = new ArrayList<>();
        if (seed.has(key)) {
            seed.getAsJsonArray(key).forEach(e -> list.add(e.getAsJsonObject()));
        }
        return list;
    }

    private static JsonArray copies(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(o -> a.add(o.deepCopy()));
        return a;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject o : list) {
            if (value.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static List<JsonObject> arrList(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        arr(o, key).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static boolean has(JsonElement array, String value) {
        return array != null && array.isJsonArray() && array.getAsJsonArray().contains(new JsonPrimitive(value));
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    private static long ts(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.nanoTime());
    }

    static String hash(String s, String algorithm) {
        return hash(s.getBytes(StandardCharsets.UTF_8), algorithm);
    }

    static String hash(byte[] data, String algorithm) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
