package lorvelio.srs.Entity;

/**
 * One attendee of a facility: name, email and the number of people they bring. Any field whose
 * setter never runs stays null.
 */
public class Entity_Attending_Details {

    private String name;
    private String email;
    private String count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
