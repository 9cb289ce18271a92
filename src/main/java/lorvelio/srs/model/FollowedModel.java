/*
 * Carries one followed-side entry: an id, a name, a location, a state, a mobile number and an
 * image string. Values pass through the setters unchanged and unchecked, and getters return null
 * for anything not yet set.
 */
package lorvelio.srs.model;

public class FollowedModel {

    /**
     * These fields are package-private, so code elsewhere in this package can read or write them
     * without the accessors.
     */
    String Id, Name1, Location1, State1, MobileNumber, followedimages1;

    public String getFollowedimages1() {
        return followedimages1;
    }

    public void setFollowedimages1(String followedimages1) {
        this.followedimages1 = followedimages1;
    }

    public String getState1() {
        return State1;
    }

    public void setState1(String state1) {
        State1 = state1;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName1() {
        return Name1;
    }

    public String getLocation1() {
        return Location1;
    }

    public void setName1(String name1) {
        Name1 = name1;
    }

    public void setLocation1(String location1) {
        Location1 = location1;
    }
}
