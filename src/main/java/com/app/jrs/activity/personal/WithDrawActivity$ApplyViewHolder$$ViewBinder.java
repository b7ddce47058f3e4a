/*
 * Binds the confirmation dialog's holder: bind finds the required cancel view inside source and
 * stores it on target.cancel, and unbind clears that one field.
 */
package com.app.jrs.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jrs.R;

public class WithDrawActivity$ApplyViewHolder$$ViewBinder<T extends com.app.jrs.activity.personal.WithDrawActivity.ApplyViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
        target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    }

    @Override
    public void unbind(T target) {
        target.cancel = null;
    }

}
