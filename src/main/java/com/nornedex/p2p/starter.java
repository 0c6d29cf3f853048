/*
 * The service that the app starts first. On create it makes the process BA once, runs main's
 * process globals and raises service_create, whose handler initializes the shared _provider. It
 * then lets the layouts that wait for the starter go on.
 */
package com.nornedex.p2p;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends Service{
	public static starter mostCurrent;
	public static BA processBA;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Kept for the life of the process; the test Host sets it to null to start as a new
        // process would.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.nornedex.p2p", "com.nornedex.p2p.starter");
            processBA.loadHtSubs(this.getClass());
        }
        main.initializeProcessGlobals();
        BA.LogInfo("** Service (starter) Create **");
        processBA.raiseEvent(null, "service_create");
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
    	// The system does not restart it after killing it; all its work is done in onCreate.
    	return Service.START_NOT_STICKY;
    }
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public static com.nornedex.p2p.fileprovider _provider = null;
public static String _process_globals() throws Exception{
_provider = new com.nornedex.p2p.fileprovider();
return "";
}
public static String _service_create() throws Exception{
_provider._initialize(processBA);
return "";
}
}
