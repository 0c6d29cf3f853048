/*
 * Runs the http jobs on one OkHttpClient. _process_globals creates that client together with the
 * BA used to answer, so it must run before the first _submitjob. Every outcome goes through
 * _completejob, which writes the result into the job and posts JobDone to the job's target.
 */
package com.nornedex.p2p;

import java.io.IOException;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class httputils2service {
	public static BA processBA;
    public static Class<?> getObject() {
		return httputils2service.class;
	}
public static OkHttpClient _hc = null;
public static String _process_globals() throws Exception{
processBA = new BA(BA.applicationContext, null, null, "com.nornedex.p2p", "com.nornedex.p2p.httputils2service");
processBA.loadHtSubs(httputils2service.class);
_hc = new OkHttpClient();
return "";
}
// Sends the job off the main thread; JobDone is raised in the job's target when it ends.
public static String _submitjob(final httpjob _job) throws Exception{
_hc.newCall(_job._req.getObject().build()).enqueue(new Callback() {
public void onFailure(Call _call, IOException _e) {
_completejob(_job, false, "");
}
public void onResponse(Call _call, Response _r) throws IOException {
// The try closes the response, and its body with it, also when reading the body throws.
try (Response _res = _r) {
if (_res.isSuccessful()) {
_completejob(_job, true, _res.body().string());
 }else {
// An answer outside 2xx is reported as a failure with an empty body, the same as a broken
// connection.
_completejob(_job, false, "");
 };
}
}
});
return "";
}
public static void _completejob(httpjob _job,boolean _success,String _response) {
_job._success = _success;
_job._response = _response;
Common.CallSubDelayed2(processBA,_job._target,"JobDone",_job);
}
}
