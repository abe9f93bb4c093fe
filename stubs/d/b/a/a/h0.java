// Stand-in for Play Billing's acknowledge timeout task (no Play services here).
package d.b.a.a;

public class h0 implements Runnable {
    public final b_2 listener;

    public h0(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(w.n);
    }
}
