package lorvelio.srs.Entity;

/**
 * Holds a name and an id, both mutable Strings that stay null until set.
 */
public class Spinner_model {
    public String getName() {
        return Name;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    private String Name;
    private String Id;
}
