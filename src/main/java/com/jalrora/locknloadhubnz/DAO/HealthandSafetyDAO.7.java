package com.jalrora.locknloadhubnz.DAO;

import android.util.Log;

import com.jalrora.locknloadhubnz.DTO.AddAccidentImageDTO;
import com.jalrora.locknloadhubnz.DTO.SiteInductionImageDTO;
import com.jalrora.locknloadhubnz.DTO.TaskAnalysisImageDTO;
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

/**
 * Every public method here follows the same flow: build form pairs, POST them to
 * MyPrefrences.BASE_URL plus an endpoint name, keep the raw reply in the json field, then hand it
 * to a parser. Each call replaces httpClient, httpPost, serviceUrl and json, so these fields only
 * describe the most recent request.
 */
public class HealthandSafetyDAO extends RemoteRequestResponse {
	private DefaultHttpClient httpClient;
	private HttpPost httpPost;
	private String serviceUrl = null;
	private String json = null;

	public String[] DeleteIncidents(String MyManagerId, String Id,String MainId,String userId) {
		serviceUrl = MyPrefrences.BASE_URL + "Deleteincident?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		// The 2 is only the starting capacity. The list grows to hold all four pairs.
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Id", Id));
		nameValuePairs.add(new BasicNameValuePair("MainId",MainId));
		nameValuePairs.add(new BasicNameValuePair("userId", userId));
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			// The pairs are form-encoded in insertion order. For example, MyManagerId=5 and Id=12
			// become "MyManagerId=5&Id=12". UnsupportedEncodingException can only come from this
			// constructor.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			// This form entity is backed by an in-memory string and is repeatable. Reading it here
			// for the log does not consume the body that execute() sends next.
			HttpEntity httpEntity1 = httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);
			// The log joins the endpoint, which already ends in "?", with the encoded body. This
			// gives a GET-style line such as
			// "...Deleteincident?MyManagerId=5&Id=12&MainId=3&userId=7", while the request itself
			// still carries the pairs as a POST body.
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
		}
		return parseDeleteImages(json);
	}

	/**
	 * Sends only MyManagerId and Id to the healthDealete endpoint. The result uses the shared
	 * three-slot layout from parseDeleteImages.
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
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}
		return parseDeleteImages(json);
	}

	/**
	 * Shared result parser for DeleteIncidents, DeleteHealthItem and AddCheckbox. Slot 0 holds
	 * "success" and slot 1 holds "msg". Slot 2 is never written and stays null. A missing key
	 * leaves its slot null, so callers must null-check both slots rather than assume a filled
	 * array.
	 */
	private String[] parseDeleteImages(String json2) {
		String[] response = new String[3];
		try {
			// Peeking at the first value first means a reply whose top level is an array or a bare
			// string skips parsing. All slots stay null instead of `new JSONObject` throwing.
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
					// The message is also published through the static
					// MyPrefrences.MSG_FROM_SERVER. When the reply has no "msg", the previous
					// request's message is left there unchanged.
					MyPrefrences.MSG_FROM_SERVER=msg;
					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;

	}
	/**
	 * Eleven fields are sent to the EditInductionReport endpoint, in the order shown. The reply
	 * goes to parseAddAccident, not to the delete parser.
	 */
	public String[] AddMainInduction(String Id, String MyManagerId, String userId, String JobAdd, String Con, String SubCon, String date, String Supervisor, String CheckValue,
			String Email, String Notes) {
		serviceUrl = MyPrefrences.BASE_URL + "EditInductionReport?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		// Starting capacity only. The list grows to hold all eleven pairs.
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
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}
		return parseAddAccident(json);
	}
	
	/**
	 * Requests PDF details for a health record. The reply is read by parsePdfInfo, not by the
	 * delete parser.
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
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}
		return parsePdfInfo(json);
	}
	/**
	 * Result is [success, file]. Either slot is null when its key is absent or the reply is not a
	 * JSON object.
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
				if (jsonObject.has("file")) {
					String file = jsonObject.getString("file");
					MyPrefrences.NSLog("file", file);
					response[1] = file;
					// The file value goes into the same static slot the other parsers use for
					// "msg". After this call MSG_FROM_SERVER holds a file value, not a message.
					MyPrefrences.MSG_FROM_SERVER= file;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Replies are read with the delete parser, so the result has the same three-slot layout:
	 * success, msg, and an unused slot.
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
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}
		return parseDeleteImages(json);
	}
	/**
	 * The three image lookups differ only in endpoint and parser. Each posts MyManagerId, UserID
	 * and healthId.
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
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}
		return parseSiteInductionImage(json);
	}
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
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}
		return parseAddAccidentImage(json);
	}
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
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}
		return parsegetTaskAnalysisImage(json);
	}
	/**
	 * Always returns a list, never null. It is empty when the reply is not an object, lacks the
	 * array key, or fails before the first element.
	 */
	private List<TaskAnalysisImageDTO> parsegetTaskAnalysisImage(String json2) {
		String Id = "";
		String ImageName = "";
		
		// Only the MSG_FROM_SERVER side effect carries success or msg out of this method. The
		// returned list holds images only.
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
				
				// The task-analysis reply is read under the same array key as the accident reply.
				if (jsonObject.has("InductionIamgeArray")) {
					JSONArray jsonArray = jsonObject.getJSONArray("InductionIamgeArray");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						if (jsonObject2.has("Id")) {
							Id = jsonObject2.getString("Id");
							MyPrefrences.NSLog("Id", Id);

						}
						if (jsonObject2.has("ImageName")) {
							ImageName = jsonObject2.getString("ImageName");
							MyPrefrences.NSLog("ImageName", ImageName);

						}
						// Only Id and ImageName come from the reply. The remaining four DTO fields
						// are always empty strings.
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
	 * Same shape as the task-analysis parser, building AddAccidentImageDTO instead. It returns an
	 * empty, non-null list when nothing can be read.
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
						if (jsonObject2.has("Id")) {
							Id = jsonObject2.getString("Id");
							MyPrefrences.NSLog("Id", Id);

						}
						if (jsonObject2.has("ImageName")) {
							ImageName = jsonObject2.getString("ImageName");
							MyPrefrences.NSLog("ImageName", ImageName);

						}
						// The four trailing fields are always empty strings here.
						img_list.add(new AddAccidentImageDTO(Id, ImageName, "", "", "", ""));
					}

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return img_list;
	}
}
