/*
 * Turns an icon's CSS class string into a tinted Drawable. mapClassToDrawable picks a drawable
 * resource by exact match on the whole class value, and getIcon loads it and tints it with the
 * colour given at construction.
 */
package ru.quabevel.app.services.fragments.eios.parser;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import ru.quabevel.app.R;

public class IconHelper {
    private final Context context;
    private final int iconColor;

    IconHelper(Context context, int iconColor) {
        this.context = context;
        this.iconColor = iconColor;
    }

    /**
     * Returns null for a null or unknown class, and callers skip the icon then. mutate() gives
     * this drawable its own state, so the tint does not spread to other drawables loaded from the
     * same resource.
     */
    Drawable getIcon(@Nullable String iconClass) {
        int iconRes = mapClassToDrawable(iconClass);
        if (iconRes == 0) return null;

        Drawable drawable = ContextCompat.getDrawable(context, iconRes);
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(drawable, iconColor);
        }
        return drawable;
    }

    /**
     * Matching is on the complete string, so "fa fa-download" gives the download icon, but "fa
     * fa-download fa-lg" or another class order returns 0, meaning no icon.
     */
    private int mapClassToDrawable(@Nullable String iconClass) {
        if (iconClass == null) return 0;
        switch (iconClass) {
            case "fa fa-external-link":
                return R.drawable.icon_link;
            case "fa fa-download":
                return R.drawable.icon_download;
            case "fa fa-book":
                return R.drawable.icon_file;
            case "fa fa-video":
                return R.drawable.icon_video;
            case "fa fa-vk":
                return R.drawable.icon_vk;
            case "fa fa-telegram":
                return R.drawable.icon_telegram;
            default:
                return 0;
        }
    }
}
