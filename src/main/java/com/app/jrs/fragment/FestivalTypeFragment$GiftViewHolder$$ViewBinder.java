/*
 * Binds one list row's holder from a row view by resource id: bind fills the image, name, content
 * and date fields with cast views and sets top to the plain view. unbind clears all five fields so
 * that the holder no longer keeps the row's views. The holder's constructor sets typefaces on
 * name, date and content, so those fields must be bound before it reads them.
 */
package com.app.jrs.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class FestivalTypeFragment$GiftViewHolder$$ViewBinder<T extends FestivalTypeFragment.GiftViewHolder>
    implements ButterKnife.ViewBinder<T>
{

    public FestivalTypeFragment$GiftViewHolder$$ViewBinder()
    {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
        target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
        // top is assigned without castView because its field is declared as a plain View, so no
        // narrowing cast is needed.
        view = finder.findRequiredView(source, R.id.top, "field 'top'");
        target.top = view;
    }

    public void unbind(T target)
    {
        target.imageview = null;
        target.name = null;
        target.content = null;
        target.date = null;
        target.top = null;
    }
}
