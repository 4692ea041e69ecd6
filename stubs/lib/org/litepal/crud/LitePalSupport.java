// Stand-in for the LitePal library (org.litepal): only the members this app calls.
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

/**
 * Base of the stored models. Each one has a table named after the class, with an "id" column and
 * one column per field; a model's own int or long "id" field, if it declares one, holds the row id.
 */
public class LitePalSupport {

    /** Row id of a model that declares no id field; 0 until saved or read. */
    long baseObjId;

    /** Inserts the row, or updates it when this model was saved or read before. */
    public boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = Tables.tableName(getClass());
        long id = Tables.getId(this);
        if (id > 0) {
            return db.update(table, Tables.values(this), "id = ?", new String[]{String.valueOf(id)}) > 0;
        }
        id = db.insert(table, null, Tables.values(this));
        if (id == -1) {
            return false;
        }
        Tables.setId(this, id);
        return true;
    }
}
