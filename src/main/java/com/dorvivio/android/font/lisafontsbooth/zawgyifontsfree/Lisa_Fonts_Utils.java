/*
 * Static fields hold shared string lists and a load flag, giving process-wide state that any class
 * in the app can read or replace.
 */
package com.dorvivio.android.font.lisafontsbooth.zawgyifontsfree;

import java.util.ArrayList;

public class Lisa_Fonts_Utils
{
    public static ArrayList<String> packArr = null;
    public static boolean packageisLoad = false;
    public static ArrayList<String> data = new ArrayList<String>();
    public static ArrayList<String> description = new ArrayList<String>();
}
