// Stand-in for Play Billing's acknowledge call to the service (no Play services here).
package d.b.a.a;

import java.util.concurrent.Callable;

/**
 * Run by d_2.a(Callable, long, Runnable) on the main thread: asks the stand-in service to
 * acknowledge the token and answers the listener.
 */
public class d0 implements Callable<Void> {
    public final d_2 client;
    public final a_2 params;
    public final b_2 listener;

    public d0(d_2 client, a_2 params, b_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.a(d_2.acknowledge(params.a()));
        return null;
    }
}
