package com.app.jrs.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

/**
 * Binds the seven list header views. Every one must exist in the inflated header layout.
 */
public class FestivalBuyFragment$TopViewHolder$$ViewBinder<T extends com.app.jrs.fragment.FestivalBuyFragment.TopViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_textview, "field 'refresh_textview'");
    target.refresh_textview = finder.castView(view, R.id.refresh_textview, "field 'refresh_textview'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.refresh_progressbar, "field 'refresh_progressbar'");
    target.refresh_progressbar = finder.castView(view, R.id.refresh_progressbar, "field 'refresh_progressbar'");
    view = finder.findRequiredView(source, R.id.gifttop, "field 'gifttop'");
    target.gifttop = finder.castView(view, R.id.gifttop, "field 'gifttop'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'");
    target.radiogroup = finder.castView(view, R.id.radiogroup, "field 'radiogroup'");
    view = finder.findRequiredView(source, R.id.refresh_arrow, "field 'refresh_arrow'");
    target.refresh_arrow = finder.castView(view, R.id.refresh_arrow, "field 'refresh_arrow'");
  }

  /**
   * Clears the header references so the header view can be released.
   */
  @Override public void unbind(T target) {
    target.refresh_textview = null;
    target.viewpager = null;
    target.refresh_progressbar = null;
    target.gifttop = null;
    target.gridview = null;
    target.radiogroup = null;
    target.refresh_arrow = null;
  }
}
