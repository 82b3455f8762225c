/*
 * Binds record-of-work entries to list rows and lets the user delete or edit each one. When a
 * network is connected it works against the server, and otherwise against the local database. The
 * delete and edit icons store the clicked position and id in the shared fields poss and currentId,
 * which the background tasks later read through list.get(poss). Editing builds a dialog whose
 * spinner is filled by JobListTask or JobListLocalTask, and only that task's onPostExecute shows
 * the dialog, so the dialog appears after the work list has loaded. Saving copies the dialog into
 * the str_ fields, then either sends them with EditTask, which restarts the screen, or writes them
 * locally and reloads the list through ListLocalTask.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.DAO.JobRecordsOfWorkDAO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.EditListDTO;
import com.jalrora.locknloadhubnz.EditRecordofWorkList;
import com.jalrora.locknloadhubnz.JobRecordsOfWorks;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-dialog state lives in instance fields rather than locals, so one adapter serves one open
 * dialog at a time; each new click overwrites poss, currentId and the str_ values.
 */
public class EditRecDataListAdapter extends ArrayAdapter<EditListDTO> {

    /**
     * Values of the edit dialog: str_work follows the spinner, str_all and str_claimed follow the
     * radio buttons, and the rest are copied from the text fields when Save is pressed; EditTask
     * and the offline update both read them.
     */
    String str_desc = "", str_work = "",str_all = "",str_claimed = "",str_description = "",str_what = "",
            str_who = "";
    /**
     * Position of the row whose delete or edit icon was last tapped; DeleteTask, EditTask and the
     * offline delete all index list with it.
     */
    int poss = 0;
    /**
     * currentId is the id of that same row, used by the offline delete and offline update; id is
     * reassigned on every getView call to the row being drawn.
     */
    String currentId="",id="";
    /**
     * Spinner entries, replaced by whichever job-list task ran last; the selection listeners read
     * names from it by position.
     */
    List<ContryDTO> contryDTOs = new ArrayList<>();
    /**
     * Edit dialog built on each edit click; shown only by a job-list task's onPostExecute and
     * closed by the cross icon, the offline save or EditTask.
     */
    Dialog dialog;
    /**
     * Result of the server delete; DeleteTask removes the row only when element 0 equals "1".
     */
    String[] str_arr_delete = new String[2];
    String[] str_arr = new String[2];
    Spinner spin_work;
   Context context;
    List<EditListDTO> list;
    int resource;
    ListView lv;
    /**
     * Local database helper; each use in this class opens it, makes one or two calls and closes it
     * again.
     */
    RegisterAdapter registerAdapter;
    String language;
    private EditText et_which_part,et_with_who,et_description;
    LinearLayout linearLayout_who;
    JobSpinnerAdapter jobSpinnerAdapter;
    /**
     * Login details read once in the constructor; JobListTask passes elements 3 and 5 to the
     * server call, so the array needs at least six entries.
     */
    String[] info_arr;
    AppSession appSession;

    /**
     * The list is kept by reference and also handed to ArrayAdapter, so the list.remove calls
     * below change the caller's list as well.
     */
    public EditRecDataListAdapter(Context context, int resource, List<EditListDTO> list, ListView lv) {
        super(context, resource, list);
        this.context = context;
        this.resource = resource;
        this.list = list;
        this.lv = lv;
        registerAdapter = new RegisterAdapter(context);
        appSession = new AppSession(context);
        info_arr = appSession.getTempLoginDetails();
    }

