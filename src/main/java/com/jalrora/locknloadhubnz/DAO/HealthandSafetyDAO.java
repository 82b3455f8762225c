/*
 * Wraps each health and safety server endpoint in one method that builds a POST, sends it with a
 * fresh DefaultHttpClient, stores the reply text in the shared json field and passes it to a
 * private parser. Each parser turns the JSON into a DTO list or into a String[] holding success,
 * msg and sometimes a new id. Form requests use UrlEncodedFormEntity; uploads with files build a
 * MultipartEntity and go through doPostAndExecute or doPostAndExecuteImage. Many parsers read the
 * json field directly rather than their argument, so on one instance a request and its parse must
 * not overlap with another call. Parsers also copy server messages, paging values and permissions
 * into static fields of MyPrefrences and SiteInduction. Network failures leave a non-JSON text or
 * null in json, which parse to empty lists or arrays of null slots instead of throwing.
 */
package com.jalrora.locknloadhubnz.DAO;
import android.util.Log;
import com.jalrora.locknloadhubnz.DTO.HealthandSafetyDTO;
import com.jalrora.locknloadhubnz.DTO.ListViewDTO;
import com.jalrora.locknloadhubnz.DTO.NextHealthandSafetyDTO;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.utils.RemoteRequestResponse;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.nio.charset.Charset;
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
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.HealthJobDTO;
import android.text.TextUtils;
import java.io.File;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import com.jalrora.locknloadhubnz.DTO.AccidentDTO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxDTO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxImageDTO;
import com.jalrora.locknloadhubnz.DTO.IncidentInfoDTO;
import com.jalrora.locknloadhubnz.DTO.ChecklistDTO;
import com.jalrora.locknloadhubnz.DTO.InductionInfoDTO;
import com.jalrora.locknloadhubnz.SiteInduction;
import com.jalrora.locknloadhubnz.DTO.AddAccidentImageDTO;
import com.jalrora.locknloadhubnz.DTO.SiteInductionImageDTO;
import com.jalrora.locknloadhubnz.DTO.TaskAnalysisImageDTO;


// Sends health and safety requests to the server and parses the JSON replies.
public class HealthandSafetyDAO extends RemoteRequestResponse{

	/**
	 * Log tag for the multipart helper doPostAndExecute; its value is the simple name of JobDAO.
	 */
	private static final String TAG = JobDAO.class.getSimpleName();
	/**
	 * Client of the form request in progress. Each form method creates a new one and shuts its
	 * connection manager down in finally, so no client outlives the call that made it. The two
	 * multipart helpers use a local client of the same name instead.
	 */
	private DefaultHttpClient httpClient;
	/**
	 * Request being built by the form methods; it is replaced on every call, so it only holds
	 * meaningful state between setEntity and execute within one method.
	 */
	private HttpPost httpPost;
	/**
	 * Raw text of the latest reply, an error text after a caught I/O failure, or null after a
	 * failed multipart post. Every request method writes it and most parsers read it, which is
	 * what ties a request to its parse; a second call on the same instance before the parse
	 * finishes would replace the text being read.
	 */
	private String json = null;
	/**
	 * Endpoint of the current request: MyPrefrences.BASE_URL, the endpoint name and a trailing
	 * '?'. Form values go in the POST body, not after the '?', and the logs join the two only to
	 * show a query-style URL.
	 */
	private String serviceUrl=null;
	/**
	 * URL used by the photo and signature uploads; doPostAndExecute copies it into serviceUrl
	 * before posting.
	 */
	private String method="";
	
