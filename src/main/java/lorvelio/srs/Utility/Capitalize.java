package lorvelio.srs.Utility;

/** Capitalises the first letter of a text shown in a list or a details card. */
public class Capitalize {

    /** The text with its first letter in upper case; an empty text stays empty. */
    public static String first(String text) {
        int end = Math.min(1, text.length());
        return text.substring(0, end).toUpperCase() + text.substring(end);
    }
}
