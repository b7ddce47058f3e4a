/*
 * Binds GiftBillFragment's progress bar, list view and refresh layout by id, casting each found
 * view to its field's type, and clears those three fields in unbind.
 */
package com.app.jrs.fragment.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class GiftBillFragment$$ViewBinder<T extends com.app.jrs.fragment.personal.GiftBillFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.progressbar,
				"field 'progressbar'");
		target.progressbar = finder.castView(view, R.id.progressbar,
				"field 'progressbar'");
		view = finder.findRequiredView(source, R.id.listview,
				"field 'listview'");
		target.listview = finder.castView(view, R.id.listview, "field 'listview'");
		// The quoted text only names the field in the error raised when the id is absent, so this
		// lookup reports 'layout' although the id is refreshLoadmoreLayout.
		view = finder.findRequiredView(source, R.id.refreshLoadmoreLayout,
				"field 'layout'");
		target.layout = finder.castView(view, R.id.refreshLoadmoreLayout,
				"field 'layout'");
	}

	@Override
	public void unbind(T target) {
		target.progressbar = null;
		target.listview = null;
		target.layout = null;
	}
}
