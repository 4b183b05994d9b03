/*
 * A custom toolbar. Each constructor inflates view_toolbar into itself, binds it through
 * ButterKnife, which also wires the two button containers to debounced listeners, and shows a back
 * arrow on the left. A click goes from the binding's listener to onLeftButtonClick or
 * onRightButtonClick and then to the callback registered by the matching setter. Clicks with no
 * callback registered are ignored. Each setter does nothing while its view is null.
 */
package ru.aldera.hivetaxidriverapp.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class Toolbar extends FrameLayout {

    @BindView(R.id.iv_toolbar_left_button)
    ImageView ivToolbarLeftButton;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_right_button)
    ImageView ivToolbarRightButton;

    /**
     * Null until a setter is called; the click handlers check for null before calling.
     */
    private LeftButtonListener leftClickListener;
    private RightButtonListener rightClickListener;

    private Unbinder unbinder;

    public Toolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_toolbar, this);
        unbinder = ButterKnife.bind(this);
        // Needs the binding above, or ivToolbarLeftButton would still be null.
        ivToolbarLeftButton.setImageResource(R.drawable.ic_arrow_back);
    }

    public Toolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.view_toolbar, this);
        unbinder = ButterKnife.bind(this);
        ivToolbarLeftButton.setImageResource(R.drawable.ic_arrow_back);
    }

    public void setLeftClickListener(LeftButtonListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    /**
     * A null iconRes hides the left button. A later non-null call sets the image but does not
     * change visibility, so the button stays hidden.
     */
    public void setLeftIcon(Integer iconRes) {
        if (ivToolbarLeftButton != null)
            if (iconRes == null)
                ivToolbarLeftButton.setVisibility(View.GONE);
            else
                ivToolbarLeftButton.setImageResource(iconRes);
    }

    public void setRightClickListener(RightButtonListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public void setRightIcon(int iconRes) {
        if (ivToolbarRightButton != null) ivToolbarRightButton.setImageResource(iconRes);
    }

    /**
     * Resolves the string resource and also makes the title visible, in case the layout starts it
     * hidden.
     */
    public void setTitleRes(@NonNull int titleRes) {
        if (tvToolbarTitle != null) {
            tvToolbarTitle.setVisibility(View.VISIBLE);
            tvToolbarTitle.setText(getResources().getString(titleRes));
        }
    }

    public void setTitle(@NonNull String title) {
        if (tvToolbarTitle != null) {
            tvToolbarTitle.setVisibility(View.VISIBLE);
            tvToolbarTitle.setText(title);
        }
    }

    /**
     * Package-private, so LeftButtonClickListener in this package can call it. It is reached
     * through the toolbar_button_left container, not the icon view.
     */
    @OnClick(R.id.toolbar_button_left)
    void onLeftButtonClick() {
        if (leftClickListener != null)
            leftClickListener.onClick();
    }

    @OnClick(R.id.toolbar_button_right)
    void onRightButtonClick() {
        if (rightClickListener != null)
            rightClickListener.onClick();
    }

    /**
     * Callback for the left button, called on each click that gets through the debouncing.
     */
    public interface LeftButtonListener {
        void onClick();
    }

    public interface RightButtonListener {
        void onClick();
    }
}
