package com.jalrora.locknloadhubnz.DAO;
import android.util.Log;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.utils.RemoteRequestResponse;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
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

/**
 * Requests are sent one at a time per instance, because the endpoint, URL and last response body
 * are kept in the shared fields below and every call overwrites them.
 */
public class HealthandSafetyDAO extends RemoteRequestResponse{
	/**
	 * Log lines from this class are tagged with JobDAO's simple name.
	 */
	private static final String TAG = JobDAO.class.getSimpleName();
	private DefaultHttpClient httpClient;
	private HttpPost httpPost;
	private String json = null, serviceUrl = null,method = "";

/**
 * Multipart upload to HealthAndroid; text fields go first, then up to two image files. Null text
 * arguments are sent as empty strings so every text part is present.
 */
public String[] AddPhoto(String FileName,String UserId,String MyManagerId,String LastId,String PName,String SFileName,String image1,String image2)
{
	method = MyPrefrences.BASE_URL+"HealthAndroid?";
	try {
		MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);    
		  if(FileName == null)
           {
			  FileName = "";  
           }
		  reqEntity.addPart("FileName",new StringBody(FileName)); 
		  
		  if(UserId == null)
          {
			  UserId = "";  
          }
		  reqEntity.addPart("UserId",new StringBody(UserId)); 
		  if(MyManagerId == null)
          {
			  MyManagerId = "";  
          }
		  reqEntity.addPart("MyManagerId",new StringBody(MyManagerId));
		  if(LastId == null)
          {
			  LastId = "";  
          }
		  reqEntity.addPart("LastId",new StringBody(LastId)); 
		  if(PName == null)
          {
			  PName = "";  
          }
		  reqEntity.addPart("PName",new StringBody(PName)); 
		  
		  if(SFileName == null)
          {
			  SFileName = "";  
          }
		  reqEntity.addPart("SFileName",new StringBody(SFileName)); 
		  // All four photo uploads post to the same HealthAndroid URL, so FormNo is the only part
		  // that tells them apart: 1 here, 2, 3 and 4 in the others.
		  reqEntity.addPart("FormNo",new StringBody("1")); 
		  
         
          if(image1 == null)
          {
              image1 = "";  
          } 
          // An empty or null path leaves the image1 part out entirely rather than sending an empty
          // file part. A non-empty path is wrapped as given, with no check that the file exists.
          if(!image1.equals("")) {
              reqEntity.addPart("image1",new FileBody(new File(image1)));  
              
          }
          if(image2 == null)
          {
              image2 = "";  
          } 
          if(!image2.equals("")) {  
          reqEntity.addPart("image2",new FileBody(new File(image2))); 
          }
          // The return value is ignored; the parser below reads the json field, which
          // doPostAndExecute also sets, including to its failure text.
          json = doPostAndExecute(method, reqEntity);
          Log.i("PRINT JASON LINE: ","AddPhoto----" + json);
	} catch (UnsupportedEncodingException e1) {
		e1.printStackTrace();
	}
	return parseAddSupervisors(json);
}
	

/**
 * Unlike the photo uploads, FileName here is a local file path sent as a file part, not a text
 * field. Nothing is returned; the server reply is only left in the json field.
 */
public void AddProfileSign(String UserId,String FileName)
{
	method = MyPrefrences.BASE_URL+"uploadSignature?";
	try {
		MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);    
		  if(UserId == null)
         {
			  UserId = "";  
         }
		  reqEntity.addPart("UserId",new StringBody(UserId)); 
          
          if(FileName == null)
          {
              FileName = "";  
          } 
          if(!FileName.equals("")) {
              reqEntity.addPart("FileName",new FileBody(new File(FileName)));  
              
          }
          json = doPostAndExecute(method, reqEntity);
	} catch (UnsupportedEncodingException e1) {
		e1.printStackTrace();
	}
	
}
/**
 * Same request as AddPhoto except FormNo is 2.
 */
