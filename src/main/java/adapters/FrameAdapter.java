/*
 * Shows each ThumbItem's thumbnail resource as an image item. The item count is fixed from the
 * list's size at construction, and the highlight follows setSelectedPosition.
 */
package adapters;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import models.ThumbItem;

public class FrameAdapter extends HighlightAdapter {
    private final ArrayList<ThumbItem> thumbs;

    public FrameAdapter(Context context, ArrayList<ThumbItem> thumbs) {
        super(context, thumbs.size());
        this.thumbs = thumbs;
    }

    @Override
    protected View createItem(int position) {
        return image(this.thumbs.get(position).getThumb());
    }
}
