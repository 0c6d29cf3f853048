/*
 * An activity with no behaviour of its own: it only holds mostCurrent and empty process globals.
 */
package com.nornedex.p2p;

import android.app.Activity;

public class tvactivity extends Activity{
	public static tvactivity mostCurrent;
public static String _process_globals() throws Exception{
return "";
}
}
