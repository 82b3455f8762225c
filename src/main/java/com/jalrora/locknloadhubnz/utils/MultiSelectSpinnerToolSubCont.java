package com.jalrora.locknloadhubnz.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.ToolboxSafetyMeeting;

/**
 * Multi-select spinner for the sub contractors of the toolbox safety meeting. The picked
 * positions go into ToolboxSafetyMeeting.str_subcont_pos, and the hint is
 * ToolboxSafetyMeeting.tv_multi_tool_subc.
 */
public class MultiSelectSpinnerToolSubCont extends MultiSelectSpinner
{
	public MultiSelectSpinnerToolSubCont(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void storePositions(String positions)
	{
		ToolboxSafetyMeeting.str_subcont_pos = positions;
	}

	@Override
	protected TextView getHintView()
	{
		return ToolboxSafetyMeeting.tv_multi_tool_subc;
	}
}
