/*
 * Binds the one image view of a pager page's holder: bind stores the view found under
 * R.id.imageview, throwing if it is missing, and unbind clears it.
 */
package com.app.jrs.activity.buy;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class ProductDetailActivity$ImgViewHolder$$ViewBinder<T extends ProductDetailActivity.ImgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
  }

  @Override public void unbind(T target) {
    target.imageview = null;
  }
}
