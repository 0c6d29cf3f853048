// Stands in for B4A's Msgbox: this project shows only MsgboxAsync dialogs, which stay open while the activity pauses.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	/**
	 * Does nothing in this stub, unlike B4A, where it closes the message boxes that are showing.
	 */
	public static void dismiss(boolean closeAll) {
	}
}
