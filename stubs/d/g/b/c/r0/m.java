// Stand-in for ExoPlayer 2.9.6's DefaultDataSourceFactory (not served here; no audio output).
package d.g.b.c.r0;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Opens media by URI. Only asset:/// URIs are read here (through the context's AssetManager). */
public class m {
    private final Context context;

    /**
     * userAgent is ignored; ExoPlayer's factory passes it on for HTTP requests.
     */
    public m(Context context, String userAgent) {
        this.context = context;
    }

    /** Opens the data at uri; the caller closes the stream. */
    public InputStream open(Uri uri) throws IOException {
        if (!"asset".equals(uri.getScheme())) {
            throw new IOException("unsupported URI (only asset:/// is read): " + uri);
        }
        // asset:///voices/bark.mp3 names the asset voices/bark.mp3
        return context.getAssets().open(uri.getPath().substring(1));
    }
}
