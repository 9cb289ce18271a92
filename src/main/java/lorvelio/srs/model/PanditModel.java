/*
 * Holds one profile entry: a name, the separate pandit field, a place, an image, a rating and a
 * contact person, each stored exactly as passed to its setter.
 */
package lorvelio.srs.model;

public class PanditModel {
    String PanditName,pandit,PanditPlace,ProfileImage,PanditRating,Contactperson;

    public String getContactperson() {
        return Contactperson;
    }

    public void setContactperson(String contactperson) {
        Contactperson = contactperson;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public void setProfileImage(String profileImage) {
        ProfileImage = profileImage;
    }

    public String getPanditName() {
        return PanditName;
    }

    public void setPanditName(String panditName) {
        PanditName = panditName;
    }

    public String getPandit() {
        return pandit;
    }

    public void setPandit(String pandit) {
        this.pandit = pandit;
    }

    public String getPanditPlace() {
        return PanditPlace;
    }

    public void setPanditPlace(String panditPlace) {
        PanditPlace = panditPlace;
    }

    public String getPanditRating() {
        return PanditRating;
    }

    /**
     * The rating is kept as a String and never converted, so a caller that needs a number must
     * parse it and handle null or non-numeric text itself.
     */
    public void setPanditRating(String panditRating) {
        PanditRating = panditRating;
    }
}
