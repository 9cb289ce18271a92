package lorvelio.srs.model;

/**
 * One spread business event on the services screen's pager: id, title, creator, date (as sent,
 * e.g. "2018-3-07"), description and image URL, plus a bundled drawable id and an image name
 * for the demo list. Every field stays null (the drawable id 0) until set.
 */
public class DataObject {

    private String id;
    private int imageId;
    private String imageName;
    private String titleName;
    private String authorname;
    private String timing;
    private String description;
    private String images;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getAuthorname() {
        return authorname;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public String getTiming() {
        return timing;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
