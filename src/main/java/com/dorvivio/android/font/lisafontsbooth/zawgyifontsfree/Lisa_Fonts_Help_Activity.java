/*
 * Help screen with two buttons. One opens the tab activity on top of this screen. The other
 * behaves like Back: it finishes this screen and brings up the tab activity, clearing any
 * activities stacked above an existing instance.
 */
package com.dorvivio.android.font.lisafontsbooth.zawgyifontsfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;

public class Lisa_Fonts_Help_Activity extends Activity {
	ImageButton lisa_fonts_ok,lisa_fonts_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lisa_fonts_help_dialog);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		lisa_fonts_ok = findViewById(R.id.helpbutton);
		lisa_fonts_back = findViewById(R.id.share);
		lisa_fonts_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlike onBackPressed, this does not finish the help activity, so it stays in the
				// back stack.
				Intent i = new Intent(Lisa_Fonts_Help_Activity.this,
						Lisa_Fonts_Tab_Activity.class);
				startActivity(i);
				
			}
		});
		lisa_fonts_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
	}
	@Override
	public void onBackPressed() {
		// finish runs before the new intent is started, so this screen is closed either way.
		finish();
		Intent newIntent = new Intent(this,
				Lisa_Fonts_Tab_Activity.class);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(newIntent);
	}

}
