/*
 * A lazily created singleton SQLiteOpenHelper over draw.db that inserts DrawBean rows and reads
 * them back ordered by id, either all rows or those of one rangeName. It opens with MyApp's
 * context, so it must not be first reached before the Application's onCreate has run. Both queries
 * go through search, which turns each cursor row into a DrawBean by column position.
 */
package com.lanvezo.xjcblackboard.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvezo.xjcblackboard.AD.MyApp;

import java.util.ArrayList;
import java.util.List;

public class DrawBeanSqlUtil extends SQLiteOpenHelper {
    private static DrawBeanSqlUtil mDrawBeanSqlUtil;

    private DrawBeanSqlUtil() {
        super(MyApp.getContext(), "draw.db", null, 1);
    }

    public static DrawBeanSqlUtil getInstance() {
        if (mDrawBeanSqlUtil == null) {
            mDrawBeanSqlUtil = new DrawBeanSqlUtil();
        }
        return mDrawBeanSqlUtil;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY aliases the rowid, so a null id gets the next free number.
        db.execSQL("CREATE TABLE DrawBean (id INTEGER PRIMARY KEY, drawID TEXT, drawName TEXT, rangeName TEXT, imgPath TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void add(DrawBean bean) {
        // The values are positional and must follow the CREATE TABLE column order, id first. A
        // null id is numbered by SQLite, while a duplicate id makes execSQL throw SQLException.
        getWritableDatabase().execSQL("INSERT INTO DrawBean VALUES (?, ?, ?, ?, ?)",
                new Object[]{bean.id, bean.drawID, bean.drawName, bean.rangeName, bean.imgPath});
    }

    public List<DrawBean> searchAllRange() {
        return search("", null);
    }

    public List<DrawBean> searchAllByRange(String rangeName) {
        // The comparison = ? never matches a NULL rangeName, so such rows appear only in
        // searchAllRange.
        return search(" WHERE rangeName = ?", new String[]{rangeName});
    }

    private List<DrawBean> search(String where, String[] args) {
        List<DrawBean> list = new ArrayList<>();
        // The where text sits between the table name and ORDER BY, so it must start with a space.
        // Try-with-resources closes the cursor even if reading fails, and an empty table gives an
        // empty list.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM DrawBean" + where + " ORDER BY id", args)) {
            while (c.moveToNext()) {
                // SELECT * returns columns in table order, so indexes 0 to 4 map to id, drawID,
                // drawName, rangeName and imgPath.
                list.add(new DrawBean(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
            }
        }
        return list;
    }
}
