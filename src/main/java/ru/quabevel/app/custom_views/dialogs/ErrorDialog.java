/*
 * A one-button dialog with a title and a body. A nested builder collects context, title, body, an
 * optional button label and an optional Runnable, then hands them to the private constructor.
 * onCreate inflates the error_dialog layout and fills its texts. The button then runs the
 * callback, or dismisses the dialog when no callback was given.
 */
package ru.quabevel.app.custom_views.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.quabevel.app.R;

public final class ErrorDialog extends AlertDialog {
    @NonNull private final Context context;
    private String title;
    private String body;
    private String buttonLabel;

    /**
     * Optional. onCreate replaces a null value with dismiss, so after creation this field holds a
     * callback.
     */
    @Nullable private Runnable callback;

    public static ErrorDialogBuilder builder() {
        return new ErrorDialogBuilder();
    }

    /**
     * The click listener reads this field on every click, so a callback set after creation still
     * takes effect.
     */
    public void setCallback(@Nullable Runnable callback) {
        this.callback = callback;
    }

    /**
     * The null check can only follow the super call, which Java requires to come first.
     */
    private ErrorDialog(@NonNull Context context, String title, String body, String buttonLabel, Runnable callback) {
        super(context);
        if (context == null) {
            throw new NullPointerException("context is marked non-null but is null");
        }
        this.context = context;
        this.title = title;
        this.body = body;
        this.buttonLabel = buttonLabel;
        this.callback = callback;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setView has to run before super.onCreate so AlertDialog installs this view.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.error_dialog, null);
        setView(dialogView);

        TextView titleView = dialogView.findViewById(R.id.text_dialogTitle);
        TextView bodyView = dialogView.findViewById(R.id.text_dialogBody);
        titleView.setText(title);
        bodyView.setText(body);

        Button okButton = dialogView.findViewById(R.id.button_ok);
        // Without a label, the button keeps the text defined in the layout.
        if(buttonLabel != null) okButton.setText(buttonLabel);
        // Without a callback the button just closes the dialog
        if(callback == null) callback = this::dismiss;

        // A lambda rather than callback::run, so the field is read at click time and later
        // setCallback calls are honoured.
        okButton.setOnClickListener(v -> callback.run());

        Window window = getWindow();
        if (window != null) window.setBackgroundDrawableResource(R.drawable.basic_dialog_background);

        // Called last, so the view and texts prepared above are installed together.
        super.onCreate(savedInstanceState);
    }

    /**
     * Fields that are never set stay null. A missing context makes build throw
     * NullPointerException, and a missing callback falls back to dismiss.
     */
    public static class ErrorDialogBuilder {
        private Context context;
        private String title;
        private String body;
        private String buttonLabel;
        private Runnable callback;

        /**
         * Package-private, so code outside this package starts from ErrorDialog.builder().
         */
        ErrorDialogBuilder() {
        }

        public ErrorDialogBuilder body(String body) {
            this.body = body;
            return this;
        }

        /**
         * Each call creates a new dialog from the current values, so one builder can be reused.
         */
        public ErrorDialog build() {
            return new ErrorDialog(this.context, this.title, this.body, this.buttonLabel, this.callback);
        }

        public ErrorDialogBuilder buttonLabel(String buttonLabel) {
            this.buttonLabel = buttonLabel;
            return this;
        }

        public ErrorDialogBuilder callback(Runnable callback) {
            this.callback = callback;
            return this;
        }

        public ErrorDialogBuilder context(Context context) {
            this.context = context;
            return this;
        }

        public ErrorDialogBuilder title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public String toString() {
            return "ErrorDialog.ErrorDialogBuilder(context=" + this.context + ", title=" + this.title + ", body=" + this.body +
                    ", buttonLabel=" + this.buttonLabel + ", callback=" + this.callback + ")";
        }
    }
}
