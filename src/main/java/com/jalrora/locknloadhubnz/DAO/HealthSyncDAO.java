/*
 * Sends site records such as contractors, inductions, checklists, hazards, accidents, task
 * analyses, policies and images to a server, one blocking HTTP POST per record, and turns each
 * reply into a three-slot array. Each sync method builds its URL from MyPrefrences.BASE_URL plus a
 * sinkhealth endpoint and fills either a URL-encoded form or a multipart body. It posts that body
 * with a fresh DefaultHttpClient, stores the reply text in the shared json field and hands it to
 * parseContdata. The multipart methods post through doPostAndExecute, which also writes json.
 * parseContdata returns success, msg and LastId in slots 0 to 2, leaves absent keys null, and
 * copies msg into the static MyPrefrences.MSG_FROM_SERVER.
 */
package com.jalrora.locknloadhubnz.DAO;

import android.content.Context;
import android.util.Log;

import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.nio.charset.Charset;
import java.util.ArrayList;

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

public class HealthSyncDAO {
	
	/**
	 * Holds the simple name of JobDAO, not of this class, so anything tagged with it reads as
	 * JobDAO.
	 */
	private static final String TAG = JobDAO.class.getSimpleName();
	/**
	 * Only the form-encoded syncs assign this and httpPost; doPostAndExecute declares locals with
	 * the same names, so the multipart paths leave both fields as they were.
	 */
	private DefaultHttpClient httpClient;
	private HttpPost httpPost;
	/**
	 * json, serviceUrl, httpClient and httpPost are instance fields reused by every method. One
	 * instance must not run two syncs at once. Every sync clears json first, so a call that ends
	 * in a caught Error without assigning json parses null, not the previous call's response.
	 */
	private String json = null;
	/**
	 * Rebuilt at the start of every sync as BASE_URL + "sinkhealth/" + endpoint + "?"; the
	 * trailing ? gives an empty query string, because every field travels in the POST body.
	 */
	private String serviceUrl = null;	
	Context context;
	AppSession appSession;
	/**
	 * Filled once, in the constructor, from the AppSession created there.
	 */
	String[] arrUser;
	
	/**
	 * Builds its own AppSession from the given context and keeps the context for the life of this
	 * object.
	 */
	public HealthSyncDAO(Context context) {
		this.context = context;	
		appSession = new AppSession(context);
        arrUser = appSession.getTempLoginDetails();        
	}
	
	// Posts a main contractor entry to the server
	public String[] syncMainCont(String method,String MyManagerId,String Name,String EnterON) {
		
		// With method "x", serviceUrl becomes BASE_URL + "sinkhealth/x?"; method is appended as
		// is, so a character not allowed in a URI, such as a space, makes the HttpPost constructor
		// throw IllegalArgumentException, which none of the catches below handles.
		serviceUrl = MyPrefrences.BASE_URL+"sinkhealth/"+method+"?";
		json = null;
		// Three pairs, e.g. MyManagerId=7, Name=Site A and EnterON=x, become the body
		// MyManagerId=7&Name=Site+A&EnterON=x; the key is EnterON with a capital N, as in
		// syncsubCont, while the other form syncs use EnterOn.
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Name", Name)); 
		nameValuePairs.add(new BasicNameValuePair("EnterON", EnterON));
       
		try {
			// A new client on every call; the finally block shuts its connection manager down, so
			// no connection is kept between syncs.
			httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl); 
           	// UrlEncodedFormEntity encodes names and values as
           	// UTF-8. Its constructor is the source of the UnsupportedEncodingException caught
           	// below.
           	httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
	        // Reads the encoded form back as text and drops the result; UrlEncodedFormEntity is an
	        // in-memory StringEntity, so the read is repeatable and execute still sends the full
	        // body.
	        HttpEntity entityy = httpPost.getEntity();
	        EntityUtils.toString(entityy);

	       	// Blocks until the server answers; the status code is never checked, so the body of an
	       	// HTTP error reply is read and parsed like any other.
	       	HttpResponse response = httpClient.execute(httpPost);
	    	HttpEntity entity = response.getEntity();
	    	// The whole reply is read into json before the finally block closes the connection
	    	// manager; its charset comes from the response headers, or the library's fallback when
	    	// none is declared.
	    	json = EntityUtils.toString(entity);
			} catch (UnsupportedEncodingException e) {
				// The XML-shaped error text is not a JSON object, so parseContdata returns three
				// nulls for it and leaves MSG_FROM_SERVER unchanged.
				json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
				e.printStackTrace();
			} catch (MalformedURLException e) {
				json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
				e.printStackTrace();
			} catch (IOException e) {
				json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";			 
			   e.printStackTrace();		  
			}catch(Error e)
			{e.printStackTrace();}
			finally { if (httpClient != null) httpClient.getConnectionManager().shutdown(); }
			
