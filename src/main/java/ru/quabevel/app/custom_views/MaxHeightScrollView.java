/*
 * A ScrollView whose height can be capped at a maximum in pixels, taken from the maxHeight layout
 * attribute or set in code. The cap lives in maxHeight and is applied in onMeasure. Both setters
 * store a new value and call requestLayout so the next measure pass uses it. A value of zero or
 * less leaves the parent's height spec as it is.
 */
package ru.quabevel.app.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import ru.quabevel.app.R;

public class MaxHeightScrollView extends ScrollView {

    Context context;
    /**
     * Cap in pixels. It is -1 when the attribute is absent and 0 after the one-argument
     * constructor, and both values mean no cap.
     */
    private float maxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
        this.context = context;
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        assignAttributesToVariables(attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        assignAttributesToVariables(attrs);
    }

    /**
     * Runs only in the constructors that receive attributes. The TypedArray is recycled once the
     * single value has been read.
     */
    private void assignAttributesToVariables(AttributeSet attrs) {
        TypedArray attributes = context.getTheme()
                .obtainStyledAttributes(
                        attrs,
                        R.styleable.MaxHeightScrollView,
                        0, 0
                );

        // getDimension converts units such as dp to pixels, and the default of -1 disables the
        // cap.
        maxHeight = attributes.getDimension(R.styleable.MaxHeightScrollView_maxHeight, -1);

        attributes.recycle();
    }

    // Caps the height at maxHeight when a positive limit is set
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's spec is replaced, not combined. With maxHeight 300 the view gets AT_MOST
        // 300 and measures to its content height, up to 300 px.
        super.onMeasure(
                widthMeasureSpec,
                maxHeight > 0
                        ? MeasureSpec.makeMeasureSpec((int) maxHeight, MeasureSpec.AT_MOST)
                        : heightMeasureSpec
        );
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    public void setMaxHeightDp(int dps) {
        // Converts dp to pixels and truncates. For example, 100 dp at density 2.0 gives 200 px.
        maxHeight = (int) (dps * getResources().getDisplayMetrics().density);
        requestLayout();
    }
}
