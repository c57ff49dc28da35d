package models;

/**
 * A list item: the thumbnail it shows and the resource it stands for.
 */
public class ThumbItem {
    private final int thumb;
    private final int resId;

    public ThumbItem(int thumb) {
        this(thumb, 0);
    }

    public ThumbItem(int thumb, int resId) {
        this.thumb = thumb;
        this.resId = resId;
    }

    public int getThumb() {
        return this.thumb;
    }

    public int getResId() {
        return this.resId;
    }
}
