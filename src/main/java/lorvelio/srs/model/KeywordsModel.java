package lorvelio.srs.model;

/**
 * Plain holder of one keyword of a business, as typed or as listed by the server.
 */
public class KeywordsModel {
    private String keyword;

    public KeywordsModel(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
