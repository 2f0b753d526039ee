package com.ixrelin.pinche.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database, opened at start; init must run before getInstance. It holds the
 * shopping cart: one row per product, with the quantity.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "pinche.db";
    public static final String TABLE_CART = "cart";
    private static DBHelper instance;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new DBHelper(context.getApplicationContext());
        }
    }

    public static DBHelper getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_CART + " (product_id TEXT PRIMARY KEY, num TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
