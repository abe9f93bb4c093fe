// Stand-in for ExoPlayer 2.9.6's TrackSelectionArray (not served here; no audio output).
package d.g.b.c.p0;

/** The selected tracks; callers only name the type. */
public final class f_2 {
}
