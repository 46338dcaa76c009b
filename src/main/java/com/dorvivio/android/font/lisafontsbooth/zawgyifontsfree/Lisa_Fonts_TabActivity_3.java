/*
 * Shows a grid of other apps' icons for apps not installed on the device, and sends the user to an
 * app's store page when its icon is tapped. When online, onCreate sets up the shared ImageLoader.
 * If Lisa_Fonts_Utils.packageisLoad says Lisa_Fonts_Utils.packArr is already filled, it binds
 * SimpleAdapter at once. Otherwise it starts lisa_fonts_GetImagebennerIcon to fill the list in the
 * background and bind the adapter when done, to the instance shown by then. The flag and the list
 * are static, so a later visit reuses the list instead of fetching it again.
 */
package com.dorvivio.android.font.lisafontsbooth.zawgyifontsfree;

import addicon.Lisa_Fonts_AppStatusBanner;
import addicon.Lisa_Fonts_ConstantsBanner;
import addicon.Lisa_Fonts_Request_clickcounter;
import addicon.Lisa_Fonts_URLsearchBanner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.Random;

public class Lisa_Fonts_TabActivity_3 extends Activity {

	ProgressDialog lisa_fonts_pd;
	int lisa_fonts_w,lisa_fonts_h;
	/** The instance whose grid the running fetch binds when it ends; null while none runs. */
	static Context context;
	GridView lisa_fonts_grid;
	DisplayImageOptions lisa_fonts_imgopt;
	ImageLoader lisa_fonts_img_load;
	SimpleAdapter lisa_fonts_adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lisa_fonts_tab_apps);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int dw = metrics.widthPixels;
		
		// For a 720-pixel-wide screen each icon is 330 by 230 pixels.
		lisa_fonts_w = (dw/2)-30;
		lisa_fonts_h = (dw/3)-10;
		
		lisa_fonts_grid = findViewById(R.id.app_list);
		if (Lisa_Fonts_AppStatusBanner.getInstance(this).isOnline(this))
		{
			try
			{
				// This must run before either branch, because SimpleAdapter.getView calls
				// displayImage on the loader set up here.
				lisa_fonts_initImageLoader(this);
				if(Lisa_Fonts_Utils.packageisLoad)
				{
					if(context != null)
					{
						// The fetch is still running, e.g. after a rotation, and binds this
						// instance when it ends.
						context = this;
					}
					else
					{
						lisa_fonts_adapter = new SimpleAdapter();
						lisa_fonts_grid.setAdapter(lisa_fonts_adapter);
					}
				}
				else
				{
					// The flag is set before the task starts, so a repeat onCreate while the task
					// runs takes the other branch instead of starting a second task. onPostExecute
					// then overwrites the flag with the real outcome.
					Lisa_Fonts_Utils.packageisLoad = true;
					context = this;
					lisa_fonts_GetImagebennerIcon t = new lisa_fonts_GetImagebennerIcon();
					t.execute();
				}
			}
			catch(Exception e){
				
			}
			
		} 
		else 
		{
			Toast.makeText(this, "Please connect to Internet", Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	/**
	 * getPackageInfo throws when the package is not installed, so any exception is read as not
	 * installed.
	 */
	private boolean checkPackageExist(String packagename) 
    {
   		PackageManager pm = getPackageManager();
   		try{
   			pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
   			return true;
   		}catch(Exception e){
   		}
   		return false;
   	}
	
	@SuppressWarnings("deprecation")
	public void lisa_fonts_initImageLoader(Context context) 
	{
		// LIFO order loads the most recently requested icon first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		lisa_fonts_img_load = ImageLoader.getInstance();
		lisa_fonts_img_load.init(config);
		
	}
	
	class SimpleAdapter extends BaseAdapter 
	{
		/**
		 * Builds the display options shared by every row: a transparent placeholder while loading,
		 * memory and disc caching, and RGB_565 bitmaps.
		 */
		private SimpleAdapter() 
		{
			lisa_fonts_imgopt = new DisplayImageOptions.Builder()
								.showImageOnLoading(android.R.color.transparent)
								.cacheInMemory()
								.cacheOnDisc()
								.bitmapConfig(Bitmap.Config.RGB_565)
								.build();
		}
				
			@Override
			public int getCount() {
				// Rows come straight from the static packArr, so it must be filled before this
				// adapter is set.
				return Lisa_Fonts_Utils.packArr.size();
			}
			
			@Override
			public Object getItem(int position) {
				return Lisa_Fonts_Utils.packArr.get(position);
			}
			
			@Override
			public long getItemId(int position) {
				return position;
			}
			
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) 
			{
				Random rand = new Random();
				int n = rand.nextInt(3);
				String name = getPackageName();
				// picks one of the frame drawables frm0..frm2 at random
				int frameId = getResources().getIdentifier(name +":drawable/frm"+n, null, null);
				// The frame is picked and decoded again on every bind, so a row may show a
				// different frame each time it is redrawn.
				Bitmap frm = BitmapFactory.decodeResource(getResources(), frameId);
				
				ViewHolder mHolder = null;
				LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				
				if (convertView == null) 
				{
					convertView = mInflater.inflate(R.layout.lisa_fonts_online_applist, null);
					mHolder = new ViewHolder();
					mHolder.imageView = convertView.findViewById(R.id.icon);
					mHolder.img = convertView.findViewById(R.id.img);
					mHolder.ll_row = convertView.findViewById(R.id.ll_row);
					convertView.setTag(mHolder);
				} 
				else 
				{
					mHolder = (ViewHolder) convertView.getTag();
				}
				
				// The icon URL is the configured base string followed by the package name and
				// ".png".
				String url1 = getResources().getString(R.string.addUrl1icon) + Lisa_Fonts_Utils.packArr.get(position) + ".png"; 
				lisa_fonts_img_load.displayImage(url1,mHolder.imageView, lisa_fonts_imgopt);
				// The icon size comes from the width-derived values computed in onCreate. It is
				// reapplied on every bind and centered in the RelativeLayout parent.
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(lisa_fonts_w, lisa_fonts_h);
				param.addRule(RelativeLayout.CENTER_IN_PARENT);
				mHolder.imageView.setLayoutParams(param);
				mHolder.img.setImageBitmap(frm);
				
				// The inner row and the whole cell both get the same action. It reports the click
				// through Lisa_Fonts_Request_clickcounter with this app's package and the tag
				// "icon", then opens the market details page for the tapped package. Any exception
				// thrown is swallowed.
				mHolder.ll_row.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v)	
					{
						try
						{
							Intent goToMarket = new Intent(Intent.ACTION_VIEW);
							goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							goToMarket.setData(Uri.parse("market://details?id="+Lisa_Fonts_Utils.packArr.get(position)));
							
							// The counter request is started before the store opens, so it is sent
							// even if startActivity then fails.
							new Lisa_Fonts_Request_clickcounter(Lisa_Fonts_Utils.packArr.get(position), getPackageName(), "icon").execute();
							
							startActivity(goToMarket);
						}catch(Exception e){
							
						}
					}
				});
				
				convertView.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v)	
					{
						try
						{
							Intent goToMarket = new Intent(Intent.ACTION_VIEW);
							goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							goToMarket.setData(Uri.parse("market://details?id="+Lisa_Fonts_Utils.packArr.get(position)));
	
							new Lisa_Fonts_Request_clickcounter(Lisa_Fonts_Utils.packArr.get(position), getPackageName(), "icon").execute();
							
							startActivity(goToMarket);
						}catch(Exception e){
							
						}
					}
				});
				return convertView;
			}
			
			private class ViewHolder 
			{
				ImageView imageView,img;
			    LinearLayout ll_row;
			}
		    
		}
	
	
		public class lisa_fonts_GetImagebennerIcon extends AsyncTask<Void, Void, Boolean> 
		{
			@Override
		    protected void onPreExecute() {
		        super.onPreExecute();
		        // onPreExecute runs on the UI thread before doInBackground, so this value is in
		        // place before the search object is created.
		        Lisa_Fonts_ConstantsBanner.PACKAGE_NAME  = getResources().getString(R.string.packagename);
		    }
			
			@Override
		    public Boolean doInBackground(Void... params) 
			{
	        	Lisa_Fonts_URLsearchBanner ourlsearch = new Lisa_Fonts_URLsearchBanner();
	        	// Only the first list decides which apps are shown. The second is stored but not
	        	// read here.
	        	Lisa_Fonts_ConstantsBanner.apppackagenamelisticon = ourlsearch.get_app_packagename_listbanner_icon();
	        	Lisa_Fonts_ConstantsBanner.apppackagenamelistbanner = ourlsearch.get_app_packagename_listbanner();

	        	// A fresh list replaces any earlier one, so repeated runs do not pile up
	        	// duplicates.
	        	Lisa_Fonts_Utils.packArr = new ArrayList<String>();
	        	
	        	if(Lisa_Fonts_ConstantsBanner.apppackagenamelisticon != null)
	        	{
	        		// keep only the apps that are not installed yet
	        		for(int i=0; i< Lisa_Fonts_ConstantsBanner.apppackagenamelisticon.length; i++)
	        		{
	        			boolean ispk = checkPackageExist(Lisa_Fonts_ConstantsBanner.apppackagenamelisticon[i]);
	        			if(!ispk)
	        			{
	        				Lisa_Fonts_Utils.packArr.add(Lisa_Fonts_ConstantsBanner.apppackagenamelisticon[i]);
	        			}
	        		}
	        		// The result is true only when at least one listed app is still missing from
	        		// the device. A null list also yields false.
	        		if(Lisa_Fonts_Utils.packArr.size()>0)
	        			return true;
	        		else
	        			return false;
	        	}
	        	else
	        	{
	        		return false;
	        	}
		    }
	        
			@Override
		    protected void onPostExecute(Boolean result) 
			{
				super.onPostExecute(result);
				Lisa_Fonts_TabActivity_3 shown = (Lisa_Fonts_TabActivity_3) context;
				context = null;
				// A false result clears the flag, so the next onCreate fetches again instead of
				// binding an empty list.
				Lisa_Fonts_Utils.packageisLoad = result;
				if(result)
				{
					shown.lisa_fonts_adapter = shown.new SimpleAdapter();
					shown.lisa_fonts_grid.setAdapter(shown.lisa_fonts_adapter);
				}
		    }
		}
}
