/*
 * Sends the app's health-and-safety, task-analysis, hazard register, hazardous substance and
 * self-safety checklist requests to the server, and turns each JSON reply into arrays or DTOs for
 * the screens. Each public request method collects named values and stores its endpoint in the
 * serviceUrl field, then posts them through getResponse as a URL-encoded form. The multipart
 * methods instead build a body with files and post it through doPostAndExecute, with the URL kept
 * in the method field. The reply text then goes to a parser, which in most cases first checks that
 * it is a JSON object and then copies known keys across, leaving array slots null and DTO fields
 * "" when a key is absent. The fields serviceUrl, json and method are shared by all request
 * methods: serviceUrl must be set before getResponse runs, and every call overwrites json. Each
 * request blocks until the reply has been read, so callers on Android have to make these calls off
 * the main thread.
 */
package com.jalrora.locknloadhubnz.DAO;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalrora.locknloadhubnz.DTO.AddPotentialDTO;
import com.jalrora.locknloadhubnz.DTO.AnalysisDTO;
import com.jalrora.locknloadhubnz.DTO.AnalysisMainDTO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.EditToolboxImageDTO;
import com.jalrora.locknloadhubnz.DTO.HazardInfoDTO;
import com.jalrora.locknloadhubnz.DTO.HazardMainDTO;
import com.jalrora.locknloadhubnz.DTO.HazardRegisterSingleDTO;
import com.jalrora.locknloadhubnz.DTO.HazardSubstanceMainDTO;
import com.jalrora.locknloadhubnz.DTO.HazardousSubstanceDTO;
import com.jalrora.locknloadhubnz.DTO.HealthLocalDataDTO;
import com.jalrora.locknloadhubnz.DTO.HealthSPinnerDTO;
import com.jalrora.locknloadhubnz.DTO.RemedialActionSceduleItemListDTO;
import com.jalrora.locknloadhubnz.DTO.ResultDTO;
import com.jalrora.locknloadhubnz.DTO.SelfSafteyCheckListInfoDTO;
import com.jalrora.locknloadhubnz.DTO.SingleTaskInfoDTO;
import com.jalrora.locknloadhubnz.DTO.SiteSpecificDTO;
import com.jalrora.locknloadhubnz.DTO.SubcontractorDTO;
import com.jalrora.locknloadhubnz.DTO.TaskAnalysisDTONew;
import com.jalrora.locknloadhubnz.DTO.TaskAnalysisInfoDTO;
import com.jalrora.locknloadhubnz.DTO.UtilitiesDTO;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.utils.BaseInterface;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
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
 * Every request builds a new HTTP client and shuts it down when done, so the only state kept
 * between calls is the three String fields and the last client and post objects left by
 * getResponse.
 */
public class HealthandSafetyNewDAO implements BaseInterface {

    /**
     * Replaced by a new DefaultHttpClient on each getResponse call and shut down in that call's
     * finally block, so after any call the client held here has already been shut down and is not
     * reused.
     */
    private DefaultHttpClient httpClient;
    /**
     * Reassigned for each form post in getResponse; doPostAndExecute builds its own local HttpPost
     * and never touches this field.
     */
    private HttpPost httpPost;

    /**
     * json is overwritten by every request and holds the latest reply text. getResponse takes no
     * URL argument and reads serviceUrl, so each form-post method must assign serviceUrl first.
     * method holds the URL of the three multipart posts that go through doPostAndExecute; the
     * CheckHazard parameter also named method hides this field.
     */
    private String json = null, serviceUrl = null,method = "";

