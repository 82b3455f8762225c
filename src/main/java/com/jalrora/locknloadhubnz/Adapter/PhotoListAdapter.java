package com.jalrora.locknloadhubnz.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.lazyloader.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * Rows of a form's photos: a thumbnail of each and its file name. A name starting with "http" is
 * a photo already on the server, anything else a local file not yet uploaded. Taps on a row are
 * handled by the screen, which offers to remove the photo.
 */
public abstract class PhotoListAdapter<T> extends ArrayAdapter<T> {

	Context context;
	List<T> list;
	ImageLoader imaglodaer;

	public PhotoListAdapter(Context context, int resourceId, List<T> items) {
		super(context, resourceId, items);
		this.context = context;
		imaglodaer = new ImageLoader(getContext());
		list = items;
	}

	/* private view holder class */
	private class ViewHolder {
		ImageView imageView;
		TextView tv_name;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		T rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_site_induction_image, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_site_image);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_site_image_name);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		String imageName = imageName(rowItem) == null ? "" : imageName(rowItem);
		if (imageName.startsWith("http")) {
			imaglodaer.DisplayImage(imageName, (Activity) context, holder.imageView, 0, 0, 0, R.drawable.noimage);
		} else if (!imageName.equals("")) {
			Picasso.with(context).load(new File(imageName)).resize(120, 120).centerCrop().into(holder.imageView);
		} else {
			holder.imageView.setImageResource(R.drawable.noimage);
		}
		holder.tv_name.setText(imageName.substring(imageName.lastIndexOf('/') + 1));
		return convertView;
	}

	/** The photo's URL or local path. */
	protected abstract String imageName(T item);
}
