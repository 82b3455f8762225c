/*
 * Runs the accident-report form screen, filling employer, injured person and work site from intent
 * extras and then from stored data loaded by a chain of background tasks: InfoTask, then
 * ImageInfoTask, then IncidentInfoTask, then AddAccidentImageTask. Each task calls
 * HealthandSafetyDAO when isNetworkAvailable() is true and otherwise reads the local
 * registerAdapter store. The user can tick attending people, add up to five cropped photos from
 * camera or gallery, pick an email from contacts, open incident and attending screens, or jump to
 * other sections through the tab buttons. Submit and Next both run AddAccidentReportTask. Online
 * it saves the report and then uploads photos and email; offline it writes to local tables; either
 * way openNextScreen then leaves by wh_btn. Many fields are static, so their values outlive one
 * instance of the screen.
 */
package com.jalrora.locknloadhubnz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.MediaColumns;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.Adapter.AccidentImageAdapter;
import com.jalrora.locknloadhubnz.Adapter.AddAccidentImageAdapter;
import com.jalrora.locknloadhubnz.Adapter.IncidentListAdapter;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DTO.AccidentDTO;
import com.jalrora.locknloadhubnz.DTO.AddAccidentImageDTO;
import com.jalrora.locknloadhubnz.DTO.DataDTO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxImageDTO;
import com.jalrora.locknloadhubnz.DTO.IncidentDataDTO;
import com.jalrora.locknloadhubnz.DTO.IncidentInfoDTO;
import com.jalrora.locknloadhubnz.DTO.ToolboxImageDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;
import com.jalrora.locknloadhubnz.utils.ViewResize;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Handles its own view clicks and photo-list item clicks; context, registerAdapter, arr_info,
 * InOut, screen, wh_attending, isNetworkAvailable, toastMessage and the message constants used
 * below are inherited from MyPrefrences.
 */
public class AddAccident extends MyPrefrences implements View.OnClickListener, AdapterView.OnItemClickListener {
	private AppSession appSession;
	Button btn_next, btn_add_att, btn_add_inci, btn_submit, iv_1, iv_2, iv_3, iv_4, iv_5, iv_6, iv_7, iv_8, iv_9;
	public static EditText et_employer, et_person_injured, etEmail;
	/**
	 * The three strings start from the intent extras and are re-read from the text fields before
	 * every navigation or save, so the next screen receives what the user typed.
	 */
	public static String str_address_work = "", str_employer = "", str_injured = "", SectionUsed = "";
	public static String str_id;
	private String[] session_arr;
	private TextView tv_address_work;
	public static ListView lv_add_inci, lv_img;
	public static List<IncidentDataDTO> incident_list = new ArrayList<IncidentDataDTO>();
	public static List<ToolboxImageDTO> image_list = new ArrayList<ToolboxImageDTO>();
	IncidentListAdapter incidentListAdapter;
	private AccidentImageAdapter accidentImageAdapter;
	ProgressDialog progressDialog, progressDialogS, progressDialogm;
	/**
	 * True while the first load chain runs, so each task starts the next. onPause sets it false,
	 * so a reload after returning runs a single task, which then sets it back to true instead of
	 * chaining.
	 */
	boolean isTrue = true;
	EditToolboxImageDTO editToolboxImageDTO;
	Bitmap bitmap;
	/**
	 * Comma-joined ids of checked attending entries, rebuilt in onClick just before
	 * AddAccidentReportTask reads it.
	 */
	public static StringBuilder stringBuilderImg;
	/**
	 * Rebuilt before each navigation as one DataDTO holding the employer and injured names, with
	 * the other eleven fields empty.
	 */
	public static List<DataDTO> data_list1 = new ArrayList<DataDTO>();
	public static List<String> check_list = new ArrayList<String>();
	private String strEmail = "";
	private String imagepath = "";
	/**
	 * "0" is the default, "1" means the photo dialog was opened and "2" means the incident screen
	 * was opened; onResume uses it to pick what to reload.
	 */
	private String status = "0";

	/**
	 * Finishes this screen on restart when the session flag is "0", so it is not shown again.
	 */
	protected void onRestart() {
		super.onRestart();
		if (appSession.getFlag().equals("0")) {
			finish();
		}
	};
	
