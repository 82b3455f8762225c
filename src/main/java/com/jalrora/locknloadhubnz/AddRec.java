package com.jalrora.locknloadhubnz;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.Adapter.AddRecDataListAdapter;
import com.jalrora.locknloadhubnz.Adapter.JobSpinnerAdapter;
import com.jalrora.locknloadhubnz.DAO.JobRecordsOfWorkDAO;
import com.jalrora.locknloadhubnz.DTO.AddRecDTO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Step 2 of adding a record of work, the add-side twin of EditRecordofWorkList. AddRecordOfWork
 * opens it with "JobId", "job_name", "str_notes" and "str_email". Each "Add work" dialog adds a
 * row: the work (from searchWorkDropBox, or the local RESTRICTED table offline), a description,
 * all/part/none of it, carried out/supervised and, for part, which part, with whom and a
 * description. Rows are listed through AddRecDataListAdapter, whose delete keeps the static
 * lists below in step. Submit sends everything with JobRecordsOfWorkDAO.AddRecordofWork
 * (addRecordOfWork) online, or stores RECORDOFWORK and RECORDOFWORKADDNEXT rows offline.
 */
public class AddRec extends MyPrefrences {

	/**
	 * One entry per added row, index for index; AddRecDataListAdapter removes a deleted row's
	 * entry from the four lists and rebuilds the arrays. Values: all "0" all, "1" part, "2" none;
	 * claimed "0" carried out, "1" supervised.
	 */
	public static List<String> list_arr_work = new ArrayList<>(), list_arr_desc = new ArrayList<>(),
			list_arr_claimed = new ArrayList<>(), list_arr_all = new ArrayList<>();
	public static String[] arr_work = new String[0], arr_desc = new String[0], arr_claimed = new String[0],
			arr_all = new String[0];

	private String str_jobid = "", job_name = "", str_notes = "", str_email = "";
	private String str_work = "", str_all = "0", str_claimed = "0";
	private String[] info_arr;

	private ListView lv_rows;
	private Button btn_add, btn_submit;
	private TextView tv_jobname;
	private Dialog dialog;
	private Spinner spin_work;
	private JobSpinnerAdapter workSpinnerAdapter;
	private List<ContryDTO> list_work = new ArrayList<ContryDTO>();

	/** The rows shown; AddRecDataListAdapter removes deleted rows from this same list. */
	private List<AddRecDTO> addRecDTOs = new ArrayList<AddRecDTO>();
	/**
	 * Which part, with whom and the part description of each row ({what, who, description}),
	 * keyed by the row object itself, so a row deleted through the adapter takes them along.
	 */
	private Map<AddRecDTO, String[]> row_part = new IdentityHashMap<AddRecDTO, String[]>();
	private AddRecDataListAdapter addRecDataListAdapter;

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
		setContentView(R.layout.add_rec);
		initHeadernew();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		Intent intent = getIntent();
		if (intent != null) {
			str_jobid = intent.getStringExtra("JobId");
			job_name = intent.getStringExtra("job_name");
			str_notes = intent.getStringExtra("str_notes");
			str_email = intent.getStringExtra("str_email");
		}
		if (str_notes == null) {
			str_notes = "";
		}
		if (str_email == null) {
			str_email = "";
		}
		MSG_FROM_SERVER = "";
		// Index 3 of the login details is the user id, index 5 the manager id.
		info_arr = appSession.getTempLoginDetails();

		// The static lists outlive the screen, so a new record starts with them empty.
		list_arr_work = new ArrayList<>();
		list_arr_desc = new ArrayList<>();
		list_arr_claimed = new ArrayList<>();
		list_arr_all = new ArrayList<>();
		rebuildArrays();

		tv_jobname = (TextView) findViewById(R.id.tv_jobname_addrec);
		tv_jobname.setText(job_name == null ? "" : job_name);
		lv_rows = (ListView) findViewById(R.id.lv_addrec);
		btn_add = (Button) findViewById(R.id.btn_add_addrec);
		btn_submit = (Button) findViewById(R.id.btn_submit_addrec);

		addRecDataListAdapter = new AddRecDataListAdapter(context, R.layout.list_item_add_rec, addRecDTOs, lv_rows);
		lv_rows.setAdapter(addRecDataListAdapter);

