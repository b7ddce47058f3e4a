/*
 * Looks up each view that AddressSaveActivity needs by its resource id, casts it into the matching
 * field, and routes clicks on title_left, title_right and address to the activity's onViewClick.
 * bind must run before any of those fields are read. unbind nulls the same eight fields again.
 */
package com.app.jrs.activity.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class AddressSaveActivity$$ViewBinder<T extends AddressSaveActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup. findRequiredView fails with the quoted description
		// when an id is missing from the source, so every id listed here must exist in the layout.
		View view;
		view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
		target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
		view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
		target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
		// All three listeners call the same onViewClick, which tells the views apart by id. The
		// debouncing base class ignores a repeated click that arrives before the previous one is
		// cleared.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = finder.castView(view, R.id.name, "field 'name'");
		view = finder.findRequiredView(source, R.id.code, "field 'code'");
		target.code = finder.castView(view, R.id.code, "field 'code'");
		view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClick'");
		target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
		target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
		view = finder.findRequiredView(source, R.id.addressdetail, "field 'addressdetail'");
		target.addressdetail = finder.castView(view, R.id.addressdetail, "field 'addressdetail'");
		view = finder.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClick'");
		target.address = finder.castView(view, R.id.address, "field 'address'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.title_text = null;
		target.title_left = null;
		target.name = null;
		target.code = null;
		target.title_right = null;
		target.mobile = null;
		target.addressdetail = null;
		target.address = null;
	}
}
