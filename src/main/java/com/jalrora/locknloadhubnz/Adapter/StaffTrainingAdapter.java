/*
 * Shows each StaffTrainingDTO as a row with hazard, employer and trainer text on alternating
 * backgrounds, plus delete, PDF and edit icons. Each icon's listener stores the row index in the
 * shared pos field, which the AsyncTasks read later, so pos must not change while a task runs.
 * Delete asks for confirmation and, when online, runs DeleteJobRecordTask, which drops the row
 * once the server's reply starts with "1". The PDF icon runs PdfInfoTask to open the document in
 * WebViewClass1, and edit opens EditStaffTraining for the row's id.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.DAO.StaffListingDAO;
import com.jalrora.locknloadhubnz.DTO.DataDTO;
import com.jalrora.locknloadhubnz.DTO.StaffTrainingDTO;
import com.jalrora.locknloadhubnz.EditStaffTraining;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.WebViewClass1;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class StaffTrainingAdapter extends ArrayAdapter<StaffTrainingDTO> {

	Context context;
	List<StaffTrainingDTO> list;
	AppSession appSession;
	/**
	 * Read once here; DeleteJobRecordTask indexes it at 3 and 5, so it needs at least six entries.
	 */
	String[] str_arr;
	String pdf_url="";
	int pos=0;
	String fileName1 = "";
public StaffTrainingAdapter(Context context, int resourceId,
		List<StaffTrainingDTO> items) 
	{
		super(context, resourceId, items);
		this.context=context;
		// This is the same List handed to super, so removing from it in DeleteJobRecordTask also
		// changes getCount and getItem.
		list=items;		
		appSession = new AppSession(context);
		str_arr = appSession.getTempLoginDetails();


}	

private class ViewHolder
{
		TextView tv_hazard,tv_employer,tv_trainer;
		ImageView iv_edit,iv_pdf,iv_delete;
}
String[] job_arr=new String[2];
@Override
public View getView(final int position, View convertView, final ViewGroup parent)
{
	final StaffTrainingDTO item = getItem(position);
	ViewHolder holder = null;
	LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE); 
	
	if (convertView == null)
	{
		convertView = mInflater.inflate(R.layout.list_item_staff, null);
		holder = new ViewHolder();
		holder.tv_hazard = (TextView) convertView.findViewById(R.id.hazard_staff);
		holder.tv_employer = (TextView) convertView.findViewById(R.id.employer_staff);
		holder.tv_trainer = (TextView) convertView.findViewById(R.id.trainer_staff);
		holder.iv_edit = (ImageView) convertView.findViewById(R.id.edit_img);
		holder.iv_pdf = (ImageView) convertView.findViewById(R.id.pdf_img);
		holder.iv_delete = (ImageView) convertView.findViewById(R.id.delet_img);
		
		convertView.setTag(holder);
	} 
	else
	{
		holder =  (ViewHolder)convertView.getTag();
	}
	// Both colours are set because a recycled view keeps its old background: rows 0, 2 and 4 are
	// light grey, rows 1, 3 and 5 white.
	if(position%2==0)
	{
		convertView.setBackgroundColor(Color.LTGRAY);
	}
	else
	{
		convertView.setBackgroundColor(Color.WHITE);
	}
	
	holder.tv_hazard.setText(list.get(position).getStr_hazards());
	holder.tv_trainer.setText(list.get(position).getStr_trainer());
	holder.tv_employer.setText(list.get(position).getStr_employer());
	
	holder.iv_delete.setOnClickListener(new View.OnClickListener() 
	{
		public void onClick(View arg0) 
		{
			pos=position;
			AlertDialog.Builder builder= new AlertDialog.Builder(context);
		    builder.setMessage("Are you sure you want to delete?");
		    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) 
				{
					pos=position;
					
				    // Connectivity is checked only after "Yes"; offline, only a toast appears and
				    // no request is sent.
				    if(isNetworkAvailable())
					{
						new DeleteJobRecordTask().execute();
					}
					else
					{
						Toast.makeText(context, "NETWORK ERROR",Toast.LENGTH_SHORT).show();	
					}
				    
				}
			})
		    .setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) 
				{
					dialog.cancel();
				}
			});   
			AlertDialog alert = builder.create();     
			alert.show();
		}
	});
	
	
	holder.iv_pdf.setOnClickListener(new View.OnClickListener() 
	{
		public void onClick(View arg0) 
		{
			pos=position;
			
	    	 if(isNetworkAvailable())
				{
	    		 new PdfInfoTask().execute();
				}
				else
				{
					Toast.makeText(context, "NETWORK ERROR",Toast.LENGTH_SHORT).show();	
				}
			
				
		}
	});
	holder.iv_edit.setOnClickListener(new View.OnClickListener() 
	{
		public void onClick(View arg0) 
		{
			pos=position;
			// The edit screen receives only the record id, under "str_id". It starts without the
			// ticks and fields another training's unsent edit left behind.
			EditStaffTraining.check_list = new ArrayList<String>();
			EditStaffTraining.list_data = new ArrayList<DataDTO>();
			Intent intent1=new Intent(context,EditStaffTraining.class);
			intent1.putExtra("str_id",list.get(position).getStr_id());
			context.startActivity(intent1);
				
		}
	});
	return convertView;
}

