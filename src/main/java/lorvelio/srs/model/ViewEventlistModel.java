/*
 * Holds the details of one viewed event: image, title, timing, author, description, status and
 * approval status, plus an id, a sublocality, a business id, a spreadlatitude string and an image
 * name. Each value is a String that its setter stores unchanged, and unset fields read as null.
 */
package lorvelio.srs.model;

public class ViewEventlistModel {
    /**
     * These are package-private, so only this package can reach them without the accessors.
     */
    String Image,TitleName,Timing,Authorname,Description,status,ApprovedStatus;
    /**
     * These five are public, so any class can read or overwrite them directly without going
     * through the setters, and renaming them affects those callers as well.
     */
    public String Id,sublocality,bussinessId,spreadlatitude,imageName;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getTitleName() {
        return TitleName;
    }

    public void setTitleName(String titleName) {
        TitleName = titleName;
    }

    public String getTiming() {
        return Timing;
    }

    public void setTiming(String timing) {
        Timing = timing;
    }

    public String getAuthorname() {
        return Authorname;
    }

    public void setAuthorname(String authorname) {
        Authorname = authorname;
    }

    public String getSublocality() {
        return sublocality;
    }

    public void setSublocality(String sublocality) {
        this.sublocality = sublocality;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getApprovedStatus() {
        return ApprovedStatus;
    }

    public void setApprovedStatus(String approvedStatus) {
        ApprovedStatus = approvedStatus;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBussinessId() {
        return bussinessId;
    }

    public void setBussinessId(String bussinessId) {
        this.bussinessId = bussinessId;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * Held as text like every other field, so code that needs a number must parse it and cope with
     * null or malformed input.
     */
    public String getSpreadlatitude() {
        return spreadlatitude;
    }

    public void setSpreadlatitude(String spreadlatitude) {
        this.spreadlatitude = spreadlatitude;
    }
}
