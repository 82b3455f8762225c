package com.jalrora.locknloadhubnz.DAO;
import android.util.Log;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.HealthJobDTO;
import com.jalrora.locknloadhubnz.DTO.NextHealthandSafetyDTO;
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
 * Each public method posts form fields to one endpoint under MyPrefrences.BASE_URL. It then parses
 * the JSON reply into a String array or a list of DTOs.
 */
public class HealthandSafetyDAO extends RemoteRequestResponse {

    /**
     * Holds the body of the last response. Every parser reads this field, so calls on one instance
     * must not overlap.
     */
    private String json = null;
    private HttpPost httpPost;
    private DefaultHttpClient httpClient;
    private String serviceUrl = null;

    /**
     * Reads success and msg, then one NextHealthandSafetyDTO per entry of the
     * "Multiple" array (Id, HazardName, MSignotry, Signature).
     */
    private List<NextHealthandSafetyDTO> parseHealthandSafetyNextList(String v)
    {
        // These are declared outside the loop, so an entry that lacks a key reuses the value from
        // the entry before it. If the first entry lacks a key, the value is "".
        String Id = "", HazardName = "", MSignotry = "", Signature = "";
        List<NextHealthandSafetyDTO> list = new ArrayList<NextHealthandSafetyDTO>();
        String s[] = new String[2];

        try {
            // Parses the field json, not v, so it must run right after a request method has set
            // json on this same instance.
            JSONTokener tokener = new JSONTokener(json);
            Object value = tokener.nextValue();
            if (value instanceof JSONObject) {
                // Parses the whole string again as an object. The tokener above only checks that
                // the top-level value is an object rather than an array or the XML fallback.
                JSONObject obj = new JSONObject(json);

                if (obj.has("success")) {
                    String success = obj.getString("success");
                    MyPrefrences.NSLog("success", success);
                    s[0] = success;
                }
                if (obj.has("msg")) {
                    String msg = obj.getString("msg");
                    MyPrefrences.NSLog("msg", msg);
                    s[1] = msg;
                    // For the list methods, msg reaches callers only through MSG_FROM_SERVER,
                    // because s is never returned. It is updated only when the response has msg,
                    // so an earlier message can stay in place.
                    MyPrefrences.MSG_FROM_SERVER=msg;
                }
                if (obj.has("Multiple"))
                {
                    JSONArray statuses = obj.getJSONArray("Multiple");
                    for (int i = 0; i < statuses.length(); i++)
                    {
                        JSONObject status = statuses.getJSONObject(i);
                        if (status.has("Id")) {
                            Id = status.getString("Id");
                            MyPrefrences.NSLog("Id", Id);
                        }
                        if (status.has("HazardName")) {
                            HazardName = status.getString("HazardName");
                            MyPrefrences.NSLog("HazardName", HazardName);
                        }
                        if (status.has("MSignotry")) {
                            MSignotry = status.getString("MSignotry");
                            MyPrefrences.NSLog("MSignotry", MSignotry);
                        }
                        if (status.has("Signature")) {
                            Signature = status.getString("Signature");
                            MyPrefrences.NSLog("Signature", Signature);
                        }
                        // The constructor takes Id last. Keep this argument order in step with
                        // NextHealthandSafetyDTO.
                        list.add(new NextHealthandSafetyDTO(HazardName,MSignotry,Signature,Id));
                    }
                }
            }
        } catch (Exception e) {
            // If an entry fails to parse, the list holds only the entries read before it.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * deleteMultiplehealthSafety
     * Parameters: Id, UserId
     */
    public String[] DeleteSingleHealth(String Id, String UserId)
    {
        // The trailing "?" leaves an empty query string. The parameters go in the POST body.
        serviceUrl = MyPrefrences.BASE_URL + "deleteMultiplehealthSafety?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("Id", Id));
        nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            // UrlEncodedFormEntity encodes with ISO-8859-1 unless a charset is given. Its
            // constructor is the source of UnsupportedEncodingException.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpEntity httpEntity = httpPost.getEntity();

            // Reads the form body only to log it. UrlEncodedFormEntity is repeatable, so the body
            // is still sent by execute below. For Id=5 and UserId=7 the log shows
            // ".../deleteMultiplehealthSafety?Id=5&UserId=7", although the values travel as a POST
            // body.
            String makeURL = EntityUtils.toString(httpEntity);
            Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            httpEntity = httpResponse.getEntity();
            json = EntityUtils.toString(httpEntity);
            Log.i("PRINT JSON LINE:", json);
        } catch (UnsupportedEncodingException e) {
            // This fallback is XML, not JSON. It does not parse to a JSONObject, so the parser
            // returns an empty list or an array of nulls.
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
        // Returns {success, msg}. A slot is null when its key is absent or the reply is not a JSON
        // object.
        return parseDeleteSingleHealth(json);
    }

    /**
     * Reads success and msg from the response.
     */
    private String[] parseDeleteSingleHealth(String v) {

        // s[0] holds success and s[1] holds msg. Both stay null unless the reply is a JSON object
        // that carries those keys.
        String s[] = new String[2];
        try {
            JSONTokener tokener = new JSONTokener(json);
            Object value = tokener.nextValue();
            if (value instanceof JSONObject) {
                JSONObject obj = new JSONObject(json);

                if (obj.has("success")) {
                     String success = obj.getString("success");
                    MyPrefrences.NSLog("success", success);
                    s[0] = success;
                }
                if (obj.has("msg")) {
                    String msg = obj.getString("msg");
                    MyPrefrences.NSLog("msg", msg);
                    s[1] = msg;
                    MyPrefrences.MSG_FROM_SERVER=msg;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any parse failure is caught, so callers always get a two-slot array and never an
        // exception.
        return s;
    }


    /**
     * delete_healthSafety
     * Parameters: Id, UserId
     */
    public String[] DeleteHealth(String Id, String UserId)
    {
        // Sends the same fields as DeleteSingleHealth to a different endpoint.
        serviceUrl = MyPrefrences.BASE_URL + "delete_healthSafety?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("Id", Id));
        nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpEntity httpEntity = httpPost.getEntity();

            String makeURL = EntityUtils.toString(httpEntity);
            Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
            HttpResponse httpResponse = httpClient.execute(httpPost);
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
        }
        // Returns {success, msg}, with nulls for missing keys or a non-object reply.
        return parseDeleteHealth(json);
    }

    /**
     * Reads success and msg from the response.
     */
    private String[] parseDeleteHealth(String v) {

        String s[] = new String[2];
        try {
            JSONTokener tokener = new JSONTokener(json);
            Object value = tokener.nextValue();
            if (value instanceof JSONObject) {
                JSONObject obj = new JSONObject(json);

                if (obj.has("success")) {
                    String success = obj.getString("success");
                    MyPrefrences.NSLog("success", success);
                    s[0] = success;
                }
                if (obj.has("msg")) {
                    String msg = obj.getString("msg");
                    MyPrefrences.NSLog("msg", msg);
                    s[1] = msg;
                    MyPrefrences.MSG_FROM_SERVER=msg;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }


    /**
     * Edit Health and Safety Next list
     * edithealthnSafety
     * Parameters: Job_id, Id, Title, Notes, UserId, EmailMultipleReference, Summary
     */
    public String[] EditHealth(String Job_id, String Id, String Title, String Notes, String UserId, String EmailMultipleReference, String Summary) {
        // All seven fields are sent as given. The order below only affects the form body and the
        // logged URL.
        serviceUrl = MyPrefrences.BASE_URL + "edithealthnSafety?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("Job_id", Job_id));
        nameValuePairs.add(new BasicNameValuePair("Id", Id));
        nameValuePairs.add(new BasicNameValuePair("Title", Title));
        nameValuePairs.add(new BasicNameValuePair("Notes", Notes));
        nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
        nameValuePairs.add(new BasicNameValuePair("EmailMultipleReference", EmailMultipleReference));
        nameValuePairs.add(new BasicNameValuePair("Summary", Summary));

        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpEntity httpEntity = httpPost.getEntity();

            String makeURL = EntityUtils.toString(httpEntity);
            Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
            HttpResponse httpResponse = httpClient.execute(httpPost);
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
        }
        return parseEditHealth(json);
    }
    /**
     * Reads success, msg and LastInsertedId from the response.
     */
    private String[] parseEditHealth(String v) {
        // Three slots: success, msg and LastInsertedId. Callers reading s[2] must handle null when
        // the key is missing.
        String s[] = new String[3];
        try {
            JSONTokener tokener = new JSONTokener(json);
            Object value = tokener.nextValue();
            if (value instanceof JSONObject) {
                JSONObject obj = new JSONObject(json);
                if (obj.has("success")) {
                    String success = obj.getString("success");
                    MyPrefrences.NSLog("success", success);
                    s[0] = success;
                }
                if (obj.has("msg")) {
                    String msg = obj.getString("msg");
                    MyPrefrences.NSLog("msg", msg);
                    s[1] = msg;
                    MyPrefrences.MSG_FROM_SERVER=msg;
                }
                // LastInsertedId is optional. When it is absent, s[2] stays null.
                if (obj.has("LastInsertedId")) {
                    String LastInsertedId = obj.getString("LastInsertedId");
                    MyPrefrences.NSLog("LastInsertedId", LastInsertedId);
                    s[2] = LastInsertedId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }


    /**
     * getjobHealth
     * Parameters: UserId, UserType
     */
    public List<HealthJobDTO> JobListHealth(String UserId, String UserType) {
        // The reply is read from its "result" array by parseCountryListRecord.
        serviceUrl = MyPrefrences.BASE_URL + "getjobHealth?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("UserId", UserId));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));

        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpEntity httpEntity = httpPost.getEntity();

            String makeURL = EntityUtils.toString(httpEntity);
            Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
            HttpResponse httpResponse = httpClient.execute(httpPost);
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
        }
        // Returns an empty list when the request fails or the reply has no "result" array.
        return parseCountryListRecord(json);
    }

    /**
     * Reads success and msg, then one HealthJobDTO per entry of the
     * "result" array (Id, JobName, Address).
     */
    private List<HealthJobDTO> parseCountryListRecord(String v)
    {
        // Carried across loop iterations, so a missing JobName, Address or Id repeats the previous
        // entry's value.
        String Id = "",JobName="",Address = "";

        String s[] = new String[2];
        List<HealthJobDTO> list_cont = new ArrayList<HealthJobDTO>();

        try {
            JSONTokener tokener = new JSONTokener(json);
            Object value = tokener.nextValue();
            if (value instanceof JSONObject) {
                JSONObject obj = new JSONObject(json);

                if (obj.has("success")) {
                     String success = obj.getString("success");
                    MyPrefrences.NSLog("success", success);
                    s[0] = success;
                }
                if (obj.has("msg")) {
                    String msg = obj.getString("msg");
                    MyPrefrences.NSLog("msg", msg);
                    s[1] = msg;
                    MyPrefrences.MSG_FROM_SERVER=msg;
                }
                if (obj.has("result"))
                {
                    JSONArray statuses = obj.getJSONArray("result");
                    for (int i = 0; i < statuses.length(); i++)
                    {
                        JSONObject status = statuses.getJSONObject(i);
                        if (status.has("Id")) {
                            Id = status.getString("Id");
                            MyPrefrences.NSLog("Id", Id);
                        }
                        if (status.has("JobName")) {
                            JobName = status.getString("JobName");
                            MyPrefrences.NSLog("JobName", JobName);
                        }
                        if (status.has("Address")) {
                            Address = status.getString("Address");
                            MyPrefrences.NSLog("Address", Address);
                        }
                        // HealthJobDTO takes Id last, after JobName and Address.
                        list_cont.add(new HealthJobDTO(JobName,Address,Id));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list_cont;
    }






    /**
     * under Jobselection by supervisor in health and safety
     * supervisorlist
     * Parameters: MyManagerId
     */

    public List<ContryDTO> ForemanListHealth(String  MyManagerId)
    {
        // Supervisor, main contractor and subcontractor lists all share parseForemanListHealth.
        // Their replies must use the same "result" shape with Id, Name and guidelines.
        serviceUrl = MyPrefrences.BASE_URL + "supervisorlist?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));


        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpEntity httpEntity = httpPost.getEntity();

            String makeURL = EntityUtils.toString(httpEntity);
            Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
            HttpResponse httpResponse = httpClient.execute(httpPost);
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
        }
        // An empty list means a failed request, a non-object reply or no "result" key. The caller
        // cannot tell these apart except through MSG_FROM_SERVER.
        return parseForemanListHealth(json);
    }

    /**
     * Reads success and msg, then one ContryDTO per entry of the
     * "result" array (Id, Name, guidelines).
     */
    private List<ContryDTO> parseForemanListHealth(String v) {
        // An entry missing Name or guidelines keeps the previous entry's value.
        String Id = "", Name= "", guidelines= "";
        String s[] = new String[2];
        List<ContryDTO> list_cont = new ArrayList<ContryDTO>();

        try {
            JSONTokener tokener = new JSONTokener(json);
            Object value = tokener.nextValue();
            if (value instanceof JSONObject) {
                JSONObject obj = new JSONObject(json);
                if (obj.has("success")) {
                         String success = obj.getString("success");
                    MyPrefrences.NSLog("success", success);
                    s[0] = success;
                }
                if (obj.has("msg")) {
                    String msg = obj.getString("msg");
                    MyPrefrences.NSLog("msg", msg);
                    s[1] = msg;
                    MyPrefrences.MSG_FROM_SERVER=msg;
                }
                if (obj.has("result")) {
                    JSONArray statuses = obj.getJSONArray("result");
                    for (int i = 0; i < statuses.length(); i++)
                    {
                        JSONObject status = statuses.getJSONObject(i);
                        if (status.has("Id"))
                        {
                            Id = status.getString("Id");
                            MyPrefrences.NSLog("Id", Id);
                        }
                        if (status.has("Name"))
                        {
                            Name = status.getString("Name");
                            MyPrefrences.NSLog("Name", Name);
                        }
                        if (status.has("guidelines"))
                        {
                            guidelines = status.getString("guidelines");
                            MyPrefrences.NSLog("guidelines", guidelines);
                        }
                         // ContryDTO takes Id first, unlike the other DTOs built in this class.
                         list_cont.add(new ContryDTO(Id,Name,guidelines));
                    }
                }
            }
        } catch (Exception e)
        {
            // On a bad entry the list is cut short at that entry rather than dropped.
            e.printStackTrace();
        }
        return list_cont;
    }



    /**
     * under job selction main -c by supervisor in health and safety
     * maincontractorlist
     * Parameters: MyManagerId
     */
    public List<ContryDTO> MainContHealth(String MyManagerId)
    {
        // Only the endpoint differs from ForemanListHealth. The request and parsing are the same.
        serviceUrl = MyPrefrences.BASE_URL + "maincontractorlist?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));


        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpEntity httpEntity = httpPost.getEntity();

            String makeURL = EntityUtils.toString(httpEntity);
            Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
            HttpResponse httpResponse = httpClient.execute(httpPost);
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
        }
        // Reuses the supervisor parser, so this reply must use the same keys.
        return parseForemanListHealth(json);
    }



    /**
     * under job selction subcont by supervisor in health and safety
     * subcontractorlist
     * Parameters: MyManagerId
     */
    public List<ContryDTO> SubContractorListHealth(String MyManagerId) {
        // Only the endpoint differs from ForemanListHealth.
        serviceUrl = MyPrefrences.BASE_URL + "subcontractorlist?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));


        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpEntity httpEntity = httpPost.getEntity();

            String makeURL = EntityUtils.toString(httpEntity);
            Log.v("makeURL-->", "completeURL-->" + serviceUrl + makeURL);
            HttpResponse httpResponse = httpClient.execute(httpPost);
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
        }
        // Reuses the supervisor parser for Id, Name and guidelines.
        return parseForemanListHealth(json);
    }

  }
