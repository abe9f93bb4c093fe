// Stand-in for the Facebook SDK's AppEventsLogger (no network here; events kept in memory).
package d.d.x;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class l {
    public static class Event {
        public final String name;
        public final double value;
        public final Bundle params;

        public Event(String name, double value, Bundle params) {
            this.name = name;
            this.value = value;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + " " + value + (d.d.i_2.i ? " " + params : "");
        }
    }

    public static class Impl {
        // log an event
        public void a(String name, double value, Bundle params) {
            record(new Event(name, value, params));
        }
    }

    // every event logged, in order
    public static final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());

    public final Impl a = new Impl();

    // new logger
    public static l b(Context context) {
        return new l();
    }

    public static void record(Event event) {
        // Events stay only in this list and the log. The Facebook SDK batches them and sends them
        // to its servers.
        events.add(event);
        Log.i("Analytics", "event " + event);
    }
}
