/*
 * Shows a search screen with a blurred background and tappable keyword suggestions. On creation it
 * starts a thread that blurs the application-wide bitmap, posting the result through a Handler
 * into imageview, and requests the keyword list. When that response arrives, Gson parses it and
 * initPage adds one styled TextView per keyword to the flow layout. Tapping a keyword, or
 * submitting search or go text from the editor, opens FilterResultActivity through goSearchResult.
 * onDestroy waits for the blur thread before releasing the shared bitmap.
 */
package com.app.jrs.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.Blur;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.model.Keywords;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.app.jrs.views.FlowLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renleren.ourandroidutils.net.OkNetModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends BaseActivity {

    @Bind(R.id.flowlayout)
    FlowLayout flowlayout;
    @Bind(R.id.parent)
    LinearLayout parent;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.imageview)
    ImageView imageview;

    @Bind(R.id.edittext)
    EditText edittext;

    /**
     * Replaced as a whole by each successful KEYWORDS response, then read by initPage.
     */
    private ArrayList<Keywords> keywords = new ArrayList<Keywords>();

    private String keyword = "";

    protected InputMethodManager mInputMethodManager;

    /**
     * Converted from dp once in onCreate so every keyword tag built in initPage reuses the same
     * pixel sizes.
     */
    private int dp_50;//50dp距离
    private int dp_5;
    private int dp_8;
    private int dp_13;
    private int dp_10;

    /**
     * 定义点击事件
     */
    @OnClick({ R.id.cancel })
    public void onViewClick(View v)
    {
        // Only cancel is routed here, by the generated view binder.
        switch (v.getId())
        {
            case R.id.cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_search);

        super.onCreate(savedInstanceState);

        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        dp_50 = JrsUtil.dip2px(this, 50);
        dp_5 = JrsUtil.dip2px(this, 5);
        dp_8 = JrsUtil.dip2px(this, 8);
        dp_13 = JrsUtil.dip2px(this, 13);
        dp_10 = JrsUtil.dip2px(this, 10);
        settypeface();

        // thread must be assigned here, because onDestroy joins it.
        init();

        getKeywords();
    }

    private void settypeface()
    {
        edittext.setTypeface(JrsUtil.getTypeFace());
        cancel.setTypeface(JrsUtil.getTypeFace());
    }

    private void init()
    {
        thread = new ImageThread();
        thread.start();
    }

    private void getKeywords()
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", "1");
        // Asynchronous: the result comes back through onCallDataSuccess, onCallDataFailed or
        // onFailedCallServer, each dispatching on the KEYWORDS tag.
        toHttpExecute(JrsNetModelList.KEYWORDS, params);
    }

    private void initPage()
    {

        // Each call appends one view per keyword to whatever flowlayout already holds, without
        // removing earlier children.
        for (Keywords word : keywords)
        {
            TextView textview = new TextView(this);
            textview.setBackgroundResource(R.drawable.cornerbg_searchtext);
            textview.setMinWidth(dp_50);
            textview.setGravity(Gravity.CENTER);
            textview.setPadding(dp_8, dp_5, dp_8, dp_5);
            textview.setText(word.getTitle());
            textview.setTextColor(getResources().getColor(R.color.dark_grey));
            // The size is given in raw pixels converted from dp, so it scales with screen density
            // but not with the user's font-size setting.
            textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp_13);

            textview.setTypeface(JrsUtil.getTypeFace());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            // Top and right margins only, which spaces tags apart as the flow layout wraps them
            // into rows.
            params.setMargins(0, dp_10, dp_10, 0);
            textview.setLayoutParams(params);

            // The title travels as the view's tag, so the listener reads it from the clicked view.
            textview.setTag(word.getTitle());

            textview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    String word = (String) v.getTag();
                    goSearchResult(word);
                }

            });
            flowlayout.addView(textview);
        }
    }

    @Override
    public void finish()
    {
        super.finish();
        // Called right after finish: 0 gives the activity underneath no enter animation while this
        // one leaves with bottom_out.
        this.overridePendingTransition(0, R.anim.bottom_out);
    }

    @Override
    protected void onDestroy()
    {
        try
        {
            // This releases the bitmap for every holder of JrsApplication.bitmap, once the blur
            // thread has done reading it. If it is already null, recycle() throws and the catch
            // skips the rest, including clearing thread.
            thread.join();
            JrsApplication.getInstance().bitmap.recycle();
            JrsApplication.getInstance().bitmap = null;
            thread = null;
        }
        catch (Exception e)
        {
        }
        super.onDestroy();

    }

    @Override
    public void setListeners()
    {
        edittext.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the search and go IME actions trigger a search; the keyboard's other
                // actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO)
                {
                    keyword = v.getText().toString();

                    if (isNull(keyword))
                    {
                        // Consuming the action even when isNull rejects the text keeps the user on
                        // this screen without searching.
                        return true;
                    }
                    else
                    {
                        // Hides the keyboard before leaving so it does not stay open over the next
                        // screen.
                        mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        goSearchResult(keyword);
                        return true;
                    }
                }
                // Returning false leaves any other action to the default editor handling.
                return false;
            }
        });
    }

    private void goSearchResult(String keyword)
    {
        // Both tag taps and typed searches end here, always passing the word as "title" with type
        // 3.
        Intent intent = new Intent(SearchActivity.this, FilterResultActivity.class);
        intent.putExtra("title", keyword);
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    // request start!
    @Override
    public void onAfterCallServer(OkNetModel netModel)
    {
        super.onAfterCallServer(netModel);
    }

    @Override
    public void onBeforeCallServer(OkNetModel netModel)
    {
        super.onBeforeCallServer(netModel);
    }

    @Override
    public void onFailedCallServer(OkNetModel netModel)
    {
        // The request tag stored in the model decides the reaction; only KEYWORDS shows a dialog.
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net)
        {
            case KEYWORDS:
                showTextDialog("获取搜索关键词失败");

                break;
            default:
                break;
        }
    }

    @Override
    public void onCallDataSuccess(OkNetModel netModel, String result)
    {
        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net)
        {
            case KEYWORDS:
                // A TypeToken is needed because the generic element type is erased at runtime and
                // Gson could not otherwise build Keywords objects.
                Type listType = new TypeToken<ArrayList<Keywords>>() {
                }.getType();
                keywords = new Gson().fromJson(result, listType);

                initPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult)
    {

        JrsNetModelList net = (JrsNetModelList) netModel.getObject();
        switch (net)
        {
            case KEYWORDS:
                // Shows the message carried in the server's result rather than a fixed text.
                showTextDialog(netResult.getMsg());

                break;
            default:
                break;
        }
    }

    // request end!

    class ImageThread extends Thread
    {
        @Override
        public void run()
        {
            // Reads the bitmap shared through the application; when it is null nothing is posted
            // and imageview keeps its current image.
            Bitmap image = JrsApplication.getInstance().bitmap;
            if (image != null)
            {
                // Blurs with radius 25 on this worker thread, keeping the work off the main
                // thread.
                Bitmap bt = Blur.fastblur(SearchActivity.this, image, 25);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = bt;
                handler.sendMessage(msg);
            }
        }
    }

    ImageThread thread;

    /**
     * A Handler built with no arguments uses the Looper of the thread creating it, here the one
     * constructing the activity, so handleMessage may update imageview directly; msg.what is not
     * checked.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg)
        {
            Bitmap bt = (Bitmap) msg.obj;
            imageview.setImageBitmap(bt);
        };
    };

}
