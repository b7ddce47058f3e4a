/*
 * Binds a grid cell holder's checkbox and thumbnail image by id, and unbind clears both fields.
 * The image adapter reads these two fields for every cell it draws, so both ids must exist in the
 * cell layout.
 */
package com.app.jrs.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class ImgsSelectActivity$ImgViewHolder$$ViewBinder<T extends ImgsSelectActivity.ImgViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
        view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
        target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    }

    @Override public void unbind(T target) {
        target.checkbox = null;
        target.imageview = null;
    }
}
