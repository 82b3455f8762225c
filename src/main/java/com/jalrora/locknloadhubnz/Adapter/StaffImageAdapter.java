/*
 * Fills each list row with an EditToolboxImageDTO's image, name and checkbox, and keeps each
 * item's flag and the static AddStaffTraining.check_list of ids in step with the ticks. getView
 * seeds the flag from getPersonChecked, lets the flag decide the checkbox, and attaches a click
 * listener that adds or removes the item's id. The class also carries a connectivity check, a
 * two-pass sampled bitmap decoder and two AsyncTasks that send a request through
 * HealthandSafetyDAO. Each task shows a toast unless the reply's first element is "1".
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

import com.jalrora.locknloadhubnz.AddStaffTraining;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyDAO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxImageDTO;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.lazyloader.ImageLoader;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.HashSet;
import java.util.List;

public class StaffImageAdapter extends ArrayAdapter<EditToolboxImageDTO> {

	Context context;
	List<EditToolboxImageDTO> list;
	ImageLoader imaglodaer;
	AppSession appSession;
	String[] session_arr;  
	public static String delete_Id ="";
	public static String chk_id="";
	String pdf_url="";
	int pos=0;         
public StaffImageAdapter(Context context, int resourceId,
		List<EditToolboxImageDTO> items) 
	{
		super(context, resourceId, items);
		this.context=context;
		imaglodaer = new ImageLoader(getContext());
		list=items;		
		appSession = new AppSession(context);
		// The login details are read once here; the tasks index them at 3 and 5, so they must hold
		// at least six entries.
		session_arr = appSession.getTempLoginDetails();

	}

private class ViewHolder 
{
		ImageView imageView;  
		TextView tv_name;
		CheckBox cb;
		
}
/**
 * Both start as two nulls and are replaced by the DAO reply in the matching task; a null reply or
 * null first element lands in that task's catch and shows the network error toast.
 */
String[] job_check = new String[2];
String[] job_arr=new String[2];
@SuppressLint("ResourceAsColor")
public View getView(final int position, View convertView, ViewGroup parent) 
{
	ViewHolder holder = null;
	LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE); 
	if (convertView == null)
	{
		convertView = mInflater.inflate(R.layout.list_item_toolbox, null);
		holder = new ViewHolder();
		holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
		holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		holder.cb = (CheckBox) convertView.findViewById(R.id.cb_toolbox);		
		convertView.setTag(holder);
	} 
	else
	{
		holder =  (ViewHolder)convertView.getTag();
	}
	imaglodaer.DisplayImage(list.get(position).getImage(),(Activity) context,holder.imageView,0,0,0,R.drawable.noimage);
	holder.tv_name.setText(list.get(position).getName());
	
	// getPersonChecked must not be null. An item marked "1" sets its flag and adds its id each
	// time the row is bound, so the shared list can hold repeats until a click rebuilds it through
	// a HashSet.
	if(list.get(position).getPersonChecked().equals("1"))
	{
		list.get(position).setFlag(true);
		holder.cb.setChecked(true);
		AddStaffTraining.check_list.add(list.get(position).getId());
	}
	else
	{
		holder.cb.setChecked(false);
	}
	
	// The flag has the last word, so a recycled row shows its own item's tick, not the previous
	// item's, and a tick made by a click survives scrolling.
	if(list.get(position).isFlag())
	{
		holder.cb.setChecked(true);
	}
	else
	{
		holder.cb.setChecked(false);
	}
	
	
	 final ViewHolder holder1 = holder;
	 holder.cb.setOnClickListener(new View.OnClickListener() {
		    @Override         
		    public void onClick(View v) {
		        pos=position;
		        // A CheckBox toggles before its click listener runs, so this reads the state after
		        // the click.
		        if(holder1.cb.isChecked())
		        {
		        	list.get(position).setFlag(true);
		        	AddStaffTraining.check_list.add(list.get(position).getId());
		        	// remove duplicate ids from the shared checked list
		        	HashSet<String> hs = new HashSet<String>();
		    		hs.addAll(AddStaffTraining.check_list);
		    		AddStaffTraining.check_list.clear();
		    		AddStaffTraining.check_list.addAll(hs);
		    	}
		    	else
		    	{
		    		list.get(position).setFlag(false);
		    		// Resetting personChecked to "0" stops the next getView from re-ticking the
		    		// item and re-adding its id.
		    		list.get(position).setPersonChecked("0");
		    		
		    		HashSet<String> hs = new HashSet<String>();
		    		hs.addAll(AddStaffTraining.check_list);
		    		// Going through the set drops the id and any repeats; the refilled list loses
		    		// its earlier order, since HashSet keeps none.
		    		String string = list.get(position).getId();
		    		for (int i = 0; i < hs.size(); ++i) {
					hs.remove(string);
					}
		    		
		    		AddStaffTraining.check_list.clear();
		    		AddStaffTraining.check_list.addAll(hs);
		    	}
		    }
		});
	return convertView;
}



