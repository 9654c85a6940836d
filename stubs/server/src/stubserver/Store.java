package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/** Seed data and in-memory state of the stub backend. */
final class Store {
    /** Code of a success envelope. */
    static final String OK = "200";

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final StubServer server;
    final JsonObject seed;
    final List<JsonObject> accounts, series, classTypes, courses, papers, knowledge, banners, homeTiles, messages,
            preferences;

    // ---- state ----
    final Map<String, Integer> tokens = new ConcurrentHashMap<>();          // access token -> userId
    final Map<String, Integer> refreshTokens = new ConcurrentHashMap<>();   // refresh token -> userId
    final Map<String, String> captchas = new ConcurrentHashMap<>();         // captchaToken -> text
    final Map<String, Integer> loginFails = new ConcurrentHashMap<>();      // account -> wrong tries
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();         // phone -> code
    final Map<String, JsonObject> locations = new ConcurrentHashMap<>();    // serialNumber -> location
    final List<JsonObject> records = new ArrayList<>();                     // learning records
    final List<JsonObject> folders = new ArrayList<>();                     // favourite folders
    final List<JsonObject> collections = new ArrayList<>();                 // collected items
    final Map<Integer, Map<String, List<Integer>>> plans = new LinkedHashMap<>(); // userId -> date -> courseIds
    final List<JsonObject> examRecords = new ArrayList<>();
    final Map<Integer, LinkedHashMap<Integer, Integer>> mistakes = new LinkedHashMap<>(); // userId -> questionId -> paperId
    final Map<Integer, Map<Integer, Integer>> prefs = new LinkedHashMap<>(); // userId -> dictTypeId -> dictId
    final Map<Integer, Integer> uiVersions = new LinkedHashMap<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final List<JsonObject> netInfos = new ArrayList<>();
    final Map<String, JsonObject> plays = new ConcurrentHashMap<>();        // playUuid -> play session
    int seq = 10000;

    Store(StubServer server, JsonObject raw) {
        this.server = server;
        this.seed = new JsonParser().parse(resolveDays(raw.toString())).getAsJsonObject();
        accounts = list("accounts");
        series = list("series");
        classTypes = list("classTypes");
        courses = list("courses");
        papers = list("papers");
        knowledge = list("knowledgePoints");
        banners = list("banners");
        homeTiles = list("homeTiles");
        messages = list("messages");
        preferences = list("preferences");
        for (JsonObject r : list("records")) {
            r.addProperty("id", ++seq);
            r.addProperty("dayDate", s(r, "createTime").substring(0, 10));
            records.add(r);
        }
        for (JsonObject p : list("plans")) {
            Map<String, List<Integer>> m = plans.computeIfAbsent(i(p, "userId"), k -> new LinkedHashMap<>());
            m.put(s(p, "date"), ints(p.getAsJsonArray("courseIds")));
        }
        for (JsonObject e : list("examRecords")) {
            JsonObject rec = gradeRecord(i(e, "userId"), paper(i(e, "paperId")), e.getAsJsonArray("answers"),
                    i(e, "examTime"), s(e, "createTime"));
            examRecords.add(rec);
        }
    }

