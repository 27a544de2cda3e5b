/*
 * Builds single-line TextView pills that show an auditorium's name and its building's address, and
 * adds them to a given ViewGroup. Each pill is created in a ContextThemeWrapper around the
 * building type's style, so that style supplies the pill's look. setTextAppearance then overrides
 * the font, sets black text at 14sp, limits it to one line and ellipsizes in the middle. Online
 * buildings get no address pill, and their auditorium pill shows the online string in green
 * instead of the name.
 */
package ru.quabevel.app.utils.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.Optional;

import ru.quabevel.app.R;
import ru.quabevel.app.model.address.Auditorium;
import ru.quabevel.app.model.address.Building;
import ru.quabevel.app.model.address.BuildingType;

public final class AddressPillsUtils {

    private AddressPillsUtils(){
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static void addAddressAuditorium(Auditorium auditorium, Context context, ViewGroup addressLayout){
        // The auditorium pill is added before the address pill, so it comes first in the layout's
        // child order.
        addAuditorium(auditorium, context, addressLayout);
        addAddress(auditorium, context, addressLayout);
    }

    public static void addAddress(Auditorium auditorium, Context context, ViewGroup addressLayout) {
        // getAddressPill reads the building without a null check, so both null cases are caught
        // here. An empty Optional (an online building) adds nothing.
        if(auditorium != null &&  auditorium.getBuilding() != null) {
            AddressPillsUtils.getAddressPill(auditorium, context).ifPresent(addressLayout::addView);
        }
    }

    public static void addAuditorium(Auditorium auditorium, Context context, ViewGroup addressLayout) {
        if(auditorium != null && auditorium.getName() != null) {
            addressLayout.addView(AddressPillsUtils.getAuditoriumPill(auditorium, context));
        }
    }

    /**
     * Same as addAuditorium, except that 12sp is set after getAuditoriumPill has applied 14sp, so
     * 12 wins.
     */
    public static void addAuditorium12(Auditorium auditorium, Context context, ViewGroup addressLayout) {
        if(auditorium != null && auditorium.getName() != null) {
            TextView auditoriumTv = AddressPillsUtils.getAuditoriumPill(auditorium, context);
            auditoriumTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            addressLayout.addView(auditoriumTv);
        }
    }

    /**
     * Callers must pass an auditorium with a non-null building. ONLINE buildings return empty, so
     * no address pill is made for them.
     */
    public static Optional<TextView> getAddressPill(Auditorium auditorium,Context context) {
        Building building = auditorium.getBuilding();
        if(building.getType() == BuildingType.ONLINE) return Optional.empty();

        Context ctw = new ContextThemeWrapper(context, building.getType().getStyle());

        TextView addressTv = new TextView(ctw);

        addressTv.setText(building.getAddress());

        AddressPillsUtils.setTextAppearance(addressTv, context);

        // The pin icon sits to the left of the text, at the drawable's own size.
        addressTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_pin, 0, 0, 0);

        return Optional.of(addressTv);
    }

    public static TextView getAuditoriumPill(Auditorium auditorium, Context context) {
        Building building = auditorium.getBuilding();

        // Without a building, the pill falls back to the LocationPill style.
        Context ctw = auditorium.getBuilding() != null ?
                new ContextThemeWrapper(context, building.getType().getStyle()) :
                new ContextThemeWrapper(context, R.style.LocationPill);

        TextView auditoriumTv = new TextView(ctw);
        auditoriumTv.setText(auditorium.getName());

        AddressPillsUtils.setTextAppearance(auditoriumTv, context);

        // This runs after setTextAppearance, so the green color overrides interface_black, and the
        // name set above is replaced by the online string.
        if(auditorium.getBuilding() != null && building.getType() == BuildingType.ONLINE) {
            auditoriumTv.setTextColor(ContextCompat.getColor(context, R.color.additional_green));
            auditoriumTv.setText(R.string.online);
        }

        return auditoriumTv;
    }

    private static void setTextAppearance(TextView tv, Context context) {
        tv.setTypeface(ResourcesCompat.getFont(context, R.font.geologica_semibold));
        tv.setTextColor(ContextCompat.getColor(context, R.color.interface_black));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    private static void setTextAppearanceCard(TextView tv, Context context) {
        tv.setTextAppearance(R.style.Header4);
        tv.setTypeface(ResourcesCompat.getFont(context, R.font.geologica_semibold));
        tv.setTextColor(ContextCompat.getColor(context, R.color.interface_black));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

}
