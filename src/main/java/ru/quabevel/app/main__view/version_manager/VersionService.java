/*
 * Asks the server for the current app version and, if it differs from the string written in this
 * class, shows a dialog offering the store listing. fetchVersion only starts the request. Its
 * success callback passes the parsed Version to UIManager.async, which runs the comparison and
 * builds the dialog.
 */
package ru.quabevel.app.main__view.version_manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ru.quabevel.app.R;
import ru.quabevel.app.custom_views.dialogs.BasicDialog;
import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.network.CallbackFactory;
import ru.quabevel.app.network.NetworkService;

public class VersionService {
    private final Context context;

    public VersionService(Context context) {
        this.context = context;
    }

    public void fetchVersion() {
        NetworkService.getRequest(new VersionRequestOptions(), CallbackFactory.<Version>builder().responseType(Version.class).onSuccess(
            v -> UIManager.async(() -> this.onResponseSuccess(v))
        ).build().make());
    }

    private void onResponseSuccess(Version v) {
        // The comparison is an exact string match, so any other value, such as "1.6.1" or "1.5.9",
        // counts as outdated, and so does a null version.
        if (!"1.6.0".equals(v.getVersion())) {
            this.showOutdatedVersionDialog();
        }
    }

    private void showOutdatedVersionDialog() {
        String title = this.context.getString(R.string.update_notification_title);
        String description = this.context.getString(R.string.update_notification_body);
        String positive = this.context.getString(R.string.update);
        String negative = this.context.getString(R.string.later);

        BasicDialog dialog = BasicDialog.builder()
                .title(title)
                .body(description)
                .positiveButtonLabel(positive)
                .negativeButtonLabel(negative)
                .context(this.context)
                .build();

        // The positive choice starts a view intent for the store page without dismissing the
        // dialog; the negative choice only dismisses it.
        dialog.setCallback(isPositive -> {
            if (isPositive) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.rustore.ru/catalog/app/me.gasudev.quabevel"));
                this.context.startActivity(intent);
            } else {
                dialog.dismiss();
            }
        });

        // Not cancelable, so a back press or an outside tap cannot close it and one of the two
        // buttons must be chosen.
        dialog.setCancelable(false);
        dialog.show();
    }
}