    /** {DAY-n} -> the date n days before today. */
    private static String resolveDays(String text) {
        Matcher m = Pattern.compile("\\{DAY-(-?\\d+)\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, LocalDate.now().minusDays(Long.parseLong(m.group(1))).format(DAY));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = seed.getAsJsonArray(key);
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    synchronized int nextId() {
        return ++seq;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    // ---- JSON helpers ----
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static Integer in(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString().trim();
            if (v.isEmpty()) return null;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException x) {
                return null;
            }
        }
        return e.getAsInt();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? p.getAsInt() != 0 : "true".equals(p.getAsString());
    }

    static List<Integer> ints(JsonArray a) {
        List<Integer> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (!e.isJsonNull()) out.add(e.getAsInt());
        return out;
    }

    static <T> List<T> where(Collection<T> c, Predicate<T> p) {
        return c.stream().filter(p).collect(Collectors.toList());
    }

    /** PageInforBean: records of page {@code page} (1-based) of {@code size}. */
    static Map<String, Object> page(List<?> all, int page, int size) {
        if (page < 1) page = 1;
        if (size < 1) size = 10;
        int total = all.size();
        int pages = (int) ((total + (long) size - 1) / size);
        int from = (int) Math.min((page - 1L) * size, total);
        int to = (int) Math.min((long) from + size, total);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", new ArrayList<>(all.subList(from, to)));
        m.put("total", total);
        m.put("size", size);
        m.put("current", page);
        m.put("pages", pages);
        m.put("more", page < pages);
        return m;
    }

    // ---- accounts ----
    JsonObject userOf(String token) {
        if (token == null) return null;
        Integer id = tokens.get(token);
        return id == null ? null : account(id);
    }

    JsonObject account(int userId) {
        for (JsonObject a : accounts) if (i(a, "userId") == userId) return a;
        return null;
    }

    JsonObject accountByName(String name) {
        for (JsonObject a : accounts) if (s(a, "account").equals(name)) return a;
        return null;
    }

    JsonObject accountByMember(String memberId) {
        for (JsonObject a : accounts) if (s(a, "memberId").equals(memberId)) return a;
        return null;
    }

    static boolean expired(JsonObject acc) {
        String t = s(acc, "expireTime");
        return t == null || LocalDate.parse(t.substring(0, 10), DAY).isBefore(LocalDate.now());
    }

    /** The balance entry of an account for a class type, or null. */
    static JsonObject balanceOf(JsonObject acc, int classTypeId) {
        for (JsonElement e : acc.getAsJsonArray("balances")) {
            if (i(e.getAsJsonObject(), "classTypeId") == classTypeId) return e.getAsJsonObject();
        }
        return null;
    }

    static int balance(JsonObject acc, int classTypeId) {
        return i(balanceOf(acc, classTypeId), "balance");
    }

    // ---- catalogue ----
    JsonObject classType(Integer id) {
        if (id == null) return null;
        for (JsonObject c : classTypes) if (i(c, "classTypeId") == id) return c;
        return null;
    }

    JsonObject course(Integer id) {
        if (id == null) return null;
        for (JsonObject c : courses) if (i(c, "courseId") == id) return c;
        return null;
    }

    JsonObject paper(Integer id) {
        if (id == null) return null;
        for (JsonObject p : papers) if (i(p, "id") == id) return p;
        return null;
    }

    JsonObject question(int id) {
        for (JsonObject p : papers) for (JsonElement q : p.getAsJsonArray("questions")) {
            if (i(q.getAsJsonObject(), "id") == id) return q.getAsJsonObject();
        }
        return null;
    }

    JsonObject paperOfQuestion(int qid) {
        for (JsonObject p : papers) for (JsonElement q : p.getAsJsonArray("questions")) {
            if (i(q.getAsJsonObject(), "id") == qid) return p;
        }
        return null;
    }

    /** A section of a course: {section, course}. */
    JsonObject[] section(int id) {
        for (JsonObject c : courses) for (JsonElement s : c.getAsJsonArray("sections")) {
            if (i(s.getAsJsonObject(), "id") == id) return new JsonObject[]{s.getAsJsonObject(), c};
        }
        return null;
    }

    JsonObject knowledgePoint(int id) {
        for (JsonObject k : knowledge) if (i(k, "id") == id) return k;
        return null;
    }

    String dictTitle(String list, int id) {
        for (JsonObject o : list(list)) if (i(o, "id") == id) return s(o, "title");
        return null;
    }

    List<JsonObject> dict(String list) {
        return list(list);
    }

    // ---- records ----
    List<JsonObject> recordsOf(int userId) {
        List<JsonObject> l;
        synchronized (records) {
            l = where(records, r -> i(r, "userId") == userId);
        }
        l.sort(Comparator.comparing((JsonObject r) -> s(r, "createTime")).reversed());
        return l;
    }

    /** Latest record of a user for a course (closePosition = resume point), or null. */
    JsonObject lastRecord(int userId, int courseId) {
        for (JsonObject r : recordsOf(userId)) if (i(r, "courseId") == courseId) return r;
        return null;
    }

    // ---- exams ----
    /** Grades answers ([{questionId, answerIds[]}]) against the stored keys; makes a record. */
    JsonObject gradeRecord(int userId, JsonObject paper, JsonArray answers, int examTime, String createTime) {
        if (paper == null) throw new StubServer.Fail("004001", "试卷不存在");
        Map<Integer, List<Integer>> chosen = new LinkedHashMap<>();
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            chosen.computeIfAbsent(i(a, "questionId"), k -> new ArrayList<>()).addAll(ints(a.getAsJsonArray("answerIds")));
        }
        JsonArray qs = paper.getAsJsonArray("questions");
        int right = 0, answered = 0;
        JsonArray detail = new JsonArray();
        LinkedHashMap<Integer, Integer> wrong = mistakes.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        for (JsonElement qe : qs) {
            JsonObject q = qe.getAsJsonObject();
            int qid = i(q, "id");
            List<Integer> keys = new ArrayList<>();
            for (JsonElement a : q.getAsJsonArray("answers")) {
                if (b(a.getAsJsonObject(), "standard")) keys.add(i(a.getAsJsonObject(), "id"));
            }
            List<Integer> got = chosen.getOrDefault(qid, new ArrayList<>());
            boolean ok = !got.isEmpty() && got.stream().distinct().sorted().collect(Collectors.toList())
                    .equals(keys.stream().sorted().collect(Collectors.toList()));
            if (!got.isEmpty()) answered++;
            if (ok) right++;
            else wrong.put(qid, i(paper, "id"));
            JsonObject d = new JsonObject();
            d.addProperty("questionId", qid);
            JsonArray ga = new JsonArray();
            got.forEach(ga::add);
            d.add("answerIds", ga);
            d.addProperty("correct", ok);
            detail.add(d);
        }
        int total = qs.size();
        JsonObject rec = new JsonObject();
        rec.addProperty("id", nextId());
        rec.addProperty("userId", userId);
        rec.addProperty("paperId", i(paper, "id"));
        rec.addProperty("name", s(paper, "name"));
        rec.addProperty("courseId", i(paper, "courseId"));
        rec.addProperty("subjectId", i(paper, "subjectId"));
        rec.addProperty("subjectName", dictTitle("subjects", i(paper, "subjectId")));
        JsonObject ct = classType(i(paper, "classTypeId"));
        rec.addProperty("classTypeId", i(paper, "classTypeId"));
        rec.addProperty("classTypeName", s(ct, "title"));
        rec.addProperty("total", total);
        rec.addProperty("rightNum", right);
        rec.addProperty("errorNum", total - right);
        rec.addProperty("answerNum", answered);
        rec.addProperty("score", total == 0 ? 0 : Math.round(right * 100f / total));
        rec.addProperty("examTime", examTime);
        rec.addProperty("createTime", createTime);
        rec.add("answers", detail);
        return rec;
    }

