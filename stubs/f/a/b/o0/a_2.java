// Stand-in for Branch's BRANCH_STANDARD_EVENT (no network here).
package f.a.b.o0;

public enum a_2 {
    /**
     * Branch defines many more standard events.
     */
    START_TRIAL("START_TRIAL");

    // the event name
    public final String b;

    a_2(String name) {
        this.b = name;
    }
}