public String[] AddAccidentPhoto(String FileName,String UserId,String MyManagerId,String LastId,String PName,String SFileName,String image1,String image2)
{
	method = MyPrefrences.BASE_URL+"HealthAndroid?";
	try {
		MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);    
		  if(FileName == null)
         {
			  FileName = "";  
         }
		  reqEntity.addPart("FileName",new StringBody(FileName)); 
		  if(UserId == null)
          {
			  UserId = "";  
          }
		  reqEntity.addPart("UserId",new StringBody(UserId)); 
		  if(MyManagerId == null)
          {
			  MyManagerId = "";  
          }
		  reqEntity.addPart("MyManagerId",new StringBody(MyManagerId));
		  if(LastId == null)
          {
			  LastId = "";  
          }
		  reqEntity.addPart("LastId",new StringBody(LastId)); 
		  if(PName == null)
          {
			  PName = "";  
          }
		  reqEntity.addPart("PName",new StringBody(PName)); 
		  
		  if(SFileName == null)
          {
			  SFileName = "";  
          }
		  reqEntity.addPart("SFileName",new StringBody(SFileName)); 
		  reqEntity.addPart("FormNo",new StringBody("2")); 
		  
         
		  if(image1 == null)
          {
              image1 = "";  
          } 
          if(!image1.equals("")) {
              reqEntity.addPart("image1",new FileBody(new File(image1)));  
              
          }
          if(image2 == null)
          {
              image2 = "";  
          } 
          if(!image2.equals("")) {  
          reqEntity.addPart("image2",new FileBody(new File(image2))); 
          }
          
          json = doPostAndExecute(method, reqEntity);
          Log.i("PRINT JASON LINE: ","AddAccidentPhoto-----" + json);
	} catch (UnsupportedEncodingException e1) {
		e1.printStackTrace();
	}
	return parseAddSupervisors(json);
}


/**
 * Same request as AddPhoto except FormNo is 3.
 */
public String[] AddInductionPhoto(String FileName,String UserId,String MyManagerId,String LastId,String PName,String SFileName,String image1,String image2)
{
	method = MyPrefrences.BASE_URL+"HealthAndroid?";
	try {
		MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);    
		  if(FileName == null)
        {
			  FileName = "";  
        }
		  reqEntity.addPart("FileName",new StringBody(FileName)); 
		  
		  if(UserId == null)
         {
			  UserId = "";  
         }
		  reqEntity.addPart("UserId",new StringBody(UserId)); 
		  if(MyManagerId == null)
         {
			  MyManagerId = "";  
         }
		  reqEntity.addPart("MyManagerId",new StringBody(MyManagerId));
		  if(LastId == null)
         {
			  LastId = "";  
         }
		  reqEntity.addPart("LastId",new StringBody(LastId)); 
		  if(PName == null)
         {
			  PName = "";  
         }
		  reqEntity.addPart("PName",new StringBody(PName)); 
		  
		  if(SFileName == null)
         {
			  SFileName = "";  
         }
		  reqEntity.addPart("SFileName",new StringBody(SFileName)); 
		  reqEntity.addPart("FormNo",new StringBody("3")); 
		  
        
		  if(image1 == null)
         {
             image1 = "";  
         } 
         if(!image1.equals("")) {
             reqEntity.addPart("image1",new FileBody(new File(image1)));  
             
         }
         if(image2 == null)
         {
             image2 = "";  
         } 
         if(!image2.equals("")) {  
         reqEntity.addPart("image2",new FileBody(new File(image2))); 
         }
          
          json = doPostAndExecute(method, reqEntity);
          Log.i("PRINT JASON LINE: ","AddInductionPhoto----" + json);
	} catch (UnsupportedEncodingException e1) {
		e1.printStackTrace();
	}
	return parseAddSupervisors(json);
}


/**
 * Same request as AddPhoto except FormNo is 4 and nothing is returned; the LastId argument is not
 * sent.
 */
