/*
 * Full-screen preview for one font, whose asset file name arrives in the "item" intent extra. Text
 * typed in the edit box is mirrored into a preview label drawn in that font, and a seek bar sets
 * the label size. A toggle button flips between dark-on-light and light-on-dark and shows an
 * interstitial ad once one has loaded. A "more" popup offers sharing, rating and an external link.
 * A wake lock is held while the screen is in the foreground, and Back always returns to the tab
 * activity.
 */
package com.dorvivio.android.font.lisafontsbooth.zawgyifontsfree;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

@SuppressLint("Wakelock")
public class Lisa_Fonts_FontFlipActivity extends Activity implements OnClickListener {
	EditText lisa_fonts_ev;
	LinearLayout lisa_fonts_rel;
	TextView lisa_fonts_title;
	TextView lisa_fonts_font;
	Button lisa_fonts_back;
	private Typeface lisa_fonts_typeFace;
	ImageButton lisa_fonts_inverse;
	ImageButton more;
	TextView lisa_fonts_txtPerc;
	ImageButton lisa_fonts_img;	
	LinearLayout lisa_fonts_lay_seek;
	float lisa_fonts_BackLightValue;
	View.OnTouchListener lisa_fonts_lisner;
	/**
	 * True means the next press of the inverse button switches to light text on the dark
	 * background.
	 */
	boolean isToggel = true;
	ProgressDialog lisa_fonts_dialog;
	Thread lisa_fonts_th;
	/**
	 * Not reference counted: acquired in onCreate and onResume, released in onPause and onDestroy,
	 * so the screen is not forced on while this activity is in the background.
	 */
	PowerManager.WakeLock lisa_fonts_wl;
	LinearLayout lisa_fonts_r1;
	private ScrollView lisa_fonts_scrol;
	String  lisa_fonts_fstyle ;
	View.OnClickListener lisa_fonts_listners ;
	LayoutInflater lisa_fonts_inflate;
	/**
	 * The ad is requested in onCreate so that it can be ready by the time the toggle button is
	 * pressed.
	 */
	InterstitialAd entryInterstitialAd;

	@Override
	protected void onPause()
	{
    	super.onPause();
		lisa_fonts_wl.release();
	}
	
	/**
	 * Finishes this screen first, then brings up the tab activity. CLEAR_TOP removes any
	 * activities stacked above an existing tab instance.
	 */
	@Override
	public void onBackPressed() {
		finish();
		Intent newIntent = new Intent(this,
				Lisa_Fonts_Tab_Activity.class);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(newIntent);	

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lisa_fonts_test);
		
		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// This name is appended to "fonts/" to locate the asset, so it must match a file in that
		// folder.
		lisa_fonts_fstyle = getIntent().getStringExtra("item");
		lisa_fonts_wl = ((PowerManager) getSystemService(Context.POWER_SERVICE))
				.newWakeLock(PowerManager.FULL_WAKE_LOCK, "screen");
		lisa_fonts_wl.setReferenceCounted(false);
		lisa_fonts_wl.acquire();
		lisa_fonts_inflate = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		lisa_fonts_ev = findViewById(R.id.et);
		lisa_fonts_rel = findViewById(R.id.rel);
		lisa_fonts_lay_seek = findViewById(R.id.seek_lay); 
		lisa_fonts_title = findViewById(R.id.creation_title);
		more = findViewById(R.id.more);
		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/second breakfast.ttf");
		lisa_fonts_title.setTypeface(face);
		SeekBar sk = findViewById(R.id.seek1);
		
		// Progress runs from 0 to 25, and the listener below adds 20, giving text sizes of 20 to
		// 45. The listener is attached after setProgress(10), so the layout's own size stays in
		// effect until the bar is moved.
		sk.setMax(25);
		sk.setProgress(10);
		
		lisa_fonts_img = findViewById(R.id.img);
		lisa_fonts_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
						
