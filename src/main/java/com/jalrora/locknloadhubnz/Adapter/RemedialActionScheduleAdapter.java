/*
 * Supplies spinner rows for a list of RemedialActionSceduleItemListDTO.Result items, showing each
 * item's text in one layout for the closed spinner and another for the drop-down. Both views
 * inflate a new row on every call instead of reusing convertView, and the first entry is gray in
 * each.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DTO.RemedialActionSceduleItemListDTO;
import com.jalrora.locknloadhubnz.R;

import java.util.ArrayList;
import java.util.List;

public class RemedialActionScheduleAdapter extends ArrayAdapter<RemedialActionSceduleItemListDTO.Result> {

	/**
	 * Because it is static, it holds the label of the last closed-spinner row built by any
	 * instance of this adapter.
	 */
	public static TextView label;
	Context mContext;
	LinearLayout linearLayout;
	int layoutResourceId;
	List<RemedialActionSceduleItemListDTO.Result> list = new ArrayList<RemedialActionSceduleItemListDTO.Result>();
	View row = null;

	public RemedialActionScheduleAdapter(Context mContext, int layoutResourceId, List<RemedialActionSceduleItemListDTO.Result> list) {
		super(mContext, layoutResourceId, list);
		this.mContext = mContext;
		this.list = list;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		return getCustomDropDownView(position, convertView, parent);
	}

	@Override
	public int getCount() {

		// If the list is null, list.size() throws and is caught here, so the count stays 0.
		int data = 0;
		try {
			data = list.size();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		return data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		return getCustomView(position, convertView, parent);
	}

	public View getCustomView(int position, View convertView, ViewGroup parent) {
		try {
			// The cast needs an Activity context. On any exception the trace is printed and the
			// row field is returned as it is, which may be an earlier row or null.
			LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
			row = inflater.inflate(R.layout.list_item, parent, false);

			label = (TextView) row.findViewById(R.id.textView_listview);
			label.setText(list.get(position).getItem());

			// Because each row is freshly inflated, only position 0 turns gray and the other rows
			// keep the layout's default color.
			if (position == 0) {
				label.setTextColor(Color.GRAY);
			}

		} catch (Exception e) {

			e.printStackTrace();

		}
		return row;
	}

	@SuppressLint("DefaultLocale")
	public View getCustomDropDownView(int position, View convertView, ViewGroup parent) {
		try {
			LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
			row = inflater.inflate(R.layout.listview, parent, false);

			TextView label = (TextView) row.findViewById(R.id.textView_listview);
			label.setText(list.get(position).getItem());

			if (position == 0) {
				label.setTextColor(Color.GRAY);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return row;
	}
}
