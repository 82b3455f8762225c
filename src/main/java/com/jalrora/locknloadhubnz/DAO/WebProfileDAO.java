/*
 * Wraps form-encoded POST calls to the server's builder profile, category and work endpoints, and
 * turns each JSON reply into DTO lists or small status arrays. Every public method follows the
 * same path: it builds name/value pairs, posts them to MyPrefrences.BASE_URL plus an endpoint
 * name, stores the body in the json field, shuts the client down, then hands off to one private
 * parser. The parsers read the top-level success and msg values and copy msg and other values into
 * static MyPrefrences fields that callers can read afterwards. httpClient, httpPost, json and
 * serviceUrl are instance fields rewritten on each call, so overlapping calls on one instance
 * share them.
 */
package com.jalrora.locknloadhubnz.DAO;

import com.jalrora.locknloadhubnz.DTO.CategoryDetailDTO;
import com.jalrora.locknloadhubnz.DTO.CategoryListDTO;
import com.jalrora.locknloadhubnz.DTO.WebProfileDTO;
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

public class WebProfileDAO {
	private static final String TAG = JobDAO.class.getSimpleName();
	/**
	 * A new client is created on every request and shut down in that request's finally block, so
	 * no client is carried from one call to the next.
	 */
	private DefaultHttpClient httpClient;
	/**
	 * Rebuilt on each request with that call's serviceUrl and form body.
	 */
	private HttpPost httpPost;

	/**
	 * Holds the raw body of the last response, or the fallback error text set in an
	 * IOException-family catch. Each parser reads this field itself; every caller passes this same
	 * field as jsonText, so both hold the same text.
	 */
	private String json = null;
	/**
	 * The endpoint URL for the current call: BASE_URL, the endpoint name and a trailing question
	 * mark. The parameters travel in the POST body, not in the query string.
	 */
	private String serviceUrl = null;

