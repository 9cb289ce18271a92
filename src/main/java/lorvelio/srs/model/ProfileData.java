package lorvelio.srs.model;

/**
 * One event of a business on its profile page. It is a ViewEventlistModel (id, title,
 * description, date as sent, e.g. "2018-03-07", and image URL) under the names the profile list
 * uses: the name is the title and the images the image URL. Every field stays null until set.
 */
public class ProfileData extends ViewEventlistModel {

    public String getName() {
        return getTitleName();
    }

    public void setName(String name) {
        setTitleName(name);
    }

    public String getImages() {
        return getImage();
    }

    public void setImages(String images) {
        setImage(images);
    }
}
