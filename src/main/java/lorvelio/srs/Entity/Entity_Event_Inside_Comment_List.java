package lorvelio.srs.Entity;

/**
 * One comment on an event: the commenter's name and the comment text. Both stay null until set.
 */
public class Entity_Event_Inside_Comment_List {

    private String name;
    private String comment;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
