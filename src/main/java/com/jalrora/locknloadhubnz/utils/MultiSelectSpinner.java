package com.jalrora.locknloadhubnz.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.ToolboxSafetyMeeting;

import java.util.List;

/**
 * Spinner that opens a check box list so several items can be picked. The spinner shows the
 * picked names joined by ", ". This one is the hazards spinner of the toolbox safety meeting:
 * the picked positions are written, comma separated (e.g. "0,2"), into
 * ToolboxSafetyMeeting.str_hazard_pos, which the screen maps to ids, and the hint text
 * ToolboxSafetyMeeting.tv_multi is shown only while nothing is picked. Subclasses change where
 * the positions and hint go.
 */
public class MultiSelectSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener
{
	private String[] items = new String[0];
	private boolean[] selected = new boolean[0];

	public MultiSelectSpinner(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, new String[] { "" }));
	}

	/**
	 * Replaces the items and clears the picked state. The stored positions are left as they are;
	 * the screens pick items again after a reload from the ids they mapped them to.
	 */
	public void setItems(List<String> list)
	{
		items = list == null ? new String[0] : list.toArray(new String[list.size()]);
		selected = new boolean[items.length];
		updateText();
	}

	/**
	 * Marks the item at index as picked or not picked, and stores the picked positions. Indexes
	 * outside the items are ignored.
	 */
	@Override
	public void setSelection(int index, boolean isSelected)
	{
		// Also reached while Spinner itself is being built, before the fields are set.
		if (selected == null || index < 0 || index >= selected.length)
			return;
		selected[index] = isSelected;
		selectionChanged();
	}

	@Override
	public boolean performClick()
	{
		new AlertDialog.Builder(getContext())
				.setTitle(getPrompt())
				.setMultiChoiceItems(items, selected, this)
				.setPositiveButton(android.R.string.ok, null)
				.show();
		return true;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked)
	{
		if (which >= 0 && which < selected.length)
		{
			selected[which] = isChecked;
			selectionChanged();
		}
	}

	/** Where the picked positions go, e.g. "0,2"; "" when nothing is picked. */
	protected void storePositions(String positions)
	{
		ToolboxSafetyMeeting.str_hazard_pos = positions;
	}

	/** Hint shown while nothing is picked; may be null. */
	protected TextView getHintView()
	{
		return ToolboxSafetyMeeting.tv_multi;
	}

	private void selectionChanged()
	{
		StringBuilder positions = new StringBuilder();
		for (int i = 0; i < selected.length; i++)
			if (selected[i])
			{
				if (positions.length() > 0)
					positions.append(",");
				positions.append(i);
			}
		storePositions(positions.toString());
		updateText();
	}

	private void updateText()
	{
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < items.length; i++)
			if (selected[i])
			{
				if (names.length() > 0)
					names.append(", ");
				names.append(items[i]);
			}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_spinner_item, new String[] { names.toString() });
		setAdapter(adapter);

		TextView hint = getHintView();
		if (hint != null)
			hint.setVisibility(names.length() == 0 ? View.VISIBLE : View.GONE);
	}
}
