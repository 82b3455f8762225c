/*
 * Lists job records one page at a time in a checkable list and emails the checked ones to an
 * address the user types in. onCreate wires the adapter to the shared list and starts
 * JobRecordListingTask for page 1. The scroll listener starts further pages while bLoadMore is
 * set, and each listing task's onPostExecute appends the results and decides whether another page
 * may exist. The header checkbox toggles between checking every loaded record and none. The send
 * button opens a dialog whose confirm button validates the address and runs ShareTask with the
 * checked record ids.
 */
package com.jalrora.locknloadhubnz;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.Adapter.ShareRecordsAdapter;
import com.jalrora.locknloadhubnz.DAO.JobRecordsDAO;
import com.jalrora.locknloadhubnz.DTO.JobRecordsDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.ArrayList;
import java.util.List;

public class ShareRecords extends MyPrefrences implements View.OnClickListener
{
	private Context context = this;
	private AppSession appSession;

	private ListView lvList;
	private TextView tvNorecord, tvSendEmail;
	/**
	 * Backing list handed to the adapter. Pages are appended to it and never cleared, so its size
	 * is the count of all loaded records.
	 */
	private List<JobRecordsDTO> list = new ArrayList<JobRecordsDTO>();
	private ShareRecordsAdapter adapter;
	/**
	 * page is the next page number to request; it advances only after a page returns at least
	 * pageSize rows.
	 */
	private int page = 1, pageSize = 10;
	/**
	 * Gates the scroll listener. It is true only when the last page came back full or the last
	 * request failed.
	 */
	private boolean bLoadMore = false;

	private Dialog dialog;
	private ImageView ivCheck;

