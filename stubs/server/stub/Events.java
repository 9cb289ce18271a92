// Stand-in backend's event endpoints (part of the stand-in for the app's backend): categories, the event lists with their filters, creating an event, one event's details.
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tables: `categories` (category_id, name) and `events` (see stubs/README.md). Dates are stored as yyyy-MM-dd;
 * the lists answer them so (the list screens parse yyyy-M-dd), user_event_details answers dd-MM-yyyy (its screens,
 * Activity_Event_Details and Activity_AdminEvents, parse that), and the create form sends dd-MM-yyyy.
 */
public class Events {

    static final String IMAGES = "http://www.app-backend.example/stub-images/";
    static final String SITE = "https://www.app-backend.example/";
    /** The radius (km) when a position is sent without one: the deck's earlier request (getEvents) sent 25. */
    static final double DEFAULT_RADIUS_KM = 25;

    private static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DETAILS = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final Pattern YEAR_FIRST = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");
    private static final Pattern DAY_FIRST = Pattern.compile("(\\d{1,2})-(\\d{1,2})-(\\d{4})");

    static void register() {
        Backend.register("category", new Backend.Endpoint() {
            public JSONObject answer(Backend.Request r) {
                return categories();
            }
        });
        Backend.register("user_event", new Backend.Endpoint() {
            public JSONObject answer(Backend.Request r) {
                return "create".equals(r.get("action")) ? create(r) : list(r);
            }
        });
        Backend.register("user_event_details", new Backend.Endpoint() {
            public JSONObject answer(Backend.Request r) {
                return details(r);
            }
        });
    }

