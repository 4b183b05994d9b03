/*
 * A container for an order's extra details: the address comment, a label comment and the tariff
 * options. When XML inflation finishes, it inflates o_i_cont_dop_info, binds six views, scales
 * their text and inserts the layout as the first child. HOrderInfoAddress2 reads and toggles these
 * fields directly. They stay null unless onFinishInflate has run, which happens only for views
 * inflated from XML.
 */
package ru.aldera.hivetaxidriverapp.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hivetaxi.driver.mayshahrisabz.R;

import app.ui.util.AppUiHelperKt;

public final class ViewOrderDopInfo extends FrameLayout {
    @BindView(R.id.io_addr_comment)
    TextView ioAddrComment;
    @BindView(R.id.io_comment_text)
    TextView ioCommentText;
    @BindView(R.id.cont_io_addr_comment)
    LinearLayout contIoAddrComment;
    @BindView(R.id.io_comment)
    LinearLayout ioComment;
    @BindView(R.id.io_options)
    LinearLayout ioOptions;
    @BindView(R.id.io_dop_text)
    TextView ioDopText;

    /**
     * Ensures the inner layout is added at most once, even if onFinishInflate runs again.
     */
    private boolean inflated;

    public ViewOrderDopInfo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewOrderDopInfo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Skips inflation in the layout editor preview, where the fields then stay null.
        if (!inflated && !isInEditMode()) {
            inflated = true;

            // Inflated with attachToRoot false, then added at index 0 so it comes before any
            // children declared in XML.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.o_i_cont_dop_info, this, false);
            ButterKnife.bind(this, view);
            AppUiHelperKt.applyTextScale(ioAddrComment, ioCommentText, ioDopText);
            addView(view, 0);
        }
    }
}
