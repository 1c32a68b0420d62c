package com.briroTo.common;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class PixelRatioUtil {

    // px = dp * (dpi / 160)
    // px -> dp = 1 / (dpi/160) = 160/dpi
    // dp -> px = dpi / 160

    // Ration = (dpi/160)
    // px = dp * Ration
    // dp = px * 1/Ration

    public static float getPixelToDpRatio(Context ctx){ // ctx is the context of an Activity for example
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        if(wm != null){
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.density;
        }else{
            return 1;
        }
    }

    public static float getDpToPixelRatio(Context ctx){
        return 1.0f / getPixelToDpRatio(ctx);
    }
}
