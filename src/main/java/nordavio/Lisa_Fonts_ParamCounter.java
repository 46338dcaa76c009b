/*
 * Chooses whether "a" or "b" is served next by counting up to two limits in turn, and keeps its
 * progress in Lisa_Fonts_PreferenceManager. Callers pass in the current counters and limits. The
 * method writes back whichever counter it incremented and, when a cycle completes, the limits for
 * the next cycle.
 */
package nordavio;

import android.content.Context;

public class Lisa_Fonts_ParamCounter {

	static Context aContext;
	static int loop = 0;
	public Lisa_Fonts_ParamCounter (Context context) {
		aContext = context;
	}
	/**
	 * With priority 0, "a" is returned until count1 reaches param1, then "b" until count2 reaches
	 * param2; any other priority serves "b" first. The cycle length cnt comes from the stored
	 * fixed params, not from the arguments. Example: fixed params 3 and 2, priority 0, counts 3
	 * and 1: count2 becomes 2 and "b" is returned. The sum is then 5, so with reset true and
	 * variant 1 the stored limits become 2 and 3 and both counters return to 0.
	 */
	public static String counterCal(int count1, int count2, int param1,int param2,int priority , int variant,boolean reset)
	{
		String aorb = "a";
		int x, y;
		int order =0; // a then b
		if(priority == 0)
		{
			x= param1;
			y= param2;
			order=0;
		}
		else
		{
			x= param2;
			y= param1;	
			order=1;
		}
		int cnt = Lisa_Fonts_PreferenceManager.getFixParam1()+Lisa_Fonts_PreferenceManager.getFixParam2();
			
			if(count1<x)
			{
				if(order ==0)
					aorb = "a";
				else
					aorb = "b";
				count1++;
				Lisa_Fonts_PreferenceManager.setVarV1(count1);
			}
			else if(count2<y)
			{
				if(order == 0)
					aorb ="b";
				else
					aorb = "a";
				count2++;
				Lisa_Fonts_PreferenceManager.setVarV2(count2);
			
			}	
			if(count1+count2 == cnt)
			{
				if(reset)
				{
					x=x-variant;
					y=y+variant;
					// If shifting would make x negative, the shift is undone and vreset is
					// cleared.
					if(x<0)
					{
						Lisa_Fonts_PreferenceManager.setVReset(false);
						x = x+variant;
						y=y-variant;
					}
				}
				else
				{
				 count1=0;
				 count2=0;
				 Lisa_Fonts_PreferenceManager.setVarParam1(order == 0 ? x : y);
				 Lisa_Fonts_PreferenceManager.setVarParam2(order == 0 ? y : x);
				 Lisa_Fonts_PreferenceManager.setVarV1(count1);
				 Lisa_Fonts_PreferenceManager.setVarV2(count2);
				}
				count1=0;
				count2=0;
				Lisa_Fonts_PreferenceManager.setVarParam1(order == 0 ? x : y);
				Lisa_Fonts_PreferenceManager.setVarParam2(order == 0 ? y : x);
				Lisa_Fonts_PreferenceManager.setVarV1(count1);
				Lisa_Fonts_PreferenceManager.setVarV2(count2);
				
			}
	return aorb;	
	}	

}
