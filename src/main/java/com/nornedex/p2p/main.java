/*
 * Hosts a full-screen WebView page and plays the video it asks for. The page is read from assets,
 * decrypted and loaded. Page script calls the _js_ subs through the object exposed as APP, and
 * native code answers only by running APP* page functions through ExecuteJavascript. _replay
 * switches playback between the ExoPlayer ("exo"), a VideoView ("vw") and an external intent
 * ("ext"), and _scalescreen lays out whichever view is active. onCreate polls with WaitForLayout
 * until the layout has a size, then afterFirstLayout runs process globals once, then globals, then
 * activity_create and activity_resume. State is held in static fields, and handlers reach views
 * through mostCurrent, which onPause clears, so they assume a resumed instance.
 */
package com.nornedex.p2p;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.AceStream;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper;
import anywheresoftware.b4a.objects.SimpleExoPlayerWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.util.BClipboard;

import de.donmanfred.CrypterWrapper;

import ir.arminkh.screencomponentsize.ScreenComponentSize;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import smm.packagednloader.prdownloaderconfigwrapper;
import smm.packagednloader.prdownloaderwrapper;

import tillekesoft.b4a.videoviewplus.videoviewb4a;

import uk.co.martinpearman.b4a.videoviewextras.VideoViewRelativeLayout;
import uk.co.martinpearman.b4a.webkit.ConsoleMessage;
import uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface;
import uk.co.martinpearman.b4a.webkit.DefaultWebChromeClient;
import uk.co.martinpearman.b4a.webkit.WebSettings;
import uk.co.martinpearman.b4a.webkit.WebViewExtras;

public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Every static
	 * handler reaches its views through it, so it must point at a live, resumed instance.
	 */
	public static main mostCurrent;
	/**
	 * Reset in each onCreate and set by WaitForLayout once the layout is measured, so each new
	 * instance runs its own afterFirstLayout exactly once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process; it is passed there as _firsttime
	 * so the player and voice recognizer are initialized once per process.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the process-wide objects are built once, even when the
     * activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate of the process and reused by every later instance; all events
	 * are raised through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so only one main instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * activity paused.
     */
    public static boolean dontPause;
    public static SimpleExoPlayerWrapper _exoplayer = null;
public static Phone.VoiceRecognition _vr = null;
public static Timer _timer1 = null;
public static Phone _phone = null;
public static RuntimePermissions _rp = null;
/**
 * Slots filled by _js_loadpicon: 0 url, 1 file name, 2 version, 3 name of the marker file that
 * stores the downloaded version.
 */
public static String[] _picon = null;
/**
 * Slots filled by _js_installapp: 0 url and 1 file name of the downloaded package in the
 * provider's shared folder.
 */
public static String[] _app = null;
/**
 * Last reported video size in pixels; zero means unknown, and _scalescreen then does nothing.
 */
public static int _videow = 0;
public static int _videoh = 0;
/**
 * Layout mode 0 to 4 chosen by the page through _js_videoresize and applied in _scalescreen.
 */
public static int _scalemode = 0;
/**
 * 1 after the connected message has reached the page, 0 after a disconnect, so a connect is only
 * reported once until the next disconnect.
 */
public static int _acestart = 0;
/**
 * Char 0 by default and 1 after _js_customkeyenable. With 1, key presses and resumes go to the
 * page and pausing no longer exits the app.
 */
public static char _customkey = '\0';
/**
 * _uri and _activeplayer hold the last source and player given to _replay so _badplay can retry
 * them; any player other than "exo", "vw" or "ext" means stopped.
 */
public static String _uri = "";
public static String _activeplayer = "";
/**
 * Folder from GetSafeDirDefaultExternal, used by _js_readfile, _js_writefile and _js_getpath.
 */
public static String _path = "";
public Common __c = null;
public ScreenComponentSize _screen = null;
public SimpleExoPlayerViewWrapper _exoplayerview = null;
public PanelWrapper _exopanel = null;
public VideoViewRelativeLayout _videoviewrelativelayout1 = null;
public ConcreteViewWrapper _videoviewr = null;
public videoviewb4a _vv = null;
public WebViewWrapper _internet = null;
public WebViewExtras _internetext = null;
public AceStream _ace = null;
public BClipboard _clipboard = null;
public starter _starter = null;
public tvactivity _tvactivity = null;
public small _small = null;
public httputils2service _httputils2service = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA and sets the device scale; a
		// later creation instead finishes the instance remembered by onPause, unless it is this
		// same object.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.nornedex.p2p", "com.nornedex.p2p.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout finishes, so no resume-time events reach a
        // half-built activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must come before setContentView, which is why the window flags are
		// applied before the layout is attached.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // Drops the previous instance's activity BA so nothing reaches it before afterFirstLayout
        // stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted 5 ms later only when StarterHelper.startFromActivity
        // returns true; wl is handed to that helper in both cases.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Reposts itself every 5 ms while the layout width is still 0. Once measured, it pins the
	 * layout params to that pixel size and runs afterFirstLayout. It stops early if setup already
	 * ran or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, raises the shell events when in shell mode, then runs
	 * process globals, globals and activity_create, and finally raises resume. It returns early if
	 * another instance has become current meanwhile.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.nornedex.p2p", "com.nornedex.p2p.main");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids for this instance are counted again from zero.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.nornedex.p2p.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must run first because _globals and _activity_create use _exoplayer,
        // _timer1 and _rp, which _process_globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create runs app code; if another instance became current,
		// resume is left to that instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The options menu is rebuilt by reflection on API 11 and later, so items added during
        // create appear.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects items in the order they are added; onCreateOptionsMenu turns them into menu
	 * entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; reflection failures are only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }        
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul to match the sub names, and a click raises
			// name_click with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Whether the key handlers exist is looked up on the first key event and cached for the
     * instance's lifetime.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and its handler is posted to run
			// later, and it may then finish the activity. Other keys are handled synchronously,
			// and only unconsumed ones reach super.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result consumes the key. A false result on Back finishes the activity,
		 * and for other keys it lets the system act. For example, with _customkey 0,
		 * _activity_keypress returns false, so Back closes the activity.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// Same rule as key down: a null or true result from activity_keyup consumes the key.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised if create has not finished (_activity is null) or if another instance
        // is already current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Clearing mostCurrent here makes isAnyActivityVisible report false and makes a pending
        // ResumeMessage drop itself.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised here, so activity_resume runs after onResume
        	// returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission with a granted flag. grantResults is
        // read at the same index as permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * True when either main or tvactivity has a current, unpaused instance.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (tvactivity.mostCurrent != null);
