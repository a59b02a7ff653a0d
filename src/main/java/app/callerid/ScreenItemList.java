/*
 * Holds screen items in insertion order with an integer priority; both fields are public and can
 * be changed directly.
 */
package app.callerid;

import java.util.ArrayList;

public final class ScreenItemList {
    public ArrayList<ScreenItem> items;
    public int priority;

    public ScreenItemList(int priority) {
        this.priority = priority;
        this.items = new ArrayList<>();
    }

    public final void addItem(ScreenItem screenItem) {
        this.items.add(screenItem);
    }
}
