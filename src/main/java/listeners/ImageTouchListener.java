package listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the photo with one finger and pinch-zooms it with two. Screen (raw) coordinates are
 * used, since the view's own coordinates shift as it moves and scales.
 */
public class ImageTouchListener implements View.OnTouchListener {
    private float lastX;
    private float lastY;
    private boolean dragging;
    private float startSpacing;
    private float startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                this.startSpacing = spacing(event);
                this.startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (this.startSpacing > 0) {
                        float scale = this.startScale * spacing(event) / this.startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else if (this.dragging) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - this.lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - this.lastY);
                }
                break;
        }
        this.lastX = event.getRawX();
        this.lastY = event.getRawY();
        // After a pinch the finger left may not be the first one, so a drag only goes on from
        // a one-finger event.
        this.dragging = event.getPointerCount() == 1;
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getRawX(0) - event.getRawX(1), event.getRawY(0) - event.getRawY(1));
    }
}
