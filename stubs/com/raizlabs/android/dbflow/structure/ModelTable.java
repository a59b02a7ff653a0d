// Part of the DBFlow stand-in (not a DBFlow class; see FlowManager): maps a model class to its SQLite table
// by reflection. The table is named after the class, each @Column field gives a column named after it.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ModelTable {

    private static final Map<Class<?>, ModelTable> TABLES = new HashMap<>();

    private final Class<?> type;
    private final String name;
    private final List<Field> columns = new ArrayList<>();
    private Field autoIncrementKey;

    private ModelTable(Class<?> type) {
        this.type = type;
        this.name = type.getSimpleName();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
        for (Field field : type.getDeclaredFields()) {
            if (!field.isAnnotationPresent(Column.class)) {
                continue;
            }
            field.setAccessible(true);
            sql.append(columns.isEmpty() ? "" : ", ").append(field.getName()).append(' ').append(sqlType(field));
            PrimaryKey key = field.getAnnotation(PrimaryKey.class);
            if (key != null) {
                sql.append(key.autoincrement() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                autoIncrementKey = key.autoincrement() ? field : null;
            }
            columns.add(field);
        }
        // Tables are created here the first time a model class is used; DBFlow creates them when
        // it creates the database.
        FlowManager.getDatabase().execSQL(sql.append(')').toString());
    }

    public static synchronized ModelTable of(Class<?> type) {
        ModelTable table = TABLES.get(type);
        if (table == null) {
            table = new ModelTable(type);
            TABLES.put(type, table);
        }
        return table;
    }

    public String getName() {
        return name;
    }

    public SQLiteDatabase getDatabase() {
        return FlowManager.getDatabase();
    }

    void save(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns) {
                Object value = field.get(model);
                if (field == autoIncrementKey && ((Number) value).longValue() == 0) {
                    continue;
                }
                if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof byte[]) {
                    values.put(field.getName(), (byte[]) value);
                } else {
                    values.put(field.getName(), value == null ? null : value.toString());
                }
            }
            long rowId = getDatabase().insertWithOnConflict(name, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (autoIncrementKey != null && rowId != -1) {
                if (autoIncrementKey.getType() == int.class) {
                    autoIncrementKey.setInt(model, (int) rowId);
                } else {
                    autoIncrementKey.setLong(model, rowId);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The model in the cursor's current row. */
    @SuppressWarnings("unchecked")
    public <T> T read(Cursor cursor) {
        try {
            Object model = type.getDeclaredConstructor().newInstance();
            for (Field field : columns) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> t = field.getType();
                if (t == boolean.class || t == Boolean.class) {
                    field.set(model, cursor.getInt(index) != 0);
                } else if (t == int.class || t == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (t == double.class || t == Double.class) {
                    field.set(model, cursor.getDouble(index));
                } else if (t == float.class || t == Float.class) {
                    field.set(model, cursor.getFloat(index));
                } else if (t == byte[].class) {
                    field.set(model, cursor.getBlob(index));
                } else {
                    field.set(model, cursor.getString(index));
                }
            }
            return (T) model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + type.getName(), e);
        }
    }

    private static String sqlType(Field field) {
        Class<?> t = field.getType();
        if (t == boolean.class || t == Boolean.class || t == int.class || t == Integer.class
                || t == long.class || t == Long.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        if (t == String.class) {
            return "TEXT";
        }
        // Only these field types get a column here; DBFlow also stores types such as Date through
        // its type converters.
        throw new IllegalArgumentException("no column type for " + field);
    }
}
