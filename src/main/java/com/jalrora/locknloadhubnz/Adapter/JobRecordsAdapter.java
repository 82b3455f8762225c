package com.jalrora.locknloadhubnz.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.AddRecords;
import com.jalrora.locknloadhubnz.DAO.JobRecordsDAO;
import com.jalrora.locknloadhubnz.DTO.JobRecordsDTO;
import com.jalrora.locknloadhubnz.JobRecords;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.WebViewClass1;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.utils.AppSession;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the job records list (JobRecords, layout layout_jobrecord): the record's first photo,
 * its notes, a tick for sharing (the ticked ids live in the list JobRecords passes to
 * setCheckedList; a tap on the row goes to the OnItemClickListener), a play button when the record
 * has audio, and edit (AddRecords in edit mode), PDF (WebViewClass1) and delete (delete_job_record
 * online, the local JOBRECORD and JOBRECORDIMAGE rows offline).
 */
public class JobRecordsAdapter extends ArrayAdapter<JobRecordsDTO> {

	/** Player of the record audio; static so JobRecords can stop it when it pauses. */
	public static MediaPlayer mp;
	/** 1 while a record's audio plays, 0 otherwise. */
	public static int count = 0;
	/** Row whose audio is playing, -1 when none. */
	private static int playingPos = -1;

	/** Called when a row is tapped, to tick or untick it for sharing. */
	public interface OnItemClickListener {
		void onClicked(int pos, JobRecordsDTO dto);
	}

	private Context context;
	private List<JobRecordsDTO> list;
	private List<String> checkedList = new ArrayList<String>();
	private OnItemClickListener onItemClickListener;
	private AppSession appSession;
	private String[] str_arr;
	private RegisterAdapter registerAdapter;
	/** Row of the last delete click; DeleteJobRecordTask reads it. */
	private int pos = 0;
	private String[] job_arr = new String[2];

	public JobRecordsAdapter(Context context, int resourceId, List<JobRecordsDTO> items) {
		super(context, resourceId, items);
		this.context = context;
		this.list = items;
		appSession = new AppSession(context);
		// Login details: 3 is the user id, 5 the manager id.
		str_arr = appSession.getTempLoginDetails();
		registerAdapter = new RegisterAdapter(context);
	}

