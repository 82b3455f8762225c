/*
 * Shows each ListViewDTO's name as white text on a blue row, inflating a fresh row from the given
 * layout on every call instead of reusing convertView.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DTO.ListViewDTO;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class SearchListAdapter extends ArrayAdapter<ListViewDTO> {
	
	Context context;
	int resource;
	List<ListViewDTO> list;
	ListView lv;
	AppSession appSession;
	String language;
	

	public SearchListAdapter(Context context, int resource, List<ListViewDTO> list,ListView lv) {
		super(context, resource, list);

		this.context = context;
		this.resource = resource;
		this.list = list;
		this.lv = lv;
	}

	public static class viewHolder {
		TextView tv1;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		// Because convertView is always replaced, the holder is never stored in a tag and every
		// call repeats the lookup. The context must be an Activity, and the layout must contain
		// textView_listview.
		convertView = inflater.inflate(resource, parent, false);

		viewHolder holder = new viewHolder();

		convertView.setBackgroundColor(context.getResources().getColor(R.color.blue));

		holder.tv1 = (TextView) convertView.findViewById(R.id.textView_listview);
	
		holder.tv1.setTextColor(Color.WHITE);
		holder.tv1.setText(list.get(position).getName());
		
			
		return convertView;

	}

}