    /**
     * Inflates a new row on each call without reusing convertView, so the holder and click
     * listeners are rebuilt for every row drawn; the listeners capture position and copy it into
     * poss when tapped.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View vi = inflater.inflate(resource, parent, false);

        final viewHolder holder = new viewHolder();

        holder.tv1 =(TextView) vi.findViewById(R.id.tv_work_restricted);
        holder.tv2 =(TextView) vi.findViewById(R.id.tv_desc_edit_row);
        holder.tv4 =(TextView) vi.findViewById(R.id.tv_claimed_edit_row);
        holder.iv_edit = (ImageView) vi.findViewById(R.id.iv_edit_edit_row);
        holder.iv_delete = (ImageView) vi.findViewById(R.id.iv_delete_edit_row);

        String str_all_new = list.get(position).getAll();
        id = list.get(position).getId();

        // Maps the all code to a label: "0" is All, "1" is Part, and any other value, such as the
        // "2" the dialog saves for None, shows None.
        if(str_all_new.equals("0")){
            holder.tv2.setText("All");
        }else if(str_all_new.equals("1")){
            holder.tv2.setText("Part");
        }else {
            holder.tv2.setText("None");
        }

        // Claimed "0" shows Carried Out; every other value, including the "1" the dialog saves,
        // shows Supervised.
        if (list.get(position).getClaimed().equals("0"))
            holder.tv4.setText("Carried Out");
        else
           holder.tv4.setText("Supervised");

        holder.tv1.setText(list.get(position).getWork());

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copied into fields because the dialog callback and DeleteTask run later and read
                // these, not the captured position.
                poss = position;
                currentId = list.get(poss).getId();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure you want to delete?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Online, DeleteTask removes the row only after the server answers;
                        // offline, the local entry is deleted by currentId with the
                        // "RECORDOFWORKADDNEXT" key and the row goes at once.
                        if(isNetworkAvailable()){
                            new DeleteTask().execute();
                        }else {
                            registerAdapter.open();
                            registerAdapter.deleteEntryJobRecord(currentId,"RECORDOFWORKADDNEXT");
                            registerAdapter.close();
                            // Rows after poss shift down by one; notifyDataSetChanged redraws
                            // them, which rebuilds their listeners with the new positions.
                            list.remove(poss);
                            notifyDataSetChanged();
                        }
                    }
                })
                        .setNegativeButton("NO",new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();


            }
        });

        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                poss = position;
                currentId = list.get(poss).getId();

                // A fresh dialog per click is assigned to the shared field, so the tasks and
                // listeners below act on this one; setCancelable(false) leaves the cross icon and
                // Save as the ways to close it.
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.edit_dialog_addrec);

                spin_work = (Spinner) dialog.findViewById(R.id.spin_work_restricted_dialog);
                final EditText et_desc = (EditText) dialog.findViewById(R.id.et_desc_dialog);
                RadioButton rbtn_all = (RadioButton) dialog.findViewById(R.id.radio0_dialog);
                RadioButton rbtn_part = (RadioButton) dialog.findViewById(R.id.radio2_dialog);
                RadioButton rbtn_none = (RadioButton) dialog.findViewById(R.id.radio3_dialog);
                RadioButton rbtn_claimed = (RadioButton) dialog.findViewById(R.id.radio_claimed_dialog);
                RadioButton rbtn_supervised = (RadioButton) dialog.findViewById(R.id.radio_supervised_dialog);
                Button btn_save = (Button) dialog.findViewById(R.id.btn_submit_dialog);
                ImageView iv_dialog = (ImageView) dialog.findViewById(R.id.iv_cross_header);
                et_which_part = (EditText) dialog.findViewById(R.id.et_what);
                et_with_who = (EditText) dialog.findViewById(R.id.et_who);
                et_description = (EditText) dialog.findViewById(R.id.et_desc);
                linearLayout_who = (LinearLayout) dialog.findViewById(R.id.ll_who);

                // Starting from the row's saved codes means Save sends them unchanged when the
                // user doesn't touch the radio buttons.
                str_all = list.get(position).getAll();
                str_claimed = list.get(position).getClaimed();

                // The three text fields are filled from getuId, getJ_Id and getP_Id when online,
                // and from getWhicPart, getWithWho and getNots when offline.
                if(isNetworkAvailable())
                {
                    et_which_part.setText(list.get(position).getuId());
                    et_with_who.setText(list.get(position).getJ_Id());
                    et_description.setText(list.get(position).getP_Id());
                }else{
                    et_which_part.setText(list.get(position).getWhicPart());
                    et_with_who.setText(list.get(position).getWithWho());
                    et_description.setText(list.get(position).getNots());
                }

                // The job-list tasks preselect the entry whose name equals str_work, so it has to
                // be set before they start.
                str_work = list.get(position).getWork();

                // Loads the spinner entries; whichever task runs also shows the dialog when it
                // finishes, so nothing in this handler calls show.
                if(isNetworkAvailable()){
                    new JobListTask().execute();
                }else{
                    new JobListLocalTask().execute();
                }

                et_desc.setText(list.get(position).getDesc());

                // Part is the only choice that shows the who row and the extra description field;
                // the radio listeners below keep that rule when the choice changes.
                if (list.get(position).getAll().equals("0")){
                    rbtn_all.setChecked(true);
                }
                else if (list.get(position).getAll().equals("1"))
                { rbtn_part.setChecked(true);
                    linearLayout_who.setVisibility(View.VISIBLE);
                    et_description.setVisibility(View.VISIBLE);
                }
                else{
                    rbtn_none.setChecked(true);
                }

                if (list.get(position).getClaimed().equals("0"))
                {
                    rbtn_claimed.setChecked(true);
                }
                else
                {
                    rbtn_supervised.setChecked(true);
                }


                iv_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Each of the three listeners rewrites str_all with its code, "0", "1" or "2", and
                // hides or shows the Part-only fields to match.
                rbtn_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        str_all = "0";
                        linearLayout_who.setVisibility(View.GONE);
                        et_description.setVisibility(View.GONE);
                    }
                });

                rbtn_part.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        str_all = "1";
                        linearLayout_who.setVisibility(View.VISIBLE);
                        et_description.setVisibility(View.VISIBLE);
                    }
                });

                rbtn_none.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        str_all = "2";
                        linearLayout_who.setVisibility(View.GONE);
                        et_description.setVisibility(View.GONE);
                    }
                });

                // Claimed maps to "0" and supervised to "1", the same codes getView turns into
                // labels.
                rbtn_claimed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        str_claimed = "0";
                    }
                });

                rbtn_supervised.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        str_claimed = "1";
                    }
                });

                btn_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Text is read only at save time, and hidden Part-only fields still
                        // contribute whatever text they hold.
                        str_desc = et_desc.getText().toString();
                        str_description = et_description.getText().toString();
                        str_what = et_which_part.getText().toString();
                        str_who = et_with_who.getText().toString();
                        if(isNetworkAvailable()){
                            new EditTask().execute();
                        }else {

                            // The offline update keys the row by currentId and reads the user, job
                            // and p_Id values from static fields of EditRecordofWorkList.
                            registerAdapter.open();
                            registerAdapter.updateRecordOfWorkNext(EditRecordofWorkList.UserId,EditRecordofWorkList.str_jobid,
                                    EditRecordofWorkList.p_Id,str_work,str_desc,str_all,str_claimed,currentId,
                                    str_what,str_who,str_description);
                            registerAdapter.close();

                            dialog.dismiss();
                            // Reloads the whole list from the database so the edited row is
                            // redrawn with its new values.
                            new ListLocalTask().execute();
                        }
                    }
                });

            }
        });

        return vi;
    }

    /**
     * Returns true only when an active network exists and reports connected; any Exception or
     * Error while asking the ConnectivityManager is logged and treated as no network.
     */
    public boolean isNetworkAvailable()
    {
        try
        {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected())
            {
                return true;
            }
        }catch(Exception ex)
        {
            System.out.println("CheckConnectivity Exception: " + ex.getMessage());
        }catch(Error er)
        {
            er.printStackTrace();
        }
        return false;
    }

    /**
     * Sends the edit for the row at poss with the current str_ values; the edit dialog stays open
     * behind the progress dialog until onPostExecute.
     */
    private class EditTask extends
            AsyncTask<Void, Void, Void> {
        ProgressDialog mydialog;

        protected void onPreExecute() {
            super.onPreExecute();
            mydialog = ProgressDialog.show(context, "","Please wait...");
        }
        protected Void doInBackground(Void... params) {
            str_arr = new JobRecordsOfWorkDAO().EditRecordofWorkList(list.get(poss).getId(),str_work,str_desc,
                    str_all,str_claimed,str_what,str_who,str_description);

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            mydialog.dismiss();
            // Shows MyPrefrences.MSG_FROM_SERVER, then closes the edit dialog before the screen is
            // restarted.
            Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
            dialog.dismiss();

            // After an online edit, EditRecordofWorkList is started again with the extras it was
            // opened with, instead of updating this list in place, and replaces this copy.
            Intent intent = new Intent(context,EditRecordofWorkList.class);
            intent.putExtras(((Activity) context).getIntent());
            context.startActivity(intent);
            ((Activity) context).finish();
        }
    }

    /**
     * Deletes the row at poss on the server, passing JobRecordsOfWorks.str_userid as the user.
     */
    private class DeleteTask extends
            AsyncTask<Void, Void, Void> {
        ProgressDialog mydialog;

        protected void onPreExecute() {
            super.onPreExecute();
            mydialog = ProgressDialog.show(context, "","Please wait...");
        }
        protected Void doInBackground(Void... params) {
            str_arr_delete = new JobRecordsOfWorkDAO().DeleteRecordofWorkListItem(list.get(poss).getId(),
                    JobRecordsOfWorks.str_userid);
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Any exception here, for example a null result array, is caught and reported with the
            // network-error message instead of ending the app.
            try{
                mydialog.dismiss();
                if(str_arr_delete[0].equals("1")){
                    Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
                    list.remove(poss);
                    notifyDataSetChanged();
                }else {
                    Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
                }
            }catch(Exception e){e.printStackTrace();
                Toast.makeText(context, MyPrefrences.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs after an offline save: reads the rows for EditRecordofWorkList.p_Id and str_jobid into
     * the static list, then attaches a new adapter built on it to the list view.
     */
    private class ListLocalTask extends
            AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
        }

        protected Void doInBackground(Void... params) {
            registerAdapter.open();
            EditRecordofWorkList.list = registerAdapter.getRecordOfWorkDataNext(EditRecordofWorkList.p_Id,
                    EditRecordofWorkList.str_jobid);
            registerAdapter.close();

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                // When the query returns no rows, the list view keeps its current adapter and
                // rows.
                if(EditRecordofWorkList.list.size()!=0)
                {
                    EditRecordofWorkList.recDataListAdapter = new EditRecDataListAdapter(context,
                            R.layout.list_item_rec_data_list,
                            EditRecordofWorkList.list,EditRecordofWorkList.listView_list_server);
                    EditRecordofWorkList.listView_list_server.setAdapter(EditRecordofWorkList.recDataListAdapter);
                }
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When the static list_work is non-empty, puts it in lv_work through a new SearchListAdapter
     * and makes that view visible.
     */
    public class SearchLocalTask extends AsyncTask<Void,Void,Void>
    {
        protected Void doInBackground(Void... params) {
            registerAdapter.open();

            registerAdapter.close();

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try{

                if(EditRecordofWorkList.list_work.size() != 0)
                {
                    EditRecordofWorkList.searchListAdapter = new SearchListAdapter(context,R.layout.listview,
                            EditRecordofWorkList.list_work,EditRecordofWorkList.lv_work);
                    EditRecordofWorkList.lv_work.setAdapter(EditRecordofWorkList.searchListAdapter);
                    EditRecordofWorkList.lv_work.setVisibility(View.VISIBLE);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Offline counterpart of JobListTask: takes spinner entries from getWorkRestricted in the
     * local database, then fills the spinner and shows the edit dialog.
     */
    private class JobListLocalTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog pd = null;

        protected void onPreExecute() {
            super.onPreExecute();
            pd = ProgressDialog.show(context, "", "Please wait...");
        }

        protected Void doInBackground(Void... params) {

            // The field is replaced by what open returns, and close is later called on that
            // object.
            registerAdapter = registerAdapter.open();

            contryDTOs = registerAdapter.getWorkRestricted();

            registerAdapter.close();


            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                pd.dismiss();
                if (contryDTOs.size() != 0) {

                    jobSpinnerAdapter = new JobSpinnerAdapter(context,
                            R.layout.listview,
                            contryDTOs);
                    spin_work.setAdapter(jobSpinnerAdapter);

                    // Preselects the entry whose name is the row's work, as the online list does.
                    for(int i=0; i<contryDTOs.size(); i++) {

                        // The loop doesn't stop at a match, so with duplicate names the last one
                        // wins: names A, B, A with str_work A select index 2.
                        if(contryDTOs.get(i).getCName().equals(str_work))
                        {
                            spin_work.setSelection(i);
                        }
                    }

                    spin_work.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> arg0,
                                                   View arg1, int arg2, long arg3) {

                            // Keeps str_work in step with the spinner, since this name is what
                            // Save stores.
                            str_work = contryDTOs.get(arg2).getCName();

                            // Choosing position 0 greys the static label field of
                            // JobSpinnerAdapter.
                            if(arg2 ==0)
                            {
                                JobSpinnerAdapter.label.setTextColor(Color.GRAY);
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {

                        }
                    });

                }

                // Shown even when no entries came back, which leaves the spinner empty and
                // str_work at the row's saved value.
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the spinner entries from the server using info_arr[3] and info_arr[5], then fills
     * the spinner and shows the edit dialog.
     */
    private class JobListTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog pd = null;

        protected void onPreExecute() {
            super.onPreExecute();
            pd = ProgressDialog.show(context, "", "Please wait...");


        }

        protected Void doInBackground(Void... params) {

            contryDTOs = new JobRecordsOfWorkDAO().JobListRecord(info_arr[3], info_arr[5]);

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                pd.dismiss();
                // An empty result skips the spinner setup, but the dialog is still shown below.
                if (contryDTOs.size() != 0) {

                    jobSpinnerAdapter = new JobSpinnerAdapter(context,
                            R.layout.listview,
                            contryDTOs);
                    spin_work.setAdapter(jobSpinnerAdapter);

                    // Preselects the entry whose name is the row's work (the name is what is
                    // saved). If none match, the spinner stays at position 0.
                    for(int i=0; i<contryDTOs.size(); i++) {

                        if(contryDTOs.get(i).getCName().equals(str_work))
                        {
                            spin_work.setSelection(i);
                        }
                    }

                    spin_work.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> arg0,
                                                   View arg1, int arg2, long arg3) {

                            // As in the offline task, the chosen entry's name replaces str_work.
                            str_work = contryDTOs.get(arg2).getCName();

                            if(arg2 ==0)
                            {
                                JobSpinnerAdapter.label.setTextColor(Color.GRAY);
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {

                        }
                    });

                }

                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Groups one row's views; it isn't attached to the row with setTag but is built anew in each
     * getView and captured by the listeners there.
     */
    public static class viewHolder
    {
        TextView tv1,tv2,tv4;
        ImageView iv_edit,iv_delete;
    }
}
