/*
 * Shows a header with the user's cash total and an apply-withdraw button above a paged list of
 * withdrawal records. getRecords sends a CASHRECORD request with the token and the current page.
 * The success callback parses the JSON into records and either replaces the list or appends to it,
 * depending on page. refreshData then updates the header and the adapter. Both failure callbacks
 * step page back after a failed load-more. topHolder exists only after setListener runs, and
 * onResume and refreshData both use it.
 */
package com.app.jrs.fragment.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.app.jrs.BaseFragment;
import com.app.jrs.JrsAdapter;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.personal.WithDrawActivity;
import com.app.jrs.model.User;
import com.app.jrs.model.WithdrawRecord;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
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
 * 收益提现
 */
@SuppressLint("InflateParams")
public class FundWithdrawFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Null until the first successful response; refreshData uses that null to choose between
	 * setAdapter and notifyDataSetChanged.
	 */
	private RecordAdapter adapter;
	@Bind(R.id.listview)
	ListView listview;
	@Bind(R.id.progressbar)
	ProgressBar progressbar;
	@Bind(R.id.refreshLoadmoreLayout)
	RefreshLoadmoreLayout layout;
	
	private TopViewHolder topHolder;
	private View topView;

	/**
	 * The adapter reads this list directly; it is only ever cleared or appended to, never
	 * replaced.
	 */
	private ArrayList<WithdrawRecord> records = new ArrayList<WithdrawRecord>();
	/**
	 * Page of the request in flight or last loaded; compared with 1 by unboxing, so 1 means the
	 * response replaces the list.
	 */
	private Integer page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.item_giftfund);
		super.onCreate(savedInstanceState);

		// The first request goes out with page at its initial 1, so its response clears and fills
		// records.
		getRecords();

	}

	@Override
	public void onResume() {
		super.onResume();

		// The balance is reread on every resume rather than only once at creation.
		final User user = JrsApplication.getInstance().getLoginUser();

		topHolder.cashtotal.setText(user.getCashtotals());
	}

	private void getRecords() {
		// 参数
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", JrsUtil.getToken());
		params.put("page", page.toString());
		toHttpExecute(JrsNetModelList.CASHRECORD, params);

	}

	private void refreshData() {
		// With zero records fl_top in the header is hidden; for example, a page-1 response of one
		// record shows it.
		if (records.size() == 0) {
			topHolder.fl_top.setVisibility(View.GONE);
		} else {
			topHolder.fl_top.setVisibility(View.VISIBLE);
		}
		if (adapter == null) {
			adapter = new RecordAdapter(getActivity());
			listview.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void setListener() {

		// Inflated with no parent; the class-level SuppressLint silences the lint warning for that
		// null root.
		topView = LayoutInflater.from(getActivity()).inflate(
				R.layout.item_fundwithdraw, null);
		topHolder = new TopViewHolder(topView);

		topHolder.textview.setText("提现记录");

		topHolder.ll_applywithdraw.setOnClickListener(this);

		// The header is added here, before refreshData first calls setAdapter, which older
		// ListView versions require.
		listview.addHeaderView(topView);

		layout.setOnStartListener(new OurRefreshLoadmoreLayout.OnStartListener() {

			@Override
			public void onStartRefresh(final OurRefreshLoadmoreLayout refreshLayout) {

				// Resetting to 1 makes the success handler clear the old rows before adding the
				// new page.
				page = 1;
				getRecords();

			}

			@Override
			public void onStartLoadmore(final OurRefreshLoadmoreLayout refreshLayout) {

				// The page is incremented before the request, so the response is treated as a next
				// page and appended. A failure steps it back, so the next load-more asks again.
				page++;
				getRecords();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_applywithdraw:
			Intent itapply = new Intent(getActivity(), WithDrawActivity.class);
			// Request code 1 is the one onActivityResult checks to reload the records.
			startActivityForResult(itapply, 1);
			break;

		default:
			break;
		}
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		final JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case CASHRECORD:
			// Only the record request hides the spinner and reveals the list.
			progressbar.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onBeforeCallServer(OkNetModel netModel) {
		super.onBeforeCallServer(netModel);
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		final JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case CASHRECORD:
			// TypeToken keeps the generic element type, so Gson builds WithdrawRecord objects
			// instead of maps.
			final Type listType = new TypeToken<ArrayList<WithdrawRecord>>() {
			}.getType();
			final ArrayList<WithdrawRecord> newRecords = new Gson().fromJson(
					result, listType);

			// 刷新的话清空adapter数据
			if (page == 1) {
				records.clear();
				layout.refreshSuccess();
			}else {
				// Any page above 1, for example 3 after two load-mores, ends the load-more
				// animation and keeps the earlier rows.
				layout.loadmoreSuccess();
			}
			records.addAll(newRecords);

			refreshData();

			break;
		}
	}

	@Override
	public void onCallDataFailed(final OkNetModel netModel,
			final JrsNetResult netResult) {
		final JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case CASHRECORD:
			if (page == 1) {
				layout.refreshFailed();
			}else {
				layout.loadmoreFailed();
				// A failed load-more of page 3 leaves page at 2, the last page shown; a failed
				// refresh keeps page at 1.
				page--;
			}
			showTextDialog(netResult.getMsg());
			break;
		}
	}

	@Override
	public void onFailedCallServer(final OkNetModel netModel) {
		// Uses the same rollback as onCallDataFailed, but with a fixed message, since this
		// callback gets no result object.
		final JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case CASHRECORD:
			if (page == 1) {
				layout.refreshFailed();
			}else {
				layout.loadmoreFailed();
				page--;
			}
			showTextDialog("获取提现记录失败");
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; under it, request code 1 reloads from page 1 before the call
		// goes to super.
		switch (resultCode) {
		case Activity.RESULT_OK:
			
			switch (requestCode) {
			case 1:
				page = 1;
				getRecords();
				break;
			}
			
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	/**
	 * Holds no list of its own: count and rows come from the fragment's records, so every clear or
	 * addAll shows after a notify.
	 */
	private class RecordAdapter extends JrsAdapter {

		public RecordAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final RecordViewHolder holder;
			// A new row stores its holder under TAG_VIEWHOLDER, and a recycled row reuses that
			// holder instead of looking its views up again.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.listitem_withdrawrecord, null);
				holder = new RecordViewHolder(convertView);
				convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
			} else {
				holder = (RecordViewHolder) convertView
						.getTag(R.id.TAG_VIEWHOLDER);
			}

			// position counts data rows only, because ListView's header wrapper leaves out the
			// header view.
			final WithdrawRecord record = records.get(position);
			holder.money.setText(record.getMoney());
			holder.date.setText(JrsUtil.getLoveTime(record.getCreate_time()));
			// This guard is needed because a switch on a null String throws NullPointerException.
			// States outside "1" to "5" leave the label empty, not the recycled row's text.
			holder.state.setText("");
			if (!isNull(record.getState())) {
				switch (record.getState()) {
				case "1":
					holder.state.setText("未处理");
					break;
				case "2":
					holder.state.setText("处理中");
					break;
				case "3":
					holder.state.setText("待付款");
					break;
				case "4":
					holder.state.setText("已完成");
					break;
				case "5":
					holder.state.setText("已关闭");
					break;
				}
			}

			return convertView;
		}
	}

	/**
	 * The constructor sets typefaces on money and date, so those fields must already be filled
	 * when super(view) returns.
	 */
	class RecordViewHolder extends OurViewHolder {

		@Bind(R.id.money)
		TextView money;
		@Bind(R.id.state)
		TextView state;
		@Bind(R.id.date)
		TextView date;

		public RecordViewHolder(View view) {
			super(view);

			money.setTypeface(JrsUtil.getTypeFace());
			date.setTypeface(JrsUtil.getTypeFace());
		}
	}

	/**
	 * fl_top is the frame refreshData hides when records is empty, and ll_applywithdraw opens the
	 * withdrawal screen through onClick.
	 */
	class TopViewHolder extends OurViewHolder {

		@Bind(R.id.cashtotal)
		TextView cashtotal;
		@Bind(R.id.textview)
		TextView textview;
		@Bind(R.id.ll_applywithdraw)
		LinearLayout ll_applywithdraw;
		@Bind(R.id.fl_top)
		FrameLayout fl_top;

		public TopViewHolder(View view) {
			super(view);

			// As in RecordViewHolder, the fields must be bound by the time super(view) returns.
			textview.setTypeface(JrsUtil.getTypeFace());
			cashtotal.setTypeface(JrsUtil.getTypeFace());
		}
	}

}