return vis;}

/**
 * Runs later on the handler and does nothing if, by then, the activity has paused or a different
 * instance has become current. This keeps resume from reaching a stale instance.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        main mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        if (mc != mostCurrent)
            return;
	    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    }
}
/**
 * Runs every module's _process_globals once. The flag is set before the calls, so a failure does
 * not cause a second run, and checked exceptions are rethrown as RuntimeException.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
starter._process_globals();
tvactivity._process_globals();
small._process_globals();
httputils2service._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}public static void _acestream_connected(String _ports) throws Exception{
// Each resumable sub starts in state 0. Sleep and WaitFor return from resume after setting the
// next state, and the framework calls resume again with that state.
new ResumableSub_AceStream_Connected(null,_ports).resume(processBA, null);
}
/**
 * If the connect was already reported (_acestart is 1) it ends. Otherwise it waits 100 ms, sends
 * command 3 with the ports to the page and sets _acestart to 1.
 */
public static class ResumableSub_AceStream_Connected extends BA.ResumableSub {
public ResumableSub_AceStream_Connected(com.nornedex.p2p.main parent,String _ports) {
this.parent = parent;
this._ports = _ports;
}
com.nornedex.p2p.main parent;
String _ports;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (_acestart==1) { 
this.state = 3;
}
break;

case 3:
// Already connected: nothing more to do.
this.state = 6;
return;

case 6:
this.state = -1;
// State 7 is set after Sleep has scheduled the callback, so the next resume continues at case 7.
Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 7;
return;

case 7:
this.state = -1;
mostCurrent._internetext.ExecuteJavascript("APPACE({cmd: '3', port: '"+_ports+"'});");
_acestart = 1;
break;

            }
        }
    }
}
public static void _acestream_disconnected() throws Exception{
new ResumableSub_AceStream_Disconnected(null).resume(processBA, null);
}
/**
 * Waits one second, sends command 4 to the page, clears _acestart so the next connect is reported,
 * and calls Start on the stream object again.
 */
