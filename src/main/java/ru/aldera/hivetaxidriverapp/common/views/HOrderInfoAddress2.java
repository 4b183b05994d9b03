/*
 * Builds one address row for an order-info list from an AddressEntry. It picks one of three
 * layouts, inflates it without attaching it to the parent, binds the icon, title and subtitle
 * through ButterKnife, and fills in the title, subtitle, an optional extra-details block and a
 * tinted category icon. The caller must add rootView to the parent itself. isOrderWork must be
 * settled before populate runs, which is why the five-argument constructor clears it first.
 */
package ru.aldera.hivetaxidriverapp.common.views;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hivetaxi.driver.mayshahrisabz.R;

import app.domain.store.AddressEntry;
import app.click.DispatchClickListener;
import app.ui.util.CategoryIconMap;
import app.ui.util.AppUiHelperKt;

import java.util.List;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffOption;

public final class HOrderInfoAddress2 {

    @BindView(R.id.order_info_address_icon)
    ImageView orderInfoAddressIcon;
    @BindView(R.id.io_address_title)
    TextView ioAddressTitle;
    @BindView(R.id.io_address_subtitle)
    TextView ioAddressSubtitle;

    /**
     * The inflated row, assigned once by populate during construction; the caller adds it to a
     * container.
     */
    public View rootView;

    /**
     * Defaults to true; only the five-argument constructor sets it false, which always selects the
     * item_address layout.
     */
    private boolean isOrderWork = true;

    public HOrderInfoAddress2(LinearLayout parent, AddressEntry address, List<WS_TariffOption> options, boolean isAccept) {
        populate(parent, address, options, isAccept);
    }

    private void populate(LinearLayout parent, AddressEntry address, List<WS_TariffOption> options, boolean isAccept) {

        // True for a null address or any index other than 3.
        boolean isPickupPlacemark = address == null || address.getIndex() != 3;

        // With isOrderWork true: isAccept true and index 0 gives true, isAccept false and index 3
        // gives true, and isAccept true with index 3 gives false. With isOrderWork false the
        // result is always false.
        boolean originUnfiltered = (isAccept && isOrderWork && isPickupPlacemark
        ) || (!isAccept && isOrderWork && address != null && address.getIndex() == 3);
        int layoutResolver = originUnfiltered ? R.layout.io_address_order_work_first :
             isOrderWork?  R.layout.io_address_order_work_other: R.layout.item_address;

        // Passing the parent with attachToRoot false lets the parent supply layout params without
        // adding the view.
        rootView = LayoutInflater.from(parent.getContext()).inflate(layoutResolver, parent, false);
        // Must follow inflation, because the bound fields are only looked up in rootView here.
        ButterKnife.bind(this, rootView);


        if (address!=null)
        {
            String title = address.getText();
            String extra = address.getExtraInfo();
            // A non-null extra value wins even when it is empty. For example, text "Main st" with
            // extra "" gives "", which then falls back to the not-found string below.
            if (extra != null) {
                title = extra;
            }

            if (title == null || "".equals(title))
                title = rootView.getContext().getResources().getString(R.string.address_not_cauldron);

            ioAddressTitle.setText(title.trim());

            // The subtitle is shown only for accepted orders that have a type name, and is hidden
            // otherwise.
            if (address.getTypeName() != null && isAccept) {
                ioAddressSubtitle.setVisibility(View.VISIBLE);
                ioAddressSubtitle.setText(address.getTypeName());
            } else {
                ioAddressSubtitle.setVisibility(View.GONE);
            }

            // This is null when the chosen layout has no fr_dop_info, and then the whole details
            // block is skipped.
            ViewOrderDopInfo info = rootView.findViewById(R.id.fr_dop_info);

            if (null != info && isAccept) {
                // When options is null or empty, ioOptions keeps whatever visibility the layout
                // gave it.
                if (options != null && options.size() != 0) {
                    info.ioOptions.setVisibility(View.VISIBLE);
                    StringBuilder sb = new StringBuilder();
                    for (WS_TariffOption option : options)
                        sb.append(option.title).append("\n");
                    // Drops the trailing newline. The list is non-empty here, so the length is at
                    // least 1. For ["A","B"], "A\nB\n" becomes "A\nB".
                    sb = new StringBuilder(sb.substring(0, sb.length()-1));
                    info.ioDopText.setText(sb.toString().trim());
                }
                String comment = address.buildDetails();
                if (comment != null && !comment.isEmpty()) {
                    info.contIoAddrComment.setVisibility(View.VISIBLE);
                    info.ioAddrComment.setText(comment.trim());
                } else
                    info.contIoAddrComment.setVisibility(View.GONE);

                String label = address.label;
                if (label != null && !label.isEmpty()) {
                    info.ioComment.setVisibility(View.VISIBLE);
                    info.ioCommentText.setText(label);
                } else
                    info.ioComment.setVisibility(View.GONE);
            }

            // Определение типа иконки для адреса. Параметры иконки из запрашиваемого адреса
            WS_AddressPoint addressPoint = address.getAddressPoint();
            // Key 0 is used when there is no address point or it has no icon, so the lookup below
            // yields the settlement fallback.
            Integer iconResId = 0;
            if (addressPoint != null) {
                Integer bundleIcon = addressPoint.getResourceIconAddress();
                if (bundleIcon != null)
                    iconResId = bundleIcon;
            }
            // The second argument is the default returned when the map has no entry for iconResId.
            int resIcon = CategoryIconMap.iconsByCategory.get(iconResId, R.drawable.quick_ic_21_settlement);
            orderInfoAddressIcon.setImageResource(resIcon);
            ColorStateList iconsColor = ContextCompat.getColorStateList(orderInfoAddressIcon.getContext(), R.color.button_primary);
            orderInfoAddressIcon.setImageTintList(iconsColor);
            // Only rows that chose the first layout become clickable.
            if (originUnfiltered){
                rootView.setOnClickListener(new DispatchClickListener(this, address, 0));
            }

        } else ioAddressTitle.setText(R.string.address_not_cauldron);
        // Runs in both branches, so text scaling applies even to a null address.
        AppUiHelperKt.applyTextScale(ioAddressTitle, ioAddressSubtitle);
    }

    /**
     * Clears isOrderWork before populating, so this row always uses item_address and never gets a
     * click listener.
     */
    public HOrderInfoAddress2(LinearLayout parent, AddressEntry address, List<WS_TariffOption> options, boolean isAccept, int isOrderWork) {
        this.isOrderWork = false;
        populate(parent, address, options, isAccept);
    }
}
