/*
 * Runs start-up work off the main thread. In the main process only, it starts a purchase status
 * query, makes sure the database directory exists, and copies the bundled heypets.db out of the
 * assets when the file is missing. It then opens the five table classes, which all point at that
 * one file. Every process then sleeps for one second, and onPostExecute marks the service as
 * started on the application. A failed copy returns early, so no table is opened in that run.
 */
package app.init;

import android.text.TextUtils;

import com.mirinex.heypets.app.AppApplication;

import d.h.a.m;

import app.billing.BillingManager;
import app.pets.core.foundation.AppContextHolder;
import app.core.task.BackgroundTask;
import app.db.ActivitiesDatabase;
import app.db.CaloriesDatabase;
import app.db.FoodsDatabase;
import app.db.FrequentDatabase;
import app.db.RecentDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>App start task.</p>
 */
public class AppInitTask extends BackgroundTask {

    @Override
    public Object doInBackground(Object app) {
        AppApplication appApp = (AppApplication) app;
        if (appApp.isMainProcess()) {

            BillingManager.getInstance().queryPurchaseStatus();

            String dbDir = m.b() + "db";
            m.a(dbDir);
            String dbPath = dbDir + "/heypets.db";

            // copy the bundled database out of the assets when it is not there yet
            if (TextUtils.isEmpty(dbPath) || !new File(dbPath).exists()) {
                String dbName = "heypets.db";

                if (!TextUtils.isEmpty(dbName) && !TextUtils.isEmpty(dbPath)) {
                    File dbFile = new File(dbPath);
                    // If the path is a directory, nothing is copied, and the tables are still
                    // opened below.
                    if (!dbFile.isDirectory()) {
                        m.a(dbFile.getParent());

                        InputStream is = null;
                        FileOutputStream fos = null;
                        try {
                            is = AppContextHolder.getInstance().context.getAssets().open(dbName);
                            fos = new FileOutputStream(dbFile);

                            // The copy runs in 10240-byte chunks, and the loop ends when read
                            // returns zero or less.
                            byte[] buffer = new byte[10240];
                            int len;

                            while ((len = is.read(buffer)) > 0) {
                                fos.write(buffer, 0, len);
                            }
                        } catch (IOException e) {
                            // On failure the partial copy is deleted and no database is opened,
                            // so the next start copies the file again.
                            e.printStackTrace();
                            dbFile.delete();
                            return appApp;
                        } finally {
                            // m.a receives both streams on success and after the early return
                            // alike, including null for a stream not yet opened.
                            m.a(is);
                            m.a(fos);
                        }
                    }
                }
            }
            // Opening comes after the copy so each table class finds the file in place.
            FoodsDatabase.getInstance().open();
            ActivitiesDatabase.getInstance().open();
            FrequentDatabase.getInstance().open();
            RecentDatabase.getInstance().open();
            CaloriesDatabase.getInstance().open();
        }

        try {
            // This runs in every process and delays onPostExecute by at least a second.
            Thread.sleep(1000);
        } catch (Exception e) {
            // ignore
        }

        return appApp;
    }

    @Override
    public void onPostExecute(Object app) {
        AppApplication appApp = (AppApplication) app;
        // Receives the application returned above, whichever branch was taken.
        appApp.markServiceStarted();
    }
}
