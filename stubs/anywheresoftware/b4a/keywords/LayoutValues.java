// Stands in for B4A's LayoutValues: a screen's size in pixels.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	/**
	 * Unlike B4A's LayoutValues, this stub has no Scale field.
	 */
	public int Width;
	public int Height;
}
