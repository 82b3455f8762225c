/*
 * Sends URL-encoded form POSTs to endpoints under MyPrefrences.BASE_URL for login, job, hazard and
 * restricted-work lists, password change and reset, manager lookup and assignment, and video
 * tutorials. Each public method builds its form pairs, makes a fresh DefaultHttpClient, reads the
 * whole reply into the shared json field, shuts the client down, and passes json to a private
 * parser. The parsers read JSON into either a positional String array or a list of DTOs, and also
 * copy many values into static MyPrefrences fields that other code reads. Calls run one at a time
 * on the calling thread, and every call overwrites the same instance fields.
 */
package com.jalrora.locknloadhubnz.DAO;

import android.content.Context;
import android.util.Log;

import com.jalrora.locknloadhubnz.DTO.HazardListDTO;
import com.jalrora.locknloadhubnz.DTO.JobListLoginDTO;
import com.jalrora.locknloadhubnz.DTO.StateDTO;
import com.jalrora.locknloadhubnz.DTO.VideoTutorialDTO;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.utils.AppSession;
import com.jalrora.locknloadhubnz.utils.BaseInterface;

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
 * Every request method follows the same sequence: build the form pairs, post them, store the reply
 * text in json, then parse it. Because json, serviceUrl, httpClient and httpPost are instance
 * fields, each call replaces the values left by the previous one.
 */
public class LoginDAO implements BaseInterface {
	private static final String TAG = LoginDAO.class.getSimpleName();

	private Context context;
	/**
	 * Holds the reply body from the latest request, or a fallback error string set in a catch
	 * block. The matching parser reads it right after the request finishes.
	 */
	private String json = null;
	private AppSession appSession;
	/**
	 * Rebuilt at the start of each request by appending an endpoint name with a trailing "?" to
	 * MyPrefrences.BASE_URL. The parameters go in the POST body, not after the "?".
	 */
	private String serviceUrl = null;
	/**
	 * A new client is created for each request and shut down in that request's finally block, so
	 * no connection is reused between calls.
	 */
	private DefaultHttpClient httpClient;
	private HttpPost httpPost;

	public LoginDAO() {

	}

	/**
	 * Logs in and returns the 28-slot array built by parseLoginInfo. It also fills many
	 * MyPrefrences statics as a side effect. A network failure still returns an array, with slot 1
	 * holding the connection message and the other slots null.
	 */
	public String[] login(String Mobile, String password, String DeviceId,
						  String Version, String NotificationId, String DeviceType,
						  String appVersion) {
		serviceUrl = MyPrefrences.BASE_URL + "login?";
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("Mobile", Mobile));
		nameValuePairs.add(new BasicNameValuePair("password", password));
		nameValuePairs.add(new BasicNameValuePair("DeviceId", DeviceId));
		nameValuePairs.add(new BasicNameValuePair("Version", Version));
		nameValuePairs.add(new BasicNameValuePair("NotificationId",
				NotificationId));
		nameValuePairs.add(new BasicNameValuePair("DeviceType", DeviceType));

		// Of the three methods that post to the login endpoint, only this one sends appVersion.
		// The others send the same six fields without it.
		nameValuePairs.add(new BasicNameValuePair("appVersion", appVersion));

		try {
			HttpEntity httpEntity;
			HttpResponse httpResponse;

			// The client is created inside the try block so that the finally block can shut it
			// down even when building or sending the request fails.
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			// The pairs are percent-encoded as UTF-8 into a body such as Mobile=...&password=...;
			// the body is never appended to serviceUrl.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			// The form body carries the password, so only the URL is logged
			Log.v("makeURL-->", "completeURL-->" + serviceUrl);
			httpResponse = httpClient.execute(httpPost);
			httpEntity = httpResponse.getEntity();
			// The body is read fully into a String before the finally block shuts the connection
			// manager down. Reading it after shutdown would find the connection closed.
			json = EntityUtils.toString(httpEntity);
			Log.i("PRINT JSON LINE:", json);

		} catch (UnsupportedEncodingException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			// Unlike the XML-shaped fallbacks, this one is a JSON object. parseLoginInfo therefore
			// reads it and sets response[1] and MSG_FROM_SERVER to "Can't connect to server", so
			// callers see a message when the network fails.
			json = "{\"msg\":\"Can't connect to server\"}";
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) {
				// This runs on success and on every caught failure, releasing the connections this
				// call's client opened.
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseLoginInfo(json);
	}

