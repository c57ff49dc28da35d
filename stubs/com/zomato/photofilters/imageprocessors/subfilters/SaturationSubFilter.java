/*
 * Stand-in for the photo filter library's saturation sub-filter: a small replacement written for
 * this app.
 * Scales each pixel's colourfulness (0 = grey, 1 = unchanged, above 1 = more vivid).
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class SaturationSubFilter implements SubFilter {

    private final float saturation;

    public SaturationSubFilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        NativeImageProcessor.doSaturation(pixels, width, height, this.saturation);
    }
}
