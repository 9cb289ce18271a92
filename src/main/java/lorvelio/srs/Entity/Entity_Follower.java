package lorvelio.srs.Entity;

/**
 * Mutable follower row: user id, name, follower count and profile image. Any field whose setter
 * never runs stays null.
 */
public class Entity_Follower {

    private String _name;
    private String _image;
    private String _follower;
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public String get_image() {
        return _image;
    }

    public void set_image(String _image) {
        this._image = _image;
    }

    public String get_follower() {
        return _follower;
    }

    public void set_follower(String _follower) {
        this._follower = _follower;
    }
}
