// Stand-in backend's user endpoints (part of the stand-in for the app's backend): sign-in/registration, the user's details and
// mobile number, the home screen's highlights and banners, and the profile's lists (attending, interested, followed).
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

public class Users {

    static void register() {
        Backend.register("login_reg", Users::loginReg);
        Backend.register("user_details", Users::userDetails);
        Backend.register("is_mobile_updated", Users::isMobileUpdated);
        Backend.register("update_user_details", Users::updateUserDetails);
        Backend.register("app_highlights", r -> appHighlights());
        Backend.register("app_banner", Users::appBanner);
        Backend.register("user_attending_events", Users::userAttendingEvents);
        Backend.register("getuser_shortlistEvent", Users::userShortlistEvents);
        Backend.register("getuserFollower", Users::userFollowing);
    }

    /** Signs in the user with this e-mail (any case), or registers a new one. */
    static JSONObject loginReg(Backend.Request r) {
        String email = r.get("email").trim();
        String name = r.get("name").trim();
        if (email.isEmpty() || name.isEmpty()) {
            return Backend.fail("Name and email are required");
        }
        JSONObject user = findByEmail(email);
        if (user != null) {
            Backend.put(user, "name", name);
            if (!r.get("firebase_token").isEmpty()) {
                Backend.put(user, "firebase_token", r.get("firebase_token"));
            }
        } else {
            user = new JSONObject();
            Backend.put(user, "user_id", Store.nextId("users", "user_id"));
            Backend.put(user, "name", name);
            Backend.put(user, "email", email);
            Backend.put(user, "profile_pic_path", r.get("profile_pic_path"));
            Backend.put(user, "mobile", "");
            Backend.put(user, "firebase_token", r.get("firebase_token"));
            Backend.put(user, "register_from", r.get("registerFrom"));
            Backend.put(user, "notification_status", "on");
            Store.insert("users", user);
        }
        JSONObject answer = Backend.ok();
        Backend.put(answer, "message", "Login successful");
        Backend.put(answer, "user_id", user.optString("user_id"));
        Backend.put(answer, "name", user.optString("name"));
        Backend.put(answer, "email", user.optString("email"));
        Backend.put(answer, "profile_pic_path", user.optString("profile_pic_path"));
        return answer;
    }

