// Stand-in for base.common.util.BitmapConverter: a bitmap's bytes as a JPEG, through
// android.graphics.
package base.common.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapConverter {

    private BitmapConverter() {
    }

    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }
}
