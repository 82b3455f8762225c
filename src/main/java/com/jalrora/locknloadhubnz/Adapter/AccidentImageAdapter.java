/*
 * Shows each EditToolboxImageDTO as a row with an image, a name and a checkbox, and mirrors the
 * ticks into static state on AddAccident. With a connected network a row's image loads through
 * ImageLoader, and without one it loads from a local file path. The first tick comes from the
 * DTO's person-checked value when online, or from ids stored in the local database for the
 * session's last id when offline. Ticking or unticking a row rewrites AddAccident.check_list as a
 * de-duplicated collection and rebuilds AddAccident.data_list1 from the employer and
 * injured-person fields. Two AsyncTask inner classes send a checkbox add or an image delete for
 * the same last id and show a toast when the reply is not "1".
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.AddAccident;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DTO.DataDTO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxImageDTO;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.lazyloader.ImageLoader;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * This class is used to display images with checkboxes for the accident screen.
 */
public class AccidentImageAdapter extends ArrayAdapter<EditToolboxImageDTO> {
    String pdf_url = "";
    int pos = 0;
    /**
     * Filled by CheckboxTask.doInBackground; only index 0 is read, compared with "1" in
     * onPostExecute.
     */
    String[] job_check = new String[2];
    /**
     * Filled by DeleteJobRecordTask.doInBackground; only index 0 is read, compared with "1" in
     * onPostExecute.
     */
    String[] job_arr = new String[2];
    Context context;
    ImageLoader imaglodaer;
    List<EditToolboxImageDTO> list;
    AppSession appSession;
    /**
     * Indices 3 and 5 are passed to the DAO calls in the two tasks, so the array from
     * getTempLoginDetails must have at least six entries.
     */
    String[] session_arr;
    RegisterAdapter registerAdapter;
    /**
     * Ids the user has unticked while this adapter exists; when offline they win over the database
     * ticks, so a row the user cleared is not ticked again when it is redrawn.
     */
    HashSet<String> unticked_ids = new HashSet<>();

    /** This is constructor which sets up the image loader, session and resets the checked ids list.*/
    public AccidentImageAdapter(Context context, int resource, List<EditToolboxImageDTO> list1) {
        super(context, resource, list1);
        this.context = context;
        imaglodaer = new ImageLoader(getContext());
        list = list1;
        appSession = new AppSession(context);
        session_arr = appSession.getTempLoginDetails();
        // Replaces the shared selection with a new empty list, so each new adapter starts with no
        // selected ids and getView adds them back as rows are drawn.
        AddAccident.check_list = new ArrayList<String>();
        registerAdapter = new RegisterAdapter(context);
    }


