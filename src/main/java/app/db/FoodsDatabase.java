/*
 * Declares the foods table in the shared heypets.db file with an index on title. Food rows are
 * read through ActivitiesDatabase.queryRecords joined from recent. The version stays at 1 with no
 * upgrade steps, and getInstance creates the single instance under a lock on this class.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import d.h.a.m;

import app.core.db.BaseDatabase;

public class FoodsDatabase extends BaseDatabase {

    public static FoodsDatabase instance = null;

    public FoodsDatabase() {
    }

    public static FoodsDatabase getInstance() {
        if (FoodsDatabase.instance == null) {
            synchronized (FoodsDatabase.class) {
                if (FoodsDatabase.instance == null) {
                    FoodsDatabase.instance = new FoodsDatabase();
                }
            }
        }

        return FoodsDatabase.instance;
    }

    @Override
    public String getPath() {
        return m.b() + "db/heypets.db";
    }

    @Override
    public String getTableName() {
        return "foods";
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER primary key makes id the SQLite rowid, so two foods cannot share an id.
        String schema = "CREATE TABLE IF NOT EXISTS \"foods\" (\n" +
                "  \"id\" INTEGER primary key,\n" +
                "  \"title\" TEXT,\n" +
                "  \"desc\" TEXT,\n" +
                "  \"calories\" text,\n" +
                "  \"img\" TEXT\n" +
                ");";
        db.execSQL(schema);

        String index = "CREATE INDEX IF NOT EXISTS \"idx_foods_title\"\n" +
                "ON \"foods\" (\n" +
                "  \"title\" ASC\n" +
                ");";
        db.execSQL(index);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
