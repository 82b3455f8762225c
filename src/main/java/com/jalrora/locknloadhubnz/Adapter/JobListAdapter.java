/*
 * Shows each JobListDTO's job name in the tv_list TextView of the listview_item layout, reusing
 * rows through a holder stored as the view's tag.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DTO.JobListDTO;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.List;

public class JobListAdapter extends ArrayAdapter<JobListDTO> implements
		AdapterView.OnItemClickListener {
	Context context;
	List<JobListDTO> list;
	int resource;
	/**
	 * A single adapter field reassigned on every getView call, so it only refers to the row
	 * currently being bound.
	 */
	viewHolder holder;
	ListView lv;
	int pos;

	AppSession appSession;
	String language;

	public JobListAdapter(Context context, int resource, List<JobListDTO> list) {

		super(context, resource, list);
		this.context = context;
		this.resource = resource;
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		JobListDTO rowItem = getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_item, null);
			holder = new viewHolder();
			holder.tv1 = (TextView) convertView.findViewById(R.id.tv_list);

			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();

		}

		holder.tv1.setText(rowItem.getJobName());

		return convertView;
	}

	/**
	 * Declared as the item click listener, but a click on an item does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	public static class viewHolder {
		TextView tv1;
	}

}
