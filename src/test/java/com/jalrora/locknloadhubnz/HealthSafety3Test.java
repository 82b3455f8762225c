package com.jalrora.locknloadhubnz;

import static com.jalrora.locknloadhubnz.HealthSafety2Test.newRecord;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.pickDate;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.reopen;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.set;
import static com.jalrora.locknloadhubnz.HealthSafety2Test.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Health and safety, part 3: task analysis worksheet, accident and incident report, self safety inspection checklist, remedial action schedule. */
@RunWith(RobolectricTestRunner.class)
public class HealthSafety3Test extends AppTest {

	static String shown(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	/** Adds a name through the add dialog a row's add icon opens. */
	static void addName(View opener, String name) {
		opener.performClick();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		set(dialog, R.id.et_add_dialog, name);
		dialog.findViewById(R.id.btn_save_add_dialog).performClick();
		idle();
	}

	@Test
	public void worksheetTaskPickedFilledAndSavedShowsOnReopening() throws Exception {
		Activity sheet = tab(newRecord("0272300101"), R.id.iv_7);
		click(sheet, R.id.tv_task);
		Dialog chooser = ShadowDialog.getLatestDialog();
		ListView tasks = chooser.findViewById(R.id.lv_list);
		View excavation = tasks.getAdapter().getView(0, null, tasks);
		excavation.findViewById(R.id.ll_item).performClick();
		chooser.findViewById(R.id.btn).performClick();
		idle();
		ViewGroup rows = sheet.findViewById(R.id.ll_layout);
		assertEquals(1, rows.getChildCount());
		View row = rows.getChildAt(0);
		assertEquals("Excavation", shown(row, R.id.et_name));
		row.findViewById(R.id.iv_date).performClick();
		android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2024, 4, 2);
		picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		((TextView) row.findViewById(R.id.etAddressWorkSite)).setText("12 Beach Rd");
		((TextView) row.findViewById(R.id.etEmployer)).setText("Beach Builders");
		addName(row.findViewById(R.id.iv_add_ppe), "Hard hat");
		addName(row.findViewById(R.id.iv_add_tbe), "Digging the trench");
		addName(row.findViewById(R.id.iv_add_potential), "Collapse");
		((TextView) row.findViewById(R.id.etPlant)).setText("Digger");
		((TextView) row.findViewById(R.id.et_completed_by)).setText("Pat");
		((TextView) row.findViewById(R.id.etSequencesteps)).setText("Mark out, dig, shore");
		row.findViewById(R.id.rbIsolate).performClick();
		((TextView) row.findViewById(R.id.et_level_of_control)).setText("Shoring");
		row.findViewById(R.id.rb_resi_low).performClick();
		assertEquals("Hard hat", shown(row, R.id.tv_ppe));
		assertEquals("Collapse", shown(row, R.id.tv_potential));

		click(sheet, R.id.btnAddMore);
		assertEquals(2, rows.getChildCount());
		rows.getChildAt(1).findViewById(R.id.iv_delete).performClick();
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, rows.getChildCount());

		type(sheet, R.id.etEmail, "safety@example.com");
		int mails = server.outbox.size();
		click(sheet, R.id.btnSave);
		assertEquals(mails + 1, server.outbox.size());
		sheet = tab(reopen(next(sheet)), R.id.iv_7);
		rows = sheet.findViewById(R.id.ll_layout);
		assertEquals(1, rows.getChildCount());
		row = rows.getChildAt(0);
		assertEquals("Excavation", shown(row, R.id.et_name));
		assertEquals("Digging the trench", shown(row, R.id.tv_tbe));
		assertEquals("Collapse", shown(row, R.id.tv_potential));
		assertEquals("Mark out, dig, shore", shown(row, R.id.etSequencesteps));
		assertEquals("Pat", shown(row, R.id.et_completed_by));
		assertTrue(((RadioButton) row.findViewById(R.id.rbIsolate)).isChecked());
		assertTrue(((RadioButton) row.findViewById(R.id.rb_resi_low)).isChecked());
		click(sheet, R.id.btnNext);
		assertTrue(next(sheet) instanceof HazardousSubstances);
	}
}
