/*
 * Client for the timesheet web service. Each public method posts a form to one endpoint under
 * MyPrefrences.BASE_URL, stores the reply text in the json field, shuts the client down and passes
 * the text to a matching private parse method. List parsers build DTOs from the reply's result
 * array and copy header values such as msg, paging counts and permission flags into static
 * MyPrefrences fields, which is how other code reads them. Add, edit and delete parsers return
 * success and msg in a small String array. Every call overwrites the shared fields httpClient,
 * httpPost, json and serviceUrl. Exceptions caught here are printed, not rethrown, and show up as
 * an empty list or null array slots.
 */
package com.jalrora.locknloadhubnz.DAO;

import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.JobListDTO;
import com.jalrora.locknloadhubnz.DTO.JobTimeSheetDTO;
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

public class JobTimeSheetDAO {

	private static final String TAG = JobDAO.class.getSimpleName();
	/**
	 * Each request replaces httpClient and httpPost. httpClient is shut down once the response
	 * body has been read, so every call builds a new client instead of reusing the old one.
	 */
	private DefaultHttpClient httpClient;
	private HttpPost httpPost;
	/**
	 * Holds the raw reply of the latest call, or the error text set in a catch. The parse methods
	 * read this field rather than their argument; the callers pass this same value, so the two
	 * always match.
	 */
	private String json = null;
	/**
	 * Endpoint of the latest call: BASE_URL, then the endpoint name, then a trailing ?. The
	 * parameters travel in the POST body, not in this query string.
	 */
	private String serviceUrl = null;

	/**
	 * Fetches one page of timesheet rows from recordTimesheet, filtered by user, job and date
	 * range. All arguments are sent as strings exactly as given. The result comes from
	 * parseJobTimeSheetListing, which also updates paging and permission fields in MyPrefrences.
	 */
	public List<JobTimeSheetDTO> JobTimeSheetListing(String PageNum,String user_id,String JobId,String FromDate,String ToDate) {

		serviceUrl = MyPrefrences.BASE_URL+"recordTimesheet?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// Pairs are form-encoded in insertion order. For example, PageNum "2" and user_id "7"
		// start the body as PageNum=2&user_id=7, and a space inside a value is sent as +.
		nameValuePairs.add(new BasicNameValuePair("PageNum", PageNum));
		nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
		nameValuePairs.add(new BasicNameValuePair("JobId", JobId));
		nameValuePairs.add(new BasicNameValuePair("FromDate", FromDate));
		nameValuePairs.add(new BasicNameValuePair("ToDate", ToDate));

		try {

			// A new client per call. Keeping it in the field lets the shutdown after the try block
			// reach it.
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);

			// The UTF-8 form entity also gives the request its application/x-www-form-urlencoded
			// content type.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity entity = httpPost.getEntity();
			EntityUtils.toString(entity);
			// execute blocks the calling thread until the server answers. The body is read fully
			// into json on the next lines, before the connection manager is shut down.
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			json = EntityUtils.toString(httpEntity);


		} catch (UnsupportedEncodingException e) {
			// UnsupportedEncodingException and MalformedURLException are subclasses of
			// IOException, so they must be caught before it; all three leave this same text in
			// json. The text does not start with {, so the parser never builds a JSONObject from
			// it and returns an empty list, leaving MyPrefrences unchanged.
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}

