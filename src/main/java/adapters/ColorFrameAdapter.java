package adapters;

import android.content.Context;
import android.view.View;

public class ColorFrameAdapter extends HighlightAdapter {
    // Static: the activities write it directly, so all instances share one highlight.
    public static int selectedPosition;
    private final int[] colors;

    public ColorFrameAdapter(Context context, int[] colors) {
        super(context, colors.length);
        this.colors = colors;
    }

    @Override
    protected View createItem(int position) {
        return swatch(this.colors[position]);
    }

    @Override
    protected int selected() {
        return selectedPosition;
    }
}
