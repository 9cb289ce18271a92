// Stand-in backend's user endpoints (part of the stand-in for the app's backend): sign-in/registration.
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

public class Users {

    static void register() {
        Backend.register("login_reg", new Backend.Endpoint() {
            public JSONObject answer(Backend.Request r) {
                return loginReg(r);
            }
        });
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
}
