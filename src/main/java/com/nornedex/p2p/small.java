/*
 * Static helpers for the main activity that reach Android calls through JavaObject: keeping the
 * screen on, hiding the system bars, reading the display's full size, opening a WebView's file
 * pages to other origins, and giving fixed strings by index. No helper keeps state. Each works on
 * the context or view it is given, and the ones that call getWindow or getWindowManager need that
 * context to be an activity.
 */
package com.nornedex.p2p;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4j.object.JavaObject;

public class small {
public static String _process_globals() throws Exception{
return "";
}
public static String _keepscreenon(BA _ba,boolean _on) throws Exception{
JavaObject _jo = new JavaObject();
JavaObject _window = null;
_jo.InitializeContext(_ba);
// Common.Null as the argument array calls the method with no arguments.
_window = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.RunMethod("getWindow",(Object[])(Common.Null)));
if (_on) { 
_window.RunMethod("addFlags",new Object[]{android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON});
 }else {
// clearFlags undoes addFlags, so _keepscreenon(false) lets the screen sleep again.
_window.RunMethod("clearFlags",new Object[]{android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON});
 };
return "";
}
public static String _hidebar(BA _ba,JavaObject _view) throws Exception{
// Immersive sticky: hides the status and the navigation bar.
_view.RunMethod("setSystemUiVisibility",new Object[]{5894});
return "";
}
public static LayoutValues _getrealsize(BA _ba) throws Exception{
LayoutValues _lv = new LayoutValues();
JavaObject _jo = new JavaObject();
JavaObject _display = null;
JavaObject _point = new JavaObject();
_jo.InitializeContext(_ba);
_display = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.RunMethod("getWindowManager",(Object[])(Common.Null)))).RunMethod("getDefaultDisplay",(Object[])(Common.Null)));
_point.InitializeNewInstance("android.graphics.Point",(Object[])(Common.Null));
// getRealSize fills the Point in place with the whole display in pixels, the system bar areas
// included, which getSize would leave out.
_display.RunMethod("getRealSize",new Object[]{_point.getObject()});
_lv.Width = ((android.graphics.Point) _point.getObject()).x;
_lv.Height = ((android.graphics.Point) _point.getObject()).y;
return _lv;
}
public static String _crossdomain(BA _ba,WebViewWrapper _wv,boolean _allow) throws Exception{
JavaObject _settings = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _wv.getObject())).RunMethod("getSettings",(Object[])(Common.Null)));
// Lets the page that is loaded from a file reach other origins.
_settings.RunMethod("setAllowFileAccessFromFileURLs",new Object[]{_allow});
// Both settings take the same flag, so one call opens or closes both kinds of access together.
_settings.RunMethod("setAllowUniversalAccessFromFileURLs",new Object[]{_allow});
return "";
}
public static String _hiddenstring(BA _ba,int _n) throws Exception{
// The app's hidden strings are not in this tree: these are this project's own values,
// the Crypter's two keys (0, 1) and the name of the page and its layout in the assets (2).
switch (_n) {
case 0:
return "nornedex";
case 1:
return "tv";
default:
// Every other index, negative ones included, gives this value: 2 and 5 alike give p2p.
return "p2p";
}
}
}
