/*
 * Lists the items of a self-safety checklist with their action person, comment and completion
 * state, each with edit and delete buttons. Edit opens RemedialActionSchedule with the item's
 * fields as extras, but only when a network is up. Delete first asks in a dialog. When online,
 * TaskForDeleteItem removes the item on the server and drops it from the list only if the server
 * reports success. When offline, the item is deleted from the local database through
 * RegisterAdapter and always removed from the list.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.DAO.HealthandSafetyNewDAO;
import com.jalrora.locknloadhubnz.DTO.SelfSafteyCheckListInfoDTO;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.RemedialActionSchedule;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.List;

public class SelfSafelyInspectionChecklistAdapter extends
		ArrayAdapter<SelfSafteyCheckListInfoDTO.Iteminfo> {

	Context context;
	int resource;
	List<SelfSafteyCheckListInfoDTO.Iteminfo> list;
	ListView lv;
	String managerId = "";
	AppSession appSession;
	String language;
	/**
	 * One holder field serves all getView calls, and each call points it at the row being bound.
	 */
	viewHolder holder;
	RegisterAdapter registerAdapter;
	/**
	 * A new confirmation dialog is built on each delete tap. TaskForDeleteItem dismisses it after
	 * a successful server delete.
	 */
	private Dialog add_dialog;
	String self_safety_id="";
	int pos;
	/**
	 * Holds the server reply to the last delete: element 0 is the status, with "1" meaning
	 * success, and element 1 is the message shown in a toast.
	 */
	String job_arr[];
	

	public SelfSafelyInspectionChecklistAdapter(Context context, int resource,
			List<SelfSafteyCheckListInfoDTO.Iteminfo> list, String managerId,String self_safety_id){

		super(context, resource, list);

		this.context = context;
		this.resource = resource;
		this.list = list;
		this.managerId = managerId;
		this.self_safety_id = self_safety_id;

		registerAdapter = new RegisterAdapter(context);

	}

	public static class viewHolder {

		TextView tv_item, tv_person_to_action, tv_comment, tv_complete;
		ImageView iv_edit, iv_delete;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = mInflater.inflate(resource, null);
			holder = new viewHolder();
			holder.tv_comment = (TextView) convertView
					.findViewById(R.id.tv_comment);
			holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
			holder.tv_person_to_action = (TextView) convertView
					.findViewById(R.id.tv_person_to_action);
			holder.tv_complete = (TextView) convertView
					.findViewById(R.id.tv_complete);
			holder.iv_delete = (ImageView) convertView
					.findViewById(R.id.iv_delete);
			holder.iv_edit = (ImageView) convertView.findViewById(R.id.iv_edit);
			convertView.setTag(holder);
		} else
			holder = (viewHolder) convertView.getTag();

		holder.tv_comment.setText(list.get(position).getComment());
		holder.tv_item.setText(list.get(position).getItem());
		holder.tv_person_to_action.setText(list.get(position).getActionPerson());

		// Only the string "1" shows "Yes"; any other value, such as "0" or "", shows "NA".
		if (list.get(position).getComplete().equals("1")) {
			holder.tv_complete.setText("Yes");

		} else {
			holder.tv_complete.setText("NA");

		}

		// position is final, so each listener acts on the index this row had when it was bound.
		holder.iv_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Without a network the tap does nothing and shows no message.
				if (isNetworkAvailable()) {
					Intent intent = new Intent(context,
							RemedialActionSchedule.class);
					intent.putExtra("ActionPerson",
							list.get(position).getActionPerson());
					intent.putExtra("Comment", list.get(position).getComment());
					intent.putExtra("Item", list.get(position).getItem());
					intent.putExtra("Complete", list.get(position)
							.getComplete());
					intent.putExtra("SelfSafetyId", list.get(position).getId());
					intent.putExtra("edit", "edit");
					context.startActivity(intent);
				}
			}
		});

		holder.iv_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				add_dialog = new Dialog(context);
				add_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				add_dialog.getWindow().setBackgroundDrawableResource(
						R.color.Transparent);
				// The dialog can't be cancelled, so back presses and outside taps don't close it.
				// It closes only through No, an offline delete or a successful server delete.
				add_dialog.setCancelable(false);
				add_dialog.setContentView(R.layout.delete_dialog);

				final Button btn_yes = (Button) add_dialog
						.findViewById(R.id.btn_delete_Yes);
				final Button btn_no = (Button) add_dialog
						.findViewById(R.id.btn_delete_No);
				
				btn_no.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						add_dialog.dismiss();
					}
				});
				btn_yes.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						if(isNetworkAvailable()){
							new TaskForDeleteItem(position).execute();
						}
						else{
							// Offline, the local database row is matched by item id and
							// self_safety_id, and the database is opened and closed around that
							// single call.
							registerAdapter.open();
							registerAdapter.deleteSingleItemInfolist(list.get(position).getId(),self_safety_id);
							registerAdapter.close();
							list.remove(position);
							notifyDataSetChanged();
							add_dialog.dismiss();
						}
						
						
						
					}
				});

				add_dialog.show();

			}
		});

		return convertView;
	}

	public class TaskForDeleteItem extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;
		int pos = 0;
	
		public TaskForDeleteItem(int position) {
			this.pos = position;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = ProgressDialog.show(context, "", "Please wait...");

		}

		@Override
		protected Void doInBackground(Void... params) {

			HealthandSafetyNewDAO healthandSafetyNewDAO = new HealthandSafetyNewDAO();
			// This runs off the main thread. The reply is stored in the shared job_arr field so
			// that onPostExecute can read it.
			job_arr = healthandSafetyNewDAO.deleteItem(managerId, list.get(pos).getId());

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {

				progressDialog.dismiss();
				// A null reply leaves the list and the dialog unchanged. A status other than "1"
				// shows the message and keeps the dialog open.
				if (job_arr != null) {
					if (job_arr[0].equals("1")) {
						Toast.makeText(context,
								job_arr[1], Toast.LENGTH_SHORT).show();
							
						list.remove(pos);
						notifyDataSetChanged();
						add_dialog.dismiss();
					} else {
						Toast.makeText(context,
								job_arr[1], Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				// Any exception here, including a reply with fewer than two elements, ends in the
				// generic network-error toast.
				e.printStackTrace();
				Toast.makeText(context,MyPrefrences.NETWORK_ERROR,Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Returns true only when an active network exists and reports connected. A missing service, or
	 * any exception or error, gives false.
	 */
	public boolean isNetworkAvailable() {
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			// if no network is available networkInfo will be null
			// otherwise check if we are connected
			if (networkInfo != null && networkInfo.isConnected()) {
				return true;
			}
		} catch (Exception e) {
			System.out.println("CheckConnectivity Exception: "
					+ e.getMessage());
		} catch (Error e) {
			e.printStackTrace();
		}
		return false;
	}
}
