/*
 * A mutable bean for one home-list entry, holding an id, posting customer id, event type, image,
 * date and description. Each is a String with its own getter and setter. Every field stays null
 * until set, and setters store values without checking or converting them.
 */
package lorvelio.srs.Entity;

public class Entity_Home {

    private String _desc;
    private String _image;
    /**
     * This is the one field beyond those shared with the other list beans.
     */
    private String eventType;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getPostCustomerId() {
        return postCustomerId;
    }

    public void setPostCustomerId(String postCustomerId) {
        this.postCustomerId = postCustomerId;
    }

    private String postCustomerId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;
    public String get_image() {
        return _image;
    }

    public void set_image(String _image) {
        this._image = _image;
    }

    public String get_date() {
        return _date;
    }

    public void set_date(String _date) {
        this._date = _date;
    }

    private String _date;
    public String get_desc() {
        return _desc;
    }

    public void set_desc(String _desc) {
        this._desc = _desc;
    }
}
