package adapters;

import android.content.Context;
import android.view.View;

public class TextureListAdapter extends HighlightAdapter {
    // Static: the activities write it directly, so all instances share one highlight.
    public static int selectedPosition;
    private final int[] drawables;

    public TextureListAdapter(Context context, int[] drawables) {
        super(context, drawables.length);
        this.drawables = drawables;
    }

    @Override
    protected View createItem(int position) {
        return image(this.drawables[position]);
    }

    @Override
    protected int selected() {
        return selectedPosition;
    }
}
