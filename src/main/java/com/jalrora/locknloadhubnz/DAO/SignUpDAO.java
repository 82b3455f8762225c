/*
 * Sends sign-up and industry-list requests to the server as URL-encoded form POSTs and turns the
 * replies into arrays or lists for the caller. Registration and RegistrationDiary build their form
 * fields, post them to the registration endpoint and pass the reply to parseLoginInfo.
 * parseLoginInfo copies known keys into a fixed 28-slot array and also into static fields of
 * MyPrefrences, so a successful parse changes app-wide state as well as returning values.
 * getIndustry posts an empty form through getResponse, and parseIndustry maps the reply's result
 * array to UtilitiesDTO items. serviceUrl, json, httpClient and httpPost are instance fields
 * rewritten by every call, so overlapping calls on one instance would overwrite each other's
 * values.
 */
package com.jalrora.locknloadhubnz.DAO;

import android.util.Log;

import com.jalrora.locknloadhubnz.DTO.UtilitiesDTO;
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

import static com.jalrora.locknloadhubnz.MyPrefrences.BASE_URL;
import static com.jalrora.locknloadhubnz.MyPrefrences.BlogLink;
import static com.jalrora.locknloadhubnz.MyPrefrences.EmailVerification;
import static com.jalrora.locknloadhubnz.MyPrefrences.Havemanger;
import static com.jalrora.locknloadhubnz.MyPrefrences.HealthSafety;
import static com.jalrora.locknloadhubnz.MyPrefrences.JobRecord;
import static com.jalrora.locknloadhubnz.MyPrefrences.JobRecordWorks;
import static com.jalrora.locknloadhubnz.MyPrefrences.Joblist;
import static com.jalrora.locknloadhubnz.MyPrefrences.MSG_FROM_SERVER;
import static com.jalrora.locknloadhubnz.MyPrefrences.MyManagerId;
import static com.jalrora.locknloadhubnz.MyPrefrences.NSLog;
import static com.jalrora.locknloadhubnz.MyPrefrences.Name;
import static com.jalrora.locknloadhubnz.MyPrefrences.NextVersion;
import static com.jalrora.locknloadhubnz.MyPrefrences.PaymentMessage;
import static com.jalrora.locknloadhubnz.MyPrefrences.PaymentReminder;
import static com.jalrora.locknloadhubnz.MyPrefrences.Paymentstatus;
import static com.jalrora.locknloadhubnz.MyPrefrences.TimeSheet;
import static com.jalrora.locknloadhubnz.MyPrefrences.UserEmail;
import static com.jalrora.locknloadhubnz.MyPrefrences.UserId;
import static com.jalrora.locknloadhubnz.MyPrefrences.UserProfileImage;
import static com.jalrora.locknloadhubnz.MyPrefrences.UserType;
import static com.jalrora.locknloadhubnz.MyPrefrences.WebProfile;

public class SignUpDAO {

    private static final String TAG = LoginDAO.class.getSimpleName();

    /**
     * Holds the last raw reply or fallback text. parseLoginInfo reads this field rather than its
     * argument, so the field must hold the reply before parsing starts.
     */
    private String json = null;
    /**
     * Endpoint for the next request. getResponse reads this field instead of taking a URL, so each
     * caller must assign it first.
     */
    private String serviceUrl = null;
    private DefaultHttpClient httpClient;
    private HttpPost httpPost;

