package com.jalrora.locknloadhubnz;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/** Temporary: pictures of reworked layouts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldwsShotTest extends AppTest {
	static void shot(View root, String name) throws Exception {
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("/tmp/oldws/shot-" + name + ".png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void shots() throws Exception {
		Activity policy = HealthSafety2Test.newRecord("0272309901");
		Activity sheet = start(TaskAnalysisWorksheetOld.class);
		shot(sheet.getWindow().getDecorView(), "old-empty");
		type(sheet, R.id.etAddressWorkSite, "12 Beach Rd");
		type(sheet, R.id.etSequencesteps, "Dig");
		click(sheet, R.id.rbIsolate);
		click(sheet, R.id.btnSave);
		sheet = next(sheet);
		shot(sheet.getWindow().getDecorView(), "old-list");
		click(sheet, R.id.btnAddMore);
		Dialog d = ShadowDialog.getLatestDialog();
		shot(d.getWindow().getDecorView(), "old-add");
		d.dismiss();
		HealthSafety2Test.row((ListView) sheet.findViewById(R.id.lvList), 0).findViewById(R.id.btnAddSubTask).performClick();
		shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "old-step");
		Activity register = HealthSafety2Test.tab(policy, R.id.iv_6);
		click(register, R.id.btnAdd);
		shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "hazard-add");
		shot(register.getWindow().getDecorView(), "hazard");
		Activity subst = HealthSafety2Test.tab(policy, R.id.iv_8);
		click(subst, R.id.btnAdd);
		shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "subst-add");
	}
}
