/*
 * Wraps the app's job-record web endpoints. Most public methods build a form body from their
 * arguments, POST it as UTF-8 to MyPrefrences.BASE_URL plus an endpoint path, store the reply text
 * in the shared json field and pass it to a private parser. The parsers read that field directly,
 * so a parse must follow the request that filled it on the same instance. They return lists of
 * DTOs or String arrays of reply fields, and copy header values such as msg, permissions and
 * paging into static MyPrefrences fields. Network failures become a fixed non-JSON error string,
 * which the parsers reduce to an empty list or a null-filled array.
 */
package com.jalrora.locknloadhubnz.DAO;

import android.util.Log;

import com.jalrora.locknloadhubnz.DTO.CityDTO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.JobRecordsDTO;
import com.jalrora.locknloadhubnz.MyPrefrences;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Every request overwrites the instance fields below (serviceUrl, json, httpClient, httpPost), so
 * two overlapping calls on one instance would share and clobber that state.
 */
public class JobRecordsDAO {

	private static final String TAG = JobRecordsDAO.class.getSimpleName();
	/**
	 * Holds the reply text of the latest request, or the XML-style error string after an I/O
	 * failure. The parsers read this field, which is what links each request method to its parser.
	 */
	private String json = null;
	private String serviceUrl = null;
	/**
	 * A new client is created on each request and shut down in that request's finally block. It is
	 * kept as a field so the finally block can reach it.
	 */
	private DefaultHttpClient httpClient;
	private HttpPost httpPost;
	

	
	public JobRecordsDAO() {

	}
	
	
	
	
	
	/**
	 * Fetches one page of job records from job_records, filtered by job, user, user type, manager
	 * id and search text, and returns them as JobRecordsDTOs. The paging values ShowNext and
	 * total_rec reach callers through MyPrefrences, not through the return value.
	 */
	public List<JobRecordsDTO> JobRecordsListing(String Job_id, String PageNum, String user_id, String UserType, String MyManagerId, String Search) 
	{
		// The trailing '?' only ends the URL string; the parameters travel in the POST body, not
		// in the query string.
		serviceUrl = MyPrefrences.BASE_URL+"job_records?";
		// The ArrayList keeps the pairs in insertion order, which becomes their order in the
		// encoded body.
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();


// Form keys are case-sensitive. Job_id here is a different key from the JobId sent by the update
// and add endpoints.
nameValuePairs.add(new BasicNameValuePair("Job_id",Job_id));

nameValuePairs.add(new BasicNameValuePair("PageNum",PageNum));

nameValuePairs.add(new BasicNameValuePair("user_id",user_id));

nameValuePairs.add(new BasicNameValuePair("UserType",UserType));

nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));

