package com.jalrora.locknloadhubnz.Adapter;

import android.content.Context;

import com.jalrora.locknloadhubnz.DTO.TaskAnalysisImageDTO;

import java.util.List;

/** Rows of the photos of a task analysis worksheet (TaskAnalysisWorksheet, TaskAnalysisWorksheetOld). */
public class TaskAnalysisImageAdapter extends PhotoListAdapter<TaskAnalysisImageDTO> {

	public TaskAnalysisImageAdapter(Context context, int resourceId, List<TaskAnalysisImageDTO> items) {
		super(context, resourceId, items);
	}

	@Override
	protected String imageName(TaskAnalysisImageDTO item) {
		return item.getImageName();
	}
}
