package lorvelio.srs.Entity;

/**
 * One checkable row of ModelAdapter: a display name, an id, a comments value and the selected
 * flag. The constructor takes them in that order. Status and posted-on are only read (for logs and
 * the adapter's status field) and stay null.
 */
public class Model {

    private String itemName;
    private String itemid;
    private String comments;
    private boolean selected;
    private String status;
    private String postedon;

    public Model(String itemName, String itemid, String comments, boolean selected) {
        this.itemName = itemName;
        this.itemid = itemid;
        this.comments = comments;
        this.selected = selected;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemid() {
        return itemid;
    }

    public String getComments() {
        return comments;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getStatus() {
        return status;
    }

    public String getPostedon() {
        return postedon;
    }
}
