package com.jalrora.locknloadhubnz;

/**
 * Stand-in for push registration: the push service is not rebuilt here. registerClient gives the
 * device the registration id that GcmRegistrationId keeps, which the server stores with the login.
 */
public class GetGCMID extends MyPrefrences {

	public void registerClient() {
		registrationId = new GcmRegistrationId(this).getGCMRegistrationId();
	}
}
