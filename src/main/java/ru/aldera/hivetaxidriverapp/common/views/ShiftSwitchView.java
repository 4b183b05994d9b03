/*
 * A FrameLayout that inflates the view_shift_status layout into itself and binds it with
 * ButterKnife in each constructor. Passing this as the root makes the layout's views children of
 * this view. The Unbinder returned by bind is kept in unbinder. With no Context-only constructor,
 * it is meant to be created from XML.
 */
package ru.aldera.hivetaxidriverapp.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class ShiftSwitchView extends FrameLayout {

    private Unbinder unbinder;

    public ShiftSwitchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.view_shift_status, this);
        // Binding must come after inflate, because the lookups search this view's children.
        unbinder = ButterKnife.bind(this);
    }

    public ShiftSwitchView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.view_shift_status, this);
        unbinder = ButterKnife.bind(this);
    }
}
