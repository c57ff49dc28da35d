/*
 * Builds a HorizontalListView by hand over an adapter of six 100x50 items and measures and lays it
 * out at 250x50. That places items 0, 1 and 2 at left 0, 100 and 200, with item 2 cut off at the
 * edge. Taps and drags then go through Screens.
 */
package com.obralix.tool.geometry.camera.shapephoto.photoeditor;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Utilities.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The sideways list that every picker on the editor and the text screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class HorizontalListViewTest {
    /**
     * The adapter is backed by this list, so editing an entry and notifying the adapter changes
     * what gets laid out.
     */
    private final ArrayList<String> items = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e", "f"));
    private HorizontalListView list;
    private ArrayAdapter<String> adapter;

    @Before
    public void layOut() {
        list = new HorizontalListView(RuntimeEnvironment.getApplication(), null);
        adapter = new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored, so every call builds a fresh view. The fixed 100x50 size
                // makes item positions predictable.
                View view = super.getView(position, null, parent);
                view.setLayoutParams(new ViewGroup.LayoutParams(100, 50));
                return view;
            }
        };
        list.setAdapter(adapter);
        // Exact specs fix the list at 250x50. The child positions asserted later follow from this
        // width together with the 100-pixel items.
        list.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 250, 50);
    }

    @Test
    public void aTapClicksTheItemUnderItAfterADrag() {
        final int[] clicked = {-1};
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clicked[0] = position;
            }
        });
        // x = 150 falls in item 1, which spans 100 to 200.
        Screens.tap(list, 150, 25);
        assertEquals(1, clicked[0]);

        // Dragged 200 pixels to the left, the same spot holds the item two places further on.
        Screens.touch(list, android.view.MotionEvent.ACTION_DOWN, 240, 25);
        // A 200-pixel drag is sent as two moves of 100 each. Its up event must not count as a
        // click, so the clicked position stays at 1.
        Screens.touch(list, android.view.MotionEvent.ACTION_MOVE, 140, 25);
        Screens.touch(list, android.view.MotionEvent.ACTION_MOVE, 40, 25);
        Screens.touch(list, android.view.MotionEvent.ACTION_UP, 40, 25);
        assertEquals(1, clicked[0]);
        // After scrolling 200, screen x 150 maps to content x 350, which falls in item 3 (300 to
        // 400).
        Screens.tap(list, 150, 25);
        assertEquals(3, clicked[0]);
    }

    @Test
    public void changedDataIsLaidOutAgain() {
        items.set(2, "changed");
        adapter.notifyDataSetChanged();
        assertEquals("changed", ((TextView) list.getChildAt(2)).getText().toString());
        // The relaid child 2 sits at 2 * 100 = 200, so a data change keeps the scroll and the
        // spacing.
        assertEquals(200, list.getChildAt(2).getLeft());
    }
}
