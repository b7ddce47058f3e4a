/*
 * Connects the fields and click handling of OrderAndFundActivity to the views of a layout. bind
 * looks up each view by resource id, casts it to the field's declared type and stores it on the
 * target. The close, confirm, jj and pp views also get a click listener that forwards to the
 * target's onViewClick, so one method handles all four buttons by switching on the view id. unbind
 * sets the same fields back to null, so it is meant to run after bind once the views are no longer
 * needed.
 */
package com.app.jrs.activity.buy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

public class OrderAndFundActivity$$ViewBinder<T extends com.app.jrs.activity.buy.OrderAndFundActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the id is absent from the
        // source, so after bind returns every field is non-null.
        view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClick'");
        target.close = finder.castView(view, R.id.close, "field 'close'");
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // on confirm or on the stepper buttons counts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClick(p0);
            }
        });
        // Views without a handler are only looked up and cast.
        view = finder.findRequiredView(source, R.id.lastcount, "field 'lastcount'");
        target.lastcount = finder.castView(view, R.id.lastcount, "field 'lastcount'");
        view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
        target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.tv_postfee, "field 'tv_postfee'");
        target.tv_postfee = finder.castView(view, R.id.tv_postfee, "field 'tv_postfee'");
        view = finder.findRequiredView(source, R.id.postfee, "field 'postfee'");
        target.postfee = finder.castView(view, R.id.postfee, "field 'postfee'");
        view = finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
        target.tv_weight = finder.castView(view, R.id.tv_weight, "field 'tv_weight'");
        view = finder.findRequiredView(source, R.id.buycount, "field 'buycount'");
        target.buycount = finder.castView(view, R.id.buycount, "field 'buycount'");
        view = finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'");
        target.radiogroup = finder.castView(view, R.id.radiogroup, "field 'radiogroup'");
        view = finder.findRequiredView(source, R.id.tv_lastcount, "field 'tv_lastcount'");
        target.tv_lastcount = finder.castView(view, R.id.tv_lastcount, "field 'tv_lastcount'");
        view = finder.findRequiredView(source, R.id.oldprice, "field 'oldprice'");
        target.oldprice = finder.castView(view, R.id.oldprice, "field 'oldprice'");
        view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClick'");
        target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_oldprice, "field 'tv_oldprice'");
        target.tv_oldprice = finder.castView(view, R.id.tv_oldprice, "field 'tv_oldprice'");
        view = finder.findRequiredView(source, R.id.jj, "field 'jj' and method 'onViewClick'");
        target.jj = finder.castView(view, R.id.jj, "field 'jj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.weight, "field 'weight'");
        target.weight = finder.castView(view, R.id.weight, "field 'weight'");
        view = finder.findRequiredView(source, R.id.radiogroup2, "field 'radiogroup2'");
        target.radiogroup2 = finder.castView(view, R.id.radiogroup2, "field 'radiogroup2'");
        view = finder.findRequiredView(source, R.id.pp, "field 'pp' and method 'onViewClick'");
        target.pp = finder.castView(view, R.id.pp, "field 'pp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.close = null;
        target.lastcount = null;
        target.imageview = null;
        target.name = null;
        target.tv_postfee = null;
        target.postfee = null;
        target.tv_weight = null;
        target.buycount = null;
        target.radiogroup = null;
        target.tv_lastcount = null;
        target.oldprice = null;
        target.confirm = null;
        target.tv_oldprice = null;
        target.jj = null;
        target.price = null;
        target.weight = null;
        target.radiogroup2 = null;
        target.pp = null;
    }
}
