/*
 * Binds each EditToolboxImageDTO row to an image, a name and a checkbox, and keeps the static
 * SiteInduction.check_list and data_list1 in step with the ticks. Each getView picks an online or
 * offline path by calling isNetworkAvailable. Online, images load through ImageLoader and ticks
 * come from getPersonChecked. Offline, the image string is read as a local file path and ticks
 * come from the ids RegisterAdapter returns for the session's last ID. A click updates the item's
 * flag, personChecked, the unticked set and check_list, then redraws the list. Two AsyncTasks send
 * a checkbox or an image deletion to HealthandSafetyDAO, and static helpers decode a file into a
 * subsampled bitmap.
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

import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DTO.DataDTO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxImageDTO;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.SiteInduction;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.lazyloader.ImageLoader;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Adapter for rows with an image, a name and a checkbox. A ticked row is mirrored into
 * SiteInduction.check_list by its id (the local row id when offline).
 */
public class InductionImageAdapter extends ArrayAdapter<EditToolboxImageDTO>{

	/**
	 * Same list object the superclass holds, so setFlag and setPersonChecked changes made here are
	 * what getView reads on the next redraw.
	 */
	List<EditToolboxImageDTO> list;
Context context;
ImageLoader imaglodaer;

	String pdf_url = "";
	/**
	 * Reply of the last CheckboxTask; onPostExecute reads element 0, and "1" is the only value
	 * that shows no toast.
	 */
	String[] job_check = new String[2];
	int pos = 0;
	/**
	 * Ids the user has unticked since this adapter was created; the offline path skips them, so a
	 * tick still stored in the local database does not come back on redraw.
	 */
	private final HashSet<String> unticked = new HashSet<>();
	String[] job_arr = new String[2];
	/**
	 * Session details and the database helper are fetched once here; the background tasks index
	 * session_arr at 3 and 5, so the array from getTempLoginDetails must hold at least six entries
	 * when they run.
	 */
	public InductionImageAdapter(Context context, int resourceId,
			List<EditToolboxImageDTO> items) {
		super(context, resourceId, items);
		this.context = context;
		imaglodaer=new ImageLoader(getContext());
		list = items;
		appSession = new AppSession(context);
		session_arr = appSession.getTempLoginDetails();
		registerAdapter = new RegisterAdapter(context);
	}
	String[] session_arr;
	AppSession appSession;
	RegisterAdapter registerAdapter;
	/**
	 * Child views cached as the row's tag, so a recycled row skips findViewById.
	 */
	private class ViewHolder {
		ImageView imageView;
		TextView tv_name;
		CheckBox cb;
	}

