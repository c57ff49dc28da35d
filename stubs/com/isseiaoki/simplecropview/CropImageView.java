/*
 * Stand-in for a crop view library's CropImageView: a small replacement written for this app. It
 * shows the image fitted and centred under a fixed, centred crop frame; the frame cannot be
 * dragged.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CropImageView extends View {

    public enum CropMode { FREE, FIT_IMAGE, SQUARE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9 }

    public enum RotateDegrees { ROTATE_90D, ROTATE_M90D }

    /** Width and height of each CropMode's ratio, in enum order; 0:0 means the whole image. */
    private static final int[][] RATIOS = {{0, 0}, {0, 0}, {1, 1}, {3, 4}, {4, 3}, {9, 16}, {16, 9}};

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The image as shown, with every rotation so far already applied. */
    private Bitmap bitmap;
    private int ratioWidth;
    private int ratioHeight;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setCropMode(CropMode mode) {
        int[] ratio = RATIOS[mode.ordinal()];
        setCustomRatio(ratio[0], ratio[1]);
    }

    public void setCustomRatio(int width, int height) {
        this.ratioWidth = width;
        this.ratioHeight = height;
        invalidate();
    }

    /** Turns the held image by 90 degrees, clockwise for ROTATE_90D; turns add up. */
    public void rotateImage(RotateDegrees degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees == RotateDegrees.ROTATE_90D ? 90 : -90);
        // No filtering, so quarter turns move pixels without blending them.
        this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, false);
        invalidate();
    }

    /** Returns the pixels inside the frame of the (rotated) image. */
    public Bitmap getCroppedBitmap() {
        Rect frame = getFrame();
        return Bitmap.createBitmap(this.bitmap, frame.left, frame.top, frame.width(), frame.height());
    }

    /** The largest centred rectangle of the chosen ratio inside the image, in image pixels. */
    private Rect getFrame() {
        int width = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();
        int frameWidth = width;
        int frameHeight = height;
        if (this.ratioWidth > 0) {
            if (width * this.ratioHeight > height * this.ratioWidth) {
                frameWidth = height * this.ratioWidth / this.ratioHeight;
            } else {
                frameHeight = width * this.ratioHeight / this.ratioWidth;
            }
        }
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        return new Rect(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.bitmap == null) {
            return;
        }
        // Fit and centre the image; the same matrix maps the frame onto the screen.
        float scale = Math.min((float) getWidth() / this.bitmap.getWidth(), (float) getHeight() / this.bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - this.bitmap.getWidth() * scale) / 2, (getHeight() - this.bitmap.getHeight() * scale) / 2);
        canvas.drawBitmap(this.bitmap, matrix, this.bitmapPaint);

        RectF image = new RectF(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
        RectF frame = new RectF(getFrame());
        matrix.mapRect(image);
        matrix.mapRect(frame);

        // Dim the part of the image that the crop leaves out.
        canvas.save();
        canvas.clipOutRect(frame);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(0x99000000);
        canvas.drawRect(image, this.paint);
        canvas.restore();

        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        this.paint.setColor(Color.WHITE);
        canvas.drawRect(frame, this.paint);
    }
}
