// Stands in for LitePal's model base class (org.litepal.crud.LitePalSupport), which no registry
// serves. save() inserts the model's stored fields, or updates its row when its "id" field is
// above 0, and writes the new row id back into that field.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    /**
     * LitePal's save() catches failures and returns false, but this one can throw, and unlike
     * LitePal it saves no associations with other models.
     */
    public boolean save() {
        Class<?> modelClass = getClass();
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field field : LitePal.fields(modelClass)) {
                if (field.getName().equals("id")) {
                    idField = field;
                    continue;
                }
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), (String) value);
                }
            }
            SQLiteDatabase db = LitePal.database(modelClass);
            long id = idField == null ? 0 : ((Number) idField.get(this)).longValue();
            if (id > 0) {
                return db.update(LitePal.table(modelClass), values, "id=?", new String[]{String.valueOf(id)}) > 0;
            }
            id = db.insert(LitePal.table(modelClass), null, values);
            if (id == -1) {
                return false;
            }
            if (idField != null) {
                idField.set(this, id);
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
