/*
 * Lays out one scrollable content child with a header above it and a footer below, and moves all
 * three by a drag offset. It runs a state machine for pull-to-refresh and pull-to-load-more. A
 * pull starts only when the content cannot scroll further that way, and a release past the
 * threshold starts the action. Callers then report the outcome, which stays shown briefly before
 * the layout returns to idle. Every change goes through setState to onStateChanged.
 */
package com.renleren.ourandroidutils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的容器。XML中放一个可滚动的子控件(ListView、GridView、ScrollView等)，
 * 子控件在顶部时下拉超过头部高度后松开开始刷新，在底部时上拉超过尾部高度后松开开始加载更多。
 * 子类可用setHeaderView/setFooterView换成自己的头部和尾部，并重写onStateChanged更新它们。
 */
public class OurRefreshLoadmoreLayout extends ViewGroup {

	public interface OnStartListener {
		void onStartRefresh(OurRefreshLoadmoreLayout layout);

		void onStartLoadmore(OurRefreshLoadmoreLayout layout);
	}

	public static final int STATE_IDLE = 0;
	/** 下拉中，松开不会刷新 */
	public static final int STATE_PULL_REFRESH = 1;
	/** 下拉超过头部高度，松开会刷新 */
	public static final int STATE_RELEASE_REFRESH = 2;
	public static final int STATE_REFRESHING = 3;
	public static final int STATE_REFRESH_SUCCESS = 4;
	public static final int STATE_REFRESH_FAILED = 5;
	/** 上拉中，松开不会加载 */
	public static final int STATE_PULL_LOADMORE = 6;
	/** 上拉超过尾部高度，松开会加载 */
	public static final int STATE_RELEASE_LOADMORE = 7;
	public static final int STATE_LOADMORE = 8;
	public static final int STATE_LOADMORE_SUCCESS = 9;
	public static final int STATE_LOADMORE_FAILED = 10;

	/** 刷新、加载结束后头部或尾部保留显示结果的时间 */
	private static final int RESULT_SHOW_TIME = 400;

	private View contentView;
	private View headerView;
	private View footerView;
	private TextView defaultHeader;
	private TextView defaultFooter;
	private boolean headerSet;
	private boolean footerSet;
	private boolean refreshable = true;
	private boolean loadmoreable = true;
	private OnStartListener onStartListener;
	/**
	 * Only setState changes this, and it calls onStateChanged only on a real change, so repeated
	 * moves within one state fire once.
	 */
	private int state = STATE_IDLE;
	/** 内容的下移量，下拉为正，上拉为负 */
	private int offset;
	/** 1为下拉，-1为上拉，0为未拖动 */
	private int dragMode;
	private float downY;
	private float lastY;
	private int touchSlop;

	/**
	 * Used both by the delayed return after a result and by a release short of the threshold.
	 * startRefresh and startLoadmore remove any pending run, so an old result cannot cancel a new
	 * action.
	 */
	private Runnable resetRunnable = new Runnable() {
		public void run() {
			setOffset(0);
			setState(STATE_IDLE);
		}
	};

	public OurRefreshLoadmoreLayout(Context context) {
		this(context, null);
	}

	public OurRefreshLoadmoreLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnStartListener(OnStartListener onStartListener) {
		this.onStartListener = onStartListener;
	}

	public void setRefreshable(boolean refreshable) {
		this.refreshable = refreshable;
	}

	public void setLoadmoreable(boolean loadmoreable) {
		this.loadmoreable = loadmoreable;
	}

	/**
	 * Ignored unless a refresh is running, so a late or duplicate report changes nothing.
	 */
	public void refreshSuccess() {
		finish(STATE_REFRESHING, STATE_REFRESH_SUCCESS);
	}

	public void refreshFailed() {
		finish(STATE_REFRESHING, STATE_REFRESH_FAILED);
	}

	public void loadmoreSuccess() {
		finish(STATE_LOADMORE, STATE_LOADMORE_SUCCESS);
	}

	public void loadmoreFailed() {
		finish(STATE_LOADMORE, STATE_LOADMORE_FAILED);
	}

