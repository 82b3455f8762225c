/*
 * Binds a list of ContryDTO items to a spinner, showing each item's getCName text and drawing the
 * item at position 0 in gray. The closed view uses the list_item layout and the drop-down uses the
 * listview layout. Both build a fresh row on every call without reusing convertView. They store it
 * in the shared row field.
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

import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class JobSpinnerAdapter extends ArrayAdapter<ContryDTO> {
	/**
	 * Static, so it holds the label of the most recent closed-view row built by any instance of
	 * this adapter.
	 */
	public static TextView label;
	LinearLayout linearLayout;
	List<ContryDTO> list = new ArrayList<ContryDTO>();
	View row = null;
	Context mContext;
	int layoutResourceId;

	public JobSpinnerAdapter(Context context2, int layoutResourceId2,
			List<ContryDTO> spinnerModel) {
		super(context2, layoutResourceId2, spinnerModel);
		this.mContext = context2;
		this.list = spinnerModel;
		this.layoutResourceId = layoutResourceId2;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getCustomDropDownView(position, convertView, parent);
	}

	/**
	 * A null list makes size() throw; the exception is caught and the count stays 0.
	 */
	public int getCount() {
		int count = 0;
		try {
			count = list.size();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		return count;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	public View getCustomView(int position, View convertView, ViewGroup parent) {
		try {
			// The context must be an Activity. If the cast or the inflation fails, the exception
			// is caught and the method returns whatever row was built last, or null.
			LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
			row = inflater.inflate(R.layout.list_item, parent, false);
			label = (TextView) row
					.findViewById(R.id.textView_listview);
			label.setText(list.get(position).getCName());

			// Position 0 is drawn in gray. Every row is freshly inflated, so other positions keep
			// the layout's default colour.
			if (position == 0) {
				label.setTextColor(Color.GRAY);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return row;
	}

	public View getCustomDropDownView(int position, View convertView,
			ViewGroup parent) {

		try {
			LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
			row = inflater.inflate(R.layout.listview, parent, false);

			TextView label = (TextView) row
					.findViewById(R.id.textView_listview);
			label.setText(list.get(position).getCName());

			if (position == 0) {
				label.setTextColor(Color.GRAY);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return row;

	}
}
