// Stand-in for ActiveAndroid's From (com.activeandroid, not served by any registry): builds the
// SELECT or DELETE of one model's table, with its clauses' values bound as parameters.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class From {

    private final Class<? extends Model> type;
    private final boolean delete;
    private final List<String> clauses = new ArrayList<>();
    private final List<String> arguments = new ArrayList<>();
    private final List<String> groupColumns = new ArrayList<>();

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        clauses.add("(" + clause + ")");
        for (Object arg : args) {
            arguments.add(String.valueOf(arg));
        }
        return this;
    }

    public From and(String clause, Object... args) {
        return where(clause, args);
    }

    /** Each call adds a column, so two calls group by both. */
    public From groupBy(String column) {
        // ActiveAndroid's groupBy instead keeps only the string from its last call.
        groupColumns.add(column);
        return this;
    }

    public <T extends Model> List<T> execute() {
        String table = ActiveAndroid.tableName(type);
        if (delete) {
            ActiveAndroid.getDatabase().delete(table, clauses.isEmpty() ? null : where(), args());
            // Empty list here, while ActiveAndroid's execute returns null on a Delete.
            return Collections.emptyList();
        }
        return query(table, "");
    }

    public <T extends Model> T executeSingle() {
        List<T> rows = query(ActiveAndroid.tableName(type), " LIMIT 1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T extends Model> List<T> query(String table, String limit) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table);
        if (!clauses.isEmpty()) {
            sql.append(" WHERE ").append(where());
        }
        if (!groupColumns.isEmpty()) {
            sql.append(" GROUP BY ").append(String.join(", ", groupColumns));
        }
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql.append(limit).toString(), args());
        try {
            List<T> rows = new ArrayList<>();
            while (cursor.moveToNext()) {
                rows.add(ActiveAndroid.<T>load(type, cursor));
            }
            return rows;
        } finally {
            cursor.close();
        }
    }

    private String where() {
        return String.join(" AND ", clauses);
    }

    private String[] args() {
        return arguments.toArray(new String[0]);
    }
}
