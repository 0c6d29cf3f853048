/*
 * Describes one GET request and carries its result back to the module that asked for it. _download
 * builds the request and posts the job to httputils2service's SubmitJob on a later message. When
 * the call ends, the service fills _success and _response and raises JobDone in _target, where
 * _getstring reads the body and _release empties it.
 */
package com.nornedex.p2p;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class httpjob {
public BA ba;
public boolean _success = false;
public Object _target = null;
public String _response = "";
public OkHttpClientWrapper.OkHttpRequest _req = null;
public String _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
ba = _ba;
_target = _targetmodule;
return "";
}
public String _download(String _link) throws Exception{
_req = new OkHttpClientWrapper.OkHttpRequest();
_req.InitializeGet(_link);
// Sent on the next message, so that the caller may still set headers.
Common.CallSubDelayed2(ba,httputils2service.getObject(),"SubmitJob",this);
return "";
}
/**
 * Headers go on this request between _download and the delayed submit that sends it.
 */
public OkHttpClientWrapper.OkHttpRequest _getrequest() throws Exception{
return _req;
}
public String _getstring() throws Exception{
return _response;
}
public String _release() throws Exception{
_response = "";
return "";
}
}