			// Returns {success, msg, LastId}; a caller must null-check every slot, because a
			// missing key or a failed call leaves it null.
			return parseContdata(json); 
 
	}
	
	
	// Posts a sub contractor entry to the server
	public String[] syncsubCont(String method,String MyManagerId,String Name,String Email,String Number,String EnterON) {
		
		// Same flow as syncMainCont, with the endpoint chosen by method; Email and Number are sent
		// in addition to the three main-contractor fields.
		serviceUrl = MyPrefrences.BASE_URL+"sinkhealth/"+method+"?";
		json = null;
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("Name", Name));		 
		nameValuePairs.add(new BasicNameValuePair("EnterON", EnterON));
		nameValuePairs.add(new BasicNameValuePair("Email", Email));
		nameValuePairs.add(new BasicNameValuePair("Number", Number));
       
		try {
			httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl); 
           	// The five pairs become one UTF-8 form body; for example a Number of "+64 21" is sent
           	// as %2B64+21, since a plus is escaped and a space becomes a plus.
           	httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
	        HttpEntity entityy = httpPost.getEntity();
	        EntityUtils.toString(entityy);

	       	HttpResponse response = httpClient.execute(httpPost);
	    	HttpEntity entity = response.getEntity();
	    	json = EntityUtils.toString(entity);
			} catch (UnsupportedEncodingException e) {
				json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
				e.printStackTrace();
			} catch (MalformedURLException e) {
				json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
				e.printStackTrace();
			} catch (IOException e) {
				json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";			 
			   e.printStackTrace();		  
			}catch(Error e)
			{e.printStackTrace();}					
			finally { if (httpClient != null) httpClient.getConnectionManager().shutdown(); }
			
			// Shares parseContdata with every other sync, so the same flat success/msg/LastId
			// reply shape is read here.
			return parseContdata(json); 
 
	}
	
 
	// Reads success, msg and LastId from the last server response
	private  String[] parseContdata(String _json)
	{
		// Fixed positions: the reply {"success":"1","msg":"Saved","LastId":42} gives
		// ["1","Saved","42"], and {"msg":"x"} gives [null,"x",null].
		String[] responses = new String[3];
		

		String statusField = null;
		 try
		 {
			 // Parses the json field, not the _json argument; every caller passes json itself, so
			 // both hold the same text. nextValue is used to test the top-level type, so a JSON
			 // array, a bare string or the XML error text fills no slot.
			 Object value = new JSONTokener(json).nextValue();
			 if (value instanceof JSONObject)
		      {
				 JSONObject jsonData = new JSONObject(json); 				 
				               
				  
			       if (jsonData.has("success"))
			     		{ 
			     	      // getString turns non-string values into text, so a numeric or boolean
			     	      // success comes back as "1" or "true"; the cast changes nothing.
			     	      statusField=(String)jsonData.getString("success"); 
			     	      MyPrefrences.NSLog("success",statusField );
			 			  responses[0]=statusField; 
			     		}
			     	
			     	if (jsonData.has("msg"))
			 		{ 
			     	      String msgFiled=(String)jsonData.getString("msg"); 
			     	      MyPrefrences.NSLog("msg",msgFiled );
			 			  responses[1]=msgFiled; 
			 			  
			 			  // A static shared with the rest of the app, so it outlives this
			 			  // instance; a reply without msg leaves the earlier call's message in
			 			  // place.
			 			  MyPrefrences.MSG_FROM_SERVER=msgFiled;
			 		}
			     	if (jsonData.has("LastId"))
			 		{ 
			     	      // A numeric LastId such as 42 is returned as the string "42"; a caller
			     	      // needing a number must parse it.
			     	      String LastId=(String)jsonData.getString("LastId"); 
			     	      MyPrefrences.NSLog("LastId",LastId );
			 			  responses[2]=LastId; 			 			  
			 		}			     	
		     }	     	    
			
		 }catch (Exception e) {  e.printStackTrace(); }
		// Any exception during parsing is printed and swallowed; slots set before it stay set and
		// later ones stay null, and a null json can never give a JSONObject, so it yields three
		// nulls.
		return responses;		
	}
	
	// Adds a site induction
	public String[] syncSiteInduction(String MyManagerId,String UserID,String HId,String EnterOn, String JobAdd,String Con,String SubCon,String date,String str1,String str2,String Supervisor,String email)
	{
		// Fixed endpoint, unlike the two contractor syncs that take it as an argument.
		serviceUrl = MyPrefrences.BASE_URL+"sinkhealth/addSiteInduction?";
		json = null;
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		    // Twelve pairs in a fixed order; str1 and str2 go out under the literal keys str1 and
		    // str2.
		    nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		   	nameValuePairs.add(new BasicNameValuePair("UserID", UserID));		   
		   	nameValuePairs.add(new BasicNameValuePair("HId", HId));		   
		   	nameValuePairs.add(new BasicNameValuePair("EnterOn", EnterOn));	
		   	
		   	nameValuePairs.add(new BasicNameValuePair("JobAdd", JobAdd));
		   	nameValuePairs.add(new BasicNameValuePair("Con", Con));
		   	nameValuePairs.add(new BasicNameValuePair("SubCon", SubCon));		  

		   	nameValuePairs.add(new BasicNameValuePair("date", date));
		   	nameValuePairs.add(new BasicNameValuePair("str1", str1));		
		   	nameValuePairs.add(new BasicNameValuePair("str2", str2));

		   	nameValuePairs.add(new BasicNameValuePair("Supervisor", Supervisor));
		   	nameValuePairs.add(new BasicNameValuePair("email", email));		  		  
	      
		   	try {
				httpClient = new DefaultHttpClient();
	            httpPost = new HttpPost(serviceUrl); 
	           	httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		        HttpEntity entityy = httpPost.getEntity();

		        // Unlike the other form syncs, this one keeps the encoded body to log it; reading
		        // the in-memory entity does not consume it, so execute below still sends it.
		        String postString = EntityUtils.toString(entityy);
		        // Twelve named pairs are always added, so the encoded text is never empty and the
		        // verbose log runs whenever the read succeeds.
		        if(!postString.equals(""))
		        {
		        	 Log.v("makeURL-->", "makeURL induction-->"+postString);
		        }
		       	HttpResponse response = httpClient.execute(httpPost);
		    	HttpEntity entity = response.getEntity();
		    	json = EntityUtils.toString(entity);
		    	// The raw reply is logged at verbose level before parseContdata extracts its three
		    	// fields.
		    	if(json!=null)
		    	{
		    		Log.v("json-->", "json induction-->"+json);
		    	}
				} catch (UnsupportedEncodingException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
					e.printStackTrace();
				} catch (MalformedURLException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
					e.printStackTrace();
				} catch (IOException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";			 
				   e.printStackTrace();		  
				}catch(Error e)
				{e.printStackTrace();}					
				finally { if (httpClient != null) httpClient.getConnectionManager().shutdown(); }
				
				return parseContdata(json); 

	}
	// Adds a site specific checklist
	public String[] syncSitespecificToolbox(String MyManagerId,String UserID,String HealthId,String UserType,String CTitle,String CTo,
			                                 String CFrom,String CJobId,String CWorks,String str_11,String str_12,String str_13,String str_14,
			                                 String str_15,String str_16,String str_17,String str_21,String str_22,String str_23,String str_31,
			                                 String str_32,String str_33,String str_41,String str_42,String str_43,String str_44,String str_45,
			                                 String str_411,String str_412,String str_413,String str_414,String str_415,String str_416,String str_51,
			                                 String str_52,String str_53,String str_54,String str_55,String str_56,String str_61,String str_62,
			                                 String str_71,String str_72,String str_81,String str_82,String str_83,String str_91,String str_92,
			                                 String str_93,String str_94,String str_95,String str_96,String str_97,String str_98,String sectionUse,
			                                 String strEmail,String strSubcontImage,String strMainContImage,
			                                 String strSupervisorImage,String WorkSite,String Svisor,
			                                 String EName,String Date,String Hazard,String COut,String Discus,
			                                 String RDate,String Review,String ADate,String EnterOn)
	{
		// The request and error handling repeat syncMainCont; only the endpoint and the much
		// larger field set differ.
		serviceUrl = MyPrefrences.BASE_URL+"sinkhealth/addCheklist?";
		json = null;
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("UserType", UserType));		   
		nameValuePairs.add(new BasicNameValuePair("UserID", UserID));		   
		nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));	

		nameValuePairs.add(new BasicNameValuePair("CTitle", CTitle));
		nameValuePairs.add(new BasicNameValuePair("CTo", CTo));		   
		nameValuePairs.add(new BasicNameValuePair("CFrom", CFrom));		   
		nameValuePairs.add(new BasicNameValuePair("CJobId", CJobId));	

		nameValuePairs.add(new BasicNameValuePair("CWorks", CWorks));
		
		// Checklist answers go under bare numeric keys formed by dropping the str_ prefix: str_11
		// is sent as "11" and str_411 as "411", for 45 keys from "11" to "98".
		nameValuePairs.add(new BasicNameValuePair("11", str_11));		   
		nameValuePairs.add(new BasicNameValuePair("12", str_12));		   
		nameValuePairs.add(new BasicNameValuePair("13", str_13));
		nameValuePairs.add(new BasicNameValuePair("14", str_14));
		
		nameValuePairs.add(new BasicNameValuePair("15", str_15));		   
		nameValuePairs.add(new BasicNameValuePair("16", str_16));
		nameValuePairs.add(new BasicNameValuePair("17", str_17));
		nameValuePairs.add(new BasicNameValuePair("21", str_21));		   
		
		nameValuePairs.add(new BasicNameValuePair("22", str_22));		   
		nameValuePairs.add(new BasicNameValuePair("23", str_23));
		nameValuePairs.add(new BasicNameValuePair("31", str_31));
		nameValuePairs.add(new BasicNameValuePair("32", str_32));
		
		nameValuePairs.add(new BasicNameValuePair("33", str_33));		   
		nameValuePairs.add(new BasicNameValuePair("41", str_41));
		nameValuePairs.add(new BasicNameValuePair("42", str_42));
		nameValuePairs.add(new BasicNameValuePair("43", str_43));
		
		nameValuePairs.add(new BasicNameValuePair("44", str_44));		   
		nameValuePairs.add(new BasicNameValuePair("45", str_45));
		nameValuePairs.add(new BasicNameValuePair("411", str_411));
		nameValuePairs.add(new BasicNameValuePair("412", str_412));
		nameValuePairs.add(new BasicNameValuePair("413", str_413));		   
		nameValuePairs.add(new BasicNameValuePair("414", str_414));
		nameValuePairs.add(new BasicNameValuePair("415", str_415));
		nameValuePairs.add(new BasicNameValuePair("416", str_416));
		nameValuePairs.add(new BasicNameValuePair("51", str_51));		   

		nameValuePairs.add(new BasicNameValuePair("52", str_52));
		nameValuePairs.add(new BasicNameValuePair("53", str_53));
		nameValuePairs.add(new BasicNameValuePair("54", str_54));
		nameValuePairs.add(new BasicNameValuePair("55", str_55));		   

		nameValuePairs.add(new BasicNameValuePair("56", str_56));
		nameValuePairs.add(new BasicNameValuePair("61", str_61));
		nameValuePairs.add(new BasicNameValuePair("62", str_62));
		nameValuePairs.add(new BasicNameValuePair("71", str_71));		   
		
		nameValuePairs.add(new BasicNameValuePair("72", str_72));
		nameValuePairs.add(new BasicNameValuePair("81", str_81));
		nameValuePairs.add(new BasicNameValuePair("82", str_82));
		nameValuePairs.add(new BasicNameValuePair("83", str_83));		   
		
		nameValuePairs.add(new BasicNameValuePair("91", str_91));
		nameValuePairs.add(new BasicNameValuePair("92", str_92));
		nameValuePairs.add(new BasicNameValuePair("93", str_93));
		nameValuePairs.add(new BasicNameValuePair("94", str_94));		   
		
		nameValuePairs.add(new BasicNameValuePair("95", str_95)); 
		nameValuePairs.add(new BasicNameValuePair("96", str_96));
		nameValuePairs.add(new BasicNameValuePair("97", str_97));
		nameValuePairs.add(new BasicNameValuePair("98", str_98));		   
		
		// strEmail and the three image-path parameters are not added to this form, so none of them
		// reaches addCheklist.
		nameValuePairs.add(new BasicNameValuePair("sectionUse", sectionUse));
		
		nameValuePairs.add(new BasicNameValuePair("WorkSite", WorkSite));
		nameValuePairs.add(new BasicNameValuePair("Svisor", Svisor));
		nameValuePairs.add(new BasicNameValuePair("EName", EName));
		nameValuePairs.add(new BasicNameValuePair("Date", Date));

		nameValuePairs.add(new BasicNameValuePair("Hazard", Hazard));
		nameValuePairs.add(new BasicNameValuePair("COut", COut));
		nameValuePairs.add(new BasicNameValuePair("Discus", Discus));
		nameValuePairs.add(new BasicNameValuePair("RDate", RDate));		   

		// ADate comes before Review in the body, the reverse of the parameter order; only the key
		// names tie each value to its field.
		nameValuePairs.add(new BasicNameValuePair("ADate", ADate));
		nameValuePairs.add(new BasicNameValuePair("Review", Review));
		nameValuePairs.add(new BasicNameValuePair("EnterOn", EnterOn));
		
		
		
		   	try {
				httpClient = new DefaultHttpClient();
	            httpPost = new HttpPost(serviceUrl); 
	           	httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		        HttpEntity entityy = httpPost.getEntity();
		        EntityUtils.toString(entityy);

		       	HttpResponse response = httpClient.execute(httpPost);
		    	HttpEntity entity = response.getEntity();
		    	json = EntityUtils.toString(entity);
				} catch (UnsupportedEncodingException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
					e.printStackTrace();
				} catch (MalformedURLException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
					e.printStackTrace();
				} catch (IOException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";			 
				   e.printStackTrace();		  
				}catch(Error e)
				{e.printStackTrace();}					
				finally { if (httpClient != null) httpClient.getConnectionManager().shutdown(); }
				
				return parseContdata(json); 

	}
	
	// Adds a new hazard; EnterOn is always sent empty
	public String[] syncHazardNew(String MyManagerId,String UserType,String UserID,String Name,String EnterOn, 
			                       String HPotentialHarm,String HSignificantRisk,String HEleminate,String HIsolate,String HMinimise,String HControl, String HTrainingRequired, String HDate1,
			                       String HDate2,String HDate3,String HDate4,String HDate5,String SyncStatus )
	{
		// The request and error handling match syncMainCont; slot 2 of the result carries any
		// LastId the server sends back.
		serviceUrl = MyPrefrences.BASE_URL+"sinkhealth/addHazardNew?";
		json = null;
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		    nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		   	nameValuePairs.add(new BasicNameValuePair("UserType", UserType));	
		   	nameValuePairs.add(new BasicNameValuePair("UserID", UserID));		   
		   	nameValuePairs.add(new BasicNameValuePair("Name", Name));	
		   	nameValuePairs.add(new BasicNameValuePair("HPotentialHarm", HPotentialHarm));	 
		   	// HSignificantRisk goes out under SignificantRisk, the only H-prefixed parameter whose
		   	// key drops the H.
		   	nameValuePairs.add(new BasicNameValuePair("SignificantRisk", HSignificantRisk));	
		   	nameValuePairs.add(new BasicNameValuePair("HEleminate", HEleminate));	
		   	nameValuePairs.add(new BasicNameValuePair("HIsolate", HIsolate));	
		   	nameValuePairs.add(new BasicNameValuePair("HMinimise", HMinimise));	
		   	nameValuePairs.add(new BasicNameValuePair("HControl", HControl));
		   	nameValuePairs.add(new BasicNameValuePair("HTrainingRequired", HTrainingRequired));	
		   	nameValuePairs.add(new BasicNameValuePair("HDate1", HDate1));	
		   	
		   	nameValuePairs.add(new BasicNameValuePair("HDate2", HDate2));	
		   	nameValuePairs.add(new BasicNameValuePair("HDate3", HDate3));	
		   	nameValuePairs.add(new BasicNameValuePair("HDate4", HDate4));	
		   	nameValuePairs.add(new BasicNameValuePair("HDate5", HDate5));
		   	// SyncStatus, like the EnterOn argument, never reaches the form.
		   	nameValuePairs.add(new BasicNameValuePair("EnterOn", ""));
	      
		   	try {
				httpClient = new DefaultHttpClient();
	            httpPost = new HttpPost(serviceUrl); 
	           	httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		        HttpEntity entityy = httpPost.getEntity();
		        EntityUtils.toString(entityy);

		       	HttpResponse response = httpClient.execute(httpPost);
		    	HttpEntity entity = response.getEntity();
		    	json = EntityUtils.toString(entity);
				} catch (UnsupportedEncodingException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
					e.printStackTrace();
				} catch (MalformedURLException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
					e.printStackTrace();
				} catch (IOException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";			 
				   e.printStackTrace();		  
				}catch(Error e)
				{e.printStackTrace();}					
				finally { if (httpClient != null) httpClient.getConnectionManager().shutdown(); }
				
				return parseContdata(json); 

	}
	
	// Adds a hazard register entry
	public String[] syncHazardRegister(String MyManagerId,String UserID,String UserType,String HealthId,String HazardId,String Email )
	{
		// Six caller values plus an empty EnterOn make up a seven-field form; the endpoint name
		// starts with a lowercase h.
		serviceUrl = MyPrefrences.BASE_URL+"sinkhealth/addhazardRegisterNew?";
		json = null;
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		    nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		   	nameValuePairs.add(new BasicNameValuePair("UserID", UserID));		   
		   	nameValuePairs.add(new BasicNameValuePair("UserType", UserType));	
		   	nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));			   
		   	nameValuePairs.add(new BasicNameValuePair("HazardId", HazardId));		   
		   	nameValuePairs.add(new BasicNameValuePair("Email", Email));	 
		   	// This method has no EnterOn parameter, so the key is always sent with an empty value.
		   	nameValuePairs.add(new BasicNameValuePair("EnterOn", ""));	
	      
		   	try {
				httpClient = new DefaultHttpClient();
	            httpPost = new HttpPost(serviceUrl); 
	           	httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		        HttpEntity entityy = httpPost.getEntity();
		        EntityUtils.toString(entityy);

		       	HttpResponse response = httpClient.execute(httpPost);
		    	HttpEntity entity = response.getEntity();
		    	json = EntityUtils.toString(entity);
				} catch (UnsupportedEncodingException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
					e.printStackTrace();
				} catch (MalformedURLException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
					e.printStackTrace();
				} catch (IOException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";			 
				   e.printStackTrace();		  
				}catch(Error e)
				{e.printStackTrace();}					
				finally { if (httpClient != null) httpClient.getConnectionManager().shutdown(); }
				
				return parseContdata(json); 

	}
	// Adds a hazardous substances entry
	public String[] syncHazardousSubstances(String MyManagerId,String UserID,String UserType,String HealthId,String Date,String Material,
			                                   String Supplier, String HazardPotential, String SaferAlternative, String ActionRecommended,
			                                   String ReviewDate, String ClothingRequired, String email, String PersonCharge, String Employer, 
			                                   String address, String EnterOn)
	{
		// All 17 parameters are sent under their own names, lowercase email and address included,
		// with the caller's EnterOn last.
		serviceUrl = MyPrefrences.BASE_URL+"sinkhealth/addhazardousSubstances?";
		json = null;
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		    nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		   	nameValuePairs.add(new BasicNameValuePair("UserID", UserID));	
		   	nameValuePairs.add(new BasicNameValuePair("UserType", UserType));	
		   	nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));	
		   	
		   	nameValuePairs.add(new BasicNameValuePair("Date", Date));
		   	nameValuePairs.add(new BasicNameValuePair("Material", Material));		   
		   	nameValuePairs.add(new BasicNameValuePair("Supplier", Supplier));	  
		   	nameValuePairs.add(new BasicNameValuePair("HazardPotential", HazardPotential));
		   	
		   	nameValuePairs.add(new BasicNameValuePair("SaferAlternative", SaferAlternative));		   
		   	nameValuePairs.add(new BasicNameValuePair("ActionRecommended", ActionRecommended));	   
		   	nameValuePairs.add(new BasicNameValuePair("ReviewDate", ReviewDate));
		   	nameValuePairs.add(new BasicNameValuePair("ClothingRequired", ClothingRequired));
		   	
		   	nameValuePairs.add(new BasicNameValuePair("email", email));		   
		   	nameValuePairs.add(new BasicNameValuePair("PersonCharge", PersonCharge));	   
		   	nameValuePairs.add(new BasicNameValuePair("Employer", Employer));
		   	nameValuePairs.add(new BasicNameValuePair("address", address));
		   	
		   	nameValuePairs.add(new BasicNameValuePair("EnterOn", EnterOn));	 	 
	      
		   	try {
				httpClient = new DefaultHttpClient();
	            httpPost = new HttpPost(serviceUrl); 
	           	httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		        HttpEntity entityy = httpPost.getEntity();
		        EntityUtils.toString(entityy);

		       	HttpResponse response = httpClient.execute(httpPost);
		    	HttpEntity entity = response.getEntity();
		    	json = EntityUtils.toString(entity);
				} catch (UnsupportedEncodingException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
					e.printStackTrace();
				} catch (MalformedURLException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
					e.printStackTrace();
				} catch (IOException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";			 
				   e.printStackTrace();		  
				}catch(Error e)
				{e.printStackTrace();}					
				finally { if (httpClient != null) httpClient.getConnectionManager().shutdown(); }
				
				return parseContdata(json); 

	}
	
	// Adds an accident / incident report
	public String[] syncAccident(String MyManagerId,String UserID,String HId,String EName,String PName,String str1,String str2,String str3,String str4,String str5,String str6,String EnterOn)
	{
		// Unlike syncHazardNew and syncHazardRegister, this endpoint receives the caller's EnterOn
		// rather than an empty value.
		serviceUrl = MyPrefrences.BASE_URL+"sinkhealth/addAccidentIncident?";
		json = null;
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		    nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		   	nameValuePairs.add(new BasicNameValuePair("UserID", UserID));	   
		   	nameValuePairs.add(new BasicNameValuePair("HId", HId));			   
		   	nameValuePairs.add(new BasicNameValuePair("EName", EName));	 
		   	nameValuePairs.add(new BasicNameValuePair("PName", PName));	
		   	// str1 to str6 go out under the literal keys str1 to str6; nothing in this class gives
		   	// their content a name.
		   	nameValuePairs.add(new BasicNameValuePair("str1", str1));	
		   		   	
		   	nameValuePairs.add(new BasicNameValuePair("str2", str2));	 
		   	nameValuePairs.add(new BasicNameValuePair("str3", str3));	
		   	nameValuePairs.add(new BasicNameValuePair("str4", str4));	
		   	nameValuePairs.add(new BasicNameValuePair("str5", str5));	   

		   	nameValuePairs.add(new BasicNameValuePair("str6", str6));	
		   	nameValuePairs.add(new BasicNameValuePair("EnterOn", EnterOn));	
	      
		   	try {
				httpClient = new DefaultHttpClient();
	            httpPost = new HttpPost(serviceUrl); 
	           	httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		        HttpEntity entityy = httpPost.getEntity();
		        EntityUtils.toString(entityy);

		       	HttpResponse response = httpClient.execute(httpPost);
		    	HttpEntity entity = response.getEntity();
		    	json = EntityUtils.toString(entity);
				} catch (UnsupportedEncodingException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
					e.printStackTrace();
				} catch (MalformedURLException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
					e.printStackTrace();
				} catch (IOException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";			 
				   e.printStackTrace();		  
				}catch(Error e)
				{e.printStackTrace();}					
				finally { if (httpClient != null) httpClient.getConnectionManager().shutdown(); }
				
				return parseContdata(json); 

	}
	
	// Adds the main task analysis entry
	public String[] syncTaskAnalysis(String MyManagerId,String UserID,String UserType,String HealthId,String TDate,
			                              String TAAddress, String TAEmployer, String TAPPE, String TATBE, String TAPlant, 
			                              String TACompleteBy,String TACompleteDate)
	{
		// addTaskAnalysisMain receives twelve fields and no EnterOn key; syncSubTaskAnalysis is
		// the other form sync without one.
		serviceUrl = MyPrefrences.BASE_URL+"sinkhealth/addTaskAnalysisMain?";
		json = null;
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		    nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		   	nameValuePairs.add(new BasicNameValuePair("UserID", UserID));	   
		   	nameValuePairs.add(new BasicNameValuePair("UserType", UserType));		   
		   	nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));	 
		   	nameValuePairs.add(new BasicNameValuePair("TDate", TDate));		   	
		   	nameValuePairs.add(new BasicNameValuePair("TAAddress", TAAddress));	   	
		   	nameValuePairs.add(new BasicNameValuePair("TAEmployer", TAEmployer));		   	
		   	nameValuePairs.add(new BasicNameValuePair("TAPPE", TAPPE));
		   	nameValuePairs.add(new BasicNameValuePair("TATBE", TATBE));
		   	nameValuePairs.add(new BasicNameValuePair("TAPlant", TAPlant));
		   	nameValuePairs.add(new BasicNameValuePair("TACompleteBy", TACompleteBy));			
		   	nameValuePairs.add(new BasicNameValuePair("TACompleteDate", TACompleteDate));		   
	      
		   	try {
				httpClient = new DefaultHttpClient();
	            httpPost = new HttpPost(serviceUrl); 
	           	httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		        HttpEntity entityy = httpPost.getEntity();
		        EntityUtils.toString(entityy);

		       	HttpResponse response = httpClient.execute(httpPost);
		    	HttpEntity entity = response.getEntity();
		    	json = EntityUtils.toString(entity);
				} catch (UnsupportedEncodingException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
					e.printStackTrace();
				} catch (MalformedURLException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
					e.printStackTrace();
				} catch (IOException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";			 
				   e.printStackTrace();		  
				}catch(Error e)
				{e.printStackTrace();}					
				finally { if (httpClient != null) httpClient.getConnectionManager().shutdown(); }
				
				return parseContdata(json); 

	}	
	// Adds a sub task analysis entry
	public String[] syncSubTaskAnalysis(String MyManagerId,String UserID,String UserType,String HealthId,String TaskMainId,
			                              String SeqStepJob, String PotSignHazard, String ControlMethod, String level_control, 
			                              String residual_risk)
	{
		// Ten fields, none of them EnterOn; level_control and residual_risk keep their lowercase
		// underscore keys, unlike the rest.
		serviceUrl = MyPrefrences.BASE_URL+"sinkhealth/addTaskAnalysisSub?";
		json = null;
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		    nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		   	nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
		   	nameValuePairs.add(new BasicNameValuePair("UserType", UserType));		   	 
		   	nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
		   	nameValuePairs.add(new BasicNameValuePair("TaskMainId", TaskMainId));
		   	nameValuePairs.add(new BasicNameValuePair("SeqStepJob", SeqStepJob));		   	
		   	nameValuePairs.add(new BasicNameValuePair("PotSignHazard", PotSignHazard));		   	
		   	nameValuePairs.add(new BasicNameValuePair("ControlMethod", ControlMethod));		   	
		   	nameValuePairs.add(new BasicNameValuePair("level_control", level_control));		   	
		   	nameValuePairs.add(new BasicNameValuePair("residual_risk", residual_risk));		   	
	      
		   	try {
				httpClient = new DefaultHttpClient();
	            httpPost = new HttpPost(serviceUrl); 
	           	httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		        HttpEntity entityy = httpPost.getEntity();
		        EntityUtils.toString(entityy);

		       	HttpResponse response = httpClient.execute(httpPost);
		    	HttpEntity entity = response.getEntity();
		    	json = EntityUtils.toString(entity);
				} catch (UnsupportedEncodingException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
					e.printStackTrace();
				} catch (MalformedURLException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
					e.printStackTrace();
				} catch (IOException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";			 
				   e.printStackTrace();		  
				}catch(Error e)
				{e.printStackTrace();}					
				finally { if (httpClient != null) httpClient.getConnectionManager().shutdown(); }
				
				return parseContdata(json); 

	}	
	// Uploads the health policy, with its PDF if a path is given
	public String[] SynchealthPolicy(String MyManagerId,String UserID,String JobId,String UserType,String companyName,String image,String Email)
    {
		// Multipart rather than form-encoded, so that a file can go in the same request; the post
		// itself runs in doPostAndExecute.
		serviceUrl = MyPrefrences.BASE_URL+"sinkhealth/addhealthpolicy?";
		json = null;
		try
		{

	            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
	            // Each text part is a UTF-8 StringBody, so non-ASCII text such as a macron in
	            // companyName is sent as UTF-8 bytes.
	            reqEntity.addPart("MyManagerId", new StringBody(MyManagerId, Charset.forName("UTF-8")));
	            reqEntity.addPart("UserID", new StringBody(UserID, Charset.forName("UTF-8")));
	        	reqEntity.addPart("JobId", new StringBody(JobId, Charset.forName("UTF-8")));
	        	reqEntity.addPart("UserType", new StringBody(UserType, Charset.forName("UTF-8")));
	        	reqEntity.addPart("companyName", new StringBody(companyName, Charset.forName("UTF-8")));
	        	reqEntity.addPart("Email", new StringBody(Email, Charset.forName("UTF-8")));

	        	  // image must not be null, because equals would throw a NullPointerException that
	        	  // the catch below does not handle; pass "" to send no file.
	        	  if(!image.equals("")){
	        		  // FileBody opens the file only when the request is written, so a missing
	        		  // path fails inside doPostAndExecute as an IOException and yields null.
	        		  reqEntity.addPart("PolicyPdf", new FileBody(new File(image)));
	  	              // request_type=INSERT is sent only together with the file; without a file
	  	              // the body has no request_type part.
	  	              reqEntity.addPart("request_type", new StringBody("INSERT"));
	        	  }
	        	 // Null on any failure, which parseContdata turns into three null slots.
	        	 json = doPostAndExecute(serviceUrl,reqEntity);
	            if(json!=null)
	            {
	            Log.i(getClass().getName(), json);
	            }
	    		
		}catch(UnsupportedEncodingException e1) {
			// The charset form of StringBody declares this exception; if it is thrown, json stays
			// null from the start of the method and three nulls are returned.
			e1.printStackTrace();
		}    
		
		return parseContdata(json);		
    }	
	
	// Posts a multipart entity; returns the response body, or null on failure
    public String doPostAndExecute(String serviceUrl,MultipartEntity entity) {
        // Stays null until the body has been read, so every catch below returns null.
        String response = null;
        HttpPost httpPost;
        HttpResponse httpResponse;
        // These locals hide the httpClient and httpPost fields, so this method never changes them,
        // though it does write the json field.
        DefaultHttpClient httpClient = null;
        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(entity);
            httpResponse = httpClient.execute(httpPost);
            HttpEntity resEntity = httpResponse.getEntity();
             // Writes the shared json field, not response; UTF-8 is used only when the reply
             // declares no charset of its own.
             json = EntityUtils.toString(resEntity, "UTF-8");
            
        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
            return response;
        }
        catch (MalformedURLException e) {
           
            e.printStackTrace();
            return response;
        } catch (IOException e) {
            e.printStackTrace();
            return response;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return response;
        } catch (Exception e) {
           
            // Runtime failures, such as a malformed URL rejected by the HttpPost constructor, also
            // end here and return null.
            e.printStackTrace();
            return response;
        }
        finally { if (httpClient != null) httpClient.getConnectionManager().shutdown(); }
        // Reached only on success; json holds the reply, which is copied into response and
        // returned.
        Log.i(getClass().getName(), serviceUrl + " doPostAndExecute1 response :: " + json);
        response = json;
        return response;
    }
    /* Uploads the checklist images that have a path */
    public String[] SyncSiteSpecificImages(String MyManagerId, String UserID, String UserType,String HealthId,String SubConPhoto,
    		String MainConPhoto,String SAdvisorImage)
    {
    	// Sends the three checklist images as file parts, skipping each empty path; the text parts
    	// identify the record.
    	serviceUrl = MyPrefrences.BASE_URL+"sinkhealth/addChecklistImages?";
    	json = null;
    	
		try
		{

	            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
	            // These four text parts use StringBody's default charset, unlike the explicit
	            // UTF-8 parts in SynchealthPolicy.
	            reqEntity.addPart("MyManagerId", new StringBody(MyManagerId));
	            reqEntity.addPart("UserID", new StringBody(UserID));
	            reqEntity.addPart("UserType", new StringBody(UserType));
	        	reqEntity.addPart("HealthId", new StringBody(HealthId));        
	       
		// A null path throws NullPointerException from equals, which the catch below does not
		// handle.
		if(!SubConPhoto.equals("")){
			reqEntity.addPart("SubConPhoto", new FileBody(new File(SubConPhoto)));
            // request_type is added once per attached file: with two images the body carries two
            // request_type=INSERT parts, and with none it carries none.
            reqEntity.addPart("request_type", new StringBody("INSERT"));
		}
		
		 if(!MainConPhoto.equals("")){
			 reqEntity.addPart("MainConPhoto", new FileBody(new File(MainConPhoto)));
	            reqEntity.addPart("request_type", new StringBody("INSERT"));
		 }
	        if(!SAdvisorImage.equals(""))
	        {
	        	 reqEntity.addPart("SAdvisorImage", new FileBody(new File(SAdvisorImage)));
		         reqEntity.addPart("request_type", new StringBody("INSERT"));
	        }            	
	        	
	            // On failure json becomes null, and the method returns three null slots.
	            json = doPostAndExecute(serviceUrl,reqEntity);
	            if(json!=null)
	            {
	            Log.i(getClass().getName(), json);
	            }
	    		
		}catch(UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}    
		
		return parseContdata(json);
    	
    }
    /* Uploads an attending person's image and signature */
    public String[] SyncAttendingsImages(String MyManagerId, String UserID, String Name,String personImage,String personSignature)
    {
    	// Multipart like SyncSiteSpecificImages; the person's name is sent as text and the image
    	// and signature as optional files.
    	serviceUrl = MyPrefrences.BASE_URL+"sinkhealth/addPersonsAttendingFirst?";
    	json = null;
    	
		try
		{

	            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
	            reqEntity.addPart("MyManagerId", new StringBody(MyManagerId));
	            reqEntity.addPart("UserID", new StringBody(UserID));
	            // Only Name gets an explicit UTF-8 charset; the two IDs use StringBody's default.
	            reqEntity.addPart("Name", new StringBody(Name, Charset.forName("UTF-8")));
	       
		if(!personImage.equals("")){
			reqEntity.addPart("personImage", new FileBody(new File(personImage)));
            reqEntity.addPart("request_type", new StringBody("INSERT"));
		}
		
		 // Each attached file adds its own request_type part, so sending both files gives two
		 // request_type=INSERT parts.
		 if(!personSignature.equals("")){
			 reqEntity.addPart("personSignature", new FileBody(new File(personSignature)));
	            reqEntity.addPart("request_type", new StringBody("INSERT"));
		 }
	        	
	            json = doPostAndExecute(serviceUrl,reqEntity);
	            if(json!=null)
	            {
	            Log.i(getClass().getName(), json);
	            }
	    		
		}catch(UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}    
		
		return parseContdata(json);
    	
    }
    /* Links an attending person to a form */
    public String[] syncPersonAttendingCheck(String MyManagerId, String UserID, String FormNum, String FMainId, String FSId,String EnterOn)
    {
    	// Form-encoded again, with six fields including the caller's EnterOn.
    	serviceUrl = MyPrefrences.BASE_URL+"sinkhealth/addPersonsAttendingSecond?";
    	json = null;
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
		nameValuePairs.add(new BasicNameValuePair("UserID", UserID));		   
		nameValuePairs.add(new BasicNameValuePair("FormNum", FormNum));		   
		nameValuePairs.add(new BasicNameValuePair("FMainId", FMainId));	
		
		nameValuePairs.add(new BasicNameValuePair("FSId", FSId));		   
		nameValuePairs.add(new BasicNameValuePair("EnterOn", EnterOn));	
		   
	    
		   	// Request and error handling match syncMainCont: a transport failure sets the XML
		   	// error text, which parses to three nulls.
		   	try {
				httpClient = new DefaultHttpClient();
	            httpPost = new HttpPost(serviceUrl); 
	           	httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		        HttpEntity entityy = httpPost.getEntity();
		        EntityUtils.toString(entityy);

		       	HttpResponse response = httpClient.execute(httpPost);
		    	HttpEntity entity = response.getEntity();
		    	json = EntityUtils.toString(entity);
				} catch (UnsupportedEncodingException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
					e.printStackTrace();
				} catch (MalformedURLException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
					e.printStackTrace();
				} catch (IOException e) {
					json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";			 
				   e.printStackTrace();		  
				}catch(Error e)
				{e.printStackTrace();}					
				finally { if (httpClient != null) httpClient.getConnectionManager().shutdown(); }
				
				// Slot 2 holds LastId only if the reply contains that key.
				return parseContdata(json);
    }
    
}
