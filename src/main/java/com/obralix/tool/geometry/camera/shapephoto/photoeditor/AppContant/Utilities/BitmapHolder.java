package com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * Static hand-over between screens; the values live as long as the process.
 */
public class BitmapHolder {
    // The photo being edited.
    public static Bitmap originalBitmap;
    // The text screen's result and the opacity (0..255) it was made with.
    public static Bitmap stickerBitmap;
    public static int stickerOpacity;
    // The frame list's first highlight.
    public static int frameIndex;
    private static Typeface typeface;

    // The title font, loaded once.
    public static Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font/DejaVuSans-Bold.ttf");
        }
        return typeface;
    }
}
