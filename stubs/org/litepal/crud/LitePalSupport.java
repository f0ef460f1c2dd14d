/*
 * Stand-in for LitePal's model base class (LitePal is not served here). save() inserts a new row,
 * or updates the row the object came from; a List field of other models is kept as a foreign key
 * column, <owner table>_id, on the saved children's table.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LitePalSupport {
    private long baseObjId;

    public synchronized boolean save() {
        // The table is built from the class on first use here, whereas LitePal maps only the
        // classes listed in its litepal.xml.
        SQLiteDatabase db = FluentQuery.database(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof String) {
                    values.put(field.getName(), (String) value);
                } else {
                    values.put(field.getName(), ((Number) value).longValue());
                }
            }
            if (baseObjId > 0) {
                db.update(tableOf(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                baseObjId = db.insertOrThrow(tableOf(getClass()), null, values);
            }
            for (Field field : getClass().getDeclaredFields()) {
                Class<?> childClass = itemModel(field);
                if (childClass != null) {
                    field.setAccessible(true);
                    saveForeignKeys(db, childClass, (List<?>) field.get(this));
                }
            }
            // LitePal's save catches failures and returns false; this stub always returns true and
            // lets insert or update errors propagate to the caller.
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean saveOrUpdate() {
        return save();
    }

    private void saveForeignKeys(SQLiteDatabase db, Class<?> childClass, List<?> list) {
        String childTable = tableOf(childClass);
        String key = tableOf(getClass()) + "_id";
        FluentQuery.database(childClass);
        boolean hasKey = false;
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + childTable + ")", null)) {
            while (cursor.moveToNext()) {
                hasKey |= key.equals(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        if (!hasKey) {
            db.execSQL("ALTER TABLE " + childTable + " ADD COLUMN " + key + " INTEGER");
        }
        for (Object child : list == null ? new ArrayList<>() : list) {
            LitePalSupport model = (LitePalSupport) child;
            if (model.baseObjId > 0) {
                ContentValues values = new ContentValues();
                values.put(key, baseObjId);
                db.update(childTable, values, "id = ?", new String[]{String.valueOf(model.baseObjId)});
            }
        }
    }

    static String tableOf(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** The int, long and String fields of the class, each one column. */
    static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            Class<?> type = field.getType();
            int modifiers = field.getModifiers();
            // Unlike LitePal, which also maps boolean, float, double, short, char, Date and byte
            // array fields, this stub stores only int, long and String fields, so others are
            // neither saved nor read.
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                    && (type == int.class || type == long.class || type == String.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The model class of a List field's items, or null when the field is no such list. */
    private static Class<?> itemModel(Field field) {
        if (!List.class.isAssignableFrom(field.getType()) || !(field.getGenericType() instanceof ParameterizedType)) {
            return null;
        }
        Type item = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
        return item instanceof Class && LitePalSupport.class.isAssignableFrom((Class<?>) item) ? (Class<?>) item : null;
    }

    static <T> T read(Class<T> modelClass, Cursor cursor) {
        try {
            T model = modelClass.getDeclaredConstructor().newInstance();
            for (Field field : columns(modelClass)) {
                int index = cursor.getColumnIndexOrThrow(field.getName());
                if (field.getType() == String.class) {
                    field.set(model, cursor.getString(index));
                } else if (field.getType() == int.class) {
                    field.setInt(model, cursor.getInt(index));
                } else {
                    field.setLong(model, cursor.getLong(index));
                }
            }
            ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
