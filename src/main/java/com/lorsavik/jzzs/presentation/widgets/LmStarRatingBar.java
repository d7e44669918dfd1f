/*
 * Star rating view that draws a row of five-pointed stars in an empty colour, then redraws them in
 * a full colour clipped to a fraction of the row, so a progress of 0..1 shows as partly filled
 * stars. Size, spacing, count, colours, starting progress and whether it reacts to touch come from
 * XML attributes, falling back to the field defaults. The star shape is built once as a path
 * centred on the origin and reused for every star by moving and rotating the canvas. Touches snap
 * progress to whole stars, and getScore turns progress into a star count.
 */
package com.lorsavik.jzzs.presentation.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorsavik.jzzs.R;

/**
 * 1、一共有多少个五角星可以实现
 * 2、颜色可以被自定义
 */

public class LmStarRatingBar extends View {
    private Paint paint;
    private boolean isIndicator = false;//是否只用于显示，不响应触摸
    private float progress = 0;

    private int starCount = 0;
    private int starSize = 40;//五角星的大小 px
    private int starPadding = 10;//每个五角星之间的间距是10px
    private int starEmptyColor = Color.LTGRAY;
    private int starFullColor = Color.YELLOW;

    private Path starPath;

    public LmStarRatingBar(Context context) {
        this(context, null);
    }

    public LmStarRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before initStarPath runs, since the path's size depends on starSize.
     */
    public LmStarRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LmStarRatingBar);
        isIndicator = ta.getBoolean(R.styleable.LmStarRatingBar_isIndicator, isIndicator);
        progress = ta.getFloat(R.styleable.LmStarRatingBar_progress, progress);
        starCount = ta.getInt(R.styleable.LmStarRatingBar_starCount, starCount);
        starSize = ta.getDimensionPixelSize(R.styleable.LmStarRatingBar_starSize, starSize);
        starPadding = ta.getDimensionPixelSize(R.styleable.LmStarRatingBar_starPadding, starPadding);
        starFullColor = ta.getColor(R.styleable.LmStarRatingBar_starFullColor, starFullColor);
        starEmptyColor = ta.getColor(R.styleable.LmStarRatingBar_starEmptyColor, starEmptyColor);
        ta.recycle();

        //设置画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        //设置路径
        initStarPath();
    }

    private void initStarPath() {
        // The five points sit every 72 degrees on a circle of radius starSize / 2. With starSize
        // 40, point 1 is (20, 0) and point 2 is about (6.18, 19.02).
        int radius = starSize / 2;
        float point1X = radius * cos(0 * 72);
        float point1Y = radius * sin(0 * 72);
        float point2X = radius * cos(1 * 72);
        float point2Y = radius * sin(1 * 72);
        float point3X = radius * cos(2 * 72);
        float point3Y = radius * sin(2 * 72);
        float point4X = radius * cos(3 * 72);
        float point4Y = radius * sin(3 * 72);
        float point5X = radius * cos(4 * 72);
        float point5Y = radius * sin(4 * 72);

        starPath = new Path();
        //为了画的中心点是在原点
        starPath.moveTo(point1X, point1Y);
        // Joining the points in the order 1, 4, 2, 5, 3 skips a neighbour each time, which gives
        // the crossing lines of a pentagram rather than a pentagon.
        starPath.lineTo(point4X, point4Y);
        starPath.lineTo(point2X, point2Y);
        starPath.lineTo(point5X, point5Y);
        starPath.lineTo(point3X, point3Y);
        starPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Empty stars are drawn first, so the full-colour pass covers them up to the clip edge.
        drawEmptyStar(canvas);
        drawFullStar(canvas);
    }

    private void drawFullStar(Canvas canvas) {
        paint.setColor(starFullColor);
        float starFullLeft = getPaddingLeft();
        float starFullTop = (getMeasuredHeight() - starSize) / 2;
        // The clip width is the row width times progress. Example: 5 stars of 40 with padding 10
        // make a row of 240, so progress 0.5 ends the clip 120 past the left padding, halfway
        // through the third star.
        float starFullRight = starFullLeft + (starCount * starSize + (starCount - 1) * starPadding) * progress;
        float starFullBottom = starSize + starFullTop;
        //设置剪切区域为 左边到右边
        canvas.clipRect(new RectF(starFullLeft, starFullTop, starFullRight, starFullBottom));
        drawAllStar(canvas);
    }

    private void drawEmptyStar(Canvas canvas) {
        paint.setColor(starEmptyColor);
        drawAllStar(canvas);
    }

    private void drawAllStar(Canvas canvas) {
        for (int i = 0; i < starCount; i++) {
            // Star i starts (starSize + starPadding) * i from the left edge, giving 0, 50 and 100
            // with size 40 and padding 10, and is centred vertically.
            float translateX = (starSize + starPadding) * i;
            float translateY = (getHeight() - starSize) / 2;
            canvas.save();
            canvas.translate(translateX, translateY);//设置坐标系原点平移
            // The origin moves to the star's centre to match the path, whose points lie around the
            // origin.
            canvas.translate(starSize / 2, starSize / 2);//设置坐标系为正中心位置
            // Rotating 270 degrees clockwise moves point 1 from the right to straight up, so each
            // star stands point upward.
            canvas.rotate(270);//设置坐标系旋转角度
            canvas.drawPath(starPath, paint);
            canvas.restore();
        }
    }

    /**
     * Converts degrees to radians for the angles in initStarPath.
     */
    float cos(float angle) {
        return (float) Math.cos(angle * Math.PI / 180);
    }

    float sin(float angle) {
        return (float) Math.sin(angle * Math.PI / 180);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Example: progress 0.6 with 5 stars gives a score of 3.
     */
    public float getScore() {
        return progress * starCount;
    }

    /**
     * This changes only touch handling; the view is not redrawn.
     */
    public void setIndicator(boolean indicator) {
        isIndicator = indicator;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In indicator mode touches are not consumed, so the parent can handle them.
        if (isIndicator) {
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // This rounds up to whole stars over the width of the star row, kept within 0..1.
                // Example: a row of 240, 5 stars and x 130 give 2.71, which rounds up to 3, so
                // progress is 0.6. An x of 0 or less gives 0, and one past the row gives 1.
                progress = Math.max(0, Math.min(1, (float) (Math.ceil((event.getX() / (starCount * starSize + (starCount - 1) * starPadding) * starCount)) / starCount)));
                invalidate();
                break;
            default:
        }

        return true;//如果没有消费掉，后续的事件是无法收到的
    }
}