    /**
     * Posts the full registration form built from these 22 arguments and returns parseLoginInfo's
     * array. On a network failure the fallback text is not a JSON object, so every slot comes back
     * null and the shared MyPrefrences fields are left untouched.
     */
    public String[] Registration(String fullName, String LastName, String Mobile, String email, String password
            , String typeId, String LBP_Number, String ClassLicensed, String Suburb,
                                 String City, String POBox, String PinCode, String PhoneNumber, String AfterHours,
                                 String Fax, String Website, String UNotificationId, String UDeviceType, String appVersion, String company, String address, String industryId) {

        // Assigned on every call because the field is shared with getIndustry, which points it at
        // a different endpoint.
        serviceUrl = BASE_URL + "registration?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        nameValuePairs.add(new BasicNameValuePair("fullName", fullName));
        nameValuePairs.add(new BasicNameValuePair("LastName", LastName));
        nameValuePairs.add(new BasicNameValuePair("Mobile", Mobile));
        nameValuePairs.add(new BasicNameValuePair("email", email));
        nameValuePairs.add(new BasicNameValuePair("password", password));
        nameValuePairs.add(new BasicNameValuePair("email", email));
        nameValuePairs.add(new BasicNameValuePair("Mobile", Mobile));
        nameValuePairs.add(new BasicNameValuePair("password", password));
        nameValuePairs.add(new BasicNameValuePair("typeId", typeId));
        nameValuePairs.add(new BasicNameValuePair("LBP_Number", LBP_Number));
        nameValuePairs.add(new BasicNameValuePair("ClassLicensed", ClassLicensed));
        nameValuePairs.add(new BasicNameValuePair("Suburb", Suburb));
        nameValuePairs.add(new BasicNameValuePair("City", City));
        nameValuePairs.add(new BasicNameValuePair("POBox", POBox));
        nameValuePairs.add(new BasicNameValuePair("PinCode", PinCode));
        nameValuePairs.add(new BasicNameValuePair("PhoneNumber", PhoneNumber));
        nameValuePairs.add(new BasicNameValuePair("AfterHours", AfterHours));
        nameValuePairs.add(new BasicNameValuePair("Fax", Fax));
        nameValuePairs.add(new BasicNameValuePair("Website", Website));
        nameValuePairs.add(new BasicNameValuePair("UNotificationId", UNotificationId));
        nameValuePairs.add(new BasicNameValuePair("UDeviceType", UDeviceType));
        nameValuePairs.add(new BasicNameValuePair("appVersion", appVersion));
        nameValuePairs.add(new BasicNameValuePair("address", address));
        nameValuePairs.add(new BasicNameValuePair("company", company));
        // The server-side name is industry_id even though the argument is industryId, so the key
        // string must stay as written.
        nameValuePairs.add(new BasicNameValuePair("industry_id", industryId));


        try {
            // A new client is built on each call because the finally block shuts down its
            // connection manager, which leaves the previous client unusable.
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            // the form body carries the password, so only the endpoint is logged
            Log.v("makeURL-->", "completeURL-->" + serviceUrl);
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            // Reads the whole response body into the shared json field, which parseLoginInfo then
            // reads directly.
            json = EntityUtils.toString(entity);
            Log.i("PRINT JSON LINE:", json);
        } catch (UnsupportedEncodingException e) {
            // The fallback text keeps json non-null, so parseLoginInfo still runs and returns an
            // all-null array instead of receiving stale data.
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
                // Runs on both success and failure, releasing the client's connections once the
                // body has been read into a string.
                httpClient.getConnectionManager().shutdown();
            }
        }

