/*
 * Binds a list of jobs to expandable rows: each row shows the job's name, customer, reference and
 * last update, and a header tap opens a sub-panel of actions that start other screens with the
 * job's id in the intent. Expansion state lives in the static mvar and hitList; getView reads them
 * to draw each row open or closed, and the header handler changes them. Rows hide action sections
 * by the permission flags from AppSession, and hide edit, delete and status controls for user type
 * "2". Delete and status changes run as AsyncTasks that call JobDAO off the main thread. They find
 * their job through the shared fields pos and posi, which the click handlers set before execute().
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.DAO.JobDAO;
import com.jalrora.locknloadhubnz.DTO.JobListDTO;
import com.jalrora.locknloadhubnz.EditJob;
import com.jalrora.locknloadhubnz.Email;
import com.jalrora.locknloadhubnz.GMap;
import com.jalrora.locknloadhubnz.HealthandSafety;
import com.jalrora.locknloadhubnz.JobDetails;
import com.jalrora.locknloadhubnz.JobRecords;
import com.jalrora.locknloadhubnz.JobRecordsOfWorks;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.SearchJob;
import com.jalrora.locknloadhubnz.Timesheet;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes list to ArrayAdapter and also keeps it in a field, then indexes that field directly by
 * position in getView and in both tasks.
 */
