/*
 * Base activity that adds each instance to the shared activity list when it is created and removes
 * it when it is destroyed. It binds ButterKnife in onCreate and unbinds it in onDestroy. It also
 * wraps Log calls under one static tag and offers small string helpers. Subclasses must call
 * super.onCreate and super.onDestroy to keep the list correct.
 */
package com.renleren.ourandroidutils.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.renleren.ourandroidutils.OurActivtiyManager;

public class BaseActivity extends Activity
{
    /**
     * The field is static and not final, so changing it changes the tag for every instance's logs.
     */
    public static String TAG = "activity";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // While registered, this activity can be reached by
        // OurActivtiyManager.finishAllActivities.
        OurActivtiyManager.addActivity(this);
        ButterKnife.bind(this);
    }

    public String getETContent(EditText edittext)
    {
        // Surrounding whitespace is trimmed: "  abc " gives "abc", and input made only of spaces
        // gives "".
        return edittext.getText().toString().trim();
    }

    @Override
    protected void onDestroy()
    {
        // Removed here so the shared list does not keep a destroyed activity.
        OurActivtiyManager.removeActivity(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * 打印日志(W)
     * 
     * @param content
     *            日志内容
     */
    public void logW(String content)
    {
        Log.w(TAG, content);
    }

    /**
     * 打印日志(D)
     * 
     * @param content
     *            日志内容
     */
    public void logD(String content)
    {
        Log.d(TAG, content);
    }

    /**
     * 打印日志(E)
     * 
     * @param content
     *            日志内容
     */
    public void logE(String content)
    {
        Log.e(TAG, content);
    }

    /**
     * 打印日志(V)
     * 
     * @param content
     *            日志内容
     */
    public void logV(String content)
    {
        Log.v(TAG, content);
    }
    
    public boolean isNull(String content)
    {
        // The input is not trimmed, so " " returns false; use getETContent first to trim it.
        if (content==null||"".equals(content))
        {
            return true;
        }
        return false;
    }
}
