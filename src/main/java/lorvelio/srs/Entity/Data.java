/*
 * Holds one event record for display. It is filled entirely through the constructor and read only
 * through getters, so an instance never changes after creation. It keeps a plain event id and an
 * encoded one, along with image, description, date, type, posting customer, category, website link
 * and admin-event fields.
 */
package lorvelio.srs.Entity;

public class Data {
    private String imagePath;
    private String description;

    public String getEncoded_event_id() {
        return encoded_event_id;
    }

    /**
     * Kept apart from eventid; the constructor is the only place either is set.
     */
    private String encoded_event_id;

    public String getEventid() {
        return eventid;
    }

    private String eventid;
    private  String eventdate;
    private  String postcustomerid;
    private  String adminCreatedEvent;


    public String getEventtype() {
        return eventtype;
    }

    private  String eventtype;

    public String getAdminCreatedEventType() {
        return AdminCreatedEventType;
    }
    public String getWebsiteLink() {
        return websiteLink;
    }
    private String AdminCreatedEventType;
    private String websiteLink;


    /**
     * Every argument is a String and the order differs from the field order: websiteLink comes
     * before adminCreatedEventType, and category and encoded_event_id come last. A call with
     * swapped arguments still compiles and stores values in the wrong fields.
     */
    public Data(String imagePath, String description, String eventid, String eventtype, String eventdate, String postcustomerid, String adminCreatedEvent, String websiteLink, String adminCreatedEventType, String category, String encoded_event_id) {
        this.imagePath = imagePath;
        this.description = description;
        this.eventid = eventid;
        this.eventtype = eventtype;
        this.eventdate = eventdate;
        this.postcustomerid = postcustomerid;
        this.adminCreatedEvent = adminCreatedEvent;
        this.AdminCreatedEventType = adminCreatedEventType;
        this.websiteLink = websiteLink;
        this.category = category;
        this.encoded_event_id = encoded_event_id;
    }

    public String getDescription() {

        return description;
    }
    public String getImagePath() {

        return imagePath;
    }
    public String getEventdate() {

        return eventdate;
    }
    public String getPostcustomerid() {

        return postcustomerid;
    }
    public String getAdminCreatedEvent() {

        return adminCreatedEvent;
    }
    public String getCategory() {

        return category;
    }


    private String category;

}
