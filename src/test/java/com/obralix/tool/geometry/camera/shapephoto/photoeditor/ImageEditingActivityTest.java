/*
 * Opens the editor on a 200x200 photo in BitmapHolder.originalBitmap and exercises each tool
 * through clicks, list taps and raw touches from Screens. Results are read from views, from static
 * fields of BitmapHolder, ImageEditingActivity and AppState, and from Robolectric's records of
 * started activities, toasts, dialogs and broadcasts. Static fields outlive a single test, so
 * @Before installs a fresh photo each time. click idles the main looper after each press so posted
 * UI work settles before any assertion.
 */
package com.obralix.tool.geometry.camera.shapephoto.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Activities.AppState;
import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Activities.CropImageActivity;
import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Activities.ImageEditingActivity;
import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Utilities.BitmapHolder;
import com.obralix.tool.geometry.camera.shapephoto.photoeditor.SplashExit.activities.S_ShareActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;

import filters.FilterFactory;
import stickers.StickerView;

/** The editor: its tools and lists, the photo's touch, change photo, revert, save and share, and back. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditingActivityTest {
    /**
     * Gives the gallery test its own folder for the picked PNG, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ImageEditingActivity editor;

    @Before
    public void openWithPhoto() {
        BitmapHolder.originalBitmap = Screens.photo(200, 200);
        editor = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
    }

    private <T extends View> T view(int id) {
        return editor.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        Screens.idle();
    }

    /**
     * The photo is taken to be the first child of fl_gallery_img.
     */
    private ImageView photo() {
        return (ImageView) ((ViewGroup) view(R.id.fl_gallery_img)).getChildAt(0);
    }

    /**
     * Casts the drawable to BitmapDrawable, so any other kind of drawable fails with
     * ClassCastException.
     */
    private static Bitmap shown(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /**
     * The shown bitmap is a different object from a freshly decoded resource, so the two are
     * compared pixel by pixel with sameAs.
     */
    private boolean shows(ImageView image, int drawable) {
        return shown(image).sameAs(BitmapFactory.decodeResource(editor.getResources(), drawable));
    }

    private ViewGroup stickers() {
        return view(R.id.fl_sticker);
    }

    /**
     * The sticker tool is clicked only when the list is hidden, so repeated calls leave the list
     * up and its items laid out for tapItem.
     */
    private void addSticker(int position) {
        if (view(R.id.hlv_sticker).getVisibility() != View.VISIBLE) {
            click(R.id.sticker);
        }
        Screens.tapItem(view(R.id.hlv_sticker), position);
    }

    @Test
    public void frameItemShowsThatFrameAndTheToolTogglesTheList() {
        // The frame starts as frame_00003, and list item 2 shows frame_00002.
        assertTrue(shows(view(R.id.frame_img), R.drawable.frame_00003));
        Screens.tapItem(view(R.id.hlv_frame), 2);
        assertTrue(shows(view(R.id.frame_img), R.drawable.frame_00002));

        // Each press of the frame tool flips the list between GONE and VISIBLE.
        click(R.id.frame);
        assertEquals(View.GONE, view(R.id.hlv_frame).getVisibility());
        click(R.id.frame);
        assertEquals(View.VISIBLE, view(R.id.hlv_frame).getVisibility());
    }

    @Test
    public void colourFrameItemTintsTheFrame() {
        click(R.id.iccolorframe);
        Screens.tapItem(view(R.id.hlv_colorframe), 3);
        // PorterDuffColorFilter equality compares colour and mode, so this checks the MULTIPLY
        // tint with colorFilterColors[3].
        assertEquals(new PorterDuffColorFilter(editor.colorFilterColors[3], PorterDuff.Mode.MULTIPLY),
                ((ImageView) view(R.id.frame_img)).getColorFilter());
    }

    @Test
    public void adjustShowsOneBarAtATimeAndABarRecoloursThePhoto() {
        // Opening Adjust swaps the bottom panel for the adjust panel; closing it swaps them back.
        click(R.id.adjust);
        assertEquals(View.VISIBLE, view(R.id.adjustpanel).getVisibility());
        assertEquals(View.GONE, view(R.id.bottomPanel).getVisibility());
        int[] buttons = {R.id.brightbtn, R.id.contrsatbtn, R.id.saturationbtn, R.id.huebtn};
        int[] bars = {R.id.seek_brightness, R.id.seek_contrast, R.id.seek_saturation, R.id.seek_hue};
        // Each button must show its own bar and hide the other three.
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            for (int j = 0; j < bars.length; j++) {
                assertEquals(i == j, view(bars[j]).getVisibility() == View.VISIBLE);
            }
        }
        // Pixel (20, 100) lies in the red left half. Only its green and blue are compared after
        // the change.
        int before = Screens.drawn(photo()).getPixel(20, 100);
        ((SeekBar) view(R.id.seek_brightness)).setProgress(50);
        int after = Screens.drawn(photo()).getPixel(20, 100);
        assertTrue(Color.green(after) > Color.green(before) && Color.blue(after) > Color.blue(before));

        click(R.id.adjust_close_btn);
        assertEquals(View.VISIBLE, view(R.id.bottomPanel).getVisibility());
        assertEquals(View.GONE, view(R.id.adjustpanel).getVisibility());
    }

    @Test
    public void effectShowsProgressThenTheFilteredPhotoAndItemZeroTheOriginal() {
        click(R.id.effect);
        click(R.id.filter_op);
        Screens.tapItem(view(R.id.hlv_effect), 3);
        assertEquals(View.VISIBLE, view(R.id.llProgress).getVisibility());
        // The progress view shows first. Advancing the clock two seconds lets the posted filter
        // work finish and hide it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, view(R.id.llProgress).getVisibility());
        // Item 3 corresponds to createFilter3 run on a copy of the original, so the shown bitmap
        // must match that output pixel for pixel.
        Bitmap expected = FilterFactory.createFilter3(editor)
                .processFilter(BitmapHolder.originalBitmap.copy(Bitmap.Config.ARGB_8888, true));
        assertTrue(shown(photo()).sameAs(expected));
        assertFalse(shown(photo()).sameAs(BitmapHolder.originalBitmap));

        Screens.tapItem(view(R.id.hlv_effect), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Item 0 must put back the very same original bitmap object, not a copy.
        assertSame(BitmapHolder.originalBitmap, shown(photo()));
    }

    @Test
    public void tonningMultipliesThePhotoByTheColourAndNoneLeavesIt() {
        click(R.id.effect);
        click(R.id.tonning_op);
        Screens.tapItem(view(R.id.hlv_colorfilter), 2);
        // Toning sets a MULTIPLY filter with colorFilterColors[2] on the photo view, so the drawn
        // red pixel changes. Item 0 must remove the filter and restore the exact colour.
        assertEquals(new PorterDuffColorFilter(editor.colorFilterColors[2], PorterDuff.Mode.MULTIPLY),
                photo().getColorFilter());
        assertTrue(Screens.drawn(photo()).getPixel(20, 100) != 0xFFC03020);

        Screens.tapItem(view(R.id.hlv_colorfilter), 0);
        assertEquals(0xFFC03020, Screens.drawn(photo()).getPixel(20, 100));
    }

    @Test
    public void overlayItemShowsItWithItsBarAndItemZeroHidesBoth() {
        click(R.id.effect);
        click(R.id.overlay_op);
        ImageView overlay = view(R.id.overlay_img);
        SeekBar bar = view(R.id.seek_opacity);
        // Item 2 shows galaxy_00002 and makes both the overlay and its bar visible.
        Screens.tapItem(view(R.id.hlv_overlay), 2);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(shows(overlay, R.drawable.galaxy_00002));
        // Progress 51 gives alpha 0.2, which is 51 / 255.
        bar.setProgress(51);
        assertEquals(0.2f, overlay.getAlpha(), 0.001f);

        Screens.tapItem(view(R.id.hlv_overlay), 0);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void stickersAddInEditModeAndTheirHandlesWork() {
        addSticker(0);
        StickerView first = (StickerView) stickers().getChildAt(0);
        assertSame(first, ImageEditingActivity.activeSticker);
        addSticker(1);
        StickerView second = (StickerView) stickers().getChildAt(1);
        assertSame(second, ImageEditingActivity.activeSticker);

        // Both 64x64 stickers sit centred; the delete handle is the top left corner. Only the
        // sticker in edit mode takes it, so the second one goes and the first one stays.
        float corner = (stickers().getWidth() - 64) / 2f;
        // corner is the top-left of a centred 64x64 sticker, (width - 64) / 2, and the same value
        // is used for y. A tap there hits only the sticker in edit mode, which is the second.
        Screens.tap(view(R.id.fl_main), corner, corner);
        assertEquals(1, stickers().getChildCount());
        assertSame(first, stickers().getChildAt(0));

        // A touch on the photo leaves the first sticker out of edit mode: its handle does nothing.
        Screens.tap(view(R.id.fl_main), 5, 5);
        // After a tap on the photo at (5, 5), no sticker is in edit mode, so the corner tap
        // removes nothing.
        Screens.tap(view(R.id.fl_main), corner, corner);
        assertEquals(1, stickers().getChildCount());
        // A touch on the sticker selects it; then its delete handle removes it.
        Screens.tap(view(R.id.fl_main), stickers().getWidth() / 2f, stickers().getHeight() / 2f);
        // The middle tap selected the remaining sticker, so now its delete handle removes it.
        Screens.tap(view(R.id.fl_main), corner, corner);
        assertEquals(0, stickers().getChildCount());

        // Two again: the second is dragged aside, the first is selected and its top right
        // handle brings it to front, above the second.
        addSticker(0);
        addSticker(1);
        first = (StickerView) stickers().getChildAt(0);
        float middle = stickers().getWidth() / 2f;
        // The drag starts on the topmost sticker, the second, and moves it 100 to the right. That
        // leaves only the first sticker under the middle.
        Screens.touch(view(R.id.fl_main), MotionEvent.ACTION_DOWN, middle, middle);
        Screens.touch(view(R.id.fl_main), MotionEvent.ACTION_MOVE, middle + 100, middle);
        Screens.touch(view(R.id.fl_main), MotionEvent.ACTION_UP, middle + 100, middle);
        Screens.tap(view(R.id.fl_main), middle, middle);
        // corner + 64 is the top-right corner of the 64-wide sticker. Bringing a sticker to front
        // moves it to the last child index, above the second.
        Screens.tap(view(R.id.fl_main), corner + 64, corner);
        assertSame(first, stickers().getChildAt(1));
    }

    @Test
    public void oneFingerDragsThePhotoAndTwoFingersZoomIt() {
        View area = view(R.id.fl_main);
        // A one-finger drag of (30, 20) must move the photo by exactly that offset.
        Screens.touch(area, MotionEvent.ACTION_DOWN, 100, 100);
        Screens.touch(area, MotionEvent.ACTION_MOVE, 130, 120);
        Screens.touch(area, MotionEvent.ACTION_UP, 130, 120);
        assertEquals(30f, photo().getTranslationX(), 0.01f);
        assertEquals(20f, photo().getTranslationY(), 0.01f);

        // Spreading the fingers from 40 to 80 apart gives a scale of 80 / 40 = 2.
        Screens.pinch(photo(), 40, 80);
        assertEquals(2f, photo().getScaleX(), 0.01f);
    }

    @Test
    public void galleryPickOpensTheCropScreenWithTheNewPhoto() throws Exception {
        // The gallery click starts a chooser that answerPicker answers with a 90x60 PNG. Its real
        // size reaches the holder because RealMediaStore decodes the actual file, and the crop
        // screen must start next.
        click(R.id.gallery);
        Uri picked = Screens.pngUri(folder.getRoot(), 90, 60);
        Screens.answerPicker(editor, picked);
        assertEquals(90, BitmapHolder.originalBitmap.getWidth());
        assertEquals(60, BitmapHolder.originalBitmap.getHeight());
        assertEquals(CropImageActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void revertNoKeepsTheEditsAndYesUndoesThem() {
        // Three kinds of edit are made: a frame, a sticker and a brightness change.
        Screens.tapItem(view(R.id.hlv_frame), 2);
        addSticker(0);
        ((SeekBar) view(R.id.seek_brightness)).setProgress(70);

        click(R.id.reset);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Answering No must keep the sticker and the frame.
        Screens.idle();
        assertEquals(1, stickers().getChildCount());
        assertTrue(shows(view(R.id.frame_img), R.drawable.frame_00002));

        click(R.id.reset);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // Answering Yes must clear the stickers, bring back the first frame, put brightness back
        // to 10, show the original object again and draw the red pixel unchanged.
        assertEquals(0, stickers().getChildCount());
        assertTrue(shows(view(R.id.frame_img), R.drawable.frame_00003));
        assertEquals(10, ((SeekBar) view(R.id.seek_brightness)).getProgress());
        assertSame(BitmapHolder.originalBitmap, shown(photo()));
        assertEquals(0xFFC03020, Screens.drawn(photo()).getPixel(20, 100));
    }

    @Test
    public void saveWritesTheSquareAreaAndTheShareScreenSendsIt() throws Exception {
        // A file where the folder goes: nothing can be written, so the share screen stays shut.
        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        // With a plain file under the folder's name, saving fails. The editor must show the toast
        // and start nothing, and the file is deleted so the second save can succeed.
        assertTrue(folder.createNewFile());
        click(R.id.save);
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
        assertTrue(folder.delete());

        click(R.id.save);
        File saved = new File(AppState.savedImagePath);
        assertEquals(folder, saved.getParentFile());
        // The name must be eight digits, an underscore, six digits and .jpg, in the folder named
        // after the app.
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The saved JPEG must be a square whose side equals the display width.
        int side = editor.getResources().getDisplayMetrics().widthPixels;
        assertEquals(side, jpeg.getWidth());
        assertEquals(side, jpeg.getHeight());
        // The first broadcast must ask the media scanner to scan the saved path.
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getPath(), scan.getData().getPath());

        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(S_ShareActivity.class.getName(), next.getComponent().getClassName());
        // The share screen is built from the editor's launch intent and must show the static
        // resultBitmap object.
        S_ShareActivity share = Robolectric.buildActivity(S_ShareActivity.class, next).setup().get();
        assertSame(ImageEditingActivity.resultBitmap,
                shown((ImageView) share.findViewById(R.id.share_image)));
        share.findViewById(R.id.share_button).performClick();
        // Share must start a chooser wrapping an image/jpeg ACTION_SEND. The streamed image is
        // decoded through the content resolver and must have the saved width.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            assertEquals(side, BitmapFactory.decodeStream(in).getWidth());
        }
    }

    @Test
    public void backClosesTheEditor() {
        click(R.id.iv_back);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void applyOpacityCopiesAnImmutableBitmapAndChangesAMutableOneInPlace() {
        Bitmap mutable = Screens.photo(4, 4);
        // A mutable bitmap is faded in place and returned as the same object, with alpha near 128.
        assertSame(mutable, editor.applyOpacity(mutable, 128));
        assertEquals(128, Color.alpha(mutable.getPixel(0, 0)), 1);

        // The immutable copy already has alpha 128, so fading it again gives 128 * 128 / 255 ≈ 64
        // in a new bitmap and leaves the copy untouched.
        Bitmap immutable = mutable.copy(Bitmap.Config.ARGB_8888, false);
        Bitmap faded = editor.applyOpacity(immutable, 128);
        assertNotSame(immutable, faded);
        assertEquals(128, Color.alpha(immutable.getPixel(0, 0)), 1);
        assertEquals(64, Color.alpha(faded.getPixel(0, 0)), 1);
    }
}
