// Stand-in for the B4A core runtime's BA: only the members that this project calls.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    public final Context context;
    /** The activity's view, for percent sizes and layouts. */
    public final ViewGroup vg;
    public final Object eventsTarget;
    public HashMap<String, Method> htSubs;
    public Exception lastException;

    /** An activity's BA: its context is the activity. */
    public BA(Context context, ViewGroup vg, Object eventsTarget, String className) {
        this.context = context;
        this.vg = vg;
        this.eventsTarget = eventsTarget;
    }

    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this(parent.context, parent.vg, eventsTarget, className);
        this.htSubs = htSubs;
    }

    /** Maps each method named _name under name. */
    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods())
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(), m);
    }

    /** There is no debugger shell here. */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    /**
     * allowDuringPause is ignored in this stub, which raises every event at once; B4A's BA skips
     * an event while the activity is paused unless that flag is true.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        event = event.toLowerCase();
        try {
            Method m = htSubs == null ? null : htSubs.get(event);
            Object result = SubDelegator.SubNotFound;
            if (m != null)
                result = m.invoke(eventsTarget, params);
            else if (eventsTarget instanceof SubDelegator)
                result = ((SubDelegator) eventsTarget).callSub(event, sender, params);
            if (result == SubDelegator.SubNotFound && throwErrorIfMissingSub)
                throw new RuntimeException("Sub " + event + " was not found.");
            return result;
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** A sub that waits: resume runs it on from state until it returns. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }
}