public void AddStaffPhoto(String FileName,String UserId,String MyManagerId,String LastId,String PName,String SFileName,String image1,String image2)
{
	method = MyPrefrences.BASE_URL+"HealthAndroid?";
	try {
		MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);    
		  if(FileName == null)
        {
			  FileName = "";  
        }
		  reqEntity.addPart("FileName",new StringBody(FileName)); 
		 
		  if(UserId == null)
         {
			  UserId = "";  
         }
		  reqEntity.addPart("UserId",new StringBody(UserId)); 
		  if(MyManagerId == null)
         {
			  MyManagerId = "";  
         }
		  reqEntity.addPart("MyManagerId",new StringBody(MyManagerId));
		  // Staff photos are always sent with LastId "0"
		  reqEntity.addPart("LastId",new StringBody("0")); 
		  if(PName == null)
         {
			  PName = "";  
         }
		  reqEntity.addPart("PName",new StringBody(PName)); 
		  
		  if(SFileName == null)
         {
			  SFileName = "";  
         }
		  reqEntity.addPart("SFileName",new StringBody(SFileName)); 
		  reqEntity.addPart("FormNo",new StringBody("4")); 
		  
       
		  if(image1 == null)
         {
             image1 = "";  
         } 
         if(!image1.equals("")) {
             reqEntity.addPart("image1",new FileBody(new File(image1)));  
             
         }
         if(image2 == null)
         {
             image2 = "";  
         } 
         if(!image2.equals("")) {  
         reqEntity.addPart("image2",new FileBody(new File(image2))); 
         }
          
          json = doPostAndExecute(method, reqEntity);
          Log.i("PRINT JASON LINE: ","AddStaffPhoto-----" + json);
	} catch (UnsupportedEncodingException e1) {
		e1.printStackTrace();
	}
	
}




/**Posts a multipart entity and returns the response body, or null on failure.
 * 
 */
public String doPostAndExecute(String method,MultipartEntity mpEntity){
    String response = null;
    try{
        Log.i(TAG, "doPostAndExecute entity : 1");
         // The method parameter shadows the field of the same name; callers pass that field in.
         serviceUrl = method;
         Log.i(TAG, "method entity : 1"+method);
        DefaultHttpClient httpClient = new DefaultHttpClient();
        Log.i(TAG, "doPostAndExecute entity : 2");
        HttpPost postRequest = new HttpPost(serviceUrl);
        Log.i(TAG, "doPostAndExecute entity : 3");
        postRequest.setEntity(mpEntity);
        Log.i(TAG, "doPostAndExecute entity : 4");            
        HttpResponse apiResponse = httpClient.execute(postRequest);
        Log.i(TAG, "doPostAndExecute entity : 5");
        HttpEntity entitys = apiResponse.getEntity();
        Log.i(TAG, "doPostAndExecute entity : 6");
        // When the response has no body, json is left as it was and that earlier value is
        // returned.
        if (entitys != null) {
            json = EntityUtils.toString(entitys);
        }
        Log.v("json-->", "json-->" + json+"&"+json);
    } catch (UnsupportedEncodingException e) {
        // On any failure json gets plain-text failure text while null is returned, so callers that
        // parse the json field see this text, not null.
        json = "Can't connect to server.";
        e.printStackTrace();
        return response;
    } catch (MalformedURLException e) {
        json = "Can't connect to server.";
        e.printStackTrace();
        return response;
    } catch (IOException e) {
        json = "Can't connect to server.";
        e.printStackTrace();
        return response;
    }catch (OutOfMemoryError e) {
        json = "Can't connect to server.";
        e.printStackTrace();
        return response;
    }catch (Exception e) {
        json = "Can't connect to server.";
        e.printStackTrace();
        return response;
    }
    Log.i(TAG, "doPostAndExecute1 response :: "+json);
    response = json;
    return response;
}

/**
 * Form-encoded POST. The arguments Str1 to str6 are sent under lowercase names str1 to str6.
 */
