/*
 * Fills a list of image records, each row showing a picture with its latitude and longitude, and
 * provides static helpers that decode an image file into a downsampled Bitmap. getView reuses rows
 * through a holder kept in the view's tag and chooses a loader from the stored path: remote
 * addresses go to ImageLoader, and anything else is read as a local file by Picasso.
 * decodeSampledBitmapFromResource reads the image size first, asks calculateInSampleSize for a
 * divisor, and then decodes again with that divisor.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DTO.RecordsImageDTO;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.lazyloader.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class RecordImageAdapter extends ArrayAdapter<RecordsImageDTO> {

	Context context;
	List<RecordsImageDTO> list;
	ImageLoader imaglodaer;
	String pdf_url = "";
	int pos = 0;

	public RecordImageAdapter(Context context, int resourceId, List<RecordsImageDTO> items) {
		super(context, resourceId, items);
		this.context = context;
		imaglodaer = new ImageLoader(getContext());
		list = items;
	}

	/* private view holder class */
	private class ViewHolder {
		ImageView imageView;
		TextView tv_lat, tv_lon;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		RecordsImageDTO rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// child views are looked up once and cached in the tag; recycled rows skip the lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_listview_image, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.tv_lat = (TextView) convertView.findViewById(R.id.tv_lat);
			holder.tv_lon = (TextView) convertView.findViewById(R.id.tv_lon);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Any path starting with "http" goes through ImageLoader, and "https" matches too; the
		// cast requires the adapter's context to be an Activity.
		if (rowItem.getImage_url().startsWith("http")) {
			imaglodaer.DisplayImage(rowItem.getImage_url(), (Activity) context, holder.imageView, 0, 0, 0, 0);
			Log.i(getClass().getName(), "==============IFIMAGECAPTURE=================" + rowItem.getImage_url());
		} else {

			// Other values are treated as file paths, which Picasso scales to 120x120 and crops
			// from the center.
			Picasso.with(context).load(new File(rowItem.getImage_url())).resize(120, 120).centerCrop().into(holder.imageView);
			Log.i(getClass().getName(), "==============ELSEIMAGECAPTURE=================" + rowItem.getImage_url());
		}

		holder.tv_lat.setText("Latitude:" + rowItem.getLat());
		holder.tv_lon.setText("Longitude:" + rowItem.getLon());
		return convertView;
	}

	public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
		// no pixels.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(path, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		// The second pass decodes the pixels, shrunk by about the computed factor on each side.
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Returns 1 when the image already fits the requested size. Otherwise it divides the shorter
	 * side by its matching request and rounds. For example, 4000x3000 with 500x500 gives 3000/500
	 * = 6. A result below 1 is treated by BitmapFactory as 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;

		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			// A square image falls to the else branch and uses its width. Rounding can give 1 for
			// a larger image: a 700x700 image with a 500x500 request gives round(1.4) = 1, so the
			// full size is decoded.
			if (width > height) {
				inSampleSize = (int) Math.round((float) height / (float) reqHeight);
			} else
				inSampleSize = (int) Math.round((float) width / (float) reqWidth);
		}
		return inSampleSize;
	}

}
