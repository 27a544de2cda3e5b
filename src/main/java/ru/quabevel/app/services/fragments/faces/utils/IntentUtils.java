/*
 * Static helpers that start system intents from a given Context to dial, write an email, open a
 * link or share text.
 */
package ru.quabevel.app.services.fragments.faces.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentUtils {
    private IntentUtils() {
    }

    public static void startDialIntent(String phone, Context context) {
        // ACTION_DIAL only fills in the dialer and needs no call permission; if no app handles an
        // intent, startActivity throws ActivityNotFoundException, which only startViewIntent
        // catches.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void startEmailIntent(String email, Context context) {
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    /** A missing link, or one that no installed app opens, opens nothing. */
    public static void startViewIntent(String link, Context context) {
        if (link == null) return;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void startShareIntent(String text, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // With a null title the chooser shows the system's default heading.
        context.startActivity(Intent.createChooser(intent, null));
    }
}
