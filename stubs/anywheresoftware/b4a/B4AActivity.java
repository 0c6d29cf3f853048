// Stands in for B4A's B4AActivity: what every B4A activity offers.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
