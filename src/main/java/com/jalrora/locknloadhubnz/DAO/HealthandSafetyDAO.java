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

// Sends health and safety requests to the server and parses the JSON replies.
public class HealthandSafetyDAO extends RemoteRequestResponse{

	private static final String TAG = JobDAO.class.getSimpleName();
	private DefaultHttpClient httpClient;
	private HttpPost httpPost;
	/**
	 * Every request method writes its reply into this shared field and leaves it there, so one
	 * instance must not run two requests at once, or a parser could read another call's reply.
	 */
	private String json = null;
	private String serviceUrl=null;
	private String method="";
	
	// HEALTH & SAFETY LIST
		public List<HealthandSafetyDTO> HealthandSafetyListing(String UserId , String PageNum , String JobId , String UserType, String MyManagerId) {
			
		// The parameters travel in the POST body, so the trailing '?' adds no query string.
		serviceUrl = MyPrefrences.BASE_URL+"health_and_safety?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		
		ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
		
		postParams.add(new BasicNameValuePair("UserId", UserId));
		postParams.add(new BasicNameValuePair("PageNum", PageNum));
		postParams.add(new BasicNameValuePair("JobId", JobId));
		postParams.add(new BasicNameValuePair("UserType", UserType));
		postParams.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		try {
			HttpResponse response;
			HttpEntity entity;

			
			// Each call creates a new client. execute below blocks until the server answers, so on
			// Android this must run off the main thread; the runtime exception Android throws
			// there is not caught by these handlers.
			httpClient = new DefaultHttpClient();
			
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(postParams));
			
			// UrlEncodedFormEntity is a repeatable string entity, so reading it here for the log
			// does not use it up before execute sends it. completeURL is only logged; the request
			// itself goes to serviceUrl with the parameters in the body.
			HttpEntity entity1 = httpPost.getEntity();
			String completeURL;
			completeURL = EntityUtils.toString(entity1);
			Log.i("makeURL-->", "completeURL-->" + serviceUrl + completeURL);
			
			// making POST request.
			response = httpClient.execute(httpPost);
			entity = response.getEntity();
			json = EntityUtils.toString(entity);
			
			
			Log.i("PRINT JSON LINE:", json);

		} catch (UnsupportedEncodingException e) {
			// This XML text is not a JSON object, so the parser falls through to its empty result,
			// which is an empty list here.
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			// An Error leaves json holding the previous call's reply, or null on the first call,
			// and the parser below still runs on it.
			e.printStackTrace();
		}

		return parseHealthandSafetyListing(json);
		
	}

	
	
	/**
	 * Copies the paging, permission and message values into MyPrefrences fields and builds one DTO
	 * per element of "result". It returns an empty list when the reply is not a JSON object or has
	 * no "result".
	 */
	private List<HealthandSafetyDTO> parseHealthandSafetyListing(String json) {
		// These item fields are declared outside the loop, so an item that lacks a key reuses the
		// value from the item before it. For example, if item 1 has Client "A" and item 2 has no
		// Client, item 2 also gets "A". The first item gets "" instead.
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
			Object json_response_object = new JSONTokener(json).nextValue();
			
			if (json_response_object instanceof JSONObject) {
				// The string is parsed a second time; the tokener result above is used only for
				// the type check.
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
					// Every parser in this class that finds "msg" overwrites this shared field, so
					// it holds the reply to the most recent call.
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

				// A key missing from the reply leaves the matching MyPrefrences field at the value
				// from an earlier reply.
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
					final JSONArray data = jsonObj.getJSONArray("result");
					
					
					
					for (int i = 0; i < data.length(); i++) {
						// getJSONObject throws if an element is not an object. The catch below
						// then ends parsing, and the list keeps only the items added before that
						// element.
						JSONObject objJson = data.getJSONObject(i);
						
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
						
						// The server sends the entry date under the key "CEnteron".
						if (objJson.has("CEnteron")) {
							Date = objJson.getString("CEnteron");
							MyPrefrences.NSLog("Date", Date);
						}
						
						if (objJson.has("sectionUsed")) {
							sectionUsed = objJson.getString("sectionUsed");
							MyPrefrences.NSLog("sectionUsed", sectionUsed);
						}
						
						
						
						dto_array_list.add(new HealthandSafetyDTO( JobName , CId , CTitle , JobReferenceName , Client , Date , sectionUsed));
						
						
					}
				}
			}
		} catch (Exception e) {
			// Any JSON failure stops parsing here, and whatever was added to the list so far is
			// returned.
			e.printStackTrace();
		}
		return dto_array_list;
	}
	
	
	
	// ADD HEALTH & SAFETY
			public String[] AddHealth(String Job_id , String Title , String Summary , String Notes , String UserId , String EmailMultipleReference , String LastId , String MyManagerId) {
						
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
				httpPost.setEntity(new UrlEncodedFormEntity(postParams));
				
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
			}

			return parseAddHealth(json);
			
		}

		
		
		/**
		 * Returns [success, msg, LastInsertedId]. A slot stays null when its key is absent, and
		 * all three are null when the reply is not a JSON object.
		 */
		private String[] parseAddHealth(String json) {
			
			String success  = "";
			String msg 		= "";
			String LastInsertedId 		= "";
			
			String success_rerponse[] = new String[3];
			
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
			httpPost.setEntity(new UrlEncodedFormEntity(postParams));
			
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
		}

		return parseSearchHazardsList(json);
		
	}

		
		
		private List<ListViewDTO> parseSearchHazardsList(String json) {
		
		// Declared outside the loop, so an item without "Name" repeats the previous item's name;
		// the first item gets "" instead.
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
					
					for (int i = 0; i < data.length(); i++) {
						JSONObject objJson = data.getJSONObject(i);
						
						
						if (objJson.has("Name")) {
							Name = objJson.getString("Name");
							MyPrefrences.NSLog("Name", Name);
						}
						
						
						// One ListViewDTO is added per element of "result", even when that element
						// has no "Name".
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
				httpPost.setEntity(new UrlEncodedFormEntity(postParams));
				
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
			}

			return parseAddSingleHealth(json);
			
		}

		
		// EDIT SINGLE HEALTH & SAFETY
				public String[] EditSingleHealth(String Id , String str_1 , String str_2 , String str_3) {
					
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
						httpPost.setEntity(new UrlEncodedFormEntity(postParams));
						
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
					}

					// Edit replies carry the same success and msg fields as add replies, so the
					// same parser serves both.
					return parseAddSingleHealth(json);
					
				}

		
		/**
		 * Returns [success, msg], with a slot left null when its key is absent or when the reply
		 * is not a JSON object.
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
			httpPost.setEntity(new UrlEncodedFormEntity(postParams));
			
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
		}

		return parseHealthandSafetyNextList(json);
		
	}
	
}
