/*
 * Binds the header holder's ten view fields by required lookup within the header view: the
 * recommendation and topic labels, the festival name, English name, date and image, the type grid,
 * and the banner pager with its indicator group. unbind clears all ten. The fragment reaches these
 * views only through the holder, so the header layout must contain every one of them.
 */
package com.app.jrs.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class FestivalGiftFragment$TopViewHolder$$ViewBinder<T extends FestivalGiftFragment.TopViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tuijian, "field 'tv_tuijian'");
    // castView converts the found view to the field's declared type, so a view of another class
    // fails here rather than at first use.
    target.tv_tuijian = finder.castView(view, R.id.tv_tuijian, "field 'tv_tuijian'");
    view = finder.findRequiredView(source, R.id.englishname, "field 'englishname'");
    target.englishname = finder.castView(view, R.id.englishname, "field 'englishname'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.gifttop, "field 'gifttop'");
    target.gifttop = finder.castView(view, R.id.gifttop, "field 'gifttop'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    // The pager and the radio group are used together: each banner gets one radio button in the
    // group, and a page change checks the button for that banner.
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_zhuanti, "field 'tv_zhuanti'");
    target.tv_zhuanti = finder.castView(view, R.id.tv_zhuanti, "field 'tv_zhuanti'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'");
    target.radiogroup = finder.castView(view, R.id.radiogroup, "field 'radiogroup'");
  }

  @Override
  public void unbind(T target) {
    target.tv_tuijian = null;
    target.englishname = null;
    target.imageview = null;
    target.name = null;
    target.gifttop = null;
    target.viewpager = null;
    target.tv_zhuanti = null;
    target.date = null;
    target.gridview = null;
    target.radiogroup = null;
  }
}
