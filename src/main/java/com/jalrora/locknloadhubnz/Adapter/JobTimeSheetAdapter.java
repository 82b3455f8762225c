/*
 * Lists timesheet entries with the date and weekday, job, user, start and end times, leave and
 * hours, plus an action icon. Tapping the icon saves the row index in pos and opens an action
 * dialog offering delete or notes. Delete asks for confirmation and, only with an active network,
 * runs DeleteJobRecordTask; on success it removes the entry from the list and starts the Timesheet
 * screen. Offline it only shows a network-error toast. Notes copies the row's three note strings
 * into fields, then dailogBoxDelete displays those fields in a notes dialog.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.DAO.JobTimeSheetDAO;
import com.jalrora.locknloadhubnz.DTO.JobTimeSheetDTO;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.Timesheet;
import com.jalrora.locknloadhubnz.lazyloader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class JobTimeSheetAdapter extends ArrayAdapter<JobTimeSheetDTO> {
	ImageLoader imaglodaer;
	String pdf_url = "";
	int pos = 0;
	/**
	 * The three note fields are written by the notes click handler just before dailogBoxDelete
	 * reads them.
	 */
	String nots_tv = "";
	String lunch_notes = "";
	String end_notes = "";

	String[] job_arr = new String[2];
	Context context;
	List<JobTimeSheetDTO> list;

	public JobTimeSheetAdapter(Context context, int resourceId,
			List<JobTimeSheetDTO> items) {
		super(context, resourceId, items);
		this.context = context;
		list = items;
	}

	/* private view holder class */
	private class ViewHolder {
		TextView txtDateTime, txtJobName, txtUserName, txtStartTime, txtEndTime, txtLeave, txtHour;
		ImageView imgAction;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final JobTimeSheetDTO rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder = null;
		// A new row is inflated only when none is recycled; otherwise the holder kept in the row's
		// tag is reused.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.timesheet, null);
			holder = new ViewHolder();

			/* initialise holder views */
			holder.txtDateTime = (TextView) convertView
					.findViewById(R.id.datetime);
			holder.txtJobName = (TextView) convertView
					.findViewById(R.id.jobname);
			holder.txtUserName = (TextView) convertView
					.findViewById(R.id.username);
			holder.txtStartTime = (TextView) convertView
					.findViewById(R.id.start_time);
			holder.txtEndTime = (TextView) convertView
					.findViewById(R.id.end_time);
			holder.txtLeave = (TextView) convertView.findViewById(R.id.leave);
			holder.txtHour = (TextView) convertView.findViewById(R.id.hour);
			holder.imgAction = (ImageView) convertView
					.findViewById(R.id.image_timesheet);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		/*set value here*/
		holder.txtDateTime.setText(getFormattedDate(rowItem.getDate()));
		holder.txtJobName.setText(rowItem.getJobName());
		holder.txtUserName.setText(rowItem.getUserName());
		holder.txtStartTime.setText(rowItem.getStartTime());
		holder.txtEndTime.setText(rowItem.getEndTime());
		holder.txtLeave.setText(rowItem.getLeave());
		holder.txtHour.setText(rowItem.getHour());
		holder.imgAction.setImageResource(R.drawable.action);
		// The listener is replaced on every bind, so a recycled row reports its current position.
		holder.imgAction.setOnClickListener(new OnClickListener() {

			
			@Override
			public void onClick(View v) {
				pos = position;
				dialog(context);
				
			}

		
		});
		/* return the view */
		return convertView;
	}

	// set date format function

	String getFormattedDate(String date) {

		// Parses the date as two-digit day, month and year, then appends the English weekday
		// abbreviation on a second line. Input that does not match, such as an empty string or
		// null, throws; the exception is caught and the input is returned unchanged.
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"dd-MM-yy", Locale.ENGLISH);
			Date aDate = simpleDateFormat.parse(date);
			SimpleDateFormat spf = new SimpleDateFormat("EEE", Locale.ENGLISH);
			date = date + "\n" + spf.format(aDate);
		} catch (Exception e) {

			e.printStackTrace();
		}

		return date;

	}

	/**
	 * Builds a title-less action dialog on a transparent background. Delete opens a confirmation,
	 * notes opens the notes dialog, and the cross closes it.
	 */
	protected void dialog(final Context context2) {
		 final Dialog dialog = new Dialog(context2);
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.action_dialog);
	        dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
	        TextView delete = (TextView) dialog.findViewById(R.id.delete);
	        TextView nots = (TextView) dialog.findViewById(R.id.nots);
	        ImageView cross = (ImageView) dialog.findViewById(R.id.iv_cross_header);
	        delete.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage("Are you sure you want to delete?");
					builder.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Without a network nothing is deleted, either locally or
									// remotely; either way the confirmation closes.
									if (isNetworkAvailable()) {
										// delete record of work from the server
										new DeleteJobRecordTask().execute();
									} else {
										Toast.makeText(context, MyPrefrences.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
									}
									dialog.cancel();
								}
							});
					builder.setNegativeButton("NO",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							});
					AlertDialog alert = builder.create();
					alert.show();
					// The action dialog is closed as soon as the confirmation appears, so "NO"
					// returns straight to the list.
					dialog.dismiss();
					
					
					
				}
			});
	        nots.setOnClickListener(new OnClickListener() {
				
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					// Notes for row pos are copied into fields before dailogBoxDelete runs,
					// because that method reads only the fields.
					nots_tv =list.get(pos).getNots();
					lunch_notes=list.get(pos).getLunchNote();
					end_notes=list.get(pos).getEndNote();
					dialog.dismiss();
					dailogBoxDelete(context);
					
				}
			});
	        cross.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					
				}
			});
	        dialog.show();
		
	}

	/* Network Connection */
	public boolean isNetworkAvailable() {
		try {

			ConnectivityManager cm = (ConnectivityManager) this.context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();

			if (networkInfo != null && networkInfo.isConnected())
				return true;
		} catch (Exception e) {
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
		} catch (Error e) {
			e.printStackTrace();
		}
		return false;
	}
	public class DeleteJobRecordTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Deletes the row at pos for the user id held in MyPrefrences; the reply lands in
			// job_arr for onPostExecute.
			job_arr = new JobTimeSheetDAO().DeleteTimeSheet(MyPrefrences.UserId,
					list.get(pos).getId());

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			try {

				progressDialog.dismiss();
				// On "1" the row is removed, the list refreshes and the Timesheet activity is
				// started. Any other reply only shows the server's message. A null or empty
				// job_arr falls into the catch and shows the network-error toast.
				if (job_arr[0].equals("1")) {
					Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER,
							Toast.LENGTH_SHORT).show();

					list.remove(pos);
					notifyDataSetChanged();
					context.startActivity(new Intent(context,Timesheet.class));
					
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
	/**
	 * Shows the notes, lunch notes and end notes copied earlier by the notes handler. The cross
	 * icon cancels the dialog.
	 */
	@SuppressWarnings({ "deprecation", "unused" })
	private void dailogBoxDelete(Context context2) {
		 final Dialog dialog = new Dialog(context2);
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.nots_dialog);
	        TextView nots=(TextView) dialog.findViewById(R.id.nots_ed);
	        TextView lunch_nots=(TextView) dialog.findViewById(R.id.tv_lunch_notes);
	        TextView end_nots=(TextView) dialog.findViewById(R.id.tv_end_notes);
	        
	        ImageView cross = (ImageView) dialog.findViewById(R.id.iv_cross_header);
	        nots.setText(nots_tv);
	        lunch_nots.setText(lunch_notes);
	        end_nots.setText(end_notes);
	        
	        cross.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.cancel();
					
				}
			});
	        
	     dialog.show();
		
	}
}
