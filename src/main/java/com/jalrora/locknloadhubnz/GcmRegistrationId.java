package com.jalrora.locknloadhubnz;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the push service's registration id (the push service is not rebuilt here): an id
 * made once on the device and kept in its preferences. Never null or empty.
 */
public class GcmRegistrationId {

	private final SharedPreferences preferences;

	public GcmRegistrationId(Context context) {
		preferences = context.getSharedPreferences("gcm", Context.MODE_PRIVATE);
	}

	public String getGCMRegistrationId() {
		String id = preferences.getString("registration_id", "");
		if (id.equals("")) {
			id = UUID.randomUUID().toString();
			preferences.edit().putString("registration_id", id).commit();
		}
		return id;
	}
}
