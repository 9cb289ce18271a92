/*
 * Holds one event-list entry as plain mutable fields that are set one by one and read back through
 * matching getters, with no validation or conversion. Every value, counts and dates included, is
 * kept as the String it was given. Any field not yet set reads as null.
 */
package lorvelio.srs.model;

public class EventListModel {
    String EventName,Location,UpdateDate,businessId,status,approvestatus,event_count;
    /**
     * Boxed, so getBackground returns null until it is set, and unboxing that null to an int
     * throws a NullPointerException.
     */
    Integer background;

    public String getEvent_count() {
        return event_count;
    }

    public void setEvent_count(String event_count) {
        this.event_count = event_count;
    }

    public String getApprovestatus() {
        return approvestatus;
    }

    public void setApprovestatus(String approvestatus) {
        this.approvestatus = approvestatus;
    }



    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public Integer getBackground() {
        return background;
    }

    public void setBackground(Integer background) {
        this.background = background;
    }

    public String getEventName() {
        return EventName;
    }

    public void setEventName(String eventName) {
        EventName = eventName;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }
}
