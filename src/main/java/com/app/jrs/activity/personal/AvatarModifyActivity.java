/*
 * Shows an overlay menu for changing an avatar, with four choices: show large, album, camera and
 * cancel. On creation a dimming layer fades in and the bottom panel slides up by 202 dp. Picking
 * an option writes a "type" extra into the launching intent and returns it with RESULT_OK. Every
 * way out (overlay tap, cancel, back key) plays the reverse animation, and the activity finishes
 * once the 300 ms animations have run.
 */
package com.app.jrs.activity.personal;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AvatarModifyActivity extends BaseActivity {

    @Bind(R.id.fl_cancel)
    FrameLayout fl_cancel;
    @Bind(R.id.album)
    TextView album;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.parent)
    LinearLayout parent;
    @Bind(R.id.camera)
    TextView camera;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.showlarge)
    TextView showlarge;
    
    // 0 - cancel, 1 - show large avatar, 2 - album, 3 - camera
    private int type;
    /**
     * Holds 202 dp converted to pixels by JrsUtil.dip2px. It is set in onCreate before the first
     * animation reads it.
     */
    private int dp_202;

    @OnClick({R.id.fl_cancel,R.id.showlarge,R.id.album,R.id.camera,R.id.cancel})
    public void onViewClick(View view) {
        // The fl_cancel and cancel cases close without calling setResult, so the caller receives
        // Android's default RESULT_CANCELED.
        switch (view.getId()) {
            case R.id.fl_cancel:
                toFinish();
                break;
            case R.id.cancel:
                toFinish();
                break;
            case R.id.showlarge:
                type = 1;
                setResutToLast();
                break;
            case R.id.album:
                type = 2;
                setResutToLast();
                break;
            case R.id.camera:
                type = 3;
                setResutToLast();
                break;
        }
    }

    /**
     * The launching intent is reused as the result data, so any extras the caller sent come back
     * along with "type". For example, tapping album returns type 2 with RESULT_OK.
     */
    private void setResutToLast() {
        Intent intent = getIntent();
        intent.putExtra("type", type);
        setResult(Activity.RESULT_OK, intent);
        toFinish();
    }

    /**
     * The 300 ms delay equals the close animations' duration, so finish is called only after the
     * panel has slid out and the overlay has faded.
     */
    private void toFinish(){
        toTransAnim(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound fields are first read in settypeface, so they must be populated by the time
        // super.onCreate returns.
        setContentView(R.layout.activity_avatarmodify);
        super.onCreate(savedInstanceState);
        dp_202= JrsUtil.dip2px(this, 202);
        settypeface();
        toTransAnim(true);
    }

    private void settypeface(){
        showlarge.setTypeface(JrsUtil.getTypeFace());
        album.setTypeface(JrsUtil.getTypeFace());
        camera.setTypeface(JrsUtil.getTypeFace());
        cancel.setTypeface(JrsUtil.getTypeFace());
    }

    private void toTransAnim(final boolean isOpen){
        ObjectAnimator alphaAnimator;
        if(isOpen){
            alphaAnimator = ObjectAnimator.ofFloat(fl_cancel, "alpha",0,0.5f );
        }else{
            alphaAnimator = ObjectAnimator.ofFloat(fl_cancel, "alpha",0.5f,0 );
        }
        // The fade and the slide both last 300 ms and start together, which matches the delay in
        // toFinish.
        alphaAnimator.setDuration(300);
        alphaAnimator.start();

        ObjectAnimator transAnimator;
        if(isOpen){
            // A single-value ofFloat starts from the current translationY. Opening ends at
            // -dp_202, so closing to +dp_202 travels 2 × dp_202.
            transAnimator = ObjectAnimator.ofFloat(ll_bottom, "translationY",-dp_202);
        }else{
            transAnimator = ObjectAnimator.ofFloat(ll_bottom, "translationY",dp_202);
        }
        transAnimator.setDuration(300);
        transAnimator.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of the back key is consumed. This replaces the default immediate close
        // with the animated one.
        if (keyCode==KeyEvent.KEYCODE_BACK&&event.getAction() == KeyEvent.ACTION_DOWN) {
            toFinish();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Applies to every finish, including the delayed one. The screen being returned to gets no
     * enter animation, and this one leaves with flush_out.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,R.anim.flush_out);
    }
}
