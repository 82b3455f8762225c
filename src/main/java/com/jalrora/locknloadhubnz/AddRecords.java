package com.jalrora.locknloadhubnz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.Adapter.JobSpinnerAdapter;
import com.jalrora.locknloadhubnz.Adapter.RecordImageAdapter;
import com.jalrora.locknloadhubnz.Arrow.Draw;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DAO.JobRecordsDAO;
import com.jalrora.locknloadhubnz.DTO.CityDTO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.RecordsImageDTO;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo record screen. Dashboard's "take photo", Splash (offline start), SignUp and JobRecords'
 * add open it; JobRecordsAdapter opens it in edit mode with "record_id". The user picks the job
 * (jobs from GetJobsRecord, or the local JOB table offline) unless the job came with the intent,
 * takes or chooses a photo, marks it up in Arrow/Draw (which adds the marked-up copy to
 * image_list and opens this screen again with flag set), writes notes and an optional e-mail,
 * then saves: online with JobRecordsDAO.AddJobRecords (addJobRecord) or UpdateRecords
 * (update_job_record), each new photo then sent to update_job_record, then the PDF made with
 * createPdfJobRecord; offline into the JOBRECORD and JOBRECORDIMAGE tables.
 */
public class AddRecords extends MyPrefrences implements View.OnClickListener {

	/** Set to 1 by Draw before it opens this screen again; the form then keeps its photos. */
	public static int flag = 0;
	/** The record's photos: local paths of new ones, URLs or local paths (with ids) of saved ones. */
	public static List<RecordsImageDTO> image_list = new ArrayList<RecordsImageDTO>();
	/** Where the device is; Draw stamps each photo with it. */
	public static double latitude = 0.0, longitude = 0.0;

	/** Form state that must outlive the trip through Draw, which passes back only the job and notes. */
	private static String str_recordId = "", str_email = "", str_title = "";
	private static boolean pickJob = true, editLocal = false;

	private static final int GALLERY = 1;
	private static final int CAMERA = 2;

	private String str_jobid = "", job_name = "", str_desc = "", str_audio = "";
	private String[] info;

	private TextView tv_select_job, tv_multi, tv_jobname;
	private Spinner spin_job;
	private EditText et_notes, et_email;
	private Button btn_photo, btn_save;
	private ListView lv_images;
	private RecordImageAdapter recordImageAdapter;
	private JobSpinnerAdapter jobSpinnerAdapter;
	private List<ContryDTO> contryDTOs = new ArrayList<ContryDTO>();

	@Override
	protected void onRestart() {
		super.onRestart();
		if (appSession.getFlag().equals("0")) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_records);
		initHeadernew();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// Login details: 2 is the user type, 3 the user id, 5 the manager id.
		info = appSession.getTempLoginDetails();
		MSG_FROM_SERVER = "";

		Intent intent = getIntent();
		if (intent != null) {
			str_jobid = intent.getStringExtra("JobId");
			job_name = intent.getStringExtra("job_name");
			str_desc = intent.getStringExtra("str_desc");
			str_audio = intent.getStringExtra("str_audio");
		}
		str_jobid = str_jobid == null ? "" : str_jobid;
		job_name = job_name == null ? "" : job_name;
		str_desc = str_desc == null ? "" : str_desc;
		str_audio = str_audio == null ? "" : str_audio;

		boolean fromDraw = flag == 1;
		flag = 0;
		if (!fromDraw) {
			// A new form: forget the photos and state of any earlier one.
			image_list = new ArrayList<RecordsImageDTO>();
			str_recordId = intent == null || intent.getStringExtra("record_id") == null ? ""
					: intent.getStringExtra("record_id");
			str_email = intent == null || intent.getStringExtra("email") == null ? "" : intent.getStringExtra("email");
			str_title = intent == null || intent.getStringExtra("title") == null ? "" : intent.getStringExtra("title");
			// The job is picked here in "Out" mode or when none came with the intent.
			pickJob = InOut.equals("Out") || str_jobid.equals("");
			// An edit offline works on a local JOBRECORD row, as the list was read offline.
			editLocal = !isNetworkAvailable();
			readLocation(false);
		}

