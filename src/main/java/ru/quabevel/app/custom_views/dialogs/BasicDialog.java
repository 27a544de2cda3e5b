/*
 * A two-button confirmation dialog whose values come from a nested builder: context, title, body,
 * both button labels and a Boolean callback. The builder passes them to the private constructor.
 * onCreate inflates the basic_dialog layout, fills its texts and wires the buttons so that the
 * negative one reports false and the positive one true. A click only calls the callback, so the
 * dialog stays open unless that callback or other code dismisses it.
 */
package ru.quabevel.app.custom_views.dialogs;

import android.annotation.SuppressLint;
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

import java.util.function.Consumer;

import ru.quabevel.app.R;

@SuppressLint("NonConstantResourceId")
public final class BasicDialog extends AlertDialog {
    /**
     * Construction fails with NullPointerException when no context is given.
     */
    @NonNull private final Context context;
    private String title;
    private String body;
    private String positiveButtonLabel;
    private String negativeButtonLabel;
    /**
     * Optional; with no callback set, the buttons do nothing on click.
     */
    @Nullable private Consumer<Boolean> callback;

    public static BasicDialogBuilder builder() {
        return new BasicDialogBuilder();
    }

    /**
     * Clicks read this field each time, so a callback set after the dialog is shown still applies.
     */
    public void setCallback(Consumer<Boolean> callback) {
        this.callback = callback;
    }

    /**
     * The null check can only follow the super call, which Java requires to come first.
     */
    private BasicDialog(@NonNull Context context, String title, String body, String positiveButtonLabel, String negativeButtonLabel, Consumer<Boolean> callback) {
        super(context);
        if (context == null) {
            throw new NullPointerException("context is marked non-null but is null");
        }
        this.context = context;
        this.title = title;
        this.body = body;
        this.positiveButtonLabel = positiveButtonLabel;
        this.negativeButtonLabel = negativeButtonLabel;
        this.callback = callback;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout params are not applied. setView
        // must happen before super.onCreate builds the dialog content.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.basic_dialog, null);
        setView(dialogView);

        Button negativeButton = dialogView.findViewById(R.id.negativeButton);
        Button positiveButton = dialogView.findViewById(R.id.positiveButton);
        TextView titleView = dialogView.findViewById(R.id.dialogTitleTextView);
        TextView bodyView = dialogView.findViewById(R.id.dialogBodyTextView);

        titleView.setText(title);
        bodyView.setText(body);
        negativeButton.setText(negativeButtonLabel);
        positiveButton.setText(positiveButtonLabel);

        // The clicked button view passed to each handler is ignored.
        negativeButton.setOnClickListener(this::negativeButtonCallback);
        positiveButton.setOnClickListener(this::positiveButtonCallback);


        Window window = getWindow();
        // The background is applied only when a window exists.
        if (window != null) window.setBackgroundDrawableResource(R.drawable.basic_dialog_background);

        // Called last, so AlertDialog builds its content with the view and texts set above.
        super.onCreate(savedInstanceState);
    }

    private void negativeButtonCallback(View view) {
        if (callback != null) callback.accept(false);
    }

    private void positiveButtonCallback(View view) {
        if (callback != null) callback.accept(true);
    }

    /**
     * Fields that are never set stay null. A null text shows as empty in its view, and a missing
     * context makes build throw NullPointerException.
     */
    public static class BasicDialogBuilder {
        private Context context;
        private String title;
        private String body;
        private String positiveButtonLabel;
        private String negativeButtonLabel;
        private Consumer<Boolean> callback;

        /**
         * Package-private, so code outside this package starts from BasicDialog.builder().
         */
        BasicDialogBuilder() {
        }

        public BasicDialogBuilder body(String body) {
            this.body = body;
            return this;
        }

        /**
         * Each call creates a new dialog from the current values, so one builder can produce
         * several dialogs.
         */
        public BasicDialog build() {
            return new BasicDialog(this.context, this.title, this.body, this.positiveButtonLabel, this.negativeButtonLabel, this.callback);
        }

        public BasicDialogBuilder callback(Consumer<Boolean> callback) {
            this.callback = callback;
            return this;
        }

        public BasicDialogBuilder context(Context context) {
            this.context = context;
            return this;
        }

        public BasicDialogBuilder negativeButtonLabel(String negativeButtonLabel) {
            this.negativeButtonLabel = negativeButtonLabel;
            return this;
        }

        public BasicDialogBuilder positiveButtonLabel(String positiveButtonLabel) {
            this.positiveButtonLabel = positiveButtonLabel;
            return this;
        }

        public BasicDialogBuilder title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public String toString() {
            // The context and callback appear through their own toString output.
            return "BasicDialog.BasicDialogBuilder(context=" + this.context + ", title=" + this.title + ", body=" + this.body + ", positiveButtonLabel=" + this.positiveButtonLabel + ", negativeButtonLabel=" + this.negativeButtonLabel + ", callback=" + this.callback + ")";
        }
    }
}
