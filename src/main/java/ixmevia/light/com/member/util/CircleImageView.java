/*
 * An ImageView that clips its drawing to a circle centred in the view, with the shorter side as
 * diameter. For example, a 200×100 view draws a circle of radius 50 centred at (100, 50).
 */
package ixmevia.light.com.member.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：把图片裁成以控件中心为圆心、短边为直径的圆
 */
public class CircleImageView extends ImageView {

    /**
     * Reused and reset on every draw, so onDraw allocates no new Path.
     */
    private final Path path = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save and restore limit the clip to this image's own drawing, so nothing drawn afterwards
        // is clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
