/*
 * Binds one address row's four views into an AddressViewHolder, casting each found view to its
 * field's type. unbind clears them again.
 */
package com.app.jrs.activity.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class AddressListActivity$AddressViewHolder$$ViewBinder<T extends AddressListActivity.AddressViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.<TextView>castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.<TextView>castView(view, R.id.name, "field 'name'");
    // The view id daddress is bound to the field spelled daddrss, so both names must stay in step
    // with the holder class and the row layout.
    view = finder.findRequiredView(source, R.id.daddress, "field 'daddrss'");
    target.daddrss = finder.<ImageButton>castView(view, R.id.daddress, "field 'daddrss'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.<TextView>castView(view, R.id.mobile, "field 'mobile'");
  }

  @Override public void unbind(T target) {
    target.address = null;
    target.name = null;
    target.daddrss = null;
    target.mobile = null;
  }
}
