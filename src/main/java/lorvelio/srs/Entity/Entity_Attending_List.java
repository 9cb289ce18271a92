package lorvelio.srs.Entity;

/**
 * One facility of an event with its attendee count. Any field whose setter never runs stays null.
 */
public class Entity_Attending_List {

    private String name;
    private String count;
    private String eventid;
    private String facility_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getFacility_id() {
        return facility_id;
    }

    public void setFacility_id(String facility_id) {
        this.facility_id = facility_id;
    }
}
