/*
 * Hosts the app's four-tab screen. Each tab embeds another activity, and a shared pass restyles
 * the tab strip, sets the title and, when the fourth tab is selected, opens the system display
 * settings. onCreate loads banner and interstitial ads and sizes the tabs from the screen width.
 * It then builds the tabs, attaches a share, rate and more-apps popup to the more button, and
 * styles the starting tab before installing the change listener. Each tab change may show the
 * interstitial, onResume returns to the first tab, and Back goes to the home screen.
 */
package com.dorvivio.android.font.lisafontsbooth.zawgyifontsfree;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Extends TabActivity so that each tab's content can be a separate activity started from an Intent
 * rather than a view in this layout.
 */
public class Lisa_Fonts_Tab_Activity extends TabActivity
{

    TabHost lisa_fonts_Tab;
    String[] lisa_fonts_assetdata;
    TextView lisa_fonts_title;
    boolean lisa_fonts_isfav, lisa_fonts_isclose = true;
    ImageButton lisa_fonts_more;
    InterstitialAd entryInterstitialAd;
    /**
     * Pixel height given to every tab indicator, set once in onCreate and reapplied on each
     * restyling pass.
     */
    int height;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lisa_fonts_input_layout);

        //Interstitial Ads Code........
        entryInterstitialAd = new InterstitialAd(this);
        // The interstitial is requested only here; the tab change listener shows it once isLoaded
        // reports true.
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest);

        //Banner Ads Code............
        AdView banAdView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        banAdView.loadAd(adRequest1);

        // Keeps the display awake while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //To get height........
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int screen_width = displayMetrics.widthPixels;
        // A quarter of the screen width; for example, a 1080 px wide screen gives 270 px tall
        // tabs, so the strip scales with the device width.
        height = screen_width / 4;

        // TabActivity expects the layout's tab host to carry the framework id
        // android.R.id.tabhost.
        lisa_fonts_Tab = findViewById(android.R.id.tabhost);
        lisa_fonts_more = findViewById(R.id.more);
        lisa_fonts_title = findViewById(R.id.txt_title);

        //Custom font for title
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/second breakfast.ttf");
        lisa_fonts_title.setTypeface(face);

        //Redirect to another Activity
        TabSpec TabMenu1 = lisa_fonts_Tab.newTabSpec("First tab");
        TabSpec TabMenu2 = lisa_fonts_Tab.newTabSpec("Second tab");
        TabSpec TabMenu3 = lisa_fonts_Tab.newTabSpec("Third Tab");
        TabSpec TabMenu4 = lisa_fonts_Tab.newTabSpec("fourth Tab");
        // Indicators are empty strings, so tabs are identified only by the background drawables
        // set in the styling passes.
        TabMenu1.setIndicator("");
        TabMenu1.setContent(new Intent(this, Lisa_Fonts_MainActivity.class));
        TabMenu2.setIndicator("");
        TabMenu2.setContent(new Intent(this, Lisa_Fonts_Help_Activity.class));
        TabMenu3.setIndicator("");
        TabMenu3.setContent(new Intent(this, Lisa_Fonts_TabActivity_3.class));
        TabMenu4.setIndicator("");
        TabMenu4.setContent(new Intent(this, Lisa_Fonts_Setting.class));

        //Add the tabs.............
        lisa_fonts_Tab.addTab(TabMenu1);
        lisa_fonts_Tab.addTab(TabMenu2);
        lisa_fonts_Tab.addTab(TabMenu3);
        lisa_fonts_Tab.addTab(TabMenu4);

        //Popup menu with share, rate and more.............
        lisa_fonts_more.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(final View v)
            {

                LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // A new popup and content view are built on every click of the more button.
                final PopupWindow pwindow = new PopupWindow();

                // Setting a background drawable lets the popup react to outside touches, so with
                // setOutsideTouchable a tap outside closes it.
                pwindow.setBackgroundDrawable(new BitmapDrawable());

                final View contentView = inflate.inflate(R.layout.lisa_fonts_pop_window, null);
                pwindow.setContentView(contentView);
                final LinearLayout llShare = contentView.findViewById(R.id.llSetting);
                final LinearLayout llRate = contentView.findViewById(R.id.llRate);
                final LinearLayout llMore = contentView.findViewById(R.id.llMore);
                // Despite its id, llSetting, this row opens the share chooser rather than settings.
                llShare.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View view)
                    {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        // The shared text combines the app name resource with a store link built
                        // from this package name.
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Try this awesome application " + getResources().getString(R.string.app_name) + " .click the link to download now http://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(sharingIntent, "Share using"));
                        pwindow.dismiss();

                    }
                });
                llRate.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View view)
                    {
                        // The popup is closed before the store is opened, so it does not remain
                        // over this screen on return.
                        pwindow.dismiss();
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToMarket);

                    }
                });
                llMore.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View view)
                    {
                        pwindow.dismiss();
                        // The target address comes from the more string resource, opened by
                        // whichever app handles ACTION_VIEW for it.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more)));
                        startActivity(browserIntent);


                    }
                });
                // Focusable so the popup receives touches and the back key while shown.
                pwindow.setFocusable(true);

                pwindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                pwindow.setOutsideTouchable(true);
                // Anchored below the more button, shifted 20 px down and not shifted sideways.
                pwindow.showAsDropDown(v, 0, 20);


            }
        });
        lisa_fonts_changetabtext();
        // Applies the initial styling before the listener is attached, so the starting tab, index
        // 0, shows its pressed drawable from launch.
        lisa_fonts_onTabChanged();
        lisa_fonts_Tab.setOnTabChangedListener(new OnTabChangeListener()
        {

            @Override
            public void onTabChanged(String tabId)
            {
                // First resets every tab to its unpressed drawable and the shared height; the
                // title set on each pass is overwritten by the current-tab branch below.
                for (int i = 0; i < lisa_fonts_Tab.getTabWidget().getChildCount(); i++)
                {
                    if (i == 0)
                    {
                        lisa_fonts_Tab.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.font_unpresed); // unselected
                        lisa_fonts_Tab.getTabWidget().getChildAt(i).getLayoutParams().height = height;
                        lisa_fonts_title.setText(getResources().getString(R.string.main_title));
                    }
                    if (i == 1)
                    {
                        lisa_fonts_Tab.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.hint_unpresed); // unselected
                        lisa_fonts_Tab.getTabWidget().getChildAt(i).getLayoutParams().height = height;
                        lisa_fonts_title.setText(getResources().getString(R.string.hint_title));
                    }
                    if (i == 2)
                    {
                        lisa_fonts_Tab.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.morefont_unpresed); // unselected
                        lisa_fonts_Tab.getTabWidget().getChildAt(i).getLayoutParams().height = height;
                        lisa_fonts_title.setText(getResources().getString(R.string.more_fonts));
                    }
                    if (i == 3)
                    {
                        lisa_fonts_Tab.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.setting_unpresed); // unselected
                        lisa_fonts_Tab.getTabWidget().getChildAt(i).getLayoutParams().height = height;
                        lisa_fonts_title.setText(getResources().getString(R.string.main_title));
                    }
                }
                // Then marks only the current tab pressed; for example, selecting index 2 leaves
                // tabs 0, 1 and 3 unpressed, gives tab 2 morefont_presed and sets the title to
                // more_fonts.
                int ct = lisa_fonts_Tab.getCurrentTab();
                if (ct == 0)
                {
                    lisa_fonts_Tab.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.font_presed);
                    lisa_fonts_title.setText(getResources().getString(R.string.main_title));

                }
                if (ct == 1)
                {
                    lisa_fonts_Tab.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.hint_presed);
                    lisa_fonts_title.setText(getResources().getString(R.string.hint_title));
                }
                if (ct == 2)
                {
                    lisa_fonts_Tab.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.morefont_presed);
                    lisa_fonts_title.setText(getResources().getString(R.string.more_fonts));
                }

                // Selecting the fourth tab also starts the system display settings as a new task,
                // on top of the embedded settings activity.
                if (ct == 3)
                {
                    lisa_fonts_Tab.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.setting_presed);
                    Intent dialogIntent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
                    dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(dialogIntent);
                    lisa_fonts_title.setText(getResources().getString(R.string.main_title));
                }
                //Interstitial Ad code..........
                if (entryInterstitialAd.isLoaded())
                {
                    entryInterstitialAd.show();
                }
            }
        });

    }

    private void lisa_fonts_changetabtext()
    {
        for (int i = 0; i < lisa_fonts_Tab.getTabWidget().getTabCount(); i++)
        {
            TextView tv = lisa_fonts_Tab.getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.title);

        }
    }

    /**
     * Runs the same reset-then-highlight pass as the change listener, called once from onCreate;
     * change both together when tabs or drawables change.
     */
    public void lisa_fonts_onTabChanged()
    {

        for (int i = 0; i < lisa_fonts_Tab.getTabWidget().getChildCount(); i++)
        {
            if (i == 0)
            {
                lisa_fonts_Tab.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.font_unpresed); // unselected
                lisa_fonts_Tab.getTabWidget().getChildAt(i).getLayoutParams().height = height;
                lisa_fonts_title.setText(getResources().getString(R.string.main_title));
            }
            if (i == 1)
            {
                lisa_fonts_Tab.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.hint_unpresed); // unselected
                lisa_fonts_Tab.getTabWidget().getChildAt(i).getLayoutParams().height = height;
                lisa_fonts_title.setText(getResources().getString(R.string.hint_title));
            }
            if (i == 2)
            {
                lisa_fonts_Tab.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.morefont_unpresed); // unselected
                lisa_fonts_Tab.getTabWidget().getChildAt(i).getLayoutParams().height = height;
                lisa_fonts_title.setText(getResources().getString(R.string.more_fonts));
            }
            if (i == 3)
            {
                lisa_fonts_Tab.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.setting_unpresed); // unselected
                lisa_fonts_Tab.getTabWidget().getChildAt(i).getLayoutParams().height = height;
                lisa_fonts_title.setText(getResources().getString(R.string.main_title));

            }

        }
        int ct = lisa_fonts_Tab.getCurrentTab();
        if (ct == 0)
        {
            lisa_fonts_Tab.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.font_presed);
            lisa_fonts_title.setText(getResources().getString(R.string.main_title));
        }
        if (ct == 1)
        {
            lisa_fonts_Tab.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.hint_presed);
            lisa_fonts_title.setText(getResources().getString(R.string.hint_title));

        }
        if (ct == 2)
        {
            lisa_fonts_Tab.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.morefont_presed);
            lisa_fonts_title.setText(getResources().getString(R.string.more_fonts));

        }
        // If the fourth tab were current when this runs, it would also open the display settings.
        if (ct == 3)
        {
            lisa_fonts_Tab.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.setting_presed);
            Intent dialogIntent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(dialogIntent);
            lisa_fonts_title.setText(getResources().getString(R.string.main_title));
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Every resume selects the first tab, including a return from display settings; if the
        // selection changes, TabHost fires the listener, which restyles the tabs and may show the
        // ad.
        lisa_fonts_Tab.setCurrentTab(0);

    }

    @Override
    public void onBackPressed()
    {

        // Launches the home screen instead of calling super, so this activity is not finished and
        // remains in its task.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);

    }
}
