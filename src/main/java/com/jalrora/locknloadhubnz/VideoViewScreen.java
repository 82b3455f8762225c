package com.jalrora.locknloadhubnz;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

/**
 * Plays one tutorial video: the URL VideoTutorial passes in the extra "str_video", streamed in a
 * VideoView with the standard media controls. Back returns to VideoTutorial, which stays open
 * beneath this screen.
 */
public class VideoViewScreen extends MyPrefrences implements View.OnClickListener {

	private VideoView videoView;
	private ProgressBar progressBar;
	private Button btn_back;
	private String str_video = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_view_screen);

		btn_back = (Button) findViewById(R.id.btn_back_video);
		videoView = (VideoView) findViewById(R.id.video_view);
		progressBar = (ProgressBar) findViewById(R.id.pb_video);
		btn_back.setOnClickListener(this);

		if (getIntent().getStringExtra("str_video") != null) {
			str_video = getIntent().getStringExtra("str_video");
		}

		if (str_video.equals("")) {
			progressBar.setVisibility(View.GONE);
			toastMessage(context, "No video to play.");
		} else if (isNetworkAvailable()) {
			playVideo();
		} else {
			progressBar.setVisibility(View.GONE);
			toastMessage(context, NETWORK_ERROR);
		}
	}

	private void playVideo() {
		MediaController mediaController = new MediaController(this);
		mediaController.setAnchorView(videoView);
		videoView.setMediaController(mediaController);

		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				progressBar.setVisibility(View.GONE);
				videoView.start();
			}
		});
		// Returning true stops the VideoView's own "Can't play this video" dialog; the toast
		// replaces it.
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				progressBar.setVisibility(View.GONE);
				toastMessage(context, "This video cannot be played.");
				return true;
			}
		});

		videoView.setVideoURI(Uri.parse(str_video));
		videoView.requestFocus();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back_video:
				finish();
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		videoView.pause();
	}
}
