// Stand-in for the B4A core runtime's B4AClass: only the members that this project calls.
package anywheresoftware.b4a;

public interface B4AClass {
    abstract class ImplB4AClass implements B4AClass {
        protected BA ba;
    }
}
