// Stand-in for the university's server, written for tests and local runs: its data (JSON files in
// stubs/backend/data) and the JSON shapes the app's models read, built from that data.
package ru.quabevel.stub;

import com.google.gson.*;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Collator;
import java.time.*;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StubData {
    static final String[] DAY_KEYS = {"mon", "thu", "wen", "thr", "fri", "sat", "sun"};
    static final Comparator<String> RU = Collator.getInstance(new Locale("ru"))::compare;

    final Path dir;
    final JsonObject app, places, faces, schedule, users, news, eios, events;

    StubData(Path dir) throws IOException {
        this.dir = dir;
        app = read("app.json");
        places = read("places.json");
        faces = read("faces.json");
        schedule = read("schedule.json");
        users = read("users.json");
        news = read("news.json");
        eios = read("eios.json");
        events = read("events.json");
    }

    private JsonObject read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve(name), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---- look-ups ----

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        o.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    static JsonObject byKey(List<JsonObject> items, String key, String value) {
        return items.stream().filter(o -> o.has(key) && o.get(key).getAsString().equals(value)).findFirst().orElse(null);
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    JsonObject user(String login) { return byKey(list(users, "users"), "login", login); }
    JsonObject group(String id) { return byKey(list(schedule, "groups"), "id", id); }
    JsonObject room(String id) { return byKey(list(places, "rooms"), "id", id); }
    JsonObject employee(String guid) { return byKey(list(faces, "employees"), "guid", guid); }
    JsonObject department(String id) { return byKey(list(faces, "departments"), "id", id); }
    JsonObject buildingData(int id) { return byKey(list(places, "buildings"), "id", String.valueOf(id)); }

    /** An element of a schedule type (GROUP, TEACHER, ROOM) by id, or null. */
    JsonObject element(String type, String id) {
        if (type == null || id == null) return null;
        switch (type) {
            case "GROUP": return group(id);
            case "TEACHER": return employee(id);
            case "ROOM": return room(id);
            default: return null;
        }
    }

    /** All elements of a schedule type, each with its id under "id". */
    List<JsonObject> elements(String type) {
        switch (type) {
            case "GROUP": return list(schedule, "groups");
            case "ROOM": return list(places, "rooms");
            case "TEACHER":
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject e : list(faces, "employees")) {
                    JsonObject c = e.deepCopy();
                    c.addProperty("id", str(e, "guid"));
                    out.add(c);
                }
                return out;
            default: return List.of();
        }
    }

    String scheduleName(String type, JsonObject element) {
        return "ROOM".equals(type) ? "Аудитория " + str(element, "name") : str(element, "name");
    }

    // ---- shapes the app reads ----

    static String abs(String base, String path) {
        return path == null || !path.startsWith("/") ? path : base + path;
    }

    /** A JSON object from name/value pairs (String, Number, Boolean, JsonElement or null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static String img(String base, String file) {
        return file == null ? null : base + "/img/" + file;
    }

    /** model.TeacherPhoto (one placeholder image for all three sizes) */
    static JsonObject photo(String base, String file) {
        return file == null ? null : obj("orig", img(base, file), "thumbnail", img(base, file), "small", img(base, file));
    }

    /** model.address.Building */
    JsonObject building(int id) {
        JsonObject b = buildingData(id);
        return obj("type", b.get("type"), "address", b.get("address"), "name", b.get("name"), "id", id);
    }

    /** model.address.Auditorium from a room id or, with no room, a building id; null with neither. */
    JsonObject auditorium(JsonObject holder) {
        JsonObject room = room(str(holder, "room"));
        if (room != null) return obj("name", room.get("name"), "building", building(room.get("building").getAsInt()));
        return holder.has("building") ? obj("name", null, "building", building(holder.get("building").getAsInt())) : null;
    }

    /** search.model.StudyRoom */
    JsonObject studyRoom(JsonObject room) {
        return obj("id", room.get("id"), "name", room.get("name"), "building_id", room.get("building"),
                "building", building(room.get("building").getAsInt()));
    }

    /** services.fragments.faces.model.Department */
    JsonObject departmentShape(String base, JsonObject d) {
        return obj("id", d.get("id"), "name", d.get("name"), "auditorium", auditorium(d), "phone", str(d, "phone"),
                "email", str(d, "email"), "teams", abs(base, str(d, "teams")), "website", abs(base, str(d, "website")));
    }

    /** model.Employee */
    JsonObject employeeShape(String base, JsonObject e) {
        JsonObject dep = department(str(e, "department"));
        JsonObject parent = dep == null ? null : department(str(dep, "parent"));
        return obj("id", e.get("id"), "guid", e.get("guid"), "name", e.get("name"), "typeOfWork", str(e, "typeOfWork"),
                "jobTitle", str(e, "jobTitle"), "auditorium", auditorium(e), "typeScience", str(e, "typeScience"),
                "phone", str(e, "phone"), "teamsLink", abs(base, str(e, "teams")),
                "link", base + "/pages/faces/" + str(e, "guid"), "email", str(e, "email"),
                "photo", photo(base, str(e, "photo")), "departmentName", str(dep, "name"),
                "parentDepartmentName", str(parent, "name"));
    }

    /** "Фамилия И. О." */
    static String shortName(String full) {
        String[] p = full.split(" ");
        StringBuilder sb = new StringBuilder(p[0]);
        for (int i = 1; i < p.length; i++) sb.append(i == 1 ? " " : "").append(p[i].charAt(0)).append('.');
        return sb.toString();
    }

    // ---- week schedule ----

    /** The Monday the app's calendar counts a term's first week from (a week needs 5 days of the month). */
    static LocalDate firstMonday(LocalDate start) {
        LocalDate monday = start.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        int days = 0;
        for (int i = 0; i < 7; i++) if (monday.plusDays(i).getMonth() == start.getMonth()) days++;
        return days < 5 ? monday.plusWeeks(1) : monday;
    }

    /** Week number of the date in its term (counted from the latest term start not after it). */
    int weekNumber(LocalDate date) {
        LocalDate best = null;
        for (int year = date.getYear() - 1; year <= date.getYear(); year++) {
            for (JsonElement s : app.getAsJsonObject("term").getAsJsonArray("starts")) {
                LocalDate fm = firstMonday(MonthDay.parse("--" + s.getAsString()).atYear(year));
                if (!fm.isAfter(date) && (best == null || fm.isAfter(best))) best = fm;
            }
        }
        return (int) ChronoUnit.WEEKS.between(best, date) + 1;
    }

    /** schedule.model.WeekSchedule (as WeekScheduleDeserializer reads it) of an element for the date's week. */
    JsonObject week(String base, String type, String id, String name, LocalDate date) {
        JsonObject term = app.getAsJsonObject("term");
        int n = weekNumber(date);
        int study = term.get("studyWeeks").getAsInt(), session = term.get("sessionWeeks").getAsInt();
        boolean isSession = n > study;
        int sessionWeek = n - study;
        String parity = n % 2 == 1 ? "odd" : "even";
        Predicate<JsonObject> inWeek = isSession
                ? l -> sessionWeek <= session && l.get("sessionWeek").getAsInt() == sessionWeek
                : l -> { String w = str(l, "weeks"); return "all".equals(w) || parity.equals(w); };
        Predicate<JsonObject> ofElement = l -> type != null && switch (type) {
            case "GROUP" -> l.getAsJsonArray("groups").contains(new JsonPrimitive(id));
            case "TEACHER" -> l.getAsJsonArray("teachers").contains(new JsonPrimitive(id));
            case "ROOM" -> id.equals(str(l, "room"));
            default -> false;
        };
        JsonArray[] days = new JsonArray[7];
        for (int i = 0; i < 7; i++) days[i] = new JsonArray();
        list(schedule, isSession ? "session" : "lessons").stream()
                .filter(inWeek.and(ofElement))
                .sorted(Comparator.comparingInt(l -> l.get("number").getAsInt()))
                .forEach(l -> days[l.get("day").getAsInt() - 1].add(lesson(base, l, n)));
        JsonObject payload = new JsonObject();
        for (int i = 0; i < 7; i++) payload.add(DAY_KEYS[i], days[i]);
        return obj("scheduleName", name, "isSession", isSession, "weekNumber", n,
                "weekType", isSession ? "Сессия" : String.valueOf(n % 2), "payload", payload);
    }

    /** schedule.model.Lesson */
    private JsonObject lesson(String base, JsonObject l, int weekNumber) {
        JsonArray groups = new JsonArray(), teachers = new JsonArray();
        l.getAsJsonArray("groups").forEach(g -> groups.add(str(group(g.getAsString()), "name")));
        for (JsonElement g : l.getAsJsonArray("teachers")) {
            JsonObject e = employee(g.getAsString());
            teachers.add(obj("guid", e.get("guid"), "fullname", e.get("name"), "jobTitle", str(e, "jobTitle"),
                    "photo", photo(base, str(e, "photo"))));
        }
        JsonElement time = app.getAsJsonArray("bells").get(l.get("number").getAsInt() - 1);
        return obj("groups", groups, "teachers", teachers, "weekType", weekNumber % 2, "weekDay", l.get("day"),
                "weekNumber", weekNumber, "subjectName", l.get("subject"), "room", auditorium(l),
                "lesson", obj("type", l.get("type"), "number", l.get("number"), "time", time));
    }

    // ---- EIOS content: the small HTML of the data file as the node tree the app's parser reads ----

    private static final Pattern TOKEN = Pattern.compile("<(/?)([a-zA-Z0-9]+)([^>]*?)(/?)>|([^<]+)");
    private static final Pattern ATTR = Pattern.compile("([a-zA-Z-]+)=\"([^\"]*)\"");

    static JsonArray htmlToNodes(String html, String base) {
        JsonObject root = node("root");
        Deque<JsonObject> stack = new ArrayDeque<>();
        stack.push(root);
        Matcher m = TOKEN.matcher(html);
        while (m.find()) {
            if (m.group(5) != null) {
                stack.peek().getAsJsonArray("children").add(obj("tag", "text", "text", m.group(5).replace("&nbsp;", " ")
                        .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&")));
            } else if (!m.group(1).isEmpty()) {
                if (stack.size() > 1) stack.pop();
            } else {
                JsonObject el = node(m.group(2).toLowerCase());
                Matcher a = ATTR.matcher(m.group(3));
                while (a.find()) el.getAsJsonObject("attrs").addProperty(a.group(1),
                        a.group(1).equals("href") ? abs(base, a.group(2)) : a.group(2));
                stack.peek().getAsJsonArray("children").add(el);
                if (m.group(4).isEmpty() && !"br".equals(str(el, "tag"))) stack.push(el);
            }
        }
        return root.getAsJsonArray("children");
    }

    private static JsonObject node(String tag) {
        return obj("tag", tag, "attrs", new JsonObject(), "children", new JsonArray());
    }
}
