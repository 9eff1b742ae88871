// Stand-in for base.common.util.encode.Base64Encoder: handed on to android.util.Base64.
package base.common.util.encode;

import android.util.Base64;

public final class Base64Encoder {

    private Base64Encoder() {
    }

    /** flags are android.util.Base64's (0 is DEFAULT). */
    public static String encode(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }
}
