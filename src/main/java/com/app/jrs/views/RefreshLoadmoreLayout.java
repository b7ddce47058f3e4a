/*
 * Supplies the arrow-and-spinner header and the spinner footer for the pull-to-refresh container,
 * and redraws them as the container changes state. The constructor installs both views before
 * inflation finishes, so the base class never adds its plain text defaults. The base class then
 * drives onStateChanged, which this class answers without calling the base version.
 */
package com.app.jrs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.renleren.ourandroidutils.views.OurRefreshLoadmoreLayout;

/**
 * The app's pull-to-refresh / load-more container, with the refresh_normal header (arrow,
 * spinner, text) and the loadmore_normal footer (spinner, text).
 */
public class RefreshLoadmoreLayout extends OurRefreshLoadmoreLayout {

	private View refresh_arrow;
	private ProgressBar refresh_progressbar;
	private TextView refresh_textview;
	private ProgressBar loadmore_progressbar;
	private TextView loadmore_textview;

	public RefreshLoadmoreLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without attaching, so the layout params from refresh_normal are kept when
		// setHeaderView adds it as a child.
		View header = inflater.inflate(R.layout.refresh_normal, this, false);
		refresh_arrow = header.findViewById(R.id.refresh_arrow);
		refresh_progressbar = (ProgressBar) header.findViewById(R.id.refresh_progressbar);
		refresh_textview = (TextView) header.findViewById(R.id.refresh_textview);
		// Header and footer texts use the app's shared typeface from JrsUtil.
		refresh_textview.setTypeface(JrsUtil.getTypeFace());
		setHeaderView(header);
		View footer = inflater.inflate(R.layout.loadmore_normal, this, false);
		loadmore_progressbar = (ProgressBar) footer.findViewById(R.id.loadmore_progressbar);
		loadmore_textview = (TextView) footer.findViewById(R.id.loadmore_textview);
		loadmore_textview.setTypeface(JrsUtil.getTypeFace());
		setFooterView(footer);
	}

	@Override
	protected void onStateChanged(int oldState, int newState) {
		switch (newState) {
		case STATE_IDLE:
			// Back to idle: the arrow is shown, the spinner hidden and the arrow snapped upright
			// with no animation. The footer is reset as well, because idle follows both a refresh
			// and a load-more.
			showHeader(View.VISIBLE, View.INVISIBLE, "下拉刷新");
			refresh_arrow.setRotation(0);
			showFooter(View.INVISIBLE, "上拉加载更多");
			break;
		case STATE_PULL_REFRESH:
			// Rotations animate over 180 ms: to 0 when the pull drops below the header height, to
			// 180 to flip the arrow once releasing would refresh. Only the text changes here;
			// visibility stays as idle left it.
			refresh_arrow.animate().rotation(0).setDuration(180);
			refresh_textview.setText("下拉刷新");
			break;
		case STATE_RELEASE_REFRESH:
			refresh_arrow.animate().rotation(180).setDuration(180);
			refresh_textview.setText("松开刷新");
			break;
		case STATE_REFRESHING:
			showHeader(View.INVISIBLE, View.VISIBLE, "正在刷新");
			break;
		case STATE_REFRESH_SUCCESS:
			showHeader(View.INVISIBLE, View.INVISIBLE, "刷新成功");
			break;
		case STATE_REFRESH_FAILED:
			showHeader(View.INVISIBLE, View.INVISIBLE, "刷新失败");
			break;
		case STATE_PULL_LOADMORE:
			showFooter(View.INVISIBLE, "上拉加载更多");
			break;
		case STATE_RELEASE_LOADMORE:
			showFooter(View.INVISIBLE, "松开加载更多");
			break;
		case STATE_LOADMORE:
			showFooter(View.VISIBLE, "正在加载");
			break;
		case STATE_LOADMORE_SUCCESS:
			showFooter(View.INVISIBLE, "加载成功");
			break;
		case STATE_LOADMORE_FAILED:
			showFooter(View.INVISIBLE, "加载失败");
			break;
		}
	}

	private void showHeader(int arrow, int progress, String text) {
		// Cancels a running rotation first, so it cannot keep turning the arrow after the arrow is
		// hidden or reset.
		refresh_arrow.animate().cancel();
		refresh_arrow.setVisibility(arrow);
		refresh_progressbar.setVisibility(progress);
		refresh_textview.setText(text);
	}

	private void showFooter(int progress, String text) {
		loadmore_progressbar.setVisibility(progress);
		loadmore_textview.setText(text);
	}
}