public boolean  isNetworkAvailable()
{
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
String[] pdf_arr=new String[2];
public class PdfInfoTask extends AsyncTask<Void, Void, Void>
{
	ProgressDialog progressDialog;
	protected void onPreExecute() 
	{
		super.onPreExecute();
		progressDialog = ProgressDialog.show(context, "", "Please wait...");
	}
	@Override
	protected Void doInBackground(Void... params) {

		// Uri.encode keeps the document address's slashes and query characters inside the single
		// url parameter of Google's embedded document viewer.
		pdf_url="http://docs.google.com/gview?embedded=true&url="+Uri.encode(list.get(pos).getPdfFileName());
		String link=list.get(pos).getPdfFileName();
		// Takes the text after the last "/": "docs/a/report.pdf" gives "report.pdf", a name
		// without "/" gives itself (-1 plus 1 is 0), and an empty name or one ending in "/" gives
		// "", reported as no document. getPdfFileName must not be null, as there is no catch here.
		fileName1  = link.substring( link.lastIndexOf( "/" ) + 1, link.length() );
		
		return null;
	}

	protected void onPostExecute(Void result) 
	{
		super.onPostExecute(result);
		try 
		{		
			// Dismissing first closes the dialog even when a later step throws.
			progressDialog.dismiss();
			if(!fileName1.equals(""))
			{
            	Intent myIntent = new Intent(context,WebViewClass1.class);
        		
        		Bundle myData = new Bundle();
        				myData.putString("url",pdf_url);
        				
        				myIntent.putExtras(myData);
        				
        				((Activity)context).startActivity(myIntent);
        	 }
        	 else
        	 {
        		 Toast.makeText(context,"No document found",Toast.LENGTH_SHORT).show();
        	 }
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			Toast.makeText(context, MyPrefrences.NETWORK_ERROR, Toast.LENGTH_SHORT).show();		
		}
		
	}
}
public class DeleteJobRecordTask extends AsyncTask<Void, Void, Void>
{
	
	ProgressDialog progressDialog;
	protected void onPreExecute()
	{
		super.onPreExecute();		
		progressDialog = ProgressDialog.show(context, "", "Please wait...");

	}
	@Override
	protected Void doInBackground(Void... params) 
	{

		// Sends login fields 3 and 5 with the record id of the row at pos.
		job_arr=new StaffListingDAO().DeleteStaff(str_arr[3], str_arr[5], list.get(pos).getStr_id());
		return null;
		

	}		

	protected void onPostExecute(Void paramVoid) {
	
		super.onPostExecute(paramVoid);
		try 
		{		
			progressDialog.dismiss();
			// Both branches show the server message; only a reply starting "1" also removes the
			// row at pos and redraws the list. A null reply or null first element ends in the
			// catch with the network error toast.
			if(job_arr[0].equals("1"))
			{	
				Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
				list.remove(pos);	
				notifyDataSetChanged();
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