    JsonObject examRecord(int userId, Integer id) {
        for (JsonObject r : examRecords) {
            if (id != null && i(r, "id") == id && i(r, "userId") == userId) return r;
        }
        return null;
    }

    // ---- favourites ----
    /** The user's folders; a default one is made on first use. */
    List<JsonObject> foldersOf(int userId) {
        synchronized (folders) {
            List<JsonObject> l = where(folders, f -> i(f, "userId") == userId);
            if (l.isEmpty()) {
                JsonObject f = new JsonObject();
                f.addProperty("id", String.valueOf(nextId()));
                f.addProperty("title", "默认收藏夹");
                f.addProperty("userId", userId);
                folders.add(f);
                l.add(f);
            }
            return l;
        }
    }

    JsonObject folder(int userId, String id) {
        for (JsonObject f : foldersOf(userId)) if (s(f, "id").equals(id)) return f;
        return null;
    }

    boolean collected(int userId, int type, int targetId) {
        synchronized (collections) {
            for (JsonObject c : collections) {
                if (i(c, "userId") == userId && i(c, "favoritesType") == type && i(c, "targetId") == targetId) return true;
            }
            return false;
        }
    }

    // ---- preferences ----
    /** The selected dict id of a preference type for a user (seed default when never saved). */
    int selected(int userId, JsonObject type) {
        Integer sel = prefs.getOrDefault(userId, new LinkedHashMap<>()).get(i(type, "id"));
        if (sel != null) return sel;
        for (JsonElement d : type.getAsJsonArray("systemDictVOS")) {
            if (b(d.getAsJsonObject(), "default")) return i(d.getAsJsonObject(), "id");
        }
        return 0;
    }
}
