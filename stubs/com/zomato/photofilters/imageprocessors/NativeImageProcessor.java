/*
 * Stand-in for the photo filter library's native bridge: a small replacement written for this app.
 * The C side is NativeImageProcessor.c beside this file; the app loads the library itself.
 */
package com.zomato.photofilters.imageprocessors;

/**
 * Changes ARGB pixel arrays in place; each channel is clamped to 0..255 and alpha is kept.
 */
public class NativeImageProcessor {

    /** Adds value to each colour channel. */
    public static native void doBrightness(int[] pixels, int width, int height, int value);

    /** Scales each channel's distance from mid-grey by value (1 = unchanged). */
    public static native void doContrast(int[] pixels, int width, int height, float value);

    /** Scales each channel's distance from the pixel's luminance by value (0 = grey, 1 = unchanged). */
    public static native void doSaturation(int[] pixels, int width, int height, float value);

    /** Blends the colour (red, green, blue) over each pixel with opacity depth / 255. */
    public static native void doColorOverlay(int[] pixels, int width, int height, int depth, int red, int green, int blue);
}
