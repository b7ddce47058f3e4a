/*
 * Shows the user's greeting cards in a paged grid with pull-to-refresh and load-more, and deletes
 * a card after a confirmation dialog. storyList sends a STORYLIST request for the current page.
 * The success callback parses the JSON array into MyCard objects and replaces or extends cards
 * depending on page, then refreshData redraws the grid. Tapping an item's delete frame stores that
 * card in the card field and shows the dialog; confirming sends STORYDELETE with its id. A
 * successful delete removes the same card from cards. Every network callback switches on the
 * JrsNetModelList carried by the OkNetModel.
 */
package com.app.jrs.activity.personal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsAdapter;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.model.MyCard;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.app.jrs.views.JrsCommenDialog;
import com.app.jrs.views.RefreshLoadmoreLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;
import com.renleren.ourandroidutils.views.OurRefreshLoadmoreLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的贺卡
 * 
 */
@SuppressLint({ "ViewTag", "InflateParams" })
public class MyCardsActivity extends BaseActivity {
	@Bind(R.id.progressbar)
	ProgressBar progressbar;
	@Bind(R.id.title_left)
	ImageButton title_left;
	@Bind(R.id.refreshLoadmoreLayout)
	RefreshLoadmoreLayout layout;
	@Bind(R.id.title_text)
	TextView title_text;
	@Bind(R.id.title_right)
	TextView title_right;
	@Bind(R.id.gridview)
	GridView gridview;

	// Created lazily by refreshData on the first result, so it is null until a list or delete
	// response arrives.
	private CardAdapter adapter;
	// The adapter reads this list directly; it is cleared and refilled in place and never
	// replaced, so notifyDataSetChanged sees every change.
	private ArrayList<MyCard> cards = new ArrayList<MyCard>();
	// Page number of the last list request, starting at 1; a failed load-more steps it back. The
	// value 1 decides both whether a result replaces or extends the list and which refresh or
	// load-more callback the layout gets.
	private Integer page = 1;
	// Built once on the first delete tap and reused afterwards.
	private JrsCommenDialog dialog;
	// Card chosen for deletion; it is read both when the delete request is built and when the
	// success response removes it from cards.
	private MyCard card;

