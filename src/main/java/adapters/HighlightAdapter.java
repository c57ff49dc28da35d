/*
 * getView builds a fresh view through the subclass's createItem on every call and ignores
 * convertView. It then applies the shared size, padding and highlight. The highlight compares the
 * position with selected(), which a subclass may point at a static field instead of this
 * instance's selection.
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obralix.tool.geometry.camera.shapephoto.photoeditor.R;

/**
 * What the list adapters share: a fixed number of square item views built in code, the
 * selected one on a colorAccent background. A subclass fills one item and says where its
 * selection lives.
 */
public abstract class HighlightAdapter extends BaseAdapter {
    protected final Context context;
    private final int count;
    /**
     * Starts at 0, so the first item is highlighted until setSelectedPosition is called;
     * subclasses that override selected() never read it.
     */
    private int selection;

    HighlightAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    protected abstract View createItem(int position);

    protected int selected() {
        return this.selection;
    }

    /**
     * Does not notify observers, so callers call notifyDataSetChanged for the list to rebuild its
     * items with the new highlight.
     */
    public void setSelectedPosition(int position) {
        this.selection = position;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = createItem(position);
        int pad = dp(4);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new ViewGroup.LayoutParams(dp(64), dp(64)));
        // 0 is a fully transparent colour, so unselected items show no background.
        view.setBackgroundColor(position == selected() ? this.context.getResources().getColor(R.color.colorAccent) : 0);
        return view;
    }

    protected int dp(int value) {
        // Truncates toward zero: at density 2.75, dp(4) is 11 and dp(64) is 176 pixels.
        return (int) (value * this.context.getResources().getDisplayMetrics().density);
    }

    protected ImageView image(int resId) {
        ImageView view = new ImageView(this.context);
        view.setImageResource(resId);
        return view;
    }

    protected ImageView swatch(int color) {
        ImageView view = new ImageView(this.context);
        view.setImageDrawable(new ColorDrawable(color));
        return view;
    }
}
