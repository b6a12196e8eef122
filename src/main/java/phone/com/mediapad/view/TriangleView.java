package phone.com.mediapad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bubble arrow of a comment row: a filled triangle over the whole view, its tip at the middle of
 * the left or right edge.
 */
public class TriangleView extends View {
    private final Paint paint = new Paint();
    private final Path path = new Path();
    private boolean pointLeft = true;

    public TriangleView(Context context) {
        super(context);
        initPaint();
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    /** 尖角朝左 */
    public final void pointLeft() {
        pointLeft = true;
        invalidate();
    }

    /** 尖角朝右 */
    public final void pointRight() {
        pointLeft = false;
        invalidate();
    }

    public final void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        path.reset();
        if (pointLeft) {
            path.moveTo(0, h / 2f);
            path.lineTo(w, 0);
            path.lineTo(w, h);
        } else {
            path.moveTo(w, h / 2f);
            path.lineTo(0, 0);
            path.lineTo(0, h);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
