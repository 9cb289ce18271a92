package lorvelio.srs.Entity;

/**
 * One checkable language row of Adapter_Languages: its name and whether it is selected.
 */
public class Pojo_Languages {

    private String itemName;
    private boolean selected;

    public Pojo_Languages(String itemName, boolean selected) {
        this.itemName = itemName;
        this.selected = selected;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
