/*
 * Stand-in for LitePal's query builder (LitePal is not served here): a WHERE clause whose values
 * are always bound as SQL parameters, rows in the order they were saved.
 */
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FluentQuery {
    private static final Set<Class<?>> createdTables = new HashSet<>();

    private final String[] conditions;

    public FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = query(modelClass, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T> List<T> query(Class<T> modelClass, String limit) {
        SQLiteDatabase db = database(modelClass);
        String where = conditions.length == 0 ? null : conditions[0];
        String[] args = conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.query(LitePalSupport.tableOf(modelClass), null, where, args, null, null, "id", limit)) {
            while (cursor.moveToNext()) {
                rows.add(LitePalSupport.read(modelClass, cursor));
            }
        }
        return rows;
    }

    public static synchronized void reset() {
        createdTables.clear();
    }

    /**
     * The database, with the table of the class created on first use: an id, then one column for
     * each int, long or String field.
     */
    static synchronized SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (createdTables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(LitePalSupport.tableOf(modelClass))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : LitePalSupport.columns(modelClass)) {
                sql.append(", ").append(field.getName())
                        .append(field.getType() == String.class ? " TEXT" : " INTEGER");
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }
}
