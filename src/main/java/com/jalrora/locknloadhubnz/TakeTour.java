/*
 * Shows a short tour of six static pages, taking the icon, title and text for the current index
 * from three parallel arrays. onCreate wires the three buttons and draws page 0; Previous and Next
 * move the index and redraw through showPage. On the last page Next becomes Done, which, like Skip
 * and Back, starts Home and finishes the tour.
 */
package com.jalrora.locknloadhubnz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The tour Home offers before signing in: a few static pages, one per part of the app (jobs,
 * timesheets, records of work, health and safety, staff training, working offline), paged with
 * Previous/Next. Done, Skip and Back all return to Home, which finished when it opened the tour
 * and is where the user logs in or signs up.
 */
public class TakeTour extends MyPrefrences implements View.OnClickListener {

	/**
	 * ICONS, TITLES and TEXTS are read with the same index, so they must keep the same order and
	 * length; TITLES.length sets the page count, so a shorter ICONS or TEXTS would throw in
	 * showPage.
	 */
	private static final int[] ICONS = { R.drawable.add_job_icon, R.drawable.time_sheet_icon,
			R.drawable.record_of_work_icon, R.drawable.health_safety_icon,
			R.drawable.staff_training_icon, R.drawable.camera_icon_tab };

	private static final String[] TITLES = { "Jobs", "Timesheets", "Records of Work",
			"Health and Safety", "Staff Training", "On site, even offline" };

	private static final String[] TEXTS = {
			"Add your jobs, search them, see each job's details and place on the map, and e-mail a job to anyone.",
			"Keep a timesheet for every job: start and end times, lunch breaks, sick and annual leave.",
			"Take photos on site, mark them up with arrows and labels, and keep the records of work for each job.",
			"Site-specific safety plans, toolbox meetings, hazard registers, hazardous substances, accident reports, task analysis worksheets and safety checklists, all from your phone.",
			"Record your staff's training and who attended.",
			"No network on site? Records are saved on the phone and sent when you are back online." };

	private ImageView iv_tour;
	private TextView tv_title, tv_text, tv_page;
	private Button btn_prev, btn_next, btn_skip;
	/**
	 * Zero-based index of the page shown; onClick keeps it between 0 and TITLES.length - 1.
	 */
	private int page = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.take_tour);

		iv_tour = (ImageView) findViewById(R.id.iv_tour);
		tv_title = (TextView) findViewById(R.id.tv_title_tour);
		tv_text = (TextView) findViewById(R.id.tv_text_tour);
		tv_page = (TextView) findViewById(R.id.tv_page_tour);
		btn_prev = (Button) findViewById(R.id.btn_prev_tour);
		btn_next = (Button) findViewById(R.id.btn_next_tour);
		btn_skip = (Button) findViewById(R.id.btn_skip_tour);

		btn_prev.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		btn_skip.setOnClickListener(this);

		showPage();
	}

	private void showPage() {
		iv_tour.setImageResource(ICONS[page]);
		tv_title.setText(TITLES[page]);
		tv_text.setText(TEXTS[page]);
		// The counter is one-based, so page 0 reads "1 / 6" and the last page "6 / 6".
		tv_page.setText((page + 1) + " / " + TITLES.length);
		btn_prev.setVisibility(page == 0 ? View.GONE : View.VISIBLE);
		// Next reads Done here, and Skip hides because Next already leaves the tour.
		if (page == TITLES.length - 1) {
			btn_next.setText("Done");
			btn_skip.setVisibility(View.GONE);
		} else {
			btn_next.setText("Next");
			btn_skip.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_prev_tour:
				if (page > 0) {
					page--;
					showPage();
				}
				break;
			case R.id.btn_next_tour:
				if (page < TITLES.length - 1) {
					page++;
					showPage();
				} else {
					goHome();
				}
				break;
			case R.id.btn_skip_tour:
				goHome();
				break;
		}
	}

	/**
	 * Back leaves the tour for Home instead of stepping back a page; Previous does that.
	 */
	@Override
	public void onBackPressed() {
		goHome();
	}

	private void goHome() {
		Intent intent = new Intent(TakeTour.this, Home.class);
		startActivity(intent);
		finish();
	}
}
