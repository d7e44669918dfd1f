/*
 * Draws a barcode-scanner viewfinder over a camera preview: it darkens everything outside the
 * preview's framing rectangle and draws four corner brackets whose alpha pulses from frame to
 * frame. setCameraPreview stores the preview and listens for its size. refreshSizes copies the
 * framing rectangles from the preview and rebuilds the corner path. onDraw refreshes the sizes on
 * every frame and draws nothing until both rectangles exist. Once they do, it draws the mask and
 * corners and schedules the next frame after ANIMATION_DELAY, so the animation runs as long as the
 * view keeps being drawn.
 */
package com.lorsavik.jzzs.presentation.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.lorsavik.jzzs.R;

/**
 * Lm 取景框
 */
public class LmViewfinderView extends ViewfinderView {
    /**
     * Alpha for each frame, rising to opaque and falling back; eight steps at 80 ms give one pulse
     * about every 640 ms.
     */
    protected static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};

    protected static final long ANIMATION_DELAY = 80L;

    protected int cornersColor;
    protected int cornersLenght;
    protected int cornersWidth;

    /**
     * Built by refreshSizes at the same time as framingRect, so it is non-null whenever onDraw
     * gets past its null check.
     */
    protected Path cornersPath;

    /**
     * An index into SCANNER_ALPHA, not an alpha value itself; the modulo in onDraw keeps it in
     * 0..7.
     */
    protected int scannerAlpha;
    protected CameraPreview cameraPreview;
    protected Rect framingRect;
    protected Rect previewFramingRect;
    protected final Paint paint;
    protected Bitmap resultBitmap;

    public LmViewfinderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // When an attribute is missing, the corners fall back to red, a 2 px stroke and 20 px
        // arms, and these defaults are used as raw pixels.
        TypedArray ta = getContext().obtainStyledAttributes(attributeSet,
                R.styleable.LmViewfinderView);
        cornersColor =
                ta.getColor(R.styleable.LmViewfinderView_corners_color, Color.RED);
        cornersWidth =
                ta.getDimensionPixelSize(R.styleable.LmViewfinderView_corners_width,2);
        cornersLenght =
                ta.getDimensionPixelOffset(R.styleable.LmViewfinderView_corners_lenght,20);
        ta.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The stroke width is set only once, here, so changing cornersWidth later does not change
        // the stroke.
        paint.setStrokeWidth(cornersWidth);

        scannerAlpha = 0;
    }

    @Override
    public void setCameraPreview(CameraPreview view) {
        this.cameraPreview = view;
        // Only previewSized does anything: it rebuilds the rectangles and the path, then requests
        // a redraw.
        view.addStateListener(new CameraPreview.StateListener() {
            @Override
            public void previewSized() {
                refreshSizes();
                invalidate();
            }

            @Override
            public void previewStarted() {

            }

            @Override
            public void previewStopped() {

            }

            @Override
            public void cameraError(Exception error) {

            }

            @Override
            public void cameraClosed() {

            }
        });
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void refreshSizes() {
        if (cameraPreview == null) {
            return;
        }

        Rect framingRect = cameraPreview.getFramingRect();
        Rect previewFramingRect = cameraPreview.getPreviewFramingRect();
        // If either rectangle is still null, the previous rectangles and path are kept.
        if (framingRect != null && previewFramingRect != null) {
            this.framingRect = framingRect;
            this.previewFramingRect = previewFramingRect;

            /* 划线 */
            final int LEFT = framingRect.left - cornersWidth / 2;
            final int TOP = framingRect.top - cornersWidth / 2;
            final int RIGHT = framingRect.right + cornersWidth / 2;
            final int BOTTOM = framingRect.bottom + cornersWidth / 2;
            cornersPath = new Path();
            // Each corner is a separate open subpath running from one arm's end, through the
            // corner, to the other arm's end. For example, the top-left corner with LEFT 99, TOP
            // 199 and length 20 goes 119,199 to 99,199 to 99,219.
            cornersPath.moveTo(LEFT + cornersLenght, TOP);
            cornersPath.lineTo(LEFT, TOP);
            cornersPath.lineTo(LEFT, TOP + cornersLenght);

            cornersPath.moveTo(RIGHT - cornersLenght, TOP);
            cornersPath.lineTo(RIGHT, TOP);
            cornersPath.lineTo(RIGHT, TOP + cornersLenght);

            cornersPath.moveTo(LEFT + cornersLenght, BOTTOM);
            cornersPath.lineTo(LEFT, BOTTOM);
            cornersPath.lineTo(LEFT, BOTTOM - cornersLenght);

            cornersPath.moveTo(RIGHT - cornersLenght, BOTTOM);
            cornersPath.lineTo(RIGHT, BOTTOM);
            cornersPath.lineTo(RIGHT, BOTTOM - cornersLenght);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        refreshSizes();
        // This returns without scheduling a redraw, so drawing resumes only after an invalidate,
        // such as the one from previewSized.
        if (framingRect == null || previewFramingRect == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Rect framingRect = this.framingRect;

        /* 勾画阴影 */
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Four bands cover everything outside the frame; the +1 offsets treat the frame's right
        // and bottom edges as inside the frame.
        canvas.drawRect(0, 0, width, framingRect.top, paint);
        canvas.drawRect(0, framingRect.top, framingRect.left, framingRect.bottom + 1, paint);
        canvas.drawRect(framingRect.right + 1, framingRect.top, width, framingRect.bottom + 1, paint);
        canvas.drawRect(0, framingRect.bottom + 1, width, height, paint);

        /* 勾画边框 */
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(cornersColor);
        // setColor also resets the alpha, so the alpha must be applied after it.
        paint.setAlpha(SCANNER_ALPHA[scannerAlpha]);
        scannerAlpha = (scannerAlpha + 1) % SCANNER_ALPHA.length;
        canvas.drawPath(cornersPath, paint);

        /* 重绘 */
        postInvalidateDelayed(ANIMATION_DELAY);
    }
}
