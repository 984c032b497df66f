/*
 * Pages through the statuses of one category, named by the "statuscategoryname" extra and starting
 * at the "statuscategoryindex" extra. smsList is loaded once in onCreate, StatusPagerAdapter
 * builds a page for each entry, and the copy, share, previous, next and random buttons all act on
 * the pager's current item. A page counter label follows the selection, and back shows a RevMob
 * fullscreen if one loaded, otherwise StartApp's back-press ad.
 */
package com.Jalsario.status;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.RevMobUserGender;
import com.revmob.ads.interstitial.RevMobFullscreen;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

public class FacebookStatusDisplayerActivity extends Activity {
	/**
	 * Created once in onCreate and shown again on every copy.
	 */
	private Toast clipToast = null;
	private TextView page = null;

	private StatusPagerAdapter statusAdapter ;
	private ViewPager statusPager;
	/**
	 * Must be set before the adapter is attached, because getCount and every page and button
	 * handler index into it by pager position.
	 */
	private List<String> smsList = null;

	private StartAppAd startAppAd = new StartAppAd(this);
	boolean full = false;
	RevMobFullscreen fullscreen;
	RevMob revmob;
	Activity currentActivity;
	/**
	 * Sets currentActivity first, because loadFullscreen passes it to createFullscreen.
	 */
	public void startRevMobSession() {

		currentActivity = this;

		revmob = RevMob.startWithListener(currentActivity,
				new RevMobAdsListener() {
					@Override
					public void onRevMobSessionStarted() {
					}

					@Override
					public void onRevMobSessionNotStarted(String message) {
					}
				});

		loadStartingAds();
	}

	public void loadStartingAds() {
		loadFullscreen();
		fillUserInfo();

	}

	/**
	 * Sends the same fixed targeting profile for every user.
	 */
	void fillUserInfo() {

		revmob.setUserGender(RevMobUserGender.FEMALE);

		revmob.setUserAgeRangeMin(18);
		revmob.setUserAgeRangeMax(25);

		GregorianCalendar cal = new GregorianCalendar(1990, Calendar.DECEMBER, 12);
		revmob.setUserBirthday(cal);

		revmob.setUserPage("facebook.com/user");

		ArrayList<String> interests = new ArrayList<String>();
		interests.add("mobile");
		interests.add("Android");
		interests.add("apps");
		revmob.setUserInterests(interests);

	}

	public void loadFullscreen() {

		fullscreen = revmob.createFullscreen(currentActivity,
				new RevMobAdsListener() {
					public void onRevMobAdReceived() {
						full = true;

					}

					@Override
					public void onRevMobAdNotReceived(String message) {
					}

					@Override
					public void onRevMobAdDismissed() {
					}

					@Override
					public void onRevMobAdClicked() {
					}

					@Override
					public void onRevMobAdDisplayed() {
					}
				});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		startRevMobSession();

		String categoryname = this.getIntent().getExtras()
				.getString("statuscategoryname");
		((TextView) findViewById(R.id.cattitle)).setText(categoryname);

		page = (TextView) findViewById(R.id.page);

		// The category name from the extra is used both as the title and as the lookup key for its
		// statuses.
		smsList = FacebookStatusHelper.getInstance(this).getStatusForCategory(
				categoryname);

		statusAdapter = new StatusPagerAdapter();

		statusPager = (ViewPager) findViewById(R.id.awesomepager);
		statusPager.setAdapter(statusAdapter);

		// With 12 statuses the label starts as "1/12"; with an empty list it reads "1/0".
		page.setText("1/" + statusAdapter.getCount());

		clipToast = Toast.makeText(this, "Text copied to clipboard.",
				Toast.LENGTH_SHORT);

		statusPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// position counts from zero, so position 4 of 12 shows "5/12".
				page.setText((position + 1) + "/" + statusAdapter.getCount());
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

		});

		// The change listener is attached before this jump, so the counter updates to the starting
		// index; for index 0 the initial "1/N" already matches.
		int i = this.getIntent().getExtras().getInt("statuscategoryindex");
		statusPager.setCurrentItem(i, true);
		findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
					@Override
					@SuppressLint("NewApi")
					public void onClick(View v) {
						// Below Honeycomb the legacy text ClipboardManager is used; from Honeycomb
						// on, a ClipData is set on the content ClipboardManager, and the toast is
						// shown in both cases.
						if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB){
						ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						clipboard.setText(smsList.get(statusPager.getCurrentItem()));
						}
						clipToast.show();
						if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
						android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("text label", smsList.get(statusPager.getCurrentItem()));
						clipboard.setPrimaryClip(clip);
						}
					}
				});

		findViewById(R.id.shareicon).setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						int selectedSMS = statusPager.getCurrentItem();
						String sms = smsList.get(selectedSMS);
						shareSmsVia("SMS", sms);

					}

				});

		findViewById(R.id.previcon).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Stops at the first page.
				if (statusPager.getCurrentItem() > 0) {
					statusPager.setCurrentItem(statusPager.getCurrentItem() - 1,true);

				}

			}
		});

		findViewById(R.id.nexticon).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Stops at the last page, index getCount() - 1.
				if (statusPager.getCurrentItem() < statusAdapter.getCount() - 1) {
					statusPager.setCurrentItem(statusPager.getCurrentItem() + 1,true);
				}
			}
		});

		findViewById(R.id.randicon).setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						Random rand = new Random();
						int n = statusAdapter.getCount();
						// nextInt(n) picks from 0 to n-1, e.g. 0 to 11 for 12 statuses, and throws
						// if the list is empty.
						int randomItem = rand.nextInt(n);
						statusPager.setCurrentItem(randomItem, true);

					}
				});

	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	/**
	 * Each page's key object is its own inflated layout, so isViewFromObject compares by identity
	 * and destroyItem removes that same view; saveState returns null, so no pager state is kept.
	 */
	private class StatusPagerAdapter extends PagerAdapter {

		private String getSMS(int i) {
			return smsList.get(i);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((LinearLayout) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return smsList.size();
		}

		/**
		 * Inflates a new page for each position, fills it with that status and inserts it at child
		 * index 0 of the pager.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			String sms = getSMS(position);
			LinearLayout layout = (LinearLayout) LayoutInflater.from(FacebookStatusDisplayerActivity.this).inflate(R.layout.facebooklayout, null);
			
			((TextView) layout.findViewById(R.id.facebooktext)).setText(sms);
			((ViewPager) container).addView(layout, 0);
			return layout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable p, ClassLoader cl) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	/**
	 * Sends the body as plain text through a chooser; the subject argument is not added to the
	 * intent.
	 */
	private void shareSmsVia(String subject, String body) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, body);
		startActivity(Intent.createChooser(intent, "Send Message Via... "));
	}

	/**
	 * Back shows the RevMob fullscreen if one loaded, otherwise StartApp's back-press ad, then
	 * finishes at once and consumes the key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (full) {
				fullscreen.show();
			} else {
				startAppAd.onBackPressed();
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
