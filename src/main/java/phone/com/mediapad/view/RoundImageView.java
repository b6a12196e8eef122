/*
 * An ImageView that can draw its top corners rounded. When any corner flag is set, draw renders
 * the view into an offscreen bitmap, erases each selected corner outside a quarter ellipse with a
 * DST_OUT paint, and copies the bitmap to the real canvas; otherwise it draws normally. An
 * exception or an out-of-memory error during this falls back to a plain draw without rounding.
 */
package phone.com.mediapad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belvilio.mmutils.DisplayUtil;

public class RoundImageView extends ImageView {
    private int radiusX;
    private int radiusY;
    private Paint bitmapPaint;
    private Paint cornerPaint;

    private boolean roundTopLeft = false;
    private boolean roundTopRight = false;
    private boolean roundBottomLeft = false;
    private boolean roundBottomRight = false;

    public RoundImageView(Context context) {
        super(context);
        radiusX = 8;
        radiusY = 8;
        initPaints(context);
    }

    public RoundImageView(Context context, AttributeSet attrset) {
        super(context, attrset);
        radiusX = 8;
        radiusY = 8;
        initPaints(context);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        radiusX = 8;
        radiusY = 8;
        initPaints(context);
    }

    private void initPaints(Context context) {
        new DisplayUtil(context);

        // The radii come from DisplayUtil.dpToPx(8), replacing the 8 set in the constructors.
        radiusX = DisplayUtil.dpToPx(8.0F);
        radiusY = DisplayUtil.dpToPx(8.0F);

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // DST_OUT keeps the destination only where this paint covers nothing, so filling a corner
        // path with it makes those pixels transparent. Only the color's full alpha matters, not
        // the white.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    /**
     * 设置四个角是圆角还原直角
     *
     * @param topLeft
     *            左上角
     * @param topRight
     *            右上角
     */
    public final void setCorners(boolean topLeft, boolean topRight) {
        // Only the top corners can be chosen, and both bottom flags are reset to false on every
        // call; the change shows on the next draw.
        this.roundTopLeft = topLeft;
        this.roundTopRight = topRight;
        this.roundBottomLeft = false;
        this.roundBottomRight = false;
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            if (roundTopLeft || roundTopRight || roundBottomLeft || roundBottomRight) {
                // A new bitmap the size of the view is made on each rounded draw. A zero width or
                // height makes createBitmap throw, and the Exception branch turns that into a
                // plain draw.
                Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                Canvas ccc = new Canvas(bitmap);
                super.draw(ccc);

                if (roundTopLeft) {
                    Path path = new Path();
                    // The path covers the area between the square corner and the arc. It runs from
                    // (0, ry) up to the corner and across to (rx, 0), then follows the quarter
                    // ellipse of the 2rx by 2ry box counterclockwise from its top point to its
                    // left point, and closes.
                    path.moveTo(0, radiusY);
                    path.lineTo(0, 0);
                    path.lineTo(radiusX, 0);
                    path.arcTo(new RectF(0, 0, radiusX * 2, radiusY * 2), -90, -90);
                    path.close();
                    ccc.drawPath(path, cornerPaint);
                }

                if (roundTopRight) {
                    Path path = new Path();
                    path.moveTo(getWidth(), radiusY);
                    path.lineTo(getWidth(), 0);
                    path.lineTo(getWidth() - radiusX, 0);
                    // This mirrors the top-left wedge: the arc runs from the top point to the
                    // right point of a box in the view's right corner.
                    path.arcTo(new RectF(getWidth() - radiusX * 2, 0, getWidth(), radiusY * 2), -90, 90);
                    path.close();
                    ccc.drawPath(path, cornerPaint);
                }

                if (roundBottomLeft) {
                    Path path = new Path();
                    path.moveTo(0, getHeight() - radiusY);
                    path.lineTo(0, getHeight());
                    path.lineTo(radiusX, getHeight());
                    path.arcTo(new RectF(0, getHeight() - radiusY * 2, radiusX * 2, getWidth()), 90, 90);
                    path.close();
                    ccc.drawPath(path, cornerPaint);
                }

                if (roundBottomRight) {
                    Path path = new Path();
                    path.moveTo(getWidth() - radiusX, getHeight());
                    path.lineTo(getWidth(), getHeight());
                    path.lineTo(getWidth(), getHeight() - radiusY);
                    path.arcTo(new RectF(getWidth() - radiusX * 2, getHeight() - radiusY * 2, getWidth(), getHeight()), 0, 90);
                    path.close();
                    ccc.drawPath(path, cornerPaint);
                }

                canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
                // Recycling frees the offscreen pixels at once, since a new bitmap is made on
                // every draw.
                bitmap.recycle();
            } else {
                super.draw(canvas);
            }
        } catch (OutOfMemoryError e) {
            // After an allocation failure a collection is requested and the view is drawn without
            // rounding; an Exception from that retry is swallowed.
            System.gc();
            System.runFinalization();

            try {
                super.draw(canvas);
            } catch (Exception ex) {
                ex = null;
            }
        } catch (Exception e) {
            try {
                super.draw(canvas);
            } catch (Exception ex) {
                ex = null;
            }
        }
    }
}
