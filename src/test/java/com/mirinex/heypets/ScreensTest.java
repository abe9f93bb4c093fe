/*
 * Robolectric tests that walk the app's screens through one Host. Launching lands on the
 * SubscribeActivity paywall, which paywall() returns; main() goes on from there through skip and
 * the first dialog's close to MainActivity, and each test builds on one of the two. Views are
 * reached by id name strings passed to tap, with #n picking the n-th view with that id. After each
 * step the tests check the current activity, the open dialog and the rbv_subscribe_view overlay.
 */
package com.mirinex.heypets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.toast.ToastHelper;

import com.mirinex.heypets.activity.adapter.MainSecondSoundsAdapter.SubscribeFourAgeHolder;
import com.mirinex.heypets.activity.dogmain.DogMainFirstDialog;
import com.mirinex.heypets.activity.dogmain.DogMainSubscribeDialog;
import com.mirinex.heypets.activity.main.MainActivity;
import com.mirinex.heypets.activity.settings.TextActivity;
import com.mirinex.heypets.activity.subscribe.SubscribeActivity;
import com.mirinex.heypets.fragment.DogLeftPartFragment;
import com.mirinex.heypets.fragment.MainSecondSoundsFragment;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Host.
     */
    final Host host = new Host();

    SubscribeActivity paywall() {
        return (SubscribeActivity) host.launch();
    }

    MainActivity main() {
        SubscribeActivity paywall = paywall();
        // Skip brings up the first dialog over the paywall, and tv_close_subscribe_enter is that
        // dialog's close; the paywall must then end destroyed, not merely covered.
        host.tap("tv_subscribe_skip");
        host.tap("tv_close_subscribe_enter");
        assertTrue(host.run(() -> host.current() instanceof MainActivity, 5000));
        assertTrue(paywall.isDestroyed());
        return (MainActivity) host.current();
    }

    boolean firstDialogOverBlur(SubscribeActivity paywall) {
        // Both parts must hold: the dialog alone is not enough, and the blur overlay behind it
        // must be visible too.
        return host.run(() -> host.dialog() instanceof DogMainFirstDialog, 5000)
                && paywall.rbv_subscribe_view.getVisibility() == View.VISIBLE;
    }

    /** Unpaid continue, back and skip end on the first dialog over the blur; closing it hides the blur. */
    @Test
    public void paywallFallsToFirstDialog() {
        SubscribeActivity paywall = paywall();
        // The three entries share one paywall, so each must leave it as found, with no dialog and
        // the overlay GONE; the top of the loop checks this again for the next entry.
        for (String entry : Arrays.asList("fl_btn_request_perssion", "back", "tv_subscribe_skip")) {
            assertNull(entry, host.dialog());
            assertEquals(entry, View.GONE, paywall.rbv_subscribe_view.getVisibility());
            if (entry.equals("back")) host.back(); else host.tap(entry);
            assertTrue(entry, firstDialogOverBlur(paywall));
            // Back here closes only the dialog, and the paywall must remain the current activity.
            host.back();
            assertTrue(entry, host.run(() -> host.dialog() == null, 2000));
            assertSame(paywall, host.current());
        }
    }

    /** Privacy opens the text screen with its title, block and text; its back returns. */
    @Test
    public void privacyOpensText() throws Exception {
        SubscribeActivity paywall = paywall();
        host.tap("tv_subscribe_privacy");
        TextActivity text = (TextActivity) host.current();
        assertEquals(text.getString(R.string.settings_title_privacy), text.tv_text_title.getText().toString());
        assertEquals(View.VISIBLE, text.cl_privacy_policy.getVisibility());
        try (InputStream in = text.getAssets().open("privacy.txt")) {
            // With the \\A delimiter, Scanner gives the whole stream as one token, so the full
            // asset text is compared.
            String privacy = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(privacy.length() > 20);
            assertEquals(privacy, ((TextView) text.findViewById(R.id.mainWords)).getText().toString());
        }
        host.tap("tv_ic_toolbar_back_black_pressed");
        assertSame(paywall, host.current());
    }

    /** Closing the first dialog starts the main screen once and finishes the paywall. */
    @Test
    public void firstDialogCloseOpensMain() {
        main();
        // Exactly one entry: MainActivity was not started twice, and the paywall was not left
        // behind it.
        assertEquals(1, host.stack.size());
    }

    /** A missing asset and no title give an empty text, no title and no privacy block. */
    @Test
    public void textWithMissingAsset() {
        // Started directly, without the paywall, with only a CONTENT extra that names an asset
        // that does not exist; the screen must still come up rather than throw.
        TextActivity text = host.start(TextActivity.class,
                new Intent().putExtra("CONTENT", "missing.txt"));
        assertEquals("", ((TextView) text.findViewById(R.id.mainWords)).getText().toString());
        assertEquals("", text.tv_text_title.getText().toString());
        assertEquals(View.GONE, text.cl_privacy_policy.getVisibility());
    }

    /** Two pages of six named cards, locks but on card 0; the tabs swap headers and highlights. */
    @Test
    public void mainShowsCardsAndTabs() {
        MainActivity main = main();
        DogLeftPartFragment left = (DogLeftPartFragment) main.fragments.get(0);
        assertEquals(2, left.fragments.size());
        String[][] names = {{"bark", "growl", "howl", "whine", "pant", "volleyball"},
                {"meow", "purr", "hiss", "chirp", "yowl", "trill"}};
        for (int page = 0; page < 2; page++) {
            List<SubscribeFourAgeHolder> cards = cards(left.fragments.get(page));
            assertEquals(6, cards.size());
            for (int i = 0; i < 6; i++) {
                assertEquals(names[page][i], cards.get(i).tv_list_title_gray_bg.getText().toString());
                // Only the first card of each page is free: its lock is GONE, and cards 1 to 5
                // each show one.
                assertEquals(i == 0 ? View.GONE : View.VISIBLE, cards.get(i).card_item_lock_btn.getVisibility());
            }
        }
        assertEquals(View.VISIBLE, left.heypets_top_hey_my_dog.getVisibility());
        // Each tab tap swaps both the header inside the fragment and the highlight in
        // MainActivity; tapping dog restores the starting state.
        host.tap("ll_icon_cat_nor_main");
        assertEquals(View.GONE, left.heypets_top_hey_my_dog.getVisibility());
        assertEquals(View.VISIBLE, left.heypets_top_hey_my_cat.getVisibility());
        assertEquals(View.VISIBLE, main.ll_icon_cat_sel_main.getVisibility());
        assertEquals(View.GONE, main.ll_icon_dog_press.getVisibility());
        host.tap("ll_icon_dog_nor_main");
        assertEquals(View.VISIBLE, left.heypets_top_hey_my_dog.getVisibility());
        assertEquals(View.GONE, left.heypets_top_hey_my_cat.getVisibility());
        assertEquals(View.GONE, main.ll_icon_cat_sel_main.getVisibility());
        assertEquals(View.VISIBLE, main.ll_icon_dog_press.getVisibility());
    }

    static List<SubscribeFourAgeHolder> cards(MainSecondSoundsFragment page) {
        RecyclerView list = page.recyclerView;
        // RecyclerView binds holders only for items it lays out, so the list is laid out at 720 by
        // 10,000 px, tall enough for all six cards. Child count then equals item count; a shorter
        // list would leave some holders null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 10_000);
        SubscribeFourAgeHolder[] holders = new SubscribeFourAgeHolder[list.getChildCount()];
        for (int i = 0; i < holders.length; i++) {
            holders[i] = (SubscribeFourAgeHolder) list.findViewHolderForAdapterPosition(i);
        }
        return Arrays.asList(holders);
    }

    /** A locked card shows the subscribe dialog over the blur; try keeps it; the third close leaves. */
    @Test
    public void lockedCardSubscribeDialog() {
        MainActivity main = main();
        for (int round = 0; round < 2; round++) {
            // card_item_icon#1 is the second view with that id, which is the first locked card.
            host.tap("card_item_icon#1");
            assertTrue(host.dialog() instanceof DogMainSubscribeDialog);
            assertEquals(View.VISIBLE, main.rbv_subscribe_view.getVisibility());
            if (round == 0) {
                // Try must not dismiss the dialog: the host runs for a while and the dialog is
                // still there for the close count.
                host.tap("dialog_subscript_try");
                host.run(2000);
            }
            // Two closes leave the dialog up and the third removes it; the second round shows that
            // the count starts over for a newly shown dialog.
            for (int close = 1; close <= 3; close++) {
                assertTrue("close " + close, host.dialog() instanceof DogMainSubscribeDialog);
                host.tap("tv_close_subscribe_enter");
            }
            assertTrue(host.run(() -> host.dialog() == null, 2000));
            assertEquals(View.GONE, main.rbv_subscribe_view.getVisibility());
        }
    }

    /** A back key only records its time; the next one within 2 s goes on to the back handling and leaves. */
    @Test
    public void mainBackTwiceLeaves() {
        MainActivity main = main();
        host.back(); // out of touch mode the first key only moves focus off the tab strip
        host.back();
        assertSame(main, host.current());
        assertFalse(main.isFinishing());
        host.back();
        assertTrue(main.isFinishing());
    }

    /** showToast shows its text on the current activity, also when called off the main thread. */
    @Test
    public void toastShowsText() throws Exception {
        host.start(TextActivity.class, new Intent());
        ToastHelper.showToast("first");
        assertEquals("first", toastText());
        // The second toast is sent from a thread other than the main one; the test joins that
        // thread and steps the host once before reading.
        Thread other = new Thread(() -> ToastHelper.showToast("second"));
        other.start();
        other.join();
        host.step();
        assertEquals("second", toastText());
    }

    static String toastText() {
        // The text is read from the toast's custom view under R.id.toast_tips; getLatestToast
        // gives the last toast shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tips)).getText().toString();
    }
}
