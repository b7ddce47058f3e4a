/*
 * Lists the cities held by the hosting AddressSelectActivity and reports a tapped one back to it.
 * onCreate casts and keeps the activity, then builds the adapter over the activity's cities list.
 * The activity can call refreshAdapter again when that list changes. Each row's text view carries
 * its PriBean as a tag and this fragment as its click listener, and onClick hands the tagged city
 * to activity.refreshCity.
 */
package com.app.jrs.fragment.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.app.jrs.BaseFragment;
import com.app.jrs.JrsAdapter;
import com.app.jrs.JrsUtil;
import com.app.jrs.R;
import com.app.jrs.activity.main.AddressSelectActivity;
import com.app.jrs.model.PriBean;
import com.renleren.ourandroidutils.viewholder.OurViewHolder;

import java.util.ArrayList;

@SuppressLint({"InflateParams","ViewTag"})
public class DeliveryCityFragment extends BaseFragment implements View.OnClickListener {
	@Bind(R.id.listview)
	ListView listview;
	AddressSelectActivity activity;
	private ProvinceAdapter adapter;
	private ArrayList<PriBean> cities;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_deliveryprovince);
		super.onCreate(savedInstanceState);
		System.out.println("oncreate---");
		// The cast fails unless the fragment is hosted in AddressSelectActivity; refreshAdapter
		// needs this field set and listview bound, so it comes last.
		activity = (AddressSelectActivity) getActivity();
		refreshAdapter();
	}

	@Override
	public void onResume() {
		System.out.println("onresume---");
		super.onResume();
	}

	@Override
	public void onDestroy() {
		System.out.println("ondestroy---");
		super.onDestroy();
	}

	// Nothing is registered here; clicks are wired per row in getView instead.
	@Override
	protected void setListener() {}

	// cities refers to the activity's own cities list, not a copy. The activity can change or
	// replace that list and call this to redraw. The list then scrolls back to the first row.
	public void refreshAdapter() {
		cities = activity.cities;
		if (adapter == null) {
			adapter = new ProvinceAdapter(getActivity());
			listview.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		listview.setSelection(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview:
			// Only the row text views carry this listener, so the tag here is always the PriBean
			// that getView set on that row.
			PriBean city=(PriBean) v.getTag();
			setSelection(city);
			break;

		default:
			break;
		}
	}

	private void setSelection(PriBean city) {
		activity.refreshCity(city);
	}

	private class ProvinceAdapter extends JrsAdapter {

		public ProvinceAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public int getCount() {
			// cities must be non-null whenever the list is laid out, since its size is read
			// here.
			return cities.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_province, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
			} else {
				holder = (ViewHolder) convertView.getTag(R.id.TAG_VIEWHOLDER);
			}
			PriBean city = cities.get(position);
			holder.textview.setText(city.getPriName());
			holder.textview.setTextColor(getResources().getColor(R.color.light_black));
			// The tag and listener are reset on every bind, because a recycled view may still hold
			// another position's city.
			holder.textview.setTag(city);
			holder.textview.setOnClickListener(DeliveryCityFragment.this);
			return convertView;
		}
	}

	class ViewHolder extends OurViewHolder{
		@Bind(R.id.textview)
		TextView textview;
		public ViewHolder(View view) {
			super(view);
			textview.setTypeface(JrsUtil.getTypeFace());
		}
	}
}