	/**
	 * Slot layout: 0 success, 1 msg, 2 UserId, 3 UserType, 4 EmailVerification, 5 PaymnetStatus, 6
	 * FullName, 7 UserEmail, 8 PaymnetReminder, 9 UserProfileImage, 10 Havemanger, 11–16 and 21–23
	 * Permission flags, 27 inspection_checklist, 17–20 and 24–25 later top-level keys. Any key
	 * missing from the reply leaves its slot null.
	 */
	private String[] parseLoginInfo(String doc) {

		JSONObject jsonObject;
		String staff = "";
		// Slot 26 is never written here, so it is always null. Callers index by the fixed
		// positions below, and moving any assignment changes what they read.
		String[] response = new String[28];

		try {

			// Checking the first token before building the object makes a non-object reply return
			// the all-null array. This covers the XML-shaped fallback strings, a top-level JSON
			// array, and empty text, which instead throws into the catch block with the same
			// result.
			Object json = new JSONTokener(doc).nextValue();
			if (json instanceof JSONObject) {
				jsonObject = new JSONObject(doc);

				// getString turns non-string JSON values into text, so a reply of "success":1
				// stores "1" in response[0].
				if (jsonObject.has("success")) {
					String success = jsonObject.getString("success");
					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}
				if (jsonObject.has("msg")) {
					String msg = jsonObject.getString("msg");
					MyPrefrences.NSLog("msg", msg);
					response[1] = msg;
					// The message is also kept in a static so that screens can show the server's
					// text without holding this array.
					MyPrefrences.MSG_FROM_SERVER = msg;
				}
				if (jsonObject.has("UserId")) {
					String UserId = jsonObject.getString("UserId");
					MyPrefrences.NSLog("UserId", UserId);
					response[2] = UserId;
					MyPrefrences.UserId = UserId;
				}
				if (jsonObject.has("UserType")) {
					String UserType = jsonObject.getString("UserType");
					MyPrefrences.NSLog("UserType", UserType);
					response[3] = UserType;
					MyPrefrences.UserType = UserType;
				}
				if (jsonObject.has("EmailVerification")) {
					String EmailVerification = jsonObject
							.getString("EmailVerification");
					MyPrefrences.NSLog("EmailVerification", EmailVerification);
					response[4] = EmailVerification;
					MyPrefrences.EmailVerification = EmailVerification;
				}
				if (jsonObject.has("PaymnetStatus")) {
					String PaymnetStatus = jsonObject.getString("PaymnetStatus");
					MyPrefrences.NSLog("PaymnetStatus", PaymnetStatus);
					response[5] = PaymnetStatus;
					MyPrefrences.Paymentstatus = PaymnetStatus;
				}
				if (jsonObject.has("FullName")) {
					String FullName = jsonObject.getString("FullName");
					MyPrefrences.NSLog("FullName", FullName);
					response[6] = FullName;
					MyPrefrences.Name = FullName;
				}
				if (jsonObject.has("UserEmail")) {
					String UserEmail = jsonObject.getString("UserEmail");
					MyPrefrences.NSLog("UserEmail", UserEmail);
					response[7] = UserEmail;
					MyPrefrences.UserEmail = UserEmail;
				}
				if (jsonObject.has("PaymnetReminder")) {
					String PaymnetReminder = jsonObject
							.getString("PaymnetReminder");
					MyPrefrences.NSLog("PaymnetReminder", PaymnetReminder);
					response[8] = PaymnetReminder;
					MyPrefrences.PaymentReminder = PaymnetReminder;
				}
				if (jsonObject.has("UserProfileImage")) {
					String UserProfileImage = jsonObject
							.getString("UserProfileImage");
					MyPrefrences.NSLog("UserProfileImage", UserProfileImage);
					response[9] = UserProfileImage;
					MyPrefrences.UserProfileImage = UserProfileImage;
				}
				if (jsonObject.has("Havemanger")) {
					String Havemanger = jsonObject.getString("Havemanger");
					MyPrefrences.NSLog("Havemanger", Havemanger);
					response[10] = Havemanger;
					MyPrefrences.Havemanger = Havemanger;
				}
				// getJSONObject throws if Permission is present but is not an object. The catch
				// block then returns the array with only slots 0–10 filled, because the later
				// top-level keys are read after this block.
				if (jsonObject.has("Permission")) {
					JSONObject jsonObject2 = jsonObject
							.getJSONObject("Permission");

					if (jsonObject2.has("Joblist")) {
						String Joblist = jsonObject2.getString("Joblist");
						MyPrefrences.NSLog("Joblist", Joblist);
						MyPrefrences.Joblist = Joblist;
						response[11] = Joblist;
					}
					if (jsonObject2.has("JobRecord")) {
						String JobRecord = jsonObject2.getString("JobRecord");
						MyPrefrences.NSLog("JobRecord", JobRecord);
						MyPrefrences.JobRecord = JobRecord;
						response[12] = JobRecord;
					}
					if (jsonObject2.has("JobRecordWorks")) {
						String JobRecordWorks = jsonObject2
								.getString("JobRecordWorks");
						MyPrefrences.NSLog("JobRecordWorks", JobRecordWorks);
						MyPrefrences.JobRecordWorks = JobRecordWorks;
						response[13] = JobRecordWorks;
					}
					if (jsonObject2.has("HealthSafety")) {
						String HealthSafety = jsonObject2
								.getString("HealthSafety");
						MyPrefrences.NSLog("HealthSafety", HealthSafety);
						MyPrefrences.HealthSafety = HealthSafety;
						response[14] = HealthSafety;
					}
					if (jsonObject2.has("TimeSheet")) {
						String TimeSheet = jsonObject2.getString("TimeSheet");
						MyPrefrences.NSLog("TimeSheet", TimeSheet);
						MyPrefrences.TimeSheet = TimeSheet;
						response[15] = TimeSheet;
					}
					if (jsonObject2.has("WebPage")) {
						String WebProfile = jsonObject2.getString("WebPage");
						MyPrefrences.NSLog("WebPage", WebProfile);
						MyPrefrences.WebProfile = WebProfile;
						response[16] = WebProfile;
					}
					// staff is a local declared before the try block, so its value, or "" if the
					// key is absent, is still available to the contact_us block further down.
					if (jsonObject2.has("staff")) {
						staff = jsonObject2.getString("staff");
						MyPrefrences.NSLog("staff Login--", staff);
						MyPrefrences.staff = staff;
						response[21] = staff;
					}
					// reward is returned only through response[22]; no MyPrefrences field receives
					// it.
					if (jsonObject2.has("reward")) {
						String reward = jsonObject2.getString("reward");
						MyPrefrences.NSLog("reward", reward);
						response[22] = reward;
					}
					if (jsonObject2.has("contact_us")) {
						String contact_us = jsonObject2.getString("contact_us");
						MyPrefrences.NSLog("contact_us--", contact_us);
						MyPrefrences.staff = staff;
						response[23] = contact_us;
					}
					// optString returns "" when the key is missing. Slot 27 is therefore "" when
					// Permission exists without inspection_checklist, but null when Permission is
					// missing altogether.
					response[27]=jsonObject2.optString("inspection_checklist");
				}


				// These keys are read only after the Permission block has finished without
				// throwing. If that block fails, slots 17–20, 24 and 25 stay null even when the
				// reply contains them.
				if (jsonObject.has("NextVersion")) {
					String NextVersion = jsonObject.getString("NextVersion");
					MyPrefrences.NSLog("NextVersion", NextVersion);
					response[17] = NextVersion;
					MyPrefrences.NextVersion = NextVersion;
				}
				if (jsonObject.has("BlogLink")) {
					String BlogLink = jsonObject.getString("BlogLink");
					MyPrefrences.NSLog("BlogLink", BlogLink);
					response[18] = BlogLink;
					MyPrefrences.BlogLink = BlogLink;
				}
				if (jsonObject.has("MyManagerId")) {
					String MyManagerId = jsonObject.getString("MyManagerId");
					MyPrefrences.NSLog("MyManagerId", MyManagerId);
					response[19] = MyManagerId;
					MyPrefrences.MyManagerId = MyManagerId;
				}
				if (jsonObject.has("PaymentMessage")) {
					String PaymentMessage = jsonObject
							.getString("PaymentMessage");
					MyPrefrences.NSLog("PaymentMessage", PaymentMessage);
					response[20] = PaymentMessage;
					MyPrefrences.PaymentMessage = PaymentMessage;
				}
				// popmessage has no slot in the array; callers can reach it only through
				// MyPrefrences.popmessage.
				if (jsonObject.has("popmessage")) {
					String popmessage = jsonObject.getString("popmessage");
					MyPrefrences.NSLog("popmessage", popmessage);
					MyPrefrences.popmessage = popmessage;
				}
				// Both policy values are returned only in the array (slots 24 and 25) and are not
				// stored in MyPrefrences.
				if (jsonObject.has("policy_pdf_path")) {
					String policy_pdf_path = jsonObject.getString("policy_pdf_path");
					MyPrefrences.NSLog("policy_pdf_path", policy_pdf_path);
					response[24] = policy_pdf_path;
				}
				if (jsonObject.has("policy_pdf")) {
					String policyPdf = jsonObject.getString("policy_pdf");
					MyPrefrences.NSLog("policyPdf", policyPdf);
					response[25] = policyPdf;
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Posts the same login credentials as login, minus appVersion, and keeps only the StorejobList
	 * part of the reply. Each call is a separate network round trip even when login has just run.
	 */
	public List<JobListLoginDTO> JobListLogin(String Mobile, String password,
											  String DeviceId, String Version, String NotificationId,
											  String DeviceType) {
		serviceUrl = MyPrefrences.BASE_URL + "login?";
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("Mobile", Mobile));
		nameValuePairs.add(new BasicNameValuePair("password", password));
		nameValuePairs.add(new BasicNameValuePair("DeviceId", DeviceId));
		nameValuePairs.add(new BasicNameValuePair("Version", Version));
		nameValuePairs.add(new BasicNameValuePair("NotificationId",
				NotificationId));
		nameValuePairs.add(new BasicNameValuePair("DeviceType", DeviceType));

		try {
			HttpEntity httpEntity;
			HttpResponse httpResponse;

			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			Log.v("makeURL-->", "completeURL-->" + serviceUrl);
			httpResponse = httpClient.execute(httpPost);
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
		// Every fallback string here is XML-shaped, so a network failure reaches the parser as
		// text that is not a JSON object and produces an empty list.
		return parseJobListLogin(json);

	}

	/**
	 * Returns one JobListLoginDTO per element of StorejobList, in array order. If the reply is not
	 * an object or has no such array, the list is empty.
	 */
	private List<JobListLoginDTO> parseJobListLogin(String doc) {

		JSONObject jsonObject;
		JSONArray jsonArray;
		String Id = "";
		String JobName = "";
		String ManagerId = "";
		String JobReference = "";
		// success and msg go into this local array, which is not returned. Only msg and
		// deletejobinfo leave the method, through MyPrefrences.
		String[] response = new String[3];
		List<JobListLoginDTO> lstJobListLoginDTO = new ArrayList<JobListLoginDTO>();
		try {

			Object json = new JSONTokener(doc).nextValue();
			if (json instanceof JSONObject) {
				jsonObject = new JSONObject(doc);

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
				// deletejobinfo is read before the job array, so the static is set even if a later
				// job element fails to parse.
				if (jsonObject.has("deletejobinfo")) {
					String deletejobinfo = jsonObject
							.getString("deletejobinfo");
					MyPrefrences.NSLog("deletejobinfo", deletejobinfo);
					response[2] = deletejobinfo;
					MyPrefrences.deletejobinfo = deletejobinfo;
				}

				// getJSONArray throws when StorejobList is not an array. The catch block then
				// returns the list as it stands, which is empty at this point.
				if (jsonObject.has("StorejobList")) {
					jsonArray = jsonObject.getJSONArray("StorejobList");
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject insideJsonObject = jsonArray
								.getJSONObject(i);
						// Resetting the four values at the start of each element makes a missing
						// key give "" instead of the previous element's value. For example, with
						// [{Id:1,JobName:A},{Id:2}] the second DTO gets JobName "".
						Id = "";
						JobName = "";
						ManagerId = "";
						JobReference = "";
						if (insideJsonObject.has("Id")) {
							Id = insideJsonObject.getString("Id");
							MyPrefrences.NSLog("Id", Id);
						}

						if (insideJsonObject.has("JobName")) {
							JobName = insideJsonObject.getString("JobName");
							MyPrefrences.NSLog("JobName", JobName);
						}

						if (insideJsonObject.has("ManagerId")) {
							ManagerId = insideJsonObject.getString("ManagerId");
							MyPrefrences.NSLog("ManagerId", ManagerId);
						}

						if (insideJsonObject.has("JobReference")) {
							JobReference = insideJsonObject
									.getString("JobReference");
							MyPrefrences.NSLog("JobReference", JobReference);
						}
						// The constructor arguments are passed in the order Id, JobName,
						// ManagerId, JobReference. If an element is not an object, getJSONObject
						// throws and the list keeps only the DTOs added before it.
						lstJobListLoginDTO.add(new JobListLoginDTO(Id, JobName,
								ManagerId, JobReference));

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lstJobListLoginDTO;
	}

	/**
	 * Sends the same login request as JobListLogin and keeps only the StoreHazardList part of the
	 * reply.
	 */
	public List<HazardListDTO> HazardListLogin(String Mobile, String password,
											   String DeviceId, String Version, String NotificationId,
											   String DeviceType) {
		serviceUrl = MyPrefrences.BASE_URL + "login?";
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("Mobile", Mobile));
		nameValuePairs.add(new BasicNameValuePair("password", password));
		nameValuePairs.add(new BasicNameValuePair("DeviceId", DeviceId));
		nameValuePairs.add(new BasicNameValuePair("Version", Version));
		nameValuePairs.add(new BasicNameValuePair("NotificationId",
				NotificationId));
		nameValuePairs.add(new BasicNameValuePair("DeviceType", DeviceType));

		try {
			HttpEntity httpEntity;
			HttpResponse httpResponse;

			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			Log.v("makeURL-->", "completeURL-->" + serviceUrl);
			httpResponse = httpClient.execute(httpPost);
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
		return parseHazardListLogin(json);

	}

	/**
	 * Builds a two-field HazardListDTO for each StoreHazardList element. As in the other list
	 * parsers, success and msg are read into a local array, and only msg is kept, through
	 * MSG_FROM_SERVER.
	 */
	private List<HazardListDTO> parseHazardListLogin(String doc) {

		JSONObject jsonObject;
		JSONArray jsonArray;
		String Hazard = "";
		String Signatory = "";
		String[] response = new String[2];
		List<HazardListDTO> lstHazardListDTO = new ArrayList<HazardListDTO>();
		try {

			Object json = new JSONTokener(doc).nextValue();
			if (json instanceof JSONObject) {
				jsonObject = new JSONObject(doc);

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

				if (jsonObject.has("StoreHazardList")) {
					jsonArray = jsonObject.getJSONArray("StoreHazardList");
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject insideJsonObject = jsonArray
								.getJSONObject(i);
						// The reset keeps one element's missing Hazard or Singntory value from
						// being filled with the previous element's value.
						Hazard = "";
						Signatory = "";
						if (insideJsonObject.has("Hazard")) {
							Hazard = insideJsonObject.getString("Hazard");
							MyPrefrences.NSLog("Hazard", Hazard);
						}

						// The lookup key must match the server's spelling "Singntory" exactly. The
						// value is held under the local Signatory and logged with that tag.
						if (insideJsonObject.has("Singntory")) {
							Signatory = insideJsonObject.getString("Singntory");
							MyPrefrences.NSLog("Signatory", Signatory);
						}

						// Elements are added in array order. A missing key gives an empty string
						// in the DTO, never null.
						lstHazardListDTO
								.add(new HazardListDTO(Hazard, Signatory));

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lstHazardListDTO;
	}

	/**
	 * Also posts the login request, but reads the RestrictedType array. It returns HazardListDTO
	 * objects built with the one-argument constructor.
	 */
	public List<HazardListDTO> RestrictedWorkListLogin(String Mobile,
													   String password, String DeviceId, String Version,
													   String NotificationId, String DeviceType) {
		serviceUrl = MyPrefrences.BASE_URL + "login?";
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("Mobile", Mobile));
		nameValuePairs.add(new BasicNameValuePair("password", password));
		nameValuePairs.add(new BasicNameValuePair("DeviceId", DeviceId));
		nameValuePairs.add(new BasicNameValuePair("Version", Version));
		nameValuePairs.add(new BasicNameValuePair("NotificationId",
				NotificationId));
		nameValuePairs.add(new BasicNameValuePair("DeviceType", DeviceType));

		try {
			HttpEntity httpEntity;
			HttpResponse httpResponse;

			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			Log.v("makeURL-->", "completeURL-->" + serviceUrl);
			httpResponse = httpClient.execute(httpPost);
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
		return parseRestrictedListLogin(json);

	}

	/**
	 * Returns one single-field HazardListDTO per RestrictedType element. A non-object reply or a
	 * missing array gives an empty list.
	 */
	private List<HazardListDTO> parseRestrictedListLogin(String doc) {

		JSONObject jsonObject;
		JSONArray jsonArray;
		String Name = "";
		String[] response = new String[2];
		List<HazardListDTO> lstHazardListDTO = new ArrayList<HazardListDTO>();
		try {

			Object json = new JSONTokener(doc).nextValue();
			if (json instanceof JSONObject) {
				jsonObject = new JSONObject(doc);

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

				if (jsonObject.has("RestrictedType")) {
					jsonArray = jsonObject.getJSONArray("RestrictedType");
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject insideJsonObject = jsonArray
								.getJSONObject(i);
						// The reset makes an element without Name yield "" instead of the previous
						// element's name.
						Name = "";
						if (insideJsonObject.has("Name")) {

							Name = insideJsonObject.getString("Name");
							MyPrefrences.NSLog("Name", Name);
						}

						// Each DTO carries only Name, so whatever fields the two-argument
						// constructor sets elsewhere are not set by this call.
						lstHazardListDTO.add(new HazardListDTO(Name));

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lstHazardListDTO;
	}

	/**
	 * Posts the old and new passwords with userId to changePassword. It returns a two-slot array:
	 * slot 0 success, slot 1 msg.
	 */
	public String[] ChangePassword(String oldPassword, String newPassword,
								   String userId) {
		serviceUrl = MyPrefrences.BASE_URL + "changePassword?";
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("oldPassword", oldPassword));
		nameValuePairs.add(new BasicNameValuePair("newPassword", newPassword));
		nameValuePairs.add(new BasicNameValuePair("userId", userId));

		try {
			HttpEntity httpEntity;
			HttpResponse httpResponse;

			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			// Only the URL is logged here, not the form body that holds both passwords.
			Log.v("makeURL-->", "completeURL-->" + serviceUrl);
			httpResponse = httpClient.execute(httpPost);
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
		return parseChangePassword(json);

	}

	/**
	 * When the reply is not a JSON object, such as every fallback string in ChangePassword, both
	 * slots stay null and MSG_FROM_SERVER keeps its earlier value.
	 */
	private String[] parseChangePassword(String doc) {

		JSONObject jsonObject;
		String[] response = new String[2];
		try {

			Object json = new JSONTokener(doc).nextValue();
			if (json instanceof JSONObject) {
				jsonObject = new JSONObject(doc);

				if (jsonObject.has("success")) {
					String succese = jsonObject.getString("success");
					MyPrefrences.NSLog("success", succese);
					response[0] = succese;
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

	/**
	 * Posts the email to forgetPassword and returns the same two-slot success/msg array as
	 * ChangePassword.
	 */
	public String[] ForgotPassword(String email) {
		serviceUrl = MyPrefrences.BASE_URL + "forgetPassword?";
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("email", email));

		try {
			HttpEntity httpEntityx;
			String makeURL;
			HttpEntity httpEntity;
			HttpResponse httpResponse;

			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			// The entity just set is read back into text, for example "email=a%40b.c", only so the
			// log line can show the URL with its parameters.
			httpEntityx = httpPost.getEntity();
			makeURL = EntityUtils.toString(httpEntityx);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
			httpResponse = httpClient.execute(httpPost);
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
		return parseForgotPassword(json);

	}

	/**
	 * A failed request gives a non-object fallback, so the result is two nulls. Callers must
	 * handle null in slot 0.
	 */
	private String[] parseForgotPassword(String doc) {

		JSONObject jsonObject;
		String[] response = new String[2];
		try {

			Object json = new JSONTokener(doc).nextValue();
			if (json instanceof JSONObject) {
				jsonObject = new JSONObject(doc);

				if (jsonObject.has("success")) {
					String succese = jsonObject.getString("success");
					MyPrefrences.NSLog("success", succese);
					response[0] = succese;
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

	/**
	 * Posts UserId to GetManager and returns one StateDTO per manager. Unlike the other methods,
	 * it does not log the reply body.
	 */
	public List<StateDTO> ManagerList(String UserId) {
		serviceUrl = MyPrefrences.BASE_URL + "GetManager?";
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("UserId", UserId));

		try {
			HttpEntity httpEntityx;
			String makeURL;
			HttpEntity httpEntity;
			HttpResponse httpResponse;

			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			httpEntityx = httpPost.getEntity();
			makeURL = EntityUtils.toString(httpEntityx);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
			httpResponse = httpClient.execute(httpPost);
			httpEntity = httpResponse.getEntity();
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
		return parseManagerList(json);

	}

	/**
	 * Reads the result array. A missing array, a non-object reply, or a failed request yields an
	 * empty list.
	 */
	private List<StateDTO> parseManagerList(String doc) {

		JSONObject jsonObject;
		JSONArray jsonArray;
		String Id = "";
		String ManagerName = "";
		String[] response = new String[2];
		List<StateDTO> lstStateDTO = new ArrayList<StateDTO>();
		try {

			Object json = new JSONTokener(doc).nextValue();
			if (json instanceof JSONObject) {
				jsonObject = new JSONObject(doc);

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
					jsonArray = jsonObject.getJSONArray("result");
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject insideJsonObject = jsonArray
								.getJSONObject(i);
						// Both values are reset for each element so that a missing key gives ""
						// instead of the previous manager's value.
						Id = "";
						ManagerName = "";
						if (insideJsonObject.has("Id")) {

							Id = insideJsonObject.getString("Id");
							MyPrefrences.NSLog("Id", Id);
						}
						if (insideJsonObject.has("ManagerName")) {

							ManagerName = insideJsonObject
									.getString("ManagerName");
							MyPrefrences.NSLog("ManagerName", ManagerName);
						}

						// StateDTO takes the name first and the Id second, the reverse of the
						// order these keys are read.
						lstStateDTO.add(new StateDTO(ManagerName, Id));

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lstStateDTO;
	}

	/**
	 * Posts UserId and the chosen manager Id to insertmanager. The reply is parsed with a layout
	 * different from login's, described at parseInsertManager.
	 */
	public String[] InsertManager(String UserId, String Id) {
		serviceUrl = MyPrefrences.BASE_URL + "insertmanager?";
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
		nameValuePairs.add(new BasicNameValuePair("Id", Id));

		try {
			HttpEntity httpEntityx;
			String makeURL;
			HttpEntity httpEntity;
			HttpResponse httpResponse;

			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			httpEntityx = httpPost.getEntity();
			makeURL = EntityUtils.toString(httpEntityx);
			// The logged text contains only UserId and Id, so the log line shows the full request.
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
			httpResponse = httpClient.execute(httpPost);
			httpEntity = httpResponse.getEntity();
			// The response carries the user's password, so it is not logged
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
		return parseInsertManager(json);

	}

	/**
	 * Layout: 0 success, 1 msg, 2 Havemanger, 3–14 profile fields, 15–20 and 23–26 Permission
	 * flags, 21 PhoneNumber, 22 Password. Indices differ from parseLoginInfo, so a caller cannot
	 * read both arrays with the same positions.
	 */
	private String[] parseInsertManager(String doc) {

		JSONObject jsonObject;
		String staff = "";

		String[] response = new String[27];
		try {

			// Without the JSONTokener check used elsewhere, the XML-shaped fallback makes this
			// constructor throw. The catch block then returns an array with all 27 slots null.
			jsonObject = new JSONObject(doc);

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

			if (jsonObject.has("Havemanger")) {
				String Havemanger = jsonObject.getString("Havemanger");
				MyPrefrences.NSLog("Havemanger", Havemanger);
				response[2] = Havemanger;
				MyPrefrences.Havemanger = Havemanger;
			}
			if (jsonObject.has("UserId")) {
				String UserId = jsonObject.getString("UserId");
				MyPrefrences.NSLog("UserId", UserId);
				response[3] = UserId;
				MyPrefrences.UserId = UserId;
			}
			if (jsonObject.has("UserType")) {
				String UserType = jsonObject.getString("UserType");
				MyPrefrences.NSLog("UserType", UserType);
				response[4] = UserType;
				MyPrefrences.UserType = UserType;
			}
			if (jsonObject.has("EmailVerification")) {
				String EmailVerification = jsonObject
						.getString("EmailVerification");
				MyPrefrences.NSLog("EmailVerification", EmailVerification);
				response[5] = EmailVerification;
				MyPrefrences.EmailVerification = EmailVerification;
			}
			if (jsonObject.has("PaymnetStatus")) {
				String PaymnetStatus = jsonObject.getString("PaymnetStatus");
				MyPrefrences.NSLog("PaymnetStatus", PaymnetStatus);
				response[6] = PaymnetStatus;
				MyPrefrences.Paymentstatus = PaymnetStatus;
			}
			if (jsonObject.has("FullName")) {
				String FullName = jsonObject.getString("FullName");
				MyPrefrences.NSLog("FullName", FullName);
				response[7] = FullName;
				MyPrefrences.Name = FullName;
			}
			if (jsonObject.has("UserEmail")) {
				String UserEmail = jsonObject.getString("UserEmail");
				MyPrefrences.NSLog("UserEmail", UserEmail);
				response[8] = UserEmail;
				MyPrefrences.UserEmail = UserEmail;
			}
			if (jsonObject.has("PaymnetReminder")) {
				String PaymnetReminder = jsonObject.getString("PaymnetReminder");
				MyPrefrences.NSLog("PaymnetReminder", PaymnetReminder);
				response[9] = PaymnetReminder;
				MyPrefrences.PaymentReminder = PaymnetReminder;
			}
			if (jsonObject.has("UserProfileImage")) {
				String UserProfileImage = jsonObject
						.getString("UserProfileImage");
				MyPrefrences.NSLog("UserProfileImage", UserProfileImage);
				response[10] = UserProfileImage;
				MyPrefrences.UserProfileImage = UserProfileImage;
			}

			if (jsonObject.has("NextVersion")) {
				String NextVersion = jsonObject.getString("NextVersion");
				MyPrefrences.NSLog("NextVersion", NextVersion);
				response[11] = NextVersion;
				MyPrefrences.NextVersion = NextVersion;
			}

			if (jsonObject.has("BlogLink")) {
				String BlogLink = jsonObject.getString("BlogLink");
				MyPrefrences.NSLog("BlogLink", BlogLink);
				response[12] = BlogLink;
				MyPrefrences.BlogLink = BlogLink;
			}
			if (jsonObject.has("MyManagerId")) {
				String MyManagerId = jsonObject.getString("MyManagerId");
				MyPrefrences.NSLog("MyManagerId", MyManagerId);
				response[13] = MyManagerId;
				MyPrefrences.MyManagerId = MyManagerId;
			}

			if (jsonObject.has("PaymentMessage")) {
				String PaymentMessage = jsonObject
						.getString("PaymentMessage");
				MyPrefrences.NSLog("PaymentMessage", PaymentMessage);
				response[14] = PaymentMessage;
				MyPrefrences.PaymentMessage = PaymentMessage;
			}
			// Permission is read before PhoneNumber and Password. A non-object Permission throws
			// and leaves slots 21 and 22 null along with the rest of the Permission slots.
			if (jsonObject.has("Permission")) {
				JSONObject jsonObject2 = jsonObject.getJSONObject("Permission");

				if (jsonObject2.has("Joblist")) {
					String Joblist = jsonObject2.getString("Joblist");
					MyPrefrences.NSLog("Joblist", Joblist);
					MyPrefrences.Joblist = Joblist;
					response[15] = Joblist;
				}
				if (jsonObject2.has("JobRecord")) {
					String JobRecord = jsonObject2.getString("JobRecord");
					MyPrefrences.NSLog("JobRecord", JobRecord);
					MyPrefrences.JobRecord = JobRecord;
					response[16] = JobRecord;
				}
				if (jsonObject2.has("JobRecordWorks")) {
					String JobRecordWorks = jsonObject2
							.getString("JobRecordWorks");
					MyPrefrences.NSLog("JobRecordWorks", JobRecordWorks);
					MyPrefrences.JobRecordWorks = JobRecordWorks;
					response[17] = JobRecordWorks;
				}
				if (jsonObject2.has("HealthSafety")) {
					String HealthSafety = jsonObject2.getString("HealthSafety");
					MyPrefrences.NSLog("HealthSafety", HealthSafety);
					MyPrefrences.HealthSafety = HealthSafety;
					response[18] = HealthSafety;
				}
				if (jsonObject2.has("TimeSheet")) {
					String TimeSheet = jsonObject2.getString("TimeSheet");
					MyPrefrences.NSLog("TimeSheet", TimeSheet);
					MyPrefrences.TimeSheet = TimeSheet;
					response[19] = TimeSheet;
				}
				if (jsonObject2.has("WebPage")) {
					String WebPage = jsonObject2.getString("WebPage");
					MyPrefrences.NSLog("WebPage", WebPage);
					MyPrefrences.WebProfile = WebPage;
					response[20] = WebPage;
				}
				if (jsonObject2.has("staff")) {
					staff = jsonObject2.getString("staff");
					MyPrefrences.NSLog("staff login manager--", staff);
					MyPrefrences.staff = staff;
					response[23] = staff;
				}
				if (jsonObject2.has("reward")) {
					String reward = jsonObject2.getString("reward");
					MyPrefrences.NSLog("reward", reward);
					response[24] = reward;
				}
				if (jsonObject2.has("contact_us")) {
					String contact_us = jsonObject2.getString("contact_us");
					MyPrefrences.NSLog("contact_us--", contact_us);
					MyPrefrences.staff = staff;
					response[25] = contact_us;
				}
				// optString yields "" when Permission lacks this key, so slot 26 is null only when
				// Permission itself is missing.
				response[26]=jsonObject2.optString("inspection_checklist");
			}

			if (jsonObject.has("PhoneNumber")) {
				String PhoneNumber = jsonObject.getString("PhoneNumber");
				MyPrefrences.NSLog("PhoneNumber", PhoneNumber);
				response[21] = PhoneNumber;
			}
			// The password is stored only in slot 22. Unlike the other fields, it is neither
			// logged nor copied into MyPrefrences.
			if (jsonObject.has("Password")) {
				String Password = jsonObject.getString("Password");
				response[22] = Password;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Posts an empty form to videotutorial and returns the tutorials as title/link DTOs in server
	 * order.
	 */
	public List<VideoTutorialDTO> VideoTutorial() {
		serviceUrl = MyPrefrences.BASE_URL + "videotutorial?";
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		try {
			HttpEntity httpEntityx;
			String makeURL;
			HttpEntity httpEntity;
			HttpResponse httpResponse;

			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			// With no pairs, the encoded body is empty, so the log line shows only serviceUrl.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			httpEntityx = httpPost.getEntity();
			makeURL = EntityUtils.toString(httpEntityx);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
			httpResponse = httpClient.execute(httpPost);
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
		return parseVideoTutorial(json);

	}

	/**
	 * The success and msg handling matches the other list parsers, but the local array here also
	 * holds the last tutorial's title and link. That array is not returned.
	 */
	private List<VideoTutorialDTO> parseVideoTutorial(String doc) {

		JSONObject jsonObject;
		String success;
		String msg;
		String title = "";
		String link = "";
		List<VideoTutorialDTO> lstVideoTutorialDTO = new ArrayList<VideoTutorialDTO>();
		String[] response = new String[4];
		try {
			// A reply that is not a JSON object, including every fallback string in VideoTutorial,
			// throws here and yields an empty list.
			jsonObject = new JSONObject(doc);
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
			if (jsonObject.has("Result")) {
				JSONArray jsonArr = jsonObject.getJSONArray("Result");
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject vTutDto = jsonArr.getJSONObject(i);

					// The reset keeps a tutorial without title or link from inheriting the
					// previous tutorial's value.
					title = "";
					link = "";
					if (vTutDto.has("title")) {
						title = vTutDto.getString("title");
						MyPrefrences.NSLog("title", title);
						// The static is overwritten on every element, so after the loop
						// MyPrefrences.title and link hold the last tutorial's values. For
						// example, with two tutorials A and B, they end as B's.
						MyPrefrences.title = title;
						response[2] = title;
					}
					if (vTutDto.has("link")) {
						link = vTutDto.getString("link");
						MyPrefrences.NSLog("link", link);
						MyPrefrences.link = link;
						response[3] = link;
					}

					// Each tutorial is added even if both keys are missing, in which case it holds
					// two empty strings.
					lstVideoTutorialDTO.add(new VideoTutorialDTO(title, link));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lstVideoTutorialDTO;
	}
}
