package lorvelio.srs.Entity;

/**
 * One review of an event: the reviewer's name, the rating (as text, shown as is) and the comment.
 * All stay null until set.
 */
public class Entity_Event_Inside_Rating_Reviews {

    private String name;
    private String count;
    private String comment;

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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
