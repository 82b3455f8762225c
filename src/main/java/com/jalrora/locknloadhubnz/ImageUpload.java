/*
 * Adds rows to an image list: each tap on the add image appends an entry and builds a new
 * ImageAdapter over the whole list.
 */
package com.jalrora.locknloadhubnz;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalrora.locknloadhubnz.Adapter.ImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageUpload extends MyPrefrences
{
	ImageAdapter adapter;
	private ImageView imageView;
	private ListView listView;
	
	List<String> list = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_upload);
		listView = (ListView) findViewById(R.id.lv_image);
		imageView = (ImageView) findViewById(R.id.iv_add_image);
		
		imageView.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				// Each tap adds "1", so the list holds one entry per tap; the adapter is recreated
				// and reattached every time.
				list.add("1");
				adapter = new ImageAdapter(context, R.layout.list_item_imagelv,list,listView);
				adapter.notifyDataSetChanged();
				listView.setAdapter(adapter);
			}
		});
	}
}
