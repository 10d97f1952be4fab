// Stand-in for the B4A core runtime's ActivityWrapper: wraps the activity's content view.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends AbsObjectWrapper<ViewGroup> {
    public void LoadLayout(String name, BA ba) throws Exception {
        LayoutBuilder.loadLayout(name, ba, getObject());
    }

    public void setWidth(int width) {
        getObject().getLayoutParams().width = width;
        getObject().requestLayout();
    }

    public void setHeight(int height) {
        getObject().getLayoutParams().height = height;
        getObject().requestLayout();
    }
}
