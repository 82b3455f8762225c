/*
 * Wraps a set of HTTP POST calls to a job-management web service and turns each JSON reply into
 * DTO lists or fixed-size String arrays for the caller. Every public method follows the same path.
 * It builds serviceUrl from MyPrefrences.BASE_URL plus an endpoint name, packs its arguments into
 * a UTF-8 form body and posts it with a fresh DefaultHttpClient. It then stores the reply text in
 * the json field, shuts the client's connection manager down, and hands json to a private parse
 * method. Parsers read "success" and "msg" first, and most copy msg into the static
 * MyPrefrences.MSG_FROM_SERVER. They catch any parse exception, so a failed call returns an empty
 * list or an array with null slots instead of throwing. The four instance fields are rewritten by
 * each call and hold only the latest request's state.
 */
package com.jalrora.locknloadhubnz.DAO;

import android.text.TextUtils;
import android.util.Log;

import com.jalrora.locknloadhubnz.DTO.CatDTO;
import com.jalrora.locknloadhubnz.DTO.CityDTO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.JobInfoDTO;
import com.jalrora.locknloadhubnz.DTO.JobListDTO;
import com.jalrora.locknloadhubnz.DTO.RewardListDTO;
import com.jalrora.locknloadhubnz.DTO.StateDTO;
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

public class JobDAO {
	private static final String TAG = JobDAO.class.getSimpleName();

	/**
	 * Replaced with a new client at the start of each request and shut down in that request's
	 * finally block, so no connection or cookie carries over from one call to the next.
	 */
	private DefaultHttpClient httpClient;

	private HttpPost httpPost;

	/**
	 * Holds the raw reply of the latest request. On a caught IOException, encoding or URL failure
	 * it is set to a fixed error text that is not a JSON object, which each parser turns into an
	 * empty list or an array of nulls.
	 */
	private String json = null;

	/**
	 * Endpoint of the latest request, built as BASE_URL plus a path ending in "?". The arguments
	 * travel in the POST body, not after the "?".
	 */
	private String serviceUrl = null;

