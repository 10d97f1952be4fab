/*
 * Builds an AbsoluteLayout content view, binds it to the B4A runtime through a BA and an
 * ActivityWrapper, then raises activity_create and, on each resume, activity_resume by name. The
 * create handler loads the layout and sets up _immersive, which the resume handler needs, so this
 * relies on Android calling onCreate before onResume.
 */
package tortebex.games.ninetoone;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * The game's activity: loads layout "layout" and puts itself into sticky immersive mode.
 */
public class main extends android.app.Activity {
public BA activityBA;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public b4a.claude.immersive.immersivemode _immersive = null;
@Override
public void onCreate(android.os.Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
android.widget.AbsoluteLayout layout = new android.widget.AbsoluteLayout(this);
setContentView(layout);
activityBA = new BA(this, layout, this, "tortebex.games.ninetoone.main");
// Fills the name-to-method map that raiseEvent2 looks the event subs up in, so it must come before
// the first event.
activityBA.loadHtSubs(this.getClass());
_activity = AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), layout);
// The trailing true is passed on as the firsttime argument of _activity_create.
activityBA.raiseEvent2(null, true, "activity_create", false, true);
}
@Override
public void onResume() {
super.onResume();
activityBA.raiseEvent2(null, true, "activity_resume", false);
}
public String  _activity_create(boolean _firsttime) throws Exception{
_activity.LoadLayout("layout",activityBA);
_immersive = new b4a.claude.immersive.immersivemode();
_immersive._initialize(activityBA,_activity);
return "";
}
public String  _activity_resume() throws Exception{
_immersive._setmode(_immersive._sticky_immersive_layout_fullscreen_hide_nav_stable);
return "";
}
}
