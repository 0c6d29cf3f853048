/*
 * Keeps the folder that the app shares files from, and turns a file name in that folder into a
 * content uri that another app can be granted. _initialize must run first, because _getfileuri
 * joins _sharedfolder with the name and passes the File to FileProvider.getUriForFile. The
 * authority is the package name plus .provider.
 */
package com.nornedex.p2p;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4j.object.JavaObject;

public class fileprovider {
public BA ba;
public String _sharedfolder = "";
public RuntimePermissions _rp = null;
public String _initialize(BA _ba) throws Exception{
ba = _ba;
_rp = new RuntimePermissions();
// The downloads land in the app's own folder on the external storage.
_sharedfolder = _rp.GetSafeDirDefaultExternal("shared");
return "";
}
public Object _getfileuri(String _filename) throws Exception{
JavaObject _f = new JavaObject();
JavaObject _fp = new JavaObject();
JavaObject _ctxt = new JavaObject();
_f.InitializeNewInstance("java.io.File",new Object[]{_sharedfolder,_filename});
_ctxt.InitializeContext(ba);
return _fp.InitializeStatic("androidx.core.content.FileProvider").RunMethod("getUriForFile",new Object[]{_ctxt.getObject(),B4AApplication.getPackageName()+".provider",_f.getObject()});
}
}
