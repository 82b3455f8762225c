/*
 * Builds a title-less, scrollable dialog in code with a date picker, a time picker and a
 * Cancel/Set button row, and turns the picked values into one call on the listener. The
 * constructor wires both buttons and the cancel listener, then loads the current time.
 * set24HourFormat and setDate can adjust the pickers before or after showDialog. Set dismisses the
 * dialog and calls reportSelection, which rebuilds a Calendar from the pickers and derives names,
 * 12-hour values and an AM/PM marker. Cancel and back both go through the dialog's cancel path
 * into onCancel.
 */
package com.jalrora.locknloadhubnz;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dialog with a date picker and a time picker, used by AddTimeSheet. "Set" reports the chosen
 * date and time to the ICustomDateTimeListener, split into its parts; "Cancel" or back reports
 * onCancel.
 */
public class CustomDateTimePicker
{
	/**
	 * listener may be null; both the cancel path and reportSelection check it and then do nothing.
	 */
	private final ICustomDateTimeListener listener;
	private final Dialog dialog;
	private final DatePicker datePicker;
	private final TimePicker timePicker;

	public CustomDateTimePicker(Activity activity, ICustomDateTimeListener customDateTimeListener)
	{
		this.listener = customDateTimeListener;

		datePicker = new DatePicker(activity);
		timePicker = new TimePicker(activity);

		Button btnCancel = new Button(activity);
		btnCancel.setText(android.R.string.cancel);
		Button btnSet = new Button(activity);
		btnSet.setText("Set");

		LinearLayout buttons = new LinearLayout(activity);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		// Width 0 with weight 1 on both buttons splits the row evenly between them.
		buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(btnSet, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(datePicker, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		content.addView(timePicker, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		content.addView(buttons, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// The ScrollView lets the stacked pickers and buttons scroll when they do not fit the
		// window.
		ScrollView scrollView = new ScrollView(activity);
		scrollView.addView(content);

		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(scrollView);
		// This listener fires for dialog.cancel() and the back key but not for dismiss(), so Set
		// never reports onCancel.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface d)
			{
				if (listener != null)
					listener.onCancel();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.cancel();
			}
		});
		btnSet.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Dismissing first does not clear the pickers, so reportSelection still reads the
				// chosen values; the listener receives the already dismissed dialog.
				dialog.dismiss();
				reportSelection();
			}
		});

		// The pickers start at the current date and time.
		setDate(Calendar.getInstance());
	}

	public void set24HourFormat(boolean is24HourView)
	{
		timePicker.setIs24HourView(is24HourView);
	}

	/** Shows the given date and time in the pickers. */
	public void setDate(Calendar calendar)
	{
		if (calendar == null)
			return;
		datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		// setHour takes 0 to 23 whatever set24HourFormat chose.
		timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setMinute(calendar.get(Calendar.MINUTE));
	}

	public void showDialog()
	{
		dialog.show();
	}

	private void reportSelection()
	{
		if (listener == null)
			return;
		// Seconds and milliseconds are zeroed, so sec in onSet is always 0 and equal picks give
		// equal Date values.
		Calendar calendar = Calendar.getInstance();
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
				timePicker.getHour(), timePicker.getMinute(), 0);
		calendar.set(Calendar.MILLISECOND, 0);
		Date date = calendar.getTime();

		int hour24 = calendar.get(Calendar.HOUR_OF_DAY);
		// Calendar.HOUR is 0 at both midnight and noon, so 0 is mapped to 12: 00:30 gives hour24
		// 0, hour12 12, AM; 13:05 gives hour24 13, hour12 1, PM.
		int hour12 = calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR);
		// Month and weekday names follow the device locale, while the AM/PM marker is always the
		// English literal.
		Locale locale = Locale.getDefault();
		listener.onSet(dialog, calendar, date, calendar.get(Calendar.YEAR),
				new SimpleDateFormat("MMMM", locale).format(date),
				new SimpleDateFormat("MMM", locale).format(date),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				new SimpleDateFormat("EEEE", locale).format(date),
				new SimpleDateFormat("EEE", locale).format(date),
				hour24, hour12, calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND),
				hour24 < 12 ? "AM" : "PM");
	}

	/** Receives the picked date and time; monthNumber is 0-based, as in Calendar. */
	public interface ICustomDateTimeListener
	{
		public void onSet(Dialog dialog, Calendar calendarSelected, Date dateSelected, int year,
				String monthFullName, String monthShortName, int monthNumber, int date,
				String weekDayFullName, String weekDayShortName, int hour24, int hour12, int min,
				int sec, String AM_PM);

		public void onCancel();
	}
}
