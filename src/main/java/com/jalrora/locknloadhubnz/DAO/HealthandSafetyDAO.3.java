package com.jalrora.locknloadhubnz.DAO;

import android.text.TextUtils;
import android.util.Log;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.utils.RemoteRequestResponse;

import java.io.File;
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
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Each call builds a new client and request and overwrites these shared fields. The fields
 * therefore describe only the latest call, and one instance should not run two calls at once.
 */
public class HealthandSafetyDAO extends RemoteRequestResponse {

	private HttpPost httpPost;
	private String json = null;
	private DefaultHttpClient httpClient;
	private String serviceUrl = null;

	/**
	 * Posts MyManagerId and selectoption as a form body. All three list calls here pass their
	 * reply to parseForemanListHealth.
	 */
	public List<ContryDTO> HazardsListHealth(String MyManagerId,
			String selectoption) {
		serviceUrl = MyPrefrences.BASE_URL + "hazardlist?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("selectoption", selectoption));
		String completeURL;
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpEntity httpEntity1 = httpPost.getEntity();
			// Reading the form entity back for the log does not use up the body, because
			// UrlEncodedFormEntity is repeatable and execute still sends the same bytes. With
			// MyManagerId=7 and selectoption=all, the log shows
			// "...hazardlist?MyManagerId=7&selectoption=all", but the request is a POST with those
			// pairs in the body.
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
			// MalformedURLException and UnsupportedEncodingException are both IOExceptions. Their
			// catches must stay above the IOException catch or the code does not compile. All
			// three catches set the same fallback text.
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			// An Error is only logged. json keeps whatever this instance held before, which is
			// null if no call has run yet, and that value is what gets parsed.
			e.printStackTrace();
		}
		return parseForemanListHealth(json);

	}

	public List<ContryDTO> IncidentListing(String MyManagerId) {
		serviceUrl = MyPrefrences.BASE_URL + "incidentlist?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		String completeURL;
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}
		return parseForemanListHealth(json);

	}

	public List<ContryDTO> InductionListing(String MyManagerId) {
		serviceUrl = MyPrefrences.BASE_URL + "inductionlist?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		String completeURL;
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}
		return parseForemanListHealth(json);

	}

	/**
	 * Sends MyManagerId and Name. Returns {success, msg, last id} from parseAddSupervisors, the
	 * result shape shared by every Add method here.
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
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpEntity httpEntity1 = httpPost.getEntity();
			completeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			json = EntityUtils.toString(httpEntity);
			Log.i("PRINT JSON LINE:", json);
		} catch (UnsupportedEncodingException e) {
			// This fallback starts with '<', so it is not a JSON object and parseAddSupervisors
			// returns three nulls. A caller sees a failed connection as an all-null array.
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
		return parseAddSupervisors(json);
	}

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
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}
		return parseAddSupervisors(json);
	}

	public String[] AddSubContractor(String MyManagerId, String Name,
			String Email, String Number) {

		serviceUrl = MyPrefrences.BASE_URL + "AddSubContractor?";
		Log.v("login-->", "serviceUrl-->" + serviceUrl);

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Name", Name));
		nameValuePairs.add(new BasicNameValuePair("Number", Number));
		nameValuePairs.add(new BasicNameValuePair("Email", Email));

		String completeURL;
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}
		return parseAddSupervisors(json);
	}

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
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}
		return parseAddSupervisors(json);
	}

	/**
	 * This overload posts to the same AddHazard endpoint as the two-argument one. HDocument is
	 * sent twice, as Name and as HDocument, so the Name field matches what the shorter form sends.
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
		// This key is snake_case, unlike the other field names in this request.
		nameValuePairs.add(new BasicNameValuePair("hazard_suggestion",
				hazardSuggestion));
		String completeURL;
		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}
		return parseAddSupervisors(json);
	}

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
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}
		return parseAddSupervisors(json);
	}

	/**
	 * Multipart POST to AddToolBox. The request goes through the inherited doPostAndExecute, and
	 * only UnsupportedEncodingException is caught here, so other exceptions reach the caller.
	 */
	public String[] AddToolbox(String MyManagerId, String UserID, String JobId,
			String WorkSite, String Svisor, String Cont, String SCont,
			String EName, String Date, String Hazard, String COut,
			String Discus, String RDate, String Review, String ADate,
			String Id, String CheckValue, String Email,String audioPath) {

		serviceUrl = MyPrefrences.BASE_URL + "AddToolBox?";
		try {
			MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

			// Prefixing with "" turns a null argument into the text "null" instead of dropping the
			// part, so every one of these fields is always sent.
			reqEntity.addPart("MyManagerId", new StringBody("" + MyManagerId));
			reqEntity.addPart("UserID", new StringBody("" + UserID));
			reqEntity.addPart("JobId", new StringBody("" + JobId));
			reqEntity.addPart("WorkSite", new StringBody("" + WorkSite));
			reqEntity.addPart("Svisor", new StringBody("" + Svisor));
			reqEntity.addPart("Cont", new StringBody("" + Cont));
			reqEntity.addPart("SCont", new StringBody("" + SCont));
			reqEntity.addPart("EName", new StringBody("" + EName));
			reqEntity.addPart("Date", new StringBody("" + Date));
			reqEntity.addPart("Hazard", new StringBody("" + Hazard));
			reqEntity.addPart("COut", new StringBody("" + COut));
			reqEntity.addPart("Discus", new StringBody("" + Discus));
			reqEntity.addPart("RDate", new StringBody("" + RDate));
			reqEntity.addPart("Review", new StringBody("" + Review));
			reqEntity.addPart("ADate", new StringBody("" + ADate));
			reqEntity.addPart("Id", new StringBody("" + Id));
			reqEntity.addPart("CheckValue", new StringBody("" + CheckValue));
			reqEntity.addPart("Email", new StringBody("" + Email));

			Log.i(getClass().getName(), "........................audioPath : "
					+ audioPath);
			// The audio recording is attached only when the path points to an existing file
			if(!TextUtils.isEmpty(audioPath)) {
				if (new File(audioPath).isFile()) {
					Log.i(getClass().getName(), "........................audio file length  : " + new File(audioPath).length() );
					reqEntity.addPart("toolBoxAudio", new FileBody(new File(audioPath)));
					// request_type=INSERT goes out only together with an audio file. With an empty
					// path or a path that is not a file, neither part is sent.
					reqEntity.addPart("request_type", new StringBody("" + "INSERT"));
				}
			}

			json = doPostAndExecute(serviceUrl, reqEntity);

		} catch (UnsupportedEncodingException e1) {
			// On this failure json is not reassigned, so the parse below reads the value left by
			// the previous call on this instance.
			e1.printStackTrace();
		}
		return parseAddSupervisors(json);
	}

	/**
	 * Returns a fixed three-slot array: [0] success, [1] msg, [2] last id. Slots for keys missing
	 * from the reply stay null. Null or unparsable text, or any value that is not an object, gives
	 * all nulls.
	 */
	private String[] parseAddSupervisors(String json2) {
		String[] response = new String[3];
		try {

			Object object = new JSONTokener(json).nextValue();
			// A top-level array or bare value fails this check and leaves all three slots null.
			if (object instanceof JSONObject) {

				// The text is parsed a second time here; nextValue above was used only to check
				// the type.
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
					// The message is also stored in the static MyPrefrences.MSG_FROM_SERVER. It
					// outlives this call and is replaced only by a later reply that carries msg.
					MyPrefrences.MSG_FROM_SERVER = msg;
				}
				if (jsonObject.has("LastId")) {
					String LastId = jsonObject.getString("LastId");
					MyPrefrences.NSLog("LastId", LastId);
					response[2] = LastId;
				}
				// Both spellings fill slot 2. When a reply has both, lastId wins because it is
				// checked last.
				if (jsonObject.has("lastId")) {
					String lastId = jsonObject.getString("lastId");
					MyPrefrences.NSLog("lastId", lastId);
					response[2] = lastId;
				}

			}
		} catch (Exception e) {
			// A failure part way through keeps the slots already filled and returns the array as
			// it stands.
			e.printStackTrace();
		}

		return response;
	}
}
