/*
 * A mutable bean for one public event history entry. It holds id, posting customer id, title,
 * name, date, description, image, event status, and attending and interested counts. Each field
 * has a plain getter and setter, and every value is a String stored unchanged.
 */
package lorvelio.srs.Entity;

public class Entity_Public_Event_History {

    private String _desc;
    private String _image;
    /**
     * The counts are Strings, so they start null rather than 0 and must be parsed before any
     * arithmetic.
     */
    private String _attendingcount;
    private String _interestingcount;
    private String _name;
    private String _title;
    private String postCustomerId;
    /**
     * The event status is free text with no fixed set of values checked here.
     */
    private String _eventStatus;

    public String getPostCustomerId() {
        return postCustomerId;
    }

    public void setPostCustomerId(String postCustomerId) {
        this.postCustomerId = postCustomerId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;
    public String get_title() {
        return _title;
    }

    public void set_title(String _title) {
        this._title = _title;
    }
    public String get_date() {
        return _date;
    }

    public void set_date(String _date) {
        this._date = _date;
    }

    public String get_eventStatus() {
        return _eventStatus;
    }

    public void set_eventStatus(String _eventStatus) {
        this._eventStatus = _eventStatus;
    }
    private String _date;
    public String get_desc() {
        return _desc;
    }

    public void set_desc(String _desc) {
        this._desc = _desc;
    }

    public String get_image() {
        return _image;
    }

    public void set_image(String _image) {
        this._image = _image;
    }
    public String get_interestingcount() {
        return _interestingcount;
    }

    public void set_interestingcount(String _interestingcount) {
        this._interestingcount = _interestingcount;
    }

    public String get_attendingcount() {
        return _attendingcount;
    }

    public void set_attendingcount(String _attendingcount) {
        this._attendingcount = _attendingcount;
    }

    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

}