	private ImageView ivContacts, capture_img;
	 /**
	  * Request code for the contact picker, checked first in onActivityResult.
	  */
	 static final int PICK_CONTACT_REQUEST = 0x008f;
	
	
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_accident);
		// utilities must be set before any photo action, because getNewFile and getAbsolutePath
		// are called through it.
		utilities = Utilities.getInstance(this);
		initHeadernew();
		Intent intent = getIntent();
		isTrue = true;
		status = "0";
		// Selection state starts empty each time the screen is created; the static check_list is
		// cleared too, so ids from an earlier report are not submitted.
		person_check_list = new ArrayList<EditToolboxImageDTO>();
		check_list = new ArrayList<String>();
		if (intent != null) {
			// getStringExtra returns null for a missing extra, so these statics can become null;
			// InfoTask treats a null work site like an empty one.
			str_address_work = intent.getStringExtra("str_worksite");
			str_employer = intent.getStringExtra("str_employer");
			str_injured = intent.getStringExtra("str_injured");
			str_id = intent.getStringExtra("str_lastid");
		}
		autoSmoothScroll();
		appSession = new AppSession(context);
		// The stored login values; indices 2, 3 and 5 are passed to the DAO and the local store
		// below.
		session_arr = appSession.getTempLoginDetails();
		btn_next = (Button) findViewById(R.id.btn_next_accident);
		btn_add_att = (Button) findViewById(R.id.btn_add_attending);
		btn_add_inci = (Button) findViewById(R.id.btn_add_incident);
		btn_submit = (Button) findViewById(R.id.btn_submit_accident);
		et_employer = (EditText) findViewById(R.id.et_employer);
		et_employer.setText(str_employer);
		et_person_injured = (EditText) findViewById(R.id.et_person_injured);
		et_person_injured.setText(str_injured);
		lv_add_inci = (ListView) findViewById(R.id.lv_details);
		lv_img = (ListView) findViewById(R.id.lv_images_add_accident);
		etEmail = (EditText) findViewById(R.id.etEmail);
		tv_address_work = (TextView) findViewById(R.id.tv_address_work_site);
		iv_1 = (Button) findViewById(R.id.iv_1);
		iv_2 = (Button) findViewById(R.id.iv_2);
		iv_3 = (Button) findViewById(R.id.iv_3);
		iv_4 = (Button) findViewById(R.id.iv_4);
		iv_5 = (Button) findViewById(R.id.iv_5);
		iv_6 = (Button) findViewById(R.id.iv_6);
		iv_7 = (Button) findViewById(R.id.iv_7);
		iv_8 = (Button) findViewById(R.id.iv_8);
		iv_9 = (Button) findViewById(R.id.iv_9);
		ivContacts = (ImageView) findViewById(R.id.ivContacts);
		ivContacts.setOnClickListener(this);
		lv_site_image = (ListView) findViewById(R.id.lv_image_site);
		lv_site_image.setOnItemClickListener(this);
		
		capture_img = (ImageView) findViewById(R.id.capture_img);
		capture_img.setOnClickListener(this);
		
		iv_1.setOnClickListener(this);
		iv_2.setOnClickListener(this);
		iv_3.setOnClickListener(this);
		iv_4.setOnClickListener(this);
		iv_5.setOnClickListener(this);
		iv_6.setOnClickListener(this);
		iv_7.setOnClickListener(this);
		iv_8.setOnClickListener(this);
		iv_9.setOnClickListener(this);
		setTabButton();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		btn_next.setOnClickListener(this);
		btn_add_att.setOnClickListener(this);
		btn_add_inci.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		tv_address_work.setText(str_address_work);
		// InOut is set to "Out" when the attending screen is opened, so a new instance created
		// afterwards starts with empty static photo and incident lists and a hidden attending
		// list.
		if (InOut.equals("Out")) {
			image_list = new ArrayList<ToolboxImageDTO>();
			incident_list = new ArrayList<IncidentDataDTO>();
			lv_img.setVisibility(View.GONE);
		}
		// Starts the load chain; its progress dialog is dismissed by ImageInfoTask, which InfoTask
		// always starts.
		InfoTask infoTask = new InfoTask();
		infoTask.execute();
	}
	
	void setTabButton() {
		try {
			AppSession appSession = new AppSession(this);
			String[] arrTabPermission = appSession.getLoginPermissions();
			// Index 9 of the permission array controls the extra tab; a shorter array throws, and
			// the catch below leaves the tab hidden.
			if(arrTabPermission[9].equalsIgnoreCase("1")){
				iv_9.setVisibility(View.VISIBLE);
				iv_3.setBackgroundResource(R.drawable.gray2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void pickContact() {
		try{
        // Lets the user choose a contact; the result comes back to onActivityResult under
        // PICK_CONTACT_REQUEST, where the contact's first email fills etEmail.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, PICK_CONTACT_REQUEST);
		}catch(Exception e){
			e.printStackTrace();
			Log.e("Error in intent : ",e.toString());
		}
    }
	
	public void autoSmoothScroll() {
		final HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.scroll);
		hsv.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs 100 ms after posting and scrolls the tab strip right by the screen width
				// plus 100 pixels; smoothScrollBy stops at the end of the scroll range.
				int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
				hsv.smoothScrollBy(screenWidth + 100, 0);
			}
		}, 100L);
	}

	@Override
	public void onClick(View v) {
		// Tab buttons open other sections with the current last id. Add incident and add attending
		// open sub-screens. Submit and Next both save through AddAccidentReportTask and differ
		// only in wh_btn.
		switch (v.getId()) {
		case R.id.iv_4:
			Intent intent11 = new Intent(this, HealthSafetyPolicy.class);
			intent11.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent11);
			break;
		case R.id.iv_5:
			Intent intent2 = new Intent(this, SiteSpecificSafetyPlan.class);
			intent2.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent2);
			break;
		case R.id.iv_1: {
			// screen = 2 and the name snapshot in data_list1 are set before leaving, the same as
			// for iv_3.
			screen = 2;
			str_employer = et_employer.getText().toString();
			str_injured = et_person_injured.getText().toString();
			data_list1 = new ArrayList<DataDTO>();
			data_list1.add(new DataDTO(str_employer, str_injured, "", "", "", "", "", "", "", "", "","",""));
			Intent intent = new Intent(this, ToolboxSafetyMeeting.class);
			intent.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent);
			break;
		}
		case R.id.iv_6:
			Intent intent3 = new Intent(this, HazardRegister.class);
			intent3.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent3);
			break;
		case R.id.iv_7:
			// With no network the offline worksheet screen is opened instead; openNextScreen
			// chooses the same way.
			Intent intent4 = new Intent(this, isNetworkAvailable() ? TaskAnalysisWorksheet.class : TaskAnalysisWorksheetOld.class);
			intent4.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent4);
			break;
		case R.id.iv_8:
			Intent intent5 = new Intent(this, HazardousSubstances.class);
			intent5.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent5);
			break;
		case R.id.iv_3: {
			screen = 2;
			str_employer = et_employer.getText().toString();
			str_injured = et_person_injured.getText().toString();
			data_list1 = new ArrayList<DataDTO>();
			data_list1.add(new DataDTO(str_employer, str_injured, "", "", "", "", "", "", "", "", "","",""));
			Intent intent1 = new Intent(this, SiteInduction.class);
			intent1.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent1);
			break;
		}
		case R.id.iv_9: {
			Intent intent9 = new Intent(this, SelfSafetyInspectionCheckList.class);
			intent9.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent9);
			break;
		}
		
		case R.id.btn_add_incident: {
			// Status "2" makes onResume reload only the incident list when the user comes back.
			status = "2";
			str_employer = et_employer.getText().toString();
			str_injured = et_person_injured.getText().toString();
			data_list1 = new ArrayList<DataDTO>();
			data_list1.add(new DataDTO(str_employer, str_injured, "", "", "", "", "", "", "", "", "","",""));
			Intent intent_incident = new Intent(this, AddIncident.class);
			intent_incident.putExtra("str_employer", str_employer);
			intent_incident.putExtra("str_injured", str_injured);
			intent_incident.putExtra("str_lastid", appSession.getLastID());
			intent_incident.putExtra("str_worksite", str_address_work);
			startActivity(intent_incident);
			break;
		}
		case R.id.btn_add_attending: {
			// Snapshot of the ids currently ticked in img_list, so ImageInfoTask can tick them
			// again after the attending list is reloaded on return.
			person_check_list = new ArrayList<EditToolboxImageDTO>();
			for (int i = 0; i < img_list.size(); i++) {
				if (img_list.get(i).isFlag() == true) {
					editToolboxImageDTO = new EditToolboxImageDTO();
					editToolboxImageDTO.setFlag(true);
					editToolboxImageDTO.setId(img_list.get(i).getId());
					person_check_list.add(editToolboxImageDTO);
				}
			}
			wh_attending = 2;
			// A later onCreate tests this value to clear the static lists.
			InOut = "Out";
			str_employer = et_employer.getText().toString();
			strEmail = etEmail.getText().toString();
			str_injured = et_person_injured.getText().toString();
			data_list1 = new ArrayList<DataDTO>();
			data_list1.add(new DataDTO(str_employer, str_injured, "", "", "", "", "", "", "", "", "","",""));
			Intent intent_attending = new Intent(this, AddAttending.class);
			intent_attending.putExtra("str_employer", str_employer);
			intent_attending.putExtra("str_injured", str_injured);
			intent_attending.putExtra("str_lastid", appSession.getLastID());
			intent_attending.putExtra("str_worksite", str_address_work);
			startActivity(intent_attending);
			break;
		}
		
		case R.id.capture_img:
			// Same snapshot of ticked ids as for the attending button, because returning from the
			// camera or crop screens can reload img_list.
			person_check_list = new ArrayList<EditToolboxImageDTO>();
			for (int i = 0; i < img_list.size(); i++) {
				if (img_list.get(i).isFlag() == true) {
					editToolboxImageDTO = new EditToolboxImageDTO();
					editToolboxImageDTO.setFlag(true);
					editToolboxImageDTO.setId(img_list.get(i).getId());
					person_check_list.add(editToolboxImageDTO);
				}
			}
			dailogBoxCamera(context);
			break;
			
		case R.id.ivContacts:
			pickContact();
			break;
			
		case R.id.btn_submit_accident: {
			// wh_btn 2 makes openNextScreen return to HealthandSafety after the save.
			screen = 2;
			wh_btn = 2;
			str_employer = et_employer.getText().toString();
			str_injured = et_person_injured.getText().toString();
			stringBuilderImg = new StringBuilder();
			// Passing through a HashSet removes duplicate ids but does not keep their order.
			Set<String> hs123 = new HashSet<String>();
			hs123.addAll(check_list);
			check_list.clear();
			check_list.addAll(hs123);
			for (int i = 0; i < check_list.size(); i++) {
				
			}
			for (int i = 0; i < check_list.size(); i++) {
				// Each id is followed by a comma, so ["7","9","7"] becomes "7,9," or "9,7,"; the
				// offline save splits this string again.
				stringBuilderImg.append(check_list.get(i));
				stringBuilderImg.append(",");
			}
			AddAccidentReportTask addAccidentReportTask = new AddAccidentReportTask();
			addAccidentReportTask.execute();
			break;
		}
		case R.id.btn_next_accident: {
			// wh_btn 1 sends the user on to the task analysis worksheet after the save.
			wh_btn = 1;
			screen = 2;
			str_employer = et_employer.getText().toString();
			str_injured = et_person_injured.getText().toString();
			strEmail = etEmail.getText().toString();
			stringBuilderImg = new StringBuilder();
			Set<String> hs = new HashSet<String>();
			hs.addAll(check_list);
			check_list.clear();
			check_list.addAll(hs);
			for (int i = 0; i < check_list.size(); i++) {
			}
			for (int i = 0; i < check_list.size(); i++) {
				stringBuilderImg.append(check_list.get(i));
				stringBuilderImg.append(",");
			}
			AddAccidentReportTask addAccidentReportTask = new AddAccidentReportTask();
			addAccidentReportTask.execute();
			break;
		}
		default:
			break;
		}
	 }
	
	
	// ---------------------------code for adding images to the accident report ---------------------
	
	private ListView lv_site_image;
	/**
	 * Created when the first photo is added or when saved photos load; later changes to
	 * accidentImageDTOs only call notifyDataSetChanged on it.
	 */
	private AddAccidentImageAdapter addAccidentImageAdapter;
	
	private Bitmap bmpLogo;
	
	Utilities utilities;
	
	/**
	 * Set to 1 or 2 by Next or Submit before a save; openNextScreen does nothing while it is 0.
	 */
	int wh_btn=0;
	
	
	
	private Uri camaraUri = null;
	
	int ACTIVITY_RESULT = 1001;
	int ACTIVITY_FINISH = 1002;

	/**
	 * CAMERA and CROP are request codes matched in onActivityResult; the gallery picker uses
	 * request code 1.
	 */
	int GALLERY = 111, CAMERA = 112, CROP = 113, PICKUP_LOCATION = 215;
	/**
	 * Folders passed to utilities.getNewFile for camera shots and crop output.
	 */
	String IMAGE_DIRECTORY = "/DCIM/PICTURES";
	String IMAGE_DIRECTORY_CROP = "/DCIM/CROP_PICTURES";
	/**
	 * Output location of the camera shot; it is also kept in appSession, which onActivityResult
	 * falls back to when this field is null.
	 */
	private Uri cameraUri = null;
	/**
	 * cropPicturePath is set by getTempFile, picturePath holds the uncropped original, and image
	 * holds the last accepted crop.
	 */
	private String cropPicturePath = "", picturePath = "", image = "";
	/**
	 * response comes from the online report save; element 0 is "1" on success and element 1 holds
	 * the server message.
	 */
	String[] response = new String[3], arr_image = new String[3];

	/**
	 * Accident header rows; InfoTask uses only the first.
	 */
	List<AccidentDTO> list_info = new ArrayList<AccidentDTO>();
	/**
	 * Attending people shown in lv_img; the flag on each marks whether it is ticked.
	 */
	List<EditToolboxImageDTO> img_list = new ArrayList<EditToolboxImageDTO>();
	List<EditToolboxImageDTO> person_check_list = new ArrayList<EditToolboxImageDTO>();
	List<IncidentInfoDTO> inci_list = new ArrayList<IncidentInfoDTO>();
	/**
	 * Photos shown in lv_site_image. An empty id marks a photo not yet saved on the server. The
	 * add-photo button is hidden at five.
	 */
	List<AddAccidentImageDTO> accidentImageDTOs = new ArrayList<AddAccidentImageDTO>();
	
	@SuppressLint("InlinedApi")
	private void dailogBoxCamera(final Context context) {
		// The dialog can only be closed through one of its three controls, since outside touches
		// and back are disabled.
		final Dialog dialog = new Dialog(context);
		Window window = dialog.getWindow();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_camera);
		window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView camera = (TextView) window.findViewById(R.id.camera_popup);
		TextView galary = (TextView) window.findViewById(R.id.gallary_popup);
		ImageView iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross_camera);
		// Set as soon as the dialog opens, even if it is then closed with the cross, so the next
		// onResume skips its reload once.
		status = "1";
		camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// A timestamped name gives every shot its own file, e.g. IMAGE_1700000000000.jpg.
				String fileName = "IMAGE_" + System.currentTimeMillis() + ".jpg";
				cameraUri = Uri.fromFile(utilities.getNewFile(IMAGE_DIRECTORY, fileName));
				appSession.setImageUri(cameraUri);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
				intent.putExtra("return-data", true);
				startActivityForResult(intent, CAMERA);
				dialog.dismiss();
			}
		});
		galary.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				// Request code 1 is the gallery case in onActivityResult; the chooser lets the
				// user pick which app supplies the image.
				startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
				dialog.dismiss();
			}
		});
		iv_cross.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private Uri getTempUri() {
		return Uri.fromFile(getTempFile());
	}

	private File getTempFile() {
		// Also records the crop output path in the field and in appSession, so the CROP result can
		// locate the file.
		String imageName = "CROP_" + System.currentTimeMillis() + ".jpg";
		File tempFile = utilities.getNewFile(IMAGE_DIRECTORY_CROP, imageName);
		cropPicturePath = tempFile.getPath();
		appSession.setCropImagePath(tempFile.getPath());
		return tempFile;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		
		// Fills the email field from the first email of the chosen contact. A cancelled pick is
		// ignored; any other failure leaves email empty, so the field is cleared and the
		// "No Email" toast shows.
		if(requestCode == PICK_CONTACT_REQUEST && resultCode == RESULT_OK && data != null){
		     
		    
			Cursor cursor = null;
			String email = "";
			
			try {
			      
			      Uri result = data.getData();
			      Log.v("", "contact result: " + result.toString());

			      // get the contact id from the Uri
			      String id = result.getLastPathSegment();

			      // query for every email address associated with contact id
			      cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
			              ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?",
			              new String[] {id}, null);

			      int emailIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);

			      // let's just get the first email
			      if (cursor.moveToFirst()) {
			         email = cursor.getString(emailIdx);
			         etEmail.setText(""+email);
			      }
			   } catch (Exception e) {
			      Log.e("", "Failed to get email data", e);
			   } finally {
			      if (cursor != null) {
			         cursor.close();
			      }
			      if (email.length() == 0) {
			    	  etEmail.setText("");
			         Toast.makeText(this, "No Email for Selected Contact", Toast.LENGTH_LONG).show();
			      }
			   }
		     
		     
		    
		}
		
		
		// After a successful crop, the photo is decoded within 640 by 640, saved back to a path
		// and appended to accidentImageDTOs.
		if (requestCode == CROP && resultCode == RESULT_OK) {
			try {
				// Fallback order for the photo file: the crop path field, the crop path kept in
				// appSession, the uncropped picturePath, then the image path kept in appSession.
				// Each is skipped unless it names an existing file.
				if (cropPicturePath == null || cropPicturePath.equals("") || !new File(cropPicturePath).isFile())
					cropPicturePath = appSession.getCropImagePath();

				if (cropPicturePath == null || cropPicturePath.equals("") || !new File(cropPicturePath).isFile())
					cropPicturePath = picturePath;

				if (cropPicturePath == null || cropPicturePath.equals("") || !new File(cropPicturePath).isFile())
					cropPicturePath = appSession.getImagePath();

				Log.i(getClass().getName(), "CROP cropPicturePath : " + cropPicturePath);
				if (cropPicturePath == null || cropPicturePath.equals("") || !new File(cropPicturePath).isFile()) {
					Toast.makeText(context, getString(R.string.crop_action_error), Toast.LENGTH_LONG).show();
				} else {
					
					// The previous bitmap is released before the new one is decoded, so only one
					// decoded photo stays in memory.
					if (bitmap != null)
						bitmap.recycle();
					bitmap = Utilities.decodeFile(new File(cropPicturePath), 640, 640);
					// A null path from getFilePath stops here with the crop error toast, and
					// nothing is added to the list.
					cropPicturePath = Utilities.getFilePath(bitmap, context, cropPicturePath);
					if (cropPicturePath == null) {
						Toast.makeText(context, getString(R.string.crop_action_error), Toast.LENGTH_LONG).show();
						return;
					}
					
					image = cropPicturePath;
					imagepath = cropPicturePath;
					if (accidentImageDTOs.size() == 0) {
						
						// An empty id marks the photo as local-only; onItemClick removes such
						// photos without a server call.
						accidentImageDTOs.add(new AddAccidentImageDTO("", imagepath, "", "", "",""));
						
						Log.i("SiteInduction","-----imagepath------bmpLogo if "+imagepath+"===="+accidentImageDTOs.size());

						lv_site_image.setVisibility(View.VISIBLE);
						addAccidentImageAdapter = new AddAccidentImageAdapter(context, R.layout.list_item_site_induction_image, accidentImageDTOs);
						lv_site_image.setAdapter(addAccidentImageAdapter);
						ViewResize.getListViewSize(lv_site_image);
					} else {
						accidentImageDTOs.add(new AddAccidentImageDTO("", imagepath, "", "", "",""));
						Log.i("SiteInduction","-----imagepath------bmpLogo if "+imagepath+"===="+accidentImageDTOs.size());
						addAccidentImageAdapter.notifyDataSetChanged();
						ViewResize.getListViewSize(lv_site_image);
					}
					// Adding the fifth photo hides the add-photo button.
					if (accidentImageDTOs.size() == 5) {
						capture_img.setVisibility(View.GONE);
					} else {
						capture_img.setVisibility(View.VISIBLE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, getString(R.string.crop_action_error), Toast.LENGTH_LONG).show();
			}
		} else if (resultCode != RESULT_CANCELED) {
			if (requestCode == 1) {
				try {
					// Both the gallery and camera branches resolve a file path, save it in
					// appSession and then hand a URI to performCrop.
					Uri selectedImageUri = data.getData();
					if (selectedImageUri != null) {
						picturePath = utilities.getAbsolutePath(selectedImageUri);
						if (picturePath == null || picturePath.equals(""))
							picturePath = selectedImageUri.getPath();
						appSession.setImagePath(picturePath);
						Log.i(getClass().getName(), "GALLERY picturePath : " + picturePath);
						// Looks up the MediaStore row for the file path and, if one is found,
						// rebuilds a content URI from its _ID for the crop activity; otherwise the
						// original URI is used.
						Cursor cursor = context.getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI, new String[] { Images.ImageColumns._ID }, Images.ImageColumns.DATA + "=? ", new String[] { picturePath }, null);
						if (cursor != null && cursor.moveToFirst()) {
							int id = cursor.getInt(cursor.getColumnIndex(Images.ImageColumns._ID));
							selectedImageUri = Uri.parse("content://media/external/images/media/" + id);
						}
						if (cursor != null)
							cursor.close();
						performCrop(selectedImageUri);
					} else {
						Toast.makeText(context, getString(R.string.gallery_pick_error), Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(context, getString(R.string.gallery_pick_error), Toast.LENGTH_LONG).show();
				}
			} else if (requestCode == CAMERA) {
				try {
					// Falls back to the URI saved in appSession by the camera dialog.
					if (cameraUri == null)
						cameraUri = appSession.getImageUri();

					if (cameraUri != null) {
						picturePath = utilities.getAbsolutePath(cameraUri);
						if (picturePath == null || picturePath.equals(""))
							picturePath = cameraUri.getPath();
						appSession.setImagePath(picturePath);
						Log.i(getClass().getName(), "CAMERA picturePath : " + picturePath);
						Cursor cursor = context.getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI, new String[] { Images.ImageColumns._ID }, Images.ImageColumns.DATA + "=? ", new String[] { picturePath }, null);
						if (cursor != null && cursor.moveToFirst()) {
							int id = cursor.getInt(cursor.getColumnIndex(Images.ImageColumns._ID));
							cameraUri = Uri.parse("content://media/external/images/media/" + id);
						}
						if (cursor != null)
							cursor.close();
						performCrop(cameraUri);
					} else {
						Toast.makeText(context, getString(R.string.camera_capture_error), Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(context, getString(R.string.camera_capture_error), Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	private void performCrop(Uri picUri) {
		try {
			// call the standard crop action intent (the user device may not support it)
			Intent cropIntent = new Intent("com.android.camera.action.CROP");
			// indicate image type and Uri
			cropIntent.setDataAndType(picUri, "image/*");
			// set crop properties
			cropIntent.putExtra("crop", "true");
			// indicate aspect of desired crop
			cropIntent.putExtra("aspectX", 1);
			cropIntent.putExtra("aspectY", 1);
			// indicate output X and Y
			cropIntent.putExtra("outputX", 256);
			cropIntent.putExtra("outputY", 256);
			cropIntent.putExtra("scale", true);
			cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
			cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			// start the activity - we handle returning in onActivityResult
			startActivityForResult(cropIntent, CROP);
		} catch (ActivityNotFoundException anfe) {
			// display an error message
			String errorMessage = "Whoops - your device doesn't support the crop action!";
			Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	/**
	 * Reads the MediaStore DATA column of the first row for the URI, or returns null when the
	 * query gives no cursor.
	 */
	public String getAbsolutePath(Uri uri) {
		String[] projection = { MediaColumns.DATA };
		@SuppressWarnings("deprecation")
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor != null) {
			int column_index = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} else
			return null;
	}
	
	
	/**
	 * Back does nothing, so the user leaves only through the save buttons or the tabs.
	 */
	@Override
	public void onBackPressed() {
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// Tapping a photo asks whether to delete it; No only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("Are you sure you want to delete this image?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// images not yet saved on the server have an empty id and are only removed locally
				if(accidentImageDTOs.get(position).getId().equals("")){
					accidentImageDTOs.remove(position);
					addAccidentImageAdapter.notifyDataSetChanged();
					ViewResize.getListViewSize(lv_site_image);
					// After a local removal, the add-photo button is hidden only when five or
					// more photos remain.
					if (accidentImageDTOs.size() >= 5) {
						capture_img.setVisibility(View.GONE);
					} else {	
						capture_img.setVisibility(View.VISIBLE);
					}
				}else{
					// Photos saved on the server are deleted only with a network connection;
					// without one, Yes does nothing. The list position is passed so the task can
					// remove the same row.
					if (isNetworkAvailable()) {
						new AddAccidentImageDeleteTask().execute(""+accidentImageDTOs.get(position).getId(),""+position);
					}
				} 
			}
		}).setNegativeButton("NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Marks that the screen was left, so the next onResume reloads and the load tasks do not
		// chain.
		isTrue = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the first resume after the photo dialog opened skips reloading. After that, a
		// return from the incident screen reloads incidents, and any other return reloads the
		// attending list.
		if (status.equals("1")) {
			status = "";
		} else {
			if (isTrue == false) {
				if (status.equals("2")) {
					new IncidentInfoTask().execute();
				} else {
					new ImageInfoTask().execute();
				}
			}
		}
		
	}
	

	/**
	 * Loads the incident rows for this report into lv_add_inci and, during the first load chain,
	 * starts the saved-photo load.
	 */
	public class IncidentInfoTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialogS = ProgressDialog.show(context, "", "Please wait.....");
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Online the DAO is asked with session_arr[5] and the last id; offline the local store
			// is opened and closed around the read.
			if (isNetworkAvailable()) {
				inci_list = new HealthandSafetyDAO().AccidentIncidentInfo(session_arr[5], appSession.getLastID());
			} else {
				registerAdapter.open();
				inci_list = registerAdapter.getAccidentList(appSession.getLastID());
				registerAdapter.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialogS.dismiss();
			try {
				// A null or empty result leaves the list view as it was.
				if (inci_list != null) {
					if (inci_list.size() > 0) {
						incidentListAdapter = new IncidentListAdapter(context, R.layout.list_item_incident_list, inci_list);
						lv_add_inci.setAdapter(incidentListAdapter);
						lv_add_inci.setVisibility(View.VISIBLE);
						ViewResize.getListViewSize(lv_add_inci);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// During the first load the saved photos are fetched next, and AddAccidentImageTask
			// dismisses progressDialogS. On a later reload isTrue is reset and status returns to
			// "0".
			if (isTrue == true) {
				new AddAccidentImageTask().execute();
			} else {
				isTrue = true;
				status = "0";
			}
		}
	}

	/**
	 * Saves the accident header. Online a successful save leads to the photo upload; offline the
	 * section flag, header and attending ticks are written to local tables.
	 */
	public class AddAccidentReportTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			progressDialog = ProgressDialog.show(context, "", "Please wait.....");
		}
		

		@Override
		protected Void doInBackground(Void... arg0) {
			str_employer = et_employer.getText().toString();
			str_injured = et_person_injured.getText().toString();
			strEmail = etEmail.getText().toString();
			if (isNetworkAvailable()) {
				response = new HealthandSafetyDAO().AddAccident(appSession.getLastID(), session_arr[5], session_arr[3], str_address_work, str_employer, str_injured, stringBuilderImg.toString(),strEmail);
			} else {
				// The local store is opened and closed around each step.
				registerAdapter.open();
				StringBuilder stringBuilderSection = new StringBuilder();
				SectionUsed = registerAdapter.getHealthSafetySectionUsed(appSession.getLastID());
				// Marks section "5" as used for this report: "" becomes "5", "1,3" becomes
				// "1,3,5", and "2,5" is stored unchanged.
				if (!SectionUsed.equals("")) {
					if (!SectionUsed.contains("5")) {
						stringBuilderSection.append(SectionUsed);
						stringBuilderSection.append(",");
						stringBuilderSection.append("5");
					} else {
						stringBuilderSection.append(SectionUsed);
					} 
				} else {
					stringBuilderSection.append("5");
				}
				registerAdapter.updateHealthSafetySectionUsed(appSession.getLastID(), stringBuilderSection.toString());
				registerAdapter.close();
				registerAdapter.open();
				// Stores the header fields, including the email, against the last id.
				registerAdapter.insertAccidentMain(session_arr[5], session_arr[3], session_arr[2], appSession.getLastID(), str_address_work, str_employer, str_injured, strEmail);
				registerAdapter.close();
				registerAdapter.open();
				// Old attending ticks for section 5 are deleted first, so the inserts below
				// replace the saved set instead of adding to it.
				registerAdapter.deleteSingleAttendingCheck("5", appSession.getLastID());
				registerAdapter.close();
				// split(",") drops the trailing empty piece, so "7,9," gives two ids. An empty
				// builder gives one empty entry, which is skipped.
				String[] str = stringBuilderImg.toString().split(",");
				
				registerAdapter.open();
				for (int i = 0; i < str.length; i++) {
					if (!str[i].equals(""))
						registerAdapter.insertAttendingChecks("5", appSession.getLastID(),str[i], "0");
				}
				registerAdapter.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				// Online, a refused save dismisses progressDialog here, shows the reply and stays on
				// the form; otherwise the photo and email upload task dismisses it. Offline, it is
				// dismissed here and the stored photo rows are rewritten from accidentImageDTOs
				// after dropAddAccident.
				if (isNetworkAvailable()) {
					if (response == null || !"1".equals(response[0])) {
						progressDialog.dismiss();
						toastMessage(context, response != null && response[1] != null ? response[1] : NETWORK_ERROR);
						return;
					}
					new AddAccidentImageUploadTask().execute();
					return;
					
				} else {
					
					progressDialog.dismiss();
					registerAdapter.open();
					// Offline, the stored photo rows are cleared and one row is written for every
					// photo now in the list, each with the current email.
					registerAdapter.dropAddAccident();
					registerAdapter.close();					
					
					registerAdapter.open();
					for(int i=0; i<accidentImageDTOs.size(); i++){						
					registerAdapter.insertAddAccidentImage(arr_info[5], arr_info[3], appSession.getLastID(), strEmail, accidentImageDTOs.get(i).getImageName());
					}
					registerAdapter.close();
					if(!etEmail.getText().toString().equals("")){
						toastMessage(context, context.getString(R.string.data_save_successfully_offline));	
					}else{
						toastMessage(context, "Data save successfully.");
					}
					
				}

				// Offline, navigation starts here; online, it follows the upload task's result.
				openNextScreen();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
	/**
	 * First task of the load chain: fetches the saved header and fills any empty form fields, then
	 * always starts ImageInfoTask.
	 */
	public class InfoTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialogm = ProgressDialog.show(context, "", "Please wait.....");
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			if (isNetworkAvailable()) {
				list_info = new HealthandSafetyDAO().AccidentInfo(session_arr[5], appSession.getLastID());
			} else {
				String[] str = registerAdapter.getAccidentMain(session_arr[5], session_arr[3], session_arr[2], appSession.getLastID());
				// Offline, a single AccidentDTO is built from the first two values of the locally
				// stored header.
				list_info.add(new AccidentDTO("1", "", "", str[0], str[1], null, null));
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {

				// Only non-empty stored values replace the names pre-filled from the intent
				// extras. The stored work site fills the address when no extra gave one.
				if (list_info.size() > 0) {
					if (str_address_work == null || str_address_work.equals("")) {
						str_address_work = list_info.get(0).getWorkSite();
						tv_address_work.setText(str_address_work);
					}
					if (!(list_info.get(0).getEmployeName()).equals("")) {
						et_employer.setText(list_info.get(0).getEmployeName());
					}
					if (!(list_info.get(0).getPersonName()).equals("")) {
						et_person_injured.setText(list_info.get(0).getPersonName());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		   
			
			// Runs whatever the header load gave, so the chain goes on even after a failure.
			new ImageInfoTask().execute();
			
		}
	}

	/**
	 * Loads the attending people, ticks again those in person_check_list, shows them in lv_img
	 * and, during the first load chain, starts IncidentInfoTask.
	 */
	public class ImageInfoTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			if (isNetworkAvailable()) {
				img_list = new HealthandSafetyDAO().AccidentImageInfo(session_arr[5], appSession.getLastID());
			} else {
				registerAdapter.open();				
				img_list = registerAdapter.getAttendingsImages();
				registerAdapter.close();
			}
			return null;
		}

		@SuppressLint("InlinedApi")
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialogm.dismiss();
			try {
				progressDialogm.dismiss();
				
				// Id of the person last added on the attending screen; its row keeps the flag it
				// was loaded with.
				String str =AddAttending.newId;
			
				Log.i("str", "str>>" + str);
				String isid = "0";
				// Example: person_check_list holds "4", img_list has ids 3, 4 and 7, and newId is
				// "7". Row 3 is unticked, row 4 is ticked, row 7 is left as loaded and newId is
				// cleared. With an empty snapshot no flags change.
				if(person_check_list.size()>0){
				for (int i = 0; i < (img_list.size()); i++) {
					for (int j = 0; j < person_check_list.size(); j++) {
						if (img_list.get(i).getId().equals(person_check_list.get(j).getId())) {
							isid = "1";
							img_list.get(i).setFlag(true);
							img_list.get(i).setPersonChecked("1");
						}
					}
					if (isid.equals("0")) {
						if (img_list.get(i).getId().equals(str)) {
							Log.i("str", "str>>" + str);
							AddAttending.newId = "";
						} else {
							img_list.get(i).setFlag(false);
							img_list.get(i).setPersonChecked("0");
						}
					} else {
						isid = "0";
					}
				}
				}
			
				accidentImageAdapter = new AccidentImageAdapter(context, R.layout.list_item_toolbox, img_list);
				lv_img.setAdapter(accidentImageAdapter);
				lv_img.setVisibility(View.VISIBLE);
				// Up to five rows are sized to fit. Longer lists get a fixed 445-pixel height and
				// a touch listener that stops the parent from taking the gesture, so the list
				// scrolls inside the page.
				if (img_list.size() <= 5) {
					ViewResize.getListViewSize(lv_img);
				} else {
					lv_img.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 445));
					lv_img.setOnTouchListener(new View.OnTouchListener() {
					    @Override
					    public boolean onTouch(View v, MotionEvent event) {
					        int action = event.getAction();
					        switch (action) {
					        case MotionEvent.ACTION_DOWN:
					            // Disallow ScrollView to intercept touch events.
					            v.getParent().requestDisallowInterceptTouchEvent(true);
					            break;

					        case MotionEvent.ACTION_UP:
					            // Allow ScrollView to intercept touch events.
					            v.getParent().requestDisallowInterceptTouchEvent(false);
					            break;
					        }
					        // Handle ListView touch events.
					        v.onTouchEvent(event);
					        return true;
					    }
					});
					
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Chains on only during the first load; after a resume it just resets isTrue.
			if (isTrue == true) {
				new IncidentInfoTask().execute();
			} else {
				isTrue = true;
			}
		}
	}
	
	
	//---------------------Code for uploading the accident report images and email-----------------------//
	public class AddAccidentImageUploadTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Server reply: element 0 is "1" on success and element 1 holds the message.
		 */
		String[] res = new String[5];

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Sends the email and every photo in accidentImageDTOs for this report in one DAO
			// call.
			res = new HealthandSafetyDAO().AddAccidentImage(arr_info[5], arr_info[3], appSession.getLastID(),strEmail, accidentImageDTOs);
			return null;
		}

		@Override
		protected void onPostExecute(Void siteInductionImageDTO) {
			super.onPostExecute(siteInductionImageDTO);
			try {
				// Closes the dialog opened by AddAccidentReportTask, which is still showing while
				// the upload runs.
				progressDialog.dismiss();
				if (res != null) {
					if (res[0].equals("1")) {
						if (isNetworkAvailable()) {
							if (etEmail.getText().toString().equals("")) {
								toastMessage(context, "Data Saved Successfully.");
							} else {
								toastMessage(context, "Data Saved and Email Sent Successfully.");
							}
						} else {
							toastMessage(context, res[1].toString());
						}
					} else {
						toastMessage(context, res[1].toString());
					}
				} else {
					toastMessage(context, "Error");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Navigation happens whatever the upload result was; the toast above is the only sign
			// of a failure.
			openNextScreen();
		}
	}

	/** wh_btn 1 goes to the task analysis worksheet, and 2 goes back to the health and safety screen. */
	private void openNextScreen() {
		// Both save buttons set wh_btn before AddAccidentReportTask runs, so it is 1 or 2 whenever
		// this is reached after a save.
		if (wh_btn == 1) {
			Intent int_next = new Intent(AddAccident.this, isNetworkAvailable() ? TaskAnalysisWorksheet.class : TaskAnalysisWorksheetOld.class);
			int_next.putExtra("str_lastid",appSession.getLastID());
			startActivity(int_next);
			AddAccident.this.finish();
		} else if (wh_btn == 2) {
			Intent int_next = new Intent(AddAccident.this, HealthandSafety.class);
			startActivity(int_next);
			AddAccident.this.finish();
		}
	}
	
	/**
	 * Last task of the first load chain: loads saved photos into lv_site_image and the email
	 * field.
	 */
	public class AddAccidentImageTask extends AsyncTask<Void, Void, Void> {
		AddAccidentImageDTO addAccidentImageDTO;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// The result replaces accidentImageDTOs, so photos added earlier but not yet saved are
			// dropped from the list.
			if (isNetworkAvailable()) {
				accidentImageDTOs = new HealthandSafetyDAO().getAddAccidentImage(arr_info[5], arr_info[3], appSession.getLastID());
			} else {
				registerAdapter.open();
				accidentImageDTOs = registerAdapter.getAddAccidentImage(appSession.getLastID());
				registerAdapter.close();
				
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void siteInductionImageDTO) {
			super.onPostExecute(siteInductionImageDTO);
			try {
				// Closes the dialog that IncidentInfoTask opened.
				progressDialogS.dismiss();
				if (accidentImageDTOs != null) {
					if (accidentImageDTOs.size() != 0) {
						// After loading saved photos, the add-photo button is hidden only when
						// five or more are present.
						if (accidentImageDTOs.size() >= 5) {
							capture_img.setVisibility(View.GONE);
						} else {
							capture_img.setVisibility(View.VISIBLE);
						}
						
						lv_site_image.setVisibility(View.VISIBLE);
						addAccidentImageAdapter = new AddAccidentImageAdapter(context, R.layout.list_item_site_induction_image, accidentImageDTOs);
						lv_site_image.setAdapter(addAccidentImageAdapter);
						ViewResize.getListViewSize(lv_site_image);
						// The email field is filled from the first photo row, since the email is
						// stored with each photo.
						etEmail.setText(accidentImageDTOs.get(0).getEmail());
					}
				} else {
					toastMessage(context, "Error");
				}

			} catch (Exception e) {
				if (progressDialogS != null)
					progressDialogS.dismiss();
				e.printStackTrace();
			}
		}
	}
	
	
	//---------------------------------delete single Add Accident Image--------------------------------------//
	public class AddAccidentImageDeleteTask extends AsyncTask<String, Void, Void> {
		int pos;
		String[] res = new String[5];
		ProgressDialog pdDelete = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdDelete = ProgressDialog.show(AddAccident.this, "", "Deleting photo...");
		}

		@Override
		protected Void doInBackground(String... params) {
			// params carry the photo's server id and its list position, in that order, as given by
			// onItemClick.
			pos = Integer.parseInt(params[1]);
			res = new HealthandSafetyDAO().deleteAddAccidentImage(arr_info[5], arr_info[3], params[0]);
			return null;
		}

		@Override
		protected void onPostExecute(Void siteIndSpecialtyDTO) {
			super.onPostExecute(siteIndSpecialtyDTO);
			pdDelete.dismiss();
			if (res != null) {
				if (res[0].equals("1")) {
					toastMessage(context, res[1].toString());
					// The row is removed only after the server confirms the delete, and the
					// add-photo button comes back once fewer than five remain.
					accidentImageDTOs.remove(pos);
					addAccidentImageAdapter.notifyDataSetChanged();
					ViewResize.getListViewSize(lv_site_image);
					if (accidentImageDTOs.size() < 5) {
					capture_img.setVisibility(View.VISIBLE);
					}
				} else {
					toastMessage(context, res[1].toString());
				}
			} else {
				toastMessage(context, "Error");
			}
		}
	}
	
	/**
	 * Uploads every image_list entry with the fixed names "pic.jpg" and "sign.jpg", then shows
	 * MSG_FROM_SERVER and opens SiteInduction without finishing this screen.
	 */
	private class TaskUpload extends AsyncTask<Void, Void, Void> {
		ProgressDialog pd = null;

		@Override
		protected Void doInBackground(Void... params) {
			// Each image is sent by its own DAO call; the results are not read.
			for (int i = 0; i < image_list.size(); i++) {
				new HealthandSafetyDAO().AddAccidentPhoto("pic.jpg",session_arr[3], session_arr[5], appSession.getLastID(), image_list.get(i).getName(),"sign.jpg", image_list.get(i).getImage(), image_list.get(i).getSign());
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(AddAccident.this, "", "Uploading photo...");
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				 
				pd.dismiss();
				toastMessage(context,MSG_FROM_SERVER);
				Intent int_next = new Intent(AddAccident.this, SiteInduction.class);
				int_next.putExtra("str_lastid", appSession.getLastID());
				startActivity(int_next);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	

}
