/*
 * Runs a task-analysis worksheet screen: InfoTask loads the saved task rows and the PPE,
 * task-being-explained, hazard and task pick lists, then chains TaskAnalysisImageTask to load the
 * photos and the email. Each task row is an inflated view whose widgets and data are paired in an
 * AddTaskAnalysisDTO, and addTaskAnalysisList, the children of llLayout and the position held by
 * each row's listeners must stay aligned by index. Choosers and add dialogs share one
 * onCompleteListener, so type and clickPosition must be set before one opens. Photos pass from
 * camera or gallery through a crop step into taskAnalysisImageDTOs. Save and Next post the rows as
 * JSON through AddTask, then SaveAnalysisTask saves the worksheet, starts the photo upload when
 * online and leaves the screen.
 */
package com.jalrora.locknloadhubnz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.Adapter.TaskAnalysisImageAdapter;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyNewDAO;
import com.jalrora.locknloadhubnz.DTO.AddPotentialDTO;
import com.jalrora.locknloadhubnz.DTO.AddTaskAnalysisDTO;
import com.jalrora.locknloadhubnz.DTO.AnalysisMainDTO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.TaskAnalysisAddLayout;
import com.jalrora.locknloadhubnz.DTO.TaskAnalysisDTONew;
import com.jalrora.locknloadhubnz.DTO.TaskAnalysisImageDTO;
import com.jalrora.locknloadhubnz.DTO.UtilitiesDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;
import com.jalrora.locknloadhubnz.utils.DialogChooser;
import com.jalrora.locknloadhubnz.utils.ImageFullViewDialog;
import com.jalrora.locknloadhubnz.utils.ViewResize;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for the fixed buttons, tabs, contact and camera icons, and as the
 * item listener for the photo list, where a tap asks to delete that photo.
 */
public class TaskAnalysisWorksheet extends MyPrefrences implements android.view.View.OnClickListener, AdapterView.OnItemClickListener{
	/**
	 * Request code for the contact picker; the first block of onActivityResult answers it by
	 * copying the contact's first email into etEmail.
	 */
	static final int PICK_CONTACT_REQUEST = 143;
	private Button iv_1,iv_2, iv_3,iv_4,iv_5,iv_6,iv_8,iv_9,btnAddMore,btnSave,btnNext;
	
	private Dialog addDialog;
	private LayoutInflater inflater;
	private AppSession appSession;
	/**
	 * Shared reply slot written in the background by SaveAnalysisTask, AddTask and AddCheckedTask
	 * and read in their onPostExecute; element 0 equal to "1" means success and element 1 carries
	 * the message shown otherwise.
	 */
	private String []arrResp;
	/**
	 * Filled from the temp login details in initViews; elements 5, 3 and 2 lead the argument list
	 * of every HealthandSafetyNewDAO call, so it must be set before any of those tasks runs.
	 */
	private String []arrUserInfo;
	private ImageView ivContacts, capture_img;
	private EditText etEmail;
	Bitmap bitmap;
	private Bitmap bmpLogo;
	private ListView lv_site_image;
	private String imagepath="",strEmail="";
	private String SectionUsed="";
	private TextView tvTask; 
	private List<AnalysisMainDTO> listMain=new ArrayList<AnalysisMainDTO>();
	private Calendar c;
	private Utilities utilities;
	/**
	 * Assigned only in onCreate to today's date and used as the starting date of both row date
	 * pickers; a chosen date is not written back here, so each picker reopens on today.
	 */
	private int day=0,monthOfYear=0,year=0;
	/**
	 * Values for the type field; onCompleteListener and DateSetListener compare against them
	 * case-insensitively to decide which row field a result updates.
	 */
	final String TASK="task",DATE="date",COMPLETE_DATE="completeDate",PPE="ppe",TBE="tbe",PSH="psh";
	/**
	 * type names the chooser or add dialog whose result is pending; taskIds holds the chosen task
	 * ids joined by commas, split to preselect the task chooser and sent as is by AddCheckedTask.
	 */
	private String type="",taskIds="";
	/**
	 * Row index that the pending chooser or add dialog writes into; set by MyClickListener just
	 * before it opens one.
	 */
	private int clickPosition=0;
	private Uri camaraUri = null;
	int ACTIVITY_RESULT=1001,ACTIVITY_FINISH=1002, GALLERY=111, CAMERA=112, CROP=113, PICKUP_LOCATION=215;
	String IMAGE_DIRECTORY="/DCIM/PICTURES", IMAGE_DIRECTORY_CROP="/DCIM/CROP_PICTURES";
	/**
	 * Target file of the camera capture, also stored in appSession so that it can be read back
	 * from there when this field is null on return.
	 */
	private Uri cameraUri=null;
	/**
	 * cropPicturePath is the temp file handed to the crop app by getTempFile; picturePath is the
	 * resolved gallery or camera original, used as a fallback when no cropped file exists.
	 */
	private String cropPicturePath="",picturePath="";
	private TaskAnalysisImageAdapter taskAnalysisImageAdapter;
	private String image="";
	private ProgressDialog progressDialog;
	ProgressDialog progressDialogS;
	/**
	 * Photos shown in lv_site_image; an entry with an empty id exists only on the device, any
	 * other id is known to the server. The capture button is hidden when the list holds exactly
	 * five entries, and TaskAnalysisImageTask replaces the whole list.
	 */
	List<TaskAnalysisImageDTO> taskAnalysisImageDTOs=new ArrayList<TaskAnalysisImageDTO>();
	private LinearLayout llLayout;
	/**
	 * One entry per inflated row: entry i matches child i of llLayout and the position captured by
	 * that row's listeners, which deleteItem and setListener keep in step after a removal.
	 */
	List<AddTaskAnalysisDTO> addTaskAnalysisList=new ArrayList<AddTaskAnalysisDTO>();
	/**
	 * Single completion handler for every chooser and for the Add tasks, which call it directly.
	 * It dispatches on type and writes into the row at clickPosition, setting both the visible
	 * label and the names and ids kept in the row's data; any failure is caught and shown as a
	 * toast.
	 */
	final DialogChooser.OnCompleteListener onCompleteListener=new DialogChooser.OnCompleteListener() {
		@Override
		public void onComplete(String ids, String names) {
			try {
				if(type.equalsIgnoreCase(TASK)){
					taskIds=ids;
					tvTask.setText(names);
					// Choosing at least one task saves the choice at once through AddCheckedTask,
					// which reloads the screen on success.
					if(!TextUtils.isEmpty(taskIds)){
						new AddCheckedTask().execute();
					}
				}else if(type.equalsIgnoreCase(PPE)){
					addTaskAnalysisList.get(clickPosition).getLayout().getPpe().setText(names);
					addTaskAnalysisList.get(clickPosition).getData().setPpe(names);
					addTaskAnalysisList.get(clickPosition).getData().setPpeId(ids);
				}else if(type.equalsIgnoreCase(TBE)){
					addTaskAnalysisList.get(clickPosition).getLayout().getTbe().setText(names);
					addTaskAnalysisList.get(clickPosition).getData().setTbe(names);
					addTaskAnalysisList.get(clickPosition).getData().setTbeId(ids);
				}else if(type.equalsIgnoreCase(PSH)){
					// An empty selection shows the placeholder text on the label while the stored
					// hazard name becomes empty, so getJson sends an empty name rather than the
					// placeholder.
					if(TextUtils.isEmpty(names)){
						addTaskAnalysisList.get(clickPosition).getLayout().getPotentialHazard().setText("Select Potential");
					}else{
						addTaskAnalysisList.get(clickPosition).getLayout().getPotentialHazard().setText(names);
					}
					addTaskAnalysisList.get(clickPosition).getData().setPotentialHazard(names);
					addTaskAnalysisList.get(clickPosition).getData().setPotentialHazardId(ids);
				}else{
					Toast.makeText(context, "Invalid type : "+type, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	};
	private DialogChooser dialogChooser;
	/**
	 * Pick lists for the choosers, rebuilt by the prepare methods from InfoTask or Add results;
	 * while one is empty its chooser refuses to open and asks the user to add an entry instead.
	 */
	List<UtilitiesDTO> ppeList=new ArrayList<UtilitiesDTO>(),tbeList=new ArrayList<UtilitiesDTO>(),
					pshList=new ArrayList<UtilitiesDTO>(),taskList=new ArrayList<UtilitiesDTO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews already starts InfoTask; setting the calendar fields afterwards is enough
		// because they are read only when a date picker is opened later on the main thread.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_analysis_worksheet_new);
		utilities=Utilities.getInstance(this);
		initHeadernew();
		initViews();
		c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		monthOfYear = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * appSession and arrUserInfo are set first because every background task reads them. InfoTask
	 * is started before llLayout and inflater are assigned; this works because its onPostExecute,
	 * which uses both, runs on the main thread only after this method has returned.
	 */
	void initViews(){
		appSession=new AppSession(context);
		arrUserInfo=appSession.getTempLoginDetails();
		
		iv_1=(Button) findViewById(R.id.iv_1);
		iv_2=(Button) findViewById(R.id.iv_2);
		iv_3=(Button) findViewById(R.id.iv_3);
		iv_4=(Button) findViewById(R.id.iv_4);
		iv_5=(Button) findViewById(R.id.iv_5);
		iv_6=(Button) findViewById(R.id.iv_6);
		iv_8=(Button) findViewById(R.id.iv_8);
		iv_9=(Button) findViewById(R.id.iv_9);
		setTabButton();
		
		btnAddMore=(Button) findViewById(R.id.btnAddMore);
		btnAddMore.setVisibility(View.VISIBLE);
		tvTask=(TextView) findViewById(R.id.tv_task);
		tvTask.setOnClickListener(this);
	
		iv_1.setOnClickListener(this);
		iv_2.setOnClickListener(this);
		iv_3.setOnClickListener(this);
		iv_4.setOnClickListener(this);
		iv_5.setOnClickListener(this);
		iv_6.setOnClickListener(this);
		iv_8.setOnClickListener(this);
		iv_9.setOnClickListener(this);
		btnAddMore.setOnClickListener(this);
		btnNext=(Button) findViewById(R.id.btnNext);
		btnNext.setOnClickListener(this);
		btnSave=(Button) findViewById(R.id.btnSave);
		btnSave.setOnClickListener(this);
		etEmail=(EditText) findViewById(R.id.etEmail);
		ivContacts=(ImageView) findViewById(R.id.ivContacts);
		ivContacts.setOnClickListener(this);
		lv_site_image=(ListView) findViewById(R.id.lv_image_site);
		lv_site_image.setOnItemClickListener(this);
		capture_img=(ImageView)findViewById(R.id.capture_img);
		capture_img.setOnClickListener(this);
		autoSmoothScroll();
		new InfoTask().execute();
		llLayout=(LinearLayout) findViewById(R.id.ll_layout);
		inflater=getLayoutInflater();
	}
	
	void setTabButton(){
		try {
			// When login permission element 9 equals "1" the ninth tab is shown and the third
			// tab's background is changed; any exception, such as a short or null permission
			// array, leaves the default tabs.
			if(new AppSession(this).getLoginPermissions()[9].equalsIgnoreCase("1")){
				iv_9.setVisibility(View.VISIBLE);
				iv_3.setBackgroundResource(R.drawable.gray2);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * After a 100 ms delay, so the strip has been laid out, scrolls the tab strip right by the
	 * screen width plus 100 px; on a 720 px wide screen that is 820 px, which brings the last tabs
	 * into view.
	 */
	public void autoSmoothScroll(){
        final HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.scroll);
        hsv.postDelayed(new Runnable() {
            public void run() {
                int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
                hsv.smoothScrollBy(screenWidth+100, 0);
            }
        }, 100L);
    }

	/**
	 * With no rows, only the worksheet is saved. Otherwise the rows are first posted as JSON, and
	 * AddTask starts the same save, named for the button, only after the server accepts them.
	 */
	private void saveWorksheet(String name){
		if(addTaskAnalysisList==null || addTaskAnalysisList.size()==0){
			new SaveAnalysisTask(name).execute();
		}else{
			AddTask addTask=new AddTask();
			addTask.name=name;
			// getJson reads the row widgets at this moment, so edits made after the button press
			// are not part of this request; AddTask.name replaces its "Save" default so the
			// follow-up save knows which button was used.
			addTask.execute(getJson());
		}
	}

	@Override
	public void onClick(View v) {
		// The checks are independent ifs; each view matches at most one of them. Every tab passes
		// the current lastID as str_lastid and does not finish this screen, so it stays on the
		// back stack.
		if(v==iv_1)
		{
			Intent intent1 = new Intent(this,ToolboxSafetyMeeting.class);
			intent1.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent1);
		}
		if(v==iv_2)
		{
			Intent intent1 = new Intent(this,AddAccident.class);
			intent1.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent1);
		}
		if(v==iv_3)
		{
			Intent intent1 = new Intent(this,SiteInduction.class);
			intent1.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent1);
		}

		if(v==iv_5)
		{
			Intent intent1 = new Intent(this,SiteSpecificSafetyPlan.class);
			intent1.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent1);
		}
		if(v==iv_6)
		{
			Intent intent1 = new Intent(this,HazardRegister.class);
			intent1.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent1);
		}
		
		if(v==iv_4)
		{
			Intent intent1 = new Intent(this,HealthSafetyPolicy.class);
			intent1.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent1);
		}
		if(v==iv_8)
		{
			Intent intent1 = new Intent(this,HazardousSubstances.class);
			intent1.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent1);
		}
		if(v==iv_9)
		{
			Intent intent1 = new Intent(this,SelfSafetyInspectionCheckList.class);
			intent1.putExtra("str_lastid", appSession.getLastID());
			startActivity(intent1);
		}
		
