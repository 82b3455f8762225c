/*
 * Init installs this object as the process-wide default handler and sets reportDir, so it must run
 * before any crash can be recorded. From then on, uncaughtException writes each uncaught
 * throwable's stack trace to its own timestamped file in files/crash_reports and hands the
 * throwable on to the handler that was there before. CheckErrorAndSendMail later joins every file
 * into one mail body, deletes the files and opens a send chooser.
 */
package com.jalrora.locknloadhubnz.utils;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Scanner;

/**
 * Keeps a report of each crash in the app's files, and on the next start offers to mail the
 * reports, then deletes them.
 */
public class ErrorReporter implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler previousHandler;
	private File reportDir;

	public void Init(Context context) {
		reportDir = new File(context.getFilesDir(), "crash_reports");
		// The check keeps previousHandler from pointing at a reporter, which could make
		// uncaughtException call itself without end.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ErrorReporter)) {
			previousHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		try {
			reportDir.mkdirs();
			// The report is written before the throwable is handed on, so it is on disk even if
			// the earlier handler ends the process.
			PrintWriter out = new PrintWriter(new FileWriter(new File(reportDir, System.currentTimeMillis() + ".stacktrace")));
			e.printStackTrace(out);
			out.close();
		} catch (Exception ignored) {
		}
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, e);
		}
	}

	public void CheckErrorAndSendMail(Context context) {
		File[] reports = new File(context.getFilesDir(), "crash_reports").listFiles();
		if (reports == null || reports.length == 0) {
			return;
		}
		StringBuilder body = new StringBuilder();
		for (File report : reports) {
			try {
				// The "\A" delimiter makes next() return the whole file as one token; an empty
				// file has none, hence hasNext.
				Scanner scanner = new Scanner(report).useDelimiter("\\A");
				body.append(scanner.hasNext() ? scanner.next() : "").append("\n\n");
				scanner.close();
			} catch (Exception ignored) {
			}
			// Each file is deleted even when reading it failed, so it is not offered again.
			report.delete();
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("message/rfc822");
		send.putExtra(Intent.EXTRA_SUBJECT, "Crash report");
		send.putExtra(Intent.EXTRA_TEXT, body.toString());
		Intent chooser = Intent.createChooser(send, "Send crash report");
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
