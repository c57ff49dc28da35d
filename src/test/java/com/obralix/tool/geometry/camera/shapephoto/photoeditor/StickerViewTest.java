/*
 * Checks which touches a StickerView claims. Each test starts from a 200x200 FrameLayout holding
 * the sticker, which has a 40x40 bitmap, beneath a plain View. The listener appends one word per
 * callback to calls, so a test can assert which callbacks fired and in what order.
 */
package com.obralix.tool.geometry.camera.shapephoto.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stickers.StickerView;

/** A sticker takes only the touches on itself and its handles. */
@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    private final StringBuilder calls = new StringBuilder();
    private FrameLayout layer;
    private StickerView sticker;

    @Before
    public void placeASticker() {
        layer = new FrameLayout(RuntimeEnvironment.getApplication());
        // The plain View is added first so the sticker, inserted at index 0, starts below it; a
        // bring-to-front then shows as the sticker moving to index 1.
        layer.addView(new View(RuntimeEnvironment.getApplication()));
        sticker = new StickerView(RuntimeEnvironment.getApplication());
        sticker.setBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDelete() {
                calls.append("delete ");
            }

            @Override
            public void onBringToFront(StickerView stickerView) {
                calls.append(stickerView == sticker ? "front " : "other ");
            }

            @Override
            public void onSelected(StickerView stickerView) {
                calls.append(stickerView == sticker ? "selected " : "other ");
            }
        });
        layer.addView(sticker, 0);
        // Exact 200x200 measure and layout fix the sticker's size, which places the centred bitmap
        // at 80..120 on both axes.
        layer.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        layer.layout(0, 0, 200, 200);
    }

    @Test
    public void touchesOutsideItAreLeftForWhatLiesBelow() {
        assertFalse(Screens.tap(sticker, 20, 20));
        assertTrue(Screens.tap(sticker, 100, 100));
        assertEquals("selected ", calls.toString());
    }

    @Test
    public void handlesWorkOnlyInEditMode() {
        // The 40x40 bitmap sits centred, from (80, 80) to (120, 120); the handles sit on its top
        // corners and take touches just outside it.
        assertFalse(Screens.tap(sticker, 74, 74));
        sticker.setInEdit(true);
        // (126, 74) is just past the top-right corner, the handle that fires onBringToFront and
        // lifts the sticker above the plain View.
        assertTrue(Screens.tap(sticker, 126, 74));
        assertEquals(sticker, layer.getChildAt(1));
        assertTrue(Screens.tap(sticker, 74, 74));
        assertEquals("front delete ", calls.toString());
    }
}
