// Stands in for B4A's Panel.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	/**
	 * The event name is ignored in this stub, so the panel raises no events, unlike B4A's Panel,
	 * which raises its Touch and Click events under that name.
	 */
	public void Initialize(BA ba, String eventName) {
		setObject(new BALayout(ba.context));
	}
}