	// HEALTH & SAFETY LIST
		public List<HealthandSafetyDTO> HealthandSafetyListing(String UserId , String PageNum , String JobId , String UserType, String MyManagerId) {
			
		// Posts UserId, PageNum, JobId, UserType and MyManagerId and returns one
		// HealthandSafetyDTO per element of the reply's result array. Paging, permission and
		// message values in the reply reach the rest of the app only through MyPrefrences statics
		// set by the parser.
		serviceUrl = MyPrefrences.BASE_URL+"health_and_safety?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		
		// Pairs are written to the body in the order they are added here.
		ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
		
		postParams.add(new BasicNameValuePair("UserId", UserId));
		postParams.add(new BasicNameValuePair("PageNum", PageNum));
		postParams.add(new BasicNameValuePair("JobId", JobId));
		postParams.add(new BasicNameValuePair("UserType", UserType));
		postParams.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		try {
			HttpResponse response;
			HttpEntity entity;

			
			// These methods block on the network. On Android a network call on the main thread
			// raises NetworkOnMainThreadException, a RuntimeException that is not among the
			// exceptions caught here, so callers must run them on a background thread.
			httpClient = new DefaultHttpClient();
			
			httpPost = new HttpPost(serviceUrl);
			// The body is encoded once here as UTF-8, so non-ASCII text survives percent-encoding;
			// for example, é in a value is sent as %C3%A9.
			httpPost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
			
			// UrlEncodedFormEntity is a repeatable string entity, so reading it into a string for
			// the log does not consume the body that execute sends next.
			HttpEntity entity1 = httpPost.getEntity();
			String completeURL;
			completeURL = EntityUtils.toString(entity1);
			Log.i("makeURL-->", "completeURL-->" + serviceUrl + completeURL);
			
			// making POST request.
			response = httpClient.execute(httpPost);
			entity = response.getEntity();
			// The whole reply is read into json before the finally block shuts the client down;
			// the entity stream would be closed after shutdown.
			json = EntityUtils.toString(entity);
			
			
			Log.i("PRINT JSON LINE:", json);

		} catch (UnsupportedEncodingException e) {
			// On an I/O failure json gets an XML-style text instead of JSON. The parser's tokener
			// does not produce a JSONObject from it, so the listing comes back empty rather than
			// throwing.
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			// An Error is only printed. json then still holds whatever the previous call on this
			// instance stored, or null on a first call; null makes the tokener throw inside the
			// parser's catch, giving an empty list.
			e.printStackTrace();
		} finally {
			// Runs after success or failure. Because the client was created for this call alone,
			// shutting its connection manager down releases exactly this call's connections.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}

		// The field's value is passed in, and the parser's parameter of the same name shadows the
		// field, so both hold the same text here.
		return parseHealthandSafetyListing(json);
		
	}

	
	
	/**
	 * Turns the listing reply into DTOs. Top-level keys are copied into MyPrefrences
	 * (MSG_FROM_SERVER, the four permission fields, show_next, CurrenctPage, TotalPage, total_rec)
	 * only when present, so a reply lacking one of them leaves the value from an earlier call in
	 * place. A missing or empty result array, or a reply that is not a JSON object, gives an empty
	 * list.
	 */
	private List<HealthandSafetyDTO> parseHealthandSafetyListing(String json) {
		// These item fields are declared outside the loop and reset to "" at the start of each
		// item, so an item that lacks a key gets "" for it. For example, if item 1 has Client "A"
		// and item 2 has no Client, item 2 gets "".
		String JobName 				= "";
		String CId 					= "";
		String CTitle 				= "";
		String JobReferenceName 	= "";
		String Client 				= "";
		String Date 				= "";
		String sectionUsed 			= "";
		
		String success 				= "";
		String msg 					= "";
		String show_next 			= "";
		String CurrenctPage 		= "";
		String TotalPage 			= "";
		

		String success_rerponse[] = new String[9];
		
		List<HealthandSafetyDTO> dto_array_list = new ArrayList<HealthandSafetyDTO>();
		try {
			// nextValue reads only the first value: an object reply gives a JSONObject, while the
			// XML error text, a bare array or plain text does not, and then nothing is parsed.
			Object json_response_object = new JSONTokener(json).nextValue();
			
			if (json_response_object instanceof JSONObject) {
				// The text is parsed a second time into a JSONObject; the tokener's result was
				// used only for the type test.
				final JSONObject jsonObj = new JSONObject(json);
				
				if (jsonObj.has("success")) {
					success = jsonObj.getString("success");
					MyPrefrences.NSLog("success", success);
					success_rerponse[0] = success;
				}
				
				
				if (jsonObj.has("msg")) {
					msg = jsonObj.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					success_rerponse[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

				// Each permission value is kept as the server's string and stored unchanged in its
				// MyPrefrences field; no conversion to a boolean happens here.
				if (jsonObj.has("ViewPermission")) {
					String ViewPermission = jsonObj.getString("ViewPermission");
					MyPrefrences.NSLog("ViewPermission", ViewPermission);
					success_rerponse[4] = ViewPermission;
					MyPrefrences.View_permission = ViewPermission;
				}
				
				if (jsonObj.has("AddPermission")) {
					String AddPermission = jsonObj.getString("AddPermission");
					MyPrefrences.NSLog("AddPermission", AddPermission);
					success_rerponse[5] = AddPermission;
					MyPrefrences.Add_permission = AddPermission;
				}
				
				if (jsonObj.has("EditPermission")) {
					String EditPermission = jsonObj.getString("EditPermission");
					MyPrefrences.NSLog("EditPermission", EditPermission);
					success_rerponse[6] = EditPermission;
					MyPrefrences.Edit_permission = EditPermission;
				}
				
				if (jsonObj.has("DeletePermission")) {
					String DeletePermission = jsonObj.getString("DeletePermission");
					MyPrefrences.NSLog("DeletePermission", DeletePermission);
					success_rerponse[7] = DeletePermission;
					MyPrefrences.Delete_permission = DeletePermission;
				}
				
				
				// Paging values are stored as strings without parsing, so a non-numeric value from
				// the server is kept as it is and no exception is raised for it.
				if (jsonObj.has("ShowNext")) {
					show_next = jsonObj.getString("ShowNext");
					MyPrefrences.NSLog("ShowNext", show_next);
					success_rerponse[2] = show_next;
					MyPrefrences.show_next = show_next;
				}
				
				if (jsonObj.has("CurrenctPage")) {
					CurrenctPage = jsonObj.getString("CurrenctPage");
					MyPrefrences.NSLog("CurrenctPage", CurrenctPage);
					success_rerponse[3] = CurrenctPage;
					MyPrefrences.CurrenctPage = CurrenctPage;
				}
				
				
				if (jsonObj.has("TotalPage")) {
					TotalPage = jsonObj.getString("TotalPage");
					MyPrefrences.NSLog("TotalPage", TotalPage);
					success_rerponse[3] = TotalPage;
					MyPrefrences.TotalPage = TotalPage;
				}
				
				String total_rec = "";
				
				if (jsonObj.has("total_rec")) {
					total_rec = jsonObj.getString("total_rec");
					MyPrefrences.NSLog("total_rec", total_rec);
					success_rerponse[8] = total_rec;
					MyPrefrences.total_rec = total_rec;
				}
				
				
				if (jsonObj.has("result")) {
					// getJSONArray throws if result is present but not an array; the catch below
					// then returns the list as built so far, which is empty at this point.
					final JSONArray data = jsonObj.getJSONArray("result");
					
					
					
					// Every element must be an object. A non-object element throws and ends the
					// loop, and the DTOs added before it are still returned, e.g. an array of
					// [object, 5, object] gives a list of one.
					for (int i = 0; i < data.length(); i++) {
						JSONObject objJson = data.getJSONObject(i);
						JobName = "";
						CId = "";
						CTitle = "";
						JobReferenceName = "";
						Client = "";
						Date = "";
						sectionUsed = "";
						
						if (objJson.has("JobName")) {
							JobName = objJson.getString("JobName");
							MyPrefrences.NSLog("JobName", JobName);
						}
						
						if (objJson.has("CId")) {
							CId = objJson.getString("CId");
							MyPrefrences.NSLog("CId", CId);
						}
						
						if (objJson.has("CTitle")) {
							CTitle = objJson.getString("CTitle");
							MyPrefrences.NSLog("CTitle", CTitle);
						}
						
						if (objJson.has("JobReferenceName")) {
							JobReferenceName = objJson.getString("JobReferenceName");
							MyPrefrences.NSLog("JobReferenceName", JobReferenceName);
						}
						
						if (objJson.has("Client")) {
							Client = objJson.getString("Client");
							MyPrefrences.NSLog("Client", Client);
						}
						
						// The DTO's date value comes from the key CEnteron; no key named Date is
						// read.
						if (objJson.has("CEnteron")) {
							Date = objJson.getString("CEnteron");
							MyPrefrences.NSLog("Date", Date);
						}
						
						if (objJson.has("sectionUsed")) {
							sectionUsed = objJson.getString("sectionUsed");
							MyPrefrences.NSLog("sectionUsed", sectionUsed);
						}
						
						
						
						// Constructor order is JobName, CId, CTitle, JobReferenceName, Client,
						// Date, sectionUsed; a change to HealthandSafetyDTO's constructor must
						// keep this call in step.
						dto_array_list.add(new HealthandSafetyDTO( JobName , CId , CTitle , JobReferenceName , Client , Date , sectionUsed));
						
						
					}
				}
			}
		} catch (Exception e) {
			// Any parse failure is printed and swallowed, so callers never see an exception, only
			// a shorter or empty list.
			e.printStackTrace();
		}
		return dto_array_list;
	}
	
	
	
	// ADD HEALTH & SAFETY
			public String[] AddHealth(String Job_id , String Title , String Summary , String Notes , String UserId , String EmailMultipleReference , String LastId , String MyManagerId) {
						
			// Creates a health and safety entry from Job_id, Title, Summary, Notes, UserId,
			// EmailMultipleReference, LastId and MyManagerId, and returns parseAddHealth's three
			// slots so the caller can read the id of the new entry.
			serviceUrl = MyPrefrences.BASE_URL+"addhealthnSafety?";
			Log.v("login-->", "serviceUrl-->" + serviceUrl);
			
			ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
			
			postParams.add(new BasicNameValuePair("Job_id", Job_id));
			postParams.add(new BasicNameValuePair("Title", Title));
			postParams.add(new BasicNameValuePair("Summary", Summary));
			postParams.add(new BasicNameValuePair("Notes", Notes));
			postParams.add(new BasicNameValuePair("UserId", UserId));
			postParams.add(new BasicNameValuePair("EmailMultipleReference", EmailMultipleReference));
			postParams.add(new BasicNameValuePair("LastId", LastId));
			postParams.add(new BasicNameValuePair("MyManagerId", MyManagerId));
			
			try {
				HttpResponse response;
				HttpEntity entity;
	
				
				httpClient = new DefaultHttpClient();
				
				httpPost = new HttpPost(serviceUrl);
				httpPost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
				
				HttpEntity entity1 = httpPost.getEntity();
				String completeURL;
				completeURL = EntityUtils.toString(entity1);
				Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);
				
				// making POST request.
				response = httpClient.execute(httpPost);
				entity = response.getEntity();
				json = EntityUtils.toString(entity);
				
				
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
				if (httpClient != null) {
					httpClient.getConnectionManager().shutdown();
				}
			}

			// After any failure the returned slots are null, so callers must null-check index 0
			// before comparing it with a success value.
			return parseAddHealth(json);
			
		}

		
		
		/**
		 * Fills a three-slot array: [0] success, [1] msg (also copied to
		 * MyPrefrences.MSG_FROM_SERVER) and [2] LastInsertedId. A key absent from the reply leaves
		 * its slot null rather than "", so {"success":"1"} gives ["1", null, null].
		 */
		private String[] parseAddHealth(String json) {
			
			String success  = "";
			String msg 		= "";
			String LastInsertedId 		= "";
			
			String success_rerponse[] = new String[3];
			
			try {
				// A reply that is not a JSON object skips every key, leaving all three slots null.
				Object json_response_object = new JSONTokener(json).nextValue();
				
				if (json_response_object instanceof JSONObject) {
					final JSONObject jsonObj = new JSONObject(json);
					
					if (jsonObj.has("success")) {
						success = jsonObj.getString("success");
						MyPrefrences.NSLog("success", success);
						success_rerponse[0] = success;
					}
					
					
					if (jsonObj.has("msg")) {
						msg = jsonObj.getString("msg");
						MyPrefrences.NSLog("msg", msg);
						success_rerponse[1] = msg;
						MyPrefrences.MSG_FROM_SERVER = msg;
					}

					
					// The new entry's id is read only under LastInsertedId; a reply using another
					// key name leaves slot [2] null.
					if (jsonObj.has("LastInsertedId")) {
						LastInsertedId = jsonObj.getString("LastInsertedId");
						MyPrefrences.NSLog("LastInsertedId", LastInsertedId);
						success_rerponse[2] = LastInsertedId;
					}
					

					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return success_rerponse;
		}
		
		
		// SEARCH HAZARDS LIST
		public List<ListViewDTO> SearchHazardsList(String Name , String Type) {
					
		// Sends Name and Type to searchHazard and returns one ListViewDTO per element of the
		// reply's result array, carrying only that element's Name.
		serviceUrl = MyPrefrences.BASE_URL+"searchHazard?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		
		ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
		
		postParams.add(new BasicNameValuePair("Name", Name));
		postParams.add(new BasicNameValuePair("Type", Type));
		try {
			HttpResponse response;
			HttpEntity entity;

			
			httpClient = new DefaultHttpClient();
			
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
			
			HttpEntity entity1 = httpPost.getEntity();
			String completeURL;
			completeURL = EntityUtils.toString(entity1);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);
			
			// making POST request.
			response = httpClient.execute(httpPost);
			entity = response.getEntity();
			json =  EntityUtils.toString(entity);
			
			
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}

		return parseSearchHazardsList(json);
		
	}

		
		
		/**
		 * Reads success and msg, storing msg in MyPrefrences.MSG_FROM_SERVER, then maps each
		 * result element to a ListViewDTO; any other keys in an element are ignored.
		 */
		private List<ListViewDTO> parseSearchHazardsList(String json) {
		
		// Declared outside the loop and reset to "" for each item, so an item without "Name" gets
		// "".
		String Name			= "";
		
		List<ListViewDTO> dto_array_list = new ArrayList<ListViewDTO>();
		
		String success_rerponse[] = new String[2];
		
		try {
			Object json_response_object = new JSONTokener(json).nextValue();
			
			if (json_response_object instanceof JSONObject) {
				final JSONObject jsonObj = new JSONObject(json);
				
				if (jsonObj.has("success")) {
					String success = jsonObj.getString("success");
					MyPrefrences.NSLog("success", success);
					success_rerponse[0] = success;
				}
				
				
				if (jsonObj.has("msg")) {
					String msg = jsonObj.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					success_rerponse[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}
				
				
				if (jsonObj.has("result")) {
					final JSONArray data = jsonObj.getJSONArray("result");
					
					// Each object element adds exactly one entry, so when parsing completes the
					// list size equals the length of the result array.
					for (int i = 0; i < data.length(); i++) {
						JSONObject objJson = data.getJSONObject(i);
						Name = "";
						
						
						if (objJson.has("Name")) {
							Name = objJson.getString("Name");
							MyPrefrences.NSLog("Name", Name);
						}
						
						
						dto_array_list.add(new ListViewDTO(Name));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dto_array_list;
	}
		
		
		// ADD SINGLE HEALTH & SAFETY
		public String[] AddSingleHealth(String Id , String str_1 , String str_2 , String str_3) {
			
			// Posts Id and the three str_ values to addSingleHealthSafety; parseAddSingleHealth
			// reduces the reply to success and msg.
			serviceUrl = MyPrefrences.BASE_URL+"addSingleHealthSafety?";
			Log.v("login-->", "serviceUrl-->" + serviceUrl);
			
			ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
			
			postParams.add(new BasicNameValuePair("Id", Id));
			postParams.add(new BasicNameValuePair("str_1", str_1));
			postParams.add(new BasicNameValuePair("str_2", str_2));
			postParams.add(new BasicNameValuePair("str_3", str_3));
			
			try {
				HttpResponse response;
				HttpEntity entity;
	
				
				httpClient = new DefaultHttpClient();
				
				httpPost = new HttpPost(serviceUrl);
				httpPost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
				
				HttpEntity entity1 = httpPost.getEntity();
				String completeURL;
				completeURL = EntityUtils.toString(entity1);
				Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);
				
				// making POST request.
				response = httpClient.execute(httpPost);
				entity = response.getEntity();
				json = EntityUtils.toString(entity);
				
				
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
				if (httpClient != null) {
					httpClient.getConnectionManager().shutdown();
				}
			}

			// The add reply is read for success and msg only; any id the server sends back is not
			// picked up by this parser.
			return parseAddSingleHealth(json);
			
		}

		
		// EDIT SINGLE HEALTH & SAFETY
				public String[] EditSingleHealth(String Id , String str_1 , String str_2 , String str_3) {
					
					// Sends the same four fields as AddSingleHealth to editSinglehealthSafety. The
					// reply has the same shape, so it goes through the same parser.
					serviceUrl = MyPrefrences.BASE_URL+"editSinglehealthSafety?";
					Log.v("login-->", "serviceUrl-->" + serviceUrl);
					
					ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
					
					postParams.add(new BasicNameValuePair("Id", Id));
					postParams.add(new BasicNameValuePair("str_1", str_1));
					postParams.add(new BasicNameValuePair("str_2", str_2));
					postParams.add(new BasicNameValuePair("str_3", str_3));
					
					try {
						HttpResponse response;
						HttpEntity entity;
			
						
						httpClient = new DefaultHttpClient();
						
						httpPost = new HttpPost(serviceUrl);
						httpPost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
						
						HttpEntity entity1 = httpPost.getEntity();
						String completeURL;
						completeURL = EntityUtils.toString(entity1);
						Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);
						
						// making POST request.
						response = httpClient.execute(httpPost);
						entity = response.getEntity();
						json = EntityUtils.toString(entity);
						
						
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
						if (httpClient != null) {
							httpClient.getConnectionManager().shutdown();
						}
					}

					return parseAddSingleHealth(json);
					
				}

		
		/**
		 * Returns a two-slot array, [0] success and [1] msg; missing keys leave their slot null,
		 * and msg is also copied into MyPrefrences.MSG_FROM_SERVER.
		 */
		private String[] parseAddSingleHealth(String json) {
			
			String success  = "";
			String msg 		= "";
			
			String success_rerponse[] = new String[2];
			
			try {
				Object json_response_object = new JSONTokener(json).nextValue();
				
				if (json_response_object instanceof JSONObject) {
					final JSONObject jsonObj = new JSONObject(json);
					
					if (jsonObj.has("success")) {
						success = jsonObj.getString("success");
						MyPrefrences.NSLog("success", success);
						success_rerponse[0] = success;
					}
					
					
					if (jsonObj.has("msg")) {
						msg = jsonObj.getString("msg");
						MyPrefrences.NSLog("msg", msg);
						success_rerponse[1] = msg;
						MyPrefrences.MSG_FROM_SERVER = msg;
					}

					
					

					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return success_rerponse;
		}	
		
		
		
		// HEALTH & SAFETY NEXT ITEMS
		public List<NextHealthandSafetyDTO> HealthandSafetyNextList(String Id , String UserId) {
					
		// Fetches the detail of one entry by Id and UserId from healthSafetyEditInfo; only the
		// reply's Multiple array becomes DTOs, while msg goes to MyPrefrences.MSG_FROM_SERVER.
		serviceUrl = MyPrefrences.BASE_URL+"healthSafetyEditInfo?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		
		ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
		
		postParams.add(new BasicNameValuePair("Id", Id));
		postParams.add(new BasicNameValuePair("UserId", UserId));
		
		try {
			HttpResponse response;
			HttpEntity entity;

			
			httpClient = new DefaultHttpClient();
			
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
			
			HttpEntity entity1 = httpPost.getEntity();
			String completeURL;
			completeURL = EntityUtils.toString(entity1);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);
			
			// making POST request.
			response = httpClient.execute(httpPost);
			entity = response.getEntity();
			json = EntityUtils.toString(entity);
			
			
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}

		// The field json, just written above, is what the parser will read.
		return parseHealthandSafetyNextList(json);
		
	}

    /**
     * Reads success and msg, then one NextHealthandSafetyDTO per entry of the
     * "Multiple" array (Id, HazardName, MSignotry, Signature).
     */
    private List<NextHealthandSafetyDTO> parseHealthandSafetyNextList(String v)
    {
        // These are declared outside the loop and reset to "" at the start of each entry, so an
        // entry that lacks a key gets "" for it.
        String Id = "", HazardName = "", MSignotry = "", Signature = "";
        List<NextHealthandSafetyDTO> list = new ArrayList<NextHealthandSafetyDTO>();
        String s[] = new String[2];

        try {
            // The argument v is not read; the tokener parses the json field, which
            // HealthandSafetyNextList has just set to the same text.
            JSONTokener tokener = new JSONTokener(json);
            Object value = tokener.nextValue();
            if (value instanceof JSONObject) {
                JSONObject obj = new JSONObject(json);

                if (obj.has("success")) {
                    String success = obj.getString("success");
                    MyPrefrences.NSLog("success", success);
                    s[0] = success;
                }
                if (obj.has("msg")) {
                    String msg = obj.getString("msg");
                    MyPrefrences.NSLog("msg", msg);
                    s[1] = msg;
                    MyPrefrences.MSG_FROM_SERVER=msg;
                }
                if (obj.has("Multiple"))
                {
                    // Only elements of Multiple produce DTOs, so a reply with success and msg but
                    // no Multiple key yields an empty list.
                    JSONArray statuses = obj.getJSONArray("Multiple");
                    for (int i = 0; i < statuses.length(); i++)
                    {
                        JSONObject status = statuses.getJSONObject(i);
                        Id = "";
                        HazardName = "";
                        MSignotry = "";
                        Signature = "";
                        if (status.has("Id")) {
                            Id = status.getString("Id");
                            MyPrefrences.NSLog("Id", Id);
                        }
                        if (status.has("HazardName")) {
                            HazardName = status.getString("HazardName");
                            MyPrefrences.NSLog("HazardName", HazardName);
                        }
                        if (status.has("MSignotry")) {
                            MSignotry = status.getString("MSignotry");
                            MyPrefrences.NSLog("MSignotry", MSignotry);
                        }
                        if (status.has("Signature")) {
                            Signature = status.getString("Signature");
                            MyPrefrences.NSLog("Signature", Signature);
                        }
                        // The constructor takes HazardName, MSignotry, Signature, Id in that
                        // order, which differs from the order the keys are read above.
                        list.add(new NextHealthandSafetyDTO(HazardName,MSignotry,Signature,Id));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * deleteMultiplehealthSafety
     * Parameters: Id, UserId
     */
    public String[] DeleteSingleHealth(String Id, String UserId)
    {
        // Posts Id and UserId; the reply goes through parseDeleteSingleHealth, which keeps only
        // success and msg.
        serviceUrl = MyPrefrences.BASE_URL + "deleteMultiplehealthSafety?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("Id", Id));
        nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            // UrlEncodedFormEntity encodes the form as UTF-8, the charset given. Its
            // constructor is the source of UnsupportedEncodingException.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpEntity httpEntity = httpPost.getEntity();

            String makeURL = EntityUtils.toString(httpEntity);
            Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
            // The HTTP status code is not examined; whatever body comes back, JSON or not, is
            // handed to the parser, and a non-object body gives null slots.
            HttpResponse httpResponse = httpClient.execute(httpPost);
            httpEntity = httpResponse.getEntity();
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
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return parseDeleteSingleHealth(json);
    }

    /**
     * Reads success and msg from the response.
     */
    private String[] parseDeleteSingleHealth(String v) {

        // Two slots, [0] success and [1] msg; each stays null when its key is missing or the reply
        // is not a JSON object.
        String s[] = new String[2];
        try {
            // The json field is parsed here; the argument v holds the same text but is not read.
            JSONTokener tokener = new JSONTokener(json);
            Object value = tokener.nextValue();
            if (value instanceof JSONObject) {
                JSONObject obj = new JSONObject(json);

                if (obj.has("success")) {
                     String success = obj.getString("success");
                    MyPrefrences.NSLog("success", success);
                    s[0] = success;
                }
                if (obj.has("msg")) {
                    String msg = obj.getString("msg");
                    MyPrefrences.NSLog("msg", msg);
                    s[1] = msg;
                    MyPrefrences.MSG_FROM_SERVER=msg;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }


    /**
     * delete_healthSafety
     * Parameters: Id, UserId
     */
    public String[] DeleteHealth(String Id, String UserId)
    {
        // Same Id and UserId form as DeleteSingleHealth, posted to delete_healthSafety; its reply
        // is read by a parser with the same two-slot result.
        serviceUrl = MyPrefrences.BASE_URL + "delete_healthSafety?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("Id", Id));
        nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpEntity httpEntity = httpPost.getEntity();

            String makeURL = EntityUtils.toString(httpEntity);
            Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            httpEntity = httpResponse.getEntity();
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
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return parseDeleteHealth(json);
    }

    /**
     * Reads success and msg from the response.
     */
    private String[] parseDeleteHealth(String v) {

        // Result layout matches parseDeleteSingleHealth: [0] success, [1] msg, null where the
        // reply lacks the key.
        String s[] = new String[2];
        try {
            JSONTokener tokener = new JSONTokener(json);
            Object value = tokener.nextValue();
            if (value instanceof JSONObject) {
                JSONObject obj = new JSONObject(json);

                if (obj.has("success")) {
                    String success = obj.getString("success");
                    MyPrefrences.NSLog("success", success);
                    s[0] = success;
                }
                if (obj.has("msg")) {
                    String msg = obj.getString("msg");
                    MyPrefrences.NSLog("msg", msg);
                    s[1] = msg;
                    MyPrefrences.MSG_FROM_SERVER=msg;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }


    /**
     * Edit Health and Safety Next list
     * edithealthnSafety
     * Parameters: Job_id, Id, Title, Notes, UserId, EmailMultipleReference, Summary
     */
    public String[] EditHealth(String Job_id, String Id, String Title, String Notes, String UserId, String EmailMultipleReference, String Summary) {
        // Sends the edited fields of an existing entry; unlike AddHealth it sends Id and omits
        // LastId and MyManagerId.
        serviceUrl = MyPrefrences.BASE_URL + "edithealthnSafety?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("Job_id", Job_id));
        nameValuePairs.add(new BasicNameValuePair("Id", Id));
        nameValuePairs.add(new BasicNameValuePair("Title", Title));
        nameValuePairs.add(new BasicNameValuePair("Notes", Notes));
        nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
        nameValuePairs.add(new BasicNameValuePair("EmailMultipleReference", EmailMultipleReference));
        nameValuePairs.add(new BasicNameValuePair("Summary", Summary));

        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpEntity httpEntity = httpPost.getEntity();

            String makeURL = EntityUtils.toString(httpEntity);
            Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            httpEntity = httpResponse.getEntity();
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
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return parseEditHealth(json);
    }
    /**
     * Reads success, msg and LastInsertedId from the response.
     */
    private String[] parseEditHealth(String v) {
        // Three slots, [0] success, [1] msg, [2] LastInsertedId; an edit reply that carries no id
        // leaves [2] null.
        String s[] = new String[3];
        try {
            JSONTokener tokener = new JSONTokener(json);
            Object value = tokener.nextValue();
            if (value instanceof JSONObject) {
                JSONObject obj = new JSONObject(json);
                if (obj.has("success")) {
                    String success = obj.getString("success");
                    MyPrefrences.NSLog("success", success);
                    s[0] = success;
                }
                if (obj.has("msg")) {
                    String msg = obj.getString("msg");
                    MyPrefrences.NSLog("msg", msg);
                    s[1] = msg;
                    MyPrefrences.MSG_FROM_SERVER=msg;
                }
                if (obj.has("LastInsertedId")) {
                    String LastInsertedId = obj.getString("LastInsertedId");
                    MyPrefrences.NSLog("LastInsertedId", LastInsertedId);
                    s[2] = LastInsertedId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }


    /**
     * getjobHealth
     * Parameters: UserId, UserType
     */
    public List<HealthJobDTO> JobListHealth(String UserId, String UserType) {
        // Posts UserId and UserType to getjobHealth; the jobs in the reply's result array are read
        // by parseCountryListRecord into HealthJobDTOs.
        serviceUrl = MyPrefrences.BASE_URL + "getjobHealth?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));

        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpEntity httpEntity = httpPost.getEntity();

            String makeURL = EntityUtils.toString(httpEntity);
            Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            httpEntity = httpResponse.getEntity();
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
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        // parseCountryListRecord builds HealthJobDTOs from each result element's Id, JobName and
        // Address.
        return parseCountryListRecord(json);
    }

    /**
     * Reads success and msg, then one HealthJobDTO per entry of the
     * "result" array (Id, JobName, Address).
     */
    private List<HealthJobDTO> parseCountryListRecord(String v)
    {
        // Reset to "" at the start of each loop iteration, so a missing JobName, Address or Id
        // gives "".
        String Id = "",JobName="",Address = "";

        String s[] = new String[2];
        // The list starts empty and is returned empty when the reply has no result array or is not
        // a JSON object.
        List<HealthJobDTO> list_cont = new ArrayList<HealthJobDTO>();

        try {
            JSONTokener tokener = new JSONTokener(json);
            Object value = tokener.nextValue();
            if (value instanceof JSONObject) {
                JSONObject obj = new JSONObject(json);

                if (obj.has("success")) {
                     String success = obj.getString("success");
                    MyPrefrences.NSLog("success", success);
                    s[0] = success;
                }
                if (obj.has("msg")) {
                    String msg = obj.getString("msg");
                    MyPrefrences.NSLog("msg", msg);
                    s[1] = msg;
                    MyPrefrences.MSG_FROM_SERVER=msg;
                }
                if (obj.has("result"))
                {
                    JSONArray statuses = obj.getJSONArray("result");
                    for (int i = 0; i < statuses.length(); i++)
                    {
                        JSONObject status = statuses.getJSONObject(i);
                        Id = "";
                        JobName = "";
                        Address = "";
                        if (status.has("Id")) {
                            Id = status.getString("Id");
                            MyPrefrences.NSLog("Id", Id);
                        }
                        if (status.has("JobName")) {
                            JobName = status.getString("JobName");
                            MyPrefrences.NSLog("JobName", JobName);
                        }
                        if (status.has("Address")) {
                            Address = status.getString("Address");
                            MyPrefrences.NSLog("Address", Address);
                        }
                        // HealthJobDTO takes JobName, Address, Id in that order, not the order the
                        // keys are read.
                        list_cont.add(new HealthJobDTO(JobName,Address,Id));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list_cont;
    }






    /**
     * under Jobselection by supervisor in health and safety
     * supervisorlist
     * Parameters: MyManagerId
     */

    public List<ContryDTO> ForemanListHealth(String  MyManagerId)
    {
        // Sends only MyManagerId; the reply's result array is read as Id, Name and guidelines per
        // element.
        serviceUrl = MyPrefrences.BASE_URL + "supervisorlist?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));


        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpEntity httpEntity = httpPost.getEntity();

            String makeURL = EntityUtils.toString(httpEntity);
            Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            httpEntity = httpResponse.getEntity();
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
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        // The supervisor reply has the same shape as the contractor, hazard, incident and
        // induction list replies, so all six list methods share parseForemanListHealth.
        return parseForemanListHealth(json);
    }

    /**
     * Reads success and msg, then one ContryDTO per entry of the
     * "result" array (Id, Name, guidelines).
     */
    private List<ContryDTO> parseForemanListHealth(String v) {
        // These are reset for each entry, so an entry missing Name or guidelines gets "".
        String Id = "", Name= "", guidelines= "";
        String s[] = new String[2];
        List<ContryDTO> list_cont = new ArrayList<ContryDTO>();

        try {
            JSONTokener tokener = new JSONTokener(json);
            Object value = tokener.nextValue();
            if (value instanceof JSONObject) {
                JSONObject obj = new JSONObject(json);
                if (obj.has("success")) {
                         String success = obj.getString("success");
                    MyPrefrences.NSLog("success", success);
                    s[0] = success;
                }
                if (obj.has("msg")) {
                    String msg = obj.getString("msg");
                    MyPrefrences.NSLog("msg", msg);
                    s[1] = msg;
                    MyPrefrences.MSG_FROM_SERVER=msg;
                }
                // A reply without result yields an empty list; a result that is not an array
                // throws, which is caught, again giving an empty list.
                if (obj.has("result")) {
                    JSONArray statuses = obj.getJSONArray("result");
                    for (int i = 0; i < statuses.length(); i++)
                    {
                        JSONObject status = statuses.getJSONObject(i);
                        Id = "";
                        Name = "";
                        guidelines = "";
                        if (status.has("Id"))
                        {
                            Id = status.getString("Id");
                            MyPrefrences.NSLog("Id", Id);
                        }
                        if (status.has("Name"))
                        {
                            Name = status.getString("Name");
                            MyPrefrences.NSLog("Name", Name);
                        }
                        if (status.has("guidelines"))
                        {
                            guidelines = status.getString("guidelines");
                            MyPrefrences.NSLog("guidelines", guidelines);
                        }
                         // ContryDTO takes Id, Name, guidelines in the same order they are read.
                         list_cont.add(new ContryDTO(Id,Name,guidelines));
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return list_cont;
    }



    /**
     * under job selction main -c by supervisor in health and safety
     * maincontractorlist
     * Parameters: MyManagerId
     */
    public List<ContryDTO> MainContHealth(String MyManagerId)
    {
        // Only the endpoint differs from ForemanListHealth; the reply is parsed by the same method
        // into ContryDTOs.
        serviceUrl = MyPrefrences.BASE_URL + "maincontractorlist?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));


        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpEntity httpEntity = httpPost.getEntity();

            String makeURL = EntityUtils.toString(httpEntity);
            Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            httpEntity = httpResponse.getEntity();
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
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        // Main contractor entries arrive in the same Id, Name, guidelines shape as supervisors.
        return parseForemanListHealth(json);
    }



    /**
     * under job selction subcont by supervisor in health and safety
     * subcontractorlist
     * Parameters: MyManagerId
     */
    public List<ContryDTO> SubContractorListHealth(String MyManagerId) {
        // Same request as MainContHealth sent to subcontractorlist; the list comes back as
        // ContryDTOs.
        serviceUrl = MyPrefrences.BASE_URL + "subcontractorlist?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));


        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpEntity httpEntity = httpPost.getEntity();

            String makeURL = EntityUtils.toString(httpEntity);
            Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            httpEntity = httpResponse.getEntity();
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
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return parseForemanListHealth(json);
    }

	/**
	 * Posts MyManagerId and selectoption to hazardlist and returns the hazards as ContryDTOs
	 * through parseForemanListHealth; each element's guidelines value, when present, comes through
	 * in the DTO.
	 */
	public List<ContryDTO> HazardsListHealth(String MyManagerId,
			String selectoption) {
		serviceUrl = MyPrefrences.BASE_URL + "hazardlist?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		// selectoption is passed to the server unchanged; nothing in this class interprets it.
		nameValuePairs.add(new BasicNameValuePair("selectoption", selectoption));
		String completeURL;
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			completeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseForemanListHealth(json);

	}

	/**
	 * Lists incident entries for MyManagerId from incidentlist as ContryDTOs; only Id, Name and
	 * guidelines of each element are kept.
	 */
	public List<ContryDTO> IncidentListing(String MyManagerId) {
		serviceUrl = MyPrefrences.BASE_URL + "incidentlist?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		String completeURL;
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			completeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseForemanListHealth(json);

	}

	/**
	 * Same request and parse as IncidentListing, sent to inductionlist.
	 */
	public List<ContryDTO> InductionListing(String MyManagerId) {
		serviceUrl = MyPrefrences.BASE_URL + "inductionlist?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		String completeURL;
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			completeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseForemanListHealth(json);

	}

	/**
	 * Adds one supervisor by Name for MyManagerId and returns parseAddSupervisors' slots: success,
	 * msg and the new record's id.
	 */
	public String[] AddSupervisors(String MyManagerId, String Name) {
		serviceUrl = MyPrefrences.BASE_URL + "AddSupervisor?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Name", Name));
		String completeURL;
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			completeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		// The supervisor's new id, if the server sends one under LastId or lastId, ends up in slot
		// [2].
		return parseAddSupervisors(json);
	}

	/**
	 * Adds an incident name through AddIncident; the request and reply have the same shape as
	 * AddSupervisors.
	 */
	public String[] AddInci(String MyManagerId, String Name) {

		serviceUrl = MyPrefrences.BASE_URL + "AddIncident?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Name", Name));
		String completeURL;
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			completeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseAddSupervisors(json);
	}

	/**
	 * Adds a subcontractor through AddSubContractor with its contact details; the reply is read by
	 * parseAddSupervisors.
	 */
	public String[] AddSubContractor(String MyManagerId, String Name,
			String Email, String Number) {

		serviceUrl = MyPrefrences.BASE_URL + "AddSubContractor?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Name", Name));
		// The form carries Name, Number, Email in that order, while the method takes Email before
		// Number; callers must pass arguments in the signature's order.
		nameValuePairs.add(new BasicNameValuePair("Number", Number));
		nameValuePairs.add(new BasicNameValuePair("Email", Email));

		String completeURL;
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			completeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseAddSupervisors(json);
	}

	/**
	 * Short form of AddHazards: only MyManagerId and Name. The overload below posts to the same
	 * AddHazard endpoint with the full set of hazard fields.
	 */
	public String[] AddHazards(String MyManagerId, String name) {

		serviceUrl = MyPrefrences.BASE_URL + "AddHazard?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Name", name));
		String completeURL;
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			completeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseAddSupervisors(json);
	}

	/**
	 * Full form of AddHazards, posting every hazard field to AddHazard and returning success, msg
	 * and the new id.
	 */
	public String[] AddHazards(String MyManagerId, String HDocument,
			String HPotentialHarm, String SignificantRisk, String HEleminate,
			String HIsolate, String HMinimise, String HControl,
			String HTrainingRequired, String hazardSuggestion) {

		serviceUrl = MyPrefrences.BASE_URL + "AddHazard?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Name", HDocument));
		// HDocument is sent twice, under Name and under HDocument, so this call fills the same
		// Name key that the short overload sends.
		nameValuePairs.add(new BasicNameValuePair("HDocument", HDocument));
		nameValuePairs
				.add(new BasicNameValuePair("HPotentialHarm", HPotentialHarm));
		nameValuePairs.add(new BasicNameValuePair("SignificantRisk",
				SignificantRisk));
		nameValuePairs.add(new BasicNameValuePair("HEleminate", HEleminate));
		nameValuePairs.add(new BasicNameValuePair("HIsolate", HIsolate));
		nameValuePairs.add(new BasicNameValuePair("HMinimise", HMinimise));
		nameValuePairs.add(new BasicNameValuePair("HControl", HControl));
		nameValuePairs.add(new BasicNameValuePair("HTrainingRequired",
				HTrainingRequired));
		// The argument hazardSuggestion travels under the key hazard_suggestion.
		nameValuePairs.add(new BasicNameValuePair("hazard_suggestion",
				hazardSuggestion));
		String completeURL;
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			completeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseAddSupervisors(json);
	}

	/**
	 * Adds a main contractor by Name through AddMainContractor; the reply is handled like
	 * AddSupervisors.
	 */
	public String[] AddMainCont(String MyManagerId, String Name) {

		serviceUrl = MyPrefrences.BASE_URL + "AddMainContractor?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Name", Name));
		String completeURL;
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			completeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseAddSupervisors(json);
	}

	/**
	 * Saves a toolbox form as a multipart POST to AddToolBox, optionally with an audio recording,
	 * and returns success, msg and the new id. Each value is prefixed with "", so a null argument
	 * is sent as the text null rather than throwing.
	 */
	public String[] AddToolbox(String MyManagerId, String UserID, String JobId,
			String WorkSite, String Svisor, String Cont, String SCont,
			String EName, String Date, String Hazard, String COut,
			String Discus, String RDate, String Review, String ADate,
			String Id, String CheckValue, String Email,String audioPath) {

		serviceUrl = MyPrefrences.BASE_URL + "AddToolBox?";
		try {
			// BROWSER_COMPATIBLE mode writes each part with only a Content-Disposition header, as
			// a browser form upload does.
			MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

			// The three id parts use StringBody's default charset; from WorkSite on, every text
			// part is given UTF-8 explicitly so names and notes keep non-ASCII characters.
			reqEntity.addPart("MyManagerId", new StringBody("" + MyManagerId));
			reqEntity.addPart("UserID", new StringBody("" + UserID));
			reqEntity.addPart("JobId", new StringBody("" + JobId));
			reqEntity.addPart("WorkSite", new StringBody("" + WorkSite, Charset.forName("UTF-8")));
			reqEntity.addPart("Svisor", new StringBody("" + Svisor, Charset.forName("UTF-8")));
			reqEntity.addPart("Cont", new StringBody("" + Cont, Charset.forName("UTF-8")));
			reqEntity.addPart("SCont", new StringBody("" + SCont, Charset.forName("UTF-8")));
			reqEntity.addPart("EName", new StringBody("" + EName, Charset.forName("UTF-8")));
			reqEntity.addPart("Date", new StringBody("" + Date, Charset.forName("UTF-8")));
			reqEntity.addPart("Hazard", new StringBody("" + Hazard, Charset.forName("UTF-8")));
			reqEntity.addPart("COut", new StringBody("" + COut, Charset.forName("UTF-8")));
			reqEntity.addPart("Discus", new StringBody("" + Discus, Charset.forName("UTF-8")));
			reqEntity.addPart("RDate", new StringBody("" + RDate, Charset.forName("UTF-8")));
			reqEntity.addPart("Review", new StringBody("" + Review, Charset.forName("UTF-8")));
			reqEntity.addPart("ADate", new StringBody("" + ADate, Charset.forName("UTF-8")));
			reqEntity.addPart("Id", new StringBody("" + Id, Charset.forName("UTF-8")));
			reqEntity.addPart("CheckValue", new StringBody("" + CheckValue, Charset.forName("UTF-8")));
			reqEntity.addPart("Email", new StringBody("" + Email, Charset.forName("UTF-8")));

			Log.i(getClass().getName(), "........................audioPath : "
					+ audioPath);
			// The audio recording is attached only when the path points to an existing file
			if(!TextUtils.isEmpty(audioPath)) {
				if (new File(audioPath).isFile()) {
					Log.i(getClass().getName(), "........................audio file length  : " + new File(audioPath).length() );
					reqEntity.addPart("toolBoxAudio", new FileBody(new File(audioPath)));
					// request_type INSERT is added only together with the audio part, so a toolbox
					// saved without a recording carries no request_type.
					reqEntity.addPart("request_type", new StringBody("" + "INSERT"));
				}
			}

			// doPostAndExecute returns null on failure; json then becomes null and
			// parseAddSupervisors returns three null slots.
			json = doPostAndExecute(serviceUrl, reqEntity);

		} catch (UnsupportedEncodingException e1) {
			// Only the StringBody constructors declare this exception. If it is thrown, json keeps
			// its previous value and that older text is what gets parsed.
			e1.printStackTrace();
		}
		return parseAddSupervisors(json);
	}

	/**
	 * Shared parser for the add requests: [0] success, [1] msg (also copied to
	 * MyPrefrences.MSG_FROM_SERVER) and [2] the new id. It parses the json field; json2 is not
	 * read.
	 */
	private String[] parseAddSupervisors(String json2) {
		String[] response = new String[3];
		try {

			Object object = new JSONTokener(json).nextValue();
			if (object instanceof JSONObject) {

				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject.has("success")) {
					String success = jsonObject.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}
				if (jsonObject.has("msg")) {
					String msg = jsonObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}
				// The id may arrive as LastId or lastId depending on the endpoint, so both are
				// checked.
				if (jsonObject.has("LastId")) {
					String LastId = jsonObject.getString("LastId");
					MyPrefrences.NSLog("LastId", LastId);
					response[2] = LastId;
				}
				// Checked after LastId, so when both keys are present the lower-case one wins;
				// {"LastId":"5","lastId":"7"} gives "7" in slot [2].
				if (jsonObject.has("lastId")) {
					String lastId = jsonObject.getString("lastId");
					MyPrefrences.NSLog("lastId", lastId);
					response[2] = lastId;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

/**
 * Uploads up to two images for a record as a multipart POST to HealthAndroid with FormNo 1 and
 * returns success, msg and id through parseAddSupervisors. Null text arguments become "" before
 * being added, and an image path is attached only when it is non-empty.
 */
public String[] AddPhoto(String FileName,String UserId,String MyManagerId,String LastId,String PName,String SFileName,String image1,String image2)
{
	// Uses the method field rather than serviceUrl; doPostAndExecute copies it into serviceUrl
	// when posting.
	method = MyPrefrences.BASE_URL+"HealthAndroid?";
	try {
		MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);    
		  if(FileName == null)
           {
			  FileName = "";  
           }
		  reqEntity.addPart("FileName",new StringBody(FileName)); 
		  
		  if(UserId == null)
          {
			  UserId = "";  
          }
		  reqEntity.addPart("UserId",new StringBody(UserId)); 
		  if(MyManagerId == null)
          {
			  MyManagerId = "";  
          }
		  reqEntity.addPart("MyManagerId",new StringBody(MyManagerId));
		  if(LastId == null)
          {
			  LastId = "";  
          }
		  reqEntity.addPart("LastId",new StringBody(LastId)); 
		  if(PName == null)
          {
			  PName = "";  
          }
		  // Only PName is sent as UTF-8; the other text parts use StringBody's default charset.
		  reqEntity.addPart("PName",new StringBody(PName, Charset.forName("UTF-8"))); 
		  
		  if(SFileName == null)
          {
			  SFileName = "";  
          }
		  reqEntity.addPart("SFileName",new StringBody(SFileName)); 
		  // FormNo is fixed per method: 1 here, 2 in AddAccidentPhoto, 3 in AddInductionPhoto and
		  // 4 in AddStaffPhoto; the rest of the request is built the same way.
		  reqEntity.addPart("FormNo",new StringBody("1")); 
		  
         
          if(image1 == null)
          {
              image1 = "";  
          } 
          // The path is not checked for existence. A missing file fails when the body is written
          // during execute, as an IOException that doPostAndExecute catches, so the call returns
          // null slots.
          if(!image1.equals("")) {
              reqEntity.addPart("image1",new FileBody(new File(image1)));  
              
          }
          if(image2 == null)
          {
              image2 = "";  
          } 
          if(!image2.equals("")) {  
          reqEntity.addPart("image2",new FileBody(new File(image2))); 
          }
          // json is replaced by the helper's return value, which is null on any failure.
          json = doPostAndExecute(method, reqEntity);
          Log.i("PRINT JASON LINE: ","AddPhoto----" + json);
	} catch (UnsupportedEncodingException e1) {
		e1.printStackTrace();
	}
	return parseAddSupervisors(json);
}
	

/**
 * Uploads a signature file for UserId to uploadSignature. Nothing is returned; the reply stays in
 * the json field, or null there if the post failed. With an empty or null FileName only UserId is
 * sent.
 */
public void AddProfileSign(String UserId,String FileName)
{
	method = MyPrefrences.BASE_URL+"uploadSignature?";
	try {
		MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);    
		  if(UserId == null)
         {
			  UserId = "";  
         }
		  reqEntity.addPart("UserId",new StringBody(UserId)); 
          
          if(FileName == null)
          {
              FileName = "";  
          } 
          if(!FileName.equals("")) {
              reqEntity.addPart("FileName",new FileBody(new File(FileName)));  
              
          }
          // The reply is not parsed, so MyPrefrences.MSG_FROM_SERVER is not updated by this call.
          json = doPostAndExecute(method, reqEntity);
	} catch (UnsupportedEncodingException e1) {
		e1.printStackTrace();
	}
	
}
/**
 * Same upload as AddPhoto, with FormNo 2; the reply is read by parseAddSupervisors.
 */
public String[] AddAccidentPhoto(String FileName,String UserId,String MyManagerId,String LastId,String PName,String SFileName,String image1,String image2)
{
	method = MyPrefrences.BASE_URL+"HealthAndroid?";
	try {
		MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);    
		  if(FileName == null)
         {
			  FileName = "";  
         }
		  reqEntity.addPart("FileName",new StringBody(FileName)); 
		  if(UserId == null)
          {
			  UserId = "";  
          }
		  reqEntity.addPart("UserId",new StringBody(UserId)); 
		  if(MyManagerId == null)
          {
			  MyManagerId = "";  
          }
		  reqEntity.addPart("MyManagerId",new StringBody(MyManagerId));
		  if(LastId == null)
          {
			  LastId = "";  
          }
		  reqEntity.addPart("LastId",new StringBody(LastId)); 
		  if(PName == null)
          {
			  PName = "";  
          }
		  reqEntity.addPart("PName",new StringBody(PName, Charset.forName("UTF-8"))); 
		  
		  if(SFileName == null)
          {
			  SFileName = "";  
          }
		  reqEntity.addPart("SFileName",new StringBody(SFileName)); 
		  // Only this FormNo value distinguishes the request from AddPhoto's.
		  reqEntity.addPart("FormNo",new StringBody("2")); 
		  
         
		  if(image1 == null)
          {
              image1 = "";  
          } 
          if(!image1.equals("")) {
              reqEntity.addPart("image1",new FileBody(new File(image1)));  
              
          }
          if(image2 == null)
          {
              image2 = "";  
          } 
          if(!image2.equals("")) {  
          reqEntity.addPart("image2",new FileBody(new File(image2))); 
          }
          
          json = doPostAndExecute(method, reqEntity);
          Log.i("PRINT JASON LINE: ","AddAccidentPhoto-----" + json);
	} catch (UnsupportedEncodingException e1) {
		e1.printStackTrace();
	}
	return parseAddSupervisors(json);
}


/**
 * Same upload as AddPhoto, with FormNo 3; the reply is read by parseAddSupervisors.
 */
public String[] AddInductionPhoto(String FileName,String UserId,String MyManagerId,String LastId,String PName,String SFileName,String image1,String image2)
{
	method = MyPrefrences.BASE_URL+"HealthAndroid?";
	try {
		MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);    
		  if(FileName == null)
        {
			  FileName = "";  
        }
		  reqEntity.addPart("FileName",new StringBody(FileName)); 
		  
		  if(UserId == null)
         {
			  UserId = "";  
         }
		  reqEntity.addPart("UserId",new StringBody(UserId)); 
		  if(MyManagerId == null)
         {
			  MyManagerId = "";  
         }
		  reqEntity.addPart("MyManagerId",new StringBody(MyManagerId));
		  if(LastId == null)
         {
			  LastId = "";  
         }
		  reqEntity.addPart("LastId",new StringBody(LastId)); 
		  if(PName == null)
         {
			  PName = "";  
         }
		  reqEntity.addPart("PName",new StringBody(PName, Charset.forName("UTF-8"))); 
		  
		  if(SFileName == null)
         {
			  SFileName = "";  
         }
		  reqEntity.addPart("SFileName",new StringBody(SFileName)); 
		  // Only this FormNo value distinguishes the request from AddPhoto's.
		  reqEntity.addPart("FormNo",new StringBody("3")); 
		  
        
		  if(image1 == null)
         {
             image1 = "";  
         } 
         if(!image1.equals("")) {
             reqEntity.addPart("image1",new FileBody(new File(image1)));  
             
         }
         if(image2 == null)
         {
             image2 = "";  
         } 
         if(!image2.equals("")) {  
         reqEntity.addPart("image2",new FileBody(new File(image2))); 
         }
          
          json = doPostAndExecute(method, reqEntity);
          Log.i("PRINT JASON LINE: ","AddInductionPhoto----" + json);
	} catch (UnsupportedEncodingException e1) {
		e1.printStackTrace();
	}
	return parseAddSupervisors(json);
}


/**
 * Same request as AddPhoto except FormNo is 4; the LastId argument is not sent. Returns the reply
 * as AddPhoto does, with the new person's id in LastId.
 */
public String[] AddStaffPhoto(String FileName,String UserId,String MyManagerId,String LastId,String PName,String SFileName,String image1,String image2)
{
	method = MyPrefrences.BASE_URL+"HealthAndroid?";
	try {
		MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);    
		  if(FileName == null)
        {
			  FileName = "";  
        }
		  reqEntity.addPart("FileName",new StringBody(FileName)); 
		 
		  if(UserId == null)
         {
			  UserId = "";  
         }
		  reqEntity.addPart("UserId",new StringBody(UserId)); 
		  if(MyManagerId == null)
         {
			  MyManagerId = "";  
         }
		  reqEntity.addPart("MyManagerId",new StringBody(MyManagerId));
		  // Staff photos are always sent with LastId "0"
		  reqEntity.addPart("LastId",new StringBody("0")); 
		  if(PName == null)
         {
			  PName = "";  
         }
		  reqEntity.addPart("PName",new StringBody(PName, Charset.forName("UTF-8"))); 
		  
		  if(SFileName == null)
         {
			  SFileName = "";  
         }
		  reqEntity.addPart("SFileName",new StringBody(SFileName)); 
		  reqEntity.addPart("FormNo",new StringBody("4")); 
		  
       
		  if(image1 == null)
         {
             image1 = "";  
         } 
         if(!image1.equals("")) {
             reqEntity.addPart("image1",new FileBody(new File(image1)));  
             
         }
         if(image2 == null)
         {
             image2 = "";  
         } 
         if(!image2.equals("")) {  
         reqEntity.addPart("image2",new FileBody(new File(image2))); 
         }
          
          json = doPostAndExecute(method, reqEntity);
          Log.i("PRINT JASON LINE: ","AddStaffPhoto-----" + json);
	} catch (UnsupportedEncodingException e1) {
		e1.printStackTrace();
	}
	return parseAddSupervisors(json);
}




/**Posts a multipart entity and returns the response body, or null on failure.
 * 
 */
public String doPostAndExecute(String method,MultipartEntity mpEntity){
    String response = null;
    // A local client shadows the field, so this helper leaves httpClient alone; it still writes
    // the serviceUrl and json fields.
    DefaultHttpClient httpClient = null;
    try{
        Log.i(TAG, "doPostAndExecute entity : 1");
         // The URL comes from the caller: method for the photo uploads, serviceUrl for AddToolbox.
         serviceUrl = method;
         Log.i(TAG, "method entity : 1"+method);
        httpClient = new DefaultHttpClient();
        Log.i(TAG, "doPostAndExecute entity : 2");
        HttpPost postRequest = new HttpPost(serviceUrl);
        Log.i(TAG, "doPostAndExecute entity : 3");
        // FileBody parts are read from their files only while execute writes the body, so file
        // errors surface from execute as IOExceptions.
        postRequest.setEntity(mpEntity);
        Log.i(TAG, "doPostAndExecute entity : 4");            
        HttpResponse apiResponse = httpClient.execute(postRequest);
        Log.i(TAG, "doPostAndExecute entity : 5");
        HttpEntity entitys = apiResponse.getEntity();
        Log.i(TAG, "doPostAndExecute entity : 6");
        // When the reply has no entity, json is not updated here and the text from the previous
        // request is what this method returns.
        if (entitys != null) {
            json = EntityUtils.toString(entitys);
        }
        Log.v("json-->", "json-->" + json+"&"+json);
    } catch (UnsupportedEncodingException e) {
        // Every failure path sets json to a plain message but returns null; callers assign that
        // null back to json, so the message never reaches a parser.
        json = "Can't connect to server.";
        e.printStackTrace();
        return response;
    } catch (MalformedURLException e) {
        json = "Can't connect to server.";
        e.printStackTrace();
        return response;
    } catch (IOException e) {
        json = "Can't connect to server.";
        e.printStackTrace();
        return response;
    }catch (OutOfMemoryError e) {
        json = "Can't connect to server.";
        e.printStackTrace();
        return response;
    }catch (Exception e) {
        json = "Can't connect to server.";
        e.printStackTrace();
        return response;
    } finally {
        if (httpClient != null) {
            httpClient.getConnectionManager().shutdown();
        }
    }
    Log.i(TAG, "doPostAndExecute1 response :: "+json);
    // Success path only: the returned value is the json field itself, so the caller's assignment
    // stores the same text again.
    response = json;
    return response;
}

/**
 * Creates an incident report by form POST to AddIncidentReport and returns success, msg and the
 * new id through parseAddSupervisors.
 */
public String[] AddIncidentReport(String Id,String MyManagerId,String userId,String JobAdd,String EName,String PName,String Str1,String Str2,String Str3,String str4,String str5,String str6)
{
	serviceUrl = MyPrefrences.BASE_URL+"AddIncidentReport?";
    Log.v("login-->", "serviceUrl-->" + serviceUrl);
    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    nameValuePairs.add(new BasicNameValuePair("Id", Id));
    nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
    nameValuePairs.add(new BasicNameValuePair("userId", userId));
    nameValuePairs.add(new BasicNameValuePair("JobAdd", JobAdd));
    nameValuePairs.add(new BasicNameValuePair("EName", EName));
    nameValuePairs.add(new BasicNameValuePair("PName", PName));
    // Str1 to Str3 go under the lower-case keys str1 to str3, matching str4 to str6.
    nameValuePairs.add(new BasicNameValuePair("str1", Str1));
    nameValuePairs.add(new BasicNameValuePair("str2", Str2));
    nameValuePairs.add(new BasicNameValuePair("str3", Str3));
    nameValuePairs.add(new BasicNameValuePair("str4", str4));
    nameValuePairs.add(new BasicNameValuePair("str5", str5));
    nameValuePairs.add(new BasicNameValuePair("str6", str6));
    
    try {
        httpClient = new DefaultHttpClient();
        httpPost = new HttpPost(serviceUrl);
        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
        org.apache.http.HttpEntity entityParams = httpPost.getEntity();
        String params = EntityUtils.toString(entityParams);
        Log.v("makeURL-->", "completeURL-->" + serviceUrl + params);
        HttpResponse apiResponse = httpClient.execute(httpPost);
        HttpEntity entitys = apiResponse.getEntity();
        json = EntityUtils.toString(entitys);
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
        if (httpClient != null) {
            httpClient.getConnectionManager().shutdown();
        }
    }
    return parseAddSupervisors(json);
}
/**
 * Creates an induction report through AddInductionReport; the reply is read for success, msg and
 * the new id.
 */
public String[] AddInductionReport(String Id,String MyManagerId,String userId,String JobAdd,String Con,String SubCon,String Date,String Str1,String Str2,String Supervisor)
{
	serviceUrl = MyPrefrences.BASE_URL+"AddInductionReport?";
    Log.v("login-->", "serviceUrl-->" + serviceUrl);
    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    nameValuePairs.add(new BasicNameValuePair("Id", Id));
    nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
    nameValuePairs.add(new BasicNameValuePair("userId", userId));
    nameValuePairs.add(new BasicNameValuePair("JobAdd", JobAdd));
    nameValuePairs.add(new BasicNameValuePair("Con", Con));
    nameValuePairs.add(new BasicNameValuePair("SubCon", SubCon));
    // Date travels under the lower-case key date.
    nameValuePairs.add(new BasicNameValuePair("date", Date));
    nameValuePairs.add(new BasicNameValuePair("str1", Str1));
    nameValuePairs.add(new BasicNameValuePair("str2", Str2));
    nameValuePairs.add(new BasicNameValuePair("Supervisor", Supervisor));
    // A fixed pair new=0 is always sent; no argument changes it.
    nameValuePairs.add(new BasicNameValuePair("new", "0"));
    try {
        httpClient = new DefaultHttpClient();
        httpPost = new HttpPost(serviceUrl);
        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
        org.apache.http.HttpEntity entityParams = httpPost.getEntity();
        String params = EntityUtils.toString(entityParams);
        Log.v("makeURL-->", "completeURL-->" + serviceUrl + params);
        HttpResponse apiResponse = httpClient.execute(httpPost);
        HttpEntity entitys = apiResponse.getEntity();
        json = EntityUtils.toString(entitys);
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
        if (httpClient != null) {
            httpClient.getConnectionManager().shutdown();
        }
    }
    return parseAddSupervisors(json);
}


/**
 * Posts the job part of a toolbox form (MyManagerId, UserID, JobId, WorkSite) to AddToolBoxJobPop;
 * parseAddSupervisors picks up the id the server returns.
 */
public String[] AddJobTool(String MyManagerId,String UserID,String JobId,String WorkSite)
{
	serviceUrl = MyPrefrences.BASE_URL+"AddToolBoxJobPop?";
    Log.v("login-->", "serviceUrl-->" + serviceUrl);
    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
    nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
    nameValuePairs.add(new BasicNameValuePair("JobId", JobId));
    nameValuePairs.add(new BasicNameValuePair("WorkSite", WorkSite));
    try {
        httpClient = new DefaultHttpClient();
        httpPost = new HttpPost(serviceUrl);
        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
        org.apache.http.HttpEntity entityParams = httpPost.getEntity();
        String params = EntityUtils.toString(entityParams);
        Log.v("makeURL-->", "completeURL-->" + serviceUrl + params);
        HttpResponse apiResponse = httpClient.execute(httpPost);
        HttpEntity entitys = apiResponse.getEntity();
        json = EntityUtils.toString(entitys);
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
        if (httpClient != null) {
            httpClient.getConnectionManager().shutdown();
        }
    }
    return parseAddSupervisors(json);
}

/**
 * Posts the same fields as the long AddHazards overload, including HDocument under both Name and
 * HDocument, but to AddInduction, and reads back only success and msg.
 */
public String[] AddCheck(String MyManagerId,String HDocument,String HPotentialHarm,String SignificantRisk,String HEleminate,String HIsolate,String HMinimise,String HControl,String HTrainingRequired,String hazard_suggestion)
{
	serviceUrl = MyPrefrences.BASE_URL+"AddInduction?";
    Log.v("login-->", "serviceUrl-->" + serviceUrl);
    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    nameValuePairs.add(new BasicNameValuePair("Name", HDocument));
    nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
    nameValuePairs.add(new BasicNameValuePair("HDocument", HDocument));
    nameValuePairs.add(new BasicNameValuePair("HPotentialHarm", HPotentialHarm));
    nameValuePairs.add(new BasicNameValuePair("SignificantRisk", SignificantRisk));
    nameValuePairs.add(new BasicNameValuePair("HEleminate", HEleminate));
    nameValuePairs.add(new BasicNameValuePair("HIsolate", HIsolate));
    nameValuePairs.add(new BasicNameValuePair("HMinimise", HMinimise));
    nameValuePairs.add(new BasicNameValuePair("HControl", HControl));
    nameValuePairs.add(new BasicNameValuePair("HTrainingRequired", HTrainingRequired));
    nameValuePairs.add(new BasicNameValuePair("hazard_suggestion", hazard_suggestion));
     try {
        httpClient = new DefaultHttpClient();
        httpPost = new HttpPost(serviceUrl);
        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
        org.apache.http.HttpEntity entityParams = httpPost.getEntity();
        String params = EntityUtils.toString(entityParams);
        Log.v("makeURL-->", "completeURL-->" + serviceUrl + params);
        HttpResponse apiResponse = httpClient.execute(httpPost);
        HttpEntity entitys = apiResponse.getEntity();
        json = EntityUtils.toString(entitys);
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
        if (httpClient != null) {
            httpClient.getConnectionManager().shutdown();
        }
    }
    // parseAddJobCatagory has no id slot, so any id in this reply is dropped.
    return parseAddJobCatagory(json);
}

/**
 * Two-slot result, [0] success and [1] msg, null where the key is missing; result is not read.
 */
private String[] parseAddJobCatagory(String result) {
    String[] resultString = new String[2];
    try {
        // Parses the last response held in the json field
        Object object = new JSONTokener(json).nextValue();
        if (object instanceof JSONObject) {
            JSONObject jObject = new JSONObject(json);
            if (jObject.has("success")) {
                String success = jObject.getString("success");
                MyPrefrences.NSLog("success", success);
                resultString[0] = success;
            }
            if (jObject.has("msg")) {
                String msg = jObject.getString("msg");
                MyPrefrences.NSLog("msg", msg);
                resultString[1] = msg;
                
                MyPrefrences.MSG_FROM_SERVER = msg;
            }
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    return resultString;
}

	/**
	 * Reads the header of an accident form (WorkSite, EmployeName, PersonName) from SecondformInfo
	 * for the given Id. AccidentImageInfo and AccidentIncidentInfo send the same request and read
	 * other parts of the same reply, so one screen may make three round trips.
	 */
	public List<AccidentDTO> AccidentInfo(String MyManagerId,String Id) 
	{	
		serviceUrl = MyPrefrences.BASE_URL +"SecondformInfo?";
		Log.v("login-->","serviceUrl-->"+serviceUrl);

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Id",Id));


		try 
		{	
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->","completeURL-->"+serviceUrl+makeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			json = EntityUtils.toString(httpEntity);
			Log.i("PRINT JSON LINE:",json);
			
		} 
		catch (UnsupportedEncodingException e) 
		{
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} 
		catch (MalformedURLException e)
		{
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		}
		catch (IOException e) 
		{
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		}
		catch (Error e)
		{
			e.printStackTrace();
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}

		// The parser reads the json field just set here.
		return parseAccidentInfo(json);
	}

	/**
	 * Returns a list holding at most one AccidentDTO built from top-level keys; success and msg go
	 * into the DTO too. The image and incident lists given to the DTO are new empty lists; the
	 * other two accident parsers supply those items from their own requests. A non-object reply or
	 * a parse error gives an empty list.
	 */
	private List<AccidentDTO> parseAccidentInfo(String json2) {

		String success="", msg="", WorkSite="", EmployeName="", PersonName="";
		String[] response = new String[2];
		List<EditToolboxImageDTO> img_list = new ArrayList<EditToolboxImageDTO>(); 
		List<IncidentInfoDTO> inci_list = new ArrayList<IncidentInfoDTO>(); 

		List<AccidentDTO> list = new ArrayList<AccidentDTO>();

		try 
		{
			Object nextValue = new JSONTokener(json).nextValue();
			if (nextValue instanceof JSONObject) 
			{
				JSONObject jsonObject = new JSONObject(json);

				if(jsonObject.has("success")) 
				{	
					success = jsonObject.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}

				if(jsonObject.has("msg")) 
				{	
					msg = jsonObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

				if(jsonObject.has("WorkSite")) 
				{	
					WorkSite = jsonObject.getString("WorkSite");
					MyPrefrences.NSLog("WorkSite", WorkSite);
				}

				if(jsonObject.has("EmployeName")) 
				{	
					EmployeName = jsonObject.getString("EmployeName");
					MyPrefrences.NSLog("EmployeName", EmployeName);
				}

				if(jsonObject.has("PersonName")) 
				{	
					PersonName = jsonObject.getString("PersonName");
					MyPrefrences.NSLog("PersonName", PersonName);
				}
				
				// A DTO is added whenever the reply is an object, even with none of the keys, so
				// missing keys show up as "" fields rather than an empty list.
				list.add(new AccidentDTO(success, msg, WorkSite, EmployeName, PersonName, img_list, inci_list));
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return list;

	}

	/**
	 * Same request as AccidentInfo; its parser keeps only the PersonAttending array of the reply.
	 */
	public List<EditToolboxImageDTO> AccidentImageInfo(String MyManagerId,String Id) 
	{	
		serviceUrl = MyPrefrences.BASE_URL +"SecondformInfo?";
		Log.v("login-->","serviceUrl-->"+serviceUrl);

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Id",Id));

		try 
		{	
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->","completeURL-->"+serviceUrl+makeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			json = EntityUtils.toString(httpEntity);
			Log.i("PRINT JSON LINE:",json);
			
		} 
		catch (UnsupportedEncodingException e) 
		{
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} 
		catch (MalformedURLException e)
		{
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		}
		catch (IOException e) 
		{
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		}
		catch (Error e)
		{
			e.printStackTrace();
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}

		return parseAccidentImageInfo(json);
	}

	/**
	 * Maps each PersonAttending element to an EditToolboxImageDTO; success and msg are read, and
	 * only msg leaves the method, through MyPrefrences.MSG_FROM_SERVER.
	 */
	private List<EditToolboxImageDTO> parseAccidentImageInfo(String json2) {

		// These locals are declared outside the loop and reset to "" at the start of each entry.
		// An entry that lacks a key therefore gets "" for that key.
		String Id="", Name="", image="", signature="", PersonChecked="", DeleteId="";
		String[] response = new String[2];
		List<EditToolboxImageDTO> img_list = new ArrayList<EditToolboxImageDTO>(); 

		try 
		{
			Object nextValue = new JSONTokener(json).nextValue();
			if (nextValue instanceof JSONObject) 
			{
				JSONObject jsonObject = new JSONObject(json);

				if(jsonObject.has("success")) 
				{	
					String success = jsonObject.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}

				if(jsonObject.has("msg")) 
				{	
					String msg = jsonObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

				if(jsonObject.has("PersonAttending")) 
				{
					// A reply without PersonAttending gives an empty list.
					JSONArray jsonArray1 = jsonObject.getJSONArray("PersonAttending");

					for(int i = 0; i < jsonArray1.length(); i++)
					{
						JSONObject jsonObject3 = jsonArray1.getJSONObject(i);
						Id = "";
						Name = "";
						image = "";
						signature = "";
						PersonChecked = "";
						DeleteId = "";

						if(jsonObject3.has("Id"))
						{
							Id = jsonObject3.getString("Id");
							MyPrefrences.NSLog("Id", Id);
						}

						if(jsonObject3.has("Name"))
						{
							Name = jsonObject3.getString("Name");
							MyPrefrences.NSLog("Name", Name);
						}

						if(jsonObject3.has("image"))
						{
							image = jsonObject3.getString("image");
							MyPrefrences.NSLog("image", image);
						}

						if(jsonObject3.has("signature"))
						{
							signature = jsonObject3.getString("signature");
							MyPrefrences.NSLog("signature", signature);
						}

						if(jsonObject3.has("PersonChecked"))
						{
							PersonChecked = jsonObject3.getString("PersonChecked");
							MyPrefrences.NSLog("PersonChecked", PersonChecked);
						}

						if(jsonObject3.has("DeleteId"))
						{
							DeleteId = jsonObject3.getString("DeleteId");
							MyPrefrences.NSLog("DeleteId", DeleteId);
						}
						
						// Argument order is image, Name, signature, Id, PersonChecked, DeleteId,
						// and the last flag is false for every entry.
						img_list.add(new EditToolboxImageDTO(image, Name, signature, Id, PersonChecked, DeleteId, false));
					}
				}
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return img_list;

	}

	/**
	 * Third request to SecondformInfo; this one keeps the result array of incident rows.
	 */
	public List<IncidentInfoDTO> AccidentIncidentInfo(String MyManagerId,String Id) 
	{	
		serviceUrl = MyPrefrences.BASE_URL +"SecondformInfo?";
		Log.v("login-->","serviceUrl-->"+serviceUrl);

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Id",Id));

		try 
		{	
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->","completeURL-->"+serviceUrl+makeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			json = EntityUtils.toString(httpEntity);
			Log.i("PRINT JSON LINE:",json);
			
		} 
		catch (UnsupportedEncodingException e) 
		{
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} 
		catch (MalformedURLException e)
		{
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		}
		catch (IOException e) 
		{
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		}
		catch (Error e)
		{
			e.printStackTrace();
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}

		// The parser reads the json field just set here.
		return parseAccidentIncidentInfo(json);
	}

	/**
	 * Returns one IncidentInfoDTO per "result" entry. As in the image parser, a key missing from
	 * one entry gives "" for that value.
	 */
	private List<IncidentInfoDTO> parseAccidentIncidentInfo(String json2) {

		String Id="", str1="", str2="", str3="", str4="", str5="", str6="";
		String[] response = new String[2];
		List<EditToolboxImageDTO> img_list = new ArrayList<EditToolboxImageDTO>(); 
		List<IncidentInfoDTO> inci_list = new ArrayList<IncidentInfoDTO>(); 
		
		List<IncidentInfoDTO> list = new ArrayList<IncidentInfoDTO>();

		try 
		{
			Object nextValue = new JSONTokener(json).nextValue();
			if (nextValue instanceof JSONObject) 
			{
				JSONObject jsonObject = new JSONObject(json);

				if(jsonObject.has("success")) 
				{	
					String success = jsonObject.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}

				if(jsonObject.has("msg")) 
				{	
					String msg = jsonObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

				if(jsonObject.has("result")) 
				{
					JSONArray jsonArray1 = jsonObject.getJSONArray("result");

					for(int i = 0; i < jsonArray1.length(); i++)
					{
						JSONObject jsonObject2 = jsonArray1.getJSONObject(i);
						Id = "";
						str1 = "";
						str2 = "";
						str3 = "";
						str4 = "";
						str5 = "";
						str6 = "";

						if(jsonObject2.has("Id"))
						{
							Id = jsonObject2.getString("Id");
							MyPrefrences.NSLog("Id", Id);
						}

						if(jsonObject2.has("str1"))
						{
							str1 = jsonObject2.getString("str1");
							MyPrefrences.NSLog("str1", str1);
						}

						if(jsonObject2.has("str2"))
						{
							str2 = jsonObject2.getString("str2");
							MyPrefrences.NSLog("str2", str2);
						}

						if(jsonObject2.has("str3"))
						{
							str3 = jsonObject2.getString("str3");
							MyPrefrences.NSLog("str3", str3);
						}

						if(jsonObject2.has("str4"))
						{
							str4 = jsonObject2.getString("str4");
							MyPrefrences.NSLog("str4", str4);
						}

						if(jsonObject2.has("str5"))
						{
							str5 = jsonObject2.getString("str5");
							MyPrefrences.NSLog("str5", str5);
						}

						if(jsonObject2.has("str6"))
						{
							str6 = jsonObject2.getString("str6");
							MyPrefrences.NSLog("str6", str6);
						}
						
						// The second IncidentInfoDTO argument is "" for every row; str1 to str6
						// fill the remaining six in order.
						inci_list.add(new IncidentInfoDTO(Id, "", str1, str2, str3, str4, str5, str6));
						
					}
				}
				
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return inci_list;

	}

	/**
	 * Fetches a toolbox form from FirstformInfo; ToolboxImageInfo sends the same request for the
	 * attendee list.
	 */
	public List<EditToolboxDTO> ToolboxInfo(String MyManagerId,String Id) 
	{	
		serviceUrl = MyPrefrences.BASE_URL +"FirstformInfo?";
		Log.v("login-->","serviceUrl-->"+serviceUrl);

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Id",Id));

		try 
		{	
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->","completeURL-->"+serviceUrl+makeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			json = EntityUtils.toString(httpEntity);
			Log.i("PRINT JSON LINE:",json);
			
		} 
		catch (UnsupportedEncodingException e) 
		{
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} 
		catch (MalformedURLException e)
		{
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		}
		catch (IOException e) 
		{
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		}
		catch (Error e)
		{
			e.printStackTrace();
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}

		return parseToolboxInfo(json);
	}

	/**
	 * Builds one EditToolboxDTO from the first element of result; any further elements are
	 * ignored.
	 */
	private List<EditToolboxDTO> parseToolboxInfo(String json2) {

		String JobId="", JobName="", WorkSite="", Cont="", SCont="", EName="", Svisor="", Date="", Hazard="",
				COut="", Discus="", Review="", RDate="", ADate="", toolBoxAudio="";
		String[] response = new String[2];
		List<EditToolboxDTO> list = new ArrayList<EditToolboxDTO>();

		try 
		{
			Object nextValue = new JSONTokener(json).nextValue();
			if (nextValue instanceof JSONObject) 
			{
				JSONObject jsonObject = new JSONObject(json);

				if(jsonObject.has("success")) 
				{	
					String success = jsonObject.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}

				if(jsonObject.has("msg")) 
				{	
					String msg = jsonObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

				if(jsonObject.has("result")) 
				{
					JSONArray jsonArray = jsonObject.getJSONArray("result");

					// getJSONObject(0) throws on an empty result array, and the catch then skips
					// adding the DTO, so the list is empty. A reply with no result key still adds
					// a DTO whose fields are all "".
					JSONObject jsonObject2 = jsonArray.getJSONObject(0);

					if(jsonObject2.has("JobId"))
					{
						JobId = jsonObject2.getString("JobId");
						MyPrefrences.NSLog("JobId", JobId);
					}

					if(jsonObject2.has("JobName"))
					{
						JobName = jsonObject2.getString("JobName");
						MyPrefrences.NSLog("JobName", JobName);
					}

					if(jsonObject2.has("WorkSite"))
					{
						WorkSite = jsonObject2.getString("WorkSite");
						MyPrefrences.NSLog("WorkSite", WorkSite);
					}

					if(jsonObject2.has("Cont"))
					{
						Cont = jsonObject2.getString("Cont");
						MyPrefrences.NSLog("Cont", Cont);
					}

					if(jsonObject2.has("SCont"))
					{
						SCont = jsonObject2.getString("SCont");
						MyPrefrences.NSLog("SCont", SCont);
					}

					if(jsonObject2.has("EName"))
					{
						EName = jsonObject2.getString("EName");
						MyPrefrences.NSLog("EName", EName);
					}

					if(jsonObject2.has("Svisor"))
					{
						Svisor = jsonObject2.getString("Svisor");
						MyPrefrences.NSLog("Svisor", Svisor);
					}

					if(jsonObject2.has("Date"))
					{
						Date = jsonObject2.getString("Date");
						MyPrefrences.NSLog("Date", Date);
					}

					if(jsonObject2.has("Hazard"))
					{
						Hazard = jsonObject2.getString("Hazard");
						MyPrefrences.NSLog("Hazard", Hazard);
					}

					if(jsonObject2.has("COut"))
					{
						COut = jsonObject2.getString("COut");
						MyPrefrences.NSLog("COut", COut);
					}

					if(jsonObject2.has("Discus"))
					{
						Discus = jsonObject2.getString("Discus");
						MyPrefrences.NSLog("Discus", Discus);
					}

					if(jsonObject2.has("Review"))
					{
						Review = jsonObject2.getString("Review");
						MyPrefrences.NSLog("Review", Review);
					}

					if(jsonObject2.has("RDate"))
					{
						RDate = jsonObject2.getString("RDate");
						MyPrefrences.NSLog("RDate", RDate);
					}

					if(jsonObject2.has("ADate"))
					{
						ADate = jsonObject2.getString("ADate");
						MyPrefrences.NSLog("ADate", ADate);
					}
					if(jsonObject2.has("toolBoxAudio"))
					{
						toolBoxAudio = jsonObject2.getString("toolBoxAudio");
					}
				}
				
				// The constructor's last argument is passed as "", and the audio value is set
				// through its setter below instead.
				EditToolboxDTO dto = new EditToolboxDTO(JobId, JobName, WorkSite, 
						Cont, SCont, EName, Svisor, Date, Hazard, COut, Discus, Review, RDate, ADate, "");
				// toolBoxAudio stays "" when the reply has no such key.
				dto.setToolBoxAudio(toolBoxAudio);
				list.add(dto);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return list;

	}

	/**
	 * Same FirstformInfo request as ToolboxInfo; the reply's PersonAttending array becomes the
	 * attendee list.
	 */
	public List<EditToolboxImageDTO> ToolboxImageInfo(String MyManagerId,String Id) 
	{	
		serviceUrl = MyPrefrences.BASE_URL +"FirstformInfo?";
		Log.v("login-->","serviceUrl-->"+serviceUrl);

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Id",Id));

		try 
		{	
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->","completeURL-->"+serviceUrl+makeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			json = EntityUtils.toString(httpEntity);
			Log.i("PRINT JSON LINE:",json);
			
		} 
		catch (UnsupportedEncodingException e) 
		{
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} 
		catch (MalformedURLException e)
		{
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		}
		catch (IOException e) 
		{
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		}
		catch (Error e)
		{
			e.printStackTrace();
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}

		return parseToolboxImageInfo(json);
	}

	/**
	 * Same mapping as parseAccidentImageInfo: one EditToolboxImageDTO per PersonAttending element,
	 * with the flag false.
	 */
	private List<EditToolboxImageDTO> parseToolboxImageInfo(String json2) {

		// These are declared outside the loop and reset at the start of each entry, so an entry
		// missing a key falls back to an empty string.
		String Id = "", Name = "", image = "", signature = "", PersonChecked = "", DeleteId = "";

		String[] response = new String[2];

		List<EditToolboxImageDTO> img_list = new ArrayList<EditToolboxImageDTO>();
		try {
			Object rootJson = new JSONTokener(json).nextValue();
			if (rootJson instanceof JSONObject) {
				JSONObject jsonObject = new JSONObject(json);

				if (jsonObject.has("success")) {

					String success = jsonObject.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}

				if (jsonObject.has("msg")) {

					String msg = jsonObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}
				if (jsonObject.has("PersonAttending")) {

					JSONArray jarry = jsonObject.getJSONArray("PersonAttending");

					for (int j = 0; j < jarry.length(); j++) {
						JSONObject json3 = jarry.getJSONObject(j);
						Id = "";
						Name = "";
						image = "";
						signature = "";
						PersonChecked = "";
						DeleteId = "";

						if (json3.has("Id")) {

							Id = json3.getString("Id");
							MyPrefrences.NSLog("Id", Id);
						}
						if (json3.has("Name")) {

							Name = json3.getString("Name");
							MyPrefrences.NSLog("Name", Name);
						}
						if (json3.has("image")) {

							image = json3.getString("image");
							MyPrefrences.NSLog("image", image);
						}
						if (json3.has("signature")) {

							signature = json3.getString("signature");
							MyPrefrences.NSLog("signature", signature);
						}
						if (json3.has("PersonChecked")) {

							PersonChecked = json3.getString("PersonChecked");
							MyPrefrences.NSLog("PersonChecked", PersonChecked);
						}

						if (json3.has("DeleteId")) {

							DeleteId = json3.getString("DeleteId");
							MyPrefrences.NSLog("DeleteId", DeleteId);
						}
						img_list.add(new EditToolboxImageDTO(image, Name, signature, Id, PersonChecked, DeleteId, false));
					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return img_list;

	}

	/**
	 * Saves the accident form by posting to EditIncidentReport, including CheckValue and Email,
	 * and returns success, msg and LastId through parseAddAccident.
	 */
	public String[] AddAccident(String Id, String MyManagerId, String userId, String JobAdd, String EName, String PName, String CheckValue, String Email) {
		serviceUrl = MyPrefrences.BASE_URL + "EditIncidentReport?";

		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("Id", Id));
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("userId", userId));
		nameValuePairs.add(new BasicNameValuePair("JobAdd", JobAdd));
		nameValuePairs.add(new BasicNameValuePair("EName", EName));
		nameValuePairs.add(new BasicNameValuePair("PName", PName));
		nameValuePairs.add(new BasicNameValuePair("CheckValue", CheckValue));
		nameValuePairs.add(new BasicNameValuePair("Email", Email));
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			// UrlEncodedFormEntity encodes the values as UTF-8.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity entityPost = httpPost.getEntity();
			String completeURL = EntityUtils.toString(entityPost);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);

			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity entity = response.getEntity();
			json = EntityUtils.toString(entity);
			Log.i("PRINT JSON LINE:", json);
		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			;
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}

		// parseAddAccident reads the json field set above.
		return parseAddAccident(json);

	}

	/**
	 * Three slots: [0] success, [1] msg, [2] LastId.
	 */
	private String[] parseAddAccident(String json2) {

		String[] response = new String[3];
		try {
			Object rootJson = new JSONTokener(json).nextValue();
			if (rootJson instanceof JSONObject) {
				JSONObject jsonObject = new JSONObject(json);

				if (jsonObject.has("success")) {

					String success = jsonObject.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}

				if (jsonObject.has("msg")) {

					String msg = jsonObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}
				// Unlike parseAddSupervisors this reads only LastId, so a reply carrying just the
				// lower-case lastId leaves [2] null.
				if (jsonObject.has("LastId")) {

					String LastId = jsonObject.getString("LastId");
					MyPrefrences.NSLog("LastId", LastId);
					response[2] = LastId;
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;

	}

	/**
	 * Fetches an induction form header from ThirdformInfo; InductionImageInfo and
	 * InductionCheckInfo send the same request for its attendees and checklist.
	 */
	public List<InductionInfoDTO> InductionInfo(String MyManagerId, String Id) {
		serviceUrl = MyPrefrences.BASE_URL + "ThirdformInfo?";

		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Id", Id));
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity entityPost = httpPost.getEntity();
			String completeURL = EntityUtils.toString(entityPost);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);

			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity entity = response.getEntity();
			json = EntityUtils.toString(entity);
			Log.i("PRINT JSON LINE:", json);
		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			;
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}

		return parseInductionInfo(json);

	}

	/**
	 * Builds one InductionInfoDTO from top-level keys, with empty image and checklist lists that
	 * the other two induction parsers fill from their own requests. Missing keys give "" in the
	 * DTO.
	 */
	private List<InductionInfoDTO> parseInductionInfo(String json2) {

		String success = "", msg = "", JobAddress = "", Supervisor = "", Contractor = "", SubContractor = "", Date = "", Notes = "";

		String[] response = new String[8];
		List<EditToolboxImageDTO> img_list = new ArrayList<EditToolboxImageDTO>();
		List<ChecklistDTO> list_check = new ArrayList<ChecklistDTO>();
		List<InductionInfoDTO> list = new ArrayList<InductionInfoDTO>();
		try {
			Object rootJson = new JSONTokener(json).nextValue();
			if (rootJson instanceof JSONObject) {
				JSONObject jsonObject = new JSONObject(json);

				if (jsonObject.has("success")) {

					success = jsonObject.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}

				if (jsonObject.has("msg")) {

					msg = jsonObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

				if (jsonObject.has("JobAddress")) {

					JobAddress = jsonObject.getString("JobAddress");
					MyPrefrences.NSLog("JobAddress", JobAddress);
					response[2] = JobAddress;
				}

				if (jsonObject.has("Supervisor")) {

					Supervisor = jsonObject.getString("Supervisor");
					MyPrefrences.NSLog("Supervisor", Supervisor);
					response[3] = Supervisor;

				}
				if (jsonObject.has("Contractor")) {

					Contractor = jsonObject.getString("Contractor");
					MyPrefrences.NSLog("Contractor", Contractor);
					response[4] = Contractor;
				}

				if (jsonObject.has("SubContractor")) {

					SubContractor = jsonObject.getString("SubContractor");
					MyPrefrences.NSLog("SubContractor", SubContractor);
					response[5] = SubContractor;
				}
				
				if (jsonObject.has("Date")) {

					Date = jsonObject.getString("Date");
					MyPrefrences.NSLog("Date", Date);
					response[6] = Date;
				}
				if (jsonObject.has("Notes")) {

					Notes = jsonObject.getString("Notes");
					MyPrefrences.NSLog("Notes", Notes);
					response[7] = Notes;
					// Notes is also written to the static SiteInduction.Notes_Site, so that field
					// changes on every reply carrying Notes and keeps its old value when Notes is
					// absent.
					SiteInduction.Notes_Site=Notes;
				}
			

				// Argument order: success, msg, JobAddress, Supervisor, Contractor, SubContractor,
				// Date, images, checklist, Notes.
				list.add(new InductionInfoDTO(success, msg, JobAddress, Supervisor, Contractor, SubContractor, Date, img_list, list_check,Notes));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Same ThirdformInfo request as InductionInfo; its parser keeps the PersonAttending array.
	 */
	public List<EditToolboxImageDTO> InductionImageInfo(String MyManagerId, String Id) {
		serviceUrl = MyPrefrences.BASE_URL + "ThirdformInfo?";

		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Id", Id));

		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity entityPost = httpPost.getEntity();
			String completeURL = EntityUtils.toString(entityPost);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);

			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity entity = response.getEntity();
			json = EntityUtils.toString(entity);
			Log.i("PRINT JSON LINE:", json);
		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			;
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}

		return parseInductionImageInfo(json);

	}

	/**
	 * Same mapping as parseToolboxImageInfo, applied to the induction reply's PersonAttending
	 * array.
	 */
	private List<EditToolboxImageDTO> parseInductionImageInfo(String json2) {

		// As above, these live outside the loop and are reset for each entry, so an entry missing
		// a key gets "".
		String Id = "", Name = "", image = "", signature = "", PersonChecked = "", DeleteId = "";

		String[] response = new String[7];

		List<EditToolboxImageDTO> img_list = new ArrayList<EditToolboxImageDTO>();

		List<InductionInfoDTO> list = new ArrayList<InductionInfoDTO>();
		try {
			Object rootJson = new JSONTokener(json).nextValue();
			if (rootJson instanceof JSONObject) {
				JSONObject jsonObject = new JSONObject(json);

				if (jsonObject.has("success")) {

					String success = jsonObject.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}

				if (jsonObject.has("msg")) {

					String msg = jsonObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

				if (jsonObject.has("PersonAttending")) {

					JSONArray jarry = jsonObject.getJSONArray("PersonAttending");

					for (int j = 0; j < jarry.length(); j++) {
						JSONObject json3 = jarry.getJSONObject(j);
						Id = "";
						Name = "";
						image = "";
						signature = "";
						PersonChecked = "";
						DeleteId = "";

						if (json3.has("Id")) {

							Id = json3.getString("Id");
							MyPrefrences.NSLog("Id", Id);
						}
						if (json3.has("Name")) {

							Name = json3.getString("Name");
							MyPrefrences.NSLog("Name", Name);
						}
						if (json3.has("image")) {

							image = json3.getString("image");
							MyPrefrences.NSLog("image", image);
						}
						if (json3.has("signature")) {

							signature = json3.getString("signature");
							MyPrefrences.NSLog("signature", signature);
						}
						if (json3.has("PersonChecked")) {

							PersonChecked = json3.getString("PersonChecked");
							MyPrefrences.NSLog("PersonChecked", PersonChecked);
						}

						if (json3.has("DeleteId")) {

							DeleteId = json3.getString("DeleteId");
							MyPrefrences.NSLog("DeleteId", DeleteId);
						}
						img_list.add(new EditToolboxImageDTO(image, Name, signature, Id, PersonChecked, DeleteId, false));
					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return img_list;

	}

	/**
	 * Same ThirdformInfo request again; this time the result array becomes checklist rows.
	 */
	public List<ChecklistDTO> InductionCheckInfo(String MyManagerId, String Id) {
		serviceUrl = MyPrefrences.BASE_URL + "ThirdformInfo?";

		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Id", Id));

		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity entityPost = httpPost.getEntity();
			String completeURL = EntityUtils.toString(entityPost);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);

			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity entity = response.getEntity();
			json = EntityUtils.toString(entity);
			Log.i("PRINT JSON LINE:", json);
		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			;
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}

		return parseInductionCheckInfo(json);

	}

	/**
	 * Each result element gives a ChecklistDTO of Id, str1, st2 and a trailing "".
	 */
	private List<ChecklistDTO> parseInductionCheckInfo(String json2) {

		// These are shared across loop iterations and reset at the start of each one, so a
		// missing key gives "".
		String Id = "", str1 = "", st2 = "";
		List<EditToolboxImageDTO> img_list = new ArrayList<EditToolboxImageDTO>();
		String[] response = new String[7];

		List<ChecklistDTO> list_check = new ArrayList<ChecklistDTO>();

		List<InductionInfoDTO> list = new ArrayList<InductionInfoDTO>();
		try {
			Object rootJson = new JSONTokener(json).nextValue();
			if (rootJson instanceof JSONObject) {
				JSONObject jsonObject = new JSONObject(json);

				if (jsonObject.has("success")) {

					String success = jsonObject.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}

				if (jsonObject.has("msg")) {

					String msg = jsonObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

				if (jsonObject.has("result")) {

					JSONArray jarry = jsonObject.getJSONArray("result");

					for (int j = 0; j < jarry.length(); j++) {
						JSONObject json3 = jarry.getJSONObject(j);
						Id = "";
						str1 = "";
						st2 = "";

						if (json3.has("Id")) {

							Id = json3.getString("Id");
							MyPrefrences.NSLog("Id", Id);
						}
						if (json3.has("str1")) {

							str1 = json3.getString("str1");
							MyPrefrences.NSLog("str1", str1);
						}
						// The second text is read from the key st2, not str2.
						if (json3.has("st2")) {

							st2 = json3.getString("st2");
							MyPrefrences.NSLog("st2", st2);
						}
						list_check .add(new ChecklistDTO(Id,str1,st2,""));
					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list_check;

	}

	/**
	 * Removes an attending person from a form via Deleteperson; FormNum, DeleteId and LastId are
	 * passed through unchanged and the reply gives success and msg.
	 */
	public String[] DeleteImages(String MyManagerId, String Id, String FormNum, String DeleteId, String LastId) {
		serviceUrl = MyPrefrences.BASE_URL + "Deleteperson?";

		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Id", Id));
		nameValuePairs.add(new BasicNameValuePair("FormNum", FormNum));
		nameValuePairs.add(new BasicNameValuePair("DeleteId", DeleteId));
		nameValuePairs.add(new BasicNameValuePair("LastId", LastId));
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity entityPost = httpPost.getEntity();
			String completeURL = EntityUtils.toString(entityPost);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);

			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity entity = response.getEntity();
			json = EntityUtils.toString(entity);
			Log.i("PRINT JSON LINE:", json);
		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			;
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}

		return parseDeleteImages(json);

	}

	/**
	 * Deletes an incident row by Id, MainId and userId; the reply is read for success and msg.
	 */
	public String[] DeleteIncidents(String MyManagerId, String Id,String MainId,String userId) {
		serviceUrl = MyPrefrences.BASE_URL + "Deleteincident?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		// 2 is only the list's starting capacity; it grows to hold the four pairs.
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Id", Id));
		nameValuePairs.add(new BasicNameValuePair("MainId",MainId));
		nameValuePairs.add(new BasicNameValuePair("userId", userId));
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseDeleteImages(json);
	}

	/**
	 * Posts MyManagerId and Id to healthDealete; only success and msg come back.
	 */
	public String[] DeleteHealthItem(String MyManagerId, String Id) {
		serviceUrl = MyPrefrences.BASE_URL + "healthDealete?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseDeleteImages(json);
	}

	/**
	 * Fills [0] success and [1] msg; shared by the delete calls and AddCheckbox.
	 */
	private String[] parseDeleteImages(String json2) {
		String[] response = new String[3];
		try {
			Object object = new JSONTokener(json).nextValue();
			if (object instanceof JSONObject) {

				JSONObject jsonObject = new JSONObject(json);

				if (jsonObject.has("success")) {
					String success = jsonObject.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}
				if (jsonObject.has("msg")) {
					String msg = jsonObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER=msg;
					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;

	}
	/**
	 * Saves the induction form to EditInductionReport with CheckValue, Email and Notes;
	 * parseAddAccident reads the reply, so an id is picked up only under LastId.
	 */
	public String[] AddMainInduction(String Id, String MyManagerId, String userId, String JobAdd, String Con, String SubCon, String date, String Supervisor, String CheckValue,
			String Email, String Notes) {
		serviceUrl = MyPrefrences.BASE_URL + "EditInductionReport?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("Id",Id));
		nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("userId", userId));
		nameValuePairs.add(new BasicNameValuePair("JobAdd", JobAdd));
		nameValuePairs.add(new BasicNameValuePair("Con", Con));
		nameValuePairs.add(new BasicNameValuePair("SubCon", SubCon));
		nameValuePairs.add(new BasicNameValuePair("date",date));
		nameValuePairs.add(new BasicNameValuePair("Supervisor", Supervisor));
		nameValuePairs.add(new BasicNameValuePair("CheckValue", CheckValue));
		nameValuePairs.add(new BasicNameValuePair("Email", Email));
		nameValuePairs.add(new BasicNameValuePair("Notes", Notes));
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		// The reply shares the success, msg, LastId shape of the accident edit.
		return parseAddAccident(json);
	}
	
	/**
	 * Asks HSPdf for a PDF of entry Id; the returned array holds success and the file value.
	 */
	public String[] PdfInfo(String Id, String MyManagerId) {
		serviceUrl = MyPrefrences.BASE_URL + "HSPdf?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("Id",Id));
		nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));
		
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parsePdfInfo(json);
	}
	/**
	 * Two slots: [0] success and [1] the reply's file value.
	 */
	private String[] parsePdfInfo(String json2) {
		String[] response = new String[2];
		try {
			Object object = new JSONTokener(json).nextValue();
			if (object instanceof JSONObject) {

				JSONObject jsonObject = new JSONObject(json);

				if (jsonObject.has("success")) {
					String success = jsonObject.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}
				// No msg is read; the file value also overwrites MyPrefrences.MSG_FROM_SERVER.
				if (jsonObject.has("file")) {
					String file = jsonObject.getString("file");
					MyPrefrences.NSLog("file", file);
					response[1] = file;
					MyPrefrences.MSG_FROM_SERVER= file;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Records an attendance tick through AttendCheckBox for UserId on the form given by FormNo and
	 * MainId; the reply gives success and msg.
	 */
	public String[] AddCheckbox(String UserId, String Id, String FormNo, String MainId, String MyManagerId) {
		serviceUrl = MyPrefrences.BASE_URL + "AttendCheckBox?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
		nameValuePairs.add(new BasicNameValuePair("Id", Id));
		nameValuePairs.add(new BasicNameValuePair("FormNo", FormNo));
		nameValuePairs.add(new BasicNameValuePair("MainId", MainId));
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseDeleteImages(json);
	}
	/**
	 * Lists images stored for a site induction (healthId) from health/Indction_image_info; each
	 * element of InductionIamgeArray becomes a SiteInductionImageDTO.
	 */
	public List<SiteInductionImageDTO> siteInductionImage(String MyManagerId, String UserID, String healthId) {
		serviceUrl = MyPrefrences.BASE_URL + "health/Indction_image_info?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
		nameValuePairs.add(new BasicNameValuePair("healthId", healthId));
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseSiteInductionImage(json);
	}
	/**
	 * Same request shape for accident images; the reply array is read under the same key
	 * InductionIamgeArray.
	 */
	public List<AddAccidentImageDTO> getAddAccidentImage(String MyManagerId, String UserID, String healthId) {
		serviceUrl = MyPrefrences.BASE_URL + "health/Accident_image_info?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
		nameValuePairs.add(new BasicNameValuePair("healthId", healthId));
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseAddAccidentImage(json);
	}
	/**
	 * Same request shape for worksheet images, parsed into TaskAnalysisImageDTOs.
	 */
	public List<TaskAnalysisImageDTO> getTaskAnalysisImage(String MyManagerId, String UserID, String healthId) {
		serviceUrl = MyPrefrences.BASE_URL + "health/Worksheet_image_info?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
		nameValuePairs.add(new BasicNameValuePair("healthId", healthId));
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parsegetTaskAnalysisImage(json);
	}
	/**
	 * Reads Id and ImageName from each InductionIamgeArray element; the other four DTO arguments
	 * are "". Both values are reset per element, so a missing key gives "".
	 */
	private List<TaskAnalysisImageDTO> parsegetTaskAnalysisImage(String json2) {
		String Id = "";
		String ImageName = "";
		
		String[] response = new String[7];
		List<TaskAnalysisImageDTO> img_list = new ArrayList<TaskAnalysisImageDTO>();
		try {
			Object object = new JSONTokener(json).nextValue();
			if (object instanceof JSONObject) {
				JSONObject jsonObject = new JSONObject(json);

				if (jsonObject.has("success")) {
					String success = jsonObject.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}
				if (jsonObject.has("msg")) {
					String msg = jsonObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}
				
				// The array key is spelled InductionIamgeArray for all three image kinds; a reply
				// without it gives an empty list.
				if (jsonObject.has("InductionIamgeArray")) {
					JSONArray jsonArray = jsonObject.getJSONArray("InductionIamgeArray");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						Id = "";
						ImageName = "";
						if (jsonObject2.has("Id")) {
							Id = jsonObject2.getString("Id");
							MyPrefrences.NSLog("Id", Id);

						}
						if (jsonObject2.has("ImageName")) {
							ImageName = jsonObject2.getString("ImageName");
							MyPrefrences.NSLog("ImageName", ImageName);

						}
						// Argument order is Id, ImageName, then four "" values.
						img_list.add(new TaskAnalysisImageDTO(Id, ImageName, "", "", "", ""));
					}

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return img_list;
	}
	/**
	 * Same reading as parsegetTaskAnalysisImage, producing AddAccidentImageDTOs.
	 */
	private List<AddAccidentImageDTO> parseAddAccidentImage(String json2) {
		String Id = "";
		String ImageName = "";
		
		String[] response = new String[7];
		List<AddAccidentImageDTO> img_list = new ArrayList<AddAccidentImageDTO>();
		try {
			Object object = new JSONTokener(json).nextValue();
			if (object instanceof JSONObject) {
				JSONObject jsonObject = new JSONObject(json);

				if (jsonObject.has("success")) {
					String success = jsonObject.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}
				if (jsonObject.has("msg")) {
					String msg = jsonObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}
				
				if (jsonObject.has("InductionIamgeArray")) {
					JSONArray jsonArray = jsonObject.getJSONArray("InductionIamgeArray");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						Id = "";
						ImageName = "";
						if (jsonObject2.has("Id")) {
							Id = jsonObject2.getString("Id");
							MyPrefrences.NSLog("Id", Id);

						}
						if (jsonObject2.has("ImageName")) {
							ImageName = jsonObject2.getString("ImageName");
							MyPrefrences.NSLog("ImageName", ImageName);

						}
						// Argument order is Id, ImageName, then four "" values.
						img_list.add(new AddAccidentImageDTO(Id, ImageName, "", "", "", ""));
					}

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return img_list;
	}

    /**
     * Same reading as the other image parsers, producing SiteInductionImageDTOs; jsonText is not
     * read, the json field is.
     */
    private List<SiteInductionImageDTO> parseSiteInductionImage(String jsonText) {
        // These are reset to "" at the start of each loop pass. An element without Id or
        // ImageName gets "" for it.
        String Id = "", ImageName = "";
        String response[] = new String[7];
        List<SiteInductionImageDTO> img_list = new ArrayList<SiteInductionImageDTO>();
        try {
            Object object = new JSONTokener(json).nextValue();
            if (object instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("success")) {
                    String success = jsonObject.getString("success");
                    MyPrefrences.NSLog("success", success);
                    response[0] = success;
                }
                if (jsonObject.has("msg")) {
                    String msg = jsonObject.getString("msg");
                    MyPrefrences.NSLog("msg", msg);
                    response[1] = msg;
                    MyPrefrences.MSG_FROM_SERVER = msg;
                }
                if (jsonObject.has("InductionIamgeArray")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("InductionIamgeArray");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        Id = "";
                        ImageName = "";
                        if (jsonObject2.has("Id")) {
                            Id = jsonObject2.getString("Id");
                            MyPrefrences.NSLog("Id", Id);
                        }
                        if (jsonObject2.has("ImageName")) {
                            ImageName = jsonObject2.getString("ImageName");
                            MyPrefrences.NSLog("ImageName", ImageName);

                        }
                        img_list.add(new SiteInductionImageDTO(Id, ImageName, "", "", "", ""));
                    }
                }
            }
        } catch (Exception e) {
            e .printStackTrace();
        }
        return img_list;
    }






    // ########################## Add Site Induction Image ###############################

    public String[] AddSiteInductionImage(String MyManagerId, String UserId, String HealtId, String Email, List<SiteInductionImageDTO> inductionImageDTOs) {
        String res[] = new String[2];
        // Uploads the local images of a site induction as parts file0, file1 and so on, with
        // MyManagerId, UserId, HealtId and Email, and returns success and msg.
        serviceUrl = MyPrefrences.BASE_URL + "health/site_induction_image_upload?";
        try {
            // inductionImageDTOs must not be null: size() here would throw a NullPointerException,
            // which the UnsupportedEncodingException catch does not cover, so it reaches the
            // caller.
            Log.i("inductionImageDTOs", "inductionImageDTOs =>" + inductionImageDTOs.size());
            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            if (MyManagerId == null)
                MyManagerId = "";
            reqEntity.addPart("MyManagerId", new StringBody(MyManagerId));
            if (UserId == null)
                UserId = "";
            reqEntity.addPart("UserId", new StringBody(UserId));
            if (HealtId == null)
                HealtId = "";
            reqEntity.addPart("HealtId", new StringBody(HealtId));
            if (Email == null)
                Email = "";
            reqEntity.addPart("Email", new StringBody(Email));
            // Add Image Array
            if (inductionImageDTOs.size() > 0) {
                for (int i = 0; i < inductionImageDTOs.size(); i++) {
                    Log.i("inductionImageDTOs", "inductionImageDTOs =>" + inductionImageDTOs.get(0).getImageName());

                    // Entries whose name starts with http are left out, so only local paths are
                    // uploaded.
                    if (!inductionImageDTOs.get(i).getImageName().startsWith("http")) {
                        // Part names keep the list index, so skipped entries leave gaps; for a
                        // list whose first name starts with http and whose second is a local path,
                        // only file1 is sent.
                        reqEntity.addPart("file" + i, new FileBody(new File(inductionImageDTOs.get(i).getImageName())));
                    }
                }
            }

            // doPostAndExecuteImage returns null on failure, so json becomes null and the parser
            // gives [null, null].
            json = doPostAndExecuteImage(serviceUrl, reqEntity);
            Log.i("PRINT JASON LINE: ", "------site image------" + json);
            res[0] = json;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return parseAddSiteInductionImage(json);
    }

    // ########################## Add Add Accident Image ###############################

    public String[] AddAccidentImage(String MyManagerId, String UserId, String HealtId, String Email, List<AddAccidentImageDTO> accidentImageDTOs) {
        String res[] = new String[2];
        // Same upload as AddSiteInductionImage to health/accident_image_upload; names starting
        // with http are skipped the same way and parts keep their list index.
        serviceUrl = MyPrefrences.BASE_URL + "health/accident_image_upload?";
        try {
            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            if (MyManagerId == null)
                MyManagerId = "";
            reqEntity.addPart("MyManagerId", new StringBody(MyManagerId));
            if (UserId == null)
                UserId = "";
            reqEntity.addPart("UserId", new StringBody(UserId));
            if (HealtId == null)
                HealtId = "";
            reqEntity.addPart("HealtId", new StringBody(HealtId));
            if (Email == null)
                Email = "";
            reqEntity.addPart("Email", new StringBody(Email));
            // Add Image Array
            if (accidentImageDTOs.size() > 0) {
                for (int i = 0; i < accidentImageDTOs.size(); i++) {
                    if (!accidentImageDTOs.get(i).getImageName().startsWith("http")) {
                        reqEntity.addPart("file" + i, new FileBody(new File(accidentImageDTOs.get(i).getImageName())));
                    }
                }
            }
            json = doPostAndExecuteImage(serviceUrl, reqEntity);
            Log.i("PRINT JASON LINE: ", "------Add accident image------" + json);
            res[0] = json;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return parseAddSiteInductionImage(json);
    }

    // ########################## Task Analysis Image ###############################

    public String[] TaskAnalysisImage(String MyManagerId, String UserId, String HealtId, String Email, List<TaskAnalysisImageDTO> accidentImageDTOs) {
        String res[] = new String[2];
        // Same upload to health/worksheet_image_upload, with the same skipping of names starting
        // with http and the same file0, file1 part names.
        serviceUrl = MyPrefrences.BASE_URL + "health/worksheet_image_upload?";
        try {
            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            if (MyManagerId == null)
                MyManagerId = "";
            reqEntity.addPart("MyManagerId", new StringBody(MyManagerId));
            if (UserId == null)
                UserId = "";
            reqEntity.addPart("UserId", new StringBody(UserId));
            if (HealtId == null)
                HealtId = "";
            reqEntity.addPart("HealtId", new StringBody(HealtId));
            if (Email == null)
                Email = "";
            reqEntity.addPart("Email", new StringBody(Email));
            // Add Image Array
            if (accidentImageDTOs.size() > 0) {
                for (int i = 0; i < accidentImageDTOs.size(); i++) {
                    if (!accidentImageDTOs.get(i).getImageName().startsWith("http")) {
                        reqEntity.addPart("file" + i, new FileBody(new File(accidentImageDTOs.get(i).getImageName())));
                    }
                }
            }
            json = doPostAndExecuteImage(serviceUrl, reqEntity);
            Log.i("PRINT JASON LINE: ", "------Add accident image------" + json);
            res[0] = json;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return parseAddSiteInductionImage(json);
    }

    /*
        * Method: Do Post and Execute
        */
    public String doPostAndExecuteImage(String method, MultipartEntity entity) {
        // Set only after the body is read, so every failure path returns null while json holds the
        // plain message.
        String result = null;
        // A local client shadows the field, as in doPostAndExecute.
        DefaultHttpClient httpClient = null;
        try {
            serviceUrl = method;
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(entity);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            // If the reply has no entity, EntityUtils.toString throws IllegalArgumentException,
            // which the Exception catch below turns into a null result.
            json = EntityUtils.toString(httpEntity);
            result = json;
        } catch (UnsupportedEncodingException e) {
            json = "Can't connect to server.";
            e.printStackTrace();
        } catch (MalformedURLException e) {
            json = "Can't connect to server.";
            e.printStackTrace();
        } catch (IOException e) {
            json = "Can't connect to server.";
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            json = "Can't connect to server.";
            e.printStackTrace();
        } catch (Exception e) {
            json = "Can't connect to server.";
            e.printStackTrace();
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return result;
    }

    /**
     * Two slots, [0] success and [1] msg, shared by the three image uploads.
     */
    private String[] parseAddSiteInductionImage(String jsonText) {
        String response[] = new String[2];
        try {
            // A null json makes the tokener throw a NullPointerException, which the catch
            // swallows, leaving both slots null.
            Object object = new JSONTokener(json).nextValue();
            if (object instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("success")) {
                    String success = jsonObject.getString("success");
                    MyPrefrences.NSLog("success", success);
                    response[0] = success;
                }
                if (jsonObject.has("msg")) {
                    String msg = jsonObject.getString("msg");
                    MyPrefrences.NSLog("msg", msg);
                    response[1] = msg;
                    MyPrefrences.MSG_FROM_SERVER = msg;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    // ########################### Delete Site Induction Image ############################

    public String[] deleteSiteInductionImage(String MyManagerId, String UserID, String ImageId) {
        // Deletes one stored induction image by ImageId via health/delete_induction_image; the
        // reply gives success and msg.
        serviceUrl = MyPrefrences.BASE_URL + "health/delete_induction_image?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("ImageId", ImageId));
        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpEntity requestEntity = httpPost.getEntity();
            String makeURL = EntityUtils.toString(requestEntity);
            Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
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
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return parseDeleteSiteInductionImage(json);
    }


    // ########################### Delete Add Accident Image ############################

    public String[] deleteAddAccidentImage(String MyManagerId, String UserID, String ImageId) {
        // Same delete request for an accident image, sent to health/delete_accident_image.
        serviceUrl = MyPrefrences.BASE_URL + "health/delete_accident_image?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("ImageId", ImageId));
        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpEntity requestEntity = httpPost.getEntity();
            String makeURL = EntityUtils.toString(requestEntity);
            Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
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
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return parseDeleteSiteInductionImage(json);
    }


    // ########################### Delete Task Analysis Image ############################

    public String[] deleteTaskAnalysisImage(String MyManagerId, String UserID, String ImageId) {
        // Same delete request for a worksheet image, sent to health/delete_worksheet_image.
        serviceUrl = MyPrefrences.BASE_URL + "health/delete_worksheet_image?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("ImageId", ImageId));
        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpEntity requestEntity = httpPost.getEntity();
            String makeURL = EntityUtils.toString(requestEntity);
            Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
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
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return parseDeleteSiteInductionImage(json);
    }

    /**
     * Same two-slot success and msg reading, used by all three image deletes; msg is also copied
     * to MyPrefrences.MSG_FROM_SERVER.
     */
    private String[] parseDeleteSiteInductionImage(String jsonText) {
        String response[] = new String[2];
        try {
            Object object = new JSONTokener(json).nextValue();
            if (object instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("success")) {
                    String success = jsonObject.getString("success");
                    MyPrefrences.NSLog("success", success);
                    response[0] = success;
                }
                if (jsonObject.has("msg")) {
                    String msg = jsonObject.getString("msg");
                    MyPrefrences.NSLog("msg", msg);
                    response[1] = msg;
                    MyPrefrences.MSG_FROM_SERVER = msg;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
