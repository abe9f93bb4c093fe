/*
 * Declares the calories table in the shared heypets.db file: rows with id, a text timestamp, a
 * type, and real amount and calorie values, with no primary key, so duplicate rows are allowed.
 * onCreate adds an index on timestamp descending then type, the version stays at 1 and there are
 * no upgrade steps. getInstance creates the single instance under a lock on this class.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import d.h.a.m;

import app.core.db.BaseDatabase;

public class CaloriesDatabase extends BaseDatabase {
    public static CaloriesDatabase instance = null;

    public CaloriesDatabase() {
    }

    public static CaloriesDatabase getInstance() {
        if (CaloriesDatabase.instance == null) {
            synchronized (CaloriesDatabase.class) {
                if (CaloriesDatabase.instance == null) {
                    CaloriesDatabase.instance = new CaloriesDatabase();
                }
            }
        }
        return CaloriesDatabase.instance;
    }

    @Override
    public String getPath() {
        return m.b() + "db/heypets.db";
    }

    @Override
    public String getTableName() {
        return "calories";
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String schema = "CREATE TABLE IF NOT EXISTS \"calories\" (\n" +
                "  \"id\" integer,\n" +
                "  \"timestamp\" text,\n" +
                "  \"type\" text,\n" +
                "  \"amount\" real,\n" +
                "  \"calorie\" real\n" +
                ");";
        db.execSQL(schema);

        // The index name is qualified with the main schema, the connection's primary database, and
        // the other index statements in these classes leave this out.
        String index = "CREATE INDEX IF NOT EXISTS \"main\".\"idx_calories\"\n" +
                "ON \"calories\" (\n" +
                "  \"timestamp\" DESC,\n" +
                "  \"type\" ASC\n" +
                ")";
        db.execSQL(index);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
