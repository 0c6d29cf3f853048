// Stands in for the ScreenComponentSize library: the height of the navigation bar in landscape.
package ir.arminkh.screencomponentsize;

import android.content.res.Resources;

public class ScreenComponentSize {
	public int NavigationBarHeightLandscape() {
		int id = Resources.getSystem().getIdentifier("navigation_bar_height_landscape", "dimen", "android");
		return id == 0 ? 0 : Resources.getSystem().getDimensionPixelSize(id);
	}
}
