/*
 * Base list adapter that leaves item data to subclasses and uses positions as ids. It can also
 * inflate a placeholder row that shows a settable message in the app typeface when there is no
 * data.
 */
package com.app.jrs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

public abstract class JrsAdapter extends BaseAdapter {

	private Context mContext;
	private String emptyString = "暂无数据";

	public JrsAdapter(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public Object getItem(int position) {
		// Returns null, so a caller that needs an item object gets none unless a subclass
		// overrides this.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// The empty row is never recycled, so it never comes back as a data row's convertView.
	@Override
	public int getItemViewType(int position) {
		return isEmpty() ? AdapterView.ITEM_VIEW_TYPE_IGNORE : 0;
	}

	public void setEmptyString(String emptyString) {
		this.emptyString = emptyString;
	}

	public View getEmptyView(ViewGroup parent) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_empty, parent, false);
		TextView textview = (TextView) view.findViewById(R.id.textview);
		textview.setText(emptyString);
		textview.setTypeface(JrsUtil.getTypeFace());
		return view;
	}
}
