/*
 * Shows each drawable resource id in the array as an image item, highlighted by the instance
 * selection from setSelectedPosition.
 */
package adapters;

import android.content.Context;
import android.view.View;

public class OverlayAdapter extends HighlightAdapter {
    private final int[] drawables;

    public OverlayAdapter(Context context, int[] drawables) {
        super(context, drawables.length);
        this.drawables = drawables;
    }

    @Override
    protected View createItem(int position) {
        return image(this.drawables[position]);
    }
}
