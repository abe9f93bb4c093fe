/*
 * Application object that wires up app-wide setup and background playback. On creation it
 * initialises the shared context holder, registers activity lifecycle callbacks, loads analytics
 * and the first interstitial and rewarded ads (main process only), and runs AppInitTask.
 * markServiceStarted sets a flag, posts a sticky DefaultInitTask and queries stored records. When
 * that query succeeds with at least one record, the list is kept and PlayerService is bound. Two
 * seconds after the service connects, it toggles playback of defaultVoiceName.
 */
package com.mirinex.heypets.app;

import androidx.multidex.MultiDexApplication;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.mirinex.heypets.db.RecordItem;
import com.mirinex.heypets.services.PlayerService;

import app.ads.InterstitialAdManager;
import app.ads.RewardedAdManager;
import app.billing.AdAnalyticsTracker;
import app.pets.core.foundation.AppContextHolder;
import app.pets.core.foundation.activity.ActivityHolder;
import app.pets.core.foundation.task.AsyncResult;
import app.pets.core.foundation.task.MainThreadScheduler;
import app.voice.lifecycle.ProcessInfoUtils;
import app.voice.lifecycle.VoiceLifecycleCallbacks;
import app.db.ActivitiesDatabase;
import app.init.AppInitTask;
import app.init.DefaultInitTask;

import f.a.b.e_2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AppApplication extends MultiDexApplication {
    public boolean serviceStarted=false;
    /**
     * Assigned in the constructor, so it already points to this object before onCreate runs.
     */
    public static AppApplication instance;
    public ArrayList<RecordItem> records;
    public String defaultVoiceName = "MainVoice";

    public ArrayList<RecordItem> getRecords() {
        return records;
    }

    /**
     * Stays null until onServiceConnected runs, which happens only after a non-empty record load
     * has bound the service.
     */
    public PlayerService playerService = null;

    public PlayerService getPlayerService() {
        return playerService;
    }

    public ServiceConnection playerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder must be a PlayerService.LocalBinder; any other binder type would throw
            // ClassCastException here.
            playerService = ((PlayerService.LocalBinder) service).getService();
            // defaultVoiceName is read when the delayed task runs, not when it is posted, so
            // changing it within the 2000 ms changes which voice is toggled.
            MainThreadScheduler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playerService.togglePlayer(defaultVoiceName);
                }
            },2000);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {

        }
    };

    public AppApplication() {
        super();
        instance = this;
    }

    public void markServiceStarted(){
        serviceStarted=true;
        // The record query finishes asynchronously, so serviceStarted is already true and the
        // sticky event already posted by the time records arrive.
        loadRecords();
        // Posted as a sticky event, so a subscriber that registers after this call still receives
        // the DefaultInitTask.
        EventBus.getDefault().postSticky(new DefaultInitTask());
    }

    public boolean isServiceStarted(){
        return serviceStarted;
    }

    /**
     * An app's default process carries its package name, so any extra process declared with its
     * own name returns false here.
     */
    public boolean isMainProcess() {
        String packageName = getApplicationInfo().packageName;
        String processName = ProcessInfoUtils.getCurrentProcessName();
        return packageName.equals(processName);
    }

    public void loadRecords() {
        // The query result arrives later through the listener, which hands it to onRecordsLoaded.
        ActivitiesDatabase.getInstance().queryRecords(4,null)
                .addListener( this::onRecordsLoaded);

    }

    public final void initLibraries() {
        e_2.a(this);
        AdAnalyticsTracker.initAnalytics(this);
        InterstitialAdManager.getInstance().loadAd();
        RewardedAdManager.getInstance().loadAd();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.getInstance().init(this);
        registerActivityLifecycleCallbacks(new VoiceLifecycleCallbacks());
        registerActivityLifecycleCallbacks(ActivityHolder.getInstance());

        // Analytics and the first ad loads happen only in the main process, while the lifecycle
        // callbacks above and AppInitTask below run in every process.
        if (isMainProcess())
            initLibraries();
        MainThreadScheduler.getInstance().execute(this, new AppInitTask());
        MainThreadScheduler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 5000);
    }

    /**
     * Returns silently on a failed query or an empty list; otherwise it stores the list and binds
     * PlayerService, whose connection callback then starts playback.
     */
    public final void onRecordsLoaded(AsyncResult asyncResult) {
        if (!asyncResult.isSuccessful())
            return;
        List<RecordItem> loadedRecords = (List<RecordItem>) asyncResult.result;
        if (loadedRecords.size() > 0) {
            // The cast requires the database to return an ArrayList; any other List implementation
            // would throw ClassCastException here.
            records = (ArrayList<RecordItem>) loadedRecords;
            try {
                Intent service = new Intent(this, PlayerService.class);
                // BIND_AUTO_CREATE creates the service if it is not already running. Any exception
                // from binding is only printed, which leaves playerService null.
                bindService(service, playerConnection, Context.BIND_AUTO_CREATE);
            }catch (Exception e){e.printStackTrace();}
        }
    }
}
