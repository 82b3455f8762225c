/*
 * Landing screen with four choices: login, sign-up, a tour and a video tutorial. Each click starts
 * its activity and finishes this one.
 */
package com.jalrora.locknloadhubnz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The Class Home is home activity.
 */
public class Home extends Activity implements View.OnClickListener {

	private Button btn_login,btn_signup;
	private TextView tv_take_tour,tv_video_home;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		
		btn_login = (Button) findViewById(R.id.btn_login_home);
		btn_signup = (Button) findViewById(R.id.btn_signup_home);
		tv_take_tour = (TextView) findViewById(R.id.tv_take_tour_home);
		tv_video_home = (TextView) findViewById(R.id.tv_take_video_home);
		
		btn_login.setOnClickListener(this);
		btn_signup.setOnClickListener(this);
		tv_take_tour.setOnClickListener(this);
		tv_video_home.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Every handled case finishes Home after starting the next screen, so Back from there does
		// not return here.
		switch (v.getId()) {

		case R.id.tv_take_video_home:			
			Intent int_video = new Intent(Home.this, VideoTutorial.class);
			startActivity(int_video);
			finish();
			break;
		case R.id.tv_take_tour_home:
			Intent int_tour = new Intent(Home.this, TakeTour.class);
			startActivity(int_tour);
			finish();
			break;
		
		case R.id.btn_login_home:
			Intent int_login = new Intent(Home.this, Login.class);
			startActivity(int_login);
			finish();
			break;
		
		case R.id.btn_signup_home:
			Intent int_signup = new Intent(Home.this, SignUp.class);
			startActivity(int_signup);
			finish();
			break;

		default:
			break;
		}

	}
	
	@Override
	public void onBackPressed() {
		// Only defers to the default back behaviour, which closes the screen.
		super.onBackPressed();
	}
}
