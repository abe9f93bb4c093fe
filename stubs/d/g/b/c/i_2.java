// Stand-in for ExoPlayer 2.9.6's DefaultRenderersFactory (not served here; no audio output).
package d.g.b.c;

import android.content.Context;

/** Would build the audio renderers; no sound is made here, so it holds nothing. */
public class i_2 {
    /**
     * Ignores the context, which ExoPlayer keeps for building renderers.
     */
    public i_2(Context context) {
    }
}
