/*
 * Switches an Android activity into a chosen system UI visibility mode and stretches its view to
 * the display's full physical size. Initialize binds the activity and, on API 28 or later, sets
 * the window's cutout mode on its layout attributes. SetMode runs as a resumable sub. It waits 300
 * ms, hands the mode bits to the activity view's setSystemUiVisibility, logs and carries on if
 * that throws, and then resizes the activity to the real display width and height. The int fields
 * hold the single flag bits and some ready-made sums that callers pass to SetMode.
 */
package b4a.claude.immersive;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class immersivemode extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub map, built by reflection when the first instance
     * initializes.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            // The BA is created only while the field is still null, so later initialize calls
            // reuse it.
            ba = new BA(_ba, this, htSubs, "b4a.claude.immersive.immersivemode");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run class_globals, which resets every field, including _mactivity, so a
        // repeat initialize clears earlier state before the activity is stored again.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4a.claude.immersive.immersivemode.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set by initialize and read by SetMode through its parent reference, so initialize must run
 * before SetMode.
 */
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
/**
 * Each flag is a distinct bit, so adding flags gives the same result as ORing them.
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
// Sum of hide navigation, fullscreen, layout stable, layout hide navigation, layout fullscreen and
// immersive: 2 + 4 + 256 + 512 + 1024 + 2048 = 3846.
_immersive_layout_fullscreen_hide_nav_stable = 3846;
// Swaps the immersive bit for the sticky one: 3846 - 2048 + 4096 = 5894.
_sticky_immersive_layout_fullscreen_hide_nav_stable = 5894;
// The same flags named in another order: 5894.
_sticky_immersive_layout_hide_nav_fullscreen_stable = 5894;
return "";
}
/**
 * Reads the display size through the window manager's default display, including the area the
 * system bars cover, in pixels. Scale is the pixels per dip.
 */
public anywheresoftware.b4a.keywords.LayoutValues  _getrealsize() throws Exception{
anywheresoftware.b4j.object.JavaObject _ctxt = null;
anywheresoftware.b4j.object.JavaObject _windowmanager = null;
anywheresoftware.b4j.object.JavaObject _display = null;
anywheresoftware.b4j.object.JavaObject _realsize = null;
anywheresoftware.b4a.keywords.LayoutValues _lv = null;
_lv = new anywheresoftware.b4a.keywords.LayoutValues();
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(ba);
_windowmanager = new anywheresoftware.b4j.object.JavaObject();
_windowmanager = _ctxt.RunMethodJO("getSystemService",new Object[]{(Object)("window")});
_display = new anywheresoftware.b4j.object.JavaObject();
_display = AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _windowmanager.RunMethod("getDefaultDisplay",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_realsize = new anywheresoftware.b4j.object.JavaObject();
_realsize.InitializeNewInstance("android.graphics.Point",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// getRealSize fills the Point that is passed in, so its x and y are read only after this call.
_display.RunMethod("getRealSize",new Object[]{(Object)(_realsize.getObject())});
_lv.Width /*int*/  = (int) (BA.ObjectToNumber(_realsize.GetField("x")));
_lv.Height /*int*/  = (int) (BA.ObjectToNumber(_realsize.GetField("y")));
// For example, if 100 dip converts to 275 pixels, Scale is 275 / 100 = 2.75.
_lv.Scale /*float*/  = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))/(double)100);
return _lv;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _myactivity) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _window = null;
_mactivity = _myactivity;
// layoutInDisplayCutoutMode was added in API 28, so older devices skip this block.
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()>=28) { 
// Let the window extend into the display cutout area
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(ba);
_window = new anywheresoftware.b4j.object.JavaObject();
_window = _jo.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = _window.RunMethodJO("getAttributes",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_jo.SetField("layoutInDisplayCutoutMode",(Object)(1));
}
_getrealsize();
return "";
}
/**
 * The caller regains control at the Sleep inside the resumable sub, and the rest of the work runs
 * about 300 ms later.
 */
public void  _setmode(int _mode) throws Exception{
ResumableSub_SetMode rsub = new ResumableSub_SetMode(this,_mode);
rsub.resume(ba, null);
}
public static class ResumableSub_SetMode extends BA.ResumableSub {
public ResumableSub_SetMode(b4a.claude.immersive.immersivemode parent,int _mode) {
this.parent = parent;
this._mode = _mode;
}
b4a.claude.immersive.immersivemode parent;
int _mode;
/**
 * Kept as fields rather than locals so the view wrapper survives the return at the Sleep.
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
// From here on, an exception jumps to state 5 instead of escaping. The value stays set across the
// Sleep, so it also covers the call in state 7.
this.catchState = 5;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), parent._mactivity.getObject());
// Give the activity time to settle before applying the flags
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,300);
// Execution resumes at state 7 once the Sleep completes.
this.state = 7;
return;
case 7:
this.state = 3;
// The mode goes to the view as is, for example 5894 for sticky immersive.
_jo.RunMethod("setSystemUiVisibility",new Object[]{(Object)(_mode)});
 if (true) break;

case 3:
this.state = 6;
 if (true) break;

// After logging, control moves on to state 6, so the activity is resized even when applying the
// flags failed.
case 5:
this.state = 6;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("0917510","immersive error",0);
 if (true) break;

case 6:
this.state = -1;
// With catchState back at 0, an exception during resizing reaches whoever called resume.
this.catchState = 0;
_lv = parent._getrealsize();
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), parent._mactivity.getObject());
// setBottom and setRight change the view bounds at once. setHeight and setWidth set the layout
// size, so the next layout pass keeps the full size.
_jo.RunMethod("setBottom",new Object[]{(Object)(_lv.Height /*int*/ )});
_jo.RunMethod("setRight",new Object[]{(Object)(_lv.Width /*int*/ )});
parent._mactivity.setHeight(_lv.Height /*int*/ );
parent._mactivity.setWidth(_lv.Width /*int*/ );
if (true) break;

            }
        }
       catch (Exception e) {
			// A catchState of 0 means no handler is active, so the exception is rethrown.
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
