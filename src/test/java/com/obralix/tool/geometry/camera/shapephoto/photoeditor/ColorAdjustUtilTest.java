/*
 * Runs ColorAdjustUtil's filter over a single pixel of known colour and reads that pixel back.
 * Each test compares the output with the input, channel by channel.
 */
package com.obralix.tool.geometry.camera.shapephoto.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Utilities.ColorAdjustUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The adjust bars' colour rule: 10 is neutral, more brightness raises the colour. */
@RunWith(RobolectricTestRunner.class)
public class ColorAdjustUtilTest {
    /**
     * Opaque, with red 0xC0, green 0x30 and blue 0x20. Every channel is below 255, so a
     * brightening filter has room to raise each one.
     */
    private static final int COLOUR = 0xFFC03020;

    /**
     * The source pixel is drawn through a Paint carrying the filter onto a fresh 1x1 bitmap, so
     * the source stays unfiltered and the returned value is the filtered colour alone.
     */
    private static int adjusted(int brightness, int contrast, int saturation, int hue) {
        Bitmap source = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        source.eraseColor(COLOUR);
        Bitmap result = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(ColorAdjustUtil.createColorFilter(brightness, contrast, saturation, hue));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result.getPixel(0, 0);
    }

    @Test
    public void fourTensLeaveTheColour() {
        // Exact equality is used, so four tens must give an identity filter with no rounding drift
        // in any channel.
        assertEquals(COLOUR, adjusted(10, 10, 10, 10));
    }

    @Test
    public void brightnessAboveTenRaisesEveryChannel() {
        // Only brightness moves from 10 to 40. Each channel must rise, not only the largest one.
        int brighter = adjusted(40, 10, 10, 10);
        assertTrue(Color.red(brighter) > Color.red(COLOUR));
        assertTrue(Color.green(brighter) > Color.green(COLOUR));
        assertTrue(Color.blue(brighter) > Color.blue(COLOUR));
    }
}
