/*
 * Draws one half of a bitmap over white and tilts it with a fixed 3D rotation of ratio * 90
 * degrees, shrinking its height to half the image height times (1 - ratio). Style 0 uses the upper
 * half with a negative angle about the top edge, and style 1 uses the lower half with a positive
 * angle about the bottom edge. Rotation and relayout are applied only when ratio or the computed
 * height changed since the last draw. lastRatio carries that state from one draw to the next.
 */
package phone.com.mediapad.view.pull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvilio.mmutils.Logger;

public class RotatedHalfView extends ImageView {

    /**
     * 0 draws the upper half and 1 the lower half; any other value draws only white.
     */
    private int style=0;

    private Bitmap image;

    private boolean dirty = false;
    private float ratio = 1.0f;
    private float scale = 1.0f;
    /**
     * Starts at -1, which differs from ratio's starting 1.0, so the first draw with a bitmap
     * always applies rotation and height.
     */
    private float lastRatio = -1f;

    /**
     * Instantiates a new half view.
     *
     * @param context the context
     * @param attrs   the attrs
     * @param defStyle the def style
     */
    public RotatedHalfView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Instantiates a new half view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public RotatedHalfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Filling the whole canvas white after super.draw hides ImageView's own drawing, leaving
        // only the half bitmap.
        canvas.drawColor(Color.WHITE);

        if (image != null && !image.isRecycled()) {
            int width = image.getWidth();
            int height = image.getHeight();

            switch (style){
                case 0://to top
                    // A 400px image at ratio 0.5 gives height 200 * 0.5 = 100 and an angle of -45
                    // degrees.
                    double temp = height/2f*(1-ratio);
                    float degrees = ratio * -90;
                    // The half is stretched to the view's current size, not to the new height
                    // computed above.
                    canvas.drawBitmap(image, new Rect(0, 0, width, height/2), new RectF(0, 0, getWidth(), getHeight()), null);
                    // Without this check, each draw would start a new animation and request layout
                    // again, since setLayoutParams below triggers another pass.
                    if (ratio == lastRatio && getLayoutParams().height == (int) temp) break;

                    // The same angle is given as both first arguments, along with the view's
                    // horizontal centre and its top edge.
                    Rotate3dAnimation animation = new Rotate3dAnimation(degrees,
                            degrees, getWidth()/2f, 0.0f);

                    AnimationSet set= new AnimationSet(true);
                    set.addAnimation(animation);
                    // Zero duration with equal start and end degrees applies one fixed angle,
                    // kept after the animation ends.
                    set.setDuration(0);
                    set.setFillAfter(true);
                    startAnimation(set);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                    // The cast truncates, so 100.7 becomes 100. The check above uses the same
                    // cast, so it matches on the next draw.
                    layoutParams.height = (int) temp;
                    setLayoutParams(layoutParams);
                    break;
                case 1:
                    // Style 1 mirrors style 0 with a positive angle: ratio 0.5 gives 45 degrees,
                    // about the horizontal centre and getHeight().
                    temp = height/2f*(1-ratio);
                    degrees = ratio * 90;
                    canvas.drawBitmap(image, new Rect(0, height/2, width, height), new RectF(0, 0, getWidth(), getHeight()), null);
                    if (ratio == lastRatio && getLayoutParams().height == (int) temp) break;

                    animation = new Rotate3dAnimation(degrees,
                            degrees, (float) getWidth()/2f, (float) getHeight());
                    set= new AnimationSet(true);
                    set.addAnimation(animation);
                    set.setDuration(0);
                    set.setFillAfter(true);
                    startAnimation(set);

                    layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                    layoutParams.height = (int) temp;
                    setLayoutParams(layoutParams);

                    // Logs every computed height, once per change.
                    Logger.logError("height:" + temp);
                    break;
            }
         }
         
         // Updated even when no bitmap was drawn.
         lastRatio = ratio;
    }

}