public static class ResumableSub_AceStream_Disconnected extends BA.ResumableSub {
public ResumableSub_AceStream_Disconnected(com.nornedex.p2p.main parent) {
this.parent = parent;
}
com.nornedex.p2p.main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 1;
return;

case 1:
this.state = -1;
mostCurrent._internetext.ExecuteJavascript("APPACE({cmd: '4'});");
_acestart = 0;
mostCurrent._ace.Start();
break;

            }
        }
    }
}
/**
 * Sets up the whole screen. It resets shared flags, prepares the timer and stream object, hides
 * the bars, stretches the activity to the real screen size, loads the layout, wires the players,
 * and builds and loads the WebView page.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
_customkey = BA.ObjectToChar(0);
_path = _rp.GetSafeDirDefaultExternal("");
// The timer is initialized at 30 s but disabled; only a start result of 0 in _js_acestart enables
// it.
_timer1.Initialize(processBA,"Timer1",30000);
_timer1.setEnabled(false);
mostCurrent._ace.Initialize(mostCurrent.activityBA);
small._keepscreenon(mostCurrent.activityBA,true);
small._hidebar(mostCurrent.activityBA,(JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._activity.getObject()));
LayoutValues _realsize = small._getrealsize(mostCurrent.activityBA);
JavaObject _activityobject = null;
// Stretch the activity over the navigation bar when the real screen is larger.
if (_realsize.Width-mostCurrent._activity.getWidth()>0) { 
_activityobject = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._activity.getObject());
// Worked example: real size 1920x1080 and an activity of 1794x1080 leave 126 > 0. The new width is
// then 1794 plus NavigationBarHeightLandscape(), not the real width. The height branch below adds
// the same landscape value.
_realsize.Width = mostCurrent._activity.getWidth()+mostCurrent._screen.NavigationBarHeightLandscape();
_activityobject.RunMethod("setBottom",new Object[]{_realsize.Height});
_activityobject.RunMethod("setRight",new Object[]{_realsize.Width});
mostCurrent._activity.setHeight(_realsize.Height);
mostCurrent._activity.setWidth(_realsize.Width);
 }else if (_realsize.Height-mostCurrent._activity.getHeight()>0) { 
_activityobject = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._activity.getObject());
_realsize.Height = mostCurrent._activity.getHeight()+mostCurrent._screen.NavigationBarHeightLandscape();
_activityobject.RunMethod("setBottom",new Object[]{_realsize.Height});
_activityobject.RunMethod("setRight",new Object[]{_realsize.Width});
mostCurrent._activity.setHeight(_realsize.Height);
mostCurrent._activity.setWidth(_realsize.Width);
 };
// The layout is loaded by the name from small._hiddenstring index 2, the same value that later
// names the asset file that is decrypted.
mostCurrent._activity.LoadLayout(small._hiddenstring(mostCurrent.activityBA,2),mostCurrent.activityBA);
// The player and recognizer are process-wide statics, so they are initialized only on the first
// creation; views are rewired on every creation.
if (_firsttime) { 
_exoplayer.InitializeCustom(processBA,"player",_createnativeplayer());
_vr.Initialize("VR");
 };
mostCurrent._exoplayerview.setPlayer(_exoplayer);
mostCurrent._exoplayerview.setUseController(false);
mostCurrent._exoplayerview.setResizeMode("FILL");
mostCurrent._exopanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._exopanel.setColor(Colors.Black);
mostCurrent._exopanel.setVisible(true);
// Order of AddView sets the stacking. The black panel goes above the layout's exo view, the
// VideoView layout above it, and the WebView on top. The WebView is made transparent, so the
// active video shows through the page.
mostCurrent._activity.AddView((View)(mostCurrent._exopanel.getObject()),0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA));
mostCurrent._vv.Initialize(mostCurrent.activityBA,"vv");
mostCurrent._videoviewrelativelayout1.Initialize(mostCurrent.activityBA);
mostCurrent._videoviewrelativelayout1.SetVideoView(mostCurrent._vv.getObject());
mostCurrent._activity.AddView((View)(mostCurrent._videoviewrelativelayout1.getObject()),0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA));
mostCurrent._videoviewr = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._videoviewrelativelayout1.getObject()));
mostCurrent._vv.setMediaControllerEnabled(false);
mostCurrent._vv.setVisible(false);
// WebView events use the Internet prefix; console messages arrive at
// _internetchrome_consolemessage through the chrome client registered below.
mostCurrent._internet.Initialize(mostCurrent.activityBA,"Internet");
mostCurrent._activity.AddView((View)(mostCurrent._internet.getObject()),0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA));
mostCurrent._internet.setZoomEnabled(false);
small._crossdomain(mostCurrent.activityBA,mostCurrent._internet,true);
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._internet.getObject())).RunMethod("setLayerType",new Object[]{View.LAYER_TYPE_HARDWARE,Common.Null});
mostCurrent._internetext.Initialize(mostCurrent._internet.getObject());
WebSettings _settings = mostCurrent._internetext.GetSettings();
_settings.SetAllowFileAccess(true);
_settings.SetAppCacheEnabled(true);
_settings.SetDOMStorageEnabled(true);
_settings.SetMinimumFontSize(1);
DefaultJavascriptInterface _javascriptinterface = new DefaultJavascriptInterface();
_javascriptinterface.Initialize(mostCurrent.activityBA);
// Page script gets this object as APP; this is the only way the page reaches the _js_ subs.
mostCurrent._internetext.AddJavascriptInterface(_javascriptinterface,"APP");
DefaultWebChromeClient _chrom = new DefaultWebChromeClient();
_chrom.Initialize(mostCurrent.activityBA,"InternetChrome");
mostCurrent._internetext.SetWebChromeClient(_chrom.getObject());
CrypterWrapper _crypter = new CrypterWrapper();
// The crypter gets two values from small._hiddenstring and decrypts the asset text before
// LoadHtml.
_crypter.Initialize(processBA,small._hiddenstring(mostCurrent.activityBA,0),small._hiddenstring(mostCurrent.activityBA,1));
mostCurrent._internet.setColor(Colors.Transparent);
// The page is stored encrypted in the assets.
mostCurrent._internetext.LoadHtml(_crypter.decrypt(File.ReadString(File.getDirAssets(),small._hiddenstring(mostCurrent.activityBA,2))));
mostCurrent._internet.RequestFocus();
return "";
}
/**
 * With _customkey 1, every key code is sent to the page through APPKeys, and only Back is reported
 * as consumed, so other keys still go to the system. With _customkey 0 it returns false.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_customkey==BA.ObjectToChar(1)) { 
mostCurrent._internetext.ExecuteJavascript("APPKeys("+BA.NumberToString(_keycode)+");");
return _keycode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK;
 };
return false;
}
/**
 * In the default mode any pause, not just a user close, exits the whole application; once the page
 * enables custom keys, pausing keeps the app alive.
 */
public static String _activity_pause(boolean _userclosed) throws Exception{
if (_customkey==BA.ObjectToChar(0)) { 
_js_exitapp();};
return "";
}
/**
 * Hides the bars again on every resume and, in custom key mode, tells the page through APPRESUME.
 */
public static String _activity_resume() throws Exception{
small._hidebar(mostCurrent.activityBA,(JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._activity.getObject()));
if (_customkey==BA.ObjectToChar(1)) { 
mostCurrent._internetext.ExecuteJavascript("APPRESUME();");};
return "";
}
public static void _appd_ondownloadcomplete() throws Exception{
new ResumableSub_appd_ondownloadcomplete(null).resume(processBA, null);
}
/**
 * When the file exists, it tells the page, then waits for the install checks. If they pass, it
 * builds an install intent: on API 24 and later, INSTALL_PACKAGE with the provider's content URI
 * and a read grant; before that, VIEW with a file path and the package MIME type. Otherwise it
 * ends quietly.
 */
public static class ResumableSub_appd_ondownloadcomplete extends BA.ResumableSub {
public ResumableSub_appd_ondownloadcomplete(com.nornedex.p2p.main parent) {
this.parent = parent;
}
com.nornedex.p2p.main parent;
boolean _result = false;
IntentWrapper _i = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 14;
if (File.Exists(starter._provider._sharedfolder,_app[1])) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
mostCurrent._internetext.ExecuteJavascript("APPSTOPFRY();");
// The checks run as a resumable sub; result[0] in case 15 is the Boolean it passes to
// ReturnFromResumableSub.
Common.WaitFor("complete", processBA, this, _checkinstallationrequirements());
this.state = 15;
return;

case 15:
this.state = 4;
_result = (Boolean) result[0];
break;

case 4:
this.state = 13;
if (_result) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.LogImpl("53014662","YES",0);
_i = new IntentWrapper();
break;

case 7:
this.state = 12;
if (Phone.getSdkVersion()>=24) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
Common.LogImpl("53014671",BA.NumberToString(Phone.getSdkVersion()),0);
_i.Initialize("android.intent.action.INSTALL_PACKAGE",BA.ObjectToString(starter._provider._getfileuri(_app[1])));
_i.setFlags(Bit.Or(_i.getFlags(),Intent.FLAG_GRANT_READ_URI_PERMISSION));
break;

case 11:
this.state = 12;
_i.Initialize(_i.ACTION_VIEW,"file://"+File.Combine(starter._provider._sharedfolder,_app[1]));
_i.SetType("application/vnd.android.package-archive");
break;

case 12:
this.state = 13;
Common.StartActivity(processBA,_i.getObject());
break;

case 13:
this.state = 14;
break;

case 14:
this.state = -1;
break;

            }
        }
    }
}
// Event targets used by Wait For.
public static void _complete(boolean _passed) throws Exception{
}
public static String _appd_onerror(Object _error) throws Exception{
return "";
}
public static String _appd_onprogress(long _progress,long _total) throws Exception{
return "";
}
/**
 * A source containing "utc=" is reported to the page through APPBADPLAY and not retried; any other
 * source is replayed with the same player, so a failing stream keeps retrying.
 */