		if(v==btnAddMore){
			// A new row is refused while any existing row has a blank name after trimming; the new
			// row starts from an empty TaskAnalysisDTONew.
			if(isTaskNameEmpty()){
				Toast.makeText(context, "Please enter task name", Toast.LENGTH_SHORT).show();
				return;
			}
			addTaskView(new TaskAnalysisDTONew());
		}
		
		if(v==ivContacts){
			pickContact();
		}
		if(v==btnSave){
			// The email is captured at click time into strEmail, which SaveAnalysisTask, the photo
			// upload and the local photo rows all use.
			strEmail=etEmail.getText().toString();
			saveWorksheet("Save");
		}
		
		if(v==btnNext){
			strEmail=etEmail.getText().toString();
			saveWorksheet("Next");
		}
		
		if(v==capture_img)
		{
			dailogBoxCamera(context);
		}
		if(v==tvTask){
			// The task chooser needs the list from InfoTask. With no ids chosen yet, splitting the
			// empty taskIds gives a one-element array holding an empty string as the preselection.
			if(taskList==null || taskList.size()==0){
				toastMessage(context, "No record found.");
				return;
			}
			type=TASK;
			dialogChooser=new DialogChooser(context, "Select Task Analysis");
			dialogChooser.setList(taskList);
			String[] array=taskIds.split(",");
			dialogChooser.setSelected(Arrays.asList(array));
			dialogChooser.setOnCompleteListener(onCompleteListener);
			dialogChooser.show();
		}
	}
	
	/**
	 * Opens the system contact picker; the result arrives in onActivityResult under
	 * PICK_CONTACT_REQUEST.
	 */
	private void pickContact()
	{		
		try
		{
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intent, PICK_CONTACT_REQUEST);
		}

		catch (Exception e)
		{
			e.printStackTrace();
			Log.e("Error in intent : ", e.toString());
		}
	}

	/**
	 * super is not called, so Back does nothing; the screen is left through a tab, which keeps it
	 * on the stack, or through Save or Next, which finish it.
	 */
	@Override
	public void onBackPressed() {
	    
	}

	@SuppressLint("InlinedApi")
	private void dailogBoxCamera(Context context) {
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
		TextView galary= (TextView) window.findViewById(R.id.gallary_popup);
		ImageView iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross_camera);
		camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent capture_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				String fn_camera = "IMAGE_" + System.currentTimeMillis() + ".jpg";
				cameraUri = Uri.fromFile(utilities.getNewFile(IMAGE_DIRECTORY, fn_camera));
				// The Uri is also kept in appSession because the field can be null when the
				// capture returns, and the CAMERA handler then reads it back from there.
				appSession.setImageUri(cameraUri);
				capture_intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
				capture_intent.putExtra("return-data", true);
				startActivityForResult(capture_intent, CAMERA);
				dialog.dismiss();
			}
		});
		
		galary.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent galery_intent = new Intent();
				galery_intent.setType("image/*");
				galery_intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(Intent.createChooser(galery_intent,"Select Picture"), 1);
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
	
	//create temp image file and set global path
	private Uri getTempUri()
	{
	    // Each call creates a new CROP_ file through getTempFile, so cropPicturePath always names
	    // the file of the latest crop request.
	    return Uri.fromFile(getTempFile());
	}
	private File getTempFile() 
	{
		String fn_crop="CROP_"+System.currentTimeMillis()+".jpg";
		File file=utilities.getNewFile(IMAGE_DIRECTORY_CROP,fn_crop);
		cropPicturePath=file.getPath();
		// The path is kept both in the field and in appSession; the CROP handler falls back to the
		// session copy when the field no longer names a file.
		appSession.setCropImagePath(file.getPath());
		return file;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Cursor cursor = null;
		if (requestCode == PICK_CONTACT_REQUEST){
		    if (resultCode == Activity.RESULT_OK) {
				String email="";
		    	try
				{
				    Uri result = data.getData();
				    Log.v("", "contact result: " + result.toString());
				    // get the contact id from the Uri
				    String id = result.getLastPathSegment();

				    // query for everything email
				    cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?", new String[] { id }, null);

				    int emailIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);	 
				    // let's just get the first email
				    if (cursor.moveToFirst())
				    {
						email = cursor.getString(emailIdx);
						etEmail.setText(email + "");
				    }
				} 
				catch (Exception e)
				{
				    Log.e("", "Failed to get email data", e);
				}				
				finally
				{
				    if (cursor != null) 
				    {
						cursor.close();
				    }					    
				    // Runs after success and failure alike, so a contact without email, or a
				    // failed query, clears the field and shows the toast.
				    if (email.length() == 0)
				    {
						etEmail.setText("");
				    	Toast.makeText(this, "No Email for Selected Contact", Toast.LENGTH_LONG).show();
				    }
				}
		    }
		}
		
		// The image path is chosen by a fallback chain: the crop field, the crop path in
		// appSession, the uncropped original in picturePath, then the image path in appSession;
		// the first that names an existing file wins, so a crop app that wrote nothing still
		// yields the original photo.
		if (requestCode == CROP && resultCode == RESULT_OK) {
			try 
			{
				if (cropPicturePath == null || cropPicturePath.equals("") || !new File(cropPicturePath).isFile()) 
				{
					cropPicturePath=appSession.getCropImagePath();
				}
				
				if (cropPicturePath == null || cropPicturePath.equals("") || !new File(cropPicturePath).isFile()) 
				{
					cropPicturePath=picturePath;
				}

				if (cropPicturePath == null || cropPicturePath.equals("") || !new File(cropPicturePath).isFile()) 
				{
					cropPicturePath=appSession.getImagePath();
				}

				Log.i(getClass().getName(), "CROP cropPicturePath : "+cropPicturePath);
				if (cropPicturePath != null && !cropPicturePath.equals("") && new File(cropPicturePath).isFile()) 
				{
					// The previous bitmap is recycled before decoding the new one; the file is
					// decoded with 640 by 640 as target size and written back through
					// Utilities.getFilePath, whose null result aborts with a toast.
					if(bitmap!=null)
						{bitmap.recycle();}
					bitmap=Utilities.decodeFile(new File(cropPicturePath),640,640);
					cropPicturePath=Utilities.getFilePath(bitmap, context, cropPicturePath);
					if (cropPicturePath == null) {
						Toast.makeText(context, getString(R.string.crop_action_error), Toast.LENGTH_LONG).show();
						return;
					}
					image=cropPicturePath;
					imagepath=cropPicturePath;

					// The first photo creates the adapter and shows the list; later photos reuse
					// the adapter. The empty id marks the photo as local, so onItemClick can
					// delete it without a server call.
					if(taskAnalysisImageDTOs.size()==0)
					{
						taskAnalysisImageDTOs.add(new TaskAnalysisImageDTO("",imagepath,"","","",""));
						lv_site_image.setVisibility(View.VISIBLE);
						taskAnalysisImageAdapter=new TaskAnalysisImageAdapter(context, R.layout.list_item_site_induction_image, taskAnalysisImageDTOs);
						lv_site_image.setAdapter(taskAnalysisImageAdapter);
						ViewResize.getListViewSize(lv_site_image);
					}
					else
						{
						taskAnalysisImageDTOs.add(new TaskAnalysisImageDTO("",imagepath,"","","",""));
						taskAnalysisImageAdapter.notifyDataSetChanged();
						ViewResize.getListViewSize(lv_site_image);
						}
					
					// Exactly five photos hide the capture button; any other count shows it.
					if(taskAnalysisImageDTOs.size()==5){
						capture_img.setVisibility(View.GONE);
					}else{
						capture_img.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					Toast.makeText(context, getString(R.string.crop_action_error), Toast.LENGTH_LONG).show();
				}
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				Toast.makeText(context, getString(R.string.crop_action_error), Toast.LENGTH_LONG).show();
			}
		}
		else if (resultCode != RESULT_CANCELED)
		{
			if (requestCode == 1) 
			{
				try 
				{
					Uri uriImage = data.getData();
					if (uriImage != null) 
					{
						// The path is resolved through utilities, falling back to the raw Uri
						// path, and stored in appSession so the CROP fallback chain can find the
						// original.
						picturePath=utilities.getAbsolutePath(uriImage);
						if (picturePath == null || picturePath.equals("")) 
						{
							picturePath=uriImage.getPath();
						}
						appSession.setImagePath(picturePath);
						Log.i(getClass().getName(), "GALLERY picturePath : "+picturePath);
						cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,new String[] { android.provider.MediaStore.Images.ImageColumns._ID },
								MediaStore.Images.Media.DATA + "=? ",new String[] { picturePath }, null);
						if (cursor != null && cursor.moveToFirst()) 
						{
							int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
							uriImage = Uri.parse("content://media/external/images/media/" + id);
						}
						if (cursor != null)
						{
							cursor.close();
						}
						performCrop(uriImage);
					}
					else
					{
						Toast.makeText(context, getString(R.string.gallery_pick_error), Toast.LENGTH_LONG).show();
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					Toast.makeText(context, getString(R.string.gallery_pick_error), Toast.LENGTH_LONG).show();
				}
			}
			else if (requestCode == CAMERA) 
			{
				try 
				{
					// A null field means the activity lost it while the camera app was in front,
					// so the copy saved in appSession is used.
					if (cameraUri == null) 
					{
						cameraUri=appSession.getImageUri();
					}
					if (cameraUri != null) 
					{
						picturePath = utilities.getAbsolutePath(cameraUri);
						if (picturePath == null || picturePath.equals("")) 
						{
							picturePath=cameraUri.getPath();
						}
						appSession.setImagePath(picturePath);
						Log.i(getClass().getName(), "CAMERA picturePath : "+picturePath);
						cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,new String[] { android.provider.MediaStore.Images.ImageColumns._ID },
								MediaStore.Images.Media.DATA + "=? ",new String[] { picturePath }, null);
						if (cursor != null && cursor.moveToFirst()) 
						{
							int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
							cameraUri = Uri.parse("content://media/external/images/media/" + id);
						}
						if (cursor != null)
						{
							cursor.close();
						}
						performCrop(cameraUri);
					}
					else
					{
						Toast.makeText(context, getString(R.string.camera_capture_error), Toast.LENGTH_LONG).show();
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					Toast.makeText(context, getString(R.string.camera_capture_error), Toast.LENGTH_LONG).show();
				}
			}
		}

		// Tested on its own after the earlier blocks. When the result carries a "data" bitmap it
		// is saved through getFilePath; otherwise the path comes from the result Uri, or on
		// failure from getImagePath, and is added to the photo list. The outer catch swallows
		// every error, including a null data Intent.
		if (requestCode == PIC_CROP) 
		{
			// get the returned data
			try {
				Bundle extras = data.getExtras();
				// get the cropped bitmap
				bmpLogo = extras.getParcelable("data");
				
				if(bmpLogo!=null)
				{
					imagepath=getFilePath(bmpLogo);
					if (imagepath.equals("")) {
						Toast.makeText(context, getString(R.string.crop_action_error), Toast.LENGTH_LONG).show();
						return;
					}
				}
				else
				{
					try{
					MyPrefrences.selectedImagePath = getAbsolutePath(data.getData());
					bmpLogo = decodeFileShow(new File(MyPrefrences.selectedImagePath), 380);
					imagepath=MyPrefrences.selectedImagePath;
					
					taskAnalysisImageDTOs.add(new TaskAnalysisImageDTO("",imagepath,"","","",""));
					Log.i("SiteInduction","-----imagepath------bmpLogo if "+imagepath+"===="+taskAnalysisImageDTOs.size());
					taskAnalysisImageAdapter.notifyDataSetChanged();
					ViewResize.getListViewSize(lv_site_image);
					
					if(taskAnalysisImageDTOs.size()==5){
						capture_img.setVisibility(View.GONE);
					}else{
						capture_img.setVisibility(View.VISIBLE);
					}
					Log.i("SiteInduction","-----imagepath------bmpLogo else"+imagepath);
					}catch(Exception e){
						e.printStackTrace();
						try {
							MyPrefrences.selectedImagePath = getImagePath();
							bmpLogo = decodeFileShow(new File(MyPrefrences.selectedImagePath), 380);
							imagepath=MyPrefrences.selectedImagePath;
							taskAnalysisImageDTOs.add(new TaskAnalysisImageDTO("",imagepath,"","","",""));
							Log.i("SiteInduction","-----imagepath------bmpLogo if "+imagepath+"===="+taskAnalysisImageDTOs.size());
							taskAnalysisImageAdapter.notifyDataSetChanged();
							ViewResize.getListViewSize(lv_site_image);
							if(taskAnalysisImageDTOs.size()==5){
								capture_img.setVisibility(View.GONE);
							}else{
								capture_img.setVisibility(View.VISIBLE);
							}
							Log.i("SiteInduction","-----imagepath------bmpLogo catch "+imagepath);
							
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					}
					
				}
			} catch (Exception e) {
			}

		}

		else if (resultCode != RESULT_CANCELED && requestCode != 1)
		{
			if (requestCode == 1) 
			{
				try {
					Uri uriImage = data.getData();
					performCrop(uriImage);
				} catch (Exception localException) {
				}
			} else {
				try {
					if ((requestCode == 2) && (camaraUri != null)) {
						performCrop(camaraUri);
					}
				} catch (Exception localException1) {
				}
			}
		}
	}
	
	/**
	 * Asks the system crop action for a 1:1 crop scaled to 256 by 256 and written as JPEG to a new
	 * temp file; getTempUri runs here, so cropPicturePath names that file before the crop app
	 * starts. Without a crop app a toast is shown and no CROP result follows.
	 */
	private void performCrop(Uri picUri) 
	{
		try {
	        // call the standard crop action intent 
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
	        cropIntent.putExtra("scale",true );
	        // write the cropped image to a temp file
	        cropIntent.putExtra("output",getTempUri());
	       cropIntent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
	        // Start Activity
	        startActivityForResult(cropIntent, CROP);
		}
		// respond to users who dont't have a app that can crop image 
	    catch(ActivityNotFoundException anfe) {
			String errorMessage = "Whoops - your device doesn't support the crop action!";
	        Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
	        toast.show();
	    }
	}

	/**
	 * Reads the DATA column of the first row for the Uri, returning null only when the query
	 * yields no cursor; an empty cursor makes getString throw, which the PIC_CROP block catches
	 * and answers with getImagePath.
	 */
	public String getAbsolutePath(Uri uri) {
		String[] projection = {MediaStore.MediaColumns.DATA};
		@SuppressWarnings("deprecation")
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if(cursor!=null)
		{
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		}else
			return null;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("Are you sure you want to delete this image?");
		builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialog, int which) {
				if(taskAnalysisImageDTOs.get(position).getId().equals(""))
				{
					taskAnalysisImageDTOs.remove(position);
					taskAnalysisImageAdapter.notifyDataSetChanged();
					ViewResize.getListViewSize(lv_site_image);
					if(taskAnalysisImageDTOs.size()==5){
						capture_img.setVisibility(View.GONE);
					}else{
						capture_img.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					if (isNetworkAvailable()) 
					{
						new TaskAnalysisImageDeleteTask().execute(taskAnalysisImageDTOs.get(position).getId()+"",position+"");
					}
				}
			}
		}).setNegativeButton("NO", new DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialog, int which) {  
				dialog.cancel();  
			}  
		});
		AlertDialog alert = builder.create();        
		alert.show(); 
	}

	/**
	 * Replaces taskAnalysisImageDTOs with the photos for the current lastID, read from the server
	 * when online and from the local database otherwise. It dismisses progressDialog, the dialog
	 * InfoTask opened, so InfoTask relies on chaining into this task.
	 */
	public class TaskAnalysisImageTask extends AsyncTask<Void, Void, Void>
	{
		TaskAnalysisImageDTO addAccidentImageDTO;
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... params) 
		{
			if (isNetworkAvailable()) 
			{
				taskAnalysisImageDTOs = new HealthandSafetyDAO().getTaskAnalysisImage(arr_info[5], arr_info[3], appSession.getLastID());
			}
			else
			{
				registerAdapter.open();
				taskAnalysisImageDTOs = registerAdapter.getTaskAnalysisImage(appSession.getLastID());
				registerAdapter.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			try 
			{
				progressDialog.dismiss();
				// A non-empty result rebuilds the adapter and takes the email from the first photo
				// record; an empty list shows nothing and a null result shows "Error".
				if (taskAnalysisImageDTOs != null) 
				{
					if (taskAnalysisImageDTOs.size()!=0) 
					{
						if(taskAnalysisImageDTOs.size()==5){
							capture_img.setVisibility(View.GONE);
						}else{
							capture_img.setVisibility(View.VISIBLE);
						}
						lv_site_image.setVisibility(View.VISIBLE);
						taskAnalysisImageAdapter = new TaskAnalysisImageAdapter(context, R.layout.list_item_site_induction_image, taskAnalysisImageDTOs);
						lv_site_image.setAdapter(taskAnalysisImageAdapter);
						ViewResize.getListViewSize(lv_site_image);
						etEmail.setText(taskAnalysisImageDTOs.get(0).getEmail());
					}
				}
				else
				{
					toastMessage(context, "Error");
				}
			} catch (Exception e) 
			{
				if (progressDialog != null) 
				{
					progressDialog.dismiss();
				}
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Sends strEmail and the whole photo list for the current lastID; SaveAnalysisTask starts it
	 * only when online and does not wait for it. A reply starting with "1" shows a message that
	 * depends on whether an email was entered, otherwise the server message is shown.
	 */
	public class TaskAnalysisImageUploadTask extends AsyncTask<Void, Void, Void>
	{
		String[] res=new String[5];
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... params) 
		{
			res = new HealthandSafetyDAO().TaskAnalysisImage(arr_info[5], arr_info[3], appSession.getLastID(), strEmail,taskAnalysisImageDTOs);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			progressDialogS.dismiss();
			if(res != null)
			{
				if(res[0].equals("1"))
				{
					if (isNetworkAvailable()) {
						if(strEmail.equals("")){
							toastMessage(context, "Data Saved Successfully.");
						}else{
							toastMessage(context, "Data Saved and Email Sent Successfully.");
						}
					}else{
						toastMessage(context, res[1].toString());
					}
				}
				else
				{
					toastMessage(context, res[1].toString());
				}
			}
			else
			{
				toastMessage(context, "Error");
			}
		}
	}
	
	/**
	 * Takes the server image id and the list position as strings; the position is parsed back here
	 * and used to remove the entry only after the server reports success, after which the capture
	 * button is shown again below five photos.
	 */
	public class TaskAnalysisImageDeleteTask extends AsyncTask<String, Void, Void>
	{
		String[] res=new String[5];
		ProgressDialog pdDelete = null;
		int pos;
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pdDelete=ProgressDialog.show(TaskAnalysisWorksheet.this, "", "Deleting photo...");
		}
		
		@Override
		protected Void doInBackground(String... params) 
		{
			pos=Integer.parseInt(params[1]);
			res = new HealthandSafetyDAO().deleteTaskAnalysisImage(arr_info[5], arr_info[3], params[0]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			pdDelete.dismiss();
			if(res != null)
			{
				if(res[0].equals("1"))
				{
					toastMessage(context, res[1].toString());
					taskAnalysisImageDTOs.remove(pos);
					taskAnalysisImageAdapter.notifyDataSetChanged();
					ViewResize.getListViewSize(lv_site_image);
					if(taskAnalysisImageDTOs.size()<5)
					capture_img.setVisibility(View.VISIBLE);
				}
				else
				{
					toastMessage(context, res[1].toString());
				}
			}
			else
			{
				toastMessage(context, "Error");
			}
		}
	}
	
	
	/**
	 * Saves the worksheet header with the email when online. Offline it stores a success reply
	 * itself and records section "6" in the local SectionUsed list, so onPostExecute takes the
	 * success path in both cases.
	 */
	public class SaveAnalysisTask extends AsyncTask<Void, Void, Void>{
		String name="";
		public SaveAnalysisTask(String name) {
			this.name=name;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			if(isNetworkAvailable()){
				arrResp=new HealthandSafetyNewDAO().SaveTaskAnalysis(arrUserInfo[5],arrUserInfo[3],
				arrUserInfo[2],appSession.getLastID(), strEmail);
			}else{
				arrResp=new String[2];
				arrResp[0]="1";
				arrResp[1]="Success";
				registerAdapter.open();
				StringBuilder stringBuilderSection = new StringBuilder();
				SectionUsed = registerAdapter.getHealthSafetySectionUsed(appSession.getLastID());
				// Adds "6" to the comma-separated list unless it is already there: an empty value
				// becomes "6", "1,3" becomes "1,3,6", and a value already holding "6" is kept.
				if(!SectionUsed.equals("")){
					if(!SectionUsed.contains("6"))
					{
						stringBuilderSection.append(SectionUsed);
						stringBuilderSection.append(",");
						stringBuilderSection.append("6");
					} else {
						stringBuilderSection.append(SectionUsed);
					}
				} else {
					stringBuilderSection.append("6");
				}
				registerAdapter.updateHealthSafetySectionUsed(appSession.getLastID(), stringBuilderSection.toString());
				registerAdapter.close();
			}
			return null;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialogS=ProgressDialog.show(context, "", "Please wait.....");
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try{
				if(arrResp!=null){
					// On success the photo upload starts when online, then for both buttons the
					// local task-analysis photo table is dropped and refilled from the current
					// photo list with the email. Next continues to HazardousSubstances and Save
					// returns to HealthandSafety; both finish this screen.
					if(arrResp[0].equals("1")){
						if(isNetworkAvailable()){
						new TaskAnalysisImageUploadTask().execute();
						}
						if(name.equals("Next")){
							progressDialogS.dismiss();
							registerAdapter.open();
							registerAdapter.dropTaskAnalysis();
							registerAdapter.close();
							registerAdapter.open();
							for (int i = 0; i < taskAnalysisImageDTOs.size(); i++) {
								registerAdapter.insertTaskAnalysisImage(arr_info[5], arr_info[3], appSession.getLastID(), strEmail,taskAnalysisImageDTOs.get(i).getImageName());
							}
							registerAdapter.close();
							startActivity(new Intent(context, HazardousSubstances.class));
							finish();
						}else{
							progressDialogS.dismiss();
							registerAdapter.open();
							registerAdapter.dropTaskAnalysis();
							registerAdapter.close();
							registerAdapter.open();
							for (int i = 0; i < taskAnalysisImageDTOs.size(); i++) {
								registerAdapter.insertTaskAnalysisImage(arr_info[5], arr_info[3], appSession.getLastID(), strEmail,taskAnalysisImageDTOs.get(i).getImageName());
							}
							registerAdapter.close();
							if(!strEmail.equals("")){
								toastMessage(context, context.getString(R.string.data_save_successfully_offline));
							}else{
								toastMessage(context, "Data save successfully.");
							}
							startActivity(new Intent(context, HealthandSafety.class));
							finish();
						}
					}else{
						progressDialogS.dismiss();
						toastMessage(context, arrResp[1]);
					}
				}else{
					progressDialogS.dismiss();
					toastMessage(context, "Server Error");
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Inflates one row, binds its widgets into a TaskAnalysisAddLayout and fills them from data.
	 * Listeners get the current list size as position, which is the index the row takes when
	 * appended below, so the append must stay after setListener. Any exception skips the whole
	 * row.
	 */
	void addTaskView(TaskAnalysisDTONew data){
		try {
			TaskAnalysisAddLayout layout=new TaskAnalysisAddLayout();
			View view=inflater.inflate(R.layout.add_task_analysis_and_subitem_new, null);
			layout.setItem((LinearLayout) view.findViewById(R.id.ll_item));
			layout.setNameTop((TextView) view.findViewById(R.id.tv_name));
			layout.getNameTop().setText(data.getName());
			layout.setDelete((ImageView) view.findViewById(R.id.iv_delete));
			// The row added to an empty list has no delete icon, so the first row cannot be
			// deleted from the screen.
			if(addTaskAnalysisList.size()==0){
				layout.getDelete().setVisibility(View.GONE);
			}
			layout.setArrow((ImageView) view.findViewById(R.id.iv_arrow));
			layout.setName((EditText) view.findViewById(R.id.et_name));
			layout.getName().setText(data.getName());
			layout.setDate((TextView) view.findViewById(R.id.tv_date));
			layout.getDate().setText(data.getDate());
			layout.setDateSelect((ImageView) view.findViewById(R.id.iv_date));
			layout.setAddress((EditText) view.findViewById(R.id.etAddressWorkSite));
			layout.getAddress().setText(data.getAddress());
			layout.setEmployer((EditText) view.findViewById(R.id.etEmployer));
			layout.getEmployer().setText(data.getEmployer());
			layout.setPpe((TextView) view.findViewById(R.id.tv_ppe));
			layout.getPpe().setText(data.getPpe());
			layout.setPpeAdd((ImageView) view.findViewById(R.id.iv_add_ppe));
			layout.setTbe((TextView) view.findViewById(R.id.tv_tbe));
			layout.getTbe().setText(data.getTbe());
			layout.setTbeAdd((ImageView) view.findViewById(R.id.iv_add_tbe));
			layout.setPlant((EditText) view.findViewById(R.id.etPlant));
			layout.getPlant().setText(data.getPlant());
			layout.setCompletedBy((EditText) view.findViewById(R.id.et_completed_by));
			layout.getCompletedBy().setText(data.getCompletedBy());
			layout.setCompletedDate((TextView) view.findViewById(R.id.tv_complete_date));
			layout.getCompletedDate().setText(data.getCompletedDate());
			layout.setCompletedDateSelect((ImageView) view.findViewById(R.id.iv_complete_date));
			layout.setSequenceStep((EditText) view.findViewById(R.id.etSequencesteps));
			layout.getSequenceStep().setText(data.getSequenceStep());
			layout.setPotentialHazard((TextView) view.findViewById(R.id.tv_potential));
			layout.getPotentialHazard().setText(data.getPotentialHazard());
			layout.setPotentialHazardAdd((ImageView) view.findViewById(R.id.iv_add_potential));
			layout.setInitialRisk((RadioGroup) view.findViewById(R.id.rg_initial_risk));
			// Initial risk codes "1", "2" and "3" check Minimise, Isolate and Eliminate; any other
			// value leaves the group unchecked. getJson maps the checked button back to the same
			// codes.
			if(data.getInitialRisk().equalsIgnoreCase("1")){
				((RadioButton)view.findViewById(R.id.rbMinimise)).setChecked(true);
			}else if(data.getInitialRisk().equalsIgnoreCase("2")){
				((RadioButton)view.findViewById(R.id.rbIsolate)).setChecked(true);
			}else if(data.getInitialRisk().equalsIgnoreCase("3")){
				((RadioButton)view.findViewById(R.id.rbEliminate)).setChecked(true);
			}
			layout.setLevelOfControl((EditText) view.findViewById(R.id.et_level_of_control));
			layout.getLevelOfControl().setText(data.getLevelOfControl());
			layout.setResidualRisk((RadioGroup) view.findViewById(R.id.rg_residual_risk));
			if(data.getResidualRisk().equalsIgnoreCase("1")){
				((RadioButton)view.findViewById(R.id.rb_resi_low)).setChecked(true);
			}else if(data.getResidualRisk().equalsIgnoreCase("2")){
				((RadioButton)view.findViewById(R.id.rb_resi_mediam)).setChecked(true);
			}else if(data.getResidualRisk().equalsIgnoreCase("3")){
				((RadioButton)view.findViewById(R.id.rb_resi_high)).setChecked(true);
			}
			
			// The info icons ignore position and only show a reference image, so 0 is passed.
			view.findViewById(R.id.iv_info_1).setOnClickListener(new MyClickListener(0));
			view.findViewById(R.id.iv_info_2).setOnClickListener(new MyClickListener(0));
			view.findViewById(R.id.iv_info_3).setOnClickListener(new MyClickListener(0));
			
			
			setListener(addTaskAnalysisList.size(),layout);
			
			AddTaskAnalysisDTO addTaskAnalysis=new AddTaskAnalysisDTO();
			addTaskAnalysis.setLayout(layout);
			addTaskAnalysis.setData(data);
			addTaskAnalysisList.add(addTaskAnalysis);
			llLayout.addView(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebinds every listener of a row to position; called on creation and again by deleteItem when
	 * indexes shift. Click listeners simply replace the old ones, but a TextWatcher adds to the
	 * old, so it is kept in the view's tag under R.id.et_name and removed first; otherwise the old
	 * watcher would keep firing with its stale index.
	 */
	void setListener(int position,TaskAnalysisAddLayout layout){
		try {
			layout.getDelete().setOnClickListener(new MyClickListener(position));
			layout.getArrow().setOnClickListener(new MyClickListener(position));
			Object oldWatcher=layout.getName().getTag(R.id.et_name);
			if(oldWatcher instanceof TextWatcher){
				layout.getName().removeTextChangedListener((TextWatcher) oldWatcher);
			}
			TextChangeListener watcher=new TextChangeListener(position);
			layout.getName().setTag(R.id.et_name, watcher);
			layout.getName().addTextChangedListener(watcher);
			layout.getDateSelect().setOnClickListener(new MyClickListener(position));
			layout.getPpeAdd().setOnClickListener(new MyClickListener(position));
			layout.getPpe().setOnClickListener(new MyClickListener(position));
			layout.getTbeAdd().setOnClickListener(new MyClickListener(position));
			layout.getTbe().setOnClickListener(new MyClickListener(position));
			layout.getCompletedDateSelect().setOnClickListener(new MyClickListener(position));
			layout.getPotentialHazardAdd().setOnClickListener(new MyClickListener(position));
			layout.getPotentialHazard().setOnClickListener(new MyClickListener(position));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Handles clicks inside one row; position is fixed at bind time and refreshed by setListener
	 * after deletions. Any exception is caught and shown as a toast.
	 */
	private class MyClickListener implements View.OnClickListener{
		int position=0;

		public MyClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if(addTaskAnalysisList==null){
				Toast.makeText(context, "Layout list empty.", Toast.LENGTH_LONG).show();
				return;
			}else if(addTaskAnalysisList.size()<position){
				Toast.makeText(context, "Position not found in layout list.", Toast.LENGTH_LONG).show();
				return;
			}
			try {
				switch (v.getId()) {
				// info image
				case R.id.iv_info_1:
				case R.id.iv_info_2:
					new ImageFullViewDialog(context, R.drawable.risk_assesssment_matrix).show();
					break;
				case R.id.iv_info_3:
					new ImageFullViewDialog(context, R.drawable.hierarchy).show();
					break;
					
				//select item
				case R.id.tv_potential:
					// The hazard chooser allows several choices and preselects the row's stored
					// hazard ids split on commas, while the PPE and TBE choosers use single
					// selection without preselection.
					if(pshList==null || pshList.size()==0){
						Toast.makeText(context, "Add Potential Significant Hazard", Toast.LENGTH_LONG).show();
						return;
					}
					type=PSH;
					clickPosition=position;
					dialogChooser=new DialogChooser(context, getResources().getString(R.string.select_potential));
					dialogChooser.setList(pshList);
					String[] array=addTaskAnalysisList.get(position).getData().getPotentialHazardId().split(",");
					dialogChooser.setSelected(Arrays.asList(array));
					dialogChooser.setOnCompleteListener(onCompleteListener);
					dialogChooser.show();
					break;
				case R.id.iv_delete:
					deleteConfirm(position);
					break;
				case R.id.iv_arrow:
					// Toggles the row body between shown and collapsed and swaps the arrow icon to
					// match.
					if(addTaskAnalysisList.get(position).getLayout().getItem().getVisibility()==View.VISIBLE){
						addTaskAnalysisList.get(position).getLayout().getItem().setVisibility(View.GONE);
						addTaskAnalysisList.get(position).getLayout().getArrow().setImageResource(R.drawable.arrowwhitedown);
					}
					else{
						addTaskAnalysisList.get(position).getLayout().getItem().setVisibility(View.VISIBLE);
						addTaskAnalysisList.get(position).getLayout().getArrow().setImageResource(R.drawable.arrowwhiteup);
					}
					break;
				case R.id.tv_date:
				case R.id.iv_date:
					// The picker starts at the date set in onCreate; DateSetListener writes the
					// result into this row's date.
					new DatePickerDialog(TaskAnalysisWorksheet.this,
						new DateSetListener(DATE,position), year, monthOfYear, day).show();
					break;
				case R.id.tv_ppe:
					if(ppeList==null || ppeList.size()==0){
						Toast.makeText(context, "Add PPE Required", Toast.LENGTH_LONG).show();
						return;
					}
					type=PPE;
					clickPosition=position;
					dialogChooser=new DialogChooser(context, "Select PPE Required");
					dialogChooser.setList(ppeList);
					dialogChooser.setSingleSelection();
					dialogChooser.setOnCompleteListener(onCompleteListener);
					dialogChooser.show();
					break;
				// The add buttons record the row first, so the item created by AddPPE, AddTBE or
				// AddPotential is selected in this row.
				case R.id.iv_add_ppe:
					clickPosition=position;
					AddDialog(PPE);
					break;
				case R.id.tv_tbe:
					if(tbeList==null || tbeList.size()==0){
						Toast.makeText(context, "Add Task Being Explained", Toast.LENGTH_LONG).show();
						return;
					}
					type=TBE;
					clickPosition=position;
					dialogChooser=new DialogChooser(context, "Select Task Being Explained");
					dialogChooser.setList(tbeList);
					dialogChooser.setSingleSelection();
					dialogChooser.setOnCompleteListener(onCompleteListener);
					dialogChooser.show();
					break;
				case R.id.iv_add_tbe:
					clickPosition=position;
					AddDialog(TBE);
					break;
				case R.id.tv_complete_date:
				case R.id.iv_complete_date:
					new DatePickerDialog(TaskAnalysisWorksheet.this,
							new DateSetListener(COMPLETE_DATE,position), year, monthOfYear, day).show();
					break;
				case R.id.iv_add_potential:
					clickPosition=position;
					AddDialog(PSH);
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
	

	/**
	 * Writes a picked date into the row at position, both on the label and in the row data; the
	 * type chooses the task date or the completed date.
	 */
	class DateSetListener implements DatePickerDialog.OnDateSetListener {
		String type="";
		int position=0;
		
	    public DateSetListener(String type, int position) {
			super();
			this.type = type;
			this.position = position;
		}
		
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			try {
				// DatePicker months start at 0, hence the +1: dayOfMonth 5 and monthOfYear 0 give
				// "05-01-" followed by the year.
				String date_selected = String.format("%02d",dayOfMonth)+"-"+String.format("%02d",monthOfYear+1)+"-"+String.format("%02d",year);
				if(type.equalsIgnoreCase(DATE)){
					addTaskAnalysisList.get(position).getLayout().getDate().setText(date_selected);
					addTaskAnalysisList.get(position).getData().setDate(date_selected);
				}else if(type.equalsIgnoreCase(COMPLETE_DATE)){
					addTaskAnalysisList.get(position).getLayout().getCompletedDate().setText(date_selected);
					addTaskAnalysisList.get(position).getData().setCompletedDate(date_selected);
				}else{
					Toast.makeText(context, "Invalid type : "+type, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
			}
	    }
	}
	
	/**
	 * Mirrors the trimmed name into the row header; the row data keeps its old name, which is
	 * harmless for saving because getJson reads the EditText directly.
	 */
	class TextChangeListener implements TextWatcher{
		int position=0;

		public TextChangeListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			try {
				addTaskAnalysisList.get(position).getLayout().getNameTop().setText(s.toString().trim());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * After confirmation, a row whose data has no id exists only on screen and is removed at once;
	 * a row with an id is deleted on the server first by DeleteTask and removed only on success.
	 * The size check ignores a position that is no longer in the list.
	 */
	void deleteConfirm(final int position){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("Are you sure you want to delete this task?");
		builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialog, int which) {
				if (addTaskAnalysisList != null && addTaskAnalysisList.size() > position) {
					if (TextUtils.isEmpty(addTaskAnalysisList.get(position).getData().getId())) {
						deleteItem(position);
					}else{
						new DeleteTask(position).execute(addTaskAnalysisList.get(position).getData().getId());
					}
				}
			}
		}).setNegativeButton("NO", new DialogInterface.OnClickListener() {  
			public void onClick(DialogInterface dialog, int which) {  
				dialog.cancel();  
			}  
		});
		AlertDialog alert = builder.create();        
		alert.show(); 
	}
	
	/**
	 * Deletes one task row on the server by its id; a null reply shows MSG_FROM_SERVER, a reply
	 * starting with "1" removes the row through deleteItem, and any other reply shows the server
	 * message.
	 */
	public class DeleteTask extends AsyncTask<String, Void, Void>
	{
		ProgressDialog progressDialog;
		int position=0;
		String[] job_arr=new String[2];
		
		public DeleteTask(int position) {
			this.position=position;
		}
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", "Please wait...");
		}
		
		@Override
		protected Void doInBackground(String... params) 
		{
			job_arr = new HealthandSafetyNewDAO().DeleteMainTask(arrUserInfo[5],arrUserInfo[3],
					arrUserInfo[2],appSession.getLastID(), params[0]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			try
			{
				progressDialog.dismiss();
				
				if (job_arr == null) 
				{
					Toast.makeText(context, MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
				}
				else if (job_arr[0].equals("1"))
				{
					Toast.makeText(context, job_arr[1], Toast.LENGTH_SHORT).show();
					deleteItem(position);
					
				}
				else
				{
					Toast.makeText(context, job_arr[1], Toast.LENGTH_SHORT).show();
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Removes the view and the list entry at the same index, then rebinds every remaining row:
	 * with rows 0, 1 and 2, deleting 1 turns old row 2 into row 1 and its listeners now carry 1.
	 */
	void deleteItem(int position){
		if(addTaskAnalysisList!=null){
			llLayout.removeViewAt(position);
			addTaskAnalysisList.remove(position);
			// update listener
			for (int i = 0; i < addTaskAnalysisList.size(); i++) {
				TaskAnalysisAddLayout layout=addTaskAnalysisList.get(i).getLayout();
				if(layout!=null){
					setListener(i,layout);
				}
			}
		}
	}
	
	/**
	 * An empty or null list from the server is replaced by the locally stored PPE list; ppeList is
	 * rebuilt only when that yields entries, otherwise the previous list is kept.
	 */
	void preparePPE(List<ContryDTO> list){
		if(list==null || list.size()==0){
			registerAdapter.open();
			list=registerAdapter.getPPE();
			registerAdapter.close();
		}
		if(list!=null && list.size()>0){
			ppeList=new ArrayList<UtilitiesDTO>();
			for (int i = 0; i < list.size(); i++) {
				UtilitiesDTO dto=new UtilitiesDTO();
				dto.setId(list.get(i).getCId());
				dto.setName(list.get(i).getCName());
				ppeList.add(dto);
			}
		}
	}
	
	/**
	 * Same fallback and rebuild as preparePPE, using the locally stored TBE list and filling
	 * tbeList.
	 */
	void prepareTBE(List<ContryDTO> list){
		if(list==null || list.size()==0){
			registerAdapter.open();
			list=registerAdapter.getTBE();
			registerAdapter.close();
		}
		if(list!=null && list.size()>0){
			tbeList=new ArrayList<UtilitiesDTO>();
			for (int i = 0; i < list.size(); i++) {
				UtilitiesDTO dto=new UtilitiesDTO();
				dto.setId(list.get(i).getCId());
				dto.setName(list.get(i).getCName());
				tbeList.add(dto);
			}
		}
	}
	
	/**
	 * Same fallback as preparePPE using the local potential hazard list, before filling pshList.
	 */
	void preparePSH(List<ContryDTO> list){
		if(list==null || list.size()==0){
			registerAdapter.open();
			list=registerAdapter.getPotential();
			registerAdapter.close();
		}
		if(list!=null && list.size()>0){
			pshList=new ArrayList<UtilitiesDTO>();
			for (int i = 0; i < list.size(); i++) {
				// skip an empty placeholder entry at the top
				if(i!=0 || !TextUtils.isEmpty(list.get(i).getCId())){
					UtilitiesDTO dto=new UtilitiesDTO();
					dto.setId(list.get(i).getCId());
					dto.setName(list.get(i).getCName());
					pshList.add(dto);
				}
			}
		}
	}
	
	/**
	 * Same fallback using the local task-analysis drop list, before filling taskList, which the
	 * task chooser reads.
	 */
	void prepareTask(List<ContryDTO> list){
		if(list==null || list.size()==0){
			registerAdapter.open();
			list=registerAdapter.getTaskAnalysisDrop();
			registerAdapter.close();
		}
		if(list!=null && list.size()>0){
			taskList=new ArrayList<UtilitiesDTO>();
			for (int i = 0; i < list.size(); i++) {
				// skip an empty placeholder entry at the top
				if(i!=0 || !TextUtils.isEmpty(list.get(i).getCId())){
					UtilitiesDTO dto=new UtilitiesDTO();
					dto.setId(list.get(i).getCId());
					dto.setName(list.get(i).getCName());
					taskList.add(dto);
				}
			}
		}
	}
	
	/**
	 * Opens the shared add dialog for type; the header text follows the type. Save with a blank
	 * name only shows a toast, and the dialog is dismissed by the Add task on success only, so it
	 * stays open for another try after a failure.
	 */
	void AddDialog(final String type){
		addDialog = new Dialog(context);
		addDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		addDialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
		addDialog.setCancelable(false);
		addDialog.setContentView(R.layout.add_dialog);

		TextView tv_header_maincont = (TextView) addDialog.findViewById(R.id.tv_header);
		TextView tv_mydialog_maincont = (TextView) addDialog.findViewById(R.id.tv_mydialog);
		final EditText etName=(EditText) addDialog.findViewById(R.id.et_add_dialog);
		ImageView iv_dialog_maincont = (ImageView) addDialog.findViewById(R.id.iv_cross_header);
		Button btn_save_maincont=(Button) addDialog.findViewById(R.id.btn_save_add_dialog);
		if(type.equals(PSH))
		{
			tv_header_maincont.setText("Add Task");
			tv_mydialog_maincont.setText("Name");
		}
		else if(type.equals(PPE))
		{
			tv_header_maincont.setText("Add PPE Reqiured");
			tv_mydialog_maincont.setText("Name");
		}
		else if(type.equals(TBE))
		{
			tv_header_maincont.setText("Add Task Being Explained");
			tv_mydialog_maincont.setText("Name");
		}
		else
		{
			Toast.makeText(context, "Invalid type : "+type, Toast.LENGTH_LONG).show();
		}

		iv_dialog_maincont.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addDialog.dismiss();
			}
		});

		btn_save_maincont.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = etName.getText().toString();
				if(!TextUtils.isEmpty(name))
				{
					if(type.equals(PSH))
					{
						new AddPotential().execute(name);
					}
					else if(type.equals(PPE))
					{
						new AddPPE().execute(name);
					}
					else if(type.equals(TBE))
					{
						new AddTBE().execute(name);
					}
					else
					{
						Toast.makeText(context, "Invalid type : "+type, Toast.LENGTH_LONG).show();
					}
				}
				else
				{
					toastMessage(context, "Please enter name.");
				}
			}
		});
		addDialog.show();
	}
	
	/**
	 * Creates a potential hazard online through the DAO, or offline by inserting it locally and
	 * returning a success entry that carries the updated local list. The new hazard is then found
	 * in pshList by its name, ignoring case; when no entry matches, the row keeps its current
	 * selection.
	 */
	class AddPotential extends AsyncTask<String, Void, List<AddPotentialDTO>> {
		ProgressDialog progressDialog;
		String name="";
		@Override
		protected List<AddPotentialDTO> doInBackground(String... params) {
			name=params[0];
			List<AddPotentialDTO> list;
			if(isNetworkAvailable()){
				list=new HealthandSafetyNewDAO().AddPotential(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID(), name);
			}else{
				registerAdapter.open();
				registerAdapter.insertPotential("0", name,"0");
				List<ContryDTO> listp=registerAdapter.getPotential();
				registerAdapter.close();
				list=new ArrayList<AddPotentialDTO>();
				list.add(new AddPotentialDTO("1","Ok",listp));
			}
			return list;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(context, "", "Please wait.....");
		}
		@Override
		protected void onPostExecute(List<AddPotentialDTO> result) {
			super.onPostExecute(result);
			try{
				progressDialog.dismiss();
				if(result!=null){
					// Only the first entry of the result is read; an empty list throws, which the
					// catch below swallows without a message.
					if (result.get(0).getSuccess().equals("1")) {
						addDialog.dismiss();
						preparePSH(result.get(0).getList());
						if (onCompleteListener != null) {
							type=PSH;
							// The newly created hazard is added to the row's existing selection
							// instead of replacing it. Ids are joined with "," as the chooser
							// splits them, names with ", ": existing id "3" plus new id "7"
							// gives "3,7".
							String ids = addTaskAnalysisList.get(clickPosition)
									.getData().getPotentialHazardId();
							String names = addTaskAnalysisList.get(
									clickPosition).getData()
									.getPotentialHazard();
							for (int i = 0; i < pshList.size(); i++) {
								if (name.equalsIgnoreCase(pshList.get(i)
										.getName())) {
									if (TextUtils.isEmpty(ids)) {
										ids = pshList.get(i).getId();
										names = pshList.get(i).getName();
									} else {
										ids = ids + ","
												+ pshList.get(i).getId();
										names = names + ", "
												+ pshList.get(i).getName();
									}
									onCompleteListener.onComplete(ids, names);
									break;
								}
							}
						}
					}else{
						Toast.makeText(context, result.get(0).getMsg(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(context, "Server error.", Toast.LENGTH_SHORT).show();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Creates a TBE entry online or locally, then looks it up in the rebuilt tbeList by name,
	 * ignoring case, and makes it the row's only TBE selection through onCompleteListener.
	 */
	class AddTBE extends AsyncTask<String, Void, List<AddPotentialDTO>> {
		ProgressDialog progressDialog;
		String name="";
		@Override
		protected List<AddPotentialDTO> doInBackground(String... params) {
			name=params[0];
			List<AddPotentialDTO> listTBE=new ArrayList<AddPotentialDTO>();
			if(isNetworkAvailable()){
				listTBE=new HealthandSafetyNewDAO().AddTBE(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID(), name);
			}else{
				registerAdapter.open();
				registerAdapter.insertTBE("0", name,"0");
				List<ContryDTO> list=registerAdapter.getTBE();
				listTBE.add(new AddPotentialDTO("1","ok",list));
				registerAdapter.close();
			}
			return listTBE;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(context, "", "Please wait.....");
		}
		@Override
		protected void onPostExecute(List<AddPotentialDTO> result) {
			super.onPostExecute(result);
			try{
				progressDialog.dismiss();
				if(result!=null){
					if(result.get(0).getSuccess().equals("1")){
						addDialog.dismiss();
						prepareTBE(result.get(0).getList());
						if(onCompleteListener!=null){
							type=TBE;
							for (int i = 0; i < tbeList.size(); i++) {
								if(name.equalsIgnoreCase(tbeList.get(i).getName())){
									onCompleteListener.onComplete(tbeList.get(i).getId(), tbeList.get(i).getName());
									break;
								}
							}
						}
					}else{
						toastMessage(context, result.get(0).getMsg());
					}
				}else{
					toastMessage(context, "Server Error");
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Creates a PPE entry online or locally, then looks it up in the rebuilt ppeList by name,
	 * ignoring case, and makes it the row's only PPE selection through onCompleteListener.
	 */
	class AddPPE extends AsyncTask<String, Void, List<AddPotentialDTO>> {
		ProgressDialog progressDialog;
		String name="";
		@Override
		protected List<AddPotentialDTO> doInBackground(String... params) {
			name=params[0];
			List<AddPotentialDTO> listPPE=new ArrayList<AddPotentialDTO>();
			if(isNetworkAvailable()){
				listPPE=new HealthandSafetyNewDAO().AddPPE(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID(), name);
			}else{
				registerAdapter.open();
				registerAdapter.insertPPE("0", name,"0");
				List<ContryDTO> list=registerAdapter.getPPE();
				listPPE.add(new AddPotentialDTO("1","ok",list));
				registerAdapter.close();
			}
			return listPPE;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(context, "", "Please wait.....");
		}
		@Override
		protected void onPostExecute(List<AddPotentialDTO> result) {
			super.onPostExecute(result);
			try{
				progressDialog.dismiss();
				if(result!=null){
					if(result.get(0).getSuccess().equals("1")){
						addDialog.dismiss();
						preparePPE(result.get(0).getList());
						if(onCompleteListener!=null){
							type=PPE;
							for (int i = 0; i < ppeList.size(); i++) {
								if(name.equalsIgnoreCase(ppeList.get(i).getName())){
									onCompleteListener.onComplete(ppeList.get(i).getId(), ppeList.get(i).getName());
									break;
								}
							}
						}
					}else{
						toastMessage(context, result.get(0).getMsg());
					}
				}else{
					toastMessage(context, "Server Error");
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Builds one JSON object per row in list order. Typed fields are read from the row widgets and
	 * trimmed at call time, picked values from the row data; TaskTitle and TaskName carry the same
	 * name, TDate and TADate the same date. An exception stops the loop, and the array built so
	 * far is still returned.
	 */
	String getJson(){
		JSONArray array=new JSONArray();
		try {
			for (AddTaskAnalysisDTO task : addTaskAnalysisList) {
				JSONObject object=new JSONObject();
				// task id
				object.put("TaskMainId", task.getData().getId());
				
				// task name
				object.put("TaskTitle", task.getLayout().getName().getText().toString().trim());
				object.put("TaskName", task.getLayout().getName().getText().toString().trim());
				
				// task date
				object.put("TDate", task.getData().getDate());
				object.put("TADate", task.getData().getDate());
				
				// Address of worksite
				object.put("TAAddress", task.getLayout().getAddress().getText().toString().trim());
				// Employer
				object.put("TAEmployer", task.getLayout().getEmployer().getText().toString().trim());
				// Personal Protective Equipment required
				object.put("TAPPE", task.getData().getPpe());
				// Tasks being explained in brief
				object.put("TATBE", task.getData().getTbe());
				// Plant,Equipment &Other items to be checked for safe condition
				object.put("TAPlant", task.getLayout().getPlant().getText().toString().trim());
				// Identified Completed By
				object.put("TACompleteBy", task.getLayout().getCompletedBy().getText().toString().trim());
				// Completed Date
				object.put("TACompleteDate", task.getData().getCompletedDate());
				
				// Subid
				object.put("TaskListSubId",task.getData().getSubId());
				// Sequence of steps in this job:
				object.put("SeqStepJob", task.getLayout().getSequenceStep().getText().toString().trim());
				// Potential Significant Hazard
				object.put("PotSignHazard", task.getData().getPotentialHazardId());
				object.put("PotSignHazardName", task.getData().getPotentialHazard());
				// Control Method
				RadioGroup radioGroup = task.getLayout().getInitialRisk();
				// The checked radio button is sent as "1", "2" or "3" and no selection as an empty
				// string, the same codes addTaskView reads when filling a row.
				if (radioGroup.getCheckedRadioButtonId() == R.id.rbMinimise) {
					object.put("ControlMethod", "1");
				} else if (radioGroup.getCheckedRadioButtonId() == R.id.rbIsolate) {
					object.put("ControlMethod", "2");
				} else if (radioGroup.getCheckedRadioButtonId() == R.id.rbEliminate) {
					object.put("ControlMethod", "3");
				} else {
					object.put("ControlMethod", "");
				}
				
				// Level of Control
				object.put("level_control", task.getLayout().getLevelOfControl().getText().toString().trim());
				// Residual risk:
				radioGroup = task.getLayout().getResidualRisk();
				if (radioGroup.getCheckedRadioButtonId() == R.id.rb_resi_low) {
					object.put("residual_risk", "1");
				} else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_resi_mediam) {
					object.put("residual_risk", "2");
				} else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_resi_high) {
					object.put("residual_risk", "3");
				} else {
					object.put("residual_risk", "");
				}
				array.put(object);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i(getClass().getName(), "array "+array);
		return array.toString();
	}
	
	/**
	 * Returns true as soon as any row's name is blank after trimming; a null or empty list returns
	 * false.
	 */
	boolean isTaskNameEmpty(){
		if(addTaskAnalysisList!=null){
			for (AddTaskAnalysisDTO task : addTaskAnalysisList) {
				if(task!=null 
				&& task.getLayout()!=null 
				&& task.getLayout().getName()!=null 
				&& TextUtils.isEmpty(task.getLayout().getName().getText().toString().trim())){
					return true;
				}
			}
		}else{
			return false;
		}
		return false;
	}
	
	/**
	 * Posts the rows JSON for the current lastID. Only a reply starting with "1" chains
	 * SaveAnalysisTask with the button name, so a rejected row set leaves the worksheet unsaved
	 * and shows the server message.
	 */
	public class AddTask extends AsyncTask<String, Void, Void> {
		ProgressDialog progressDialog;
		String name="Save";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(context, "", "Please wait.....");
		}
		@Override
		protected Void doInBackground(String... params) {
			arrResp=new HealthandSafetyNewDAO().AddTaskAnalysisNew(arrUserInfo[5],arrUserInfo[3],arrUserInfo[2],
					appSession.getLastID(), params[0]);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try{
				progressDialog.dismiss();
				if(arrResp!=null){
					if(arrResp[0].equals("1")){
						new SaveAnalysisTask(name).execute();
					}else{
						toastMessage(context, arrResp[1]);
					}
				}else{
					toastMessage(context, "Server Error");
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Saves the chosen task ids: online through the DAO, offline into the local database, where
	 * section "6" is also added to SectionUsed as in SaveAnalysisTask. A success reply reloads the
	 * screen through InfoTask.
	 */
	public class AddCheckedTask extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog progressDialog;
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", "Please wait.....");
		}
		
		@Override
		protected Void doInBackground(Void... params) 
		{
			if (isNetworkAvailable()) 
			{
				arrResp = new HealthandSafetyNewDAO().AddTaskAnalysisChecked(arrUserInfo[5],arrUserInfo[3],
						arrUserInfo[2],appSession.getLastID(), taskIds);
			}else{
				registerAdapter.open();
				arrResp = registerAdapter.insertTaskCheck(arrUserInfo[5],arrUserInfo[3],
						arrUserInfo[2],appSession.getLastID(), taskIds, "0");
				registerAdapter.open();
				StringBuilder stringBuilderSection = new StringBuilder();
				SectionUsed = registerAdapter.getHealthSafetySectionUsed(appSession.getLastID());
				if(!SectionUsed.equals("")){
					if(!SectionUsed.contains("6"))
					{
						stringBuilderSection.append(SectionUsed);
						stringBuilderSection.append(",");
						stringBuilderSection.append("6");
					} else {
						stringBuilderSection.append(SectionUsed);
					}
				} else {
					stringBuilderSection.append("6");
				}
				registerAdapter.updateHealthSafetySectionUsed(appSession.getLastID(), stringBuilderSection.toString());
				registerAdapter.close();
				registerAdapter.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			try
			{
				progressDialog.dismiss();
				if(arrResp!=null)
				{
					if(arrResp[0].equals("1"))
					{
						toastMessage(context,arrResp[1]);
						new InfoTask().execute();
					}
					else
					{
						toastMessage(context, arrResp[1]);
					}
				}
				else
				{
					toastMessage(context, "Server Error");
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Loads the worksheet: only when online is listMain replaced, so offline the unchanged list is
	 * reported as a server error. On success the rows are rebuilt, with one blank row when none
	 * were saved, and the four pick lists are refreshed.
	 */
	public class InfoTask extends AsyncTask<Void, Void, Void>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(context, "", "Please wait.....");
		}
		@Override
		protected Void doInBackground(Void... params) {
			if(isNetworkAvailable()){
				listMain=new HealthandSafetyNewDAO().TaskAnalysisInfoNew(arrUserInfo[5],
						arrUserInfo[3],arrUserInfo[2],appSession.getLastID());
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try{
				if(listMain!=null){
					if(listMain.size()>0){
						if(listMain.get(0).getSuccess().equals("1")){
							// The rows of an earlier load are replaced by the ones just read.
							llLayout.removeAllViews();
							addTaskAnalysisList.clear();
							if(listMain.get(0).getListNew()!=null && listMain.get(0).getListNew().size()!=0){
								for (int i = 0; i < listMain.get(0).getListNew().size(); i++) {
									addTaskView(listMain.get(0).getListNew().get(i));
								}
							}
							else{
								addTaskView(new TaskAnalysisDTONew());
							}
							preparePPE(listMain.get(0).getListPPE());
							prepareTBE(listMain.get(0).getListTBE());
							preparePSH(listMain.get(0).getListPotential());
							prepareTask(listMain.get(0).getListTask());
						}else{
							toastMessage(context, listMain.get(0).getMsg());
						}
					}else{
						toastMessage(context, "Server error");
					}
				}else{
					toastMessage(context, "Server error");
				}
			}catch(Exception e){
				e.printStackTrace();
				toastMessage(context, e.getMessage());
			}
			// Started whatever the outcome, because TaskAnalysisImageTask dismisses the progress
			// dialog opened in onPreExecute and also loads the photos and email.
			new TaskAnalysisImageTask().execute();
		}
	}

}
