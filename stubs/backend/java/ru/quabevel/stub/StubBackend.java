// Stand-in for the university's server, written for tests and local runs: a small HTTP server on
// 127.0.0.1 that answers the app's /v1 routes from the JSON files in stubs/backend/data (system
// property stub.data), keeps per-user state in memory and serves placeholder images and pages.
package ru.quabevel.stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.stream.Collectors;

import static ru.quabevel.stub.StubData.abs;
import static ru.quabevel.stub.StubData.img;
import static ru.quabevel.stub.StubData.list;
import static ru.quabevel.stub.StubData.obj;
import static ru.quabevel.stub.StubData.str;

public final class StubBackend {
    /** One request as the server received it (query undecoded, body as sent). */
    public record Received(String method, String path, String query, String authorization, String body) {}

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final StubData data;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();        // token -> login
    private final Map<String, UserState> states = new ConcurrentHashMap<>();     // login -> state
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final Map<String, Deque<Integer>> failures = new ConcurrentHashMap<>();
    private final Map<String, Deque<Long>> delays = new ConcurrentHashMap<>();
    private volatile String version;

    private static final class UserState {
        JsonObject schedule;              // {type, id} chosen through change-my, or null
        JsonObject notice;
        String deviceToken, platform;
    }

    private static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private StubBackend(int port) throws IOException {
        data = new StubData(Path.of(System.getProperty("stub.data", "stubs/backend/data")));
        version = str(data.app, "version");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static StubBackend start(int port) throws IOException {
        StubBackend server = new StubBackend(port);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- for tests ----

    public List<Received> received() {
        return List.copyOf(received);
    }

    /** Body of the last request to the path (no query), or null. */
    public String lastBody(String path) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).path().equals(path)) return received.get(i).body();
        }
        return null;
    }

    /** The next request to the path (no query) answers with this HTTP status; calls queue up. */
    public void failNext(String path, int httpStatus) {
        failures.computeIfAbsent(path, k -> new ConcurrentLinkedDeque<>()).add(httpStatus);
    }

    /** The answer to the next request to the path (no query) is held back this many milliseconds. */
    public void delayNext(String path, long millis) {
        delays.computeIfAbsent(path, k -> new ConcurrentLinkedDeque<>()).add(millis);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /** Forgets every token handed out, so the next token route answers 401. */
    public void revokeTokens() {
        tokens.clear();
    }

    /** The user's server-side state: {schedule, notice, deviceToken, platform}. */
    public JsonObject userState(String login) {
        UserState st = state(login);
        return obj("schedule", st.schedule == null ? null : st.schedule.deepCopy(), "notice", st.notice.deepCopy(),
                "deviceToken", st.deviceToken, "platform", st.platform);
    }

    public static void main(String[] args) throws Exception {
        StubBackend server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend at " + server.url());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        received.add(new Received(method, path, ex.getRequestURI().getRawQuery(), auth, body));
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = host == null ? url() : "http://" + host;
        JsonElement result = null;
        int status = 200;
        String message = null;
        try {
            Integer forced = next(failures, path);
            if (forced != null) throw new Fail(forced, "Сбой, заданный тестом");
            Long delay = next(delays, path);
            if (delay != null) Thread.sleep(delay);
            if (method.equals("GET") && path.startsWith("/img/")) {
                Path file = data.dir.resolve("img").resolve(Path.of(path.substring(5)).getFileName());
                if (!Files.isRegularFile(file)) throw new Fail(404, "Нет такого изображения");
                send(ex, 200, "image/png", Files.readAllBytes(file));
                return;
            }
            if (method.equals("GET") && path.startsWith("/pages/")) {
                String html = "<html><body><h1>Страница-заглушка</h1><p>" + path + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject req = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            result = route(method, path, ex.getRequestURI().getQuery(), req, auth, base);
        } catch (Fail f) {
            status = f.status;
            message = f.getMessage();
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            status = 400;
            message = "Некорректный запрос: " + e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            message = "Внутренняя ошибка: " + e;
        }
        JsonObject reply = status == 200 ? obj("statusCode", 200, "data", result)
                : obj("statusCode", status, "data", null, "error", message, "_error", obj("message", message, "path", path));
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** Takes what a test queued for the next request to the path, or null. */
    private static <T> T next(Map<String, Deque<T>> queued, String path) {
        Deque<T> forPath = queued.get(path);
        return forPath == null ? null : forPath.poll();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonElement route(String method, String path, String query, JsonObject req, String auth, String base) {
        String key = method + " " + path;
        if (key.equals("POST /v1/auth/login")) return login(req, base);
        if (key.equals("GET /v1/version")) return obj("version", version);
        String login = auth == null || !auth.startsWith("Bearer ") ? null : tokens.get(auth.substring(7));
        if (login == null) throw new Fail(401, "Нет токена");
        JsonObject user = data.user(login);
        UserState st = state(login);
        switch (key) {
            case "POST /v1/schedule/my-week": {
                JsonObject choice = st.schedule != null ? st.schedule : ownSchedule(user);
                if (choice == null) return data.week(base, null, null, "Расписание не выбрано", date(req));
                return week(base, str(choice, "type"), str(choice, "id"), date(req));
            }
            case "POST /v1/schedule/week-by-post":
                return week(base, str(req, "scheduleType"), str(req, "elementId"), date(req));
            case "PATCH /v1/schedule/change-my":
                return changeMy(st, str(req, "filter"), str(req, "searchParam"));
            case "PATCH /v1/schedule/drop-custom":
                st.schedule = null;
                return null;
            case "POST /v1/news/batch":
                return newsBatch(req, query, base);
            case "GET /v1/news/categories":
                return data.news.getAsJsonArray("categories").deepCopy();
            case "POST /v1/search/global":
                return search(str(req, "searchParam"), base);
            case "GET /v1/eios":
                return eios(base);
            case "GET /v1/user/grades":
                return grades(user);
            case "GET /v1/events":
                return events(base);
            case "GET /v1/faces/employee":
                return employees(base, e -> true);
            case "GET /v1/faces/department":
                return departments(base);
            case "GET /v1/user/profiles":
                return profiles(user);
            case "GET /v1/notification/notifications":
                return notifications(st);
            case "PUT /v1/notification/notifications":
                return changeNotifications(st, req);
            case "POST /v1/notification/token":
            case "PUT /v1/notification/token":
                return deviceToken(st, req);
            default:
                if (method.equals("GET") && path.startsWith("/v1/faces/employees/")) {
                    JsonObject e = data.employee(path.substring("/v1/faces/employees/".length()));
                    if (e == null) throw new Fail(404, "Нет такого сотрудника");
                    return data.employeeShape(base, e);
                }
                throw new Fail(404, "Нет такого маршрута");
        }
    }

    private UserState state(String login) {
        return states.computeIfAbsent(login, k -> {
            UserState st = new UserState();
            st.notice = data.app.getAsJsonObject("notifications").getAsJsonObject("defaults").deepCopy();
            return st;
        });
    }

    private JsonObject login(JsonObject req, String base) {
        JsonObject u = data.user(str(req, "login"));
        if (u == null || !Objects.equals(str(u, "pass"), str(req, "pass"))) throw new Fail(401, "Неверный логин или пароль");
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        tokens.put(token, str(u, "login"));
        JsonObject emp = data.employee(str(u, "employee"));
        return obj("user_id", u.get("user_id"), "token", token, "id_group", str(u, "group"),
                "profileType", str(u, "profileType"),
                "userPhoto", StubData.photo(base, emp != null ? str(emp, "photo") : str(u, "photo")),
                "isGuest", u.has("isGuest") && u.get("isGuest").getAsBoolean());
    }

    private String fullName(JsonObject user) {
        JsonObject emp = data.employee(str(user, "employee"));
        return emp != null ? str(emp, "name") : str(user, "fullname");
    }

    // ---- schedule ----

    /** A student's (or graduate's) group, a teacher's own lessons; nothing for others. */
    private static JsonObject ownSchedule(JsonObject user) {
        if (str(user, "group") != null) return obj("type", "GROUP", "id", str(user, "group"));
        if ("Преподаватель".equals(str(user, "profileType"))) return obj("type", "TEACHER", "id", str(user, "employee"));
        return null;
    }

    private static LocalDate date(JsonObject req) {
        JsonObject d = req.has("date") && req.get("date").isJsonObject() ? req.getAsJsonObject("date") : null;
        return d == null ? LocalDate.now()
                : LocalDate.of(d.get("year").getAsInt(), d.get("month").getAsInt(), d.get("day").getAsInt());
    }

    private JsonObject week(String base, String type, String id, LocalDate date) {
        JsonObject element = data.element(type, id);
        if (element == null) throw new Fail(404, "Нет такого расписания");
        return data.week(base, type, id, data.scheduleName(type, element), date);
    }

    private JsonObject changeMy(UserState st, String type, String param) {
        String p = lower(param);
        List<JsonObject> all = type == null || p.isEmpty() ? List.of() : data.elements(type);
        JsonObject match = all.stream().filter(e -> lower(str(e, "name")).equals(p)).findFirst()
                .orElse(all.stream().filter(e -> lower(str(e, "name")).contains(p)).findFirst().orElse(null));
        if (match == null) throw new Fail(404, "Расписание не найдено");
        st.schedule = obj("type", type, "id", str(match, "id"));
        JsonObject out = st.schedule.deepCopy();
        out.addProperty("scheduleName", data.scheduleName(type, match));
        return out;
    }

    // ---- news, search, EIOS, events ----

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    private static int number(JsonObject req, String key, String fromQuery, int fallback) {
        if (req.has(key) && !req.get(key).isJsonNull()) return req.get(key).getAsInt();
        return fromQuery != null && fromQuery.matches("\\d+") ? Integer.parseInt(fromQuery) : fallback;
    }

    private JsonObject newsBatch(JsonObject req, String query, String base) {
        Map<String, String> q = new TreeMap<>();
        if (query != null) for (String pair : query.split("&")) q.put(pair.split("=", 2)[0], pair.contains("=") ? pair.split("=", 2)[1] : "");
        int limit = Math.max(0, number(req, "limit", q.get("limit"), 20));
        int offset = Math.max(0, number(req, "offset", q.get("offset"), 0));
        String category = str(req, "category"), search = lower(str(req, "search"));
        List<JsonObject> posts = list(data.news, "posts").stream()
                .filter(p -> category == null || category.isEmpty()
                        || p.getAsJsonArray("categories").contains(new JsonPrimitive(category)))
                .filter(p -> lower(str(p, "title")).contains(search))
                .sorted(Comparator.comparingInt((JsonObject p) -> p.get("index").getAsInt()).reversed())
                .collect(Collectors.toList());
        JsonArray items = new JsonArray();
        for (JsonObject p : posts.subList(Math.min(offset, posts.size()), Math.min(offset + limit, posts.size()))) {
            JsonObject title = obj("text", p.get("title"), "link", base + "/pages/news/" + str(p, "_id"),
                    "img", img(base, str(p, "img")));
            items.add(obj("_id", p.get("_id"), "title", title, "categories", p.get("categories"),
                    "date", LocalDate.parse(str(p, "date")).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")),
                    "index", p.get("index")));
        }
        JsonObject meta = obj("total", posts.size(), "offset", offset, "limit", limit,
                "pages", limit == 0 ? 0 : (posts.size() + limit - 1) / limit);
        return obj("meta", meta, "items", items);
    }

    private JsonObject search(String param, String base) {
        String p = lower(param);
        JsonArray groups = new JsonArray(), rooms = new JsonArray();
        if (!p.isEmpty()) {
            list(data.schedule, "groups").stream().filter(g -> lower(str(g, "name")).contains(p)).forEach(groups::add);
            for (JsonObject r : list(data.places, "rooms")) {
                JsonObject b = data.building(r.get("building").getAsInt());
                if (lower(str(r, "name")).contains(p) || lower(str(b, "name")).contains(p) || lower(str(b, "address")).contains(p)) {
                    rooms.add(data.studyRoom(r));
                }
            }
        }
        return obj("employees", employees(base, e -> !p.isEmpty() && lower(str(e, "name")).contains(p)),
                "groups", groups, "rooms", rooms);
    }

    private JsonObject eios(String base) {
        JsonArray blocks = new JsonArray();
        for (JsonObject b : list(data.eios, "blocks")) {
            JsonObject title = b.getAsJsonObject("title");
            blocks.add(obj("categories", b.get("categories"), "img", img(base, str(b, "img")),
                    "title", obj("text", title.get("text"), "link", abs(base, str(title, "link"))),
                    "content", StubData.htmlToNodes(str(b, "content"), base)));
        }
        return obj("categories", data.eios.get("categories"), "blocks", blocks, "roleMapping", data.eios.get("roleMapping"));
    }

    private JsonArray events(String base) {
        List<JsonObject> all = list(data.events, "events");
        JsonArray out = new JsonArray();
        all.stream().sorted(Comparator.comparing((JsonObject e) -> str(e, "date"))).forEach(e -> out.add(obj(
                "title", e.get("title"), "link", base + "/pages/events/" + (all.indexOf(e) + 1), "img", img(base, str(e, "img")))));
        return out;
    }

    // ---- faces ----

    private JsonArray employees(String base, java.util.function.Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        list(data.faces, "employees").stream().filter(filter)
                .sorted(Comparator.comparing((JsonObject e) -> str(e, "name"), StubData.RU))
                .forEach(e -> out.add(data.employeeShape(base, e)));
        return out;
    }

    private JsonArray departments(String base) {
        JsonArray out = new JsonArray();
        for (JsonObject d : list(data.faces, "departments")) {
            JsonObject parent = data.department(str(d, "parent"));
            if (parent == null) continue;               // faculties appear as parents only
            out.add(obj("department", data.departmentShape(base, d), "parentDepartment", data.departmentShape(base, parent),
                    "employees", employees(base, e -> str(d, "id").equals(str(e, "department"))),
                    "parent_department_id", parent.get("id")));
        }
        return out;
    }

    // ---- user ----

    private JsonObject grades(JsonObject user) {
        Map<Integer, JsonArray> terms = new TreeMap<>();
        int id = 0;
        // a user without grades in the data gets an answer without the field
        if (!user.has("grades")) return obj("fullname", fullName(user), "profileType", str(user, "profileType"));
        for (JsonObject m : list(user, "grades")) {
            terms.computeIfAbsent(m.get("semestr").getAsInt(), k -> new JsonArray()).add(obj("id", ++id,
                    "semestr", m.get("semestr"), "cours", m.get("cours"), "nameSubject", m.get("nameSubject"),
                    "nameTeacher", StubData.shortName(str(data.employee(str(m, "teacher")), "name")),
                    "typeGrade", m.get("typeGrade"), "grade", m.get("grade")));
        }
        JsonArray grades = new JsonArray();
        terms.values().forEach(grades::add);
        return obj("fullname", fullName(user), "profileType", str(user, "profileType"),
                "typeScience", str(data.group(str(user, "group")), "qualification_type"), "grades", grades);
    }

    private JsonObject profiles(JsonObject user) {
        JsonObject out = obj("student", new JsonArray(), "teacher", new JsonArray(), "worker", new JsonArray());
        for (JsonObject role : list(user, "roles")) {
            JsonObject map = obj("fullname", fullName(user)), emp = data.employee(str(role, "employee"));
            JsonObject dep = emp == null ? null : data.department(str(emp, "department"));
            String kind = str(role, "kind");
            if (kind.equals("student")) {
                JsonObject g = data.group(str(role, "group"));
                put(map, "profileType", str(role, "profileType"));
                put(map, "Группа", str(g, "name"));
                put(map, "Курс", str(g, "сourse"));
                put(map, "Направление", str(g, "edu_code_id") + " " + str(g, "profile_study"));
                put(map, "Уровень образования", str(g, "qualification_type"));
                put(map, "Форма обучения", str(g, "form_of_edu"));
                put(map, "Номер зачётной книжки", str(role, "recordBook"));
            } else if (kind.equals("teacher")) {
                put(map, "profileType", "Преподаватель");
                put(map, "Кафедра", str(dep, "name"));
                put(map, "Факультет", str(data.department(str(dep, "parent")), "name"));
                put(map, "Должность", str(emp, "jobTitle"));
                put(map, "Учёная степень", str(emp, "typeScience"));
                put(map, "E-mail", str(emp, "email"));
            } else {
                put(map, "profileType", "Сотрудник");
                put(map, "Подразделение", str(dep, "name"));
                put(map, "Должность", str(role, "jobTitle") != null ? str(role, "jobTitle") : str(emp, "jobTitle"));
                put(map, "Вид занятости", str(emp, "typeOfWork"));
                put(map, "Телефон", str(emp, "phone"));
            }
            out.getAsJsonArray(kind).add(map);
        }
        return out;
    }

    private static void put(JsonObject map, String key, String value) {
        if (value != null) map.addProperty(key, value);
    }

    private JsonObject notifications(UserState st) {
        return obj("notice", st.notice.deepCopy(), "available", data.app.getAsJsonObject("notifications").get("available"));
    }

    /** Takes the switches the server offers; other keys and non-boolean values are left out. */
    private JsonObject changeNotifications(UserState st, JsonObject req) {
        JsonObject notice = req.has("notice") && req.get("notice").isJsonObject() ? req.getAsJsonObject("notice") : new JsonObject();
        List<String> keys = new ArrayList<>();
        list(data.app.getAsJsonObject("notifications"), "available").forEach(a -> keys.add(str(a, "key")));
        notice.entrySet().stream()
                .filter(e -> keys.contains(e.getKey()) && e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isBoolean())
                .forEach(e -> st.notice.add(e.getKey(), e.getValue()));
        return notifications(st);
    }

    private JsonObject deviceToken(UserState st, JsonObject req) {
        String token = str(req, "token");
        if (token == null || token.isEmpty()) throw new Fail(400, "Нет токена устройства");
        st.deviceToken = token;
        st.platform = str(req, "platform");
        return obj("token", token, "platform", st.platform);
    }
}
