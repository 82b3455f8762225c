package com.jalrora.locknloadhubnz.DAO;
import android.util.Log;
import com.jalrora.locknloadhubnz.DTO.AddAccidentImageDTO;
import com.jalrora.locknloadhubnz.DTO.SiteInductionImageDTO;
import com.jalrora.locknloadhubnz.DTO.TaskAnalysisImageDTO;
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
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Sends health-and-safety image uploads and deletes to MyPrefrences.BASE_URL and turns each JSON
 * reply into a two-slot array: [0] is success and [1] is msg. Every request writes the shared
 * serviceUrl and json fields, so one instance should not run two requests at the same time.
 */
public class HealthandSafetyDAO extends RemoteRequestResponse {

    private DefaultHttpClient httpClient;
    private HttpPost httpPost;
    private String json = null;
    private String serviceUrl = null;

    /**
     * Builds one SiteInductionImageDTO for each element of InductionIamgeArray, a key spelled
     * exactly as the server sends it. Any parse error returns the images gathered so far, possibly
     * none.
     */
    private List<SiteInductionImageDTO> parseSiteInductionImage(String jsonText) {
        // These hold their values across loop passes. An element without Id or ImageName reuses
        // the previous element's value, or "" for the first one.
        String Id = "", ImageName = "";
        String response[] = new String[7];
        List<SiteInductionImageDTO> img_list = new ArrayList<SiteInductionImageDTO>();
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
                        img_list.add(new SiteInductionImageDTO(Id, ImageName, "", "", "", ""));
                    }
                }
            }
        } catch (Exception e) {
            e .printStackTrace();
        }
        return img_list;
    }






    // ########################## Add Site Induction Image ###############################

    public String[] AddSiteInductionImage(String MyManagerId, String UserId, String HealtId, String Email, List<SiteInductionImageDTO> inductionImageDTOs) {
        String res[] = new String[2];
        serviceUrl = MyPrefrences.BASE_URL + "health/site_induction_image_upload?";
        try {
            // The list and each entry's image name must be non-null. A NullPointerException here
            // is not caught by the UnsupportedEncodingException handler, so it reaches the caller.
            Log.i("inductionImageDTOs", "inductionImageDTOs =>" + inductionImageDTOs.size());
            // BROWSER_COMPATIBLE writes only a Content-Disposition header for each part, the way a
            // browser form post does.
            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            // Null fields are replaced with empty text, so every request always carries all four
            // form fields.
            if (MyManagerId == null)
                MyManagerId = "";
            reqEntity.addPart("MyManagerId", new StringBody(MyManagerId));
            if (UserId == null)
                UserId = "";
            reqEntity.addPart("UserId", new StringBody(UserId));
            if (HealtId == null)
                HealtId = "";
            reqEntity.addPart("HealtId", new StringBody(HealtId));
            if (Email == null)
                Email = "";
            reqEntity.addPart("Email", new StringBody(Email));
            // Add Image Array
            if (inductionImageDTOs.size() > 0) {
                for (int i = 0; i < inductionImageDTOs.size(); i++) {
                    Log.i("inductionImageDTOs", "inductionImageDTOs =>" + inductionImageDTOs.get(0).getImageName());

                    // Names starting with "http" are images already on the server, so only local
                    // paths are attached. Parts are named by list index, so skipped entries leave
                    // gaps. For example, [local, http..., local] sends file0 and file2.
                    if (!inductionImageDTOs.get(i).getImageName().startsWith("http")) {
                        reqEntity.addPart("file" + i, new FileBody(new File(inductionImageDTOs.get(i).getImageName())));
                    }
                }
            }

            // On failure this returns null and leaves "Can't connect to server." in json. The
            // parser below then returns two nulls instead of throwing.
            json = doPostAndExecuteImage(serviceUrl, reqEntity);
            Log.i("PRINT JASON LINE: ", "------site image------" + json);
            res[0] = json;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The reply is always parsed, even after a caught encoding error. In that case json still
        // holds whatever the last request stored.
        return parseAddSiteInductionImage(json);
    }

    // ########################## Add Add Accident Image ###############################

    public String[] AddAccidentImage(String MyManagerId, String UserId, String HealtId, String Email, List<AddAccidentImageDTO> accidentImageDTOs) {
        String res[] = new String[2];
        serviceUrl = MyPrefrences.BASE_URL + "health/accident_image_upload?";
        try {
            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            if (MyManagerId == null)
                MyManagerId = "";
            reqEntity.addPart("MyManagerId", new StringBody(MyManagerId));
            if (UserId == null)
                UserId = "";
            reqEntity.addPart("UserId", new StringBody(UserId));
            if (HealtId == null)
                HealtId = "";
            reqEntity.addPart("HealtId", new StringBody(HealtId));
            if (Email == null)
                Email = "";
            reqEntity.addPart("Email", new StringBody(Email));
            // Add Image Array
            if (accidentImageDTOs.size() > 0) {
                for (int i = 0; i < accidentImageDTOs.size(); i++) {
                    if (!accidentImageDTOs.get(i).getImageName().startsWith("http")) {
                        reqEntity.addPart("file" + i, new FileBody(new File(accidentImageDTOs.get(i).getImageName())));
                    }
                }
            }
            json = doPostAndExecuteImage(serviceUrl, reqEntity);
            Log.i("PRINT JASON LINE: ", "------Add accident image------" + json);
            res[0] = json;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Accident uploads reply in the same success/msg shape, so the site-induction parser is
        // reused.
        return parseAddSiteInductionImage(json);
    }

    // ########################## Task Analysis Image ###############################

    public String[] TaskAnalysisImage(String MyManagerId, String UserId, String HealtId, String Email, List<TaskAnalysisImageDTO> accidentImageDTOs) {
        String res[] = new String[2];
        serviceUrl = MyPrefrences.BASE_URL + "health/worksheet_image_upload?";
        try {
            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            if (MyManagerId == null)
                MyManagerId = "";
            reqEntity.addPart("MyManagerId", new StringBody(MyManagerId));
            if (UserId == null)
                UserId = "";
            reqEntity.addPart("UserId", new StringBody(UserId));
            if (HealtId == null)
                HealtId = "";
            reqEntity.addPart("HealtId", new StringBody(HealtId));
            if (Email == null)
                Email = "";
            reqEntity.addPart("Email", new StringBody(Email));
            // Add Image Array
            if (accidentImageDTOs.size() > 0) {
                for (int i = 0; i < accidentImageDTOs.size(); i++) {
                    if (!accidentImageDTOs.get(i).getImageName().startsWith("http")) {
                        reqEntity.addPart("file" + i, new FileBody(new File(accidentImageDTOs.get(i).getImageName())));
                    }
                }
            }
            json = doPostAndExecuteImage(serviceUrl, reqEntity);
            Log.i("PRINT JASON LINE: ", "------Add accident image------" + json);
            res[0] = json;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Worksheet uploads reply in the same success/msg shape, so the site-induction parser is
        // reused.
        return parseAddSiteInductionImage(json);
    }

    /*
        * Method: Do Post and Execute
        */
    public String doPostAndExecuteImage(String method, MultipartEntity entity) {
        String result = null;
        try {
            serviceUrl = method;
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(entity);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            json = EntityUtils.toString(httpEntity);
            result = json;
        } catch (UnsupportedEncodingException e) {
            json = "Can't connect to server.";
            e.printStackTrace();
        } catch (MalformedURLException e) {
            json = "Can't connect to server.";
            e.printStackTrace();
        } catch (IOException e) {
            json = "Can't connect to server.";
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            json = "Can't connect to server.";
            e.printStackTrace();
        } catch (Exception e) {
            json = "Can't connect to server.";
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Always returns a two-element array and never null. A key missing from the reply leaves its
     * slot null.
     */
    private String[] parseAddSiteInductionImage(String jsonText) {
        String response[] = new String[2];
        try {
            // This parses the json field, not jsonText, so it must run after a request has stored
            // its reply there. The failure text set by the request methods is not a JSON object,
            // so both slots stay null.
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
                    // The server message is also copied to MyPrefrences.MSG_FROM_SERVER, where
                    // code outside this method can read it.
                    MyPrefrences.MSG_FROM_SERVER = msg;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    // ########################### Delete Site Induction Image ############################

    public String[] deleteSiteInductionImage(String MyManagerId, String UserID, String ImageId) {
        serviceUrl = MyPrefrences.BASE_URL + "health/delete_induction_image?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("ImageId", ImageId));
        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpEntity requestEntity = httpPost.getEntity();
            // Reads the encoded form body only to log the full request. A URL-encoded form entity
            // is repeatable, so it can still be sent afterwards.
            String makeURL = EntityUtils.toString(requestEntity);
            Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            json = EntityUtils.toString(httpEntity);
            Log.i("PRINT JSON LINE:", json);
        } catch (UnsupportedEncodingException e) {
            // The error text is XML, not JSON, so the parser sees no JSON object and returns two
            // nulls.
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
        return parseDeleteSiteInductionImage(json);
    }


    // ########################### Delete Add Accident Image ############################

    public String[] deleteAddAccidentImage(String MyManagerId, String UserID, String ImageId) {
        serviceUrl = MyPrefrences.BASE_URL + "health/delete_accident_image?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("ImageId", ImageId));
        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpEntity requestEntity = httpPost.getEntity();
            String makeURL = EntityUtils.toString(requestEntity);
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
        return parseDeleteSiteInductionImage(json);
    }


    // ########################### Delete Task Analysis Image ############################

    public String[] deleteTaskAnalysisImage(String MyManagerId, String UserID, String ImageId) {
        serviceUrl = MyPrefrences.BASE_URL + "health/delete_worksheet_image?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("ImageId", ImageId));
        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpEntity requestEntity = httpPost.getEntity();
            String makeURL = EntityUtils.toString(requestEntity);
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
        return parseDeleteSiteInductionImage(json);
    }

    /**
     * Same rules as parseAddSiteInductionImage. It reads the json field, returns two slots that
     * stay null when keys are missing, and copies msg to MyPrefrences.MSG_FROM_SERVER.
     */
    private String[] parseDeleteSiteInductionImage(String jsonText) {
        String response[] = new String[2];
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
