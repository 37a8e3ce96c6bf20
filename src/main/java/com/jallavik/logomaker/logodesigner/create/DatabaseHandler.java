/*
 * Stores templates, their sticker components and their text layers in one SQLite database through
 * a single shared helper. Both table schemas and inserts come from the row classes' public fields
 * by reflection, so the columns follow TemplateInfo, ComponentInfo and TextInfo exactly. Child
 * rows point to a template through templateId, which deleteTemplateInfo uses to remove a whole
 * template type at once.
 */
package com.jallavik.logomaker.logodesigner.create;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jallavik.logomaker.logic.demo.view.ComponentInfo;
import com.jallavik.logomaker.logic.textmodule.TextInfo;

import java.lang.reflect.Field;

/**
 * The templates with their components and texts. Each table has a column for every public field
 * of its row class, so a row keeps every value its object was made with.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static DatabaseHandler dbHandler;

    private DatabaseHandler(Context context) {
        super(context, "LOGO_MAKER_DB", null, 1);
    }

    /**
     * A synchronized lazy singleton that stores the application context rather than the caller's
     * context.
     */
    public static synchronized DatabaseHandler getDbHandler(Context context) {
        if (dbHandler == null) {
            dbHandler = new DatabaseHandler(context.getApplicationContext());
        }
        return dbHandler;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, "TEMPLATES", TemplateInfo.class);
        createTable(db, "COMPONENT_INFO", ComponentInfo.class);
        createTable(db, "TEXT_INFO", TextInfo.class);
    }

    private void createTable(SQLiteDatabase db, String table, Class<?> rowClass) {
        // Each table gets an autoincrement ID, then one column per public field: String fields
        // become TEXT and every other type NUMERIC. For TemplateInfo this gives ID, nine text
        // columns, overlayBlur and overlayOpacity.
        StringBuilder sql = new StringBuilder("CREATE TABLE " + table + " (ID INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : rowClass.getFields()) {
            sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " TEXT" : " NUMERIC");
        }
        db.execSQL(sql + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private long insertRow(String table, Object row) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : row.getClass().getFields()) {
                Object value = field.get(row);
                // Every value is stored as its toString text. SQLite's NUMERIC affinity turns
                // numeric-looking text such as "12" or "0.5" back into numbers, and null fields
                // become SQL NULL.
                values.put(field.getName(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // insert returns the new row ID, or -1 if the insert failed.
        return getWritableDatabase().insert(table, null, values);
    }

    public long insertTemplateRow(TemplateInfo templateInfo) {
        return insertRow("TEMPLATES", templateInfo);
    }

    public long insertComponentInfoRow(ComponentInfo componentInfo) {
        return insertRow("COMPONENT_INFO", componentInfo);
    }

    public long insertTextRow(TextInfo textInfo) {
        return insertRow("TEXT_INFO", textInfo);
    }

    // Deletes the templates of this type with their components and texts
    public boolean deleteTemplateInfo(String type) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {type};
        String ofType = "templateId IN (SELECT ID FROM TEMPLATES WHERE type = ?)";
        // Child rows go first because their subquery finds template IDs through the TEMPLATES rows
        // of this type; deleting the templates first would leave nothing to match. The result is
        // true only if at least one template row was removed.
        db.delete("COMPONENT_INFO", ofType, args);
        db.delete("TEXT_INFO", ofType, args);
        return db.delete("TEMPLATES", "type = ?", args) > 0;
    }
}
