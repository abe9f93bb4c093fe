/*
 * Describes the activities table inside the shared heypets.db file, creating its schema and a
 * title index, and runs paged reads of recent records on the base class executor. queryRecords
 * picks one of four SQL statements, depending on whether recordType is 4 and whether a previous
 * record is given. It maps each row into a RecentRecord by column position and hands back the list
 * through an AsyncResult. That result fails at once when the database or executor is absent.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mirinex.heypets.db.RecentRecord;

import d.h.a.m;

import app.core.db.BaseDatabase;
import app.pets.core.foundation.task.AsyncResult;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesDatabase extends BaseDatabase {

    /**
     * getInstance takes its lock on FoodsDatabase.class, the same monitor FrequentDatabase and
     * RecentDatabase use.
     */
    public static volatile ActivitiesDatabase instance = null;

    public ActivitiesDatabase() {
    }

    public static ActivitiesDatabase getInstance() {
        if (ActivitiesDatabase.instance == null) {
            synchronized (FoodsDatabase.class) {
                if (ActivitiesDatabase.instance == null) {
                    ActivitiesDatabase.instance = new ActivitiesDatabase();
                }
            }
        }

        return ActivitiesDatabase.instance;
    }

    @Override
    public String getPath() {
        // Same file as the other table classes; only the table name and schema differ, and m.b()
        // supplies the prefix.
        return m.b() + "db/heypets.db";
    }

    @Override
    public String getTableName() {
        return "activities";
    }

    @Override
    public int getVersion() {
        // With version 1 and an empty onUpgrade, a file that already holds the table keeps its
        // columns; the IF NOT EXISTS guards in onCreate skip objects already present.
        return 1;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String schema = "CREATE TABLE IF NOT EXISTS \"activities\" (\n" +
                "  \"id\" INTEGER NOT NULL,\n" +
                "  \"title\" TEXT,\n" +
                "  \"desc\" TEXT,\n" +
                "  \"calories\" TEXT,\n" +
                "  \"img\" TEXT,\n" +
                "  \"imgdetail\" TEXT,\n" +
                "  \"isfree\" INTEGER,\n" +
                "  PRIMARY KEY (\"id\")\n" +
                ");";
        db.execSQL(schema);

        String index = "CREATE INDEX IF NOT EXISTS \"idx_activities_title\"\n" +
                "ON \"activities\" (\n" +
                "  \"title\" ASC\n" +
                ");";
        db.execSQL(index);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * recordType 4 reads activities and any other value reads foods through recent. A null
     * lastRecord means the first page; otherwise only rows strictly newer than lastRecord's
     * timestamp are read. Every query is capped at 300 rows.
     */
    public AsyncResult<List<RecentRecord>> queryRecords(final int recordType,
                                                        final RecentRecord lastRecord) {
        QueryTask ret = new QueryTask() {
            @Override
            public Object query(SQLiteDatabase db) {
                List<RecentRecord> result;
                Cursor cursor;
                if (lastRecord == null) {
                    // The first page of type 4 lists activities by id with no join, so no recent
                    // timestamp or type is read.
                    if (recordType == 4) {
                        int rowCount = 300;
                        cursor = db.rawQuery("select activities.id,activities.title,activities.`desc`,activities.calories,activities.img,activities.imgdetail,activities.isfree from activities  order by id limit ?", new String[]{String.valueOf(rowCount)});
                    } else {
                        int rowCount = 300;
                        // The left join keeps recent rows with no matching food, and their food
                        // columns come back null; this page is newest first.
                        cursor = db.rawQuery("select foods.id,foods.title,foods.`desc`,foods.calories,foods.img,"
                                        + "recent.timestamp,recent.type from recent left join foods on recent.id=foods.id"
                                        + " where recent.type=? ORDER BY recent.timestamp DESC limit ?"
                                , new String[]{String.valueOf(recordType), String
                                        .valueOf(rowCount)});
                    }

                } else {
                    if (recordType == 4) {
                        int rowCount = 300;
                        // Later pages run oldest first after the given timestamp, for example
                        // lastRecord at 1000 yields rows from 1001 upward, and lastRecord itself
                        // is excluded.
                        cursor = db.rawQuery("select activities.id,activities.title,activities.`desc`,activities.calories,activities.img,activities.imgdetail,activities.isfree," + "recent.timestamp,recent.type from recent left join activities on recent.id=activities.id"
                                        + " where recent.type=? and recent.timestamp > ? ORDER BY recent.timestamp limit ?"
                                , new String[]{String.valueOf(recordType), String
                                        .valueOf(lastRecord.getTimestamp()), String
                                        .valueOf(rowCount)});
                    } else {
                        int rowCount = 300;
                        cursor = db.rawQuery("select foods.id,foods.title,foods.`desc`,foods.calories,foods.img,"
                                        + "recent.timestamp,recent.type from recent left join foods on recent.id=foods.id"
                                        + " where recent.type=? and recent.timestamp > ? ORDER BY recent.timestamp limit ?"
                                , new String[]{String.valueOf(recordType), String
                                        .valueOf(lastRecord.getTimestamp()), String
                                        .valueOf(rowCount)});
                    }
                }
                // Mapping is by position, so in all type-4 queries columns 5 and 6 are imgdetail
                // and isfree, while in food queries they are recent.timestamp and recent.type;
                // either pair lands in category and count.
                result = new ArrayList<>(300);
                while (cursor.moveToNext()) {
                    RecentRecord record = new RecentRecord();
                    record.setId(cursor.getInt(0));
                    record.setName(cursor.getString(1));
                    record.setDescription(cursor.getString(2));
                    // Calories are stored as text, so they go through parseQuantity rather than a
                    // numeric getter.
                    record.parseQuantity(cursor.getString(3));
                    record.setImage(cursor.getString(4));
                    record.setCategory(cursor.getString(5));
                    record.setCount(cursor.getInt(6));
                    result.add(record);
                }
                cursor.close();
                return result;
            }
        };

        AsyncResult<List<RecentRecord>> returnValue = new AsyncResult<>();
        // Both are set before execute so the task has its owner and the result it reports into
        // when it runs.
        ret.owner = this;
        ret.result = returnValue;

        if (database != null && executor != null) {
            executor.execute(ret);
        } else {
            // The caller gets an already-failed result instead of a thrown exception.
            returnValue.fail(new NullPointerException("Database is not open"));
        }

        return returnValue;
    }
}
