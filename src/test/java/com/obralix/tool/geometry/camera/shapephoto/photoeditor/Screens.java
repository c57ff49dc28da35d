package com.obralix.tool.geometry.camera.shapephoto.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the screen tests share: pictures with known pixels, taps and picker answers. */
public final class Screens {
    private Screens() {
    }

    /** A picture of the given size, left half red and right half blue. */
    public static Bitmap photo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFC03020);
        Paint blue = new Paint();
        blue.setColor(0xFF2040A0);
        new Canvas(bitmap).drawRect(width / 2f, 0, width, height, blue);
        return bitmap;
    }

    /** Writes a PNG of the given size and returns its file Uri, as a picker would answer. */
    public static Uri pngUri(File folder, int width, int height) throws IOException {
        File file = new File(folder, "picked" + width + "x" + height + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo(width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the picker that the activity started last with the given Uri. */
    public static void answerPicker(Activity activity, Uri uri) {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        Intent target = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        org.junit.Assert.assertEquals(Intent.ACTION_GET_CONTENT, target.getAction());
        org.junit.Assert.assertEquals("image/*", target.getType());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** A finger down and up at (x, y) of the view, as the system delivers it. */
    public static boolean tap(View view, float x, float y) {
        boolean down = touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        idle();
        return down;
    }

    public static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        boolean handled = view.dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }

    /** Two fingers on the view, spread from the given spacing to twice it. */
    public static void pinch(View view, float from, float to) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        float[][] steps = {{from}, {from}, {to}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE};
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords();
            MotionEvent.PointerCoords b = new MotionEvent.PointerCoords();
            a.x = 100;
            b.x = 100 + steps[i][0];
            a.y = b.y = 100;
            int count = i == 0 ? 1 : 2;
            MotionEvent event = MotionEvent.obtain(now, now, actions[i], count, ids,
                    new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Taps the list's item at that position, at the middle of its view. */
    public static void tapItem(View list, int position) {
        android.widget.AdapterView<?> adapterView = (android.widget.AdapterView<?>) list;
        View item = adapterView.getChildAt(position - adapterView.getFirstVisiblePosition());
        tap(list, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
    }

    /** What the view draws, as pixels. */
    public static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
