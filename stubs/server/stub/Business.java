// Stand-in backend's provider endpoints (part of the stand-in for the app's backend): the service categories, the
// providers (businesses) that offer them, their events and where those are spread, ratings and reviews, the
// services users marked interest in, and the providers' availability.
//
// Tables (seed: stubs/data/business.json; values are strings unless said otherwise):
// - services: service_id, name, path (icon URL), status (active|inactive).
// - locations: location_id, address, locality, sub_locality, city, state, pincode, building_name, landmark,
//   latitude, longitude (decimal degrees). Businesses and business events point at one by location_id.
// - businesses: business_id, user_id (its owner; answered as created_by), name, contact_person, contact_number,
//   email, website_link, business_url, about, key_words, established_year, experience, additional_address, landmark,
//   contact_building_name, area_keywords, verified_status (active|inactive), approve_status (approved|pending),
//   status (active|inactive), path (logo URL), location_id, service_ids (JSON array of the service_ids it offers),
//   images (JSON array of picture URLs), languages (JSON array of language names).
// - business_ratings: business_id, user_id, rating_count ("1".."5", as the app sends it, e.g. "4.0"), review,
//   date (yyyy-MM-dd). One row per user and business: rating again replaces it.
// - service_interests: user_id, business_id, service_id, date. One row per user, business and service.
// - availability: availability_id, business_id, start_time, end_time (HH:mm), weekdays (JSON array of MON..SUN: open
//   on those days of every month), dates (optional JSON array of yyyy-MM-dd: further open days).
// - business_events: event_id, business_id, title, description, event_date_time and created_on (yyyy-MM-dd),
//   status (active|inactive), approve_status (approved|pending), image (URL), location_id (its venue),
//   spread_latitude, spread_longitude (the place it is spread around; "" while not spread).
// - event_reports: report_id, user_id, business_event_id, report_type, comment, date.
// - languages: language (the names a provider can choose on the registration form).
// A business registered from the app starts pending (approve_status) and active, with a new locations row; an owner
// creates events only for an approved, active business, and those events start active and approved.
// Distances are as for events (Events.distanceKm, km from the sent current_latitude/current_longitude, radius in
// km); a request without a position is not filtered by distance.
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Business {

    private static final String[] WEEKDAYS = {"", "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};

    static void register() {
        Backend.register("service", Business::services);
        Backend.register("business", r -> "POST".equals(r.method) ? createBusiness(r) : businesses(r));
        Backend.register("manage_business_status", Business::businessStatus);
        Backend.register("business_event", r -> "POST".equals(r.method) ? createEvent(r) : businessEvents(r));
        Backend.register("manage_business_event_status", Business::eventStatus);
        Backend.register("spread_event", Business::spread);
        Backend.register("update_availability", Business::updateAvailability);
        Backend.register("language", r -> languages());
        Backend.register("business_details", Business::businessDetails);
        Backend.register("business_info", Business::businessInfo);
        Backend.register("business_rating", Business::rate);
        Backend.register("add_service_interested", Business::toggleInterest);
        Backend.register("get_service_interested", Business::interests);
        Backend.register("get_business_availability", Business::availability);
        Backend.register("spreaded_events", Business::spreadEvents);
        Backend.register("business_event_details", Business::eventDetails);
        Backend.register("report_event", Business::report);
    }

    // ---- endpoints ----

    /**
     * The services (of the sent status), each with how many approved, active providers near me offer it and whether
     * the sent user_id already has a business for it (business_status "created", else "not_created").
     */
    static JSONObject services(Backend.Request r) {
        JSONArray out = new JSONArray();
        for (JSONObject service : rows("services")) {
            if (!matches(r, "status", service.optString("status"))) {
                continue;
            }
            String id = service.optString("service_id");
            int count = 0;
            boolean created = false;
            for (JSONObject b : rows("businesses")) {
                if (!offers(b, id)) {
                    continue;
                }
                if (isListed(b) && distance(r, location(b)) != null) {
                    count++;
                }
                if (!r.get("user_id").isEmpty() && r.get("user_id").equals(b.optString("user_id"))) {
                    created = true;
                }
            }
            JSONObject item = new JSONObject();
            Backend.put(item, "service_id", id);
            Backend.put(item, "name", service.optString("name"));
            Backend.put(item, "path", service.optString("path"));
            Backend.put(item, "total_count", String.valueOf(count));
            Backend.put(item, "business_status", created ? "created" : "not_created");
            out.put(item);
        }
        return Backend.list("service", out, "No services found");
    }

    /**
     * The businesses that pass every filter sent: service_id, approve_status, status, user_id (the owner) and the
     * distance; nearest first when a position is sent. With user_id alone these are my businesses, whatever their
     * status; event_count counts all their events.
     */
    static JSONObject businesses(Backend.Request r) {
        List<Object[]> found = new ArrayList<Object[]>(); // {km (Double), business}
        for (JSONObject b : rows("businesses")) {
            if (!r.get("service_id").isEmpty() && !offers(b, r.get("service_id"))) {
                continue;
            }
            if (!matches(r, "approve_status", b.optString("approve_status")) || !matches(r, "status", b.optString("status"))
                    || !matches(r, "user_id", b.optString("user_id"))) {
                continue;
            }
            Double km = distance(r, location(b));
            if (km != null) {
                found.add(new Object[]{km, b});
            }
        }
        Collections.sort(found, new Comparator<Object[]>() {
            public int compare(Object[] a, Object[] b) {
                return Double.compare((Double) a[0], (Double) b[0]);
            }
        });
        JSONArray out = new JSONArray();
        for (Object[] f : found) {
            JSONObject item = summary((JSONObject) f[1], "active");
            Backend.put(item, "event_count", String.valueOf(eventsOf((JSONObject) f[1]).size()));
            if ((Double) f[0] >= 0) {
                Backend.put(item, "distance", String.format(Locale.US, "%.1f", (Double) f[0]));
            }
            out.put(item);
        }
        return Backend.list("business", out, "No providers found");
    }

    /** One business's profile: its summary, links, events of the sent event_status and its reviews. */
    static JSONObject businessDetails(Backend.Request r) {
        JSONObject b = Store.find("businesses", "business_id", r.get("business_id"));
        if (b == null) {
            return Backend.fail("No business found");
        }
        JSONObject item = summary(b, r.get("event_status"));
        Backend.put(item, "business_url", b.optString("business_url"));
        Backend.put(item, "website_link", b.optString("website_link"));
        Backend.put(item, "email", b.optString("email"));
        JSONArray comments = new JSONArray();
        List<JSONObject> ratings = ratingsOf(b);
        for (int i = ratings.size() - 1; i >= 0; i--) {
            JSONObject rating = ratings.get(i);
            JSONObject user = Store.find("users", "user_id", rating.optString("user_id"));
            JSONObject c = new JSONObject();
            Backend.put(c, "user_id", rating.optString("user_id"));
            Backend.put(c, "name", user == null ? "" : user.optString("name"));
            Backend.put(c, "image", user == null ? "" : user.optString("profile_pic_path"));
            Backend.put(c, "reviewed_date", rating.optString("date"));
            Backend.put(c, "rating_count", rating.optString("rating_count"));
            Backend.put(c, "review", rating.optString("review"));
            comments.put(c);
        }
        Backend.put(item, "business_comment_data", comments);
        return one(item);
    }

    /** One business's full details, languages and offered services with whether the current user is interested. */
    static JSONObject businessInfo(Backend.Request r) {
        JSONObject b = Store.find("businesses", "business_id", r.get("business_id"));
        if (b == null) {
            return Backend.fail("No business found");
        }
        JSONObject item = new JSONObject();
        Backend.put(item, "business_id", b.optString("business_id"));
        Backend.put(item, "created_by", b.optString("user_id"));
        for (String key : new String[]{"name", "contact_person", "email", "key_words", "about", "established_year",
                "experience", "additional_address", "landmark", "contact_building_name", "area_keywords"}) {
            Backend.put(item, key, b.optString(key));
        }
        Backend.put(item, "location_data", locationData(location(b)));
        JSONArray languages = new JSONArray();
        JSONArray names = b.optJSONArray("languages");
        for (int i = 0; names != null && i < names.length(); i++) {
            languages.put(Backend.put(new JSONObject(), "language", names.optString(i)));
        }
        Backend.put(item, "language_data", languages);
        JSONArray offered = new JSONArray();
        JSONArray ids = b.optJSONArray("service_ids");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject service = Store.find("services", "service_id", ids.optString(i));
            if (service == null) {
                continue;
            }
            JSONObject o = new JSONObject();
            Backend.put(o, "service_id", service.optString("service_id"));
            Backend.put(o, "service", service.optString("name"));
            Backend.put(o, "service_image", service.optString("path"));
            boolean interested = interest(r.get("current_user_id"), b.optString("business_id"), service.optString("service_id")) != null;
            Backend.put(o, "interest_status", interested ? "active" : "inactive");
            offered.put(o);
        }
        Backend.put(item, "offering_services", offered);
        return one(item);
    }

    /** Adds the current user's rating and review of a business, or replaces the one they gave before. */
    static JSONObject rate(Backend.Request r) {
        String userId = r.get("current_user_id");
        JSONObject b = Store.find("businesses", "business_id", r.get("business_id"));
        if (Store.find("users", "user_id", userId) == null) {
            return refused("Please login to rate");
        }
        if (b == null) {
            return refused("No business found");
        }
        double stars;
        try {
            stars = Double.parseDouble(r.get("rating_count").trim());
        } catch (NumberFormatException e) {
            stars = 0;
        }
        if (stars < 1 || stars > 5) {
            return refused("Please Select Rating");
        }
        if (r.get("review").trim().isEmpty()) {
            return refused("Please give your feedback");
        }
        JSONObject row = null;
        for (JSONObject rating : ratingsOf(b)) {
            if (rating.optString("user_id").equals(userId)) {
                row = rating;
            }
        }
        boolean added = row == null;
        if (added) {
            row = new JSONObject();
            Backend.put(row, "business_id", b.optString("business_id"));
            Backend.put(row, "user_id", userId);
            Store.insert("business_ratings", row);
        }
        Backend.put(row, "rating_count", r.get("rating_count").trim());
        Backend.put(row, "review", r.get("review").trim());
        Backend.put(row, "date", today());
        JSONObject answer = Backend.ok();
        Backend.put(answer, "response", "rated");
        Backend.put(answer, "action_type", added ? "added" : "updated");
        Backend.put(answer, "message", added ? "Thanks for your review" : "Your review is updated");
        return answer;
    }

    /**
     * Marks (or, when already marked, unmarks) the current user's interest in a service of the business that the
     * sent user_id owns and that offers it.
     */
    static JSONObject toggleInterest(Backend.Request r) {
        String userId = r.get("current_user_id");
        String serviceId = r.get("service_id");
        if (Store.find("users", "user_id", userId) == null) {
            return refused("Please login to continue");
        }
        JSONObject b = null;
        for (JSONObject candidate : rows("businesses")) {
            if (b == null && candidate.optString("user_id").equals(r.get("user_id")) && offers(candidate, serviceId)) {
                b = candidate;
            }
        }
        if (b == null) {
            return refused("This provider does not offer that service");
        }
        JSONObject row = interest(userId, b.optString("business_id"), serviceId);
        JSONObject answer = Backend.ok();
        if (row != null) {
            JSONArray t = Store.table("service_interests");
            for (int i = t.length() - 1; i >= 0; i--) {
                if (t.optJSONObject(i) == row) {
                    t.remove(i);
                }
            }
            Backend.put(answer, "response", "removed");
            Backend.put(answer, "message", "Removed from your interested services");
        } else {
            row = new JSONObject();
            Backend.put(row, "user_id", userId);
            Backend.put(row, "business_id", b.optString("business_id"));
            Backend.put(row, "service_id", serviceId);
            Backend.put(row, "date", today());
            Store.insert("service_interests", row);
            Backend.put(answer, "response", "added");
            Backend.put(answer, "message", "Added to your interested services");
        }
        return answer;
    }

    /** The businesses whose services the user marked interest in, newest first. */
    static JSONObject interests(Backend.Request r) {
        JSONArray out = new JSONArray();
        List<JSONObject> all = rows("service_interests");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject row = all.get(i);
            JSONObject b = Store.find("businesses", "business_id", row.optString("business_id"));
            if (b == null || !row.optString("user_id").equals(r.get("user_id"))) {
                continue;
            }
            JSONObject service = Store.find("services", "service_id", row.optString("service_id"));
            JSONObject item = new JSONObject();
            Backend.put(item, "business_id", b.optString("business_id"));
            Backend.put(item, "name", b.optString("name"));
            Backend.put(item, "about", b.optString("about"));
            Backend.put(item, "service_id", row.optString("service_id"));
            Backend.put(item, "service", service == null ? "" : service.optString("name"));
            Backend.put(item, "images_data", images(b));
            out.put(item);
        }
        return Backend.list("services", out, "No interested services");
    }

    /** The business's open days of the current month, one entry per availability row, with its hours. */
    static JSONObject availability(Backend.Request r) {
        JSONObject b = Store.find("businesses", "business_id", r.get("business_id"));
        if (b == null) {
            return Backend.fail("No business found");
        }
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        JSONArray out = new JSONArray();
        for (JSONObject row : rows("availability")) {
            if (!row.optString("business_id").equals(b.optString("business_id"))) {
                continue;
            }
            List<String> weekdays = strings(row.optJSONArray("weekdays"));
            List<String> dates = strings(row.optJSONArray("dates"));
            JSONArray days = new JSONArray();
            Calendar c = (Calendar) month.clone();
            int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= last; d++) {
                c.set(Calendar.DAY_OF_MONTH, d);
                String date = day.format(c.getTime());
                if (weekdays.contains(WEEKDAYS[c.get(Calendar.DAY_OF_WEEK)]) || dates.contains(date)) {
                    days.put(Backend.put(new JSONObject(), "date", date));
                }
            }
            JSONObject item = new JSONObject();
            Backend.put(item, "availability_id", row.optString("availability_id"));
            Backend.put(item, "month", new SimpleDateFormat("MM", Locale.US).format(month.getTime()));
            Backend.put(item, "year", new SimpleDateFormat("yyyy", Locale.US).format(month.getTime()));
            Backend.put(item, "start_time", row.optString("start_time"));
            Backend.put(item, "end_time", row.optString("end_time"));
            Backend.put(item, "start_time12", twelveHour(row.optString("start_time")));
            Backend.put(item, "end_time12", twelveHour(row.optString("end_time")));
            Backend.put(item, "total_days", String.valueOf(days.length()));
            Backend.put(item, "days", days);
            out.put(item);
        }
        return Backend.list("availabilty", out, "No availability found");
    }

    /** The business events of the sent status and approve_status that are spread around a place near me. */
    static JSONObject spreadEvents(Backend.Request r) {
        JSONArray out = new JSONArray();
        for (JSONObject e : rows("business_events")) {
            if (e.optString("spread_latitude").isEmpty() || !matches(r, "status", e.optString("status"))
                    || !matches(r, "approve_status", e.optString("approve_status"))) {
                continue;
            }
            JSONObject place = new JSONObject();
            Backend.put(place, "latitude", e.optString("spread_latitude"));
            Backend.put(place, "longitude", e.optString("spread_longitude"));
            if (distance(r, place) == null) {
                continue;
            }
            JSONObject b = Store.find("businesses", "business_id", e.optString("business_id"));
            JSONObject item = new JSONObject();
            Backend.put(item, "event_id", e.optString("event_id"));
            Backend.put(item, "business_id", e.optString("business_id"));
            Backend.put(item, "title", e.optString("title"));
            Backend.put(item, "description", e.optString("description"));
            Backend.put(item, "creator_name", b == null ? "" : b.optString("name"));
            Backend.put(item, "event_date", e.optString("event_date_time"));
            Backend.put(item, "spread_latitude", e.optString("spread_latitude"));
            Backend.put(item, "spread_longitude", e.optString("spread_longitude"));
            Backend.put(item, "image_data", eventImages(e));
            out.put(item);
        }
        return Backend.list("business_events", out, "No events found");
    }

    /** One business event with its creator (the business) and its venue. */
    static JSONObject eventDetails(Backend.Request r) {
        JSONObject e = Store.find("business_events", "event_id", r.get("event_id"));
        if (e == null) {
            return Backend.fail("No event found");
        }
        JSONObject b = Store.find("businesses", "business_id", e.optString("business_id"));
        JSONObject item = new JSONObject();
        for (String key : new String[]{"event_id", "business_id", "title", "description", "event_date_time", "status",
                "approve_status"}) {
            Backend.put(item, key, e.optString(key));
        }
        Backend.put(item, "image_data", eventImages(e));
        JSONObject creator = new JSONObject();
        Backend.put(creator, "name", b == null ? "" : b.optString("name"));
        Backend.put(creator, "email", b == null ? "" : b.optString("email"));
        Backend.put(item, "creator_data", new JSONArray().put(creator));
        Backend.put(item, "location_data", locationData(Store.find("locations", "location_id", e.optString("location_id"))));
        JSONObject answer = Backend.ok();
        Backend.put(answer, "business_event", new JSONArray().put(item));
        return answer;
    }

    /** Stores a user's report of a business event; a comment is required and a user reports an event once. */
    static JSONObject report(Backend.Request r) {
        String userId = r.get("user_id");
        String eventId = r.get("business_event_id");
        if (Store.find("users", "user_id", userId) == null) {
            return refused("Please login to report");
        }
        if (Store.find("business_events", "event_id", eventId) == null) {
            return refused("No event found");
        }
        if (r.get("report_type").trim().isEmpty()) {
            return refused("Choose your problem");
        }
        if (r.get("comment").trim().isEmpty()) {
            return refused("Give your Feedback");
        }
        for (JSONObject row : rows("event_reports")) {
            if (row.optString("user_id").equals(userId) && row.optString("business_event_id").equals(eventId)) {
                return refused("You have already reported this event");
            }
        }
        JSONObject row = new JSONObject();
        Backend.put(row, "report_id", Store.nextId("event_reports", "report_id"));
        Backend.put(row, "user_id", userId);
        Backend.put(row, "business_event_id", eventId);
        Backend.put(row, "report_type", r.get("report_type").trim());
        Backend.put(row, "comment", r.get("comment").trim());
        Backend.put(row, "date", today());
        Store.insert("event_reports", row);
        JSONObject answer = Backend.ok();
        Backend.put(answer, "response", "reported");
        Backend.put(answer, "action_type", "report");
        Backend.put(answer, "message", "Thanks, your report is sent");
        return answer;
    }

    // ---- the provider's own businesses and events ----

    /**
     * Registers a business of user_id for one active service (service_id), pending until approved: name is required,
     * and a user has one business per service. Its address, city and position go to a new locations row.
     */
    static JSONObject createBusiness(Backend.Request r) {
        String userId = r.get("user_id");
        String serviceId = r.get("service_id");
        String name = r.get("name").trim();
        JSONObject user = Store.find("users", "user_id", userId);
        if (user == null) {
            return refused("Please login to continue");
        }
        if (name.isEmpty()) {
            return refused("Please enter the business name");
        }
        JSONObject service = Store.find("services", "service_id", serviceId);
        if (service == null || !"active".equals(service.optString("status"))) {
            return refused("Please select a service");
        }
        for (JSONObject b : rows("businesses")) {
            if (b.optString("user_id").equals(userId) && offers(b, serviceId)) {
                return refused("Business Already Created with this service");
            }
        }
        JSONObject loc = new JSONObject();
        Backend.put(loc, "location_id", Store.nextId("locations", "location_id"));
        for (String key : new String[]{"address", "locality", "sub_locality", "city", "state", "pincode", "building_name",
                "landmark"}) {
            Backend.put(loc, key, r.get(key).trim());
        }
        Backend.put(loc, "latitude", number(r.get("latitude"), 90) == null ? "" : r.get("latitude").trim());
        Backend.put(loc, "longitude", number(r.get("longitude"), 180) == null ? "" : r.get("longitude").trim());
        Store.insert("locations", loc);

        JSONObject b = new JSONObject();
        String id = Store.nextId("businesses", "business_id");
        Backend.put(b, "business_id", id);
        Backend.put(b, "user_id", userId);
        Backend.put(b, "name", name);
        for (String key : new String[]{"contact_person", "contact_number", "website_link", "about", "key_words",
                "established_year", "experience", "additional_address", "landmark", "area_keywords"}) {
            Backend.put(b, key, r.get(key).trim());
        }
        Backend.put(b, "email", r.has("email") ? r.get("email").trim() : user.optString("email"));
        Backend.put(b, "business_url", "https://www.app-backend.example/business_details?business_id=" + id);
        Backend.put(b, "contact_building_name", r.get("building_name").trim());
        Backend.put(b, "verified_status", "inactive");
        Backend.put(b, "approve_status", "pending");
        Backend.put(b, "status", "active");
        Backend.put(b, "path", "");
        Backend.put(b, "location_id", loc.optString("location_id"));
        Backend.put(b, "service_ids", new JSONArray().put(serviceId));
        Backend.put(b, "images", new JSONArray());
        JSONArray languages = new JSONArray();
        for (String language : r.get("languages").split(",")) {
            if (!language.trim().isEmpty()) {
                languages.put(language.trim());
            }
        }
        Backend.put(b, "languages", languages);
        Store.insert("businesses", b);
        JSONObject answer = Backend.ok();
        Backend.put(answer, "response", "created");
        Backend.put(answer, "business_id", id);
        Backend.put(answer, "message", "Your business is registered and shows once it is approved");
        return answer;
    }

    /** Activates or deactivates (status) an approved business (business_id). */
    static JSONObject businessStatus(Backend.Request r) {
        JSONObject b = Store.find("businesses", "business_id", r.get("business_id"));
        String status = r.get("status");
        if (b == null) {
            return refused("No business found");
        }
        if (!"active".equals(status) && !"inactive".equals(status)) {
            return refused("Unknown status " + status);
        }
        if (!"approved".equals(b.optString("approve_status"))) {
            return refused("Your business is waiting for approval");
        }
        Backend.put(b, "status", status);
        JSONObject answer = Backend.ok();
        Backend.put(answer, "response", status);
        Backend.put(answer, "message", "active".equals(status) ? "Your service is active" : "Your service is deactivated");
        return answer;
    }

    /** The events of my business (business_id owned by user_id), newest first; only those of the sent status if any. */
    static JSONObject businessEvents(Backend.Request r) {
        JSONArray out = new JSONArray();
        JSONObject b = Store.find("businesses", "business_id", r.get("business_id"));
        if (b != null && b.optString("user_id").equals(r.get("user_id"))) {
            List<JSONObject> events = eventsOf(b);
            for (int i = events.size() - 1; i >= 0; i--) {
                JSONObject e = events.get(i);
                if (!matches(r, "status", e.optString("status"))) {
                    continue;
                }
                JSONObject item = new JSONObject();
                for (String key : new String[]{"event_id", "business_id", "title", "description", "event_date_time",
                        "created_on", "status", "approve_status", "spread_latitude", "spread_longitude"}) {
                    Backend.put(item, key, e.optString(key));
                }
                Backend.put(item, "image_data", eventImages(e));
                Backend.put(item, "location_data", locationData(Store.find("locations", "location_id", e.optString("location_id"))));
                out.put(item);
            }
        }
        return Backend.list("business_events", out, "No events found");
    }

    /**
     * Creates an event (title, description, event_date_time yyyy-MM-dd, all required) for my approved, active business;
     * it takes place at the business and starts active and approved, not spread.
     */
    static JSONObject createEvent(Backend.Request r) {
        JSONObject b = Store.find("businesses", "business_id", r.get("business_id"));
        if (b == null || !b.optString("user_id").equals(r.get("user_id"))) {
            return refused("No business of yours found");
        }
        if (!isListed(b)) {
            return refused("approved".equals(b.optString("approve_status")) ? "Activate your service to create events"
                    : "Your business is waiting for approval");
        }
        String title = r.get("title").trim();
        String description = r.get("description").trim();
        String date = r.get("event_date_time").trim();
        if (title.isEmpty()) {
            return refused("Please enter the event title");
        }
        if (description.isEmpty()) {
            return refused("Please enter the event description");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setLenient(false);
        try {
            if (!day.format(day.parse(date)).equals(date)) {
                return refused("Please choose the event date");
            }
        } catch (Exception notADate) {
            return refused("Please choose the event date");
        }
        JSONObject e = new JSONObject();
        String id = Store.nextId("business_events", "event_id");
        Backend.put(e, "event_id", id);
        Backend.put(e, "business_id", b.optString("business_id"));
        Backend.put(e, "title", title);
        Backend.put(e, "description", description);
        Backend.put(e, "event_date_time", date);
        Backend.put(e, "created_on", today());
        Backend.put(e, "status", "active");
        Backend.put(e, "approve_status", "approved");
        Backend.put(e, "image", "http://www.app-backend.example/stub-images/business-event" + id + ".png");
        Backend.put(e, "location_id", b.optString("location_id"));
        Backend.put(e, "spread_latitude", "");
        Backend.put(e, "spread_longitude", "");
        Store.insert("business_events", e);
        JSONObject answer = Backend.ok();
        Backend.put(answer, "response", "created");
        Backend.put(answer, "event_id", id);
        Backend.put(answer, "message", "Event created");
        return answer;
    }

    /** Activates or deactivates (status) a business event (business_event_id). */
    static JSONObject eventStatus(Backend.Request r) {
        JSONObject e = Store.find("business_events", "event_id", r.get("business_event_id"));
        String status = r.get("status");
        if (e == null) {
            return refused("No event found");
        }
        if (!"active".equals(status) && !"inactive".equals(status)) {
            return refused("Unknown status " + status);
        }
        Backend.put(e, "status", status);
        JSONObject answer = Backend.ok();
        Backend.put(answer, "response", status);
        Backend.put(answer, "message", "active".equals(status) ? "Event activated" : "Event deactivated");
        return answer;
    }

    /** Spreads an active business event (business_event_id) around the sent place (spread_latitude, spread_longitude). */
    static JSONObject spread(Backend.Request r) {
        JSONObject e = Store.find("business_events", "event_id", r.get("business_event_id"));
        if (e == null) {
            return refused("No event found");
        }
        Double lat = number(r.get("spread_latitude"), 90);
        Double lng = number(r.get("spread_longitude"), 180);
        if (lat == null || lng == null) {
            return refused("Please choose a location");
        }
        if (!"active".equals(e.optString("status"))) {
            return refused("Activate the event to spread it");
        }
        Backend.put(e, "spread_latitude", r.get("spread_latitude").trim());
        Backend.put(e, "spread_longitude", r.get("spread_longitude").trim());
        JSONObject answer = Backend.ok();
        Backend.put(answer, "response", "spreaded");
        Backend.put(answer, "message", "Event spread around the chosen place");
        return answer;
    }

    /**
     * Sets when a business (business_id) is available: the weekdays (MON..SUN, comma separated, at least one) from
     * start_time to end_time (HH:mm, end after start). It replaces the business's availability rows.
     */
    static JSONObject updateAvailability(Backend.Request r) {
        JSONObject b = Store.find("businesses", "business_id", r.get("business_id"));
        if (b == null) {
            return refused("No business found");
        }
        List<String> names = Arrays.asList(WEEKDAYS);
        JSONArray weekdays = new JSONArray();
        for (String day : r.get("weekdays").split(",")) {
            String d = day.trim().toUpperCase(Locale.US);
            if (!d.isEmpty() && names.contains(d) && !strings(weekdays).contains(d)) {
                weekdays.put(d);
            }
        }
        if (weekdays.length() == 0) {
            return refused("Please choose the available days");
        }
        String start = r.get("start_time").trim();
        String end = r.get("end_time").trim();
        if (!start.matches("([01][0-9]|2[0-3]):[0-5][0-9]") || !end.matches("([01][0-9]|2[0-3]):[0-5][0-9]")) {
            return refused("Please choose the start and end time");
        }
        if (end.compareTo(start) <= 0) {
            return refused("The end time must be after the start time");
        }
        JSONArray t = Store.table("availability");
        for (int i = t.length() - 1; i >= 0; i--) {
            if (t.optJSONObject(i) != null && t.optJSONObject(i).optString("business_id").equals(b.optString("business_id"))) {
                t.remove(i);
            }
        }
        JSONObject row = new JSONObject();
        Backend.put(row, "availability_id", Store.nextId("availability", "availability_id"));
        Backend.put(row, "business_id", b.optString("business_id"));
        Backend.put(row, "start_time", start);
        Backend.put(row, "end_time", end);
        Backend.put(row, "weekdays", weekdays);
        Store.insert("availability", row);
        JSONObject answer = Backend.ok();
        Backend.put(answer, "response", "updated");
        Backend.put(answer, "message", "Availability updated");
        return answer;
    }

    /** The languages a provider can choose from. */
    static JSONObject languages() {
        JSONArray out = new JSONArray();
        for (JSONObject row : rows("languages")) {
            out.put(Backend.put(new JSONObject(), "language", row.optString("language")));
        }
        return Backend.list("language", out, "No languages found");
    }

    // ---- building answers ----

    /** A business as lists show it: names, rating, address, pictures, location and its events of eventStatus. */
    static JSONObject summary(JSONObject b, String eventStatus) {
        JSONObject loc = location(b);
        JSONObject item = new JSONObject();
        for (String key : new String[]{"business_id", "user_id", "name", "verified_status", "contact_person",
                "contact_number", "path", "status", "approve_status"}) {
            Backend.put(item, key, b.optString(key));
        }
        Backend.put(item, "address", loc == null ? "" : loc.optString("address"));
        List<JSONObject> ratings = ratingsOf(b);
        double sum = 0;
        for (JSONObject rating : ratings) {
            try {
                sum += Double.parseDouble(rating.optString("rating_count"));
            } catch (NumberFormatException ignored) {
                // a rating that is not a number counts as 0
            }
        }
        JSONObject rating = new JSONObject();
        Backend.put(rating, "average_rating", String.format(Locale.US, "%.1f", ratings.isEmpty() ? 0 : sum / ratings.size()));
        Backend.put(rating, "rating_count", String.valueOf(ratings.size()));
        Backend.put(item, "business_rating_data", new JSONArray().put(rating));
        JSONArray events = new JSONArray();
        for (JSONObject e : rows("business_events")) {
            if (e.optString("business_id").equals(b.optString("business_id")) && "approved".equals(e.optString("approve_status"))
                    && (eventStatus.isEmpty() || eventStatus.equals(e.optString("status")))) {
                JSONObject event = new JSONObject();
                for (String key : new String[]{"event_id", "title", "description", "event_date_time", "created_on", "status"}) {
                    Backend.put(event, key, e.optString(key));
                }
                Backend.put(event, "image_data", eventImages(e));
                events.put(event);
            }
        }
        Backend.put(item, "event_list", events);
        Backend.put(item, "images_data", images(b));
        Backend.put(item, "location_data", locationData(loc));
        return item;
    }

    static JSONArray locationData(JSONObject loc) {
        JSONArray out = new JSONArray();
        if (loc != null) {
            JSONObject item = new JSONObject();
            for (String key : new String[]{"address", "locality", "sub_locality", "city", "state", "pincode",
                    "building_name", "landmark", "latitude", "longitude"}) {
                Backend.put(item, key, loc.optString(key));
            }
            out.put(item);
        }
        return out;
    }

    static JSONArray images(JSONObject b) {
        JSONArray out = new JSONArray();
        for (String path : strings(b.optJSONArray("images"))) {
            out.put(Backend.put(new JSONObject(), "path", path));
        }
        return out;
    }

    static JSONArray eventImages(JSONObject e) {
        JSONArray out = new JSONArray();
        if (!e.optString("image").isEmpty()) {
            out.put(Backend.put(new JSONObject(), "path", e.optString("image")));
        }
        return out;
    }

    /** A refused post, with every key its screen reads (they read response and action_type before message). */
    static JSONObject refused(String message) {
        JSONObject answer = Backend.fail(message);
        Backend.put(answer, "response", "failure");
        Backend.put(answer, "action_type", "");
        return answer;
    }

    static JSONObject one(JSONObject business) {
        JSONObject answer = Backend.ok();
        Backend.put(answer, "business", new JSONArray().put(business));
        return answer;
    }

    // ---- rules ----

    /** A business that customers see: approved and active. */
    static boolean isListed(JSONObject b) {
        return "approved".equals(b.optString("approve_status")) && "active".equals(b.optString("status"));
    }

    /** True when the request does not filter on key or its value equals the row's. */
    static boolean matches(Backend.Request r, String key, String value) {
        return r.get(key).isEmpty() || r.get(key).equals(value);
    }

    static boolean offers(JSONObject b, String serviceId) {
        return strings(b.optJSONArray("service_ids")).contains(serviceId);
    }

    /**
     * The km from the request's position to the place (as for events: radius in km, 25 when not sent), -1 when the
     * request sends no position, or null when the place lies farther than the radius or has no position.
     */
    static Double distance(Backend.Request r, JSONObject place) {
        double lat, lng, radius;
        try {
            lat = Double.parseDouble(r.get("current_latitude").trim());
            lng = Double.parseDouble(r.get("current_longitude").trim());
        } catch (NumberFormatException noPosition) {
            return -1.0;
        }
        try {
            radius = Double.parseDouble(r.get("radius").trim());
        } catch (NumberFormatException noRadius) {
            radius = Events.DEFAULT_RADIUS_KM;
        }
        Double km = place == null ? null : Events.distanceKm(lat, lng, place);
        return km != null && km <= radius ? km : null;
    }

    // ---- reading the tables ----

    static List<JSONObject> rows(String table) {
        JSONArray t = Store.table(table);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int i = 0; i < t.length(); i++) {
            if (t.optJSONObject(i) != null) {
                out.add(t.optJSONObject(i));
            }
        }
        return out;
    }

    static JSONObject location(JSONObject b) {
        return Store.find("locations", "location_id", b.optString("location_id"));
    }

    static List<JSONObject> ratingsOf(JSONObject b) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject rating : rows("business_ratings")) {
            if (rating.optString("business_id").equals(b.optString("business_id"))) {
                out.add(rating);
            }
        }
        return out;
    }

    static List<JSONObject> eventsOf(JSONObject b) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject e : rows("business_events")) {
            if (e.optString("business_id").equals(b.optString("business_id"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** The text as a number of at most limit either side of 0, or null. */
    static Double number(String text, double limit) {
        try {
            double v = Double.parseDouble(text.trim());
            return Math.abs(v) <= limit ? v : null;
        } catch (NumberFormatException notANumber) {
            return null;
        }
    }

    static JSONObject interest(String userId, String businessId, String serviceId) {
        for (JSONObject row : rows("service_interests")) {
            if (row.optString("user_id").equals(userId) && row.optString("business_id").equals(businessId)
                    && row.optString("service_id").equals(serviceId)) {
                return row;
            }
        }
        return null;
    }

    static List<String> strings(JSONArray a) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; a != null && i < a.length(); i++) {
            out.add(a.optString(i));
        }
        return out;
    }

    /** "18:30" as "06:30 PM"; text that is not HH:mm stays as it is. */
    static String twelveHour(String time) {
        try {
            Date t = new SimpleDateFormat("HH:mm", Locale.US).parse(time);
            return new SimpleDateFormat("hh:mm a", Locale.US).format(t);
        } catch (Exception notATime) {
            return time;
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private Business() {
    }
}
