// Stand-in for the B4A core runtime's LayoutValues: a size in px and its px per dip.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public int Width;
    public int Height;
    public float Scale;
}
