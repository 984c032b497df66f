/*
 * Shows a searchable list of status categories and opens FacebookStatusListActivity with the
 * tapped category's name. onCreate starts two ad SDKs: a RevMob fullscreen ad sets full when it
 * arrives, and a StartApp rewarded video sets v_full. A background setdata thread fetches a
 * "type#url" config into the static type and URL fields, then after 1.5 s posts message 0 to the
 * handler, which shows the fullscreen ad if one has loaded. The back key opens a dialog chosen by
 * type, and its Exit button picks an ad from those flags before finishing.
 */
package com.Jalsario.status;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.RevMobUserGender;
import com.revmob.ads.interstitial.RevMobFullscreen;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.video.VideoListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class FacebookStatusCategoryListActivity extends Activity implements
		AdapterView.OnItemClickListener, TextWatcher {
	/**
	 * Built only inside onCreate's try block; onItemClick and afterTextChanged both read it, and
	 * ArrayAdapter's getItem follows the current filter, so positions match the visible rows.
	 */
	private ArrayAdapter<String> adaptor;
	
	AsyncTask<Void, Void, Void> mRegisterTask;
	private static final String APP_MARKET = "market://details?id=com.Jalsario.status";
	/**
	 * Static and written by the setdata thread: the second field of the config response, or the
	 * market link if any step of the fetch fails; read by the "Go" button of the more-apps dialog.
	 */
	public static String URL;
	
	private StartAppAd startAppAd = new StartAppAd(this);
	final StartAppAd rewardedVideo = new StartAppAd(this);
	/**
	 * First field of the config response; null until setdata finishes and "1" after a failure, and
	 * onKeyDown shows the rating dialog for null or "1" and the more-apps dialog otherwise.
	 */
	public static String type;
	/**
	 * Set when the rewarded video loads; the Exit buttons try it first, then the RevMob
	 * fullscreen, then StartApp's back-press ad.
	 */
	boolean v_full = false;
	/**
	 * Set only by the fullscreen listener's onRevMobAdReceived, and cleared by the handler after
	 * it shows the ad.
	 */
	boolean full = false;
	RevMobFullscreen fullscreen;
	RevMob revmob;
	Activity currentActivity;
	
	/**
	 * Created while the activity is built on the main thread, so messages from the setdata thread
	 * are handled there and may touch ads and views.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				if (full) {

					fullscreen.show();
					// Starts a new session after showing, which replaces revmob and fullscreen and
					// begins loading another fullscreen ad.
					startRevMobSession();
					full = false;

				} else {
					startAppAd.onBackPressed();
				}
				break;

			}

		}
	};
	/**
	 * currentActivity must be set before loadStartingAds, because loadFullscreen passes it to
	 * createFullscreen.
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

	/**
	 * Both steps use revmob, so this runs only after startWithListener has assigned it.
	 */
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

	/**
	 * Replaces any earlier fullscreen ad; full turns true only from onRevMobAdReceived, and the
	 * other callbacks do nothing.
	 */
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
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();

	}

	/**
	 * StartApp is set up and the RevMob session started before the layout is set; the config
	 * thread starts next, so its result may arrive at any point after this method returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
		startRevMobSession();
		setContentView(R.layout.facebookcategorieslist);

		setdata sd = new setdata();
		sd.start();

		MessageDigest md = null;
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_SIGNATURES);
			// A new MessageDigest is made for each signature, so md ends up holding only the last
			// signature's bytes.
			for (Signature signature : info.signatures) {
				md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());

			}
			// The list and search box are set up in the same try as the package lookup, so a
			// NameNotFoundException or NoSuchAlgorithmException skips all of this UI setup.
			ListView categorieslist = (ListView) findViewById(R.id.facebookcategories);
			adaptor = new FacebookStatusCategoryListAdaptor(this,
					R.id.categoryname,
					FacebookStatusHelper.getInstance(this)
							.getStatusCategoryNames());
			categorieslist.setAdapter(adaptor);
			// Both gradient stops share one colour, so the divider is a solid 2-pixel line.
			categorieslist.setDivider(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffc0d4f8,0xffc0d4f8 }));
			categorieslist.setDividerHeight(2);
			categorieslist.setOnItemClickListener(this);
			categorieslist.requestFocusFromTouch();

			EditText search = (EditText) findViewById(R.id.search);
			// The activity is its own TextWatcher; only afterTextChanged acts on the text.
			search.addTextChangedListener(this);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		}
		rewardedVideo.setVideoListener(new VideoListener() {
			@Override
			public void onVideoCompleted() {
				

			}
		});
		// v_full is set only when the rewarded video arrives, and a failure leaves it false, so
		// Exit falls back to the other ads.
		rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {

			@Override
			public void onFailedToReceiveAd(Ad arg0) {
			}

			@Override
			public void onReceiveAd(Ad arg0) {
				v_full = true;

			}
		});

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent facebookstatuslistactivity = new Intent(this,
				FacebookStatusListActivity.class);
		facebookstatuslistactivity.putExtra("categoryname",
				adaptor.getItem(position));
		startActivity(facebookstatuslistactivity);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trims the query, so typing "  love " filters the list by "love".
		adaptor.getFilter().filter(s.toString().trim());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Do Nothing

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Do Nothing

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Fetches the ad config off the main thread. A response of "2#xyz" gives type "2" and URL
	 * "xyz"; a response with no "#" sets type from a[0], then a[1] throws and the catch resets
	 * type to "1" and URL to the market link.
	 */
	private class setdata extends Thread {
		public void run() {

			try {
				MyHttp http = new MyHttp(
						"http://ad.status-app.example/new/kv.php?type=faner&k=status");
				String data = http.httpPost();
				String[] a = data.split("#");
				type = a[0];
				URL = a[1];
				// Waits 1.5 s before posting message 0; if anything earlier throws, no message is
				// sent and the handler shows no ad.
				Thread.sleep(1500);
				Message m = new Message();
				m.what = 0;
				handler.sendMessage(m);
			} catch (Exception e) {
				type = "1";
				URL = APP_MARKET;

			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here, so the activity closes only through a dialog's Exit
		// button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// type is still unset while the ad config request is running
			if (type == null || type.equals("1")) {
				new AlertDialog.Builder(this)
						.setIcon(R.drawable.ic_launcher)
						.setTitle("Rate this App")
						.setMessage(
								"If you like this app, would you give a five star review !")
						.setNegativeButton("Rate",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {

										try {
											Uri parse = Uri.parse(APP_MARKET);
											Intent intent = new Intent(
													Intent.ACTION_VIEW, parse);
											// Pins the intent to the Play Store component; if it
											// cannot be started, the exception is caught and a
											// toast is shown instead.
											intent.setClassName("com.android.vending",
													"com.android.vending.AssetBrowserActivity");
											intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(intent);
										} catch (Exception e) {
											Toast.makeText(FacebookStatusCategoryListActivity.this,
													"Google Play could not be opened.", Toast.LENGTH_SHORT).show();
										}
									}
								})
						.setPositiveButton("Exit",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										// The chosen ad is shown and finish() runs straight after
										// it, whichever branch was taken.
										if (v_full) {
											rewardedVideo.showAd();
										} else {
											if (full) {
												fullscreen.show();
											} else{
												startAppAd.onBackPressed();
											}
										}
										
										finish();
									}
								}).show();
			} else {
				new AlertDialog.Builder(this)
						.setIcon(R.drawable.google_play)
						.setTitle("Developer's Apps")
						.setMessage("More Apps In Google Play")
						.setNegativeButton("Go",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										// URL holds the second field of the config response that
										// produced the non-"1" type.
										Uri parse = Uri.parse(URL);
										Intent intent = new Intent(
												Intent.ACTION_VIEW, parse);
										startActivity(intent);
									}
								})
						.setPositiveButton("Exit",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										if (v_full) {
											rewardedVideo.showAd();
										} else {
											if (full) {
												fullscreen.show();
											} else 
												startAppAd.onBackPressed();
										}

										finish();

									}

								}).show();
			}

			return true;
		}
		// Every key except back keeps the default handling.
		return super.onKeyDown(keyCode, event);
	}

}