	/**
	 * Each call re-checks connectivity and, offline, queries the database, so drawing a row costs
	 * a query; position is final because the click listener set below reads it later.
	 */
	@SuppressLint("ResourceAsColor")
	public View getView(final int position,  View convertView,  ViewGroup parent) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_toolbox, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_image);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.cb = (CheckBox) convertView.findViewById(R.id.cb_toolbox);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        // Online, ImageLoader fetches the image with noimage as its fallback; offline, an empty
        // image string leaves the view blank with the noimage background.
        if (isNetworkAvailable()) {
            imaglodaer.DisplayImage(list.get(position).getImage(),(Activity) context, holder.imageView,0,0,0,R.drawable.noimage);
        }
		else
        {
            if (!(list.get(position).getImage().equals("")))
            {
                holder.imageView.setImageURI(Uri.fromFile(new File(list.get(position).getImage() )));
            }
            else
            {
                holder.imageView.setImageDrawable(null);
                holder.imageView.setBackgroundResource(R.drawable.noimage);
            }

        }
		holder.tv_name.setText(list.get(position).getName());
        // Online, personChecked "1" raises the flag and adds the id to check_list; since this runs
        // on every redraw, the id can appear in check_list several times until a click collapses
        // duplicates.
        if (isNetworkAvailable())
        {
            if (list.get(position).getPersonChecked().equals("1"))
            {
                list.get(position).setFlag(true);
                holder.cb.setChecked(true);
                SiteInduction.check_list.add(list.get(position).getId());
            }else
            {
                holder.cb.setChecked(false);
            }
        }

        else
        {
            // Offline ticks come from the local database for the session's last ID; open and close
            // bracket one query per row drawn.
            registerAdapter.open();
            List<String> listIds = registerAdapter.getAttendingChecks(appSession.getLastID(), "8");
            registerAdapter.close();

            if (listIds != null) {
                if (listIds.size() > 0) {
                    // Every id in listIds is compared with this row, and the setChecked calls in
                    // the loop are overridden below, so only setFlag(true) lasts. For listIds [a,
                    // b] and a row with id a not in unticked, the flag is set on the first pass.
                    for (int i = 0; i < listIds.size(); i++) {
                        if (list.get(position).getId().equals(listIds.get(i)) && !unticked.contains(list.get(position).getId())) {
                            list.get(position).setFlag(true);
                            holder.cb.setChecked(true);
                            SiteInduction.check_list.add(list.get(position).getId());
                        } else {
                            holder.cb.setChecked(false);

                        }
                    }
                }
            }

        }

		// The flag decides what is shown; neither branch above clears it, so a flag once set stays
		// until the user unticks the row.
		if (list.get(position).isFlag()) {
			holder.cb.setChecked(true);
		} else {
			holder.cb.setChecked(false);
		}

        // The listener is replaced on every bind, so a recycled checkbox acts on its current
        // position; a CheckBox has already toggled when onClick runs, so isChecked gives the new
        // state.
        holder.cb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pos = position;
                if (holder.cb.isChecked()) {

                    list.get(position).setFlag(true);

                    list.get(position).setPersonChecked("1");
                    unticked.remove(list.get(position).getId());

                    if (isNetworkAvailable())
                    {
                        SiteInduction.check_list.add(list.get(position).getId());
                    }else
                    {
                        SiteInduction.check_list
                                .add(list.get(position).getId());
                    }

                    // Passing check_list through a HashSet drops duplicates that getView may have
                    // added; the set keeps no order.
                    HashSet<String> hs  = new HashSet<>();
                    hs.addAll(SiteInduction.check_list);
                    SiteInduction.check_list.clear();
                    SiteInduction.check_list.addAll(hs);

                    // Address and date are read back from SiteInduction's text fields, so those
                    // views must exist before any click; data_list1 is then replaced with a single
                    // DataDTO built from them.
                    SiteInduction.str_address=SiteInduction. et_address_of_worksite.getText().toString();
                    SiteInduction.str_date = SiteInduction.et_date.getText().toString();
                    SiteInduction.data_list1 = new ArrayList<DataDTO>();
                    SiteInduction.data_list1.add(new DataDTO(SiteInduction.str_address,SiteInduction.str_foreman,
                            SiteInduction.str_main_cont,SiteInduction.str_subcont,SiteInduction.str_date,"","","","","","","",""));



                } else {
                    list.get(position).setFlag(false);

                    list.get(position).setPersonChecked("0");
                    // Remembering the id keeps the offline path from re-ticking it from the
                    // database on the next redraw.
                    unticked.add(list.get(position).getId());

                    HashSet<String> hs  = new HashSet<>();
                    hs.addAll(SiteInduction.check_list);
                    String string;
                    if (isNetworkAvailable())
                    {
                        string = list.get(position).getId();
                    }else
                    {
                        string = list.get(position).getId();
                    }
                    // After this loop hs no longer holds the id, and its remaining entries become
                    // the new check_list.
                    for(int i = 0;i<hs.size();i++)
                    {
                        hs.remove(string);
                    }
                    SiteInduction.check_list.clear();
                    SiteInduction.check_list.addAll(hs);



                    SiteInduction.str_address=SiteInduction. et_address_of_worksite.getText().toString();
                    SiteInduction.str_date = SiteInduction.et_date.getText().toString();
                    SiteInduction.data_list1 = new ArrayList<DataDTO>();
                    SiteInduction.data_list1.add(new DataDTO(SiteInduction.str_address,SiteInduction.str_foreman,
                            SiteInduction.str_main_cont,SiteInduction.str_subcont,SiteInduction.str_date,"","","","","","","",""));


                }

                // Redraws all rows so the changed flags are shown.
                notifyDataSetChanged();
            }
        });


		 return convertView;
		
	}

		/**
		 * resId is a file path. The first decode reads only the dimensions, so no pixels are
		 * allocated; the second decodes with the sample size computed from them. An unreadable
		 * file makes decodeFile return null.
		 */
		public static Bitmap decodeSampledBitmapFromResource(String resId,int reqWidth, int reqHeight) {

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(resId, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth,reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(resId, options);
	}

	/**
	 * The result is 1 when the image already fits the requested size. Otherwise the shorter side
	 * is divided by its request and rounded. For example, 4000x3000 with a request of 800x600
	 * gives 3000/600 = 5. For 1000x900 with 800x800, 900/800 rounds to 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			// Scale by the ratio of the shorter side
			if (width > height) {
				// Rounding can give 0: for 1000x300 with a request of 800x800, 300/800 = 0.375
				// rounds to 0, and BitmapFactory treats any value below 1 as 1.
				inSampleSize =  Math.round((float) height / (float) reqHeight);
			}
			else
			{
				inSampleSize =  Math.round((float) width / (float) reqWidth);
			}
		}

		return inSampleSize;
	
		}

    /**
     * Takes one parameter, passed to AddCheckbox with session entries 3 and 5 and the session's
     * last ID; the reply lands in job_check for onPostExecute.
     */
    public class CheckboxTask extends AsyncTask<String, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... params) {

            job_check = new HealthandSafetyDAO().AddCheckbox(session_arr[3],params[0],"3",appSession.getLastID(),session_arr[5]);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {

                // If job_check or its first element is null, this line throws and the catch shows
                // the network-error message instead.
                if (!job_check[0].equals("1")) {
                    Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER,
                            Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, MyPrefrences.NETWORK_ERROR,
                        Toast.LENGTH_SHORT).show();
            }

        }
    }


	/**
	 * True only when an active network reports connected; a failure while asking the system
	 * service is logged and counts as offline.
	 */
	public boolean isNetworkAvailable() {
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null && ni.isConnected())
				return true;
		} catch (Exception e) {
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
		} catch (Error e) {
			e.printStackTrace();
		}
		return false;
	}
    /**
     * Needs two parameters: params[0] and params[1] go to DeleteImages with session entry 5 and
     * the last ID, and the reply goes to job_arr.
     */
    public class DeleteJobRecordTask extends AsyncTask<String, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... params) {

            job_arr = new HealthandSafetyDAO().DeleteImages(session_arr[5],params[0], "3",params[1],appSession.getLastID());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {

                // A reply whose first element is not "1" shows the server message, and a null
                // reply falls through to the network-error toast.
                if (!job_arr[0].equals("1")) {
                    Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER,
                            Toast.LENGTH_SHORT).show();

                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, MyPrefrences.NETWORK_ERROR,
                        Toast.LENGTH_SHORT).show();
            }

        }
    }
}
