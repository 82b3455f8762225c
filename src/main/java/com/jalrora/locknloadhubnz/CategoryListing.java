/*
 * Shows the logged-in user's categories in a list and lets the user open one or go to the
 * add-category screen. onCreate reads the user id from the session, hides the paging controls and,
 * when a network is available, starts TaskCategoryList. That task fetches the categories off the
 * main thread into the list field, then binds them to the ListView or shows the server message
 * when none come back. Tapping a row passes that row's id and name to CategoryListDetail and
 * closes this screen. The list field is shared between the task, the adapter and the click
 * handler, so row positions index the same data that was bound.
 */
package com.jalrora.locknloadhubnz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.Adapter.CategoryListAdapter;
import com.jalrora.locknloadhubnz.DAO.WebProfileDAO;
import com.jalrora.locknloadhubnz.DTO.CategoryListDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.ArrayList;
import java.util.List;

public class CategoryListing extends MyPrefrences {
    TextView add_category_btn;
    ListView lv_category;
    TextView tv_norecord, tv_record_count;
    /**
     * Static, so the id assigned in onCreate is the one the background task reads; it is set
     * before TaskCategoryList starts.
     */
    public static String userid = "", str_jobid = "";
    private Button btn_prev, btn_next;
    List<CategoryListDTO> list = new ArrayList<>();
    CategoryListAdapter listAdapter;
    private AppSession appSession;
    RelativeLayout rl_layout;
    String category_name = "", category_Id;
    private int page_num = 1;


    @Override
    protected void onRestart() {
        super.onRestart();
        // When this screen comes back after being stopped, it closes itself if the session flag
        // reads "0".
        if (appSession.getFlag().equals("0")) {
            finish();
        }
    }


    //*************************************onCreate*************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categorylisting);
        initHeadernew();
        page_num = 1;
        appSession = new AppSession(context);

        // Index 3 of the temp login details is taken as the user id sent with the category
        // request.
        userid = appSession.getTempLoginDetails()[3];
        lv_category = (ListView) findViewById(R.id.lv_search);
        tv_norecord = (TextView) findViewById(R.id.tv_norecord_jobrecords);
        add_category_btn = (TextView) findViewById(R.id.tv_add_category);
        tv_record_count = (TextView) findViewById(R.id.tv_record_count_search);
        btn_prev = (Button) findViewById(R.id.btn_prev_search);
        btn_next = (Button) findViewById(R.id.btn_next_search);
        rl_layout = (RelativeLayout) findViewById(R.id.rl_btn_search);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Paging controls and their bar are hidden before the fetch starts.
        btn_prev.setVisibility(View.GONE);
        btn_next.setVisibility(View.GONE);
        rl_layout.setVisibility(View.GONE);
        if (isNetworkAvailable()) {
            new TaskCategoryList().execute();
        } else
            toastMessage(context, NETWORK_ERROR);

        if (page_num == 1) {
            btn_prev.setVisibility(View.GONE);
        }

        lv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                appSession = new AppSession(context);
                appSession.resetLastId();
                // The chosen category's name is stored as the session's last id, after any earlier
                // value is reset.
                appSession.storeLastId(list.get(position).getCategoryName());

                category_Id = list.get(position).getId();
                category_name = list.get(position).getCategoryName();
                Intent intent = new Intent(context, CategoryListDetail.class);
                intent.putExtra("category_Id", category_Id);
                intent.putExtra("category_Name", category_name);
                startActivity(intent);
                // Finishing here means Back from the detail screen does not return to this list.
                CategoryListing.this.finish();
            }
        });


        add_category_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddCategory.class);
                startActivity(intent);
            }
        });
    }


    //*************************************TaskCategoryList*****************************************

    private class TaskCategoryList extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(CategoryListing.this, "", "Please wait...");
        }

        @Override
        protected Void doInBackground(Void... params) {
            list = new ArrayList<>();
            // Runs on a worker thread and replaces the list field outright, so the adapter is
            // built only afterwards, in onPostExecute on the UI thread.
            list = new WebProfileDAO().CategoryListing(userid);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                // The dialog is dismissed first, so it closes even if the list check below throws,
                // for example on a null list; the catch only logs.
                progressDialog.dismiss();
                // An empty result hides the list and shows MSG_FROM_SERVER in the no-record view
                // instead.
                if (list.size() != 0) {
                    lv_category.setVisibility(View.VISIBLE);
                    listAdapter = new CategoryListAdapter(context, R.layout.category_list_rowlayout, list);
                    lv_category.setAdapter(listAdapter);

                } else {
                    lv_category.setVisibility(View.GONE);
                    tv_norecord.setVisibility(View.VISIBLE);
                    tv_norecord.setText(MSG_FROM_SERVER);

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
