// Stand-in for DBFlow 2.x's condition (com.raizlabs.android.dbflow.sql.builder.Condition); see FlowManager.
package com.raizlabs.android.dbflow.sql.builder;

public class Condition {

    private final String column;
    private Object value;

    private Condition(String column) {
        this.column = column;
    }

    public static Condition column(String column) {
        return new Condition(column);
    }

    public Condition eq(Object value) {
        this.value = value;
        return this;
    }

    /** SQL for this condition, its value left as a parameter. */
    public String getSelection() {
        return value == null ? column + " IS NULL" : column + " = ?";
    }

    /** The parameter of getSelection(), or null when it has none; booleans are stored as 1 and 0. */
    public String getArgument() {
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        return value == null ? null : value.toString();
    }
}
