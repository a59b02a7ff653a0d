/*
 * Holds one string and reports, through String.contains, whether a given substring occurs anywhere
 * in it.
 */
package app.callerid;

public final class TextContainsMatcher {

    private String text = "";

    public TextContainsMatcher(String str) {
        this.text = str;
    }

    public final boolean containsText(String str) {
        return this.text.contains(str);
    }
}
