/*
 * Shows checklist rows, each with its text and three image slots for yes, no and n/a, and ticks
 * exactly one slot based on the item's getYes value. Rows reuse a ViewHolder, and every slot is
 * reset on each bind.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DTO.ChecklistDTO;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.lazyloader.ImageLoader;

import java.util.List;

public class ChecklistAdapter extends ArrayAdapter<ChecklistDTO>
{
	/**
	 * Same list handed to the superclass; getView reads rows from it directly by position.
	 */
	List<ChecklistDTO> list;
	Context context;
	String pdf_url = "";
	ImageLoader imaglodaer;
	int pos = 0;

	public ChecklistAdapter(Context context, int resourceId, List<ChecklistDTO> list_info)
	{
		super(context, resourceId, list_info);
		this.context = context;

		imaglodaer = new ImageLoader(getContext());

		list = list_info;
	}

	private class ViewHolder
	{
		TextView tv_check;
		ImageView imageView_yes, imageView_no, imageView_na;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.list_item_checklist, null);

			holder = new ViewHolder();

			holder.tv_check = (TextView) convertView.findViewById(R.id.tv_check);
			holder.imageView_yes = (ImageView) convertView.findViewById(R.id.iv_yes);
			holder.imageView_no = (ImageView) convertView.findViewById(R.id.iv_no);
			holder.imageView_na = (ImageView) convertView.findViewById(R.id.iv_na);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Reads from the list field rather than getItem, both backed by the same list.
		holder.tv_check.setText(list.get(position).getChecklist());

		// All three slots are reset to blank first because a recycled row still shows its previous
		// tick; without this a reused row could show two ticks.
		holder.imageView_yes.setImageResource(R.drawable.blank_checkbox);
		holder.imageView_no.setImageResource(R.drawable.blank_checkbox);
		holder.imageView_na.setImageResource(R.drawable.blank_checkbox);

		// "1" marks yes, "0" marks no, anything else marks n/a
		if (list.get(position).getYes().equals("1"))
		{
			holder.imageView_yes.setImageResource(R.drawable.rightnew);
		} else if (list.get(position).getYes().equals("0"))
		{
			holder.imageView_no.setImageResource(R.drawable.rightnew);
		} else
		{
			holder.imageView_na.setImageResource(R.drawable.rightnew);
		}

		return convertView;
	}
}
