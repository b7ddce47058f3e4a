/*
 * Shows a bottom panel over a dimmed overlay and reports whether the user chose save. onCreate
 * starts the opening fade and slide. Save, cancel, the overlay and the back key all go through
 * toFinish, which runs the reverse animation. After 300 ms it sets RESULT_OK only for save and
 * closes with the flush_out exit transition.
 */
package com.app.jrs.activity.personal;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;

/**
 * 保存二维码弹窗
 *
 */
@SuppressLint("NewApi")
public class Save2vCodeActivity extends BaseActivity {

	@Bind(R.id.fl_cancel)FrameLayout fl_cancel;
	@Bind(R.id.ll_bottom)LinearLayout ll_bottom;

	private int dp_111;

	/**
	 * A tap on the overlay is handled exactly like the cancel button.
	 */
	@OnClick({R.id.save, R.id.cancel, R.id.fl_cancel})
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.cancel:
				toFinish(false);
				break;
			case R.id.fl_cancel:
				toFinish(false);
				break;
			case R.id.save:
				toFinish(true);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_2vcodesave);
		super.onCreate(savedInstanceState);

		// This pixel distance is how far the panel travels in both directions in toTransAnim.
		dp_111 = JrsUtil.dip2px(this, 111);
		toTransAnim(true);
	}

	/**
	 * The 300 ms delay matches both animation durations, so finish runs after the fade and slide
	 * end. Only a true flag sets RESULT_OK; otherwise the result stays at its default.
	 */
	private void toFinish(final boolean flag) {
		toTransAnim(false);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (flag) {
					setResult(RESULT_OK);
				}
				finish();
			}
		}, 300);
	}

	private void toTransAnim(boolean isOpen) {
		ObjectAnimator animator;
		if (isOpen) {
			// The overlay only reaches half opacity, so the screen behind stays visible.
			animator = ObjectAnimator.ofFloat(fl_cancel, "alpha", 0f, 0.5f);
		} else {
			animator = ObjectAnimator.ofFloat(fl_cancel, "alpha", 0.5f, 0f);
		}
		animator.setDuration(300);
		animator.start();

		// translationY is absolute, so closing moves the panel to +dp_111, not back to 0.
		ObjectAnimator transAnimator = ObjectAnimator.ofFloat(ll_bottom, "translationY", isOpen ? -dp_111 : dp_111);
		transAnimator.setDuration(300);
		transAnimator.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed on ACTION_DOWN and goes through the animated close rather than
		// finishing at once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			toFinish(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		super.finish();
		// Every close, including the delayed one from toFinish, uses no enter animation and
		// flush_out as the exit animation.
		overridePendingTransition(0, R.anim.flush_out);
	}

}