nameValuePairs.add(new BasicNameValuePair("Search",Search));


		// Each call builds a fresh client and request object instead of reusing the previous
		// call's, since the old client was shut down at the end of that call.
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			// The form entity URL-encodes each value as UTF-8, so a Search of "a b&c" is sent as
			// Search=a+b%26c. The UnsupportedEncodingException it declares is handled below.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
           
            

			// The form entity keeps its content in memory, so reading it back here for the log
			// line does not prevent execute from sending it afterwards.
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			// Logs a GET-style view such as BASE_URL + "job_records?Job_id=5&PageNum=1&...", even
			// though the request is a POST.
			Log.i(this.getClass().getName(), "completeURL-->" + serviceUrl
					+ makeURL);

			// A blocking network call, so on Android it cannot run on the main thread.
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			// Reads the whole reply body into the shared field for the parser to use.
			json = EntityUtils.toString(httpEntity);
		
				Log.i("PRINT JSON LINE:", json);





		} catch (UnsupportedEncodingException e) {
			// On any I/O failure the reply is replaced with this fixed XML-style text. It does not
			// start with '{', so the parser never sees a JSON object and returns its empty result.
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			// An Error is only printed. json then keeps whatever the previous request on this
			// instance stored, and the parser runs on that value.
			e.printStackTrace();

		} finally {
			// Runs on success and failure alike and releases this call's connections. A
			// RuntimeException that none of the catches above handle still passes through here and
			// reaches the caller.
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		return parseJobRecordsListing(json);

	}
	/**
	 * Turns a listing reply into JobRecordsDTOs, one per element of the "result" array, and copies
	 * the header keys into MyPrefrences. Any parse error is printed and the rows built so far are
	 * returned: if the third result entry is not an object, the list holds the first two. A reply
	 * that is not a JSON object yields an empty list. ShareRecordsListing uses this parser as
	 * well.
	 */
	private List<JobRecordsDTO> parseJobRecordsListing(String jsonString) 
	{

String param[] = new String[8];


// These row values are declared outside the loop and reset to "" at the start of each row, so a
// row that lacks a key gets "" for it.
String Id="";
String Title="";
String Notes="";
String EmailMultipleReference="";
String ImageName="";
String PdfFileName="";
String AudioFile="";
String JobId="";




// Created before the try so that the catch path can still return it; callers never get null.
List<JobRecordsDTO> list = new ArrayList<JobRecordsDTO>();

		try {
			// Reads the first value to check that the reply is an object before building a
			// JSONObject. A top-level array, or the XML error text, fails this check or throws,
			// and either way the result is the empty list.
			Object jsonduty = new JSONTokener(json).nextValue();
			if (jsonduty instanceof JSONObject) {
				JSONObject jsonObj = new JSONObject(json);



				if (jsonObj.has("success")) {
					String success = jsonObj.getString("success");
					MyPrefrences.NSLog("success", success);
					param[0] = success;
				}

				// msg is also published as MyPrefrences.MSG_FROM_SERVER. When the key is absent,
				// that field keeps the message from an earlier reply.
				if (jsonObj.has("msg")) {
					String msg = jsonObj.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					param[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}
				// The permission flags are stored as the server's strings, unconverted. A reply
				// without one of these keys leaves that MyPrefrences field at its value from an
				// earlier call.
				if (jsonObj.has("ViewPermission")) {
					String ViewPermission = jsonObj.getString("ViewPermission");
					MyPrefrences.NSLog("ViewPermission", ViewPermission);
					param[2] = ViewPermission;
					MyPrefrences.View_permission = ViewPermission;
				}
				if (jsonObj.has("AddPermission")) {
					String AddPermission = jsonObj.getString("AddPermission");
					MyPrefrences.NSLog("AddPermission", AddPermission);
					param[3] = AddPermission;
					MyPrefrences.Add_permission = AddPermission;
				}
				if (jsonObj.has("EditPermission")) {
					String EditPermission = jsonObj.getString("EditPermission");
					MyPrefrences.NSLog("EditPermission", EditPermission);
					param[4] = EditPermission;
					MyPrefrences.Edit_permission = EditPermission;
				}
				if (jsonObj.has("DeletePermission")) {
					String DeletePermission = jsonObj.getString("DeletePermission");
					MyPrefrences.NSLog("DeletePermission", DeletePermission);
					param[5] = DeletePermission;
					MyPrefrences.Delete_permission = DeletePermission;
				}
				// ShowNext and total_rec are copied as text. Any numeric reading of them is left
				// to the code that reads MyPrefrences.
				if (jsonObj.has("ShowNext")) {
					String ShowNext = jsonObj.getString("ShowNext");
					MyPrefrences.NSLog("ShowNext", ShowNext);
					param[6] = ShowNext;
					MyPrefrences.show_next = ShowNext;
				}
				if (jsonObj.has("total_rec")) {
					String total_rec = jsonObj.getString("total_rec");
					MyPrefrences.NSLog("total_rec", total_rec);
					param[7] = total_rec;
					MyPrefrences.total_rec = total_rec;
				}

				// Without a "result" key the list stays empty, even though success and msg were
				// read.
				if (jsonObj.has("result")) 
				{
					// getJSONArray throws if "result" exists but is not an array, for example a
					// JSON null or a string. The catch then returns the empty list.
					JSONArray Array = jsonObj.getJSONArray("result");
					for(int i = 0; i < Array.length(); i++)
					{
						// getJSONObject throws on a non-object entry, which ends the loop and
						// keeps the rows already added.
						JSONObject jsonObj1 = Array.getJSONObject(i);
						Id=""; Title=""; Notes=""; EmailMultipleReference=""; ImageName=""; PdfFileName=""; AudioFile=""; JobId="";

						if (jsonObj1.has("Id")) {
							Id = jsonObj1.getString("Id");
							MyPrefrences.NSLog("Id", Id);							
						}

						if (jsonObj1.has("Title")) {
							Title = jsonObj1.getString("Title");
							MyPrefrences.NSLog("Title", Title);							
						}

						if (jsonObj1.has("Notes")) {
							Notes = jsonObj1.getString("Notes");
							MyPrefrences.NSLog("Notes", Notes);							
						}

						if (jsonObj1.has("EmailMultipleReference")) {
							EmailMultipleReference = jsonObj1.getString("EmailMultipleReference");
							MyPrefrences.NSLog("EmailMultipleReference", EmailMultipleReference);							
						}

						if (jsonObj1.has("ImageName")) {
							ImageName = jsonObj1.getString("ImageName");
							MyPrefrences.NSLog("ImageName", ImageName);							
						}

						if (jsonObj1.has("PdfFileName")) {
							PdfFileName = jsonObj1.getString("PdfFileName");
							MyPrefrences.NSLog("PdfFileName", PdfFileName);							
						}

						if (jsonObj1.has("AudioFile")) {
							AudioFile = jsonObj1.getString("AudioFile");
							MyPrefrences.NSLog("AudioFile", AudioFile);							
						}

						if (jsonObj1.has("JobId")) {
							JobId = jsonObj1.getString("JobId");
							MyPrefrences.NSLog("JobId", JobId);							
						}



						// The DTO is built by position, so this order must match the JobRecordsDTO
						// constructor: Id, Title, Notes, EmailMultipleReference, ImageName,
						// PdfFileName, AudioFile, JobId.
						list.add(new JobRecordsDTO(Id,Title,Notes,EmailMultipleReference,ImageName,PdfFileName,AudioFile,JobId));

					}
				}

			}

		} 
		catch (Exception e) 
		{
			// JSON errors are swallowed so callers always receive a list; a failure shows up only
			// in the printed stack trace.
			e.printStackTrace();

		}

		return list;
	}

	/**
	 * Sends an edited record, with its Id, email, notes, location text and title, to
	 * update_job_record. Returns [success, msg, LastInsertedId] from the reply; a slot whose key
	 * is missing is null, and after a network failure all three are null.
	 */
	public String[] UpdateRecords(String Id,String UserId,String JobId,String email,String notes,String latitude,String longitude,String Title,String MyManagerId) 
	{
		serviceUrl = MyPrefrences.BASE_URL+"update_job_record?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		

// Id selects the record to change. AddJobRecords sends the same remaining fields without it.
nameValuePairs.add(new BasicNameValuePair("Id",Id));

nameValuePairs.add(new BasicNameValuePair("UserId",UserId));

nameValuePairs.add(new BasicNameValuePair("JobId",JobId));

nameValuePairs.add(new BasicNameValuePair("email",email));

nameValuePairs.add(new BasicNameValuePair("notes",notes));

// latitude and longitude are sent as the text given; this method does not check them as numbers.
nameValuePairs.add(new BasicNameValuePair("latitude",latitude));

nameValuePairs.add(new BasicNameValuePair("longitude",longitude));

nameValuePairs.add(new BasicNameValuePair("Title",Title));

nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));


		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
           
            

			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);



			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			json = EntityUtils.toString(httpEntity);
		





		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();

		} finally {
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		return parseUpdateRecords(json);

	}
	/**
	 * Returns three slots, [0] success, [1] msg and [2] LastInsertedId, each null when its key is
	 * absent. For example, {"success":"1","msg":"Updated"} gives ["1","Updated",null].
	 */
	private String[] parseUpdateRecords(String jsonString) 
	{

		String param[] = new String[3];

		try {
			Object jsonduty = new JSONTokener(json).nextValue();
			if (jsonduty instanceof JSONObject) {
				JSONObject jsonObj = new JSONObject(json);

				

				if (jsonObj.has("success")) {
					String success = jsonObj.getString("success");
					MyPrefrences.NSLog("success", success);
					param[0] = success;
				}

				if (jsonObj.has("msg")) {
					String msg = jsonObj.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					param[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

				if (jsonObj.has("LastInsertedId")) {
					String LastInsertedId = jsonObj.getString("LastInsertedId");
					MyPrefrences.NSLog("LastInsertedId", LastInsertedId);
					param[2] = LastInsertedId;
				}
			}

		} 
		catch (Exception e) 
		{
			e.printStackTrace();

		}

		return param;
	}
	
	/**
	 * Asks delete_job_record to remove the record named by jobnote_id for the given user and
	 * manager, and returns [success, msg].
	 */
	public String[] DeleteRecords(String jobnote_id,String user_id,String MyManagerId) 
	{
		serviceUrl = MyPrefrences.BASE_URL+"delete_job_record?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		

nameValuePairs.add(new BasicNameValuePair("jobnote_id",jobnote_id));

nameValuePairs.add(new BasicNameValuePair("user_id",user_id));

nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));


		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
           
            

			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);



			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			json = EntityUtils.toString(httpEntity);
		





		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();

		} finally {
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		return parseDeleteRecords(json);

	}
	/**
	 * Returns two slots, [success, msg]. share also reads its reply through this parser, so
	 * changing the slots affects both callers.
	 */
	private String[] parseDeleteRecords(String jsonString) 
	{

		String param[] = new String[2];

		try {
			Object jsonduty = new JSONTokener(json).nextValue();
			if (jsonduty instanceof JSONObject) {
				JSONObject jsonObj = new JSONObject(json);

				

				if (jsonObj.has("success")) {
					String success = jsonObj.getString("success");
					MyPrefrences.NSLog("success", success);
					param[0] = success;
				}

				if (jsonObj.has("msg")) {
					String msg = jsonObj.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					param[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}
			}

		} 
		catch (Exception e) 
		{
			e.printStackTrace();

		}

		return param;
	}
	
	/**
	 * Creates a record through addJobRecord and returns [success, msg, LastInsertedId]. The last
	 * slot holds the id the server reports, or null if the reply has none.
	 */
	public String[] AddJobRecords(String UserId,String JobId,String email,String notes,String latitude,String longitude,String Title,String MyManagerId) 
	{
		serviceUrl = MyPrefrences.BASE_URL+"addJobRecord?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		

nameValuePairs.add(new BasicNameValuePair("UserId",UserId));

nameValuePairs.add(new BasicNameValuePair("JobId",JobId));

nameValuePairs.add(new BasicNameValuePair("email",email));

nameValuePairs.add(new BasicNameValuePair("notes",notes));

nameValuePairs.add(new BasicNameValuePair("latitude",latitude));

nameValuePairs.add(new BasicNameValuePair("longitude",longitude));

nameValuePairs.add(new BasicNameValuePair("Title",Title));

nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));


		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
           
            

			HttpEntity httpEntity1 = httpPost.getEntity();

			
			String makeURL = EntityUtils.toString(httpEntity1);
			// Logged at verbose level with the form body appended, for example
			// "...addJobRecord?UserId=3&JobId=7&...".
			Log.v("makeURL-->", "completeURLyyyy-->" + serviceUrl
					+ makeURL);
			
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			json = EntityUtils.toString(httpEntity);
			// Logs the full reply body at info level before it is parsed.
			Log.i("PRINT JSON LINEmyyyyyy:", json);
		

		





		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();

		} finally {
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		return parseAddJobRecords(json);

	}
	/**
	 * Same layout as the update parser. Slot 2 stays null when the reply has no LastInsertedId, so
	 * callers must check it before use.
	 */
	private String[] parseAddJobRecords(String jsonString) 
	{

		String param[] = new String[3];

		try {
			Object jsonduty = new JSONTokener(json).nextValue();
			if (jsonduty instanceof JSONObject) {
				JSONObject jsonObj = new JSONObject(json);

				

				if (jsonObj.has("success")) {
					String success = jsonObj.getString("success");
					MyPrefrences.NSLog("success", success);
					param[0] = success;
				}

				if (jsonObj.has("msg")) {
					String msg = jsonObj.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					param[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

				if (jsonObj.has("LastInsertedId")) {
					String LastInsertedId = jsonObj.getString("LastInsertedId");
					MyPrefrences.NSLog("LastInsertedId", LastInsertedId);
					param[2] = LastInsertedId;
				}
			}

		} 
		catch (Exception e) 
		{
			e.printStackTrace();

		}

		return param;
	}
	
	/**
	 * Fetches the files attached to one record from recordinfoEdit and returns one CityDTO per
	 * entry of the reply's ArrayFileImage array.
	 */
	public List<CityDTO> RecordInfo(String Id,String UserId,String MyManagerId) 
	{
		serviceUrl = MyPrefrences.BASE_URL+"recordinfoEdit?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		

nameValuePairs.add(new BasicNameValuePair("Id",Id));

nameValuePairs.add(new BasicNameValuePair("UserId",UserId));

nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));


		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
           
            

			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);



			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			json = EntityUtils.toString(httpEntity);
		





		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();

		} finally {
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		return parseRecordInfo(json);

	}
	/**
	 * Each "ArrayFileImage" entry becomes a CityDTO(ImageId, allFileName, lat, lon). The JSON key
	 * "long" maps to lon. As in the records parser, a key missing from an entry gives "" for that
	 * value.
	 */
	private List<CityDTO> parseRecordInfo(String jsonString) 
	{

		String param[] = new String[3];


String allFileName="";
String ImageId="";
String lat="";
String lon="";




// Returned even when parsing fails, so callers get an empty list rather than null.
List<CityDTO> list = new ArrayList<CityDTO>();

		try {
			// Replies that are not JSON objects, including the network error text, go straight to
			// returning the empty list.
			Object jsonduty = new JSONTokener(json).nextValue();
			if (jsonduty instanceof JSONObject) {
				JSONObject jsonObj = new JSONObject(json);



				if (jsonObj.has("success")) {
					String success = jsonObj.getString("success");
					MyPrefrences.NSLog("success", success);
					param[0] = success;
				}

				if (jsonObj.has("msg")) {
					String msg = jsonObj.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					param[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

				if (jsonObj.has("ArrayFileImage")) 
				{
					JSONArray Array = jsonObj.getJSONArray("ArrayFileImage");
					// A non-object entry makes getJSONObject throw, which ends the loop; entries
					// added before it are kept.
					for(int i = 0; i < Array.length(); i++)
					{
						JSONObject jsonObj1 = Array.getJSONObject(i);
						allFileName=""; ImageId=""; lat=""; lon="";

						if (jsonObj1.has("allFileName")) {
							allFileName = jsonObj1.getString("allFileName");
							MyPrefrences.NSLog("allFileName", allFileName);							
						}

						if (jsonObj1.has("ImageId")) {
							ImageId = jsonObj1.getString("ImageId");
							MyPrefrences.NSLog("ImageId", ImageId);							
						}

						if (jsonObj1.has("lat")) {
							lat = jsonObj1.getString("lat");
							MyPrefrences.NSLog("lat", lat);							
						}

						if (jsonObj1.has("long")) {
							lon = jsonObj1.getString("long");
							MyPrefrences.NSLog("long", lon);							
						}



						// The constructor takes the id first and the file name second, the reverse
						// of the order in which they are read above.
						list.add(new CityDTO(ImageId,allFileName,lat,lon));

					}
				}

			}

		} 
		catch (Exception e) 
		{
			e.printStackTrace();

		}

		return list;
	}
	
	
	/**
	 * Deletes a single image through deleteSingleimageRecord and returns [success, msg].
	 */
	public String[] DeleteImage(String Id,String MyManagerId) 
	{
		serviceUrl = MyPrefrences.BASE_URL+"deleteSingleimageRecord?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		

nameValuePairs.add(new BasicNameValuePair("Id",Id));

nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));


		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
           
            

			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);



			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			json = EntityUtils.toString(httpEntity);
		





		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();

		} finally {
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		return parseDeleteImage(json);

	}
	/**
	 * Same two-slot layout, [success, msg], as the delete parser.
	 */
	private String[] parseDeleteImage(String jsonString) 
	{

		String param[] = new String[2];

		try {
			Object jsonduty = new JSONTokener(json).nextValue();
			if (jsonduty instanceof JSONObject) {
				JSONObject jsonObj = new JSONObject(json);

				

				if (jsonObj.has("success")) {
					String success = jsonObj.getString("success");
					MyPrefrences.NSLog("success", success);
					param[0] = success;
				}

				if (jsonObj.has("msg")) {
					String msg = jsonObj.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					param[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}
			}

		} 
		catch (Exception e) 
		{
			e.printStackTrace();

		}

		return param;
	}
	
	
	/**
	 * Posts LastId, MyManagerId and Email to createPdfJobRecord and returns nothing, so the caller
	 * cannot see the outcome. The reply stays in the json field until the next request on this
	 * instance.
	 */
	public void PdfSend(String LastId,String MyManagerId,String Email) 
	{
		serviceUrl = MyPrefrences.BASE_URL+"createPdfJobRecord?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		

nameValuePairs.add(new BasicNameValuePair("LastId",LastId));

nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));