public String[] AddIncidentReport(String Id,String MyManagerId,String userId,String JobAdd,String EName,String PName,String Str1,String Str2,String Str3,String str4,String str5,String str6)
{
	serviceUrl = MyPrefrences.BASE_URL+"AddIncidentReport?";
    Log.v("login-->", "serviceUrl-->" + serviceUrl);
    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    nameValuePairs.add(new BasicNameValuePair("Id", Id));
    nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
    nameValuePairs.add(new BasicNameValuePair("userId", userId));
    nameValuePairs.add(new BasicNameValuePair("JobAdd", JobAdd));
    nameValuePairs.add(new BasicNameValuePair("EName", EName));
    nameValuePairs.add(new BasicNameValuePair("PName", PName));
    nameValuePairs.add(new BasicNameValuePair("str1", Str1));
    nameValuePairs.add(new BasicNameValuePair("str2", Str2));
    nameValuePairs.add(new BasicNameValuePair("str3", Str3));
    nameValuePairs.add(new BasicNameValuePair("str4", str4));
    nameValuePairs.add(new BasicNameValuePair("str5", str5));
    nameValuePairs.add(new BasicNameValuePair("str6", str6));
    
    try {
        httpClient = new DefaultHttpClient();
        httpPost = new HttpPost(serviceUrl);
        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
        org.apache.http.HttpEntity entityParams = httpPost.getEntity();
        // UrlEncodedFormEntity holds its content in memory and is repeatable, so reading it for
        // the log does not consume the body that execute sends.
        String params = EntityUtils.toString(entityParams);
        Log.v("makeURL-->", "completeURL-->" + serviceUrl + params);
        HttpResponse apiResponse = httpClient.execute(httpPost);
        HttpEntity entitys = apiResponse.getEntity();
        json = EntityUtils.toString(entitys);
        Log.i("PRINT JSON LINE:", json);
    } catch (UnsupportedEncodingException e) {
        // The failure text here is XML, unlike the plain text doPostAndExecute uses.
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
 * The Date argument is sent under the lowercase name "date", and every request carries "new" as
 * "0".
 */
public String[] AddInductionReport(String Id,String MyManagerId,String userId,String JobAdd,String Con,String SubCon,String Date,String Str1,String Str2,String Supervisor)
{
	serviceUrl = MyPrefrences.BASE_URL+"AddInductionReport?";
    Log.v("login-->", "serviceUrl-->" + serviceUrl);
    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    nameValuePairs.add(new BasicNameValuePair("Id", Id));
    nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
    nameValuePairs.add(new BasicNameValuePair("userId", userId));
    nameValuePairs.add(new BasicNameValuePair("JobAdd", JobAdd));
    nameValuePairs.add(new BasicNameValuePair("Con", Con));
    nameValuePairs.add(new BasicNameValuePair("SubCon", SubCon));
    nameValuePairs.add(new BasicNameValuePair("date", Date));
    nameValuePairs.add(new BasicNameValuePair("str1", Str1));
    nameValuePairs.add(new BasicNameValuePair("str2", Str2));
    nameValuePairs.add(new BasicNameValuePair("Supervisor", Supervisor));
    nameValuePairs.add(new BasicNameValuePair("new", "0"));
    try {
        httpClient = new DefaultHttpClient();
        httpPost = new HttpPost(serviceUrl);
        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
        org.apache.http.HttpEntity entityParams = httpPost.getEntity();
        String params = EntityUtils.toString(entityParams);
        Log.v("makeURL-->", "completeURL-->" + serviceUrl + params);
        HttpResponse apiResponse = httpClient.execute(httpPost);
        HttpEntity entitys = apiResponse.getEntity();
        json = EntityUtils.toString(entitys);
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
 * Posts to AddToolBoxJobPop; the failure and Error handling match AddIncidentReport.
 */
public String[] AddJobTool(String MyManagerId,String UserID,String JobId,String WorkSite)
{
	serviceUrl = MyPrefrences.BASE_URL+"AddToolBoxJobPop?";
    Log.v("login-->", "serviceUrl-->" + serviceUrl);
    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
    nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
    nameValuePairs.add(new BasicNameValuePair("JobId", JobId));
    nameValuePairs.add(new BasicNameValuePair("WorkSite", WorkSite));
    try {
        httpClient = new DefaultHttpClient();
        httpPost = new HttpPost(serviceUrl);
        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
        org.apache.http.HttpEntity entityParams = httpPost.getEntity();
        String params = EntityUtils.toString(entityParams);
        Log.v("makeURL-->", "completeURL-->" + serviceUrl + params);
        HttpResponse apiResponse = httpClient.execute(httpPost);
        HttpEntity entitys = apiResponse.getEntity();
        json = EntityUtils.toString(entitys);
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
 * Posts to AddInduction and parses with parseAddJobCatagory instead of parseAddSupervisors.
 */
public String[] AddCheck(String MyManagerId,String HDocument,String HPotentialHarm,String SignificantRisk,String HEleminate,String HIsolate,String HMinimise,String HControl,String HTrainingRequired,String hazard_suggestion)
{
	serviceUrl = MyPrefrences.BASE_URL+"AddInduction?";
    Log.v("login-->", "serviceUrl-->" + serviceUrl);
    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    // HDocument is sent twice, as both Name and HDocument.
    nameValuePairs.add(new BasicNameValuePair("Name", HDocument));
    nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
    nameValuePairs.add(new BasicNameValuePair("HDocument", HDocument));
    nameValuePairs.add(new BasicNameValuePair("HPotentialHarm", HPotentialHarm));
    nameValuePairs.add(new BasicNameValuePair("SignificantRisk", SignificantRisk));
    nameValuePairs.add(new BasicNameValuePair("HEleminate", HEleminate));
    nameValuePairs.add(new BasicNameValuePair("HIsolate", HIsolate));
    nameValuePairs.add(new BasicNameValuePair("HMinimise", HMinimise));
    nameValuePairs.add(new BasicNameValuePair("HControl", HControl));
    nameValuePairs.add(new BasicNameValuePair("HTrainingRequired", HTrainingRequired));
    nameValuePairs.add(new BasicNameValuePair("hazard_suggestion", hazard_suggestion));
     try {
        httpClient = new DefaultHttpClient();
        httpPost = new HttpPost(serviceUrl);
        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
        org.apache.http.HttpEntity entityParams = httpPost.getEntity();
        String params = EntityUtils.toString(entityParams);
        Log.v("makeURL-->", "completeURL-->" + serviceUrl + params);
        HttpResponse apiResponse = httpClient.execute(httpPost);
        HttpEntity entitys = apiResponse.getEntity();
        json = EntityUtils.toString(entitys);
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
    return parseAddJobCatagory(json);
}

/**
 * Returns a two-slot array: [0] is the "success" value and [1] is the "msg" value. A slot stays
 * null when its key is missing. A body that is not a JSON object, such as the XML failure text or
 * null, leaves both null.
 */
private String[] parseAddJobCatagory(String result) {
    String[] resultString = new String[2];
    try {
        // Parses the last response held in the json field
        Object object = new JSONTokener(json).nextValue();
        if (object instanceof JSONObject) {
            // The body is parsed a second time here; the tokener result only decides whether it is
            // an object.
            JSONObject jObject = new JSONObject(json);
            if (jObject.has("success")) {
                String success = jObject.getString("success");
                MyPrefrences.NSLog("success", success);
                resultString[0] = success;
            }
            if (jObject.has("msg")) {
                String msg = jObject.getString("msg");
                MyPrefrences.NSLog("msg", msg);
                resultString[1] = msg;
                
                // A msg from the server is also stored in the shared MyPrefrences.MSG_FROM_SERVER,
                // replacing whatever an earlier call left there.
                MyPrefrences.MSG_FROM_SERVER = msg;
            }
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    return resultString;
}

 
}
