/*
 * Stand-in for the photo filter library's sub-filter type: a small replacement written for this app.
 */
package com.zomato.photofilters.imageprocessors;

/**
 * One step of a Filter: changes an array of ARGB pixels in place.
 */
public interface SubFilter {

    void process(int[] pixels, int width, int height);
}
