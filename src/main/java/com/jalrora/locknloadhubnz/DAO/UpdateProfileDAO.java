/*
 * Posts profile-related form data to the server and turns the JSON replies into simple results:
 * saving edited profile fields, fetching the stored profile, and asking for the verification email
 * to be sent again. Each public method builds a list of form pairs, posts it as a UTF-8 form to
 * MyPrefrences.BASE_URL plus an endpoint path, keeps the reply body in the shared json field, then
 * passes it to its matching private parser. The parsers log each value they find through
 * MyPrefrences.NSLog and copy any "msg" value into MyPrefrences.MSG_FROM_SERVER. A transport
 * failure replaces the reply with a fixed error text, which the parsers handle like any other
 * reply that is not a JSON object.
 */
package com.jalrora.locknloadhubnz.DAO;

import com.jalrora.locknloadhubnz.DTO.ProfileInfoDTO;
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

/**
 * Every public method overwrites the four instance fields below, so they only describe the most
 * recent request made on this instance.
 */
public class UpdateProfileDAO {
    private static final String TAG = LoginDAO.class.getSimpleName();
    /**
     * Holds the last reply body between the request and its parser; when an Error is caught before
     * assignment it keeps whatever the previous call left, or null on first use.
     */
    private String json = null;
    /**
     * A new client is created on every request and its connection manager is shut down in the
     * finally block, so no connection outlives a single call.
     */
    private DefaultHttpClient httpClient;
    private HttpPost httpPost;
    private String serviceUrl = null;

