/*
 * Base view holder that binds a subclass's ButterKnife-annotated fields to the views inside the
 * given view.
 */
package com.renleren.ourandroidutils.viewholder;

import android.view.View;

import butterknife.ButterKnife;

/**
 * ViewHolder基类，构造时绑定子类的@Bind控件
 */
public class OurViewHolder {

	public OurViewHolder(View view) {
		ButterKnife.bind(this, view);
	}
}
