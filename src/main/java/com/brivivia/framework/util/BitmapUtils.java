package com.brivivia.framework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    private static final int MAX_SIDE = 1280;

    /**
     * Writes src to dst in format at quality 80, first shrunk by a power of two to about MAX_SIDE
     * pixels when scale is set. Returns dst, or src when it could not be written.
     */
    public static String compress(String src, String dst, Bitmap.CompressFormat format, boolean scale) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        // highestOneBit rounds down to a power of two. A 5000 px side gives 5000/1280 = 3, so the
        // sample size is 2 and the result is about 2500 px. Sides under 2560 px are not shrunk.
        options.inSampleSize = scale ? Integer.highestOneBit(Math.max(1, longSide / MAX_SIDE)) : 1;
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        // null when src is no decodable image, and then the source path is returned.
        if (bitmap == null) {
            return src;
        }
        FileUtils.makeDirs(dst, true);
        try (FileOutputStream out = new FileOutputStream(dst)) {
            bitmap.compress(format, 80, out);
            return dst;
        } catch (IOException e) {
            e.printStackTrace();
            return src;
        } finally {
            // Freed whether or not the write worked.
            bitmap.recycle();
        }
    }

    public static Bitmap resize(Bitmap src, int width, int height) {
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    /**
     * A box blur of the given radius on a copy of src; recycle frees src afterwards.
     */
    public static Bitmap blur(Bitmap src, int radius, boolean recycle) {
        Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        if (recycle) {
            src.recycle();
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, so a 1000x1000 image takes 4 MB here.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Rows first (neighbours 1 apart, rows width apart), then columns (neighbours width apart,
        // columns 1 apart).
        blurLines(pixels, width, height, radius, 1, width);
        blurLines(pixels, height, width, radius, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each ARGB channel over 2*radius+1 neighbours along lines of length pixels, which
     * are step apart, the lines lineStep apart.
     */
    private static void blurLines(int[] pixels, int length, int lines, int radius, int step, int lineStep) {
        // Prefix sums per channel: sums[c][i] holds the total of the first i pixels, so any window
        // sum is one subtraction.
        int[][] sums = new int[4][length + 1];
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                for (int c = 0; c < 4; c++) {
                    // Channel c: 0 is blue, 1 green, 2 red, 3 alpha.
                    sums[c][i + 1] = sums[c][i] + ((pixels[base + i * step] >>> (c * 8)) & 0xff);
                }
            }
            for (int i = 0; i < length; i++) {
                int from = Math.max(0, i - radius);
                // Windows are clipped at the edges and divided by their real size, so border
                // pixels are not darkened.
                int to = Math.min(length, i + radius + 1);
                int color = 0;
                for (int c = 0; c < 4; c++) {
                    color |= ((sums[c][to] - sums[c][from]) / (to - from)) << (c * 8);
                }
                pixels[base + i * step] = color;
            }
        }
    }
}