    /**
     * @return array holding the server's "success" and "msg" values
     * Method to send the updated profile fields to the server
     * and parse the received json response
     */
    public String[] UpdateProfile(String userId, String fullName, String LastName, String LBP_Number,
                                  String ClassLicensed, String Suburb,
                                  String City, String POBox, String PinCode, String PhoneNumber, String AfterHours, String Fax, String Website
                                    ,String company,String address) {

        // Parameters travel in the POST body, not after the "?", so the query part of this URL
        // stays empty.
        serviceUrl = MyPrefrences.BASE_URL+"updateInfo?";

        // Keys are sent exactly as spelled here, including their mixed casing, so a renamed key
        // has to match what the server reads.
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("userId", userId));
        nameValuePairs.add(new BasicNameValuePair("fullName", fullName));
        nameValuePairs.add(new BasicNameValuePair("LastName", LastName));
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
        nameValuePairs.add(new BasicNameValuePair("address", address));
        nameValuePairs.add(new BasicNameValuePair("company", company));


        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            // The form is encoded as UTF-8, so characters outside ISO-8859-1 are sent as typed.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpEntity httpEntity = httpPost.getEntity();
            // Reads the encoded form body into a string that is thrown away; the form entity is a
            // repeatable string entity, so execute still sends the same body afterwards.
            EntityUtils.toString(httpEntity);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httppEntity = httpResponse.getEntity();
            // The whole response body is read as text here; nothing checks the HTTP status, so an
            // error page is handed to the parser just like a normal reply.
            json = EntityUtils.toString(httppEntity);
        } catch (UnsupportedEncodingException e) {
            // The fallback is XML-like text rather than a JSON object, so the parser either finds
            // no object or throws inside its catch-all, and the caller gets an array with both
            // entries null.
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
            // Runs after success and failure alike, releasing the client's connections before
            // parsing starts.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return parseUpdateProfile(json);
    }

    /**
     * @param json = json response
     * @return array holding the "success" and "msg" values
     * @Description - method to get the required data from received json response
     */
    private String[] parseUpdateProfile(String json) {
        // Slot 0 holds "success" and slot 1 holds "msg"; a key missing from the reply leaves its
        // slot null. For example {"success":"1","msg":"Profile updated"} yields ["1", "Profile
        // updated"].
        String[] response = new String[2];
        try {
            // nextValue only peeks at the first value, so a reply that is an array, a bare string
            // or the fallback text skips the object branch and returns the empty array.
            Object json1 = new JSONTokener(json).nextValue();
            if (json1 instanceof JSONObject) {
                // The text is parsed a second time into a JSONObject so that keys can be read; the
                // tokener value is used only for the type test.
                JSONObject result = new JSONObject(json);
                if (result.has("success")) {
                    String success = result.getString("success");
                    MyPrefrences.NSLog("success", success);
                    response[0] = success;
                }
                if (result.has("msg")) {
                    String Xuid = result.getString("msg");
                    MyPrefrences.NSLog("msg", Xuid);
                    response[1] = Xuid;
                    // The message is also stored in a static field, so code elsewhere can show the
                    // last server message after this method returns.
                    MyPrefrences.MSG_FROM_SERVER = Xuid;

                }
            }
        } catch (Exception e) {
            // Any parse failure, including a null body, is printed and the partly filled array is
            // returned as it stands.
            e.printStackTrace();

        }
        return response;
    }
    /* *****************************ProfileInfo**********************************************************/
    /**
     * @param manager_id
     * @return list holding the user's profile info, empty if none was received
     * Method to request the user's profile info from the server
     * and parse the received json response
     */
    public List<ProfileInfoDTO>  ProfileInfo(String manager_id) {

        // Same request flow as UpdateProfile, with a single form pair that identifies whose
        // profile to load.
        serviceUrl = MyPrefrences.BASE_URL+"userinfo?";

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("manager_id", manager_id));


        try {
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpEntity httpEntity = httpPost.getEntity();
            EntityUtils.toString(httpEntity);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httppEntity = httpResponse.getEntity();
            json = EntityUtils.toString(httppEntity);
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
        return parseProfileInfo(json);
    }

    /**
     * @param json = json response
     * @return list holding the profile info read from the first "result" entry
     * @Description - method to get the required data from received json response
     */
    private List<ProfileInfoDTO> parseProfileInfo(String json) {
        // Every field starts as an empty string, so a key missing from the reply reaches the DTO
        // as "" rather than null.
        String User_id = "",User_fullname = "",LastName = "",LBP_Number = "",ClassLicensed = "",Suburb = "", City = "", POBox= "",
                PinCode= "",PhoneNumber= "",AfterHours= "",Fax= "",Website= "",User_imageUpload= "",User_email= "",
                UserMobile= ""   , user_company_name ="" , user_address="";

        // Filled with "success" and "msg" the same way as in the other parsers, but this method
        // returns the list, not this array.
        String[] response = new String[2];
        List<ProfileInfoDTO> list_info = new ArrayList<>();
        try {
            Object json1 = new JSONTokener(json).nextValue();
            if (json1 instanceof JSONObject) {
                JSONObject result = new JSONObject(json);
                if (result.has("success")) {
                    String success = result.getString("success");
                    MyPrefrences.NSLog("success", success);
                    response[0] = success;
                }
                if (result.has("msg")) {
                    String Xuid = result.getString("msg");
                    MyPrefrences.NSLog("msg", Xuid);
                    response[1] = Xuid;
                    MyPrefrences.MSG_FROM_SERVER = Xuid;

                }
                // Without a "result" key the method returns an empty list, which callers can treat
                // as no profile received.
                if (result.has("result")) {
                    JSONArray response_user = result.getJSONArray("result");
                    // Only the first element is read; an empty array makes getJSONObject(0) throw,
                    // the catch-all absorbs it, and the list comes back empty.
                    JSONObject json_object = response_user.getJSONObject(0);
                    // Each key is copied only if present; a present key whose value is not a
                    // string is converted by getString or throws, and a throw here abandons the
                    // remaining keys and leaves the list empty.
                    if (json_object.has("User_id")) {
                        User_id = json_object.getString("User_id");
                        MyPrefrences.NSLog("User_id", User_id);
                    }
                    if (json_object.has("User_fullname")) {
                        User_fullname = json_object.getString("User_fullname");
                        MyPrefrences.NSLog("User_fullname", User_fullname);
                    }
                    if (json_object.has("LastName")) {
                        LastName = json_object.getString("LastName");
                        MyPrefrences.NSLog("LastName", LastName);
                    }
                    if (json_object.has("LBP_Number")) {
                        LBP_Number = json_object.getString("LBP_Number");
                        MyPrefrences.NSLog("LBP_Number", LBP_Number);
                    }
                    if (json_object.has("ClassLicensed")) {
                        ClassLicensed = json_object.getString("ClassLicensed");
                        MyPrefrences.NSLog("ClassLicensed", ClassLicensed);
                    }
                    if (json_object.has("Suburb")) {
                        Suburb = json_object.getString("Suburb");
                        MyPrefrences.NSLog("Suburb", Suburb);
                    }
                    if (json_object.has("City")) {
                        City = json_object.getString("City");
                        MyPrefrences.NSLog("City", City);
                    }
                    if (json_object.has("POBox")) {
                        POBox = json_object.getString("POBox");
                        MyPrefrences.NSLog("POBox", POBox);
                    }
                    if (json_object.has("PinCode")) {
                        PinCode = json_object.getString("PinCode");
                        MyPrefrences.NSLog("PinCode", PinCode);
                    }
                    if (json_object.has("PhoneNumber")) {
                        PhoneNumber = json_object.getString("PhoneNumber");
                        MyPrefrences.NSLog("PhoneNumber", PhoneNumber);
                    }
                    if (json_object.has("AfterHours")) {
                        AfterHours = json_object.getString("AfterHours");
                        MyPrefrences.NSLog("AfterHours", AfterHours);
                    }
                    if (json_object.has("Fax")) {
                        Fax = json_object.getString("Fax");
                        MyPrefrences.NSLog("Fax", Fax);
                    }
                    if (json_object.has("Website")) {
                        Website = json_object.getString("Website");
                        MyPrefrences.NSLog("Website", Website);
                    }
                    if (json_object.has("User_imageUpload")) {
                        User_imageUpload = json_object.getString("User_imageUpload");
                        MyPrefrences.NSLog("User_imageUpload", User_imageUpload);
                    }
                    if (json_object.has("User_email")) {
                        User_email = json_object.getString("User_email");
                        MyPrefrences.NSLog("User_email", User_email);
                    }
                    if (json_object.has("UserMobile")) {
                        UserMobile = json_object.getString("UserMobile");
                        MyPrefrences.NSLog("UserMobile", UserMobile);
                    }

                    if (json_object.has("user_company_name")) {
                        user_company_name = json_object.getString("user_company_name");
                        MyPrefrences.NSLog("user_company_name", user_company_name);
                    }
                    if (json_object.has("user_address")) {
                        user_address = json_object.getString("user_address");
                        MyPrefrences.NSLog("user_address", user_address);
                    }



                    // Arguments are positional, so their order must follow the ProfileInfoDTO
                    // constructor's parameter order; swapping two adjacent strings would compile
                    // but store values in the wrong fields.
                    list_info.add(new ProfileInfoDTO(User_id, User_fullname,LastName,LBP_Number,ClassLicensed,Suburb,City,POBox,
                            PinCode, PhoneNumber, AfterHours,Fax, Website,User_imageUpload,User_email, UserMobile,user_company_name,user_address));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // The list holds at most one entry, built only when the first "result" element was read
        // without an exception.
        return list_info;
    }

    /* *****************************Resend Email**********************************************************/
       /**
   * @param UserId
   * @return array holding the server's "success" and "msg" values
   * Method to ask the server to resend the verification email
   * and parse the received json response
   */
  public String[] ResendEmail(String UserId) {

      // Same request flow as the other public methods, with only the user id in the form body; the
      // key is spelled "UserId" here, not "userId".
      serviceUrl = MyPrefrences.BASE_URL+"resendEmailVerify?";

      ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
      nameValuePairs.add(new BasicNameValuePair("UserId", UserId));


      try {
          httpClient = new DefaultHttpClient();
          httpPost = new HttpPost(serviceUrl);
          httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
          HttpEntity httpEntity = httpPost.getEntity();
          // As in the other methods, the request body is read into a discarded string before
          // execute sends it.
          EntityUtils.toString(httpEntity);
          HttpResponse httpResponse = httpClient.execute(httpPost);
          HttpEntity httppEntity = httpResponse.getEntity();
          json = EntityUtils.toString(httppEntity);
      } catch (UnsupportedEncodingException e) {
          // A failure to connect gives the same fallback text, so the parsed result has both
          // entries null and MSG_FROM_SERVER is left unchanged.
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
       // The result shape matches UpdateProfile, so callers can read slot 0 for success and slot 1
       // for the message.
       return parseResendEmail(json);
  }

    /**
     * @param json = json response
     * @return array holding the "success" and "msg" values
     * @Description - method to get the required data from received json response
     */
    private String[] parseResendEmail(String json) {
        // Works the same way as parseUpdateProfile: slot 0 gets "success", slot 1 gets "msg", and
        // either stays null when its key is absent or the reply is not a JSON object.
        String[] response = new String[2];
        try {
            Object json1 = new JSONTokener(json).nextValue();
            if (json1 instanceof JSONObject) {
                JSONObject result = new JSONObject(json);
                if (result.has("success")) {
                    String success = result.getString("success");
                    MyPrefrences.NSLog("success", success);
                    response[0] = success;
                }
                if (result.has("msg")) {
                    String Xuid = result.getString("msg");
                    MyPrefrences.NSLog("msg", Xuid);
                    response[1] = Xuid;
                    // Overwrites the shared message, so after this call MSG_FROM_SERVER reflects
                    // the resend reply and no longer any earlier profile update.
                    MyPrefrences.MSG_FROM_SERVER = Xuid;

                }
            }
        } catch (Exception e) {
            // Any failure while parsing is printed, and whatever was copied into the array before
            // that point is still returned.
            e.printStackTrace();

        }
        return response;
    }




}
