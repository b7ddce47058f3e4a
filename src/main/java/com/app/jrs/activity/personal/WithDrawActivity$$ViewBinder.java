/*
 * Connects the withdrawal layout to the activity's fields. bind looks up each required view in
 * source by resource id, casts it to the field's type and stores it on target. It also hooks the
 * confirm, cancel, send and title_left views to target.onViewClick. unbind clears the thirteen
 * view fields so target stops holding the views, but the click listeners stay on the views. bind
 * has to run after the layout is set, because every lookup is required.
 */
package com.app.jrs.activity.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class WithDrawActivity$$ViewBinder<T extends com.app.jrs.activity.personal.WithDrawActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an error that quotes the description string when the id is
        // absent from source, so a layout missing any of these views stops binding at that view.
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
        target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.code, "field 'code'");
        target.code = finder.castView(view, R.id.code, "field 'code'");
        view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
        target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
        view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
        target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
        view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClick'");
        target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
        // ButterKnife's debouncing listener skips a click that arrives while an earlier one is
        // still pending. All four click hooks call the same onViewClick, which tells them apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClick'");
        target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
        target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
        target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
        view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClick'");
        target.send = finder.castView(view, R.id.send, "field 'send'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        // title_left gets a click hook but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.title_left, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the order bind set them. After this runs, target must not use
        // these views, since each field is now null.
        target.tv_code = null;
        target.tv_money = null;
        target.money = null;
        target.code = null;
        target.title_right = null;
        target.mobile = null;
        target.confirm = null;
        target.cancel = null;
        target.title_text = null;
        target.name = null;
        target.tv_mobile = null;
        target.send = null;
        target.tv_name = null;
    }
}
