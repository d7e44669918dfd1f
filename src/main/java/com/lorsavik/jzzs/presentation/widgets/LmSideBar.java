/*
 * Vertical A-to-Z index bar that draws 26 letters in equal bands down its height and maps a
 * finger's vertical position to one of them. During a touch, each move into a new band reports the
 * letter and its index to the listener, shows the letter in an optional TextView and highlights
 * it. Lifting the finger clears the highlight and hides that TextView. The highlight and the
 * TextView follow touches only once a listener is set.
 */
package com.lorsavik.jzzs.presentation.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorsavik.jzzs.util.LmLog;

/**
 * 功能
 * 可点击，使某个字母变色，并且有dialog的显示框和之对应
 */

public class LmSideBar extends View {

    private String[] dataArray = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",};
    /**
     * Index of the highlighted letter, or -1 when none is highlighted; it is reset to -1 on finger
     * up.
     */
    private int choose = -1;
    private Paint paint;
    private TextView mTextDialog;//显示点击切换列表的那个dialog

    private int textNormalColor = Color.BLACK;
    private int textChooseColor = Color.BLUE;
    private int textSize = 40;

    private OnChooseChangeListener onChooseChangeListener;

    //View的构造函数
    public LmSideBar(Context context) {
        this(context, null);
    }

    public LmSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LmSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }


    public interface OnChooseChangeListener {
        void onChooseChange(String word, int position);
    }

    public void setOnChooseChangeListener(OnChooseChangeListener onChooseChangeListener) {
        this.onChooseChangeListener = onChooseChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size is left to the default measurement; this override and onSizeChanged only log the
        // values.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        LmLog.i("LmSideBar", "onMeasure()", widthMode, widthSize, heightMode, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LmLog.i("LmSideBar", "onSizeChanged()", w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // This is integer division, so up to dataArray.length - 1 pixels stay unused at the
        // bottom. For example, a height of 530 gives bands of 20 and leaves 10.
        int itemHeight = height / dataArray.length;


        for (int i = 0; i < dataArray.length; i++) {
            paint.setColor(textNormalColor);
            if (i == choose) {
                paint.setColor(textChooseColor);
            }
            float xPos = width / 2 - paint.measureText(dataArray[i]) / 2;
            // The baseline sits below the band's centre by half the text height minus the descent,
            // which centres the glyphs vertically in the band. Example: itemHeight 40, i 1, ascent
            // -30 and descent 10 give 40 + 20 + 20 - 10 = 70.
            float yPos = itemHeight * i + itemHeight / 2 + (paint.getFontMetrics().descent - paint.getFontMetrics().ascent) / 2 - paint.getFontMetrics().descent;
            canvas.drawText(dataArray[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        // The touch y is scaled to a band index. For example, height 520 and y 130 give 6.5, which
        // truncates to 6, the letter G. Values outside 0..25 are dropped by the range check below.
        int position = (int) (y / getHeight() * dataArray.length);
        switch (action) {
            // The default branch is reached by every action except ACTION_UP, including down, move
            // and cancel.
            default:
                // The listener fires only when the band changes, so moving within one letter
                // reports it once.
                if (choose != position) {
                    if (onChooseChangeListener != null) {
                        if (position >= 0 && position < dataArray.length) {
                            onChooseChangeListener.onChooseChange(dataArray[position], position);
                            if (mTextDialog != null) {
                                mTextDialog.setText(dataArray[position]);
                                mTextDialog.setVisibility(VISIBLE);
                            }
                            choose = position;
                            invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(INVISIBLE);
                }
                break;
        }
        //true表示消费了，false表示没有消费这个事件
        return true;
    }


}
