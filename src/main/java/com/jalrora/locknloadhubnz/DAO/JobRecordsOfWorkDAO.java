/*
 * Talks to the records-of-work web service. Each public method sets serviceUrl, posts its
 * arguments to one endpoint under MyPrefrences.BASE_URL, stores the reply text in the shared json
 * field and hands it to a matching private parser. The parsers turn the reply's top-level JSON
 * object into a DTO list or a short String array holding success, msg and sometimes an id. They
 * also copy msg, permission flags and paging values into static MyPrefrences fields for other
 * screens. A network failure replaces json with a fixed text that is not a JSON object, so the
 * parser returns an empty list or an array of nulls instead of throwing. The client, request, url
 * and reply are instance fields rewritten by every call, so one instance must not run two calls at
 * the same time.
 */
package com.jalrora.locknloadhubnz.DAO;

import android.util.Log;

import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.EditListDTO;
import com.jalrora.locknloadhubnz.DTO.JobRecordsOfWorksDTO;
import com.jalrora.locknloadhubnz.DTO.ListViewDTO;
import com.jalrora.locknloadhubnz.MyPrefrences;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JobRecordsOfWorkDAO {
	/**
	 * Each request method creates a new client here and shuts down its connection manager in its
	 * finally block, so no connection outlives a single call.
	 */
	private DefaultHttpClient httpClient;
	private HttpPost httpPost;
	/**
	 * Reply text of the most recent request. Every parser reads this field rather than its
	 * responseBody argument; the callers pass the same string, so both hold the same text.
	 */
	private String json = null;
	/**
	 * Endpoint of the most recent form request. AddRecordofWork builds its own local URL and
	 * leaves this field alone.
	 */
	private String serviceUrl = null;

	@SuppressWarnings("unused")
	private static final String TAG = JobRecordsOfWorkDAO.class.getSimpleName();

	// Getting records of work listing Based on Job
	
	public List<JobRecordsOfWorksDTO> JobRecordofWorkListing(String Job_id,
			String PageNum, String user_id, String UserType,
			String MyManagerId, String Search) {

		// The parameters travel in the POST body set below, so nothing follows this '?' in the
		// request line itself.
		serviceUrl = MyPrefrences.BASE_URL + "recordsOfWork?";
		// Each argument is sent as the caller formatted it. PageNum is a string, so the server
		// receives "2" exactly as given, with no numeric check here.
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("Job_id", Job_id));
		nameValuePairs.add(new BasicNameValuePair("PageNum", PageNum));
		nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
		nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Search", Search));
		try {
			// A new client for this call only; the finally block shuts it down whether the request
			// succeeds or fails.
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			// This constructor encodes the form as UTF-8, the same charset used by addParamToUrl.
			// It is the call that can throw UnsupportedEncodingException.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			// The form entity is a repeatable string entity, so reading it here for the log does
			// not use up the body that execute sends next.
			HttpEntity httpEntity1 = (HttpEntity) httpPost.getEntity();
			String makeURL = EntityUtils.toString(httpEntity1);

			// Logs the endpoint with the encoded form appended, e.g.
			// recordsOfWork?Job_id=7&PageNum=1&user_id=3…, which is how the same request would
			// look as a GET.
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
			// execute blocks until the server answers. On Android a network call belongs on a
			// background thread, so this method must not be called from the UI thread.
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			// The whole body is read into memory as one string. The charset comes from the
			// response's Content-Type header when the server supplies one.
			json = EntityUtils.toString(httpEntity);
			Log.i("PRINT JSON LINE:", json);

		} catch (UnsupportedEncodingException e) {
			// This text does not begin with '{', so the parser's type check fails and the listing
			// comes back empty rather than raising an error to the caller.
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
			// Runs on every path. The client is never reused, so shutting its manager down here
			// releases the connection it opened.
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}

		// The parser ignores the argument and reads the json field, which holds the same text at
		// this point.
		return parseJobRecordsListing(json);
	}

	// Parsing Job records of work list
	private List<JobRecordsOfWorksDTO> parseJobRecordsListing(String responseBody) {
		// These locals are reset to "" at the start of each loop turn, so a key missing from an
		// item falls back to "". With result [{"Id":"5","Title":"A"},{"Id":"6"}], the second
		// DTO gets Title "".
		String Id = "";
		String Title = "";
		String Notes = "";
		String EmailMultipleReference = "";
		String ImageName = "";
		String PdfFileName = "";
		String JobId = "";

		String[] response = new String[10];
		// Items are appended in the order of the result array. This list is returned even if
		// parsing stops part way through.
		List<JobRecordsOfWorksDTO> list = new ArrayList<JobRecordsOfWorksDTO>();

		try {
			// nextValue reads only the first JSON value. A reply that is an array, a bare string
			// or the error text therefore skips all the parsing below and yields an empty list.
			Object object = (Object) new JSONTokener(json).nextValue();
			if (object instanceof JSONObject) {
				// The text is parsed again into an object; the tokenizer's value is used only for
				// the type check above.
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
					// MSG_FROM_SERVER is static and shared with the rest of the app. It changes
					// only when the reply has msg, so a reply without it leaves the previous
					// call's message in place.
					MyPrefrences.MSG_FROM_SERVER = msg;
				}
				if (jsonObject.has("ViewPermission")) {
					String ViewPermission = jsonObject
							.getString("ViewPermission");
					MyPrefrences.NSLog("ViewPermission", ViewPermission);
					response[2] = ViewPermission;
					// The permission values are stored as the raw strings the server sends;
					// nothing here converts them to booleans.
					MyPrefrences.View_permission = ViewPermission;
				}
				if (jsonObject.has("AddPermission")) {
					String AddPermission = jsonObject.getString("AddPermission");
					MyPrefrences.NSLog("AddPermission", AddPermission);
					response[3] = AddPermission;
					MyPrefrences.Add_permission = AddPermission;
				}
				if (jsonObject.has("EditPermission")) {
					String EditPermission = jsonObject
							.getString("EditPermission");
					MyPrefrences.NSLog("EditPermission", EditPermission);
					response[4] = EditPermission;
					MyPrefrences.Edit_permission = EditPermission;
				}
				if (jsonObject.has("DeletePermission")) {
					String DeletePermission = jsonObject
							.getString("DeletePermission");
					MyPrefrences.NSLog("DeletePermission", DeletePermission);
					response[5] = DeletePermission;
					MyPrefrences.Delete_permission = DeletePermission;
				}
				// ShowNext, CurrenctPage and TotalPage drive paging through MyPrefrences. The key
				// must be spelled CurrenctPage, as written here, or the page number is never read.
				if (jsonObject.has("ShowNext")) {
					String ShowNext = jsonObject.getString("ShowNext");
					MyPrefrences.NSLog("ShowNext", ShowNext);
					response[6] = ShowNext;
					MyPrefrences.show_next = ShowNext;
				}
				if (jsonObject.has("CurrenctPage")) {
					String CurrenctPage = jsonObject.getString("CurrenctPage");
					MyPrefrences.NSLog("CurrenctPage", CurrenctPage);
					response[7] = CurrenctPage;
					MyPrefrences.CurrenctPage = CurrenctPage;
				}
				if (jsonObject.has("TotalPage")) {
					String TotalPage = jsonObject.getString("TotalPage");
					MyPrefrences.NSLog("TotalPage", TotalPage);
					response[8] = TotalPage;
					// Like the other static values, TotalPage keeps its old value when a reply
					// omits the key.
					MyPrefrences.TotalPage = TotalPage;				}
				if (jsonObject.has("total_rec")) {
					String total_rec = jsonObject.getString("total_rec");
					MyPrefrences.NSLog("total_rec", total_rec);
					response[9] = total_rec;
					MyPrefrences.total_rec = total_rec;				}

				// STORING VALUES IN DTO FROM THE RESULT ARRAY
				if (jsonObject.has("result")) {
					// getJSONArray throws if result is not an array. The catch below then returns
					// the list empty, while the MyPrefrences values set above stay updated.
					JSONArray jsonArray = jsonObject.getJSONArray("result");
					for (int i = 0; i < jsonArray.length(); i++) {
						// A non-object element throws, and the catch returns only the items added
						// before it. With three elements where the second is a string, one DTO
						// comes back.
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						Id = "";
						Title = "";
						Notes = "";
						EmailMultipleReference = "";
						ImageName = "";
						PdfFileName = "";
						JobId = "";
						if (jsonObject2.has("Id")) {
							// getString turns a number into text, so "Id":5 and "Id":"5" both give
							// "5".
							Id = jsonObject2.getString("Id");
							MyPrefrences.NSLog("Id", Id);
						}
						if (jsonObject2.has("Title")) {
							Title = jsonObject2.getString("Title");
							MyPrefrences.NSLog("Title", Title);
						}
						if (jsonObject2.has("Notes")) {
							Notes = jsonObject2.getString("Notes");
							MyPrefrences.NSLog("Notes", Notes);
						}
						if (jsonObject2.has("EmailMultipleReference")) {
							EmailMultipleReference = jsonObject2
									.getString("EmailMultipleReference");
							MyPrefrences.NSLog("EmailMultipleReference",
									EmailMultipleReference);
						}
						if (jsonObject2.has("ImageName")) {
							ImageName = jsonObject2.getString("ImageName");
							MyPrefrences.NSLog("ImageName", ImageName);
						}
						if (jsonObject2.has("PdfFileName")) {
							PdfFileName = jsonObject2.getString("PdfFileName");
							MyPrefrences.NSLog("PdfFileName", PdfFileName);
						}
						if (jsonObject2.has("JobId")) {
							JobId = jsonObject2.getString("JobId");
							MyPrefrences.NSLog("JobId", JobId);
						}

						// The arguments must follow the JobRecordsOfWorksDTO constructor order.
						// All seven are strings, so swapping two would still compile.
						list.add(new JobRecordsOfWorksDTO(Id, Title, Notes,
								EmailMultipleReference, ImageName,
								PdfFileName, JobId));
					}
				}
			}
		} catch (Exception e) {
			// Any parsing error is printed and swallowed. The caller cannot tell a malformed reply
			// from an empty result.
			e.printStackTrace();
		}

		return list;
	}

	/****************************************************************/
	// Getting the work drop-down list
	public List<ContryDTO> JobListRecord(String UserId, String MyManagerId) {
		// Fetches the work drop-down entries for a user and manager. Each entry comes back as a
		// ContryDTO built from Id and Name.
		serviceUrl = MyPrefrences.BASE_URL + "searchWorkDropBox?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			// The two ids are sent as a UTF-8 form body, in the same way as the listing request.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = (HttpEntity) httpPost.getEntity();
			EntityUtils.toString(httpEntity1);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}

		// Goes through the same json field. The error text from a failed request yields an empty
		// list.
		return parseCountryListRecord(json);

	}

	// Parsing the work drop-down list
	private List<ContryDTO> parseCountryListRecord(String responseBody) {

		// Id and Name are reset for each item, so an entry without Name gets "".
		String Id = "";
		String Name = "";
		String[] response = new String[2];
		// Entries keep the order of the result array, and duplicates are kept as they arrive.
		List<ContryDTO> list_cont = new ArrayList<ContryDTO>();

		try {
			// Only a top-level JSON object is parsed; any other first value leaves list_cont
			// empty.
			Object object = (Object) new JSONTokener(json).nextValue();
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
				if (jsonObject.has("result")) {
					JSONArray jsonArray = jsonObject.getJSONArray("result");
					for (int i = 0; i < jsonArray.length(); i++) {
						// Each element must be an object. A string element throws and ends the
						// loop, returning the pairs gathered so far.
						JSONObject jsonObject3 = jsonArray.getJSONObject(i);
						Id = "";
						Name = "";
						if (jsonObject3.has("Id")) {
							Id = jsonObject3.getString("Id");
							MyPrefrences.NSLog("Id", Id);
						}
						if (jsonObject3.has("Name")) {
							Name = jsonObject3.getString("Name");
							MyPrefrences.NSLog("Name", Name);
						}

						// Exactly one ContryDTO is added per object element, even when both Id and
						// Name are missing.
						list_cont.add(new ContryDTO(Id, Name));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

		
		return list_cont;

	}

	// *************************** Search List *************************//
	public List<ListViewDTO> SearchList(String Name) {
		// Sends only the search text, as the Name field, and gets back plain names.
		serviceUrl = MyPrefrences.BASE_URL + "searchWork?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("Name", Name));
		
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			// Special characters in Name are form-encoded as UTF-8, so "a b&c" is sent as
			// Name=a+b%26c.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = (HttpEntity) httpPost.getEntity();
			EntityUtils.toString(httpEntity1);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}

		// A failed request yields an empty list, the same result as a search with no matches.
		return parseSearchList(json);

	}

	// Parsing Search List Data
	private List<ListViewDTO> parseSearchList(String responseBody) {
		// Name is reset for each item. An item without Name adds another DTO with the name "".
		String Name = "";
		List<ListViewDTO> list = new ArrayList<ListViewDTO>();
		String[] response = new String[3];

		try {
			// A reply whose first value is not a JSON object leaves the list empty.
			Object object = (Object) new JSONTokener(json).nextValue();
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
				if (jsonObject.has("result")) {
					JSONArray jsonArray = jsonObject.getJSONArray("result");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						Name = "";
						if (jsonObject2.has("Name")) {
							Name = jsonObject2.getString("Name");
							MyPrefrences.NSLog("Name", Name);
						}

						// One ListViewDTO per element, so the list length equals the result length
						// unless an element fails to parse.
						list.add(new ListViewDTO(Name));

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
			return list;
	}

	// ************************ AddRecordofWork ********************
	// ------- Common Url
	protected String addParamToUrl(String url, String Job_id, String UserId,
			String Title, String Notes, String EmailMultipleReference,
			String MyManagerId, String name) {
		try {
			// Adds '?' only when it is missing, so ".../addRecordOfWork" and
			// ".../addRecordOfWork?" both end up with a single '?' before the parameters.
			if (!url.endsWith("?"))
				url += "?";

			// The parameters appear in the query in this insertion order.
			List<NameValuePair> params = new LinkedList<NameValuePair>();

			params.add(new BasicNameValuePair("Job_id", Job_id));
			params.add(new BasicNameValuePair("UserId", UserId));
			params.add(new BasicNameValuePair("Title", Title));
			params.add(new BasicNameValuePair("Notes", Notes));
			params.add(new BasicNameValuePair("EmailMultipleReference",
					EmailMultipleReference));
			params.add(new BasicNameValuePair("MyManagerId", MyManagerId));
			params.add(new BasicNameValuePair("name", name));

			// format joins the pairs with '&', percent-encodes them as UTF-8 and turns spaces into
			// '+'. Title "A B" and Notes "x&y" become Title=A+B&Notes=x%26y.
			String paramString = URLEncodedUtils.format(params, "utf-8");
			url += paramString;
		} catch (Exception e) {
			// On a failure the URL is returned as built so far, possibly carrying only the added
			// '?'.
			e.printStackTrace();
		}
		return url;
	}

	// Adding a record of work with the parameters in the URL
	@SuppressWarnings("deprecation")
	public String[] AddRecordofWork(String Job_id, String UserId, String Title,
			String Notes, String EmailMultipleReference, String MyManagerId,
			String name) {
		// Unlike the other requests, all values go into this URL's query string and the POST has
		// no body. This local serviceUrl hides the field of the same name.
		String serviceUrl = addParamToUrl(MyPrefrences.BASE_URL
				+ "addRecordOfWork", Job_id, UserId, Title, Notes,
				EmailMultipleReference, MyManagerId, name);
		// A local client, so the httpClient field is untouched and the finally block below shuts
		// down only this one.
		DefaultHttpClient httpClient = null;
		try {
			httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(serviceUrl);
			httpPost.setHeader("Content-Type", "application/json");
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			// Logged after execute, so a request that fails never logs its URL.
			Log.v("makeURL-->", "completeURL-->" + serviceUrl);
			// The reply still goes into the shared json field, because parseAddRecordofWork reads
			// that field.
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
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}

		// A failed request yields an array whose three slots are all null.
		return parseAddRecordofWork(json);
	}

	// Parsing Add Record of Work
	private String[] parseAddRecordofWork(String responseBody) {
		// Slot 0 holds success, slot 1 msg and slot 2 LastInsertedId. A key missing from the
		// reply, or a reply that is not an object, leaves its slot null, so callers must check for
		// null before using any slot.
		String[] response = new String[3];

		try {
			Object object = (Object) new JSONTokener(json).nextValue();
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
				if (jsonObject.has("LastInsertedId")) {
					String LastInsertedId = jsonObject
							.getString("LastInsertedId");
					MyPrefrences.NSLog("LastInsertedId", LastInsertedId);
					// LastInsertedId is returned to the caller only; unlike msg, it is not copied
					// into MyPrefrences.
					response[2] = LastInsertedId;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	// Url parameters for editing a record of work
	protected String addParamToUrledit(String url, String Id, String Title,
			String Notes, String UserId, String EmailMultipleReference) {
		try {
			// Same construction as addParamToUrl with a smaller field set, so one '?' always
			// separates the path from the parameters.
			if (!url.endsWith("?"))
				url += "?";

			// Query order is Id, Title, Notes, UserId, then EmailMultipleReference.
			List<NameValuePair> params = new LinkedList<NameValuePair>();

			params.add(new BasicNameValuePair("Id", Id));
			params.add(new BasicNameValuePair("Title", Title));
			params.add(new BasicNameValuePair("Notes", Notes));
			params.add(new BasicNameValuePair("UserId", UserId));
			params.add(new BasicNameValuePair("EmailMultipleReference",
					EmailMultipleReference));

			// With Id 12 and Title "Roof done", the query starts Id=12&Title=Roof+done, using the
			// same UTF-8 and '+' rules as addParamToUrl.
			String paramString = URLEncodedUtils.format(params, "utf-8");
			url += paramString;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

	// Edit Record of work
	public String[] EditRecordofWork(String Id, String Title, String Notes,
			String UserId, String EmailMultipleReference, String MyManagerId,
			String JobId) {
		// The seven values are sent as a UTF-8 form body, not in the URL as AddRecordofWork does.
		// This request includes MyManagerId and JobId.
		serviceUrl = MyPrefrences.BASE_URL + "editRecordOfWork?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("Id", Id));
		nameValuePairs.add(new BasicNameValuePair("Title", Title));
		nameValuePairs.add(new BasicNameValuePair("Notes", Notes));
		nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
		nameValuePairs.add(new BasicNameValuePair("EmailMultipleReference",
				EmailMultipleReference));
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("JobId", JobId));
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			// The form keeps the order of the pairs above; the values are encoded, not the names.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = (HttpEntity) httpPost.getEntity();
			EntityUtils.toString(httpEntity1);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}

		// A failed request yields three null slots, as in the add case.
		return parseEditRecordofWork(json);

	}

	// Parsing Edit Recod Of Work
	private String[] parseEditRecordofWork(String responseBody) {
		// Same three slots as parseAddRecordofWork. Slot 2 stays null unless the edit reply
		// carries LastInsertedId.
		String[] response = new String[3];

		try {
			Object object = (Object) new JSONTokener(json).nextValue();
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
				if (jsonObject.has("LastInsertedId")) {
					String LastInsertedId = jsonObject
							.getString("LastInsertedId");
					MyPrefrences.NSLog("LastInsertedId", LastInsertedId);
					response[2] = LastInsertedId;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	// *************************** Get RecordofWorkListData (EditPage) *************************//
	public List<EditListDTO> RecordofWorkListData(String Id, String UserId, String MyManagerId) {
		// Fetches the rows shown on the edit page for one record. The parser reads them from a
		// Multiple array, not from result.
		serviceUrl = MyPrefrences.BASE_URL + "recordofworkEdit?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("Id", Id));
		nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		
		
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			// Id, UserId and MyManagerId are sent as a form body in that order.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = (HttpEntity) httpPost.getEntity();
			EntityUtils.toString(httpEntity1);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}

		// A failed request yields an empty list, the same as a record with no rows.
		return parseRecordofWorkListData(json);

	}

	// Parsing RecordofWorkListData(EditPage)
	private List<EditListDTO> parseRecordofWorkListData(String responseBody) {
		// Values are reset for each item as in parseJobRecordsListing. EditListDTO takes Name,
		// Description, PartOfWorks, Status, Id, WhichPart, WithWho, Note, which differs from the
		// read order here, so the constructor call must follow the DTO's parameter order.
		String Id = "";
		String Name = "";
		String Description = "";
		String Status = "";
		String PartOfWorks = "";
		String WhichPart = "";
		String WithWho = "";
		String Note = "";
		String[] response = new String[2];
		// Rows are added in the order of the Multiple array.
		List<EditListDTO> list = new ArrayList<EditListDTO>();

		try {
			// A first value that is not a JSON object skips all parsing and returns the list
			// empty.
			Object object = (Object) new JSONTokener(json).nextValue();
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
				// Only the Multiple key is read, so a reply that lists rows under result yields an
				// empty list.
				if (jsonObject.has("Multiple")) {
					JSONArray jsonArray = jsonObject.getJSONArray("Multiple");
					for (int i = 0; i < jsonArray.length(); i++) {
						// A non-object element throws, and the catch keeps the rows already added.
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						Id = "";
						Name = "";
						Description = "";
						Status = "";
						PartOfWorks = "";
						WhichPart = "";
						WithWho = "";
						Note = "";

						if (jsonObject2.has("Id")) {
							// Every field goes through getString, so numeric ids arrive as text,
							// e.g. "Id":8 becomes "8".
							Id = jsonObject2.getString("Id");
							MyPrefrences.NSLog("Id", Id);
						}
						if (jsonObject2.has("Name")) {
							Name = jsonObject2.getString("Name");
							MyPrefrences.NSLog("Name", Name);
						}
						if (jsonObject2.has("Description")) {
							Description = jsonObject2.getString("Description");
							MyPrefrences.NSLog("Description", Description);
						}
						if (jsonObject2.has("Status")) {
							Status = jsonObject2.getString("Status");
							MyPrefrences.NSLog("Status", Status);
						}
						if (jsonObject2.has("PartOfWorks")) {
							PartOfWorks = jsonObject2.getString("PartOfWorks");
							MyPrefrences.NSLog("PartOfWorks", PartOfWorks);
						}
						if (jsonObject2.has("WhichPart")) {
							WhichPart = jsonObject2.getString("WhichPart");
							MyPrefrences.NSLog("WhichPart", WhichPart);
						}
						if (jsonObject2.has("WithWho")) {
							WithWho = jsonObject2.getString("WithWho");
							MyPrefrences.NSLog("WithWho", WithWho);
						}
						if (jsonObject2.has("Note")) {
							Note = jsonObject2.getString("Note");
							MyPrefrences.NSLog("Note", Note);
						}
						// Adding Values in List
						list.add(new EditListDTO(Name, Description,
								PartOfWorks, Status, Id, WhichPart, WithWho,
								Note));
					}
				}
			 }
		}catch (Exception e) {
			e.printStackTrace();
		}
	
			return list;
	}

	// *************************** EditRecordofWorkList *************************//
	public String[] EditRecordofWorkList(String Id, String str_1, String str_2,
			String str_3, String str_4, String str_5, String str_6, String str_7) {
		// Posts Id with seven values whose form names are literally str_1 to str_7. The server
		// reads them by position, so callers must pass them in the order that endpoint expects.
		serviceUrl = MyPrefrences.BASE_URL + "Multiplerecordedit?";

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("Id", Id));
		nameValuePairs.add(new BasicNameValuePair("str_1", str_1));
		nameValuePairs.add(new BasicNameValuePair("str_2", str_2));
		nameValuePairs.add(new BasicNameValuePair("str_3", str_3));
		nameValuePairs.add(new BasicNameValuePair("str_4", str_4));
		nameValuePairs.add(new BasicNameValuePair("str_5", str_5));
		nameValuePairs.add(new BasicNameValuePair("str_6", str_6));
		nameValuePairs.add(new BasicNameValuePair("str_7", str_7));
		
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			// All eight values share one UTF-8 form body.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = (HttpEntity) httpPost.getEntity();
			EntityUtils.toString(httpEntity1);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}

		// A failed request yields a two-slot array of nulls.
		return parseEditRecordofWorkList(json);

	}

	// Parsing Edit Record of work list
	private String[] parseEditRecordofWorkList(String responseBody) {
		// Two slots only: success in slot 0 and msg in slot 1. Both stay null on the error text or
		// on a reply that is not an object.
		String[] response = new String[2];
		try {
			Object object = (Object) new JSONTokener(json).nextValue();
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

	// *************************** DeleteRecordofWork *************************//
	public String[] DeleteRecordofWork(String Id, String UserId, String MyManagerId) {
		// Deletes a record by Id together with the user and manager ids. The result reports only
		// success and msg.
		serviceUrl = MyPrefrences.BASE_URL + "delete_recordofWorks?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("Id", Id));
		nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));

		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			// The ids are sent as a form body, just like the edit request.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = (HttpEntity) httpPost.getEntity();
			EntityUtils.toString(httpEntity1);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}

		return parseDeleteRecordofWork(json);

	}

	// Parsing Delete Record of the work
	private String[] parseDeleteRecordofWork(String responseBody) {
		// Slot 0 holds success and slot 1 msg. Either stays null when the reply lacks that key.
		String[] response = new String[2];
		try {
			Object object = (Object) new JSONTokener(json).nextValue();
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
					// A delete reply with msg overwrites the shared message that other screens
					// read.
					MyPrefrences.MSG_FROM_SERVER = msg;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	// ********************** DeleteRecordofWorkListItem ******************//
	public String[] DeleteRecordofWorkListItem(String Id, String UserId) {
		// Removes one row from the edit-page list, identified by Id and UserId; no manager id is
		// sent.
		serviceUrl = MyPrefrences.BASE_URL
				+ "deleteMultiplerecordofWorks?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("Id", Id));
		nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			// Two form fields only, Id then UserId.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = (HttpEntity) httpPost.getEntity();
			EntityUtils.toString(httpEntity1);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}

		return parseDeleteRecordofWorkListItem(json);

	}

	// Parsing Delete Record of the work List Item(EditPage)
	private String[] parseDeleteRecordofWorkListItem(String responseBody) {
		// Same two-slot layout as the other delete parser: success, then msg.
		String[] response = new String[2];
		try {
			Object object = (Object) new JSONTokener(json).nextValue();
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

	// ****************Edit Page (Single)**********************//
	public String[] AddSingleDataonEdit(String Id, String str_1, String str_2,
			String str_3, String str_4, String str_5, String str_6, String str_7) {

		// Same field names and order as EditRecordofWorkList, but posted to
		// addsingleRecordofWorks.
		serviceUrl = MyPrefrences.BASE_URL + "addsingleRecordofWorks?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("Id", Id));
		nameValuePairs.add(new BasicNameValuePair("str_1", str_1));
		nameValuePairs.add(new BasicNameValuePair("str_2", str_2));
		nameValuePairs.add(new BasicNameValuePair("str_3", str_3));
		nameValuePairs.add(new BasicNameValuePair("str_4", str_4));
		nameValuePairs.add(new BasicNameValuePair("str_5", str_5));
		nameValuePairs.add(new BasicNameValuePair("str_6", str_6));
		nameValuePairs.add(new BasicNameValuePair("str_7", str_7));
		
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			// All eight values go in one UTF-8 form body; an empty string is still sent as a
			// field.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity httpEntity1 = (HttpEntity) httpPost.getEntity();
			EntityUtils.toString(httpEntity1);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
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
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}

		// A failed request yields two null slots, so a null slot 0 means no usable reply.
		return parseAddSingleDataonEdit(json);

	}

	// Parsing Single Data on Edit page
	private String[] parseAddSingleDataonEdit(String responseBody) {
		// Parsed like the other success and msg replies. A msg here also overwrites
		// MyPrefrences.MSG_FROM_SERVER.
		String[] response = new String[2];
		try {
			Object object = (Object) new JSONTokener(json).nextValue();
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
		// The array always has two slots; only the keys present in the reply are filled.
		return response;
	}

}
