package com.jalrora.locknloadhubnz;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.slidingmenu.EasingType;
import com.jalrora.locknloadhubnz.slidingmenu.ElasticInterpolator;
import com.jalrora.locknloadhubnz.utils.AppSession;

import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Base screen of the app. Holds the values the server's parsers and the screens share, the
 * session objects every screen uses, and the header with its menu.
 */
public class MyPrefrences extends FragmentActivity {

	public static final String TAG = "LockNLoad";
	/** The web backend; a setting (system property locknload.base_url), ending in "/". */
	public static String BASE_URL = System.getProperty("locknload.base_url", "");
	public static String NETWORK_ERROR = "No network connection. Please check your internet connection and try again.";
	public static String MSG_FROM_SERVER = "";

	// Filled by the login and registration parsers.
	public static String UserId = "", UserType = "", EmailVerification = "", Paymentstatus = "", Name = "",
			UserEmail = "", PaymentReminder = "", UserProfileImage = "", Havemanger = "", Joblist = "",
			JobRecord = "", JobRecordWorks = "", HealthSafety = "", TimeSheet = "", WebProfile = "", staff = "",
			NextVersion = "", BlogLink = "", MyManagerId = "", PaymentMessage = "", popmessage = "",
			deletejobinfo = "";
	// Filled by the other parsers.
	public static String title = "", link = "", success = "", lastId = "";
	public static String View_permission = "", Add_permission = "", Edit_permission = "", Delete_permission = "";
	public static String total_rec = "", show_next = "", CurrenctPage = "", TotalPage = "", TotalHour = "",
			selectedJobId = "";
	public static String InOut = "", HealthCondition = "", selectedImagePath = "", registrationId = "";
	/** Which health-and-safety form flow is open. */
	public static int screen = 0;
	/** Which form opened AddAttending: 1 toolbox, 2 accident, 3 site induction, 4 add training, 5 edit training. */
	public static int wh_attending = 0;
	/** The detail rows of a staff training, as the server takes them. */
	public static JSONArray jsonArray1 = new JSONArray();
	public static String audio_path = "";
	public static final int PIC_CROP = 3;
	private static String imagePath = "";

