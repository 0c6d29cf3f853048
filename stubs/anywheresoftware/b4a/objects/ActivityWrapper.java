// Stands in for B4A's Activity object: the activity's BALayout, its views and its layout files.
package anywheresoftware.b4a.objects;

import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String name) {
		setObject(ba.vg);
	}
	/** B4A's shell mode is not used here. */
	public void reinitializeForShell(BA ba, String name) {
	}
	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}
	/** A layout file holds a line a view: its name and its class. Each view fills the activity and is bound to the module's field of that name. */
	public void LoadLayout(String layout, BA ba) throws Exception {
		// B4A reads the designer's binary .bal file, with each view's place and properties; this
		// stub reads the text lines described above and ignores any column after the class.
		Object module = Class.forName(ba.className).getField("mostCurrent").get(null);
		BufferedReader r = new BufferedReader(new InputStreamReader(ba.context.getAssets().open(layout.toLowerCase(BA.cul) + ".bal"), "UTF-8"));
		for (String line; (line = r.readLine()) != null;) {
			String[] parts = line.trim().split("\\s+");
			if (parts.length < 2)
				continue;
			View v = (View) Class.forName(parts[1]).getConstructor(android.content.Context.class).newInstance(ba.context);
			AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<?>) module.getClass().getField("_" + parts[0]).get(module), v);
			AddView(v, 0, 0, getObject().getWidth(), getObject().getHeight());
		}
		r.close();
	}
}
