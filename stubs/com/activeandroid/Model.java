// Stand-in for ActiveAndroid's Model (com.activeandroid, not served by any registry): a row of the
// model's table. The row id stays internal, so subclasses may have an "id" property of their own.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;

public abstract class Model {

    /**
     * Has no getter here, unlike ActiveAndroid's Model, whose getId() returns the row id.
     */
    private Long rowId;

    /** Inserts the row, or updates it when this object was saved or loaded before. */
    public final void save() {
        String table = ActiveAndroid.tableName(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : ActiveAndroid.columnFields(getClass())) {
                put(values, field.getAnnotation(Column.class).name(), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (rowId == null) {
            rowId = ActiveAndroid.getDatabase().insertOrThrow(table, null, values);
        } else {
            ActiveAndroid.getDatabase().update(table, values, ActiveAndroid.ID_COLUMN + " = ?",
                    new String[]{rowId.toString()});
        }
    }

    public final void delete() {
        if (rowId != null) {
            ActiveAndroid.getDatabase().delete(ActiveAndroid.tableName(getClass()),
                    ActiveAndroid.ID_COLUMN + " = ?", new String[]{rowId.toString()});
            rowId = null;
        }
    }

    final void load(Cursor cursor) throws IllegalAccessException {
        rowId = cursor.getLong(cursor.getColumnIndexOrThrow(ActiveAndroid.ID_COLUMN));
        for (Field field : ActiveAndroid.columnFields(getClass())) {
            int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
            Class<?> type = field.getType();
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(this, null);
                }
            } else if (type == double.class || type == Double.class) {
                field.set(this, cursor.getDouble(index));
            } else if (type == float.class || type == Float.class) {
                field.set(this, cursor.getFloat(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(this, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(this, cursor.getLong(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(this, cursor.getInt(index) != 0);
            } else {
                field.set(this, cursor.getString(index));
            }
        }
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value);
        } else {
            // A related Model or a Date is stored as its toString() here, while ActiveAndroid
            // stores a model by its id and a Date as a number.
            values.put(column, value.toString());
        }
    }
}
