/*
 * Lets the user pick one festival and one object from two grids, then opens FilterResultActivity
 * with both. On create it requests the holiday list and the object list. Each successful reply is
 * parsed by Gson into the shared festivals or objects list, and the matching grid is then
 * refreshed. Both adapters read those lists directly and share one cell layout and
 * FilterViewHolder. Tapping a cell selects it and clears the rest of its list; the confirm button
 * reads back the selected entries.
 */
package com.app.jrs.activity.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.jrs.BaseActivity;
import com.app.jrs.ImageLoderUtil;
import com.app.jrs.JrsAdapter;
import com.app.jrs.JrsApplication;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.model.FilterFestival;
import com.app.jrs.model.FilterObject;
import com.app.jrs.net.JrsNetModelList;
import com.app.jrs.net.JrsNetResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renleren.ourandroidutils.net.OkNetModel;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 筛选节日选择
 */
@SuppressLint({ "ViewTag", "InflateParams" })
public class FilterSelectActivity extends BaseActivity {

	// Backing lists for the two grids. onCallDataSuccess refills them in place, so the adapters
	// keep reading these same instances.
	private ArrayList<FilterFestival> festivals = new ArrayList<FilterFestival>();
	private ArrayList<FilterObject> objects = new ArrayList<FilterObject>();