		// Runs after the try whether or not it succeeded, releasing the client's connections. The
		// null check matters only when no client was ever assigned to the field.
		if (httpClient != null) httpClient.getConnectionManager().shutdown();
		return parseJobTimeSheetListing(json);
	}


	/**
	 * Builds one JobTimeSheetDTO per element of the result array. Each top-level header key that
	 * is present is copied into its own MyPrefrences field. A header key that is absent leaves its
	 * field holding whatever an earlier call stored there.
	 */
	private List<JobTimeSheetDTO> parseJobTimeSheetListing(String responseJson) {

		// These are declared outside the row loop and reset at the start of each row, so a row
		// missing a key falls back to "" for it.
		String id = "", JobName = "", Date = "", UserName = "", StartTime = "", EndTime = "",Leave = "",Hour = "",Notes = "",EndNote = "",LunchNote = "";
		String[] response = new String[11];
		List<JobTimeSheetDTO> newsList = new ArrayList<JobTimeSheetDTO>();

		try {
			// The tokenizer first checks what the top-level value is, and only an object is parsed
			// again as a JSONObject. An array, a bare string or the catch-block error text
			// therefore yield an empty list. A null json throws inside the try and is caught
			// below.
			JSONTokener tocken = new JSONTokener(json);
			Object obj = tocken.nextValue();
			if (obj instanceof JSONObject) {

				// The same text is parsed a second time, now as an object. Both parses read the
				// field json.
				JSONObject jsonObject = new JSONObject(json);

				// Every header key is optional. The has() guard keeps getString, which throws on a
				// missing key, from abandoning the rest of the parse.
				if (jsonObject.has("success")) {
					String successResponse = jsonObject.getString("success");
					MyPrefrences.NSLog("success",successResponse);
					response[0] = successResponse;
				}
				if (jsonObject.has("msg")) {
					String msg = jsonObject.getString("msg");
					MyPrefrences.NSLog("msg",msg);
					response[1] = msg;
					// MSG_FROM_SERVER is overwritten only when msg is present, so after a reply
					// without msg it still holds the previous message.
					MyPrefrences.MSG_FROM_SERVER = msg;

				}
				if (jsonObject.has("ViewPermission")) {
					String ViewPermission = jsonObject.getString("ViewPermission");
					MyPrefrences.NSLog("ViewPermission",ViewPermission);
					response[2] = ViewPermission;
					// ViewPermission is written to show_next, the same field that ShowNext sets
					// further down. When both keys are present, the later ShowNext value is the
					// one that remains.
					MyPrefrences.show_next = ViewPermission;
				}
				if (jsonObject.has("AddPermission")) {
					String AddPermission = jsonObject.getString("AddPermission");
					MyPrefrences.NSLog("AddPermission",AddPermission);
					response[3] = AddPermission;
					MyPrefrences.Add_permission = AddPermission;
				}
				if (jsonObject.has("EditPermission")) {
					String EditPermission = jsonObject.getString("EditPermission");
					MyPrefrences.NSLog("EditPermission",EditPermission);
					response[4] = EditPermission;
					MyPrefrences.Edit_permission = EditPermission;
				}
				if (jsonObject.has("DeletePermission")) {
					String DeletePermission = jsonObject.getString("DeletePermission");
					MyPrefrences.NSLog("DeletePermission",DeletePermission);
					response[5] = DeletePermission;
					MyPrefrences.Delete_permission = DeletePermission;
				}
				if (jsonObject.has("ShowNext")) {
					String ShowNext = jsonObject.getString("ShowNext");
					MyPrefrences.NSLog("ShowNext",ShowNext);
					response[6] = ShowNext;
					MyPrefrences.show_next = ShowNext;
				}
				if (jsonObject.has("CurrenctPage")) {
					String CurrenctPage = jsonObject.getString("CurrenctPage");
					MyPrefrences.NSLog("CurrenctPage",CurrenctPage);
					response[7] = CurrenctPage;
					// Paging values are stored as the server's strings, with no conversion or
					// range check. For example, CurrenctPage "2" and TotalPage "5" are kept as "2"
					// and "5".
					MyPrefrences.CurrenctPage = CurrenctPage;
				}
				if (jsonObject.has("TotalPage")) {
					String TotalPage = jsonObject.getString("TotalPage");
					MyPrefrences.NSLog("TotalPage",TotalPage);
					response[8] = TotalPage;
					MyPrefrences.TotalPage = TotalPage;
				}
				if (jsonObject.has("TotalHour")) {
					String TotalHour = jsonObject.getString("TotalHour");
					MyPrefrences.NSLog("TotalHour",TotalHour);
					response[9] = TotalHour;
					MyPrefrences.TotalHour = TotalHour;
				}
				if (jsonObject.has("total_rec")) {
					String total_rec = jsonObject.getString("total_rec");
					MyPrefrences.NSLog("total_rec",total_rec);
					response[10] = total_rec;
					MyPrefrences.total_rec = total_rec;
				}

				// Without a result key the list stays empty, even though the header values above
				// were already read and stored.
				if (jsonObject.has("result")) {
					JSONArray jnewsList = jsonObject.getJSONArray("result");
					// A result array of length 0 produces an empty list.
					for (int i = 0; i < jnewsList.length(); i++) {
						JSONObject obj1 = jnewsList.getJSONObject(i);
						id = "";
						JobName = "";
						Date = "";
						UserName = "";
						StartTime = "";
						EndTime = "";
						Leave = "";
						Hour = "";
						Notes = "";
						LunchNote = "";
						EndNote = "";

						// Key lookups are case-sensitive: only a key spelled Id, with a capital I,
						// fills id.
						if (obj1.has("Id")) {
							id = obj1.getString("Id");
							MyPrefrences.NSLog("Id",id);
						}
						if (obj1.has("JobName")) {
							JobName = obj1.getString("JobName");
							MyPrefrences.NSLog("JobName",JobName);
						}
						if (obj1.has("Date")) {
							Date = obj1.getString("Date");
							MyPrefrences.NSLog("Date",Date);
						}
						if (obj1.has("UserName")) {
							UserName = obj1.getString("UserName");
							MyPrefrences.NSLog("UserName",UserName);
						}
						if (obj1.has("StartTime")) {
							StartTime = obj1.getString("StartTime");
							MyPrefrences.NSLog("StartTime",StartTime);
						}
						if (obj1.has("EndTime")) {
							EndTime = obj1.getString("EndTime");
							MyPrefrences.NSLog("EndTime",EndTime);
						}
						if (obj1.has("Leave")) {
							Leave = obj1.getString("Leave");
							MyPrefrences.NSLog("Leave",Leave);
						}
						if (obj1.has("Hour")) {
							Hour = obj1.getString("Hour");
							MyPrefrences.NSLog("Hour",Hour);
						}
						if (obj1.has("Notes")) {
							Notes = obj1.getString("Notes");
							MyPrefrences.NSLog("Notes",Notes);
						}
						if (obj1.has("LunchNote")) {
							LunchNote = obj1.getString("LunchNote");
							MyPrefrences.NSLog("LunchNote",LunchNote);
						}

						if (obj1.has("EndNote")) {
							EndNote = obj1.getString("EndNote");
							MyPrefrences.NSLog("EndNote",EndNote);
						}

						// Argument order matters here: LunchNote is passed tenth and EndNote
						// eleventh, which differs from the order in which the locals are declared.
						JobTimeSheetDTO jobTimeSheetDTO = new JobTimeSheetDTO(id, JobName, Date, UserName, StartTime, EndTime, Leave, Hour, Notes, LunchNote, EndNote );
						newsList.add(jobTimeSheetDTO);
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as a result element that is not an object, stops the loop. Rows
			// added before the failure stay in the returned list, and header values already stored
			// in MyPrefrences keep their new values.
			e.printStackTrace();
		}
		// Never null: when nothing could be read, callers get an empty list.
		return newsList;
	}



	/**
	 * Posts a new timesheet entry to addTimesheet with the job, user, notes, leave range, location
	 * and lunch time. Returns the success and msg values from the reply.
	 */
	public String[] AddTimeSheet(String Job_id,String UserId,String Notes,String leave,String LeaveFrom,String LeaveTo,String lat,String lon, String lunchTime) {


		serviceUrl = MyPrefrences.BASE_URL+"addTimesheet?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("Job_id", Job_id));
		nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
		nameValuePairs.add(new BasicNameValuePair("Notes", Notes));
		// The leave argument is sent under the form key PNum. EditTimeSheet sends its leave value
		// under the key leave.
		nameValuePairs.add(new BasicNameValuePair("PNum", leave));
		nameValuePairs.add(new BasicNameValuePair("LeaveFrom",LeaveFrom));
		nameValuePairs.add(new BasicNameValuePair("LeaveTo", LeaveTo));
		nameValuePairs.add(new BasicNameValuePair("lat", lat));
		// lon is sent under the key long.
		nameValuePairs.add(new BasicNameValuePair("long", lon));
		nameValuePairs.add(new BasicNameValuePair("LunchTime", lunchTime));

		try {

			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity entity = httpPost.getEntity();
			EntityUtils.toString(entity);
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			json = EntityUtils.toString(httpEntity);


		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}

		if (httpClient != null) httpClient.getConnectionManager().shutdown();
		// The returned array always has length 2, including when the request failed, in which case
		// both slots are null.
		return parseAddTimeSheet(json);

	}

	/**
	 * Index 0 gets success and index 1 gets msg. Each stays null when its key is missing, when the
	 * body is not a JSON object, or when parsing throws first. A present msg is also copied into
	 * MyPrefrences.MSG_FROM_SERVER.
	 */
	private String[] parseAddTimeSheet(String responseJson) {

		String[] response = new String[2];

		try {
			JSONTokener tocken = new JSONTokener(json);
			Object obj = tocken.nextValue();
			if (obj instanceof JSONObject) {

				JSONObject jsonObject = new JSONObject(json);

				if (jsonObject.has("success")) {
					String successResponse = jsonObject.getString("success");
					MyPrefrences.NSLog("success",successResponse);
					response[0] = successResponse;
				}
				if (jsonObject.has("msg")) {
					String msg = jsonObject.getString("msg");
					MyPrefrences.NSLog("msg",msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Looks up the diary entries for a job at searchDiary. Only JobId is sent, and each row comes
	 * back as a two-field JobTimeSheetDTO.
	 */
	public List<JobTimeSheetDTO> UserJobListing(String job_id) {

		serviceUrl = MyPrefrences.BASE_URL+"searchDiary?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("JobId", job_id));

		try {

			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity entity = httpPost.getEntity();
			EntityUtils.toString(entity);
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			json = EntityUtils.toString(httpEntity);


		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}

		if (httpClient != null) httpClient.getConnectionManager().shutdown();
		return parseSearchUserListing(json);
	}


	/**
	 * Reads only the success, msg and result keys, and msg alone is copied to MyPrefrences. Each
	 * result row becomes a JobTimeSheetDTO built with the two-argument constructor.
	 */
	private List<JobTimeSheetDTO> parseSearchUserListing(String responseJson) {

		String DiaryId = "",DiaryName = "";
		String[] response = new String[4];
		List<JobTimeSheetDTO> newsList = new ArrayList<JobTimeSheetDTO>();

		try {
			JSONTokener tocken = new JSONTokener(json);
			Object obj = tocken.nextValue();
			if (obj instanceof JSONObject) {

				JSONObject jsonObject = new JSONObject(json);

				if (jsonObject.has("success")) {
					String successResponse = jsonObject.getString("success");
					MyPrefrences.NSLog("success",successResponse);
					response[0] = successResponse;
				}
				if (jsonObject.has("msg")) {
					String msg = jsonObject.getString("msg");
					MyPrefrences.NSLog("msg",msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;

				}
				if (jsonObject.has("result")) {
					JSONArray jnewsList = jsonObject.getJSONArray("result");
					for (int i = 0; i < jnewsList.length(); i++) {
						JSONObject obj1 = jnewsList.getJSONObject(i);
						DiaryId = "";
						DiaryName = "";

						// The lookups use the keys DairyId and DairyName exactly as spelled here,
						// while the log tags say DiaryId and DiaryName.
						if (obj1.has("DairyId")) {
							DiaryId = obj1.getString("DairyId");
							MyPrefrences.NSLog("DiaryId",DiaryId);
						}
						if (obj1.has("DairyName")) {
							DiaryName = obj1.getString("DairyName");
							MyPrefrences.NSLog("DiaryName",DiaryName);
						}

						// A row missing DairyId or DairyName gets "" for it, as in the other list
						// parsers.
						JobTimeSheetDTO jobTimeSheetDTO = new JobTimeSheetDTO(DiaryId,DiaryName);
						newsList.add(jobTimeSheetDTO);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newsList;
	}

	/**
	 * Searches a user's jobs by name at searchjob and returns JobListDTO pairs of id and name.
	 */
	public List<JobListDTO> SearchJobListing(String user_id, String job_name) {

		serviceUrl = MyPrefrences.BASE_URL+"searchjob?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("UserId", user_id));
		// job_name is form-encoded like every other value, so "Site A" is sent as JobName=Site+A.
		nameValuePairs.add(new BasicNameValuePair("JobName", job_name));

		try {

			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity entity = httpPost.getEntity();
			EntityUtils.toString(entity);
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			json = EntityUtils.toString(httpEntity);


		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}

		if (httpClient != null) httpClient.getConnectionManager().shutdown();
		return parseSearchJobListing(json);
	}


	/**
	 * Follows the same steps as parseSearchUserListing, except that rows read the Id and JobName
	 * keys and become JobListDTO objects. A row missing either key gets "" for it.
	 */
	private List<JobListDTO> parseSearchJobListing(String responseJson) {

		String Jid = "",JobName = "";
		String[] response = new String[4];
		List<JobListDTO> newsList = new ArrayList<JobListDTO>();

		try {
			JSONTokener tocken = new JSONTokener(json);
			Object obj = tocken.nextValue();
			if (obj instanceof JSONObject) {

				JSONObject jsonObject = new JSONObject(json);

				if (jsonObject.has("success")) {
					String successResponse = jsonObject.getString("success");
					MyPrefrences.NSLog("success",successResponse);
					response[0] = successResponse;
				}
				if (jsonObject.has("msg")) {
					String msg = jsonObject.getString("msg");
					MyPrefrences.NSLog("msg",msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;

				}
				if (jsonObject.has("result")) {
					JSONArray jnewsList = jsonObject.getJSONArray("result");
					for (int i = 0; i < jnewsList.length(); i++) {
						JSONObject obj1 = jnewsList.getJSONObject(i);
						Jid = "";
						JobName = "";

						if (obj1.has("Id")) {
							Jid = obj1.getString("Id");
							MyPrefrences.NSLog("Jid",Jid);
						}
						if (obj1.has("JobName")) {
							JobName = obj1.getString("JobName");
							MyPrefrences.NSLog("JobName",JobName);
						}

						JobListDTO jobListDTO = new JobListDTO(Jid,JobName);
						newsList.add(jobListDTO);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newsList;
	}


	/**
	 * Sends every field of an existing entry, identified by id, to editTimesheet and returns
	 * success and msg from the reply. All twelve pairs are posted, in the order added below.
	 */
	public String[] EditTimeSheet(String str_jobId,String user_id,String diary_id,String job_nots,String selectdate,String leave,String sTime,String eTime,String hour,String leavefrom,String leaveto,String id) {


		serviceUrl = MyPrefrences.BASE_URL+"editTimesheet?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("Job_id", str_jobId));
		nameValuePairs.add(new BasicNameValuePair("UserId", user_id));
		nameValuePairs.add(new BasicNameValuePair("DiaryId", diary_id));
		nameValuePairs.add(new BasicNameValuePair("Notes", job_nots));
		nameValuePairs.add(new BasicNameValuePair("Selectdate", selectdate));
		// Unlike AddTimeSheet, this call sends the leave value under the key leave. It also sends
		// the start time, end time, hours and date that the caller supplies.
		nameValuePairs.add(new BasicNameValuePair("leave", leave));
		nameValuePairs.add(new BasicNameValuePair("STime", sTime));
		nameValuePairs.add(new BasicNameValuePair("ETime", eTime));
		nameValuePairs.add(new BasicNameValuePair("Hour", hour));
		nameValuePairs.add(new BasicNameValuePair("LeaveFrom", leavefrom));
		nameValuePairs.add(new BasicNameValuePair("LeaveTo", leaveto));
		nameValuePairs.add(new BasicNameValuePair("Id", id));

		try {

			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity entity = httpPost.getEntity();
			EntityUtils.toString(entity);
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			json = EntityUtils.toString(httpEntity);


		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}

		if (httpClient != null) httpClient.getConnectionManager().shutdown();
		return parseEditTimeSheet(json);

	}


	/**
	 * The returned array has length 3, and this method writes only indexes 0 (success) and 1
	 * (msg). A present msg is also copied to MyPrefrences.MSG_FROM_SERVER.
	 */
	private String[] parseEditTimeSheet(String responseJson) {

		String[] response = new String[3];

		try {
			JSONTokener tocken = new JSONTokener(json);
			Object obj = tocken.nextValue();
			if (obj instanceof JSONObject) {

				JSONObject jsonObject = new JSONObject(json);

				if (jsonObject.has("success")) {
					String successResponse = jsonObject.getString("success");
					MyPrefrences.NSLog("success",successResponse);
					response[0] = successResponse;
				}
				if (jsonObject.has("msg")) {
					String msg = jsonObject.getString("msg");
					MyPrefrences.NSLog("msg",msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}


	/**
	 * Asks deleteTimesheet to remove entry id on behalf of user_id. The reply's success and msg
	 * come back in a two-slot array.
	 */
	public String[] DeleteTimeSheet(String user_id, String id) {

		serviceUrl = MyPrefrences.BASE_URL+"deleteTimesheet?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("UserId", user_id));
		nameValuePairs.add(new BasicNameValuePair("Id", id));

		try {

			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity entity = httpPost.getEntity();
			EntityUtils.toString(entity);
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			json = EntityUtils.toString(httpEntity);


		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}

		if (httpClient != null) httpClient.getConnectionManager().shutdown();
		return parseDeleteTimeSheet(json);
	}


	/**
	 * Uses the same keys and array shape as parseAddTimeSheet, so a failed request returns an
	 * array holding null, null.
	 */
	private String[] parseDeleteTimeSheet(String responseJson) {

			String[] response = new String[2];

			try {
				JSONTokener tocken = new JSONTokener(json);
				Object obj = tocken.nextValue();
				if (obj instanceof JSONObject) {

					JSONObject jsonObject = new JSONObject(json);

					if (jsonObject.has("success")) {
						String successResponse = jsonObject.getString("success");
						MyPrefrences.NSLog("success",successResponse);
						response[0] = successResponse;
					}
					if (jsonObject.has("msg")) {
						String msg = jsonObject.getString("msg");
						MyPrefrences.NSLog("msg",msg);
						response[1] = msg;
						MyPrefrences.MSG_FROM_SERVER = msg;

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
	}


	/**
	 * Gets, from GetJobsTime, the jobs that a user of the given type can log time against.
	 * parseCountryList turns the reply into ContryDTO pairs of id and job name.
	 */
	public List<ContryDTO> JobListTime(String UserId, String UserType) {

		serviceUrl = MyPrefrences.BASE_URL+"GetJobsTime?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
		nameValuePairs.add(new BasicNameValuePair("UserType", UserType));

		try {

			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity entity = httpPost.getEntity();
			EntityUtils.toString(entity);
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			json = EntityUtils.toString(httpEntity);


		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}

		if (httpClient != null) httpClient.getConnectionManager().shutdown();
		return parseCountryList(json);

	}
	/**
	 * Besides building the rows, this parser stores a top-level selectedJobId in
	 * MyPrefrences.selectedJobId when the key is present. When it is absent, the previous value
	 * stays.
	 */
	private List<ContryDTO> parseCountryList(String responseJson) {

		String Id = "",JobName = "";
		String[] response = new String[3];
		List<ContryDTO> list_cont = new ArrayList<ContryDTO>();

		try {
			JSONTokener tocken = new JSONTokener(json);
			Object obj = tocken.nextValue();
			if (obj instanceof JSONObject) {

				JSONObject jsonObject = new JSONObject(json);

				if (jsonObject.has("success")) {
					String successResponse = jsonObject.getString("success");
					MyPrefrences.NSLog("success",successResponse);
					response[0] = successResponse;
				}
				if (jsonObject.has("msg")) {
					String msg = jsonObject.getString("msg");
					MyPrefrences.NSLog("msg",msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;

				}
				// This check runs before the result array is read, so selectedJobId is stored even
				// if a later row fails to parse.
				if (jsonObject.has("selectedJobId")) {
					String selectedJobId = jsonObject.getString("selectedJobId");
					MyPrefrences.NSLog("selectedJobId",selectedJobId);
					response[2] = selectedJobId;
					MyPrefrences.selectedJobId = selectedJobId;
				}

				if (jsonObject.has("result")) {
					JSONArray json_country = jsonObject.getJSONArray("result");
					for (int i = 0; i < json_country.length(); i++) {

						JSONObject json_country_CM = json_country.getJSONObject(i);
						Id = "";
						JobName = "";

						if (json_country_CM.has("Id")) {
							Id = json_country_CM.getString("Id");
							MyPrefrences.NSLog("Id",Id);
						}
						if (json_country_CM.has("JobName")) {
							JobName = json_country_CM.getString("JobName");
							MyPrefrences.NSLog("JobName",JobName);
						}

						// ContryDTO serves as a plain id and label pair; here the label is the job
						// name.
						ContryDTO contryDTO = new ContryDTO(Id, JobName);
						list_cont.add(contryDTO);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return list_cont;
	}


	/**
	 * Fetches lunch-time options for a user and manager from Lunchtime. The manager argument is
	 * posted under the key MyManagerId.
	 */
	public List<ContryDTO> LunchTimeList(String UserId, String MangerId) {

		serviceUrl = MyPrefrences.BASE_URL+"Lunchtime?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MangerId));

		try {

			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpEntity entity = httpPost.getEntity();
			EntityUtils.toString(entity);
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			json = EntityUtils.toString(httpEntity);


		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>"
					+ "Can't connect to server" + "</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}

		if (httpClient != null) httpClient.getConnectionManager().shutdown();
		return parseLunchTimeList(json);

	}
	/**
	 * Follows the same steps as parseCountryList but reads no selectedJobId. Each row becomes a
	 * ContryDTO holding the id and the lunchtime text, with "" for a missing key.
	 */
	private List<ContryDTO> parseLunchTimeList(String responseJson) {

		String Id = "", lunchtime = "";
		String[] response = new String[3];
		List<ContryDTO> list_cont = new ArrayList<ContryDTO>();

		try {
			JSONTokener tocken = new JSONTokener(json);
			Object obj = tocken.nextValue();
			if (obj instanceof JSONObject) {

				JSONObject jsonObject = new JSONObject(json);

				if (jsonObject.has("success")) {
					String successResponse = jsonObject.getString("success");
					MyPrefrences.NSLog("success", successResponse);
					response[0] = successResponse;
				}
				if (jsonObject.has("msg")) {
					String msg = jsonObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					MyPrefrences.MSG_FROM_SERVER = msg;

				}

				if (jsonObject.has("result")) {
					JSONArray json_country = jsonObject.getJSONArray("result");
					for (int i = 0; i < json_country.length(); i++) {

						JSONObject json_country_CM = json_country.getJSONObject(i);
						Id = "";
						lunchtime = "";

						// Rows here use a lower-case id key. The other parsers read Id, so a row
						// carrying only Id would get "" here.
						if (json_country_CM.has("id")) {
							Id = json_country_CM.getString("id");
							MyPrefrences.NSLog("Id", Id);
						}
						if (json_country_CM.has("lunchtime")) {
							lunchtime = json_country_CM.getString("lunchtime");
							MyPrefrences.NSLog("lunchtime", lunchtime);
						}

						ContryDTO contryDTO = new ContryDTO(Id, lunchtime);
						list_cont.add(contryDTO);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		// An empty list, never null, comes back when the request or the parse failed before any
		// row was added.
		return list_cont;
	}


}
