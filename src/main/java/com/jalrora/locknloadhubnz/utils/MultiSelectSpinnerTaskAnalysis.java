package com.jalrora.locknloadhubnz.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.TaskAnalysisWorksheetOld;

/**
 * Multi-select spinner for the tasks of the task analysis worksheet. The picked positions go
 * into TaskAnalysisWorksheetOld.stringBuilder, and the hint is
 * TaskAnalysisWorksheetOld.tv_multi_tool_subc.
 */
public class MultiSelectSpinnerTaskAnalysis extends MultiSelectSpinner
{
	public MultiSelectSpinnerTaskAnalysis(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void storePositions(String positions)
	{
		TaskAnalysisWorksheetOld.stringBuilder = new StringBuilder(positions);
	}

	@Override
	protected TextView getHintView()
	{
		return TaskAnalysisWorksheetOld.tv_multi_tool_subc;
	}
}
