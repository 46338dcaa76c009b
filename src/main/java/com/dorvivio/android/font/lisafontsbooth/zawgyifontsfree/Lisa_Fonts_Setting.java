/*
 * The fourth tab's activity. Selecting that tab opens the system display settings, so this screen
 * itself shows nothing.
 */
package com.dorvivio.android.font.lisafontsbooth.zawgyifontsfree;

import android.app.Activity;

public class Lisa_Fonts_Setting extends Activity {
}
