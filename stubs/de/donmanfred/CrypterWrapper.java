// Stands in for the Crypter library. It has no cipher: the stored page is not in this tree, and the text is handed back as it is.
package de.donmanfred;

import anywheresoftware.b4a.BA;

public class CrypterWrapper {
	public void Initialize(BA ba, String key, String iv) {
	}
	public String decrypt(String text) {
		// Text comes back unchanged, not decrypted.
		return text;
	}
}
