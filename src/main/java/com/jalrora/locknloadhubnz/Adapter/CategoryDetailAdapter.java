/*
 * Shows category detail rows with a title, a description and an image fetched through ImageLoader,
 * with edit and delete icons that are hidden when the matching MyPrefrences permission flag is
 * "0". Tapping edit opens EditBuilderWork with the row's fields and the current category id.
 * Tapping delete asks for confirmation and checks connectivity, then DeleteBuilderWorkTask calls
 * WebProfileDAO off the UI thread and drops the row from the list when the server's first result
 * is "1". Click listeners write the shared field pos, and the task reads it. The task's background
 * step writes job_arr, which onPostExecute then reads.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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

import com.jalrora.locknloadhubnz.CategoryListDetail;
import com.jalrora.locknloadhubnz.DAO.WebProfileDAO;
import com.jalrora.locknloadhubnz.DTO.CategoryDetailDTO;
import com.jalrora.locknloadhubnz.EditBuilderWork;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.lazyloader.ImageLoader;

import java.util.List;

public class CategoryDetailAdapter extends ArrayAdapter<CategoryDetailDTO>
{
	/**
	 * The same list given to the ArrayAdapter superclass, so removing an entry here and calling
	 * notifyDataSetChanged removes that row from the screen.
	 */
	List<CategoryDetailDTO> list;
	Context context;
	String pdf_url = "";
	ImageLoader imaglodaer;
	/**
	 * Index of the row whose edit or delete icon was tapped most recently, read later by the edit
	 * intent and by the delete task.
	 */
	int pos = 0;
	/**
	 * Filled by WebProfileDAO.DeleteBuilderWork; only element 0 is checked, against "1", to decide
	 * success.
	 */
	String[] job_arr = new String[2];

	public CategoryDetailAdapter(Context context, int resourceId, List<CategoryDetailDTO> items)
	{
		super(context, resourceId, items);
		this.context = context;

		imaglodaer = new ImageLoader(getContext());

		list = items;
	}

	private class ViewHolder
	{
		TextView txtDesc;
		TextView txtTitle;
		ImageView imageView;
		ImageView iv_edit;
		ImageView iv_delete;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// The row's data comes from the adapter's backing list by position.
		CategoryDetailDTO rowItem = getItem(position);

		ViewHolder holder = null;

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		// A new row is inflated only when no recycled view is offered; otherwise the cached
		// ViewHolder skips repeated findViewById calls.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.category_detail, null);

			holder = new ViewHolder();

			holder.txtDesc = (TextView) convertView.findViewById(R.id.description);
			holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
			holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
			holder.iv_edit = (ImageView) convertView.findViewById(R.id.edit_img);
			holder.iv_delete = (ImageView) convertView.findViewById(R.id.delete_img);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Alternate row background colours
		if (position % 2 == 0)
		{
			convertView.setBackgroundColor(Color.LTGRAY);
		} else
		{
			convertView.setBackgroundColor(Color.WHITE);
		}

		// Only ever hidden here, based on the global permission string "0"; any other value leaves
		// the icon as the layout declares it.
		if (MyPrefrences.Delete_permission.equals("0"))
		{
			holder.iv_delete.setVisibility(View.GONE);
		}

		if (MyPrefrences.Edit_permission.equals("0"))
		{
			holder.iv_edit.setVisibility(View.GONE);
		}

		holder.txtDesc.setText(rowItem.getDescription());
		holder.txtTitle.setText(rowItem.getCategory_name());

		rowItem.getFileName();

		// Casts the adapter's context to Activity, so the adapter must be built with an Activity
		// context; R.drawable.noimage is passed as the fallback image.
		imaglodaer.DisplayImage(rowItem.getFileName(), (Activity) getContext(), holder.imageView, 5, 8, Color.GRAY, R.drawable.noimage);

		holder.iv_edit.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Copies the final position captured for this row into the shared field before
				// building the intent.
				pos = position;
				Intent i = new Intent(context, EditBuilderWork.class);

				i.putExtra("Id", list.get(pos).getId());
				i.putExtra("Category_name", list.get(pos).getCategory_name());
				i.putExtra("Description", list.get(pos).getDescription());
				i.putExtra("FileName", list.get(pos).getFileName());
				// The category id is read from the static field on CategoryListDetail, not from
				// the row.
				i.putExtra("catId", CategoryListDetail.category_Id);

				context.startActivity(i);
			}
		});

		holder.iv_delete.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				pos = position;
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("Are you sure you want to delete this record?");
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// The network check runs only after the user answers Yes, so a missing
						// connection shows a toast and no task is started.
						if (isNetworkAvailable())
						{
							new DeleteBuilderWorkTask().execute();
						} else
						{
							Toast.makeText(context, "NETWORK ERROR", Toast.LENGTH_SHORT).show();
						}
					}
				}).setNegativeButton("NO", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
					}
				});

				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		return convertView;
	}

	/**
	 * Returns true only when an active network exists and reports connected; a missing network, an
	 * Exception or an Error all give false.
	 */
	public boolean isNetworkAvailable()
	{
		boolean isConnected = false;
		try
		{
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected())
			{
				isConnected = true;
			}
		} catch (Exception e)
		{
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
		} catch (Error e)
		{
			e.printStackTrace();
		}
		return isConnected;
	}

	/**
	 * Runs the delete request, with a blocking progress dialog shown from onPreExecute until
	 * onPostExecute dismisses it.
	 */
	public class DeleteBuilderWorkTask extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(context, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// Runs on a background thread using the logged-in MyPrefrences.UserId and the id of
			// the row at pos when the task runs.
			job_arr = new WebProfileDAO().DeleteBuilderWork(MyPrefrences.UserId, list.get(pos).getId());

			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			try
			{
				progressDialog.dismiss();

				// If job_arr or its first element is null, the exception is caught below and the
				// NETWORK_ERROR message is shown instead; on "1" the server message is shown and
				// row pos is removed.
				if (job_arr[0].equals("1"))
				{
					Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
					list.remove(pos);
					notifyDataSetChanged();
				} else
				{
					Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e)
			{
				e.printStackTrace();
				Toast.makeText(context, MyPrefrences.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
