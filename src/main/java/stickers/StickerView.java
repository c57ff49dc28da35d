/*
 * Draws one bitmap through a matrix that holds all of its moves, scales and turns, and edits that
 * matrix from touch. A down on the delete or bring-to-front handle reports to the
 * OperationListener at once. A down on the bottom-right handle or the bitmap sets a mode that
 * later moves apply, and up or cancel clears it. setBitmap must come before the first sizing, and
 * the listener before any touch, since both are used without a null check.
 */
package stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker. The view fills the whole sticker layer and draws its bitmap through a matrix. In
 * edit mode it shows a border and three corner handles: delete (top left), bring to front (top
 * right) and scale/turn (bottom right).
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDelete();

        void onBringToFront(StickerView stickerView);

        void onSelected(StickerView stickerView);
    }

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int TURN = 2;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * 10dp in pixels: at density 3 it is 30, giving a 6-pixel border and a 60-pixel touch reach
     * for each handle.
     */
    private final float radius;
    private Bitmap bitmap;
    private boolean inEdit;
    private OperationListener listener;
    private int mode = NONE;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
        this.radius = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    // Centred at first, scaled down only if larger than the view.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first size, from 0 x 0, places the sticker, so later resizes keep the user's
        // edits. A 1000 x 500 bitmap in an 800 x 1200 view gets scale min(1, 0.8, 2.4) = 0.8, so
        // it becomes 800 x 400 and is moved down by 400 to centre it.
        if (oldw == 0 && oldh == 0) {
            float scale = Math.min(1f, Math.min((float) w / this.bitmap.getWidth(), (float) h / this.bitmap.getHeight()));
            this.matrix.setScale(scale, scale);
            this.matrix.postTranslate((w - this.bitmap.getWidth() * scale) / 2, (h - this.bitmap.getHeight() * scale) / 2);
        }
    }

    // The bitmap's corners on screen: top left, top right, bottom right, bottom left.
    private float[] corners() {
        float w = this.bitmap.getWidth();
        float h = this.bitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        // Mapping through the matrix makes the corners follow any turn, so the border and handles
        // rotate with the sticker.
        this.matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(this.bitmap, this.matrix, this.paint);
        if (!this.inEdit) {
            return;
        }
        float[] p = corners();
        Path border = new Path();
        border.moveTo(p[0], p[1]);
        border.lineTo(p[2], p[3]);
        border.lineTo(p[4], p[5]);
        border.lineTo(p[6], p[7]);
        border.close();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.radius / 5);
        this.paint.setColor(Color.WHITE);
        canvas.drawPath(border, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.RED);
        canvas.drawCircle(p[0], p[1], this.radius, this.paint);
        this.paint.setColor(Color.BLUE);
        canvas.drawCircle(p[2], p[3], this.radius, this.paint);
        this.paint.setColor(Color.GREEN);
        canvas.drawCircle(p[4], p[5], this.radius, this.paint);
    }

    // Handles take touches a little beyond their drawn size.
    private boolean onHandle(float[] p, int i, float x, float y) {
        // i indexes a corner's x in corners(); handles only respond in edit mode.
        return this.inEdit && Math.hypot(x - p[i], y - p[i + 1]) <= this.radius * 2;
    }

    private boolean onSticker(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back into bitmap space lets a plain bounds test work on a turned or
        // scaled sticker.
        this.matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= this.bitmap.getWidth() && point[1] <= this.bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = corners();
                // The checks run in this order, so where a handle overlaps the bitmap the handle
                // wins.
                if (onHandle(p, 0, x, y)) {
                    this.listener.onDelete();
                    return true;
                }
                if (onHandle(p, 2, x, y)) {
                    // View.bringToFront moves this view to the top of its parent's child order, so
                    // it draws above the others and gets touches first.
                    bringToFront();
                    this.listener.onBringToFront(this);
                    return true;
                }
                if (onHandle(p, 4, x, y)) {
                    this.mode = TURN;
                } else if (onSticker(x, y)) {
                    this.listener.onSelected(this);
                    this.mode = DRAG;
                } else {
                    // Not ours: stickers below and the photo get the touch, and this one
                    // leaves edit mode.
                    if (this.inEdit) {
                        setInEdit(false);
                    }
                    // Returning false on a down means no further events of this gesture come here.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == DRAG) {
                    this.matrix.postTranslate(x - this.lastX, y - this.lastY);
                } else if (this.mode == TURN) {
                    // Scale and turn about the centre so the handle follows the finger.
                    float[] c = {this.bitmap.getWidth() / 2f, this.bitmap.getHeight() / 2f};
                    this.matrix.mapPoints(c);
                    // Both values compare the finger with its last position about the current
                    // centre. With the centre at (100, 100), a move from (150, 100) to (200, 100)
                    // gives scale 2 and 0 degrees. A move from (150, 100) to (100, 150) gives
                    // scale 1 and a 90-degree clockwise turn on screen.
                    float scale = (float) (Math.hypot(x - c[0], y - c[1]) / Math.hypot(this.lastX - c[0], this.lastY - c[1]));
                    float degrees = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]) - Math.atan2(this.lastY - c[1], this.lastX - c[0]));
                    this.matrix.postScale(scale, scale, c[0], c[1]);
                    this.matrix.postRotate(degrees, c[0], c[1]);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.mode = NONE;
                break;
        }
        // Saved on every event, down included, so the first move measures from the down point.
        this.lastX = x;
        this.lastY = y;
        return true;
    }
}
