/*
 * Keeps the started activities as a stack of ActivityControllers, with the top one last. step is
 * the single tick all waiting goes through: it advances the main looper 100 ms, sleeps 20 ms of
 * real time, then lets follow create activities from recorded intents and tear down finished ones.
 * After that, report tells onScreen when the screen label changes. run, rest, tap and back are all
 * built on step, so every wait is counted in whole steps.
 */
package com.mirinex.heypets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.mirinex.heypets.activity.LaunchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the host's part for the tests and the start example, and no more: it creates each activity the
 * app starts (Robolectric only records the intent), pauses, stops and destroys them as Android would, lets
 * the main looper's clock run while the app's background threads run in real time, and taps views or
 * presses back as a user would.
 */
public final class Host {
    /**
     * Also the unit for run's limit: a 3000 ms wait allows at most 30 steps.
     */
    static final long STEP_MS = 100;

    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public Consumer<String> onScreen;
    /**
     * Starts empty so the first report always fires, since screen never returns an empty string.
     */
    String lastScreen = "";

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        // The old top is paused before the new activity is created and stopped after it, the order
        // Android uses when one activity starts another.
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null) top.pause();
        // setup takes the new activity through create, start, postCreate, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        if (top != null) top.stop();
        report();
        return controller.get();
    }

    /** Starts the launcher as the host does and runs until the app rests on a screen. */
    public Activity launch() {
        start(LaunchActivity.class, null);
        rest();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** One tick of the clock: the main looper runs 100 ms, the background threads get real time. */
    public void step() {
        // idleFor runs every main-looper task due within the next 100 ms and advances the looper
        // clock by that much.
        shadowOf(Looper.getMainLooper()).idleFor(STEP_MS, TimeUnit.MILLISECONDS);
        try {
            // Real time for the background threads only; the looper clock does not move during the
            // sleep.
            Thread.sleep(20);
        } catch (InterruptedException ignored) {
        }
        // follow runs after the looper, so activities started by this tick's tasks are created in
        // the same tick rather than one step later.
        follow();
        report();
    }

    void report() {
        String screen = screen();
        if (!screen.equals(lastScreen)) {
            lastScreen = screen;
            if (onScreen != null) onScreen.accept(screen);
        }
    }

    /** Creates the activities the app started and ends the ones it finished. */
    void follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // getNextStartedActivity has already removed the intent, so skipping it drops it for
            // good.
            if (next.getComponent() == null) continue; // the system's permission screen: Robolectric records it
            try {
                // start pauses and stops the current top, so several starts in one tick stack up
                // in order.
                start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        boolean topFinished = false;
        // Walks from the top down, so removing index i does not shift indices still to be visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                // topFinished records that the resumed activity went away, so whatever ends up on
                // top is restarted and resumed below; other finished ones go straight to destroy.
                topFinished |= i == stack.size() - 1;
                if (i == stack.size() - 1) controller.pause().stop();
                controller.destroy();
                stack.remove(i);
            }
        }
        // restart then resume returns the stopped activity underneath to the foreground.
        if (topFinished && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
    }

    /** Runs the clock until the condition holds; false when maxMs passed first. */
    public boolean run(BooleanSupplier until, long maxMs) {
        // The condition is checked before each step, so one that already holds costs no time;
        // maxMs 3000 gives 30 steps plus the final check.
        for (long t = 0; t < maxMs; t += STEP_MS) {
            if (until.getAsBoolean()) return true;
            step();
        }
        // One last check after the final step.
        return until.getAsBoolean();
    }

    public void run(long ms) {
        // A condition that never holds just runs the clock: 300 ms is three steps.
        run(() -> false, ms);
    }

    /** Runs until the app waits for the user: past the launch screen, and nothing changed for 5 s. */
    public void rest() {
        // One-element arrays so the lambda can carry values from one call to the next.
        long[] quiet = {0};
        String[] seen = {screen()};
        run(() -> {
            // quiet grows by 100 for each unchanged step and drops to 0 on any change; 50
            // unchanged steps reach 5000.
            quiet[0] = screen().equals(seen[0]) ? quiet[0] + STEP_MS : 0;
            seen[0] = screen();
            // The launch screen never counts as rest however long it stays; after 60 s, run gives
            // up without failing.
            return quiet[0] >= 5000 && !(current() instanceof LaunchActivity);
        }, 60_000);
    }

    /** The dialog fragment showing on the current activity, or null. */
    public DialogFragment dialog() {
        Activity activity = current();
        // An activity that is not a FragmentActivity has no support fragment manager to search, so
        // it reports null.
        return activity instanceof FragmentActivity
                ? showing(((FragmentActivity) activity).getSupportFragmentManager()) : null;
    }

    static DialogFragment showing(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // Only a dialog whose Dialog is showing counts; a DialogFragment that is added but
            // dismissed, or has no dialog yet, is skipped.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return (DialogFragment) fragment;
            }
            // Searches child managers depth first, so a dialog nested in a fragment is found;
            // getChildFragmentManager throws on a fragment that is not attached, hence the isAdded
            // check.
            DialogFragment child = fragment.isAdded() ? showing(fragment.getChildFragmentManager()) : null;
            if (child != null) return child;
        }
        return null;
    }

    public String screen() {
        Activity activity = current();
        DialogFragment dialog = dialog();
        // For example "MainActivity + dialog WatchAdDialog"; report and rest compare the whole
        // string.
        return (activity == null ? "none" : activity.getClass().getSimpleName())
                + (dialog == null ? "" : " + dialog " + dialog.getClass().getSimpleName());
    }

    /** Taps the view with that id name ("name#n": the n-th such view, from 0), on a showing dialog first. */
    public void tap(String name) {
        String[] parts = name.split("#");
        // Resolves the id by name at run time in the app's package.
        int id = current().getResources().getIdentifier(parts[0], "id", current().getPackageName());
        List<View> found = new ArrayList<>();
        DialogFragment dialog = dialog();
        // The dialog's views are searched first, so a view on the dialog wins over one with the
        // same id behind it.
        if (dialog != null) find(dialog.getDialog().getWindow().getDecorView(), id, found);
        if (found.isEmpty()) find(current().getWindow().getDecorView(), id, found);
        // "card_item_icon#1" takes the second match in depth-first order; without a "#" the index
        // is 0.
        int index = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        if (found.size() <= index) throw new IllegalArgumentException("no view " + name + " on " + screen());
        found.get(index).performClick();
        // One step after the click, so its posted work and any activity it started are handled
        // before the caller checks.
        step();
    }

    static void find(View view, int id, List<View> found) {
        // isShown needs the view and all its ancestors to be visible and attached, so hidden
        // copies are not collected, though the search still descends into them.
        if (view.getId() == id && view.isShown()) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The back key, to the showing dialog or else to the current activity. */
    public void back() {
        DialogFragment dialog = dialog();
        if (dialog != null) {
            // The Dialog handles back itself; for a cancelable dialog this ends in onCancel.
            dialog.getDialog().onBackPressed();
        } else {
            // Down then up, as a real key press arrives.
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        step();
    }

    /** Draws the current activity, and a showing dialog over it, into a PNG. */
    public File screenshot(File file) throws Exception {
        View decor = current().getWindow().getDecorView();
        // The max keeps both sides at least 1, because createBitmap rejects zero sizes before
        // layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        DialogFragment fragment = dialog();
        if (fragment != null) {
            Dialog dialog = fragment.getDialog();
            View view = dialog.getWindow().getDecorView();
            // A translucent black scrim, alpha 120 of 255, under the dialog.
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            canvas.save();
            // A bottom-gravity dialog is placed by the full height difference, any other by half:
            // with a 1920 px bitmap and a 600 px dialog, y is 1320 or 660.
            boolean bottom = (dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
            canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f,
                    (bitmap.getHeight() - view.getHeight()) / (bottom ? 1f : 2f));
            view.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so 100 only fills the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