public static String _badplay() throws Exception{
if (_uri.indexOf("utc=")>-1) { 
mostCurrent._internetext.ExecuteJavascript("APPBADPLAY();");
 }else {
_replay(_uri,_activeplayer);
 };
return "";
}
/**
 * Reads canRequestPackageInstalls through reflection on the context's package manager; it is only
 * called on API 26 and later.
 */
public static boolean _canrequestpackageinstalls() throws Exception{
JavaObject _ctxt = new JavaObject();
_ctxt.InitializeContext(processBA);
JavaObject _pm = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ctxt.RunMethod("getPackageManager",(Object[])(Common.Null)));
return BA.ObjectToBoolean(_pm.RunMethod("canRequestPackageInstalls",(Object[])(Common.Null)));
}
/**
 * Starts the checks immediately and returns a wrapper so the caller can Wait For its "complete"
 * event.
 */
public static Common.ResumableSubWrapper _checkinstallationrequirements() throws Exception{
ResumableSub_CheckInstallationRequirements rsub = new ResumableSub_CheckInstallationRequirements(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * The first failing check wins: storage not writable, then, on API 26 and later, the install
 * permission, then the unknown-sources setting. The permission case shows a message and opens this
 * package's settings page, then returns the permission read after the activity resumes.
 */
public static class ResumableSub_CheckInstallationRequirements extends BA.ResumableSub {
public ResumableSub_CheckInstallationRequirements(com.nornedex.p2p.main parent) {
this.parent = parent;
}
com.nornedex.p2p.main parent;
int _result = 0;
IntentWrapper _in = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 10;
if (File.getExternalWritable()==false) { 
this.state = 3;
}else if(Phone.getSdkVersion()>=26 && _canrequestpackageinstalls()==false) { 
this.state = 5;
}else if(_checknonmarketappsenabled()==false) { 
this.state = 7;
}else {
this.state = 9;
}
break;

case 3:
this.state = 10;
Common.MsgboxAsync(BA.ObjectToCharSequence("Storage card недоступна."),BA.ObjectToCharSequence(""),processBA);
Common.ReturnFromResumableSub(this, false);
return;

case 5:
this.state = 10;
Common.MsgboxAsync(BA.ObjectToCharSequence("Установите разрешение FRY!TV, для установки себя."),BA.ObjectToCharSequence(""),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 11;
return;

case 11:
this.state = 10;
// The message box answer is stored but does not change the flow; the settings page opens whatever
// was pressed.
_result = (Integer) result[0];
_in = new IntentWrapper();
_in.Initialize(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,"package:"+B4AApplication.getPackageName());
Common.StartActivity(processBA,_in.getObject());
// Waiting for activity_resume means the permission is read only when the user returns from the
// settings screen.
Common.WaitFor("activity_resume", processBA, this, null);
this.state = 12;
return;

case 12:
this.state = 10;
Common.ReturnFromResumableSub(this, _canrequestpackageinstalls());
return;

case 7:
this.state = 10;
Common.MsgboxAsync(BA.ObjectToCharSequence("Please enable installation of non-market applications.\nUnder Settings - Security - Unknown sources\nOr Settings - Applications - Unknown sources"),BA.ObjectToCharSequence(""),processBA);
Common.ReturnFromResumableSub(this, false);
return;

case 9:
this.state = 10;
Common.ReturnFromResumableSub(this, true);
return;

case 10:
this.state = -1;
break;

            }
        }
    }
}
public static void _msgbox_result(int _result) throws Exception{
}
/**
 * Returns true on API 26 and later, where the per-app permission is checked separately. On API 17
 * to 20 it reads the setting from Settings.Global by reflection; otherwise it reads it through
 * Phone.GetSettings. Only the value "1" counts as enabled.
 */
public static boolean _checknonmarketappsenabled() throws Exception{
JavaObject _context = null;
JavaObject _resolver = null;
JavaObject _jo = null;
if (Phone.getSdkVersion()>=26) { 
return true;
 }
if (Phone.getSdkVersion()>=17 && Phone.getSdkVersion()<21) { 
_context = new JavaObject();
_context.InitializeContext(processBA);
_resolver = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _context.RunMethod("getContentResolver",(Object[])(Common.Null)));
_jo = new JavaObject();
_jo.InitializeStatic("android.provider.Settings.Global");
return _jo.RunMethod("getString",new Object[]{_resolver.getObject(),"install_non_market_apps"}).equals("1");
 }
return Phone.GetSettings("install_non_market_apps").equals("1");
}
/**
 * Builds the player by reflection: an adaptive track selection factory feeds a
 * DefaultTrackSelector, and a DefaultRenderersFactory is created with the context, null and 1.
 * ExoPlayerFactory.newSimpleInstance then combines them, and the result goes to InitializeCustom.
 */
