/*
 * Robolectric tests of the app's start and data layer. A launch must reach the paywall with twelve
 * records, one player per record plus MainVoice, the copied database file and a sticky
 * DefaultInitTask event. queryRecords is checked against rows the test writes straight into the
 * activities, foods and recent tables. parseQuantity and the Parcel round trip of UserLocation are
 * checked directly. settle() waits for every test's app start, so that start cannot reach into the
 * next test.
 */
package com.mirinex.heypets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;

import com.mirinex.heypets.activity.subscribe.SubscribeActivity;
import com.mirinex.heypets.activity.vo.location.User;
import com.mirinex.heypets.activity.vo.location.UserLocation;
import com.mirinex.heypets.app.AppApplication;
import com.mirinex.heypets.db.RecentRecord;
import com.mirinex.heypets.db.RecordItem;
import com.mirinex.heypets.services.PlayerService;

import app.db.ActivitiesDatabase;
import app.init.DefaultInitTask;
import app.pets.core.foundation.task.AsyncResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Names in record id order, ids 1 to 12; the same set plus MainVoice is expected as the player
     * keys.
     */
    static final List<String> NAMES = Arrays.asList("Bark", "Growl", "Howl", "Whine", "Pant", "Volleyball",
            "Meow", "Purr", "Hiss", "Chirp", "Yowl", "Trill");
    final Host host = new Host();

    /** Lets this test's app start end (PlayerService bound), so it cannot spill into the next test. */
    @After
    public void settle() {
        started();
    }

    boolean started() {
        // Passes once app start has bound PlayerService; the long limit covers copying the
        // databases and loading the records.
        return host.run(() -> AppApplication.instance.getPlayerService() != null, 120_000);
    }

    /** The launcher opens the paywall once the databases are copied, the records loaded and PlayerService bound. */
    @Test
    public void launchReachesPaywallWithRecordsAndPlayer() {
        // EventBus.getDefault() is process-wide, so a sticky DefaultInitTask left by an earlier
        // test would otherwise pass the last check without this launch posting one.
        EventBus.getDefault().removeAllStickyEvents();
        host.launch();
        assertTrue(host.screen(), host.current() instanceof SubscribeActivity);
        AppApplication app = AppApplication.instance;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < app.getRecords().size(); i++) {
            RecordItem record = app.getRecords().get(i);
            assertEquals(i + 1, record.id);
            names.add(record.getName());
        }
        assertEquals(NAMES, names);
        assertEquals("bark.mp3", app.getRecords().get(0).getCalories());
        PlayerService service = app.getPlayerService();
        assertNotNull(service);
        HashSet<String> players = new HashSet<>(NAMES);
        players.add("MainVoice");
        assertEquals(players, service.players.keySet());
        assertTrue(new File(app.getFilesDir(), "db/heypets.db").isFile());
        assertNotNull(EventBus.getDefault().getStickyEvent(DefaultInitTask.class));
    }

    /** queryRecords: activities by id; recent joined with foods newest first; rows newer than lastRecord oldest first; failure before open(). */
    @Test
    public void queryRecordsBranches() {
        assertTrue(started());
        SQLiteDatabase db = ActivitiesDatabase.getInstance().database;
        // The table is emptied so only the three rows below exist; they go in as 3, 1, 2, so a
        // sorted result proves ordering by id.
        db.delete("activities", null, null);
        for (Object[] row : new Object[][]{{3, "Gamma"}, {1, "Alpha"}, {2, "Beta"}}) {
            db.execSQL("insert into activities (id, title, calories, img, imgdetail, isfree) values (?, ?, ?, ?, ?, ?)",
                    new Object[]{row[0], row[1], "a.mp3", "a.png", "d" + row[0], 1});
        }
        for (Object[] row : new Object[][]{{101, "Kibble", "2 cups"}, {102, "Tuna", "1.5 g/100g"}}) {
            db.execSQL("insert into foods (id, title, calories, img) values (?, ?, ?, ?)",
                    new Object[]{row[0], row[1], row[2], "f.png"});
        }
        // Each row is id, timestamp, type. Type 1 ids point into foods and type 4 ids into
        // activities; the type 2 row must appear in no result.
        long[][] recent = {{101, 1000, 1}, {102, 2000, 1}, {101, 5000, 1}, {102, 3000, 2},
                {3, 500, 4}, {2, 3000, 4}, {1, 2000, 4}, {1, 1000, 4}};
        for (long[] row : recent) {
            db.execSQL("insert into recent (id, timestamp, type) values (?, ?, ?)", new Object[]{row[0], row[1], row[2]});
        }
        // Type 4 without lastRecord lists the activities by id, each once even though id 1 has two
        // recent rows; category is imgdetail, d1 to d3.
        assertEquals(Arrays.asList("1 Alpha d1", "2 Beta d2", "3 Gamma d3"), query(4, null));
        // Type 1 joins recent with foods, newest first, with category being the timestamp: 5000,
        // 2000, 1000; the type 2 row at 3000 stays out.
        assertEquals(Arrays.asList("101 Kibble 5000", "102 Tuna 2000", "101 Kibble 1000"), query(1, null));
        // With lastRecord at 1000, only rows after 1000 count, oldest first: Alpha at 2000, then
        // Beta at 3000. Gamma at 500 and Alpha's row at exactly 1000 drop out, so the bound is
        // strict.
        assertEquals(Arrays.asList("1 Alpha d1", "2 Beta d2"), query(4, 1000L));
        // The same bound for foods gives Tuna at 2000, then Kibble at 5000; Kibble's row at 1000
        // is dropped.
        assertEquals(Arrays.asList("102 Tuna 2000", "101 Kibble 5000"), query(1, 1000L));

        // This instance was never opened, so the result is already failed when queryRecords
        // returns; it holds the NullPointerException instead of throwing it.
        AsyncResult<List<RecentRecord>> unopened = new ActivitiesDatabase().queryRecords(4, null);
        assertTrue(unopened.isFailed());
        assertTrue(unopened.exception instanceof NullPointerException);
    }

    List<String> query(int type, Long after) {
        RecentRecord last = null;
        if (after != null) {
            last = new RecentRecord();
            last.timestamp = after;
        }
        AsyncResult<List<RecentRecord>> result = ActivitiesDatabase.getInstance().queryRecords(type, last);
        assertTrue(host.run(() -> result.completed, 10_000));
        assertTrue(String.valueOf(result.exception), result.isSuccessful());
        List<String> rows = new ArrayList<>();
        for (RecentRecord record : result.result) {
            rows.add(record.id + " " + record.getName() + " " + record.category);
        }
        return rows;
    }

    /** RecordItem.parseQuantity: amount from the first token, unit and servings from the last, each rule's path. */
    @Test
    public void parseQuantityRules() {
        RecordItem item = new RecordItem();
        // No slash: amount from the first token, unit from the last token, servings 1.
        check(item, "2 cups", 2f, "cups", 1);
        // With a slash, servings come after it: 1.5 g per 100.
        check(item, "1.5 g/100g", 1.5f, "g", 100);
        // null gives amount 0, no unit and servings 100, with calories null and quantityText
        // empty.
        check(item, null, 0f, "", 100);
        assertNull(item.calories);
        assertEquals("", item.quantityText);
        check(item, "250", 250f, "", 250);
        // A first token that is not a number gives amount 0, and the unit still comes from the
        // last token.
        check(item, "half cup", 0f, "cup", 1);
        // Servings beyond the int range give 0 rather than an exception, and getCalories keeps the
        // whole text.
        check(item, "1 g/99999999999g", 1f, "g", 0);
        assertEquals("1 g/99999999999g", item.getCalories());
    }

    /** UserLocation through a Parcel keeps its user and timestamp. */
    @Test
    public void userLocationParcelKeepsTimestamp() {
        UserLocation location = new UserLocation();
        location.user = new User();
        location.user.username = "rex";
        location.timestamp = new Date(1234567L);
        Parcel parcel = Parcel.obtain();
        location.writeToParcel(parcel, 0);
        // Reading starts at the current position, so it is set back to 0 after writing.
        parcel.setDataPosition(0);
        UserLocation copy = UserLocation.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("rex", copy.user.username);
        assertEquals(location.timestamp, copy.timestamp);
    }

    static void check(RecordItem item, String quantity, float amount, String unit, int servings) {
        item.parseQuantity(quantity);
        assertEquals(quantity, amount, item.amount, 0f);
        assertEquals(quantity, unit, item.unit);
        assertEquals(quantity, servings, item.servings);
    }
}
