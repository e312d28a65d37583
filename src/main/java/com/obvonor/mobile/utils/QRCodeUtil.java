/*
 * Encodes text with ZXing into a BitMatrix and paints it into an ARGB bitmap through toBitmap, one
 * pixel per matrix cell. createQRCode makes a square code; creatBarcode makes a CODE 128 code and,
 * when asked, draws the text in a white strip below the bars.
 */
package com.obvonor.mobile.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws payment codes: a square QR code, and a CODE 128 barcode, optionally with its digits
 * printed below it.
 */
public class QRCodeUtil {

    public static Bitmap createQRCode(String content, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets non-ASCII text be encoded, and margin 1 keeps a one-module quiet border.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        return toBitmap(matrix);
    }

    /**
     * A barcode of the given size, or null when the content cannot be encoded. With displayCode
     * the content is printed below the bars, inside the same height.
     */
    public static Bitmap creatBarcode(Context context, String contents, int desiredWidth, int desiredHeight,
                                      boolean displayCode) {
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        // A quarter of the height is kept for the text, e.g. height 200 leaves 150 for the bars
        // and 50 for the digits.
        int textHeight = displayCode ? desiredHeight / 4 : 0;
        Bitmap bars;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.MARGIN, 0);
            bars = toBitmap(new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128,
                    desiredWidth, desiredHeight - textHeight, hints));
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        if (!displayCode) {
            return bars;
        }
        // The width follows the encoded bars rather than desiredWidth.
        Bitmap result = Bitmap.createBitmap(bars.getWidth(), desiredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // White first, so the strip under the bars is not transparent.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bars, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // With a 50 px strip the text is 35 px tall and centred, its baseline 10 px above the
        // bottom edge.
        paint.setTextSize(textHeight * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(contents, result.getWidth() / 2f, desiredHeight - textHeight * 0.2f, paint);
        return result;
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major: index y * width + x, with set cells black and clear cells white.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
