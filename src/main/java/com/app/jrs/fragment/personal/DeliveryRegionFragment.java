/*
 * Shows the host AddressSelectActivity's region list and ends the address selection when a region
 * is tapped. onCreate sets the layout, keeps the host activity and fills the list through
 * refreshAdapter. refreshAdapter is public and can be called again after the activity's regions
 * change. A tap reaches onClick through the PriBean tagged on the row's text view. setSelection
 * then broadcasts the chosen province, city and region and closes the host activity.
 */
package com.app.jrs.fragment.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

@SuppressLint({ "InflateParams", "ViewTag" })
public class DeliveryRegionFragment extends BaseFragment implements View.OnClickListener {

	@Bind(R.id.listview)
	ListView listview;

	private ArrayList<PriBean> regions;
	private ProvinceAdapter adapter;
	AddressSelectActivity activity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The province fragment's layout and row layout are reused here; they supply the listview
		// and textview ids the binders require.
		setContentView(R.layout.fragment_deliveryprovince);
		super.onCreate(savedInstanceState);
		
		activity = (AddressSelectActivity) getActivity();
		refreshAdapter();
	}

	@Override
	protected void setListener() {
		
	}
	
	public void refreshAdapter(){
		// The regions field here holds the activity's regions list, by reference. A null list
		// would make getCount throw.
		regions = activity.regions;
		if (adapter == null) {
			adapter = new ProvinceAdapter(getActivity());
			listview.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		// Scrolls back to the first row on every refresh, so a new region list starts at its top.
		listview.setSelection(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview:
			PriBean region = (PriBean) v.getTag();
			setSelection(region);
			break;
		}
	}
	
	private void setSelection(PriBean region){
		// Receivers of the com.jrs.address action get the full address under the keys province,
		// city and region. The host activity is finished right after sending.
		Intent intent = new Intent("com.jrs.address");
		intent.putExtra("province", activity.province);
		intent.putExtra("city", activity.city);
		intent.putExtra("region", region);
		getActivity().sendBroadcast(intent);
		getActivity().finish();
	}
	
	private class ProvinceAdapter extends JrsAdapter {

		public ProvinceAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public int getCount() {
			return regions.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_province, null);
				holder = new ViewHolder(convertView);
				// The rows are recycled as in the province list: the holder rides on the row view
				// under TAG_VIEWHOLDER.
				convertView.setTag(R.id.TAG_VIEWHOLDER, holder);
			} else {
				holder = (ViewHolder) convertView.getTag(R.id.TAG_VIEWHOLDER);
			}
			PriBean region = regions.get(position);
			holder.textview.setText(region.getPriName());
			holder.textview.setTextColor(getResources().getColor(R.color.light_black));
			holder.textview.setTag(region);
			holder.textview.setOnClickListener(DeliveryRegionFragment.this);
			return convertView;
		}
	}

	class ViewHolder extends OurViewHolder {

		@Bind(R.id.textview)
		TextView textview;

		public ViewHolder(View view) {
			super(view);
			textview.setTypeface(JrsUtil.getTypeFace());
		}
	}
}