		btn_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAddDialog();
			}
		});
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	private static void rebuildArrays() {
		arr_work = list_arr_work.toArray(new String[list_arr_work.size()]);
		arr_desc = list_arr_desc.toArray(new String[list_arr_desc.size()]);
		arr_claimed = list_arr_claimed.toArray(new String[list_arr_claimed.size()]);
		arr_all = list_arr_all.toArray(new String[list_arr_all.size()]);
	}

	/**
	 * The "Add work" dialog (layout edit_dialog_addrec, shared with EditRecordofWorkList). It is
	 * shown once the work list has loaded.
	 */
	private void openAddDialog() {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.edit_dialog_addrec);

		spin_work = (Spinner) dialog.findViewById(R.id.spin_work_restricted_dialog);
		spin_work.setMinimumHeight(40);
		TextView tv_head = (TextView) dialog.findViewById(R.id.tv_header_dialog);
		final EditText et_desc = (EditText) dialog.findViewById(R.id.et_desc_dialog);
		final RadioButton rbtn_all = (RadioButton) dialog.findViewById(R.id.radio0_dialog);
		final RadioButton rbtn_part = (RadioButton) dialog.findViewById(R.id.radio2_dialog);
		final RadioButton rbtn_none = (RadioButton) dialog.findViewById(R.id.radio3_dialog);
		final RadioButton rbtn_claimed = (RadioButton) dialog.findViewById(R.id.radio_claimed_dialog);
		final RadioButton rbtn_supervised = (RadioButton) dialog.findViewById(R.id.radio_supervised_dialog);
		Button btn_save = (Button) dialog.findViewById(R.id.btn_submit_dialog);
		ImageView iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross_header);
		final EditText et_which_part = (EditText) dialog.findViewById(R.id.et_what);
		final EditText et_with_who = (EditText) dialog.findViewById(R.id.et_who);
		final EditText et_description = (EditText) dialog.findViewById(R.id.et_desc);
		final LinearLayout ll_who = (LinearLayout) dialog.findViewById(R.id.ll_who);
		ListView lv_dialog = (ListView) dialog.findViewById(R.id.lv_dialog);
		lv_dialog.setVisibility(View.GONE);

		tv_head.setText("Add");
		rbtn_all.setText("All");
		rbtn_part.setText("Part");
		rbtn_none.setText("None");
		rbtn_claimed.setText("Carried out");
		rbtn_supervised.setText("Supervised");
		et_which_part.setHint("Which part");
		et_with_who.setHint("With whom");
		et_description.setHint("Description of the part");

		// A new row starts as "all" of the work, "carried out".
		str_work = "";
		str_all = "0";
		str_claimed = "0";
		rbtn_all.setChecked(true);
		rbtn_claimed.setChecked(true);
		final View[] partViews = { ll_who, et_which_part, et_with_who, et_description };
		setVisible(partViews, false);

		// Each click also sets the other choices, so the radios and the values stay in step.
		View.OnClickListener allListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rbtn_all.setChecked(v == rbtn_all);
				rbtn_part.setChecked(v == rbtn_part);
				rbtn_none.setChecked(v == rbtn_none);
				str_all = v == rbtn_all ? "0" : v == rbtn_part ? "1" : "2";
				// Which part, with whom and its description only apply to "part".
				setVisible(partViews, v == rbtn_part);
			}
		};
		rbtn_all.setOnClickListener(allListener);
		rbtn_part.setOnClickListener(allListener);
		rbtn_none.setOnClickListener(allListener);
		View.OnClickListener claimedListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rbtn_claimed.setChecked(v == rbtn_claimed);
				rbtn_supervised.setChecked(v == rbtn_supervised);
				str_claimed = v == rbtn_claimed ? "0" : "1";
			}
		};
		rbtn_claimed.setOnClickListener(claimedListener);
		rbtn_supervised.setOnClickListener(claimedListener);

		iv_cross.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(str_work)) {
					toastMessage(context, "Please select the work.");
					return;
				}
				String str_desc = et_desc.getText().toString();
				String str_what = "", str_who = "", str_description = "";
				if (str_all.equals("1")) {
					str_what = et_which_part.getText().toString();
					str_who = et_with_who.getText().toString();
					str_description = et_description.getText().toString();
				}
				// One value is appended to every list, so index i stays the same row in each.
				list_arr_work.add(str_work);
				list_arr_desc.add(str_desc);
				list_arr_all.add(str_all);
				list_arr_claimed.add(str_claimed);
				rebuildArrays();
				AddRecDTO dto = new AddRecDTO(str_work, str_desc, str_all, str_claimed);
				row_part.put(dto, new String[] { str_what, str_who, str_description });
				addRecDTOs.add(dto);
				addRecDataListAdapter.notifyDataSetChanged();
				dialog.dismiss();
			}
		});

		if (isNetworkAvailable()) {
			new WorkListTask().execute();
		} else {
			new WorkListLocalTask().execute();
		}
	}

	private static void setVisible(View[] views, boolean visible) {
		for (View view : views) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Builds the rows as the server takes them: str_1 work, str_2 description, str_3 all/part/
	 * none, str_4 carried out/supervised, str_5 which part, str_6 with whom, str_7 the part's
	 * description.
	 */
	private void submit() {
		if (addRecDTOs.size() == 0) {
			toastMessage(context, "Please add at least one work.");
			return;
		}
		if (isNetworkAvailable()) {
			try {
				JSONArray jsonArray = new JSONArray();
				for (int i = 0; i < arr_work.length; i++) {
					String[] part = row_part.get(addRecDTOs.get(i));
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("str_1", arr_work[i]);
					jsonObject.put("str_2", arr_desc[i]);
					jsonObject.put("str_3", arr_all[i]);
					jsonObject.put("str_4", arr_claimed[i]);
					jsonObject.put("str_5", part[0]);
					jsonObject.put("str_6", part[1]);
					jsonObject.put("str_7", part[2]);
					jsonArray.put(jsonObject);
				}
				new AddRecordTask(jsonArray.toString()).execute();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			new AddRecordLocalTask().execute();
		}
	}

	/** Opens the records-of-work list for the job, and tells AddRecordOfWork to close. */
	private void openList() {
		Intent intent = new Intent(AddRec.this, JobRecordsOfWorks.class);
		intent.putExtra("JobId", str_jobid);
		intent.putExtra("job_name", job_name);
		startActivity(intent);
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Sends the record and its rows (addRecordOfWork). The reply is {success, msg,
	 * LastInsertedId}.
	 */
	private class AddRecordTask extends AsyncTask<Void, Void, String[]> {
		private final String rows;
		private ProgressDialog progressDialog;

		AddRecordTask(String rows) {
			this.rows = rows;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			MSG_FROM_SERVER = "";
			progressDialog = ProgressDialog.show(AddRec.this, "", "Please wait...");
		}

		@Override
		protected String[] doInBackground(Void... params) {
			return new JobRecordsOfWorkDAO().AddRecordofWork(str_jobid, info_arr[3], "", str_notes, str_email,
					info_arr[5], rows);
		}

		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				if (result[0] == null) {
					toastMessage(context, NETWORK_ERROR);
				} else if (result[0].equals("1")) {
					toastMessage(context, MSG_FROM_SERVER);
					openList();
				} else {
					toastMessage(context, MSG_FROM_SERVER);
				}
			} catch (Exception e) {
				e.printStackTrace();
				toastMessage(context, NETWORK_ERROR);
			}
		}
	}

	/**
	 * Offline: one RECORDOFWORK row, then one RECORDOFWORKADDNEXT row per work under its id.
	 */
	private class AddRecordLocalTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(AddRec.this, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			registerAdapter.open();
			registerAdapter.insertRecordOfWork(info_arr[3], str_jobid, str_email, str_notes);
			registerAdapter.close();
			// getRecordOfWorkData leaves the id of the job's last row, the one just added, in
			// JobRecordsOfWorks.pId.
			registerAdapter.getRecordOfWorkData(str_jobid);
			String parentId = JobRecordsOfWorks.pId;
			for (int i = 0; i < arr_work.length; i++) {
				String[] part = row_part.get(addRecDTOs.get(i));
				registerAdapter.insertRecordOfWorkNext(info_arr[3], str_jobid, parentId, arr_work[i], arr_desc[i],
						arr_all[i], arr_claimed[i], part[0], part[1], part[2]);
				registerAdapter.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				toastMessage(context, getString(R.string.data_saved_on_phone));
				openList();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Fills the dialog's work spinner from searchWorkDropBox; its Name is saved as the work. */
	private class WorkListTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog pd = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(context, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			list_work = new JobRecordsOfWorkDAO().JobListRecord(info_arr[3], info_arr[5]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				pd.dismiss();
				fillWorkSpinner();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Offline: the restricted work stored at login. */
	private class WorkListLocalTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog pd = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(context, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			list_work = registerAdapter.getWorkRestricted();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				pd.dismiss();
				fillWorkSpinner();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void fillWorkSpinner() {
		if (list_work.size() != 0) {
			workSpinnerAdapter = new JobSpinnerAdapter(context, R.layout.listview, list_work);
			spin_work.setAdapter(workSpinnerAdapter);
			spin_work.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
					str_work = list_work.get(pos).getCName();
					if (pos == 0 && JobSpinnerAdapter.label != null) {
						JobSpinnerAdapter.label.setTextColor(Color.GRAY);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			// The first entry counts as chosen until another is picked.
			str_work = list_work.get(0).getCName();
		} else {
			toastMessage(context, TextUtils.isEmpty(MSG_FROM_SERVER) ? "No work found." : MSG_FROM_SERVER);
		}
		dialog.show();
	}
}
