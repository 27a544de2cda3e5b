/*
 * Static helpers for views: detaching a view, changing an EditText's input type without losing its
 * look, copying selected style attributes onto a MaterialButton, and simple height, fade and
 * rotation animations. The height animations rewrite LayoutParams.height on every frame. After
 * expandView or recalculateHeight the view therefore keeps a fixed pixel height rather than
 * wrap_content, and after collapseView it keeps a height of 0. The two constants are default
 * durations in milliseconds for callers of these animations.
 */
package ru.quabevel.app.utils.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;

import java.util.logging.Logger;

public final class ViewUtils {
    public static final int STANDARD_EXPAND_COLLAPSE_TIME = 300;
    /**
     * 300 * 1.5 = 450 ms; the int cast truncates, which is exact here.
     */
    public static final int STANDARD_FADE_TIME = (int) (STANDARD_EXPAND_COLLAPSE_TIME * 1.5f);

    private static final Logger log = Logger.getLogger(ViewUtils.class.getName());

    private ViewUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static boolean isFragmentUIActive(Fragment fragment) {
        // True only while the fragment is resumed, between its onResume and onPause.
        return fragment.isResumed();
    }

    /**
     * The view must have a ViewGroup parent. With no parent the cast yields null and removeView
     * throws NullPointerException.
     */
    public static void removeView(View view) {
        ViewGroup vg = (ViewGroup) view.getParent();
        vg.removeView(view);
    }

    /**
     * setInputType can change the typeface and other text settings as a side effect. To undo that,
     * color, size, typeface, gravity, IME options and padding are captured first and written back
     * afterwards.
     */
    public static void setInputTypeKeepStyle(EditText et, int inputType) {
        ColorStateList textColor = et.getTextColors();
        float textSize = et.getTextSize();
        Typeface typeface = et.getTypeface();
        int gravity = et.getGravity();
        int imeOptions = et.getImeOptions();
        int[] padding = {et.getPaddingLeft(), et.getPaddingTop(), et.getPaddingRight(), et.getPaddingBottom()};

        et.setInputType(inputType);

        et.setTextColor(textColor);
        // getTextSize returns pixels, so the size goes back in PX; SP would scale it a second
        // time.
        et.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        et.setTypeface(typeface);
        et.setGravity(gravity);
        et.setImeOptions(imeOptions);
        et.setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    public static void applyMaterialButtonStyle(MaterialButton btn, int styleResId) {
        // The style is wrapped as a theme and also passed as defStyleRes, so the MaterialButton
        // attributes are read from that style.
        Context context = new ContextThemeWrapper(btn.getContext(), styleResId);
        TypedArray attrs = context.obtainStyledAttributes(null, R.styleable.MaterialButton, 0, styleResId);

        // Each attribute is applied only if the style defines it; the others keep the button's
        // current values.
        if (attrs.hasValue(R.styleable.MaterialButton_backgroundTint)) {
            btn.setBackgroundTintList(attrs.getColorStateList(R.styleable.MaterialButton_backgroundTint));
        }

        if (attrs.hasValue(R.styleable.MaterialButton_cornerRadius)) {
            btn.setCornerRadius(attrs.getDimensionPixelSize(R.styleable.MaterialButton_cornerRadius, 0));
        }

        if (attrs.hasValue(R.styleable.MaterialButton_iconTint)) {
            btn.setIconTint(attrs.getColorStateList(R.styleable.MaterialButton_iconTint));
        }

        // The TypedArray must be recycled before attrs is reused for the second lookup.
        attrs.recycle();

        // obtainStyledAttributes needs the ids in ascending order
        int[] textAttrs = {
                android.R.attr.textSize,
                android.R.attr.textColor,
                android.R.attr.textAllCaps
        };
        attrs = context.obtainStyledAttributes(null, textAttrs, 0, styleResId);
        for (int i = 0; i < textAttrs.length; i++) {
            // Index i in the TypedArray matches position i in textAttrs, so the switch on the id
            // picks the matching setter.
            if (attrs.hasValue(i)) {
                switch (textAttrs[i]) {
                    case android.R.attr.textSize:
                        // getDimension returns pixels, hence COMPLEX_UNIT_PX.
                        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, attrs.getDimension(i, 0));
                        break;
                    case android.R.attr.textAllCaps:
                        btn.setAllCaps(attrs.getBoolean(i, true));
                        break;
                    case android.R.attr.textColor:
                        ColorStateList colorStateList = attrs.getColorStateList(i);
                        if (colorStateList != null) {
                            btn.setTextColor(colorStateList);
                        }
                        break;
                }
            }
        }
        attrs.recycle();
    }

    public static void collapseView(View view, int duration) {
        // Starts from the last measured height, so the view should already have been laid out.
        animateHeight(view, view.getMeasuredHeight(), 0, duration, null);
    }

    public static void expandView(View view, int duration) {
        // Posted so that measuring happens after the current layout pass. Measuring at the current
        // width with UNSPECIFIED height gives the full content height, e.g. 240 px. Height is then
        // set to 0 and animated from 0 to 240, so the view does not flash at full size first.
        view.post(() -> {
            view.requestLayout();
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );

            int targetHeight = view.getMeasuredHeight();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = 0;
            view.setLayoutParams(params);

            animateHeight(view, 0, targetHeight, duration, null);
        });
    }

    private static void animateHeight(View view, int startHeight, int endHeight, int duration, Runnable onComplete) {
        // Each frame writes the animated value into LayoutParams.height, and setLayoutParams
        // triggers a new layout. Both callers in this class pass null for onComplete.
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.addUpdateListener(animation -> {
            int height = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        });

        if (onComplete != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onComplete.run();
                }
            });
        }

        animator.setDuration(duration);
        animator.start();
    }

    public static void fade(View view, boolean out, int duration, int delay, Runnable onComplete) {
        // With out true the alpha runs from 1 to 0, with out false from 0 to 1. The start value is
        // set at once, so the view shows it during the delay too.
        view.setAlpha(out ? 1f : 0f);
        ValueAnimator animator = ValueAnimator.ofFloat(out ? 1f : 0f, out ? 0f : 1f);
        animator.setDuration(duration);
        animator.setStartDelay(delay);

        animator.addUpdateListener(animation -> {
            float alpha = (float) animation.getAnimatedValue();
            view.setAlpha(alpha);
        });

        // onAnimationEnd also runs if the animator is cancelled, so onComplete fires in that case
        // too.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });

        animator.start();
    }

    public static void flipView(View view) {
        // With a single value, ObjectAnimator animates from the current rotation. At 0 it turns to
        // 180, and at 180 it goes to 360, so repeated calls toggle. Example: 360 % 360 is 0, so
        // the next flip goes from 360 back down to 180. Any other angle, such as 90, goes to 360.
        ObjectAnimator flipAnimator = ObjectAnimator.ofFloat(view, "rotation", view.getRotation() % 360 == 0 ? 180f : 360f);
        flipAnimator.setDuration(200);
        flipAnimator.start();
    }

    /**
     * Sets the height to the content's height at the current measured width, e.g. after content
     * changes inside a view that expandView left at a fixed height. The width must already be
     * measured, because a width of 0 measures the content at zero width.
     */
    public static void recalculateHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = 0;
        view.setLayoutParams(params);

        view.measure(
                View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );

        params.height = view.getMeasuredHeight();
        view.setLayoutParams(params);
        view.requestLayout();
    }
}
