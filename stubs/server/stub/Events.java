// Stand-in backend's event endpoints (part of the stand-in for the app's backend): categories, the event lists with their filters, creating an event, one event's details
// with the caller's state, and what a user does to an event (attend, RSVP, interest, save, comment, rate) or to its organiser (follow).
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tables: `categories` (category_id, name) and `events` (see stubs/README.md); `attending`, `interested`, `saved`,
 * `comments`, `ratings` and `follows` hold what users do. Dates are stored as yyyy-MM-dd, times as "hh:mm a"; the
 * lists answer them so (the list screens parse yyyy-M-dd) and the create form sends dd-MM-yyyy. Seven screens read
 * user_event_details, each on its own host, and they parse its dates and times differently: the answer takes the
 * form that the screen of the asking host parses (see DAY_FIRST_HOSTS and TIMES_24H_HOST).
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
    private static final DateTimeFormatter TIME_STORED = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final DateTimeFormatter TIME_24H = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * The hosts whose user_event_details screens parse the dates dd-MM-yyyy: Activity_Event_Details and
     * Activity_AdminEvents. The others (Activity_ScanEventDetails, Fragment_Event_Inside_Details,
     * Fragment_Admin_Event_Inside_Details) parse yyyy-MM-dd / yyyy-M-dd, which the stored form satisfies.
     */
    static final List<String> DAY_FIRST_HOSTS = Arrays.asList("www.events-api.example", "www.events-app.example");
    /** The host of Fragment_Event_Inside_Details, which shows the times parsed as HH:mm:ss. */
    static final String TIMES_24H_HOST = "www.appserver.example";

    static void register() {
        Backend.register("category", r -> categories());
        Backend.register("user_event", r -> "create".equals(r.get("action")) ? create(r) : list(r));
        Backend.register("user_event_details", Events::details);
        Backend.register("manage_event_attending", Events::attending);
        Backend.register("manage_event_interested", Events::interested);
        Backend.register("manage_event_saved", Events::saved);
        Backend.register("manage_event_comment", Events::comment);
        Backend.register("user_event_rating", Events::rate);
        Backend.register("follow_user", Events::follow);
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

    /**
     * One event with the caller's state (attending, interested, saved, following the organiser), its distance from
     * the sent position, its comments and ratings; dates and times in the form that the asking host's screen parses.
     */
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
        boolean dayFirst = DAY_FIRST_HOSTS.contains(r.host);
        boolean times24h = TIMES_24H_HOST.equals(r.host);

        JSONObject o = new JSONObject();
        Backend.put(o, "event_id", id);
        Backend.put(o, "category_id", e.optString("category_id"));
        Backend.put(o, "category_name", categoryName(e.optString("category_id")));
        Backend.put(o, "event_type", e.optString("event_type"));
        Backend.put(o, "title", e.optString("title"));
        Backend.put(o, "start_date", detailsDate(e.optString("start_date"), dayFirst));
        Backend.put(o, "start_time", detailsTime(e.optString("start_time"), times24h));
        Backend.put(o, "end_date", detailsDate(e.optString("end_date"), dayFirst));
        Backend.put(o, "end_time", detailsTime(e.optString("end_time"), times24h));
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
        Backend.put(o, "distance", distance == null ? "" : String.format(Locale.US, "%.1f km", distance));
        Backend.put(o, "event_url", eventUrl(e));
        Backend.put(o, "save_status", String.valueOf(row("saved", me, id) != null));
        Backend.put(o, "qrcode_path", "http://www.app-backend.example/stub-qr/" + id + ".png");
        Backend.put(o, "attending_status", String.valueOf(row("attending", me, id) != null));
        Backend.put(o, "interest_status", String.valueOf(row("interested", me, id) != null));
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

        // Ratings: rating_data holds one element whose "rating" lists them (Fragment_Event_Inside_Details),
        // rating_count is their average.
        JSONArray ratings = new JSONArray();
        double sum = 0;
        for (JSONObject row : rows("ratings", id)) {
            JSONObject rating = new JSONObject();
            Backend.put(rating, "name", userName(row.optString("user_id")));
            Backend.put(rating, "rating_count", row.optString("rating"));
            Backend.put(rating, "rating_comment", row.optString("review"));
            Backend.put(rating, "date", row.optString("date"));
            ratings.put(rating);
            Double stars = number(row.optString("rating"));
            sum += stars == null ? 0 : stars;
        }
        JSONArray ratingData = new JSONArray();
        if (ratings.length() > 0) {
            ratingData.put(Backend.put(new JSONObject(), "rating", ratings));
        }
        Backend.put(o, "rating_data", ratingData);
        Backend.put(o, "rating_count", ratings.length() == 0 ? "0" : String.format(Locale.US, "%.1f", sum / ratings.length()));

        // Comments, oldest first: event_comment (eventComment) for the details tab, comment_data for the organiser tab.
        JSONArray eventComment = new JSONArray();
        JSONArray comments = new JSONArray();
        for (JSONObject row : rows("comments", id)) {
            eventComment.put(Backend.put(new JSONObject(), "eventComment", row.optString("comment")));
            JSONObject c = new JSONObject();
            Backend.put(c, "name", userName(row.optString("user_id")));
            Backend.put(c, "comment", row.optString("comment"));
            Backend.put(c, "date", row.optString("date"));
            comments.put(c);
        }
        Backend.put(o, "event_comment", eventComment);
        Backend.put(o, "comment_data", new JSONArray().put(Backend.put(new JSONObject(), "event_comment", comments)));

        JSONObject answer = Backend.ok();
        return Backend.put(answer, "events", new JSONArray().put(o));
    }

    // ---- what a user does to an event ----

    /**
     * Attending. Without attending_count (the public screens' toggle) it flips the user's attendance of a public
     * event. With it (the private RSVP screen) it records or updates the attendance: at least one person and at
     * least one of the event's facilities, sent as facility_id[0], facility_id[1], ...; a private event takes only
     * that form.
     */
    static JSONObject attending(Backend.Request r) {
        String name = "manage_event_attending";
        JSONObject user = Store.find("users", "user_id", r.get("user_id").trim());
        JSONObject e = Store.find("events", "event_id", r.get("event_id").trim());
        if (user == null) {
            return refused(name, "Please login to attend an event");
        }
        if (e == null) {
            return refused(name, "Event not found");
        }
        String me = user.optString("user_id");
        String id = e.optString("event_id");
        String title = e.optString("title");
        JSONObject row = row("attending", me, id);
        boolean rsvp = r.has("attending_count") || "private".equals(e.optString("event_type"));
        if (!rsvp) {
            if (row != null) {
                remove("attending", row);
                return done(name, "not_attending", "You are no longer attending " + title);
            }
            row = new JSONObject();
            Backend.put(row, "user_id", me);
            Backend.put(row, "event_id", id);
            Backend.put(row, "attending_count", "1");
            Backend.put(row, "facility_ids", new JSONArray());
            Store.insert("attending", row);
            Notifications.record(e.optString("created_by"), me, id, user.optString("name") + " is attending " + title);
            return done(name, "attending", "You are attending " + title);
        }

        int people;
        try {
            people = Integer.parseInt(r.get("attending_count").trim());
        } catch (NumberFormatException notANumber) {
            people = 0;
        }
        if (people < 1) {
            return refused(name, "Please enter the number of persons");
        }
        List<String> chosen = new ArrayList<String>();
        for (int i = 0; r.has("facility_id[" + i + "]"); i++) {
            chosen.add(r.get("facility_id[" + i + "]").trim());
        }
        if (chosen.isEmpty()) {
            return refused(name, "Please Select Atleast one Facilities");
        }
        for (String facility : chosen) {
            if (!hasFacility(e, facility)) {
                return refused(name, "This event has no facility " + facility);
            }
        }
        boolean updated = row != null;
        if (!updated) {
            row = new JSONObject();
            Backend.put(row, "user_id", me);
            Backend.put(row, "event_id", id);
            Store.insert("attending", row);
        }
        Backend.put(row, "attending_count", String.valueOf(people));
        Backend.put(row, "facility_ids", new JSONArray(chosen));
        Notifications.record(e.optString("created_by"), me, id,
                user.optString("name") + " is attending " + title + " with " + people + (people == 1 ? " person" : " persons"));
        return done(name, updated ? "updated" : "attending",
                (updated ? "Attendance updated for " : "Attendance confirmed for ") + people + (people == 1 ? " person" : " persons"));
    }

    /** Flips the user's interest in the event. */
    static JSONObject interested(Backend.Request r) {
        String name = "manage_event_interested";
        JSONObject user = Store.find("users", "user_id", r.get("user_id").trim());
        JSONObject e = Store.find("events", "event_id", r.get("event_id").trim());
        if (user == null) {
            return refused(name, "Please login to mark your interest");
        }
        if (e == null) {
            return refused(name, "Event not found");
        }
        String me = user.optString("user_id");
        String id = e.optString("event_id");
        JSONObject row = row("interested", me, id);
        if (row != null) {
            remove("interested", row);
            return done(name, "not_interested", "Removed from your interested events");
        }
        row = new JSONObject();
        Backend.put(row, "user_id", me);
        Backend.put(row, "event_id", id);
        Store.insert("interested", row);
        Notifications.record(e.optString("created_by"), me, id, user.optString("name") + " is interested in " + e.optString("title"));
        return done(name, "interested", "Added to your interested events");
    }

    /** Saves the event for the user, or takes it out of the saved ones when it is there; events tells how many saved it. */
    static JSONObject saved(Backend.Request r) {
        String name = "manage_event_saved";
        JSONObject user = Store.find("users", "user_id", r.get("user_id").trim());
        JSONObject e = Store.find("events", "event_id", r.get("event_id").trim());
        if (user == null) {
            return Backend.put(refused(name, "Please login to save an event"), "events", new JSONArray());
        }
        if (e == null) {
            return Backend.put(refused(name, "Event not found"), "events", new JSONArray());
        }
        String me = user.optString("user_id");
        String id = e.optString("event_id");
        JSONObject row = row("saved", me, id);
        JSONObject answer;
        if (row != null) {
            remove("saved", row);
            answer = done(name, "removed", "Event removed from your saved events");
        } else {
            row = new JSONObject();
            Backend.put(row, "user_id", me);
            Backend.put(row, "event_id", id);
            Store.insert("saved", row);
            answer = done(name, "saved", "Event saved");
        }
        JSONObject event = new JSONObject();
        Backend.put(event, "event_id", id);
        Backend.put(event, "total_count", String.valueOf(count("saved", id)));
        JSONArray names = new JSONArray();
        JSONArray facilities = facilities(e);
        for (int i = 0; i < facilities.length(); i++) {
            names.put(Backend.put(new JSONObject(), "name", facilities.optJSONObject(i).optString("facility_name")));
        }
        Backend.put(event, "facility_data", names);
        return Backend.put(answer, "events", new JSONArray().put(event));
    }

    /** Adds the user's comment to the event; an empty one is refused. */
    static JSONObject comment(Backend.Request r) {
        String name = "manage_event_comment";
        JSONObject user = Store.find("users", "user_id", r.get("user_id").trim());
        JSONObject e = Store.find("events", "event_id", r.get("event_id").trim());
        String text = r.get("comment").trim();
        if (user == null) {
            return refused(name, "Please login to comment");
        }
        if (e == null) {
            return refused(name, "Event not found");
        }
        if (text.isEmpty()) {
            return refused(name, "Please enter Comment");
        }
        JSONObject row = new JSONObject();
        Backend.put(row, "user_id", user.optString("user_id"));
        Backend.put(row, "event_id", e.optString("event_id"));
        Backend.put(row, "comment", text);
        Backend.put(row, "date", LocalDateTime.now().format(STAMP));
        Store.insert("comments", row);
        Notifications.record(e.optString("created_by"), user.optString("user_id"), e.optString("event_id"),
                user.optString("name") + " commented on " + e.optString("title"));
        return done(name, "comment_added", "Comment added successfully");
    }

    /** Records the user's rating (1 to 5) and review of the event; a second one replaces the first. */
    static JSONObject rate(Backend.Request r) {
        String name = "user_event_rating";
        JSONObject user = Store.find("users", "user_id", r.get("user_id").trim());
        JSONObject e = Store.find("events", "event_id", r.get("event_id").trim());
        Double stars = number(r.get("rating_count"));
        if (user == null) {
            return refused(name, "Please login to rate an event");
        }
        if (e == null) {
            return refused(name, "Event not found");
        }
        if (stars == null || stars < 1 || stars > 5) {
            return refused(name, "Please Select Rating");
        }
        String me = user.optString("user_id");
        String id = e.optString("event_id");
        JSONObject row = row("ratings", me, id);
        boolean updated = row != null;
        if (!updated) {
            row = new JSONObject();
            Backend.put(row, "user_id", me);
            Backend.put(row, "event_id", id);
            Store.insert("ratings", row);
        }
        Backend.put(row, "rating", String.format(Locale.US, "%.1f", stars));
        Backend.put(row, "review", r.get("rating_comment").trim());
        Backend.put(row, "date", LocalDateTime.now().format(STAMP));
        Notifications.record(e.optString("created_by"), me, id,
                user.optString("name") + " rated " + e.optString("title") + " " + row.optString("rating"));
        return done(name, updated ? "rating_updated" : "rating_added",
                updated ? "Your review is updated" : "Thank you for your review");
    }

    /** Follows the user follow_user_id, or stops following when already following; following oneself is refused. */
    static JSONObject follow(Backend.Request r) {
        String name = "follow_user";
        JSONObject user = Store.find("users", "user_id", r.get("user_id").trim());
        JSONObject followed = Store.find("users", "user_id", r.get("follow_user_id").trim());
        if (user == null) {
            return refused(name, "Please login to follow");
        }
        if (followed == null) {
            return refused(name, "User not found");
        }
        String me = user.optString("user_id");
        String them = followed.optString("user_id");
        if (me.equals(them)) {
            return refused(name, "You cannot follow yourself");
        }
        JSONArray rows = Store.table("follows");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null && row.optString("user_id").equals(me) && row.optString("following_id").equals(them)) {
                rows.remove(i);
                return done(name, "unfollow", "You have unfollowed " + followed.optString("name"));
            }
        }
        JSONObject row = new JSONObject();
        Backend.put(row, "user_id", me);
        Backend.put(row, "following_id", them);
        Store.insert("follows", row);
        Notifications.record(them, me, "", user.optString("name") + " started following you");
        return done(name, "follow", "You are now following " + followed.optString("name"));
    }

    /** An action's answer with the four keys its screens read in order: status, response, action_type, message. */
    private static JSONObject done(String response, String actionType, String message) {
        JSONObject o = Backend.ok();
        Backend.put(o, "response", response);
        Backend.put(o, "action_type", actionType);
        return Backend.put(o, "message", message);
    }

    /** A refused action, with the same keys (the screens toast message when response is there). */
    private static JSONObject refused(String response, String message) {
        JSONObject o = Backend.fail(message);
        Backend.put(o, "response", response);
        Backend.put(o, "action_type", "");
        return o;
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

    private static String detailsDate(String stored, boolean dayFirst) {
        LocalDate d = parseDate(stored);
        return d == null ? stored : d.format(dayFirst ? DETAILS : STORED);
    }

    /** A stored "hh:mm a" time, as HH:mm:ss when asked. */
    private static String detailsTime(String stored, boolean times24h) {
        if (!times24h) {
            return stored;
        }
        try {
            return LocalTime.parse(stored.trim().toUpperCase(Locale.US), TIME_STORED).format(TIME_24H);
        } catch (RuntimeException notStoredForm) {
            return stored;
        }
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

    /** The user's row of the table for the event, or null. */
    private static JSONObject row(String table, String userId, String eventId) {
        JSONArray rows = Store.table(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null && row.optString("user_id").equals(userId) && row.optString("event_id").equals(eventId)) {
                return row;
            }
        }
        return null;
    }

    /** The event's rows of the table, in the table's order. */
    private static List<JSONObject> rows(String table, String eventId) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        JSONArray rows = Store.table(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null && row.optString("event_id").equals(eventId)) {
                found.add(row);
            }
        }
        return found;
    }

    private static void remove(String table, JSONObject row) {
        JSONArray rows = Store.table(table);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.opt(i) == row) {
                rows.remove(i);
                return;
            }
        }
    }

    private static String userName(String userId) {
        JSONObject user = Store.find("users", "user_id", userId);
        return user == null ? "" : user.optString("name");
    }

    private static boolean hasFacility(JSONObject e, String facilityId) {
        JSONArray f = facilities(e);
        for (int i = 0; i < f.length(); i++) {
            if (f.optJSONObject(i) != null && f.optJSONObject(i).optString("id").equals(facilityId)) {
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
