package lorvelio.srs.model;

/**
 * One spread business event on the services screen's pager. It is a ViewEventlistModel (id,
 * title, creator, date as sent, e.g. "2018-3-07", description and image URL) under the names the
 * pager uses, plus a bundled drawable id for the demo list. The drawable id starts at 0.
 */
public class DataObject extends ViewEventlistModel {

    private int imageId;

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getImages() {
        return getImage();
    }

    public void setImages(String images) {
        setImage(images);
    }
}
