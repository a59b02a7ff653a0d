// Stand-in for DBFlow 2.x's where clause (com.raizlabs.android.dbflow.sql.language.Where); see FlowManager.
// Conditions are joined with AND. On a Delete, query() deletes the matching rows and returns null.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.structure.ModelTable;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final Class<T> table;
    private final boolean delete;
    private final StringBuilder selection = new StringBuilder();
    private final List<String> arguments = new ArrayList<>();
    private String orderBy;
    private int limit = -1;
    private int offset;

    Where(Class<T> table, boolean delete, Condition[] conditions) {
        this.table = table;
        this.delete = delete;
        for (Condition condition : conditions) {
            selection.append(selection.length() == 0 ? "" : " AND ").append(condition.getSelection());
            if (condition.getArgument() != null) {
                arguments.add(condition.getArgument());
            }
        }
    }

    public Where<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Where<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    public Where<T> orderBy(boolean ascending, String... columns) {
        orderBy = String.join(ascending ? " ASC, " : " DESC, ", columns) + (ascending ? " ASC" : " DESC");
        return this;
    }

    public Cursor query() {
        ModelTable model = ModelTable.of(table);
        String[] args = arguments.toArray(new String[0]);
        String where = selection.length() == 0 ? null : selection.toString();
        if (delete) {
            model.getDatabase().delete(model.getName(), where, args);
            return null;
        }
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(model.getName());
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit >= 0 || offset > 0) {
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        }
        return model.getDatabase().rawQuery(sql.toString(), args);
    }

    public T querySingle() {
        limit = 1;
        List<T> list = queryList();
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> queryList() {
        ModelTable model = ModelTable.of(table);
        List<T> list = new ArrayList<>();
        try (Cursor cursor = query()) {
            while (cursor.moveToNext()) {
                list.add(model.<T>read(cursor));
            }
        }
        return list;
    }
}