    /**
     * Posts nameValuePairs as a URL-encoded form body to the URL last stored in serviceUrl, then
     * returns the reply body as text and also keeps it in json. When encoding, URL or I/O handling
     * fails, the returned text is a short XML error message, not JSON. The JSON parsers here treat
     * it as a non-object reply, so the caller gets empty lists or null slots rather than an
     * exception.
     */
    String getResponse(ArrayList<NameValuePair> nameValuePairs) {
        try {
            // A new client is built for each call, and the matching shutdown in the finally block
            // releases its connections, so no connection is carried from one request to the next.
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(serviceUrl);
            // The form values are encoded as UTF-8.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            // The request body is read back as text only for the log line below. A
            // UrlEncodedFormEntity keeps its encoded bytes in memory, so reading it here does not
            // use it up before it is sent. For example, pairs MyManagerId=5 and UserID=9 log as
            // serviceUrl followed by MyManagerId=5&UserID=9, which reads as a full query URL
            // because every serviceUrl ends in "?".
            HttpEntity httpEntity = httpPost.getEntity();
            String completeURL = EntityUtils.toString(httpEntity);
            Log.v("makeURL-->", "completeURL-->" + serviceUrl + completeURL);
            // Blocks until the server replies or the connection fails; an I/O failure jumps to the
            // catch below that sets the XML error text.
            HttpResponse ResponseOptn = httpClient.execute(httpPost);
            HttpEntity Options = ResponseOptn.getEntity();
            // The body is decoded with the charset the response declares, or the library's default
            // when it declares none, unlike doPostAndExecute, which falls back to UTF-8.
            json = EntityUtils.toString(Options);
            Log.i("PRINT JSON LINE:", json);
        } catch (UnsupportedEncodingException e) {
            // The same error text is used for all three connection-level failures, so callers
            // cannot tell them apart from the returned value; the stack trace is only printed to
            // the log.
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
                // Runs on success and on every caught failure; a client that was never created is
                // skipped by the null check.
                httpClient.getConnectionManager().shutdown();
            }
        }
        return json;
    }
    //Health & safety

    public String[] healthPolicy(String MyManagerId, String UserID, String JobId, String UserType) {
        // Loads the health policy record for a job. Like every form-post method here it sets
        // serviceUrl first, because getResponse reads the field, not an argument. The trailing "?"
        // only shapes the log line, since the values travel in the POST body.
        serviceUrl = MyPrefrences.BASE_URL + "health/healthpolicy?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("JobId", JobId));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        // parseHealthPolicy gives six slots: [0] success, [1] msg, [2] Hid, [3] pdfFileName, [4]
        // examplePdf, [5] oldPdfPolicy. A slot is null when its key is missing, and all six are
        // null when the reply is not a JSON object.
        json = getResponse(nameValuePairs);
        return parseHealthPolicy(json);
    }


    /**
     * Adds one PPE name to the record named by HealthId and returns the refreshed PPE choices as a
     * single AddPotentialDTO built by parseAddPPE; the list is empty when the reply is not a JSON
     * object or fails to parse.
     */
    public List<AddPotentialDTO> AddPPE(String MyManagerId, String UserID, String UserType, String HealthId, String PPEName) {
        serviceUrl = MyPrefrences.BASE_URL + "health/addTaskAnalysisPPE?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        nameValuePairs.add(new BasicNameValuePair("PPEName", PPEName));
        json = getResponse(nameValuePairs);
        return parseAddPPE(json);
    }


    /**
     * Same flow as AddPPE for the TBE list: the new name goes under the key TBEName, and
     * parseAddTBE reads the refreshed entries from TBEDropArray.
     */
    public List<AddPotentialDTO> AddTBE(String MyManagerId, String UserID, String UserType, String HealthId, String TBEName) {
        serviceUrl = MyPrefrences.BASE_URL + "health/addTaskAnalysisTBE?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        nameValuePairs.add(new BasicNameValuePair("TBEName", TBEName));
        json = getResponse(nameValuePairs);
        return parseAddTBE(json);
    }


    /**
     * Same flow as AddPPE for potential hazards: the name goes under PotentialName, and
     * parsePotential reads the refreshed entries from potentialDropArray.
     */
    public List<AddPotentialDTO> AddPotential(String MyManagerId, String UserID, String UserType, String HealthId, String PotentialName) {
        serviceUrl = MyPrefrences.BASE_URL + "health/addTaskAnalysisPotentialNew?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        nameValuePairs.add(new BasicNameValuePair("PotentialName", PotentialName));
        json = getResponse(nameValuePairs);
        return parsePotential(json);
    }


    // The endpoint name under "health/" is chosen by the caller
    public String[] CheckHazard(String method, String MyManagerId, String UserID, String UserType, String HealthId,
                                String Hid) {
        // The URL comes from the parameter, which hides the field of the same name, and is joined
        // as "health/" + method + "?". An argument such as "abc" posts to BASE_URL +
        // "health/abc?". The reply is read with parseHealthPolicy, so the six-slot layout applies
        // to whichever endpoint is named.
        serviceUrl = MyPrefrences.BASE_URL + "health/" + method + "?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        nameValuePairs.add(new BasicNameValuePair("Hid", Hid));
        json = getResponse(nameValuePairs);
        return parseHealthPolicy(json);
    }


    //Add Health safety
    public String[] AddhealthPolicy(String MyManagerId, String UserID, String JobId, String UserType, String oldPdfPolicy,
                                    String companyName, String email, String companylogo, String PolicyPdf) {
        // The URL goes into the method field rather than serviceUrl because this upload is a
        // multipart body sent by doPostAndExecute, which takes the URL as an argument; getResponse
        // is not used here.
        method = MyPrefrences.BASE_URL + "health/addhealthpolicy?";
        try {
            // BROWSER_COMPATIBLE mode writes the part headers in the reduced style browsers use
            // for form uploads.
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            // Every text value is turned from null into "" before it is wrapped, so each text part
            // is always present in the body; a null MyManagerId, for example, goes out as an empty
            // MyManagerId part.
            MyManagerId = MyManagerId == null ? "" : MyManagerId;
            entity.addPart("MyManagerId", new StringBody(MyManagerId));

            UserID = UserID == null ? "" : UserID;
            entity.addPart("UserID", new StringBody(UserID));

            JobId = JobId == null ? "" : JobId;
            entity.addPart("JobId", new StringBody(JobId));

            UserType = UserType == null ? "" : UserType;
            entity.addPart("UserType", new StringBody(UserType));

            oldPdfPolicy = oldPdfPolicy == null ? "" : oldPdfPolicy;
            // The old PDF name is always sent as text, even when empty, under the key OldPdfPolicy
            // with a capital O.
            entity.addPart("OldPdfPolicy", new StringBody(oldPdfPolicy));

            companyName = companyName == null ? "" : companyName;
            // The company name and email are the only parts here given UTF-8 explicitly; the ID
            // parts above use StringBody's default charset.
            entity.addPart("companyName", new StringBody(companyName, Charset.forName("UTF-8")));

            email = email == null ? "" : email;
            entity.addPart("Email", new StringBody(email, Charset.forName("UTF-8")));


            // A file part is added only for a non-empty path, and each file part brings its own
            // request_type part with the value INSERT. With both a logo and a PDF path the body
            // carries two request_type parts; with neither, it carries none and only text parts
            // are sent.
            companylogo = companylogo == null ? "" : companylogo;
            if (!companylogo.equals("")) {
                // The path is wrapped as it is, and the file is opened only when doPostAndExecute
                // writes the body; a path that cannot be read makes that method fail and return
                // null.
                File sourceFile = new File(companylogo);
                entity.addPart("companylogo", new FileBody(sourceFile));
                entity.addPart("request_type", new StringBody("INSERT"));
            }

            PolicyPdf = PolicyPdf == null ? "" : PolicyPdf;
            if (!PolicyPdf.equals("")) {
                // Same rule as the logo: the PDF is attached only for a non-empty path and brings
                // its own request_type part.
                File sourceFile = new File(PolicyPdf);
                entity.addPart("PolicyPdf", new FileBody(sourceFile));
                entity.addPart("request_type", new StringBody("INSERT"));
            }
            // doPostAndExecute returns null on any failure; parseAddHealthPolicy then fails inside
            // its try and returns four null slots.
            json = doPostAndExecute(method, entity);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Slots: [0] success, [1] msg, [2] name, [3] download_path, each null when its key is
        // absent.
        return parseAddHealthPolicy(json);
    }

    /**
     * Uploads the checklist photos and signature images for the record named by HealthId in one
     * multipart post. The three _oldfile values always travel as text parts. Each of the five
     * images is attached as a file only when its path is non-empty, and each file brings its own
     * request_type part.
     */
    public String[] UploadImage(String MyManagerId, String UserID, String HealthId, String UserType,
                                String SubConPhoto_oldfile, String MainConPhoto__oldfile, String SAdvisorImage__oldfile,
                                String SubConPhoto, String MainConPhoto, String SAdvisorImage,
                                String declarationImage1, String approvalImage) {
        // As in AddhealthPolicy, the URL goes in the method field because the body is posted by
        // doPostAndExecute.
        method = MyPrefrences.BASE_URL + "health/addChecklistImages?";
        try {
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            MyManagerId = MyManagerId == null ? "" : MyManagerId;
            entity.addPart("MyManagerId", new StringBody(MyManagerId));

            UserID = UserID == null ? "" : UserID;
            entity.addPart("UserID", new StringBody(UserID));

            HealthId = HealthId == null ? "" : HealthId;
            entity.addPart("HealthId", new StringBody(HealthId));

            UserType = UserType == null ? "" : UserType;
            entity.addPart("UserType", new StringBody(UserType));

            // Old file names are sent even when empty, so the server always receives all three
            // keys; two of them are spelled with a double underscore, exactly as the keys are
            // written here.
            SubConPhoto_oldfile = SubConPhoto_oldfile == null ? "" : SubConPhoto_oldfile;
            entity.addPart("SubConPhoto_oldfile", new StringBody(SubConPhoto_oldfile));

            MainConPhoto__oldfile = MainConPhoto__oldfile == null ? "" : MainConPhoto__oldfile;
            entity.addPart("MainConPhoto__oldfile", new StringBody(MainConPhoto__oldfile));

            SAdvisorImage__oldfile = SAdvisorImage__oldfile == null ? "" : SAdvisorImage__oldfile;
            entity.addPart("SAdvisorImage__oldfile", new StringBody(SAdvisorImage__oldfile));

            // Null and "" both mean no new photo: nothing is attached and no request_type part is
            // added for this image.
            SubConPhoto = SubConPhoto == null ? "" : SubConPhoto;
            if (!SubConPhoto.equals("")) {
                File sourceFile = new File(SubConPhoto);
                entity.addPart("SubConPhoto", new FileBody(sourceFile));
                entity.addPart("request_type", new StringBody("INSERT"));
            }

            MainConPhoto = MainConPhoto == null ? "" : MainConPhoto;
            if (!MainConPhoto.equals("")) {
                File sourceFile = new File(MainConPhoto);
                entity.addPart("MainConPhoto", new FileBody(sourceFile));
                entity.addPart("request_type", new StringBody("INSERT"));
            }

            SAdvisorImage = SAdvisorImage == null ? "" : SAdvisorImage;
            if (!SAdvisorImage.equals("")) {
                File sourceFile = new File(SAdvisorImage);
                entity.addPart("SAdvisorImage", new FileBody(sourceFile));
                entity.addPart("request_type", new StringBody("INSERT"));
            }

            // TextUtils.isEmpty treats null and "" alike, so these two need no null-to-"" step.
            // The keys PCBU1Photo and behalf_PCBU1Photo are the same ones ParseSiteSpecificInfo
            // reads back into declarationImage1 and approvalImage.
            if (!TextUtils.isEmpty(declarationImage1)) {
                entity.addPart("PCBU1Photo", new FileBody(new File(declarationImage1)));
                entity.addPart("request_type", new StringBody("INSERT"));
            }
            if (!TextUtils.isEmpty(approvalImage)) {
                entity.addPart("behalf_PCBU1Photo", new FileBody(new File(approvalImage)));
                entity.addPart("request_type", new StringBody("INSERT"));
            }

            // With all five images given, the body holds five request_type parts, all INSERT; with
            // none, it holds only the seven text parts.
            json = doPostAndExecute(method, entity);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Read with the four-slot parseAddHealthPolicy layout; a failed post gives four nulls.
        return parseAddHealthPolicy(json);
    }

    /**
     * Asks the server to email the record named by HealthId to the given address. Type is passed
     * through unchanged, and the reply is read with the six-slot parseHealthPolicy layout.
     */
    public String[] sendMail(String MyManagerId, String UserID, String UserType, String HealthId, String email, String Type) {
        serviceUrl = MyPrefrences.BASE_URL + "health/sendEmailHealth?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        nameValuePairs.add(new BasicNameValuePair("email", email));
        nameValuePairs.add(new BasicNameValuePair("Type", Type));
        json = getResponse(nameValuePairs);
        return parseHealthPolicy(json);
    }


    /**
     * Returns at most one HazardSubstanceMainDTO, carrying the reply's header values and one
     * HazardousSubstanceDTO per entry of its result array. The list is empty when the reply is not
     * a JSON object or any part fails to parse.
     */
    public List<HazardSubstanceMainDTO> HazardousSubstanceInfo(String MyManagerId, String UserID, String UserType, String HealthId) {
        serviceUrl = MyPrefrences.BASE_URL + "health/hazardousSubstancesInfo?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        json = getResponse(nameValuePairs);
        return parseHazardousSubstancesInfo(json);
    }


    /**
     * Saves the task analysis with the given email. The reply is read with parseHealthPolicy, so
     * the result uses the six-slot layout, not the four-slot one used by the other task-analysis
     * writes.
     */
    public String[] SaveTaskAnalysis(String MyManagerId, String UserID, String UserType, String HealthId, String email) {
        serviceUrl = MyPrefrences.BASE_URL + "health/SaveTaskAnalysis?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        nameValuePairs.add(new BasicNameValuePair("email", email));
        json = getResponse(nameValuePairs);
        return parseHealthPolicy(json);
    }


    /**
     * Loads the checklist that AddSiteSpecificPlan posts. The reply uses the same numbered keys,
     * and ParseSiteSpecificInfo returns at most one SiteSpecificDTO.
     */
    public List<SiteSpecificDTO> SiteSpecificInfo(String MyManagerId, String UserID, String UserType, String HealthId) {
        serviceUrl = MyPrefrences.BASE_URL + "health/cheklistInfo?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        json = getResponse(nameValuePairs);
        return ParseSiteSpecificInfo(json);
    }


    /**
     * Loads the task-analysis worksheet, with its pick-lists and every task with its sub-rows,
     * built by parseTaskAnalysisInfo into at most one AnalysisMainDTO.
     */
    public List<AnalysisMainDTO> TaskAnalysisInfo(String MyManagerId, String UserID, String UserType, String HealthId) {
        serviceUrl = MyPrefrences.BASE_URL + "health/taskAnalysisInfoNew?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        json = getResponse(nameValuePairs);
        return parseTaskAnalysisInfo(json);
    }


    /**
     * Creates a task-analysis header with its date, address, employer, PPE, TBE, plant and
     * completion values. Rows are added afterwards through AddTaskAnalysisSub under a TaskMainId,
     * as read back by TaskAnalysisInfo.
     */
    public String[] AddTaskAnalysisMain(String MyManagerId, String UserID, String UserType, String HealthId, String TDate,
                                        String TAAddress, String TAEmployer, String TAPPE, String TATBE, String TAPlant,
                                        String TACompleteBy, String TACompleteDate) {
        serviceUrl = MyPrefrences.BASE_URL + "health/addTaskAnalysisMain?";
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
        json = getResponse(nameValuePairs);
        return parseAddHealthPolicy(json);
    }


    /**
     * Same values as AddTaskAnalysisMain plus TaskMainId, which selects the header to change and
     * comes from a TaskListArray entry read by parseTaskAnalysisInfo.
     */
    public String[] EditTaskAnalysisMain(String MyManagerId, String UserID, String UserType, String HealthId,
                                         String TDate, String TAAddress, String TAEmployer, String TAPPE, String TATBE,
                                         String TAPlant, String TACompleteBy, String TACompleteDate, String TaskMainId) {
        serviceUrl = MyPrefrences.BASE_URL + "health/editTaskAnalysisMain?";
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
        nameValuePairs.add(new BasicNameValuePair("TaskMainId", TaskMainId));
        json = getResponse(nameValuePairs);
        return parseAddHealthPolicy(json);
    }


    /**
     * Changes one sub-row, named by TaskMainId and TaskListSubId together, the values
     * parseTaskAnalysisInfo reads from a TaskListArray entry and its TaskListSubArray rows.
     * Parameter order differs from AddTaskAnalysisSub: TaskMainId comes after ControlMethod here
     * but before SeqStepJob there, so each call must follow its own signature.
     */
    public String[] EditTaskAnalysisSub(String MyManagerId, String UserID, String UserType, String HealthId,
                                        String SeqStepJob, String PotSignHazard, String ControlMethod, String TaskListSubId,
                                        String TaskMainId, String level_control, String residual_risk) {
        serviceUrl = MyPrefrences.BASE_URL + "health/editTaskAnalysisSubNew?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        nameValuePairs.add(new BasicNameValuePair("SeqStepJob", SeqStepJob));
        nameValuePairs.add(new BasicNameValuePair("PotSignHazard", PotSignHazard));
        nameValuePairs.add(new BasicNameValuePair("ControlMethod", ControlMethod));
        nameValuePairs.add(new BasicNameValuePair("TaskListSubId", TaskListSubId));
        nameValuePairs.add(new BasicNameValuePair("TaskMainId", TaskMainId));
        nameValuePairs.add(new BasicNameValuePair("level_control", level_control));
        nameValuePairs.add(new BasicNameValuePair("residual_risk", residual_risk));
        json = getResponse(nameValuePairs);
        return parseAddHealthPolicy(json);
    }


    /**
     * Adds one sub-row under TaskMainId. level_control and residual_risk are sent under the same
     * snake_case keys that parseTaskAnalysisInfo reads back.
     */
    public String[] AddTaskAnalysisSub(String MyManagerId, String UserID, String UserType, String HealthId,
                                       String TaskMainId, String SeqStepJob, String PotSignHazard,
                                       String ControlMethod, String level_control, String residual_risk) {
        serviceUrl = MyPrefrences.BASE_URL + "health/addTaskAnalysisSubNew?";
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
        json = getResponse(nameValuePairs);
        return parseAddHealthPolicy(json);
    }


    /**
     * Adds one hazardous substance row to the record named by HealthId. The keys match those
     * parseHazardousSubstancesInfo reads from each result entry, so a renamed key has to change in
     * both places.
     */
    public String[] AddHazardousSubstance(String MyManagerId, String UserID, String UserType, String HealthId,
                                          String Date, String Material, String Supplier, String HazardPotential,
                                          String SaferAlternative, String ActionRecommended, String ReviewDate,
                                          String ClothingRequired) {
        serviceUrl = MyPrefrences.BASE_URL + "health/addhazardousSubstances?";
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
        json = getResponse(nameValuePairs);
        return parseAddHealthPolicy(json);
    }


    /**
     * Same values as AddHazardousSubstance plus HSubsId, which selects the row and comes from a
     * HazardousSubstanceDTO read by parseHazardousSubstancesInfo or parseSingleHazSubsInfo.
     */
    public String[] EditHazardousSubstance(String MyManagerId, String UserID, String UserType, String HealthId,
                                           String Date, String Material, String Supplier, String HazardPotential,
                                           String SaferAlternative, String ActionRecommended, String ReviewDate,
                                           String ClothingRequired, String HSubsId) {
        serviceUrl = MyPrefrences.BASE_URL + "health/edithazardousSubstances?";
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
        nameValuePairs.add(new BasicNameValuePair("HSubsId", HSubsId));
        json = getResponse(nameValuePairs);
        return parseAddHealthPolicy(json);
    }


    /**
     * Removes the substance row named by HSubsId and reads the reply with the four-slot layout.
     */
    public String[] DeleteHazardousSubstance(String MyManagerId, String UserID, String UserType, String HealthId,
                                             String HSubsId) {
        serviceUrl = MyPrefrences.BASE_URL + "health/deletehazardousSubstances?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        nameValuePairs.add(new BasicNameValuePair("HSubsId", HSubsId));
        json = getResponse(nameValuePairs);
        return parseAddHealthPolicy(json);
    }


    /**
     * Loads one substance row. parseSingleHazSubsInfo expects result as an object here, whereas
     * the full list read by HazardousSubstanceInfo has result as an array.
     */
    public List<HazardSubstanceMainDTO> SingleHazardousSubstanceInfo(String MyManagerId, String UserID, String UserType,
                                                                     String HealthId, String HSubsId) {
        serviceUrl = MyPrefrences.BASE_URL + "health/hazardousSubstancesSingleInfo?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        nameValuePairs.add(new BasicNameValuePair("HSubsId", HSubsId));
        json = getResponse(nameValuePairs);
        return parseSingleHazSubsInfo(json);
    }


    /**
     * Adds task-analysis rows chosen from the task pick-list. taskDropdwonArrayId goes as one text
     * value, so any joining of several ids into it is done by the caller; the ids are the
     * taskDropdId values that parseTaskAnalysisInfo puts into its task list.
     */
    public String[] AddTaskAnalysisChecked(String MyManagerId, String UserID, String UserType, String HealthId,
                                           String taskDropdwonArrayId) {
        serviceUrl = MyPrefrences.BASE_URL + "health/addTaskAnalysisWithSelect?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        nameValuePairs.add(new BasicNameValuePair("taskDropdwonArrayId", taskDropdwonArrayId));
        json = getResponse(nameValuePairs);
        return parseAddHealthPolicy(json);
    }


    /**
     * Deletes a task header by TaskMainId; the four-slot reply reports the outcome.
     */
    public String[] DeleteMainTask(String MyManagerId, String UserID, String UserType, String HealthId, String TaskMainId) {
        serviceUrl = MyPrefrences.BASE_URL + "health/deleteTaskAnalysisMain?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        nameValuePairs.add(new BasicNameValuePair("TaskMainId", TaskMainId));
        json = getResponse(nameValuePairs);
        return parseAddHealthPolicy(json);
    }


    /**
     * Deletes one sub-row, named by TaskMainId and TaskListSubId together.
     */
    public String[] DeleteSubtaskTask(String MyManagerId, String UserID, String UserType, String HealthId,
                                      String TaskMainId, String TaskListSubId) {
        serviceUrl = MyPrefrences.BASE_URL + "health/deleteTaskAnalysisSub?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        nameValuePairs.add(new BasicNameValuePair("TaskMainId", TaskMainId));
        nameValuePairs.add(new BasicNameValuePair("TaskListSubId", TaskListSubId));
        json = getResponse(nameValuePairs);
        return parseAddHealthPolicy(json);
    }


    /**
     * Loads the hazard register. parseHazardInfo returns at most one HazardMainDTO, holding the
     * header address and email and one HazardInfoDTO per result entry.
     */
    public List<HazardMainDTO> HazardInfo(String MyManagerId, String UserID, String UserType, String HealthId) {
        serviceUrl = MyPrefrences.BASE_URL + "health/hazardRegisterInfo?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        json = getResponse(nameValuePairs);
        return parseHazardInfo(json);
    }


    /**
     * Saves the hazard register with an address and email and reads the reply with the four-slot
     * layout.
     */
    public String[] SaveHazard(String MyManagerId, String UserID, String UserType, String HealthId, String address,
                               String email) {
        serviceUrl = MyPrefrences.BASE_URL + "health/savehazardRegister?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        nameValuePairs.add(new BasicNameValuePair("address", address));
        nameValuePairs.add(new BasicNameValuePair("email", email));
        json = getResponse(nameValuePairs);
        return parseAddHealthPolicy(json);
    }


    /**
     * Saves the substance register with the header values that parseHazardousSubstancesInfo reads
     * back at the reply's top level: address, email, PersonCharge and Employer.
     */
    public String[] SaveHazardousSubs(String MyManagerId, String UserID, String UserType, String HealthId,
                                      String address, String email, String PersonCharge, String Employer) {
        serviceUrl = MyPrefrences.BASE_URL + "health/SavehazardousSubstances?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        nameValuePairs.add(new BasicNameValuePair("address", address));
        nameValuePairs.add(new BasicNameValuePair("email", email));
        nameValuePairs.add(new BasicNameValuePair("PersonCharge", PersonCharge));
        nameValuePairs.add(new BasicNameValuePair("Employer", Employer));
        json = getResponse(nameValuePairs);
        return parseAddHealthPolicy(json);
    }


    /**
     * Deletes a register entry named by Hid and HazardMainId. Unlike the other deletes it reads
     * the reply with parseHealthPolicy, so the array has six slots instead of four and slot 2 is
     * Hid rather than name.
     */
    public String[] deleteHazardRegister(String MyManagerId, String UserID, String UserType, String HealthId, String Hid,
                                         String HazardMainId) {
        serviceUrl = MyPrefrences.BASE_URL + "health/deleteHazardRegister?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        nameValuePairs.add(new BasicNameValuePair("Hid", Hid));
        nameValuePairs.add(new BasicNameValuePair("HazardMainId", HazardMainId));
        json = getResponse(nameValuePairs);
        return parseHealthPolicy(json);
    }


    /**
     * Loads one register entry by Hid and HazardMainId. parsegetSingleHazardRegister returns one
     * DTO per entry in the reply's result array, each carrying the reply's success and msg.
     */
    public List<HazardRegisterSingleDTO> getSingleHazardRegister(String MyManagerId, String UserID, String UserType,
                                                                 String HealthId, String Hid, String HazardMainId) {
        serviceUrl = MyPrefrences.BASE_URL + "health/SinglehazardRegisterInfo?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        nameValuePairs.add(new BasicNameValuePair("Hid", Hid));
        nameValuePairs.add(new BasicNameValuePair("HazardMainId", HazardMainId));
        json = getResponse(nameValuePairs);
        return parsegetSingleHazardRegister(json);
    }


    /**
     * Loads one task header by TaskMainId; only the header fields are read, no sub-rows.
     */
    public List<SingleTaskInfoDTO> getSingleAnalysisTask(String MyManagerId, String UserID, String UserType,
                                                         String HealthId, String TaskMainId) {
        serviceUrl = MyPrefrences.BASE_URL + "health/singletaskAnalysisInfo?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        nameValuePairs.add(new BasicNameValuePair("TaskMainId", TaskMainId));
        json = getResponse(nameValuePairs);
        return parsegetSingleAnalysisTask(json);
    }


    /**
     * Adds a register entry. The five dates go as HDate1 to HDate5, and the suggestion goes under
     * the snake_case key hazard_suggestion, while the parsers read suggestions back under
     * Suggestion.
     */
    public String[] AddHazardReg(String MyManagerId, String UserID, String UserType, String HealthId, String HDocument,
                                 String HPotentialHarm, String SignificantRisk, String HEleminate, String HIsolate,
                                 String HMinimise, String HControl, String HTrainingRequired, String HDate1, String HDate2,
                                 String HDate3, String HDate4, String HDate5, String hazardSuggestion) {
        serviceUrl = MyPrefrences.BASE_URL + "health/addhazardRegister?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        nameValuePairs.add(new BasicNameValuePair("HDocument", HDocument));
        nameValuePairs.add(new BasicNameValuePair("HPotentialHarm", HPotentialHarm));
        nameValuePairs.add(new BasicNameValuePair("SignificantRisk", SignificantRisk));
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
        nameValuePairs.add(new BasicNameValuePair("hazard_suggestion", hazardSuggestion));
        json = getResponse(nameValuePairs);
        return parseAddHealthPolicy(json);
    }


    /**
     * Same values as AddHazardReg plus three more: Hid and HazardMainId, which select the entry,
     * and suggestionUpdate, sent as SuggestionUpdate. Hid and HazardMainId are added right after
     * HealthId, before the hazard fields, although they come late in the signature.
     */
    public String[] EditHazardReg(String MyManagerId, String UserID, String UserType, String HealthId, String HDocument,
                                  String HPotentialHarm, String SignificantRisk, String HEleminate, String HIsolate,
                                  String HMinimise, String HControl, String HTrainingRequired, String HDate1,
                                  String HDate2, String HDate3, String HDate4, String HDate5, String Hid,
                                  String HazardMainId, String hazardSuggestion, String suggestionUpdate) {
        serviceUrl = MyPrefrences.BASE_URL + "health/edithazardRegister?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        nameValuePairs.add(new BasicNameValuePair("Hid", Hid));
        nameValuePairs.add(new BasicNameValuePair("HazardMainId", HazardMainId));
        nameValuePairs.add(new BasicNameValuePair("HDocument", HDocument));
        nameValuePairs.add(new BasicNameValuePair("HPotentialHarm", HPotentialHarm));
        nameValuePairs.add(new BasicNameValuePair("SignificantRisk", SignificantRisk));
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
        nameValuePairs.add(new BasicNameValuePair("hazard_suggestion", hazardSuggestion));
        nameValuePairs.add(new BasicNameValuePair("SuggestionUpdate", suggestionUpdate));
        json = getResponse(nameValuePairs);
        return parseAddHealthPolicy(json);
    }

    /**
     * Posts the whole site-specific checklist as one multipart body. It holds identifiers, header
     * values, answers under numeric keys, declaration and approval values, subcontractor rows as
     * one text value, the ids of signatures to remove, and any number of image files. The numeric
     * keys match those ParseSiteSpecificInfo reads back, so a renumbered key has to change in both
     * places.
     */
    public String[] AddSiteSpecificPlan(String MyManagerId, String UserID, String HealthId, String UserType,
                                        String CTitle, String CTo, String CFrom, String CJobId, String CWorks,
                                        String strOnSite, String strPersonControl, String strMainet, String strPhone,
                                        String strMobile, String strClient, String strOther, String strrbYesWe,
                                        String strrbYesWorksafe, String strrbYesNoti, String strrbYesWeWill,
                                        String strrbYesWeWillPrepare, String strrbYesAre, String strcbToolbox,
                                        String strcbPreTask, String strcbHealth, String strcbCoordination,
                                        String strcbOther, String strrbMonthlyToolbox, String strrbMonthlyPreTask,
                                        String strrbMonthlyHealth, String strrbMonthlyCordination,
                                        String strrbMonthlyOther, String strOther2, String strOurFirstAidKit,
                                        String strOurFirstAidPerson, String strPhone2, String strrbYesWeHaveTrained,
                                        String strrbYesWeHaveAttached, String strrbYesIntheEvent,
                                        String strrbYesWeHaveanAcci, String strrbYesWeWillImmediately,
                                        String strrbYesWeAgree, String strrbYesASample, String strrbYesAllPersons1,
                                        String strrbYesAllPersons2, String strrbYesAllPersons3, String strrbYesAllPersons4,
                                        String strNameSubContet, String strDateSubCont, String strNamePrincipal,
                                        String strDatePrincipal, String strSubContNote, String strMainContet,
                                        String strSafetyAdvisory, String dateDeclaration1, String dateDeclaration2,
                                        String dateApproval, String nameDeclaration1, String nameDeclaration2,
                                        String nameApproval, String subcontractorData, String removeSignId,
                                        List<HashMap<String, String>> imageList) {
        // Stored in method, not serviceUrl, because doPostAndExecute takes the URL directly.
        method = MyPrefrences.BASE_URL + "health/addCheklist?";
        try {
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            // Every text part here is UTF-8, unlike AddhealthPolicy, where only two parts are.
            Charset utf8 = Charset.forName("UTF-8");
            // The identifiers go first, as in the other multipart posts, followed by the header
            // values CTitle to CWorks.
            entity.addPart("MyManagerId", new StringBody("" + MyManagerId, utf8));
            entity.addPart("UserID", new StringBody("" + UserID, utf8));
            entity.addPart("HealthId", new StringBody("" + HealthId, utf8));
            entity.addPart("UserType", new StringBody("" + UserType, utf8));

            entity.addPart("CTitle", new StringBody("" + CTitle, utf8));
            entity.addPart("CTo", new StringBody("" + CTo, utf8));
            entity.addPart("CFrom", new StringBody("" + CFrom, utf8));
            entity.addPart("CJobId", new StringBody("" + CJobId, utf8));
            entity.addPart("CWorks", new StringBody("" + CWorks, utf8));

            // Part names from here on are numeric keys grouped by tens: 11 to 17, 21 to 23, 31 to
            // 33 and so on. ParseSiteSpecificInfo reads the same keys, so this part's value is
            // read back into str_11.
            entity.addPart("11", new StringBody("" + strOnSite, utf8));
            entity.addPart("12", new StringBody("" + strPersonControl, utf8));
            entity.addPart("13", new StringBody("" + strMainet, utf8));
            entity.addPart("14", new StringBody("" + strPhone, utf8));
            entity.addPart("15", new StringBody("" + strMobile, utf8));
            entity.addPart("16", new StringBody("" + strClient, utf8));
            entity.addPart("17", new StringBody("" + strOther, utf8));

            entity.addPart("21", new StringBody("" + strrbYesWe, utf8));
            entity.addPart("22", new StringBody("" + strrbYesWorksafe, utf8));
            entity.addPart("23", new StringBody("" + strrbYesNoti, utf8));

            entity.addPart("31", new StringBody("" + strrbYesWeWill, utf8));
            entity.addPart("32", new StringBody("" + strrbYesWeWillPrepare, utf8));
            entity.addPart("33", new StringBody("" + strrbYesAre, utf8));

            entity.addPart("41", new StringBody("" + strcbToolbox, utf8));
            entity.addPart("42", new StringBody("" + strcbPreTask, utf8));
            entity.addPart("43", new StringBody("" + strcbHealth, utf8));
            entity.addPart("44", new StringBody("" + strcbCoordination, utf8));
            entity.addPart("45", new StringBody("" + strcbOther, utf8));

            // The 411 to 416 group sits between the 41 group and the 51 group, and 416 carries
            // strOther2.
            entity.addPart("411", new StringBody("" + strrbMonthlyToolbox, utf8));
            entity.addPart("412", new StringBody("" + strrbMonthlyPreTask, utf8));
            entity.addPart("413", new StringBody("" + strrbMonthlyHealth, utf8));
            entity.addPart("414", new StringBody("" + strrbMonthlyCordination, utf8));
            entity.addPart("415", new StringBody("" + strrbMonthlyOther, utf8));
            entity.addPart("416", new StringBody("" + strOther2, utf8));

            entity.addPart("51", new StringBody("" + strOurFirstAidKit, utf8));
            entity.addPart("52", new StringBody("" + strOurFirstAidPerson, utf8));
            entity.addPart("53", new StringBody("" + strPhone2, utf8));
            entity.addPart("54", new StringBody("" + strrbYesWeHaveTrained, utf8));
            entity.addPart("55", new StringBody("" + strrbYesWeHaveAttached, utf8));
            entity.addPart("56", new StringBody("" + strrbYesIntheEvent, utf8));

            entity.addPart("61", new StringBody("" + strrbYesWeHaveanAcci, utf8));
            entity.addPart("62", new StringBody("" + strrbYesWeWillImmediately, utf8));

            entity.addPart("71", new StringBody("" + strrbYesWeAgree, utf8));
            entity.addPart("72", new StringBody("" + strrbYesASample, utf8));

            entity.addPart("81", new StringBody("" + strrbYesAllPersons1, utf8));
            entity.addPart("82", new StringBody("" + strrbYesAllPersons2, utf8));
            entity.addPart("83", new StringBody("" + strrbYesAllPersons3, utf8));

            entity.addPart("91", new StringBody("" + strrbYesAllPersons4, utf8));
            entity.addPart("92", new StringBody("" + strNameSubContet, utf8));
            entity.addPart("93", new StringBody("" + strDateSubCont, utf8));
            entity.addPart("94", new StringBody("" + strNamePrincipal, utf8));
            entity.addPart("95", new StringBody("" + strDatePrincipal, utf8));
            entity.addPart("96", new StringBody("" + strSubContNote, utf8));
            entity.addPart("97", new StringBody("" + strMainContet, utf8));
            entity.addPart("98", new StringBody("" + strSafetyAdvisory, utf8));

            // Keys 101, 102 and 111 carry the three dates, and 103, 104 and 112 the matching
            // names. ParseSiteSpecificInfo returns them through setStr_101, setStr_102,
            // setStr_111, setStr_103, setStr_104 and setStr_112 rather than through the
            // constructor.
            entity.addPart("101", new StringBody("" + dateDeclaration1, utf8));
            entity.addPart("102", new StringBody("" + dateDeclaration2, utf8));
            entity.addPart("111", new StringBody("" + dateApproval, utf8));

            entity.addPart("103", new StringBody("" + nameDeclaration1, utf8));
            entity.addPart("104", new StringBody("" + nameDeclaration2, utf8));
            entity.addPart("112", new StringBody("" + nameApproval, utf8));

            // subcontractor_data is one text part. ParseSiteSpecificInfo builds rows from it only
            // when it is a JSON array of objects, read with the keys id, subcontractor_id,
            // subcontractor_name, subcontractor_date and subcontractor_sign.
            entity.addPart("subcontractor_data", new StringBody("" + subcontractorData, utf8));
            // remove_sign_id is passed through as text; its format is set by the caller.
            entity.addPart("remove_sign_id", new StringBody("" + removeSignId, utf8));

            // Each map must hold "name", used as the part key, and "value", a file path; new File
            // throws NullPointerException for a null path, and only UnsupportedEncodingException
            // is caught below. An empty list adds no file parts and no request_type parts, while
            // two maps add two files and two request_type parts, all INSERT.
            for (HashMap<String, String> map : imageList) {
                File sourceFile = new File(map.get("value"));
                // File.length gives 0 for a path with no file, so the log shows a missing image as
                // size 0 before the post fails in doPostAndExecute.
                Log.i(getClass().getName(), "image : " + map.get("name") + " =" + sourceFile.getPath() + " file size : " + sourceFile.length());
                entity.addPart(map.get("name"), new FileBody(sourceFile));
                entity.addPart("request_type", new StringBody("INSERT"));
            }
            // doPostAndExecute returns null on failure, and the parser then gives four null slots.
            json = doPostAndExecute(method, entity);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return parseAddHealthPolicy(json);
    }


    /**
     * Loads the pick-list data for the health-and-safety screens using only the three user values,
     * with no HealthId. parseHealthSpinnerData returns a DTO, never null, even when the reply is
     * not JSON.
     */
    public HealthLocalDataDTO GetHealthSpinnerData(String MyManagerId, String UserID, String UserType) {
        serviceUrl = MyPrefrences.BASE_URL + "health/sendHealthSafetyData?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        json = getResponse(nameValuePairs);
        return parseHealthSpinnerData(json);
    }

    //Parser


    private String[] parseAddHealthPolicy(String jsonString) {
        // Slots: [0] success, [1] msg, [2] name, [3] download_path. A slot stays null when its key
        // is missing, and all four stay null when the reply is null, not JSON, or a JSON array.
        String[] arrResp = new String[4];
        try {
            // The tokenizer reads only the first value, which tells an object from an array or
            // plain text; the string is then parsed again as a JSONObject. A null or malformed
            // reply throws and is caught below.
            Object json = new JSONTokener(jsonString).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("success")) {
                    // getString turns a JSON number into its text, so "success": 1 and "success":
                    // "1" both give "1".
                    String Value = jsonObject.getString("success");
                    arrResp[0] = Value;
                }
                if (jsonObject.has("msg")) {
                    String Value = jsonObject.getString("msg");
                    arrResp[1] = Value;
                }
                if (jsonObject.has("name")) {
                    String Value = jsonObject.getString("name");
                    arrResp[2] = Value;
                }
                if (jsonObject.has("download_path")) {
                    String Value = jsonObject.getString("download_path");
                    arrResp[3] = Value;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrResp;
    }
    /**
     * Three slots, [0] success, [1] msg and [2] insert_id, filled the same way as
     * parseAddHealthPolicy; selfSafteySyk is its only caller.
     */
    private String[] parseCheckListsynk(String jsonString) {
        String[] arrResp = new String[3];
        try {
            Object json = new JSONTokener(jsonString).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("success")) {
                    String Value = jsonObject.getString("success");
                    arrResp[0] = Value;
                }
                if (jsonObject.has("msg")) {
                    String Value = jsonObject.getString("msg");
                    arrResp[1] = Value;
                }
                if (jsonObject.has("insert_id")) {
                    String Value = jsonObject.getString("insert_id");
                    arrResp[2] = Value;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return arrResp;
    }


    /**
     * Builds at most one AnalysisMainDTO: task, PPE, TBE and potential-hazard pick-lists, plus one
     * AnalysisDTO per TaskListArray entry carrying its TaskListSubArray rows as
     * TaskAnalysisInfoDTOs. The DTO is added only after every array has been read, so a parse
     * error anywhere, such as a pick-list sent as an object, leaves the returned list empty.
     */
    private List<AnalysisMainDTO> parseTaskAnalysisInfo(String jsonString) {
        // These locals are declared once for the whole response and are reset to "" at the start
        // of each loop entry. An entry that lacks a key therefore falls back to "". For example,
        // if entry 0 has PPEName "Gloves" and entry 1 has no PPEName, row 1 carries "".
        String Success = "", Msg = "", SubTask = "";
        String taskDropdId = "", taskName = "";
        String PPEId = "", PPEName = "";
        String TBEId = "", TBEName = "";
        String PotSignHazardId = "", PotSignHazardName = "";
        // The task list gets no prompt entry, unlike PPE and TBE below, so its position 0 is the
        // first server entry.
        List<ContryDTO> listTask = new ArrayList<>();
        List<ContryDTO> listPPE = new ArrayList<>();
        List<ContryDTO> listTBE = new ArrayList<>();
        // The worksheet's PPE and TBE spinners take position 0 as "no choice", so these lists
        // start with a prompt entry.
        listPPE.add(new ContryDTO("", "Select PPE"));
        listTBE.add(new ContryDTO("", "Select task being explained"));
        // Potential hazards also start empty, with no prompt entry.
        List<ContryDTO> listPotential = new ArrayList<>();
        // Each task gets a list of its own sub-rows, made afresh for each entry of TaskListArray.
        List<TaskAnalysisInfoDTO> taskAnnalysisLIst = new ArrayList<>();
        List<AnalysisDTO> TaskListDTOArray = new ArrayList<>();
        // Holds at most one element, added at the end of the try block.
        List<AnalysisMainDTO> listDTO = new ArrayList<>();
        String TaskMainId = "", TaskTitle = "", TADate = "", TAAddress = "", TAEmployer = ""
                , TAPPE = "", TATBE = "", TACompleteBy = "", TACompleteDate = "", TAPlant = "";
        String TaskListSubId = "", SeqStepJob = "", PotSignHazard = "", ControlMethod = "";
        String residual_ris = "", level_control = "";

        try {
            Object json = new JSONTokener(jsonString).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("success"))
                    Success = jsonObject.getString("success");
                if (jsonObject.has("msg"))
                    Msg = jsonObject.getString("msg");
                // Each pick-list array is optional: a missing one leaves its list empty, or
                // holding only its prompt for PPE and TBE. For example, a PPEDropArray with two
                // entries gives listPPE three entries, with the prompt at position 0.
                if (jsonObject.has("taskDropdwonArray")) {
                    JSONArray jarry = jsonObject.getJSONArray("taskDropdwonArray");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        taskDropdId = "";
                        taskName = "";
                        if (c.has("taskDropdId"))
                            taskDropdId = c.getString("taskDropdId");
                        if (c.has("taskName"))
                            taskName = c.getString("taskName");
                        listTask.add(new ContryDTO(taskDropdId, taskName));
                    }
                }
                if (jsonObject.has("PPEDropArray")) {
                    JSONArray jarry = jsonObject.getJSONArray("PPEDropArray");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        PPEId = "";
                        PPEName = "";
                        if (c.has("PPEId"))
                            PPEId = c.getString("PPEId");
                        if (c.has("PPEName"))
                            PPEName = c.getString("PPEName");
                        listPPE.add(new ContryDTO(PPEId, PPEName));
                    }
                }
                if (jsonObject.has("TBEDropArray")) {
                    JSONArray jarry = jsonObject.getJSONArray("TBEDropArray");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        TBEId = "";
                        TBEName = "";
                        if (c.has("TBEId"))
                            TBEId = c.getString("TBEId");
                        if (c.has("TBEName"))
                            TBEName = c.getString("TBEName");
                        listTBE.add(new ContryDTO(TBEId, TBEName));
                    }
                }
                if (jsonObject.has("potentialDropArray")) {
                    JSONArray jarry = jsonObject.getJSONArray("potentialDropArray");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        PotSignHazardId = "";
                        PotSignHazardName = "";
                        if (c.has("PotSignHazardId"))
                            PotSignHazardId = c.getString("PotSignHazardId");
                        if (c.has("PotSignHazardName"))
                            PotSignHazardName = c.getString("PotSignHazardName");
                        listPotential.add(new ContryDTO(PotSignHazardId, PotSignHazardName));
                    }
                }
                // Task entries are read in reply order, and each one produces exactly one
                // AnalysisDTO, even when it has no sub-rows.
                if (jsonObject.has("TaskListArray")) {
                    JSONArray jarry = jsonObject.getJSONArray("TaskListArray");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        TaskTitle = "";
                        TaskMainId = "";
                        TADate = "";
                        TAAddress = "";
                        TAEmployer = "";
                        TAPPE = "";
                        TATBE = "";
                        TACompleteBy = "";
                        TACompleteDate = "";
                        TAPlant = "";
                        taskAnnalysisLIst = new ArrayList<>();
                        if (c.has("TaskTitle"))
                            TaskTitle = c.getString("TaskTitle");
                        if (c.has("TaskMainId"))
                            TaskMainId = c.getString("TaskMainId");
                        if (c.has("TADate"))
                            TADate = c.getString("TADate");
                        if (c.has("TAAddress"))
                            TAAddress = c.getString("TAAddress");
                        if (c.has("TAEmployer"))
                            TAEmployer = c.getString("TAEmployer");
                        if (c.has("TAPPE"))
                            TAPPE = c.getString("TAPPE");
                        if (c.has("TATBE"))
                            TATBE = c.getString("TATBE");
                        if (c.has("TACompleteBy"))
                            TACompleteBy = c.getString("TACompleteBy");
                        if (c.has("TACompleteDate"))
                            TACompleteDate = c.getString("TACompleteDate");
                        if (c.has("TAPlant"))
                            TAPlant = c.getString("TAPlant");
                        // Sub-row locals are reset at the start of each sub-row, so a sub-row
                        // missing ControlMethod gets "".
                        if (c.has("TaskListSubArray")) {
                            // Logs the raw sub-array text of each task before it is parsed.
                            Log.i(getClass().getName(), "XYZ 1 : " + c.optString("TaskListSubArray"));
                            JSONArray jarry1 = c.getJSONArray("TaskListSubArray");
                            for (int d = 0; d < jarry1.length(); d++) {
                                JSONObject c1 = jarry1.getJSONObject(d);
                                SubTask = "";
                                TaskListSubId = "";
                                SeqStepJob = "";
                                PotSignHazard = "";
                                ControlMethod = "";
                                level_control = "";
                                residual_ris = "";
                                if (c1.has("SubTitleTask"))
                                    SubTask = c1.getString("SubTitleTask");
                                if (c1.has("TaskListSubId"))
                                    TaskListSubId = c1.getString("TaskListSubId");
                                if (c1.has("SeqStepJob"))
                                    SeqStepJob = c1.getString("SeqStepJob");
                                if (c1.has("PotSignHazard"))
                                    PotSignHazard = c1.getString("PotSignHazard");
                                if (c1.has("ControlMethod"))
                                    ControlMethod = c1.getString("ControlMethod");
                                if (c1.has("level_control"))
                                    level_control = c1.getString("level_control");
                                if (c1.has("residual_risk"))
                                    residual_ris = c1.getString("residual_risk");

                                // The two "" arguments fill the constructor slots between
                                // ControlMethod and level_control, which this parser leaves empty.
                                // PotSignHazardName is set afterwards, and only when the row has
                                // it.
                                TaskAnalysisInfoDTO dto = new TaskAnalysisInfoDTO(SubTask, TaskListSubId, SeqStepJob,
                                        PotSignHazard, ControlMethod, "", "", level_control, residual_ris);
                                if (c1.has("PotSignHazardName"))
                                    dto.setPotSignHazardName(c1.getString("PotSignHazardName"));

                                taskAnnalysisLIst.add(dto);
                            }
                        }


                        // A task without TaskListSubArray still gets an AnalysisDTO, holding the
                        // empty list made at the start of its entry.
                        TaskListDTOArray.add(new AnalysisDTO(TaskMainId, TaskTitle, TADate, TAAddress, TAEmployer,
                                TAPPE, TATBE, TACompleteBy, TACompleteDate, TAPlant, taskAnnalysisLIst));
                    }
                }
                // Added whatever the success value is, so callers read Success and Msg from the
                // DTO to tell a failed request from an empty worksheet.
                listDTO.add(new AnalysisMainDTO(Success, Msg, listTask, listPPE, listTBE, listPotential,
                        TaskListDTOArray));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listDTO;
    }


    /**
     * Here TaskListArray is one object, not an array. getJSONObject throws if the server sends an
     * array, and the catch returns an empty list. A reply without TaskListArray also gives an
     * empty list, even though success and msg were read.
     */
    private List<SingleTaskInfoDTO> parsegetSingleAnalysisTask(String jsonString) {
        List<SingleTaskInfoDTO> listinfo = new ArrayList<>();
        String Success = "", Msg = "";
        String TaskMainId = "", TaskTitle = "", TADate = "", TAAddress = "", TAEmployer = ""
                , TAPPE = "", TATBE = "", TACompleteBy = "", TACompleteDate = "", TAPlant = "";
        try {
            Object json = new JSONTokener(jsonString).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("success"))
                    Success = jsonObject.getString("success");
                if (jsonObject.has("msg"))
                    Msg = jsonObject.getString("msg");
                if (jsonObject.has("TaskListArray")) {

                    JSONObject c = jsonObject.getJSONObject("TaskListArray");
                    if (c.has("TaskTitle"))
                        TaskTitle = c.getString("TaskTitle");
                    if (c.has("TaskMainId"))
                        TaskMainId = c.getString("TaskMainId");
                    if (c.has("TADate"))
                        TADate = c.getString("TADate");
                    if (c.has("TAAddress"))
                        TAAddress = c.getString("TAAddress");
                    if (c.has("TAEmployer"))
                        TAEmployer = c.getString("TAEmployer");
                    if (c.has("TAPPE"))
                        TAPPE = c.getString("TAPPE");
                    if (c.has("TATBE"))
                        TATBE = c.getString("TATBE");
                    if (c.has("TACompleteBy"))
                        TACompleteBy = c.getString("TACompleteBy");
                    if (c.has("TACompleteDate"))
                        TACompleteDate = c.getString("TACompleteDate");
                    if (c.has("TAPlant"))
                        TAPlant = c.getString("TAPlant");

                    // Added only inside the TaskListArray branch, so the list holds one element or
                    // none.
                    listinfo.add(new SingleTaskInfoDTO(Success, Msg, TaskMainId, TaskTitle, TADate, TAAddress,
                            TAEmployer, TAPPE,
                            TATBE, TACompleteBy, TACompleteDate, TAPlant));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listinfo;
    }


    /**
     * Reads the rows of one hazard register entry. Constructor fields are reset for each row, as
     * in the other loops with shared locals.
     */
    private List<HazardRegisterSingleDTO> parsegetSingleHazardRegister(String jsonString) {
        // One DTO per result entry, each repeating the reply's success and msg. An empty or
        // missing result gives an empty list, so success and msg are not returned at all in that
        // case.
        List<HazardRegisterSingleDTO> listinfo = new ArrayList<>();
        String Success = "", Msg = "", hazardcheck = "", Hid = "", ManagerId = "", HazardMainId = "", HDocument = "",
                HPotentialHarm = "", HSignificantRisk = "", HEleminate = "", HIsolate = "", HMinimise = "", HControl = "",
                HTrainingRequired = "", HDate1 = "", HDate2 = "", HDate3 = "", HDate4 = "", HDate5 = "";

        try {
            Object json = new JSONTokener(jsonString).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("success"))
                    Success = jsonObject.getString("success");
                if (jsonObject.has("msg"))
                    Msg = jsonObject.getString("msg");
                if (jsonObject.has("result")) {

                    // result must be an array: an object here throws and no rows are returned. If
                    // a later entry is not an object, getJSONObject throws and the rows added
                    // before it are still returned.
                    JSONArray jarry = jsonObject.getJSONArray("result");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        hazardcheck = "";
                        Hid = "";
                        ManagerId = "";
                        HazardMainId = "";
                        HDocument = "";
                        HPotentialHarm = "";
                        HSignificantRisk = "";
                        HEleminate = "";
                        HIsolate = "";
                        HMinimise = "";
                        HControl = "";
                        HTrainingRequired = "";
                        HDate1 = "";
                        HDate2 = "";
                        HDate3 = "";
                        HDate4 = "";
                        HDate5 = "";
                        if (c.has("hazardcheck"))
                            hazardcheck = c.getString("hazardcheck");
                        if (c.has("Hid"))
                            Hid = c.getString("Hid");
                        if (c.has("ManagerId"))
                            ManagerId = c.getString("ManagerId");
                        if (c.has("HazardMainId"))
                            HazardMainId = c.getString("HazardMainId");
                        if (c.has("HDocument"))
                            HDocument = c.getString("HDocument");
                        if (c.has("HPotentialHarm"))
                            HPotentialHarm = c.getString("HPotentialHarm");
                        if (c.has("HSignificantRisk"))
                            HSignificantRisk = c.getString("HSignificantRisk");
                        if (c.has("HEleminate"))
                            HEleminate = c.getString("HEleminate");
                        if (c.has("HIsolate"))
                            HIsolate = c.getString("HIsolate");
                        if (c.has("HMinimise"))
                            HMinimise = c.getString("HMinimise");
                        if (c.has("HControl"))
                            HControl = c.getString("HControl");
                        if (c.has("HTrainingRequired"))
                            HTrainingRequired = c.getString("HTrainingRequired");
                        if (c.has("HDate1"))
                            HDate1 = c.getString("HDate1");
                        if (c.has("HDate2"))
                            HDate2 = c.getString("HDate2");
                        if (c.has("HDate3"))
                            HDate3 = c.getString("HDate3");
                        if (c.has("HDate4"))
                            HDate4 = c.getString("HDate4");
                        if (c.has("HDate5"))
                            HDate5 = c.getString("HDate5");
                        HazardRegisterSingleDTO dto = new HazardRegisterSingleDTO(Success, Msg, hazardcheck, Hid, ManagerId,
                                HazardMainId, HDocument, HPotentialHarm, HSignificantRisk,
                                HEleminate, HIsolate, HMinimise, HControl, HTrainingRequired, HDate1,
                                HDate2, HDate3, HDate4, HDate5);
                        // Suggestion fields go through setters on a new DTO for each row, so
                        // like the constructor arguments above they do not carry over from
                        // earlier rows.
                        if (c.has("Suggestion"))
                            dto.setSuggestion(c.getString("Suggestion"));
                        if (c.has("SuggestionUpdate"))
                            dto.setSuggestionUpdate(c.getString("SuggestionUpdate"));
                        listinfo.add(dto);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listinfo;
    }


    /**
     * Reads the whole hazard register. Row fields are reset for each row, so a missing key gives
     * "", as in parseTaskAnalysisInfo.
     */
    private List<HazardMainDTO> parseHazardInfo(String jsonString) {
        // Holds at most one HazardMainDTO, added after the rows; a reply without result still
        // gives one, with an empty row list.
        List<HazardMainDTO> listDTO = new ArrayList<>();
        List<HazardInfoDTO> listinfo = new ArrayList<>();
        String Success = "", Msg = "", address = "", email = "";
        String hazardcheck = "", Hid = "", ManagerId = "", HazardMainId = "", HDocument = "",
                HPotentialHarm = "", HSignificantRisk = "", HEleminate = "", HIsolate = "", HMinimise = "", HControl = "",
                HTrainingRequired = "", HDate1 = "", HDate2 = "", HDate3 ="", HDate4 = "", HDate5 = "", Suggestion = "";

        try {
            Object json = new JSONTokener(jsonString).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("success"))
                    Success = jsonObject.getString("success");
                if (jsonObject.has("msg"))
                    Msg = jsonObject.getString("msg");
                if (jsonObject.has("address"))
                    address = jsonObject.getString("address");
                if (jsonObject.has("email"))
                    email = jsonObject.getString("email");
                if (jsonObject.has("result")) {

                    JSONArray jarry = jsonObject.getJSONArray("result");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        hazardcheck = "";
                        Hid = "";
                        ManagerId = "";
                        HazardMainId = "";
                        HDocument = "";
                        HPotentialHarm = "";
                        HSignificantRisk = "";
                        HEleminate = "";
                        HIsolate = "";
                        HMinimise = "";
                        HControl = "";
                        HTrainingRequired = "";
                        HDate1 = "";
                        HDate2 = "";
                        HDate3 = "";
                        HDate4 = "";
                        HDate5 = "";
                        Suggestion = "";
                        if (c.has("hazardcheck"))
                            hazardcheck = c.getString("hazardcheck");
                        if (c.has("Hid"))
                            Hid = c.getString("Hid");
                        if (c.has("ManagerId"))
                            ManagerId = c.getString("ManagerId");
                        if (c.has("HazardMainId"))
                            HazardMainId = c.getString("HazardMainId");
                        if (c.has("HDocument"))
                            HDocument = c.getString("HDocument");
                        if (c.has("HPotentialHarm"))
                            HPotentialHarm = c.getString("HPotentialHarm");
                        if (c.has("HSignificantRisk"))
                            HSignificantRisk = c.getString("HSignificantRisk");
                        if (c.has("HEleminate"))
                            HEleminate = c.getString("HEleminate");
                        if (c.has("HIsolate"))
                            HIsolate = c.getString("HIsolate");
                        if (c.has("HMinimise"))
                            HMinimise = c.getString("HMinimise");
                        if (c.has("HControl"))
                            HControl = c.getString("HControl");
                        if (c.has("HTrainingRequired"))
                            HTrainingRequired = c.getString("HTrainingRequired");
                        if (c.has("HDate1"))
                            HDate1 = c.getString("HDate1");
                        if (c.has("HDate2"))
                            HDate2 = c.getString("HDate2");
                        if (c.has("HDate3"))
                            HDate3 = c.getString("HDate3");
                        if (c.has("HDate4"))
                            HDate4 = c.getString("HDate4");
                        if (c.has("HDate5"))
                            HDate5 = c.getString("HDate5");
                        // Suggestion is a local declared outside the loop and reset for each
                        // row, so a row without it gets "".
                        if (c.has("Suggestion"))
                            Suggestion = c.getString("Suggestion");
                        listinfo.add(new HazardInfoDTO(hazardcheck, Hid, ManagerId, HazardMainId, HDocument,
                                HPotentialHarm, HSignificantRisk, HEleminate, HIsolate,
                                HMinimise, HControl, HTrainingRequired, HDate1, HDate2, HDate3,
                                HDate4, HDate5, Suggestion));
                    }
                }
                // Built even when success is not "1"; address and email come from the reply's top
                // level, not from the rows.
                listDTO.add(new HazardMainDTO(Success, Msg, address, email, listinfo));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listDTO;
    }

    /**
     * Reads one checklist object from result into a SiteSpecificDTO: numbered answers, header
     * values CTitle to CWorks, photo file names, declaration and approval values, and
     * subcontractor rows. The DTO is built and added even when result is missing, with every field
     * "" and an empty subcontractor list, but not when the reply is not a JSON object.
     */
    private List<SiteSpecificDTO> ParseSiteSpecificInfo(String jsonString) {
        List<SiteSpecificDTO> listDTO = new ArrayList<>();
        String Success = "", Msg = "", str_11 = "", str_12 = "", str_13 = "", str_14 = "", str_15 = "", str_16 = ""
                , str_17 = "", str_21 = "", str_22 = "", str_23 = "", str_31 = "", str_32 = "", str_33 = ""
                , str_41 = "", str_42 = "", str_43 = "", str_44 = "", str_45 = "", str_51 = "", str_52 = ""
                , str_53 = "", str_54 = "", str_55 = "", str_56 = "", str_61 = "", str_62 = "", str_71 = ""
                , str_72 = "", str_81 = "", str_82 = "", str_83 = ""
                , str_91 = "", str_92 = "", str_93 = "", str_94 = "", str_95 = "", str_96 = "", str_97 = "", str_98 = "";

        String str_411 = "", str_412 = "", str_413 = "", str_414 = "", str_415 = "", str_416 = "";

        String CTitle = "", CTo = "", CFrom = "", CJobId = "", CWorks = "";

        String currentemail = "", fileSubConPhoto = "", fileMainConPhoto = "", fileSAdvisorImage = "", SubConPhoto_oldfile = "",
                MainConPhoto_oldfile = "", SAdvisorImage_oldfile = "";
        String str_101 = "", str_102 = "", str_111 = "", str_103 = "", str_104 = "", str_112 = "", declarationImage1 = "",
                declarationImage2 = "", approvalImage = "";
        List<SubcontractorDTO> subcontractorList = new ArrayList<>();
        try {
            Object json = new JSONTokener(jsonString).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("success"))
                    Success = jsonObject.getString("success");
                if (jsonObject.has("msg"))
                    Msg = jsonObject.getString("msg");
                if (jsonObject.has("result")) {
                    // result must be an object; an array here throws, and the catch then returns
                    // an empty list.
                    JSONObject c = jsonObject.getJSONObject("result");
                    if (c.has("11"))
                        str_11 = c.getString("11");
                    if (c.has("12"))
                        str_12 = c.getString("12");
                    if (c.has("13"))
                        str_13 = c.getString("13");
                    if (c.has("14"))
                        str_14 = c.getString("14");
                    if (c.has("15"))
                        str_15 = c.getString("15");
                    if (c.has("16"))
                        str_16 = c.getString("16");
                    if (c.has("17"))
                        str_17 = c.getString("17");
                    if (c.has("21"))
                        str_21 = c.getString("21");
                    if (c.has("22"))
                        str_22 = c.getString("22");
                    if (c.has("23"))
                        str_23 = c.getString("23");
                    if (c.has("31"))
                        str_31 = c.getString("31");
                    if (c.has("32"))
                        str_32 = c.getString("32");
                    if (c.has("33"))
                        str_33 = c.getString("33");
                    if (c.has("41"))
                        str_41 = c.getString("41");
                    if (c.has("42"))
                        str_42 = c.getString("42");
                    if (c.has("43"))
                        str_43 = c.getString("43");
                    if (c.has("44"))
                        str_44 = c.getString("44");
                    if (c.has("45"))
                        str_45 = c.getString("45");
                    if (c.has("51"))
                        str_51 = c.getString("51");
                    if (c.has("52"))
                        str_52 = c.getString("52");
                    if (c.has("53"))
                        str_53 = c.getString("53");
                    if (c.has("54"))
                        str_54 = c.getString("54");
                    if (c.has("55"))
                        str_55 = c.getString("55");
                    if (c.has("56"))
                        str_56 = c.getString("56");
                    if (c.has("61"))
                        str_61 = c.getString("61");
                    if (c.has("62"))
                        str_62 = c.getString("62");
                    if (c.has("71"))
                        str_71 = c.getString("71");
                    if (c.has("72"))
                        str_72 = c.getString("72");
                    if (c.has("81"))
                        str_81 = c.getString("81");
                    if (c.has("82"))
                        str_82 = c.getString("82");
                    if (c.has("83"))
                        str_83 = c.getString("83");
                    if (c.has("91"))
                        str_91 = c.getString("91");
                    if (c.has("92"))
                        str_92 = c.getString("92");
                    if (c.has("93"))
                        str_93 = c.getString("93");
                    if (c.has("94"))
                        str_94 = c.getString("94");
                    if (c.has("95"))
                        str_95 = c.getString("95");
                    if (c.has("96"))
                        str_96 = c.getString("96");
                    if (c.has("97"))
                        str_97 = c.getString("97");
                    if (c.has("98"))
                        str_98 = c.getString("98");
                    if (c.has("411"))
                        str_411 = c.getString("411");
                    if (c.has("412"))
                        str_412 = c.getString("412");
                    if (c.has("413"))
                        str_413 = c.getString("413");
                    if (c.has("414"))
                        str_414 = c.getString("414");
                    if (c.has("415"))
                        str_415 = c.getString("415");
                    if (c.has("416"))
                        str_416 = c.getString("416");
                    if (c.has("CTitle"))
                        CTitle = c.getString("CTitle");
                    if (c.has("CTo"))
                        CTo = c.getString("CTo");
                    if (c.has("CFrom"))
                        CFrom = c.getString("CFrom");
                    if (c.has("CJobId"))
                        CJobId = c.getString("CJobId");
                    if (c.has("CWorks"))
                        CWorks = c.getString("CWorks");

                    if (c.has("currentemail"))
                        currentemail = c.getString("currentemail");
                    if (c.has("fileSubConPhoto"))
                        fileSubConPhoto = c.getString("fileSubConPhoto");
                    if (c.has("fileMainConPhoto"))
                        fileMainConPhoto = c.getString("fileMainConPhoto");
                    if (c.has("fileSAdvisorImage"))
                        fileSAdvisorImage = c.getString("fileSAdvisorImage");
                    if (c.has("SubConPhoto_oldfile"))
                        SubConPhoto_oldfile = c.getString("SubConPhoto_oldfile");
                    if (c.has("MainConPhoto_oldfile"))
                        MainConPhoto_oldfile = c.getString("MainConPhoto_oldfile");
                    if (c.has("SAdvisorImage_oldfile"))
                        SAdvisorImage_oldfile = c.getString("SAdvisorImage_oldfile");
                    if (c.has("101"))
                        str_101 = c.getString("101");
                    if (c.has("102"))
                        str_102 = c.getString("102");
                    if (c.has("111"))
                        str_111 = c.getString("111");
                    if (c.has("103"))
                        str_103 = c.getString("103");
                    if (c.has("104"))
                        str_104 = c.getString("104");
                    if (c.has("112"))
                        str_112 = c.getString("112");

                    if (c.has("PCBU1Photo"))
                        declarationImage1 = c.getString("PCBU1Photo");
                    if (c.has("PCBU2Photo"))
                        declarationImage2 = c.getString("PCBU2Photo");
                    if (c.has("behalf_PCBU1Photo"))
                        approvalImage = c.getString("behalf_PCBU1Photo");

                    // subcontractor_data may arrive as an array or as some other value, so its
                    // string form is tokenized first and only a real array is walked. getString
                    // returns an array's JSON text, which tokenizes back into a JSONArray; a value
                    // such as false or a number leaves the subcontractor list empty.
                    if (c.has("subcontractor_data"))
                    {
                        Object json2 = new JSONTokener(c.getString("subcontractor_data")).nextValue();
                        if (json2 instanceof JSONArray) {
                            JSONArray jsonArray = c.getJSONArray("subcontractor_data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject c1 = jsonArray.getJSONObject(i);
                                SubcontractorDTO dto = new SubcontractorDTO();
                                // optString gives "" for a missing key, so a row without
                                // subcontractor_sign, for example, gets an empty signature; an
                                // entry that is not an object throws and ends parsing with an
                                // empty result.
                                dto.setRowId(c1.optString("id"));
                                dto.setId(c1.optString("subcontractor_id"));
                                dto.setName(c1.optString("subcontractor_name"));
                                dto.setDate(c1.optString("subcontractor_date"));
                                dto.setSignature(c1.optString("subcontractor_sign"));
                                subcontractorList.add(dto);
                            }
                        }
                    }
                }

                // The last constructor argument is passed as ""; the declaration values, images
                // and subcontractor list are set afterwards through setters.
                SiteSpecificDTO dto = new SiteSpecificDTO(Success, Msg, str_11, str_12, str_13, str_14,
                        str_15, str_16, str_17,
                        str_21, str_22, str_23,
                        str_31, str_32, str_33,
                        str_41, str_42, str_43, str_44, str_45,
                        str_51, str_52, str_53, str_54, str_55, str_56,
                        str_61, str_62, str_71, str_72, str_81, str_82, str_83,
                        str_91, str_92, str_93, str_94, str_95, str_96, str_97, str_98,
                        str_411, str_412, str_413, str_414, str_415, str_416, CTitle, CTo, CFrom, CJobId, CWorks,
                        currentemail, fileSubConPhoto, fileMainConPhoto, fileSAdvisorImage, SubConPhoto_oldfile,
                        MainConPhoto_oldfile, SAdvisorImage_oldfile, "");
                dto.setStr_101(str_101);
                dto.setStr_102(str_102);
                dto.setStr_111(str_111);
                dto.setStr_103(str_103);
                dto.setStr_104(str_104);
                dto.setStr_112(str_112);
                dto.setDeclarationImage1(declarationImage1);
                dto.setDeclarationImage2(declarationImage2);
                dto.setApprovalImage(approvalImage);

                dto.setSubcontractorList(subcontractorList);
                listDTO.add(dto);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listDTO;
    }


    /**
     * Six slots: [0] success, [1] msg, [2] Hid, [3] pdfFileName, [4] examplePdf, [5] oldPdfPolicy.
     * Used by healthPolicy, CheckHazard, sendMail, SaveTaskAnalysis and deleteHazardRegister; a
     * missing key leaves its slot null.
     */
    private String[] parseHealthPolicy(String jsonString) {
        String[] arrResp = new String[6];
        try {
            Object json = new JSONTokener(jsonString).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("success")) {
                    String Value = jsonObject.getString("success");
                    arrResp[0] = Value;
                }
                if (jsonObject.has("msg")) {
                    String Value = jsonObject.getString("msg");
                    arrResp[1] = Value;
                }
                if (jsonObject.has("Hid")) {
                    String Value = jsonObject.getString("Hid");
                    arrResp[2] = Value;
                }
                if (jsonObject.has("pdfFileName")) {
                    String Value = jsonObject.getString("pdfFileName");
                    arrResp[3] = Value;
                }
                if (jsonObject.has("examplePdf")) {
                    String Value = jsonObject.getString("examplePdf");
                    arrResp[4] = Value;
                }
                if (jsonObject.has("oldPdfPolicy")) {
                    String Value = jsonObject.getString("oldPdfPolicy");
                    arrResp[5] = Value;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return arrResp;
    }

    /**
     * Returns at most one AddPotentialDTO with success, msg and the PPEDropArray entries. Unlike
     * parseTaskAnalysisInfo, it puts no "Select PPE" prompt at position 0. A parse error before
     * the final add leaves the list empty.
     */
    private List<AddPotentialDTO> parseAddPPE(String jsonString) {
        String[] arrResp = new String[5];
        String Success = "", PPEId = "", Msg = "", PPEName = "";
        List<ContryDTO> listPPE = new ArrayList<>();
        List<AddPotentialDTO> listDTO = new ArrayList<>();
        try {
            Object json = new JSONTokener(jsonString).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("success")) {
                    String Value = jsonObject.getString("success");
                    arrResp[0] = Value;
                    Success = Value;
                }
                if (jsonObject.has("msg")) {
                    String Value = jsonObject.getString("msg");
                    arrResp[1] = Value;
                    Msg = Value;
                }
                if (jsonObject.has("PPEDropArray")) {

                    JSONArray jarry = jsonObject.getJSONArray("PPEDropArray");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        PPEId = "";
                        PPEName = "";
                        if (c.has("PPEId"))
                            PPEId = c.getString("PPEId");
                        if (c.has("PPEName"))
                            PPEName = c.getString("PPEName");
                        listPPE.add(new ContryDTO(PPEId, PPEName));
                    }

                }

                listDTO.add(new AddPotentialDTO(Success, Msg, listPPE));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listDTO;
    }


    /**
     * Same layout as parseAddPPE for potentialDropArray, each entry giving a PotSignHazardId and
     * PotSignHazardName pair; the local list is still named listPPE.
     */
    private List<AddPotentialDTO> parsePotential(String jsonString) {
        String[] arrResp = new String[5];
        String Success = "", PotSignHazardId = "", Msg = "", PotSignHazardName = "";
        List<ContryDTO> listPPE = new ArrayList<>();
        List<AddPotentialDTO> listDTO = new ArrayList<>();
        try {
            Object json = new JSONTokener(jsonString).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("success")) {
                    String Value = jsonObject.getString("success");
                    arrResp[0] = Value;
                    Success = Value;
                }
                if (jsonObject.has("msg")) {
                    String Value = jsonObject.getString("msg");
                    arrResp[1] = Value;
                    Msg = Value;
                }
                if (jsonObject.has("potentialDropArray")) {

                    JSONArray jarry = jsonObject.getJSONArray("potentialDropArray");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        PotSignHazardId = "";
                        PotSignHazardName = "";
                        if (c.has("PotSignHazardId"))
                            PotSignHazardId = c.getString("PotSignHazardId");
                        if (c.has("PotSignHazardName"))
                            PotSignHazardName = c.getString("PotSignHazardName");
                        listPPE.add(new ContryDTO(PotSignHazardId, PotSignHazardName));
                    }

                }

                listDTO.add(new AddPotentialDTO(Success, Msg, listPPE));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listDTO;
    }


    /**
     * Same layout as parseAddPPE for TBEDropArray, with no "Select task being explained" prompt.
     */
    private List<AddPotentialDTO> parseAddTBE(String jsonString) {
        String[] arrResp = new String[5];
        String Success = "", TBEId = "", Msg = "", TBEName = "";
        List<ContryDTO> listPPE = new ArrayList<>();
        List<AddPotentialDTO> listDTO = new ArrayList<>();
        try {
            Object json = new JSONTokener(jsonString).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("success")) {
                    String Value = jsonObject.getString("success");
                    arrResp[0] = Value;
                    Success = Value;
                }
                if (jsonObject.has("msg")) {
                    String Value = jsonObject.getString("msg");
                    arrResp[1] = Value;
                    Msg = Value;
                }
                if (jsonObject.has("TBEDropArray")) {

                    JSONArray jarry = jsonObject.getJSONArray("TBEDropArray");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        TBEId = "";
                        TBEName = "";
                        if (c.has("TBEId"))
                            TBEId = c.getString("TBEId");
                        if (c.has("TBEName"))
                            TBEName = c.getString("TBEName");
                        listPPE.add(new ContryDTO(TBEId, TBEName));
                    }

                }

                listDTO.add(new AddPotentialDTO(Success, Msg, listPPE));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listDTO;
    }


    /**
     * result is a single object here, and one HazardousSubstanceDTO is made from it. The four
     * header values passed to HazardSubstanceMainDTO are all "", since this reply is not read for
     * them.
     */
    private List<HazardSubstanceMainDTO> parseSingleHazSubsInfo(String jsonString) {
        String Success = "", Msg = "", HSubsId = "", Material = "", Supplier = ""
                , HazardPotential = "", ClothingRequired = "", Date = "", ReviewDate = "", SaferAlternative = "";
        String ActionRecommended = "";

        List<HazardousSubstanceDTO> listsubstances = new ArrayList<>();
        List<HazardSubstanceMainDTO> listDTO = new ArrayList<>();
        try {
            Object json = new JSONTokener(jsonString).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("success")) {
                    String Value = jsonObject.getString("success");
                    Success = Value;
                }
                if (jsonObject.has("msg")) {
                    String Value = jsonObject.getString("msg");
                    Msg = Value;
                }
                if (jsonObject.has("result")) {
                    JSONObject c = jsonObject.getJSONObject("result");
                    if (c.has("HSubsId"))
                        HSubsId = c.getString("HSubsId");
                    if (c.has("Material"))
                        Material = c.getString("Material");
                    if (c.has("Supplier"))
                        Supplier = c.getString("Supplier");
                    if (c.has("HazardPotential"))
                        HazardPotential = c.getString("HazardPotential");
                    if (c.has("ClothingRequired"))
                        ClothingRequired = c.getString("ClothingRequired");
                    if (c.has("Date"))
                        Date = c.getString("Date");
                    if (c.has("ReviewDate"))
                        ReviewDate = c.getString("ReviewDate");
                    if (c.has("SaferAlternative"))
                        SaferAlternative = c.getString("SaferAlternative");
                    if (c.has("ActionRecommended"))
                        ActionRecommended = c.getString("ActionRecommended");

                    listsubstances.add(new HazardousSubstanceDTO(HSubsId, Material, Supplier,
                            HazardPotential, ClothingRequired,
                            Date, ReviewDate, SaferAlternative, ActionRecommended));
                }

                // Added even when result is missing, with an empty substance list.
                listDTO.add(new HazardSubstanceMainDTO(Success, Msg, "", "", "", "", listsubstances));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listDTO;
    }


    /**
     * Reads the full substance list with its header fields. Row fields are reset for each row,
     * so a missing key gives "".
     */
    private List<HazardSubstanceMainDTO> parseHazardousSubstancesInfo(String jsonString) {
        // The header values address, email, PersonCharge and Employer are read from the reply's
        // top level before the rows.
        String[] arrResp = new String[5];
        String Success = "", Msg = "", address = "", email = "", PersonCharge = "", Employer = "", HSubsId = "", Material = "", Supplier = ""
                , HazardPotential = "", ClothingRequired = "", Date = "", ReviewDate = "", SaferAlternative = "";
        String ActionRecommended = "";
        List<HazardousSubstanceDTO> listsubstances = new ArrayList<>();
        List<HazardSubstanceMainDTO> listDTO = new ArrayList<>();
        try {
            Object json = new JSONTokener(jsonString).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("success")) {
                    String Value = jsonObject.getString("success");
                    arrResp[0] = Value;
                    Success = Value;
                }
                if (jsonObject.has("msg")) {
                    String Value = jsonObject.getString("msg");
                    arrResp[1] = Value;
                    Msg = Value;
                }
                if (jsonObject.has("address"))
                    address = jsonObject.getString("address");
                if (jsonObject.has("email"))
                    email = jsonObject.getString("email");
                if (jsonObject.has("PersonCharge"))
                    PersonCharge = jsonObject.getString("PersonCharge");
                if (jsonObject.has("Employer"))
                    Employer = jsonObject.getString("Employer");

                if (jsonObject.has("result")) {

                    JSONArray jarry = jsonObject.getJSONArray("result");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        HSubsId = "";
                        Material = "";
                        Supplier = "";
                        HazardPotential = "";
                        ClothingRequired = "";
                        Date = "";
                        ReviewDate = "";
                        SaferAlternative = "";
                        ActionRecommended = "";
                        if (c.has("HSubsId"))
                            HSubsId = c.getString("HSubsId");
                        if (c.has("Material"))
                            Material = c.getString("Material");
                        if (c.has("Supplier"))
                            Supplier = c.getString("Supplier");
                        if (c.has("HazardPotential"))
                            HazardPotential = c.getString("HazardPotential");
                        if (c.has("ClothingRequired"))
                            ClothingRequired = c.getString("ClothingRequired");
                        if (c.has("Date"))
                            Date = c.getString("Date");
                        if (c.has("ReviewDate"))
                            ReviewDate = c.getString("ReviewDate");
                        if (c.has("SaferAlternative"))
                            SaferAlternative = c.getString("SaferAlternative");
                        if (c.has("ActionRecommended"))
                            ActionRecommended = c.getString("ActionRecommended");

                        // Rows keep reply order. A non-object entry throws and leaves the whole
                        // returned list empty, since the main DTO is added only after the loop.
                        listsubstances.add(new HazardousSubstanceDTO(HSubsId, Material, Supplier,
                                HazardPotential, ClothingRequired,
                                Date, ReviewDate, SaferAlternative, ActionRecommended));
                    }
                }

                listDTO.add(new HazardSubstanceMainDTO(Success, Msg, address, email,
                        PersonCharge, Employer, listsubstances));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listDTO;
    }


    /**
     * Posts a prepared multipart entity to ServiceURL with its own local client and returns the
     * reply text. It returns null when anything fails, including running out of memory while
     * reading the reply. The finally block runs before each early return, so the client is shut
     * down on every path.
     */
    public String doPostAndExecute(String ServiceURL, MultipartEntity nameValuePairs) {
        String json = null;
        DefaultHttpClient httpClient = null;
        try {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(ServiceURL);
            httpPost.setEntity(nameValuePairs);
            HttpResponse ResponsePost = httpClient.execute(httpPost);
            HttpEntity apost = ResponsePost.getEntity();
            // UTF-8 is only the fallback; a charset named in the response header is used instead.
            json = EntityUtils.toString(apost, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return json;
        } catch (MalformedURLException exe) {
            exe.printStackTrace();
            return json;
        } catch (IOException exc) {
            exc.printStackTrace();
            return json;
        } catch (OutOfMemoryError exc) {
            exc.printStackTrace();
            return json;
        } catch (Exception exc) {
            exc.printStackTrace();
            return json;
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        // Reached only when the post succeeded; every failure has already returned from its catch
        // block.
        Log.i(getClass().getName(), ServiceURL + " doPostAndExecute1 response :: " + json);
        return json;
    }
    /**
     * Returns a HealthLocalDataDTO, never null. Success, msg and the two policy file names are
     * copied in first, then up to ten lists, and each list's setter is called only when its array
     * is in the reply. A parse error part-way keeps whatever was set before it.
     */
    private HealthLocalDataDTO parseHealthSpinnerData(String jsonString) {

        // id and name are shared by every Id/Name array parsed below, not just one. They are
        // reset to "" at the start of each item, so an item missing "Id" in SubConInfoArray gets
        // "", not the last Id read from MainConInfo or from whichever array ran before it.
        String id = "", name = "", imageId = "", attendingName = "", image = "";
        String hazardId = "", hazardName = "", HDocument = "", HPotentialHarm = "", HSignificantRisk = "", HEleminate = "", HIsolate = "", HMinimise = "", HControl = "", HTrainingRequired = "", HDate1 = "", HDate2 = "", HDate3 = "", HDate4 = "", HDate5 = "", Suggestion = "";

        HealthLocalDataDTO mainDto = new HealthLocalDataDTO();

        List<HealthSPinnerDTO> listMainCont = new ArrayList<>();
        List<HealthSPinnerDTO> listSubCont = new ArrayList<>();
        List<HealthSPinnerDTO> listSupervisor = new ArrayList<>();
        List<HealthSPinnerDTO> listIncident = new ArrayList<>();
        List<HazardInfoDTO> listHazard = new ArrayList<>();
        List<HealthSPinnerDTO> listPPE = new ArrayList<>();
        List<HealthSPinnerDTO> listTBE = new ArrayList<>();
        List<HealthSPinnerDTO> listPotential = new ArrayList<>();
        List<HealthSPinnerDTO> listInduction = new ArrayList<>();
        List<EditToolboxImageDTO> listAttendings = new ArrayList<>();

        try {
            Object json = new JSONTokener(jsonString).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("success")) {
                    String Value = jsonObject.getString("success");
                    mainDto.setSuccess(Value);
                }
                if (jsonObject.has("msg")) {
                    String Value = jsonObject.getString("msg");
                    mainDto.setMsg(Value);
                }
                // Both policy file names are set only when present; otherwise their setters are
                // not called.
                if (jsonObject.has("HealthPolicyFileName")) {
                    String Value = jsonObject.getString("HealthPolicyFileName");
                    mainDto.setHealthPolicyFileName(Value);
                }
                if (jsonObject.has("ExampleHealthPolicyFileName")) {
                    String Value = jsonObject.getString("ExampleHealthPolicyFileName");
                    mainDto.setExampleHealthPolicyFileName(Value);
                }


                if (jsonObject.has("MainConInfo")) {
                    JSONArray jarry = jsonObject.getJSONArray("MainConInfo");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        id = "";
                        name = "";
                        if (c.has("Id")) {
                            id = c.getString("Id");
                            MyPrefrences.NSLog("Id", id);
                        }
                        if (c.has("Name")) {
                            name = c.getString("Name");
                            MyPrefrences.NSLog("Name", name);
                        }
                        // Every spinner entry here is made with "0" as its third value, and the
                        // same holds for the other Id/Name arrays below.
                        listMainCont.add(new HealthSPinnerDTO(id, name, "0"));
                    }
                    mainDto.setListMainCont(listMainCont);
                }

                // SubConInfoArray uses other loop names but the same reset-then-read steps as
                // MainConInfo.
                if (jsonObject.has("SubConInfoArray")) {

                    JSONArray jarry2 = jsonObject.getJSONArray("SubConInfoArray");
                    for (int x = 0; x < jarry2.length(); x++) {
                        JSONObject y = jarry2.getJSONObject(x);
                        id = "";
                        name = "";
                        if (y.has("Id")) {
                            id = y.getString("Id");
                            MyPrefrences.NSLog("Id", id);
                        }
                        if (y.has("Name")) {
                            name = y.getString("Name");
                            MyPrefrences.NSLog("Name", name);
                        }
                        listSubCont.add(new HealthSPinnerDTO(id, name, "0"));
                    }
                    mainDto.setListSubCont(listSubCont);
                }


                if (jsonObject.has("SupervisorInfoArray")) {
                    JSONArray jarry = jsonObject.getJSONArray("SupervisorInfoArray");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        id = "";
                        name = "";
                        if (c.has("Id")) {
                            id = c.getString("Id");
                            MyPrefrences.NSLog("Id", id);
                        }
                        if (c.has("Name")) {
                            name = c.getString("Name");
                            MyPrefrences.NSLog("Name", name);
                        }
                        listSupervisor.add(new HealthSPinnerDTO(id, name, "0"));
                    }
                    mainDto.setListSupervisor(listSupervisor);
                }

                if (jsonObject.has("IncidentInfoArray")) {

                    JSONArray jarry = jsonObject.getJSONArray("IncidentInfoArray");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        id = "";
                        name = "";
                        if (c.has("Id")) {
                            id = c.getString("Id");
                            MyPrefrences.NSLog("Id", id);
                        }
                        if (c.has("Name")) {
                            name = c.getString("Name");
                            MyPrefrences.NSLog("Name", name);
                        }
                        listIncident.add(new HealthSPinnerDTO(id, name, "0"));
                    }
                    mainDto.setListIncident(listIncident);
                }

                if (jsonObject.has("HazardInfoArray")) {
                    JSONArray jarry = jsonObject.getJSONArray("HazardInfoArray");
                    for (int x = 0; x < jarry.length(); x++) {
                        JSONObject y = jarry.getJSONObject(x);
                        // Hazard rows use their own locals and reset all of them for each row, so
                        // no value carries between rows or over from the Id/Name lists above.
                        hazardId = "";
                        hazardName = "";
                        HDocument = "";
                        HPotentialHarm = "";
                        HSignificantRisk = "";
                        HEleminate = "";
                        HIsolate = "";
                        HMinimise = "";
                        HControl = "";
                        HTrainingRequired = "";
                        HDate1 = "";
                        HDate2 = "";
                        HDate3 = "";
                        HDate4 = "";
                        HDate5 = "";
                        Suggestion = "";
                        if (y.has("Id"))
                            hazardId = y.getString("Id");
                        if (y.has("Name"))
                            hazardName = y.getString("Name");
                        if (y.has("HDocument"))
                            HDocument = y.getString("HDocument");
                        if (y.has("HPotentialHarm"))
                            HPotentialHarm = y.getString("HPotentialHarm");
                        if (y.has("HSignificantRisk"))
                            HSignificantRisk = y.getString("HSignificantRisk");
                        if (y.has("HEleminate"))
                            HEleminate = y.getString("HEleminate");
                        if (y.has("HIsolate"))
                            HIsolate = y.getString("HIsolate");
                        if (y.has("HMinimise"))
                            HMinimise = y.getString("HMinimise");
                        if (y.has("HControl"))
                            HControl = y.getString("HControl");
                        if (y.has("HTrainingRequired"))
                            HTrainingRequired = y.getString("HTrainingRequired");
                        if (y.has("HDate1"))
                            HDate1 = y.getString("HDate1");
                        if (y.has("HDate2"))
                            HDate2 = y.getString("HDate2");
                        if (y.has("HDate3"))
                            HDate3 = y.getString("HDate3");
                        if (y.has("HDate4"))
                            HDate4 = y.getString("HDate4");
                        if (y.has("HDate5"))
                            HDate5 = y.getString("HDate5");
                        if (y.has("Suggestion"))
                            Suggestion = y.getString("Suggestion");

                        // Compared with parseHazardInfo's constructor call, this passes "0" as
                        // hazardcheck, the entry's Id in the Hid slot, "" as ManagerId, and the
                        // entry's Name in the HazardMainId slot.
                        listHazard.add(new HazardInfoDTO("0", hazardId, "", hazardName, HDocument, HPotentialHarm,
                                HSignificantRisk, HEleminate, HIsolate, HMinimise, HControl, HTrainingRequired,
                                HDate1, HDate2, HDate3, HDate4, HDate5, Suggestion));
                    }
                    mainDto.setListHazard(listHazard);
                }

                // The PPE, TBE, potential and induction lists here get no prompt entry at position
                // 0, unlike the PPE and TBE lists in parseTaskAnalysisInfo.
                if (jsonObject.has("PPEInfoArray")) {
                    JSONArray jarry = jsonObject.getJSONArray("PPEInfoArray");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        id = "";
                        name = "";
                        if (c.has("Id")) {
                            id = c.getString("Id");
                            MyPrefrences.NSLog("Id", id);
                        }
                        if (c.has("Name")) {
                            name = c.getString("Name");
                            MyPrefrences.NSLog("Name", name);
                        }
                        listPPE.add(new HealthSPinnerDTO(id, name, "0"));
                    }
                    mainDto.setListPPE(listPPE);
                }

                if (jsonObject.has("TBEInfoArray")) {
                    JSONArray jarry = jsonObject.getJSONArray("TBEInfoArray");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        id = "";
                        name = "";
                        if (c.has("Id")) {
                            id = c.getString("Id");
                            MyPrefrences.NSLog("Id", id);
                        }
                        if (c.has("Name")) {
                            name = c.getString("Name");
                            MyPrefrences.NSLog("Name", name);
                        }
                        listTBE.add(new HealthSPinnerDTO(id, name, "0"));
                    }
                    mainDto.setListTBE(listTBE);
                }


                if (jsonObject.has("PotentialInfoArray")) {
                    JSONArray jarry = jsonObject.getJSONArray("PotentialInfoArray");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        id = "";
                        name = "";
                        if (c.has("Id")) {
                            id = c.getString("Id");
                            MyPrefrences.NSLog("Id", id);
                        }
                        if (c.has("Name")) {
                            name = c.getString("Name");
                            MyPrefrences.NSLog("Name", name);
                        }
                        listPotential.add(new HealthSPinnerDTO(id, name, "0"));
                    }
                    mainDto.setListPotential(listPotential);
                }

                if (jsonObject.has("InductionInfoArray")) {
                    JSONArray jarry = jsonObject.getJSONArray("InductionInfoArray");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        id = "";
                        name = "";
                        if (c.has("Id")) {
                            id = c.getString("Id");
                            MyPrefrences.NSLog("Id", id);
                        }
                        if (c.has("Name")) {
                            name = c.getString("Name");
                            MyPrefrences.NSLog("Name", name);
                        }
                        listInduction.add(new HealthSPinnerDTO(id, name, "0"));
                    }
                    mainDto.setListInduction(listInduction);
                }


                // Attending rows use their own locals, so they do not share values with the id and
                // name used above. They are reset at the start of each attending row too.
                if (jsonObject.has("PersonAttendingInfoArray")) {
                    JSONArray jarry = jsonObject.getJSONArray("PersonAttendingInfoArray");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        imageId = "";
                        attendingName = "";
                        image = "";

                        if (c.has("Id"))
                            imageId = c.getString("Id");
                        if (c.has("Name"))
                            attendingName = c.getString("Name");
                        if (c.has("FileName"))
                            image = c.getString("FileName");
                        if (c.has("saveImageName"))
                            c.getString("saveImageName");

                        // By position, FileName is the first argument, Name the second and Id the
                        // fourth; the other slots are "" and the last is false.
                        listAttendings.add(new EditToolboxImageDTO(image, attendingName, "", imageId,
                                "", "", false));
                    }
                    mainDto.setListAttendings(listAttendings);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainDto;
    }


    public SelfSafteyCheckListInfoDTO selfSafteyInfo(String id,String MyManagerId) {
        // Not under "health/": this method and several below post to paths at the root of
        // BASE_URL, and the sync methods use "sinkhealth/".
        serviceUrl = MyPrefrences.BASE_URL + "self_saftey_info?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("Id", id));
        json = getResponse(nameValuePairs);
        // Logs the raw reply and the URL; the same two Log.i lines follow the request in each
        // checklist method below.
        Log.i("tttttttt", "tttttttttttt..............>>" +json);
        Log.i("uuuuuuuurl", "uuuuuuuuuu..............>>" +serviceUrl);
        // json.toString() needs a non-null reply, and a null reply still throws to the caller. The
        // XML error text from getResponse is not a JSON object, so Gson cannot map it to the DTO
        // and the method returns null.
        try {
            return new Gson().fromJson(json.toString(), SelfSafteyCheckListInfoDTO.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Updates a self-safety checklist. The header values and the s_ item values are posted
     * together as one form, and the reply is read with the four-slot layout.
     */
    public String[] selfSafteyUpdate(String id, String MyManagerId,String main_health_id, String side, String safety, String employer, String inspection_by, String date, String email,
                                     String s_11,String s_12,String s_13,String s_14,String s_15,String s_21,String s_22,String s_23,
                                     String s_24,String s_31,String s_32,String s_33,String s_34,String s_41,String s_42,String s_43,
                                     String s_44,String s_51,String s_52,String s_53,String s_54,String s_55,String s_56,String s_57,String s_58,
                                     String s_61,String s_62,String s_63,String s_64,String s_65,String s_66,String s_67,String s_71,String s_72,
                                     String s_73,String s_81,String s_91,String s_92,String s_93,String s_101,String s_102,String s_103,String s_104,
                                     String s_105,String s_106,String s_107,String s_108,String s_111,String s_112,String s_113,String s_121,
                                     String s_122,String s_123,String s_131,String s_132,String s_133,String s_134,String s_135,String s_136,String s_137,String s_138,
                                     String s_139,String s_1310,String s_1311,String s_141,String s_142,String s_143,String s_144,String s_151,String s_1511,String s_152,
                                     String s_1522,String s_153) {
        // The item values are added from s_153 down to s_11 and then the header values, and the
        // body is encoded in that order. This method also sends email, which selfSafteySyk does
        // not.
        serviceUrl = MyPrefrences.BASE_URL + "update_Checklist_self_item?";
         ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("s_153", s_153));
        nameValuePairs.add(new BasicNameValuePair("s_1522", s_1522));
        nameValuePairs.add(new BasicNameValuePair("s_152", s_152));
        nameValuePairs.add(new BasicNameValuePair("s_1511", s_1511));
        nameValuePairs.add(new BasicNameValuePair("s_151", s_151));
        nameValuePairs.add(new BasicNameValuePair("s_144", s_144));
        nameValuePairs.add(new BasicNameValuePair("s_143", s_143));
        nameValuePairs.add(new BasicNameValuePair("s_142", s_142));
        nameValuePairs.add(new BasicNameValuePair("s_141", s_141));
        nameValuePairs.add(new BasicNameValuePair("s_1311", s_1311));
        nameValuePairs.add(new BasicNameValuePair("s_1310", s_1310));
        nameValuePairs.add(new BasicNameValuePair("s_139", s_139));
        nameValuePairs.add(new BasicNameValuePair("s_138", s_138));
        nameValuePairs.add(new BasicNameValuePair("s_137", s_137));
        nameValuePairs.add(new BasicNameValuePair("s_136", s_136));
        nameValuePairs.add(new BasicNameValuePair("s_135", s_135));
        nameValuePairs.add(new BasicNameValuePair("s_134", s_134));
        nameValuePairs.add(new BasicNameValuePair("s_133", s_133));
        nameValuePairs.add(new BasicNameValuePair("s_132", s_132));
        nameValuePairs.add(new BasicNameValuePair("s_131", s_131));
        nameValuePairs.add(new BasicNameValuePair("s_123", s_123));
        nameValuePairs.add(new BasicNameValuePair("s_122", s_122));
        nameValuePairs.add(new BasicNameValuePair("s_121", s_121));
        nameValuePairs.add(new BasicNameValuePair("s_113", s_113));
        nameValuePairs.add(new BasicNameValuePair("s_112", s_112));
        nameValuePairs.add(new BasicNameValuePair("s_111", s_111));
        nameValuePairs.add(new BasicNameValuePair("s_108", s_108));
        nameValuePairs.add(new BasicNameValuePair("s_107", s_107));
        nameValuePairs.add(new BasicNameValuePair("s_106", s_106));
        nameValuePairs.add(new BasicNameValuePair("s_105", s_105));
        nameValuePairs.add(new BasicNameValuePair("s_104", s_104));
        nameValuePairs.add(new BasicNameValuePair("s_103", s_103));
        nameValuePairs.add(new BasicNameValuePair("s_102", s_102));
        nameValuePairs.add(new BasicNameValuePair("s_101", s_101));
        nameValuePairs.add(new BasicNameValuePair("s_93", s_93));
        nameValuePairs.add(new BasicNameValuePair("s_92", s_92));
        nameValuePairs.add(new BasicNameValuePair("s_91", s_91));
        nameValuePairs.add(new BasicNameValuePair("s_81", s_81));
        nameValuePairs.add(new BasicNameValuePair("s_73", s_73));
        nameValuePairs.add(new BasicNameValuePair("s_72", s_72));
        nameValuePairs.add(new BasicNameValuePair("s_71", s_71));
        nameValuePairs.add(new BasicNameValuePair("s_67", s_67));
        nameValuePairs.add(new BasicNameValuePair("s_66", s_66));
        nameValuePairs.add(new BasicNameValuePair("s_65", s_65));
        nameValuePairs.add(new BasicNameValuePair("s_64", s_64));
        nameValuePairs.add(new BasicNameValuePair("s_63", s_63));
        nameValuePairs.add(new BasicNameValuePair("s_62", s_62));
        nameValuePairs.add(new BasicNameValuePair("s_61", s_61));
        nameValuePairs.add(new BasicNameValuePair("s_58", s_58));
        nameValuePairs.add(new BasicNameValuePair("s_57", s_57));
        nameValuePairs.add(new BasicNameValuePair("s_56", s_56));
        nameValuePairs.add(new BasicNameValuePair("s_55", s_55));
        nameValuePairs.add(new BasicNameValuePair("s_54", s_54));
        nameValuePairs.add(new BasicNameValuePair("s_53", s_53));
        nameValuePairs.add(new BasicNameValuePair("s_52", s_52));
        nameValuePairs.add(new BasicNameValuePair("s_51", s_51));
        nameValuePairs.add(new BasicNameValuePair("s_44", s_44));
        nameValuePairs.add(new BasicNameValuePair("s_43", s_43));
        nameValuePairs.add(new BasicNameValuePair("s_42", s_42));
        nameValuePairs.add(new BasicNameValuePair("s_41", s_41));
        nameValuePairs.add(new BasicNameValuePair("s_34", s_34));
        nameValuePairs.add(new BasicNameValuePair("s_33", s_33));
        nameValuePairs.add(new BasicNameValuePair("s_32", s_32));
        nameValuePairs.add(new BasicNameValuePair("s_31", s_31));
        nameValuePairs.add(new BasicNameValuePair("s_24", s_24));
        nameValuePairs.add(new BasicNameValuePair("s_23", s_23));
        nameValuePairs.add(new BasicNameValuePair("s_22", s_22));
        nameValuePairs.add(new BasicNameValuePair("s_21", s_21));
        nameValuePairs.add(new BasicNameValuePair("s_15", s_15));
        nameValuePairs.add(new BasicNameValuePair("s_14", s_14));
        nameValuePairs.add(new BasicNameValuePair("s_13", s_13));
        nameValuePairs.add(new BasicNameValuePair("s_12", s_12));
        nameValuePairs.add(new BasicNameValuePair("s_11", s_11));
         nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("id", id));
        nameValuePairs.add(new BasicNameValuePair("main_health_id", main_health_id));
        nameValuePairs.add(new BasicNameValuePair("side", side));
        nameValuePairs.add(new BasicNameValuePair("safety", safety));
        nameValuePairs.add(new BasicNameValuePair("employer", employer));
        nameValuePairs.add(new BasicNameValuePair("inspection_by", inspection_by));
        nameValuePairs.add(new BasicNameValuePair("date", date));
        nameValuePairs.add(new BasicNameValuePair("email", email));

        json = getResponse(nameValuePairs);
        Log.i("tttttttt", "tttttttttttt..............>>" +json);
        Log.i("uuuuuuuurl", "uuuuuuuuuu..............>>" +serviceUrl);
        return parseAddHealthPolicy(json);

    }
    /**
     * Sends the same checklist fields as selfSafteyUpdate, without email, to the sinkhealth path.
     * parseCheckListsynk reads the reply, so slot 2 holds insert_id instead of name.
     */
    public String[] selfSafteySyk(String id, String MyManagerId,String main_health_id, String side, String safety, String employer, String inspection_by, String date,
                                     String s_11,String s_12,String s_13,String s_14,String s_15,String s_21,String s_22,String s_23,
                                     String s_24,String s_31,String s_32,String s_33,String s_34,String s_41,String s_42,String s_43,
                                     String s_44,String s_51,String s_52,String s_53,String s_54,String s_55,String s_56,String s_57,String s_58,
                                     String s_61,String s_62,String s_63,String s_64,String s_65,String s_66,String s_67,String s_71,String s_72,
                                     String s_73,String s_81,String s_91,String s_92,String s_93,String s_101,String s_102,String s_103,String s_104,
                                     String s_105,String s_106,String s_107,String s_108,String s_111,String s_112,String s_113,String s_121,
                                     String s_122,String s_123,String s_131,String s_132,String s_133,String s_134,String s_135,String s_136,String s_137,String s_138,
                                     String s_139,String s_1310,String s_1311,String s_141,String s_142,String s_143,String s_144,String s_151,String s_1511,String s_152,
                                     String s_1522,String s_153) {
        // Apart from the missing email, only this path differs from selfSafteyUpdate.
        serviceUrl = MyPrefrences.BASE_URL + "sinkhealth/update_Checklist_self_item?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("s_153", s_153));
        nameValuePairs.add(new BasicNameValuePair("s_1522", s_1522));
        nameValuePairs.add(new BasicNameValuePair("s_152", s_152));
        nameValuePairs.add(new BasicNameValuePair("s_1511", s_1511));
        nameValuePairs.add(new BasicNameValuePair("s_151", s_151));
        nameValuePairs.add(new BasicNameValuePair("s_144", s_144));
        nameValuePairs.add(new BasicNameValuePair("s_143", s_143));
        nameValuePairs.add(new BasicNameValuePair("s_142", s_142));
        nameValuePairs.add(new BasicNameValuePair("s_141", s_141));
        nameValuePairs.add(new BasicNameValuePair("s_1311", s_1311));
        nameValuePairs.add(new BasicNameValuePair("s_1310", s_1310));
        nameValuePairs.add(new BasicNameValuePair("s_139", s_139));
        nameValuePairs.add(new BasicNameValuePair("s_138", s_138));
        nameValuePairs.add(new BasicNameValuePair("s_137", s_137));
        nameValuePairs.add(new BasicNameValuePair("s_136", s_136));
        nameValuePairs.add(new BasicNameValuePair("s_135", s_135));
        nameValuePairs.add(new BasicNameValuePair("s_134", s_134));
        nameValuePairs.add(new BasicNameValuePair("s_133", s_133));
        nameValuePairs.add(new BasicNameValuePair("s_132", s_132));
        nameValuePairs.add(new BasicNameValuePair("s_131", s_131));
        nameValuePairs.add(new BasicNameValuePair("s_123", s_123));
        nameValuePairs.add(new BasicNameValuePair("s_122", s_122));
        nameValuePairs.add(new BasicNameValuePair("s_121", s_121));
        nameValuePairs.add(new BasicNameValuePair("s_113", s_113));
        nameValuePairs.add(new BasicNameValuePair("s_112", s_112));
        nameValuePairs.add(new BasicNameValuePair("s_111", s_111));
        nameValuePairs.add(new BasicNameValuePair("s_108", s_108));
        nameValuePairs.add(new BasicNameValuePair("s_107", s_107));
        nameValuePairs.add(new BasicNameValuePair("s_106", s_106));
        nameValuePairs.add(new BasicNameValuePair("s_105", s_105));
        nameValuePairs.add(new BasicNameValuePair("s_104", s_104));
        nameValuePairs.add(new BasicNameValuePair("s_103", s_103));
        nameValuePairs.add(new BasicNameValuePair("s_102", s_102));
        nameValuePairs.add(new BasicNameValuePair("s_101", s_101));
        nameValuePairs.add(new BasicNameValuePair("s_93", s_93));
        nameValuePairs.add(new BasicNameValuePair("s_92", s_92));
        nameValuePairs.add(new BasicNameValuePair("s_91", s_91));
        nameValuePairs.add(new BasicNameValuePair("s_81", s_81));
        nameValuePairs.add(new BasicNameValuePair("s_73", s_73));
        nameValuePairs.add(new BasicNameValuePair("s_72", s_72));
        nameValuePairs.add(new BasicNameValuePair("s_71", s_71));
        nameValuePairs.add(new BasicNameValuePair("s_67", s_67));
        nameValuePairs.add(new BasicNameValuePair("s_66", s_66));
        nameValuePairs.add(new BasicNameValuePair("s_65", s_65));
        nameValuePairs.add(new BasicNameValuePair("s_64", s_64));
        nameValuePairs.add(new BasicNameValuePair("s_63", s_63));
        nameValuePairs.add(new BasicNameValuePair("s_62", s_62));
        nameValuePairs.add(new BasicNameValuePair("s_61", s_61));
        nameValuePairs.add(new BasicNameValuePair("s_58", s_58));
        nameValuePairs.add(new BasicNameValuePair("s_57", s_57));
        nameValuePairs.add(new BasicNameValuePair("s_56", s_56));
        nameValuePairs.add(new BasicNameValuePair("s_55", s_55));
        nameValuePairs.add(new BasicNameValuePair("s_54", s_54));
        nameValuePairs.add(new BasicNameValuePair("s_53", s_53));
        nameValuePairs.add(new BasicNameValuePair("s_52", s_52));
        nameValuePairs.add(new BasicNameValuePair("s_51", s_51));
        nameValuePairs.add(new BasicNameValuePair("s_44", s_44));
        nameValuePairs.add(new BasicNameValuePair("s_43", s_43));
        nameValuePairs.add(new BasicNameValuePair("s_42", s_42));
        nameValuePairs.add(new BasicNameValuePair("s_41", s_41));
        nameValuePairs.add(new BasicNameValuePair("s_34", s_34));
        nameValuePairs.add(new BasicNameValuePair("s_33", s_33));
        nameValuePairs.add(new BasicNameValuePair("s_32", s_32));
        nameValuePairs.add(new BasicNameValuePair("s_31", s_31));
        nameValuePairs.add(new BasicNameValuePair("s_24", s_24));
        nameValuePairs.add(new BasicNameValuePair("s_23", s_23));
        nameValuePairs.add(new BasicNameValuePair("s_22", s_22));
        nameValuePairs.add(new BasicNameValuePair("s_21", s_21));
        nameValuePairs.add(new BasicNameValuePair("s_15", s_15));
        nameValuePairs.add(new BasicNameValuePair("s_14", s_14));
        nameValuePairs.add(new BasicNameValuePair("s_13", s_13));
        nameValuePairs.add(new BasicNameValuePair("s_12", s_12));
        nameValuePairs.add(new BasicNameValuePair("s_11", s_11));
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("id", id));
        nameValuePairs.add(new BasicNameValuePair("main_health_id", main_health_id));
        nameValuePairs.add(new BasicNameValuePair("side", side));
        nameValuePairs.add(new BasicNameValuePair("safety", safety));
        nameValuePairs.add(new BasicNameValuePair("employer", employer));
        nameValuePairs.add(new BasicNameValuePair("inspection_by", inspection_by));
        nameValuePairs.add(new BasicNameValuePair("date", date));
        json = getResponse(nameValuePairs);
        Log.i("tttttttt", "tttttttttttt..............>>" +json);
        Log.i("uuuuuuuurl", "uuuuuuuuuu..............>>" +serviceUrl);
        return parseCheckListsynk(json);

    }

    /**
     * Posts one checklist item to the sinkhealth path; insertSelfItem sends the same five values
     * to the root path.
     */
    public String[] selfSafteyiteninfoSyk(String self_safetyId, String item, String comment, String action_person, String complete) {
            serviceUrl = MyPrefrences.BASE_URL + "sinkhealth/insert_self_item?";
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("self_safetyId", self_safetyId));
        nameValuePairs.add(new BasicNameValuePair("item", item));
        nameValuePairs.add(new BasicNameValuePair("comment", comment));
        nameValuePairs.add(new BasicNameValuePair("action_person", action_person));
        nameValuePairs.add(new BasicNameValuePair("complete", complete));
        json = getResponse(nameValuePairs);
        Log.i("tttttttt", "tttttttttttt..............>>" +json);
        Log.i("uuuuuuuurl", "uuuuuuuuuu..............>>" +serviceUrl);
        return parseAddHealthPolicy(json);

    }

    /**
     * Adds one item name for the manager; the four-slot reply reports the outcome.
     */
    public String[] addItem(String MyManagerId,String item) {
        serviceUrl = MyPrefrences.BASE_URL + "insert_item?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("item", item));
        json = getResponse(nameValuePairs);
        Log.i("tttttttt", "tttttttttttt..............>>" +json);
        Log.i("uuuuuuuurl", "uuuuuuuuuu..............>>" +serviceUrl);
        return parseAddHealthPolicy(json);
    }

    /**
     * Loads the item list with Gson. A reply that is not the list's JSON gives null.
     */
    public RemedialActionSceduleItemListDTO getAddItem(String MyManagerId)
    {
        // Only MyManagerId is sent, and the reply goes to Gson instead of a JSONObject parser.
        serviceUrl = MyPrefrences.BASE_URL + "itemlist?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        json = getResponse(nameValuePairs);
        Log.i("tttttttt", "tttttttttttt..............>>" +json);
        Log.i("uuuuuuuurl", "uuuuuuuuuu..............>>" +serviceUrl);
        // Same rules as selfSafteyInfo: a null reply still throws to the caller, and the XML error
        // text gives null.
        try {
            return  new Gson().fromJson(json.toString(), RemedialActionSceduleItemListDTO.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same five values as selfSafteyiteninfoSyk, posted to the root path instead of "sinkhealth/".
     */
    public String[] insertSelfItem(String self_safetyId, String item, String comment, String action_person, String complete) {
            serviceUrl = MyPrefrences.BASE_URL + "insert_self_item?";
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("self_safetyId", self_safetyId));
        nameValuePairs.add(new BasicNameValuePair("item", item));
        nameValuePairs.add(new BasicNameValuePair("comment", comment));
        nameValuePairs.add(new BasicNameValuePair("action_person", action_person));
        nameValuePairs.add(new BasicNameValuePair("complete", complete));
        json = getResponse(nameValuePairs);
        Log.i("tttttttt", "tttttttttttt..............>>" +json);
        Log.i("uuuuuuuurl", "uuuuuuuuuu..............>>" +serviceUrl);
        return parseAddHealthPolicy(json);

    }


    /**
     * self_safetyId is sent under the key id here, while both insert methods send it as
     * self_safetyId.
     */
    public String[] editSelfItem(String self_safetyId, String item, String comment, String action_person, String complete) {
        serviceUrl = MyPrefrences.BASE_URL + "update_self_item?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("id", self_safetyId));
        nameValuePairs.add(new BasicNameValuePair("item", item));
        nameValuePairs.add(new BasicNameValuePair("comment", comment));
        nameValuePairs.add(new BasicNameValuePair("action_person", action_person));
        nameValuePairs.add(new BasicNameValuePair("complete", complete));
        json = getResponse(nameValuePairs);
        Log.i("tttttttt", "tttttttttttt..............>>" + json);
        Log.i("uuuuuuuurl", "uuuuuuuuuu..............>>" + serviceUrl);
        return parseAddHealthPolicy(json);

    }

    /**
     * Removes one checklist item by self_item_id for the given manager.
     */
    public String[] deleteItem(String MyManagerId,String self_item_id) {
        serviceUrl = MyPrefrences.BASE_URL + "remove_self_item?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId",MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("self_item_id",self_item_id));
        json = getResponse(nameValuePairs);
        Log.i("tttttttt", "tttttttttttt..............>>" +json);
        Log.i("uuuuuuuurl", "uuuuuuuuuu..............>>" +serviceUrl);
        return parseAddHealthPolicy(json);

    }

    

    /**
     * Creates a task header and one sub-row in one request: the header values of
     * AddTaskAnalysisMain followed by the row values of AddTaskAnalysisSub, with no TaskMainId
     * sent.
     */
    public String[] AddTaskAnalysisMain2(String MyManagerId, String UserID, String UserType, String HealthId,
                                        String TDate,
                                        String TAAddress, String TAEmployer, String TAPPE,
                                        String TATBE, String TAPlant,
                                        String TACompleteBy, String TACompleteDate,
                                        String SeqStepJob, String PotSignHazard, String ControlMethod,
                                        String level_control, String residual_risk) {
        serviceUrl = MyPrefrences.BASE_URL + "health/addTaskAnalysisSingleWithSub?";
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
        nameValuePairs.add(new BasicNameValuePair("SeqStepJob", SeqStepJob));
        nameValuePairs.add(new BasicNameValuePair("PotSignHazard", PotSignHazard));
        nameValuePairs.add(new BasicNameValuePair("ControlMethod", ControlMethod));
        nameValuePairs.add(new BasicNameValuePair("level_control", level_control));
        nameValuePairs.add(new BasicNameValuePair("residual_risk", residual_risk));
        json = getResponse(nameValuePairs);
        return parseAddHealthPolicy(json);
    }


    /**
     * Loads the worksheet from a different endpoint. parseTaskAnalysisInfoNew turns each task
     * entry into one flat TaskAnalysisDTONew instead of nesting sub-rows.
     */
    public List<AnalysisMainDTO> TaskAnalysisInfoNew(String MyManagerId, String UserID, String UserType, String HealthId) {
        serviceUrl = MyPrefrences.BASE_URL + "health/taskAnalysisInfowithjson?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        json = getResponse(nameValuePairs);
        return parseTaskAnalysisInfoNew(json);
    }

    /**
     * Builds at most one AnalysisMainDTO with the four pick-lists, none with a prompt entry, and
     * one TaskAnalysisDTONew per TaskListArray entry. Each DTO holds header and sub-row values
     * read from that same entry. The nested task list is passed as null, and the flat list goes in
     * through setListNew.
     */
    private List<AnalysisMainDTO> parseTaskAnalysisInfoNew(String jsonString) {
        String Success = "", Msg = "";
        String taskDropdId = "", taskName = "";
        String PPEId = "", PPEName = "";
        String TBEId = "", TBEName = "";
        String PotSignHazardId = "", PotSignHazardName = "";
        List<ContryDTO> listTask = new ArrayList<>();
        List<ContryDTO> listPPE = new ArrayList<>();
        List<ContryDTO> listTBE = new ArrayList<>();
        List<ContryDTO> listPotential = new ArrayList<>();
        List<TaskAnalysisDTONew> taskAnnalysisLIst = new ArrayList<>();
        List<AnalysisMainDTO> listDTO = new ArrayList<>();
        try {
            Object json = new JSONTokener(jsonString).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("success"))
                    Success = jsonObject.getString("success");
                if (jsonObject.has("msg"))
                    Msg = jsonObject.getString("msg");
                if (jsonObject.has("taskDropdwonArray")) {
                    JSONArray jarry = jsonObject.getJSONArray("taskDropdwonArray");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        taskDropdId = "";
                        taskName = "";
                        if (c.has("taskDropdId"))
                            taskDropdId = c.getString("taskDropdId");
                        if (c.has("taskName"))
                            taskName = c.getString("taskName");
                        listTask.add(new ContryDTO(taskDropdId, taskName));
                    }
                }
                if (jsonObject.has("PPEDropArray")) {
                    JSONArray jarry = jsonObject.getJSONArray("PPEDropArray");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        PPEId = "";
                        PPEName = "";
                        if (c.has("PPEId"))
                            PPEId = c.getString("PPEId");
                        if (c.has("PPEName"))
                            PPEName = c.getString("PPEName");
                        listPPE.add(new ContryDTO(PPEId, PPEName));
                    }
                }
                if (jsonObject.has("TBEDropArray")) {
                    JSONArray jarry = jsonObject.getJSONArray("TBEDropArray");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        TBEId = "";
                        TBEName = "";
                        if (c.has("TBEId"))
                            TBEId = c.getString("TBEId");
                        if (c.has("TBEName"))
                            TBEName = c.getString("TBEName");
                        listTBE.add(new ContryDTO(TBEId, TBEName));
                    }
                }
                if (jsonObject.has("potentialDropArray")) {
                    JSONArray jarry = jsonObject.getJSONArray("potentialDropArray");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        PotSignHazardId = "";
                        PotSignHazardName = "";
                        if (c.has("PotSignHazardId"))
                            PotSignHazardId = c.getString("PotSignHazardId");
                        if (c.has("PotSignHazardName"))
                            PotSignHazardName = c.getString("PotSignHazardName");
                        listPotential.add(new ContryDTO(PotSignHazardId, PotSignHazardName));
                    }
                }
                if (jsonObject.has("TaskListArray")) {
                    JSONArray jarry = jsonObject.getJSONArray("TaskListArray");
                    for (int s = 0; s < jarry.length(); s++) {
                        JSONObject c = jarry.getJSONObject(s);
                        // Logs each raw entry with its index before mapping it.
                        Log.i(getClass().getName(), s + "VKS : " + c.toString());
                        TaskAnalysisDTONew dto = new TaskAnalysisDTONew();
                        // optString gives "" for any missing key, so values never carry over
                        // between rows here, as in parseTaskAnalysisInfo.
                        dto.setId(c.optString("TaskMainId"));
                        dto.setName(c.optString("TaskTitle"));
                        dto.setDate(c.optString("TADate"));
                        dto.setAddress(c.optString("TAAddress"));
                        dto.setEmployer(c.optString("TAEmployer"));
                        dto.setPpe(c.optString("TAPPE"));
                        dto.setTbe(c.optString("TATBE"));
                        dto.setPlant(c.optString("TAPlant"));
                        dto.setCompletedBy(c.optString("TACompleteBy"));
                        dto.setCompletedDate(c.optString("TACompleteDate"));

                        // The sub-row values are read from the task entry itself, not from a
                        // nested array. PotSignHazard goes to setPotentialHazardId and
                        // ControlMethod to setInitialRisk, while PotSignHazardName fills
                        // setPotentialHazard.
                        dto.setSubId(c.optString("TaskListSubId"));
                        dto.setSequenceStep(c.optString("SeqStepJob"));
                        dto.setPotentialHazardId(c.optString("PotSignHazard"));
                        dto.setInitialRisk(c.optString("ControlMethod"));

                        dto.setLevelOfControl(c.optString("level_control"));
                        dto.setResidualRisk(c.optString("residual_risk"));
                        dto.setPotentialHazard(c.optString("PotSignHazardName"));

                        taskAnnalysisLIst.add(dto);
                    }
                }

                // The nested task-list slot is null, so code reading this DTO takes its rows only
                // from the list set by setListNew.
                AnalysisMainDTO dto = new AnalysisMainDTO(Success, Msg, listTask, listPPE, listTBE, listPotential, null);
                dto.setListNew(taskAnnalysisLIst);
                listDTO.add(dto);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listDTO;
    }

    /**
     * Sends all task-analysis values as one text value under data; its content is built by the
     * caller.
     */
    public String[] AddTaskAnalysisNew(String MyManagerId, String UserID, String UserType, String HealthId,String data) {
        serviceUrl = MyPrefrences.BASE_URL + "health/addTaskAnalysisSingleWithJosn?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        nameValuePairs.add(new BasicNameValuePair("data", data));
        json = getResponse(nameValuePairs);
        return parseAddHealthPolicy(json);
    }

    /**
     * Loads the substance and chemical names for the record. parseList returns a ResultDTO whose
     * list keeps only the entries that parse as JSON objects.
     */
    public ResultDTO substanceChemical(String MyManagerId, String UserID, String UserType, String HealthId) {
        serviceUrl = MyPrefrences.BASE_URL + "health/substance_chemical_list?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        json = getResponse(nameValuePairs);
        Log.i(getClass().getName(), "substanceChemical Response : " +json);
        return parseList(json);
    }

    /**
     * Never returns null and catches every exception. It starts from success "0" and an empty
     * message, copies success, msg and LastId from a JSON object reply, and builds the list from
     * result when result is an array. A non-object reply or any exception leaves success "0" and
     * puts the raw reply into the message.
     */
    public ResultDTO parseList(String response) {
        ResultDTO result = new ResultDTO();
        result.setSuccess("0");
        result.setMessage("");

        try {

            Object json = new JSONTokener(response).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(response);
                // optString gives "" for a missing key, so a reply without success replaces the
                // starting "0" with "".
                result.setSuccess(jsonObject.optString("success"));
                result.setMessage(jsonObject.optString("msg"));
                // LastId is copied into the id field; the reply of addSubstanceChemical is read by
                // this parser too.
                result.setId(jsonObject.optString("LastId"));
                if (jsonObject.has("result")) {
                    // getString returns result's JSON text, which is tokenized again to check
                    // whether it is an array; a non-array result leaves setList uncalled.
                    Object json1 = new JSONTokener(jsonObject.getString("result")).nextValue();
                    if (json1 instanceof JSONArray) {
                        JSONArray jsonArray=jsonObject.getJSONArray("result");
                        List<UtilitiesDTO> list=new ArrayList<>();
                        for (int x=0;x<jsonArray.length();x++){
                            // Each element is taken as text and parsed separately. For example,
                            // result [{"Id":"3","Name":"Acid"}, 5] gives "5" for the second
                            // element, which parseInfo finds is not an object and marks "0", so
                            // the list holds one entry.
                            String data=jsonArray.getString(x);
                            UtilitiesDTO dto=parseInfo(data);
                            if(dto!=null&&dto.getSuccess().equals("1"))
                                list.add(dto);
                        }
                        result.setList(list);
                    }
                }
            } else {
                // Non-object replies, such as the XML error text from getResponse, end here with
                // the raw reply appended to the message.
                result.setSuccess("0");
                result.setMessage(
                        "\nResponse : " + response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setSuccess("0");
            result.setMessage(
                    e.getMessage() + "\nResponse : " + response);
        }

        return result;
    }

    /**
     * Turns one element's text into a UtilitiesDTO with Id, Name and success "1" when it is a JSON
     * object. Otherwise success is "0" and the message carries the text, with the exception
     * message first when parsing throws.
     */
    public UtilitiesDTO parseInfo(String data) {
        UtilitiesDTO dto = new UtilitiesDTO();
        try {

            Object json = new JSONTokener(data).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(data);
                dto.setId(jsonObject.optString("Id"));
                dto.setName(jsonObject.optString("Name"));
                dto.setSuccess("1");
            } else {
                dto.setSuccess("0");
                dto.setMessage(
                        "\nResponse : " + data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            dto.setSuccess("0");
            dto.setMessage(e.getMessage() + "\nResponse : " + data);
        }
        return dto;
    }

    /**
     * Adds one substance or chemical name under the key Name. The reply is read by parseList, so
     * the result may hold the refreshed list and a LastId.
     */
    public ResultDTO addSubstanceChemical(String MyManagerId, String UserID, String UserType, String HealthId, String name) {
        serviceUrl = MyPrefrences.BASE_URL + "health/add_substance_chemical?";
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("MyManagerId", MyManagerId));
        nameValuePairs.add(new BasicNameValuePair("UserID", UserID));
        nameValuePairs.add(new BasicNameValuePair("UserType", UserType));
        nameValuePairs.add(new BasicNameValuePair("HealthId", HealthId));
        nameValuePairs.add(new BasicNameValuePair("Name", name));
        json = getResponse(nameValuePairs);
        Log.i(getClass().getName(), "substanceChemical Response : " +json);
        return parseList(json);
    }

}