    static JSONObject categories() {
        JSONArray out = new JSONArray();
        JSONArray rows = Store.table("categories");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject c = rows.optJSONObject(i);
            JSONObject o = new JSONObject();
            Backend.put(o, "category_id", c.optString("category_id"));
            Backend.put(o, "name", c.optString("name"));
            out.put(o);
        }
        return Backend.put(Backend.ok(), "category", out);
    }

    // ---- the lists ----

    /** The events that pass every filter sent; "fail" (what the deck tests) when none does. */
    static JSONObject list(Backend.Request r) {
        LocalDate today = LocalDate.now();
        LocalDate from = parseDate(r.get("start_date"));
        LocalDate to = parseDate(r.get("end_date"));
        Double lat = number(r.get("current_latitude"));
        Double lng = number(r.get("current_longitude"));
        Double radius = number(r.get("radius"));
        boolean near = lat != null && lng != null;
        if (near && radius == null) {
            radius = DEFAULT_RADIUS_KM;
        }

        final List<JSONObject> found = new ArrayList<JSONObject>();
        final List<Double> distances = new ArrayList<Double>();
        JSONArray rows = Store.table("events");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject e = rows.optJSONObject(i);
            if (!matches(r, "event_type", e, "event_type") || !matches(r, "category_id", e, "category_id")
                    || !matches(r, "user_id", e, "user_id") || !matches(r, "status", e, "status")
                    || !matches(r, "sponsored_status", e, "event_sponsored_status")) {
                continue;
            }
            LocalDate start = parseDate(e.optString("start_date"));
            LocalDate end = parseDate(e.optString("end_date"));
            if (end == null) {
                end = start;
            }
            boolean over = end != null && end.isBefore(today);
            if (("true".equals(r.get("completed")) && !over) || ("false".equals(r.get("completed")) && over)) {
                continue;
            }
            if (("past".equals(r.get("date_type")) && !over) || ("upcoming".equals(r.get("date_type")) && over)) {
                continue;
            }
            if ((from != null && (end == null || end.isBefore(from))) || (to != null && (start == null || start.isAfter(to)))) {
                continue;
            }
            Double distance = near ? distanceKm(lat, lng, e) : null;
            if (near && (distance == null || distance > radius)) {
                continue;
            }
            found.add(e);
            distances.add(distance);
        }
        List<Integer> order = new ArrayList<Integer>();
        for (int i = 0; i < found.size(); i++) {
            order.add(i);
        }
        // Nearest first when a position is sent, then the soonest.
        Collections.sort(order, new Comparator<Integer>() {
            public int compare(Integer a, Integer b) {
                int c = distances.get(a) == null ? 0 : Double.compare(distances.get(a), distances.get(b));
                if (c == 0) {
                    c = found.get(a).optString("start_date").compareTo(found.get(b).optString("start_date"));
                }
                return c != 0 ? c : Long.compare(id(found.get(a)), id(found.get(b)));
            }
        });

        JSONArray events = new JSONArray();
        for (int i : order) {
            events.put(listItem(found.get(i)));
        }
        JSONObject filters = new JSONObject();
        for (String key : new String[]{"event_type", "category_id", "user_id", "status", "sponsored_status", "completed",
                "date_type", "start_date", "end_date", "current_latitude", "current_longitude"}) {
            if (!r.get(key).isEmpty()) {
                Backend.put(filters, key, r.get(key));
            }
        }
        if (near) {
            Backend.put(filters, "radius", String.valueOf(radius));
        }
        JSONObject answer = events.length() > 0 ? Backend.ok() : Backend.put(Backend.fail("No events found"), "status", "fail");
        Backend.put(answer, "events", events);
        Backend.put(answer, "filters", filters);
        return answer;
    }

    /** The keys that the list screens read (the deck, the strip, my public/private events, a followed user's events). */
    static JSONObject listItem(JSONObject e) {
        JSONObject o = new JSONObject();
        Backend.put(o, "event_id", e.optString("event_id"));
        Backend.put(o, "event_type", e.optString("event_type"));
        Backend.put(o, "title", e.optString("title"));
        Backend.put(o, "start_date", e.optString("start_date"));
        Backend.put(o, "description", e.optString("description"));
        Backend.put(o, "logo_path", e.optString("logo_path"));
        Backend.put(o, "created_by", e.optString("created_by"));
        Backend.put(o, "encoded_event_id", encodedId(e));
        Backend.put(o, "website_link", e.optString("website_link"));
        Backend.put(o, "admin_created", e.optString("admin_created"));
        Backend.put(o, "admin_created_event_type", e.optString("admin_created_event_type"));
        Backend.put(o, "category_name", categoryName(e.optString("category_id")));
        Backend.put(o, "attending_count", String.valueOf(attendingCount(e.optString("event_id"))));
        Backend.put(o, "interested_count", String.valueOf(count("interested", e.optString("event_id"))));
        Backend.put(o, "status", e.optString("status"));
        Backend.put(o, "facility_data", facilities(e));
        return o;
    }

    // ---- creating ----

    /** Stores a new event of the sending user; refuses an unknown user, an empty title and missing or crossed dates. */
    static JSONObject create(Backend.Request r) {
        JSONObject user = Store.find("users", "user_id", r.get("user_id").trim());
        String title = r.get("title").trim();
        LocalDate start = parseDate(r.get("start_date"));
        LocalDate end = parseDate(r.get("end_date"));
        if (user == null) {
            return Backend.fail("Please login to create an event");
        }
        if (title.isEmpty()) {
            return Backend.fail("Please enter the event title");
        }
        if (start == null || end == null) {
            return Backend.fail("Please select the start and end date");
        }
        if (end.isBefore(start)) {
            return Backend.fail("End date cannot be before the start date");
        }
        String type = "private".equals(r.get("event_type")) ? "private" : "public";
        String id = Store.nextId("events", "event_id");
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));

        JSONObject e = new JSONObject();
        Backend.put(e, "event_id", id);
        Backend.put(e, "user_id", user.optString("user_id"));
        Backend.put(e, "category_id", r.get("category_id").trim());
        Backend.put(e, "event_type", type);
        Backend.put(e, "title", title);
        Backend.put(e, "start_date", start.format(STORED));
        Backend.put(e, "end_date", end.format(STORED));
        Backend.put(e, "start_time", r.get("start_time").trim());
        Backend.put(e, "end_time", r.get("end_time").trim());
        Backend.put(e, "address", r.get("address").trim());
        Backend.put(e, "latitude", r.get("latitude").trim());
        Backend.put(e, "longitude", r.get("longitude").trim());
        Backend.put(e, "additional_address", "");
        Backend.put(e, "additional_link", "");
        Backend.put(e, "description", r.get("description").trim());
        Backend.put(e, "contact_number", user.optString("mobile"));
        Backend.put(e, "organiser_name", user.optString("name"));
        Backend.put(e, "logo_path", IMAGES + "event" + id + ".png");
        Backend.put(e, "website_link", r.get("website_link").trim());
        Backend.put(e, "event_sponsored_status", "inactive");
        Backend.put(e, "highlight", "");
        Backend.put(e, "posted_from", "android");
        Backend.put(e, "admin_created", "no");
        Backend.put(e, "admin_created_event_type", "");
        Backend.put(e, "approved_by", "");
        Backend.put(e, "created_on", now);
        Backend.put(e, "created_by", user.optString("user_id"));
        Backend.put(e, "updated_on", now);
        Backend.put(e, "updated_by", user.optString("user_id"));
        Backend.put(e, "status", "active");
        Backend.put(e, "image_data", new JSONArray());
        JSONArray facilities = new JSONArray();
        if (type.equals("private")) {
            for (String name : r.get("facilities").split(",")) {
                if (!name.trim().isEmpty()) {
                    JSONObject f = new JSONObject();
                    Backend.put(f, "id", String.valueOf(facilities.length() + 1));
                    Backend.put(f, "facility_name", name.trim());
                    facilities.put(f);
                }
            }
        }
        Backend.put(e, "facility_data", facilities);
        Store.insert("events", e);

        return Backend.put(Backend.ok(), "message", "Event created successfully");
    }

    // ---- one event ----

    /** One event with the caller's state (attending, interested, saved, following) and its distance from the sent position. */
    static JSONObject details(Backend.Request r) {
        JSONObject e = Store.find("events", "event_id", r.get("event_id").trim());
        if (e == null) {
            JSONObject answer = Backend.fail("Event not found");
            return Backend.put(answer, "events", new JSONArray());
        }
        String me = r.get("user_id").trim();
        String id = e.optString("event_id");
        JSONObject creator = Store.find("users", "user_id", e.optString("created_by"));
        Double lat = number(r.get("current_latitude"));
        Double lng = number(r.get("current_longitude"));
        Double distance = lat != null && lng != null ? distanceKm(lat, lng, e) : null;

        JSONObject o = new JSONObject();
        Backend.put(o, "event_id", id);
        Backend.put(o, "category_id", e.optString("category_id"));
        Backend.put(o, "category_name", categoryName(e.optString("category_id")));
        Backend.put(o, "event_type", e.optString("event_type"));
        Backend.put(o, "title", e.optString("title"));
        Backend.put(o, "start_date", detailsDate(e.optString("start_date")));
        Backend.put(o, "start_time", e.optString("start_time"));
        Backend.put(o, "end_date", detailsDate(e.optString("end_date")));
        Backend.put(o, "end_time", e.optString("end_time"));
        for (String key : new String[]{"address", "latitude", "longitude", "additional_address", "additional_link",
                "description", "contact_number", "organiser_name", "logo_path"}) {
            Backend.put(o, key, e.optString(key));
        }
        Backend.put(o, "image", creator == null ? "" : creator.optString("profile_pic_path"));
        Backend.put(o, "website_link", e.optString("website_link"));
        Backend.put(o, "event_sponsored_status", e.optString("event_sponsored_status"));
        Backend.put(o, "qrcode", eventUrl(e));
        for (String key : new String[]{"highlight", "posted_from", "admin_created", "admin_created_event_type",
                "approved_by", "created_on", "created_by", "updated_on", "updated_by"}) {
            Backend.put(o, key, e.optString(key));
        }
        Backend.put(o, "distance", distance == null ? "" : String.format(Locale.US, "%.1f", distance));
        Backend.put(o, "event_url", eventUrl(e));
        Backend.put(o, "save_status", String.valueOf(has("saved", me, id)));
        Backend.put(o, "qrcode_path", IMAGES + "qr" + id + ".png");
        Backend.put(o, "attending_status", String.valueOf(has("attending", me, id)));
        Backend.put(o, "interest_status", String.valueOf(has("interested", me, id)));
        Backend.put(o, "following_status", String.valueOf(follows(me, e.optString("created_by"))));
        JSONArray creatorData = new JSONArray();
        if (creator != null) {
            JSONObject c = new JSONObject();
            Backend.put(c, "name", creator.optString("name"));
            Backend.put(c, "user_image", creator.optString("profile_pic_path"));
            creatorData.put(c);
        }
        Backend.put(o, "creator_data", creatorData);
        JSONArray images = e.optJSONArray("image_data");
        Backend.put(o, "image_data", images == null ? new JSONArray() : images);
        Backend.put(o, "facility_data", facilities(e));

        JSONObject answer = Backend.ok();
        return Backend.put(answer, "events", new JSONArray().put(o));
    }

    // ---- helpers ----

    /** True when the request does not filter on key or the row's value equals the sent one. */
    private static boolean matches(Backend.Request r, String key, JSONObject row, String rowKey) {
        String wanted = r.get(key).trim();
        return wanted.isEmpty() || wanted.equals(row.optString(rowKey));
    }

    /** A date sent or stored as yyyy-M-d or d-M-yyyy, or null. */
    static LocalDate parseDate(String text) {
        String t = text == null ? "" : text.trim();
        try {
            Matcher m = YEAR_FIRST.matcher(t);
            if (m.matches()) {
                return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
            }
            m = DAY_FIRST.matcher(t);
            if (m.matches()) {
                return LocalDate.of(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(1)));
            }
        } catch (RuntimeException invalid) {
            // e.g. 31-02-2030
        }
        return null;
    }

    private static String detailsDate(String stored) {
        LocalDate d = parseDate(stored);
        return d == null ? stored : d.format(DETAILS);
    }

    private static Double number(String text) {
        try {
            return text.trim().isEmpty() ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance (haversine) from the point to the event's position, or null when it has none. */
    static Double distanceKm(double lat, double lng, JSONObject e) {
        Double elat = number(e.optString("latitude"));
        Double elng = number(e.optString("longitude"));
        if (elat == null || elng == null) {
            return null;
        }
        double dLat = Math.toRadians(elat - lat);
        double dLng = Math.toRadians(elng - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(elat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static long id(JSONObject e) {
        try {
            return Long.parseLong(e.optString("event_id"));
        } catch (NumberFormatException notNumeric) {
            return Long.MAX_VALUE;
        }
    }

    /** The event id as the app's links carry it: Base64 of its text. */
    static String encodedId(JSONObject e) {
        return Base64.getEncoder().encodeToString(e.optString("event_id").getBytes(Charset.forName("UTF-8")));
    }

    static String eventUrl(JSONObject e) {
        return SITE + ("yes".equals(e.optString("admin_created")) ? "aed/" : "ed/") + encodedId(e);
    }

    static String categoryName(String categoryId) {
        JSONObject c = Store.find("categories", "category_id", categoryId);
        return c == null ? "" : c.optString("name");
    }

    private static JSONArray facilities(JSONObject e) {
        JSONArray f = e.optJSONArray("facility_data");
        return f == null ? new JSONArray() : f;
    }

    private static boolean has(String table, String userId, String eventId) {
        JSONArray rows = Store.table(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null && row.optString("user_id").equals(userId) && row.optString("event_id").equals(eventId)) {
                return true;
            }
        }
        return false;
    }

    private static int count(String table, String eventId) {
        int n = 0;
        JSONArray rows = Store.table(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null && row.optString("event_id").equals(eventId)) {
                n++;
            }
        }
        return n;
    }

    /** People coming: each attending row counts its attending_count (1 when missing). */
    private static int attendingCount(String eventId) {
        int n = 0;
        JSONArray rows = Store.table("attending");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null && row.optString("event_id").equals(eventId)) {
                int people = 1;
                try {
                    people = Math.max(1, Integer.parseInt(row.optString("attending_count").trim()));
                } catch (NumberFormatException none) {
                    // counts as one
                }
                n += people;
            }
        }
        return n;
    }

    private static boolean follows(String userId, String followingId) {
        JSONArray rows = Store.table("follows");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null && row.optString("user_id").equals(userId) && row.optString("following_id").equals(followingId)) {
                return true;
            }
        }
        return false;
    }

    private Events() {
    }
}