public class JobsAdapter extends ArrayAdapter<JobListDTO> implements OnClickListener {
	public static int myvar;
	/**
	 * Position of the row expanded by the last header tap, or -1 when none. The constructor
	 * resets it, as a new adapter starts with every row closed.
	 */
	public static int mvar = -1;
	/**
	 * Status value sent by UpdateJobStatus as "" + cout: the opposite of the tapped row's status.
	 */
	public static int cout = 1;
	public static int draw_cout = 0;
	public static int certi_cout = 0;
	String edit, delete;
	String language;
	int pos;
	JobListDTO jobitm;
	Context context;
	int resource;
	int posi;
	List<JobListDTO> list;
	ListView lv;
	/**
	 * One flag per row, true when getView should draw that row expanded; the constructor adds a
	 * false for each item, so every position getView is asked for has an entry.
	 */
	public static ArrayList<Boolean> hitList;
	public String jobid;
	/**
	 * Filled in the constructor from the login details: the user id from index 3 and the user type
	 * from index 2.
	 */
	private String str_userid = "";
	private String str_user_type = "";
	/**
	 * Results of the last status update (job_arr1) and delete (job_arr); each task compares index
	 * 0 with "1" to pick its outcome.
	 */
	String[] job_arr1 = new String[2];
	String[] job_arr = new String[2];
	AppSession appSession;
	/**
	 * info_arr holds the stored login details; perm_arr holds one flag per section, where "0"
	 * hides that section in every row.
	 */
	String[] info_arr,perm_arr;
	/**
	 * Smaller screen side in dp; above 600 the tablet arrow drawables are used, otherwise the
	 * phone ones.
	 */
	float smallestWidth;
	int current_postion_job;
	public JobsAdapter(Context context, int resource, List<JobListDTO> list,	ListView lv) {
		super(context, resource, list);
		this.context = context;
		this.resource = resource;
		this.list = list;
		this.lv = lv;
		// cout and mvar are static and shared by all instances, so each new adapter resets them
		// rather than keeping the state left by an earlier list.
		cout = 1;
		mvar = -1;
		hitList = new ArrayList<Boolean>();
		for (int i = 0; i < list.size(); i++) {
			hitList.add(i, false);
		}
		
		
		appSession=new AppSession(context);
		info_arr=appSession.getTempLoginDetails();
		perm_arr=appSession.getLoginPermissions();
		str_userid = info_arr[3];
		str_user_type = info_arr[2];
		
		// Pixels divided by density give dp. For example, 1080x1920 px at density 3.0 is 360x640
		// dp, so smallestWidth is 360 and the phone drawables are chosen.
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int widthPixels = metrics.widthPixels;
		int heightPixels = metrics.heightPixels;

		float scaleFactor = metrics.density;

		float widthDp = widthPixels / scaleFactor;
		float heightDp = heightPixels / scaleFactor;

		smallestWidth = Math.min(widthDp, heightDp);
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflator = ((Activity) context).getLayoutInflater();
		// A new row is inflated on every call and convertView is ignored, so the holder is rebuilt
		// each time and every listener below is bound to this call's position.
		View vi = inflator.inflate(resource, parent, false);
		final viewHolder holder;
		// jobitm and current_postion_job are fields, so they keep whichever row was drawn last;
		// the click handlers read list.get(position) instead.
		jobitm = list.get(position);
		current_postion_job = position;
		
		holder = new viewHolder();
		// ========================inflate view elements=====================
		holder.tv1 = (TextView) vi.findViewById(R.id.tv_list_item_mng_jobs);
		holder.tv2 = (TextView) vi.findViewById(R.id.tv_cname_listitem_jobs);
		holder.tv3 = (TextView) vi.findViewById(R.id.tv_jobreference_listitem_jobs);
		holder.tv4 = (TextView) vi.findViewById(R.id.tv_date_listitem_jobs);
		holder.iv1 = (ImageView) vi.findViewById(R.id.iv_map_listitem_mng_jobs);
		holder.iv2 = (ImageView) vi.findViewById(R.id.iv_eye_listitem_mng_jobs);
		holder.iv3 = (ImageView) vi.findViewById(R.id.iv_edit_listitem_mng_jobs);
		holder.iv4 = (ImageView) vi.findViewById(R.id.iv_delete_listitem_mng_jobs);
		holder.iv5 = (ImageView) vi.findViewById(R.id.iv_arrow_list_item_jobs);
		holder.iv6 = (ImageView) vi.findViewById(R.id.iv_active_listitem_mng_jobs);
		holder.linearLayout2=(LinearLayout)vi.findViewById(R.id.ll_bottom_button_list_jobs);
		holder.relativeLayout1 = (RelativeLayout) vi.findViewById(R.id.rl_header_listitem_mng_jobs);
		holder.relativeLayout2 = (RelativeLayout) vi.findViewById(R.id.rl_subheader_listitem_jobs);
		holder.relativeLayout3 = (RelativeLayout) vi.findViewById(R.id.rl3_listitem_jobs);
		holder.relativeLayout4 = (RelativeLayout) vi.findViewById(R.id.rl4_listitem_jobs);
		holder.relativeLayout5 = (RelativeLayout) vi.findViewById(R.id.rl5_listitem_jobs);
		holder.relativeLayout6 = (RelativeLayout) vi.findViewById(R.id.rl6_listitem_jobs);
		holder.relativeLayout7 = (RelativeLayout) vi.findViewById(R.id.rlemail_listitem_jobs);
		holder.v3=vi.findViewById(R.id.v3);
		holder.v4=vi.findViewById(R.id.v4);
		holder.v5=vi.findViewById(R.id.v5);
		holder.v6=vi.findViewById(R.id.v8);
		
		
		// Only the arrow drawables differ between the two branches; visibility follows hitList in
		// both.
		if(smallestWidth>600){
			if (hitList.get(position)) {
				holder.relativeLayout2.setVisibility(View.VISIBLE);
				holder.iv5.setBackgroundResource(R.drawable.arrowup_tab);
			} else {
				holder.relativeLayout2.setVisibility(View.GONE);
				holder.iv5.setBackgroundResource(R.drawable.arrowdown_tab);
			}

		}
		else{

			if (hitList.get(position)) {
				holder.relativeLayout2.setVisibility(View.VISIBLE);
				holder.iv5.setBackgroundResource(R.drawable.arrowup);
			} else {
				holder.relativeLayout2.setVisibility(View.GONE);
				holder.iv5.setBackgroundResource(R.drawable.arrowdown);
			}

		}
		
		// Hide each section the user has no permission for
		if(perm_arr[1].equals("0")){
			holder.relativeLayout3.setVisibility(View.GONE);
			holder.v3.setVisibility(View.GONE);
		}
		if(perm_arr[2].equals("0")){
			holder.relativeLayout4.setVisibility(View.GONE);
			holder.v4.setVisibility(View.GONE);
		}
		if(perm_arr[4].equals("0")){
			holder.relativeLayout5.setVisibility(View.GONE);
			holder.v5.setVisibility(View.GONE);
		}
		if(perm_arr[3].equals("0")){
			holder.relativeLayout6.setVisibility(View.GONE);
			holder.v6.setVisibility(View.GONE);
		}
		
		
		// A view keeps one click listener, so these listeners to this adapter are replaced further
		// down by row-specific listeners on the same five views.
		holder.relativeLayout5.setOnClickListener(this);
		holder.relativeLayout6.setOnClickListener(this);
		holder.iv2.setOnClickListener(this);
		holder.iv3.setOnClickListener(this);
		holder.iv4.setOnClickListener(this);	
		
		holder.tv1.setText(jobitm.getJobName());
		holder.tv2.setText(jobitm.getCustomerName());
		holder.tv3.setText(jobitm.getJobReferenceName());
		holder.tv4.setText(jobitm.getLastUpdate());

		// ===========================Hide Edit, Trash and Status For
		// client====================
		if (str_user_type.equals("2")) {
			holder.iv3.setVisibility(View.GONE);
			holder.iv4.setVisibility(View.GONE);
			holder.iv6.setVisibility(View.GONE);
			holder.linearLayout2.setWeightSum(2);
		}

		// ======================Status icon=====================
		if (list.get(position).getStatus().equals("0")) {
			holder.iv6.setImageResource(R.drawable.deactive);
		} else {
			holder.iv6.setImageResource(R.drawable.active);
		}

		// ======================Map view onClick=====================
		holder.iv1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				
				// GMap receives the job's coordinates under the keys "lat" and "long".
				Intent intent_jobrecors = new Intent(context, GMap.class);
				intent_jobrecors.putExtra("lat", list.get(position).getLatitude());
				intent_jobrecors.putExtra("long", list.get(position).getLongitude());
				((Activity) context).startActivity(intent_jobrecors);
			}
		});
		// ===============Click Listener on the layout=========================

		holder.relativeLayout1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// posi is also read by UpdateJobStatus whenever that task runs.
				posi = position;
				if(smallestWidth>600){

					// If no row is expanded, this tap expands the tapped row and records it in
					// mvar. Otherwise the tapped row is collapsed and mvar cleared, even when
					// mvar names a different row. Only this row's views change here.
					if (mvar == -1) {

						// Moves the list to the tapped row before its panel opens.
						lv.setSelection(position);
						holder.relativeLayout2.setVisibility(View.VISIBLE);//Layout
						holder.iv5.setBackgroundResource(R.drawable.arrowup_tab);
						mvar = position;
						
						for(int i=0;i<list.size();i++){
							hitList.add(i, false);
						}
						hitList.set(position, true);
						// pos also feeds DeleteJobTask; the delete confirmation sets it again
						// before that task starts.
						pos=position;
						
					} else {

						holder.relativeLayout2.setVisibility(View.GONE);
						holder.iv5.setBackgroundResource(R.drawable.arrowdown_tab);
						mvar = -1;
						hitList.set(position, false);

					}
				}else{
				// Same toggle as the tablet branch, using the phone arrow drawables.
				if (mvar == -1) {

					lv.setSelection(position);
					holder.relativeLayout2.setVisibility(View.VISIBLE);//Layout
					holder.iv5.setBackgroundResource(R.drawable.arrowup);
					mvar = position;
					
					for(int i=0;i<list.size();i++){
						hitList.add(i, false);
					}
					hitList.set(position, true);
					pos=position;
					
				} else {

					holder.relativeLayout2.setVisibility(View.GONE);
					holder.iv5.setBackgroundResource(R.drawable.arrowdown);
					mvar = -1;
					hitList.set(position, false);

				}

			}
			}


		});

		// ======================active or in-active list item
		// here===================

		holder.iv6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Records the row before execute(), so the status task targets this job. The new
				// status is the opposite of the row's own: "0" deactivates an active job.
				posi = position;
				// With no active connection, neither the local status nor the icon changes; only a
				// toast is shown.
				if (isNetworkAvailable()) {
					cout = list.get(position).getStatus().equals("0") ? 1 : 0;
					// The local item changes before the server replies, so a later redraw shows
					// the new status whatever the task's result.
					list.get(position).setStatus("" + cout);
					new UpdateJobStatus().execute();
					// The icon shows the status just sent.
					holder.iv6.setImageResource(cout == 0 ? R.drawable.deactive : R.drawable.active);
				} else {
					Toast.makeText(context,
							MyPrefrences.NETWORK_ERROR,
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		

		// ===============================Job records
		// tapped==========================================

		holder.relativeLayout3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each section handler sets the shared static MyPrefrences.InOut to "In" before
				// starting its screen.
				MyPrefrences.InOut = "In";
				
				String job_name = list.get(position).getJobName();
				Intent intent_jobrecors = new Intent(context, JobRecords.class);
				// JobRecords gets the job's id under "JobId" and its name under "job_name".
				intent_jobrecors.putExtra("JobId", list.get(position).getJid());
				intent_jobrecors.putExtra("job_name", job_name);
				((Activity) context).startActivity(intent_jobrecors);

			}
		});

		

		// =============================Email
		// tapped===========================================

		holder.relativeLayout7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MyPrefrences.InOut = "In";
				
				Intent intent_jobrecors = new Intent(context, Email.class);
				intent_jobrecors.putExtra("JobId", list.get(position).getJid());
				((Activity) context).startActivity(intent_jobrecors);

			}
		});

		// ====================================Time Sheet
		// tapped==========================================

		holder.relativeLayout5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MyPrefrences.InOut = "In";
				
				Intent intent_files = new Intent(context, Timesheet.class);
				intent_files.putExtra("JobId", list.get(position).getJid());
				((Activity) context).startActivity(intent_files);

			}
		});

		// ===================================Cost Of Works
		// Here=====================================

		holder.relativeLayout4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MyPrefrences.InOut = "In";
				
				String job_name = list.get(position).getJobName();
				Intent intent_cotagree = new Intent(context,JobRecordsOfWorks.class);
				intent_cotagree.putExtra("JobId", list.get(position).getJid());
				intent_cotagree.putExtra("job_name", job_name);
				((Activity) context).startActivity(intent_cotagree);

			}
		});

		// =======================Health and safety
		// here==========================================

		holder.relativeLayout6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MyPrefrences.InOut = "In";
				// HealthandSafety is started with HealthCondition set to "Add" as well as InOut.
				MyPrefrences.HealthCondition = "Add";

				Intent intent_cotagree = new Intent(context,HealthandSafety.class);
				intent_cotagree.putExtra("JobId", list.get(position).getJid());
				((Activity) context).startActivity(intent_cotagree);

			}
		});

		// ========================view details Here for
		// subheader===================================

		holder.iv2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent bbbb = new Intent(context, JobDetails.class);
				bbbb.putExtra("JobId", list.get(position).getJid());
				((Activity) context).startActivity(bbbb);
			}
		});

		// ======================edit details Here for
		// subheader=================================

		holder.iv3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent_edit = new Intent(context, EditJob.class);
				intent_edit.putExtra("JobId", list.get(position).getJid());
				((Activity) context).startActivity(intent_edit);
			}
		});

		// ====================Delete entery Here for
		// subheader==============================

		holder.iv4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The delete runs only from the dialog's Yes button; No just closes the dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("Are you sure you want to delete?");
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// pos is set only after "Yes" is chosen, so DeleteJobTask deletes the row
						// confirmed here. The expanding tap also writes pos.
						pos = position;
						if (isNetworkAvailable()) {
							new DeleteJobTask().execute();
						} else {
							Toast.makeText(context,
									MyPrefrences.NETWORK_ERROR,
									Toast.LENGTH_SHORT).show();
						}

						dialog.cancel();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

				AlertDialog alert = builder.create();
				alert.show();

			}
		});
		
		return vi;
	}

	/**
	 * Holds one row's views for a single getView call; a new holder is made for every row.
	 */
	public static class viewHolder {

		// ===================Parent Header Layout Elements======================
		TextView tv1, tv2, tv3, tv4;
		RelativeLayout relativeLayout1;
		ImageView iv1, iv2, iv3, iv4, iv5, iv6;

		RelativeLayout relativeLayout2;
		LinearLayout linearLayout2;
		RelativeLayout relativeLayout7;
		RelativeLayout relativeLayout3, relativeLayout4, relativeLayout5,
				relativeLayout6;
		View v3,v4,v5,v6;

	}

	@Override
	public void onClick(View v) {
		v.getId();

	}
	/**
	 * Returns true only when an active network is reported as connected; any exception or error
	 * while asking yields false.
	 */
	public boolean isNetworkAvailable() {
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				return true;
			}
		} catch (Exception ex) {
			System.out.println("CheckConnectivity Exception: " + ex.getMessage());
		} catch (Error e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Deletes the job at pos on the server while a progress dialog shows; a success result also
	 * starts SearchJob.
	 */
	public class DeleteJobTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", "Please wait...");

		}

		@Override
		protected Void doInBackground(Void... params) {

			JobDAO dao = new JobDAO();
			// info_arr[3] is the same user id as str_userid; pos is read here on the worker
			// thread.
			job_arr = dao.DeleteJob(info_arr[3], list.get(pos).getJid());
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {

				progressDialog.dismiss();

				// Both outcomes show MSG_FROM_SERVER, and only "1" also opens SearchJob. A null or
				// empty result throws and falls to the catch, which shows the network error.
				if (job_arr[0].equals("1")) {

					Toast.makeText(context,
							MyPrefrences.MSG_FROM_SERVER,
							Toast.LENGTH_SHORT).show();
					context.startActivity(new Intent(context, SearchJob.class));

				} else {
					Toast.makeText(context,
							MyPrefrences.MSG_FROM_SERVER,
							Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				e.printStackTrace();

				Toast.makeText(context,
						MyPrefrences.NETWORK_ERROR,
						Toast.LENGTH_SHORT).show();
			}

		}

	}
	/**
	 * Sends the status held in cout for the job at posi. The click handler has already changed the
	 * row's local status and icon, and neither outcome below changes them back.
	 */
	public class UpdateJobStatus extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", "Please wait...");

		}

		@Override
		protected Void doInBackground(Void... params) {

			JobDAO dao = new JobDAO();
			// posi is read here on the worker thread, and the header tap handler also writes it.
			job_arr1 = dao.UpdateJobStatus(str_userid,
					list.get(posi).getJid(), ""+cout);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {

				progressDialog.dismiss();

				// Either branch shows the same message; a null or empty result throws and is shown
				// as a network error.
				if (job_arr1[0].equals("1")) {

					Toast.makeText(context,
							MyPrefrences.MSG_FROM_SERVER,
							Toast.LENGTH_SHORT).show();

				} else {

					Toast.makeText(context,
							MyPrefrences.MSG_FROM_SERVER,
							Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context,
						MyPrefrences.NETWORK_ERROR,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
