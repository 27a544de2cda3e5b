/*
 * A fast-scroll list whose letter index bar highlights the section of the top row while the list
 * scrolls. A scroll listener, added by every constructor, maps the first completely visible row to
 * a section through the LinearLayoutManager and the adapter, which must implement SectionIndexer.
 * When the section changes, it is written by reflection into the library's scroller and the view
 * is redrawn. Touch events other than moves re-apply the stored section after the library has
 * handled them.
 */
package ru.quabevel.app.services.fragments.faces.by_last_name.recycler_view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.lang.reflect.Field;

public class EnhancedIndexFastScrollRecyclerView extends IndexFastScrollRecyclerView {

    /**
     * Last section written to the scroller. It is -1 until the first scroll sets it, so a touch
     * before any scroll writes -1.
     */
    private int currentSectionIndex = -1;
    private SectionIndexer sectionIndexer;

    public EnhancedIndexFastScrollRecyclerView(Context context) {
        super(context);
        initializeScrollListener();
    }

    public EnhancedIndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeScrollListener();
    }

    public EnhancedIndexFastScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeScrollListener();
    }

    private void initializeScrollListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateSectionHighlightBasedOnScrollPosition();
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // An adapter that does not implement SectionIndexer throws ClassCastException here. A null
        // adapter leaves sectionIndexer null, and the scroll listener then does nothing.
        this.sectionIndexer = (SectionIndexer) adapter;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);

        // For down, up and any other non-move action, the highlight is set back to
        // currentSectionIndex after the library has handled the event.
        if (ev.getAction() != MotionEvent.ACTION_MOVE) {
            updateScrollerCurrentSection(currentSectionIndex);
        }

        return result;
    }

    private void updateSectionHighlightBasedOnScrollPosition() {
        if (sectionIndexer == null) return;

        LayoutManager layoutManager = getLayoutManager();

        if (layoutManager == null) return;

        // The cast requires a LinearLayoutManager or a subclass of it.
        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
        int firstVisibleItem = lm.findFirstCompletelyVisibleItemPosition();

        // NO_POSITION means no row is completely visible, and the highlight then stays as it is.
        if (firstVisibleItem == RecyclerView.NO_POSITION) { return; }

        int sectionIndex = sectionIndexer.getSectionForPosition(firstVisibleItem);

        // Writing only when the section changes keeps the reflection and the redraw out of most
        // scroll callbacks.
        if (sectionIndex != currentSectionIndex) {
            currentSectionIndex = sectionIndex;
            updateScrollerCurrentSection(sectionIndex);
        }
    }

    // The library keeps the highlighted section in a private field of its scroller
    private void updateScrollerCurrentSection(int sectionIndex) {
        try {
            Field scrollerField = IndexFastScrollRecyclerView.class
                    .getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Object scroller = scrollerField.get(this);

            Field sectionField = scroller.getClass()
                    .getDeclaredField("mCurrentSection");
            sectionField.setAccessible(true);
            sectionField.setInt(scroller, sectionIndex);

            // invalidate schedules a redraw, so the index bar draws with the new section.
            invalidate();

        } catch (IllegalAccessException e) {
            Log.e("EnhancedIndexFastScroll", "Reflection access denied", e);
        } catch (Exception e) {
            // A missing field, a null scroller or a field that is not an int all end up here and
            // are only logged, so the highlight stays as it was.
            Log.e("EnhancedIndexFastScroll", "Error updating section highlight", e);
        }
    }
}
