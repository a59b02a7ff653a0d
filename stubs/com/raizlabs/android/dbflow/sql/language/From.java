// Stand-in for DBFlow 2.x's from clause (com.raizlabs.android.dbflow.sql.language.From); see FlowManager.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.builder.Condition;

public class From<T> {

    private final Class<T> table;
    private final boolean delete;

    From(Class<T> table, boolean delete) {
        this.table = table;
        this.delete = delete;
    }

    public Where<T> where(Condition... conditions) {
        return new Where<>(table, delete, conditions);
    }
}
