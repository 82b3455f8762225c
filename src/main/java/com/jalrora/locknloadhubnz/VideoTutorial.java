/*
 * Lists video tutorials fetched from the server and opens the tapped one in VideoViewScreen.
 * onCreate binds the views and, when online, starts VideoTutorialTask. That task loads the list in
 * the background, then on the UI thread binds it to the ListView and attaches the click handler
 * that passes the chosen entry's link on.
 */
package com.jalrora.locknloadhubnz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.jalrora.locknloadhubnz.Adapter.VideoListAdapter;
import com.jalrora.locknloadhubnz.DAO.LoginDAO;
import com.jalrora.locknloadhubnz.DTO.VideoTutorialDTO;

import java.util.ArrayList;
import java.util.List;

public class VideoTutorial extends MyPrefrences implements View.OnClickListener {
    Button back_btn;
    VideoListAdapter adapter;
    ListView list;

    List<VideoTutorialDTO> list_info = new ArrayList<VideoTutorialDTO>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_tutorial_layout);

        init();
        if (isNetworkAvailable())
            new VideoTutorialTask().execute();
        else
            toastMessage(context, NETWORK_ERROR);

    }

    private void init() {

        back_btn = (Button) findViewById(R.id.back_btn);
        list = (ListView) findViewById(R.id.video_list);
        back_btn.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // Home is started without finish, so this screen stays on the back stack behind
                // it.
                Intent intent = new Intent(context, Home.class);
                startActivity(intent);
                break;
        }

    }

    public class VideoTutorialTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialogm;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialogm = ProgressDialog.show(context, "",
                    "Please wait.....");
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The result replaces the list, and its size is written to the log.
            list_info = new LoginDAO().VideoTutorial();
            Log.d("list_info size", "" + list_info.size());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed before the try block, so it closes even if binding fails.
            progressDialogm.dismiss();
            try {
                // An empty result binds nothing and shows no message, leaving an empty list.
                if (list_info.size() != 0) {
                    adapter = new VideoListAdapter(context, R.layout.lis_item_video, list_info);
                    list.setAdapter(adapter);
                    list.setOnItemClickListener( new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1,
                                                int arg2, long arg3) {
                            Intent intent = new Intent(VideoTutorial.this, VideoViewScreen.class);
                            // arg2 indexes list_info directly, which works because the adapter was
                            // built from that same list in the same order; getLinl's value travels
                            // as the "str_video" extra.
                            intent.putExtra("str_video", list_info.get(arg2).getLinl());
                            startActivity(intent);
                        }
                    });

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