        return parseLoginInfo(json);
    }


    /**
     * Posts a shorter form to the same registration endpoint with nine fields and no address,
     * licence or industry details. The reply is parsed, and failures are handled, in the same way
     * as in Registration.
     */
    public String[] RegistrationDiary(String fullName, String LastName, String Mobile, String email, String password
            , String typeId, String UNotificationId, String UDeviceType, String appVersion) {

        serviceUrl = BASE_URL + "registration?";
        Log.v("login-->", "serviceUrl-->" + serviceUrl);

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        nameValuePairs.add(new BasicNameValuePair("fullName", fullName));
        nameValuePairs.add(new BasicNameValuePair("LastName", LastName));
        nameValuePairs.add(new BasicNameValuePair("Mobile", Mobile));
        nameValuePairs.add(new BasicNameValuePair("email", email));
        nameValuePairs.add(new BasicNameValuePair("password", password));
        nameValuePairs.add(new BasicNameValuePair("typeId", typeId));
        nameValuePairs.add(new BasicNameValuePair("UNotificationId", UNotificationId));
        nameValuePairs.add(new BasicNameValuePair("UDeviceType", UDeviceType));
        nameValuePairs.add(new BasicNameValuePair("appVersion", appVersion));


        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            // the form body carries the password, so only the endpoint is logged
            Log.v("makeURL-->", "completeURL-->" + serviceUrl);
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            json = EntityUtils.toString(entity);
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

        // Parses through the json field, so the result reflects this call's reply only when one of
        // the branches above assigned it.
        return parseLoginInfo(json);
    }


    /**
     * Fills result by slot number from the reply's top-level keys and its nested Permission
     * object, and writes most values into MyPrefrences as well. Parsing stops at the first
     * exception, so slots after the failing key stay null while earlier slots and shared fields
     * keep the values already set.
     */
    private String[] parseLoginInfo(String json) {
        String staff = "";
        // Fixed slot layout the caller indexes into: 0 success, 1 msg, 2 UserId, 3 UserType, 4
        // EmailVerification, 5 payment status, 6 FullName, 7 UserEmail, 8 payment reminder, 9
        // profile image, 10 Havemanger, 11-16 Permission flags, 17 NextVersion, 18 BlogLink, 19
        // MyManagerId, 20 PaymentMessage, 21 staff, 22 reward, 23 contact_us, 24 policy_pdf_path,
        // 25 policy_pdf, 27 inspection_checklist (as in LoginDAO). Any key absent from the
        // response leaves its slot null.
        String[] result = new String[28];
        try {
            // Checks the first value before building the object, so a top-level array or plain
            // text such as the error fallback leaves every slot null without throwing.
            Object json2 = new JSONTokener(this.json).nextValue();
            if (json2 instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(this.json);
                if (jsonObject.has("success")) {
                    String test = jsonObject.getString("success");
                    NSLog("success", test);
                    result[0] = test;
                }
                if (jsonObject.has("msg")) {
                    String test = jsonObject.getString("msg");
                    NSLog("msg", test);
                    result[1] = test;
                    // The message is also stored in the shared MyPrefrences field, so it outlives
                    // the returned array.
                    MSG_FROM_SERVER = test;
                }
                if (jsonObject.has("UserId")) {
                    String test = jsonObject.getString("UserId");
                    NSLog("UserId", test);
                    result[2] = test;
                    UserId = test;
                }
                if (jsonObject.has("UserType")) {
                    String test = jsonObject.getString("UserType");
                    NSLog("UserType", test);
                    result[3] = test;
                    UserType = test;
                }
                if (jsonObject.has("EmailVerification")) {
                    String test = jsonObject.getString("EmailVerification");
                    NSLog("EmailVerification", test);
                    result[4] = test;
                    EmailVerification = test;
                }
                // The lookup key is spelled PaymnetStatus while the target field is Paymentstatus.
                // The string must match the reply key exactly, or slot 5 stays null.
                if (jsonObject.has("PaymnetStatus")) {
                    String test = jsonObject.getString("PaymnetStatus");
                    NSLog("PaymnetStatus", test);
                    result[5] = test;
                    Paymentstatus = test;
                }
                if (jsonObject.has("FullName")) {
                    String test = jsonObject.getString("FullName");
                    NSLog("FullName", test);
                    result[6] = test;
                    Name = test;
                }
                if (jsonObject.has("UserEmail")) {
                    String test = jsonObject.getString("UserEmail");
                    NSLog("UserEmail", test);
                    result[7] = test;
                    UserEmail = test;
                }
                // Same spelling rule as PaymnetStatus: slot 8 is filled only when the reply uses
                // this exact key.
                if (jsonObject.has("PaymnetReminder")) {
                    String test = jsonObject.getString("PaymnetReminder");
                    NSLog("PaymnetReminder", test);
                    result[8] = test;
                    PaymentReminder = test;
                }
                if (jsonObject.has("UserProfileImage")) {
                    String test = jsonObject.getString("UserProfileImage");
                    NSLog("UserProfileImage", test);
                    result[9] = test;
                    UserProfileImage = test;
                }

                if (jsonObject.has("Havemanger")) {
                    String test = jsonObject.getString("Havemanger");
                    NSLog("Havemanger", test);
                    result[10] = test;
                    Havemanger = test;
                }
                if (jsonObject.has("Permission")) {
                    // getJSONObject throws if Permission is present but is not an object. The
                    // catch then skips every later key, so NextVersion, BlogLink, MyManagerId,
                    // PaymentMessage and the policy slots stay null even if the reply has them.
                    JSONObject jpermission = jsonObject.getJSONObject("Permission");

                    if (jpermission.has("Joblist")) {
                        String test = jpermission.getString("Joblist");
                        NSLog("Joblist", test);
                        Joblist = test;
                        result[11] = test;
                    }
                    if (jpermission.has("JobRecord")) {
                        String test = jpermission.getString("JobRecord");
                        NSLog("JobRecord", test);
                        JobRecord = test;
                        result[12] = test;
                    }
                    if (jpermission.has("JobRecordWorks")) {
                        String test = jpermission.getString("JobRecordWorks");
                        NSLog("JobRecordWorks", test);
                        JobRecordWorks = test;
                        result[13] = test;
                    }
                    if (jpermission.has("HealthSafety")) {
                        String test = jpermission.getString("HealthSafety");
                        NSLog("HealthSafety", test);
                        HealthSafety = test;
                        result[14] = test;
                    }
                    if (jpermission.has("TimeSheet")) {
                        String test = jpermission.getString("TimeSheet");
                        NSLog("TimeSheet", test);
                        TimeSheet = test;
                        result[15] = test;
                    }
                    if (jpermission.has("WebPage")) {
                        String test = jpermission.getString("WebPage");
                        NSLog("WebPage", test);
                        // The WebPage permission is stored in the WebProfile field, so the key
                        // name and the field name differ.
                        WebProfile = test;
                        result[16] = test;
                    }


                    if (jpermission.has("staff")) {
                        // Kept in a local variable so that slot 21 and MyPrefrences.staff hold the
                        // same value.
                        staff = jpermission.getString("staff");
                        NSLog("staff", staff);
                        MyPrefrences.staff = staff;
                        result[21] = staff;
                    }
                    if (jpermission.has("reward")) {
                        // reward goes only into the returned array, so callers that need it must
                        // read slot 22.
                        String test = jpermission.getString("reward");
                        NSLog("reward", test);
                        result[22] = test;
                    }


                    if (jpermission.has("contact_us")) {
                        String test = jpermission.getString("contact_us");
                        NSLog("contact_us--", test);
                        // Writes the staff value read above, or an empty string if the reply had
                        // no staff key. The contact_us value itself goes only into slot 23.
                        MyPrefrences.staff = staff;
                        result[23] = test;
                    }
                    // optString gives an empty string for a missing key, so whenever Permission is
                    // present slot 27 is empty rather than null. Slot 26 is never written.
                    result[27] = jpermission.optString("inspection_checklist");

                }
                if (jsonObject.has("NextVersion")) {
                    String test = jsonObject.getString("NextVersion");
                    NSLog("NextVersion", test);
                    result[17] = test;
                    NextVersion = test;
                }
                if (jsonObject.has("BlogLink")) {
                    String test = jsonObject.getString("BlogLink");
                    NSLog("BlogLink", test);
                    result[18] = test;
                    BlogLink = test;
                }
                if (jsonObject.has("MyManagerId")) {
                    String test = jsonObject.getString("MyManagerId");
                    NSLog("MyManagerId", test);
                    result[19] = test;
                    MyManagerId = test;
                }
                if (jsonObject.has("PaymentMessage")) {
                    String test = jsonObject.getString("PaymentMessage");
                    NSLog("PaymentMessage", test);
                    result[20] = test;
                    PaymentMessage = test;
                }

                // Both policy values go only into the returned array and update no shared field.
                if (jsonObject.has("policy_pdf_path")) {
                    String test = jsonObject.getString("policy_pdf_path");
                    NSLog("policy_pdf_path", test);
                    result[24] = test;
                }

                if (jsonObject.has("policy_pdf")) {
                    String test = jsonObject.getString("policy_pdf");
                    NSLog("policyPdf", test);
                    result[25] = test;
                }
            }

        } catch (Exception e) {
            // Swallowing the exception means callers always get the 28-slot array and must treat
            // null slots as missing data, never as an error signal.
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Fetches the industry list and returns it as UtilitiesDTO items. The list is empty when the
     * request fails or the reply has no result array.
     */
    public List<UtilitiesDTO> getIndustry() {
        serviceUrl = BASE_URL + "industrylist?";
        // The list endpoint is sent an empty form, so the POST body has no parameters.
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        // Stores the reply in the shared json field as well as passing it on, replacing any
        // registration reply held there.
        json = getResponse(nameValuePairs);

        return parseIndustry(json);
    }

    /**
     * Posts the given pairs to whatever serviceUrl currently holds and returns the reply body. On
     * failure it returns fallback text, or the earlier value of json when the failure is an Error
     * or another unchecked exception.
     */
    String getResponse(ArrayList<NameValuePair> nameValuePairs) {
        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            // Converts the encoded form to text only for the log line below, so the logged line
            // shows the endpoint followed by the form body.
            String completeURL = EntityUtils
                    .toString(httpPost.getEntity());
            Log.i(getClass().getName(), "completeURL : " + serviceUrl
                    + completeURL);
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            json = EntityUtils.toString(entity);
            Log.i(getClass().getName(), "Response : " + json);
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
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return json;
    }


    /**
     * Expects an object of the form {"result":[{"id":"3","name":"Plumbing"}]}, which yields one
     * item with id "3" and name "Plumbing". Any other top-level shape, or a missing result key,
     * gives an empty list.
     */
    private List<UtilitiesDTO> parseIndustry(String json) {
        List<UtilitiesDTO> itemList = new ArrayList<UtilitiesDTO>();
        try {
            Object json2 = new JSONTokener(json).nextValue();
            if (json2 instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("result")) {
                    JSONArray result = jsonObject.getJSONArray("result");
                    // Items are added in array order, so the list keeps the server's ordering.
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject po_list = result.getJSONObject(i);
                        UtilitiesDTO item = new UtilitiesDTO();
                        // optString gives an empty string for a missing id or name, so an entry
                        // without them still becomes an item instead of stopping the loop.
                        item.setId(po_list.optString("id"));
                        item.setName(po_list.optString("name"));
                        itemList.add(item);
                    }
                }

            }
        } catch (Exception e) {
            // If an element is not an object, the loop stops at that element and the items built
            // before it are still returned.
            e.printStackTrace();
        }
        return itemList;
    }

}
