package com.jalrora.locknloadhubnz.DAO;

import android.util.Log;
import com.jalrora.locknloadhubnz.DTO.ChecklistDTO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxImageDTO;
import com.jalrora.locknloadhubnz.DTO.InductionInfoDTO;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.SiteInduction;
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
 * Client for the health and safety endpoints. Each public call posts a form to
 * MyPrefrences.BASE_URL plus an endpoint name, then parses the reply. All request state, including
 * the raw reply in json, lives in fields shared by every call, so one instance should serve only
 * one request at a time.
 */
public class HealthandSafetyDAO extends RemoteRequestResponse {
	private DefaultHttpClient httpClient;
	private HttpPost httpPost;
	/**
	 * json holds the last reply body or the failure text. Every parse method reads this field
	 * rather than its own argument.
	 */
	private String json = null, serviceUrl = null;

	/**
	 * Turns the PersonAttending array in json into one EditToolboxImageDTO per entry. Returns an
	 * empty list when the reply is not a JSON object, lacks the array, or fails to parse.
	 */
	private List<EditToolboxImageDTO> parseToolboxImageInfo(String json2) {

		// These are declared outside the loop, so an entry missing a key keeps the previous
		// entry's value. Only the first entry falls back to an empty string.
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
					// As a side effect, the latest server message is kept in a global field.
					MyPrefrences.MSG_FROM_SERVER = msg;
				}
				if (jsonObject.has("PersonAttending")) {

					JSONArray jarry = jsonObject.getJSONArray("PersonAttending");

					for (int j = 0; j < jarry.length(); j++) {
						JSONObject json3 = jarry.getJSONObject(j);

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
	 * Posts the incident report form to EditIncidentReport and returns {success, msg, LastId} as
	 * parsed from the reply.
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
			// With no charset given, UrlEncodedFormEntity encodes the values as ISO-8859-1.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			// The form entity is a repeatable string entity, so reading it here for the log does
			// not use up the body that execute sends below.
			HttpEntity entityPost = httpPost.getEntity();
			String completeURL = EntityUtils.toString(entityPost);
			// Logs a GET-style view of the request, for example
			// "...EditIncidentReport?Id=5&MyManagerId=2&...". The values still travel in the POST
			// body.
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);

			// This blocks until the reply arrives. Android rejects network calls on the main
			// thread, so callers must run this in the background.
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity entity = response.getEntity();
			json = EntityUtils.toString(entity);
			Log.i("PRINT JSON LINE:", json);
		} catch (UnsupportedEncodingException e) {
			// This fallback text is not JSON, so the parser finds no JSON object and returns an
			// empty result.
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
		}

		return parseAddAccident(json);

	}

	/**
	 * Returns a three-slot array: [0] success, [1] msg, [2] LastId. A slot stays null when its key
	 * is missing, and all three are null when the reply is not a JSON object.
	 */
	private String[] parseAddAccident(String json2) {

		String[] response = new String[3];
		try {
			Object rootJson = new JSONTokener(json).nextValue();
			if (rootJson instanceof JSONObject) {
				JSONObject jsonObject = new JSONObject(json);

				if (jsonObject.has("success")) {

					// getString also accepts numbers and booleans and returns their text, so 1 and
					// "1" both arrive as the string "1".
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
	 * Fetches the top-level induction fields from ThirdformInfo. InductionImageInfo and
	 * InductionCheckInfo post the same request and read other parts of the same reply, so each one
	 * costs its own round trip.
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
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}

		return parseInductionInfo(json);

	}

	/**
	 * Yields at most one InductionInfoDTO, and the list is empty when the reply is not a JSON
	 * object. Missing keys become empty strings, and the image and checklist lists are always
	 * passed empty here.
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
					// Notes are also copied to a static field on SiteInduction.
					SiteInduction.Notes_Site=Notes;
				}
			

				// This is built only inside the object branch, so a failed request gives an empty
				// list rather than a DTO of blanks.
				list.add(new InductionInfoDTO(success, msg, JobAddress, Supervisor, Contractor, SubContractor, Date, img_list, list_check,Notes));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;

	}

	public List<EditToolboxImageDTO> InductionImageInfo(String MyManagerId, String Id) {
		serviceUrl = MyPrefrences.BASE_URL + "ThirdformInfo?";

		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Id", Id));

		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}

		return parseInductionImageInfo(json);

	}

	/**
	 * Uses the same PersonAttending parsing as parseToolboxImageInfo, applied to the ThirdformInfo
	 * reply. Returns an empty list when the array is absent or the reply is not a JSON object.
	 */
	private List<EditToolboxImageDTO> parseInductionImageInfo(String json2) {

		// As above, these live outside the loop, so an entry missing a key inherits the previous
		// entry's value.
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
	 * Posts the same ThirdformInfo request as InductionInfo, but keeps only the result array.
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
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}

		return parseInductionCheckInfo(json);

	}

	/**
	 * Reads the result array into ChecklistDTO items from the keys Id, str1 and st2. Returns an
	 * empty list when the array is absent or the reply is not a JSON object.
	 */
	private List<ChecklistDTO> parseInductionCheckInfo(String json2) {

		// These are shared across loop iterations, so a missing key repeats the previous item's
		// value.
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

						if (json3.has("Id")) {

							Id = json3.getString("Id");
							MyPrefrences.NSLog("Id", Id);
						}
						if (json3.has("str1")) {

							str1 = json3.getString("str1");
							MyPrefrences.NSLog("str1", str1);
						}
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
	 * Posts the five identifiers to Deleteperson and returns whatever parseDeleteImages makes of
	 * the reply in json.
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
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}

		return parseDeleteImages(json);

	}

}
