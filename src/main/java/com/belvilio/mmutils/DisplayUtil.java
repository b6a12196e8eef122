package com.belvilio.mmutils;

import android.content.Context;

/**
 * dp与像素换算，构造时取屏幕密度。
 */
public final class DisplayUtil
{
    private static float density = 1.0f;

    public DisplayUtil(Context context){
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp){
        return (int)(dp * density + 0.5f);
    }
}
