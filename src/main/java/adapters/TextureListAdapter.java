package adapters;

import android.content.Context;

/**
 * The text textures: drawables like the overlay list, with a shared static highlight.
 */
public class TextureListAdapter extends OverlayAdapter {
    // Static: the activities write it directly, so all instances share one highlight.
    public static int selectedPosition;

    public TextureListAdapter(Context context, int[] drawables) {
        super(context, drawables);
    }

    @Override
    protected int selected() {
        return selectedPosition;
    }
}
