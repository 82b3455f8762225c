/*
 * Binds staff entries, each with an image, a name and a checkbox, and mirrors the ticked entries
 * into the static EditStaffTraining.check_list of ids. Rows are recycled through a holder stored
 * as the view tag. Each bind reapplies the ticked state from the entry's personChecked value and
 * flag, and checkbox clicks update both the entry and check_list. The class also carries a
 * two-pass bitmap decoder, two background tasks that send delete and checkbox requests through
 * HealthandSafetyDAO, and a connectivity check; the tasks use login details read from AppSession
 * in the constructor.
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
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxImageDTO;
import com.jalrora.locknloadhubnz.EditStaffTraining;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.lazyloader.ImageLoader;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.HashSet;
import java.util.List;

public class EditStaffImageAdapter extends ArrayAdapter<EditToolboxImageDTO> {
    Context context;
    String pdf_url = "";
    int pos = 0;
    List<EditToolboxImageDTO> list;
    String[] job_check = new String[2];
    String[] session_arr;
    public static String chk_id = "";
    public static String delete_Id = "";
    String[] job_arr = new String[2];
    ImageLoader imaglodaer;
    AppSession appSession;

    public EditStaffImageAdapter(Context context, int resourceId, List<EditToolboxImageDTO> items) {
        super(context, resourceId, items);
        this.context = context;
        imaglodaer = new ImageLoader(getContext());
        this.list = items;
        appSession = new AppSession(context);
        // session_arr is read once here. The tasks read indexes 3 and 5 from it, so the stored
        // login details need at least six entries.
        session_arr = appSession.getTempLoginDetails();
    }

    /*private view holder class*/
    private class ViewHolder {
        ImageView imageView;
        TextView tv_name;
        CheckBox cb;
    }

    @SuppressLint("ResourceAsColor")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            // The layout is fixed to list_item_toolbox; the resourceId passed to the constructor
            // only reaches the superclass.
            convertView = mInflater.inflate(R.layout.list_item_toolbox, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.cb = (CheckBox) convertView.findViewById(R.id.cb_toolbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The image is loaded through ImageLoader with R.drawable.noimage as the fallback, and the
        // context must be an Activity for the cast.
        imaglodaer.DisplayImage(list.get(position).getImage(), (Activity)context, holder.imageView, 0, 0, 0, R.drawable.noimage);
        holder.tv_name.setText(list.get(position).getName());

        // A personChecked of "1" forces the flag on and adds the id to check_list on every bind.
        // Scrolling can therefore add the same id more than once, until a click collapses the
        // duplicates.
        if(list.get(position).getPersonChecked().equals("1"))
        {
            list.get(position).setFlag(true);
            holder.cb.setChecked(true);
            EditStaffTraining.check_list.add( list.get(position).getId());
        }
        else
        {
            holder.cb.setChecked(false);
        }

        // The flag decides the final state. An entry unticked by a click (flag false,
        // personChecked "0") therefore stays unticked when its row is rebound.
        if (list.get(position).isFlag()) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }

        // The anonymous listener needs a final copy of the holder. Because views are recycled, the
        // listener is replaced on each bind, so it refers to the current position.
        final ViewHolder holder1 = holder;
        holder.cb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pos = position;
                if (holder1.cb.isChecked()) {
                    list.get(pos).setFlag(true);
                    EditStaffTraining.check_list.add(list.get(pos).getId());

                    // Copying through a HashSet removes duplicate ids. check_list then holds each
                    // id once, in the set's iteration order rather than the order of ticking.
                    HashSet<String> hs=new HashSet<>();
                    hs.addAll(EditStaffTraining.check_list);
                    EditStaffTraining.check_list.clear();
                    EditStaffTraining.check_list.addAll(hs);


                } else {
                    list.get(pos).setFlag(false);
                    list.get(pos).setPersonChecked("0");
                    // personChecked is reset to "0" as well; otherwise the next bind would tick
                    // the box again through the "1" branch. Removing the id from the set clears it
                    // from check_list however many copies the list held.
                    HashSet<String> hs=new HashSet<>();
                    hs.addAll(EditStaffTraining.check_list);
                    String string = list.get(pos).getId();

                    for (int i = 0; i < hs.size(); i++) {
                        hs.remove(string);
                    }
                    EditStaffTraining.check_list.clear();
                    EditStaffTraining.check_list.addAll(hs);
                }
            }
        });
        return convertView;
    }

    public static Bitmap decodeSampledBitmapFromResource(String resId,
                                                         int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills options.outWidth and outHeight. The second decode reads the
        // pixels, scaled down by the computed sample size. resId is treated as a file path.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(resId, options);
    }

    /**
     * Returns 1 when the image already fits. Otherwise the factor comes from the smaller side:
     * 4000x3000 against 1000x1000 gives round(3000 / 1000) = 3.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);

            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;

    }

    public class DeleteJobRecordTask extends AsyncTask<String, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected Void doInBackground(String... params) {
            // Sends the delete with session_arr[5], both parameters, "1" and AppSession's last id,
            // so execute needs at least two strings.
            job_arr = new HealthandSafetyDAO().DeleteImages(session_arr[5], params[0], "1", params[1],appSession.getLastID());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                // A result whose first element is not "1" shows the server message. A null result
                // throws inside the try and shows the network error toast instead.
                if (!job_arr[0].equals("1")) {
                    Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, MyPrefrences.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public class CheckboxTask extends AsyncTask<String, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            // Sends the checkbox request with session_arr[3], the first parameter, "1",
            // AppSession's last id and session_arr[5].
            job_check = new HealthandSafetyDAO().AddCheckbox(session_arr[3], params[0], "1", appSession.getLastID(), session_arr[5]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Results are handled as in the delete task: the server message appears unless the
                // first element is "1", and a null result shows the network error.
                if (!job_check[0].equals("1")) {
                    Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, MyPrefrences.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public boolean isNetworkAvailable() {
        try {
            // Returns true only when an active network exists and reports itself connected. Any
            // exception or error during the lookup gives false.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
        }
        catch (Error r){
            r.printStackTrace();

        }
        return false;
    }
}
