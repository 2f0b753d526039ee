// Stand-in for mylhyl's zxing scanner library (not served by any registry): a QR code bitmap of
// the contents, drawn in the given colour, handed on to zxing core's QRCodeWriter.
package com.mylhyl.zxing.scanner.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QREncode {
    private static final int SIZE = 400;
    private final String contents;
    private final int color;

    private QREncode(Builder builder) {
        this.contents = builder.contents;
        this.color = builder.color;
    }

    public static Bitmap encodeQR(QREncode encode) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(encode.contents, BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    pixels[y * SIZE + x] = matrix.get(x, y) ? encode.color : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    public static class Builder {
        private String contents = "";
        private int color = Color.BLACK;

        public Builder(Context context) {
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * Ignored in this stub; the library uses the type to decide how the contents are encoded,
         * such as a contact card.
         */
        public Builder setParsedResultType(ParsedResultType type) {
            return this;
        }

        public Builder setContents(String contents) {
            this.contents = contents;
            return this;
        }

        public QREncode build() {
            return new QREncode(this);
        }
    }
}
