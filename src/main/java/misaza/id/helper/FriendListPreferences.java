/*
 * Persists string values under caller-chosen keys in the private preferences file "friendlistata".
 * Each setString stages the pair on a shared editor and commits it synchronously. getString
 * returns "" for an absent key, so an empty stored value and a missing one read alike.
 */
package misaza.id.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class FriendListPreferences {

	SharedPreferences preferences;

	SharedPreferences.Editor editor;
	Context context;

	int counter = 0;

	// Constructor
	public FriendListPreferences(Context context) {
		this.context = context;
		preferences = this.context.getSharedPreferences("friendlistata", 0); // 0
		// -
		// for
		// private
		// mode
		editor = preferences.edit();
	}


	// clear all stored values
	public void clearAll() {
		editor = preferences.edit();
		editor.clear();
		editor.commit();
	}

	public String getString(String key) {
		return preferences.getString(key, "");
	}

	public void setString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

}