		tv_select_job = (TextView) findViewById(R.id.tv_select_job_records);
		spin_job = (Spinner) findViewById(R.id.spinner_job_records);
		spin_job.setMinimumHeight(40);
		tv_multi = (TextView) findViewById(R.id.tv_multi_records);
		tv_jobname = (TextView) findViewById(R.id.tv_jobname_records);
		et_notes = (EditText) findViewById(R.id.et_notes_records);
		et_email = (EditText) findViewById(R.id.et_email_records);
		btn_photo = (Button) findViewById(R.id.btn_photo_records);
		btn_save = (Button) findViewById(R.id.btn_save_records);
		lv_images = (ListView) findViewById(R.id.lv_images_records);

		et_notes.setText(str_desc);
		et_email.setText(str_email);
		btn_save.setText(str_recordId.equals("") ? "Save" : "Update");
		tv_multi.setVisibility(View.GONE);
		btn_photo.setOnClickListener(this);
		btn_save.setOnClickListener(this);

		recordImageAdapter = new RecordImageAdapter(context, R.layout.list_item_listview_image, image_list);
		lv_images.setAdapter(recordImageAdapter);
		lv_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				confirmDeleteImage(position);
			}
		});

		if (pickJob) {
			tv_select_job.setVisibility(View.VISIBLE);
			spin_job.setVisibility(View.VISIBLE);
			tv_jobname.setVisibility(View.GONE);
			if (isNetworkAvailable()) {
				new JobListTask().execute();
			} else {
				new JobListLocalTask().execute();
			}
		} else {
			tv_select_job.setVisibility(View.GONE);
			spin_job.setVisibility(View.GONE);
			tv_jobname.setVisibility(View.VISIBLE);
			tv_jobname.setText(job_name);
		}

		// An edit starts with the record's saved photos.
		if (!fromDraw && !str_recordId.equals("")) {
			if (editLocal) {
				new ImageListLocalTask().execute();
			} else {
				new RecordInfoTask().execute();
			}
		}
	}

	/**
	 * Reads the last known position into latitude/longitude. When asked, and location is off, it
	 * offers the location settings, as AddJob does.
	 */
	private void readLocation(boolean askSettings) {
		try {
			GPSTracker gps = new GPSTracker(this);
			if (gps.canGetLocation()) {
				latitude = gps.getLatitude();
				longitude = gps.getLongitude();
			} else if (askSettings) {
				gps.showSettingsAlert();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_photo_records:
			if (str_jobid.equals("")) {
				toastMessage(context, "Please select a job.");
			} else {
				// Draw stamps the photo with the position read here.
				readLocation(true);
				dialogCamera();
			}
			break;
		case R.id.btn_save_records:
			save();
			break;
		default:
			break;
		}
	}

	/** Camera or gallery, as the other photo screens offer it (layout popup_camera). */
	private void dialogCamera() {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_camera);
		TextView camera = (TextView) dialog.findViewById(R.id.camera_popup);
		TextView gallery = (TextView) dialog.findViewById(R.id.gallary_popup);
		ImageView iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross_camera);
		camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				try {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					Uri uri = MyPrefrences.setImageUri();
					// Kept in the session too, in case this screen is recreated meanwhile.
					appSession.setImagePath(MyPrefrences.getImagePath());
					intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					startActivityForResult(intent, CAMERA);
				} catch (Exception e) {
					e.printStackTrace();
					toastMessage(context, getString(R.string.camera_capture_error));
				}
			}
		});
		gallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				try {
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY);
				} catch (Exception e) {
					e.printStackTrace();
					toastMessage(context, getString(R.string.gallery_pick_error));
				}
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == CAMERA) {
			String path = MyPrefrences.getImagePath();
			if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
				path = appSession.getImagePath();
			}
			if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
				toastMessage(context, getString(R.string.camera_capture_error));
			} else {
				openDraw(path);
			}
		} else if (requestCode == GALLERY) {
			String path = data == null || data.getData() == null ? null : copyToFile(data.getData());
			if (path == null) {
				toastMessage(context, getString(R.string.gallery_pick_error));
			} else {
				openDraw(path);
			}
		}
	}

	/**
	 * Copies the chosen picture into the app's files, so Draw can read it (and its EXIF
	 * orientation) by path whatever kind of Uri the gallery gave. Returns null on failure.
	 */
	private String copyToFile(Uri uri) {
		try {
			File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
					"IMG_" + System.currentTimeMillis() + ".jpg");
			file.getParentFile().mkdirs();
			InputStream in = getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Opens Draw on the photo. Draw adds the marked-up copy to image_list and opens this screen
	 * again with the job and notes, so this copy closes.
	 */
	private void openDraw(String path) {
		str_email = et_email.getText().toString().trim();
		Intent intent = new Intent(AddRecords.this, Draw.class);
		intent.putExtra("imagepath", path);
		intent.putExtra("str_jobId", str_jobid);
		intent.putExtra("str_jobNots", et_notes.getText().toString());
		intent.putExtra("str_jobAudio", str_audio);
		intent.putExtra("str_jobName", job_name);
		startActivity(intent);
		finish();
	}

	/** A tap on a photo offers to remove it; a saved one is deleted from the server or phone. */
	private void confirmDeleteImage(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("Do you want to remove this photo?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				RecordsImageDTO dto = image_list.get(position);
				if (TextUtils.isEmpty(dto.getId())) {
					image_list.remove(position);
					recordImageAdapter.notifyDataSetChanged();
				} else if (editLocal) {
					registerAdapter.deleteEntryJobRecord(dto.getId(), "JOBRECORDIMAGE");
					image_list.remove(position);
					recordImageAdapter.notifyDataSetChanged();
				} else if (isNetworkAvailable()) {
					new DeleteImageTask(dto).execute();
				} else {
					toastMessage(context, NETWORK_ERROR);
				}
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		builder.create().show();
	}

	private void save() {
		str_desc = et_notes.getText().toString();
		str_email = et_email.getText().toString().trim();
		if (str_jobid.equals("")) {
			toastMessage(context, "Please select a job.");
		} else if (str_recordId.equals("") && image_list.size() == 0) {
			toastMessage(context, "Please take a photo.");
		} else if (!str_email.equals("") && !checkEmail(str_email)) {
			toastMessage(context, "Please enter valid email.");
		} else if (editLocal || !isNetworkAvailable()) {
			if (!str_recordId.equals("") && !editLocal) {
				// A record read from the server can only be changed on the server.
				toastMessage(context, NETWORK_ERROR);
			} else {
				new SaveLocalTask().execute();
			}
		} else {
			new SaveTask().execute();
		}
	}

	/** After saving, the records list of the job opens and the form is forgotten. */
	private void openRecords() {
		image_list = new ArrayList<RecordsImageDTO>();
		str_recordId = "";
		str_email = "";
		str_title = "";
		Intent intent = new Intent(AddRecords.this, JobRecords.class);
		intent.putExtra("JobId", str_jobid);
		intent.putExtra("job_name", job_name);
		startActivity(intent);
		finish();
	}

	/**
	 * Sends one new photo of record lastId (multipart to update_job_record, which keeps the files
	 * sent with a record: Id, UserId, MyManagerId, lat, long and the file as "image"). True when
	 * the reply says "1".
	 */
	private boolean uploadImage(String lastId, RecordsImageDTO dto) {
		try {
			MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			reqEntity.addPart("Id", new StringBody(lastId));
			reqEntity.addPart("UserId", new StringBody(info[3]));
			reqEntity.addPart("MyManagerId", new StringBody(info[5]));
			reqEntity.addPart("lat", new StringBody(dto.getLat() == null ? "" : dto.getLat()));
			reqEntity.addPart("long", new StringBody(dto.getLon() == null ? "" : dto.getLon()));
			reqEntity.addPart("image", new FileBody(new File(dto.getImage_url())));
			String reply = new HealthandSafetyDAO().doPostAndExecute(BASE_URL + "update_job_record?", reqEntity);
			NSLog("update_job_record", reply);
			return reply != null && "1".equals(new JSONObject(reply).optString("success"));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Online save: the record (addJobRecord, or update_job_record in edit mode), then each new
	 * photo, then the record's PDF (createPdfJobRecord, which also mails it when an address was
	 * given). Returns the record call's {success, msg, LastInsertedId}.
	 */
	private class SaveTask extends AsyncTask<Void, Void, String[]> {
		private ProgressDialog progressDialog;
		private int failed = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			MSG_FROM_SERVER = "";
			progressDialog = ProgressDialog.show(AddRecords.this, "", "Please wait...");
		}

		@Override
		protected String[] doInBackground(Void... params) {
			JobRecordsDAO dao = new JobRecordsDAO();
			String lat = latitude + "", lon = longitude + "";
			String[] result;
			String lastId;
			if (str_recordId.equals("")) {
				result = dao.AddJobRecords(info[3], str_jobid, str_email, str_desc, lat, lon, str_title, info[5]);
				lastId = result[2];
			} else {
				result = dao.UpdateRecords(str_recordId, info[3], str_jobid, str_email, str_desc, lat, lon, str_title,
						info[5]);
				lastId = TextUtils.isEmpty(result[2]) ? str_recordId : result[2];
			}
			if ("1".equals(result[0]) && !TextUtils.isEmpty(lastId)) {
				for (RecordsImageDTO dto : image_list) {
					// Saved photos have an id; only new ones are sent.
					if (TextUtils.isEmpty(dto.getId()) && !uploadImage(lastId, dto)) {
						failed++;
					}
				}
				if (str_email.equals("")) {
					new JobRecordsDAO().PdfUpload(lastId, info[5]);
				} else {
					new JobRecordsDAO().PdfSend(lastId, info[5], str_email);
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				if (result[0] == null) {
					toastMessage(context, NETWORK_ERROR);
				} else if (result[0].equals("1")) {
					toastMessage(context, failed == 0 ? result[1] : result[1] + " " + failed
							+ " photo(s) could not be sent.");
					openRecords();
				} else {
					toastMessage(context, result[1]);
				}
			} catch (Exception e) {
				e.printStackTrace();
				toastMessage(context, NETWORK_ERROR);
			}
		}
	}

	/**
	 * Offline save: a JOBRECORD row (or its update in edit mode) and a JOBRECORDIMAGE row per new
	 * photo under the record's id.
	 */
	private class SaveLocalTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(AddRecords.this, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			String lat = latitude + "", lon = longitude + "";
			String parentId;
			if (str_recordId.equals("")) {
				String firstImage = image_list.size() == 0 ? "" : image_list.get(0).getImage_url();
				registerAdapter.open();
				registerAdapter.insertJobRecord(info[3], str_jobid, str_email, str_desc, lat, lon, firstImage, str_audio);
				registerAdapter.close();
				// getJobRecordData leaves the id of the job's last row, the one just added, in
				// JobRecords.pId.
				registerAdapter.open();
				registerAdapter.getJobRecordData(str_jobid);
				parentId = JobRecords.pId;
			} else {
				registerAdapter.updateJobRecord(info[3], str_jobid, str_email, str_desc, lat, lon, str_audio,
						str_recordId);
				parentId = str_recordId;
			}
			for (RecordsImageDTO dto : image_list) {
				if (TextUtils.isEmpty(dto.getId())) {
					registerAdapter.insertImage(dto.getImage_url(), dto.getLat(), dto.getLon(), parentId);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				toastMessage(context, getString(R.string.data_saved_on_phone));
				openRecords();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Edit mode, online: the record's saved photos (recordinfoEdit). */
	private class RecordInfoTask extends AsyncTask<Void, Void, List<CityDTO>> {
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(AddRecords.this, "", "Please wait...");
		}

		@Override
		protected List<CityDTO> doInBackground(Void... params) {
			return new JobRecordsDAO().RecordInfo(str_recordId, info[3], info[5]);
		}

		@Override
		protected void onPostExecute(List<CityDTO> result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				// Each entry is (ImageId, file URL, lat, long).
				for (CityDTO dto : result) {
					image_list.add(new RecordsImageDTO(dto.getCId(), dto.getCyName(), dto.getLatitude(),
							dto.getLongitude()));
				}
				recordImageAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Edit mode, offline: the record's JOBRECORDIMAGE rows. */
	private class ImageListLocalTask extends AsyncTask<Void, Void, List<RecordsImageDTO>> {
		@Override
		protected List<RecordsImageDTO> doInBackground(Void... params) {
			return registerAdapter.getAllImage(str_recordId);
		}

		@Override
		protected void onPostExecute(List<RecordsImageDTO> result) {
			super.onPostExecute(result);
			image_list.addAll(result);
			recordImageAdapter.notifyDataSetChanged();
		}
	}

	/** Deletes one saved photo on the server (deleteSingleimageRecord). */
	private class DeleteImageTask extends AsyncTask<Void, Void, String[]> {
		private final RecordsImageDTO dto;
		private ProgressDialog progressDialog;

		DeleteImageTask(RecordsImageDTO dto) {
			this.dto = dto;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			MSG_FROM_SERVER = "";
			progressDialog = ProgressDialog.show(AddRecords.this, "", "Please wait...");
		}

		@Override
		protected String[] doInBackground(Void... params) {
			return new JobRecordsDAO().DeleteImage(dto.getId(), info[5]);
		}

		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				if ("1".equals(result[0])) {
					image_list.remove(dto);
					recordImageAdapter.notifyDataSetChanged();
				}
				toastMessage(context, result[1] == null ? NETWORK_ERROR : result[1]);
			} catch (Exception e) {
				e.printStackTrace();
				toastMessage(context, NETWORK_ERROR);
			}
		}
	}

	/**
	 * Fills the job spinner and keeps the chosen job. Server entries (GetJobsRecord) give the id
	 * through getCId, local ones (JOB table) through getJid.
	 */
	private void fillJobSpinner(final boolean local) {
		if (contryDTOs.size() == 0) {
			tv_multi.setVisibility(View.VISIBLE);
			spin_job.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						toastMessage(context, "No record found.Please create a job first.");
					}
					return true;
				}
			});
			return;
		}
		tv_multi.setVisibility(View.GONE);
		jobSpinnerAdapter = new JobSpinnerAdapter(context, R.layout.listview, contryDTOs);
		spin_job.setAdapter(jobSpinnerAdapter);
		int selected = 0;
		for (int i = 0; i < contryDTOs.size(); i++) {
			String id = local ? contryDTOs.get(i).getJid() : contryDTOs.get(i).getCId();
			if (id != null && id.equals(str_jobid)) {
				selected = i;
			}
		}
		spin_job.setSelection(selected);
		str_jobid = local ? contryDTOs.get(selected).getJid() : contryDTOs.get(selected).getCId();
		job_name = contryDTOs.get(selected).getCName();
		spin_job.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				str_jobid = local ? contryDTOs.get(position).getJid() : contryDTOs.get(position).getCId();
				job_name = contryDTOs.get(position).getCName();
				if (position == 0 && JobSpinnerAdapter.label != null) {
					JobSpinnerAdapter.label.setTextColor(Color.GRAY);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private class JobListTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog pd = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(context, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			contryDTOs = new JobRecordsDAO().JobListRecord(info[3], info[2]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				pd.dismiss();
				fillJobSpinner(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private class JobListLocalTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog pd = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(context, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			contryDTOs = registerAdapter.getJobList();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				pd.dismiss();
				fillJobSpinner(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
