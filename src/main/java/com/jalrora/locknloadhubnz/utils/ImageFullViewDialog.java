/*
 * A full-screen dialog showing one drawable resource over a transparent window; any click on the
 * back view closes it.
 */
package com.jalrora.locknloadhubnz.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;

import com.jalrora.locknloadhubnz.R;

public class ImageFullViewDialog extends Dialog implements View.OnClickListener
{
	public ImageFullViewDialog(Context context, int image)
	{
		super(context);
		
		// Requested before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		try
		{
			setContentView(R.layout.image_fullview);
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			findViewById(R.id.iv_back).setOnClickListener(this);
			ImageView ivImage = (ImageView) findViewById(R.id.iv_image);
			
			// Loading a large drawable can throw OutOfMemoryError, which is caught below and
			// leaves the dialog without its image.
			ivImage.setImageResource(image);
			
		}catch(OutOfMemoryError e)
		{
			e.printStackTrace();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onClick(View v)
	{
		// Only iv_back registers this listener, so every click here closes the dialog.
		dismiss();
	}

}
