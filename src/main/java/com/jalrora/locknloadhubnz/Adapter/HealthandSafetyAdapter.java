/*
 * Binds health-and-safety records to list rows and handles each row's edit, delete and PDF icons.
 * getView fills a row whose child views are cached in a ViewHolder. When a network is up it shows
 * text straight from the record; otherwise it shows values read from the local RegisterAdapter
 * database or derived from section codes. Click handlers store the row index in the shared pos
 * field before starting DeleteJobRecordTask or PdfInfoTask. Those tasks take no parameters, read
 * list.get(pos) in the background, and leave their replies in the job_arr and pdf_arr fields for
 * checking on the UI thread.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.AddAccident;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DTO.HealthandSafetyDTO;
import com.jalrora.locknloadhubnz.HealthSafetyPolicy;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.SiteInduction;
import com.jalrora.locknloadhubnz.ToolboxSafetyMeeting;
import com.jalrora.locknloadhubnz.WebViewClass1;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.lazyloader.ImageLoader;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class HealthandSafetyAdapter extends ArrayAdapter<HealthandSafetyDTO> {
    Context context;
    ImageLoader imaglodaer;
    List<HealthandSafetyDTO> list;
    AppSession appSession;
    /**
     * str_arr holds the session's temporary login details, and str_arr[5] is sent with both server
     * requests. job_arr and pdf_arr receive the reply arrays of the delete and PDF requests, and
     * index 0 of each is compared against "1".
     */
    String[] str_arr, job_arr = new String[2], pdf_arr = new String[2];
    RegisterAdapter dal;
    String pdf_url = "";
    /**
     * Index of the row whose icon was last tapped. The async tasks read it instead of taking
     * arguments, so it must be set before execute() is called.
     */
    int pos = 0;

    /**
     * The login details are read once here. list is the same List handed to super, so list.remove
     * in the delete paths also changes the adapter's own data.
     */
    public HealthandSafetyAdapter(Context context, int resourceId,
                                  List<HealthandSafetyDTO> objects) {
        super(context, resourceId, objects);
        this.context = context;
        imaglodaer = new ImageLoader(getContext());
        list = objects;
        appSession = new AppSession(context);
        str_arr = appSession.getTempLoginDetails();
        dal = new RegisterAdapter(context);

    }


    private class ViewHolder {
        TextView tv_title, tv_jobname, tv_job_reference, tv_client, tv_date, tv_section;
        ImageView iv_edit, iv_pdf, iv_delete;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final HealthandSafetyDTO rowItem = getItem(position);
        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only freshly inflated rows look up their child views. Recycled rows reuse the holder
        // stored as the view's tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_health, null);
            holder = new ViewHolder();


            holder.tv_title = (TextView) convertView.findViewById(R.id.title_list_item_health);
            holder.tv_jobname = (TextView) convertView.findViewById(R.id.jobname_list_item_health);
            holder.tv_job_reference = (TextView) convertView.findViewById(R.id.reference_list_item_health);
            holder.tv_client = (TextView) convertView.findViewById(R.id.client_list_item_health);
            holder.tv_date = (TextView) convertView.findViewById(R.id.date_list_item_health);
            holder.tv_section = (TextView) convertView.findViewById(R.id.section_list_item_health);
            holder.iv_edit = (ImageView) convertView.findViewById(R.id.edit_img);
            holder.iv_pdf = (ImageView) convertView.findViewById(R.id.pdf_img);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.delet_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Alternates row shading by index: positions 0, 2 and 4 get light gray, and positions 1
        // and 3 get white.
        if(position % 2 == 0)
        {
            convertView.setBackgroundColor(Color.LTGRAY);
        }else
        {
            convertView.setBackgroundColor(Color.WHITE);
        }


        // Each icon is hidden when its shared permission flag is "0". Any other value leaves the
        // icon as it is.
        if (MyPrefrences.Delete_permission.equals("0")) {
            holder.iv_delete.setVisibility(View.GONE);
        }
        if (MyPrefrences.Edit_permission.equals("0")) {
            holder.iv_edit.setVisibility(View.GONE);
        }


        holder.tv_title.setText(list.get(position).getCTitle());
        // This local array shadows the job_arr field. It is filled from the local database by job
        // name. If the lookup throws, it keeps its two null entries, and the offline branch below
        // shows those.
        String[] job_arr = new String[2];
        try {
            dal.open();
            job_arr = dal.getJobNameandReference(list.get(position).getJobName());
            dal.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Online, the name and reference come from the record itself. Offline, they come from the
        // local lookup above.
        if (isNetworkAvailable()) {
            holder.tv_jobname.setText(list.get(position).getJobName());
            holder.tv_job_reference.setText(list.get(position).getJobReferenceName());
        } else {
            holder.tv_jobname.setText(job_arr[0]);
            holder.tv_job_reference.setText(job_arr[1]);
        }
        holder.tv_client.setText(list.get(position).getClient());
        holder.tv_date.setText(list.get(position).getDate());

        // Map section codes to readable names for offline display
        String[] arr = list.get(position).getSectionUsed() == null ? new String[0] : list.get(position).getSectionUsed().split(",");

        // Each code from "1" to "8" appends its label plus a comma, and unknown codes are skipped.
        // For "1,5,9" this builds "Health policy,Accident/Incident Register,", and the trailing
        // comma is removed below. A null section string gives an empty array and an empty label.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equals("1")) {
                sb.append("Health policy");
                sb.append(",");
            } else if (arr[i].equals("2")) {
                sb.append("Plan Checklist");
                sb.append(",");
            } else if (arr[i].equals("3")) {
                sb.append("Workplace Safety");
                sb.append(",");
            } else if (arr[i].equals("4")) {
                sb.append("Hazard Register");
                sb.append(",");
            } else if (arr[i].equals("5")) {
                sb.append("Accident/Incident Register");
                sb.append(",");
            } else if (arr[i].equals("6")) {
                sb.append("Task analysis");
                sb.append(",");
            } else if (arr[i].equals("7")) {
                sb.append("Hazardous Substances");
                sb.append(",");
            } else if (arr[i].equals("8")) {
                sb.append("Workplace Induction");
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        // Online shows the raw code string, trimmed, or an empty string when it is null or empty.
        // Offline shows the mapped labels.
        if (isNetworkAvailable()) {
            holder.tv_section.setText(TextUtils.isEmpty(list.get(position).getSectionUsed()) ? "" : list.get(position).getSectionUsed().trim());
        } else {
            holder.tv_section.setText(sb.toString());
        }


        // Delete asks for confirmation first. Online, the server delete runs through
        // DeleteJobRecordTask. Offline, the record's rows keyed on its CId are deleted from
        // seventeen local tables, and then the item is dropped from the list.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos = position;

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure you want to delete?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                pos = position;

                                if (isNetworkAvailable()) {
                                    new DeleteJobRecordTask().execute();
                                } else {
                                    dal.deleteSingleACCIDENT(list.get(position).getCId());
                                    dal.deleteSingleATTENDINGCHECK(list.get(position).getCId());
                                    dal.deleteSingleHAZARDOUSMAIN(list.get(position).getCId());
                                    dal.deleteSingleHAZARDOUSSUBSTANCE(list.get(position).getCId());
                                    dal.deleteSingleHAZARDREGISTER(list.get(position).getCId());
                                    dal.deleteSingleHAZARDREGISTERCHECK(list.get(position).getCId());
                                    dal.deleteSingleSITEINDUCTION(list.get(position).getCId());
                                    dal.deleteSingleSITEINDUCTIONIMAGE(list.get(position).getCId());
                                    dal.deleteSingleAddAccidentImage(list.get(position).getCId());
                                    dal.deleteSingleTaskAnalysisImage(list.get(position).getCId());
                                    dal.deleteSingleSITEINDUCTIONMAIN(list.get(position).getCId());
                                    dal.deleteSingleSITESPECIFIC(list.get(position).getCId());
                                    dal.deleteSingleSUBACCIDENT(list.get(position).getCId());
                                    dal.deleteSingleTASKANALYSISDROP(list.get(position).getCId());
                                    dal.deleteSingleTASKANALYSISMAIN(list.get(position).getCId());
                                    dal.deleteSingleTASKANALYSISSUB(list.get(position).getCId());
                                    dal.deleteSingleTASKCHECK(list.get(position).getCId());
                                    // The item is removed only after the local deletes, because
                                    // each of them reads the CId from the item that is still in
                                    // the list.
                                    list.remove(position);
                                    notifyDataSetChanged();
                                }


                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
                final android.app.AlertDialog alert = builder.create();
                alert.show();
            }
        });

        // Edit sets shared static flags (screen 2 and "Edit") and replaces the data lists held by
        // ToolboxSafetyMeeting, AddAccident and SiteInduction with empty ones. It does this before
        // opening HealthSafetyPolicy for this record.
        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos = position;
                MyPrefrences.screen = 2;
                MyPrefrences.HealthCondition = "Edit";
                ToolboxSafetyMeeting.data_list = new ArrayList<>();
                AddAccident.data_list1 = new ArrayList<>();
                SiteInduction.data_list1 = new ArrayList<>();
                Intent ca = new Intent(context, HealthSafetyPolicy.class);
                ca.putExtra("str_lastid", list.get(position).getCId());
                // The CId is sent as the "str_lastid" extra and is also stored as the session's
                // last id, after the previous one is cleared.
                appSession.resetLastId();
                appSession.storeLastId(list.get(position).getCId());
                context.startActivity(ca);
            }
        });

        holder.iv_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos = position;
                // Opening the PDF needs the server, so offline only a toast is shown.
                if (isNetworkAvailable()) {
                    new PdfInfoTask().execute();
                } else {
                    Toast.makeText(context, "Viewing of PDF facility is not available in offline mode", Toast.LENGTH_SHORT).show();
                }

            }
        });


        return convertView;
    }

    /**
     * Sends the delete for list.get(pos) to the server off the UI thread, while a progress dialog
     * covers the screen.
     */
    public class DeleteJobRecordTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = ProgressDialog.show(context, "", "Please wait...");
        }

        @Override
        protected Void doInBackground(Void... params) {

            // The reply is written to the job_arr field so that onPostExecute can read it on the
            // UI thread.
            job_arr = new HealthandSafetyDAO().DeleteHealthItem(str_arr[5], list.get(pos).getCId());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Only a first entry of "1" removes the row and refreshes the list, and the server
            // message is toasted either way. A null reply makes job_arr[0] throw inside the try,
            // and the network error is shown after the dialog has already been dismissed.
            try {
                pd.dismiss();

                if (job_arr[0].equals("1")) {
                    Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();

                    list.remove(pos);
                    notifyDataSetChanged();

                } else {
                    Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, MyPrefrences.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Asks the server for the PDF details of list.get(pos). On success it opens the document in
     * WebViewClass1 through a viewer URL.
     */
    public class PdfInfoTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = ProgressDialog.show(context, "", "Please wait...");
        }

        @Override
        protected Void doInBackground(Void... params) {
            pdf_arr = new HealthandSafetyDAO().PdfInfo(list.get(pos).getCId(), str_arr[5]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                pd.dismiss();

                // pdf_arr[1] holds the document link. It is used both to build the viewer URL and
                // to check whether a file name is present.
                if (pdf_arr[0].equals("1")) {
                    // Wraps the link in the Google Docs viewer so the web view can render the PDF.
                    // The link is appended URL-encoded.
                    pdf_url = "http://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdf_arr[1]);

                    String link = pdf_arr[1];

                    // link_last is the text after the last slash: "a/b/report.pdf" gives
                    // "report.pdf", while "a/b/" gives "" and shows "No document found". With no
                    // slash, lastIndexOf returns -1, so the whole link is kept.
                    String link_last = link.substring(link.lastIndexOf("/") + 1, link.length());

                    if (!link_last.equals("")) {
                        Intent tab = new Intent(context, WebViewClass1.class);
                        Bundle extras = new Bundle();
                        extras.putString("url", pdf_url);
                        tab.putExtras(extras);
                        ((Activity) context).startActivity(tab);
                    } else {
                        Toast.makeText(context, "No document found", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, MyPrefrences.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Returns true only when an active network exists and is connected. Any Exception or Error
     * raised while querying falls through to false.
     */
    public boolean isNetworkAvailable() {

        try {
            ConnectivityManager conMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
        } catch (Error e) {
            e.printStackTrace();
        }
        return false;
    }
}
