/*
 * Wraps the staff and training web-service calls. Each public method posts form fields to an
 * endpoint under MyPrefrences.BASE_URL, stores the raw reply in the json field and passes it to a
 * private parse method. The parse methods read this.json as a JSON object. They return either a
 * list of DTOs or a String array with fixed slots, which stay null or empty when keys are missing,
 * the body is not an object, or parsing throws. The msg value and the paging counters are also
 * copied into static fields of MyPrefrences, where any later reader sees the latest call's values.
 * The instance fields are overwritten on every call, so a request and its parse must run together
 * on one instance, one call at a time.
 */
package com.jalrora.locknloadhubnz.DAO;

import android.util.Log;

import com.jalrora.locknloadhubnz.DTO.EditToolboxImageDTO;
import com.jalrora.locknloadhubnz.DTO.StaffTrainingDTO;
import com.jalrora.locknloadhubnz.DTO.TrainingDTO;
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
 * Each public method blocks in httpClient.execute until the server replies. On Android, callers
 * therefore run these methods off the main thread.
 */
public class StaffListingDAO {

	private static final String TAG = JobDAO.class.getSimpleName();
	/**
	 * Raw reply body of the most recent request, or the fixed error text set on failure. Every
	 * parse method reads this field directly, so it must be set by the request that was just made.
	 */
	private String json = null;
	/**
	 * Both objects are recreated at the start of every public method and are not reused across
	 * calls.
	 */
	private HttpPost httpPost;
	private DefaultHttpClient httpClient;
	/**
	 * Endpoint of the latest call. Every URL ends in '?' even though the parameters travel in the
	 * POST body, not the query string.
	 */
	private String serviceUrl = null;
	
	
	/****************************** Staff Listing *******************************/

	public List<StaffTrainingDTO> StaffListing(String PageNum,String user_id,
			String MyManagerId,String UserType, String hazardId, String searchKey) {

		
		// Fetches one page of staff training records. The six arguments go in the form body, the
		// reply is stored in json, and parseStaffListing turns its result array into DTOs. As a
		// side effect, the paging values ShowNext, CurrenctPage, TotalPage and total_rec are
		// copied into MyPrefrences static fields.
		serviceUrl = MyPrefrences.BASE_URL + "staffListing?";
		
		// Each pair becomes name=value in the body, percent-encoded in UTF-8 by
		// UrlEncodedFormEntity. The server reads them by name, so the order here only affects the
		// logged text.
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("PageNum", PageNum));
		nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
		nameValuePairs.add(new BasicNameValuePair("Search", hazardId));
		nameValuePairs.add(new BasicNameValuePair("Employer", searchKey));

		try {
			// A fresh client is built per call, and the finally block shuts it down, so no
			// connection outlives the call.
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			// Encodes the pairs as application/x-www-form-urlencoded. For example, PageNum 2 and
			// user_id 7 give a body starting PageNum=2&user_id=7&.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			// Reads the request body back as text only for the log line. UrlEncodedFormEntity is a
			// repeatable string-backed entity, so execute can still send the same body afterwards.
			String makeURL = EntityUtils.toString(httpEntity1);
			// Logs the endpoint joined to the body, such as BASE_URL +
			// staffListing?PageNum=2&user_id=7&..., which shows the request as one GET-style URL
			// even though it is sent as a POST.
			Log.i("makeURL-->" , "completeURL-->" + serviceUrl + makeURL);
			
			// Blocks until the server answers. Connection and read failures surface as IOException
			// and are handled below.
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			// The reply is decoded with the charset it declares, or with ISO-8859-1 when it
			// declares none.
			json = EntityUtils.toString(httpEntity);
		} catch (UnsupportedEncodingException e) {
			// The fallback text is markup, not a JSON object. The parser therefore finds no object
			// and returns an empty list, and MSG_FROM_SERVER is not updated.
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
			// Runs whether the request worked or failed, releasing the connections held by this
			// call's client.
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		// The parser reads this.json, which the try block or one of the catch blocks has just set.
		return parseStaffListing(json);
	}

