/*
 * Scales pixel layout values from a design width to the real screen width. scaleViews walks a view
 * tree depth-first, and for each view scaleView rescales its positive width, height, margins and
 * padding, and a TextView's text size. Only positive values change, so special or zero values keep
 * their meaning. Each call scales again, so a given tree should be scaled only once.
 */
package phone.com.mediapad.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilio.mmutils.AppConfig;

public final class LayoutScaler
{
  /**
   * @param realSize pixels
   * @return scaled pixels
   */
  public static int scale(int realSize)
  {
    // Multiplies by screenWidth / designWidth and truncates. For example, 1080 / 720 gives 1.5, so
    // 10 becomes 15.
    int scaled = (int)(realSize * ((float)AppConfig.screenWidth / AppConfig.designWidth));
    // A result that truncates to 0 or less becomes 1, so nothing scaled vanishes.
    if (scaled <= 0)
    {
      scaled = 1;
    }
    return scaled;
  }
  
  public static void scaleViews(Context context, ViewGroup layout)
  {
    // The group itself is scaled first; nested groups are handled by the recursive call, which
    // scales them on entry.
    scaleView(layout);
    for (int i = 0; i < layout.getChildCount(); i++)
    {
      View v = layout.getChildAt(i);
      if ((v instanceof ViewGroup))
      {
        scaleViews(context, (ViewGroup)v);
      }
      else
      {
        scaleView(v);
      }
    }
  }
  
  private static void scaleView(View v)
  {
    ViewGroup.LayoutParams params = v.getLayoutParams();
    if (params != null)
    {
      // Only positive sizes are scaled, leaving MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0
      // unchanged.
      if (params.width > 0)
      {
        params.width = scale(params.width);
      }
      if (params.height > 0)
      {
        params.height = scale(params.height);
      }
      
      if ((v instanceof TextView))
      {
        TextView tv = (TextView)v;
        int textSize = (int) tv.getTextSize();
        // getTextSize is in pixels, and unit 0 (pixels) sets it back in the same unit.
        tv.setTextSize(0, scale(textSize));
      }
      
      if ((params instanceof ViewGroup.MarginLayoutParams))
      {
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams)params;
        if (p.leftMargin > 0)
        {
          p.leftMargin = scale(p.leftMargin);
        }
        if (p.rightMargin > 0)
        {
          p.rightMargin = scale(p.rightMargin);
        }
        if (p.topMargin > 0)
        {
          p.topMargin = scale(p.topMargin);
        }
        if (p.bottomMargin > 0)
        {
          p.bottomMargin = scale(p.bottomMargin);
        }
      }
    }
    
    int padLeft = v.getPaddingLeft();
    int padRight = v.getPaddingRight();
    int padTop = v.getPaddingTop();
    int padBottom = v.getPaddingBottom();
    // Padding is rewritten only when some side is nonzero; zero sides stay zero.
    if (padLeft + padRight + padTop + padBottom > 0)
    {
      if (padLeft > 0)
      {
        padLeft = scale(padLeft);
      }
      if (padRight > 0)
      {
        padRight = scale(padRight);
      }
      if (padTop > 0)
      {
        padTop = scale(padTop);
      }
      if (padBottom > 0)
      {
        padBottom = scale(padBottom);
      }
      v.setPadding(padLeft, padTop, padRight, padBottom);
    }
  }
}
