package adapters;

import android.content.Context;

/**
 * The text background colours: colour swatches like the colour frame list, with a highlight of
 * their own.
 */
public class BackgroundListAdapter extends ColorFrameAdapter {
    // Static: the activities write it directly, so all instances share one highlight.
    public static int selectedPosition;

    public BackgroundListAdapter(Context context, int[] colors) {
        super(context, colors);
    }

    @Override
    protected int selected() {
        return selectedPosition;
    }
}
