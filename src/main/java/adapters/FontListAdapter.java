package adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class FontListAdapter extends HighlightAdapter {
    // Static: the activities write it directly, so all instances share one highlight.
    public static int selectedPosition;
    private final String[] fonts;

    public FontListAdapter(Context context, String[] fonts) {
        super(context, fonts.length);
        this.fonts = fonts;
    }

    // A sample word in each font, from its asset path.
    @Override
    protected View createItem(int position) {
        TextView view = new TextView(this.context);
        view.setText("Abc");
        view.setTextSize(18);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fonts[position]));
        return view;
    }

    @Override
    protected int selected() {
        return selectedPosition;
    }
}
