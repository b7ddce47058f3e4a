/*
 * Binds the image and delete button of one grid cell to an ImgViewHolder, failing if either id is
 * missing from the cell view, and sets both fields back to null on unbind.
 */
package com.app.jrs.activity.buy;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class FundBillingActivity$ImgViewHolder$$ViewBinder<T extends FundBillingActivity.ImgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are looked up inside source, the single cell's view, so each holder gets its own
    // cell's views.
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
  }
  @Override public void unbind(T target) {
    target.imageview = null;
    target.delete = null;
  }
}
