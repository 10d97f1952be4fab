// Stand-in for the B4A core runtime's keywords: only the members that this project calls.
package anywheresoftware.b4a.keywords;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import anywheresoftware.b4a.BA;

public class Common {
    public static final Object Null = null;

    /** Resumes the sub on the main looper after ms. */
    public static void Sleep(BA ba, BA.ResumableSub sub, int ms) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                sub.resume(ba, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, ms);
    }

    public static void LogImpl(String logId, String message, int color) {
        Log.i("B4A", message);
    }

    public static int DipToCurrent(int dip) {
        return Math.round(dip * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Percent of the activity's width. */
    public static int PerXToCurrent(float percent, BA ba) {
        return Math.round(ba.vg.getWidth() * percent / 100);
    }

    /** Percent of the activity's height. */
    public static int PerYToCurrent(float percent, BA ba) {
        return Math.round(ba.vg.getHeight() * percent / 100);
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }
}
