/*
 * A vertical index bar that draws 26 letters and "#" in equal-height cells and reports the letter
 * under the finger. onSizeChanged derives the cell height and text size that both drawing and
 * touch handling use. touchIndex remembers the last reported cell, so moving within one cell fires
 * nothing new; it is cleared when the gesture ends.
 */
package ixmevia.light.com.member.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 快速索引栏：竖排 A-Z 和 #，手指按下或滑动到新字母时回调一次
 */
public class QuickIndexBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float cellHeight;
    private int touchIndex = -1;
    private OnTouchLetterListener onTouchLetterListener;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 540 px tall bar gives 540 / 27 = 20 px per cell. The text size is the smaller
        // of 14 px (70% of the cell) and 80% of the width, so a narrow bar shrinks the letters.
        cellHeight = h * 1f / LETTERS.length;
        paint.setTextSize(Math.min(cellHeight * 0.7f, w * 0.8f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            // 文字在格子里垂直居中
            float y = cellHeight * i + cellHeight / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Before the first layout cellHeight is 0, so every touch maps to -1 and is
                // ignored. With 20 px cells, y = 45 gives index 2, the letter C. Casting truncates
                // toward zero, so a y just above the top, between -20 and 0, still maps to index
                // 0.
                int index = cellHeight > 0 ? (int) (event.getY() / cellHeight) : -1;
                // Indexes past the last cell, from touches below the view, are dropped without
                // changing touchIndex.
                if (index != touchIndex && index >= 0 && index < LETTERS.length) {
                    touchIndex = index;
                    if (onTouchLetterListener != null) {
                        onTouchLetterListener.onTouchLetter(LETTERS[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing lets the next gesture report the same letter again.
                touchIndex = -1;
                break;
        }
        // Returning true for every event, DOWN included, is what keeps the MOVE and UP events
        // coming to this view.
        return true;
    }

    public void setOnTouchLetterListener(OnTouchLetterListener onTouchLetterListener) {
        this.onTouchLetterListener = onTouchLetterListener;
    }

    public interface OnTouchLetterListener {
        void onTouchLetter(String letter);
    }
}
