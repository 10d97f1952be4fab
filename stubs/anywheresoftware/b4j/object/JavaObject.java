// Stand-in for B4A's JavaObject library: calls Java members by reflection.
package anywheresoftware.b4j.object;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
    public void InitializeContext(BA ba) {
        ConvertToWrapper(this, ba.context);
    }

    public void InitializeNewInstance(String className, Object[] params) throws Exception {
        params = params == null ? new Object[0] : params;
        for (Constructor<?> c : Class.forName(className).getConstructors())
            if (fits(c, params)) {
                ConvertToWrapper(this, c.newInstance(params));
                return;
            }
        throw new NoSuchMethodException(className + " constructor");
    }

    public Object RunMethod(String method, Object[] params) throws Exception {
        params = params == null ? new Object[0] : params;
        for (Method m : getObject().getClass().getMethods())
            if (m.getName().equals(method) && fits(m, params)) {
                // a public method of a non-public class, such as the window manager's
                m.setAccessible(true);
                return m.invoke(getObject(), params);
            }
        throw new NoSuchMethodException(method);
    }

    public JavaObject RunMethodJO(String method, Object[] params) throws Exception {
        return ConvertToWrapper(new JavaObject(), RunMethod(method, params));
    }

    public Object GetField(String field) throws Exception {
        return getObject().getClass().getField(field).get(getObject());
    }

    public void SetField(String field, Object value) throws Exception {
        getObject().getClass().getField(field).set(getObject(), value);
    }

    /** Whether the arguments suit the parameters, boxed ones matching primitives. */
    private static boolean fits(Executable e, Object[] params) {
        Class<?>[] types = e.getParameterTypes();
        if (types.length != params.length)
            return false;
        for (int i = 0; i < types.length; i++)
            if (params[i] != null && !MethodType.methodType(types[i]).wrap().returnType().isInstance(params[i]))
                return false;
        return true;
    }
}