public static Object _createnativeplayer() throws Exception{
JavaObject _trackselectionfactory = null;
JavaObject _trackselectorobj = null;
JavaObject _context = null;
JavaObject _renderersfactory = null;
JavaObject _exoplayerfactory = null;
_trackselectionfactory = new JavaObject();
_trackselectorobj = new JavaObject();
_context = new JavaObject();
_renderersfactory = new JavaObject();
_exoplayerfactory = new JavaObject();
_trackselectionfactory.InitializeNewInstance("com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory",(Object[])(Common.Null));
_trackselectorobj.InitializeNewInstance("com.google.android.exoplayer2.trackselection.DefaultTrackSelector",new Object[]{_trackselectionfactory.getObject()});
_context.InitializeContext(processBA);
_renderersfactory.InitializeNewInstance("com.google.android.exoplayer2.DefaultRenderersFactory",new Object[]{_context.getObject(),Common.Null,1});
return _exoplayerfactory.InitializeStatic("com.google.android.exoplayer2.ExoPlayerFactory").RunMethod("newSimpleInstance",new Object[]{_context.getObject(),_renderersfactory.getObject(),_trackselectorobj.getObject()});
}
/**
 * Runs on every activity creation. It creates new view wrappers and also resets shared state such
 * as _uri, _activeplayer, _acestart, _customkey, _picon and _app, so a recreated activity starts
 * with nothing playing.
 */
public static String _globals() throws Exception{
mostCurrent._screen = new ScreenComponentSize();
mostCurrent._exoplayerview = new SimpleExoPlayerViewWrapper();
mostCurrent._exopanel = new PanelWrapper();
_picon = new String[5];
Arrays.fill(_picon,"");
_app = new String[5];
Arrays.fill(_app,"");
mostCurrent._videoviewrelativelayout1 = new VideoViewRelativeLayout();
mostCurrent._videoviewr = new ConcreteViewWrapper();
mostCurrent._vv = new videoviewb4a();
_videow = 0;
_videoh = 0;
_scalemode = 0;
mostCurrent._internet = new WebViewWrapper();
mostCurrent._internetext = new WebViewExtras();
mostCurrent._ace = new AceStream();
_acestart = 0;
_customkey = BA.ObjectToChar(0);
_uri = "";
_activeplayer = "";
mostCurrent._clipboard = new BClipboard();
_path = "";
return "";
}
/**
 * Logs the page's console text and returns true so the message counts as handled.
 */
public static boolean _internetchrome_consolemessage(ConsoleMessage _cm) throws Exception{
Common.LogImpl("5262145",_cm.Message(),0);
return true;
}
/**
 * The start result is always sent to the page as the cmd value. A result of 0 also enables timer1,
 * which then calls Start every 30 seconds.
 */
public static String _js_acestart() throws Exception{
int _cmd = 0;
_cmd = mostCurrent._ace.Start();
if (_cmd==0) { 
_timer1.setEnabled(true);
mostCurrent._internetext.ExecuteJavascript("APPACE({cmd: '"+BA.NumberToString(_cmd)+"'});");
 }else {
mostCurrent._internetext.ExecuteJavascript("APPACE({cmd: '"+BA.NumberToString(_cmd)+"'});");
 };
return "";
}
public static void _js_ajax(String _datas) throws Exception{
new ResumableSub_JS_AJAX(null,_datas).resume(processBA, null);
}
/**
 * _datas must hold at least four fields separated by CR, for example "a\rb\rc\rd". Here "a" is
 * echoed back as uniq, "b" is fetched, and "c" and "d" become the User-Agent and Referer headers.
 * The job is released in every outcome.
 */
public static class ResumableSub_JS_AJAX extends BA.ResumableSub {
public ResumableSub_JS_AJAX(com.nornedex.p2p.main parent,String _datas) {
this.parent = parent;
this._datas = _datas;
}
com.nornedex.p2p.main parent;
String _datas;
String[] _data = null;
com.nornedex.p2p.httpjob _j = null;
StringUtils _su = null;
ByteConverter _bc = null;
byte[] _pack = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Fields separated by CR: id, url, user agent, referer.
_data = Regex.Split(BA.ObjectToString(Common.Chr(13)),_datas);
_j = new com.nornedex.p2p.httpjob();
// The job is owned by main, so its completion arrives at main's jobdone, which Wait For
// intercepts.
_j._initialize(processBA,"",main.getObject());
_j._download(_data[1]);
_j._getrequest().SetHeader("Referer",_data[3]);
_j._getrequest().SetHeader("User-Agent",_data[2]);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 7;
return;

case 7:
this.state = 1;
_j = (com.nornedex.p2p.httpjob) result[0];
break;

case 1:
this.state = 6;
if (_j._success) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_su = new StringUtils();
_bc = new ByteConverter();
// The body is converted to UTF-8 bytes and then to Base64 so it fits safely inside the
// single-quoted script string.
_pack = _bc.StringToBytes(_j._getstring(),"UTF8");
mostCurrent._internetext.ExecuteJavascript("APPAJAXreturn({status: 1, uniq: '"+_data[0]+"', resp: '"+_su.EncodeBase64(_pack)+"'});");
break;

case 5:
this.state = 6;
mostCurrent._internetext.ExecuteJavascript("APPAJAXreturn({status: 0, uniq: '"+_data[0]+"', resp: ''});");
break;

case 6:
this.state = -1;
_j._release();
break;

            }
        }
    }
}
/**
 * Empty on purpose: it only names the event that Wait For catches in ResumableSub_JS_AJAX.
 */
public static void _jobdone(com.nornedex.p2p.httpjob _j) throws Exception{
}
/**
 * The page supplies a new source and it is replayed with the current player.
 */