	@OnClick({ R.id.title_left })
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// settypeface uses title_text right after super.onCreate, so the bound fields must be
		// populated by the time it returns.
		setContentView(R.layout.activity_mylove);
		super.onCreate(savedInstanceState);
		settypeface();
		// page is still 1 here, so the first result replaces the empty list and completes a
		// refresh.
		storyList();
	}

	private void settypeface() {
		title_text.setTypeface(JrsUtil.getTypeFace());
	}

	private void storyList() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("keytype", "1");
		params.put("keyid", "0");
		// page is sent as text; the outcome comes back through the callbacks below, tagged
		// STORYLIST.
		params.put("page", page.toString());
		toHttpExecute(JrsNetModelList.STORYLIST, params);
	}

	private void refreshData() {
		// The first call creates and attaches the adapter; later calls only notify it, since it
		// already reads cards.
		if (adapter == null) {
			adapter = new CardAdapter(this);
			gridview.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setListeners() {
		title_text.setText("我的贺卡");
		title_right.setVisibility(View.GONE);
		layout.setOnStartListener(new OurRefreshLoadmoreLayout.OnStartListener() {
			@Override
			public void onStartRefresh(OurRefreshLoadmoreLayout refreshLayout) {
				// Resetting to 1 makes the success handler clear the list before adding, so a
				// refresh replaces its contents.
				page = 1;
				storyList();
			}

			@Override
			public void onStartLoadmore(
					OurRefreshLoadmoreLayout refreshLayoutmorLayout) {
				// For example, page 2 becomes 3; if that request fails, the failure handlers step
				// it back to 2 so the next load-more asks for page 3 again.
				page = page + 1;
				storyList();
			}
		});
	}

	private void showDeletdialog() {
		if (dialog == null) {
			dialog = new JrsCommenDialog(this);
			dialog.setTitle("提示");
			dialog.setContent("确认删除");
			// The listener is attached only once, but toDeleteCard reads the card field when the
			// user confirms, so it sends the card tapped most recently.
			dialog.setListener(new JrsCommenDialog.OnContentClickListener() {

				@Override
				public void onConetntViewClick(Dialog dg) {
					dg.cancel();
					toDeleteCard();
				}

				private void toDeleteCard() {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("token", JrsUtil.getToken());
					params.put("id", card.getId());
					toHttpExecute(JrsNetModelList.STORYDELETE, params);
				}

				@Override
				public void onCancelViewClick(Dialog dialog) {
					dialog.cancel();
				}
			});
		}
		dialog.show();
	}

	private class CardAdapter extends JrsAdapter {

		public CardAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public int getCount() {
			// An empty list still reports one item, so the grid shows a single placeholder from
			// getEmptyView.
			return isEmpty() ? 1 : cards.size();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (isEmpty()) {
				return getEmptyView(parent);
			}
			CardViewHolde holder = null;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.griditem_mycard, null);
				holder = new CardViewHolde(convertView);
				// The holder is kept under the TAG_VIEWHOLDER key because the plain tag of the
				// same view holds the card.
				convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
			} else {
				holder = (CardViewHolde) convertView
						.getTag(R.id.TAG_VIEWHOLDER);
			}
			// Only the last item shows bottom; with 5 cards, only position 4 does.
			if (position == cards.size() - 1) {
				holder.bottom.setVisibility(View.VISIBLE);
			} else {
				holder.bottom.setVisibility(View.GONE);
			}
			final MyCard card = cards.get(position);

			getImageLoader().displayImage(
					JrsUtil.getFileRoot() + card.getMobile_image(),
					holder.imageview,
					ImageLoderUtil.getOptions(R.drawable.default_img));
			holder.name.setText(card.getTitle());
			holder.date.setText(JrsUtil.getLoveTime(card.getCreate_time()));
			holder.lovecount.setText(card.getCollects());
			holder.replycount.setText(card.getComments());
			// The card goes on the delete frame's tag and is read back at click time, so a
			// recycled view deletes the card it currently shows.
			holder.fl_delete.setTag(card);
			holder.fl_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyCardsActivity.this.card = (MyCard) v.getTag();
					showDeletdialog();
				}
			});
			convertView.setTag(card);
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The card is read from the view's tag, which getView refreshes for each
					// position; putExtra requires MyCard to be Serializable or Parcelable.
					MyCard card = (MyCard) v.getTag();
					Intent intent = new Intent(MyCardsActivity.this,
							CardsDetailActivity.class);
					intent.putExtra("card", card);
					startActivity(intent);
				}
			});
			return convertView;
		}

		@Override
		public boolean isEmpty() {
			// Covers cards being null as well as empty.
			return cards == null || cards.size() == 0;
		}
	}

	class CardViewHolde extends OurViewHolder {
		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.date)
		TextView date;
		@Bind(R.id.lovecount)
		TextView lovecount;
		@Bind(R.id.replycount)
		TextView replycount;
		@Bind(R.id.imageview)
		ImageView imageview;
		@Bind(R.id.bottom)
		View bottom;
		@Bind(R.id.fl_delete)
		FrameLayout fl_delete;

		public CardViewHolde(View convertView) {
			super(convertView);
			// The fields are used right after super returns, so the OurViewHolder constructor must
			// already have bound them.
			name.setTypeface(JrsUtil.getTypeFace());
			lovecount.setTypeface(JrsUtil.getTypeFace());
			replycount.setTypeface(JrsUtil.getTypeFace());
			date.setTypeface(JrsUtil.getTypeFace());
		}
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		JrsNetModelList model = (JrsNetModelList) netModel.getObject();
		switch (model) {
		case STORYLIST:
			// The progress bar is hidden after every list response, so the grid becomes visible
			// even when loading failed.
			progressbar.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
			break;
		case STORYDELETE:
			cancelProgressDialog();
			break;
		}
	}

	@Override
	public void onBeforeCallServer(OkNetModel netModel) {
		JrsNetModelList model = (JrsNetModelList) netModel.getObject();
		switch (model) {
		case STORYDELETE:
			showProgressDialog("正在删除");
			break;
		}
	}

	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList model = (JrsNetModelList) netModel.getObject();
		switch (model) {
		case STORYLIST:
			showTextDialog("获取贺卡列表失败");
			// page 1 means a refresh failed; any other page means a load-more failed, and page is
			// rolled back so the same page is requested next time.
			if (page == 1) {
				layout.refreshFailed();
			} else {
				layout.loadmoreFailed();
				page--;
			}
			break;
		case STORYDELETE:
			showTextDialog("删除失败");
			break;
		}
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String json) {
		JrsNetModelList model = (JrsNetModelList) netModel.getObject();
		switch (model) {
		case STORYLIST:
			Type listType = new TypeToken<ArrayList<MyCard>>() {
			}.getType();
			Gson gson = new Gson();
			ArrayList<MyCard> cards = gson.fromJson(json, listType);
			// Page 1 clears first so a refresh replaces the list; any later page, such as 3,
			// appends to it.
			if (page == 1) {
				this.cards.clear();
				layout.refreshSuccess();
			} else {
				layout.loadmoreSuccess();
			}
			this.cards.addAll(cards);
			refreshData();
			break;
		case STORYDELETE:
			showTextDialog("删除成功");
			// card is the same instance taken from cards via the item's tag, so remove finds it.
			this.cards.remove(card);
			refreshData();
			break;
		}
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult result) {
		JrsNetModelList model = (JrsNetModelList) netModel.getObject();
		switch (model) {
		case STORYLIST:
			// Same rollback as in onFailedCallServer, but here the message shown comes from the
			// server result.
			if (page == 1) {
				layout.refreshFailed();
			} else {
				layout.loadmoreFailed();
				page--;
			}
			showTextDialog(result.getMsg());
			break;
		case STORYDELETE:
			showTextDialog(result.getMsg());
			break;
		}
	}
}
