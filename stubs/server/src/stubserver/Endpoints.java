package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import static stubserver.Store.b;
import static stubserver.Store.i;
import static stubserver.Store.in;
import static stubserver.Store.ints;
import static stubserver.Store.page;
import static stubserver.Store.s;
import static stubserver.Store.where;

/** The endpoints: paths from the app's Retrofit interfaces (common_lib.api.*, sqtwin.api.*). */
final class Endpoints {
    private final StubServer srv;
    private final Store st;
    private final Random rnd = new Random();

    private Endpoints(StubServer srv) {
        this.srv = srv;
        this.st = srv.store;
    }

    static void register(StubServer srv) {
        new Endpoints(srv).all();
    }

    static StubServer.Fail fail(String code, String msg) {
        return new StubServer.Fail(code, msg);
    }

    /** Missing/unknown token: HTTP 200, success=false, code "401" (TokenInterceptor refreshes, then token_expire). */
    static StubServer.Fail expired() {
        return new StubServer.Fail("401", "登录已过期，请重新登录");
    }

    private void all() {
        course();
        play();
        account();
        common();
        exam();
        plan();
        user();
        favorites();
        knowledge();
        auth();
        home();
    }

    // =========================================================================================
    // output builders

    /** ClassRecordsBean of a course (id = courseId) for a user (null = not logged in). */
    Map<String, Object> courseBean(JsonObject c, JsonObject user) {
        Map<String, Object> m = new LinkedHashMap<>();
        int cid = i(c, "courseId");
        JsonObject ct = st.classType(i(c, "classTypeId"));
        m.put("id", cid);
        m.put("courseId", cid);
        m.put("title", s(c, "title"));
        m.put("imgUrl", "{BASE}img/course" + cid + ".png");
        m.put("videoLength", i(c, "videoLength"));
        m.put("videoLengthMinutes", (i(c, "videoLength") / 60) + "分钟");
        m.put("classTypeId", i(c, "classTypeId"));
        m.put("classType", s(ct, "title"));
        m.put("classTypeName", s(ct, "title"));
        m.put("subjectId", i(c, "subjectId"));
        m.put("subjectName", st.dictTitle("subjects", i(c, "subjectId")));
        m.put("materialId", i(c, "materialId"));
        m.put("teacherId", i(c, "teacherId"));
        m.put("teacher", st.dictTitle("teachers", i(c, "teacherId")));
        m.put("outlineId", i(c, "outlineId"));
        m.put("keynoteId", i(c, "keynoteId"));
        m.put("gradeId", i(c, "gradeId"));
        m.put("grade", st.dictTitle("grades", i(c, "gradeId")));
        m.put("teacherName", st.dictTitle("teachers", i(c, "teacherId")));
        m.put("payType", i(c, "payType"));
        m.put("unShelve", i(c, "unShelve") == 1);
        List<Map<String, Object>> kps = new ArrayList<>();
        for (JsonObject k : st.knowledge) {
            if (ints(k.getAsJsonArray("courseIds")).contains(cid)) {
                Map<String, Object> km = new LinkedHashMap<>();
                km.put("id", String.valueOf(i(k, "id")));
                km.put("title", s(k, "content"));
                kps.add(km);
            }
        }
        m.put("knowledgePointList", kps);
        List<Integer> pids = ints(c.getAsJsonArray("papers"));
        List<Map<String, Object>> pl = new ArrayList<>();
        for (int pid : pids) pl.add(paperInfo(st.paper(pid)));
        m.put("examPaperList", pl);
        m.put("hasExam", !pids.isEmpty());
        Integer endPaper = null;
        for (int pid : pids) if (st.paper(pid).get("showTime").isJsonNull()) endPaper = pid;
        m.put("paperId", endPaper != null ? endPaper : pids.isEmpty() ? null : pids.get(0));
        m.put("viewType", endPaper == null ? 0 : i(st.paper(endPaper), "viewType"));
        m.put("xmindMapUrl", endPaper == null ? null : s(st.paper(endPaper), "xmindMapUrl"));
        if (user != null) {
            int uid = i(user, "userId");
            String planDate = planDateOf(uid, cid);
            m.put("isPlan", planDate != null ? 1 : 0);
            m.put("planDate", planDate);
            m.put("collection", st.collected(uid, 1, cid));
            m.put("isFavorite", st.collected(uid, 1, cid) ? 1 : 0);
            JsonObject r = st.lastRecord(uid, cid);
            m.put("closePosition", r == null ? 0 : i(r, "closePosition"));
            m.put("isStudy", r != null ? 1 : 0);
        }
        return m;
    }

    Map<String, Object> paperInfo(JsonObject p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", i(p, "id"));
        m.put("paperId", i(p, "id"));
        m.put("paperName", s(p, "name"));
        m.put("name", s(p, "name"));
        m.put("showTime", in(p, "showTime"));
        m.put("viewType", i(p, "viewType"));
        m.put("type", in(p, "showTime") == null ? 2 : 1);
        m.put("xmindMapUrl", s(p, "xmindMapUrl"));
        return m;
    }

    /** BaseConditionInfor node {id, title, data}. */
    static Map<String, Object> node(int id, String title, List<Map<String, Object>> data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", title);
        m.put("data", data);
        return m;
    }

