/*
 * Shows the festivals of one holiday type. The type id passed at construction is stored in the
 * arguments, and onCreate reads it and sends a HOLIDAYLIST request with it as holidaykey. The
 * network callbacks drive the screen: on success the JSON array is parsed into Festival objects,
 * the shared festivals list is refilled and the adapter is refreshed. Both failure paths mark the
 * refresh as failed and show a dialog. Pull-to-refresh repeats the same request and load-more is
 * turned off. GiftAdapter draws one row per festival, or a single empty row, and a tap opens
 * FestivalDetailActivity with the festival's id.
 */
package com.app.jrs.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.app.jrs.BaseFragment;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsAdapter;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.main.FestivalDetailActivity;
import com.app.jrs.model.Festival;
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

public class FestivalTypeFragment extends BaseFragment {
	@Bind(R.id.refreshLoadmoreLayout)
	RefreshLoadmoreLayout layout;
	@Bind(R.id.progressbar)
	ProgressBar progressbar;
	@Bind(R.id.listview)
	ListView listview;

	/**
	 * Created on the first successful load; it reads the outer festivals list directly rather than
	 * holding its own copy.
	 */
	GiftAdapter adapter;
	ArrayList<Festival> festivals = new ArrayList<Festival>();

	private String type;

	/** For the system, which makes the fragment again from its arguments. */
	public FestivalTypeFragment() {
	}

	/**
	 * The key is kept as a string because it is only sent as the "holidaykey" request parameter. It
	 * travels in the arguments, which outlive the fragment when the system makes it again. A null
	 * type throws NullPointerException here.
	 */
	public FestivalTypeFragment(Integer type) {
		Bundle args = new Bundle();
		args.putString("type", type.toString());
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		type = getArguments().getString("type");
		setContentView(R.layout.pageritem_rllistview_progress);
		super.onCreate(savedInstanceState);
		// The request starts in onCreate, so the list is fetched each time the fragment is
		// created.
		initPage();
	}

	private void initPage() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("holidaykey", type);
		toHttpExecute(JrsNetModelList.HOLIDAYLIST, params);
	}

	private void refreshData() {
		// On the first success the adapter is created and attached; later successes only notify
		// it, because it reads festivals directly.
		if (adapter == null) {
			adapter = new GiftAdapter(getActivity());
			listview.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

	}

	@Override
    protected void setListener() {
        layout.setOnStartListener(new OurRefreshLoadmoreLayout.OnStartListener() {
            @Override
            public void onStartRefresh(OurRefreshLoadmoreLayout refreshLayout) {
                initPage();
            }

            @Override
            public void onStartLoadmore(OurRefreshLoadmoreLayout refreshLayout) {

            }

        });
        // Only refresh is enabled, and onStartLoadmore is left empty.
        layout.setLoadmoreable(false);
    }

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		// Each callback switches on the enum tag carried by netModel, so only HOLIDAYLIST calls
		// change this screen.
		switch (net) {
		case HOLIDAYLIST:
			// Swaps the spinner for the list once a HOLIDAYLIST call returns.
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
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case HOLIDAYLIST:
			// The dialog shows a fixed message here, unlike onCallDataFailed, which shows the
			// server's message.
			layout.refreshFailed();
			showTextDialog("获取节日列表失败");
			break;

		default:
			break;
		}
	}

	@Override
	public void onCallDataSuccess(OkNetModel netModel, String result) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case HOLIDAYLIST:
			layout.refreshSuccess();
			// TypeToken keeps the generic element type, so Gson builds Festival objects rather
			// than maps.
			Type fetivalType = new TypeToken<ArrayList<Festival>>() {
			}.getType();
			ArrayList<Festival> festivals = new Gson()
					.fromJson(result, fetivalType);
			System.out.println(festivals.size());
			// The local list shadows the field, which is why this. is needed. Clearing before
			// addAll means a refresh shows only the latest response and never duplicates rows.
			this.festivals.clear();
			this.festivals.addAll(festivals);
			refreshData();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCallDataFailed(OkNetModel netModel, JrsNetResult netResult) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case HOLIDAYLIST:
			layout.refreshFailed();
			showTextDialog(netResult.getMsg());
			break;

		default:
			break;
		}
	}

	private class GiftAdapter extends JrsAdapter {

		public GiftAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public int getCount() {
			// An empty list still reports one row so that the empty view is drawn: 0 festivals
			// gives 1 row, and 3 festivals give 3 rows.
			return isEmpty() ? 1 : festivals.size();
		}

		@Override
		public boolean isEmpty() {
			return festivals == null || festivals.size() == 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (isEmpty()) {
				// In the empty case the single row comes from getEmptyView, and the recycled
				// convertView is not reused.
				convertView = getEmptyView(parent);
			} else {
				GiftViewHolder holder;
				if (convertView == null) {
					convertView = LayoutInflater.from(getActivity()).inflate(
							R.layout.listitem_festivals, null);
					holder = new GiftViewHolder(convertView);
					// The holder is stored under a keyed tag because the plain tag is taken by the
					// row's Festival below.
					convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
				} else {
					holder = (GiftViewHolder) convertView
							.getTag(R.id.TAG_VIEWHOLDER);
				}
				// Only the first row shows top. Both branches set visibility because a recycled
				// row may still carry the other state.
				if (position == 0) {
					holder.top.setVisibility(View.VISIBLE);
				} else {
					holder.top.setVisibility(View.GONE);
				}
				Festival festival = festivals.get(position);
				holder.name.setText("【" + festival.getName() + "】");
				holder.date.setText(festival.getHoliday_date());
				// The image URL is the app's file root followed by the festival's mobile image
				// path, with display options built from default_img_long.
				getImageLoader().displayImage(
						JrsApplication.getInstance().getInitInfo()
								.getFile_root()
								+ festival.getMobile_image(),
						holder.imageview,
						ImageLoderUtil.getOptions(R.drawable.default_img_long));
				holder.content.setText(festival.getTitle());
				// The click listener reads the festival back from this tag, so a recycled row
				// opens whichever festival it shows at that moment.
				convertView.setTag(festival);
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Festival festival = (Festival) v.getTag();
						Intent intent = new Intent(getActivity(),
								FestivalDetailActivity.class);
						intent.putExtra("id", festival.getId());
						startActivity(intent);
					}
				});
			}
			return convertView;
		}

	}

	/**
	 * name, date and content must be bound by the time super(view) returns, because the
	 * constructor then sets the app typeface on them.
	 */
	class GiftViewHolder extends OurViewHolder {
		@Bind(R.id.imageview)
		ImageView imageview;
		@Bind(R.id.name)
		TextView name;
		@Bind(R.id.content)
		TextView content;
		@Bind(R.id.date)
		TextView date;
		@Bind(R.id.top)
		View top;

		public GiftViewHolder(View view) {
			super(view);
			name.setTypeface(JrsUtil.getTypeFace());
			date.setTypeface(JrsUtil.getTypeFace());
			content.setTypeface(JrsUtil.getTypeFace());
		}

	}
}
