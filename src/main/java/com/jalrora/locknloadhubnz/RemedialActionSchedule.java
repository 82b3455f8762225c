/*
 * Lets the user pick an item, name a person for the action, enter a comment and mark it complete
 * with Yes/No radio buttons, then saves the record to the server or, when offline and adding, to
 * the local database. Launched with "edit" as the "edit" extra, the same screen edits an existing
 * record. onCreate reads the intent extras, wires the views and calls executeTask, which fills the
 * item spinner from the server through TaskForItemList or from local storage through showItemList.
 * The spinner listener keeps str_main_cont current. isVAlid copies the text fields into
 * str_person_action and str_comment, which the save and edit tasks then send. Each AsyncTask
 * writes its reply into an activity field that onPostExecute reads on the main thread.
 */
package com.jalrora.locknloadhubnz;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.jalrora.locknloadhubnz.Adapter.RemedialActionScheduleAdapter;
import com.jalrora.locknloadhubnz.DAO.HealthandSafetyNewDAO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.RemedialActionSceduleItemListDTO;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.ArrayList;
import java.util.List;

public class RemedialActionSchedule extends MyPrefrences implements View.OnClickListener{

	private Spinner spin_detail;
	private RemedialActionScheduleAdapter remedialActionScheduleAdapter;
	private EditText et_comment;
	private ImageView iv_add_incident;
	private Button btn_save_remedial;
	private RadioButton rbtn_yes,rbtn_no;
	private Dialog add_dialog;
	private EditText et_person_action;
	RegisterAdapter registerAdapter;
	AppSession appSession;
	RemedialActionSceduleItemListDTO remedialActionSceduleItemListDTO;
	/**
	 * response is the add-item reply, response1 the save reply and response2 the edit reply; each
	 * is read as a success flag "1" at index 0 and a message at index 1.
	 */
	String [] response,response1,response2;
	String str_person_action="";
	/**
	 * str_yes is "1" for Yes and "0" for No, set by the radio clicks or, in edit mode, by the
	 * "Complete" extra; in add mode it stays empty until a radio is tapped.
	 */
	String str_yes="",str_comment="";
	String IncidentName="";
	String self_safetyId="";
	String status="";
	/**
	 * item is the edited record's item name, used only to preselect the spinner once the server
	 * list loads; id identifies the record an edit updates.
	 */
	String item="",id="";
	/**
	 * Element 5 is the key that every item-list read and insert passes, both locally and to the
	 * server.
	 */
	String [] session_arr;
	List<ContryDTO> list_incident=new ArrayList<ContryDTO>();
	public Context context=this;
	/**
	 * The chosen item name; it stays empty while the placeholder or nothing is selected, so
	 * validation fails.
	 */
	String str_main_cont="";
	/**
	 * The name typed in the add dialog, kept after the add so the reloaded list can preselect it.
	 */
	String str_inci;
	ArrayList<String> list_info;
	/**
	 * Backs the spinner; index 0 is always the "Select item" placeholder, so a spinner position is
	 * also a list index.
	 */
	List<RemedialActionSceduleItemListDTO.Result> list_item;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remedial_action_schedule);
		initHeadernew();
		registerAdapter=new RegisterAdapter(getApplicationContext());
		appSession=new AppSession(context);
		session_arr=appSession.getTempLoginDetails();
		// Callers must always pass the "edit" extra, because toString is chained onto it; any
		// value other than "edit" means add mode.
		status=getIntent().getStringExtra("edit").toString();
		if(status.equals("edit"))
		{
			// Edit mode needs all five extras for the same reason; note that the id key here is
			// "SelfSafetyId", while add mode reads "self_safetyId".
			id=getIntent().getStringExtra("SelfSafetyId").toString();
			str_person_action=getIntent().getStringExtra("ActionPerson").toString();
			str_comment=getIntent().getStringExtra("Comment").toString();
			item=getIntent().getStringExtra("Item").toString();
			str_yes=getIntent().getStringExtra("Complete").toString();
		}
		else
		{
			self_safetyId=getIntent().getStringExtra("self_safetyId").toString();	
		}
		InOut="In";
		spin_detail=(Spinner)findViewById(R.id.spinner_item);
		spin_detail.setMinimumHeight(40);
		et_comment=(EditText)findViewById(R.id.et_comment_action_descption);
		rbtn_no=(RadioButton)findViewById(R.id.rb_btn_no);
		rbtn_yes=(RadioButton)findViewById(R.id.rb_btn_yes);
		et_person_action=(EditText)findViewById(R.id.et_person_action);
		iv_add_incident=(ImageView)findViewById(R.id.iv_add_incident);
		btn_save_remedial=(Button)findViewById(R.id.btn_save_remedial);
		btn_save_remedial.setOnClickListener(this);
		iv_add_incident.setOnClickListener(this);
		rbtn_no.setOnClickListener(this);
		rbtn_yes.setOnClickListener(this);
		// The list load starts before setData, and setData only fills the text fields and radios;
		// preselecting the edited item happens later in TaskForItemList.
		executeTask();
		if(status.equals("edit"))
		{
			setData();
		}
	}
	/**
	 * Any Complete value other than "1", including empty, checks No; str_yes keeps the extra's
	 * value, so a save sends it unchanged unless a radio is tapped.
	 */
	void setData()
	{
		et_comment.setText(str_comment);
		et_person_action.setText(str_person_action);
		if(str_yes.equals("1"))
		{
			rbtn_yes.setChecked(true);
		}
		else
		{
			rbtn_no.setChecked(true);
		}
	}
	/**
	 * Rebuilds the spinner from locally stored items, for example stored A and B give [Select
	 * item, A, B], and position 2 selects B. A null result only shows a toast and leaves the
	 * spinner as it was.
	 */
	void showItemList() {
		registerAdapter.open();
		remedialActionSceduleItemListDTO = registerAdapter.getItemList(session_arr[5]);
		registerAdapter.close();
		if (remedialActionSceduleItemListDTO != null) {
			list_item = new ArrayList<RemedialActionSceduleItemListDTO.Result>();
			if(remedialActionSceduleItemListDTO.getResult().size()>0)
			{
				// This local shadows the field, which is why the loop reaches the loaded list
				// through RemedialActionSchedule.this; the new DTO only serves to create the inner
				// Result.
				RemedialActionSceduleItemListDTO remedialActionSceduleItemListDTO=new RemedialActionSceduleItemListDTO();
				RemedialActionSceduleItemListDTO.Result result2=remedialActionSceduleItemListDTO.new Result();
				result2.setItem("Select item");
				// placeholder entry first, then the stored items
				for(int i=-1;i<RemedialActionSchedule.this.remedialActionSceduleItemListDTO.getResult().size();i++)
				{
					if(i==-1)
					{
						list_item.add(result2);
					}
					else
					{
						list_item.add(RemedialActionSchedule.this.remedialActionSceduleItemListDTO.getResult().get(i));
					}
				}
			}
			else
			{
				// With no stored items, the spinner shows only the placeholder. The touch listener
				// returns true for every event, so the dropdown never opens and each release shows
				// "No record found."; the early return skips the selection listener.
				list_item = new ArrayList<RemedialActionSceduleItemListDTO.Result>();
				RemedialActionSceduleItemListDTO remedialActionSceduleItemListDTO=new RemedialActionSceduleItemListDTO();
				RemedialActionSceduleItemListDTO.Result result2=remedialActionSceduleItemListDTO.new Result();
				result2.setItem("Select item");
				list_item.add(result2);
				remedialActionScheduleAdapter = new RemedialActionScheduleAdapter(context, R.layout.listview, list_item);
				spin_detail.setAdapter(remedialActionScheduleAdapter);
				spin_detail.setOnTouchListener(new OnTouchListener() {

					@SuppressLint("ClickableViewAccessibility")
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction()==MotionEvent.ACTION_UP)
						{
							toastMessage(context, "No record found.");
						}
						return true;
					}
				});
				return;
			}
			remedialActionScheduleAdapter = new RemedialActionScheduleAdapter(context, R.layout.listview, list_item);
			spin_detail.setAdapter(remedialActionScheduleAdapter);
			// Removes the blocking touch listener a previous empty load may have set, so the
			// dropdown opens again.
			spin_detail.setOnTouchListener(null);
			spin_detail.setOnItemSelectedListener(new OnItemSelectedListener() {


				public void onItemSelected(AdapterView<?> arg0, View arg1,int pos, long arg3) {
					str_main_cont= list_item.get(pos).getItem();
					// Placeholder becomes empty so isVAlid rejects it.
					if(str_main_cont.equals("Select item"))
					{
						str_main_cont="";
					}
					Log.e("str_main_cont", ""+str_main_cont);

				}

				public void onNothingSelected(AdapterView<?> arg0) {

				}

			});
		} else {
			toastMessage(context, "No record found.");
		}
	}
	void executeTask()
	{

		// Online, the list comes from the server; offline, it comes from the local table.
		if(isNetworkAvailable())
		{
			new TaskForItemList().execute();
		}
		else
		{
			showItemList();
		}	
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_add_incident:
			// The dialog can't be cancelled, so only the cross icon or a successful add closes it.
			// Online, it closes only when TaskForAddItem reports success; offline, the item is
			// inserted locally, the list reloads and the dialog closes at once.
			add_dialog = new Dialog(context);
			add_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			add_dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
			add_dialog.setCancelable(false);
			add_dialog.setContentView(R.layout.add_item_dialog);
			final EditText et_dialog=(EditText)add_dialog.findViewById(R.id.et_incidnt_name);
			ImageView iv_dialog=(ImageView)add_dialog.findViewById(R.id.iv_cross_header);
			Button btn_save=(Button)add_dialog.findViewById(R.id.btn_save_add_item_dialog);
			iv_dialog.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					add_dialog.dismiss();
				}
			});
			btn_save.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					str_inci= et_dialog.getText().toString();
					if(!str_inci.equals(""))
					{
						if(isNetworkAvailable())
						{
							new TaskForAddItem().execute();
						}
						else
						{
							registerAdapter.open();
							registerAdapter.insertItemList(str_inci,session_arr[5]);
							registerAdapter.close();
							showItemList();
							add_dialog.dismiss();
						}
					}
					else
					{
						// An empty name keeps the dialog open.
						toastMessage(context, "Please enter item.");
					}
				}
			});
			add_dialog.show();
			break;
		case R.id.rb_btn_yes:
			str_yes="1";
			break;
		case R.id.rb_btn_no:
			str_yes="0";
			break;
		case R.id.btn_save_remedial:
			// isVAlid must run first, since it also copies the text fields into the values the
			// tasks send.
			if(isVAlid())
			{
				if(isNetworkAvailable())
				{
					if(status.equals("edit"))
					{
						new TaskForEditItem().execute();
					}
					else
					{
						new TaskForSaveItem().execute();
					}
				}
				else if(status.equals("edit"))
				{
					// The item being edited lives on the server, so an edit needs the network; the
					// screen stays open with what was typed.
					toastMessage(context, NETWORK_ERROR);
				}
				else
				{
					registerAdapter.open();
					registerAdapter.insertItemInfoList(self_safetyId, str_main_cont, str_comment, str_person_action, str_yes);
					registerAdapter.close();

					Intent intent =new Intent();
					intent.putExtra("coment", str_comment);
					intent.putExtra("action", str_person_action);
					intent.putExtra("item", str_main_cont);
					intent.putExtra("complete", str_yes);
					finish();
				}
			}
			break;
		default:
			break;
		}

	}
	/**
	 * Checks the item, then the person, then the comment; the first failure shows its toast and
	 * the later checks are skipped. For example, with an item chosen and the person empty, only
	 * the person message appears. Text of only spaces passes.
	 */
	private Boolean isVAlid() {
		Boolean valid=true;
		str_person_action= et_person_action.getText().toString();
		str_comment=et_comment.getText().toString();
		if(str_main_cont==null||str_main_cont.equals(""))
		{
			valid=false;
			toastMessage(context, "Please select item.");
		}
		else if(str_main_cont.equals("Select item"))
		{	
			valid=false;
			toastMessage(context, "Please select item.");
		}
		else if(str_person_action==null||str_person_action.equals(""))
		{
			valid=false;
			toastMessage(context, "Please enter an person action.");
		}	
		else if(str_comment==null||str_comment.equals(""))
		{
			valid=false;
			toastMessage(context, "Please enter an comment.");
		}	
		return valid;
	}
	/**
	 * The progress dialog is shown on the main thread, editSelfItem runs in the background with
	 * id, and onPostExecute closes the screen only on flag "1". Any other flag shows the server
	 * message and keeps the input; a null reply shows MSG_FROM_SERVER.
	 */
	public class TaskForEditItem extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(context, "", "Please wait.....");
		}
		@Override
		protected Void doInBackground(Void... params) {
			response2=new HealthandSafetyNewDAO().editSelfItem( id, str_main_cont, str_comment, str_person_action, str_yes);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try
			{   
				progressDialog.dismiss();
				if(response2!=null)
				{
					if(response2[0].equals("1"))
					{
						toastMessage(context, response2[1]);
						finish();
					}
					else
					{
						toastMessage(context, response2[1]);
					}
				}
				else
				{
					toastMessage(context, MSG_FROM_SERVER);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	/**
	 * Same flow as the edit task, but insertSelfItem creates a record under self_safetyId instead
	 * of updating one by id.
	 */
	public class TaskForSaveItem extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(context, "", "Please wait.....");
		}
		@Override
		protected Void doInBackground(Void... params) {
			response1=new HealthandSafetyNewDAO().insertSelfItem( self_safetyId, str_main_cont, str_comment, str_person_action,str_yes);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try
			{   
				progressDialog.dismiss();
				if(response1!=null)
				{
					if(response1[0].equals("1"))
					{
						toastMessage(context, response1[1]);
						Intent intent =new Intent();
						intent.putExtra("coment", str_comment);
						intent.putExtra("action", str_person_action);
						intent.putExtra("item", str_main_cont);
						intent.putExtra("complete", str_yes);
						finish();
					}
					else
					{
						toastMessage(context, response1[1]);
					}
				}
				else
				{
					toastMessage(context, MSG_FROM_SERVER);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	//for adding item
	public class TaskForAddItem extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=ProgressDialog.show(context, "", "Please wait.....");
		}
		@Override
		protected Void doInBackground(Void... params) {
			// Sends the new name under the session key; the reply lands in response.
			response=new HealthandSafetyNewDAO().addItem(session_arr[5], str_inci);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismissed before the try, so the progress dialog closes even if reading the reply
			// throws.
			progressDialog.dismiss();
			try
			{   
				if(response!=null)
				{
					if(response[0].equals("1"))
					{
						add_dialog.dismiss();
						toastMessage(context, response[1]);
						// The network is checked again because it may have dropped during the
						// request; offline, the list reloads from the local table.
						if(isNetworkAvailable())
						{
							new TaskForItemList().execute();
						}
						else
						{
							showItemList();
						}
					}
					else
					{
						toastMessage(context, response[1]);
					}
				}
				else
				{
					toastMessage(context, MSG_FROM_SERVER);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	public class TaskForItemList extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params) {
			// Overwrites the same field that showItemList fills, so whichever load ran last
			// determines what the spinner was built from.
			remedialActionSceduleItemListDTO=new HealthandSafetyNewDAO().getAddItem(session_arr[5]);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try
			{   
				if(remedialActionSceduleItemListDTO!=null)
				{
					// The success flag must be "1". Otherwise the server message is shown and the
					// spinner keeps its previous adapter, with list_item still the list it shows.
					if(remedialActionSceduleItemListDTO.getSuccess().equals("1"))
					{
						list_item = new ArrayList<RemedialActionSceduleItemListDTO.Result>();
						if(remedialActionSceduleItemListDTO.getResult().size()>0)
						{
							RemedialActionSceduleItemListDTO remedialActionSceduleItemListDTO=new RemedialActionSceduleItemListDTO();
							RemedialActionSceduleItemListDTO.Result result2=remedialActionSceduleItemListDTO.new Result();
							result2.setItem("Select item");
							for(int i=-1;i<RemedialActionSchedule.this.remedialActionSceduleItemListDTO.getResult().size();i++)
							{
								if(i==-1)
								{
									list_item.add(result2);
								}
								else
								{
									list_item.add(RemedialActionSchedule.this.remedialActionSceduleItemListDTO.getResult().get(i));
								}
							}
							remedialActionScheduleAdapter = new RemedialActionScheduleAdapter(context, R.layout.listview, list_item);
							spin_detail.setAdapter(remedialActionScheduleAdapter);
							spin_detail.setOnTouchListener(null);
							// preselect the edited item or the one just added
							for(int i=0;i<list_item.size();i++)
							{
								if(list_item.get(i).getItem().equals(item)||list_item.get(i).getItem().equals(str_inci))
								{
									spin_detail.setSelection(i);
									break;
								}
							}
							spin_detail.setOnItemSelectedListener(new OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> arg0,
										View arg1, int pos, long arg3) {
									str_main_cont= list_item.get(pos).getItem();
									if(str_main_cont.equals("Select item"))
									{
										str_main_cont="";
									}
									Log.e("str_main_cont", ""+str_main_cont);

								}

								@Override
								public void onNothingSelected(AdapterView<?> arg0) {

								}

							});
						}
						else
						{
							// An empty server list gets the same placeholder-only spinner and
							// touch blocker as an empty local list.
							list_item = new ArrayList<RemedialActionSceduleItemListDTO.Result>();
							RemedialActionSceduleItemListDTO remedialActionSceduleItemListDTO=new RemedialActionSceduleItemListDTO();
							RemedialActionSceduleItemListDTO.Result result2=remedialActionSceduleItemListDTO.new Result();
							result2.setItem("Select item");
							list_item.add(result2);
							remedialActionScheduleAdapter = new RemedialActionScheduleAdapter(context, R.layout.listview, list_item);
							spin_detail.setAdapter(remedialActionScheduleAdapter);
							spin_detail.setOnTouchListener(new OnTouchListener() {

								@SuppressLint("ClickableViewAccessibility")
								@Override
								public boolean onTouch(View v, MotionEvent event) {
									if(event.getAction()==MotionEvent.ACTION_UP)
									{
										toastMessage(context, "No record found.");
									}
									return true;
								}
							});
						}
					}
					else
					{
						toastMessage(context, remedialActionSceduleItemListDTO.getMsg());
					}
				}
				else
				{
					toastMessage(context, MSG_FROM_SERVER);
				}
			}
			catch (Exception e)
			{
				// Only the reply handling runs inside this try, so an exception here leaves the
				// spinner as it was.
				if(progressDialog!=null)
				{
					progressDialog.dismiss();
				}
				e.printStackTrace();
			}
		}
	}
}