	/**
	 * Turns the reply in this.json into one StaffTrainingDTO per element of the result array, in
	 * array order. A body that is not a JSON object, or that lacks result, yields an empty list.
	 * Top-level values are logged, and msg plus the paging values are copied to MyPrefrences.
	 */
	private List<StaffTrainingDTO> parseStaffListing(String json) {			
		String success = null,msg = null,show_next = null,CurrenctPage = null,TotalPage = null,total_rec = null;
		String Id = "",Hazard = "",Trainer = "",Employer = "",PdfFileName = "";
		String[] response = new String[4];
		List<StaffTrainingDTO> list = new ArrayList<StaffTrainingDTO>();
		try {
			// nextValue reads only the first value, so the parser goes on only when the top level
			// is an object. An array or plain-text reply goes straight to returning the empty
			// list, either because nextValue returns a non-object or because it throws. The text
			// is then parsed a second time as a full JSONObject.
			Object object = new JSONTokener(this.json).nextValue();
			if (object instanceof JSONObject) {
				JSONObject jsonObject_staff = new JSONObject(this.json);
				
				if (jsonObject_staff.has("success")) {
					success = jsonObject_staff.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}
				
				if (jsonObject_staff.has("msg")) {
					msg = jsonObject_staff.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					// Stored in a static field, so any later reader sees this call's message. Each
					// parse method that finds a msg key overwrites it.
					MyPrefrences.MSG_FROM_SERVER = msg;
					
				}
				
				if (jsonObject_staff.has("ShowNext")) {
					show_next = jsonObject_staff.getString("ShowNext");
					MyPrefrences.NSLog("show_next", show_next);
					response[2] = show_next;
					// The paging values are copied as strings. For example, a reply with ShowNext
					// 1, CurrenctPage 2 and TotalPage 5 leaves the texts 1, 2 and 5 in
					// MyPrefrences. A key missing from the reply leaves the earlier static value
					// in place.
					MyPrefrences.show_next = show_next;
				}
				
				if (jsonObject_staff.has("CurrenctPage")) {
					CurrenctPage = jsonObject_staff.getString("CurrenctPage");
					MyPrefrences.NSLog("CurrenctPage", CurrenctPage);
					response[3] = msg;
					MyPrefrences.CurrenctPage = CurrenctPage;
				}
				
				if (jsonObject_staff.has("TotalPage")) {
					TotalPage = jsonObject_staff.getString("TotalPage");
					MyPrefrences.NSLog("TotalPage", TotalPage);
					response[3] = TotalPage;
					MyPrefrences.TotalPage = TotalPage;
				}
				
				if (jsonObject_staff.has("total_rec")) {
					total_rec = jsonObject_staff.getString("total_rec");
					MyPrefrences.NSLog("total_rec", total_rec);
					response[3] = total_rec;
					MyPrefrences.total_rec = total_rec;
				}
				
				if (jsonObject_staff.has("result"))	{	
					// getJSONArray throws if result is present but is not an array. The catch
					// below then returns the list as it stands, which here is still empty.
					JSONArray jsonArray = jsonObject_staff.getJSONArray("result");
					// The item variables are declared outside the loop and reset at the start of
					// each item. An item missing a key therefore falls back to the empty string.
					for (int i = 0; i < jsonArray.length(); i++) {
						// A non-object element throws here. Items added before it stay in the
						// list, and later items are dropped.
						JSONObject jsonObject1 = jsonArray.getJSONObject(i);
						Id = "";
						Hazard = "";
						Trainer = "";
						Employer = "";
						PdfFileName = "";
						
						if (jsonObject1.has("Id")) {
							// getString returns numeric values as text, so an Id sent as 42
							// arrives as "42".
							Id = jsonObject1.getString("Id");
							MyPrefrences.NSLog("Id", Id);
						}
						
						if (jsonObject1.has("Hazard")) {
							Hazard = jsonObject1.getString("Hazard");
							MyPrefrences.NSLog("Hazard", Hazard);
						}
						
						if (jsonObject1.has("Trainer")) {
							Trainer = jsonObject1.getString("Trainer");
							MyPrefrences.NSLog("Trainer", Trainer);
						}
						
						if (jsonObject1.has("Employer")) {
							Employer = jsonObject1.getString("Employer");
							MyPrefrences.NSLog("Employer", Employer);
						}
						
						if (jsonObject1.has("PdfFileName")) {
							PdfFileName = jsonObject1.getString("PdfFileName");
							MyPrefrences.NSLog("PdfFileName", PdfFileName);
						}
						
						// The five Strings are passed positionally as Id, Hazard, Trainer,
						// Employer, PdfFileName. Because all of them are Strings, a swapped order
						// would still compile.
						list.add(new StaffTrainingDTO(Id,Hazard,Trainer,Employer,PdfFileName));
					}
				}
			}	
		} 
		catch (Exception e) {
			// A parse failure is only printed. The caller gets the items read so far and cannot
			// tell a failure from an empty page.
			e.printStackTrace();
		} 
		return list;		
	}
	
