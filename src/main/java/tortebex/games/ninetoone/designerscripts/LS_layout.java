/*
 * Sets a layout scale rate and then scales every view in the supplied map.
 */
package tortebex.games.ninetoone.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layout {

public static void LS_general (BA ba, View view, LayoutValues FinalSize, Map persistentValues, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception
{
            // The rate is set first so that the scaleAll call below uses it when it resizes the
            // views.
            LayoutBuilder.setScaleRate(0.30d);
            LayoutBuilder.scaleAll(views);

 
}
}
