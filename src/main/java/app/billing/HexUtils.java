/*
 * Converts hex text to bytes through a 256-entry table built once in the static initializer. The
 * table is indexed by character code and filled for both the upper- and lower-case form of each
 * entry in hexDigits; any other code maps to 0.
 */
package app.billing;

import java.util.Arrays;
import java.util.regex.Pattern;

public class HexUtils {
    public static final String[] hexDigits = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    // maps a digit character (either case) to its value
    public static final int[] hexValueTable = new int[256];

    static {
        Pattern.compile("");
        Arrays.fill(hexValueTable, 0);

        for (int i = 0; i < hexDigits.length; ++i) {
            hexValueTable[hexDigits[i].charAt(0)] = (byte) i;
            hexValueTable[hexDigits[i].toLowerCase().charAt(0)] = (byte) i;
        }

    }

    /**
     * A null input is treated as empty and returns a zero-length array. Each character is used as
     * a table index, so its code must be below 256.
     */
    public static byte[] hexStringToBytes(String str) {
        String input = str;
        if (str == null) {
            input = "";
        }

        int length = input.length();
        if (length == 0) {
            return new byte[0];
        } else {
            int evenLength;
            if (length % 2 != 0) {
                str = input + "";
                evenLength = length + 1;
            } else {
                str = input;
                evenLength = length;
            }

            // There is one output byte per character pair, e.g. 32 characters give 16 bytes.
            byte[] bytes = new byte[evenLength / 2];

            for (int i = 0; i < evenLength; i += 2) {
                char high = str.charAt(i);
                char low = str.charAt(i + 1);
                // The first table value of a pair fills the high nibble and the second the low
                // one; e.g. values 1 and 15 give (1 << 4) | 15 = 31.
                bytes[i / 2] = (byte) (hexValueTable[high] << 4 | hexValueTable[low]);
            }

            return bytes;
        }
    }
}
