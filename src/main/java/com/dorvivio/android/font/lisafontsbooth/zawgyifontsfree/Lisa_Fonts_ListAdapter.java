/*
 * Binds parallel arrays of label strings and drawable resource ids to rows of a list-style view.
 * getView inflates a row only when no recycled view is given, caches its text and image views in
 * an FCHolder stored as the row's tag, and on recycling reads the holder back before filling it.
 * Position i uses items[i] and image[i], so image must be at least as long as items.
 */
package com.dorvivio.android.font.lisafontsbooth.zawgyifontsfree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class Lisa_Fonts_ListAdapter extends BaseAdapter 
{
	Context lisa_fonts_c;
	String lisa_fonts_item[];
	int[] lisa_fonts_image;

	public Lisa_Fonts_ListAdapter(Context c, String[] items,int image[]){
		lisa_fonts_c = c;
		lisa_fonts_item = items;
		lisa_fonts_image = image;
	}
	
	/**
	 * Views are looked up once per inflated row, so rebinding a recycled row skips findViewById.
	 */
	class FCHolder{
		TextView tv;
		ImageView img;
		FCHolder(View v){
			tv = v.findViewById(R.id.detail);
			img = v.findViewById(R.id.img);
		}
	}

	@Override
	public int getCount() {
		return lisa_fonts_item.length;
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
	public View getView(int pos, View v, ViewGroup par) {
		View vc = v;
		FCHolder holder = null;
		if(vc == null)
		{
			LayoutInflater inflate = (LayoutInflater)lisa_fonts_c.getSystemService
					(Context.LAYOUT_INFLATER_SERVICE);
			vc = inflate.inflate(R.layout.lisa_fonts_menu_fragment, par,false);
			holder = new FCHolder(vc);
			vc.setTag(holder);
		}
		else
		{
			holder = (FCHolder)vc.getTag();
		}
		holder.tv.setText(lisa_fonts_item[pos]);
		holder.img.setBackgroundResource(lisa_fonts_image[pos]);
		return vc;
	}

}
