/*
 * Switches an Android activity into a chosen system UI visibility mode and sizes its view to the
 * display area left after the visible frame's offset. Initialize stops any orientation listener
 * from an earlier call, starts a new one under the "orientation" event prefix, measures the
 * display and resizes the activity at once. SetMode is a resumable sub. It waits 300 ms, hands the
 * mode bits to the activity view's setSystemUiVisibility, logs and carries on if that throws, and
 * then measures and resizes again. On API levels below 17 the size falls back to the activity's
 * own full width and height.
 */
package b4a.claude.immersive;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class immersivemodenotch extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all instances share one sub map, built by reflection when the first instance
     * initializes.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.claude.immersive.immersivemodenotch");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run class_globals, which creates a fresh _orientation and _mactivity and
        // resets every flag field.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4a.claude.immersive.immersivemodenotch.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
/**
 * A fresh object is created on each initialize, so the previous one must stop listening before it
 * is replaced.
 */
public anywheresoftware.b4a.phone.Phone.PhoneOrientation _orientation = null;
/**
 * Each flag is a distinct bit, so adding flags is the same as ORing them.
 */
public int _system_ui_flag_visible = 0;
public int _system_ui_flag_low_profile = 0;
public int _system_ui_flag_hide_navigation = 0;
public int _system_ui_flag_fullscreen = 0;
public int _system_ui_flag_layout_stable = 0;
public int _system_ui_flag_layout_hide_navigation = 0;
public int _system_ui_flag_layout_fullscreen = 0;
public int _system_ui_flag_immersive = 0;
public int _system_ui_flag_immersive_sticky = 0;
public int _system_ui_flag_light_status_bar = 0;
public int _immersive_layout_fullscreen_hide_nav_stable = 0;
public int _sticky_immersive_layout_fullscreen_hide_nav_stable = 0;
public int _sticky_immersive_layout_hide_nav_fullscreen_stable = 0;
public String _class_globals() throws Exception{
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_orientation = new anywheresoftware.b4a.phone.Phone.PhoneOrientation();
_system_ui_flag_visible = 0;
_system_ui_flag_low_profile = 1;
_system_ui_flag_hide_navigation = 2;
_system_ui_flag_fullscreen = 4;
_system_ui_flag_layout_stable = 256;
_system_ui_flag_layout_hide_navigation = 512;
_system_ui_flag_layout_fullscreen = 1024;
_system_ui_flag_immersive = 2048;
_system_ui_flag_immersive_sticky = 4096;
_system_ui_flag_light_status_bar = 8192;
// 2 + 4 + 256 + 512 + 1024 + 2048 = 3846: hide navigation, fullscreen, layout stable, layout hide
// navigation, layout fullscreen and immersive.
_immersive_layout_fullscreen_hide_nav_stable = 3846;
// Replaces immersive 2048 with sticky 4096: 3846 - 2048 + 4096 = 5894.
_sticky_immersive_layout_fullscreen_hide_nav_stable = 5894;
// The same flags named in another order: 5894.
_sticky_immersive_layout_hide_nav_fullscreen_stable = 5894;
return "";
}
/**
 * Starts from the display's real pixel size, then subtracts the visible display frame's left or
 * top edge, depending on orientation. Scale is pixels per dip.
 */
