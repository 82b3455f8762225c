/*
 * Binds the incidents of an accident report and lets each one be deleted after a Yes/No dialog.
 * getView fills the labels from IncidentInfoDTO, using text() to turn null into an empty string
 * and yesNo() to turn the harm and work codes into words. The delete icon starts
 * DeleteIncidentTask, which checks the connection in the background to choose the server call or
 * the local RegisterAdapter delete. Back on the UI thread it removes the row only when the reply's
 * first element is "1". The list is the same object given to ArrayAdapter, so removing from it and
 * calling notifyDataSetChanged redraws the list.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.AddAccident;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DTO.IncidentInfoDTO;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.utils.AppSession;
import com.jalrora.locknloadhubnz.utils.ViewResize;

import java.util.List;

/**
 * Rows of the incidents linked to an accident report (AddAccident): the incident, the action
 * taken, harm and work answers ("1" yes, "0" no), the date and the investigation. The delete icon
 * removes the incident from the report: online through HealthandSafetyDAO.DeleteIncidents
 * (Deleteincident), offline from the local SUBACCIDENT table.
 */
public class IncidentListAdapter extends ArrayAdapter<IncidentInfoDTO> {

	Context context;
	List<IncidentInfoDTO> list;
	AppSession appSession;
	/**
	 * Login details read once at construction; DeleteIncidentTask passes elements 5 and 3 to the
	 * server call, so the array needs at least six entries.
	 */
	String[] session_arr;
	RegisterAdapter registerAdapter;

	public IncidentListAdapter(Context context, int resourceId, List<IncidentInfoDTO> items) {
		super(context, resourceId, items);
		this.context = context;
		list = items;
		appSession = new AppSession(context);
		session_arr = appSession.getTempLoginDetails();
		registerAdapter = new RegisterAdapter(context);
	}

	private class ViewHolder {
		TextView tv_name, tv_action, tv_harm, tv_work, tv_date, tv_investigation;
		ImageView iv_delete;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			// Inflated with a null parent, so layout attributes on the row's root that need a
			// parent are dropped.
			convertView = mInflater.inflate(R.layout.list_item_incident_list, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_incident_name);
			holder.tv_action = (TextView) convertView.findViewById(R.id.tv_incident_action);
			holder.tv_harm = (TextView) convertView.findViewById(R.id.tv_incident_harm);
			holder.tv_work = (TextView) convertView.findViewById(R.id.tv_incident_work);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_incident_date);
			holder.tv_investigation = (TextView) convertView.findViewById(R.id.tv_incident_investigation);
			holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete_incident);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		IncidentInfoDTO item = list.get(position);
		// Offline rows carry the incident name; the server's rows give the incident in str1.
		String name = item.getIncidentName();
		// Example: incident name null or "" with str1 "Slip" gives "Incident: Slip"; if str1 is
		// also null, text() leaves "Incident: ".
		if (name == null || name.equals("")) {
			name = item.getStr1();
		}
		holder.tv_name.setText("Incident: " + text(name));
		holder.tv_action.setText("Action taken: " + text(item.getStr2()));
		// str3 and str4 hold "1" or "0"; any other value, null included, leaves the answer blank,
		// e.g. "Harm caused: ".
		holder.tv_harm.setText("Harm caused: " + yesNo(item.getStr3()));
		holder.tv_work.setText("Time off work: " + yesNo(item.getStr4()));
		holder.tv_date.setText("Date: " + text(item.getStr5()).trim());
		holder.tv_investigation.setText("Investigation: " + text(item.getStr6()));

		// A new listener is set on every bind, so a recycled row's icon deletes the row it now
		// shows, not the one it was first built for.
		holder.iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("Are you sure you want to delete this incident?");
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Only the position is handed over; the task reads the item's id from the
						// list in the background.
						new DeleteIncidentTask().execute(position);
					}
				}).setNegativeButton("NO", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				builder.create().show();
			}
		});
		return convertView;
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}

	/**
	 * Example: "1" gives "Yes", "0" gives "No", and "2" or null give "".
	 */
	private static String yesNo(String value) {
		if ("1".equals(value)) {
			return "Yes";
		} else if ("0".equals(value)) {
			return "No";
		}
		return "";
	}

	/**
	 * Deletes the incident at the given position, online by its server id, offline by its local
	 * row id, and removes the row once that worked.
	 */
	public class DeleteIncidentTask extends AsyncTask<Integer, Void, Void> {
		ProgressDialog progressDialog;
		/**
		 * Reply of the delete: element 0 is "1" on success, element 1 a message; null when the
		 * call returns null.
		 */
		String[] res;
		/**
		 * Kept from doInBackground so that onPostExecute removes the same row whose id was
		 * deleted.
		 */
		int pos;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", "Please wait.....");
		}

		@Override
		protected Void doInBackground(Integer... params) {
			pos = params[0];
			String id = list.get(pos).getId();
			// The connection is checked when the delete runs, and the same DTO id is used on
			// either path.
			if (isNetworkAvailable()) {
				res = new HealthandSafetyDAO().DeleteIncidents(session_arr[5], id, appSession.getLastID(), session_arr[3]);
			} else {
				res = registerAdapter.deleteSingleIncident(id);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				if (res != null && "1".equals(res[0])) {
					// Runs on the UI thread after the dialog is gone; the adapter's backing list
					// is this list, so notifyDataSetChanged redraws with one row fewer.
					list.remove(pos);
					notifyDataSetChanged();
					// The static list field may be null, so the resize is run only when
					// AddAccident has set it.
					if (AddAccident.lv_add_inci != null) {
						ViewResize.getListViewSize(AddAccident.lv_add_inci);
					}
					// A null message in the reply falls back to a fixed text.
					Toast.makeText(context, res[1] != null ? res[1] : "Deleted successfully", Toast.LENGTH_SHORT).show();
				} else {
					// With no reply at all, the shared network error text is shown.
					Toast.makeText(context, res != null && res[1] != null ? res[1] : MyPrefrences.NETWORK_ERROR,
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// Any exception in this block is only printed and no toast is shown.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns true only for an active, connected network.
	 */
	public boolean isNetworkAvailable() {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			// getActiveNetworkInfo returns null when there is no active network, which ends as
			// false.
			if (ni != null && ni.isConnected())
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