	@Override
	protected void onRestart()
	{
		super.onRestart();
		
		// Closes this screen on returning to it when the session flag reads "0".
		if (appSession.getFlag().equals("0"))
		{
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_records);

		initHeadernew();

		MSG_FROM_SERVER = "";
		appSession = new AppSession(context);

		ivCheck = (ImageView) findViewById(R.id.iv_check);
		ivCheck.setOnClickListener(this);

		tvSendEmail = (TextView) findViewById(R.id.tv_send_email);
		tvSendEmail.setOnClickListener(this);

		lvList = (ListView) findViewById(R.id.lv_list);

		adapter = new ShareRecordsAdapter(context, R.layout.share_records_list_item, list);
		adapter.setIvCheck(ivCheck);
		lvList.setAdapter(adapter);

		tvNorecord = (TextView) findViewById(R.id.tv_norecord);

		new JobRecordListingTask().execute();

		lvList.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				// load the next page once the end of the list is reached
				if (bLoadMore && firstVisibleItem + visibleItemCount >= totalItemCount)
				{
					if (totalItemCount >= pageSize)
					{
						// Cleared before starting the task so that further onScroll calls during
						// the request do not start duplicates; onPostExecute sets it again.
						// Example: page 1 returns 10 rows, so page becomes 2. Scrolling to row 10
						// of 10 then fetches page 2, and if that returns 4 rows the gate stays
						// closed.
						bLoadMore = false;
						new JobRecordListingTask().execute();
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.iv_check:
			// When the counts match, every loaded record is checked, so the tap clears them all.
			// With an empty list both counts are 0, so the tap also takes the clear branch.
			if (adapter.getCheckedList().size() == list.size())
			{
				// deselect all
				ivCheck.setImageResource(R.drawable.blank_checkbox);
				adapter.setCheckedList(new ArrayList<JobRecordsDTO>());
				adapter.notifyDataSetChanged();
			}
			else
			{
				// select all
				ivCheck.setImageResource(R.drawable.checkbox);
				adapter.setCheckedList(list);
				adapter.notifyDataSetChanged();
			}
			break;

		case R.id.tv_send_email:
			// Sharing needs at least one checked record; otherwise no dialog opens.
			if (adapter.getCheckedList().size() == 0)
			{
				toastMessage(context, "Please select at least 1 record to share.");
				return;
			}
			dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
			// Not cancellable, so only the cross icon or a non-null share result closes it.
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.dialog_email);
			final EditText etEmail = (EditText) dialog.findViewById(R.id.et_email);
			ImageView ivCross = (ImageView) dialog.findViewById(R.id.iv_cross_header);
			Button btnButton = (Button) dialog.findViewById(R.id.btn_button);
			ivCross.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
				}
			});
			btnButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					String email = etEmail.getText().toString();
					if (TextUtils.isEmpty(email))
					{
						toastMessage(context, "Please enter email.");
					}
					else if (!checkEmail(email))
					{
						toastMessage(context, "Please enter valid email.");
					}
					else
					{
						// The dialog stays open while sending; ShareTask dismisses it only on a
						// non-null result, so the user can retry after a failure.
						new ShareTask().execute(email);
					}
				}
			});
			dialog.show();
			break;
		}
	}

	public class JobRecordListingTask extends AsyncTask<Void, Void, List<JobRecordsDTO>>
	{
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			MSG_FROM_SERVER = "";
			tvNorecord.setVisibility(View.GONE);
			progressDialog = ProgressDialog.show(ShareRecords.this, "", "Please wait...");
		}

		@Override
		protected List<JobRecordsDTO> doInBackground(Void... params)
		{
			MSG_FROM_SERVER = "";

			String[] user_arr = appSession.getTempLoginDetails();
			String str_Userid = user_arr[3];
			String str_usertype = user_arr[2];

			// page is read here on the worker thread and changes only in onPostExecute, after this
			// request has finished.
			String req_page = page + "";

			List<JobRecordsDTO> result = new JobRecordsDAO().ShareRecordsListing(req_page, str_Userid, str_usertype,
					user_arr[5]);

			return result;
		}

		@Override
		protected void onPostExecute(List<JobRecordsDTO> result)
		{
			super.onPostExecute(result);

			try
			{
				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}

				if (result == null)
				{
					toastMessage(context, NETWORK_ERROR);
					// Reopens the gate without advancing page, so the next scroll to the end
					// retries the same page.
					bLoadMore = true;
					return;
				}

				int adapterSize = result.size();
				if (adapterSize == 0)
				{
					// An empty first page hides the list and the share controls and shows
					// MSG_FROM_SERVER in their place; an empty later page only stops paging.
					if (page == 1)
					{
						lvList.setVisibility(View.GONE);
						tvNorecord.setVisibility(View.VISIBLE);
						tvNorecord.setText(MSG_FROM_SERVER);
						tvSendEmail.setVisibility(View.GONE);
						ivCheck.setVisibility(View.GONE);
					}
					bLoadMore = false;
					return;
				}

				if (page == 1)
				{
					MSG_FROM_SERVER = "";
					tvNorecord.setVisibility(View.GONE);
					lvList.setVisibility(View.VISIBLE);
				}

				// keep "select all" state when more records are appended
				if (list.size() != 0 && list.size() == adapter.getCheckedList().size())
				{
					list.addAll(result);
					adapter.setCheckedList(list);
				}
				else
				{
					list.addAll(result);
				}

				Log.i(getClass().getName(), "list.size() : " + list.size());
				adapter.notifyDataSetChanged();

				// A full page means more rows may exist; a short page is treated as the last one.
				if (adapterSize >= pageSize)
				{
					bLoadMore = true;
					page++;
				}
				else
				{
					bLoadMore = false;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				toastMessage(context, NETWORK_ERROR);
			}
		}
	}

	// send email task
	public class ShareTask extends AsyncTask<String, Void, String[]>
	{
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			MSG_FROM_SERVER = "";
			tvNorecord.setVisibility(View.GONE);
			progressDialog = ProgressDialog.show(ShareRecords.this, "", "Please wait...");
		}

		@Override
		protected String[] doInBackground(String... params)
		{
			MSG_FROM_SERVER = "";

			String[] user_arr = appSession.getTempLoginDetails();
			String str_Userid = user_arr[3];
			String str_usertype = user_arr[2];

			String ids = "";
			for (JobRecordsDTO dto : adapter.getCheckedList())
			{
				// Joins the checked ids with commas; for example, ids 7, 12 and 30 give "7,12,30".
				ids = ids + (TextUtils.isEmpty(ids) ? "" : ",") + dto.getId();
			}

			Log.i(getClass().getName(), ": ids : " + ids);
			// params[0] is the email address passed in from the dialog's button.
			String[] result = new JobRecordsDAO().share(str_Userid, str_usertype, user_arr[5], params[0], ids);
			return result;
		}

		@Override
		protected void onPostExecute(String[] result)
		{
			super.onPostExecute(result);

			try
			{
				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}

				if (result == null)
				{
					toastMessage(context, NETWORK_ERROR);
				}
				else
				{
					if (dialog != null && dialog.isShowing())
					{
						dialog.dismiss();
					}

					// result[1] holds the message text shown to the user on any non-null result.
					toastMessage(context, result[1]);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				toastMessage(context, NETWORK_ERROR);
			}
		}
	}
}