public anywheresoftware.b4a.keywords.LayoutValues  _getrealsize() throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _lv = null;
anywheresoftware.b4j.object.JavaObject _ctxt = null;
anywheresoftware.b4j.object.JavaObject _windowmanager = null;
anywheresoftware.b4j.object.JavaObject _display = null;
anywheresoftware.b4j.object.JavaObject _realsize = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _winfsize = null;
anywheresoftware.b4j.object.JavaObject _decorview = null;
_lv = new anywheresoftware.b4a.keywords.LayoutValues();
// getRealSize arrived in API 17, so older devices use the fallback branch.
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()>=17) { 
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(ba);
_windowmanager = new anywheresoftware.b4j.object.JavaObject();
_windowmanager = _ctxt.RunMethodJO("getSystemService",new Object[]{(Object)("window")});
_display = new anywheresoftware.b4j.object.JavaObject();
_display = AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _windowmanager.RunMethod("getDefaultDisplay",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_realsize = new anywheresoftware.b4j.object.JavaObject();
_realsize.InitializeNewInstance("android.graphics.Point",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// getRealSize writes into the Point argument, so x and y are read only afterwards.
_display.RunMethod("getRealSize",new Object[]{(Object)(_realsize.getObject())});
_lv.Width /*int*/  = (int) (BA.ObjectToNumber(_realsize.GetField("x")));
_lv.Height /*int*/  = (int) (BA.ObjectToNumber(_realsize.GetField("y")));
_winfsize = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// getWindowVisibleDisplayFrame below fills this Rect with the decor view's visible frame.
_winfsize.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
_decorview = new anywheresoftware.b4j.object.JavaObject();
_decorview = _ctxt.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_decorview = _decorview.RunMethodJO("getDecorView",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_decorview.RunMethodJO("getWindowVisibleDisplayFrame",new Object[]{(Object)(_winfsize.getObject())});
// Take off the visible frame's offset: left edge in landscape, top edge in portrait
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width >anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height ) { 
// Landscape is decided by the device layout values, width greater than height. For example, with a
// real width of 2400 and a frame left edge of 80, the width becomes 2320.
_lv.Width /*int*/  = (int) (_lv.Width /*int*/ -_winfsize.getLeft());
 }else {
// For example, in portrait with a real height of 2400 and a frame top of 80, the height becomes
// 2320.
_lv.Height /*int*/  = (int) (_lv.Height /*int*/ -_winfsize.getTop());
 };
 }else {
// Without getRealSize, the size is 100% of the activity's current width and height.
_lv.Width /*int*/  = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
_lv.Height /*int*/  = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
 };
// For example, if 100 dip is 275 pixels, Scale is 2.75.
_lv.Scale /*float*/  = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))/(double)100);
return _lv;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _myactivity) throws Exception{
// class_globals below replaces _orientation, so an earlier initialize's listener is stopped first.
if (_orientation != null) _orientation.StopListening(ba);
// The listener stop in initialize uses the BA kept from the earlier call, since this call may
// replace fields.
innerInitialize(_ba);
anywheresoftware.b4a.keywords.LayoutValues _lv = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_mactivity = _myactivity;
// Must follow innerInitialize, because class_globals supplies the _orientation object.
_orientation.StartListening(ba,"orientation");
_lv = _getrealsize();
_jo = AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _mactivity.getObject());
// setBottom and setRight resize the view at once. setHeight and setWidth set the layout size so
// later layout passes keep it.
_jo.RunMethod("setBottom",new Object[]{(Object)(_lv.Height /*int*/ )});
_jo.RunMethod("setRight",new Object[]{(Object)(_lv.Width /*int*/ )});
_mactivity.setHeight(_lv.Height /*int*/ );
_mactivity.setWidth(_lv.Width /*int*/ );
return "";
}
/**
 * Returns to the caller at the Sleep. The flags and the resize are applied about 300 ms later.
 */
public void  _setmode(int _mode) throws Exception{
ResumableSub_SetMode rsub = new ResumableSub_SetMode(this,_mode);
rsub.resume(ba, null);
}
public static class ResumableSub_SetMode extends BA.ResumableSub {
public ResumableSub_SetMode(b4a.claude.immersive.immersivemodenotch parent,int _mode) {
this.parent = parent;
this._mode = _mode;
}
b4a.claude.immersive.immersivemodenotch parent;
int _mode;
/**
 * Fields rather than locals, so the view wrapper survives the return at the Sleep.
 */
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.keywords.LayoutValues _lv = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 3;
// Until reset, any exception sends control to state 5. This still holds after the Sleep, so it
// covers the call in state 7.
this.catchState = 5;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), parent._mactivity.getObject());
// Give the activity time to settle before applying the flags
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,300);
// Resumption after the Sleep continues at state 7.
this.state = 7;
return;
case 7:
this.state = 3;
// The mode bits are passed unchanged, for example 3846 for non-sticky immersive.
_jo.RunMethod("setSystemUiVisibility",new Object[]{(Object)(_mode)});
 if (true) break;

case 3:
this.state = 6;
 if (true) break;

// Logs and moves on to state 6, so the resize happens whether or not setSystemUiVisibility failed.
case 5:
this.state = 6;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("01245190","immersive error",0);
 if (true) break;

case 6:
this.state = -1;
// catchState 0 here lets exceptions from measuring or resizing escape resume.
this.catchState = 0;
// The size is measured again here because the new flags can change the visible frame's offset.
_lv = parent._getrealsize();
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), parent._mactivity.getObject());
_jo.RunMethod("setBottom",new Object[]{(Object)(_lv.Height /*int*/ )});
_jo.RunMethod("setRight",new Object[]{(Object)(_lv.Width /*int*/ )});
parent._mactivity.setHeight(_lv.Height /*int*/ );
parent._mactivity.setWidth(_lv.Width /*int*/ );
if (true) break;

            }
        }
       catch (Exception e) {
			// When no handler state is set, the exception propagates.
			if (this.catchState == 0)
				throw e;
			this.state = this.catchState;
			ba.setLastException(e);
		}
    }
}
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
