package com.app.jrs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.app.jrs.R;

/**
 * A RefreshLoadmoreLayout whose refresh state is drawn by the screen itself (in its list
 * header); the layout's own header is the blank refresh_normal_special.
 */
public class SpecialRefreshLoadmoreLayout extends RefreshLoadmoreLayout {

	public interface SpecialRefreshListener {
		/** true: back to "pull to refresh"; false: releasing now refreshes */
		void onPulling(boolean direction);

		void onRefresh();

		void onSuccess();

		void onFailed();

		void onReset();
	}

	private SpecialRefreshListener specialRefreshListener;

	public SpecialRefreshLoadmoreLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHeaderView(LayoutInflater.from(context).inflate(R.layout.refresh_normal_special, this,
				false));
	}

	public void setSpecialRefreshListener(SpecialRefreshListener specialRefreshListener) {
		this.specialRefreshListener = specialRefreshListener;
	}

	@Override
	protected void onStateChanged(int oldState, int newState) {
		super.onStateChanged(oldState, newState);
		if (specialRefreshListener == null) {
			return;
		}
		switch (newState) {
		case STATE_IDLE:
			specialRefreshListener.onReset();
			break;
		case STATE_PULL_REFRESH:
			if (oldState == STATE_RELEASE_REFRESH) {
				specialRefreshListener.onPulling(true);
			}
			break;
		case STATE_RELEASE_REFRESH:
			specialRefreshListener.onPulling(false);
			break;
		case STATE_REFRESHING:
			specialRefreshListener.onRefresh();
			break;
		case STATE_REFRESH_SUCCESS:
			specialRefreshListener.onSuccess();
			break;
		case STATE_REFRESH_FAILED:
			specialRefreshListener.onFailed();
			break;
		}
	}
}
