/*
 * Declares the recent table in the shared heypets.db file: an id, an integer timestamp and a type
 * per row, with no key. ActivitiesDatabase.queryRecords joins these rows to foods or activities by
 * id and filters them by type and timestamp. The timestamp index serves those orderings, and the
 * version stays at 1 with no upgrade steps.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import d.h.a.m;

import app.core.db.BaseDatabase;

public class RecentDatabase extends BaseDatabase {

    public static RecentDatabase instance = null;

    public RecentDatabase() {
    }

    public static RecentDatabase getInstance() {
        if (RecentDatabase.instance == null) {
            // Locks on FoodsDatabase.class, the same monitor several other table classes use.
            synchronized (FoodsDatabase.class) {
                if (RecentDatabase.instance == null) {
                    RecentDatabase.instance = new RecentDatabase();
                }
            }
        }

        return RecentDatabase.instance;
    }

    @Override
    public String getPath() {
        return m.b() + "db/heypets.db";
    }

    @Override
    public String getTableName() {
        return "recent";
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String schema = "CREATE TABLE IF NOT EXISTS \"recent\" (\n" +
                "  \"id\" INTEGER,\n" +
                "  \"timestamp\" INTEGER,\n" +
                "  \"type\" INTEGER\n" +
                ");";
        db.execSQL(schema);

        String index = "CREATE INDEX IF NOT EXISTS \"idx_recent_timestamp\"\n" +
                "ON \"recent\" (\n" +
                "  \"timestamp\" DESC\n" +
                ");";
        db.execSQL(index);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