    static JSONObject findByEmail(String email) {
        JSONArray users = Store.table("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.optJSONObject(i);
            if (u != null && u.optString("email").equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    /** The user's name, e-mail, mobile and picture (user_details, form GET user_id). */
    static JSONObject userDetails(Backend.Request r) {
        JSONObject user = Store.find("users", "user_id", r.get("user_id").trim());
        if (user == null) {
            JSONObject answer = Backend.fail("User not found");
            Backend.put(answer, "response", "");
            Backend.put(answer, "user", new JSONArray());
            return answer;
        }
        JSONObject row = new JSONObject();
        Backend.put(row, "user_id", user.optString("user_id"));
        Backend.put(row, "name", user.optString("name"));
        Backend.put(row, "email", user.optString("email"));
        Backend.put(row, "mobile", user.optString("mobile"));
        Backend.put(row, "profile_image", user.optString("profile_pic_path"));
        JSONObject answer = Backend.ok();
        Backend.put(answer, "response", "user_details");
        Backend.put(answer, "message", "User details");
        Backend.put(answer, "user", new JSONArray().put(row));
        return answer;
    }

    /** Success only when the user has a stored mobile number (is_mobile_updated, form GET user_id). */
    static JSONObject isMobileUpdated(Backend.Request r) {
        JSONObject user = Store.find("users", "user_id", r.get("user_id").trim());
        if (user == null) {
            return Backend.fail("User not found");
        }
        if (user.optString("mobile").trim().isEmpty()) {
            return Backend.fail("Mobile number not updated");
        }
        JSONObject answer = Backend.ok();
        Backend.put(answer, "message", "Mobile number updated");
        return answer;
    }

    /**
     * Stores the user's mobile number (10 digits) and, when sent, name and e-mail (update_user_details,
     * form POST user_id, name, email, mobile).
     */
    static JSONObject updateUserDetails(Backend.Request r) {
        JSONObject user = Store.find("users", "user_id", r.get("user_id").trim());
        if (user == null) {
            return Backend.fail("User not found");
        }
        String mobile = r.get("mobile").trim();
        if (!mobile.matches("[0-9]{10}")) {
            return Backend.fail("Please enter a valid 10 digit mobile number");
        }
        Backend.put(user, "mobile", mobile);
        if (!r.get("name").trim().isEmpty()) {
            Backend.put(user, "name", r.get("name").trim());
        }
        if (!r.get("email").trim().isEmpty()) {
            Backend.put(user, "email", r.get("email").trim());
        }
        JSONObject answer = Backend.ok();
        Backend.put(answer, "response", "update_user_details");
        Backend.put(answer, "message", "Profile updated successfully");
        return answer;
    }

    /** The active rows of the highlights table, in order (app_highlights). */
    static JSONObject appHighlights() {
        JSONArray rows = Store.table("highlights");
        JSONArray list = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject h = rows.optJSONObject(i);
            if (h != null && !"inactive".equals(h.optString("status"))) {
                JSONObject row = new JSONObject();
                Backend.put(row, "highlight_id", h.optString("highlight_id"));
                Backend.put(row, "title", h.optString("title"));
                list.put(row);
            }
        }
        return Backend.list("highlight", list, "No highlights found");
    }

    /**
     * The active banners (app_banner, form GET current_latitude, current_longitude and pagination or
     * banner_id). With banner_id: that banner. Otherwise every banner meant for everyone (no position)
     * and each one whose radius_km around its position holds the sent position.
     */
    static JSONObject appBanner(Backend.Request r) {
        String bannerId = r.get("banner_id").trim();
        double[] here = position(r.get("current_latitude"), r.get("current_longitude"));
        JSONArray rows = Store.table("banners");
        JSONArray list = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject b = rows.optJSONObject(i);
            if (b == null || "inactive".equals(b.optString("status"))) {
                continue;
            }
            if (!bannerId.isEmpty()) {
                if (!bannerId.equals(b.optString("banner_id"))) {
                    continue;
                }
            } else {
                Double km = Events.distanceKm(here == null ? 0 : here[0], here == null ? 0 : here[1], b);
                if (km != null && (here == null || km > b.optDouble("radius_km", 50))) {
                    continue;
                }
            }
            JSONObject row = new JSONObject();
            Backend.put(row, "banner_id", b.optString("banner_id"));
            Backend.put(row, "title", b.optString("title"));
            Backend.put(row, "image_path", b.optString("image_path"));
            Backend.put(row, "website_link", b.optString("website_link"));
            list.put(row);
        }
        return Backend.list("banner", list, "No banners found");
    }

    /**
     * The events of the given type (public/private) that the user attends (user_attending_events, form
     * GET user_id, event_type).
     */
    static JSONObject userAttendingEvents(Backend.Request r) {
        String userId = r.get("user_id").trim();
        String type = r.get("event_type").trim();
        JSONArray attending = Store.table("attending");
        JSONArray list = new JSONArray();
        for (int i = 0; i < attending.length(); i++) {
            JSONObject a = attending.optJSONObject(i);
            if (a == null || !userId.equals(a.optString("user_id"))) {
                continue;
            }
            JSONObject event = Store.find("events", "event_id", a.optString("event_id"));
            if (event == null || (!type.isEmpty() && !type.equalsIgnoreCase(event.optString("event_type")))) {
                continue;
            }
            JSONObject row = new JSONObject();
            Backend.put(row, "event_id", event.optString("event_id"));
            Backend.put(row, "title", event.optString("title"));
            Backend.put(row, "start_date", event.optString("start_date"));
            Backend.put(row, "logo_path", event.optString("logo_path"));
            Backend.put(row, "event_type", event.optString("event_type"));
            list.put(row);
        }
        JSONObject answer = Backend.list("events", list, "No events found");
        Backend.put(answer, "filters", Backend.put(new JSONObject(), "event_type", type));
        return answer;
    }

    /**
     * The events the user marked interested (legacy getuser_shortlistEvent, JSON body
     * {"shortlistEvent":{"customerId"}}).
     */
    static JSONObject userShortlistEvents(Backend.Request r) {
        String userId = r.get("customerId").trim();
        JSONArray interested = Store.table("interested");
        JSONArray list = new JSONArray();
        for (int i = 0; i < interested.length(); i++) {
            JSONObject in = interested.optJSONObject(i);
            if (in == null || !userId.equals(in.optString("user_id"))) {
                continue;
            }
            JSONObject event = Store.find("events", "event_id", in.optString("event_id"));
            if (event == null) {
                continue;
            }
            JSONObject row = new JSONObject();
            Backend.put(row, "eventId", event.optString("event_id"));
            Backend.put(row, "postedCustomerId", event.optString("user_id"));
            Backend.put(row, "title", event.optString("title"));
            Backend.put(row, "startDate", event.optString("start_date"));
            Backend.put(row, "description", event.optString("description"));
            Backend.put(row, "logo", event.optString("logo_path"));
            list.put(row);
        }
        return legacyList(list, "No interested events");
    }

    /**
     * The users that this user follows, each with its follower count (legacy getuserFollower, JSON body
     * {"followingUser":{"userId"}}). The name and picture go under both keys the callers read.
     */
    static JSONObject userFollowing(Backend.Request r) {
        String userId = r.get("userId").trim();
        JSONArray follows = Store.table("follows");
        JSONArray list = new JSONArray();
        for (int i = 0; i < follows.length(); i++) {
            JSONObject f = follows.optJSONObject(i);
            if (f == null || !userId.equals(f.optString("user_id"))) {
                continue;
            }
            String followingId = f.optString("following_id");
            JSONObject followed = Store.find("users", "user_id", followingId);
            if (followed == null) {
                continue;
            }
            int followers = 0;
            for (int j = 0; j < follows.length(); j++) {
                JSONObject g = follows.optJSONObject(j);
                if (g != null && followingId.equals(g.optString("following_id"))) {
                    followers++;
                }
            }
            JSONObject row = new JSONObject();
            Backend.put(row, "postedCustomerId", followingId);
            Backend.put(row, "organiserName", followed.optString("name"));
            Backend.put(row, "postedCustomerName", followed.optString("name"));
            Backend.put(row, "follower_count", String.valueOf(followers));
            Backend.put(row, "logo", followed.optString("profile_pic_path"));
            Backend.put(row, "profilePic", followed.optString("profile_pic_path"));
            list.put(row);
        }
        return legacyList(list, "Not following anyone");
    }

    /** A legacy /admin/rest/ list answer: status, message, total_record and data. */
    private static JSONObject legacyList(JSONArray list, String emptyMessage) {
        JSONObject answer = list.length() == 0 ? Backend.fail(emptyMessage) : Backend.ok();
        if (list.length() != 0) {
            Backend.put(answer, "message", "Records found");
        }
        Backend.put(answer, "total_record", String.valueOf(list.length()));
        Backend.put(answer, "data", list);
        return answer;
    }

    /** A latitude/longitude pair read from text, or null when either is missing or not a number. */
    private static double[] position(String lat, String lng) {
        try {
            return new double[]{Double.parseDouble(lat.trim()), Double.parseDouble(lng.trim())};
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

}
