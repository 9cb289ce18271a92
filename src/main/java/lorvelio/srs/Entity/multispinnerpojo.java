package lorvelio.srs.Entity;

/**
 * Id and name of one MultiSelectionSpinner choice. The id is an Integer, unlike Spinner_model's
 * String id. Both stay null until set.
 */
public class multispinnerpojo {

    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
