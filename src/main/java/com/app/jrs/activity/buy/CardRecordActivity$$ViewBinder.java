/*
 * Looks up thirteen views in the card-recording layout by resource id and stores each in the
 * matching field of the activity. Seven of them (save, delete, image, record, both title buttons
 * and add) also get a click listener that forwards the click to the activity's onViewClick, so
 * that one method handles every tap. bind must run before the activity reads any of these fields,
 * and unbind sets all thirteen back to null, so the fields cannot be used again until the next
 * bind.
 */
package com.app.jrs.activity.buy;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.jrs.R;

/**
 * The generic bound lets bind write the fields of CardRecordActivity or any subclass without a
 * cast on the target.
 */
public class CardRecordActivity$$ViewBinder<T extends com.app.jrs.activity.buy.CardRecordActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // A single local is reused for every lookup, so each listener has to be attached right
        // after its own lookup, before the variable is reassigned.
        View view;
        // findRequiredView throws with this description if the id is not in the layout. The
        // binding therefore fails early instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.fl_save, "field 'fl_save' and method 'onViewClick'");
        target.fl_save = finder.castView(view, R.id.fl_save, "field 'fl_save'");
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap does not call onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.fl_delete, "field 'fl_delete' and method 'onViewClick'");
        target.fl_delete = finder.castView(view, R.id.fl_delete, "field 'fl_delete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
        target.textview = finder.castView(view, R.id.textview, "field 'textview'");
        view = finder.findRequiredView(source, R.id.imageview, "field 'imageview' and method 'onViewClick'");
        target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
        target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        // The father view is stored as a plain View with no cast, because the activity only needs
        // it as the parent for the large-image popup.
        view = finder.findRequiredView(source, R.id.father, "field 'rootView'");
        target.rootView = view;
        view = finder.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClick'");
        target.record = finder.castView(view, R.id.record, "field 'record'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClick'");
        target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClick'");
        target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_add, "field 'fl_add' and method 'onViewClick'");
        target.fl_add = finder.castView(view, R.id.fl_add, "field 'fl_add'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.notice, "field 'notice'");
        target.notice = finder.castView(view, R.id.notice, "field 'notice'");
        view = finder.findRequiredView(source, R.id.fl_bg, "field 'fl_bg'");
        target.fl_bg = finder.castView(view, R.id.fl_bg, "field 'fl_bg'");
    }

    /**
     * Clearing the references lets the views be collected once the activity is done. Any field
     * read after this sees null.
     */
    @Override
    public void unbind(T target) {
        target.fl_save = null;
        target.fl_delete = null;
        target.textview = null;
        target.imageview = null;
        target.title_text = null;
        target.content = null;
        target.rootView = null;
        target.record = null;
        target.title_left = null;
        target.title_right = null;
        target.fl_add = null;
        target.notice = null;
        target.fl_bg = null;
    }
}
