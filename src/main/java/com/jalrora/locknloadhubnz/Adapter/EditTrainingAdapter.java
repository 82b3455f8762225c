/*
 * Lists staff training rows (detail, PPE, date and a yes/no value) and lets a row be edited in a
 * custom dialog opened from its icon. Saving writes a new TrainingDTO into the static
 * EditStaffTraining.training_list at the same position and sets a fresh adapter over that list on
 * EditStaffTraining.lv_details. One date picker, built in the constructor, writes the picked date
 * into whichever field the latest edit dialog assigned to et_date. The yes field carries the radio
 * choice from the dialog to the save. An AsyncTask also wraps a StaffListingDAO edit call that
 * reports back through toasts.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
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
import android.widget.Toast;

import com.jalrora.locknloadhubnz.DAO.StaffListingDAO;
import com.jalrora.locknloadhubnz.DTO.TrainingDTO;
import com.jalrora.locknloadhubnz.EditStaffTraining;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.lazyloader.ImageLoader;

import java.util.Calendar;
import java.util.List;

@SuppressWarnings("deprecation")
public class EditTrainingAdapter extends ArrayAdapter<TrainingDTO> {
    Context context;
    String pdf_url = "";
    int pos = 0;
    String yes = "";

    List<TrainingDTO> list;
    ImageLoader imaglodaer;
    String str_name = "";
    /**
     * The calendar fields are captured when the adapter is built. The date picker therefore opens
     * on that day, not on the row's stored date.
     */
    Calendar c = Calendar.getInstance();
    int mYear = c.get(Calendar.YEAR);
    int mMonth = c.get(Calendar.MONTH);
    int mDay = c.get(Calendar.DAY_OF_MONTH);
    private DatePickerDialog dialog;
    EditText et_date;
    private Dialog job_dialog;

    public EditTrainingAdapter(Context context, int resourceId,
                               List<TrainingDTO> list_info) {
        super(context, resourceId, list_info);
        this.context = context;
        imaglodaer = new ImageLoader(getContext());
        this.list = list_info;
        dialog = new DatePickerDialog(context, new mDateSetListener(), mYear,
                mMonth, mDay);
    }

    /*private view holder class*/
    private class ViewHolder {

        TextView tv_details, tv_ppe, tv_date, tv_yes;
        ImageView iv_del;
    }

    @SuppressLint("ResourceAsColor")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {

            // The row layout is fixed and the holder is kept as the view tag, so recycled views
            // skip the lookups.
            convertView = mInflater.inflate(R.layout.list_item_training_details, null);
            holder = new ViewHolder();
            holder.tv_details = (TextView) convertView.findViewById(R.id.tv_detail);
            holder.tv_ppe = (TextView) convertView.findViewById(R.id.tv_ppe);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_yes = (TextView) convertView.findViewById(R.id.tv_yes);
            holder.iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_details.setText(list.get(position).getDetail());
        holder.tv_ppe.setText(list.get(position).getPpe());
        holder.tv_date.setText(list.get(position).getDate());


        // Any value other than "1", such as "0" or an empty string, shows "No". A null value would
        // throw here.
        if (list.get(position).getYes().equals("1")) {
            holder.tv_yes.setText("Yes");
        } else {
            holder.tv_yes.setText("No");

        }

        // The listener is replaced on each bind, so a recycled row opens the dialog for its
        // current position and sid.
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos = position;
                editDialog(pos, list.get(position).getSid());
            }
        });

        return convertView;
    }


    /**
     * Each call builds a new dialog and replaces job_dialog and et_date. The date picker and
     * TaskForEditStaffTranning therefore act on the most recently opened dialog.
     */
    void editDialog(int pos, String sid) {
        job_dialog = new Dialog(context);
        job_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        job_dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
        job_dialog.setCancelable(false);
        job_dialog.setContentView(R.layout.add_dial);

        Button btn_save = (Button) job_dialog.findViewById(R.id.btn_submit_add);
        final EditText et_details = (EditText) job_dialog.findViewById(R.id.et_detail_add);
        final EditText et_ppe = (EditText) job_dialog.findViewById(R.id.et_ppe_add);
        et_date = (EditText) job_dialog.findViewById(R.id.et_date_add);
        TextView add_date = (TextView) job_dialog.findViewById(R.id.tv_date_add);
        ImageView iv_cross = (ImageView) job_dialog.findViewById(R.id.iv_cross_header);
        RadioButton rbtn_yes = (RadioButton) job_dialog.findViewById(R.id.radio_yes_add);
        RadioButton rbtn_no = (RadioButton) job_dialog.findViewById(R.id.radio_no_add);

        et_ppe.setText(list.get(pos).getPpe());
        et_details.setText(list.get(pos).getDetail());
        et_date.setText(list.get(pos).getDate());

        // yes is seeded from the row, so saving without touching the radios keeps the stored
        // value.
        if (list.get(pos).getYes().equals("1")) {
            rbtn_yes.setChecked(true);
            yes = "1";
        } else {
            rbtn_no.setChecked(true);
            yes = "0";
        }

        rbtn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yes = "1";
            }
        });
        rbtn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yes = "0";
            }
        });
        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                job_dialog.dismiss();
            }
        });


        add_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text fields are read at click time. pos and sid are the values passed when
                // the dialog was opened, and yes is the shared field as the radios last set it.
                String detail = et_details.getText().toString();
                String ppe = et_ppe.getText().toString();
                String date = et_date.getText().toString();

                // The edited row is replaced in the shared training list, and a new adapter is set
                // on the screen's list view.
                EditStaffTraining.training_list.set(pos, new TrainingDTO(detail, ppe, date, yes, sid));
                // The new adapter builds its own date picker and dialog fields. This instance is
                // then only used to dismiss its own dialog.
                EditStaffTraining.editTrainingAdapter = new EditTrainingAdapter(context, R.layout.list_item_training_details, EditStaffTraining.training_list);
                EditStaffTraining.lv_details.setAdapter(EditStaffTraining.editTrainingAdapter);
                job_dialog.dismiss();
            }
        });
        job_dialog.show();
    }


    /**
     * Requires editDialog to have run first, because et_date is only assigned there.
     */
    class mDateSetListener implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            int mYear = year;
            int mMonth = monthOfYear;
            int mDay = dayOfMonth;

            // The picker's month index starts at zero, hence the +1: day 5 in month index 0 writes
            // text starting "5-1-". The local variables shadow the fields, so the picker's
            // starting date stays the same.
            et_date.setText(mDay + "-" + (mMonth + 1) + "-" + mYear);
        }
    }

    /**
     * Returns true only for an active, connected network; a failed lookup prints the problem and
     * returns false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
        } catch (Error r) {
            r.printStackTrace();

        }
        return false;
    }


    /**
     * The edit values are held as fields so that doInBackground never reads the dialog views.
     */
    public class TaskForEditStaffTranning extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;
        String detail = "";
        String ppe = "";
        String date = "";
        String yes = "";
        String sid = "";
        String[] job_arr = new String[3];
        int pos;


        public TaskForEditStaffTranning(int pos, String detail, String ppe, String date, String yes, String sid) {
            this.pos = pos;
            this.detail = detail;
            this.ppe = ppe;
            this.date = date;
            this.yes = yes;
            this.sid = sid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog shown here is dismissed in onPostExecute before the result is
            // checked.
            progressDialog = ProgressDialog.show(context, "",
                    "Please wait.....");
        }

        @Override
        protected Void doInBackground(Void... params) {
            job_arr = new StaffListingDAO().editMultipleStaff(detail, ppe, date, yes, sid);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();
                progressDialog.dismiss();

                // A first element of "1" shows job_arr[1], refreshes the list and closes the edit
                // dialog, while any other value only shows job_arr[1]. A null result shows
                // nothing. An exception, such as job_dialog never having been assigned, is only
                // printed.
                if (job_arr != null) {
                    if (job_arr[0].equals("1")) {

                        Toast.makeText(context, job_arr[1], Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();

                        job_dialog.dismiss();

                    } else {
                        Toast.makeText(context, job_arr[1], Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }

    }

}
