/*
 * Edits one record of work. It lists the record's work entries, lets the user add entries through
 * a dialog, and then submits the record. Each data step runs as an AsyncTask that calls a server
 * DAO when isNetworkAvailable() is true and the local RegisterAdapter database otherwise. The add
 * dialog is built when the save button is clicked but is shown only after the spinner's work list
 * has loaded. Its values pass through static fields into the add tasks and into parallel lists,
 * which the submit button turns into JSON. A successful submit opens JobRecordsOfWorks for the
 * same job and finishes this screen.
 */
package com.jalrora.locknloadhubnz;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.Toast;

import com.jalrora.locknloadhubnz.Adapter.EditRecDataListAdapter;
import com.jalrora.locknloadhubnz.Adapter.EditRoWDataListAdapter;
import com.jalrora.locknloadhubnz.Adapter.JobSpinnerAdapter;
import com.jalrora.locknloadhubnz.Adapter.SearchListAdapter;
import com.jalrora.locknloadhubnz.DAO.JobRecordsOfWorkDAO;
import com.jalrora.locknloadhubnz.DTO.AddRecDTO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.EditListDTO;
import com.jalrora.locknloadhubnz.DTO.ListViewDTO;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditRecordofWorkList extends MyPrefrences implements AdapterView.OnItemClickListener,View.OnClickListener{
	private AppSession appSession;
	private Button btn_save;
	private Button btn_submit;
	private EditText et_which_part;
	private EditText et_with_who;
	public static EditText et_description;
	/**
	 * These fields are static, so the anonymous listeners and the inner AsyncTasks share one copy.
	 * Being static, they also keep their values after the activity finishes until something
	 * overwrites them. str_all holds "0", "1" or "2" from the dialog's radio buttons, and
	 * str_claimed holds "0" or "1".
	 */
	public static String str_title="", str_title_new="", str_notes="",str_jobid="",str_email="",str_image="",str_id="",str_userid="",str_jobname="",str_desc="",str_work="",str_all="",str_claimed="",p_Id="";
	public static String str_description="",str_what="",str_who="";
	public static EditRecDataListAdapter recDataListAdapter;
	public static EditRoWDataListAdapter addRecDataListAdapter;
	List<ContryDTO> contryDTOs=new ArrayList<ContryDTO>();
	Dialog dialog;
	Spinner spin_work;
	JobSpinnerAdapter jobSpinnerAdapter;
	public static SearchListAdapter searchListAdapter;
	RegisterAdapter registerAdapter;
	public static ListView listView_list_server,lv_work;
	String[] str_new,info_arr;
	/**
	 * These are array snapshots of the list_arr_* lists, rebuilt from them on every dialog save.
	 * The submit handler reads entry i from each array in parallel.
	 */
	public  static String[] arr_work = new String[0],arr_desc = new String[0],arr_all=new String[0];
	public static String[] arr_description = new String[0],arr_what = new String[0],arr_who = new String[0],arr_claimed = new String[0];
	List<AddRecDTO> addRecDTOs=new ArrayList<AddRecDTO>();
	/**
	 * These are parallel lists: the dialog's save handler appends one value to each of the seven
	 * lists per saved entry, so index i in every list describes the same entry. For example, after
	 * two saves each list has two items, and arr_work[1], arr_desc[1] and arr_who[1] all belong to
	 * the second entry.
	 */
	public static List<String> list_arr_all = new ArrayList<>(),list_arr_claimed = new ArrayList<>();
	public static List<String> list_arr_work= new ArrayList<>(),list_arr_desc=new ArrayList<>(),list_arr_description=new ArrayList<>();
	public static List<String> list_arr_what= new ArrayList<>(),list_arr_who=new ArrayList<>();
	/**
	 * Filled by the submit handler with one object per entry, using the keys str_1 to str_7.
	 */
	public  static JSONArray jsonArray1=new JSONArray();
	public static List<ListViewDTO> list_work= new ArrayList<ListViewDTO>();
	public static LinearLayout linearLayout,linearLayout_who;
	/**
	 * Holds the record's rows shown in listView_list_server; ListTask or ListLocalTask replaces
	 * it.
	 */
	public static List<EditListDTO> list = new ArrayList<EditListDTO>();
	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning to this screen closes it whenever the session flag reads "0"; any other value
		// keeps it open.
		if(appSession.getFlag().equals("0")){
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_recordof_work_list);
		Intent intent = new Intent();
		Intent intent_get=getIntent();

		initHeadernew();
		registerAdapter=new RegisterAdapter(EditRecordofWorkList.this);
		appSession = new AppSession(context);
		// info_arr and str_new both come from getTempLoginDetails. Index 3 is used as the user id
		// and index 5 is passed through to the server DAO calls.
		info_arr=appSession.getTempLoginDetails();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// The extras identify the record being edited. str_id keys the server calls and pId keys
		// the local database calls, while JobId is carried back to JobRecordsOfWorks.
		if(intent_get!=null){
			str_title=intent_get.getStringExtra("str_title");
			str_notes=intent_get.getStringExtra("str_notes");
			str_email=intent_get.getStringExtra("str_email");
			str_image=intent_get.getStringExtra("str_image");
			str_id=intent_get.getStringExtra("str_id");
			str_jobid=intent_get.getStringExtra("JobId");
			p_Id=intent_get.getStringExtra("pId");
			str_jobname=intent_get.getStringExtra("str_jobname");
		}
		// New entries default to "1", the same value the supervised radio button sets.
		str_claimed="1";
		appSession = new AppSession(context);
		str_new=appSession.getTempLoginDetails();
		str_userid=str_new[3];
		btn_save=(Button)findViewById(R.id.btn_save_edit_row_list);
		btn_submit=(Button)findViewById(R.id.btn_submit_edit_row_list);
		listView_list_server=(ListView)findViewById(R.id.lv_row_list);
		listView_list_server.setOnItemClickListener(this);
		// Loads the record's existing entries from the server when online, otherwise from the
		// local database.
		if (isNetworkAvailable()) {
			new ListTask().execute();
		} else {
			new ListLocalTask().execute();
		}
		btn_submit.setOnClickListener(this);
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				str_id=str_id;
				// A new entry starts as "all" of the work, the choice the dialog shows checked.
				str_all = "0";
				// A fresh dialog is built on every click. It is shown only from onPostExecute of
				// JobListTask or JobListLocalTask, started below, so it appears after the work
				// list request has answered.
				dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
				dialog.setCancelable(false);
				dialog.setContentView(R.layout.edit_dialog_addrec);
				spin_work=(Spinner)dialog.findViewById(R.id.spin_work_restricted_dialog);
				spin_work.setMinimumHeight(40);
				TextView tv_head=(TextView)dialog.findViewById(R.id.tv_header_dialog);
				EditText et_desc=(EditText)dialog.findViewById(R.id.et_desc_dialog);
				RadioButton rbtn_all=(RadioButton)dialog.findViewById(R.id.radio0_dialog);
				RadioButton rbtn_part=(RadioButton)dialog.findViewById(R.id.radio2_dialog);
				RadioButton rbtn_none=(RadioButton)dialog.findViewById(R.id.radio3_dialog);
				RadioButton rbtn_claimed=(RadioButton)dialog.findViewById(R.id.radio_claimed_dialog);
				RadioButton rbtn_supervised=(RadioButton)dialog.findViewById(R.id.radio_supervised_dialog);
				Button btn_save=(Button)dialog.findViewById(R.id.btn_submit_dialog);
				final ImageView iv_dialog=(ImageView)dialog.findViewById(R.id.iv_cross_header);
				tv_head.setText("Add");
				// These views go into fields rather than locals because the save handler below and
				// the search tasks read them.
				lv_work=(ListView)dialog.findViewById(R.id.lv_dialog);
				et_which_part=(EditText)dialog.findViewById(R.id.et_what);
				et_with_who=(EditText)dialog.findViewById(R.id.et_who);
				et_description=(EditText)dialog.findViewById(R.id.et_desc);
				linearLayout_who=(LinearLayout)dialog.findViewById(R.id.ll_who);
				if (isNetworkAvailable()) {
					new JobListTask().execute();
				} else {
					new JobListLocalTask().execute();
				}
				iv_dialog.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});

				// The radio buttons only record a code and toggle views. "0" (all) and "2" (none)
				// hide the who section and the description, while "1" (part) shows them.
				rbtn_all.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						str_all = "0";
						linearLayout_who.setVisibility(View.GONE);
						et_description.setVisibility(View.GONE);
					}
				});
				rbtn_part.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						str_all = "1";
						linearLayout_who.setVisibility(View.VISIBLE);
						et_description.setVisibility(View.VISIBLE);
					}
				});
				rbtn_none.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						str_all = "2";
						linearLayout_who.setVisibility(View.GONE);
						et_description.setVisibility(View.GONE);
					}
				});
				// Claimed stores "0" and supervised stores "1". The save handler resets
				// str_claimed to "1" afterwards, so the next dialog starts from that default.
				rbtn_claimed.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						str_claimed = "0";
					}
				});
				rbtn_supervised.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						str_claimed = "1";
					}
				});
				btn_save.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Every input is read at save time whether it is visible or not, so text
						// typed before switching to "all" or "none" is still stored. Each value is
						// then appended to its parallel list and the array snapshot is rebuilt.
						str_description = et_description.getText().toString();
						str_what = et_which_part.getText().toString();
						str_who = et_with_who.getText().toString();
						str_desc = et_desc.getText().toString();
						list_arr_all.add(str_all);
						arr_all = list_arr_all.toArray(new String[list_arr_all.size()]);
						list_arr_claimed.add(str_claimed);
						arr_claimed= list_arr_claimed.toArray(new String[list_arr_claimed.size()]);
						list_arr_desc.add(str_desc);
						arr_desc= list_arr_desc.toArray(new String[list_arr_desc.size()]);
						list_arr_work.add(str_work);
						arr_work = list_arr_work.toArray(new String[list_arr_work.size()]);
						list_arr_description.add(str_description);
						arr_description= list_arr_description.toArray(new String[list_arr_description.size()]);
						list_arr_what.add(str_what);
						arr_what= list_arr_what.toArray(new String[list_arr_what.size()]);
						list_arr_who.add(str_who);
						arr_who= list_arr_who.toArray(new String[list_arr_who.size()]);
						addRecDTOs.add(new AddRecDTO(str_work,str_desc,str_all,str_claimed));
						// When online, AddNewDataTask posts the single entry and dismisses the
						// dialog only on success. When offline, the entry goes straight into the
						// local table under p_Id, and the list is reloaded from that table.
						if (isNetworkAvailable()) {
							new AddNewDataTask().execute();
						} else {
							registerAdapter=registerAdapter.open();
							registerAdapter.insertRecordOfWorkNext(UserId,appSession.getLastID(),p_Id,str_work,str_desc,str_all,str_claimed, str_what,str_who,str_description);
							registerAdapter.close();
							dialog.dismiss();
							new ListLocalTask().execute();
						}
						str_claimed = "1";
					}
				});
			}
		});
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {



	}
	@Override
	public void onClick(View view) {
		// Builds one JSON object per entry from the parallel arrays. The loop is bounded by
		// arr_work, so the other arrays must be at least as long; this holds while only the
		// dialog's lockstep appends fill them.
		try {
			for(int i=0;i<arr_work.length;i++) {
				JSONObject jsonObject1 = new JSONObject();
				jsonObject1.put("str_1", arr_work[i]);
				jsonObject1.put("str_2", arr_desc[i]);
				jsonObject1.put("str_3", arr_all[i]);
				jsonObject1.put("str_4",arr_claimed[i] );
				jsonObject1.put("str_5", arr_what[i]);
				jsonObject1.put("str_6", arr_who[i]);
				jsonObject1.put("str_7",arr_description[i] );
				jsonArray1.put(jsonObject1);
			}
			// After building the JSON, the record itself is updated on the server or in the local
			// database.
			if (isNetworkAvailable()) {
				new EditRowTask().execute();
			} else {
				new EditRowLocalDataTask().execute();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Reads the record's entries for p_Id and str_jobid from the local database. An empty result
	 * leaves whatever adapter the list already has.
	 */
	private class ListLocalTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(EditRecordofWorkList.this, "",
					"Please wait...");
		}

		@Override
		protected Void doInBackground(final Void... unused) {
			registerAdapter.open();
			list=registerAdapter.getRecordOfWorkDataNext(p_Id,str_jobid);
			registerAdapter.close();
			return null;
		}

		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);

			try {
				if(list.size()!=0) {
					recDataListAdapter=new EditRecDataListAdapter(context,R.layout.list_item_rec_data_list,list,listView_list_server);
					listView_list_server.setAdapter(recDataListAdapter);
				}
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Fetches the record's entries from the server by str_id, the user id and login detail index
	 * 5. An empty result keeps the old adapter and shows the MSG_FROM_SERVER text.
	 */
	private class ListTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(EditRecordofWorkList.this, "",
					"Please wait...");
		}

		@Override
		protected Void doInBackground(final Void... unused) {
			// This runs off the main thread, so only list is assigned here; the views are touched
			// in onPostExecute.
			list=new JobRecordsOfWorkDAO().RecordofWorkListData(str_id,str_userid,str_new[5]);
			return null;
		}

		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);

			try {
				if(list.size()!=0) {
					recDataListAdapter=new EditRecDataListAdapter(context,R.layout.list_item_rec_data_list,list,listView_list_server);
					listView_list_server.setAdapter(recDataListAdapter);
				}
				else{
					toastMessage(context, MSG_FROM_SERVER);
				}
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Holds the result of EditRecordofWork. Only str[0] is read, and "1" counts as success.
	 */
	String[] str = new String[3];
	public class EditRowLocalDataTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(EditRecordofWorkList.this, "",
					"Please wait...");
		}

		@Override
		protected Void doInBackground(final Void... unused) {
			registerAdapter.open();
			registerAdapter.getSinlgeEntry(p_Id,"RECORDOFWORK");
			// The local update is keyed by p_Id. onPostExecute then returns to JobRecordsOfWorks
			// without checking any result.
			registerAdapter.updateRecordOfWork(UserId, str_jobid, str_email, str_notes, p_Id);
			registerAdapter.close();
			return null;
		}

		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);

			try {
				progressDialog.dismiss();
				Intent intent=new Intent(EditRecordofWorkList.this,JobRecordsOfWorks.class);
				intent.putExtra("JobId",str_jobid);
				startActivity(intent);
				finish();
				Toast.makeText(EditRecordofWorkList.this, MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public class EditRowTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(EditRecordofWorkList.this, "",
					"Please wait...");
		}

		@Override
		protected Void doInBackground(final Void... unused) {
			// Sends the title, the session's notes and its last id with the record id. The notes
			// come from appSession, not from the str_notes extra.
			str=new JobRecordsOfWorkDAO().EditRecordofWork(str_id,str_title,appSession.getNotes(),str_userid,str_email,str_new[5],appSession.getLastID());
			return null;
		}

		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);

			try {
				// On "1", the screen moves to JobRecordsOfWorks for the same JobId and finishes.
				// Any other code leaves the user here with the MSG_FROM_SERVER text.
				if(str[0].equals("1")) {
					progressDialog.dismiss();
					toastMessage(context, MSG_FROM_SERVER);
					Intent intent=new Intent(EditRecordofWorkList.this,JobRecordsOfWorks.class);
					intent.putExtra("JobId",str_jobid);
					startActivity(intent);
					finish();
					Toast.makeText(EditRecordofWorkList.this, MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
				}
				else{
					toastMessage(context, MSG_FROM_SERVER);
				}
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	String[] str_add=new String[3];
	public class AddNewDataTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;
		/**
		 * Copied when the task object is created, which happens before the save handler resets
		 * str_claimed to "1". The other values are read from the static fields only when
		 * doInBackground runs.
		 */
		String claimed = str_claimed;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(EditRecordofWorkList.this, "",
					"Please wait...");
		}

		@Override
		protected Void doInBackground(final Void... unused) {
			str_add=new JobRecordsOfWorkDAO().AddSingleDataonEdit(str_id,str_work,str_desc,str_all,claimed, str_what,str_who,str_description);
			return null;
		}

		protected void onPostExecute(Void unused) {


			try {
				super.onPostExecute(unused);
				// Success closes the add dialog and reloads the list from the server so the new
				// entry appears. Failure keeps the dialog open for another try.
				if(str_add[0].equals("1")) {
					toastMessage(context, MSG_FROM_SERVER);
					dialog.dismiss();
					if (isNetworkAvailable()) {
						new ListTask().execute();
					} else {
						toastMessage(context, NETWORK_ERROR);
					}

				}
				else{
					toastMessage(context, MSG_FROM_SERVER);
				}
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loads the spinner's work items from the server using login detail indexes 3 and 5. It shows
	 * the add dialog even when the list comes back empty.
	 */
	private class JobListTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog pd = null;

		@Override
		protected Void doInBackground(Void... params) {
			contryDTOs=new JobRecordsOfWorkDAO().JobListRecord(info_arr[3],info_arr[5]);
			return null;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(context, "", "Please wait...");
		}

		protected void onPostExecute(final Void unused) {
			super.onPostExecute(unused);
			try {
				pd.dismiss();
				if(contryDTOs.size()!=0) {
					jobSpinnerAdapter = new JobSpinnerAdapter(context,
							R.layout.listview, contryDTOs);
					spin_work.setAdapter(jobSpinnerAdapter);
					// A Spinner reports its initial selection, so str_work takes the first item's
					// name unless the user picks another. Position 0's label is drawn gray.
					spin_work.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
							str_work=contryDTOs.get(pos).getCName();
							if(pos==0){
								jobSpinnerAdapter.label.setTextColor(Color.GRAY);
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});
				}
				else{
					toastMessage(context,MSG_FROM_SERVER);
				}
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}



	/**
	 * Works like JobListTask but reads the work items from the local database.
	 */
	private class JobListLocalTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog pd = null;

		@Override
		protected Void doInBackground(Void... params) {
			registerAdapter=registerAdapter.open();
			contryDTOs=registerAdapter.getWorkRestricted();
			registerAdapter.close();
			return null;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(context, "", "Please wait...");
		}

		protected void onPostExecute(final Void unused) {
			super.onPostExecute(unused);
			try {
				pd.dismiss();
				if(contryDTOs.size()!=0) {
					jobSpinnerAdapter = new JobSpinnerAdapter(context,
							R.layout.listview, contryDTOs);
					spin_work.setAdapter(jobSpinnerAdapter);
					spin_work.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
							str_work=contryDTOs.get(pos).getCName();
							if(pos==0){
								jobSpinnerAdapter.label.setTextColor(Color.GRAY);
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});
				}
				else{
					toastMessage(context,MSG_FROM_SERVER);
				}
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Opens and closes the database without a query, then shows whatever list_work already holds
	 * in the dialog's lv_work. An empty list hides lv_work.
	 */
	public class SearchLocalTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(final Void... unused) {
			registerAdapter.open();

			registerAdapter.close();
			return null;
		}

		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);
			try {
				{

					if (list_work.size() != 0) {
						searchListAdapter = new SearchListAdapter(context,R.layout.listview,list_work,lv_work);
						lv_work.setAdapter(searchListAdapter);
						lv_work.setVisibility(View.VISIBLE);
					} else {
						toastMessage(context, MSG_FROM_SERVER);
						lv_work.setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Asks the server for matches to the current str_work and shows them in lv_work, hiding it
	 * when nothing matches.
	 */
	public class SearchTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(final Void... unused) {
			list_work = new JobRecordsOfWorkDAO().SearchList(str_work);
			return null;
		}

		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);

			try {
				if(list_work.size()!=0) {
					searchListAdapter=new SearchListAdapter(context,R.layout.listview,list_work,lv_work);
					lv_work.setAdapter(searchListAdapter);
					lv_work.setVisibility(View.VISIBLE);
				}
				else{
					toastMessage(context, MSG_FROM_SERVER);
					lv_work.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