	/************************************************ Delete Staff **************************************************/

	public String[] DeleteStaff(String user_id,
			String MyManagerId,String Id) {

		
		// Asks the server to delete the record with the given Id. The returned array holds success
		// at index 0 and msg at index 1; each is null when the key is absent or the request
		// failed.
		serviceUrl = MyPrefrences.BASE_URL + "DeletestaffListing?";
		
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("user_id", user_id)); 
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Id", Id));
		
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			// Writes the shared field that parseDeleteStaff reads next, so the two steps must run
			// back to back on this instance.
			this.json = EntityUtils.toString(httpEntity);
		} catch (UnsupportedEncodingException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		return parseDeleteStaff(this.json);
	}

	/**
	 * Fills a two-slot array from the top-level success and msg keys. A non-object or unreadable
	 * reply leaves both slots null, so callers need to null-check slot 0 before comparing it.
	 */
	private String[] parseDeleteStaff(String json) {			
		
		String success = null,msg = null;
		String[] response = new String[2];
		try {
			Object object = new JSONTokener(this.json).nextValue();
			// For example, a reply {"success":"1","msg":"Deleted"} yields ["1","Deleted"].
			if (object instanceof JSONObject) {
				JSONObject jsonObject_staff = new JSONObject(this.json);
				
				if (jsonObject_staff.has("success")) {
					success = jsonObject_staff.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}
				
				if (jsonObject_staff.has("msg")) {
					msg = jsonObject_staff.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
					
				}	
			}	
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 
		// Returned even after an exception, with whatever slots were filled before it.
		return response;		
	}

	/************************************************ Staff - Edit Toolbox Image **************************************************/

	public List<EditToolboxImageDTO> StaffImageInfo(String UserId, String MyManagerId, String Id) {

		
		// Requests the people attending the record Id and returns them as EditToolboxImageDTOs.
		// The user key here is UserId, while StaffListing and DeleteStaff send user_id.
		serviceUrl = MyPrefrences.BASE_URL + "listPesrsonAttending?";
		
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("UserId", UserId)); 
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Id", Id));

		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			this.json = EntityUtils.toString(httpEntity);
		} catch (UnsupportedEncodingException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		return parseStaffImageInfo(this.json);
	}

	/**
	 * Reads success and msg, then builds one EditToolboxImageDTO per PersonAttending element, in
	 * array order. The item key Id is stored in the ImageId variable. The list is empty when the
	 * reply is not an object or lacks the array.
	 */
	private List<EditToolboxImageDTO> parseStaffImageInfo(String json) {			
	
		String success = null,msg = null;
		String ImageId = "",Name = "",image = "",signature = "",PersonChecked = "",DeleteId = "";
		String[] response = new String[7];
		List<EditToolboxImageDTO> img_list = new ArrayList<EditToolboxImageDTO>();
		try {
			Object object = new JSONTokener(this.json).nextValue();
			if (object instanceof JSONObject) {
				JSONObject jsonObject_staff = new JSONObject(this.json);
				
				if (jsonObject_staff.has("success")) {
					success = jsonObject_staff.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}
				
				if (jsonObject_staff.has("msg")) {
					msg = jsonObject_staff.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
					
				}
				
				// Values missing from an item fall back to "", as in parseStaffListing.
				if (jsonObject_staff.has("PersonAttending"))	{	
					JSONArray jsonArray = jsonObject_staff.getJSONArray("PersonAttending");
					for (int i = 0; i < jsonArray.length(); i++) {
						// A non-object element throws, and the list keeps only the people read
						// before it.
						JSONObject jsonObject1 = jsonArray.getJSONObject(i);
						ImageId = "";
						Name = "";
						image = "";
						signature = "";
						PersonChecked = "";
						DeleteId = "";
						
						if (jsonObject1.has("Id")) {
							ImageId = jsonObject1.getString("Id");
							MyPrefrences.NSLog("Id", ImageId);
						}
						
						if (jsonObject1.has("Name")) {
							Name = jsonObject1.getString("Name");
							MyPrefrences.NSLog("Name", Name);
						}
						
						if (jsonObject1.has("image")) {
							image = jsonObject1.getString("image");
							MyPrefrences.NSLog("image", image);
						}
						
						if (jsonObject1.has("signature")) {
							signature = jsonObject1.getString("signature");
							MyPrefrences.NSLog("signature", signature);
						}
						
						if (jsonObject1.has("PersonChecked")) {
							PersonChecked = jsonObject1.getString("PersonChecked");
							MyPrefrences.NSLog("PersonChecked", PersonChecked);
						}
						
						if (jsonObject1.has("DeleteId")) {
							DeleteId = jsonObject1.getString("DeleteId");
							MyPrefrences.NSLog("DeleteId", DeleteId);
						}
						
						// Values are passed as image, Name, signature, ImageId, PersonChecked,
						// DeleteId, which differs from the order the keys are read. Every new DTO
						// gets false as its last argument.
						img_list.add(new EditToolboxImageDTO(image,
								Name, signature, ImageId, PersonChecked, DeleteId, false));
						
					}
				}
			}	
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 
		return img_list;		
	}

	/************************************************ Add - Staff **************************************************/

	public String[] AddStaff(String HazardID, String Trainer, String UserId, String Employer, String MyManagerId, String name,
			String CheckValue) {

		
		// Creates a staff training record from the seven form fields. Returns success, msg and
		// LastInsertedId in slots 0 to 2.
		serviceUrl = MyPrefrences.BASE_URL + "addStaff?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("HazardID", HazardID)); 
		nameValuePairs.add(new BasicNameValuePair("Trainer", Trainer)); 
		nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
		nameValuePairs.add(new BasicNameValuePair("Employer", Employer));
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("name", name));
		nameValuePairs.add(new BasicNameValuePair("CheckValue", CheckValue));

		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->" , "completeURL-->" + serviceUrl + makeURL);
			
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			this.json = EntityUtils.toString(httpEntity);
			Log.i("PRINT JSON LINE:", json);
		} catch (UnsupportedEncodingException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		return parseAddStaff(this.json);
	}

	/**
	 * Slot 2 holds LastInsertedId only when the reply carries that key. Otherwise it stays null,
	 * not the "" the local variable starts with, because only a present key is written into the
	 * array.
	 */
	private String[] parseAddStaff(String json) {			
	
		String success = null,msg = null,LastInsertedId = "";
		String[] response = new String[3];
		try {
			Object object = new JSONTokener(this.json).nextValue();
			if (object instanceof JSONObject) {
				JSONObject jsonObject_staff = new JSONObject(this.json);
				
				// For example, {"success":"1","msg":"Added","LastInsertedId":"57"} yields
				// ["1","Added","57"].
				if (jsonObject_staff.has("success")) {
					success = jsonObject_staff.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}
				
				if (jsonObject_staff.has("msg")) {
					msg = jsonObject_staff.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;	
				}
				
				if (jsonObject_staff.has("LastInsertedId")) {
					LastInsertedId = jsonObject_staff.getString("LastInsertedId");
					MyPrefrences.NSLog("LastInsertedId", LastInsertedId);
					response[2] = LastInsertedId;
				}
			}	
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 
		return response;		
	}

	
	/************************************************ Staff Info Edit **************************************************/

	public String[] StaffInfo(String Id, String UserId,
			String MyManagerId) {

		
		// Loads one record for editing from StaffInfoEdit. StaffMultipleInfo posts the same three
		// fields to the same endpoint and reads the Multiple array of the reply instead.
		serviceUrl = MyPrefrences.BASE_URL + "StaffInfoEdit?";
		
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("Id", Id)); 
		nameValuePairs.add(new BasicNameValuePair("UserId", UserId)); 
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->" , "completeURL-->" + serviceUrl + makeURL);
			
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			this.json = EntityUtils.toString(httpEntity);
			Log.i("PRINT JSON LINE:", json);
		} catch (UnsupportedEncodingException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		return parseStaffInfo(this.json);
	}

	/**
	 * Maps top-level keys to fixed slots: 0 success, 1 msg, 2 Id, 3 HazardId, 4 Trainer, 5
	 * Employer. Slot 6 of the seven-slot array stays null. Any key the reply lacks leaves its slot
	 * null.
	 */
	private String[] parseStaffInfo(String json) {			
		
		String success = null,msg = null;
		String Id = null,HazardId = null,Trainer = null,Employer = null;
		String[] response = new String[7];
		try {
			Object object = new JSONTokener(this.json).nextValue();
			if (object instanceof JSONObject) {
				JSONObject jsonObject_staff = new JSONObject(this.json);
				
				if (jsonObject_staff.has("success")) {
					success = jsonObject_staff.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}
				
				if (jsonObject_staff.has("msg")) {
					msg = jsonObject_staff.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;	
				}
				
				if (jsonObject_staff.has("Id")) {
					Id = jsonObject_staff.getString("Id");
					MyPrefrences.NSLog("Id", Id);
					response[2] = Id;
				}
				
				// The reply key is HazardId with a lower-case d, unlike the HazardID form field
				// that AddStaff and EditStaff send.
				if (jsonObject_staff.has("HazardId")) {
					HazardId = jsonObject_staff.getString("HazardId");
					MyPrefrences.NSLog("HazardId", HazardId);
					response[3] = HazardId;
				}
				
				if (jsonObject_staff.has("Trainer")) {
					Trainer = jsonObject_staff.getString("Trainer");
					MyPrefrences.NSLog("Trainer", Trainer);
					response[4] = Trainer;
				}
				
				if (jsonObject_staff.has("Employer")) {
					Employer = jsonObject_staff.getString("Employer");
					MyPrefrences.NSLog("Employer", Employer);
					response[5] = Employer;
				}
			}	
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 
		return response;		
	}

	/**************************************************** Staff Trainning Detail *********************************************/

	public List<TrainingDTO> StaffMultipleInfo(String Id,
			String UserId,String MyManagerId) {

		
		// Sends the same request as StaffInfo. The reply's Multiple array becomes TrainingDTO
		// items, one per training entry.
		serviceUrl = MyPrefrences.BASE_URL + "StaffInfoEdit?";
		
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("Id", Id)); 
		nameValuePairs.add(new BasicNameValuePair("UserId", UserId)); 
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));

		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			this.json = EntityUtils.toString(httpEntity);
		} catch (UnsupportedEncodingException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		return parseStaffMultipleInfo(this.json);
	}

	/**
	 * Returns one TrainingDTO per element of Multiple. Keys missing from an item give "" for
	 * that value.
	 */
	private List<TrainingDTO> parseStaffMultipleInfo(String json) {			
		String SId = "",Description = "",PPEUsed = "",Date = "",TrainingComment = "";
		List<TrainingDTO> list = new ArrayList<TrainingDTO>();
		try {
			// success and msg are not read here, so MyPrefrences.MSG_FROM_SERVER keeps the value
			// from whichever call set it last.
			Object object = new JSONTokener(this.json).nextValue();
			if (object instanceof JSONObject) {
				JSONObject jsonObject_staff = new JSONObject(this.json);
			
				if (jsonObject_staff.has("Multiple")) {

					JSONArray jsonArray = jsonObject_staff.getJSONArray("Multiple");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject1 = jsonArray.getJSONObject(i);
						SId = "";
						Description = "";
						PPEUsed = "";
						Date = "";
						TrainingComment = "";
					
						if (jsonObject1.has("SId")) {
							SId = jsonObject1.getString("SId");
							MyPrefrences.NSLog("SId", SId);
						}
						
						if (jsonObject1.has("Description")) {
							Description = jsonObject1.getString("Description");
							MyPrefrences.NSLog("Description", Description);
						}
						
						if (jsonObject1.has("PPEUsed")) {
							PPEUsed = jsonObject1.getString("PPEUsed");
							MyPrefrences.NSLog("PPEUsed", PPEUsed);
						}
						
						if (jsonObject1.has("Date")) {
							Date = jsonObject1.getString("Date");
							MyPrefrences.NSLog("Date", Date);
						}
						
						if (jsonObject1.has("TrainingComment")) {
							TrainingComment = jsonObject1.getString("TrainingComment");
							MyPrefrences.NSLog("TrainingComment", TrainingComment);
						}
						
						// SId is read first but passed last. This five-argument form differs from
						// the four-argument TrainingDTO built in parseHazardsDetails.
						list.add(new TrainingDTO(Description, PPEUsed, Date, TrainingComment, SId));
						
					}
				}	
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 
		return list;		
	}

	/************************************************* Add Staff Training Detail Single Data *****************************************************/

	public String[] AddSingleDetail(String ID, String str_1, String str_2, String str_3, String str_4) {

		
		// Posts one training detail line to addmultipleStaff. The four values go under the generic
		// names str_1 to str_4, so their meaning rests on the order in which the caller passes
		// them. Returns success, msg and lastid.
		serviceUrl = MyPrefrences.BASE_URL + "addmultipleStaff?";
		
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("ID", ID)); 
		nameValuePairs.add(new BasicNameValuePair("str_1", str_1));
		nameValuePairs.add(new BasicNameValuePair("str_2", str_2));
		nameValuePairs.add(new BasicNameValuePair("str_3", str_3));
		nameValuePairs.add(new BasicNameValuePair("str_4", str_4));

		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			this.json = EntityUtils.toString(httpEntity);
		} catch (UnsupportedEncodingException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		return parseAddSingleDetail(this.json);
	}

	/**
	 * The key lastid is all lower case here, unlike LastInsertedId in parseAddStaff. Slot 2 stays
	 * null when lastid is absent.
	 */
	private String[] parseAddSingleDetail(String json) {			
		
		String success = null,msg = null;
		String[] response = new String[3];
		String lastid = "";
		try {
			Object object = new JSONTokener(this.json).nextValue();
			if (object instanceof JSONObject) {
				JSONObject jsonObject_staff = new JSONObject(this.json);
				
				if (jsonObject_staff.has("success")) {
					success = jsonObject_staff.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}
				
				if (jsonObject_staff.has("msg")) {
					msg = jsonObject_staff.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;	
				}
				
				if (jsonObject_staff.has("lastid")) {
					lastid = jsonObject_staff.getString("lastid");
					MyPrefrences.NSLog("lastid", lastid);
					response[2] = lastid;
				}
			}	
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 
		return response;		
	}

	
	
	/*********************************************** Edit Staff *************************************************/

	public String[] EditStaff(String HazardID, String Trainer, String UserId,
			String Employer, String MyManagerId, String Id, String CheckValue,
			String name) {

		
		// Updates the record Id with the same fields as AddStaff. name and CheckValue come in the
		// opposite order from AddStaff's parameter list; because all parameters are Strings, a
		// caller that copies an AddStaff call compiles but sends them swapped.
		serviceUrl = MyPrefrences.BASE_URL + "editStaff?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("HazardID", HazardID)); 
		nameValuePairs.add(new BasicNameValuePair("Trainer", Trainer)); 
		nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
		nameValuePairs.add(new BasicNameValuePair("Employer", Employer));
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Id", Id));
		nameValuePairs.add(new BasicNameValuePair("CheckValue", CheckValue));
		nameValuePairs.add(new BasicNameValuePair("name", name));

		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			Log.i("makeURL-->" , "completeURL-->" + serviceUrl + makeURL);
			
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			this.json = EntityUtils.toString(httpEntity);
			Log.i("PRINT JSON LINE:", json);
		} catch (UnsupportedEncodingException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		return parseEditStaff(this.json);
	}

	/**
	 * Uses the same three-slot layout as parseAddStaff. editMultipleStaff also sends its reply
	 * through here, so for that endpoint slot 2 is filled only if the reply carries
	 * LastInsertedId.
	 */
	private String[] parseEditStaff(String json) {			
		
		String success = null,msg = null,LastInsertedId = "";
		String[] response = new String[3];
		try {
			Object object = new JSONTokener(this.json).nextValue();
			if (object instanceof JSONObject) {
				JSONObject jsonObject_staff = new JSONObject(this.json);
				
				if (jsonObject_staff.has("success")) {
					success = jsonObject_staff.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}
				
				if (jsonObject_staff.has("msg")) {
					msg = jsonObject_staff.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;	
				}
				
				if (jsonObject_staff.has("LastInsertedId")) {
					LastInsertedId = jsonObject_staff.getString("LastInsertedId");
					MyPrefrences.NSLog("LastInsertedId", LastInsertedId);
					response[2] = LastInsertedId;
				}
			}	
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 
		return response;		
	}

	/***********************************************************  Hazards Details ***************************************************************/

	public List<TrainingDTO> HazardsDetails(String Id) {
		


		// Fetches all training entries for Id from allStaffTraining. Returns one four-field
		// TrainingDTO per element of Result.
		serviceUrl = MyPrefrences.BASE_URL + "allStaffTraining?";

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("Id", Id));

		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			this.json = EntityUtils.toString(httpEntity);
			Log.i("PRINT JSON LINE:", json);
		} catch (UnsupportedEncodingException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		return parseHazardsDetails(this.json);
	}

	/**
	 * The array key is Result with a capital R, unlike result in parseStaffListing. The item keys
	 * Details and trainingComment also differ from the Description and TrainingComment read by
	 * parseStaffMultipleInfo.
	 */
	private List<TrainingDTO> parseHazardsDetails(String json) {			

		String success = null,msg = null;
		String Details = "",PPEUsed = "",Date = "",trainingComment = "";
		String[] response = new String[6];
		List<TrainingDTO> training_list = new ArrayList<TrainingDTO>();
		try {
			Object object = new JSONTokener(this.json).nextValue();
			if (object instanceof JSONObject) {
				JSONObject jsonObject_staff = new JSONObject(this.json);
				
				if (jsonObject_staff.has("success")) {
					success = jsonObject_staff.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}
				
				if (jsonObject_staff.has("msg")) {
					msg = jsonObject_staff.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;	
				}
				
				// For example, a Result of two objects gives a two-item list. An item lacking Date
				// gets "" for it, because each field is reset before the item is read.
				if (jsonObject_staff.has("Result"))	{	
					JSONArray jsonArray = jsonObject_staff.getJSONArray("Result");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject1 = jsonArray.getJSONObject(i);
						Details = "";
						PPEUsed = "";
						Date = "";
						trainingComment = "";
						
						if (jsonObject1.has("Details")) {
							Details = jsonObject1.getString("Details");
							MyPrefrences.NSLog("Details", Details);
							response[2] = Details;
						}
						
						if (jsonObject1.has("PPEUsed")) {
							PPEUsed = jsonObject1.getString("PPEUsed");
							MyPrefrences.NSLog("PPEUsed", PPEUsed);
							response[3] = PPEUsed;
						}
						
						if (jsonObject1.has("Date")) {
							Date = jsonObject1.getString("Date");
							MyPrefrences.NSLog("Date", Date);
							response[4] = Date;
						}
						
						if (jsonObject1.has("trainingComment")) {
							trainingComment = jsonObject1.getString("trainingComment");
							MyPrefrences.NSLog("trainingComment", trainingComment);
							response[5] = trainingComment;
						}
						
						// Passed as Details, PPEUsed, Date, trainingComment, with no id, so these
						// DTOs carry no SId.
						training_list.add(new  TrainingDTO(Details,PPEUsed,Date,trainingComment));
						
					}
				}
			}	
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 
		return training_list;		
	}

	/************************************************* Edit Staff Training Single Detail *****************************************************/

	public String[] editMultipleStaff(String str_1, String str_2,
			String str_3, String str_4, String ID) {

		
		// Updates an existing detail line ID with four values. ID is the last parameter here but
		// the first in AddSingleDetail, and since all are Strings, a swap compiles silently. The
		// reply goes through parseEditStaff, giving success, msg and LastInsertedId if the reply
		// carries it.
		serviceUrl = MyPrefrences.BASE_URL + "editmultipleStaff?";
		
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("str_1", str_1)); 
		nameValuePairs.add(new BasicNameValuePair("str_2", str_2));
		nameValuePairs.add(new BasicNameValuePair("str_3", str_3));
		nameValuePairs.add(new BasicNameValuePair("str_4", str_4));
		nameValuePairs.add(new BasicNameValuePair("ID", ID));

		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			Log.i("makeURL-->" , "completeURL-->" + serviceUrl + makeURL);
			
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			// As in every public method, the reply is stored in the shared field before the parse
			// step reads it.
			this.json = EntityUtils.toString(httpEntity);
			Log.i("PRINT JSON LINE:", json);
			
			Log.i("tttttttt", "sssssss..............>>" + json);
			Log.i( "uuuuuuuurl","uuuuuuuuuu..............>>" + serviceUrl);
			
		} catch (UnsupportedEncodingException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			this.json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		return parseEditStaff(this.json);
	}
	
	
	
}
