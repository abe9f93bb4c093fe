/*
 * Drives the app for manual inspection rather than asserting. start() sets show() as the host's
 * screen callback, launches, then applies each -Dtaps entry, lets the host run, and shows the
 * screen again. show() numbers screenshots through the shots counter, so the files sort in the
 * order the screens were reached.
 */
package com.mirinex.heypets;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (not part of the test run): runs the app in Robolectric from its launcher, prints each
 * screen reached and saves a screenshot of each under target/screens/. Optional taps, applied in order:
 * -Dtaps=name,name#n,back (a view id name; name#n the n-th view with that id, from 0; back the back key).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    final Host host = new Host();
    /**
     * Pre-incremented in show(), so the first file is 01.
     */
    int shots;

    @Test
    public void start() throws Exception {
        host.onScreen = this::show;
        host.launch();
        // Without -Dtaps the property is empty, and split gives one empty entry, which the blank
        // check skips.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.trim().isEmpty()) continue;
            System.out.println("tap: " + tap.trim());
            if (tap.trim().equals("back")) host.back(); else host.tap(tap.trim());
            host.run(3000);
            show(host.screen());
        }
        System.out.println("resting on: " + host.screen());
    }

    void show(String screen) {
        // With no current activity there is nothing to capture, so only the name is printed.
        if (host.current() == null) {
            System.out.println("screen: " + screen + "  (the app has left its last screen)");
            return;
        }
        try {
            File file = host.screenshot(new File(String.format("target/screens/%02d-%s.png", ++shots,
                    screen.replace(" + dialog ", "-"))));
            System.out.println("screen: " + screen + "  (" + file + ")");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
