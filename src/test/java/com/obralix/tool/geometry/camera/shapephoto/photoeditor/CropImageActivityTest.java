/*
 * Opens the crop screen on a 400x300 photo placed in BitmapHolder.originalBitmap, then presses its
 * ratio, rotate, Done and Close buttons. The result is read back from that same static field,
 * which Done replaces before starting the editor. Each Done is checked to start
 * ImageEditingActivity.
 */
package com.obralix.tool.geometry.camera.shapephoto.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Activities.CropImageActivity;
import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Activities.ImageEditingActivity;
import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Utilities.BitmapHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The crop screen: frame ratios, turns, Done, Close and back. */
@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {
    /**
     * RATIO_BUTTONS and RATIO_ICONS are parallel: index i of one pairs with index i of the other,
     * and the highlight check depends on that order.
     */
    private static final int[] RATIO_BUTTONS = {R.id.lll_free, R.id.lll_Original, R.id.lll_1_1, R.id.lll_3_4,
            R.id.lll_4_3, R.id.lll_4_6, R.id.lll_6_4, R.id.lll_9_16, R.id.lll_16_9};
    private static final int[] RATIO_ICONS = {R.id.ll_free, R.id.ll_Original, R.id.ll_1_1, R.id.ll_3_4,
            R.id.ll_4_3, R.id.ll_4_6, R.id.ll_6_4, R.id.ll_9_16, R.id.ll_16_9};
    private CropImageActivity crop;

    @Before
    public void openWithPhoto() {
        // The left half is red and the right half blue, so pixel reads after a turn show where
        // each half went.
        BitmapHolder.originalBitmap = Screens.photo(400, 300);
        crop = Robolectric.buildActivity(CropImageActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity consumes the recorded launch, so each call checks the launch made by
     * its own Done.
     */
    private Bitmap done() {
        crop.findViewById(R.id.buttonDone).performClick();
        assertEquals(ImageEditingActivity.class.getName(),
                shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        return BitmapHolder.originalBitmap;
    }

    private void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Test
    public void eachRatioHighlightsOnlyItselfAndDoneCropsToIt() {
        // Frames of a 400x300 photo: Free, Original, 1:1, 3:4, 4:3, 4:6, 6:4, 9:16, 16:9.
        int[][] sizes = {{400, 300}, {400, 300}, {300, 300}, {225, 300}, {400, 300}, {200, 300}, {400, 266},
                {168, 300}, {400, 225}};
        // The same screen is reused for every ratio, yet every expected size is a frame of
        // 400x300. Each Done must therefore crop the photo the screen opened with, not the
        // previous result. Each size is the largest box of that ratio that fits: 3:4 at height 300
        // gives 225 wide, 6:4 at width 400 gives 266 high (266.67 truncated), and 9:16 gives 168
        // wide (168.75 truncated).
        for (int i = 0; i < RATIO_BUTTONS.length; i++) {
            crop.findViewById(RATIO_BUTTONS[i]).performClick();
            for (int j = 0; j < RATIO_ICONS.length; j++) {
                ImageView icon = crop.findViewById(RATIO_ICONS[j]);
                // An icon counts as highlighted when it carries a colour filter. Exactly the
                // pressed ratio's icon may have one.
                assertEquals(i == j, icon.getColorFilter() != null);
            }
            assertSize(sizes[i][0], sizes[i][1], done());
        }
    }

    @Test
    public void turnsAddUpAndDoneKeepsThem() {
        crop.findViewById(R.id.lll_Original).performClick();
        // One right turn swaps the sides, so the 400x300 photo comes out 300x400.
        crop.findViewById(R.id.buttonRotateRight).performClick();
        Bitmap turned = done();
        assertSize(300, 400, turned);
        // Turning right moves the left (red) half of the photo to the top.
        assertEquals(0xFFC03020, turned.getPixel(150, 10));

        // A fresh photo and screen keep the first turn from adding to the second case.
        BitmapHolder.originalBitmap = Screens.photo(400, 300);
        crop = Robolectric.buildActivity(CropImageActivity.class).setup().get();
        crop.findViewById(R.id.lll_Original).performClick();
        // Two left turns make a half turn. The size returns to 400x300, and the blue right half
        // ends up on the left, so (10, 150) reads blue.
        crop.findViewById(R.id.buttonRotateLeft).performClick();
        crop.findViewById(R.id.buttonRotateLeft).performClick();
        Bitmap halfTurn = done();
        assertSize(400, 300, halfTurn);
        assertEquals(0xFF2040A0, halfTurn.getPixel(10, 150));
    }

    @Test
    public void closeGoesBackAndLeavesTheHolder() {
        Bitmap before = BitmapHolder.originalBitmap;
        // Close must finish the screen without writing the holder and without starting any
        // activity.
        crop.findViewById(R.id.buttonclose).performClick();
        assertTrue(crop.isFinishing());
        assertSame(before, BitmapHolder.originalBitmap);
        assertNull(shadowOf(crop).getNextStartedActivity());
    }
}
