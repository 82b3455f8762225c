/*
 * Shows each TrainingDTO as a row with its detail, PPE, date and a Yes/No value; tapping a row's
 * delete icon opens an edit dialog for that position instead of deleting it. The dialog is filled
 * from AddStaffTraining.training_list at that position. Saving writes a new TrainingDTO back into
 * that list and binds a new adapter to AddStaffTraining.lv_details. One date picker, created in
 * the constructor, writes the chosen date into the date box of whichever edit dialog was opened
 * last.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.AddStaffTraining;
import com.jalrora.locknloadhubnz.DTO.TrainingDTO;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.lazyloader.ImageLoader;

import java.util.Calendar;
import java.util.List;

public class TrainingAdapter  extends ArrayAdapter<TrainingDTO> 
{
	Context context;
	List<TrainingDTO> list;
	String pdf_url = "";
	/**
	 * yes holds "1" or "0" for the open dialog. It is set from the stored entry when the dialog
	 * opens and changed by each radio click.
	 */
	String str_name = "",yes="";
	int pos = 0;
	ImageLoader imaglodaer;
	/**
	 * Today's date is read once at construction, and the date picker opens on that date.
	 */
	Calendar c = Calendar.getInstance();
    int mYear = c.get(Calendar.YEAR);
    int mMonth = c.get(Calendar.MONTH);
    int mDay = c.get(Calendar.DAY_OF_MONTH);
    private DatePickerDialog dialog;
    private Dialog job_dialog;
    /**
     * Kept as a field so mDateSetListener can write into it; each call to Dialog() points it at
     * the new dialog's box.
     */
    EditText et_date;
	
	public TrainingAdapter(Context context, int resourceId,List<TrainingDTO> list_info) 
	{
		super(context, resourceId, list_info);
		this.context = context;
		imaglodaer = new ImageLoader(getContext());
		list = list_info;
		// A single DatePickerDialog is created per adapter and reused by every edit dialog.
		dialog = new DatePickerDialog(context, new mDateSetListener(),mYear, mMonth, mDay);
	}

	private class ViewHolder 
	{
		TextView tv_details,tv_ppe,tv_date,tv_yes;
		ImageView iv_del;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder = null;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		if (convertView == null) 
		{
			convertView = mInflater.inflate(R.layout.list_item_training_details,null);
			holder = new ViewHolder();
			holder.tv_details	= (TextView) convertView.findViewById(R.id.tv_detail);
			holder.tv_ppe		= (TextView) convertView.findViewById(R.id.tv_ppe);
			holder.tv_date		= (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_yes		= (TextView) convertView.findViewById(R.id.tv_yes);
			holder.iv_del		= (ImageView) convertView.findViewById(R.id.iv_del);
			convertView.setTag(holder);
		}
		else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tv_details.setText(list.get(position).getDetail());
		holder.tv_ppe.setText(list.get(position).getPpe());
		holder.tv_date.setText(list.get(position).getDate());
		// Only the exact value "1" shows Yes; any other value, including "0" or empty, shows No.
		if(list.get(position).getYes().equals("1"))
		{
			holder.tv_yes.setText("Yes");
		}
		else
		{
			holder.tv_yes.setText("No");
		}
		holder.iv_del.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Dialog() reads pos to choose the entry to edit, so it must be set before the
				// call.
				pos = position;
				Dialog();
			}
		});
		
		return convertView;
	}
	
	// Opens the edit dialog for the entry at pos
	void Dialog()
	{
		job_dialog  = new Dialog(context);
		job_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		job_dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
		// A dialog that cannot be cancelled closes only through the cross icon or the save button.
		job_dialog.setCancelable(false);
		job_dialog.setContentView(R.layout.add_dial);
		Button btn_save=(Button)job_dialog.findViewById(R.id.btn_submit_add);
		final EditText et_details = (EditText) job_dialog.findViewById(R.id.et_detail_add);
		final EditText et_ppe = (EditText) job_dialog.findViewById(R.id.et_ppe_add);
		et_date	= (EditText) job_dialog.findViewById(R.id.et_date_add);
		TextView add_date = (TextView) job_dialog.findViewById(R.id.tv_date_add);
		ImageView iv_cross=(ImageView)job_dialog.findViewById(R.id.iv_cross_header);
		RadioButton rbtn_yes=(RadioButton)job_dialog.findViewById(R.id.radio_yes_add);
		RadioButton rbtn_no=(RadioButton)job_dialog.findViewById(R.id.radio_no_add);
		
		et_ppe.setText(AddStaffTraining.training_list.get(pos).getPpe());
		et_details.setText(AddStaffTraining.training_list.get(pos).getDetail());
		et_date.setText(AddStaffTraining.training_list.get(pos).getDate());
		// yes starts from the stored value, so saving without touching the radio buttons keeps the
		// entry's original choice.
		if(AddStaffTraining.training_list.get(pos).getYes().equals("1"))
		{
			rbtn_yes.setChecked(true);
			yes = "1";
		}
		else
		{
			rbtn_no.setChecked(true);
			yes = "0";
		}
		rbtn_yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				yes = "1";
			}
		});
		rbtn_no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				yes = "0";
				
			}
		});
		iv_cross.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				job_dialog.dismiss();
				
			}
		});
		// Tapping the date label opens the picker; the chosen date is written into et_date by
		// mDateSetListener.
		add_date.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				dialog.show();
			}
		});
		btn_save.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// All three fields are read when save is pressed, so any text typed or picked
				// before that point is kept.
				String detail = et_details.getText().toString();
				String ppe = et_ppe.getText().toString();
				String date = et_date.getText().toString();
				
				
				// Saving replaces the edited entry in training_list, and binds a new adapter to
				// lv_details.
				AddStaffTraining.training_list.set(pos, new TrainingDTO(detail, ppe, date, yes));
				AddStaffTraining.trainingAdapter = new TrainingAdapter(context, R.layout.list_item_training_details, AddStaffTraining.training_list);
				AddStaffTraining.lv_details.setAdapter(AddStaffTraining.trainingAdapter);
				job_dialog.dismiss();
			}
		});
		job_dialog.show();
	}
	
	/**
	 * The local variables shadow the fields of the same names, so the adapter's mYear, mMonth and
	 * mDay keep the construction date. Days and months are written without zero padding: day 5
	 * with month index 2 gives "5-3-" followed by the year.
	 */
	class mDateSetListener implements DatePickerDialog.OnDateSetListener 
	{
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) 
		{
			int mYear = year;
			int mMonth = monthOfYear;
			int mDay = dayOfMonth;
			et_date.setText(new StringBuilder()
					// Month is 0 based so add 1
					.append(mDay).append("-").append(mMonth + 1).append("-")
					.append(mYear));
		}
	}
}