    /**This is main function of adapter used to set values on elements of row.*/
    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(final int position, View convertView, final ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder viewHolder;
        // Inflates and caches the three child views only for a new row; a recycled row takes its
        // cached views from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_toolbox, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView
                    .findViewById(R.id.iv_image);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.cb = (CheckBox) convertView.findViewById(R.id.cb_toolbox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (isNetworkAvailable()) {
            // Online, the image value is handed to ImageLoader as the source, with noimage as the
            // fallback drawable.
            imaglodaer.DisplayImage(list.get(position).getImage(), (Activity) context,
                    viewHolder.imageView, 0, 0, 0, R.drawable.noimage);
        } else {
            // Offline, the image value is read as a local file path; an empty string clears the
            // image and shows noimage as the background.
            if (!list.get(position).getImage().equals("")) {
                viewHolder.imageView.setImageURI(Uri.fromFile(new File(list
                        .get(position).getImage())));
            } else {
                viewHolder.imageView.setImageDrawable(null);
                viewHolder.imageView.setBackgroundResource(R.drawable.noimage);
            }
        }
        viewHolder.tv_name.setText(list.get(position).getName());
        if (isNetworkAvailable()) {
            // Each draw of a row whose value is "1" adds its id again, so the list can hold
            // repeats until a checkbox click collapses them through a set.
            if (list.get(position).getPersonChecked().equals("1")) {
                list.get(position).setFlag(true);
                viewHolder.cb.setChecked(true);
                AddAccident.check_list.add(list.get(position).getId());
            } else {
                viewHolder.cb.setChecked(false);
            }
        } else {
            // Offline, the checked state comes from the local database rows stored for the last
            // saved record id. Each stored value is compared with the row's id.
            registerAdapter.open();
            // The stored ids are read for the session's last id together with the "5" argument,
            // and the database is closed right after the read.
            List<String> listIds = registerAdapter.getAttendingChecks(appSession.getLastID(), "5");
            registerAdapter.close();
            if (listIds != null && listIds.size() > 0) {
                for (int i = 0; i < listIds.size(); i++) {
                    // Compares this row's id with every stored id; a match counts only if the user
                    // has not unticked that id in this adapter.
                    if (list.get(position).getId().equals(listIds.get(i))
                            && !unticked_ids.contains(list.get(position).getId())) {
                        list.get(position).setFlag(true);
                        viewHolder.cb.setChecked(true);
                        AddAccident.check_list.add(list.get(position).getId());
                    } else {
                        viewHolder.cb.setChecked(false);
                    }
                }
            }
        }
        // The flag decides the final tick and overrides anything set above. No branch here clears
        // the flag, so once a row is set it stays ticked until the user unticks it.
        if (list.get(position).isFlag()) {
            viewHolder.cb.setChecked(true);
        } else {
            viewHolder.cb.setChecked(false);
        }
        // A new listener is set on each bind, so a recycled view always acts on the position it
        // was last bound to.
        viewHolder.cb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pos = position;
                // A CheckBox toggles itself before onClick runs, so isChecked already holds the
                // new state the user chose.
                if (viewHolder.cb.isChecked()) {
                    list.get(position).setFlag(true);
                    list.get(position).setPersonChecked("1");
                    unticked_ids.remove(list.get(position).getId());
                    if (isNetworkAvailable()) {
                        AddAccident.check_list.add(list.get(position).getId());
                    } else {
                        // Offline too the row's (local) id, as the sync maps it.
                        AddAccident.check_list.add(list.get(position).getId());
                    }
                    // Copying through a HashSet removes repeated ids. For example, [a, b, a]
                    // becomes {a, b}, and the order of the rebuilt list then follows set iteration
                    // rather than tick order.
                    HashSet<String> hs = new HashSet<>();
                    hs.addAll(AddAccident.check_list);
                    AddAccident.check_list.clear();
                    AddAccident.check_list.addAll(hs);
                    // Reads AddAccident's static EditText fields, so they must be set before any
                    // checkbox is clicked. data_list1 is replaced by one DataDTO that holds the
                    // employer and injured name, with empty strings for the rest.
                    AddAccident.str_employer = AddAccident.et_employer.getText().toString();
                    AddAccident.str_injured = AddAccident.et_person_injured.getText().toString();
                    AddAccident.data_list1 = new ArrayList<>();
                    AddAccident.data_list1.add(new DataDTO(AddAccident.str_employer, AddAccident.str_injured,
                            "", "", "", "", "", "", "", "", "", "", ""));
                } else {
                    list.get(position).setFlag(false);
                    list.get(position).setPersonChecked("0");
                    // Recording the untick keeps the offline database check from ticking this row
                    // again on the next draw.
                    unticked_ids.add(list.get(position).getId());
                    HashSet<String> hs = new HashSet<>();
                    hs.addAll(AddAccident.check_list);
                    String string;
                    if (isNetworkAvailable()) {
                        string = list.get(position).getId();
                    } else {
                        string = list.get(position).getId();
                    }
                    // A set holds the id at most once, so the first remove takes it out and later
                    // passes change nothing.
                    for (int i = 0; i < hs.size(); i++) {
                        hs.remove(string);
                    }
                    AddAccident.check_list.clear();
                    AddAccident.check_list.addAll(hs);
                    AddAccident.str_employer = AddAccident.et_employer.getText().toString();
                    AddAccident.str_injured = AddAccident.et_person_injured.getText().toString();
                    AddAccident.data_list1 = new ArrayList<>();
                    AddAccident.data_list1.add(new DataDTO(AddAccident.str_employer, AddAccident.str_injured,
                            "", "", "", "", "", "", "", "", "", "", ""));
                }
            }
        });
        return convertView;
    }

    /**This is a background process which adds a checkbox record on the server.*/
    public class CheckboxTask extends AsyncTask<String, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            job_check = new HealthandSafetyDAO().AddCheckbox(session_arr[3],
                    params[0], "2", appSession.getLastID(), session_arr[5]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Any first value other than "1" shows the server message. A null or empty result
                // throws inside the try, and the catch shows the network error instead.
                if (!job_check[0].equals("1")) {
                    Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, MyPrefrences.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**This is a background process which deletes images on the server.*/
    public class DeleteJobRecordTask extends AsyncTask<String, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            job_arr = new HealthandSafetyDAO().DeleteImages(
                    session_arr[5], params[0], "2", params[1], appSession.getLastID());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (!job_arr[0].equals("1")) {
                    Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, MyPrefrences.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**This function checks the internet connection is available or not.*/
    public boolean isNetworkAvailable() {
        // Returns true only when an active network exists and reports connected; a missing network
        // or any thrown exception or error gives false.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                if (ni.isConnected()) {
                    return true;
                }
            }
        } catch (Exception ignored) {
            System.out.println("CheckConnectivity Exception: " + ignored.getMessage());
        } catch (Error error) {
            error.printStackTrace();
        }
        return false;
    }

    /**This is a function which decodes an image file scaled down by a computed sample size.*/
    public static Bitmap decodeSampledBitmapFromResource(String pathName, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the image size into outWidth and outHeight without allocating
        // pixels; the second pass decodes at the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**This function sets the value for down scaling of image.*/
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Returns 1 when the image already fits. Otherwise it scales by the shorter side. Example:
        // 4000x3000 with 800x600 requested gives round(3000/600) = 5, and BitmapFactory rounds
        // that down to 4.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // Portrait or square case: 600x1000 with 300x300 requested gives round(600/300) = 2.
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }
    /**
     * Caches the row's image, name and checkbox in the view tag so recycled rows skip the lookups.
     */
    private class ViewHolder {
        ImageView imageView;
        TextView tv_name;
        CheckBox cb;
    }
}
