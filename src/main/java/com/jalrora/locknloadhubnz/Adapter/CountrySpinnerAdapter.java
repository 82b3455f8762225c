/*
 * Feeds a spinner of ContryDTO entries, where both the closed view and each drop-down row inflate
 * R.layout.listview afresh and show getCName. The entry at index 0 is drawn in blue. getCount
 * reports the list size and falls back to 0 when reading it throws.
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

import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class CountrySpinnerAdapter extends ArrayAdapter<ContryDTO>
{
	/**
	 * Replaced by the constructor's data list, which is also the superclass's backing list.
	 */
	List<ContryDTO> list = new ArrayList<ContryDTO>();
	View row = null;
	int layoutResourceId;
	/**
	 * Static, so it points at the closed-view label inflated last, shared by every instance of
	 * this adapter.
	 */
	public static TextView label;
	Context mContext;
	LinearLayout linearLayout;

	public CountrySpinnerAdapter(Context context, int layoutResourceId, List<ContryDTO> data)
	{
		super(context, layoutResourceId, data);

		mContext = context;
		list = data;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getDropDownView(int position, View cnvtView, ViewGroup prnt)
	{
		return getCustomDropDownView(position, cnvtView, prnt);
	}
	@Override
	public int getCount() {
		// A null list is caught as an exception and yields 0, so the spinner then has no rows.
		int count = 0;
		try {
			count = list.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		catch (Error r)
		{
			r.printStackTrace();
		}
		return count;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return getCustomView(position, convertView, parent);
	}

	public View getCustomView(int position, View convertView, ViewGroup parent)
	{
		try
		{
			// Always inflates a new row and ignores convertView, so mContext must be an Activity;
			// on any exception the row field's earlier value is returned.
			row = ((Activity) mContext).getLayoutInflater().inflate(R.layout.listview, parent, false);
			label = (TextView) row.findViewById(R.id.textView_listview);

			label.setText(list.get(position).getCName());
			// Only the first entry is coloured blue; since rows are never reused, no other row
			// needs its colour reset.
			if(position==0)
			{
				label.setTextColor(Color.BLUE);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return row;
	}

	@SuppressLint("DefaultLocale")
	public View getCustomDropDownView(int position, View convertView, ViewGroup parent)
	{
		try
		{
			row = ((Activity) mContext).getLayoutInflater().inflate(R.layout.listview, parent, false);
			// A local TextView shadowing the static label, so building drop-down rows leaves the
			// static field untouched.
			TextView label = (TextView) row.findViewById(R.id.textView_listview);

			label.setText(list.get(position).getCName());
			if(position==0)
			{
				label.setTextColor(Color.BLUE);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return row;

	}
}
