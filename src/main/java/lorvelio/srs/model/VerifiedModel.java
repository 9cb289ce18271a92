/*
 * Holds one verified-listing entry: an id, a name, an address, an image, a rating, a status string
 * and a contact person name. All are strings whose getters return null until set. The fields are
 * split across two declarations but behave the same.
 */
package lorvelio.srs.model;

public class VerifiedModel {
    String id,verfiedName,verifiedAddress,verifiedImage;

    public String getVerifiedImage() {
        return verifiedImage;
    }

    public void setVerifiedImage(String verifiedImage) {
        this.verifiedImage = verifiedImage;
    }

    /**
     * Rating and status stay unparsed text; comparing or converting them, and handling null, is up
     * to the caller.
     */
    String verifiedRating,verifiedstatus,contact_person_name;

    public String getContact_person_name() {
        return contact_person_name;
    }

    public void setContact_person_name(String contact_person_name) {
        this.contact_person_name = contact_person_name;
    }

    public String getVerifiedstatus() {
        return verifiedstatus;
    }

    public void setVerifiedstatus(String verifiedstatus) {
        this.verifiedstatus = verifiedstatus;
    }

    public String getVerifiedAddress() {
        return verifiedAddress;
    }

    public void setVerifiedAddress(String verifiedAddress) {
        this.verifiedAddress = verifiedAddress;
    }

    public String getVerifiedRating() {
        return verifiedRating;
    }

    public void setVerifiedRating(String verifiedRating) {
        this.verifiedRating = verifiedRating;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The accessor names follow the field's verfiedName spelling.
     */
    public String getVerfiedName() {
        return verfiedName;
    }

    public void setVerfiedName(String verfiedName) {
        this.verfiedName = verfiedName;
    }
}
