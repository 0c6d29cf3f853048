// Stands in for B4A's Phone library: the SDK version, settings, stream volumes and voice recognition.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.speech.RecognizerIntent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Phone {
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
	public static String GetSettings(String setting) {
		return Settings.Secure.getString(BA.applicationContext.getContentResolver(), setting);
	}
	private static AudioManager audio() {
		return (AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE);
	}
	public static int GetVolume(int channel) {
		return audio().getStreamVolume(channel);
	}
	public static int GetMaxVolume(int channel) {
		return audio().getStreamMaxVolume(channel);
	}
	public static void SetVolume(int channel, int volume, boolean showUI) {
		audio().setStreamVolume(channel, volume, showUI ? AudioManager.FLAG_SHOW_UI : 0);
	}
	/** Android's speech recognizer; raises <eventname>_Result(success, texts). */
	public static class VoiceRecognition {
		private String eventName;
		private String prompt = "";

		public void Initialize(String eventName) {
			this.eventName = eventName.toLowerCase(BA.cul) + "_result";
		}
		public void setPrompt(String prompt) {
			this.prompt = prompt;
		}
		public void Listen(final BA ba) {
			Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			i.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
			ba.startActivityForResult(new BA.IOnActivityResult() {
				public void ResultArrived(int resultCode, Intent data) {
					List texts = new List();
					texts.Initialize();
					if (resultCode == Activity.RESULT_OK && data != null)
						texts.getObject().addAll(data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS));
					ba.raiseEventFromUI(this, eventName, texts.getSize() > 0, texts);
				}
			}, i);
		}
	}
}