	/**
	 * Fetches builder profile rows for one page, sending page_num and user_id as the PageNum and
	 * user_id form fields; parseWebProfileData turns the reply into WebProfileDTO objects. The
	 * result is never null: a request that fails with an IOException, or a reply that is not a
	 * JSON object, gives an empty list.
	 */
	public List<WebProfileDTO> BuliderWebProfile(String page_num, String user_id) {
		serviceUrl = MyPrefrences.BASE_URL + "BuilderwebProfile?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		// add control POST data
		nameValuePairs.add(new BasicNameValuePair("PageNum", page_num));
		nameValuePairs.add(new BasicNameValuePair("user_id", user_id));

		try {
			// Creates a fresh client for this call; the finally block below shuts it down, so this
			// connection does not outlive the method.
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			// The parameters are form-encoded as UTF-8 in the request body, so values with spaces,
			// ampersands or non-ASCII characters are escaped rather than breaking the form.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity entity = httpPost.getEntity();
			EntityUtils.toString(entity);

			// Blocks until the server answers or the connection fails. A connection failure
			// surfaces as an IOException and is handled by the catch branches below.
			HttpResponse httpResponse = httpClient.execute(httpPost);
			entity = httpResponse.getEntity();
			// Reads the whole response body into json, so parsing can go on after the connection
			// has been shut down.
			json = EntityUtils.toString(entity);
		} catch (UnsupportedEncodingException e) {
			// This fallback text is not a JSON object, so the parser's instanceof check fails and
			// the result is an empty list. The caller then sees no rows and no fresh status in
			// MyPrefrences.
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (MalformedURLException e) {
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (IOException e) {
			// UnsupportedEncodingException and MalformedURLException are subclasses of
			// IOException, so they have to be caught before this branch. All three branches set
			// the same fallback text.
			json = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
			e.printStackTrace();
		} catch (Error e) {
			// An Error is only printed here; json is not reassigned, so the parser runs on
			// whatever text json already held.
			e.printStackTrace();
		} finally {
			// Shutting down the connection manager releases the connection whether the request
			// succeeded or threw. By this point the body has already been copied into json.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		// Parsing runs after the client is closed and works only on the string copy of the body.
		return parseWebProfileData(json);
	}

	/**
	 * Builds WebProfileDTO rows from a top-level object with an optional result array, one DTO per
	 * array element. Any key a row lacks becomes an empty string. Example: a result holding two
	 * objects, where the second lacks Website, gives a two-element list whose second DTO has
	 * Website "".
	 */
	private List<WebProfileDTO> parseWebProfileData(String jsonText) {
		String Id = "";
		String Name = "";
		String description = "";
		String Address = "";
		String Email = "";
		String Image = "";
		String PhoneNumber = "";
		String Website = "";
		String Latitude = "";
		String Longnitude = "";
		String Established = "";
		String Experienced = "";
		String Year = "";

		String[] response = new String[4];
		List<WebProfileDTO> ObjList = new ArrayList<WebProfileDTO>();
		try {
			// nextValue reports the type of the first top-level value, and only a JSON object is
			// processed. A bare array, a quoted string or the fallback error text all lead to an
			// empty list.
			Object json1 = new JSONTokener(json).nextValue();
			if (json1 instanceof JSONObject) {
				// Once its type is known, the text is parsed a second time into a JSONObject.
				JSONObject jsonObject = new JSONObject(json);
				// Only this parser and parseBuilderProf copy success into MyPrefrences.success.
				// When the key is absent, that static keeps the value from an earlier call.
				if (jsonObject.has("success")) {
					String success = String.valueOf(jsonObject
							.getString("success"));

					// Each value that is read is also passed to MyPrefrences.NSLog under its key
					// name; every parser here does the same.
					MyPrefrences.NSLog("success", success);
					response[0] = success;
					MyPrefrences.success = success;
				}
				// msg goes to MyPrefrences.MSG_FROM_SERVER, which every parser in this class
				// updates the same way. A reply without msg leaves the old message in place.
				if (jsonObject.has("msg")) {
					String msg_str = String.valueOf(jsonObject
							.getString("msg"));
					MyPrefrences.NSLog("msg", msg_str);
					response[1] = msg_str;
					MyPrefrences.MSG_FROM_SERVER = msg_str;
				}

				// Without a result key the list stays empty, even when success and msg are
				// present.
				if (jsonObject.has("result")) {
					JSONArray jsonObject2 = jsonObject.getJSONArray("result");
					// The row values are declared outside the loop and reset at the start of each
					// row, so a row that omits a key falls back to the empty-string default.
					for (int i = 0; i < jsonObject2.length(); i++) {
						// getJSONObject throws if an element is not an object. The catch below
						// then ends the loop, but the rows added before it are still returned.
						// Example: with five elements and the third malformed, the caller gets two
						// DTOs.
						JSONObject jobj = jsonObject2.getJSONObject(i);
						Id = ""; Name = ""; description = ""; Address = ""; Email = "";
						Image = ""; PhoneNumber = ""; Website = ""; Latitude = "";
						Longnitude = ""; Established = ""; Experienced = ""; Year = "";
						if (jobj.has("Id")) {
							Id = String.valueOf(jobj.getString("Id"));
							MyPrefrences.NSLog("Id", Id);
						}
						if (jobj.has("Name")) {
							Name = String.valueOf(jobj.getString("Name"));
							MyPrefrences.NSLog("Name", Name);
						}
						if (jobj.has("description")) {
							description = String.valueOf(jobj
									.getString("description"));
							MyPrefrences.NSLog("description", description);
						}
						if (jobj.has("Address")) {
							Address = String.valueOf(jobj.getString("Address"));
							MyPrefrences.NSLog("Address", Address);
						}
						if (jobj.has("Email")) {
							Email = String.valueOf(jobj.getString("Email"));
							MyPrefrences.NSLog("Email", Email);
						}
						if (jobj.has("Image")) {
							Image = String.valueOf(jobj.getString("Image"));
							MyPrefrences.NSLog("Image", Image);
						}

						if (jobj.has("PhoneNumber")) {
							PhoneNumber = String.valueOf(jobj
									.getString("PhoneNumber"));
							MyPrefrences.NSLog("PhoneNumber", PhoneNumber);
						}
						if (jobj.has("Website")) {
							Website = String.valueOf(jobj.getString("Website"));
							MyPrefrences.NSLog("Website", Website);
						}
						if (jobj.has("Latitude")) {
							Latitude = String.valueOf(jobj
									.getString("Latitude"));
							MyPrefrences.NSLog("Latitude", Latitude);
						}
						// The key is matched exactly as spelled, Longnitude, so the value is read
						// only when the server sends that spelling.
						if (jobj.has("Longnitude")) {
							Longnitude = String.valueOf(jobj
									.getString("Longnitude"));
							MyPrefrences.NSLog("Longnitude", Longnitude);
						}
						if (jobj.has("Established")) {
							Established = String.valueOf(jobj
									.getString("Established"));
							MyPrefrences.NSLog("Established", Established);
						}
						if (jobj.has("Experienced")) {
							Experienced = String.valueOf(jobj
									.getString("Experienced"));
							MyPrefrences.NSLog("Experienced", Experienced);
						}

						if (jobj.has("Year")) {
							Year = String.valueOf(jobj.getString("Year"));
							MyPrefrences.NSLog("Year", Year);
						}

						// Email is passed before Address here, the reverse of the order in which
						// the keys are read above. The positions have to line up with the
						// WebProfileDTO constructor's parameters.
						ObjList.add(new WebProfileDTO(Id, Name, description,
								Email, Address, Image, PhoneNumber, Website,
								Latitude, Longnitude, Established, Experienced,
								Year));
					}
				}
			}

		} catch (Exception e) {
			// Any JSON error ends parsing here. ObjList is still returned, so a parse failure
			// looks the same to the caller as an empty page.
			e.printStackTrace();

		}
		return ObjList;
	}

	/**
	 * Posts the same PageNum and user_id form to the same BuilderwebProfile endpoint as
	 * BuliderWebProfile, but keeps only the status. Any result rows are ignored and a two-element
	 * array is returned.
	 */
	public String[] BuilderProf(String page_num, String user_id) {
		serviceUrl = MyPrefrences.BASE_URL + "BuilderwebProfile?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		// add control POST data
		nameValuePairs.add(new BasicNameValuePair("PageNum", page_num));
		nameValuePairs.add(new BasicNameValuePair("user_id", user_id));

		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity entity = httpPost.getEntity();
			EntityUtils.toString(entity);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			entity = httpResponse.getEntity();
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
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseBuilderProf(json);
	}

	/**
	 * Returns {success, msg}. A slot stays null when its key is missing, when the body is not a
	 * JSON object, or when parsing throws before reaching that slot.
	 */
	private String[] parseBuilderProf(String jsonText) {

		String[] response = new String[2];
		try {
			// As in every parser here, it is the json field that is tokenized; it holds the same
			// text that was passed in as jsonText.
			Object json1 = new JSONTokener(json).nextValue();
			if (json1 instanceof JSONObject) {
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject.has("success")) {
					String success = String.valueOf(jsonObject
							.getString("success"));

					MyPrefrences.NSLog("success", success);
					response[0] = success;
					// As in parseWebProfileData, success is also published through
					// MyPrefrences.success.
					MyPrefrences.success = success;
				}
				if (jsonObject.has("msg")) {
					String msg_str = String.valueOf(jsonObject.getString("msg"));
					MyPrefrences.NSLog("msg", msg_str);
					response[1] = msg_str;
					MyPrefrences.MSG_FROM_SERVER = msg_str;
				}

			}

		} catch (Exception e) {
			e.printStackTrace();

		}
		return response;
	}

	/**
	 * Lists the categories for one user. The id is sent under the key UserId here, while the two
	 * profile calls send user_id. The reply yields CategoryListDTO rows, plus permission flags
	 * written to MyPrefrences.
	 */
	public List<CategoryListDTO> CategoryListing(String user_id) {
		serviceUrl = MyPrefrences.BASE_URL + "Categorylisting?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		// add control POST data
		nameValuePairs.add(new BasicNameValuePair("UserId", user_id));

		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity entity = httpPost.getEntity();
			EntityUtils.toString(entity);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			entity = httpResponse.getEntity();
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
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseCategoryListing(json);
	}

	/**
	 * Reads success and msg, four permission flags and the result rows. The flags go to static
	 * MyPrefrences fields instead of the returned list, so after this call they are available only
	 * there. success is not copied to MyPrefrences by this parser.
	 */
	private List<CategoryListDTO> parseCategoryListing(String jsonText) {
		String Id="";
		String CategoryName="";
		String[] response = new String[6];
		List<CategoryListDTO> ObjList = new ArrayList<CategoryListDTO>();
		try {
			Object json1 = new JSONTokener(json).nextValue();
			if (json1 instanceof JSONObject) {
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject.has("success")) {
					String success = String.valueOf(jsonObject
							.getString("success"));

					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}
				if (jsonObject.has("msg")) {
					String msg_str = String.valueOf(jsonObject
							.getString("msg"));
					MyPrefrences.NSLog("msg", msg_str);
					response[1] = msg_str;
					MyPrefrences.MSG_FROM_SERVER = msg_str;
				}
				// Each permission is stored as the raw string the server sent; this code does not
				// interpret the value. A missing key leaves the earlier permission value
				// unchanged.
				if (jsonObject.has("ViewPermission")) {
					String ViewPermission = String.valueOf(jsonObject
							.getString("ViewPermission"));

					MyPrefrences.NSLog("ViewPermission", ViewPermission);
					response[2] = ViewPermission;
					MyPrefrences.View_permission = ViewPermission;
				}


				if (jsonObject.has("AddPermission")) {
					String AddPermission = String.valueOf(jsonObject
							.getString("AddPermission"));

					MyPrefrences.NSLog("AddPermission", AddPermission);
					response[3] = AddPermission;
					MyPrefrences.Add_permission = AddPermission;
				}


				if (jsonObject.has("EditPermission")) {
					String EditPermission = String.valueOf(jsonObject
							.getString("EditPermission"));

					MyPrefrences.NSLog("EditPermission", EditPermission);
					response[4] = EditPermission;
					MyPrefrences.Edit_permission = EditPermission;
				}


				if (jsonObject.has("DeletePermission")) {
					String DeletePermission = String.valueOf(jsonObject
							.getString("DeletePermission"));

					MyPrefrences.NSLog("DeletePermission", DeletePermission);
					response[5] = DeletePermission;
					MyPrefrences.Delete_permission = DeletePermission;
				}

				if (jsonObject.has("result")) {
					JSONArray jsonObject2 = jsonObject.getJSONArray("result");
					for (int i = 0; i < jsonObject2.length(); i++) {
						JSONObject jobj = jsonObject2.getJSONObject(i);
						// Resetting at the start of each row stops a value from one row carrying
						// into a later row that omits Id or CategoryName.
						Id = ""; CategoryName = "";
						if (jobj.has("Id")) {
							Id = String.valueOf(jobj.getString("Id"));
							MyPrefrences.NSLog("Id", Id);
						}
						if (jobj.has("CategoryName")) {
							CategoryName = String.valueOf(jobj.getString("CategoryName"));
							MyPrefrences.NSLog("CategoryName", CategoryName);
						}

						// Adds one DTO per array element, in the order the server sent them.
						// Duplicate entries are kept as they arrive.
						ObjList.add(new CategoryListDTO(Id, CategoryName));
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
		return ObjList;
	}
	/**
	 * Fetches one page of a category's detail rows, with PageNum, UserId and CatId in the form
	 * body. parseCategoryDetailListing also records paging state in MyPrefrences.
	 */
	public List<CategoryDetailDTO> CategoryDetailList(String page_num, String user_id,
													  String cat_id) {
		// The endpoint name is used exactly as spelled, CategoryDeatils.
		serviceUrl = MyPrefrences.BASE_URL + "CategoryDeatils?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		// add control POST data
		nameValuePairs.add(new BasicNameValuePair("PageNum", page_num));
		nameValuePairs.add(new BasicNameValuePair("UserId", user_id));
		nameValuePairs.add(new BasicNameValuePair("CatId", cat_id));

		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity entity = httpPost.getEntity();
			EntityUtils.toString(entity);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			entity = httpResponse.getEntity();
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
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseCategoryDetailListing(json);
	}

	/**
	 * Reads the same status and permission keys as parseCategoryListing, plus four paging keys,
	 * then builds CategoryDetailDTO rows from result. The paging values are kept only as strings;
	 * nothing here converts or range-checks them.
	 */
	private List<CategoryDetailDTO> parseCategoryDetailListing(String jsonText) {
		String Id="";
		String CategoryName="";
		String Description="";
		String CatFileName="";
		String[] response = new String[10];
		List<CategoryDetailDTO> ObjList = new ArrayList<CategoryDetailDTO>();
		try {
			Object json1 = new JSONTokener(json).nextValue();
			if (json1 instanceof JSONObject) {
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject.has("success")) {
					String success = String.valueOf(jsonObject
							.getString("success"));

					MyPrefrences.NSLog("success", success);
					response[0] = success;
				}
				if (jsonObject.has("msg")) {
					String msg_str = String.valueOf(jsonObject
							.getString("msg"));
					MyPrefrences.NSLog("msg", msg_str);
					response[1] = msg_str;
					MyPrefrences.MSG_FROM_SERVER = msg_str;
				}
				if (jsonObject.has("ViewPermission")) {
					String ViewPermission = String.valueOf(jsonObject
							.getString("ViewPermission"));

					MyPrefrences.NSLog("ViewPermission", ViewPermission);
					response[2] = ViewPermission;
					MyPrefrences.View_permission = ViewPermission;
				}


				if (jsonObject.has("AddPermission")) {
					String AddPermission = String.valueOf(jsonObject
							.getString("AddPermission"));

					MyPrefrences.NSLog("AddPermission", AddPermission);
					response[3] = AddPermission;
					MyPrefrences.Add_permission = AddPermission;
				}


				if (jsonObject.has("EditPermission")) {
					String EditPermission = String.valueOf(jsonObject
							.getString("EditPermission"));

					MyPrefrences.NSLog("EditPermission", EditPermission);
					response[4] = EditPermission;
					MyPrefrences.Edit_permission = EditPermission;
				}


				if (jsonObject.has("DeletePermission")) {
					String DeletePermission = String.valueOf(jsonObject
							.getString("DeletePermission"));

					MyPrefrences.NSLog("DeletePermission", DeletePermission);
					response[5] = DeletePermission;
					MyPrefrences.Delete_permission = DeletePermission;
				}

				// total_rec, ShowNext, CurrenctPage and TotalPage are copied unchanged into
				// MyPrefrences, so paging state reaches callers through those statics and not
				// through the returned list. An absent key keeps the previous page's value.
				if (jsonObject.has("total_rec")) {
					String total_rec = String.valueOf(jsonObject
							.getString("total_rec"));

					MyPrefrences.NSLog("total_rec", total_rec);
					response[6] = total_rec;
					MyPrefrences.total_rec = total_rec;
				}


				if (jsonObject.has("ShowNext")) {
					String ShowNext = String.valueOf(jsonObject
							.getString("ShowNext"));

					MyPrefrences.NSLog("ShowNext", ShowNext);
					response[7] = ShowNext;
					MyPrefrences.show_next = ShowNext;
				}


				// The key is read as spelled, CurrenctPage, and stored in the MyPrefrences field
				// of the same name.
				if (jsonObject.has("CurrenctPage")) {
					String CurrenctPage = String.valueOf(jsonObject
							.getString("CurrenctPage"));

					MyPrefrences.NSLog("CurrenctPage", CurrenctPage);
					response[8] = CurrenctPage;
					MyPrefrences.CurrenctPage = CurrenctPage;
				}


				if (jsonObject.has("TotalPage")) {
					String TotalPage = String.valueOf(jsonObject
							.getString("TotalPage"));

					MyPrefrences.NSLog("TotalPage", TotalPage);
					response[9] = TotalPage;
					MyPrefrences.TotalPage = TotalPage;
				}

				// Row values are reset for each row as in the profile loop: a row missing
				// Description or CatFileName gets an empty string.
				if (jsonObject.has("result")) {
					JSONArray jsonObject2 = jsonObject.getJSONArray("result");
					for (int i = 0; i < jsonObject2.length(); i++) {
						JSONObject jobj = jsonObject2.getJSONObject(i);
						Id = ""; CategoryName = ""; Description = ""; CatFileName = "";
						if (jobj.has("Id")) {
							Id = String.valueOf(jobj.getString("Id"));
							MyPrefrences.NSLog("Id", Id);
						}
						if (jobj.has("CategoryName")) {
							CategoryName = String.valueOf(jobj.getString("CategoryName"));
							MyPrefrences.NSLog("CategoryName", CategoryName);
						}

						if (jobj.has("Description")) {
							Description = String.valueOf(jobj.getString("Description"));
							MyPrefrences.NSLog("Description", Description);
						}

						if (jobj.has("CatFileName")) {
							CatFileName = String.valueOf(jobj.getString("CatFileName"));
							MyPrefrences.NSLog("CatFileName", CatFileName);
						}


						// Each row carries Id, CategoryName, Description and CatFileName in that
						// order. Any of these that the row omits is an empty string.
						ObjList.add(new CategoryDetailDTO(Id, CategoryName, Description, CatFileName));
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
		return ObjList;
	}
	/*
	AddCategory
	 */
	public String[] AddCategory(String name,String useid) {
		// Creates a category by posting Name and UserId to addBuilderCategory; ParseAddCategory
		// reduces the reply to {success, msg}.
		serviceUrl = MyPrefrences.BASE_URL + "addBuilderCategory?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		// add control POST data
		nameValuePairs.add(new BasicNameValuePair("Name", name));
		nameValuePairs.add(new BasicNameValuePair("UserId", useid));

		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity entity = httpPost.getEntity();
			EntityUtils.toString(entity);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			entity = httpResponse.getEntity();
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
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return ParseAddCategory(json);
	}

	/**
	 * Unlike parseBuilderProf, this parser leaves MyPrefrences.success untouched, so the status is
	 * available only in slot 0 of the returned array. Both slots are null when the reply is not a
	 * JSON object.
	 */
	private String[] ParseAddCategory(String jsonText) {
		String[] response = new String[2];
		try {
			Object json1 = new JSONTokener(json).nextValue();
			if (json1 instanceof JSONObject) {
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject.has("success")) {
					String success = String.valueOf(jsonObject
							.getString("success"));

					MyPrefrences.NSLog("success", success);
					response[0] = success;

				}

				if (jsonObject.has("msg")) {
					String msg_str = String.valueOf(jsonObject
							.getString("msg"));
					MyPrefrences.NSLog("msg", msg_str);
					response[1] = msg_str;
					MyPrefrences.MSG_FROM_SERVER = msg_str;
				}

			}

		} catch (Exception e) {
			e.printStackTrace();

		}
		return response;
	}



	/**
	 * Edits an existing work entry by posting UserID, Title, Desc, CatId and Id to the
	 * EditBuilderwork endpoint. ParseBuilderProfile turns the reply into {success, msg, LastId}.
	 */
	public String[] UpdateBuilderProfile(String useid,
                                         String title,String desc,String catId,String id) {
		serviceUrl = MyPrefrences.BASE_URL + "EditBuilderwork?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		// add control POST data
		nameValuePairs.add(new BasicNameValuePair("UserID", useid));
		nameValuePairs.add(new BasicNameValuePair("Title", title));
		nameValuePairs.add(new BasicNameValuePair("Desc", desc));
		nameValuePairs.add(new BasicNameValuePair("CatId", catId));
		// Id is the only field this call sends beyond the four that AddBuilderWork sends.
		nameValuePairs.add(new BasicNameValuePair("Id", id));


		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity entity = httpPost.getEntity();
			EntityUtils.toString(entity);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			entity = httpResponse.getEntity();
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
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return ParseBuilderProfile(json);
	}

	/**
	 *
	Edit BuilderWork Success
	 */

	private String[] ParseBuilderProfile(String jsonText) {
		// Has three slots: success, msg and LastId, with LastId also copied to
		// MyPrefrences.lastId. A slot stays null when the reply lacks that key.
		String[] response = new String[3];
		try {
			Object json1 = new JSONTokener(json).nextValue();
			if (json1 instanceof JSONObject) {
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject.has("success")) {
					String success = String.valueOf(jsonObject
							.getString("success"));

					MyPrefrences.NSLog("success", success);
					response[0] = success;

				}

				if (jsonObject.has("msg")) {
					String msg_str = String.valueOf(jsonObject
							.getString("msg"));
					MyPrefrences.NSLog("msg", msg_str);
					response[1] = msg_str;
					MyPrefrences.MSG_FROM_SERVER = msg_str;
				}


				// MyPrefrences.lastId is overwritten only when LastId is present; otherwise it
				// keeps the id from an earlier add or edit.
				if (jsonObject.has("LastId")) {
					String LastId = String.valueOf(jsonObject
							.getString("LastId"));

					MyPrefrences.NSLog("LastId", LastId);
					response[2] = LastId;
					MyPrefrences.lastId = LastId;
				}

			}

		} catch (Exception e) {
			e.printStackTrace();

		}
		return response;
	}


/*
Add BuilderWork
 */
public String[] AddBuilderWork(String useid,
		String title, String desc, String catId) {
	// Creates a work entry from UserID, Title, Desc and CatId. When the reply includes LastId, it
	// is returned in slot 2 and stored in MyPrefrences.lastId.
	serviceUrl = MyPrefrences.BASE_URL + "AddBuilderwork?";
	ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

	// add control POST data
	nameValuePairs.add(new BasicNameValuePair("UserID", useid));
	nameValuePairs.add(new BasicNameValuePair("Title", title));
	nameValuePairs.add(new BasicNameValuePair("Desc", desc));
	nameValuePairs.add(new BasicNameValuePair("CatId", catId));

	try {
		httpClient = new DefaultHttpClient();
		httpPost = new HttpPost(serviceUrl);
		httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		HttpEntity entity = httpPost.getEntity();
		EntityUtils.toString(entity);

		HttpResponse httpResponse = httpClient.execute(httpPost);
		entity = httpResponse.getEntity();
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
	} catch (Error e) {
		e.printStackTrace();
	} finally {
		if (httpClient != null) {
			httpClient.getConnectionManager().shutdown();
		}
	}
	return ParseAddBuilderWork(json);
}

	/**
	 *
	 Add BuilderWork Success
	 */

	private String[] ParseAddBuilderWork(String jsonText) {
		// Same shape and side effects as ParseBuilderProfile: it returns {success, msg, LastId}
		// and also writes msg and LastId to MyPrefrences.
		String[] response = new String[3];
		try {
			Object json1 = new JSONTokener(json).nextValue();
			if (json1 instanceof JSONObject) {
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject.has("success")) {
					String success = String.valueOf(jsonObject
							.getString("success"));

					MyPrefrences.NSLog("success", success);
					response[0] = success;

				}

				if (jsonObject.has("msg")) {
					String msg_str = String.valueOf(jsonObject
							.getString("msg"));
					MyPrefrences.NSLog("msg", msg_str);
					response[1] = msg_str;
					MyPrefrences.MSG_FROM_SERVER = msg_str;
				}


				if (jsonObject.has("LastId")) {
					String LastId = String.valueOf(jsonObject
							.getString("LastId"));

					MyPrefrences.NSLog("LastId", LastId);
					response[2] = LastId;
					MyPrefrences.lastId = LastId;
				}

			}

		} catch (Exception e) {
			e.printStackTrace();

		}
		return response;
	}

	/*
	AddBuilderProfile
	 */

	public String[] AddBuilderProfile(String useid,
									  String name, String email, String phone, String address,
									  String website, String lat, String longitude,String exp,String year,String establish) {
		// Creates the builder profile from eleven form fields. The keys mix letter cases (UserID,
		// Name, email, PhoneNum, address and so on) and are sent exactly as written here.
		serviceUrl = MyPrefrences.BASE_URL + "AddBuilderProfile?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		// add control POST data
		nameValuePairs.add(new BasicNameValuePair("UserID", useid));
		nameValuePairs.add(new BasicNameValuePair("Name", name));
		nameValuePairs.add(new BasicNameValuePair("email", email));
		nameValuePairs.add(new BasicNameValuePair("PhoneNum", phone));
		nameValuePairs.add(new BasicNameValuePair("address", address));
		nameValuePairs.add(new BasicNameValuePair("website", website));
		nameValuePairs.add(new BasicNameValuePair("lat", lat));
		// Longitude is sent under the key long, while the profile listing reads it back under
		// Longnitude.
		nameValuePairs.add(new BasicNameValuePair("long", longitude));
		nameValuePairs.add(new BasicNameValuePair("ExperienceIn", exp));
		// Year, ExperienceIn and EstablishIn are sent as plain strings; their format is not
		// checked before sending.
		nameValuePairs.add(new BasicNameValuePair("Year", year));
		nameValuePairs.add(new BasicNameValuePair("EstablishIn", establish));

		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity entity = httpPost.getEntity();
			EntityUtils.toString(entity);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			entity = httpResponse.getEntity();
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
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return ParseAddBuilderProfile(json);
	}

	/**
	 *

	 Add BuilderProfile Success
	 */

	private String[] ParseAddBuilderProfile(String jsonText) {
		// Returns {success, msg, LastId} and mirrors msg and LastId into MyPrefrences, the same as
		// the work parsers.
		String[] response = new String[3];
			try {
				Object json1 = new JSONTokener(json).nextValue();
				if (json1 instanceof JSONObject) {
					JSONObject jsonObject = new JSONObject(json);
					if (jsonObject.has("success")) {
						String success = String.valueOf(jsonObject
								.getString("success"));

						MyPrefrences.NSLog("success", success);
						response[0] = success;

					}

					if (jsonObject.has("msg")) {
						String msg_str = String.valueOf(jsonObject
								.getString("msg"));
						MyPrefrences.NSLog("msg", msg_str);
						response[1] = msg_str;
						MyPrefrences.MSG_FROM_SERVER = msg_str;
					}


					if (jsonObject.has("LastId")) {
						String LastId = String.valueOf(jsonObject
								.getString("LastId"));

						MyPrefrences.NSLog("LastId", LastId);
						response[2] = LastId;
						MyPrefrences.lastId = LastId;
					}

				}

			} catch (Exception e) {
				e.printStackTrace();

		}
		return response;
	}


	/*
	EditBuilderProfile
	 */

	public String[] EditBuilderProfile(String useid,
			String name, String email, String phone, String address,
			String website, String lat, String longitude,String exp,String year,String establish) {
		// Sends the same eleven keys, in the same order, as AddBuilderProfile; only the endpoint
		// differs.
		serviceUrl = MyPrefrences.BASE_URL + "editBuilderProfile?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		// add control POST data
		nameValuePairs.add(new BasicNameValuePair("UserID", useid));
		nameValuePairs.add(new BasicNameValuePair("Name", name));
		nameValuePairs.add(new BasicNameValuePair("email", email));
		nameValuePairs.add(new BasicNameValuePair("PhoneNum", phone));
		nameValuePairs.add(new BasicNameValuePair("address", address));
		nameValuePairs.add(new BasicNameValuePair("website", website));
		nameValuePairs.add(new BasicNameValuePair("lat", lat));
		nameValuePairs.add(new BasicNameValuePair("long", longitude));
		nameValuePairs.add(new BasicNameValuePair("ExperienceIn", exp));
		nameValuePairs.add(new BasicNameValuePair("Year", year));
		nameValuePairs.add(new BasicNameValuePair("EstablishIn", establish));

		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity entity = httpPost.getEntity();
			EntityUtils.toString(entity);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			entity = httpResponse.getEntity();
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
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return ParseEditBuilderProfile(json);
	}

	/**
	 *

	 EditBuilderProfile Success
	 */

	private String[] ParseEditBuilderProfile(String jsonText) {
		// Parses the edit reply into {success, msg, LastId}, mirroring msg and LastId into
		// MyPrefrences as the add parsers do.
		String[] response = new String[3];
		try {
			Object json1 = new JSONTokener(json).nextValue();
			if (json1 instanceof JSONObject) {
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject.has("success")) {
					String success = String.valueOf(jsonObject
							.getString("success"));

					MyPrefrences.NSLog("success", success);
					response[0] = success;

				}

				if (jsonObject.has("msg")) {
					String msg_str = String.valueOf(jsonObject
							.getString("msg"));
					MyPrefrences.NSLog("msg", msg_str);
					response[1] = msg_str;
					MyPrefrences.MSG_FROM_SERVER = msg_str;
				}


				if (jsonObject.has("LastId")) {
					String LastId = String.valueOf(jsonObject
							.getString("LastId"));

					MyPrefrences.NSLog("LastId", LastId);
					response[2] = LastId;
					MyPrefrences.lastId = LastId;
				}

			}

		} catch (Exception e) {
			e.printStackTrace();

		}
		return response;
	}
/*
deleteBuilderWork
 */
	public String[] DeleteBuilderWork(String user_id, String id) {
		// Deletes one work entry, identified by Id, for the user given in UserId; the reply
		// becomes {success, msg}.
		serviceUrl = MyPrefrences.BASE_URL + "deleteBuilderwork?";
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		// add control POST data
		nameValuePairs.add(new BasicNameValuePair("UserId", user_id));
		nameValuePairs.add(new BasicNameValuePair("Id", id));

		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost(serviceUrl);
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpEntity entity = httpPost.getEntity();
			EntityUtils.toString(entity);

			HttpResponse httpResponse = httpClient.execute(httpPost);
			entity = httpResponse.getEntity();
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
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return parseDeleteBuilderWork(json);
	}

	/**
	 * Has two slots only. A delete reply is not read for LastId, so MyPrefrences.lastId keeps
	 * whatever an earlier add or edit stored.
	 */
	private String[] parseDeleteBuilderWork(String jsonText) {
		String[] response = new String[2];
		try {
			Object json1 = new JSONTokener(json).nextValue();
			if (json1 instanceof JSONObject) {
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject.has("success")) {
					String success = String.valueOf(jsonObject
							.getString("success"));

					MyPrefrences.NSLog("success", success);
					response[0] = success;

				}

				if (jsonObject.has("msg")) {
					String msg_str = String.valueOf(jsonObject
							.getString("msg"));
					MyPrefrences.NSLog("msg", msg_str);
					response[1] = msg_str;
					MyPrefrences.MSG_FROM_SERVER = msg_str;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
		// The array is returned even after a parse error. A null slot 0 means no success value was
		// read, whether the key was absent or parsing failed.
		return response;
	}
}
