/*
 * Lists the font files shipped under the assets "fonts" folder and shows them in a grid through
 * Lisa_Fonts_ListDataBinder. Two arrays are kept. The raw file names are used to load each
 * typeface and are passed on tap. The same names with ".ttf" stripped are used as labels.
 */
package com.dorvivio.android.font.lisafontsbooth.zawgyifontsfree;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;

import java.io.IOException;

public class Lisa_Fonts_MainActivity extends Activity
{
	String lisa_fonts_files[] ;
	String lisa_fonts_labels[];
	
	Button lisa_fonts_share;
	
	private boolean lisa_fonts_isfinalize;

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
    	super.onCreate(savedInstanceState);
    	

    	setContentView(R.layout.lisa_fonts_activity_main);
    	
    	
    	AssetManager am = this.getAssets();
		
    	try 
    	{
			// Listing twice gives two separate arrays, so stripping the extension from one leaves
			// the file names in the other intact.
			lisa_fonts_files = am.list("fonts"); 
			lisa_fonts_labels = am.list("fonts");
		} 
		catch (IOException e1) {

			e1.printStackTrace();
		}
		
		for(int i=0; i<lisa_fonts_files.length; i++)
		{
			// replace takes the text literally, and for "Sample.ttf" it yields "Sample".
			lisa_fonts_labels[i] = lisa_fonts_labels[i].replace(".ttf", "");
		}

    	getWindow().setFeatureInt (Window.FEATURE_CUSTOM_TITLE, R.layout.lisa_fonts_customtitlebar);
    	lisa_fonts_inflate = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    	
    	GridView list = findViewById(R.id.list);

    	// The adapter reads both arrays at the same index, so their order must match, which the
    	// two identical listings give.
    	list.setAdapter(new Lisa_Fonts_ListDataBinder(
    			Lisa_Fonts_MainActivity.this, lisa_fonts_files, lisa_fonts_labels));
	}
	
	View.OnTouchListener lisa_fonts_listner;
	LayoutInflater lisa_fonts_inflate;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	
		if (lisa_fonts_isfinalize) {
			menu.getItem(1).setVisible(false);
		}

		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

}
