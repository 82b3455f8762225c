package com.jalrora.locknloadhubnz;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxImageDTO;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Adds one person attending: a name, a photo (camera or gallery) and a finger signature. Opened by
 * ToolboxSafetyMeeting (wh_attending 1), AddAccident (2), SiteInduction (3), AddStaffTraining (4)
 * and EditStaffTraining (5, extra str_id). The person is uploaded to HealthAndroid through the
 * HealthandSafetyDAO method of that form (AddPhoto, AddAccidentPhoto, AddInductionPhoto,
 * AddStaffPhoto) with the record id (extra str_lastid); the new person's id is left in newId so
 * the opening screen keeps that row ticked. Offline (forms 1 to 3) the person is stored in the
 * local HEALTHIMAGE table and ticked on the form's record (ATTENDINGCHECK). Then the screen that
 * opened this one is shown again.
 */
public class AddAttending extends MyPrefrences implements View.OnClickListener {

	/** Id of the person just added; read and cleared by the attending lists of the opening screen. */
	public static String newId = "";

	static final int GALLERY = 1, CAMERA = 2;

	private EditText et_name;
	private ImageView iv_photo;
	private SignatureView signatureView;
	private String[] session_arr;
	private String str_lastid = "", str_id = "", str_name = "", photoPath = "", signPath = "";
	private String[] response = new String[3];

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
		setContentView(R.layout.add_attending);
		initHeadernew();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		session_arr = appSession.getTempLoginDetails();

		Intent intent = getIntent();
		if (intent != null) {
			str_lastid = intent.getStringExtra("str_lastid");
			str_id = intent.getStringExtra("str_id");
		}
		if (str_lastid == null || str_lastid.equals("")) {
			str_lastid = appSession.getLastID();
		}

