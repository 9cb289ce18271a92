// Stand-in backend's notifications (part of the stand-in for the app's backend): what users do is told to the user it concerns.
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Table `notifications` (user_id who gets it, from_user_id, event_id, message, date). A user's
 * notification_status is "active"/"inactive" as Notification_Fragment sends it ("on"/"off" in older rows).
 */
public class Notifications {

    static void register() {
        Backend.register("user_notification_status", Notifications::status);
        Backend.register("manage_notification_status", Notifications::manageStatus);
        Backend.register("user_notifications", Notifications::list);
        Backend.register("clear_notifications", Notifications::clear);
    }

    /** Records a notification for a user about another user's action, unless the user turned notifications off. */
    static void record(String userId, String fromUserId, String eventId, String message) {
        if (userId.isEmpty() || userId.equals(fromUserId)) {
            return;
        }
        JSONObject user = Store.find("users", "user_id", userId);
        if (user == null || !on(user)) {
            return;
        }
        JSONObject row = new JSONObject();
        Backend.put(row, "user_id", userId);
        Backend.put(row, "from_user_id", fromUserId);
        Backend.put(row, "event_id", eventId);
        Backend.put(row, "message", message);
        Backend.put(row, "date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        Store.insert("notifications", row);
    }

    private static boolean on(JSONObject user) {
        String status = user.optString("notification_status");
        return !status.equals("off") && !status.equals("inactive");
    }

    /** Whether the user gets notifications: response "active" or "inactive" (user_notification_status, GET user_id). */
    static JSONObject status(Backend.Request r) {
        JSONObject user = Store.find("users", "user_id", r.get("user_id").trim());
        if (user == null) {
            return Backend.put(Backend.fail("User not found"), "response", "");
        }
        JSONObject answer = Backend.ok();
        Backend.put(answer, "response", on(user) ? "active" : "inactive");
        return Backend.put(answer, "message", on(user) ? "Notifications are on" : "Notifications are off");
    }

    /** Turns the user's notifications on or off (manage_notification_status, POST user_id, status active|inactive). */
    static JSONObject manageStatus(Backend.Request r) {
        JSONObject user = Store.find("users", "user_id", r.get("user_id").trim());
        String status = r.get("status").trim();
        if (user == null) {
            return envelope(Backend.fail("User not found"), "manage_notification_status", "");
        }
        if (!status.equals("active") && !status.equals("inactive")) {
            return envelope(Backend.fail("Unknown notification status"), "manage_notification_status", "");
        }
        Backend.put(user, "notification_status", status);
        return envelope(Backend.ok(), "manage_notification_status",
                status.equals("active") ? "Notifications turned on" : "Notifications turned off");
    }

    /** The user's notifications, newest first: who gave it, when, and what (user_notifications, GET user_id). */
    static JSONObject list(Backend.Request r) {
        String userId = r.get("user_id").trim();
        JSONArray rows = Store.table("notifications");
        JSONArray list = new JSONArray();
        for (int i = rows.length() - 1; i >= 0; i--) {
            JSONObject n = rows.optJSONObject(i);
            if (n == null || userId.isEmpty() || !userId.equals(n.optString("user_id"))) {
                continue;
            }
            JSONObject from = Store.find("users", "user_id", n.optString("from_user_id"));
            JSONObject row = new JSONObject();
            Backend.put(row, "given_by", from == null ? "" : from.optString("name"));
            Backend.put(row, "created_on", n.optString("date"));
            Backend.put(row, "notification", n.optString("message"));
            Backend.put(row, "event_id", n.optString("event_id"));
            list.put(row);
        }
        return Backend.list("notifications", list, "No notifications");
    }

    /** Deletes all of the user's notifications (clear_notifications, POST user_id). */
    static JSONObject clear(Backend.Request r) {
        String userId = r.get("user_id").trim();
        if (Store.find("users", "user_id", userId) == null) {
            return Backend.put(envelope(Backend.fail("User not found"), "clear_notifications", ""), "action_type", "");
        }
        JSONArray rows = Store.table("notifications");
        for (int i = rows.length() - 1; i >= 0; i--) {
            JSONObject n = rows.optJSONObject(i);
            if (n != null && userId.equals(n.optString("user_id"))) {
                rows.remove(i);
            }
        }
        return Backend.put(envelope(Backend.ok(), "clear_notifications", "Notifications cleared"), "action_type", "cleared");
    }

    private static JSONObject envelope(JSONObject answer, String response, String message) {
        Backend.put(answer, "response", response);
        if (!message.isEmpty()) {
            Backend.put(answer, "message", message);
        }
        return answer;
    }
}
