package com.jalrora.locknloadhubnz;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DAO.SignUpDAO;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Base of the app's tests: the stub backend in-process, the app pointed at it, background tasks
 * run in turn, and the moves a user makes on the screens.
 */
public abstract class AppTest {

	protected static StubServer server;

	@Before
	public void startBackend() throws Exception {
		if (server == null) {
			server = new StubServer(0).start();
		}
		MyPrefrences.BASE_URL = server.baseUrl();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Registers an account on the backend, through the app's own sign-up DAO. */
	protected static void registerUser(String mobile, String password, boolean manager) {
		if (manager) {
			new SignUpDAO().Registration("Sam", "Builder", mobile, "sam" + mobile + "@example.com", password, "1",
					"", "", "", "", "", "", "", "", "", "", "", "1", "1.0", "", "", "1");
		} else {
			new SignUpDAO().RegistrationDiary("Dan", "Diary", mobile, "", password, "2", "", "1", "1.0");
		}
	}

	protected static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** Opens the screen the given one started, as the system would. */
	@SuppressWarnings("unchecked")
	protected static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return start(screen, intent);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void wait(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String getString(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static boolean shown(View view) {
		return view != null && view.isShown();
	}

	protected static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Opens the header menu of the screen and its entry of that name; returns the screen it starts. */
	protected static Activity menu(Activity screen, String entry) throws Exception {
		List<TextView> entries = menuEntries(screen);
		List<String> names = new ArrayList<String>();
		for (TextView item : entries) {
			names.add(item.getText().toString());
		}
		assertTrue(entry + " not in " + names, names.contains(entry));
		entries.get(names.indexOf(entry)).performClick();
		idle();
		return next(screen);
	}

	/** Opens the header's sliding menu; returns its entries. */
	protected static List<TextView> menuEntries(Activity screen) {
		click(screen, R.id.btn_header_menu);
		ViewGroup items = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.menu_panel)).getChildAt(0);
		List<TextView> entries = new ArrayList<TextView>();
		for (int i = 0; i < items.getChildCount(); i++) {
			entries.add((TextView) items.getChildAt(i));
		}
		return entries;
	}

	/** Logs in through the Login screen and returns the screen that follows. */
	protected static Activity logIn(String mobile, String password) throws Exception {
		Login login = start(Login.class);
		type(login, R.id.et_email_login, mobile);
		type(login, R.id.et_pwd_login, password);
		click(login, R.id.btn_signIn_login);
		skipManagerChooser();
		return next(login);
	}

	/** Leaves with Cancel the manager chooser a diary user with no manager gets at log-in, when it shows. */
	protected static void skipManagerChooser() {
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		if (chooser != null && chooser.isShowing() && "Select your manager".equals(String.valueOf(shadowOf(chooser).getTitle()))) {
			chooser.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			idle();
		}
	}
}
