/*
 * Declares the frequent table in the shared heypets.db file. Each row pairs an id with a type and
 * a required order, and the table has no key, so duplicate rows are allowed. The index on type
 * then order serves reads of one type in order, and the version stays at 1 with no upgrade steps.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import d.h.a.m;

import app.core.db.BaseDatabase;

public class FrequentDatabase extends BaseDatabase {

    public static FrequentDatabase instance = null;

    public FrequentDatabase() {
    }

    public static FrequentDatabase getInstance() {
        if (FrequentDatabase.instance == null) {
            // Locks on FoodsDatabase.class rather than this class.
            synchronized (FoodsDatabase.class) {
                if (FrequentDatabase.instance == null) {
                    FrequentDatabase.instance = new FrequentDatabase();
                }
            }
        }

        return FrequentDatabase.instance;
    }

    @Override
    public String getPath() {
        return m.b() + "db/heypets.db";
    }

    @Override
    public String getTableName() {
        return "frequent";
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // order is quoted because it is an SQL keyword.
        String schema = "CREATE TABLE IF NOT EXISTS \"frequent\" (\n" +
                "  \"id\" INTEGER,\n" +
                "  \"order\" integer NOT NULL,\n" +
                "  \"type\" integer\n" +
                ");";
        db.execSQL(schema);

        String index = "CREATE INDEX IF NOT EXISTS \"idx_frequent\"\n" +
                "ON \"frequent\" (\n" +
                "  \"type\" ASC,\n" +
                "  \"order\" ASC\n" +
                ");";
        db.execSQL(index);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
