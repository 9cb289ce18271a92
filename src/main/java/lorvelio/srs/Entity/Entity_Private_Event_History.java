/*
 * A mutable bean for one private event history entry. Besides id, posting customer id, image, date
 * and description, it carries a name, an attending value, a specification status and an image
 * count. Each field has a plain getter and setter that store values unchanged.
 */
package lorvelio.srs.Entity;

public class Entity_Private_Event_History {

    private String _desc;
    private String _image;
    private String _name;
    private String _date;
    /**
     * Attending is held as text, not as a number or flag.
     */
    private String _attending;

    public int get_images() {
        return _images;
    }

    public void set_images(int _images) {
        this._images = _images;
    }

    /**
     * _images is an int, separate from the String _image, so it defaults to 0 rather than null.
     */
    private int _images;
    /**
     * The specification status is free text; nothing limits which values it takes.
     */
    private String _specificationstatus;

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
    public String get_date() {
        return _date;
    }

    public void set_date(String _date) {
        this._date = _date;
    }


    public String get_desc() {
        return _desc;
    }

    public void set_desc(String _desc) {
        this._desc = _desc;
    }


    public String get_attending() {
        return _attending;
    }

    public void set_attending(String _attending) {
        this._attending = _attending;
    }
    public String get_image() {
        return _image;
    }

    public void set_image(String _image) {
        this._image = _image;
    }


    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public String get_specificationstatus() {
        return _specificationstatus;
    }

    public void set_specificationstatus(String _specificationstatus) {
        this._specificationstatus = _specificationstatus;
    }
}