public boolean  isNetworkAvailable()
{
	// Stays false unless an active network reports connected; a null NetworkInfo or any caught
	// Exception or Error leaves it false.
	boolean flag = false;
	try
	{
		 ConnectivityManager cm = (ConnectivityManager) context
	                .getSystemService(Context.CONNECTIVITY_SERVICE);

	        NetworkInfo netInfo = cm.getActiveNetworkInfo();

	        if (netInfo != null && netInfo.isConnected())
	        	flag = true;
	        else 
	        	flag = false;
	}
		catch (Exception e) {

			System.out.println("CheckConnectivity Exception: " + e.getMessage());

		}
		catch(Error e)
		{
			e.printStackTrace();
		}
	return flag;
}



/**
 * Decodes the file at path resId in two passes: the first, with inJustDecodeBounds set, only fills
 * outWidth and outHeight, which calculateInSampleSize turns into a divisor for the second, full
 * decode.
 */
public static Bitmap decodeSampledBitmapFromResource(String resId,
        int reqWidth, int reqHeight) {


	        BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inJustDecodeBounds = true;
	        BitmapFactory.decodeFile(resId,options);

	        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

	        // Left true, the second decodeFile would again return no bitmap.
	        options.inJustDecodeBounds = false;
	        return BitmapFactory.decodeFile(resId,options);
	    }

/**
 * Divides the shorter side by its requested size and rounds. Example: 1600x1200 with 400x400
 * requested gives round(1200/400) = 3. An image already within both bounds keeps the starting
 * value 1, so it is decoded at full size.
 */
public static int calculateInSampleSize(
        BitmapFactory.Options options, int reqWidth, int reqHeight) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;

    if (height > reqHeight || width > reqWidth) 
    {

        if (width > height) 
        {
            inSampleSize = Math.round((float)height / (float)reqHeight);
        } 
        else
        {
            inSampleSize = Math.round((float)width / (float)reqWidth);
        }
    }
    return inSampleSize;
}
/**
 * Sends params[0] and params[1] with the fixed "1", login field 5 and the session's last id;
 * callers must pass both parameters. A reply starting "1" shows nothing; any other shows
 * MSG_FROM_SERVER.
 */
public class DeleteJobRecordTask extends AsyncTask<String, Void, Void>
{
	
	ProgressDialog progressDialog;
	protected void onPreExecute()
	{
		super.onPreExecute();

	}
	@Override
	protected Void doInBackground(String... params) 
	{

		job_arr=new HealthandSafetyDAO().DeleteImages(session_arr[5],params[0],"1",params[1],appSession.getLastID());
        return null;
	}		

	protected void onPostExecute(Void paramVoid) {
	
		super.onPostExecute(paramVoid);
		try 
		{		
			
			if(job_arr[0].equals("1"))
			{	
				
			}
			
		else
		{
		Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
		
		}	
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Toast.makeText(context, MyPrefrences.NETWORK_ERROR,Toast.LENGTH_SHORT).show();		
			
		}
		
		 
	}

}
/**
 * Sends params[0] with login fields 3 and 5, the fixed "1" and the last id, storing the reply in
 * job_check.
 */
public class CheckboxTask extends AsyncTask<String, Void, Void>
{
	
	ProgressDialog progressDialog;
	protected void onPreExecute()
	{
		super.onPreExecute();

	}
	@Override
	protected Void doInBackground(String... params) 
	{

		job_check=new HealthandSafetyDAO().AddCheckbox(session_arr[3], params[0],"1",appSession.getLastID(), session_arr[5]);
		return null;
	}		

	protected void onPostExecute(Void paramVoid) {
	
		super.onPostExecute(paramVoid);
		try 
		{		
			
			if(job_check[0].equals("1"))
			{	
				
			}
			
		else
		{
		Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
		
		}	
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Toast.makeText(context, MyPrefrences.NETWORK_ERROR,Toast.LENGTH_SHORT).show();		
			
		}
		
		 
	}

}
}
