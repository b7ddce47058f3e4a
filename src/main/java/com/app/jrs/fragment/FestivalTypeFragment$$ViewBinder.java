/*
 * Binds the fragment's progress bar, refresh layout and list from a source view by resource id:
 * bind looks up each view as required and casts it into the matching field, and unbind nulls the
 * same three fields so that the fragment no longer holds the views.
 */
package com.app.jrs.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class FestivalTypeFragment$$ViewBinder<T extends FestivalTypeFragment>
    implements ButterKnife.ViewBinder<T>
{

    public FestivalTypeFragment$$ViewBinder()
    {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // findRequiredView fails with the quoted field text if an id is missing, so the layout
        // must contain all three ids.
        View view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
        target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
        view = finder.findRequiredView(source, R.id.refreshLoadmoreLayout, "field 'layout'");
        target.layout = finder.castView(view, R.id.refreshLoadmoreLayout, "field 'layout'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    }

    public void unbind(T target)
    {
        target.progressbar = null;
        target.layout = null;
        target.listview = null;
    }
}