	/** The ids ticked for sharing. The list is used, not copied, so the screen sees every change. */
	public void setCheckedList(List<String> checkedList) {
		this.checkedList = checkedList;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	private class ViewHolder {
		ImageView iv_image, iv_check, iv_audio, iv_edit, iv_pdf, iv_delete;
		TextView tv_notes;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final JobRecordsDTO dto = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.layout_jobrecord, null);
			holder = new ViewHolder();
			holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image_jobrecord);
			holder.tv_notes = (TextView) convertView.findViewById(R.id.tv_notes_jobrecord);
			holder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check_jobrecord);
			holder.iv_audio = (ImageView) convertView.findViewById(R.id.iv_audio_jobrecord);
			holder.iv_edit = (ImageView) convertView.findViewById(R.id.iv_edit_jobrecord);
			holder.iv_pdf = (ImageView) convertView.findViewById(R.id.iv_pdf_jobrecord);
			holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete_jobrecord);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both branches set a colour, so a recycled row never keeps the previous shade.
		if (position % 2 == 0)
			convertView.setBackgroundColor(Color.LTGRAY);
		else
			convertView.setBackgroundColor(Color.WHITE);

		holder.tv_notes.setText(dto.getNotes());
		holder.iv_check.setImageResource(checkedList.contains(dto.getId()) ? R.drawable.checkbox : R.drawable.blank_checkbox);
		showImage(dto, holder.iv_image);

		// A permission of "0" hides the icon; the views are recycled, so it is set both ways.
		holder.iv_edit.setVisibility(MyPrefrences.Edit_permission.equals("0") ? View.GONE : View.VISIBLE);
		holder.iv_delete.setVisibility(MyPrefrences.Delete_permission.equals("0") ? View.GONE : View.VISIBLE);

		if (TextUtils.isEmpty(dto.getAudioFile())) {
			holder.iv_audio.setVisibility(View.GONE);
		} else {
			holder.iv_audio.setVisibility(View.VISIBLE);
			holder.iv_audio.setImageResource(count == 1 && playingPos == position ? R.drawable.stop : R.drawable.play);
		}

		OnClickListener tick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onClicked(position, dto);
				}
			}
		};
		convertView.setOnClickListener(tick);
		holder.iv_check.setOnClickListener(tick);

		holder.iv_audio.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playOrStop(position, dto.getAudioFile());
			}
		});

		holder.iv_edit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				stopAudio();
				// AddRecords loads the record's images itself; it opens JobRecords again after
				// saving, so this list closes, as it does for a new record.
				Intent intent = new Intent(context, AddRecords.class);
				String jobId = TextUtils.isEmpty(dto.getJobId()) ? JobRecords.str_jobid : dto.getJobId();
				intent.putExtra("JobId", jobId);
				intent.putExtra("job_name", JobRecords.job_name);
				intent.putExtra("str_desc", dto.getNotes());
				intent.putExtra("str_audio", dto.getAudioFile());
				intent.putExtra("record_id", dto.getId());
				intent.putExtra("email", dto.getEmailMultipleReference());
				intent.putExtra("title", dto.getTitle());
				context.startActivity(intent);
				((Activity) context).finish();
			}
		});

		holder.iv_pdf.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isNetworkAvailable()) {
					Toast.makeText(context, MyPrefrences.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
					return;
				}
				String link = dto.getPdfFileName() == null ? "" : dto.getPdfFileName();
				// The text after the last "/" must be a file name, or there is no document.
				if (!link.substring(link.lastIndexOf("/") + 1).equals("")) {
					Intent intent = new Intent(context, WebViewClass1.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", "http://docs.google.com/gview?embedded=true&url=" + Uri.encode(link));
					intent.putExtras(bundle);
					context.startActivity(intent);
				} else {
					Toast.makeText(context, "No document found", Toast.LENGTH_SHORT).show();
				}
			}
		});

		holder.iv_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pos = position;
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("Are you sure you want to delete?");
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (isNetworkAvailable()) {
							new DeleteJobRecordTask().execute();
						} else {
							// Offline rows are local: the record and its images go.
							String id = list.get(pos).getId();
							registerAdapter.deleteEntryJobRecord(id, "JOBRECORD");
							registerAdapter.deleteAllRecordOfWorkNext(id, "JOBRECORDIMAGE");
							removeRow(pos);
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
		});

		return convertView;
	}

	/**
	 * Server rows carry an image URL. Local rows carry a file path, and the first of their
	 * JOBRECORDIMAGE rows is shown, since an edit may have removed the one stored with the record.
	 */
	private void showImage(JobRecordsDTO dto, ImageView imageView) {
		String image = dto.getImagename();
		if (!TextUtils.isEmpty(image) && image.startsWith("http")) {
			Picasso.with(context).load(image).placeholder(R.drawable.noimage).error(R.drawable.noimage)
					.resize(200, 200).centerCrop().into(imageView);
			return;
		}
		String path = image;
		// Offline, the list holds local rows, whose ids are JOBRECORDIMAGE parent ids.
		if (!isNetworkAvailable()) {
			try {
				String first = registerAdapter.getImage(dto.getId());
				if (!TextUtils.isEmpty(first)) {
					path = first;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
			Picasso.with(context).load(new File(path)).placeholder(R.drawable.noimage).error(R.drawable.noimage)
					.resize(200, 200).centerCrop().into(imageView);
		} else {
			imageView.setImageResource(R.drawable.noimage);
		}
	}

	/**
	 * A tap on the playing row stops it; a tap on another row stops any audio and plays that
	 * row's file (a URL, or a local path for offline records).
	 */
	private void playOrStop(int position, String audio) {
		boolean same = count == 1 && playingPos == position;
		stopAudio();
		if (!same) {
			try {
				mp = new MediaPlayer();
				mp.setDataSource(audio);
				mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer player) {
						player.start();
					}
				});
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						count = 0;
						playingPos = -1;
						notifyDataSetChanged();
					}
				});
				mp.prepareAsync();
				count = 1;
				playingPos = position;
			} catch (Exception e) {
				e.printStackTrace();
				if (mp != null) {
					mp.release();
					mp = null;
				}
				Toast.makeText(context, "Could not play the audio.", Toast.LENGTH_SHORT).show();
			}
		}
		notifyDataSetChanged();
	}

	private void stopAudio() {
		try {
			if (mp != null) {
				mp.stop();
				mp.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (mp != null) {
				mp.release();
			}
		}
		mp = null;
		count = 0;
		playingPos = -1;
	}

	private void removeRow(int position) {
		checkedList.remove(list.get(position).getId());
		list.remove(position);
		notifyDataSetChanged();
	}

	public boolean isNetworkAvailable() {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected())
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Deletes the record at pos on the server; the row goes only when the reply says "1".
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
			job_arr = new JobRecordsDAO().DeleteRecords(list.get(pos).getId(), str_arr[3], str_arr[5]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				progressDialog.dismiss();
				if (job_arr[0].equals("1")) {
					Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
					removeRow(pos);
				} else {
					Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, MyPrefrences.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
