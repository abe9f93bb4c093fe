/*
 * Subclasses name the file, table and version and create their tables; open() must run before any
 * QueryTask, because the task reads owner.database. Every database hands its queries to the one
 * shared thread, so queries from all tables run one at a time in the order they were submitted.
 */
package app.core.db;

import android.database.sqlite.SQLiteDatabase;

import d.h.a.m;

import app.pets.core.foundation.task.AsyncResult;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One table of an SQLite file. open() opens the file at getPath() and runs onCreate; queries run as
 * QueryTasks on executor.
 */
public abstract class BaseDatabase {
    // One query thread for all the databases: they share one file.
    public static final Executor QUERY_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Null until open().
     */
    public SQLiteDatabase database;
    /**
     * Null until open() runs.
     */
    public Executor executor;

    public abstract String getPath();

    public abstract String getTableName();

    public abstract int getVersion();

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * Makes the folder of getPath(), opens (or creates) the file and runs onCreate, whose
     * statements are IF NOT EXISTS.
     */
    public void open() {
        File file = new File(getPath());
        m.a(file.getParent());
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
        onCreate(database);
        // Assigned after onCreate, so an exception thrown while opening leaves executor null.
        executor = QUERY_EXECUTOR;
    }

    /**
     * Runs query(owner.database) and completes result with its value, or fails it.
     */
    public abstract class QueryTask implements Runnable {
        /**
         * owner and result are set by whoever queues the task; owner.database is read when the
         * task runs.
         */
        public BaseDatabase owner;
        public AsyncResult result;

        public abstract Object query(SQLiteDatabase db);

        @Override
        public void run() {
            try {
                // If query returns an Exception, complete also records it as a failure.
                result.complete(query(owner.database));
            } catch (Exception e) {
                result.fail(e);
            }
        }
    }
}
