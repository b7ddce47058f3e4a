/*
 * Fills a folder row holder's name label, count label and cover image from the row view by id, and
 * unbind clears those three fields. The holder's constructor sets fonts on both labels, so they
 * must already be bound when that code runs.
 */
package com.app.jrs.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class ImgsSelectActivity$DirItemViewHolder$$ViewBinder<T extends ImgsSelectActivity.DirItemViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dirname, "field 'dirname'");
        target.dirname = finder.castView(view, R.id.dirname, "field 'dirname'");
        view = finder.findRequiredView(source, R.id.dircount, "field 'dircount'");
        target.dircount = finder.castView(view, R.id.dircount, "field 'dircount'");
        view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
        target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    }

    /**
     * Clears exactly the three fields bind set, leaving the row views themselves untouched.
     */
    @Override public void unbind(T target) {
        target.dirname = null;
        target.dircount = null;
        target.imageview = null;
    }
}
