/*
 * Shows each category's name in a list by inflating the layout resource given to the constructor
 * and keeping the row's text view in a ViewHolder set as the view's tag, so recycled rows skip
 * findViewById.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DTO.CategoryListDTO;
import com.jalrora.locknloadhubnz.R;

import java.util.List;

/**
 * Rows of CategoryListing: one web-profile category name per row. The tap that opens the
 * category's works is handled by CategoryListing itself.
 */
public class CategoryListAdapter extends ArrayAdapter<CategoryListDTO> {

	Context context;
	int resource;
	List<CategoryListDTO> list;

	public CategoryListAdapter(Context context, int resource, List<CategoryListDTO> list) {
		super(context, resource, list);
		this.context = context;
		this.resource = resource;
		this.list = list;
	}

	private static class ViewHolder {
		TextView tv_name;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The context is cast to Activity, so a non-Activity context throws ClassCastException
			// here.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(resource, parent, false);
			holder = new ViewHolder();
			// The given layout must contain tv_category_name; otherwise this is null and setText
			// below throws.
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_category_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Reads the stored list, the same object passed to super, so positions match the adapter's
		// count.
		holder.tv_name.setText(list.get(position).getCategoryName());

		return convertView;
	}
}
