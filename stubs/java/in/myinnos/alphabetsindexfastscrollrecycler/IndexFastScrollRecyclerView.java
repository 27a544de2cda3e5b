// Stand-in for the alphabet index fast-scroll RecyclerView library (served by no registry here),
// written from the app's callers (EnhancedIndexFastScrollRecyclerView, FacesByNameFragment,
// FastScrollRecyclerViewAdapter): a vertical list with a bar of section letters on its right
// edge. The bar takes its letters from the adapter's SectionIndexer.getSections(), highlights the
// current section, and a touch on it scrolls to that section's first position. The current
// section lives in mScroller.mCurrentSection, which the app's subclass sets by reflection.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class IndexFastScrollRecyclerView extends RecyclerView {

    private IndexBar mScroller;

    public IndexFastScrollRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attrs go only to RecyclerView here, so this stub reads none of the index bar's own
        // XML attributes; the library reads its bar's text size, colours and margins from such
        // attributes.
        init(context);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mScroller = new IndexBar(this);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mScroller.setAdapter(adapter);
        super.setAdapter(adapter);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after the children, so the bar lies over the rows.
        mScroller.draw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A press on the bar is taken from the rows under it.
        if (mScroller.contains(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mScroller.onTouchEvent(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void setTypeface(Typeface typeface) {
        mScroller.setTypeface(typeface);
    }

    /** @param sp letter size in scaled pixels */
    public void setIndexTextSize(int sp) {
        mScroller.setTextSize(sp);
    }

    /** @param colorRes colour resource id */
    public void setIndexBarColor(int colorRes) {
        mScroller.setBarColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** @param colorRes colour resource id */
    public void setIndexBarTextColor(int colorRes) {
        mScroller.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** @param colorRes colour resource id */
    public void setIndexbarHighLightTextColor(int colorRes) {
        mScroller.setHighlightTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setIndexBarStrokeVisibility(boolean shown) {
        mScroller.setStrokeShown(shown);
    }

    /**
     * This stand-in draws no preview of the touched letter, so hiding it needs nothing more.
     */
    public void setPreviewVisibility(boolean shown) {
    }

    public void setIndexBarHighLightTextVisibility(boolean shown) {
        mScroller.setHighlightShown(shown);
    }

    /** @param px space above and below the bar, in pixels */
    public void setIndexbarVerticalMargin(float px) {
        mScroller.setVerticalMargin(px);
    }

    /** The index bar: its letters, its look, the current section and touches on it. */
    private static final class IndexBar {

        private static final float BAR_WIDTH_DP = 20;
        private static final float BAR_RIGHT_MARGIN_DP = 4;
        private static final float DEFAULT_TEXT_SIZE_SP = 12;

        private final IndexFastScrollRecyclerView view;
        private final float density;
        private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF bar = new RectF();

        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                readSections();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                readSections();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                readSections();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                readSections();
            }
        };

        private Adapter<?> adapter;
        private SectionIndexer indexer;
        private Object[] sections = new Object[0];

        /** Index into sections of the highlighted letter; -1 highlights none. */
        private int mCurrentSection = -1;

        private int textColor = Color.DKGRAY;
        private int highlightTextColor = Color.BLACK;
        private boolean highlightShown = true;
        private boolean strokeShown = true;
        private float verticalMargin;
        private boolean touching;

        IndexBar(IndexFastScrollRecyclerView view) {
            this.view = view;
            this.density = view.getResources().getDisplayMetrics().density;
            barPaint.setColor(Color.WHITE);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(density);
            strokePaint.setColor(Color.GRAY);
            textPaint.setTextAlign(Paint.Align.CENTER);
            setTextSize(DEFAULT_TEXT_SIZE_SP);
        }

        void setAdapter(Adapter<?> newAdapter) {
            if (adapter != null) {
                adapter.unregisterAdapterDataObserver(observer);
            }
            adapter = newAdapter;
            indexer = newAdapter instanceof SectionIndexer ? (SectionIndexer) newAdapter : null;
            if (adapter != null) {
                adapter.registerAdapterDataObserver(observer);
            }
            readSections();
        }

        private void readSections() {
            Object[] read = indexer != null ? indexer.getSections() : null;
            sections = read != null ? read : new Object[0];
            view.invalidate();
        }

        void setTypeface(Typeface typeface) {
            textPaint.setTypeface(typeface);
            view.invalidate();
        }

        void setTextSize(float sp) {
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                    view.getResources().getDisplayMetrics()));
            view.invalidate();
        }

        void setBarColor(int color) {
            barPaint.setColor(color);
            view.invalidate();
        }

        void setTextColor(int color) {
            textColor = color;
            view.invalidate();
        }

        void setHighlightTextColor(int color) {
            highlightTextColor = color;
            view.invalidate();
        }

        void setHighlightShown(boolean shown) {
            highlightShown = shown;
            view.invalidate();
        }

        void setStrokeShown(boolean shown) {
            strokeShown = shown;
            view.invalidate();
        }

        void setVerticalMargin(float px) {
            verticalMargin = px;
            view.invalidate();
        }

        private void measureBar() {
            float right = view.getWidth() - BAR_RIGHT_MARGIN_DP * density;
            bar.set(right - BAR_WIDTH_DP * density, verticalMargin,
                    right, view.getHeight() - verticalMargin);
        }

        void draw(Canvas canvas) {
            if (sections.length == 0) {
                return;
            }
            measureBar();
            if (bar.height() <= 0) {
                return;
            }
            float corner = bar.width() / 2;
            canvas.drawRoundRect(bar, corner, corner, barPaint);
            if (strokeShown) {
                canvas.drawRoundRect(bar, corner, corner, strokePaint);
            }

            float slot = bar.height() / sections.length;
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baselineOffset = (slot - metrics.ascent - metrics.descent) / 2;
            for (int i = 0; i < sections.length; i++) {
                boolean current = highlightShown && i == mCurrentSection;
                textPaint.setColor(current ? highlightTextColor : textColor);
                canvas.drawText(String.valueOf(sections[i]), bar.centerX(),
                        bar.top + slot * i + baselineOffset, textPaint);
            }
        }

        /** Whether a press lands on the bar (the strip from the bar's left edge to the view's). */
        boolean contains(MotionEvent ev) {
            if (ev.getActionMasked() != MotionEvent.ACTION_DOWN || sections.length == 0) {
                return false;
            }
            measureBar();
            return ev.getX() >= bar.left && ev.getY() >= bar.top && ev.getY() <= bar.bottom
                    && bar.height() > 0;
        }

        /** Handles a touch that starts on the bar; gives false for any other touch. */
        boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (!contains(ev)) {
                        return false;
                    }
                    touching = true;
                    if (view.getParent() != null) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    scrollToSectionAt(ev.getY());
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!touching) {
                        return false;
                    }
                    scrollToSectionAt(ev.getY());
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!touching) {
                        return false;
                    }
                    touching = false;
                    return true;
                default:
                    return touching;
            }
        }

        private void scrollToSectionAt(float y) {
            if (sections.length == 0 || indexer == null) {
                return;
            }
            measureBar();
            int section = (int) ((y - bar.top) / bar.height() * sections.length);
            section = Math.max(0, Math.min(sections.length - 1, section));
            mCurrentSection = section;
            LayoutManager layoutManager = view.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager)
                        .scrollToPositionWithOffset(indexer.getPositionForSection(section), 0);
            }
            view.invalidate();
        }
    }
}
