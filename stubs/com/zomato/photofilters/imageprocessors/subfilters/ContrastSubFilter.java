/*
 * Stand-in for the photo filter library's contrast sub-filter: a small replacement written for
 * this app.
 * Scales each channel's distance from mid-grey (1 = unchanged, above 1 = more contrast).
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class ContrastSubFilter implements SubFilter {

    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        NativeImageProcessor.doContrast(pixels, width, height, this.contrast);
    }
}
