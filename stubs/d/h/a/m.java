// Stand-in for a shrunk utility class: files dir, mkdirs, quiet close, dp to px, read a stream as text.
package d.h.a;

import android.content.Context;

import app.pets.core.foundation.AppContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class m {

    /** The app's files dir, with a trailing slash. */
    public static String b() {
        return AppContextHolder.getInstance().context.getFilesDir().getAbsolutePath() + "/";
    }

    /** Makes the folder and its parents. */
    public static void a(String dir) {
        new File(dir).mkdirs();
    }

    /** Closes quietly; null is allowed. */
    public static void a(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** dp to px, rounded. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Reads the whole stream as text in the charset. */
    public static String a(InputStream is, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = is.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toString(charset);
    }
}