		et_name = (EditText) findViewById(R.id.et_name_attending);
		iv_photo = (ImageView) findViewById(R.id.iv_photo_attending);
		FrameLayout fl_signature = (FrameLayout) findViewById(R.id.fl_signature_attending);
		signatureView = new SignatureView(this);
		fl_signature.addView(signatureView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		findViewById(R.id.btn_photo_attending).setOnClickListener(this);
		findViewById(R.id.btn_clear_signature).setOnClickListener(this);
		findViewById(R.id.btn_save_attending).setOnClickListener(this);
		findViewById(R.id.btn_cancel_attending).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_photo_attending:
			dailogBoxCamera();
			break;
		case R.id.btn_clear_signature:
			signatureView.clear();
			break;
		case R.id.btn_save_attending:
			str_name = et_name.getText().toString().trim();
			if (str_name.equals("")) {
				toastMessage(context, "Please enter name.");
			} else if (!signatureView.hasSignature()) {
				toastMessage(context, "Please sign.");
			} else if (wh_attending >= 4 && !isNetworkAvailable()) {
				// Staff training persons live only on the server.
				toastMessage(context, NETWORK_ERROR);
			} else {
				signPath = storeSignature(signatureView.getSignatureBitmap());
				if (signPath.equals("")) {
					toastMessage(context, "Signature could not be saved.");
				} else {
					new AddAttendingTask().execute();
				}
			}
			break;
		case R.id.btn_cancel_attending:
			goBack(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		goBack(false);
	}

	/**
	 * Shows the opening screen again. AddStaffTraining is still open underneath and loads its
	 * persons only when created, so after a save it is created again on top of the cleared stack.
	 * EditStaffTraining closed itself, so it is always started again with its str_id.
	 */
	private void goBack(boolean saved) {
		if (wh_attending == 4 && saved) {
			Intent intent = new Intent(this, AddStaffTraining.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if (wh_attending == 5) {
			Intent intent = new Intent(this, EditStaffTraining.class);
			intent.putExtra("str_id", str_id);
			startActivity(intent);
		}
		finish();
	}

	@SuppressLint("InlinedApi")
	private void dailogBoxCamera() {
		final Dialog dialog = new Dialog(context);
		Window window = dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_camera);
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView camera = (TextView) dialog.findViewById(R.id.camera_popup);
		TextView galary = (TextView) dialog.findViewById(R.id.gallary_popup);
		ImageView iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross_camera);
		camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri());
					startActivityForResult(intent, CAMERA);
				} catch (Exception e) {
					e.printStackTrace();
					toastMessage(context, getString(R.string.camera_capture_error));
				}
				dialog.dismiss();
			}
		});
		galary.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY);
				} catch (Exception e) {
					e.printStackTrace();
					toastMessage(context, getString(R.string.gallery_pick_error));
				}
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		String picturePath = "";
		if (requestCode == CAMERA) {
			picturePath = getImagePath();
		} else if (requestCode == GALLERY && data != null && data.getData() != null) {
			Uri uri = data.getData();
			picturePath = Utilities.getInstance(this).getAbsolutePath(uri);
			if (picturePath == null || picturePath.equals("")) {
				picturePath = uri.getPath();
			}
		} else {
			return;
		}
		// The picked or captured photo is scaled down and copied into a file of its own, which is
		// what gets uploaded or stored.
		Bitmap bitmap = null;
		if (picturePath != null && new File(picturePath).isFile()) {
			bitmap = decodeFileShow(new File(picturePath), 400);
		}
		if (bitmap == null) {
			toastMessage(context, getString(requestCode == CAMERA ? R.string.camera_capture_error : R.string.gallery_pick_error));
			return;
		}
		String path = getFilePath(bitmap);
		if (path.equals("")) {
			toastMessage(context, getString(requestCode == CAMERA ? R.string.camera_capture_error : R.string.gallery_pick_error));
			return;
		}
		photoPath = path;
		iv_photo.setImageBitmap(bitmap);
	}

	/** Writes the signature as a JPEG under LockNLoad/Sign and returns its path. */
	private String storeSignature(Bitmap bitmap) {
		File file = Utilities.getInstance(this).getNewFile("/LockNLoad/Sign", "SIGN_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (Exception e) {
			NSLog(TAG, "storeSignature " + e);
			return "";
		}
		return file.getAbsolutePath();
	}

	private class AddAttendingTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog pd;
		boolean online;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(context, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			online = isNetworkAvailable();
			response = new String[3];
			if (online) {
				HealthandSafetyDAO dao = new HealthandSafetyDAO();
				if (wh_attending == 1) {
					response = dao.AddPhoto("pic.jpg", session_arr[3], session_arr[5], str_lastid, str_name, "sign.jpg", photoPath, signPath);
				} else if (wh_attending == 2) {
					response = dao.AddAccidentPhoto("pic.jpg", session_arr[3], session_arr[5], str_lastid, str_name, "sign.jpg", photoPath, signPath);
				} else if (wh_attending == 3) {
					response = dao.AddInductionPhoto("pic.jpg", session_arr[3], session_arr[5], str_lastid, str_name, "sign.jpg", photoPath, signPath);
				} else {
					response = dao.AddStaffPhoto("pic.jpg", session_arr[3], session_arr[5], "0", str_name, "sign.jpg", photoPath, signPath);
				}
			} else if (wh_attending >= 4) {
				// Staff training persons live only on the server.
				response = new String[] { "0", NETWORK_ERROR, "" };
			} else {
				registerAdapter.open();
				registerAdapter.insertHealthAttendingImages("0", str_name, photoPath, signPath, "0", "0");
				registerAdapter.close();
				// The new row is the last one; its local id stands in for the server's id.
				List<EditToolboxImageDTO> rows = registerAdapter.getAttendingsImages();
				String lastRowId = rows.size() > 0 ? rows.get(rows.size() - 1).getId() : "";
				// Ticked on the record's form (section 3, 5 or 8), as the server does online.
				registerAdapter.open();
				registerAdapter.insertAttendingChecks(new String[] { "3", "5", "8" }[wh_attending - 1], str_lastid, lastRowId, "0");
				registerAdapter.close();
				response = new String[] { "1", "Data save successfully.", lastRowId };
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				pd.dismiss();
				if (response != null && "1".equals(response[0])) {
					newId = response[2] == null ? "" : response[2];
					toastMessage(context, response[1] != null ? response[1] : "Person added successfully.");
					goBack(true);
				} else if (response != null && response[1] != null) {
					toastMessage(context, response[1]);
				} else {
					toastMessage(context, online ? "Server error" : NETWORK_ERROR);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A small finger signature pad: black strokes on white, kept as one path.
	 */
	static class SignatureView extends View {
		private static final float TOUCH_TOLERANCE = 4;
		private final Paint paint = new Paint();
		private final Path path = new Path();
		private float mX, mY;
		private boolean signed = false;

		public SignatureView(Context context) {
			super(context);
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeWidth(3);
		}

		boolean hasSignature() {
			return signed;
		}

		void clear() {
			path.reset();
			signed = false;
			invalidate();
		}

		/** The signature on a white background, at the pad's size. */
		Bitmap getSignatureBitmap() {
			Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.WHITE);
			canvas.drawPath(path, paint);
			return bitmap;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawColor(Color.WHITE);
			canvas.drawPath(path, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Keeps a surrounding ScrollView from taking the stroke.
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				path.moveTo(x, y);
				mX = x;
				mY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(x - mX) >= TOUCH_TOLERANCE || Math.abs(y - mY) >= TOUCH_TOLERANCE) {
					path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
					mX = x;
					mY = y;
				}
				break;
			case MotionEvent.ACTION_UP:
				path.lineTo(mX, mY);
				signed = true;
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				break;
			default:
				return false;
			}
			invalidate();
			return true;
		}
	}
}
