// Stand-in for Branch's Defines.RequestPath (no network here).
package f.a.b;

public enum q {
    /**
     * Branch has many more request paths.
     */
    TrackStandardEvent("v2/event/standard"),
    TrackCustomEvent("v2/event/custom");

    // the path
    public final String b;

    q(String path) {
        this.b = path;
    }
}
