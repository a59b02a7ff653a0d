// Stand-in for DBFlow 2.x's delete (com.raizlabs.android.dbflow.sql.language.Delete); see FlowManager.
package com.raizlabs.android.dbflow.sql.language;

public class Delete {

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, true);
    }
}