    /** A condition tree over the courses: one level per key (ids of the course's fields). */
    List<Map<String, Object>> tree(List<JsonObject> cs, String[] keys, String[] dicts, int level) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (level >= keys.length) return out;
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject c : cs) if (i(c, keys[level]) != 0) ids.add(i(c, keys[level]));
        for (int id : ids) {
            List<JsonObject> sub = where(cs, c -> i(c, keys[level]) == id);
            String title = dicts[level] == null ? s(st.classType(id), "title") : st.dictTitle(dicts[level], id);
            Map<String, Object> n = node(id, title, tree(sub, keys, dicts, level + 1));
            if (dicts[level] == null) classTypeExtras(n, st.classType(id));
            out.add(n);
        }
        return out;
    }

    void classTypeExtras(Map<String, Object> n, JsonObject ct) {
        int id = i(ct, "classTypeId");
        JsonObject se = null;
        for (JsonObject s : st.series) if (i(s, "id") == i(ct, "seriesId")) se = s;
        n.put("classTypeId", id);
        n.put("seriesName", s(se, "title"));
        n.put("introduction", s(ct, "introduction"));
        n.put("newImagePath", "{BASE}img/classtype" + id + ".png");
        n.put("newLongPath", "{BASE}img/classtype" + id + "_long.png");
    }

    List<JsonObject> shelved(List<JsonObject> cs) {
        return where(cs, c -> i(c, "classTypeId") != 0);
    }

    JsonObject optUser(StubServer.Req r) {
        String t = r.token();
        if (t == null) return null;
        JsonObject u = st.userOf(t);
        if (u == null) throw expired();
        return u;
    }

    static int uid(StubServer.Req r) {
        return i(r.user, "userId");
    }

    /** Audit-role lists are only for accounts whose stored role is audit. */
    void requireAudit(StubServer.Req r) {
        JsonObject u = optUser(r);
        if (u == null) throw expired();
        if (i(u, "auditRole") != 1) throw fail("003003", "当前账号无审核权限");
    }

    // =========================================================================================
    // CourseApi

    private void course() {
        srv.route("course/getClassTypeDetail", false, r -> {
            JsonObject ct = st.classType(r.integer("classTypeId"));
            if (ct == null) throw fail("002001", "班型不存在");
            Map<String, Object> m = classInfo(ct, optUser(r));
            int id = i(ct, "classTypeId");
            m.put("classTypeName", s(ct, "title"));
            m.put("teacherName", s(ct, "teacherName"));
            m.put("courseNum", where(st.courses, c -> i(c, "classTypeId") == id && i(c, "unShelve") == 0).size());
            return m;
        });
        Function<Boolean, StubServer.Handler> query = v2 -> r -> {
            if (v2) requireAudit(r);
            JsonObject q = r.obj();
            JsonObject user = optUser(r);
            Integer classType = firstInt(q, "classTypeId", "classType");
            Integer subject = firstInt(q, "subjectId", "subject");
            Integer material = firstInt(q, "materialId");
            Integer teacher = firstInt(q, "teacherId", "teacher");
            Integer outline = firstInt(q, "outlineId", "outline", "period");
            Integer kaodian = firstInt(q, "kaodian", "keynoteId");
            Integer grade = firstInt(q, "gradeId");
            Integer billing = firstInt(q, "billingType");
            List<JsonObject> cs = where(shelved(st.courses), c ->
                    (classType == null || i(c, "classTypeId") == classType)
                            && (subject == null || i(c, "subjectId") == subject)
                            && (material == null || i(c, "materialId") == material)
                            && (teacher == null || i(c, "teacherId") == teacher)
                            && (outline == null || i(c, "outlineId") == outline)
                            && (kaodian == null || i(c, "keynoteId") == kaodian)
                            && (grade == null || i(c, "gradeId") == grade)
                            && (billing == null || billing != 1 || classType != null || i(c, "payType") == 1)
                            && (!v2 || i(st.classType(i(c, "classTypeId")), "auditRole") == 1));
            List<Object> out = new ArrayList<>();
            for (JsonObject c : cs) out.add(courseBean(c, user));
            Integer page = firstInt(q, "pageIndex", "pageNum", "page", "current");
            Integer size = firstInt(q, "pageSize", "size");
            return page(out, page == null ? 1 : page, size == null || size < 1 ? 20 : size);
        };
        srv.route("course/queryCourseList", false, query.apply(false));
        srv.route("course/queryCourseListV2", false, query.apply(true));

        String[] normalKeys = {"subjectId", "materialId", "teacherId", "outlineId", "keynoteId"};
        String[] normalDicts = {"subjects", "materials", "teachers", "outlines", "kaodians"};
        StubServer.Handler classCondition = r -> {
            Integer id = r.integer("classTypeId");
            if (st.classType(id) == null) throw fail("002001", "班型不存在");
            return tree(where(st.courses, c -> i(c, "classTypeId") == id && i(c, "unShelve") == 0),
                    normalKeys, normalDicts, 0);
        };
        srv.route("course/classCondition", false, classCondition);
        srv.route("course/classConditionV5", false, classCondition);
        // 艺考 / 优创 variants (no caller in this app): subject, grade, material, outline
        String[] ycKeys = {"subjectId", "gradeId", "materialId", "outlineId"};
        String[] ycDicts = {"subjects", "grades", "materials", "outlines"};
        srv.route("course/subjectConditionV3", false, r -> {
            Integer id = r.integer("classTypeId");
            return tree(where(shelved(st.courses), c -> id == null || i(c, "classTypeId") == id), ycKeys, ycDicts, 0);
        });
        srv.route("course/subjectConditionV4", false, r -> billingTree(r, "1", ycKeys, ycDicts));
        srv.route("course/subjectConditionV2", false, r -> {
            String ct = r.str("classTypeId");
            if (ct != null) {
                int id = Integer.parseInt(ct);
                return tree(where(shelved(st.courses), c -> i(c, "classTypeId") == id), ycKeys, ycDicts, 0);
            }
            return billingTree(r, r.str("billingType"), ycKeys, ycDicts);
        });
        String[] billKeys = {"classTypeId", "subjectId", "materialId", "teacherId"};
        String[] billDicts = {null, "subjects", "materials", "teachers"};
        srv.route("course/queryBillingCondition", false, r -> billingTree(r, r.str("billingType"), billKeys, billDicts));
        srv.route("course/queryBillingConditionYC", false, r -> billingTree(r, r.str("billingType"), billKeys, billDicts));

        srv.route("course/queryClassInstruction", false, r -> {
            JsonObject ct = st.classType(r.integer("classTypeId"));
            if (ct == null) throw fail("002001", "班型不存在");
            JsonObject ins = ct.getAsJsonObject("instruction").deepCopy();
            ins.addProperty("classTypeId", i(ct, "classTypeId"));
            return ins;
        });
        srv.route("course/findCoursePromotion", false, r -> {
            JsonObject user = optUser(r);
            Integer id = r.integer("classTypeId");
            List<Object> out = new ArrayList<>();
            for (JsonObject c : st.courses) {
                if (b(c, "promotion") && (id == null || id == 0 || i(c, "classTypeId") == id)) out.add(courseBean(c, user));
            }
            return out;
        });
        srv.route("course/findAllClass", false, r -> {
            Integer seriesId = r.integer("seriesId");
            String projectId = r.str("projectId");
            JsonObject acc = projectId == null ? null : st.accountByMember(projectId);
            List<Object> out = new ArrayList<>();
            for (JsonObject ct : st.classTypes) {
                if (seriesId != null && i(ct, "seriesId") != seriesId) continue;
                out.add(classInfo(ct, acc));
            }
            return out;
        });
        srv.route("course/getClassSeriesByClientCode", false, r -> st.series);
        srv.route("course/getCourseInfo", false, r -> {
            JsonObject c = st.course(r.integer("courseId"));
            if (c == null) throw fail("002002", "课程不存在");
            return courseBean(c, optUser(r));
        });
        srv.route("course/searchCourseList", false, r -> {
            JsonObject user = optUser(r);
            String t = r.str("courseTitle");
            List<Object> out = new ArrayList<>();
            for (JsonObject c : shelved(st.courses)) {
                if (t == null || s(c, "title").contains(t.trim())) out.add(courseBean(c, user));
            }
            return page(out, r.integer("pageIndex", 1), r.integer("pageSize", 20));
        });
        srv.route("storyExam/getStoryExam", true, r -> new ArrayList<>());
        srv.route("storyExam/appScanStoryExam", true, r -> {
            throw fail("002010", "剧情考试不存在");
        });
    }

    /** ClassInforBean of a class type; userHaveAuth from the account's balance. */
    Map<String, Object> classInfo(JsonObject ct, JsonObject acc) {
        Map<String, Object> m = new LinkedHashMap<>();
        int id = i(ct, "classTypeId");
        m.put("classTypeId", id);
        m.put("id", id);
        m.put("title", s(ct, "title"));
        m.put("subTitle", s(ct, "subTitle"));
        m.put("introduction", s(ct, "introduction"));
        m.put("imgPath", "{BASE}img/classtype" + id + ".png");
        m.put("longPath", "{BASE}img/classtype" + id + "_long.png");
        m.put("newImagePath", "{BASE}img/classtype" + id + ".png");
        m.put("newLongPath", "{BASE}img/classtype" + id + "_long.png");
        m.put("seriesId", i(ct, "seriesId"));
        for (JsonObject se : st.series) if (i(se, "id") == i(ct, "seriesId")) m.put("seriesName", s(se, "title"));
        m.put("billingType", i(ct, "billingType"));
        boolean auth = i(ct, "billingType") == 0
                || acc != null && !Store.expired(acc) && Store.balance(acc, id) > 0;
        m.put("userHaveAuth", auth ? 1 : 0);
        return m;
    }

    /** Class types of a billing type ("0" free, "1" paid) as a tree; auditRole "1" = audit classes, audit accounts only. */
    Object billingTree(StubServer.Req r, String billingType, String[] keys, String[] dicts) {
        boolean audit = "1".equals(r.str("auditRole"));
        if (audit) requireAudit(r);
        Integer bt = billingType == null ? null : Integer.valueOf(billingType);
        List<JsonObject> cs = where(shelved(st.courses), c -> {
            JsonObject ct = st.classType(i(c, "classTypeId"));
            return (bt == null || i(ct, "billingType") == bt) && (!audit || i(ct, "auditRole") == 1);
        });
        return tree(cs, keys, dicts, 0);
    }

    static Integer firstInt(JsonObject q, String... keys) {
        for (String k : keys) {
            Integer v = in(q, k);
            if (v != null) return v;
        }
        return null;
    }

    String planDateOf(int userId, int courseId) {
        for (Map.Entry<String, List<Integer>> e : st.plans.getOrDefault(userId, new LinkedHashMap<>()).entrySet()) {
            if (e.getValue().contains(courseId)) return e.getKey();
        }
        return null;
    }

    // =========================================================================================
    // PlayApi

    private void play() {
        srv.route("play/getAgencyPlaySource", true, r -> i(r.user, "agencyPlaySource"));
        StubServer.Handler doPlay = r -> playInfo(r, r.obj());
        srv.route("play/video", true, doPlay);
        srv.route("play/simplePlay", true, doPlay);
        srv.route("play/endPlayBatchV2", true, r -> {
            JsonElement b = r.body;
            JsonArray list = null;
            if (b != null && b.isJsonArray()) list = b.getAsJsonArray();
            else if (b != null && b.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : b.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonArray()) list = e.getValue().getAsJsonArray();
                }
            }
            int done = 0;
            if (list == null) return done;
            for (JsonElement e : list) {
                if (endPlay(r.user, e.getAsJsonObject())) done++;
            }
            return done;
        });
    }

    /** CourseVideoInfor for a play request, from the stored course and the account. */
    Object playInfo(StubServer.Req r, JsonObject q) {
        JsonObject acc = r.user;
        int uid = uid(r);
        Integer courseId = firstInt(q, "courseId");
        int videoType = i(q, "videoType");
        JsonObject c = st.course(courseId);
        if (c == null) throw fail("002002", "课程不存在");
        if (i(c, "unShelve") == 1) throw fail("002003", "该课程已下架");
        String source = s(q, "playSource");
        if (source != null && c.has("sources") && !ints(c.getAsJsonArray("sources")).contains(in(q, "playSource"))) {
            throw fail("009004", "当前线路暂无该视频，请切换线路");
        }
        String serial = s(q, "serialNumber");
        if (serial == null) serial = s(q, "macAddress");
        if (i(acc, "needLocation") == 1 && (serial == null || !st.locations.containsKey(serial))) {
            // the device must report its location before playing (isScan)
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("courseId", courseId);
            m.put("title", s(c, "title"));
            m.put("isScan", 1);
            m.put("noticeMessage", "请先完成设备定位验证");
            return m;
        }
        if (i(acc, "needScan") == 1) {
            // verified by scanning the mini-program code on a phone, which this server has no part of
            throw fail("090207", "请用微信扫描小程序码完成验证后观看");
        }
        int classTypeId = i(c, "classTypeId");
        boolean paidCourse = i(c, "payType") == 1;
        boolean expired = Store.expired(acc);
        // an expired account has no usable balance
        int balance = expired ? 0 : Store.balance(acc, classTypeId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("courseId", courseId);
        m.put("title", s(c, "title"));
        m.put("serialNumber", serial);
        m.put("videoLength", i(c, "videoLength"));
        m.put("videoLengthMinutes", (i(c, "videoLength") / 60) + "分钟");
        m.put("isScan", 0);
        if (videoType == 2) {
            // exam-analysis video: only a permitted account
            if (paidCourse && balance <= 0) throw fail(expired ? "009001" : "009002", "暂无观看权限，请联系老师");
            m.put("payType", 2);
            m.put("freeShow", 2);
        } else if (!paidCourse) {
            m.put("payType", 2);
            m.put("freeShow", 2);
        } else if (balance > 0) {
            m.put("payType", 1);
            m.put("freeShow", 2);
            m.put("balance", balance);
            m.put("balanceD", balance);
            m.put("todayConsume", todayConsume(uid, classTypeId));
            if (balance < 7200) m.put("noticeMessage", "课时余额不足2小时，请及时联系老师充值");
        } else if (i(c, "freeShowTime") > 0) {
            m.put("payType", 1);
            m.put("freeShow", 1);
            m.put("freeShowTime", i(c, "freeShowTime"));
            m.put("balance", 0);
            m.put("balanceD", 0);
            m.put("noticeMessage", (expired ? "账号已过期" : "课时余额不足") + "，仅可试看" + (i(c, "freeShowTime") / 60) + "分钟");
        } else {
            throw fail(expired ? "009001" : "009002", expired ? "账号已过期，请联系老师续费" : "课时余额不足，请联系老师充值");
        }
        String uuid = UUID.randomUUID().toString();
        String vid = videoType == 2 && s(q, "videoVid") != null ? s(q, "videoVid") : s(c, "vid");
        String url = videoType == 2 ? "{BASE}media/" + vid + ".m3u8" : s(c, "playUrl");
        m.put("vid", vid);
        m.put("playUrl", url);
        m.put("key", Integer.toHexString(Objects.hash(uuid, vid)));
        m.put("accessKeyId", "stub-" + uuid.substring(0, 8));
        m.put("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        m.put("securityToken", UUID.randomUUID().toString().replace("-", ""));
        String playToken = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(playToken, uid);
        m.put("token", playToken);
        m.put("playUuid", uuid);
        Map<String, Object> hw = new LinkedHashMap<>();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("url", url);
        out.put("quality", "高清");
        hw.put("assetId", vid);
        hw.put("outPutVOList", List.of(out));
        m.put("hwVod", hw);
        JsonObject last = st.lastRecord(uid, courseId);
        int close = last == null || videoType == 2 ? 0 : i(last, "closePosition");
        if (close >= i(c, "videoLength")) close = 0;
        m.put("closePosition", close);
        m.put("closePositionStr", String.valueOf(close));
        m.put("newDate", Store.today());
        m.put("speedList", List.of("0.5x", "1.0x", "1.25x", "1.5x", "2.0x"));
        List<Map<String, Object>> secs = new ArrayList<>();
        for (JsonElement se : c.getAsJsonArray("sections")) {
            JsonObject so = se.getAsJsonObject();
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("id", i(so, "id"));
            n.put("title", s(so, "title"));
            n.put("description", s(so, "description"));
            n.put("beginTimes", i(so, "beginTimes"));
            n.put("collectionFlag", st.collected(uid, 3, i(so, "id")) ? 1 : 0);
            secs.add(n);
        }
        m.put("courseSectionList", secs);
        List<Map<String, Object>> pl = new ArrayList<>();
        Integer endPaper = null;
        for (int pid : ints(c.getAsJsonArray("papers"))) {
            pl.add(paperInfo(st.paper(pid)));
            if (in(st.paper(pid), "showTime") == null) endPaper = pid;
        }
        m.put("examPaperList", pl);
        m.put("paperId", endPaper);
        m.put("viewType", endPaper == null ? 0 : i(st.paper(endPaper), "viewType"));
        JsonObject session = new JsonObject();
        session.addProperty("userId", uid);
        session.addProperty("courseId", courseId);
        st.plays.put(uuid, session);
        return m;
    }

    int todayConsume(int uid, int classTypeId) {
        int sum = 0;
        for (JsonObject rec : st.recordsOf(uid)) {
            JsonObject c = st.course(i(rec, "courseId"));
            if (Store.today().equals(s(rec, "dayDate")) && c != null && i(c, "classTypeId") == classTypeId) {
                sum += i(rec, "consumed");
            }
        }
        return sum;
    }

    /** One watch record: writes the learning record and takes the paid time from the balance. */
    boolean endPlay(JsonObject acc, JsonObject d) {
        Integer courseId = firstInt(d, "courseId");
        JsonObject c = st.course(courseId);
        if (c == null) return false;
        int uid = i(acc, "userId");
        JsonObject session = s(d, "playUuid") == null ? null : st.plays.get(s(d, "playUuid"));
        if (s(d, "playUuid") != null && (session == null || i(session, "userId") != uid || i(session, "courseId") != courseId)) {
            return false; // not a play this server gave to this user
        }
        int watched = Math.max(0, firstOr(d, 0, "showLength", "watchLength", "playLength"));
        int position = Math.max(0, firstOr(d, 0, "position", "closePosition", "endPosition"));
        int timeType = firstOr(d, 1, "timeType");
        int consumed = 0;
        synchronized (st) {
            if (timeType == 1 && i(c, "payType") == 1) {
                JsonObject bal = Store.balanceOf(acc, i(c, "classTypeId"));
                if (bal != null) {
                    consumed = Math.min(watched, i(bal, "balance"));
                    bal.addProperty("balance", i(bal, "balance") - consumed);
                    bal.addProperty("consumption", i(bal, "consumption") + consumed);
                }
            }
            String time = s(d, "updateTime");
            if (time == null || !time.matches("\\d{4}-\\d{2}-\\d{2}.*")) time = Store.now();
            String day = time.substring(0, 10);
            JsonObject rec = null;
            synchronized (st.records) {
                for (JsonObject x : st.records) {
                    if (i(x, "userId") == uid && i(x, "courseId") == courseId && day.equals(s(x, "dayDate"))) rec = x;
                }
                if (rec == null) {
                    rec = new JsonObject();
                    rec.addProperty("id", st.nextId());
                    rec.addProperty("userId", uid);
                    rec.addProperty("courseId", courseId);
                    st.records.add(rec);
                }
            }
            rec.addProperty("closePosition", position);
            rec.addProperty("showLength", i(rec, "showLength") + watched);
            rec.addProperty("consumed", i(rec, "consumed") + consumed);
            rec.addProperty("createTime", time.length() >= 19 ? time.substring(0, 19) : day + " 00:00:00");
            rec.addProperty("dayDate", day);
        }
        return true;
    }

    static int firstOr(JsonObject o, int def, String... keys) {
        Integer v = firstInt(o, keys);
        return v == null ? def : v;
    }

    // =========================================================================================
    // AccountApi

    private void account() {
        srv.route("account/info", true, r -> accountInfo(r.user));
        srv.route("account/balance", true, r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("accountBalanceClassTypeList", balanceRows(r.user, null));
            m.put("allConsumptionStr", fmt(totalConsumption(r.user)));
            return m;
        });
        srv.route("account/balancePage", true, r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("accountBalanceClassTypeListPage",
                    page(balanceRows(r.user, r.str("sort")), r.integer("pageNum", 1), r.integer("pageSize", 8)));
            m.put("allConsumptionStr", fmt(totalConsumption(r.user)));
            return m;
        });
        srv.route("account/permission", true, r -> {
            JsonObject q = r.obj();
            Integer ctId = firstInt(q, "classTypeId");
            JsonObject ct = st.classType(ctId);
            Map<String, Object> m = new LinkedHashMap<>();
            int bal = ct == null ? 0 : Store.balance(r.user, ctId);
            m.put("balance", bal);
            // a free class type has no balance to run low
            m.put("balanceD", ct != null && i(ct, "billingType") == 0 ? Integer.MAX_VALUE : bal);
            if (ct == null) {
                m.put("hasPermission", false);
                m.put("notPermissionMsg", "班型不存在");
            } else if (Store.expired(r.user)) {
                m.put("hasPermission", false);
                m.put("notPermissionMsg", "账号已过期，请联系老师续费");
            } else if (i(ct, "billingType") == 0 || bal > 0) {
                m.put("hasPermission", true);
            } else {
                m.put("hasPermission", false);
                m.put("notPermissionMsg", Store.balanceOf(r.user, ctId) == null
                        ? "未开通该班型，请联系老师开通" : "课时余额不足，请联系老师充值");
            }
            return m;
        });
    }

    Map<String, Object> accountInfo(JsonObject a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", i(a, "userId"));
        m.put("userProjectId", s(a, "memberId"));
        m.put("memberId", s(a, "memberId"));
        m.put("account", s(a, "account"));
        m.put("name", s(a, "name"));
        m.put("phone", s(a, "phone"));
        m.put("schoolName", s(a, "schoolName"));
        m.put("agencyName", s(a, "agencyName"));
        m.put("auditRole", i(a, "auditRole"));
        m.put("allowEmulator", i(a, "allowEmulatorUse"));
        m.put("expireTime", s(a, "expireTime"));
        m.put("expired", Store.expired(a));
        return m;
    }

    List<Object> balanceRows(JsonObject acc, String sort) {
        List<JsonObject> bals = new ArrayList<>();
        for (JsonElement e : acc.getAsJsonArray("balances")) bals.add(e.getAsJsonObject());
        List<JsonObject> recs0 = st.recordsOf(i(acc, "userId"));
        if ("according_to_time".equals(sort)) {
            // last watched class type first
            bals.sort(Comparator.comparingInt((JsonObject x) -> {
                for (int k = 0; k < recs0.size(); k++) {
                    JsonObject c = st.course(i(recs0.get(k), "courseId"));
                    if (c != null && i(c, "classTypeId") == i(x, "classTypeId")) return k;
                }
                return Integer.MAX_VALUE;
            }));
        } else if ("balance".equals(sort)) {
            bals.sort(Comparator.comparingInt((JsonObject x) -> i(x, "balance")).reversed());
        }
        JsonObject last = null;
        List<JsonObject> recs = st.recordsOf(i(acc, "userId"));
        if (!recs.isEmpty()) last = st.course(i(recs.get(0), "courseId"));
        List<Object> out = new ArrayList<>();
        for (JsonObject b : bals) {
            int id = i(b, "classTypeId");
            JsonObject ct = st.classType(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("classTypeId", id);
            m.put("classTypeName", s(ct, "title"));
            m.put("newImagePath", "{BASE}img/classtype" + id + ".png");
            m.put("balance", i(b, "balance"));
            m.put("consumption", i(b, "consumption"));
            m.put("balanceStr", fmt(i(b, "balance")));
            m.put("consumptionStr", fmt(i(b, "consumption")));
            m.put("lastShowClass", last != null && i(last, "classTypeId") == id);
            out.add(m);
        }
        return out;
    }

    static int totalConsumption(JsonObject acc) {
        int t = 0;
        for (JsonElement e : acc.getAsJsonArray("balances")) t += i(e.getAsJsonObject(), "consumption");
        return t;
    }

    /** seconds -> "x小时y分钟". */
    static String fmt(int sec) {
        return (sec / 3600) + "小时" + (sec % 3600 / 60) + "分钟";
    }

    // =========================================================================================
    // CommonApi (+ login, captcha, home data)

    private void common() {
        srv.route("common/feedback", true, r -> {
            JsonObject q = r.obj();
            String content = s(q, "content");
            if (content == null || content.trim().isEmpty()) throw fail("001101", "反馈内容不能为空");
            JsonObject f = new JsonObject();
            f.addProperty("id", st.nextId());
            f.addProperty("userId", uid(r));
            f.addProperty("memberId", s(q, "memberId"));
            f.addProperty("content", content);
            f.addProperty("createTime", Store.now());
            synchronized (st.feedbacks) {
                st.feedbacks.add(f);
            }
            return null;
        });
        srv.route("common/location", true, r -> {
            JsonObject q = r.obj();
            String serial = s(q, "serialNumber");
            if (serial == null) throw fail("001201", "缺少设备序列号");
            if (s(q, "latitude") == null || firstNonNull(s(q, "lontitude"), s(q, "longitude")) == null) {
                throw fail("001202", "定位信息不完整");
            }
            q.addProperty("userId", uid(r));
            st.locations.put(serial, q);
            return null;
        });
        srv.route("common/logout", false, r -> {
            // header Authorization is the client credential; the user is the accessToken field
            String at = r.str("accessToken");
            if (at == null) at = r.token();
            Integer id = at == null ? null : st.tokens.remove(at);
            if (id == null) throw expired();
            st.refreshTokens.values().removeIf(id::equals);
            return null;
        });
        srv.route("common/updatePassword", true, r -> {
            String np = r.str("newPassword");
            String op = r.str("oldPassword");
            if (op == null || !op.equals(s(r.user, "password"))) throw fail("001301", "原密码错误");
            if (np == null || np.length() < 6) throw fail("001302", "新密码至少6位");
            if (np.equals(op)) throw fail("001303", "新密码不能与原密码相同");
            r.user.addProperty("password", np);
            // other sessions of this account end
            String keep = r.token();
            st.tokens.entrySet().removeIf(e -> e.getValue() == uid(r) && !e.getKey().equals(keep));
            return null;
        });
    }

    static String firstNonNull(String a, String b) {
        return a != null ? a : b;
    }

    /** Login: checks captcha (when asked) and password; answers TokenBean. */
    Object login(String account, String password, String code, String captchaToken) {
        String key = account == null ? "" : account.trim();
        int fails = st.loginFails.getOrDefault(key, 0);
        if (fails >= 2) {
            if (captchaToken == null || code == null || code.isEmpty()) {
                return loginFail("001025", "请输入验证码");
            }
            String want = st.captchas.remove(captchaToken);
            if (want == null || !want.equalsIgnoreCase(code.trim())) {
                return loginFail("001026", "验证码错误");
            }
        }
        JsonObject acc = st.accountByName(key);
        if (acc == null || password == null || !password.equals(s(acc, "password"))) {
            fails++;
            st.loginFails.put(key, fails);
            if (fails >= 2) return loginFail("001025", "账号或密码错误，请输入验证码");
            return loginFail("001001", "账号或密码错误");
        }
        st.loginFails.remove(key);
        return tokenBean(acc);
    }

    Map<String, Object> tokenBean(JsonObject acc) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, i(acc, "userId"));
        st.refreshTokens.put(refresh, i(acc, "userId"));
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("success", true);
        t.put("code", Store.OK);
        t.put("msg", "登录成功");
        t.put("access_token", token);
        t.put("token_type", "bearer ");
        t.put("refresh_token", refresh);
        t.put("expires_in", 7200);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("userId", String.valueOf(i(acc, "userId")));
        u.put("account", s(acc, "account"));
        u.put("memberId", s(acc, "memberId"));
        u.put("name", s(acc, "name"));
        u.put("token", token);
        u.put("mustBind", i(acc, "mustBind"));
        t.put("userInfo", u);
        return t;
    }

    static Map<String, Object> loginFail(String code, String msg) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("success", false);
        t.put("code", code);
        t.put("msg", msg);
        return t;
    }

    /** CaptchaBase64Data: a PNG showing 4 digits; its text is kept under captchaToken. */
    Object captcha(int w, int h) throws Exception {
        String text = String.format("%04d", rnd.nextInt(10000));
        String token = UUID.randomUUID().toString();
        st.captchas.put(token, text);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("captchaToken", token);
        m.put("captchaBase64", Base64.getEncoder().encodeToString(Images.captcha(text, w, h)));
        return m;
    }

    // =========================================================================================
    // ExerciseApi

    private void exam() {
        srv.route("exam/paperDetail", true, r -> {
            JsonObject p = st.paper(r.integer("paperId"));
            if (p == null) throw fail("004001", "试卷不存在");
            checkPaperPermission(r.user, p);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i(p, "id"));
            m.put("name", s(p, "name"));
            m.put("courseId", i(p, "courseId"));
            m.put("viewType", i(p, "viewType"));
            m.put("xmindMapUrl", s(p, "xmindMapUrl"));
            List<Object> qs = new ArrayList<>();
            int n = 0;
            for (JsonElement q : p.getAsJsonArray("questions")) qs.add(questionBean(q.getAsJsonObject(), ++n, null, false));
            m.put("questionList", qs);
            return m;
        });
        srv.route("exam/submitAnswer", true, r -> {
            JsonObject q = r.obj();
            JsonObject p = st.paper(firstInt(q, "id", "paperId"));
            if (p == null) throw fail("004001", "试卷不存在");
            checkPaperPermission(r.user, p);
            JsonArray answers = new JsonArray();
            JsonArray list = q.getAsJsonArray("questionAndAnswerList");
            if (list != null) for (JsonElement e : list) {
                JsonObject a = e.getAsJsonObject();
                JsonObject x = new JsonObject();
                x.addProperty("questionId", i(a, "questionId"));
                JsonArray ids = new JsonArray();
                JsonElement ae = a.get("answerId");
                if (ae != null && !ae.isJsonNull()) {
                    if (ae.isJsonArray()) ae.getAsJsonArray().forEach(ids::add);
                    else for (String sId : ae.getAsString().split(",")) if (!sId.trim().isEmpty()) ids.add(Integer.parseInt(sId.trim()));
                }
                x.add("answerIds", ids);
                answers.add(x);
            }
            JsonObject rec;
            synchronized (st) {
                rec = st.gradeRecord(uid(r), p, answers, i(q, "examTime"), Store.now());
                st.examRecords.add(rec);
            }
            return resultBean(rec);
        });
        srv.route("exam/answerResult", true, r -> {
            JsonObject rec = st.examRecord(uid(r), r.integer("recordId"));
            if (rec == null) throw fail("004002", "测评记录不存在");
            return resultBean(rec);
        });
        srv.route("exam/records", true, r -> {
            String start = r.str("startTime"), end = r.str("endTime");
            Integer subject = r.integer("subjectId");
            Integer sort = r.integer("sort");
            List<JsonObject> l = where(st.examRecords, x -> i(x, "userId") == uid(r)
                    && (subject == null || i(x, "subjectId") == subject)
                    && (start == null || s(x, "createTime").substring(0, 10).compareTo(start.substring(0, Math.min(10, start.length()))) >= 0)
                    && (end == null || s(x, "createTime").substring(0, 10).compareTo(end.substring(0, Math.min(10, end.length()))) <= 0));
            Comparator<JsonObject> byTime = Comparator.comparing(x -> s(x, "createTime"));
            l.sort(sort != null && sort == 2 ? byTime : byTime.reversed());
            List<Object> out = new ArrayList<>();
            for (JsonObject x : l) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : new String[]{"id", "paperId", "name", "subjectName", "classTypeName", "score", "createTime", "examTime"}) {
                    m.put(k, x.get(k));
                }
                out.add(m);
            }
            return page(out, r.integer("pageNum", 1), r.integer("pageSize", 20));
        });
        srv.route("exam/subjectCondition", true, r -> {
            int type = r.integer("type", 1);
            Set<Integer> ids = new LinkedHashSet<>();
            if (type == 2) {
                for (int pid : st.mistakes.getOrDefault(uid(r), new LinkedHashMap<>()).values()) ids.add(i(st.paper(pid), "subjectId"));
            } else {
                for (JsonObject x : st.examRecords) if (i(x, "userId") == uid(r)) ids.add(i(x, "subjectId"));
            }
            List<Object> out = new ArrayList<>();
            for (JsonObject sj : st.dict("subjects")) {
                if (ids.contains(i(sj, "id"))) out.add(node(i(sj, "id"), s(sj, "title"), new ArrayList<>()));
            }
            return out;
        });
        srv.route("exam/mistakes", true, r -> {
            Integer subject = r.integer("subjectId");
            List<Object> out = new ArrayList<>();
            int n = 0;
            for (Map.Entry<Integer, Integer> e : st.mistakes.getOrDefault(uid(r), new LinkedHashMap<>()).entrySet()) {
                JsonObject p = st.paper(e.getValue());
                if (subject != null && i(p, "subjectId") != subject) continue;
                List<Integer> last = lastAnswer(uid(r), e.getKey());
                out.add(questionBean(st.question(e.getKey()), ++n, last, true));
            }
            return out;
        });
        srv.route("exam/grasp", true, r -> {
            Integer qid = r.integer("questionId");
            LinkedHashMap<Integer, Integer> m = st.mistakes.get(uid(r));
            if (qid == null || m == null || m.remove(qid) == null) throw fail("004003", "错题不存在");
            return null;
        });
        srv.route("exam/recordQuestions", true, r -> {
            JsonObject rec = st.examRecord(uid(r), r.integer("recordId"));
            if (rec == null) throw fail("004002", "测评记录不存在");
            JsonObject p = st.paper(i(rec, "paperId"));
            Map<Integer, List<Integer>> chosen = new LinkedHashMap<>();
            for (JsonElement e : rec.getAsJsonArray("answers")) {
                chosen.put(i(e.getAsJsonObject(), "questionId"), ints(e.getAsJsonObject().getAsJsonArray("answerIds")));
            }
            List<Object> out = new ArrayList<>();
            int n = 0;
            for (JsonElement q : p.getAsJsonArray("questions")) {
                JsonObject qo = q.getAsJsonObject();
                out.add(questionBean(qo, ++n, chosen.getOrDefault(i(qo, "id"), new ArrayList<>()), true));
            }
            return out;
        });
        srv.route("exam/hasPermission", true, r -> {
            // courseId = the course of the question's analysis video
            String id = r.str("courseId");
            JsonObject c = null;
            try {
                c = id == null ? null : st.course(Integer.valueOf(id.trim()));
            } catch (NumberFormatException e) {
                c = null;
            }
            if (c == null) throw fail("002002", "课程不存在");
            JsonObject ct = st.classType(i(c, "classTypeId"));
            boolean ok = i(c, "payType") == 2 || ct != null && i(ct, "billingType") == 0
                    || !Store.expired(r.user) && Store.balance(r.user, i(c, "classTypeId")) > 0;
            return ok ? 1 : 0;
        });
    }

    boolean paperAllowed(JsonObject acc, JsonObject p) {
        JsonObject ct = st.classType(i(p, "classTypeId"));
        return !Store.expired(acc) && (i(ct, "billingType") == 0 || Store.balance(acc, i(p, "classTypeId")) > 0);
    }

    void checkPaperPermission(JsonObject acc, JsonObject p) {
        if (!paperAllowed(acc, p)) {
            throw fail("004004", Store.expired(acc) ? "账号已过期，请联系老师续费" : "暂无该试卷的权限");
        }
    }

    List<Integer> lastAnswer(int uid, int qid) {
        for (int k = st.examRecords.size() - 1; k >= 0; k--) {
            JsonObject x = st.examRecords.get(k);
            if (i(x, "userId") != uid) continue;
            for (JsonElement e : x.getAsJsonArray("answers")) {
                if (i(e.getAsJsonObject(), "questionId") == qid) return ints(e.getAsJsonObject().getAsJsonArray("answerIds"));
            }
        }
        return new ArrayList<>();
    }

    /** QuestionListBean; keys (standard flags, correctAnswer, analysis) only when reveal. */
    Map<String, Object> questionBean(JsonObject q, int num, List<Integer> chosen, boolean reveal) {
        Map<String, Object> m = new LinkedHashMap<>();
        int qid = i(q, "id");
        m.put("id", qid);
        m.put("topicNumber", num);
        m.put("question", s(q, "question"));
        m.put("questionImage", s(q, "questionImage"));
        JsonObject p = st.paperOfQuestion(qid);
        m.put("courseId", i(p, "courseId"));
        List<Object> opts = new ArrayList<>();
        StringBuilder letters = new StringBuilder();
        List<Integer> keys = new ArrayList<>();
        int k = 0;
        for (JsonElement ae : q.getAsJsonArray("answers")) {
            JsonObject a = ae.getAsJsonObject();
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", i(a, "id"));
            o.put("answer", s(a, "answer"));
            o.put("answerImage", s(a, "answerImage"));
            o.put("selected", chosen != null && chosen.contains(i(a, "id")));
            if (reveal) o.put("standard", b(a, "standard"));
            if (b(a, "standard")) {
                letters.append((char) ('A' + k));
                keys.add(i(a, "id"));
            }
            opts.add(o);
            k++;
        }
        m.put("questionAnswerList", opts);
        if (chosen != null && !chosen.isEmpty()) {
            m.put("userAnswerId", chosen.get(0));
            m.put("doExercise", true);
        }
        if (reveal) {
            m.put("correctAnswer", letters.toString());
            m.put("correct", chosen != null && !chosen.isEmpty()
                    && chosen.stream().sorted().distinct().toList().equals(keys.stream().sorted().toList()));
            m.put("analysis", s(q, "analysis"));
            m.put("analysisImage", s(q, "analysisImage"));
            m.put("aliyunVid", s(q, "aliyunVid"));
            m.put("huaweiAssetId", s(q, "huaweiAssetId"));
        }
        return m;
    }

    static String joinInts(List<Integer> l) {
        StringBuilder sb = new StringBuilder();
        for (int x : l) sb.append(sb.length() > 0 ? "," : "").append(x);
        return sb.toString();
    }

    Map<String, Object> resultBean(JsonObject rec) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", i(rec, "id"));
        m.put("paperId", i(rec, "paperId"));
        m.put("name", s(rec, "name"));
        m.put("courseId", i(rec, "courseId"));
        m.put("score", i(rec, "score"));
        m.put("totalScore", 100);
        m.put("examTime", i(rec, "examTime"));
        m.put("questionNum", i(rec, "total"));
        m.put("correctNum", i(rec, "rightNum"));
        m.put("errorNum", i(rec, "errorNum"));
        m.put("createTime", s(rec, "createTime"));
        return m;
    }

    // =========================================================================================
    // PlanApi

    private void plan() {
        srv.route("plan/add", true, r -> {
            JsonObject q = r.obj();
            String date = planDate(q);
            if (date.compareTo(Store.today()) < 0) throw fail("005004", "请选择未来日期");
            List<Integer> ids = planIds(q);
            if (ids.isEmpty()) throw fail("005001", "请选择课程");
            for (int id : ids) {
                JsonObject c = st.course(id);
                if (c == null) throw fail("002002", "课程不存在");
                if (i(c, "unShelve") == 1) throw fail("002003", "该课程已下架");
            }
            synchronized (st.plans) {
                List<Integer> day = st.plans.computeIfAbsent(uid(r), k -> new LinkedHashMap<>())
                        .computeIfAbsent(date, k -> new ArrayList<>());
                for (int id : ids) if (!day.contains(id)) day.add(id);
            }
            return null;
        });
        srv.route("plan/cancel", true, r -> {
            JsonObject q = r.obj();
            List<Integer> ids = planIds(q);
            String date = s(q, "planDate");
            if (date == null) date = s(q, "date");
            int removed = 0;
            String day = date;
            synchronized (st.plans) {
                for (Map.Entry<String, List<Integer>> e : st.plans.getOrDefault(uid(r), new LinkedHashMap<>()).entrySet()) {
                    if (day != null && !day.equals(e.getKey())) continue;
                    for (Integer id : ids) if (e.getValue().remove(id)) removed++;
                }
                st.plans.getOrDefault(uid(r), new LinkedHashMap<>()).values().removeIf(List::isEmpty);
            }
            if (removed == 0) throw fail("005002", "计划不存在");
            return null;
        });
        srv.route("plan/day", true, r -> {
            String date = r.str("date");
            if (date == null) throw fail("400", "缺少日期");
            int type = r.integer("type", 0);
            Integer ct = r.integer("classTypeId"), sj = r.integer("subjectId");
            List<Integer> planned = st.plans.getOrDefault(uid(r), new LinkedHashMap<>()).getOrDefault(date, new ArrayList<>());
            List<Object> out = new ArrayList<>();
            if (type == 0) {
                for (int id : planned) {
                    JsonObject c = st.course(id);
                    if (c != null && (ct == null || i(c, "classTypeId") == ct) && (sj == null || i(c, "subjectId") == sj)) {
                        out.add(courseBean(c, r.user));
                    }
                }
            } else {
                // recommended: unplanned, unwatched courses of class types the account may watch
                for (JsonObject c : shelved(st.courses)) {
                    int cid = i(c, "courseId");
                    JsonObject cto = st.classType(i(c, "classTypeId"));
                    boolean allowed = i(cto, "billingType") == 0 || Store.balance(r.user, i(c, "classTypeId")) > 0;
                    if (i(c, "unShelve") == 0 && allowed && planDateOf(uid(r), cid) == null
                            && st.lastRecord(uid(r), cid) == null
                            && (ct == null || i(c, "classTypeId") == ct) && (sj == null || i(c, "subjectId") == sj)) {
                        out.add(courseBean(c, r.user));
                    }
                }
            }
            return page(out, r.integer("pageNum", 1), r.integer("pageSize", 20));
        });
        srv.route("plan/month", true, r -> {
            String month = r.str("month");
            if (month == null) throw fail("400", "缺少月份");
            List<String> out = new ArrayList<>();
            for (Map.Entry<String, List<Integer>> e : st.plans.getOrDefault(uid(r), new LinkedHashMap<>()).entrySet()) {
                if (e.getKey().startsWith(month) && !e.getValue().isEmpty()) out.add(e.getKey());
            }
            out.sort(null);
            return out;
        });
    }

    static String planDate(JsonObject q) {
        String d = s(q, "planDate");
        if (d == null) d = s(q, "date");
        if (d == null) d = Store.today();
        try {
            LocalDate.parse(d, Store.DAY);
        } catch (RuntimeException e) {
            throw fail("005003", "日期格式错误");
        }
        return d;
    }

    /** Course ids of a plan body: courseId / planId / a list field. */
    static List<Integer> planIds(JsonObject q) {
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : q.entrySet()) {
            if (e.getValue().isJsonArray()) ids.addAll(ints(e.getValue().getAsJsonArray()));
        }
        Integer one = firstInt(q, "courseId", "planId", "id");
        if (one != null && !ids.contains(one)) ids.add(one);
        return ids;
    }

    // =========================================================================================
    // UserApi

    private void user() {
        srv.route("user/lastShowRecord", true, r -> {
            Integer ct = r.integer("classTypeId");
            Integer cid = r.integer("courseId");
            for (JsonObject rec : st.recordsOf(uid(r))) {
                JsonObject c = st.course(i(rec, "courseId"));
                if (c == null) continue;
                if ((ct == null || i(c, "classTypeId") == ct) && (cid == null || i(c, "courseId") == cid)) {
                    return recordBean(rec, r.user);
                }
            }
            return null;
        });
        srv.route("user/learningRecords", true, r -> {
            List<Object> out = new ArrayList<>();
            Set<Integer> seen = new LinkedHashSet<>();
            for (JsonObject rec : st.recordsOf(uid(r))) {
                if (seen.add(i(rec, "courseId"))) out.add(recordBean(rec, r.user));
            }
            return page(out, r.integer("pageNum", 1), r.integer("pageSize", 20));
        });
        srv.route("user/learningRecordsForDay", true, r -> {
            int days = r.integer("days", 1);
            Map<String, List<Object>> byDay = new LinkedHashMap<>();
            for (JsonObject rec : st.recordsOf(uid(r))) {
                String d = s(rec, "dayDate");
                if (!byDay.containsKey(d) && byDay.size() >= days) break;
                byDay.computeIfAbsent(d, k -> new ArrayList<>()).add(recordBean(rec, r.user));
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : byDay.entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("dayDate", e.getKey());
                m.put("recordsVOS", e.getValue());
                out.add(m);
            }
            return out;
        });
        srv.route("user/learningRecordsByDay", true, r -> {
            String day = r.str("dayDate");
            List<Object> out = new ArrayList<>();
            for (JsonObject rec : st.recordsOf(uid(r))) {
                if (day == null || s(rec, "dayDate").compareTo(day.substring(0, Math.min(10, day.length()))) < 0) {
                    out.add(recordBean(rec, r.user));
                }
            }
            return page(out, r.integer("pageNum", 1), r.integer("pageSize", 24));
        });
        srv.route("user/deleteLearningRecord", true, r -> {
            if (r.body == null || !r.body.isJsonArray()) throw fail("400", "缺少记录id");
            List<Integer> ids = ints(r.body.getAsJsonArray());
            int n;
            synchronized (st.records) {
                int before = st.records.size();
                st.records.removeIf(x -> i(x, "userId") == uid(r) && ids.contains(i(x, "id")));
                n = before - st.records.size();
            }
            if (n == 0) throw fail("006001", "记录不存在");
            return null;
        });
        srv.route("user/deleteLearningRecordAll", true, r -> {
            synchronized (st.records) {
                st.records.removeIf(x -> i(x, "userId") == uid(r));
            }
            return null;
        });
        srv.route("user/appFunction", true, r -> preferenceList(r));
        srv.route("user/preference", true, r -> preferenceList(r));
        srv.route("user/savePreference", true, r -> {
            JsonObject q = r.obj();
            Integer typeId = firstInt(q, "preferenceTypeId", "dictTypeId");
            Integer dictId = firstInt(q, "preferenceId", "id");
            JsonObject type = null;
            for (JsonObject p : st.preferences) if (typeId != null && i(p, "id") == typeId) type = p;
            if (type == null) throw fail("007001", "偏好类型不存在");
            boolean found = false;
            for (JsonElement d : type.getAsJsonArray("systemDictVOS")) if (dictId != null && i(d.getAsJsonObject(), "id") == dictId) found = true;
            if (!found) throw fail("007002", "偏好选项不存在");
            synchronized (st.prefs) {
                st.prefs.computeIfAbsent(uid(r), k -> new LinkedHashMap<>()).put(typeId, dictId);
            }
            return null;
        });
        srv.route("user/uiRecord", true, r -> {
            Integer v = firstInt(r.obj(), "uiVersion");
            if (v == null) throw fail("400", "缺少版本");
            st.uiVersions.put(uid(r), v);
            return null;
        });
    }

    /** ClassRecordsBean of a learning record (id = record id). */
    Map<String, Object> recordBean(JsonObject rec, JsonObject user) {
        JsonObject c = st.course(i(rec, "courseId"));
        Map<String, Object> m = courseBean(c, user);
        m.put("id", i(rec, "id"));
        m.put("closePosition", i(rec, "closePosition"));
        m.put("showLength", i(rec, "showLength"));
        m.put("createTime", s(rec, "createTime"));
        m.put("dayDate", s(rec, "dayDate"));
        m.put("type", 0);
        return m;
    }

    List<Object> preferenceList(StubServer.Req r) {
        if (r.body == null || !r.body.isJsonArray()) throw fail("400", "缺少偏好编码");
        List<String> codes = new ArrayList<>();
        for (JsonElement e : r.body.getAsJsonArray()) codes.add(e.getAsString());
        List<Object> out = new ArrayList<>();
        for (String code : codes) {
            JsonObject p = null;
            for (JsonObject x : st.preferences) if (code.equals(s(x, "code"))) p = x;
            if (p == null) continue;
            int sel = st.selected(uid(r), p);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i(p, "id"));
            m.put("code", s(p, "code"));
            m.put("name", s(p, "name"));
            List<Object> ds = new ArrayList<>();
            for (JsonElement de : p.getAsJsonArray("systemDictVOS")) {
                JsonObject d = de.getAsJsonObject();
                Map<String, Object> dm = new LinkedHashMap<>();
                dm.put("id", i(d, "id"));
                dm.put("code", s(d, "code"));
                dm.put("name", s(d, "name"));
                dm.put("dictTypeId", i(p, "id"));
                dm.put("dictTypeCode", s(p, "code"));
                dm.put("select", i(d, "id") == sel);
                ds.add(dm);
            }
            m.put("systemDictVOS", ds);
            out.add(m);
        }
        return out;
    }

    // =========================================================================================
    // FavoritesService, CollectionService

    private void favorites() {
        srv.route("favorites/folders", true, r -> st.foldersOf(uid(r)));
        srv.route("favorites/addFolder", true, r -> {
            String title = s(r.obj(), "title");
            if (title == null || title.trim().isEmpty()) throw fail("008001", "收藏夹名称不能为空");
            for (JsonObject f : st.foldersOf(uid(r))) if (title.trim().equals(s(f, "title"))) throw fail("008002", "收藏夹名称已存在");
            JsonObject f = new JsonObject();
            f.addProperty("id", String.valueOf(st.nextId()));
            f.addProperty("title", title.trim());
            f.addProperty("userId", uid(r));
            synchronized (st.folders) {
                st.folders.add(f);
            }
            return f;
        });
        srv.route("favorites/updateFolder", true, r -> {
            JsonObject q = r.obj();
            JsonObject f = st.folder(uid(r), s(q, "id"));
            if (f == null) throw fail("008003", "收藏夹不存在");
            String title = s(q, "title");
            if (title == null || title.trim().isEmpty()) throw fail("008001", "收藏夹名称不能为空");
            f.addProperty("title", title.trim());
            return f;
        });
        srv.route("favorites/deleteFolder", true, r -> {
            String id = r.str("id");
            JsonObject f = id == null ? null : st.folder(uid(r), id);
            if (f == null) throw fail("008003", "收藏夹不存在");
            synchronized (st.folders) {
                st.folders.remove(f);
            }
            synchronized (st.collections) {
                st.collections.removeIf(c -> id.equals(s(c, "favoritesId")) && i(c, "userId") == uid(r));
            }
            return null;
        });
        srv.route("collection/collect", true, r -> {
            JsonObject q = r.obj();
            int type = i(q, "favoritesType");
            int target = i(q, "targetId");
            String folderId = s(q, "favoritesId");
            if (folderId == null || st.folder(uid(r), folderId) == null) throw fail("008003", "收藏夹不存在");
            if (!targetExists(type, target)) throw fail("008004", "收藏对象不存在");
            if (st.collected(uid(r), type, target)) throw fail("008005", "已收藏");
            JsonObject c = new JsonObject();
            c.addProperty("id", st.nextId());
            c.addProperty("favoritesId", folderId);
            c.addProperty("favoritesType", type);
            c.addProperty("targetId", target);
            c.addProperty("userId", uid(r));
            c.addProperty("subjectId", subjectOf(type, target));
            c.addProperty("createTime", Store.now());
            synchronized (st.collections) {
                st.collections.add(c);
            }
            return echo(type, target, folderId);
        });
        srv.route("collection/cancel", true, r -> {
            int target = r.integer("targetId", 0);
            int type = r.integer("favoritesType", 0);
            boolean removed;
            synchronized (st.collections) {
                removed = st.collections.removeIf(c -> i(c, "userId") == uid(r) && i(c, "favoritesType") == type
                        && i(c, "targetId") == target);
            }
            if (!removed) throw fail("008006", "未收藏");
            return echo(type, target, null);
        });
        srv.route("collection/coursePage", true, r -> collectPage(r, 1));
        srv.route("collection/sectionPage", true, r -> collectPage(r, 3));
        srv.route("collection/knowledgePage", true, r -> collectPage(r, 4));
        srv.route("collection/questionPage", true, r -> collectPage(r, 2));
        srv.route("collection/subjects", true, r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject sj : st.dict("subjects")) out.add(node(i(sj, "id"), s(sj, "title"), new ArrayList<>()));
            return out;
        });
    }

    /** favoritesType: 1 course, 2 question, 3 course section, 4 knowledge point. */
    boolean targetExists(int type, int id) {
        if (type == 1) return st.course(id) != null;
        if (type == 2) return st.question(id) != null;
        if (type == 3) return st.section(id) != null;
        if (type == 4) return st.knowledgePoint(id) != null;
        return false;
    }

    int subjectOf(int type, int id) {
        if (type == 1) return i(st.course(id), "subjectId");
        if (type == 2) return i(st.paperOfQuestion(id), "subjectId");
        if (type == 3) return i(st.section(id)[1], "subjectId");
        if (type == 4) return i(st.knowledgePoint(id), "subjectId");
        return 0;
    }

    static Map<String, Object> echo(int type, int target, String folderId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("favoritesType", type);
        m.put("targetId", target);
        m.put("favoritesId", folderId);
        return m;
    }

    Object collectPage(StubServer.Req r, int type) {
        JsonObject q = r.obj();
        String folderId = s(q, "favoritesId");
        Integer subject = firstInt(q, "subjectId");
        List<Object> out = new ArrayList<>();
        List<JsonObject> cs;
        synchronized (st.collections) {
            cs = where(st.collections, c -> i(c, "userId") == uid(r) && i(c, "favoritesType") == type
                    && (folderId == null || folderId.equals(s(c, "favoritesId")))
                    && (subject == null || subject == 0 || i(c, "subjectId") == subject));
        }
        cs.sort(Comparator.comparing((JsonObject c) -> s(c, "createTime")).reversed());
        for (JsonObject c : cs) {
            int t = i(c, "targetId");
            if (type == 1) {
                out.add(courseBean(st.course(t), r.user));
            } else if (type == 2) {
                Map<String, Object> m = questionBean(st.question(t), out.size() + 1, null, true);
                m.remove("correct");
                out.add(m);
            } else if (type == 3) {
                out.add(sectionBean(st.section(t), r.user));
            } else {
                out.add(knowledgeBean(st.knowledgePoint(t), uid(r)));
            }
        }
        return page(out, firstOr(q, 1, "pageIndex", "pageNum"), firstOr(q, 10, "pageSize"));
    }

    Map<String, Object> sectionBean(JsonObject[] sc, JsonObject user) {
        Map<String, Object> m = courseBean(sc[1], user);
        m.put("id", i(sc[0], "id"));
        m.put("title", s(sc[0], "title"));
        m.put("description", s(sc[0], "description"));
        m.put("beginTimes", i(sc[0], "beginTimes"));
        m.put("collection", user != null && st.collected(i(user, "userId"), 3, i(sc[0], "id")));
        return m;
    }

    Map<String, Object> knowledgeBean(JsonObject k, int uid) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", i(k, "id"));
        m.put("content", s(k, "content"));
        m.put("subjectId", i(k, "subjectId"));
        m.put("courseNum", k.getAsJsonArray("courseIds").size());
        m.put("sectionNum", k.getAsJsonArray("sectionIds").size());
        m.put("questionNum", k.getAsJsonArray("questionIds").size());
        m.put("collectKnowledge", st.collected(uid, 4, i(k, "id")) ? 1 : 0);
        return m;
    }

    // =========================================================================================
    // KnowledgePointApi

    private void knowledge() {
        srv.route("knowledge/num", true, r -> knowledgeBean(kp(r.integer("knowledgeId")), uid(r)));
        srv.route("knowledge/dropDownList", true, r -> {
            JsonObject k = kp(r.integer("knowledgeId"));
            Set<Integer> cts = new LinkedHashSet<>(), gs = new LinkedHashSet<>(), ts = new LinkedHashSet<>();
            for (int cid : ints(k.getAsJsonArray("courseIds"))) {
                JsonObject c = st.course(cid);
                cts.add(i(c, "classTypeId"));
                gs.add(i(c, "gradeId"));
                ts.add(i(c, "teacherId"));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> a = new ArrayList<>();
            for (int id : cts) a.add(node(id, s(st.classType(id), "title"), new ArrayList<>()));
            m.put("classTypes", a);
            List<Object> g = new ArrayList<>();
            for (int id : gs) g.add(node(id, st.dictTitle("grades", id), new ArrayList<>()));
            m.put("grades", g);
            List<Object> t = new ArrayList<>();
            for (int id : ts) t.add(node(id, st.dictTitle("teachers", id), new ArrayList<>()));
            m.put("teachers", t);
            return m;
        });
        srv.route("knowledge/coursePage", true, r -> knowledgePage(r, false));
        srv.route("knowledge/sectionPage", true, r -> knowledgePage(r, true));
        // the questions page (web/exam/views/knowledgeQuestion.html): type 1 has options, type 2 none
        srv.route("knowledge/questions", true, r -> {
            String type = r.str("questionType");
            String name = r.str("questionName");
            List<Object> out = new ArrayList<>();
            for (int id : ints(kp(r.integer("knowledgeId")).getAsJsonArray("questionIds"))) {
                JsonObject q = st.question(id);
                String t = q.getAsJsonArray("answers").size() > 0 ? "1" : "2";
                if (type != null && !type.equals(t) || name != null && !s(q, "question").contains(name)) continue;
                Map<String, Object> m = questionBean(q, out.size() + 1, null, true);
                m.remove("correct");
                m.put("collected", st.collected(uid(r), 2, id));
                out.add(m);
            }
            return out;
        });
    }

    JsonObject kp(Integer id) {
        JsonObject k = id == null ? null : st.knowledgePoint(id);
        if (k == null) throw fail("009101", "知识点不存在");
        return k;
    }

    Object knowledgePage(StubServer.Req r, boolean sections) {
        JsonObject q = r.obj();
        JsonObject k = kp(firstInt(q, "knowledgeId"));
        Integer grade = firstInt(q, "grade", "gradeId");
        Integer teacher = firstInt(q, "teacher", "teacherId");
        Integer ct = firstInt(q, "classType", "classTypeId");
        String name = s(q, "courseName");
        List<Object> out = new ArrayList<>();
        List<Integer> ids = ints(k.getAsJsonArray(sections ? "sectionIds" : "courseIds"));
        for (int id : ids) {
            JsonObject c = sections ? st.section(id)[1] : st.course(id);
            if (i(c, "unShelve") == 1) continue;
            if (grade != null && i(c, "gradeId") != grade) continue;
            if (teacher != null && i(c, "teacherId") != teacher) continue;
            if (ct != null && i(c, "classTypeId") != ct) continue;
            if (name != null && !s(c, "title").contains(name)) continue;
            out.add(sections ? sectionBean(st.section(id), r.user) : courseBean(c, r.user));
        }
        return page(out, firstOr(q, 1, "pageIndex", "pageNum"), firstOr(q, 10, "pageSize"));
    }

    // =========================================================================================
    // LoginApi (app), token refresh (CORE's TokenInterceptor: oauth/refreshToken)

    private void auth() {
        srv.route("auth/login", false, r -> new StubServer.Raw(
                login(r.str("account"), r.str("password"), r.str("code"), r.str("captchaToken"))));
        srv.route("auth/captcha", false, r -> captcha(r.integer("width", 120), r.integer("height", 50)));
        srv.route("oauth/refreshToken", false, r -> {
            String rt = r.str("refresh_token");
            Integer id = rt == null ? null : st.refreshTokens.remove(rt);
            if (id == null) throw expired();
            return new StubServer.Raw(tokenBean(st.account(id)));
        });
        srv.route("auth/sendSms", true, r -> {
            String phone = r.str("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw fail("001401", "手机号格式错误");
            String code = String.format("%06d", rnd.nextInt(1000000));
            st.smsCodes.put(phone, code);
            System.out.println("[stubserver] 短信验证码 " + phone + ": " + code);
            return null;
        });
        srv.route("auth/bindPhone", true, r -> {
            String phone = r.str("phone");
            String code = r.str("code");
            String want = phone == null ? null : st.smsCodes.get(phone);
            if (want == null || !want.equals(code)) throw fail("001402", "短信验证码错误");
            String userId = r.str("userId");
            if (userId != null && !userId.equals(String.valueOf(uid(r)))) throw fail("001403", "用户不匹配");
            for (JsonObject a : st.accounts) {
                if (phone.equals(s(a, "phone")) && i(a, "userId") != uid(r)) throw fail("001404", "该手机号已绑定其他账号");
            }
            st.smsCodes.remove(phone);
            r.user.addProperty("phone", phone);
            r.user.addProperty("mustBind", 2);
            return null;
        });
        srv.route("common/netWorkInfo", false, r -> {
            JsonObject q = r.obj();
            if (s(q, "serialNumber") == null) throw fail("001201", "缺少设备序列号");
            q.addProperty("receiveTime", Store.now());
            synchronized (st.netInfos) {
                st.netInfos.add(q);
            }
            return null;
        });
    }

    // =========================================================================================
    // HomeApi, ApiService (app)

    private void home() {
        // ui2 home: carousel, grid, word app, AI room
        srv.route("home/banner", false, r -> st.banners);
        // ui1 home: the same banners plus the tile codes (all_country, company_video ...)
        srv.route("home/bannerV1", false, r -> {
            List<JsonObject> l = new ArrayList<>(st.banners);
            l.addAll(st.homeTiles);
            return l;
        });
        srv.route("home/message", false, r -> {
            String type = r.str("typeCode");
            JsonObject latest = null;
            for (JsonObject m : st.messages) {
                if ((type == null || type.equals(s(m, "typeCode")))
                        && (latest == null || s(m, "createTime").compareTo(s(latest, "createTime")) > 0)) latest = m;
            }
            return latest;
        });
        srv.route("home/checkVersion", false, r -> {
            JsonObject v = st.seed.getAsJsonObject("version");
            Integer current = r.integer("version");
            // null data = already up to date
            return current != null && current >= i(v, "version") ? null : v;
        });
        srv.route("home/newYearVideo", false, r -> {
            JsonObject ny = st.seed.getAsJsonObject("newYear");
            String today = Store.today();
            if (ny == null || today.compareTo(s(ny, "startDate")) < 0 || today.compareTo(s(ny, "endDate")) > 0) return null;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("key", s(ny, "key"));
            m.put("playUrl", s(ny, "playUrl"));
            return m;
        });
        // mini-program code: a PNG (Base64) made from the seed's link
        srv.route("home/miniCode", false, r -> Base64.getEncoder().encodeToString(Images.picture(s(st.seed, "miniCode"))));
        srv.route("account/expireTime", true, r -> {
            String t = s(r.user, "expireTime");
            if (Store.expired(r.user)) throw fail("009001", "账号已于" + t + "到期，请联系老师续费");
            long days = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(t.substring(0, 10), Store.DAY));
            return days <= 30 ? "账号将于" + t + "到期，请及时续费" : null;
        });
        // common-use class types of the account (home class tiles)
        srv.route("course/findCommonUseClass", true, r -> {
            List<Object> out = new ArrayList<>();
            for (int id : ints(r.user.getAsJsonArray("commonUseClass"))) {
                JsonObject ct = st.classType(id);
                if (ct != null) out.add(classInfo(ct, r.user));
            }
            return out;
        });
        srv.route("course/findEnableAddClass", true, r -> {
            List<Integer> used = ints(r.user.getAsJsonArray("commonUseClass"));
            List<Object> out = new ArrayList<>();
            for (JsonObject ct : st.classTypes) {
                if (!used.contains(i(ct, "classTypeId"))) out.add(classInfo(ct, r.user));
            }
            return out;
        });
        srv.route("course/updateCommonUseClass", true, r -> {
            JsonObject q = r.obj();
            JsonArray ids = q.getAsJsonArray("classTypeIdList");
            if (ids == null) throw fail("400", "缺少班型");
            for (int id : ints(ids)) if (st.classType(id) == null) throw fail("002001", "班型不存在");
            r.user.add("commonUseClass", ids.deepCopy());
            return null;
        });
        // recommended courses (search page): courses of the class types the account may watch first
        srv.route("course/recommend", false, r -> {
            JsonObject user = optUser(r);
            List<JsonObject> cs = new ArrayList<>(where(st.courses, c -> i(c, "classTypeId") != 0 && i(c, "unShelve") == 0));
            if (user != null) {
                cs.sort(Comparator.comparingInt((JsonObject c) -> Store.balance(user, i(c, "classTypeId")) > 0 ? 0 : 1));
            }
            List<Object> out = new ArrayList<>();
            for (JsonObject c : cs) out.add(courseBean(c, user));
            return page(out, r.integer("pageNum", 1), r.integer("pageSize", 20));
        });
    }
}
