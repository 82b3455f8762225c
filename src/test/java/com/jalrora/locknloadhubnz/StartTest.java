/*
 * Each test drives the real activities through AppTest's helpers and checks either which screen is
 * started next, which views a login produces, or what reached the stub server. next is called only
 * after the click or wait that makes the current screen start another.
 */
package com.jalrora.locknloadhubnz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Start, Home, log in and Dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

	@Test
	public void splashWithNothingStoredOpensHome() throws Exception {
		Splash splash = start(Splash.class);
		// wait gives Splash's delay time to pass, so that next can find the screen Splash started.
		wait(5);
		assertTrue(next(splash) instanceof Home);
	}

	@Test
	public void homeOpensLoginAndSignUp() throws Exception {
		Home home = start(Home.class);
		click(home, R.id.btn_login_home);
		assertTrue(next(home) instanceof Login);
		// A fresh Home is needed because the first one has already started Login, and this keeps
		// the second check to the sign-up button alone.
		home = start(Home.class);
		click(home, R.id.btn_signup_home);
		assertTrue(next(home) instanceof SignUp);
	}

	@Test
	public void managerLogsInToDashboardWithEveryItem() throws Exception {
		registerUser("0210000001", "secret", true);
		Activity dashboard = logIn("0210000001", "secret");
		assertTrue(dashboard instanceof Dashboard);
		// Dashboard menu items carry the ids 10001 to 10007, and the manager account must show all
		// seven.
		for (int id = 10001; id <= 10007; id++) {
			assertNotNull("menu item " + id, dashboard.findViewById(id));
		}
	}

	@Test
	public void dashboardHidesWhatTheLoginDoesNotAllow() throws Exception {
		registerUser("0210000002", "secret", false);
		Activity dashboard = logIn("0210000002", "secret");
		// 10005 (add job) and 10006 (staff training) are absent for this account, while 10001
		// stays and its name row reads the time-sheet label.
		assertNull("add job", dashboard.findViewById(10005));
		assertNull("staff training", dashboard.findViewById(10006));
		assertEquals(getString(R.string.time_sheet), ((TextView) dashboard.findViewById(10001).findViewById(R.id.tv_name)).getText().toString());
	}

	@Test
	public void wrongPasswordStaysOnLoginWithTheServersMessage() throws Exception {
		registerUser("0210000003", "secret", true);
		Login login = start(Login.class);
		type(login, R.id.et_email_login, "0210000003");
		type(login, R.id.et_pwd_login, "wrong");
		click(login, R.id.btn_signIn_login);
		// A null here means Login started nothing, and the toast shows the server's message text
		// unchanged.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("Invalid mobile number or password.", lastToast());
	}

	@Test
	public void emptyPasswordIsRefusedBeforeAnyRequest() {
		Login login = start(Login.class);
		// The call count is taken before the click so that an unchanged count afterwards proves
		// the empty password was refused before any request was made.
		int calls = server.calls.size();
		type(login, R.id.et_email_login, "0210000004");
		click(login, R.id.btn_signIn_login);
		assertEquals(calls, server.calls.size());
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_error);
		assertEquals(getString(R.string.plz_enter_password), message.getText().toString());
	}
}
