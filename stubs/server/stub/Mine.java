// Stand-in backend's "mine" endpoints (part of the stand-in for the app's backend): my interested and saved events, my
// followers and whom I follow, deleting my event, and who attends my private event (per facility).
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads `events`, `interested`, `saved`, `attending` (facility_ids: the ids of the event's facility_data that the
 * attendee picked, a JSON array or its text), `follows`, `users` and `user_places` (user_id, city, locality: where a
 * user is, shown in the following list).
 */
public class Mine {

    static void register() {
        Backend.register("user_interested_events", r -> events(r, "interested", "No interested events"));
        Backend.register("user_saved_events", r -> events(r, "saved", "No saved events"));
        Backend.register("followers_list", Mine::followers);
        Backend.register("following_list", Mine::following);
        Backend.register("delete_user_event", Mine::deleteEvent);
        Backend.register("event_attending_details", Mine::attendingPerFacility);
        Backend.register("event_attending_details_by_facility", Mine::attendees);
    }

    /**
     * The events of the given type (all types when none is sent) that the user has a row for in the table
     * (user_interested_events / user_saved_events, GET user_id, event_type).
     */
    static JSONObject events(Backend.Request r, String table, String emptyMessage) {
        String userId = r.get("user_id").trim();
        String type = r.get("event_type").trim();
        JSONArray rows = Store.table(table);
        JSONArray list = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row == null || userId.isEmpty() || !userId.equals(row.optString("user_id"))) {
                continue;
            }
            JSONObject e = Store.find("events", "event_id", row.optString("event_id"));
            if (e == null || (!type.isEmpty() && !type.equals(e.optString("event_type")))) {
                continue;
            }
            JSONObject o = new JSONObject();
            Backend.put(o, "event_id", e.optString("event_id"));
            Backend.put(o, "start_date", e.optString("start_date"));
            Backend.put(o, "title", e.optString("title"));
            Backend.put(o, "logo_path", e.optString("logo_path"));
            Backend.put(o, "event_type", e.optString("event_type"));
            Backend.put(o, "status", e.optString("status"));
            list.put(o);
        }
        return Backend.list("events", list, emptyMessage);
    }

    /** The users who follow me, each with their own follower count (followers_list, GET user_id). */
    static JSONObject followers(Backend.Request r) {
        String userId = r.get("user_id").trim();
        JSONArray follows = Store.table("follows");
        JSONArray list = new JSONArray();
        for (int i = 0; i < follows.length(); i++) {
            JSONObject f = follows.optJSONObject(i);
            if (f == null || userId.isEmpty() || !userId.equals(f.optString("following_id"))) {
                continue;
            }
            JSONObject follower = Store.find("users", "user_id", f.optString("user_id"));
            if (follower == null) {
                continue;
            }
            JSONObject o = new JSONObject();
            Backend.put(o, "name", follower.optString("name"));
            Backend.put(o, "user_id", follower.optString("user_id"));
            Backend.put(o, "followers_count", String.valueOf(followerCount(follower.optString("user_id"))));
            Backend.put(o, "profile_image", follower.optString("profile_pic_path"));
            list.put(o);
        }
        JSONObject answer = list.length() == 0 ? Backend.fail("No followers yet") : Backend.ok();
        Backend.put(answer, "response", "followers_list");
        if (list.length() != 0) {
            Backend.put(answer, "message", list.length() + " followers");
        }
        return Backend.put(answer, "followers_data", list);
    }

    /** The users I follow, with where they are (following_list, GET user_id). */
    static JSONObject following(Backend.Request r) {
        String userId = r.get("user_id").trim();
        JSONArray follows = Store.table("follows");
        JSONArray list = new JSONArray();
        for (int i = 0; i < follows.length(); i++) {
            JSONObject f = follows.optJSONObject(i);
            if (f == null || userId.isEmpty() || !userId.equals(f.optString("user_id"))) {
                continue;
            }
            JSONObject followed = Store.find("users", "user_id", f.optString("following_id"));
            if (followed == null) {
                continue;
            }
            JSONObject place = Store.find("user_places", "user_id", followed.optString("user_id"));
            JSONObject o = new JSONObject();
            Backend.put(o, "user_id", followed.optString("user_id"));
            Backend.put(o, "name", followed.optString("name"));
            Backend.put(o, "profile_image", followed.optString("profile_pic_path"));
            Backend.put(o, "city", place == null ? "" : place.optString("city"));
            Backend.put(o, "locality", place == null ? "" : place.optString("locality"));
            Backend.put(o, "status", "following");
            list.put(o);
        }
        JSONObject answer = list.length() == 0 ? Backend.fail("Not following anyone") : Backend.ok();
        Backend.put(answer, "response", "following_list");
        if (list.length() != 0) {
            Backend.put(answer, "message", "Following " + list.length());
        }
        return Backend.put(answer, "following_data", list);
    }

    /** Deletes the event; it then leaves every list (delete_user_event, POST event_id). */
    static JSONObject deleteEvent(Backend.Request r) {
        String eventId = r.get("event_id").trim();
        JSONArray events = Store.table("events");
        for (int i = 0; i < events.length(); i++) {
            JSONObject e = events.optJSONObject(i);
            if (e == null || !eventId.equals(e.optString("event_id"))) {
                continue;
            }
            events.remove(i);
            return deleted(Backend.put(Backend.ok(), "message", "Event deleted successfully"), "deleted");
        }
        return deleted(Backend.fail("Event not found"), "");
    }

    private static JSONObject deleted(JSONObject answer, String actionType) {
        Backend.put(answer, "response", "delete_user_event");
        return Backend.put(answer, "action_type", actionType);
    }

    /**
     * Each facility of the event with the number of people coming for it: the attending_count of every
     * attendee who picked it (event_attending_details, GET event_id).
     */
    static JSONObject attendingPerFacility(Backend.Request r) {
        String eventId = r.get("event_id").trim();
        JSONObject e = Store.find("events", "event_id", eventId);
        JSONArray facilities = e == null ? null : e.optJSONArray("facility_data");
        JSONArray list = new JSONArray();
        for (int i = 0; facilities != null && i < facilities.length(); i++) {
            JSONObject f = facilities.optJSONObject(i);
            if (f == null) {
                continue;
            }
            String facilityId = f.optString("id");
            int people = 0;
            JSONArray attending = Store.table("attending");
            for (int j = 0; j < attending.length(); j++) {
                JSONObject a = attending.optJSONObject(j);
                if (a != null && eventId.equals(a.optString("event_id")) && picked(a, facilityId)) {
                    people += people(a);
                }
            }
            JSONObject o = new JSONObject();
            Backend.put(o, "facility_id", facilityId);
            Backend.put(o, "facility_name", f.optString("facility_name"));
            Backend.put(o, "attending_count", String.valueOf(people));
            Backend.put(o, "event_id", eventId);
            list.put(o);
        }
        JSONObject answer = list.length() == 0
                ? Backend.fail(e == null ? "Event not found" : "This event has no facilities") : Backend.ok();
        return Backend.put(answer, "attending_events", list);
    }

    /**
     * Who attends the event (those who picked the facility, when facility_id is sent): name, e-mail and how many
     * they come with (event_attending_details_by_facility, GET event_id, facility_id).
     */
    static JSONObject attendees(Backend.Request r) {
        String eventId = r.get("event_id").trim();
        String facilityId = r.get("facility_id").trim();
        JSONArray attending = Store.table("attending");
        JSONArray list = new JSONArray();
        for (int i = 0; i < attending.length(); i++) {
            JSONObject a = attending.optJSONObject(i);
            if (a == null || eventId.isEmpty() || !eventId.equals(a.optString("event_id"))
                    || (!facilityId.isEmpty() && !picked(a, facilityId))) {
                continue;
            }
            JSONObject user = Store.find("users", "user_id", a.optString("user_id"));
            if (user == null) {
                continue;
            }
            JSONObject o = new JSONObject();
            Backend.put(o, "user_id", user.optString("user_id"));
            Backend.put(o, "name", user.optString("name"));
            Backend.put(o, "email", user.optString("email"));
            Backend.put(o, "attending_count", String.valueOf(people(a)));
            list.put(o);
        }
        return Backend.list("attending_events", list, "No attendees yet");
    }

    // ---- helpers ----

    private static int followerCount(String userId) {
        int n = 0;
        JSONArray follows = Store.table("follows");
        for (int i = 0; i < follows.length(); i++) {
            JSONObject f = follows.optJSONObject(i);
            if (f != null && userId.equals(f.optString("following_id"))) {
                n++;
            }
        }
        return n;
    }

    /** The people an attending row stands for: its attending_count, 1 when missing. */
    private static int people(JSONObject a) {
        try {
            return Math.max(1, Integer.parseInt(a.optString("attending_count").trim()));
        } catch (NumberFormatException none) {
            return 1;
        }
    }

    /** Whether the attendee picked the facility: facility_ids is a JSON array, its text, or ids with commas. */
    private static boolean picked(JSONObject a, String facilityId) {
        JSONArray ids = a.optJSONArray("facility_ids");
        if (ids == null) {
            String text = a.optString("facility_ids").trim();
            if (text.startsWith("[")) {
                try {
                    ids = new JSONArray(text);
                } catch (Exception notJson) {
                    ids = null;
                }
            }
            if (ids == null) {
                ids = new JSONArray();
                for (String id : text.split(",")) {
                    ids.put(id.trim());
                }
            }
        }
        for (int i = 0; i < ids.length(); i++) {
            if (facilityId.equals(ids.optString(i).trim())) {
                return true;
            }
        }
        return false;
    }

    private Mine() {
    }
}
