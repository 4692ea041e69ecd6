// Stand-in for the LitePal library (org.litepal): only the members this app calls.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.Tables;

import java.util.ArrayList;
import java.util.List;

/** A query being put together by where and order, run by find. */
public class FluentQuery {

    private String[] conditions;
    private String orderBy;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(Tables.tableName(modelClass), null,
                LitePal.selection(conditions), LitePal.args(conditions), null, null, orderBy)) {
            while (cursor.moveToNext()) {
                rows.add(Tables.read(modelClass, cursor));
            }
        }
        return rows;
    }
}
