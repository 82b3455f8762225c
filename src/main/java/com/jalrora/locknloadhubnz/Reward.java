/*
 * Loads the user's rewards on a background task and shows them in two linked views: a horizontal
 * list and a swipeable pager with one image per reward. Tapping a list item moves the pager to the
 * same position. The rewards are held in a static list shared by the activity, the pager adapter
 * and every page fragment, which is how the static nested classes read it without a reference to
 * the activity. Each fragment keeps only its index and looks up its entry when its view is
 * created.
 */
package com.jalrora.locknloadhubnz;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.Adapter.CustomArrayAdapter;
import com.jalrora.locknloadhubnz.DAO.JobDAO;
import com.jalrora.locknloadhubnz.DTO.RewardListDTO;
import com.jalrora.locknloadhubnz.utils.HorizontalListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Reward extends MyPrefrences implements AdapterView.OnItemClickListener{
	/**
	 * Replaced as a whole by the background task rather than changed in place.
	 */
	public static List<RewardListDTO> list = new ArrayList<RewardListDTO>();
	private HorizontalListView hlvCustomList;
	private TextView tvNoRecord;
	CustomArrayAdapter adapter;
	ViewPager viewPager;
	 ImageFragmentPagerAdapter imageFragmentPagerAdapter;
	 private String strManager = "";
	 private String strUsertype = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reward);

		initHeadernew();

		hlvCustomList = (HorizontalListView) findViewById(R.id.hlvSimpleList);
		tvNoRecord = (TextView) findViewById(R.id.tv_no_record);

		hlvCustomList.setOnItemClickListener(this);

		// The fourth entry of the stored login details is sent as the manager value and the third
		// as the user type.
		String[] info_arr = appSession.getTempLoginDetails();
		strManager = info_arr[3];
		strUsertype = info_arr[2];

		// Without a network no task runs, so the list keeps whatever it held before and neither
		// view gets an adapter.
		if (isNetworkAvailable()) {
			new RewardListingTask().execute();
		} else {
			toastMessage(context, NETWORK_ERROR);
		}

	}

	public class RewardListingTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(Reward.this, "", "Please wait...");
		}

		@Override
		protected Void doInBackground(Void... params) {
				// Runs off the main thread and assigns the shared static list directly.
				list = new JobDAO().rewardListing(strManager, strUsertype);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				if(list.size() != 0) {
					tvNoRecord.setVisibility(View.GONE);
					hlvCustomList.setVisibility(View.VISIBLE);
					adapter = new CustomArrayAdapter(Reward.this, list);
					hlvCustomList.setAdapter(adapter);
					adapter.notifyDataSetChanged();

					// The pager adapter is created only after the list is filled, because its page
					// count reads list.size().
					imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(getSupportFragmentManager());
					viewPager = (ViewPager) findViewById(R.id.pager);
					viewPager.setAdapter(imageFragmentPagerAdapter);


				} else {
					tvNoRecord.setVisibility(View.VISIBLE);
					tvNoRecord.setText(MSG_FROM_SERVER);
				}

				progressDialog.dismiss();

			} catch (Exception e) {
				e.printStackTrace();
				toastMessage(context, NETWORK_ERROR);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// A list position maps one-to-one to a pager page because both are built from the same
		// list.
		viewPager.setCurrentItem(position);
	}


	public static class ImageFragmentPagerAdapter extends FragmentPagerAdapter {

		public ImageFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Fragment getItem(int position) {
			new SwipeFragment();
			// FragmentPagerAdapter calls this only when it has no fragment for the position yet;
			// each new page holds just its index.
			return SwipeFragment.newInstance(position);
		}


	}

	public static class SwipeFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

			View swipeView = inflater.inflate(R.layout.list_item_coupon, container, false);

			ImageView imageView = (ImageView) swipeView.findViewById(R.id.iv);
			// Index stored by newInstance.
			int position = getArguments().getInt("position");

			// If the image fails to load, the noimage drawable is shown instead. A fragment restored
			// before the list is loaded (new process, offline) has no entry yet.
			if (position < list.size())
				Picasso.with(getActivity()).load(list.get(position).getImageName()).error(R.drawable.noimage).into(imageView);

			return swipeView;

		}

		/**
		 * Keeps the position in the arguments bundle so it is still there when the framework
		 * recreates the fragment.
		 */
		static SwipeFragment newInstance(int position) {
			SwipeFragment swipeFragment = new SwipeFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("position", position);
			swipeFragment.setArguments(bundle);
			return swipeFragment;
		}
	}
}
