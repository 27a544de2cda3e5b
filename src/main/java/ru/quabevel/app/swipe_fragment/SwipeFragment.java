/*
 * Shows a two-button app bar above a ViewPager2 of two fragments and keeps them in step: tapping a
 * button selects its page, and swiping to a page highlights its button. onCreateView finds the
 * views and starts with the left button selected. A host then calls setViewPager, which needs the
 * view lifecycle, so it has to run after onCreateView and before getFragment is used. The
 * selectedAppBarButton field holds the current selection, which onAppBarButtonClicked moves by
 * recoloring the button texts and swapping which underline is visible.
 */
package ru.quabevel.app.swipe_fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.logging.Logger;

import ru.quabevel.app.R;
import ru.quabevel.app.swipe_fragment.view_pager.SchedulePagerAdapter;

public class SwipeFragment extends Fragment {

    private static final Logger log = Logger.getLogger(SwipeFragment.class.getName());
    private Button leftButton;
    private Button rightButton;
    private RelativeLayout leftButtonLayout;
    private RelativeLayout rightButtonLayout;
    private ViewPager2 viewPager;
    private Button selectedAppBarButton;
    private SchedulePagerAdapter adapter;

    /**
     * Sum of the two button layout weights; setLeftButtonWeight gives the right side whatever the
     * left one does not take.
     */
    private static final float TOTAL_WEIGHT = 2.5F;

    public static SwipeFragment newInstance() {
        return new SwipeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        var view =  inflater.inflate(R.layout.swipe_fragment, container, false);

        leftButton = view.findViewById(R.id.swipe_app_bar_button_left);
        rightButton = view.findViewById(R.id.swipe_app_bar_button_right);

        leftButtonLayout = view.findViewById(R.id.swipe_app_bar_rel_layout_button_left);
        rightButtonLayout = view.findViewById(R.id.swipe_app_bar_rel_layout_button_right);

        // Matches page 0 at start, and gives onAppBarButtonClicked a previous selection to
        // un-highlight.
        selectedAppBarButton = leftButton;

        viewPager = view.findViewById(R.id.swipe_fragment_view_pager_container);

        leftButton.setOnClickListener(v -> onLeftButtonClick(leftButton));
        rightButton.setOnClickListener(v -> onRightButtonClick(rightButton));

        return view;
    }

    public void setLeftButtonWeight(float weight) {

        if (weight >= TOTAL_WEIGHT) {
            Log.e("WRONG_WEIGHT", "невалидный аргумент метода setLeftButtonWeight");
        }

        // The casts require both button layouts to carry LinearLayout params; a weight of 1.0
        // gives the left side 1.0 and the right side 1.5, and setLayoutParams makes the new
        // weights take effect.
        var leftBtnParams = (LinearLayout.LayoutParams) leftButtonLayout.getLayoutParams();
        var rightBtnParams = (LinearLayout.LayoutParams) rightButtonLayout.getLayoutParams();

        leftBtnParams.weight = weight;
        rightBtnParams.weight = TOTAL_WEIGHT - weight;

        leftButtonLayout.setLayoutParams(leftBtnParams);
        rightButtonLayout.setLayoutParams(rightBtnParams);
    }

    public void setViewPager(Fragment firstScheduleFragment, Fragment secondScheduleFragment) {

        var list = new ArrayList<Fragment>();
        list.add(0, firstScheduleFragment);
        list.add(1, secondScheduleFragment);

        // The child fragment manager and the view lifecycle tie the pages to this fragment and its
        // view; getViewLifecycleOwner throws if no view exists yet.
        adapter = new SchedulePagerAdapter(
                getChildFragmentManager(),
                getViewLifecycleOwner().getLifecycle(),
                list
        );

        viewPager.setAdapter(adapter);

        // Keeps the app bar in step with swipes; when a button click changes the page this runs
        // again, and re-applying the same highlight leaves the colors unchanged.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                onPageChanged(position);
            }
        });
    }

    private void onPageChanged(int currentPosition) {
        if (currentPosition == 0) {
            onAppBarButtonClicked(leftButton);
        } else if (currentPosition == 1) {
            onAppBarButtonClicked(rightButton);
        }
    }

    /**
     * Обработчик нажатия на первую кнопку на appbar
     * (кнопка и underline того, что нажали, должны поменять свой цвет)
     */
    public void onLeftButtonClick(Button button) {

        onAppBarButtonClicked(button);
        viewPager.setCurrentItem(0);
    }

    /**
     * Обработчик нажатия на вторую кнопку на appbar
     * (кнопка и underline того, что нажали, должны поменять свой цвет)
     */
    public void onRightButtonClick(Button button) {

        onAppBarButtonClicked(button);
        viewPager.setCurrentItem(1);
    }

    /**
     * The old selection is dimmed before the new one is lit, so clicking the already selected
     * button still ends highlighted; each underline is found by tag inside the button's
     * RelativeLayout parent.
     */
    private void onAppBarButtonClicked(Button button) {

        int interfaceGrayColor =  ContextCompat.getColor(requireContext(), R.color.interface_gray);
        int betonColor =  ContextCompat.getColor(requireContext(), R.color.beton);

        selectedAppBarButton.setTextColor(interfaceGrayColor);
        button.setTextColor(betonColor);

        var selectedButtonParent = (RelativeLayout) selectedAppBarButton.getParent();
        var buttonParent = (RelativeLayout) button.getParent();

        selectedButtonParent.findViewWithTag("underline").setVisibility(View.INVISIBLE);
        buttonParent.findViewWithTag("underline").setVisibility(View.VISIBLE);

        selectedAppBarButton = button;
    }

    public void setLeftButtonText(String text) {
        leftButton.setText(text);
        onTextSet();
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
        onTextSet();
    }

    /**
     * Выравнивает высоту кнопок на appbar
     */
    private void onTextSet() {
        // Both heights are 0 before the first layout pass, so a call made earlier does nothing;
        // otherwise the shorter button takes the taller one's height, e.g. 40 and 56 px make both
        // 56.
        int rightButtonHeight = rightButton.getHeight();
        int leftButtonHeight = leftButton.getHeight();

        if (leftButtonHeight == 0 || rightButtonHeight == 0) return;

        if (leftButtonHeight > rightButtonHeight) {
            rightButton.setHeight(leftButtonHeight);
        } else {
            leftButton.setHeight(rightButtonHeight);
        }
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    /**
     * adapter stays null until setViewPager has run.
     */
    public Fragment getFragment(int position) {
        return adapter.getFragment(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is detached on a later message of the current thread's looper rather than
        // inside onDestroy; the null check covers a view that was never created.
        new Handler().post(() -> {
            if (viewPager != null) {
                viewPager.setAdapter(null);
            }
        });
    }
}
