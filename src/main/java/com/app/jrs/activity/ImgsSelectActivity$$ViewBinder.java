/*
 * Looks up five views of the image picker screen by id and stores them in the activity's fields.
 * Four of them (all but the grid) get click listeners that call the one onViewClick handler, which
 * tells them apart by view id. unbind clears the same five fields, so the fields must not be read
 * after it runs.
 */
package com.app.jrs.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class ImgsSelectActivity$$ViewBinder<T extends ImgsSelectActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id, so every
        // id used here must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.fl_camera, "field 'fl_camera' and method 'onViewClick'");
        target.fl_camera = finder.castView(view, R.id.fl_camera, "field 'fl_camera'");
        // ButterKnife's debouncing listener passes the clicked view through, so onViewClick can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
        target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onViewClick(p0);
            }
        });
        // The grid gets no listener here; each grid cell sets its own click listener in the image
        // adapter.
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        view = finder.findRequiredView(source, R.id.title_text, "field 'title_text' and method 'onViewClick'");
        target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClick'");
        target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * Nulls the same five fields bind filled; the click listeners stay attached to the views
     * themselves.
     */
    @Override public void unbind(T target) {
        target.fl_camera = null;
        target.title_left = null;
        target.gridview = null;
        target.title_text = null;
        target.title_right = null;
    }
}
