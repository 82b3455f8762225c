/*
 * Shows rows of work records, each with four text fields and a delete icon, and keeps
 * EditRecordofWorkList's parallel lists in step when a row is deleted. A Yes/No dialog guards each
 * delete. On Yes the same position is removed from the adapter's list and from four static lists,
 * the static arrays are rebuilt from those lists, and the shared layout is hidden once the list is
 * empty.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.DTO.AddRecDTO;
import com.jalrora.locknloadhubnz.EditRecordofWorkList;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.List;

public class EditRoWDataListAdapter extends ArrayAdapter<AddRecDTO> {
	Context context;
	int resource;
	List<AddRecDTO> list;
	ListView lv;
	AppSession appSession;
	String language;

	/**
	 * The list is kept by reference, so the removals in getView change the caller's list as well
	 * as the adapter's data.
	 */
	public EditRoWDataListAdapter(Context context, int resource,
			List<AddRecDTO> list, ListView lv) {
		super(context, resource, list);
		this.context = context;
		this.resource = resource;
		this.list = list;
		this.lv = lv;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The context is cast to Activity, so the adapter must be built with an Activity. A new
		// row is inflated on every call and convertView is never reused.
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View vi = inflater.inflate(resource, parent, false);
		viewHolder holder = new viewHolder();

		holder.tv1 = (TextView) vi.findViewById(R.id.tv_work_restricted);
		holder.tv2 = (TextView) vi.findViewById(R.id.tv_desc);
		holder.tv3 = (TextView) vi.findViewById(R.id.tv_all);
		holder.tv4 = (TextView) vi.findViewById(R.id.tv_claimed);
		holder.iv_delete = (ImageView) vi.findViewById(R.id.iv_delete);

		// The text views are filled from the record at this position from the work, all, desc and
		// claimed getters, in that order.
		holder.tv1.setText(list.get(position).getWork());
		holder.tv2.setText(list.get(position).getAll());
		holder.tv3.setText(list.get(position).getDesc());
		holder.tv4.setText(list.get(position).getClaimed());
		
		holder.iv_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
						context);
				builder.setMessage("Are you sure you want to delete?");

				builder.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The position captured at bind time indexes all five lists, so
								// they must hold matching entries in the same order, or later rows
								// fall out of line. notifyDataSetChanged rebinds the rows, so each
								// listener gets its new position.
								list.remove(position);
								EditRecordofWorkList.list_arr_work
										.remove(position);
								EditRecordofWorkList.list_arr_desc
										.remove(position);
								EditRecordofWorkList.list_arr_claimed
										.remove(position);
								EditRecordofWorkList.list_arr_all
										.remove(position);
								notifyDataSetChanged();

								// The arrays are rebuilt from the trimmed lists; with three
								// entries and position 1 deleted, each array is recreated with
								// length 2.
								EditRecordofWorkList.arr_all = EditRecordofWorkList.list_arr_all
										.toArray(new String[EditRecordofWorkList.list_arr_all
												.size()]);
								EditRecordofWorkList.arr_claimed = EditRecordofWorkList.list_arr_claimed
										.toArray(new String[EditRecordofWorkList.list_arr_claimed
												.size()]);
								EditRecordofWorkList.arr_desc = EditRecordofWorkList.list_arr_desc
										.toArray(new String[EditRecordofWorkList.list_arr_desc
												.size()]);
								EditRecordofWorkList.arr_work = EditRecordofWorkList.list_arr_work
										.toArray(new String[EditRecordofWorkList.list_arr_work
												.size()]);
								Toast.makeText(context,
										"Item deleted successfully.",
										Toast.LENGTH_SHORT).show();

								// Only an empty list hides the layout; the layout is not shown
								// again here when rows remain.
								if (list.size() == 0) {
									EditRecordofWorkList.linearLayout
											.setVisibility(View.GONE);
								}
							}
						});
				builder.setNegativeButton("NO",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				android.app.AlertDialog alert = builder.create();
				alert.show();

			}
		});

		return vi;
	}

	public static class viewHolder {
		TextView tv1, tv2, tv3, tv4;
		ImageView iv_delete;
	}

}
