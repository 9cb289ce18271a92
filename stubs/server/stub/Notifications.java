// Stand-in backend's notifications (part of the stand-in for the app's backend): what users do is told to the user it concerns.
package stub;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Notifications {

    static void register() {
    }

    /** Records a notification for a user about another user's action, unless the user turned notifications off. */
    static void record(String userId, String fromUserId, String eventId, String message) {
        if (userId.isEmpty() || userId.equals(fromUserId)) {
            return;
        }
        JSONObject user = Store.find("users", "user_id", userId);
        String status = user == null ? "" : user.optString("notification_status");
        if (user == null || status.equals("off") || status.equals("inactive")) {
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
}
