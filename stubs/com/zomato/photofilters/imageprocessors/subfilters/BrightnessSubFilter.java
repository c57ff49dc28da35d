/*
 * Stand-in for the photo filter library's brightness sub-filter: a small replacement written for
 * this app.
 * Adds a value (-255..255) to each colour channel.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubFilter implements SubFilter {

    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        NativeImageProcessor.doBrightness(pixels, width, height, this.brightness);
    }
}
