/*
 * Renders each EditToolboxImageDTO as a row with an image, a name and a checkbox, and keeps
 * ToolboxSafetyMeeting's static check_list of ticked ids in step with those checkboxes. getView
 * loads the image through ImageLoader when a network is connected, or from a local file path when
 * it is not. Each checkbox click updates the row's flag and personChecked, rebuilds check_list
 * without duplicates, and copies the current ToolboxSafetyMeeting form fields into a fresh
 * one-entry data_list. The constructor replaces check_list with an empty list, so ticks are only
 * recorded again as rows are drawn or clicked.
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
import com.jalrora.locknloadhubnz.ToolboxSafetyMeeting;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.lazyloader.ImageLoader;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ToolboxImageAdapter  extends ArrayAdapter<EditToolboxImageDTO> 
{
	Context context;
	int pos=0;
	/**
	 * Holds the array returned by AddCheckbox; CheckboxTask writes it on the worker thread and
	 * reads it in onPostExecute.
	 */
	String[] job_check = new String[2];
	public static String chk_id = "";
	public static String delete_Id = "";
	/**
	 * Holds the array returned by DeleteImages, used the same way by DeleteJobRecordTask.
	 */
	String[] job_arr = new String[2];
	ImageLoader imaglodaer;
	String pdf_url = "";
	List<EditToolboxImageDTO> list;
	/**
	 * Read once at construction; both tasks send entries 3 and 5 of it, so the array must have at
	 * least six entries.
	 */
	String[] session_arr;
	AppSession appSession;
	RegisterAdapter registerAdapter;
	
	public ToolboxImageAdapter(Context context, int resourceId,List<EditToolboxImageDTO> items)
	{
		super(context, resourceId, items);
		this.context=context;
		imaglodaer = new ImageLoader(getContext());
		list=items;
		appSession = new AppSession(context);
		registerAdapter=new RegisterAdapter(context);
		session_arr = appSession.getTempLoginDetails();
		ToolboxSafetyMeeting.check_list=new ArrayList<String>();
	}

	private class ViewHolder 
	{
		CheckBox cb;
		ImageView imageView;
		TextView tv_name;
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) 
	{
		ViewHolder holder = null;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);	
		// A recycled row keeps its ViewHolder in the view tag, so the child views are looked up
		// only when a row is first inflated.
		if (convertView == null) 
		{
			convertView = mInflater.inflate(R.layout.list_item_toolbox,null);
			holder = new ViewHolder();
			holder.imageView	= (ImageView) convertView.findViewById(R.id.iv_image);
			holder.tv_name		= (TextView) convertView.findViewById(R.id.tv_name);
			holder.cb			= (CheckBox) convertView.findViewById(R.id.cb_toolbox);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Online, getImage is handed to ImageLoader with R.drawable.noimage as the fallback;
		// offline it is used as a local file path, and an empty value shows the placeholder
		// instead. getImage must be non-null here, or the equals call throws.
		if(isNetworkAvailable())
		{
			imaglodaer.DisplayImage(list.get(position).getImage(),(Activity) context, holder.imageView,0,0,0,R.drawable.noimage);
		}
		else
		{
			if(!list.get(position).getImage().equals(""))
			{
				holder.imageView.setImageURI(Uri.fromFile(new File(list.get(position).getImage())));
			}
			else
			{
				// Clearing the drawable stops a recycled row from still showing the previous row's
				// picture behind the placeholder.
				holder.imageView.setImageDrawable(null);
				holder.imageView.setBackgroundResource(R.drawable.noimage);
			}
		}
		holder.tv_name.setText(list.get(position).getName());
		// Only the exact value "1" marks the row (offline, ImageInfoTask sets it from the ticks
		// saved on the device). getView runs again on every scroll, so the same id can be added to
		// check_list more than once until a click removes duplicates.
		if(list.get(position).getPersonChecked().equals("1"))
		{
			list.get(position).setFlag(true);
			holder.cb.setChecked(true);
			ToolboxSafetyMeeting.check_list.add(list.get(position).getId());
		}
		else
		{
			holder.cb.setChecked(false);
		}
		// The flag decides what the checkbox finally shows, overriding the state set just above. A
		// row with personChecked "1" has already had its flag set to true.
		if(list.get(position).isFlag())
		{
			holder.cb.setChecked(true);
		}
		else
		{
			holder.cb.setChecked(false);
		}
		// The anonymous listener can only capture a final variable, so the holder is copied into
		// one.
		final ViewHolder holder1=holder;
		// A new listener is attached on every bind, replacing the one left from the row's previous
		// position.
		holder.cb.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) 
		{
			pos = position;
			// The click has already toggled the checkbox, so isChecked gives the new state: true
			// means the row was just ticked.
			if(holder1.cb.isChecked())
			{
				MyPrefrences.screen=2;
				list.get(position).setFlag(true);
				list.get(position).setPersonChecked("1");
				if(isNetworkAvailable()){
					ToolboxSafetyMeeting.check_list.add(list.get(position).getId());
				}
				else
				{
					ToolboxSafetyMeeting.check_list.add(list.get(position).getId());
				}
				// Drop duplicate ids
				HashSet<String> hs = new HashSet<String>();
				hs.addAll(ToolboxSafetyMeeting.check_list);
				ToolboxSafetyMeeting.check_list.clear();
				ToolboxSafetyMeeting.check_list.addAll(hs);
				// Map the selected hazard positions to their ids
				ToolboxSafetyMeeting.arr_hazard_id = ToolboxSafetyMeeting.str_hazard_pos.split(",");
				ToolboxSafetyMeeting.stringBuilderImg = new StringBuilder();
				try 
				{
					for(int i=0;i<ToolboxSafetyMeeting.arr_hazard_id.length;i++)
					{
						ToolboxSafetyMeeting.stringBuilderImg.append(",");
						ToolboxSafetyMeeting.stringBuilderImg.append(ToolboxSafetyMeeting.list_hazards.get(Integer.parseInt(ToolboxSafetyMeeting.arr_hazard_id[i])).getCId());
					}
					ToolboxSafetyMeeting.stringBuilderImg = ToolboxSafetyMeeting.stringBuilderImg.deleteCharAt(0);
				}catch (Exception e) {e.printStackTrace(); ToolboxSafetyMeeting.stringBuilderImg = new StringBuilder();}
				// The form's current text and spinner positions are copied into static fields, and
				// data_list is replaced by a single DataDTO built from them.
				ToolboxSafetyMeeting.str_worksite = ToolboxSafetyMeeting.et_work_sit.getText().toString();
				ToolboxSafetyMeeting.str_employer = ToolboxSafetyMeeting.et_employer.getText().toString();
				ToolboxSafetyMeeting.str_date = ToolboxSafetyMeeting.et_date.getText().toString();
				ToolboxSafetyMeeting.str_any_acci = ToolboxSafetyMeeting.et_any_accident.getText().toString();
				ToolboxSafetyMeeting.str_emp_issue = ToolboxSafetyMeeting.et_employee_issue.getText().toString();
				ToolboxSafetyMeeting.str_resol_date = ToolboxSafetyMeeting.et_resolution_date.getText().toString();
				ToolboxSafetyMeeting.str_task_analys = ToolboxSafetyMeeting.et_task_analysis.getText().toString();
				ToolboxSafetyMeeting.str_analyse_date = ToolboxSafetyMeeting.et_analysis_date.getText().toString();
				ToolboxSafetyMeeting.fid = ToolboxSafetyMeeting.spin_foreman.getSelectedItemPosition();
				ToolboxSafetyMeeting.ContId = ToolboxSafetyMeeting.spin_maincont.getSelectedItemPosition();
				ToolboxSafetyMeeting.data_list = new ArrayList<DataDTO>();
				// The subcontractor value comes from stringBuilder_subcont, and the hazard value
				// is the joined CIds built above.
				ToolboxSafetyMeeting.data_list.add(new DataDTO(ToolboxSafetyMeeting.str_jobname, ToolboxSafetyMeeting.str_worksite,""+ToolboxSafetyMeeting.fid,""+ToolboxSafetyMeeting.ContId,ToolboxSafetyMeeting.stringBuilder_subcont.toString(),ToolboxSafetyMeeting.str_employer,ToolboxSafetyMeeting.str_date,ToolboxSafetyMeeting.stringBuilderImg.toString(),ToolboxSafetyMeeting.str_any_acci,ToolboxSafetyMeeting.str_emp_issue,ToolboxSafetyMeeting.str_resol_date,ToolboxSafetyMeeting.str_task_analys,ToolboxSafetyMeeting.str_analyse_date));	
			}
			else
			{
				// Unticked: the row's flag and personChecked are cleared before its id is taken
				// out of check_list.
				MyPrefrences.screen=2;
				list.get(position).setFlag(false);
				list.get(position).setPersonChecked("0");
				HashSet<String> hsNew = new HashSet<String>();
				hsNew.addAll(ToolboxSafetyMeeting.check_list);
				String stringNew = "";
				if(isNetworkAvailable()){
					stringNew = list.get(position).getId();
				}
				else
				{
					stringNew = list.get(position).getId();
				}
				// A HashSet holds each value only once, so the first remove takes the id out and
				// later passes change nothing.
				for (int i = 0; i < hsNew.size(); i++) 
				{
					hsNew.remove(stringNew);
				}
				ToolboxSafetyMeeting.check_list.clear();
				ToolboxSafetyMeeting.check_list.addAll(hsNew);
				HashSet<String> hs = new HashSet<String>();
				hs.addAll(ToolboxSafetyMeeting.check_list);
				// personChecked was set to "0" a few lines above, so this pass removes any "0"
				// entry from check_list.
				String string = list.get(position).getPersonChecked();
				for (int i = 0; i < hs.size(); i++) 
				{
					hs.remove(string);
				}
				ToolboxSafetyMeeting.check_list.clear();
				ToolboxSafetyMeeting.check_list.addAll(hs);
				ToolboxSafetyMeeting.str_worksite = ToolboxSafetyMeeting.et_work_sit.getText().toString();
				ToolboxSafetyMeeting.str_employer = ToolboxSafetyMeeting.et_employer.getText().toString();
				ToolboxSafetyMeeting.str_date = ToolboxSafetyMeeting.et_date.getText().toString();
				ToolboxSafetyMeeting.str_any_acci = ToolboxSafetyMeeting.et_any_accident.getText().toString();
				ToolboxSafetyMeeting.str_emp_issue = ToolboxSafetyMeeting.et_employee_issue.getText().toString();
				ToolboxSafetyMeeting.str_resol_date = ToolboxSafetyMeeting.et_resolution_date.getText().toString();
				ToolboxSafetyMeeting.str_task_analys = ToolboxSafetyMeeting.et_task_analysis.getText().toString();
				ToolboxSafetyMeeting.str_analyse_date = ToolboxSafetyMeeting.et_analysis_date.getText().toString();
				// This branch does not read the foreman spinner again, reuses the stringBuilderImg
				// last built, and passes scid as the subcontractor field.
				ToolboxSafetyMeeting.ContId = ToolboxSafetyMeeting.spin_maincont.getSelectedItemPosition();
				ToolboxSafetyMeeting.data_list = new ArrayList<DataDTO>();
				ToolboxSafetyMeeting.data_list.add(new DataDTO(ToolboxSafetyMeeting.str_jobname, ToolboxSafetyMeeting.str_worksite,""+ToolboxSafetyMeeting.fid,""+ToolboxSafetyMeeting.ContId,ToolboxSafetyMeeting.scid+"",ToolboxSafetyMeeting.str_employer,ToolboxSafetyMeeting.str_date,ToolboxSafetyMeeting.stringBuilderImg.toString(),ToolboxSafetyMeeting.str_any_acci,ToolboxSafetyMeeting.str_emp_issue,ToolboxSafetyMeeting.str_resol_date,ToolboxSafetyMeeting.str_task_analys,ToolboxSafetyMeeting.str_analyse_date));
			}
		}
	});
		return convertView;
	}
	
	/**
	 * Sends params[0] to AddCheckbox with the session entries and appSession.getLastID() off the
	 * UI thread, then checks the result on the UI thread.
	 */
	public class CheckboxTask extends AsyncTask<String, Void,Void>
	{
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(String... params) 
		{
			job_check =new HealthandSafetyDAO().AddCheckbox(session_arr[3], params[0], "1", appSession.getLastID(), session_arr[5]);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			try 
			{
				// Any first element other than "1" shows the server message. A null or empty
				// result throws, and the catch shows the network error toast instead.
				if(!job_check[0].equals("1"))
				{
					Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) 
			{
				e.printStackTrace();
				Toast.makeText(context, MyPrefrences.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Expects two parameters: params[0] and params[1] go to DeleteImages along with session entry
	 * 5 and the last id. The result is handled the same way as in CheckboxTask.
	 */
	public class DeleteJobRecordTask extends AsyncTask<String, Void,Void>
	{
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(String... params) 
		{
			job_arr =new HealthandSafetyDAO().DeleteImages(session_arr[5],params[0], "1", params[1], appSession.getLastID());
			return null;
		}
		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			try 
			{
				if(!job_arr[0].equals("1"))
				{
					Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) 
			{
				e.printStackTrace();
				Toast.makeText(context, MyPrefrences.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Decodes in two passes. With inJustDecodeBounds set, the first pass only fills outWidth and
	 * outHeight; the second decodes the pixels using the sample size worked out from those bounds.
	 * resId is passed to decodeFile as a file path.
	 */
	public static Bitmap decodeSampledBitmapFromResource(String resId, int reqWidth, int reqHeight) 
	{    
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;    
		BitmapFactory.decodeFile(resId, options);  
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);    
		options.inJustDecodeBounds = false;    
		return BitmapFactory.decodeFile(resId, options);
	}
	/**
	 * The sample factor comes from the ratio of the shorter side. For example, a 4000x3000 image
	 * requested at 800x600 is wider than tall, so it uses 3000/600 = 5. A 1000x2000 image
	 * requested at 500x500 uses 1000/500 = 2.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) 
	{  
		final int height = options.outHeight;   
		final int width = options.outWidth;    
		// An image that fits within the requested size keeps this default of 1.
		int inSampleSize = 1;   
		if (height > reqHeight || width > reqWidth) 
		{        
			if (width > height) 
			{            
				inSampleSize = Math.round((float)height / (float)reqHeight);       
			} else 
			{            
				inSampleSize = Math.round((float)width / (float)reqWidth);        
			}    
		}   
		return inSampleSize;
	}
	/**
	 * Returns true only when an active network exists and reports itself connected. With no active
	 * network, or on any Exception or Error, it returns false.
	 */
	public boolean isNetworkAvailable()
	{
		try{
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null && ni.isConnected()) 
			{
				return true;
			}
		}catch (Exception e) 
		{
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
		}
		catch (Error r) 
		{
			r.printStackTrace();
		}
		return false;
	}
}
