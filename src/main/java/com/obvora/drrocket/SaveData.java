/*
 * Holds the saved progress and sound settings, turning them into a JSON object encoded by
 * SaveCodec and back again. toString builds and caches the encoded string, and saveTo writes it to
 * SharedPreferences. The constructors and load decode such a string, and any failure leaves the
 * default values.
 */
package com.obvora.drrocket;

import android.content.SharedPreferences;

import com.obvora.drrocket.core.SaveCodec;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveData {

	public int unlockStage, crashCount;
	public String bestScore, scoreTag;
	
	public String encodedData;
	
	public boolean soundDisabled, musicDisabled;
	
	public SaveData() {
		unlockStage = 1;
		crashCount = 0;
		bestScore = "0";
		scoreTag = "";
		encodedData = null;
	}
	
	public SaveData(SharedPreferences shared, String key) {
		this(); //call the no-argument constructor
		// A missing key yields an empty string, which leaves the defaults in place.
		load(shared.getString(key, ""));
	}
	
	public SaveData(byte[] data) {
		this();
		if (data == null) return;
		
		load(new String(data));
	}
	
	//reset all variables to default in preparation of loading
	public void reset() {
		bestScore = "0";
		scoreTag = "";
		soundDisabled = false;
		musicDisabled = false;
		unlockStage = 1;
		crashCount = 0;
	}

	//load the encoded string into this object's fields
	public void load(String encodedData) {
		// Only an object still at stage 1 is filled, so calling load again after a stage above 1
		// was read does nothing.
		if (unlockStage!=1) return;
		//reset all parsed variables to default
		reset();
		
		//start the parsing if we have data
		if (encodedData == null || encodedData.trim().equals("")) return;
		try {
			String decoded = SaveCodec.decode("6034", encodedData);
			if (decoded == null || decoded.trim().equals("")) return;
			JSONObject json = new JSONObject(decoded);
			try {
				String version = json.getString("version");
				if (!version.equals("1.0")) {
					throw new RuntimeException("Unexpected loot format " + version);
				}
				//now try getting info
				bestScore = json.getString("strBestScore");
				scoreTag = json.getString("strScoreTag");
				unlockStage = json.getInt("iUnlockStage");
				crashCount = json.getInt("iCrashCount");
				musicDisabled = json.getBoolean("musicDisabled");
				soundDisabled = json.getBoolean("soundDisabled");
			} catch (JSONException e) {
				return;
			}
		} catch (NumberFormatException e) {
			return;
		} catch (Exception e) {
			//any other error, including an unexpected version, leaves the defaults
			return;
		}
	}
	
	public void saveTo(SharedPreferences shared, String key){
		SharedPreferences.Editor editor = shared.edit();
		editor.putString(key, toString());
		// apply writes the change in the background instead of waiting for it.
		editor.apply();
	}
	
	@Override
	public String toString() {
		try {
			JSONObject json = new JSONObject();
			json.put("version", "1.0");
			json.put("strBestScore", bestScore);
			json.put("strScoreTag", scoreTag);
			json.put("iUnlockStage", unlockStage);
			json.put("iCrashCount", crashCount);
			json.put("musicDisabled", musicDisabled);
			json.put("soundDisabled", soundDisabled);
			
			// Uses the same codec argument as load, so the result decodes there; encodedData is
			// updated on every call.
			String result = SaveCodec.encode("6034", json.toString());
			encodedData = result;
			return result;
		} catch (JSONException e1) {
			e1.printStackTrace();
			throw new RuntimeException("Error converting save data to JSON.", e1);
		} catch (Exception e2) {
			throw new RuntimeException("Error converting save data to JSON.", e2);
		}
	}
}
