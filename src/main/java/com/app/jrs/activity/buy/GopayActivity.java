/*
 * Shows a bottom panel with two payment choices over a dimmed backdrop and returns the choice to
 * the caller. On opening, the backdrop fades in and the panel slides. Every way of leaving (a
 * choice, cancel, the backdrop or the back key) runs toFinish, which reverses the animation and
 * finishes after 300 ms. Alipay returns extra type 1 and WeChat type 2, both with RESULT_OK, while
 * cancelling sets no result.
 */
package com.app.jrs.activity.buy;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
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

@SuppressLint("NewApi")
public class GopayActivity extends BaseActivity {

	@Bind(R.id.wechat)
	TextView wechat;

	@Bind(R.id.fl_cancel)
	FrameLayout fl_cancel;

	@Bind(R.id.ll_bottom)
	LinearLayout ll_bottom;

	@Bind(R.id.parent)
	LinearLayout parent;

	@Bind(R.id.cancel)
	TextView cancel;

	@Bind(R.id.alipay)
	TextView alipay;

	@OnClick({ R.id.fl_cancel, R.id.cancel, R.id.alipay, R.id.wechat })
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.fl_cancel:
			toFinish();
			break;
		case R.id.cancel:
			toFinish();
			break;
		case R.id.alipay:
			setResutToLast(1);
			break;
		case R.id.wechat:
			setResutToLast(2);
			break;
		}
	}

	/**
	 * Adds the choice to the launching intent and sets the result before the delayed finish, so
	 * the result is already in place when the activity closes.
	 */
	private void setResutToLast(int type) {
		Intent in = getIntent();
		in.putExtra("type", type);
		setResult(RESULT_OK, in);
		toFinish();
	}

	/**
	 * The panel's slide distance: 151 dp converted to pixels in onCreate.
	 */
	private int dp_151;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_gopay);
		super.onCreate(savedInstanceState);
		dp_151 = JrsUtil.dip2px(this, 151f);
		settypeface();
		toTransAnim(true);
	}

	private void settypeface() {
		alipay.setTypeface(JrsUtil.getTypeFace());
		wechat.setTypeface(JrsUtil.getTypeFace());
		cancel.setTypeface(JrsUtil.getTypeFace());
	}

	private void toTransAnim(boolean isOpen) {
		ObjectAnimator alphaAnimator;
		if (isOpen) {
			alphaAnimator = ObjectAnimator.ofFloat(fl_cancel, "alpha", 0f, 0.5f);
		} else {
			alphaAnimator = ObjectAnimator.ofFloat(fl_cancel, "alpha", 0.5f, 0f);
		}
		alphaAnimator.setDuration(300);
		alphaAnimator.start();

		// A single-value ofFloat animates from the current translation. Opening moves the panel
		// from its current offset to -dp_151, and closing moves it from there to +dp_151.
		ObjectAnimator transAnimator = ObjectAnimator.ofFloat(ll_bottom, "translationY", isOpen ? -dp_151 : dp_151);
		transAnimator.setDuration(300);
		transAnimator.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and sent through toFinish, so it plays the closing animation
		// instead of closing at once.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			toFinish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Gives the screen beneath no enter animation and makes this activity leave with
		// flush_out.
		overridePendingTransition(0, R.anim.flush_out);
	}

	/**
	 * The 300 ms delay equals the duration of both animators, so the panel finishes sliding before
	 * finish runs.
	 */
	private void toFinish() {
		toTransAnim(false);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				GopayActivity.this.finish();
			}
		}, 300);
	}

}
