/*
 * Fills an ImgViewHolder's delete button and image view from the cell view passed as source, and
 * clears both again in unbind.
 */
package com.app.jrs.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class AfterServiceActivity$ImgViewHolder$$ViewBinder<T extends AfterServiceActivity.ImgViewHolder>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Both ids have to exist in the cell layout, or findRequiredView fails.
		view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
		target.delete = finder.castView(view, R.id.delete, "field 'delete'");
		view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
		target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
	}

	@Override
	public void unbind(T target) {
		target.delete = null;
		target.imageview = null;
	}
}
