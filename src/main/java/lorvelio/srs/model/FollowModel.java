/*
 * Carries the name, location, state and an image string for one followed entry; each setter stores
 * its argument unchanged, and each getter returns it, or null if it was never set.
 */
package lorvelio.srs.model;

public class FollowModel {
    String Name,Location,State,followingimages;

    public String getFollowingimages() {
        return followingimages;
    }

    public void setFollowingimages(String followingimages) {
        this.followingimages = followingimages;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getName() {
        return Name;
    }

    public String getLocation() {
        return Location;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setLocation(String location) {
        Location = location;
    }
}
