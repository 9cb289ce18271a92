/*
 * Holds one language name as a mutable string, set through the constructor or the setter.
 */
package lorvelio.srs.model;

/**
 * Plain holder of one language name.
 */
public class LanguageModel {
    private String language;

    public LanguageModel(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
