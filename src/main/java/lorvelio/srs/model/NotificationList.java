/*
 * Holds one notification entry as three strings (names, viewed date and description); the date
 * stays the text it was given and is never parsed, and unset fields read as null.
 */
package lorvelio.srs.model;

public class NotificationList {
    String names,viewedDate,viewDescription;

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getViewedDate() {
        return viewedDate;
    }

    public void setViewedDate(String viewedDate) {
        this.viewedDate = viewedDate;
    }

    public String getViewDescription() {
        return viewDescription;
    }

    public void setViewDescription(String viewDescription) {
        this.viewDescription = viewDescription;
    }
}
