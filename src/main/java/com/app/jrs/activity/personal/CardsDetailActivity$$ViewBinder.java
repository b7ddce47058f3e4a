/*
 * Connects each annotated view field of CardsDetailActivity to the view with the matching id, and
 * routes clicks on imageview, title_left and record to onViewClick. bind looks up every view
 * through the Finder in source, casts it to the field's declared type and stores it on the target.
 * unbind nulls the same fields so the activity stops holding its views. bind has to run before any
 * code that reads those fields, and unbind after the last such read.
 */
package com.app.jrs.activity.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class CardsDetailActivity$$ViewBinder<T extends CardsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout lacking any of these ids fails here
   * with the quoted description naming the field (and method) instead of leaving a null field
   * behind. castView then converts the found view to the field's type, e.g. R.id.content becomes
   * the EditText stored in content.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.fl_delete, "field 'fl_delete'");
    target.fl_delete = finder.castView(view, R.id.fl_delete, "field 'fl_delete'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview' and method 'onViewClick'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    // All three click listeners are debounced and forward the clicked view to the same
    // onViewClick, which tells the sources apart by getId(), so adding another clickable id needs
    // both a listener here and a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll_sync, "field 'll_sync'");
    target.ll_sync = finder.castView(view, R.id.ll_sync, "field 'll_sync'");
    view = finder.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClick'");
    target.record = finder.castView(view, R.id.record, "field 'record'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.castView(view, R.id.textview, "field 'textview'");
    // The field name and the id differ here: rootView is bound to R.id.father, the container later
    // handed to ShowLargeImageView for the full-size image.
    view = finder.findRequiredView(source, R.id.father, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.father, "field 'rootView'");
  }

  /**
   * Clears exactly the fifteen fields that bind set; the click listeners are not removed and stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.title_text = null;
    target.tv_address = null;
    target.tv_title = null;
    target.tv_content = null;
    target.fl_delete = null;
    target.imageview = null;
    target.title_left = null;
    target.address = null;
    target.title_right = null;
    target.title = null;
    target.ll_sync = null;
    target.record = null;
    target.textview = null;
    target.rootView = null;
  }
}