nameValuePairs.add(new BasicNameValuePair("Email",Email));


		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
           
            

			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);



			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			json = EntityUtils.toString(httpEntity);
		





		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();

		} finally {
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		return ;

	}
	
	
	/**
	 * Calls the same createPdfJobRecord endpoint as PdfSend, but without an Email pair, and parses
	 * the reply into [success, msg].
	 */
	public String[] PdfUpload(String Id,String MyManagerId) 
	{
		serviceUrl = MyPrefrences.BASE_URL+"createPdfJobRecord?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		

// The caller's Id is sent under the key LastId, the same key PdfSend uses.
nameValuePairs.add(new BasicNameValuePair("LastId",Id));

nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));


		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
           
            

			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);



			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			json = EntityUtils.toString(httpEntity);
		





		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();

		} finally {
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		return parsePdfUpload(json);

	}
	private String[] parsePdfUpload(String jsonString) 
	{

		String param[] = new String[2];

		try {
			Object jsonduty = new JSONTokener(json).nextValue();
			if (jsonduty instanceof JSONObject) {
				JSONObject jsonObj = new JSONObject(json);

				

				if (jsonObj.has("success")) {
					String success = jsonObj.getString("success");
					MyPrefrences.NSLog("success", success);
					param[0] = success;
				}

				if (jsonObj.has("msg")) {
					String msg = jsonObj.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					param[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}
			}

		} 
		catch (Exception e) 
		{
			e.printStackTrace();

		}

		return param;
	}
	
	
	/**
	 * Fetches the jobs for a user and user type from GetJobsRecord and returns them as
	 * ContryDTO(Id, JobName) pairs.
	 */
	public List<ContryDTO> JobListRecord(String UserId,String UserType) 
	{
		serviceUrl = MyPrefrences.BASE_URL+"GetJobsRecord?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		

nameValuePairs.add(new BasicNameValuePair("UserId",UserId));

nameValuePairs.add(new BasicNameValuePair("UserType",UserType));


		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
           
            

			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			// Logged at verbose level, showing the endpoint followed by the encoded form body.
			Log.v("makeURL-->", "completeURL-->" + serviceUrl
					+ makeURL);
			
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			json = EntityUtils.toString(httpEntity);
			Log.i("PRINT JSON LINE:", json);
		

		





		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();

		} finally {
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		return parseCountryListRecord(json);

	}
	/**
	 * Each "result" entry becomes a ContryDTO(Id, JobName). An entry missing a key gives "" for
	 * that value.
	 */
	private List<ContryDTO> parseCountryListRecord(String jsonString) 
	{

		String param[] = new String[2];


String Id="";
String JobName="";




// Returned even on failure, so callers never receive null.
List<ContryDTO> list_cont = new ArrayList<ContryDTO>();

		try {
			Object jsonduty = new JSONTokener(json).nextValue();
			if (jsonduty instanceof JSONObject) {
				JSONObject jsonObj = new JSONObject(json);



				if (jsonObj.has("success")) {
					String success = jsonObj.getString("success");
					MyPrefrences.NSLog("success", success);
					param[0] = success;
				}

				if (jsonObj.has("msg")) {
					String msg = jsonObj.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					param[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

				if (jsonObj.has("result")) 
				{
					JSONArray Array = jsonObj.getJSONArray("result");
					// A non-object entry throws and ends the loop; the pairs added before it are
					// kept.
					for(int i = 0; i < Array.length(); i++)
					{
						JSONObject jsonObj2 = Array.getJSONObject(i);
						Id=""; JobName="";

						if (jsonObj2.has("Id")) {
							Id = jsonObj2.getString("Id");
							MyPrefrences.NSLog("Id", Id);							
						}

						if (jsonObj2.has("JobName")) {
							JobName = jsonObj2.getString("JobName");
							MyPrefrences.NSLog("JobName", JobName);							
						}



						// The constructor order is Id, then JobName.
						list_cont.add(new ContryDTO(Id,JobName));

					}
				}

			}

		} 
		catch (Exception e) 
		{
			e.printStackTrace();

		}

		return list_cont;
	}

	/**
	 * Fetches a page from share_image_list and parses it with the job-records parser. Each result
	 * entry becomes a JobRecordsDTO, and the reply's permission and paging keys overwrite the same
	 * MyPrefrences fields that a job listing sets.
	 */
	public List<JobRecordsDTO> ShareRecordsListing(String PageNum, String user_id, String UserType, String MyManagerId) 
	{
		serviceUrl = MyPrefrences.BASE_URL+"share_image_list?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();


		// Unlike the job listing, this request has no Job_id or Search pair.
		nameValuePairs.add(new BasicNameValuePair("PageNum",PageNum));

		nameValuePairs.add(new BasicNameValuePair("user_id",user_id));

		nameValuePairs.add(new BasicNameValuePair("UserType",UserType));

		nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));

	
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
           
            

			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			Log.i(this.getClass().getName(), "completeURL-->" + serviceUrl
					+ makeURL);

			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			json = EntityUtils.toString(httpEntity);

			Log.i("PRINT JSON LINE:", json);





		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();

		} finally {
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		// Because this reuses parseJobRecordsListing, entries are read by the same keys (Id,
		// Title, ImageName and so on), and any missing key becomes "".
		return parseJobRecordsListing(json);

	}

	/**
	 * Posts a share request, with the target email and the selected ids, to
	 * health/send_report_share_image and returns [success, msg].
	 */
	public String[] share(String user_id, String UserType, String MyManagerId,String email,String ids)
	{
		// Unlike the other endpoints, this path has a health/ segment under BASE_URL.
		serviceUrl = MyPrefrences.BASE_URL+"health/send_report_share_image?";


		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("user_id",user_id));

		nameValuePairs.add(new BasicNameValuePair("UserType",UserType));

		nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("email",email));

		// ids is sent unchanged as a single selectedId value; this method neither splits nor joins
		// it.
		nameValuePairs.add(new BasicNameValuePair("selectedId",ids));


		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));



			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl
					+ makeURL);

			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();

            json = EntityUtils.toString(httpEntity);


			Log.i("PRINT JSON LINE:", json);








		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {

			e.printStackTrace();

		} finally {
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		// Reads the reply with the delete parser, so only success and msg are returned.
		return parseDeleteRecords(json);

	}


}
