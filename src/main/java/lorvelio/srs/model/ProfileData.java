package lorvelio.srs.model;

/**
 * One event of a business on its profile page: id, title, description, date (as sent, e.g.
 * "2018-03-07") and image URL. Every field is a String and stays null until set.
 */
public class ProfileData {

    private String id;
    private String name;
    private String description;
    private String timing;
    private String images;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTiming() {
        return timing;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
