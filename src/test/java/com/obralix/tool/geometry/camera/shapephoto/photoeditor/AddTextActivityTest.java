/*
 * Drives the text screen under Robolectric, either on its own or as launched by the editor's text
 * tool, and checks its result codes, its toast and how its preview is styled. The first test
 * follows the whole round trip. The editor's recorded request intent starts the text screen, and
 * Done finishes it. The result is then replayed into the editor, whose static
 * BitmapHolder.stickerBitmap and ImageEditingActivity.activeSticker hold what came back.
 * BitmapHolder is static, so the photo is placed there before the editor is built.
 */
package com.obralix.tool.geometry.camera.shapephoto.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Activities.AddTextActivity;
import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Activities.ImageEditingActivity;
import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Utilities.BitmapHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The text screen, and the editor taking its text as a sticker. */
@RunWith(RobolectricTestRunner.class)
public class AddTextActivityTest {

    /**
     * With a request, the screen starts from the editor's own intent; with null it starts from a
     * default launch. setup() takes the activity through create, start and resume, so its views
     * exist on return.
     */
    private static AddTextActivity open(ShadowActivity.IntentForResult request) {
        return Robolectric.buildActivity(AddTextActivity.class, request == null ? null : request.intent).setup().get();
    }

    private static TextView preview(AddTextActivity text) {
        return text.findViewById(R.id.resultTextview);
    }

    /**
     * Clicks the field before setting the text and then presses editDone. Idling the main looper
     * afterwards lets any work the screen posted run before the caller reads the preview.
     */
    private static void type(AddTextActivity text, String words) {
        EditText input = text.findViewById(R.id.edittext);
        input.performClick();
        input.setText(words);
        text.findViewById(R.id.editDone).performClick();
        Screens.idle();
    }

    @Test
    public void typedTextComesBackAsAStickerAtItsOpacityAndTwiceItsSize() {
        BitmapHolder.originalBitmap = Screens.photo(200, 200);
        ImageEditingActivity editor = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
        editor.findViewById(R.id.text).performClick();
        // The text tool's launch is taken from the editor's shadow. Its intent both opens the text
        // screen and later routes the result back, so both ends agree on the request.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(AddTextActivity.class.getName(), request.intent.getComponent().getClassName());

        AddTextActivity text = open(request);
        type(text, "Hello");
        assertEquals("Hello", preview(text).getText().toString());
        ((SeekBar) text.findViewById(R.id.seek_opacity)).setProgress(128);
        // The preview's size is read after typing and before Done. The sticker must be twice each
        // side; for example, an 80x30 preview gives a 160x60 sticker.
        int width = preview(text).getWidth();
        int height = preview(text).getHeight();
        text.findViewById(R.id.done).performClick();
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());

        // The result carries no data intent. The sticker reaches the editor only through
        // BitmapHolder.stickerBitmap.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
        Bitmap sticker = BitmapHolder.stickerBitmap;
        assertEquals(2 * width, sticker.getWidth());
        assertEquals(2 * height, sticker.getHeight());
        // Every pixel is scanned and only the highest alpha is kept, because many pixels of
        // rendered text can be fainter than the opacity that was set.
        int mostOpaque = 0;
        for (int y = 0; y < sticker.getHeight(); y++) {
            for (int x = 0; x < sticker.getWidth(); x++) {
                mostOpaque = Math.max(mostOpaque, Color.alpha(sticker.getPixel(x, y)));
            }
        }
        // The delta of 1 absorbs rounding in the alpha arithmetic.
        assertEquals(128, mostOpaque, 1);
        ViewGroup stickers = editor.findViewById(R.id.fl_sticker);
        // The sticker area must hold exactly one view, and that view must be the editor's static
        // active sticker.
        assertEquals(1, stickers.getChildCount());
        assertSame(stickers.getChildAt(0), ImageEditingActivity.activeSticker);
    }

    @Test
    public void emptyTextAsksForSomethingAndStays() {
        // Nothing is typed, so Done must refuse: it shows the toast and leaves the screen open.
        AddTextActivity text = open(null);
        text.findViewById(R.id.done).performClick();
        assertEquals("Please Enter Something", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());
    }

    @Test
    public void closeCancels() {
        AddTextActivity text = open(null);
        // Text is typed first so that Close is shown to cancel even when there is something to
        // return.
        type(text, "Gone");
        text.findViewById(R.id.close).performClick();
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(text).getResultCode());
    }

    @Test
    public void fontColourShadowBackgroundAndTextureChangeThePreview() {
        AddTextActivity text = open(null);
        type(text, "Style");
        TextView preview = preview(text);

        // The typeface is captured before font item 1 is tapped, so the test only needs the font
        // to change, not a particular font.
        Object before = preview.getTypeface();
        Screens.tapItem(text.findViewById(R.id.fontGV), 1);
        assertNotEquals(before, preview.getTypeface());

        // Each tool click idles before tapItem, because tapItem reads the list's laid-out children
        // and fails if they are absent.
        text.findViewById(R.id.text_color).performClick();
        Screens.idle();
        Screens.tapItem(text.findViewById(R.id.colorGV), 3);
        // Item 3 of the colour list must apply the activity's own colors[3], so list position and
        // array index line up.
        assertEquals(text.colors[3], preview.getCurrentTextColor());

        // The shadow button toggles: the first press sets radius 5 and the second sets it back to
        // 0.
        text.findViewById(R.id.text_shadow).performClick();
        assertEquals(5f, preview.getShadowRadius(), 0f);
        text.findViewById(R.id.text_shadow).performClick();
        assertEquals(0f, preview.getShadowRadius(), 0f);

        text.findViewById(R.id.text_bg).performClick();
        Screens.idle();
        Screens.tapItem(text.findViewById(R.id.bgGV), 2);
        // A background colour is applied as a ColorDrawable whose colour is colors[2] for item 2.
        assertEquals(text.colors[2], ((ColorDrawable) preview.getBackground()).getColor());

        text.findViewById(R.id.text_bg_texture).performClick();
        Screens.idle();
        Screens.tapItem(text.findViewById(R.id.textureGv), 0);
        // A texture is applied as a BitmapShader on the preview's paint rather than as a
        // background.
        assertTrue(preview.getPaint().getShader() instanceof BitmapShader);
    }
}
