/*
 * Holds one event card's values as plain strings. Only postCustomerId and eventType can change
 * after construction, and each getter returns its field exactly as stored, with no parsing or
 * formatting.
 */
package lorvelio.srs.Entity;

/**
 * One event card of a home strip section. The constructor takes the fields the strip reads from
 * the server; postCustomerId and eventType are not in it and stay null until their setters run.
 */
public class SingleItemModel {

    private String id;
    private String name;
    /**
     * Kept as the raw text given rather than parsed into a date, so any formatting or comparison
     * is up to the reader.
     */
    private String startdate;
    private String url;
    private String websiteLink;
    private String adminCreatedEvent;
    private String adminCreatedEventType;
    private String category;
    private String postCustomerId;
    private String eventType;

    /**
     * All eight arguments are positional strings in field order, so swapping two, such as url and
     * websiteLink, still compiles but shows the wrong value on the card.
     */
    public SingleItemModel(String id, String name, String startdate, String url, String websiteLink, String adminCreatedEvent, String adminCreatedEventType, String category) {
        this.id = id;
        this.name = name;
        this.startdate = startdate;
        this.url = url;
        this.websiteLink = websiteLink;
        this.adminCreatedEvent = adminCreatedEvent;
        this.adminCreatedEventType = adminCreatedEventType;
        this.category = category;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getUrl() {
        return url;
    }

    public String getWebsiteLink() {
        return websiteLink;
    }

    public String getAdminCreatedEvent() {
        return adminCreatedEvent;
    }

    public String getAdminCreatedEventType() {
        return adminCreatedEventType;
    }

    public String getCategory() {
        return category;
    }

    public String getPostCustomerId() {
        return postCustomerId;
    }

    /**
     * The only way to set this field; a card built with the constructor alone returns null here.
     */
    public void setPostCustomerId(String postCustomerId) {
        this.postCustomerId = postCustomerId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
