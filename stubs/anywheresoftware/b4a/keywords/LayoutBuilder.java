// Stand-in for the B4A core runtime's LayoutBuilder. It loads a layout from the assets in a plain
// JSON form of the designer's file: the variant's size in dip and each view's name, place, size
// (dip) and colour.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import anywheresoftware.b4a.BA;

public class LayoutBuilder {
    private static double scaleRate;
    /** Width plus height in dip of the page that the layout loads into, and of its variant. */
    private static double pageSize, variantSize;

    public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
        JSONObject layout;
        try (InputStream in = ba.context.getAssets().open(name + ".json")) {
            layout = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        float scale = dm.density;
        Map<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        JSONArray list = layout.getJSONArray("views");
        for (int i = 0; i < list.length(); i++) {
            JSONObject v = list.getJSONObject(i);
            // Each entry becomes a plain View with only a background colour in this stub; B4A's
            // LayoutBuilder creates each view as the type the designer declares and applies its
            // other properties.
            View view = new View(ba.context);
            view.setBackgroundColor(Color.parseColor(v.getString("color")));
            parent.addView(view, new AbsoluteLayout.LayoutParams(Math.round(v.getInt("width") * scale),
                    Math.round(v.getInt("height") * scale), Math.round(v.getInt("left") * scale),
                    Math.round(v.getInt("top") * scale)));
            views.put(v.getString("name").toLowerCase(), new ViewWrapperAndAnchor(view));
        }
        LayoutValues page = new LayoutValues();
        page.Width = parent.getWidth();
        page.Height = parent.getHeight();
        page.Scale = scale;
        if (page.Width == 0) {
            page.Width = dm.widthPixels;
            page.Height = dm.heightPixels;
        }
        pageSize = (page.Width + page.Height) / scale;
        JSONObject variant = layout.getJSONObject("variant");
        variantSize = variant.getInt("width") + variant.getInt("height");
        Class.forName(ba.context.getClass().getPackage().getName() + ".designerscripts.LS_" + name)
                .getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class,
                        int.class, int.class, float.class)
                .invoke(null, ba, parent, page, new HashMap<>(), views, page.Width, page.Height, scale);
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** B4A's AutoScale: each view's place and size times 1 + rate * (page / variant - 1). */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        double factor = 1 + scaleRate * (pageSize / variantSize - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.view.getLayoutParams();
            lp.x = (int) Math.round(lp.x * factor);
            lp.y = (int) Math.round(lp.y * factor);
            lp.width = (int) Math.round(lp.width * factor);
            lp.height = (int) Math.round(lp.height * factor);
            v.view.setLayoutParams(lp);
        }
    }

    public static class ViewWrapperAndAnchor {
        public final View view;

        public ViewWrapperAndAnchor(View view) {
            this.view = view;
        }
    }
}