public static String _js_badplay(String _frommodal) throws Exception{
_uri = _frommodal;
_replay(_uri,_activeplayer);
return "";
}
public static String _js_clipbordget() throws Exception{
String _text = "";
// Returns "" when the clipboard holds no text.
if (BClipboard.hasText(mostCurrent.activityBA)) { 
_text = BClipboard.getText(mostCurrent.activityBA);
 }else {
_text = "";
 };
return _text;
}
public static String _js_clipbordset(String _text) throws Exception{
BClipboard.clrText(mostCurrent.activityBA);
BClipboard.setText(mostCurrent.activityBA,_text);
return "";
}
public static String _js_customkeyenable() throws Exception{
_customkey = BA.ObjectToChar(1);
return "";
}
public static String _js_exitapp() throws Exception{
Common.ExitApplication();
return "";
}
public static String _js_getpath() throws Exception{
return _path;
}
/**
 * Remembers the url and name, deletes any earlier file of that name, and starts a download into
 * the provider's shared folder. Completion arrives at _appd_ondownloadcomplete through the "appd"
 * event prefix.
 */
public static String _js_installapp(String _urlfile,String _filename) throws Exception{
prdownloaderwrapper _appd = null;
prdownloaderconfigwrapper _downloaderconfig = null;
_app[0] = _urlfile;
_app[1] = _filename;
if (File.Exists(starter._provider._sharedfolder,_app[1])) { 
File.Delete(starter._provider._sharedfolder,_app[1]);
 };
_appd = new prdownloaderwrapper();
_downloaderconfig = new prdownloaderconfigwrapper();
_downloaderconfig.Initialize(processBA,true,30000,30000);
_appd.Initialize(processBA,"appd",_downloaderconfig);
_appd.download(_app[0],starter._provider._sharedfolder,_app[1]);
return "";
}
public static String _js_loadpicon(String _url,String _filename,String _version) throws Exception{
String _return = "";
boolean _have_now = false;
prdownloaderwrapper _pcn = null;
prdownloaderconfigwrapper _downloaderconfig = null;
_picon[0] = _url;
_picon[1] = _filename;
_picon[2] = _version;
_picon[3] = "pupdate";
// The marker file holds the version of the last downloaded file.
if (File.Exists(starter._provider._sharedfolder,_picon[3])) { 
if ((File.ReadString(starter._provider._sharedfolder,_picon[3])).equals(_picon[2])) { 
_return = "file:///"+File.Combine(starter._provider._sharedfolder,_picon[1]);
_have_now = true;
 }
 };
if (_have_now==false) { 
if (File.Exists(starter._provider._sharedfolder,_picon[1])) { 
File.Delete(starter._provider._sharedfolder,_picon[1]);
 };
_pcn = new prdownloaderwrapper();
_downloaderconfig = new prdownloaderconfigwrapper();
_downloaderconfig.Initialize(processBA,true,30000,30000);
_pcn.Initialize(processBA,"pcn",_downloaderconfig);
_pcn.download(_picon[0],starter._provider._sharedfolder,_picon[1]);
 };
return _return;
}
/**
 * Sets the intent's component to each matching activity in turn and stops at
 * com.android.browser/.BrowserActivity. The intent therefore targets that activity if listed, else
 * the last one listed, or no component when the list is empty.
 */
public static String _js_openbrowser(String _url) throws Exception{
PackageManagerWrapper _pm = null;
IntentWrapper _i = null;
BA.IterableList _activities = null;
int _i2 = 0;
String _fulln = "";
_pm = new PackageManagerWrapper();
_i = new IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,_url);
_i.SetType("text/html");
_i.AddCategory("android.intent.category.BROWSABLE");
_activities = _pm.QueryIntentActivities(_i.getObject());
final int limit = _activities.getSize();
for (_i2 = 0; _i2 < limit; _i2++) {
_fulln = BA.ObjectToString(_activities.Get(_i2));
_i.SetComponent(_fulln);
if ((_fulln).equals("com.android.browser/.BrowserActivity")) { 
break;
};
 }
Common.StartActivity(processBA,_i.getObject());
return "";
}
/**
 * Returns "!not!" when the file is missing so the page can tell absence from an empty file.
 */
public static String _js_readfile(String _name) throws Exception{
String _text = "";
if (File.Exists(_path,_name)) { 
_text = File.ReadString(_path,_name);
 }else {
_text = "!not!";
 };
return _text;
}
/**
 * Stored on the exo wrapper but also used by _replay when the VideoView loads a URL.
 */
public static String _js_useragent(String _useragent) throws Exception{
_exoplayer.useragent = _useragent;
return "";
}
/**
 * "0" pauses the active player, and any other value plays it; nothing happens when neither "vw"
 * nor "exo" is active.
 */
public static String _js_videopause(String _state) throws Exception{
if ((_state).equals(BA.NumberToString(0))) { 
if ((_activeplayer).equals("vw")) { 
mostCurrent._vv.Pause();};
if ((_activeplayer).equals("exo")) { 
_exoplayer.Pause();};
 }else {
if ((_activeplayer).equals("vw")) { 
mostCurrent._vv.Play();};
if ((_activeplayer).equals("exo")) { 
_exoplayer.Play();};
 };
return "";
}
public static String _js_videoresize(String _size) throws Exception{
// The value is parsed as a double and truncated, so "2.7" selects mode 2; text that is not numeric
// throws.
_scalemode = (int) (Double.parseDouble(_size));
_scalescreen();
return "";
}
/**
 * Moves the music stream volume by one step, clamped to 0 through the maximum, and shows the
 * system volume UI. Any value other than "up" lowers it. Errors are logged and not rethrown.
 */
