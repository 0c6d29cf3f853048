// Stands in for the BClipboard library: text on Android's clipboard.
package b4a.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import anywheresoftware.b4a.BA;

public class BClipboard {
	private static ClipboardManager clipboard(BA ba) {
		return (ClipboardManager) ba.context.getSystemService(Context.CLIPBOARD_SERVICE);
	}
	public static boolean hasText(BA ba) {
		return clipboard(ba).hasPrimaryClip() && clipboard(ba).getPrimaryClip().getItemCount() > 0;
	}
	public static String getText(BA ba) {
		return String.valueOf(clipboard(ba).getPrimaryClip().getItemAt(0).coerceToText(ba.context));
	}
	public static void clrText(BA ba) {
		clipboard(ba).clearPrimaryClip();
	}
	public static void setText(BA ba, String text) {
		clipboard(ba).setPrimaryClip(ClipData.newPlainText("", text));
	}
}
