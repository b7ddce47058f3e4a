/*
 * Binds the folder popup holder's single list view by id and clears that field on unbind.
 */
package com.app.jrs.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class ImgsSelectActivity$DirsViewHolder$$ViewBinder<T extends ImgsSelectActivity.DirsViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        // A missing listview id in the popup layout makes findRequiredView fail instead of leaving
        // the field null.
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    }

    @Override public void unbind(T target) {
        target.listview = null;
    }
}
