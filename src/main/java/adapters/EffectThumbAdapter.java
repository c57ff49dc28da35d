package adapters;

import android.content.Context;

import java.util.ArrayList;

import models.ThumbItem;

/**
 * The effect thumbnails, shown like the frame list.
 */
public class EffectThumbAdapter extends FrameAdapter {

    public EffectThumbAdapter(Context context, ArrayList<ThumbItem> thumbs) {
        super(context, thumbs);
    }
}
