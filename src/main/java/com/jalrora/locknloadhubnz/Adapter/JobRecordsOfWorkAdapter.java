/*
 * Shows record-of-work rows, each with its notes text and icons to view the attached document,
 * edit the entry or delete it. Tapping the document icon wraps the row's document path in an
 * embedded viewer address and opens it in a web-view screen. Tapping edit opens EditRecordofWork
 * with the row's ids, notes and email as intent extras. Delete asks for confirmation; with an
 * active network DeleteJobRecordTask deletes on the server, and without one the entry and its
 * follow-up entries are deleted from the local database. The shared field pos carries the tapped
 * row index from the click handlers to the dialog callback and the background task.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.DAO.JobRecordsOfWorkDAO;
import com.jalrora.locknloadhubnz.DTO.JobRecordsOfWorksDTO;
import com.jalrora.locknloadhubnz.EditRecordofWork;
import com.jalrora.locknloadhubnz.JobRecordsOfWorks;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.WebViewClass1;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.lazyloader.ImageLoader;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class JobRecordsOfWorkAdapter extends ArrayAdapter<JobRecordsOfWorksDTO> {
	ImageLoader imaglodaer;
	String pdf_url = "";
	/**
	 * Index of the row last tapped for edit or delete; the confirmation callback and
	 * DeleteJobRecordTask read this field rather than the position captured when the row was
	 * bound.
	 */
	int pos = 0;
	/**
	 * Reply from the server delete call; element 0 equal to "1" is treated as success in
	 * onPostExecute.
	 */
	String[] job_arr = new String[2];
	Context context;
	List<JobRecordsOfWorksDTO> list;
	AppSession appSession;
	/**
	 * Temporary login details from the session; entries 3 and 5 are sent with the server delete
	 * request.
	 */
	String[] str_arr;
	RegisterAdapter registerAdapter;

	public JobRecordsOfWorkAdapter(Context context, int resourceId,
			List<JobRecordsOfWorksDTO> items) {
		super(context, resourceId, items);
		this.context = context;
		imaglodaer = new ImageLoader(getContext());
		list = items;
		appSession = new AppSession(context);
		// Read once here and not reloaded, so every delete made through this adapter uses these
		// values.
		str_arr = appSession.getTempLoginDetails();

		registerAdapter = new RegisterAdapter(context);
	}

	/*private view holder class*/
	private class ViewHolder {
		TextView txtNotes;
		ImageView iv_edit, iv_pdf, iv_delete;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final JobRecordsOfWorksDTO rowItem = getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Views are inflated and looked up only when no recycled row is supplied; otherwise the
		// holder stored in the row's tag is reused.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_record_of_work,
					null);
			holder = new ViewHolder();
			holder.txtNotes = (TextView) convertView.findViewById(R.id.notes);
			holder.iv_edit = (ImageView) convertView
					.findViewById(R.id.edit_img);
			holder.iv_pdf = (ImageView) convertView.findViewById(R.id.pdf_img);
			holder.iv_delete = (ImageView) convertView
					.findViewById(R.id.delet_img);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		/*set background color*/
		if (position % 2 == 0)
			convertView.setBackgroundColor(Color.LTGRAY);
		else
			convertView.setBackgroundColor(Color.WHITE);

		/*based on the user permission set the icons*/
		if (MyPrefrences.Delete_permission.equals("0"))
			holder.iv_delete.setVisibility(View.GONE);

		// A permission of "0" hides the icon; any other value leaves the visibility as the
		// inflated or recycled row already has it.
		if (MyPrefrences.Edit_permission.equals("0"))
			holder.iv_edit.setVisibility(View.GONE);

		holder.txtNotes.setText(rowItem.getNotes());
		holder.iv_pdf.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Wraps the row's document path, URL-encoded, in the embedded viewer address so the
				// web view can display the file.
				pdf_url = "http://docs.google.com/gview?embedded=true&url="
						+ Uri.encode(rowItem.getPdfname());
				// Checks the text after the last "/": a path ending in "/" gives "" and shows the
				// toast, one ending in "/a.pdf" gives "a.pdf" and opens the viewer. A path with no
				// "/" gives index -1 + 1 = 0, so the whole string is checked.
				String link = rowItem.getPdfname().toString();
				if (!link.substring(
						link.lastIndexOf("/") + 1, link.length()).equals(""))
				{
					Intent intent = new Intent(
							context,
							WebViewClass1.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", pdf_url);
					intent.putExtras(bundle);
					((Activity) context).startActivity(intent);
				} else {
					Toast.makeText(context, "No document found",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		holder.iv_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saved in the field so the confirmation callback below acts on this row.
				pos = position;

				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("Are you sure you want to delete?");
				builder.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Online, the row leaves the list only after the server reports
								// success. Offline, rows keyed by this entry's pid are deleted
								// from both local tables and the row is removed at once.
								if (isNetworkAvailable()) {
									/*delete record of work from the server*/
									new DeleteJobRecordTask().execute();
								} else {
									/*hit on the local database and delete the selected Entru from the local database*/

									registerAdapter.open();
									registerAdapter.deleteEntryJobRecord(list.get(pos).getPid(),"RECORDOFWORK");
									registerAdapter.deleteAllRecordOfWorkNext(list.get(pos).getPid(),"RECORDOFWORKADDNEXT");
									
									
									registerAdapter.close();
									list.remove(pos);
									notifyDataSetChanged();
								}
							}
						});
				builder.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();

			}
		});
		holder.iv_edit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pos = position;
				// Both branches open the same edit screen. Only the online branch records the job
				// id in the session and sends the row id as "jobrow_id".
				if (isNetworkAvailable()) {

					/*reset the last stored id in the app session*/
					appSession.resetLastId();
					/*store the job id in the app session*/
					appSession.storeLastId(list.get(position).getJobId());

					/*Open Screen For Edit Record of Work*/
					Intent intent = new Intent(context, EditRecordofWork.class);
					intent.putExtra("JobId", list.get(position).getJobId());
					intent.putExtra("JobName", JobRecordsOfWorks.job_name);
					/*send Id,Nots and P_id to update in the database*/
					intent.putExtra("jobrow_id", list.get(pos).getId());

					intent.putExtra("job_nots", list.get(pos).getNotes());
					intent.putExtra("email", list.get(pos).getEmail());
					intent.putExtra("p_Id", list.get(pos).getPid());

					context.startActivity(intent);
				} else {
					/*Open Screen For Edit Record of Work*/
					Intent intent = new Intent(context, EditRecordofWork.class);
					intent.putExtra("JobId", list.get(position).getJobId());
					intent.putExtra("JobName", JobRecordsOfWorks.job_name);

					intent.putExtra("job_nots", list.get(pos).getNotes());
					intent.putExtra("email", list.get(pos).getEmail());
					intent.putExtra("p_Id", list.get(pos).getPid());
					context.startActivity(intent);

				}

			}
		});

		return convertView;
	}

	/*Network Connection*/
	public boolean isNetworkAvailable() {
		// Returns true only when an active network exists and reports itself connected. Any
		// exception or error while checking is logged and gives false.
		try {

			ConnectivityManager cm = (ConnectivityManager) this.context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();

			if (networkInfo != null && networkInfo.isConnected())
				return true;
		} catch (Exception e) {
			System.out.println("CheckConnectivity Exception: "
					+ e.getMessage());
		}catch (Error e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Shows a progress dialog, sends the delete for row pos off the UI thread, then on the UI
	 * thread dismisses the dialog and applies the reply.
	 */
	public class DeleteJobRecordTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs on a background thread and reads list, pos and str_arr, which the UI thread
			// also uses.
			job_arr = new JobRecordsOfWorkDAO().DeleteRecordofWork(
					list.get(pos).getId(), str_arr[3], str_arr[5]);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			try {
				
				progressDialog.dismiss();
				// Both outcomes show the server's message, but only "1" removes the row. If
				// job_arr is null or empty, the catch below shows the network-error toast instead.
				if (job_arr[0].equals("1")) {
					Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER,
							Toast.LENGTH_SHORT).show();

					list.remove(pos);
					notifyDataSetChanged();
				} else {
					Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER,
							Toast.LENGTH_SHORT).show();

				}

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, MyPrefrences.NETWORK_ERROR,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
