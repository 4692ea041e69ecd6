/*
 * Turns a string into a QR bitmap: ZXing encodes it into a bit matrix, and each set module becomes
 * a black pixel in an ARGB_8888 bitmap of the matrix's size.
 */
package com.valrirex.nas.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class EncodingHandler {

    /**
     * Encodes the text (UTF-8) as a square black-on-white QR code of the given side in pixels.
     */
    public static Bitmap createQRCode_qbb(String str, int widthAndHeight) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // MARGIN 1 keeps a one-module quiet zone instead of ZXing's larger default.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
        // Size is read back from the matrix, since ZXing returns a larger matrix than requested
        // when the code needs more modules than the requested side can hold.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: pixel (x, y) sits at y * width + x, so x 3, y 2 on a 100-wide
                // matrix is index 203.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
