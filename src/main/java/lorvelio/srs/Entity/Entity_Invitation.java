/*
 * A mutable bean for one invitation entry, holding an id, posting customer id, image, date and
 * description. Each is a String set and read through its own setter and getter. Every field stays
 * null until set, and nothing is validated.
 */
package lorvelio.srs.Entity;

public class Entity_Invitation {

    private String _desc;
    private String _image;
    private String id;
    private String postCustomerId;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getPostCustomerId() {
        return postCustomerId;
    }

    public void setPostCustomerId(String postCustomerId) {
        this.postCustomerId = postCustomerId;
    }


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
