/*
 * Supplies spinner rows for a fixed String array, using list_item for the closed spinner and
 * listview for the drop-down entries. Each call inflates a new row instead of reusing convertView,
 * and the first string is shown in blue in both views.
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

import com.jalrora.locknloadhubnz.R;

@SuppressLint("DefaultLocale")
public class SpinnerAdapter extends ArrayAdapter<String> {

	/**
	 * Because it is static, it points at the label of the last closed-spinner row built by any
	 * SpinnerAdapter instance.
	 */
	public static TextView label;
	Context mContext;
	LinearLayout linearLayout;
	int layoutResourceId;
	String arrrayStrings[] = {};
	View row = null;

	public SpinnerAdapter(Context mContext, int layoutResourceId,
			String arrrayStrings[]) {
		super(mContext, layoutResourceId, arrrayStrings);
		this.mContext = mContext;
		this.arrrayStrings = arrrayStrings;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		return getCustomDropDownView(position, convertView, parent);
	}

	@Override
	public int getCount() {

		int data = 0;
		try {
			// A null array throws here and is caught, so the count falls back to 0.
			data = arrrayStrings.length;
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
			// row field is returned as it is, which is null if no row has been inflated yet.
			LayoutInflater inflater = ((Activity) mContext)
					.getLayoutInflater();
			row = inflater.inflate(R.layout.list_item, parent, false);

			label = (TextView) row.findViewById(R.id.textView_listview);
			linearLayout = (LinearLayout) row
					.findViewById(R.id.relativeLayout1);

			label.setText(arrrayStrings[position]);

			// Only position 0 turns blue; the other rows keep the layout's default text color
			// because each row is freshly inflated.
			if (position == 0) {
				label.setTextColor(Color.BLUE);
			}

		} catch (Exception e) {

			e.printStackTrace();

		}
		return row;
	}

	@SuppressLint("DefaultLocale")
	public View getCustomDropDownView(int position, View convertView,
			ViewGroup parent) {
		try {
			LayoutInflater inflater = ((Activity) mContext)
					.getLayoutInflater();
			row = inflater.inflate(R.layout.listview, parent, false);

			TextView label = (TextView) row.findViewById(R.id.textView_listview);
			label.setText(arrrayStrings[position]);

			if (position == 0) {
				label.setTextColor(Color.BLUE);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return row;
	}
}
