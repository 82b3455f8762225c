/*
 * Lists video tutorial titles, one text view per row, inflating the constructor's layout resource
 * for each new row and reusing recycled rows through a tag-held ViewHolder.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DTO.VideoTutorialDTO;
import com.jalrora.locknloadhubnz.R;

import java.util.List;

/**
 * Rows of VideoTutorial's list: one tutorial title per row. The tap that opens the video is
 * handled by VideoTutorial itself.
 */
public class VideoListAdapter extends ArrayAdapter<VideoTutorialDTO> {

	Context context;
	int resource;
	List<VideoTutorialDTO> list;

	public VideoListAdapter(Context context, int resource, List<VideoTutorialDTO> list) {
		super(context, resource, list);
		this.context = context;
		this.resource = resource;
		this.list = list;
	}

	private static class ViewHolder {
		TextView tv_title;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Casting the context means callers must pass an Activity.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			// With attachToRoot false the parent only supplies layout params; the list view adds
			// the row itself.
			convertView = inflater.inflate(resource, parent, false);
			holder = new ViewHolder();
			// The layout resource must contain tv_title_video, or setText below fails on null.
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title_video);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A null title just shows an empty row.
		holder.tv_title.setText(list.get(position).getTitle());

		return convertView;
	}
}
