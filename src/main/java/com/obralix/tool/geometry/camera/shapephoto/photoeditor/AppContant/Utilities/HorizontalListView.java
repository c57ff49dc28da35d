/*
 * Shows every adapter item as a child in a row from the left, each at its own measured width and
 * the list's full height. Finger moves scroll the row through scrollBy, which the scrollTo
 * override keeps within the content. An up event without a drag beyond the touch slop becomes
 * performItemClick on the item under the finger. The data-set observer re-creates all children, so
 * a new highlight appears only after the adapter notifies.
 */
package com.obralix.tool.geometry.camera.shapephoto.photoeditor.AppContant.Utilities;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out side by side from the left, scrolled sideways with a finger. The lists are
 * short, so every item is kept as a child.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private int contentWidth;
    private float downX;
    private float lastX;
    /**
     * Set once a move passes the slop and kept until the next down, so a drag never ends as a tap.
     */
    private boolean dragged;
    private final int touchSlop;
    // Re-made items on every data change, so a new selection shows.
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(this.observer);
        rebuild();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void rebuild() {
        // Each item is requested with a null convertView, so no view is reused. Children are added
        // without requesting layout, and a single request follows the loop.
        removeAllViewsInLayout();
        for (int i = 0; i < this.adapter.getCount(); i++) {
            View child = this.adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
        }
        // Positions the new children at once. Before the first layout getHeight() is 0, and the
        // onLayout pass repeats this with the real height.
        layoutChildren();
        requestLayout();
        invalidate();
    }

    private int widthSpec(View child) {
        int width = child.getLayoutParams().width;
        // A fixed width is kept exactly; WRAP_CONTENT and MATCH_PARENT are negative and let the
        // child take its natural width.
        return width >= 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without a fixed height the list is as tall as its tallest item.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int tallest = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int h = child.getLayoutParams().height;
                child.measure(widthSpec(child), h >= 0 ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                tallest = Math.max(tallest, child.getMeasuredHeight());
            }
            // AT_MOST caps the tallest item at the offered size: 176-pixel items under AT_MOST 300
            // give 176, and under AT_MOST 100 they give 100.
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(tallest, height) : tallest;
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutChildren();
    }

    // Each item gets its own width and the list's height.
    private void layoutChildren() {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthSpec(child), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            child.layout(x, 0, x + child.getMeasuredWidth(), getHeight());
            x += child.getMeasuredWidth();
        }
        this.contentWidth = x;
        // scrollBy(0, 0) re-runs the clamp in scrollTo, so a scroll left past the end after the
        // content shrinks is pulled back.
        scrollBy(0, 0);
    }

    // Scrolling stays within the content.
    @Override
    public void scrollTo(int x, int y) {
        // For 528 pixels of content in a 400-pixel view the scroll runs from 0 to 128; content
        // narrower than the view gives 0, and y is always 0.
        super.scrollTo(Math.max(0, Math.min(x, this.contentWidth - getWidth())), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = x;
                this.dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                this.dragged |= Math.abs(x - this.downX) > this.touchSlop;
                // Moving the finger left makes lastX - x positive, so the row scrolls right to
                // follow it, even while still inside the slop.
                scrollBy((int) (this.lastX - x), 0);
                break;
            case MotionEvent.ACTION_UP:
                // A touch that did not drag is a tap on the item under it.
                for (int i = 0; i < getChildCount() && !this.dragged; i++) {
                    View child = getChildAt(i);
                    // x + getScrollX() is the touch in content coordinates. Children run left to
                    // right, so the first whose right edge lies beyond it is the one touched. A
                    // touch past the last item clicks none.
                    if (x + getScrollX() < child.getRight()) {
                        performItemClick(child, i, this.adapter.getItemId(i));
                        break;
                    }
                }
                break;
        }
        this.lastX = x;
        return true;
    }
}