public static String _js_volume(String _changer) throws Exception{
int _currentvol = 0;
int _maxvol = 0;
try {
_currentvol = Phone.GetVolume(android.media.AudioManager.STREAM_MUSIC);
if ((_changer).equals("up")) { 
_maxvol = Phone.GetMaxVolume(android.media.AudioManager.STREAM_MUSIC);
_currentvol = _currentvol+1;
if (_currentvol>_maxvol) { 
_currentvol = _maxvol;};
 }else {
_currentvol = _currentvol-1;
if (_currentvol<0) { 
_currentvol = 0;};
 };
Phone.SetVolume(android.media.AudioManager.STREAM_MUSIC,_currentvol,true);
 } 
catch (Exception e18) {
			processBA.setLastException(e18);
Common.LogImpl("52228239",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String _js_vr(String _title) throws Exception{
// The recognized text arrives later in _vr_result.
_vr.setPrompt(_title);
_vr.Listen(processBA);
return "";
}
public static String _js_writefile(String _name,String _text) throws Exception{
Common.LogImpl("52162689",_name+" "+_text,0);
File.WriteString(_path,_name,_text);
return "";
}
/**
 * Shows (1) or hides (0) the page's loading indicator.
 */
public static String _loader(boolean _ch) throws Exception{
if (_ch) { 
mostCurrent._internetext.ExecuteJavascript("APPLoaderVideo(1);");
 }else {
mostCurrent._internetext.ExecuteJavascript("APPLoaderVideo(0);");
 };
return "";
}
public static String _pcn_ondownloadcomplete() throws Exception{
Common.LogImpl("52752513","fff",0);
// The marker is written only when the file exists. After a failed download the old version stays
// in the marker, so the next _js_loadpicon call sees a mismatch and downloads again.
if (File.Exists(starter._provider._sharedfolder,_picon[1])) { 
File.WriteString(starter._provider._sharedfolder,_picon[3],_picon[2]);
mostCurrent._internetext.ExecuteJavascript("APPLoadCSS('!file:///"+File.Combine(starter._provider._sharedfolder,_picon[1])+"');");
 };
return "";
}
public static String _pcn_onerror(Object _error) throws Exception{
return "";
}
public static String _pcn_onprogress(long _progress,long _total) throws Exception{
return "";
}
public static void _player_state(String _state) throws Exception{
new ResumableSub_Player_State(null,_state).resume(processBA, null);
}
/**
 * Only acts while the exo player is active. After a zero-length Sleep it handles the state
 * strings: "1" and "4" call _badplay, but only if exo is still active after the yield. "1" and "2"
 * show the loader, "3" hides it, and other values do nothing.
 */
public static class ResumableSub_Player_State extends BA.ResumableSub {
public ResumableSub_Player_State(com.nornedex.p2p.main parent,String _state) {
this.parent = parent;
this._state = _state;
}
com.nornedex.p2p.main parent;
String _state;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (!(_activeplayer).equals("exo")) { 
this.state = 3;
}
break;

case 3:
// Ignored unless the exo player is active.
this.state = 6;
return;

case 6:
this.state = 7;
// Sleep(0) lets queued messages run first, which is why the active player is checked again in
// cases 10 and 22.
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 29;
return;

case 29:
this.state = 7;
break;

case 7:
this.state = 28;
if ((_state).equals(BA.NumberToString(1))) { 
this.state = 9;
}else if((_state).equals(BA.NumberToString(2))) { 
this.state = 17;
}else if((_state).equals(BA.NumberToString(3))) { 
this.state = 19;
}else if((_state).equals(BA.NumberToString(4))) { 
this.state = 21;
}
break;

case 9:
this.state = 10;
_loader(true);
break;

case 10:
this.state = 15;
if ((_activeplayer).equals("exo")) { 
this.state = 12;
}
break;

case 12:
this.state = 15;
_badplay();
break;

case 15:
this.state = 28;
break;

case 17:
this.state = 28;
_loader(true);
break;

case 19:
this.state = 28;
_loader(false);
break;

case 21:
this.state = 22;
break;

case 22:
this.state = 27;
if ((_activeplayer).equals("exo")) { 
this.state = 24;
}
break;

case 24:
this.state = 27;
_badplay();
break;

case 27:
this.state = 28;
break;

case 28:
this.state = -1;
break;

            }
        }
    }
}
public static String _player_videosize(int _width,int _height) throws Exception{
// The size arguments are ignored; the size is read from the player and the width is scaled by
// getRatio(). Example: 720 wide with ratio 1.4222 rounds to 1024.
_videow = _exoplayer.getWidth();
_videoh = _exoplayer.getHeight();
_videow = (int) (Common.Round(_videow*_exoplayer.getRatio()));
_scalescreen();
mostCurrent._internetext.ExecuteJavascript("APPVideoSize({x: "+BA.NumberToString(_videow)+", y: "+BA.NumberToString(_videoh)+" });");
return "";
}
public static String _process_globals() throws Exception{
// Process-wide objects created once by initializeProcessGlobals; they outlive activity recreation.
_exoplayer = new SimpleExoPlayerWrapper();
_vr = new Phone.VoiceRecognition();
_timer1 = new Timer();
_phone = new Phone();
_rp = new RuntimePermissions();
return "";
}
public static String _replay(String _url,String _player) throws Exception{
IntentWrapper _i = null;
List _list = null;
_uri = _url;
_activeplayer = _player;
// Both players are stopped first, so at most one plays after the switch.
_exoplayer.Pause();
mostCurrent._vv.Stop();
if ((_player).equals("vw")) { 
mostCurrent._exopanel.setVisible(true);
mostCurrent._vv.setVisible(true);
mostCurrent._videoviewr.SetLayout(0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA));
_loader(true);
mostCurrent._vv.LoadUrl(_uri,_exoplayer.useragent);
mostCurrent._vv.Play();
 }else if((_player).equals("exo")) { 
mostCurrent._vv.setVisible(false);
mostCurrent._exopanel.setVisible(false);
mostCurrent._exoplayerview.setResizeMode("FILL");
mostCurrent._exoplayerview.SetLayout(0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA));
_loader(true);
if (_url.indexOf(".m3u8")>-1) { 
_exoplayer.Prepare(_exoplayer.CreateHLSSource(_url));
 }else {
_exoplayer.Prepare(_exoplayer.CreateUriSource(_url));
 };
