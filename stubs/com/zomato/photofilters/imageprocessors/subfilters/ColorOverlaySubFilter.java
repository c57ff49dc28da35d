/*
 * Stand-in for the photo filter library's colour overlay sub-filter: a small replacement written
 * for this app.
 * Tints the picture by blending a colour (channels 0..255) over it with opacity depth / 255.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class ColorOverlaySubFilter implements SubFilter {

    private final int depth;
    private final int red;
    private final int green;
    private final int blue;

    public ColorOverlaySubFilter(int depth, int red, int green, int blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        NativeImageProcessor.doColorOverlay(pixels, width, height, this.depth, this.red, this.green, this.blue);
    }
}
