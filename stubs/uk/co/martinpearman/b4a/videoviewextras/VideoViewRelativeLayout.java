// Stands in for the VideoViewExtras library's layout: a RelativeLayout that the VideoView fills.
package uk.co.martinpearman.b4a.videoviewextras;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class VideoViewRelativeLayout extends AbsObjectWrapper<RelativeLayout> {
	public void Initialize(BA ba) {
		setObject(new RelativeLayout(ba.context));
	}
	public void SetVideoView(Object videoView) {
		getObject().addView((View) videoView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
