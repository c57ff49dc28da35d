/*
 * Lists colour filters as swatches captioned with their names, one 64dp square per entry of
 * colors. names is read at the same position, so it needs at least as many entries. The highlight
 * is this instance's selection from setSelectedPosition.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class ColorFilterAdapter extends HighlightAdapter {
    private final int[] colors;
    private final String[] names;

    public ColorFilterAdapter(Context context, int[] colors, String[] names) {
        super(context, colors.length);
        this.colors = colors;
        this.names = names;
    }

    // The colour as a swatch above its name.
    @Override
    protected View createItem(int position) {
        ColorDrawable swatch = new ColorDrawable(this.colors[position]);
        // setCompoundDrawables draws with the drawable's own bounds, and a ColorDrawable has no
        // intrinsic size, so these bounds give the swatch its 36dp square.
        swatch.setBounds(0, 0, dp(36), dp(36));
        TextView view = new TextView(this.context);
        view.setText(this.names[position]);
        view.setTextSize(11);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setCompoundDrawables(null, swatch, null, null);
        return view;
    }
}
