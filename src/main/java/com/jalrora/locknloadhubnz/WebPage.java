/*
 * Shows the user's profile (description, address, email, phone, website and an image) and links to
 * editing it or to the category list. onCreate reads the user id from the session and starts
 * WebPageProfileTask. That task copies the first returned entry into the public static fields and
 * the text views, then chains LoadImageTask to download the image URL into bitmap. The edit link
 * sends the shown texts plus the static fields to EditBuilderProfile as extras.
 */
package com.jalrora.locknloadhubnz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DAO.WebProfileDAO;
import com.jalrora.locknloadhubnz.DTO.WebProfileDTO;
import com.jalrora.locknloadhubnz.lazyloader.ImageLoader;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class WebPage extends MyPrefrences implements View.OnClickListener {

    TextView address_ed,website_ed,description_ed,email_ed,phone_ed, editProfile;
    ImageView imageview;
    Button save;

    public static String str_jobid = "";
    public static String userid = "";
    /**
     * Static flag set to 1 when the edit screen is opened.
     */
    public static int edit =0;
    AppSession appsession;
    /**
     * Static so the profile values persist beyond this instance; each is "" until a profile loads
     * and is overwritten from the first result.
     */
    public static String image = "", id = "", name = "", description = "", address = "", email = "", phoneNo = "", website = "", established = "",experienced = "" ,year = "";

    Bitmap bitmap;
    ProgressBar progressBar;
    /**
     * Never changed here, so the profile request always asks for page "1".
     */
    private int page_num = 1;
    ImageLoader imaglodaer;
    List<WebProfileDTO> list = new ArrayList<WebProfileDTO>();

    @Override
    protected void onRestart() {
        super.onRestart();
        if(appSession.getFlag().equals("0")) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webpage_layout);

        appsession = new AppSession(context);
        imaglodaer= new ImageLoader(context);
        String [] login_det  = appsession.getTempLoginDetails();
        userid = login_det [3];

        initHeadernew();

        imageview = (ImageView)findViewById(R.id.web_img);

        description_ed = (TextView)findViewById(R.id.description_ed);
        website_ed = (TextView)findViewById(R.id.website_ed);
        email_ed = (TextView)findViewById(R.id.email_ed);
        phone_ed= (TextView)findViewById(R.id.phone_ed);
        address_ed = (TextView)findViewById(R.id.address_ed);
        save=(Button)findViewById(R.id.btn_webpage_category);
        editProfile = (TextView)findViewById(R.id.tv_edit_profile);

        progressBar = (ProgressBar)findViewById(R.id.pb_webpage);
        save.setOnClickListener(this);
        editProfile.setOnClickListener(this);

        if (isNetworkAvailable()) {
            new WebPageProfileTask().execute();
        } else {
            toastMessage(context, NETWORK_ERROR);
        }
    }
    /**
     * Opens an HTTP connection to src and decodes the response into a Bitmap. It returns null on
     * any IOException, including a malformed URL, and also when BitmapFactory cannot decode the
     * data. The stream and connection are closed in finally whether or not decoding succeeds; this
     * blocks, so it runs only from LoadImageTask's background step.
     */
    public static Bitmap getBitmapFromURL(String src) {
        Bitmap myBitmap = null;
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            myBitmap = BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            myBitmap = null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return myBitmap;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit_profile:
                // The five shown fields come from the text views, while image, established,
                // experienced, year and name come from the static fields; the description goes
                // under the key "deString".
                edit = 1;
                String website = website_ed.getText().toString();
                String email = email_ed.getText().toString();
                String phoneNo = phone_ed.getText().toString();
                String address = address_ed.getText().toString();
                String description = description_ed.getText().toString();
                Intent intent = new Intent(context, EditBuilderProfile.class);
                intent.putExtra("website",website);
                intent.putExtra("email",email);
                intent.putExtra("phone",phoneNo);
                intent.putExtra("address",address);
                intent.putExtra("deString",description);
                intent.putExtra("image",image);
                intent.putExtra("established", established);
                intent.putExtra("experienced", experienced);
                intent.putExtra("year", year);
                intent.putExtra("name", name);
                startActivity(intent);
                break;

            case R.id.btn_webpage_category:
                Intent intent2 = new Intent(context, CategoryListing.class);
                startActivity(intent2);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    private class WebPageProfileTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(WebPage.this, "",
                    "Please wait...");
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            list = new ArrayList<>();
            list = new WebProfileDAO().BuliderWebProfile("" + page_num, userid);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();
                // Only the first entry is used; an empty result leaves the views and static fields
                // unchanged and never starts the image load.
                if (list.size() != 0) {
                    id = list.get(0).getId();
                    name = list.get(0).getName();
                    description = list.get(0).getDescription();
                    address = list.get(0).getAddress();
                    email = list.get(0).getEmail();
                    image = list.get(0).getImage();
                    phoneNo = list.get(0).getPhoneNo();
                    website = list.get(0).getWebsite();
                    established = list.get(0).getEstablished();
                    experienced = list.get(0).getExperienced();
                    year = list.get(0).getYear();

                    description_ed.setText(description);
                    address_ed.setText(address);
                    email_ed.setText(email);
                    phone_ed.setText(phoneNo);
                    website_ed.setText(website);
                    // The image load is started only here, after image holds the newly loaded URL.
                    if (isNetworkAvailable()) {
                        new LoadImageTask().execute();
                    } else {
                        toastMessage(context, NETWORK_ERROR);
                    }

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
    /**
     * Downloads the profile image in the background, showing the progress bar until it finishes.
     */
    private class LoadImageTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            bitmap = getBitmapFromURL(image);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // A failed download leaves bitmap null, which clears the image view, and the
                // progress bar is hidden either way.
                imageview.setImageBitmap(bitmap);
                progressBar.setVisibility(View.GONE);
            } catch ( Exception e ) {
               e.printStackTrace();
            }
        }
    }

}
