/*
 * Computes the mean red value, from 0 to 255, of a camera frame in YUV420SP layout. It converts
 * each pixel to RGB with fixed-point arithmetic and sums the red byte; the class has only static
 * helpers.
 */
package com.raldaren.module_decompress.heart;

public abstract class ImageProcessing {

    private static int decodeYUV420SPtoRedSum(byte[] yuv420sp, int width, int height) {
        if (yuv420sp == null) {
            return 0;
        }
        final int frameSize = width * height;

        int sum = 0;
        for (int j = 0, yp = 0; j < height; j++) {
            // Each chroma row serves two luma rows, so rows j and j+1 read the same interleaved
            // pairs that follow the frameSize luma bytes.
            int uvp = frameSize + (j >> 1) * width;
            int u = 0;
            int v = 0;
            for (int i = 0; i < width; i++, yp++) {
                int y = (0xff & ((int) yuv420sp[yp])) - 16;
                if (y < 0) y = 0;
                if ((i & 1) == 0) {
                    // interleaved chroma plane: V comes before U
                    v = (0xff & yuv420sp[uvp++]) - 128;
                    u = (0xff & yuv420sp[uvp++]) - 128;
                }

                int y1192 = 1192 * y;
                int r = (y1192 + 1634 * v);
                int g = (y1192 - 833 * v - 400 * u);
                int b = (y1192 + 2066 * u);

                r = r < 0 ? 0 : ((r > 262143) ? 262143 : r);
                g = g < 0 ? 0 : ((g > 262143) ? 262143 : g);
                b = b < 0 ? 0 : ((b > 262143) ? 262143 : b);

                // Takes the top 8 of the 18 clamped red bits. For example, a luma byte of 235 with
                // neutral chroma gives y 219 and r 261048, and adds 254 to the sum.
                sum += ((0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff)) >> 16) & 0xff;
            }
        }
        return sum;
    }

    public static int decodeYUV420SPtoRedAvg(byte[] yuv420sp, int width, int height) {
        if (yuv420sp == null) {
            return 0;
        }
        final int frameSize = width * height;
        int sum = decodeYUV420SPtoRedSum(yuv420sp, width, height);
        // A zero width or height makes frameSize zero, and then this division throws
        // ArithmeticException.
        return (sum / frameSize);
    }
}
