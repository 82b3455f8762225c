package com.jalrora.locknloadhubnz.DAO;
import android.util.Log;

import com.jalrora.locknloadhubnz.DTO.AccidentDTO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxDTO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxImageDTO;
import com.jalrora.locknloadhubnz.DTO.IncidentInfoDTO;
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
 * Each request method overwrites the shared httpClient, httpPost, json and serviceUrl fields
 * before using them, so no value carries over from an earlier successful call.
 */
public class HealthandSafetyDAO extends RemoteRequestResponse {

	private DefaultHttpClient httpClient;
	private HttpPost httpPost;
	private String json = null;
	private String serviceUrl = null;

	/**
	 * Fetches the SecondformInfo record for a manager and record Id and returns at most one
	 * AccidentDTO. The list is empty if the request or the parse fails.
	 */
	public List<AccidentDTO> AccidentInfo(String MyManagerId,String Id) 
	{	
		// The trailing "?" has no effect on the request because the parameters travel in the POST
		// body. The log line below appends the encoded body to this URL to show the equivalent GET
		// form.
		serviceUrl = MyPrefrences.BASE_URL +"SecondformInfo?";
		Log.v("login-->","serviceUrl-->"+serviceUrl);

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Id",Id));


		try 
		{	
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpEntity httpEntity1 = httpPost.getEntity();
			// A UrlEncodedFormEntity can be read more than once, so rendering it here for logging
			// does not empty the body sent by execute. For example, MyManagerId=5 and Id=12 render
			// as "MyManagerId=5&Id=12".
			String makeURL = EntityUtils.toString(httpEntity1);
			Log.v("makeURL-->","completeURL-->"+serviceUrl+makeURL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			json = EntityUtils.toString(httpEntity);
			Log.i("PRINT JSON LINE:",json);
			
		} 
		catch (UnsupportedEncodingException e) 
		{
			// This error text is XML, not JSON. The parser therefore never sees a JSONObject and
			// returns an empty list, which is how callers see a failed connection.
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
		}

		return parseAccidentInfo(json);
	}

	/**
	 * Reads only the top-level fields of the response. Keys that are absent stay "", and a
	 * response that is not a JSON object gives an empty list.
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
					// The last message parsed by any method in this class is kept in
					// MyPrefrences.MSG_FROM_SERVER, so each later call replaces it.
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
				
				// The image and incident lists are always empty here. Those parts come from
				// AccidentImageInfo and AccidentIncidentInfo, which post the same request again.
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
	 * Posts the same SecondformInfo request as AccidentInfo but returns only the PersonAttending
	 * entries.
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
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}

		return parseAccidentImageInfo(json);
	}

	/**
	 * Returns one EditToolboxImageDTO per PersonAttending entry, in array order. A missing or
	 * empty array gives an empty list.
	 */
	private List<EditToolboxImageDTO> parseAccidentImageInfo(String json2) {

		// These locals are declared outside the loop. An entry that lacks a key therefore gets the
		// value of that key from the entry before it, and "" only for the first entry.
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
					JSONArray jsonArray1 = jsonObject.getJSONArray("PersonAttending");

					for(int i = 0; i < jsonArray1.length(); i++)
					{
						// If any element is not an object, getJSONObject throws and the catch
						// below ends the loop. The entries added before that point are still
						// returned.
						JSONObject jsonObject3 = jsonArray1.getJSONObject(i);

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
	 * Posts the same SecondformInfo request again and returns only the "result" array, as incident
	 * rows.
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
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}

		return parseAccidentIncidentInfo(json);
	}

	/**
	 * Returns one IncidentInfoDTO per "result" entry. As in the image parser, a key missing from
	 * one entry keeps the previous entry's value.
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
						
						// The second constructor argument is always passed as "", because no key
						// in the response is read for it.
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
	 * Fetches the FirstformInfo record and returns at most one EditToolboxDTO.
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
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}

		return parseToolboxInfo(json);
	}

	/**
	 * Only the first element of "result" is read, and any further elements are ignored.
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

					// An empty "result" array makes getJSONObject(0) throw. The catch below then
					// returns an empty list instead of a DTO.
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
				
				// This DTO is added even when "result" is absent, and then every field is "". The
				// last constructor argument is "" because the audio value is set separately on the
				// next line.
				EditToolboxDTO dto = new EditToolboxDTO(JobId, JobName, WorkSite, 
						Cont, SCont, EName, Svisor, Date, Hazard, COut, Discus, Review, RDate, ADate, "");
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
	 * Posts the same FirstformInfo request as ToolboxInfo. On a connection failure, the parser
	 * receives the XML error string in place of JSON.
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
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
		}

		return parseToolboxImageInfo(json);
	}

}
