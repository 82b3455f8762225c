/*
 * Feeds a spinner from StateDTO items, showing each getSName in R.layout.list_item for the closed
 * spinner and in R.layout.listview for the drop-down, with the position 0 entry in blue in both.
 * Each call inflates a fresh row and ignores convertView.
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

import com.jalrora.locknloadhubnz.DTO.StateDTO;
import com.jalrora.locknloadhubnz.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class StateSpinnerAdapter extends ArrayAdapter<StateDTO>
{
	Context mContext;
	int layoutResourceId;
	List<StateDTO> list = new ArrayList<StateDTO>();
	/**
	 * getCustomView stores each label it builds here, so this static field holds the
	 * closed-spinner label most recently built by any instance; the drop-down uses a local label.
	 */
	public static TextView label;
	LinearLayout linearLayout;
	View row = null;
	public StateSpinnerAdapter(Context context, int layoutResourceId,List<StateDTO> list)
	{
		super(context, layoutResourceId, list);
		this.mContext = context;
		this.list = list;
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
			label = (TextView) row.findViewById(R.id.textView_listview);
			label.setText(list.get(position).getSName());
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
			// Same binding as the closed view but with the drop-down layout and a local label,
			// leaving the static field untouched.
			row = ((Activity) mContext).getLayoutInflater().inflate(R.layout.listview, parent, false);
			TextView label = (TextView) row.findViewById(R.id.textView_listview);
			label.setText(list.get(position).getSName());
			if(position == 0)
				label.setTextColor(Color.BLUE);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return row;
	}

	
}