	// A missing festival and a missing object each show their own dialog. The result screen
	// starts, with type 1 and both entries as extras, only when neither is null.
	@OnClick({ R.id.title_left, R.id.title_right })
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			this.finish();
			break;
		case R.id.title_right:
			FilterFestival fes = getSelectFestival();
			if(fes==null){
				showTextDialog("请选择节日");
			}
			FilterObject obj = getSelectObject();
			if(obj==null){
				showTextDialog("请选择对象");
			}
			if(fes!=null&&obj!=null){
				Intent intent = new Intent(this, FilterResultActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("festival", fes);
				intent.putExtra("object", obj);
				startActivity(intent);
			}
			break;
		}
	}

	// Returns the first object whose select flag is set, or null when none is set or the list is
	// empty.
	private FilterObject getSelectObject() {
		for (FilterObject filterObject : objects) {
			if(filterObject.isSelect()){
				return filterObject;
			}
		}
		return null;
	}

	private FilterFestival getSelectFestival() {
		for (FilterFestival fes : festivals) {
			if(fes.isSelect()){
				return fes;
			}
		}
		return null;
	}

	@Bind(R.id.gridfestival)
	GridView gridfestival;
	private FestivalAdapter festivalAdapter;
	
	@Bind(R.id.title_left)
	ImageButton title_left;
	@Bind(R.id.title_right)
	TextView title_right;
	@Bind(R.id.gridobject)
	GridView gridobject;
	private ObjectAdapter objectAdapter;
	@Bind(R.id.title_text)
	TextView title_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_fiterselect);
		super.onCreate(savedInstanceState);
		initPage();
	}

	// Each reply fills only its own list and grid.
	private void initPage() {
		getFestivals();
		getObjects();
	}

	private void getObjects() {
		Map<String, Object> params = new HashMap<String, Object>();
		toHttpExecute(JrsNetModelList.OBJECTLIST, params);
	}

	private void getFestivals() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("holidaykey", "0");
		toHttpExecute(JrsNetModelList.HOLIDAYLIST, params);
	}

	// The adapter is attached on the first reply and only notified on later ones, since it reads
	// objects directly and needs nothing passed in.
	private void refreshObjectData() {
		if (objectAdapter == null) {
			objectAdapter = new ObjectAdapter(this);
			gridobject.setAdapter(objectAdapter);
		}else{
			objectAdapter.notifyDataSetChanged();
		}
	}

	// Same create-or-notify rule as refreshObjectData, for the festival grid.
	private void refresfFestivalData() {
		if (festivalAdapter == null) {
			festivalAdapter = new FestivalAdapter(this);
			gridfestival.setAdapter(festivalAdapter);
		}else{
			festivalAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setListeners() {
		title_text.setText("筛选");
		title_right.setText("确定");
		title_text.setTypeface(JrsUtil.getTypeFace());
		title_right.setTypeface(JrsUtil.getTypeFace());
		title_right.setTextColor(getResources().getColor(R.color.main));
	}

	@Override
	public void onAfterCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		default:
			break;
		}
	}

	@Override
	public void onBeforeCallServer(OkNetModel netModel) {
		super.onBeforeCallServer(netModel);
	}

	// Shows a fixed message naming which list failed; other request types are ignored.
	@Override
	public void onFailedCallServer(OkNetModel netModel) {
		JrsNetModelList net = (JrsNetModelList) netModel.getObject();
		switch (net) {
		case HOLIDAYLIST:
			showTextDialog("获取节日列表失败");
			break;
		case OBJECTLIST:
			showTextDialog("获取对象列表失败");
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
			Type fetivalType = new TypeToken<ArrayList<FilterFestival>>() {
			}.getType();
			ArrayList<FilterFestival> festivals = new Gson().fromJson(result,
					fetivalType);
			this.festivals.clear();
			this.festivals.addAll(festivals);
			refresfFestivalData();
			break;
		case OBJECTLIST:
			Type objectType = new TypeToken<ArrayList<FilterObject>>() {
			}.getType();
			ArrayList<FilterObject> objects = new Gson().fromJson(result,
					objectType);
			this.objects.clear();
			this.objects.addAll(objects);
			refreshObjectData();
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
		case OBJECTLIST:
			showTextDialog(netResult.getMsg());
			break;

		default:
			break;
		}
	}

	// Grid adapter over festivals. Its count follows the list size, so an empty list shows no
	// cells.
	private class FestivalAdapter extends JrsAdapter {

		public FestivalAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public int getCount() {
			return festivals.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FilterViewHolder holder = null;
			// The holder is stored under the TAG_VIEWHOLDER key, which leaves the keyless tag set
			// further down free to hold the current festival.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.griditem_filtertype, null);
				holder = new FilterViewHolder(convertView);
				convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
			} else {
				holder = (FilterViewHolder) convertView
						.getTag(R.id.TAG_VIEWHOLDER);
			}

			FilterFestival festival = festivals.get(position);

			holder.textview.setText(festival.getName());
			// Icon URL is the file root from the app's init info joined to the festival's icon
			// path, loaded with rounded corners and default_img as placeholder.
			getImageLoader().displayImage(
					JrsApplication.getInstance().getInitInfo().getFile_root()
							+ festival.getHoliday_icon(), holder.imageview,
					ImageLoderUtil.getRoundedOptions(R.drawable.default_img));

			if (festival.isSelect()) {
				holder.fl_bg.setBackgroundResource(R.drawable.cornerbg_filter_s);
			} else {
				holder.fl_bg.setBackgroundResource(R.drawable.cornerbg_filter_n);
			}

			// The tag is rewritten on every bind, so a recycled cell's click handler reads the
			// festival now at this position.
			convertView.setTag(festival);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FilterFestival fest = (FilterFestival) v.getTag();
					// Example: with festivals A, B and C, tapping B sets only B's flag, and the
					// redraw gives B cornerbg_filter_s and the others cornerbg_filter_n.
					for (FilterFestival ff : festivals) {
						if (ff.equals(fest)) {
							ff.setSelect(true);
						} else {
							ff.setSelect(false);
						}
					}
					notifyDataSetChanged();
				}
			});

			return convertView;
		}
	}

	// Shared by both grids' cells. The typeface is set once per inflated cell, not on every bind.
	class FilterViewHolder extends OurViewHolder {
		@Bind(R.id.imageview)
		ImageView imageview;
		@Bind(R.id.textview)
		TextView textview;
		@Bind(R.id.fl_bg)
		FrameLayout fl_bg;

		public FilterViewHolder(View view) {
			super(view);
			textview.setTypeface(JrsUtil.getTypeFace());
		}
	}
	
	// Same recycling, tagging and single-selection pattern as FestivalAdapter, over objects. The
	// icon path comes from getHoliday_icon here too.
	private class ObjectAdapter extends JrsAdapter{
		
		public ObjectAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public int getCount() {
			return objects.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FilterViewHolder holder = null;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.griditem_filtertype, null);
				holder = new FilterViewHolder(convertView);
				convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
			} else {
				holder = (FilterViewHolder) convertView
						.getTag(R.id.TAG_VIEWHOLDER);
			}
			
			FilterObject object = objects.get(position);

			if (object.isSelect()) {
				holder.fl_bg.setBackgroundResource(R.drawable.cornerbg_filter_s);
			} else {
				holder.fl_bg.setBackgroundResource(R.drawable.cornerbg_filter_n);
			}
			
			holder.textview.setText(object.getName());
			getImageLoader().displayImage(
					JrsApplication.getInstance().getInitInfo().getFile_root()
							+ object.getHoliday_icon(), holder.imageview,
					ImageLoderUtil.getRoundedOptions(R.drawable.default_img));
			
			
			convertView.setTag(object);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FilterObject obj = (FilterObject) v.getTag();
					// Same rule as the festival grid: the tapped entry's flag is set, all others
					// in objects are cleared, then the grid redraws.
					for (FilterObject ff : objects) {
						if (ff.equals(obj)) {
							ff.setSelect(true);
						} else {
							ff.setSelect(false);
						}
					}
					notifyDataSetChanged();
				}
			});

			
			return convertView;
		}
		
	}

}