	/**
	 * 换成自己的头部，null表示不要头部(下拉距离按50dp计)。在onFinishInflate之前未设置时使用默认头部。
	 */
	protected void setHeaderView(View view) {
		headerSet = true;
		if (headerView != null) {
			removeView(headerView);
		}
		headerView = view;
		if (view != null) {
			addView(view);
		}
	}

	/**
	 * 换成自己的尾部，null表示不要尾部(上拉距离按50dp计)。在onFinishInflate之前未设置时使用默认尾部。
	 */
	protected void setFooterView(View view) {
		footerSet = true;
		if (footerView != null) {
			removeView(footerView);
		}
		footerView = view;
		if (view != null) {
			addView(view);
		}
	}

	protected View getHeaderView() {
		return headerView;
	}

	protected View getFooterView() {
		return footerView;
	}

	protected int getState() {
		return state;
	}

	/**
	 * 状态改变时调用(主线程)。默认实现只更新默认头部、尾部的文字，子类可重写以更新自己的头部和尾部。
	 */
	protected void onStateChanged(int oldState, int newState) {
		// States 0 to 5 index the header texts directly; STATE_RELEASE_REFRESH (2) picks the
		// third. Footer states are shifted by 6, so STATE_LOADMORE (8) picks the third footer
		// text, and idle resets both.
		if (defaultHeader != null && newState <= STATE_REFRESH_FAILED) {
			String[] texts = { "下拉刷新", "下拉刷新", "松开刷新", "正在刷新", "刷新成功", "刷新失败" };
			defaultHeader.setText(texts[newState]);
		}
		if (defaultFooter != null && (newState == STATE_IDLE || newState >= STATE_PULL_LOADMORE)) {
			String[] texts = { "上拉加载更多", "松开加载更多", "正在加载", "加载成功", "加载失败" };
			defaultFooter.setText(newState == STATE_IDLE ? texts[0] : texts[newState - STATE_PULL_LOADMORE]);
		}
	}

	/**
	 * 开始刷新：显示头部并回调onStartRefresh
	 */
	protected void startRefresh() {
		removeCallbacks(resetRunnable);
		// Holds the content down by exactly the refresh distance, so the header stays fully
		// visible while refreshing.
		setOffset(getRefreshDistance());
		setState(STATE_REFRESHING);
		if (onStartListener != null) {
			onStartListener.onStartRefresh(this);
		}
	}

	/**
	 * 开始加载更多：显示尾部并回调onStartLoadmore
	 */
	protected void startLoadmore() {
		removeCallbacks(resetRunnable);
		setOffset(-getLoadmoreDistance());
		setState(STATE_LOADMORE);
		if (onStartListener != null) {
			onStartListener.onStartLoadmore(this);
		}
	}

	private void finish(int runningState, int resultState) {
		if (state == runningState) {
			setState(resultState);
			// The result shows for RESULT_SHOW_TIME ms before resetRunnable sets the offset to 0
			// and the state to idle.
			postDelayed(resetRunnable, RESULT_SHOW_TIME);
		}
	}

	private void setState(int newState) {
		if (state != newState) {
			int oldState = state;
			state = newState;
			onStateChanged(oldState, newState);
		}
	}

