/*
 * Connects the activity's view fields to views found in a layout source. bind looks up each view
 * by id, casts it to the field's type and stores it, and unbind clears the same references
 * afterwards. Only the back button gets a click handler, which forwards to the activity's
 * onViewClick.
 */
package com.app.jrs.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class ApplyReturnActivity$$ViewBinder<T extends com.app.jrs.activity.personal.ApplyReturnActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView throws instead of returning null when the id is missing, so a layout
      // lacking any of these views fails at bind time rather than later.
      view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
      target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
      // The debouncing listener ignores a tap that comes too soon after the previous one, so a
      // quick double tap on back reaches onViewClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
      target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
      view = finder.findRequiredView(source, R.id.refreshLoadmoreLayout, "field 'layout'");
      target.layout = finder.castView(view, R.id.refreshLoadmoreLayout, "field 'layout'");
      view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
      target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
      view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
      target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
      view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
      target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    }

    @Override
    public void unbind(T target) {
      // Clearing every bound field drops the activity's references to its views. The click
      // listener stays attached to the view itself.
      target.title_left = null;
      target.title_right = null;
      target.layout = null;
      target.title_text = null;
      target.progressbar = null;
      target.listview = null;
    }
}
