package com.jalrora.locknloadhubnz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a person would: the stub backend, then Splash under Robolectric (the app's
 * host here), following each screen that is started. Prints the screen that shows in the end
 * with its visible texts and writes a picture of it to target/screen.png. Not one of the tests:
 * the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		Activity screen = start(Splash.class);
		wait(5);
		for (Intent intent; (intent = shadowOf(screen).peekNextStartedActivity()) != null; ) {
			System.out.println("Splash -> " + intent.getComponent().getShortClassName());
			screen = next(screen);
		}
		System.out.println("Backend: " + server.baseUrl());
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		printTexts(screen.getWindow().getDecorView());
		View root = screen.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/screen.png");
	}

	private static void printTexts(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
