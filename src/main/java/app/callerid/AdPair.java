/*
 * Mutable pair of a public text label, starting empty, and a public integer count, starting at
 * zero.
 */
package app.callerid;

@SuppressWarnings("unused")
public final class AdPair {

    public String label = "";
    public int count;

    AdPair() {
    }

}