	/**
	 * Fetches one page of jobs by posting manager_id, search, page_num and UserType to
	 * job_listing, and returns the parsed rows. Besides the list, the parse step writes paging and
	 * permission values into static MyPrefrences fields, so callers can read those once this
	 * returns. The network call blocks the calling thread until the whole reply is read.
	 */
	public List<JobListDTO> JobListing(String manager_id, String search,
			String page_num, String UserType) {

		serviceUrl = MyPrefrences.BASE_URL + "job_listing?";

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		// All four values go as text form fields, so a caller passes a page number as e.g. "1",
		// not an int. Keys are sent exactly as spelled, including the mixed case of UserType.
		nameValuePairs.add(new BasicNameValuePair("manager_id", manager_id));
		nameValuePairs.add(new BasicNameValuePair("search", search));
		nameValuePairs.add(new BasicNameValuePair("page_num", page_num));
		nameValuePairs.add(new BasicNameValuePair("UserType", UserType));

	
		// Client creation, sending and reading the body all sit in one try, so an IOException from
		// any of these steps lands in the same fallback.
		try {
			httpClient = new DefaultHttpClient();

			httpPost = new HttpPost(serviceUrl);

			// The form is encoded as UTF-8. An
			// UnsupportedEncodingException from it is caught below.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			// Reading the form entity as text does not consume it, because a URL-encoded form
			// entity is repeatable, so execute below still sends the same body.
			HttpEntity httpEntity1 = httpPost.getEntity();

			EntityUtils.toString(httpEntity1);

			// execute blocks until the response arrives. A network failure surfaces as an
			// IOException and is replaced by the error text below.
			HttpResponse response = httpClient.execute(httpPost);

			HttpEntity httpEntity = response.getEntity();

			// The whole body is buffered into one string, decoded with the charset from the
			// response's Content-Type or the library default when none is given.
			json = EntityUtils.toString(httpEntity);

		} catch (UnsupportedEncodingException e) {
			// This fallback is XML-like text, not JSON, so parseJobListing finds no JSON object
			// and returns an empty list. MSG_FROM_SERVER and the other statics keep their earlier
			// values.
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
			// The finally block runs on success and after every caught failure, releasing this
			// call's sockets. The null check matters only if the very first client construction
			// fails.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		// Parsing runs after the finally block, so it works on the buffered string alone and not
		// on the closed connection.
		return parseJobListing(json);

	}

	/**
	 * Turns a job_listing reply into JobListDTO rows. As side effects it copies msg, show_next,
	 * total_rec and the four permission flags into static MyPrefrences fields. Each top-level key
	 * is optional: when one is absent, its static field keeps the value from an earlier call. A
	 * JSON error stops parsing where it happens, and the rows built so far are still returned.
	 */
	private List<JobListDTO> parseJobListing(String json) {

		String success = null;
		String msg = "";

		String Jid = "";
		String JobName = "";
		String CustomerName = "";
		String LastUpdate = "";
		String Latitude = "";
		String Longitude = "";
		String Status = "";
		String JobReferenceName = "";

		String resultsArray[] = new String[4];
		List<JobListDTO> list_cont = new ArrayList<JobListDTO>();

		int i;
		try {
			// nextValue only peeks at the type of the top-level value. An array, a bare string or
			// the fallback error text is not a JSONObject, so those replies give an empty list,
			// either by failing this check or through the catch.
			Object json1 = new JSONTokener(json).nextValue();

			if (json1 instanceof JSONObject) {
				// The text is parsed a second time as a JSONObject because json1 is used only for
				// the type check above.
				JSONObject jObject = new JSONObject(json);

				if (jObject.has("success")) {
					// getString turns a non-string value into its text, so a numeric success of 1
					// arrives as "1".
					success = jObject.getString("success");
					MyPrefrences.NSLog("success", success);
					resultsArray[0] = success;
				}
				if (jObject.has("msg")) {
					msg = jObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					resultsArray[1] = msg;
					// MSG_FROM_SERVER is one shared static, so the message from the latest call of
					// any parser in this class replaces the one before it.
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

				
				if (jObject.has("show_next") ) {
					String show_next = jObject.getString("show_next");
					MyPrefrences.NSLog("show_next", show_next);
					resultsArray[2] = show_next;
					// show_next is stored as text in MyPrefrences and is overwritten only when the
					// key is present, so a reply without it leaves the previous page's value in
					// place.
					MyPrefrences.show_next = show_next;
				} 
				
				if ( jObject.has("total_rec")) {
					String total_rec = jObject.getString("total_rec");
					MyPrefrences.NSLog("total_rec", total_rec);
					resultsArray[3] = msg;
					// total_rec is likewise kept as received text in MyPrefrences.total_rec,
					// unchanged when the reply omits it.
					MyPrefrences.total_rec = total_rec;
				}
				
				if (jObject.has("ViewPermission") ) {
					String ViewPermission = jObject.getString("ViewPermission");
					MyPrefrences.NSLog("ViewPermission", ViewPermission);
					resultsArray[3] = ViewPermission;
					// Each permission value is stored as the text received, e.g. "1" stays the
					// string "1", with no conversion to a boolean.
					MyPrefrences.View_permission = ViewPermission;
				}
				
				if (jObject.has("AddPermission") ) {
					String AddPermission = jObject.getString("AddPermission");
					MyPrefrences.NSLog("AddPermission", AddPermission);
					resultsArray[3] = AddPermission;
					MyPrefrences.Add_permission = AddPermission;
				}
				
				if (jObject.has("EditPermission") ) {
					String EditPermission = jObject.getString("EditPermission");
					MyPrefrences.NSLog("EditPermission", EditPermission);
					resultsArray[3] = EditPermission;
					MyPrefrences.Edit_permission = EditPermission;
				}
				
				if (jObject.has("DeletePermission") ) {
					String DeletePermission = jObject.getString("DeletePermission");
					MyPrefrences.NSLog("DeletePermission", DeletePermission);
					resultsArray[3] = msg;
					MyPrefrences.Delete_permission = DeletePermission;
				}

				if (jObject.has("result")) {
					// getJSONArray throws if "result" is an object or a string instead of an
					// array, and the catch then returns an empty list.
					JSONArray jsarraycheck = jObject.getJSONArray("result");

					// Rows are added in the order the server sends them. An element that is not an
					// object makes getJSONObject throw, which ends the loop but keeps the rows
					// already added.
					for (i = 0; i < jsarraycheck.length(); i++) {
						JSONObject jsonUpdate = jsarraycheck.getJSONObject(i);
						Jid = "";
						JobName = "";
						CustomerName = "";
						LastUpdate = "";
						JobReferenceName = "";
						Status = "";
						Latitude = "";
						Longitude = "";

						// Each key is read only when present. For example, a row
						// {"Jid":"7","JobName":"Fence"} yields
						// JobListDTO("7","Fence","","","","","","").
						if (jsonUpdate.has("Jid")) {
							Jid = jsonUpdate.getString("Jid");
							MyPrefrences.NSLog("Jid", Jid);
						}
						if (jsonUpdate.has("JobName")) {
							JobName = jsonUpdate.getString("JobName");
							MyPrefrences.NSLog("JobName", JobName);
						}
						if (jsonUpdate.has("CustomerName")) {
							CustomerName = jsonUpdate.getString("CustomerName");
							MyPrefrences.NSLog("CustomerName", CustomerName);
						}
						if (jsonUpdate.has("LastUpdate")) {
							LastUpdate = jsonUpdate.getString("LastUpdate");
							MyPrefrences.NSLog("LastUpdate", LastUpdate);
						}

						if (jsonUpdate.has("JobReferenceName")) {
							JobReferenceName = jsonUpdate.getString("JobReferenceName");
							MyPrefrences.NSLog("JobReferenceName", JobReferenceName);
						}
						if (jsonUpdate.has("Status")) {
							Status = jsonUpdate.getString("Status");
							MyPrefrences.NSLog("Status", Status);
						}
						if (jsonUpdate.has("Latitude")) {
							// Coordinates stay strings here. A numeric -36.85 in the reply becomes
							// the text "-36.85".
							Latitude = jsonUpdate.getString("Latitude");
							MyPrefrences.NSLog("Latitude", Latitude);
						}
						if (jsonUpdate.has("Longitude")) {
							Longitude = jsonUpdate.getString("Longitude");
							MyPrefrences.NSLog("Longitude", Longitude);
						}
						// Row fields are declared outside the loop and reset at the start of each
						// row, so a row that lacks a key falls back to an empty string for it. The
						// arguments follow the JobListDTO constructor order, which puts
						// JobReferenceName before Status.
						list_cont.add(new JobListDTO(Jid, JobName,
								CustomerName, LastUpdate, JobReferenceName,
								Status, Latitude, Longitude));
					}

				}

			}

		} catch (Exception jsonEx) {

			// The exception is only printed, and the partly filled list is still returned.
			jsonEx.printStackTrace();

		}
		// The returned list is never null. It is empty when the reply had no usable result array.
		return list_cont;

	}

	// ################################### Reward List ###################//

	public List<RewardListDTO> rewardListing(String manager_id, String UserType) {

		// Posts the manager id under the key MyManagerId, not manager_id as JobListing does,
		// together with UserType, to rewardslist. It returns one RewardListDTO per image name in
		// the reply.
		serviceUrl = MyPrefrences.BASE_URL + "rewardslist?";

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("MyManagerId", manager_id));
		nameValuePairs.add(new BasicNameValuePair("UserType", UserType));

		try {
			httpClient = new DefaultHttpClient();

			httpPost = new HttpPost(serviceUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = httpPost.getEntity();

			// Here the body text is kept and logged after the URL, so the log line looks like a
			// GET request, e.g. ...rewardslist?MyManagerId=5&UserType=1, although the request is
			// sent as a POST.
			String makeURL = EntityUtils.toString(httpEntity1);

			Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);

			HttpResponse response = httpClient.execute(httpPost);

			HttpEntity httpEntity = response.getEntity();

			json = EntityUtils.toString(httpEntity);
			// The raw reply is logged in full before parsing.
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
		return parseRewardList(json);

	}

	// ============================Parsing Reward List =============
	private List<RewardListDTO> parseRewardList(String json) {
		// Builds one RewardListDTO per element of the "result" array and also records msg in
		// MyPrefrences.MSG_FROM_SERVER. On a JSON error it returns whatever it built before the
		// error.
		String success = null;
		String msg = "";
		String image_name = "";
		String resultsArray[] = new String[4];
		List<RewardListDTO> list_cont = new ArrayList<RewardListDTO>();

		int i;
		try {
			Object json1 = new JSONTokener(json).nextValue();

			if (json1 instanceof JSONObject) {
				JSONObject jObject = new JSONObject(json);

				if (jObject.has("success")) {
					success = jObject.getString("success");
					MyPrefrences.NSLog("success", success);
					resultsArray[0] = success;
				}
				if (jObject.has("msg")) {
					msg = jObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					resultsArray[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}
				if (jObject.has("result")) {
					// For example, {"success":"1","result":[{"image_name":"a.png"},{}]} gives two
					// DTOs, holding "a.png" and "".
					JSONArray jsarraycheck = jObject.getJSONArray("result");

					for (i = 0; i < jsarraycheck.length(); i++) {
						JSONObject jsonUpdate = jsarraycheck.getJSONObject(i);
						image_name = "";

						if (jsonUpdate.has("image_name")) {
							image_name = jsonUpdate.getString("image_name");
							MyPrefrences.NSLog("image_name", image_name);
						}

						// An entry without "image_name" gets an empty name.
						list_cont.add(new RewardListDTO(image_name));

					}

				}

			}

		} catch (Exception jsonEx) {

			jsonEx.printStackTrace();

		}
		return list_cont;

	}

	/**
	 * Posts UserId and UserType to GetJobs. parseCountryList packs each returned job's Id and
	 * JobName into a ContryDTO.
	 */
	public List<ContryDTO> JobList(String UserId, String UserType) {

		serviceUrl = MyPrefrences.BASE_URL + "GetJobs?";

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
		nameValuePairs.add(new BasicNameValuePair("UserType", UserType));

		try {
			httpClient = new DefaultHttpClient();

			httpPost = new HttpPost(serviceUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = httpPost.getEntity();

			EntityUtils.toString(httpEntity1);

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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseCountryList(json);

	}

	// ============================Parsing Job CountryList==================================//

	private List<ContryDTO> parseCountryList(String json) {

		// Reads a top-level "result" array of objects with Id and JobName. The two-slot
		// resultsArray holds only success and msg.
		String success = null;
		String msg = "";

		String Id = "";
		String JobName = "";

		String resultsArray[] = new String[2];
		List<ContryDTO> list_cont = new ArrayList<ContryDTO>();

		int i;
		try {
			Object json1 = new JSONTokener(json).nextValue();

			if (json1 instanceof JSONObject) {
				JSONObject jObject = new JSONObject(json);

				if (jObject.has("success")) {
					success = jObject.getString("success");
					MyPrefrences.NSLog("success", success);
					resultsArray[0] = success;
				}
				if (jObject.has("msg")) {
					msg = jObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					resultsArray[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

				if (jObject.has("result")) {
					// For {"result":[{"Id":"3","JobName":"Deck"}]}, the list holds one
					// ContryDTO("3","Deck").
					JSONArray jsarraycheck = jObject.getJSONArray("result");

					for (i = 0; i < jsarraycheck.length(); i++) {
						JSONObject jsonUpdate = jsarraycheck.getJSONObject(i);
						Id = "";
						JobName = "";

						if (jsonUpdate.has("Id")) {
							Id = jsonUpdate.getString("Id");
							MyPrefrences.NSLog("Id", Id);
						}

						if (jsonUpdate.has("JobName")) {
							JobName = jsonUpdate.getString("JobName");
							MyPrefrences.NSLog("JobName", JobName);
						}

						// A missing Id or JobName gives "", since both are reset for each entry.
						list_cont.add(new ContryDTO(Id, JobName));

					}

				}

			}

		} catch (Exception jsonEx) {

			jsonEx.printStackTrace();

		}
		return list_cont;

	}

	/**
	 * Posts userid to show_cat_country and returns the categories. Unlike the other list calls,
	 * this reply's "result" is an object, and its "category" array carries the rows.
	 */
	public List<CatDTO> CatagoryList(String userid) {

		serviceUrl = MyPrefrences.BASE_URL + "show_cat_country?";

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("userid", userid));

		try {
			httpClient = new DefaultHttpClient();

			httpPost = new HttpPost(serviceUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = httpPost.getEntity();

			EntityUtils.toString(httpEntity1);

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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseCatagoryList(json);

	}

	// ============================Parsing Catagory List==================================//

	private List<CatDTO> parseCatagoryList(String json) {

		String success = null;
		String msg = "";

		String CatId = "";
		String CatName = "";

		String resultsArray[] = new String[6];
		List<CatDTO> list_cat = new ArrayList<CatDTO>();

		int i;
		try {
			Object json1 = new JSONTokener(json).nextValue();

			if (json1 instanceof JSONObject) {
				JSONObject jObject = new JSONObject(json);

				if (jObject.has("success")) {
					success = jObject.getString("success");
					MyPrefrences.NSLog("success", success);
					resultsArray[0] = success;
				}

				if (jObject.has("msg")) {
					msg = jObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					resultsArray[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

				if (jObject.has("result")) {
					JSONObject obj = null;
					// getJSONObject throws if result is an array, so a reply shaped like the other
					// endpoints' replies gives an empty list through the catch.
					obj = jObject.getJSONObject("result");
					// A result object without "category" gives an empty list without any error.
					if (obj.has("category")) {
						JSONArray jsarraycheck = obj.getJSONArray("category");

						for (i = 0; i < jsarraycheck.length(); i++) {
							JSONObject jsonUpdate = jsarraycheck
									.getJSONObject(i);
							CatId = "";
							CatName = "";

							if (jsonUpdate.has("CId")) {
								// The key read is "CId", stored as CatId. For example,
								// {"CId":"4","CName":"Plumbing"} becomes CatDTO("4","Plumbing").
								CatId = jsonUpdate.getString("CId");
								MyPrefrences.NSLog("CId", CatId);
							}

							if (jsonUpdate.has("CName")) {
								CatName = jsonUpdate.getString("CName");
								MyPrefrences.NSLog("CName", CatName);
							}

							// An entry missing CId or CName gets "" for it, since both are reset
							// for each entry.
							list_cat.add(new CatDTO(CatId, CatName));

						}

					}

				}

			}

		} catch (Exception jsonEx) {

			jsonEx.printStackTrace();

		}
		return list_cat;

	}

	// ================================ STATE =========================== //
	public List<StateDTO> StateList(String country_id) {

		// Posts country_id to the show_sate endpoint, spelled as here, and returns the states
		// parsed from the reply's result array.
		serviceUrl = MyPrefrences.BASE_URL + "show_sate?";

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("country_id", country_id));

		try {
			httpClient = new DefaultHttpClient();

			httpPost = new HttpPost(serviceUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = httpPost.getEntity();

			EntityUtils.toString(httpEntity1);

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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseStateList(json);

	}

	// ============================ Parsing State List==================================//

	private List<StateDTO> parseStateList(String json) {

		// Builds StateDTOs from entries holding SName and SId. Both are reset for each entry, so a
		// missing key gives "" instead of the previous entry's value.
		String success = null;
		String msg = "";

		String SName = "";
		String SId = "";

		String resultsArray[] = new String[2];
		List<StateDTO> list_cat = new ArrayList<StateDTO>();

		int i;
		try {
			Object json1 = new JSONTokener(json).nextValue();

			if (json1 instanceof JSONObject) {
				JSONObject jObject = new JSONObject(json);

				if (jObject.has("success")) {
					success = jObject.getString("success");
					MyPrefrences.NSLog("success", success);
					resultsArray[0] = success;
				}
				if (jObject.has("msg")) {
					msg = jObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					resultsArray[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

				if (jObject.has("result")) {
					JSONArray jsarraycheck = jObject.getJSONArray("result");

					for (i = 0; i < jsarraycheck.length(); i++) {
						JSONObject jsonUpdate = jsarraycheck.getJSONObject(i);
						SName = "";
						SId = "";

						if (jsonUpdate.has("SName")) {
							SName = jsonUpdate.getString("SName");
							MyPrefrences.NSLog("SName", SName);
						}

						if (jsonUpdate.has("SId")) {
							SId = jsonUpdate.getString("SId");
							MyPrefrences.NSLog("SId", SId);
						}

						// The name comes first and the id second, the reverse of the CatDTO and
						// CityDTO calls in this class. Swapping these arguments would compile but
						// mix names and ids.
						list_cat.add(new StateDTO(SName, SId));

					}

				}

			}

		} catch (Exception jsonEx) {

			jsonEx.printStackTrace();

		}
		return list_cat;

	}

	// ================================ City =========================== //
	public List<CityDTO> CityList(String state_id) {

		// Posts state_id to show_city and returns the cities from the reply's result array.
		serviceUrl = MyPrefrences.BASE_URL + "show_city?";

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("state_id", state_id));

		try {
			httpClient = new DefaultHttpClient();

			httpPost = new HttpPost(serviceUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = httpPost.getEntity();

			EntityUtils.toString(httpEntity1);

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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseCityList(json);

	}

	// ============================ Parsing City List==================================//

	private List<CityDTO> parseCityList(String json) {

		// Turns each entry's CId and CyName into a CityDTO. This parser reads no other city
		// fields, so the last two constructor arguments are passed as empty strings.
		String success = null;
		String msg = "";

		String CId = "";
		String CyName = "";

		String resultsArray[] = new String[2];
		List<CityDTO> list_cat = new ArrayList<CityDTO>();

		int i;
		try {
			Object json1 = new JSONTokener(json).nextValue();

			if (json1 instanceof JSONObject) {
				JSONObject jObject = new JSONObject(json);

				if (jObject.has("success")) {
					success = jObject.getString("success");
					MyPrefrences.NSLog("success", success);
					resultsArray[0] = success;
				}
				if (jObject.has("msg")) {
					msg = jObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					resultsArray[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

				if (jObject.has("result")) {
					JSONArray jsarraycheck = jObject.getJSONArray("result");

					for (i = 0; i < jsarraycheck.length(); i++) {
						JSONObject jsonUpdate = jsarraycheck.getJSONObject(i);
						CId = "";
						CyName = "";

						if (jsonUpdate.has("CId")) {
							CId = jsonUpdate.getString("CId");
							MyPrefrences.NSLog("CId", CId);
						}

						if (jsonUpdate.has("CyName")) {
							CyName = jsonUpdate.getString("CyName");
							MyPrefrences.NSLog("CyName", CyName);
						}

						// For example, {"CId":"11","CyName":"Hamilton"} gives
						// CityDTO("11","Hamilton","","").
						list_cat.add(new CityDTO(CId, CyName, "", ""));

					}

				}

			}

		} catch (Exception jsonEx) {

			jsonEx.printStackTrace();

		}
		return list_cat;

	}

	/**
	 * Creates a job by posting nineteen form fields and returns parseAddJob's three slots:
	 * success, msg and lastInsertId. userType itself is not sent; it only picks the endpoint.
	 */
	public String[] AddJob(String JobName, String JobcategoryId,
			String userid, String CustomerName, String CustomerPhone,
			String JobAddress, String Latitude, String Longitude,
			String JobReferenceName, String CustomerEmailAddress, String CustomerPOBox,String CustomerPostCode,String CustomerCity,String CustomerSuburb,String CustomerMailAddress, String JobPostCode,String JobCity,String JSuburb, String userType, String myManagerId) {

		// user type "2" adds the job through the diary endpoint
		if (!TextUtils.isEmpty(userType) && userType.equalsIgnoreCase("2")) {
			serviceUrl = MyPrefrences.BASE_URL + "add_job_by_diary?";
		}
		else{
			// Any other value, including null or "", posts to add_job. TextUtils.isEmpty checks
			// for null first, so equalsIgnoreCase is never called on null.
			serviceUrl = MyPrefrences.BASE_URL + "add_job?";
		}

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		// These keys match the names parseJobInfo reads back from job_details, such as JSuburb and
		// CustomerPOBox.
		nameValuePairs.add(new BasicNameValuePair("JobName", JobName));
		nameValuePairs.add(new BasicNameValuePair("JobcategoryId",
				JobcategoryId));
		nameValuePairs.add(new BasicNameValuePair("userid", userid));
		nameValuePairs.add(new BasicNameValuePair("CustomerName", CustomerName));
		nameValuePairs.add(new BasicNameValuePair("CustomerPhone",
				CustomerPhone));
		nameValuePairs.add(new BasicNameValuePair("JobAddress", JobAddress));
		nameValuePairs.add(new BasicNameValuePair("Latitude", Latitude));
		nameValuePairs.add(new BasicNameValuePair("Longitude", Longitude));
		nameValuePairs.add(new BasicNameValuePair("JobReferenceName",
				JobReferenceName));
		nameValuePairs.add(new BasicNameValuePair("CustomerEmailAddress",
				CustomerEmailAddress));
		nameValuePairs.add(new BasicNameValuePair("CustomerPOBox",
				CustomerPOBox));
		nameValuePairs.add(new BasicNameValuePair("CustomerPostCode", CustomerPostCode));
		nameValuePairs.add(new BasicNameValuePair("CustomerCity", CustomerCity));
		nameValuePairs.add(new BasicNameValuePair("CustomerSuburb", CustomerSuburb));
		nameValuePairs.add(new BasicNameValuePair("CustomerMailAddress", CustomerMailAddress));
		nameValuePairs.add(new BasicNameValuePair("JobPostCode", JobPostCode));
		nameValuePairs.add(new BasicNameValuePair("JobCity", JobCity));
		nameValuePairs.add(new BasicNameValuePair("JSuburb", JSuburb));
		// MyManagerId is the only field AddJob sends that UpdateJob does not. UpdateJob sends
		// job_id and JobConsentNumber instead.
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", myManagerId));

		
		try {
			httpClient = new DefaultHttpClient();

			httpPost = new HttpPost(serviceUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = httpPost.getEntity();

			EntityUtils.toString(httpEntity1);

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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		// The reply is parsed for lastInsertId, which lands in slot 2 of the returned array.
		return parseAddJob(json);

	}

	
	public String[] UpdateJob(String job_id , String JobName, String JobcategoryId,
			String userid, String CustomerName, String CustomerPhone,
			String JobAddress, String Latitude, String Longitude,
			String JobReferenceName, String CustomerEmailAddress, String CustomerPOBox,String CustomerPostCode,String CustomerCity,String CustomerSuburb,String CustomerMailAddress , String JobConsentNumber, String JobPostCode,String JobCity,String JSuburb) {

		// Posts the edited job to update_job with job_id first and twenty fields in all. It reads
		// the reply with parseAddJob, so slot 2 holds lastInsertId only if the update reply
		// includes that key.
		serviceUrl = MyPrefrences.BASE_URL + "update_job?";

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("job_id",
				job_id));
		nameValuePairs.add(new BasicNameValuePair("JobName", JobName));
		nameValuePairs.add(new BasicNameValuePair("JobcategoryId",
				JobcategoryId));
		nameValuePairs.add(new BasicNameValuePair("userid", userid));
		nameValuePairs.add(new BasicNameValuePair("CustomerName", CustomerName));
		nameValuePairs.add(new BasicNameValuePair("CustomerPhone",
				CustomerPhone));
		nameValuePairs.add(new BasicNameValuePair("JobAddress", JobAddress));
		nameValuePairs.add(new BasicNameValuePair("Latitude", Latitude));
		nameValuePairs.add(new BasicNameValuePair("Longitude", Longitude));
		nameValuePairs.add(new BasicNameValuePair("JobReferenceName",
				JobReferenceName));
		nameValuePairs.add(new BasicNameValuePair("CustomerEmailAddress",
				CustomerEmailAddress));
		nameValuePairs.add(new BasicNameValuePair("CustomerPOBox",
				CustomerPOBox));
		nameValuePairs.add(new BasicNameValuePair("CustomerPostCode", CustomerPostCode));
		nameValuePairs.add(new BasicNameValuePair("CustomerCity", CustomerCity));
		nameValuePairs.add(new BasicNameValuePair("CustomerSuburb", CustomerSuburb));
		nameValuePairs.add(new BasicNameValuePair("CustomerMailAddress", CustomerMailAddress));

		// JobConsentNumber is sent only by this method. parseJobInfo does not read it back.
		nameValuePairs.add(new BasicNameValuePair("JobConsentNumber", JobConsentNumber));
		nameValuePairs.add(new BasicNameValuePair("JobPostCode", JobPostCode));
		nameValuePairs.add(new BasicNameValuePair("JobCity", JobCity));
		nameValuePairs.add(new BasicNameValuePair("JSuburb", JSuburb));

		try {
			httpClient = new DefaultHttpClient();

			httpPost = new HttpPost(serviceUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = httpPost.getEntity();

			EntityUtils.toString(httpEntity1);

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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseAddJob(json);

	}
	
	
	// =============================== parse the Adding job===================//

	private String[] parseAddJob(String json) {

		// Returns a fixed array of three: [0] success, [1] msg and [2] lastInsertId. A slot stays
		// null when its key is missing or the reply is not a JSON object. For example,
		// {"success":"1","msg":"Job added","lastInsertId":"57"} gives ["1","Job added","57"],
		// while the connection-failure text gives [null,null,null].
		String success = null;
		String msg = "";
		String lastInsertId = "";

		String resultsArray[] = new String[3];

		try {
			Object json1 = new JSONTokener(json).nextValue();

			if (json1 instanceof JSONObject) {
				JSONObject jObject = new JSONObject(json);

				if (jObject.has("success")) {
					success = jObject.getString("success");
					MyPrefrences.NSLog("success", success);
					resultsArray[0] = success;
				}
				if (jObject.has("msg")) {
					msg = jObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					resultsArray[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}
				if (jObject.has("lastInsertId")) {
					// A numeric lastInsertId such as 57 is returned as the text "57".
					lastInsertId = jObject.getString("lastInsertId");
					MyPrefrences.NSLog("lastInsertId", lastInsertId);
					resultsArray[2] = lastInsertId;
				}
			}

		} catch (Exception jsonEx) {

			jsonEx.printStackTrace();

		}
		// The array is returned even after a caught exception, holding whichever slots were filled
		// before it.
		return resultsArray;
	}

	public String[] DeleteJob(String user_id, String job_id) {
		// Posts user_id and job_id to delete_job and returns [success, msg] from parseDeleteJob.
		serviceUrl = MyPrefrences.BASE_URL + "delete_job?";

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
		nameValuePairs.add(new BasicNameValuePair("job_id", job_id));

		try {
			httpClient = new DefaultHttpClient();

			httpPost = new HttpPost(serviceUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = httpPost.getEntity();

			EntityUtils.toString(httpEntity1);

			HttpResponse response = httpClient.execute(httpPost);

			HttpEntity httpEntity = response.getEntity();

			json = EntityUtils.toString(httpEntity);

		} catch (UnsupportedEncodingException e) {
			// With this fallback, a connection failure looks the same to the caller as a reply
			// lacking success and msg: both slots come back null.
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
		return parseDeleteJob(json);
	}

	// =============================parsedeletejob============================//

	private String[] parseDeleteJob(String json) {

		// Two-slot result: [0] success and [1] msg, each null when missing. For example,
		// {"success":"1","msg":"Deleted"} gives ["1","Deleted"], and a failed connection gives
		// [null,null].
		String success = null;
		String msg = "";
		String resultsArray[] = new String[2];

		try {
			Object json1 = new JSONTokener(json).nextValue();

			if (json1 instanceof JSONObject) {
				JSONObject jObject = new JSONObject(json);

				if (jObject.has("success")) {
					success = jObject.getString("success");
					MyPrefrences.NSLog("success", success);
					resultsArray[0] = success;
				}
				if (jObject.has("msg")) {
					msg = jObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					resultsArray[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

			}

		} catch (Exception jsonEx) {

			jsonEx.printStackTrace();

		}
		return resultsArray;
	}

	// ============================ Job All Details==================================//

	public List<JobInfoDTO> JobInfo(String Job_id) {

		// Posts Job_id, with a capital J, to job_details. It returns a list holding the job's full
		// record, or an empty list when the reply has no "result" object.
		serviceUrl = MyPrefrences.BASE_URL + "job_details?";

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("Job_id", Job_id));

		try {
			httpClient = new DefaultHttpClient();

			httpPost = new HttpPost(serviceUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = httpPost.getEntity();

			EntityUtils.toString(httpEntity1);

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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseJobInfo(json);

	}

	/// =========================== JOB ALL  DATA parse ==============================//
	private List<JobInfoDTO> parseJobInfo(String json) {

		// Reads a single "result" object, not an array, so the returned list holds at most one
		// JobInfoDTO. Every field starts as "" and stays so if its key is missing. success and msg
		// from the top level are passed into the DTO as its last two arguments.
		String Jid = "";
		String JobName = "";
		String JobcategoryId = "";
		String CustomerName = "";
		String CustomerPhone = "";
		String JobAddress = "";
		String CName = "";
		String StreetName = ""; 
		String Latitude = "";
		String Longitude = "";
		String JobReferenceName = "";
		String ManagerId = "";
		String AudioFileName = "";
		String CustomerEmailAddress = "" ;
		String CustomerPOBox = "";
		String CustomerPostCode="";
		String CustomerCity="";
		String CustomerSuburb="";
		String CustomerMailAddress="";
		String JobPostCode="";
		String JobCity="";
		String JSuburb="";
		// success starts as "" here, not null as in the other parsers, so the DTO gets an empty
		// string when the key is absent.
		String success="";
		String msg = "";
	

		String resultsArray[] = new String[2];
		List<JobInfoDTO> list_cat = new ArrayList<JobInfoDTO>();

		try {
			Object json1 = new JSONTokener(json).nextValue();

			if (json1 instanceof JSONObject) {
				JSONObject jObject = new JSONObject(json);

				if (jObject.has("success")) {
					success = jObject.getString("success");
					MyPrefrences.NSLog("success", success);
					resultsArray[0] = success;
				}
				if (jObject.has("msg")) {
					msg = jObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					resultsArray[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

				if (jObject.has("result")) {
					 MyPrefrences.NSLog("result", "result");
					// getJSONObject throws when result is an array or a string, and the catch then
					// returns the empty list.
					JSONObject jsonObject2 = jObject.getJSONObject("result");
					 MyPrefrences.NSLog("jsonObject2", "jsonObject2");

					if (jsonObject2.has("Jid")) {
						Jid = jsonObject2.getString("Jid");
						MyPrefrences.NSLog("Jid", Jid);
					}

					if (jsonObject2.has("JobName")) {
						JobName = jsonObject2.getString("JobName");
						MyPrefrences.NSLog("JobName", JobName);
					}

					if (jsonObject2.has("CustomerName")) {
						CustomerName = jsonObject2.getString("CustomerName");
						MyPrefrences.NSLog("CustomerName", CustomerName);
					}

					if (jsonObject2.has("CustomerPhone")) {
						CustomerPhone = jsonObject2.getString("CustomerPhone");
						MyPrefrences.NSLog("CustomerPhone", CustomerPhone);
					}
					
					if (jsonObject2.has("JobAddress")) {
						JobAddress = jsonObject2.getString("JobAddress");
						MyPrefrences.NSLog("JobAddress", JobAddress);
					}
					
					
					// StreetName, CName, ManagerId and AudioFileName are read here but are not
					// among the fields AddJob or UpdateJob send.
					if (jsonObject2.has("StreetName")) {
						StreetName = jsonObject2.getString("StreetName");
						MyPrefrences.NSLog("StreetName", StreetName);
					}
					
					

					if (jsonObject2.has("Latitude")) {
						Latitude = jsonObject2.getString("Latitude");
						MyPrefrences.NSLog("Latitude", Latitude);
					}
					if (jsonObject2.has("Longitude")) {
						Longitude = jsonObject2.getString("Longitude");
						MyPrefrences.NSLog("Longitude", Longitude);
					}
					if (jsonObject2.has("JobReferenceName")) {
						JobReferenceName = jsonObject2
								.getString("JobReferenceName");
						MyPrefrences.NSLog("JobReferenceName", JobReferenceName);
					}
					
					if (jsonObject2.has("AudioFileName")) {
						AudioFileName = jsonObject2
								.getString("AudioFileName");
						MyPrefrences.NSLog("AudioFileName", AudioFileName);
					}
					
					

					if (jsonObject2.has("JobcategoryId")) {
						JobcategoryId = jsonObject2.getString("JobcategoryId");
						MyPrefrences.NSLog("JobcategoryId", JobcategoryId);
					}

					if (jsonObject2.has("CName")) {
						CName = jsonObject2.getString("CName");
						MyPrefrences.NSLog("CName", CName);
					}

					if (jsonObject2.has("ManagerId")) {
						ManagerId = jsonObject2.getString("ManagerId");
						MyPrefrences.NSLog("ManagerId", ManagerId);
					}

					if (jsonObject2.has("CustomerEmailAddress")) {
						CustomerEmailAddress = jsonObject2.getString("CustomerEmailAddress");
						MyPrefrences.NSLog("CustomerEmailAddress", CustomerEmailAddress);
					}
					
					if (jsonObject2.has("CustomerPOBox")) {
						CustomerPOBox = jsonObject2.getString("CustomerPOBox");
						MyPrefrences.NSLog("CustomerPOBox", CustomerPOBox);
					}
					
					if (jsonObject2.has("CustomerPostCode")) {
						CustomerPostCode = jsonObject2.getString("CustomerPostCode");
						MyPrefrences.NSLog("CustomerPostCode", CustomerPostCode);
					}
					
					if (jsonObject2.has("CustomerCity")) {
						CustomerCity = jsonObject2.getString("CustomerCity");
						MyPrefrences.NSLog("CustomerCity", CustomerCity);
					}
					
					if (jsonObject2.has("CustomerSuburb")) {
						CustomerSuburb = jsonObject2.getString("CustomerSuburb");
						MyPrefrences.NSLog("CustomerSuburb", CustomerSuburb);
					}
					
					if (jsonObject2.has("CustomerMailAddress")) {
						CustomerMailAddress = jsonObject2.getString("CustomerMailAddress");
						MyPrefrences.NSLog("CustomerMailAddress", CustomerMailAddress);
					}
					
					if (jsonObject2.has("JobPostCode")) {
						JobPostCode = jsonObject2.getString("JobPostCode");
						MyPrefrences.NSLog("JobPostCode", JobPostCode);
					}
					
					if (jsonObject2.has("JobCity")) {
						JobCity = jsonObject2.getString("JobCity");
						MyPrefrences.NSLog("JobCity", JobCity);
					}
					
					if (jsonObject2.has("JSuburb")) {
						JSuburb = jsonObject2.getString("JSuburb");
						MyPrefrences.NSLog("JSuburb", JSuburb);
					}
					
					
					// Constructor order matters: twenty-two job fields come first in this order,
					// then success and msg. For example,
					// {"success":"1","msg":"ok","result":{"Jid":"9","JobName":"Roof"}} gives one
					// DTO with Jid "9", JobName "Roof", twenty empty fields, success "1" and msg
					// "ok".
					list_cat.add(new JobInfoDTO(Jid, JobName, JobcategoryId,
							CustomerName, CustomerPhone, JobAddress, CName, StreetName, 
							Latitude, Longitude, JobReferenceName, ManagerId,AudioFileName, CustomerEmailAddress, CustomerPOBox, CustomerPostCode, CustomerCity, CustomerSuburb, CustomerMailAddress, JobPostCode, JobCity, JSuburb, success, msg));

				}

			}

		} catch (Exception jsonEx) {

			jsonEx.printStackTrace();

		}
		return list_cat;

	}

	// ============================ Job Status Update==================================//

	public String[] UpdateJobStatus(String user_id, String job_id, String status) {
		// Posts user_id, job_id and status to update_job_status. status is sent as whatever text
		// the caller gives, with no check in this method.
		serviceUrl = MyPrefrences.BASE_URL + "update_job_status?";

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
		nameValuePairs.add(new BasicNameValuePair("job_id", job_id));
		nameValuePairs.add(new BasicNameValuePair("status", status));

		try {
			httpClient = new DefaultHttpClient();

			httpPost = new HttpPost(serviceUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = httpPost.getEntity();

			EntityUtils.toString(httpEntity1);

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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseUpdateJobStatus(json);

	}

	// ============================ parse jobstatus==================================//

	private String[] parseUpdateJobStatus(String json) {

		// Returns the same two-slot [success, msg] shape as parseDeleteJob, and also copies msg to
		// MSG_FROM_SERVER.
		String success = null;
		String msg = "";
		String resultsArray[] = new String[2];

		try {
			Object json1 = new JSONTokener(json).nextValue();

			if (json1 instanceof JSONObject) {
				JSONObject jObject = new JSONObject(json);

				if (jObject.has("success")) {
					success = jObject.getString("success");
					MyPrefrences.NSLog("success", success);
					resultsArray[0] = success;
				}
				if (jObject.has("msg")) {
					msg = jObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					resultsArray[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

			}

		} catch (Exception jsonEx) {

			jsonEx.printStackTrace();

		}
		return resultsArray;
	}

	public String[] AddJobCatagory(String Name, String UserId) {

		// Posts Name and UserId to addCategory and returns [success, msg].
		serviceUrl = MyPrefrences.BASE_URL + "addCategory?";

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("Name", Name));
		nameValuePairs.add(new BasicNameValuePair("UserId", UserId));

		try {
			httpClient = new DefaultHttpClient();

			httpPost = new HttpPost(serviceUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = httpPost.getEntity();

			EntityUtils.toString(httpEntity1);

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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseAddJobCatagory(json);

	}

	// ====================== parse catagory==================================//

	private String[] parseAddJobCatagory(String json) {

		// Shared by AddJobCatagory, SendEmail and sendQuery. It reads only success and msg, so any
		// other key in those replies is ignored.
		String success = null;
		String msg = "";

		String resultsArray[] = new String[2];

		try {
			Object json1 = new JSONTokener(json).nextValue();

			if (json1 instanceof JSONObject) {
				JSONObject jObject = new JSONObject(json);

				if (jObject.has("success")) {
					success = jObject.getString("success");
					MyPrefrences.NSLog("success", success);
					resultsArray[0] = success;
				}
				if (jObject.has("msg")) {
					msg = jObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					resultsArray[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

			}

		} catch (Exception jsonEx) {

			jsonEx.printStackTrace();

		}
		return resultsArray;
	}

	public String[] SendEmail(String JobId, String Email) {

		// Posts JobId and Email to EmailJob. The reply goes through parseAddJobCatagory, so the
		// result is [success, msg].
		serviceUrl = MyPrefrences.BASE_URL + "EmailJob?";

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("JobId", JobId));
		nameValuePairs.add(new BasicNameValuePair("Email", Email));

		try {
			httpClient = new DefaultHttpClient();

			httpPost = new HttpPost(serviceUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = httpPost.getEntity();

			EntityUtils.toString(httpEntity1);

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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseAddJobCatagory(json);

	}
	
	public String[] getContactFormInfo() {

		// Posts an empty form to contact_form_info and returns parseContactInfo's seven text
		// slots.
		serviceUrl = MyPrefrences.BASE_URL + "contact_form_info?";

		// The list stays empty, so the encoded body is an empty string, but the request is still a
		// POST.
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		try {
			httpClient = new DefaultHttpClient();

			httpPost = new HttpPost(serviceUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = httpPost.getEntity();

			EntityUtils.toString(httpEntity1);

			HttpResponse response = httpClient.execute(httpPost);

			HttpEntity httpEntity = response.getEntity();

			json = EntityUtils.toString(httpEntity);
			// The raw reply is logged before parsing, as in rewardListing.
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
		return parseContactInfo(json);

	}
	
	
	public String[] sendQuery(String UserId ,String UserType ,String Type ,String Text) {

		// Posts UserId, UserType, Type and Text to contact_form. The reply goes through
		// parseAddJobCatagory, giving [success, msg].
		serviceUrl = MyPrefrences.BASE_URL + "contact_form?";

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
		nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
		nameValuePairs.add(new BasicNameValuePair("Type", Type));
		// The form entity URL-encodes Text as UTF-8, so symbols and line breaks keep their meaning
		// in transit; for example "a&b" is sent as a%26b.
		nameValuePairs.add(new BasicNameValuePair("Text", Text));
		
		try {
			httpClient = new DefaultHttpClient();

			httpPost = new HttpPost(serviceUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = httpPost.getEntity();

			EntityUtils.toString(httpEntity1);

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
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseAddJobCatagory(json);

	}
	
	/// ========== contact Info
	private String[] parseContactInfo(String json) {

		// Maps top-level keys to fixed slots: [0] success, [1] to [4] line_first to line_fourth,
		// [5] locknload_number and [6] buildinghub_number. No msg key is read, so this parser
		// leaves MSG_FROM_SERVER untouched. A missing key leaves its slot null.
		String success = null;
		
		String line_first = "";
		String line_second = "";
		String line_third = "";
		String line_fourth = "";
		String locknload_number = "";
		String buildinghub_number = "";
		String resultsArray[] = new String[7];

		try {
			Object json1 = new JSONTokener(json).nextValue();
			
			if (json1 instanceof JSONObject) {
				JSONObject jObject = new JSONObject(json);

				if (jObject.has("success")) {
					success = jObject.getString("success");
					MyPrefrences.NSLog("success", success);
					resultsArray[0] = success;
				}
				if (jObject.has("line_first")) {
					line_first = jObject.getString("line_first");
					MyPrefrences.NSLog("line_first", line_first);
					resultsArray[1] = line_first;
				}
				if (jObject.has("line_second")) {
					line_second = jObject.getString("line_second");
					MyPrefrences.NSLog("line_second", line_second);
					resultsArray[2] = line_second;
				}
				if (jObject.has("line_third")) {
					line_third = jObject.getString("line_third");
					MyPrefrences.NSLog("line_third", line_third);
					resultsArray[3] = line_third;
				}
				if (jObject.has("line_fourth")) {
					line_fourth = jObject.getString("line_fourth");
					MyPrefrences.NSLog("line_fourth", line_fourth);
					resultsArray[4] = line_fourth;
				}
				
				if (jObject.has("locknload_number")) {
					locknload_number = jObject.getString("locknload_number");
					MyPrefrences.NSLog("locknload_number", locknload_number);
					resultsArray[5] = locknload_number;
				}
				
				if (jObject.has("buildinghub_number")) {
					buildinghub_number = jObject.getString("buildinghub_number");
					MyPrefrences.NSLog("buildinghub_number", buildinghub_number);
					resultsArray[6] = buildinghub_number;
				}

			}

		} catch (Exception jsonEx) {

			jsonEx.printStackTrace();

		}
		// A reply holding only success, e.g. {"success":"1"}, returns
		// ["1",null,null,null,null,null,null].
		return resultsArray;
	}
	
}
