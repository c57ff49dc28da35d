/*
 * Shows each drawable resource id in the list as an image item; the count is taken from the list's
 * size once, at construction.
 */
package adapters;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class StickerAdapter extends HighlightAdapter {
    private final ArrayList<Integer> drawables;

    public StickerAdapter(Context context, ArrayList<Integer> drawables) {
        super(context, drawables.size());
        this.drawables = drawables;
    }

    @Override
    protected View createItem(int position) {
        return image(this.drawables.get(position));
    }
}