	public Context context;
	public AppSession appSession;
	public RegisterAdapter registerAdapter;
	/** The stored login details: AppSession.getTempLoginDetails(). */
	public String[] arr_info;
	private ScrollView menuPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		appSession = new AppSession(this);
		registerAdapter = new RegisterAdapter(this);
		arr_info = appSession.getTempLoginDetails();
	}

	public static void NSLog(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	/** A string extra of the starting intent, "" when it has none. */
	protected String extra(String key) {
		String value = getIntent().getStringExtra(key);
		return value == null ? "" : value;
	}

	public void toastMessage(Context c, String msg) {
		Toast.makeText(c, msg, Toast.LENGTH_SHORT).show();
	}

	public boolean checkEmail(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/** Fetches an image; called off the main thread. */
	public Bitmap loadBitmap(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			NSLog(TAG, "loadBitmap " + e);
			return null;
		}
	}

	/** Saves the bitmap as a JPEG in the app's files and returns its path, or "" if it could not be saved. */
	public String getFilePath(Bitmap bitmap) {
		File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
		boolean saved = false;
		try {
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (Exception e) {
			saved = false;
			NSLog(TAG, "getFilePath " + e);
		}
		return saved ? file.getAbsolutePath() : "";
	}

	/** Decodes the file scaled down by powers of two until it is near the given size. */
	public Bitmap decodeFileShow(File f, int size) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(f.getAbsolutePath(), bounds);
		int scale = 1;
		while (bounds.outWidth / scale / 2 >= size && bounds.outHeight / scale / 2 >= size) {
			scale *= 2;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(f.getAbsolutePath(), options);
	}

	/** Makes the file a camera writes its photo to, and remembers its path. */
	public static Uri setImageUri() {
		File dir = new File(Environment.getExternalStorageDirectory(), "LockNLoad");
		dir.mkdirs();
		File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
		imagePath = file.getAbsolutePath();
		return Uri.fromFile(file);
	}

	public static String getImagePath() {
		return imagePath;
	}

	public String getFileName(String path) {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** Sets up the header of a screen: its menu of the screens the login allows. */
	public void initHeadernew() {
		View menu = findViewById(R.id.btn_header_menu);
		if (menu != null) {
			menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showMenu();
				}
			});
		}
	}

	/** Opens the sliding menu panel, or closes it when it is open. */
	private void showMenu() {
		if (menuPanel != null) {
			closeMenu();
			return;
		}
		String[] perm = appSession.getLoginPermissions();
		final List<String> names = new ArrayList<String>();
		final List<Intent> screens = new ArrayList<Intent>();
		addMenu(names, screens, perm[1], "Dashboard", Dashboard.class);
		addMenu(names, screens, "1", getString(R.string.profile), Profile.class);
		addMenu(names, screens, "1", "Change Password", ChangePassword.class);
		addMenu(names, screens, perm[0], "Search Jobs", SearchJob.class);
		addMenu(names, screens, perm[1], "Job Records", JobRecords.class);
		addMenu(names, screens, perm[1], "Share Records", ShareRecords.class);
		addMenu(names, screens, perm[2], getString(R.string.record_of_work), JobRecordsOfWorks.class);
		addMenu(names, screens, perm[3], getString(R.string.health_and_safety), HealthandSafety.class);
		addMenu(names, screens, perm[4], getString(R.string.time_sheet), Timesheet.class);
		addMenu(names, screens, perm[5], "Web Page", WebPage.class);
		addMenu(names, screens, perm[6], getString(R.string.staff_training), StaffTraining.class);
		addMenu(names, screens, perm[7], "Rewards", Reward.class);
		addMenu(names, screens, perm[8], getString(R.string.contact_us), ContactUs.class);
		String blogLink = appSession.getTempLoginDetails()[6];
		if (!blogLink.equals("")) {
			names.add("Blog");
			screens.add(new Intent(Intent.ACTION_VIEW, Uri.parse(blogLink)));
		}
		names.add("Log Out");
		screens.add(null);
		ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
		LinearLayout items = new LinearLayout(this);
		items.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < names.size(); i++) {
			final Intent screen = screens.get(i);
			TextView item = new TextView(this);
			item.setText(names.get(i));
			item.setTextColor(getResources().getColor(R.color.white));
			item.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_18sp));
			item.setPadding(32, 24, 32, 24);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeMenu();
					if (screen == null) {
						logout();
					} else {
						// Like the Dashboard, the menu opens the lists for every job.
						InOut = "Out";
						startActivity(screen);
					}
				}
			});
			items.addView(item);
		}
		menuPanel = new ScrollView(this);
		menuPanel.setId(R.id.menu_panel);
		menuPanel.setBackgroundColor(getResources().getColor(R.color.new_blue));
		menuPanel.addView(items);
		int width = getResources().getDisplayMetrics().widthPixels * 3 / 4;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT);
		View header = findViewById(R.id.ll_header);
		params.topMargin = header == null ? 0 : header.getBottom();
		content.addView(menuPanel, params);
		// The panel slides in from the left with an elastic ease.
		menuPanel.setTranslationX(-width);
		menuPanel.animate().translationX(0).setDuration(700)
				.setInterpolator(new ElasticInterpolator(EasingType.Type.OUT, 1.0f, 0.5f));
	}

	private void closeMenu() {
		((ViewGroup) menuPanel.getParent()).removeView(menuPanel);
		menuPanel = null;
	}

	private void addMenu(List<String> names, List<Intent> screens, String permission, String name, Class<?> screen) {
		if (permission.equals("1")) {
			names.add(name);
			screens.add(new Intent(this, screen));
		}
	}

	/** Forgets the login; Home replaces every screen of the session, so Back can not return to them. */
	public void logout() {
		appSession.storeFlag("0");
		appSession.resetLoginDetails();
		appSession.resetTempLoginDetails();
		appSession.resetLoginPermissions();
		Intent intent = new Intent(this, Home.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}
}