				// The size-bar panel alternates between GONE and VISIBLE on each press.
				if(lisa_fonts_lay_seek.getVisibility() == View.GONE)
				{
					lisa_fonts_lay_seek.setVisibility(View.VISIBLE);
				}
				else
				{
					lisa_fonts_lay_seek.setVisibility(View.GONE);
				}
			}
		});
		
		lisa_fonts_r1 = findViewById(R.id.background);
		lisa_fonts_font = findViewById(R.id.tv);
		lisa_fonts_scrol = findViewById(R.id.scrollView1);
			lisa_fonts_inverse = findViewById(R.id.button1);
			lisa_fonts_font.setText("a b c d e f g h i j k l m n o p q r s t u v w x y z \n  \n1 2 3 4 5 6 7 8 9 0");
		
		lisa_fonts_typeFace = Typeface.createFromAsset(getAssets(), "fonts/"
				+ lisa_fonts_fstyle);
		lisa_fonts_ev.setTypeface(lisa_fonts_typeFace);
		lisa_fonts_font.setTypeface(lisa_fonts_typeFace);
		lisa_fonts_back = findViewById(R.id.share);
		// The button with id share returns to the tab screen through onBackPressed.
		lisa_fonts_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Returns false, so it never consumes the touch and normal click handling still runs.
		lisa_fonts_lisner = new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (v.getId()) {
				case R.id.share:
					if(event.getAction()==MotionEvent.ACTION_DOWN){
						
					} else
						event.getAction();
					
					break;					
				

				default:
					break;
				}
				return false;
			}
		};
		
		

		lisa_fonts_ev.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!s.equals(null)) {
					
					// The whole edit box text is copied on every change, so the preview always
					// matches it exactly.
					lisa_fonts_font.setText(lisa_fonts_ev.getText());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		lisa_fonts_inverse.setOnClickListener(onclickInverse);
		sk.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) { 
				
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		int x=20;			
			// setTextSize uses sp. Example: progress 10 gives 30 sp.
			lisa_fonts_font.setTextSize(progress+x);			
			}
		});
		
		more.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LayoutInflater inflate = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE); // inflate layout require inflater

				  final PopupWindow pwindow = new PopupWindow();
			        // A background drawable, together with setOutsideTouchable, lets touches
			        // outside the popup dismiss it.
			        pwindow.setBackgroundDrawable(new BitmapDrawable());

			        final View contentView = inflate.inflate(R.layout.lisa_fonts_pop_window, null);
			          pwindow.setContentView(contentView);
			          LinearLayout llShare = contentView.findViewById(R.id.llSetting);
				        LinearLayout llRate = contentView.findViewById(R.id.llRate);
				        LinearLayout llMore = contentView.findViewById(R.id.llMore);
	                    
			        	// Despite its id, this row sends a plain-text share intent containing the
			        	// store link for this package.
			        	llShare.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent sharingIntent = new Intent(
										android.content.Intent.ACTION_SEND);
								sharingIntent.setType("text/plain");
								sharingIntent
										.putExtra(
												android.content.Intent.EXTRA_TEXT,
												"Try this awesome application "
														+ getResources()
																.getString(
																		R.string.app_name)
														+ " .click the link to download now http://play.google.com/store/apps/details?id="
														+ getPackageName());
								startActivity(Intent.createChooser(sharingIntent,
										"Share using"));
								pwindow.dismiss();
							}
						});
						llRate.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								pwindow.dismiss();
								// The market: scheme opens this app's store page in whatever app
								// handles that scheme.
								Uri uri = Uri.parse("market://details?id="
										+ getPackageName());
								Intent goToMarket = new Intent(Intent.ACTION_VIEW,
										uri);
								startActivity(goToMarket);
							}
						});
						llMore.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								pwindow.dismiss();
								Intent browserIntent = new Intent(Intent.ACTION_VIEW,
										Uri.parse(getResources().getString(
												R.string.more)));
								startActivity(browserIntent);
							}
						});
	  
			        pwindow.setFocusable(true);
			        pwindow.setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			        pwindow.setOutsideTouchable(true);
			        // The popup appears below the "more" button, offset 20 pixels down.
			        pwindow.showAsDropDown(v, 0, 20); // show under the v view
			}
		});

	}
	
	/**
	 * The first press hides the edit box and the second shows it again, together with the scroll
	 * view. Once loaded, the ad is offered on every press.
	 */
	View.OnClickListener onclickInverse = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (isToggel) {
				lisa_fonts_inverse.setImageResource(R.drawable.inverse_pressed);
				lisa_fonts_font.setTextColor(Color.WHITE);
				lisa_fonts_ev.setVisibility(View.INVISIBLE);
				lisa_fonts_rel.setBackgroundResource(R.drawable.textbg2);
			} else {
				lisa_fonts_inverse.setImageResource(R.drawable.inverse_unpressed);
				lisa_fonts_font.setTextColor(Color.BLACK);
				lisa_fonts_ev.setVisibility(View.VISIBLE);
				lisa_fonts_scrol.setVisibility(View.VISIBLE);
				
				lisa_fonts_rel.setBackgroundResource(R.drawable.textbg1);

			}
			isToggel = !isToggel;
			
			if (entryInterstitialAd.isLoaded()) {
				entryInterstitialAd.show();
			}
		}
	};

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onDestroy() {
		// Releases the lock before the activity is torn down; as it is not reference counted, this
		// does nothing after onPause has released it.
		lisa_fonts_wl.release();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		lisa_fonts_wl.acquire();
	}

}
