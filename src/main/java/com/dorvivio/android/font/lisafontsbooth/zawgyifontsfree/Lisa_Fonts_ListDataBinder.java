/*
 * Lays out one card per bundled font file. Each card is sized from the screen width and previews
 * its font by loading the typeface from the assets "fonts" folder. Tapping a card opens
 * Lisa_Fonts_FontFlipActivity with the file name in the "item" extra. The constructor takes two
 * parallel arrays, file names for loading and display names for the label, and both are read at
 * the same position.
 */
package com.dorvivio.android.font.lisafontsbooth.zawgyifontsfree;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Lisa_Fonts_ListDataBinder extends BaseAdapter
{
	LayoutInflater lisa_fonts_inflate;
	static class ViewHolder{
		FrameLayout frm;
		TextView tv,txt;
	}
	
	ViewHolder lisa_fonts_holder;
	
	private String lisa_fonts_files[], lisa_fonts_labels[];
	private Context lisa_fonts_mctx;
	int lisa_fonts_width = 0, lisa_fonts_height;
	
	public Lisa_Fonts_ListDataBinder(Context c, String files[], String labels[])
	{
		lisa_fonts_inflate = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		lisa_fonts_files = files;
		lisa_fonts_labels = labels;
		lisa_fonts_mctx = c;
		
		DisplayMetrics dm = lisa_fonts_mctx.getResources().getDisplayMetrics();
	    int device_width = dm.widthPixels;
	    // For a 720-pixel-wide screen this gives 340 by 240 pixels per card, so two cards fit side
	    // by side with room for spacing.
	    lisa_fonts_width = (device_width/2)-20;
		
		lisa_fonts_height = device_width/3;
	}

	@Override
	public int getCount() {
		return lisa_fonts_files.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
		{
			vi = lisa_fonts_inflate.inflate(R.layout.lisa_fonts_list_row, null);
			lisa_fonts_holder = new ViewHolder();
			lisa_fonts_holder.frm = vi.findViewById(R.id.fram);
			lisa_fonts_holder.tv = vi.findViewById(R.id.tvCategory);
			lisa_fonts_holder.txt = vi.findViewById(R.id.txt);
			// The size is applied only when a row is first inflated, and recycled rows keep it.
			lisa_fonts_holder.frm.setLayoutParams(new LinearLayout.LayoutParams(lisa_fonts_width,lisa_fonts_height));
			
			vi.setTag(lisa_fonts_holder);
		} 
		else 
		{
			lisa_fonts_holder = (ViewHolder)vi.getTag();
		}
		
		// The listener is set on every bind, not only on inflate, so it captures the row's current
		// position after recycling.
		lisa_fonts_holder.frm.setOnClickListener(new View.OnClickListener()
		{

			@Override public void onClick(View v)
			{
				
				String item = lisa_fonts_files[position];
				Intent it = new Intent(lisa_fonts_mctx, Lisa_Fonts_FontFlipActivity.class);
				it.putExtra("item", item);
				lisa_fonts_mctx.startActivity(it);
			}
		});
		
		// The file name, extension included, is used because it is the asset path. The typeface is
		// created anew on each bind.
		Typeface tf = Typeface.createFromAsset(lisa_fonts_mctx.getAssets(),"fonts/"+lisa_fonts_files[position]);
		lisa_fonts_holder.tv.setTypeface(tf);
		lisa_fonts_holder.txt.setTypeface(tf);
		lisa_fonts_holder.tv.setText(lisa_fonts_labels[position]);
		lisa_fonts_holder.txt.setText("a b c d e f g h i j k l m n o p q r s t u v w x y z");
		
		return vi;
	}

}
