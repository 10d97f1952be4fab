// Stand-in for the B4A core runtime's AbsObjectWrapper: only the members that this project calls.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private Object object;

    @SuppressWarnings("unchecked")
    public T getObject() {
        return (T) object;
    }

    public static <W extends AbsObjectWrapper<?>> W ConvertToWrapper(W wrapper, Object object) {
        ((AbsObjectWrapper<?>) wrapper).object = object;
        return wrapper;
    }
}
