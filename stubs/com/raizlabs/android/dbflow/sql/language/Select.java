// Stand-in for DBFlow 2.x's select (com.raizlabs.android.dbflow.sql.language.Select); see FlowManager.
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, false);
    }
}
