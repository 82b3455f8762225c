/*
 * Robolectric tests that drive the app's account screens and the screens reached from the header
 * menu, checking both what each screen shows and what reaches the fake server inherited from
 * AppTest. A test usually seeds users through registerUser or by inserting rows straight into
 * server tables, then starts an activity and follows each screen it launches with next(). It
 * types, clicks and runs idle() to let queued work finish. Server effects are read back through
 * server.table(...) rows, the server.calls log and the server.outbox of sent mails. Several tests
 * take the size of server.calls before an action to prove that a failed local check made no
 * request.
 */
package com.jalrora.locknloadhubnz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.jalrora.locknloadhubnz.DTO.StateDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;
import com.jalrora.locknloadhubnz.utils.HorizontalListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Accounts, profile, web page, rewards, contact us, tutorials, the tour and the header menu. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends AppTest {


	/**
	 * Reads the error text from the most recently shown dialog, which the sign-up form uses for
	 * its validation messages; it throws if no dialog has been shown yet.
	 */
	private static String dialogMessage() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_error)).getText().toString();
	}

	/**
	 * Opens Home, moves to SignUp and fills every field without submitting. The names and a
	 * matching password pair are fixed, and the caller picks the mobile and e-mail, which may be
	 * empty to trigger validation.
	 */
	private static SignUp signUpForm(String mobile, String email) throws Exception {
		Home home = start(Home.class);
		click(home, R.id.btn_signup_home);
		SignUp signUp = (SignUp) next(home);
		type(signUp, R.id.et_fullname_signup, "Mia");
		type(signUp, R.id.et_lname_signup, "Stone");
		type(signUp, R.id.et_email_signup, email);
		type(signUp, R.id.et_phone_signup, mobile);
		type(signUp, R.id.et_password_signup, "pass1");
		type(signUp, R.id.et_con_password_signup, "pass1");
		return signUp;
	}

	/**
	 * Selecting a spinner item only queues the selection callback, so idle() runs it before the
	 * test inspects the form.
	 */
	private static void userType(SignUp signUp, int position) {
		((Spinner) signUp.findViewById(R.id.spinner_user_signup)).setSelection(position);
		idle();
	}

	@Test
	public void managerSignsUpAndGoesOnToAddRecords() throws Exception {
		SignUp signUp = signUpForm("0213000001", "mia@example.com");
		// Position 1 of the user-type spinner is the one that reveals the manager section, with
		// company and industry fields.
		userType(signUp, 1);
		assertTrue(shown(signUp.findViewById(R.id.ll_manager)));
		type(signUp, R.id.et_company_name, "Stone Builders");
		click(signUp, R.id.tv_industry);
		// Picks list item 2 in the industry dialog; the assertions below show it reads
		// "Renovation" and is stored on the server as industry_id "3".
		shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_list)).performItemClick(2);
		idle();
		assertEquals("Renovation", text(signUp, R.id.tv_industry));
		click(signUp, R.id.btn_signup_signup);
		assertEquals("Registration successful.", lastToast());
		assertTrue(next(signUp) instanceof AddRecords);
		JSONObject user = server.table("users").first("Mobile", "0213000001");
		assertEquals("3", user.getString("industry_id"));
		assertEquals("Stone Builders", user.getString("company"));
		// After a manager sign-up, slot 9 of the session's login permissions holds "1".
		assertEquals("1", new AppSession(signUp).getLoginPermissions()[9]);
	}

	@Test
	public void signUpChecksTheFormAndTheServerRefusesATakenMobile() throws Exception {
		// The mobile is registered first so that the final submit collides with it. calls is taken
		// afterwards so only the sign-up screen's own requests are counted.
		registerUser("0213000002", "secret", false);
		int calls = server.calls.size();
		// With mobile and e-mail empty, the first submit stops at the missing mobile number.
		SignUp signUp = signUpForm("", "");
		click(signUp, R.id.btn_signup_signup);
		assertEquals("Please enter mobile number.", dialogMessage());
		type(signUp, R.id.et_phone_signup, "0213000002");
		// A confirmation that differs from "pass1" makes the next submit fail on the password
		// match.
		type(signUp, R.id.et_con_password_signup, "pass2");
		click(signUp, R.id.btn_signup_signup);
		assertEquals(getString(R.string.con_password_unmatch), dialogMessage());
		type(signUp, R.id.et_con_password_signup, "pass1");
		userType(signUp, 1);
		click(signUp, R.id.btn_signup_signup);
		assertEquals(getString(R.string.select_industry_empty), dialogMessage());
		assertEquals(calls + 1, server.calls.size()); // the industry list only

		// Position 2 needs no industry, so the form passes every local check and the request
		// reaches the server, which refuses the taken mobile.
		userType(signUp, 2);
		click(signUp, R.id.btn_signup_signup);
		assertEquals("This mobile number is already registered.", lastToast());
		// The refusal leaves the user on SignUp, so no activity has been started.
		assertNull(shadowOf(signUp).getNextStartedActivity());
	}

	@Test
	public void forgotPasswordMailsANewPasswordThatLogsIn() throws Exception {
		registerUser("0213000003", "secret", true);
		Login login = start(Login.class);
		click(login, R.id.tv_forgot_login);
		ForgotPassword forgot = (ForgotPassword) next(login);
		// An address with no account gets a refusal toast and the screen stays open for another
		// try.
		type(forgot, R.id.et_email_forgot, "nobody@example.com");
		click(forgot, R.id.btn_submit_forgot);
		assertEquals("No account has this e-mail address.", lastToast());

		// Registered users get the e-mail "sam" + mobile + "@example.com", as the profile test
		// also shows.
		type(forgot, R.id.et_email_forgot, "sam0213000003@example.com");
		click(forgot, R.id.btn_submit_forgot);
		assertEquals("A new password has been sent to your e-mail address.", lastToast());
		assertTrue(next(forgot) instanceof Login);
		JSONObject mail = server.outbox.get(server.outbox.size() - 1);
		assertEquals("sam0213000003@example.com", mail.getString("to"));
		// (?s) lets .* cross line breaks, and because it is greedy it cuts everything up to the
		// last ": ". For a body "Hello\nYour new password is: Ab12" this leaves "Ab12", which the
		// login then has to accept.
		String password = mail.getString("body").replaceAll("(?s).*: ", "").trim();
		assertTrue(logIn("0213000003", password) instanceof Dashboard);
	}

	@Test
	public void changePasswordNeedsTheOldOneThenTheNewOneLogsIn() throws Exception {
		registerUser("0213000004", "secret", true);
		Login login = start(Login.class);
		type(login, R.id.et_email_login, "0213000004");
		type(login, R.id.et_pwd_login, "secret");
		((android.widget.CheckBox) login.findViewById(R.id.cb_remember_me_login)).setChecked(true);
		click(login, R.id.btn_signIn_login);
		// The login box is ticked so the credentials are remembered, which the Splash check at the
		// end depends on.
		ChangePassword change = (ChangePassword) menu(next(login), "Change Password");

		int calls = server.calls.size();
		type(change, R.id.et_oldpass_changepass, "secret");
		type(change, R.id.et_newpass_changepass, "newer");
		type(change, R.id.et_conpass_changepass, "other");
		// The new password and its confirmation differ, so the screen refuses with a toast before
		// any request; the unchanged call count proves it.
		click(change, R.id.btn_change_changepass);
		assertEquals(getString(R.string.con_password_unmatch), lastToast());
		assertEquals(calls, server.calls.size());

		// Now the confirmation matches, so only the wrong old password can cause the refusal, and
		// that comes from the server.
		type(change, R.id.et_oldpass_changepass, "wrong");
		type(change, R.id.et_conpass_changepass, "newer");
		click(change, R.id.btn_change_changepass);
		assertEquals("Old password is not correct.", lastToast());

		type(change, R.id.et_oldpass_changepass, "secret");
		click(change, R.id.btn_change_changepass);
		assertEquals("Password changed successfully.", lastToast());
		assertTrue(next(change) instanceof Profile);

		// The remembered login now holds the new password: the app signs in by itself.
		Splash splash = start(Splash.class);
		// wait(5) lets the splash screen's delay pass. The screen it opens then opens Dashboard,
		// so two next() hops are followed.
		wait(5);
		assertTrue(next(next(splash)) instanceof Dashboard);
	}

	@Test
	public void profileShowsTheUserRemindsToPayResendsTheMailAndSavesAnEdit() throws Exception {
		registerUser("0213000005", "secret", true);
		Activity dashboard = logIn("0213000005", "secret");
		// The dashboard view with id 10004 is the one that leads to Profile, as the cast below
		// checks.
		click(dashboard, 10004);
		Profile profile = (Profile) next(dashboard);
		assertEquals("Sam", text(profile, R.id.tv_fname_profile));
		assertEquals("sam0213000005@example.com", text(profile, R.id.tv_email_prof));
		assertTrue(text(profile, R.id.tv_payment_reminder).startsWith("Your subscription is unpaid."));
		// The cross hides the unpaid-subscription reminder without leaving the screen.
		click(profile, R.id.iv_cross_tv);
		assertFalse(shown(profile.findViewById(R.id.tv_payment_reminder)));

		click(profile, R.id.btn_resend_profile);
		assertEquals("A verification e-mail has been sent to sam0213000005@example.com.", lastToast());
		// The resent mail must carry the verifyEmail?UserId= link.
		assertTrue(server.outbox.get(server.outbox.size() - 1).getString("body").contains("verifyEmail?UserId="));

		click(profile, R.id.tv_edit_profile);
		EditProfile edit = (EditProfile) next(profile);
		assertEquals("Builder", text(edit, R.id.et_lname_edit));
		int calls = server.calls.size();
		// With the first name blank, Save sends nothing; the call count stays unchanged.
		type(edit, R.id.et_fname_edit, "");
		click(edit, R.id.btn_save_edit);
		assertEquals(calls, server.calls.size());
		type(edit, R.id.et_fname_edit, "Samuel");
		type(edit, R.id.et_city_edit, "Nelson");
		click(edit, R.id.btn_save_edit);
		assertEquals("Profile updated successfully.", lastToast());
		// Saving returns to a fresh Profile, which must show the edited first name and city.
		profile = (Profile) next(edit);
		assertEquals("Samuel", text(profile, R.id.tv_fname_profile));
		assertEquals("Nelson", text(profile, R.id.et_city_profile));
	}

	@Test
	public void webPageProfileIsAddedThenEdited() throws Exception {
		registerUser("0213000006", "secret", true);
		WebPage web = (WebPage) menu(logIn("0213000006", "secret"), "Web Page");
		click(web, R.id.tv_edit_profile);
		EditBuilderProfile edit = (EditBuilderProfile) next(web);
		type(edit, R.id.et_name_builder, "Stone Homes");
		type(edit, R.id.et_email_builder, "homes@example.com");
		type(edit, R.id.et_phone_builder, "035550101");
		// With no web profile yet, Save creates one; the second save below reports an update
		// instead.
		click(edit, R.id.btn_save_builder);
		assertEquals("Web profile added successfully.", lastToast());
		web = (WebPage) next(edit);
		assertEquals("homes@example.com", text(web, R.id.email_ed));

		click(web, R.id.tv_edit_profile);
		edit = (EditBuilderProfile) next(web);
		assertEquals("Stone Homes", text(edit, R.id.et_name_builder));
		type(edit, R.id.et_phone_builder, "035550202");
		click(edit, R.id.btn_save_builder);
		assertEquals("Web profile updated successfully.", lastToast());
		assertEquals("035550202", text(next(edit), R.id.phone_ed));
		// Exactly one row with this name proves the second save updated the existing profile
		// rather than inserting a copy.
		assertEquals(1, server.table("builder_profiles").where("Name", "Stone Homes").size());
	}

	@Test
	public void categoryIsAddedAndItsWorksAddedEditedAndDeleted() throws Exception {
		registerUser("0213000007", "secret", true);
		WebPage web = (WebPage) menu(logIn("0213000007", "secret"), "Web Page");
		click(web, R.id.btn_webpage_category);
		CategoryListing categories = (CategoryListing) next(web);
		// A new user has no categories, so the listing shows its empty-state text.
		assertEquals("No category found.", text(categories, R.id.tv_norecord_jobrecords));
		click(categories, R.id.tv_add_category);
		AddCategory add = (AddCategory) next(categories);
		type(add, R.id.et_name_category, "Decks");
		click(add, R.id.btn_add_category);
		assertEquals("Category added successfully.", lastToast());
		categories = (CategoryListing) next(add);
		ListView list = (ListView) categories.findViewById(R.id.lv_search);
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		CategoryListDetail detail = (CategoryListDetail) next(categories);
		assertEquals("Decks", text(detail, R.id.tv_category_name_detail));

		click(detail, R.id.btn_add_work_detail);
		EditBuilderWork work = (EditBuilderWork) next(detail);
		type(work, R.id.et_title_work, "Cedar deck");
		type(work, R.id.et_desc_work, "Forty square metres");
		click(work, R.id.btn_save_work);
		assertEquals("Work added successfully.", lastToast());
		detail = (CategoryListDetail) next(work);
		// Rows are rebuilt from the adapter (see row), so the edit and delete icons carry the
		// listeners the adapter sets.
		View row = row(detail, 0);
		assertEquals("Cedar deck", ((TextView) row.findViewById(R.id.title)).getText().toString());

		row.findViewById(R.id.edit_img).performClick();
		work = (EditBuilderWork) next(detail);
		assertEquals("Forty square metres", text(work, R.id.et_desc_work));
		type(work, R.id.et_title_work, "Kauri deck");
		click(work, R.id.btn_save_work);
		detail = (CategoryListDetail) next(work);
		row = row(detail, 0);
		assertEquals("Kauri deck", ((TextView) row.findViewById(R.id.title)).getText().toString());

		row.findViewById(R.id.delete_img).performClick();
		// Deleting asks for confirmation first; the positive button confirms and idle() lets the
		// delete request and the list refresh finish.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Work deleted successfully.", lastToast());
		assertEquals(0, ((ListView) detail.findViewById(R.id.lv_category_detail)).getAdapter().getCount());
		// The server table has no row with the edited title left, so the delete reached the
		// server.
		assertTrue(server.table("builder_works").where("Title", "Kauri deck").isEmpty());
	}

	/**
	 * Asks the adapter for a new view at the position instead of reading a child of the ListView,
	 * so it works whether or not the list has laid out its rows.
	 */
	private static View row(Activity detail, int position) {
		ListView list = (ListView) detail.findViewById(R.id.lv_category_detail);
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void aCategorysWorksComeTenAPage() throws Exception {
		registerUser("0213000008", "secret", true);
		String userId = server.table("users").first("Mobile", "0213000008").getString("Id");
		// The category and its twelve works are inserted straight into the server tables, skipping
		// the UI, to fill more than one page.
		String catId = server.table("builder_categories").insert(new JSONObject().put("UserId", userId).put("CategoryName", "Roofs")).getString("Id");
		for (int i = 1; i <= 12; i++) {
			server.table("builder_works").insert(new JSONObject().put("UserId", userId).put("CatId", catId).put("Title", "Roof " + i)
					.put("Description", "").put("CatFileName", ""));
		}
		WebPage web = (WebPage) menu(logIn("0213000008", "secret"), "Web Page");
		click(web, R.id.btn_webpage_category);
		CategoryListing categories = (CategoryListing) next(web);
		shadowOf((ListView) categories.findViewById(R.id.lv_search)).performItemClick(0);
		CategoryListDetail detail = (CategoryListDetail) next(categories);
		ListView list = (ListView) detail.findViewById(R.id.lv_category_detail);
		// Only the first page of ten rows is loaded, while the count label still reports all
		// twelve.
		assertEquals(10, list.getAdapter().getCount());
		assertTrue(text(detail, R.id.tv_record_count_detail).contains("12"));
		// The Previous button is hidden on the first page.
		assertFalse(shown(detail.findViewById(R.id.btn_prev_detail)));
		click(detail, R.id.btn_next_detail);
		// The second page holds the remaining 12 - 10 = 2 works.
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 of the last page being "Roof 1" shows the works come newest first: page one is
		// Roof 12 down to Roof 3, page two is Roof 2 then Roof 1.
		assertEquals("Roof 1", ((TextView) row(detail, 1).findViewById(R.id.title)).getText().toString());
		// On the last page Next is hidden, and Previous goes back to a full page of ten.
		assertFalse(shown(detail.findViewById(R.id.btn_next_detail)));
		click(detail, R.id.btn_prev_detail);
		assertEquals(10, list.getAdapter().getCount());
	}

	@Test
	public void rewardsShowInTheStripAndThePager() throws Exception {
		registerUser("0213000009", "secret", false);
		Reward reward = (Reward) menu(logIn("0213000009", "secret"), "Rewards");
		HorizontalListView strip = (HorizontalListView) reward.findViewById(R.id.hlvSimpleList);
		ViewPager pager = (ViewPager) reward.findViewById(R.id.pager);
		// The strip and the pager are filled from the same two rewards.
		assertEquals(2, strip.getAdapter().getCount());
		assertEquals(2, pager.getAdapter().getCount());
		// Clicking strip item 1 moves the pager to page 1, keeping the two views in step.
		strip.performItemClick(strip.getChildAt(1), 1, 1);
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void contactUsShowsTheNumbersDialsAndSendsAQuery() throws Exception {
		registerUser("0213000010", "secret", true);
		Activity dashboard = logIn("0213000010", "secret");
		click(dashboard, 10007);
		ContactUs contact = (ContactUs) next(dashboard);
		assertEquals("Support", text(contact, R.id.tv_lnl_label));
		assertEquals("0800 000 202", text(contact, R.id.tv_bhm_no));
		// The call button sends a dial intent and does not place a call, so the test reads the
		// intent's action and tel: URI.
		click(contact, R.id.btn_call_lnl);
		Intent dial = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0800000101", dial.getDataString());

		// In SMS mode, sending an empty query is refused with a toast and no request is made.
		click(contact, R.id.tv_sms);
		int calls = server.calls.size();
		click(contact, R.id.tv_send);
		assertEquals("Please enter query", lastToast());
		assertEquals(calls, server.calls.size());

		click(contact, R.id.tv_email);
		type(contact, R.id.et_query_email, "How do I add staff?");
		click(contact, R.id.tv_send);
		// After a successful send the query box is cleared; the mail goes to the support address
		// and ends with the query text.
		assertEquals("Thank you, your query has been sent.", lastToast());
		assertEquals("", text(contact, R.id.et_query_email));
		JSONObject mail = server.outbox.get(server.outbox.size() - 1);
		assertEquals("support@example.com", mail.getString("to"));
		assertTrue(mail.getString("body").endsWith("How do I add staff?"));
	}

	@Test
	public void aVideoTutorialIsListedAndPlayed() throws Exception {
		Home home = start(Home.class);
		click(home, R.id.tv_take_video_home);
		VideoTutorial tutorials = (VideoTutorial) next(home);
		ListView list = (ListView) tutorials.findViewById(R.id.video_list);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Getting started", ((TextView) row.findViewById(R.id.tv_title_video)).getText().toString());
		shadowOf(list).performItemClick(0);
		VideoViewScreen video = (VideoViewScreen) next(tutorials);
		// The player must be given the link stored with the first tutorial row on the server.
		String link = server.table("video_tutorials").all().get(0).getString("link");
		assertEquals(link, shadowOf((VideoView) video.findViewById(R.id.video_view)).getVideoURIString());
	}

	@Test
	public void theTourPagesThroughAndEndsAtHome() throws Exception {
		Home home = start(Home.class);
		click(home, R.id.tv_take_tour_home);
		TakeTour tour = (TakeTour) next(home);
		assertEquals("Jobs", text(tour, R.id.tv_title_tour));
		// Five Next clicks go from the first tour page to the last, where the button reads Done;
		// one more click ends the tour at Home.
		for (int i = 0; i < 5; i++) {
			click(tour, R.id.btn_next_tour);
		}
		assertEquals("On site, even offline", text(tour, R.id.tv_title_tour));
		assertEquals("Done", text(tour, R.id.btn_next_tour));
		click(tour, R.id.btn_next_tour);
		assertTrue(next(tour) instanceof Home);
	}

	@Test
	public void aManagersMenuOpensEveryScreen() throws Exception {
		registerUser("0213000012", "secret", true);
		Activity dashboard = logIn("0213000012", "secret");
		// The expected screens, in the same order as the manager's menu entries.
		Class<?>[] screens = {Dashboard.class, Profile.class, ChangePassword.class, SearchJob.class, JobRecords.class,
				ShareRecords.class, JobRecordsOfWorks.class, HealthandSafety.class, Timesheet.class, WebPage.class,
				StaffTraining.class, Reward.class, ContactUs.class};
		// The menu has one entry more than the list above. The loop below clicks only the first
		// screens.length entries.
		assertEquals(screens.length + 1, menuEntries(dashboard).size());
		click(dashboard, R.id.btn_header_menu);
		for (int i = 0; i < screens.length; i++) {
			TextView entry = menuEntries(dashboard).get(i);
			entry.performClick();
			// The entry's text is the failure message, so a mismatch names the menu item that
			// opened the wrong screen.
			assertEquals(entry.getText().toString(), screens[i].getName(),
					shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void theMenuFollowsThePermissionsAndLogOutForgetsTheLogin() throws Exception {
		registerUser("0213000011", "secret", false);
		Activity dashboard = logIn("0213000011", "secret");
		List<String> entries = new ArrayList<String>();
		for (TextView entry : menuEntries(dashboard)) {
			entries.add(entry.getText().toString());
		}
		// The entry texts are collected before the menu is opened, so menuEntries reads them
		// whether or not the menu is showing.
		click(dashboard, R.id.btn_header_menu);
		assertTrue(entries.containsAll(Arrays.asList("Profile", "Change Password", "Rewards", "Contact Us", "Log Out")));
		// A user registered with false gets no Web Page or Search Jobs entries.
		assertFalse(entries.contains("Web Page"));
		assertFalse(entries.contains("Search Jobs"));

		Profile profile = (Profile) menu(dashboard, "Profile");
		Home home = (Home) menu(profile, "Log Out");
		// Home starts a new task in place of the session's screens, so Back leaves the app.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
				home.getIntent().getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
		// A session built on the application context reads the same stored values the app wrote,
		// so the cleared login can be checked after the screens are gone.
		AppSession session = new AppSession(RuntimeEnvironment.getApplication());
		assertEquals("0", session.getFlag());
		assertEquals("", session.getLoginDetails()[0]);
		assertEquals("", session.getTempLoginDetails()[3]);
		// With no remembered login, Splash leads straight to Home.
		Splash splash = start(Splash.class);
		wait(5);
		assertTrue(next(splash) instanceof Home);
	}

	@Test
	public void aDiaryUserWithNoManagerChoosesOneAtLogInAndGetsItsJobs() throws Exception {
		registerUser("0213000013", "secret", true);
		String managerId = server.table("users").first("Mobile", "0213000013").getString("Id");
		for (String job : new String[] {"Barn", "Shed"}) {
			// The jobs are tied to the first user through ManagerId, so they appear once the
			// second user picks that manager.
			server.table("jobs").insert(new JSONObject().put("JobName", job).put("ManagerId", managerId).put("JobReference", job));
		}
		registerUser("0213000014", "secret", false);
		JSONObject user = server.table("users").first("Mobile", "0213000014");
		assertTrue(logIn("0213000014", "secret") instanceof Dashboard); // Cancel in the chooser: no manager
		assertEquals("", user.getString("MyManagerId"));

		Login login = start(Login.class);
		type(login, R.id.et_email_login, "0213000014");
		type(login, R.id.et_pwd_login, "secret");
		click(login, R.id.btn_signIn_login);
		// The manager chooser is an alert dialog whose custom view is a Spinner of StateDTO
		// entries. The loop selects the entry whose getSId matches the seeded manager.
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		Spinner managers = (Spinner) shadowOf(chooser).getView();
		for (int i = 0; i < managers.getCount(); i++) {
			if (((StateDTO) managers.getItemAtPosition(i)).getSId().equals(managerId)) {
				managers.setSelection(i);
			}
		}
		// Confirming sends the choice; idle() lets the request and the move to Dashboard finish.
		chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Activity dashboard = next(login);
		assertEquals(managerId, user.getString("MyManagerId"));
		// Slot 5 of the temporary login details keeps the chosen manager's id for later screens
		// such as Timesheet.
		assertEquals(managerId, new AppSession(login).getTempLoginDetails()[5]);
		Spinner jobs = (Spinner) menu(dashboard, getString(R.string.time_sheet)).findViewById(R.id.spin_job);
		assertEquals(3, jobs.getCount()); // "Select Job", then the manager's two jobs
	}
}
