/*
 * A singleton over a separate SharedPreferences file, named after the package plus
 * "_text_preferences", that stores strings under keys prefixed with a type. getText and putText
 * join type and key with an underscore, so uiTag "ui" and key "title" map to "ui_title". Because
 * of that join, type "a_b" with key "c" and type "a" with key "b_c" share one entry. Writes use
 * commit().
 */
package com.ralrarex.homeservice.helper;

import android.content.SharedPreferences;

import com.ralrarex.homeservice.config.MyApplication;

public class TextPreferences {
    public static String uiTag = "ui";
    public static String msgTag = "msg";
    private SharedPreferences preferences = null;
    
    private TextPreferences() {
        String PREFERENCE_FILENAME = new String(MyApplication.getAppContext().getPackageName() + "_text_preferences");
        preferences = MyApplication.getAppContext().getSharedPreferences(PREFERENCE_FILENAME, 0);
    }
    
    private static TextPreferences instance_ = null;
    public static synchronized TextPreferences getInstance() {
        if (null == instance_) {
            instance_ = new TextPreferences();
        }
        return instance_;
    }
    
    public String getText(String type,String key,String defaultValue){
        return preferences.getString(type+"_"+key,defaultValue);
    }
    
    public void putText(String type,String key,String value){
        preferences.edit().putString(type+"_"+key, value).commit();
    }
}
