package com.jalrora.locknloadhubnz.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.jalrora.locknloadhubnz.DTO.RewardListDTO;
import com.jalrora.locknloadhubnz.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Reward's horizontal strip of reward images: each row is the reward's image_name URL loaded
 * with Picasso (noimage when it is empty or fails). Row N is page N of Reward's pager.
 */
public class CustomArrayAdapter extends ArrayAdapter<RewardListDTO> {

	Context context;
	List<RewardListDTO> list;

	public CustomArrayAdapter(Context context, List<RewardListDTO> list) {
		super(context, R.layout.list_item_coupon, list);
		this.context = context;
		this.list = list;
	}

	private static class ViewHolder {
		ImageView iv;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(R.layout.list_item_coupon, parent, false);
			holder = new ViewHolder();
			holder.iv = (ImageView) convertView.findViewById(R.id.iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String url = list.get(position).getImageName();
		// Picasso refuses an empty path, so a reward without an image shows the placeholder.
		if (url == null || url.trim().equals("")) {
			holder.iv.setImageResource(R.drawable.noimage);
		} else {
			Picasso.with(context).load(url).placeholder(R.drawable.noimage).error(R.drawable.noimage).into(holder.iv);
		}

		return convertView;
	}
}