	private void setOffset(int newOffset) {
		// Children move by the difference only. onLayout also adds offset, so a later layout pass
		// keeps them in place.
		int delta = newOffset - offset;
		offset = newOffset;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).offsetTopAndBottom(delta);
		}
		invalidate();
	}

	private int getRefreshDistance() {
		// Falls back to 50 dp when there is no header or it has not been measured yet.
		return headerView != null && headerView.getMeasuredHeight() > 0 ? headerView.getMeasuredHeight() : dp(50);
	}

	private int getLoadmoreDistance() {
		return footerView != null && footerView.getMeasuredHeight() > 0 ? footerView.getMeasuredHeight() : dp(50);
	}

	private int dp(int value) {
		// Rounded to the nearest pixel: 50 dp at density 3 gives 150.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	private TextView createDefaultView(String text) {
		TextView view = new TextView(getContext());
		view.setGravity(Gravity.CENTER);
		view.setText(text);
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp(50)));
		return view;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs after the XML children are added, so a header a subclass set in its constructor is
		// already a child and is skipped.
		for (int i = 0; i < getChildCount() && contentView == null; i++) {
			View child = getChildAt(i);
			if (child != headerView && child != footerView) {
				contentView = child;
			}
		}
		// A subclass that called setHeaderView, even with null, keeps its choice; otherwise a 50
		// dp text header is created.
		if (!headerSet) {
			defaultHeader = createDefaultView("下拉刷新");
			setHeaderView(defaultHeader);
		}
		if (!footerSet) {
			defaultFooter = createDefaultView("上拉加载更多");
			setFooterView(defaultFooter);
		}
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;
		if (contentView != null) {
			// Only the content sets this layout's size. The header and footer sit outside it and
			// show only when the offset moves them in.
			measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
			width = contentView.getMeasuredWidth();
			height = contentView.getMeasuredHeight();
		}
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
		int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != contentView) {
				measureChild(child, childWidth, childHeight);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		int top = getPaddingTop() + offset;
		int bottom = top;
		if (contentView != null) {
			bottom = top + contentView.getMeasuredHeight();
			contentView.layout(left, top, left + contentView.getMeasuredWidth(), bottom);
		}
		if (headerView != null) {
			// The header ends where the content starts and the footer starts where it ends, so at
			// offset 0 both lie just outside view.
			headerView.layout(0, top - headerView.getMeasuredHeight(), headerView.getMeasuredWidth(), top);
		}
		if (footerView != null) {
			footerView.layout(0, bottom, footerView.getMeasuredWidth(), bottom + footerView.getMeasuredHeight());
		}
	}

	/**
	 * 内容在顶部时向下拖动为下拉，内容在底部时向上拖动为上拉
	 */
	private int checkDrag(float dy) {
		// Only an idle layout starts a drag, so during a refresh, load or result display the
		// content scrolls normally.
		if (state != STATE_IDLE || contentView == null) {
			return 0;
		}
		// canScrollVertically(-1) false means the content is at its top; the move must also exceed
		// touchSlop.
		if (dy > touchSlop && refreshable && !contentView.canScrollVertically(-1)) {
			return 1;
		}
		if (dy < -touchSlop && loadmoreable && !contentView.canScrollVertically(1)) {
			return -1;
		}
		return 0;
	}

	/** Records the press and, on the first moves, which way a pull goes; true for those events. */
	private boolean track(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			dragMode = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (dragMode == 0) {
				// The direction is fixed on the first move past touchSlop and kept until the next
				// press.
				dragMode = checkDrag(ev.getY() - downY);
				lastY = ev.getY();
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		track(ev);
		// Once a direction is set, the layout takes the gesture from the content, and later moves
		// come to onTouchEvent.
		return dragMode != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (track(ev)) {
			return true;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// Half the finger's movement, as resistance.
			int newOffset = offset + (int) ((ev.getY() - lastY) / 2);
			lastY = ev.getY();
			if (dragMode > 0) {
				// Clamped at 0, so a pull cannot become a push. With a 150 px header, the finger
				// must travel about 300 px past the deciding move before release would refresh.
				setOffset(Math.max(newOffset, 0));
				setState(offset >= getRefreshDistance() ? STATE_RELEASE_REFRESH : STATE_PULL_REFRESH);
			} else {
				setOffset(Math.min(newOffset, 0));
				setState(-offset >= getLoadmoreDistance() ? STATE_RELEASE_LOADMORE : STATE_PULL_LOADMORE);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// ACTION_CANCEL is treated like a lift, so an interrupted gesture past the threshold
			// still starts the action.
			if (state == STATE_RELEASE_REFRESH) {
				startRefresh();
			} else if (state == STATE_RELEASE_LOADMORE) {
				startLoadmore();
			} else if (dragMode != 0) {
				// A drag released short of the threshold springs back at once, with no result
				// state.
				resetRunnable.run();
			}
			dragMode = 0;
			break;
		}
		// Returns true for every event, so the layout keeps any gesture whose ACTION_DOWN reached
		// it.
		return true;
	}
}
