// Stands in for B4A's B4AMenuItem: one item of an activity's menu.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

public class B4AMenuItem {
	/**
	 * Unlike B4A's LayoutValues, this stub has no Scale field.
	 */
	public CharSequence title;
	public Drawable drawable;
	public String eventName;
	public boolean addToBar;
}