_exoplayer.Play();
 }else if((_player).equals("ext")) { 
mostCurrent._vv.setVisible(false);
mostCurrent._exopanel.setVisible(true);
_i = new IntentWrapper();
_i.Initialize2(_url,0);
_i.SetType("video/*");
Common.StartActivity(processBA,_i.getObject());
 }else {
mostCurrent._vv.setVisible(false);
mostCurrent._exopanel.setVisible(true);
mostCurrent._vv.Stop();
_exoplayer.Pause();
// Load an empty source to stop the exo player.
_list = new List();
_list.Initialize();
_list.Add(_exoplayer.CreateUriSource(""));
_exoplayer.Prepare(_exoplayer.CreateListSource(_list));
_loader(false);
 };
return "";
}
/**
 * Once enabled by a start result of 0, this retries Start every 30 seconds.
 */
public static String _timer1_tick() throws Exception{
mostCurrent._ace.Start();
return "";
}
public static String _vr_result(boolean _success,List _results) throws Exception{
if (_success) { 
// Only the first result is used. Backslashes are escaped first so the later escapes are not
// doubled; for example, it's becomes it\'s inside the single-quoted string.
String _text = BA.ObjectToString(_results.Get(0)).replace("\\","\\\\").replace("'","\\'").replace("\n","\\n").replace("\r","\\r");
mostCurrent._internetext.ExecuteJavascript("APPVoice({text: '"+_text+"'});");
 };
return "";
}
/**
 * Completion and errors show the loader and, for the VideoView path, retry or report through
 * _badplay.
 */
public static String _vv_complete() throws Exception{
_loader(true);
if ((_activeplayer).equals("vw")) { 
_badplay();};
return "";
}
public static String _vv_error(int _what,int _extra) throws Exception{
_loader(true);
if ((_activeplayer).equals("vw")) { 
_badplay();};
return "";
}
public static String _vv_info(int _what,int _extra) throws Exception{
// Buffering start shows the loader and buffering end hides it; other info codes are ignored.
if (_what==android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START) { 
_loader(true);
 }else if(_what==android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END) { 
_loader(false);
 };
return "";
}
public static String _vv_prepared(int _width,int _height) throws Exception{
_loader(false);
return "";
}
/**
 * The VideoView reports its size directly, unlike the exo path, which applies a ratio.
 */
public static String _vv_videosize(int _width,int _height) throws Exception{
_videow = _width;
_videoh = _height;
_scalescreen();
mostCurrent._internetext.ExecuteJavascript("APPVideoSize({x: "+BA.NumberToString(_width)+", y: "+BA.NumberToString(_height)+" });");
return "";
}
/**
 * Does nothing until both the video and the activity have a nonzero size and "exo" or "vw" is
 * active. Sizes and offsets are given as percentages of the activity through PerXToCurrent and
 * PerYToCurrent.
 */
public static String _scalescreen() throws Exception{
ConcreteViewWrapper _v = null;
int _aw = 0;
int _ah = 0;
if (_videow==0 || _videoh==0 || mostCurrent._activity.getWidth()==0 || mostCurrent._activity.getHeight()==0) { 
return "";
 };
if ((_activeplayer).equals("exo")) { 
_v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), mostCurrent._exoplayerview.getObject());}
else if((_activeplayer).equals("vw")) { 
_v = mostCurrent._videoviewr;}
else {
return "";
 };
_aw = mostCurrent._activity.getWidth();
_ah = mostCurrent._activity.getHeight();
// 0: fill by aspect (crops), 1: stretch, 2: letterbox, 3: fill width, 4: fill height.
if (_scalemode==0) { 
// Screen wider than the video means fill the width and let the height overflow. Example: 1920x1080
// screen and 1440x1080 video give a height of 810 px at full width. 1080*100/810 = 133.33%, so m =
// 16.67: top -16.67%, height 133.33%.
if ((double)_aw/_ah>(double)_videow/_videoh) { 
float _m = (float) ((_videoh*100/((double)(_videow*_ah)/_aw)-100.0)/2.0);
_v.SetLayout(0,Common.PerYToCurrent(-_m,mostCurrent.activityBA),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(_m+(100.0F+_m),mostCurrent.activityBA));
 }else {
float _n = (float) ((_videow*100/((double)(_videoh*_aw)/_ah)-100.0)/2.0);
_v.SetLayout(Common.PerXToCurrent(-_n,mostCurrent.activityBA),0,Common.PerXToCurrent(_n+(100.0F+_n),mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA));
 };
 }else if(_scalemode==1) { 
_v.SetLayout(0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA));
 }else if(_scalemode==2) { 
// Example for a wider screen: 1440*1080/1080*100/1920 = 75, so the video is 75% wide and starts at
// 12.5%. The else branch does the same vertically.
if ((double)_aw/_ah>(double)_videow/_videoh) { 
float _m = (float) ((double)(_videow*_ah)/_videoh*100.0/_aw);
_v.SetLayout(Common.PerXToCurrent((float) ((100.0F-_m)/2.0),mostCurrent.activityBA),0,Common.PerXToCurrent(_m,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA));
 }else {
float _m = (float) ((double)(_videoh*_aw)/_videow*100.0/_ah);
_v.SetLayout(0,Common.PerYToCurrent((float) ((100.0F-_m)/2.0),mostCurrent.activityBA),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(_m,mostCurrent.activityBA));
 };
 }else if(_scalemode==3) { 
// Mode 3 always uses the fill-width formula from mode 0 and mode 4 always uses the fill-height
// one, so either can crop or leave bars depending on the shapes.
float _m = (float) ((_videoh*100/((double)(_videow*_ah)/_aw)-100.0)/2.0);
_v.SetLayout(0,Common.PerYToCurrent(-_m,mostCurrent.activityBA),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(_m+(100.0F+_m),mostCurrent.activityBA));
 }else if(_scalemode==4) { 
float _n = (float) ((_videow*100/((double)(_videoh*_aw)/_ah)-100.0)/2.0);
_v.SetLayout(Common.PerXToCurrent(-_n,mostCurrent.activityBA),0,Common.PerXToCurrent(_n+(100.0F+_n),mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA));
 };
return "";
}
}
