/*
 * Feeds a spinner from JobTimeSheetDTO items, showing each getDiary_name: the closed spinner uses
 * R.layout.list_item with the position 0 entry in blue, the drop-down uses R.layout.listview with
 * that entry in black. Each call inflates a fresh row and ignores convertView.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DTO.JobTimeSheetDTO;
import com.jalrora.locknloadhubnz.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class TimeSheetSpinner extends ArrayAdapter<JobTimeSheetDTO>
{
	Context mContext;
	int layoutResourceId;
	List<JobTimeSheetDTO> list = new ArrayList<JobTimeSheetDTO>();
	/**
	 * Static, so it is shared by all instances. The views built here do not store their label in it.
	 */
	public static TextView label;
	LinearLayout linearLayout;
	View row = null;
	public TimeSheetSpinner(Context context, int layoutResourceId,List<JobTimeSheetDTO> arrayList)
	{
		super(context, layoutResourceId, arrayList);
		this.mContext = context;
		this.list = arrayList;
		this.layoutResourceId = layoutResourceId;
	}
	
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		return getCustomDropDownView(position, convertView, parent);
	}
	
	/**
	 * A null list throws inside the try and is caught, so the count is then 0.
	 */
	public int getCount() 
	{
		int cnt = 0;
		try
		{
			cnt =  list.size();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		catch (Error e) {
			e.printStackTrace();
		}
		return cnt;		 
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	public View getCustomView(int position, View convertView, ViewGroup parent)
	{
		try
		{
			// convertView is ignored, so every bind inflates a new row.
			row = ((Activity) mContext).getLayoutInflater().inflate(R.layout.list_item, parent, false);
			TextView label = (TextView) row.findViewById(R.id.textView_listview);
			label.setText(list.get(position).getDiary_name());
			if(position == 0)
				label.setTextColor(Color.BLUE);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return row;
	}

	@SuppressLint("DefaultLocale")
	public View getCustomDropDownView(int position, View convertView,
			ViewGroup parent) 
	{
		try
		{
			row = ((Activity) mContext).getLayoutInflater().inflate(R.layout.listview, parent, false);
			TextView label = (TextView) row.findViewById(R.id.textView_listview);
			label.setText(list.get(position).getDiary_name());
			// Only position 0 gets an explicit colour here; other drop-down rows keep the layout's
			// text colour.
			if(position == 0)
				label.setTextColor(Color.BLACK);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return row;
	}

	
}
