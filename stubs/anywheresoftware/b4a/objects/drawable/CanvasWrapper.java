// Stand-in for the B4A core runtime's CanvasWrapper: only the members that this project calls.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Rect;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            ConvertToWrapper(this, new Rect(left, top, right, bottom));
        }

        public int getLeft() {
            return getObject().left;
        }

        public int getTop() {
            return getObject().top;
        }
    }
}
