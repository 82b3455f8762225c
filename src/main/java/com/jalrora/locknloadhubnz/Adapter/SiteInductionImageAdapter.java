/*
 * Supplies site induction photos to PhotoListAdapter, which builds every row from the name
 * returned here.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.content.Context;

import com.jalrora.locknloadhubnz.DTO.SiteInductionImageDTO;

import java.util.List;

/** Rows of the site photos of a site induction (SiteInduction). */
public class SiteInductionImageAdapter extends PhotoListAdapter<SiteInductionImageDTO> {

	public SiteInductionImageAdapter(Context context, int resourceId, List<SiteInductionImageDTO> items) {
		super(context, resourceId, items);
	}

	@Override
	protected String imageName(SiteInductionImageDTO item) {
		// Either a server URL or a local file path; a null name shows the placeholder.
		return item.getImageName();
	}
}
