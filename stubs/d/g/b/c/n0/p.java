// Stand-in for ExoPlayer 2.9.6's ExtractorMediaSource (not served here; no audio output).
package d.g.b.c.n0;

import android.net.Uri;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One MP3 clip. load() reads it whole and takes its length from the MPEG audio frame header,
 * then tells the event listeners (on their handlers) that the load completed.
 */
public final class p implements r {
    private static final int[] SAMPLE_RATES_MPEG1 = {44100, 48000, 32000};
    /** Layer III bit rates in kbit/s by index, MPEG-1 and MPEG-2/2.5. */
    private static final int[] BITRATES_MPEG1_L3 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATES_MPEG2_L3 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

    private final Uri uri;
    private final d.g.b.c.r0.m dataSourceFactory;
    private final CopyOnWriteArrayList<Object[]> listeners = new CopyOnWriteArrayList<>();

    p(Uri uri, d.g.b.c.r0.m dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    /** addEventListener(handler, listener): listener's events are posted to handler. */
    public void a(Handler handler, s listener) {
        listeners.add(new Object[] {handler, listener});
    }

    /** removeEventListener(listener). */
    public void a(s listener) {
        for (Object[] entry : listeners) {
            if (entry[1] == listener) {
                listeners.remove(entry);
            }
        }
    }

    /**
     * Reads the clip and returns its length in microseconds; then posts onLoadCompleted to every
     * event listener. Throws IOException when the file can't be opened or holds no MP3 frame.
     */
    public long load() throws IOException {
        // Reads the whole clip on the calling thread; ExoPlayer's ExtractorMediaSource has no such
        // method and loads on a Loader thread through an extractor chosen by the content.
        byte[] data;
        InputStream in = dataSourceFactory.open(uri);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        } finally {
            in.close();
        }
        final long durationUs = readDurationUs(data);
        // Only onLoadCompleted is posted, with empty event objects; ExoPlayer also reports the
        // start of the load and fills in its details.
        final s.b_2 loadEventInfo = new s.b_2();
        final s.c_2 mediaLoadData = new s.c_2();
        final r.a_2 mediaPeriodId = new r.a_2();
        for (Object[] entry : listeners) {
            final s listener = (s) entry[1];
            ((Handler) entry[0]).post(new Runnable() {
                @Override
                public void run() {
                    listener.b(0, mediaPeriodId, loadEventInfo, mediaLoadData);
                }
            });
        }
        return durationUs;
    }

    /**
     * The clip's length from its first MPEG audio (Layer III) frame header, found after any
     * ID3v2 tag: the Xing/Info frame count when that frame carries one (frames * samples per
     * frame / sample rate), otherwise constant bit rate: (bytes from the header on) * 8 / bit rate.
     */
    static long readDurationUs(byte[] data) throws IOException {
        int offset = 0;
        if (data.length >= 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            // ID3v2: 10-byte header, then a size in four 7-bit bytes; a footer adds 10 more.
            int size = ((data[6] & 0x7f) << 21) | ((data[7] & 0x7f) << 14) | ((data[8] & 0x7f) << 7) | (data[9] & 0x7f);
            offset = 10 + size + ((data[5] & 0x10) != 0 ? 10 : 0);
        }
        for (; offset + 4 <= data.length; offset++) {
            int header = ((data[offset] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16)
                    | ((data[offset + 2] & 0xff) << 8) | (data[offset + 3] & 0xff);
            if ((header & 0xffe00000) != 0xffe00000) {
                continue; // no frame sync
            }
            int version = (header >>> 19) & 3; // 0: MPEG-2.5, 2: MPEG-2, 3: MPEG-1
            int layer = (header >>> 17) & 3; // 1: Layer III
            int bitrateIndex = (header >>> 12) & 0xf;
            int sampleRateIndex = (header >>> 10) & 3;
            if (version == 1 || layer != 1 || bitrateIndex == 0 || bitrateIndex == 0xf || sampleRateIndex == 3) {
                continue;
            }
            boolean mpeg1 = version == 3;
            int sampleRate = SAMPLE_RATES_MPEG1[sampleRateIndex] / (mpeg1 ? 1 : version == 2 ? 2 : 4);
            int bitrateKbps = (mpeg1 ? BITRATES_MPEG1_L3 : BITRATES_MPEG2_L3)[bitrateIndex];
            int samplesPerFrame = mpeg1 ? 1152 : 576;
            boolean mono = ((header >>> 6) & 3) == 3;
            // The Xing/Info tag follows the 4-byte header and the side information.
            int tag = offset + 4 + (mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17));
            if (tag + 12 <= data.length && (matches(data, tag, "Xing") || matches(data, tag, "Info"))
                    && (readInt(data, tag + 4) & 1) != 0) {
                long frames = readInt(data, tag + 8) & 0xffffffffL;
                if (frames > 0) {
                    return frames * samplesPerFrame * 1000000L / sampleRate;
                }
            }
            return (data.length - offset) * 8000L / bitrateKbps;
        }
        throw new IOException("no MP3 frame found");
    }

    private static boolean matches(byte[] data, int at, String text) {
        for (int i = 0; i < text.length(); i++) {
            if (data[at + i] != text.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private static int readInt(byte[] data, int at) {
        return ((data[at] & 0xff) << 24) | ((data[at + 1] & 0xff) << 16) | ((data[at + 2] & 0xff) << 8) | (data[at + 3] & 0xff);
    }

    /** ExtractorMediaSource.Factory. */
    public static final class b_2 {
        private final d.g.b.c.r0.m dataSourceFactory;

        public b_2(d.g.b.c.r0.m dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** createMediaSource(uri). */
        public p a(Uri uri) {
            return new p(uri, dataSourceFactory);
        }
    }
}
