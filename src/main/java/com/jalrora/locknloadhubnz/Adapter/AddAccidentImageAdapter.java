/*
 * Supplies accident-report photos to PhotoListAdapter, which builds each row from the name
 * returned here.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.content.Context;

import com.jalrora.locknloadhubnz.DTO.AddAccidentImageDTO;

import java.util.List;

/** Rows of the photos of an accident report (AddAccident). */
public class AddAccidentImageAdapter extends PhotoListAdapter<AddAccidentImageDTO> {

	public AddAccidentImageAdapter(Context context, int resourceId, List<AddAccidentImageDTO> items) {
		super(context, resourceId, items);
	}

	@Override
	protected String imageName(AddAccidentImageDTO item) {
		// A null name is treated as empty by the base class, which then shows the placeholder
		// image.
		return item.getImageName();
	}
}
