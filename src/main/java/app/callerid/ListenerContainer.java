/*
 * Holds a lazily created list of Listener callbacks and supports copying, where the copy gets its
 * own list that holds the same listener objects.
 */
package app.callerid;

import java.util.ArrayList;

public abstract class ListenerContainer implements Cloneable {
    ArrayList<Listener> listeners = null;

    public void notifyChanged() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyList();
    }

    /**
     * The list is created on the first add, so it stays null until then; adding the same listener
     * twice keeps both entries.
     */
    public void addListener(Listener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }
        this.listeners.add(listener);
    }

    /**
     * super.clone copies only the field reference, so a new list is built to keep later adds on
     * the copy from reaching the original; the listener objects themselves stay shared.
     */
    public ListenerContainer copyList() {
        try {
            ListenerContainer listenerContainer = (ListenerContainer) super.clone();
            if (this.listeners != null) {
                ArrayList<Listener> arrayList = this.listeners;
                listenerContainer.listeners = new ArrayList<>();
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    listenerContainer.listeners.add(arrayList.get(i));
                }
            }
            return listenerContainer;
        } catch (CloneNotSupportedException unused) {
            // The class implements Cloneable, so super.clone does not throw here; reaching this
            // line means that precondition was broken.
            throw new AssertionError();
        }
    }

    public interface Listener {
        void onChanged();
    }
}
