/*
 * A dialog that lists UtilitiesDTO items through DialogChooserAdapter and reports the choice to an
 * optional OnCompleteListener. By default it is multi-select: the button joins the ids and names
 * of the selected items and passes them on. setSingleSelection and setSingleSelectionWithTitle
 * hide the button and report the one tapped item instead. The list starts empty and is filled by
 * setList, and setSelected preselects entries by id.
 */
package com.jalrora.locknloadhubnz.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.Adapter.DialogChooserAdapter;
import com.jalrora.locknloadhubnz.DTO.UtilitiesDTO;
import com.jalrora.locknloadhubnz.R;

import java.util.ArrayList;
import java.util.List;

public class DialogChooser extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener
{
	/**
	 * The adapter holds this same list object, so setList copies into it instead of reassigning
	 * it.
	 */
	private List<UtilitiesDTO> list = new ArrayList<UtilitiesDTO>();
	private DialogChooserAdapter adapter;
	private OnCompleteListener onCompleteListener;
	private ListView lvList;
	
	public DialogChooser(Context context, String title)
	{
		super(context);
		try
		{
			// This must come before setContentView, because Android rejects window features
			// requested after the content is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_chooser);
			
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// Back still cancels the dialog, but outside taps do not.
			setCanceledOnTouchOutside(false);
			setCancelable(true);
			
			getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
			((TextView) findViewById(R.id.tv_title)).setText(title);
			lvList = (ListView) findViewById(R.id.lv_list);
			adapter = new DialogChooserAdapter(context, list);
			lvList.setAdapter(adapter);
			
			findViewById(R.id.btn).setOnClickListener(this);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn:
				String ids = "", names = "";
				// Example: selected ids 3 and 7 named A and B give ids "3,7" and names "A, B";
				// with nothing selected both strings are empty.
				for(UtilitiesDTO dto : list)
					if(dto.isSelected())
					{
						if(TextUtils.isEmpty(ids))
							ids = dto.getId();
						else
							ids += "," + dto.getId();
						
						if(TextUtils.isEmpty(names))
							names = dto.getName();
						else
							names += ", " + dto.getName();
					}
				// Dismisses before notifying; without a listener the result is dropped.
				dismiss();
				if(onCompleteListener != null)
					onCompleteListener.onComplete(ids, names);
				break;
			default:
				break;
		}
	}
	
	public void setOnCompleteListener(OnCompleteListener onCompleteListener)
	{
		this.onCompleteListener = onCompleteListener;
	}

	public void setList(List<UtilitiesDTO> list)
	{
		// Null leaves the current items unchanged.
		if(list != null)
		{
			this.list.clear();
			this.list.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}
	
	public void setSelected(List<String> ids)
	{
		if(ids != null && list != null)
		{
			// Only sets flags to true, so items already selected but absent from ids stay
			// selected.
			for(int i = 0; i < list.size(); i ++)
				if(ids.contains(list.get(i).getId()))
					list.get(i).setSelected(true);
			adapter.notifyDataSetChanged();
		}
	}
	
	public void setSingleSelection()
	{
		findViewById(R.id.tv_title).setVisibility(View.GONE);
		findViewById(R.id.btn).setVisibility(View.GONE);
		adapter.setSingleSelection(true);
		adapter.notifyDataSetChanged();
		// Item taps now report a single choice through onItemClick.
		lvList.setOnItemClickListener(this);
	}
	
	public void setSingleSelectionWithTitle()
	{
		findViewById(R.id.btn).setVisibility(View.GONE);
		adapter.setSingleSelection(true);
		adapter.notifyDataSetChanged();
		lvList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		dismiss();
		// position indexes list directly, which lines up because the adapter shows this same list.
		if(onCompleteListener != null)
			onCompleteListener.onComplete(list.get(position).getId(), list.get(position).getName());
	}
	
	public interface OnCompleteListener
	{
		public void onComplete(String ids, String names);
	}
	
}
