package com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Utilities;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Builds the photo's colour filter from the four adjust bars (0..100). 10 is each bar's neutral
 * point, so four 10s give the identity matrix.
 */
public class ColorAdjustUtil {

    public static ColorFilter createColorFilter(int brightness, int contrast, int saturation, int hue) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation / 10f);
        // Hue: a rotation about the grey axis (1,1,1), 2 degrees per step.
        double angle = Math.toRadians((hue - 10) * 2);
        float cos = (float) Math.cos(angle);
        float sin = (float) (Math.sin(angle) / Math.sqrt(3));
        float a = cos + (1 - cos) / 3;
        float b = (1 - cos) / 3 - sin;
        float c = (1 - cos) / 3 + sin;
        matrix.postConcat(new ColorMatrix(new float[]{
                a, b, c, 0, 0,
                c, a, b, 0, 0,
                b, c, a, 0, 0,
                0, 0, 0, 1, 0}));
        // Contrast scales about mid-grey 128; brightness adds an offset.
        float scale = (contrast + 10) / 20f;
        float offset = 128 * (1 - scale) + (brightness - 10) * 2.55f;
        matrix.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0}));
        return new ColorMatrixColorFilter(matrix);
    }
}
