/*
 * Checks, under Robolectric, how the manifest's launcher activity reacts to the photo picker it
 * opens. launch() resolves that activity and runs it through setup, which leaves the picker
 * request pending. One test answers with a 64x48 PNG and expects three things: the picture in
 * BitmapHolder, the crop screen started and the launcher finishing. The other test cancels the
 * pick and expects only the finish.
 */
package com.obralix.tool.geometry.camera.shapephoto.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Activities.CropImageActivity;
import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Utilities.BitmapHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's launcher opens the picker and hands the picked photo to the crop screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Takes the class name from the launch intent, so the test follows whatever the manifest
     * declares; setup() drives it through create, start and resume.
     */
    private Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void pickedPhotoOpensTheCropScreen() throws Exception {
        Activity start = launch();
        Screens.answerPicker(start, Screens.pngUri(folder.getRoot(), 64, 48));

        assertEquals(64, BitmapHolder.originalBitmap.getWidth());
        assertEquals(48, BitmapHolder.originalBitmap.getHeight());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void cancelledPickJustCloses() throws Exception {
        Activity start = launch();
        Intent picker = shadowOf(start).getNextStartedActivityForResult().intent;
        // Drops the picker start from the plain started-activity queue too, so the null check
        // below sees only starts caused by the cancel.
        shadowOf(start).getNextStartedActivity();
        shadowOf(start).receiveResult(picker, Activity.RESULT_CANCELED, null);

        assertNull(shadowOf(start).getNextStartedActivity());
        assertTrue(start.isFinishing());
    }
}
