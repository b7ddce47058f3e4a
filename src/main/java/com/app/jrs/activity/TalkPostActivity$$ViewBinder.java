/*
 * Attaches TalkPostActivity's view fields to layout views found by id, and sends clicks on five of
 * those views to the activity's onViewClick. bind looks up each required view through the
 * ButterKnife finder, casts it to the field's type and stores it on the target. For each of the
 * five clickable views it then installs a listener that calls onViewClick with the clicked view.
 * unbind only clears the fields again; the click listeners stay on the views.
 */
package com.app.jrs.activity;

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

/**
 * The bound T extends TalkPostActivity, so the same binder serves any subclass of the activity
 * that keeps these fields and onViewClick.
 */
public class TalkPostActivity$$ViewBinder<T extends TalkPostActivity> implements ButterKnife.ViewBinder<T>
 {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener call must come straight after
    // its own findRequiredView, or the listener lands on the wrong view.
    View view;
    // findRequiredView fails when the id is missing from the layout. The description string
    // ("field 'address'") names the member in that error.
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // The description names both the field and the click method because this view feeds both. A
    // missing view is reported against each of them.
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview' and method 'onViewClick'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // All five listeners call the same onViewClick, and the activity tells them apart by the
        // view's id. Its switch must keep a case for each id wired here.
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sync, "field 'tv_sync'");
    target.tv_sync = finder.castView(view, R.id.tv_sync, "field 'tv_sync'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.fl_delete, "field 'fl_delete' and method 'onViewClick'");
    target.fl_delete = finder.castView(view, R.id.fl_delete, "field 'fl_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    // The layout id (father) and the field name (rootView) differ here. A rename on either side
    // must keep this pairing.
    view = finder.findRequiredView(source, R.id.father, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.father, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.castView(view, R.id.textview, "field 'textview'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClick'");
    target.record = finder.castView(view, R.id.record, "field 'record'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.fl_bg, "field 'fl_bg'");
    target.fl_bg = finder.castView(view, R.id.fl_bg, "field 'fl_bg'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Nulls each of the sixteen fields that bind assigned. Any field added to bind needs a matching
   * line here.
   */
  @Override
  public void unbind(T target) {
    target.address = null;
    target.imageview = null;
    target.tv_sync = null;
    target.content = null;
    target.tv_content = null;
    target.title_text = null;
    target.fl_delete = null;
    target.rootView = null;
    target.title_left = null;
    target.textview = null;
    target.tv_address = null;
    target.title = null;
    target.record = null;
    target.tv_title = null;
    target.fl_bg = null;
    target.title_right = null;
  }
}
