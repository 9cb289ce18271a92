package lorvelio.srs;

import android.graphics.Bitmap;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.LuminanceSource;

/**
 * Luminance source for zxing over the pixels of a Bitmap (e.g. a picture picked from the gallery).
 * Each pixel's luminance is (R + 2G + B) / 4. A missing or empty bitmap (a file that is not an
 * image) is refused with a FormatException, which the callers catch.
 */
public class QRcode extends LuminanceSource {

    private final byte[] luminances;

    public QRcode(Bitmap bitmap) throws ChecksumException, FormatException {
        super(widthOf(bitmap), heightOf(bitmap));
        int width = getWidth();
        int height = getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        luminances = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int red = (pixel >> 16) & 0xff;
            int green = (pixel >> 8) & 0xff;
            int blue = pixel & 0xff;
            luminances[i] = (byte) ((red + 2 * green + blue) / 4);
        }
    }

    private static int widthOf(Bitmap bitmap) throws FormatException {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            throw FormatException.getFormatInstance();
        }
        return bitmap.getWidth();
    }

    private static int heightOf(Bitmap bitmap) throws FormatException {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            throw FormatException.getFormatInstance();
        }
        return bitmap.getHeight();
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(luminances, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        return luminances;
    }
}
