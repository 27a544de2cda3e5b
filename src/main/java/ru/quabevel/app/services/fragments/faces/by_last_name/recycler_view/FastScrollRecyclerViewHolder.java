/*
 * Binds one row: an optional letter header, three employee cells and a divider. Each cell shows
 * the parts of the name and a thumbnail, and opens FacesBottomSheet on click. The adapter first
 * calls bindLetter or bindLineWithoutLetter, which both go through bindLine and reset the divider,
 * and then calls bindLastLine for the last row of a group.
 */
package ru.quabevel.app.services.fragments.faces.by_last_name.recycler_view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.quabevel.app.R;
import ru.quabevel.app.custom_views.RapidLoadingShapeableImageView;
import ru.quabevel.app.model.Employee;
import ru.quabevel.app.model.TeacherPhoto;
import ru.quabevel.app.services.fragments.faces.bottom_sheet.FacesBottomSheet;

public class FastScrollRecyclerViewHolder extends RecyclerView.ViewHolder {

    private final TextView textView;

    private final LinearLayout line;

    private final View divider;

    private final Context context;

    private final LifecycleOwner lifecycleOwner;

    private final Fragment parentFragment;

    private static final int MARGIN_FOR_CELL = 8;

    FastScrollRecyclerViewHolder(View itemView, Context context, LifecycleOwner lifecycleOwner,
                                 Fragment parentFragment) {


        super(itemView);

        textView = itemView.findViewById(R.id.faces_alphabet_list_item_letter);
        line = itemView.findViewById(R.id.table_layout_employees);
        this.divider = itemView.findViewById(R.id.dividerView);

        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.parentFragment = parentFragment;

    }

    public void bindLetter(List<Employee> employees) {
        textView.setVisibility(View.VISIBLE);
        // The first character of the row's first entry, which the adapter never leaves null.
        String letter = String.valueOf(employees.get(0).getName().charAt(0));
        textView.setText(letter);
        bindLine(employees);
    }

    public void bindLineWithoutLetter(List<Employee> employees) {
        textView.setVisibility(View.GONE);
        bindLine(employees);
    }

    public void bindLastLine() {
        divider.setVisibility(View.VISIBLE);
    }

    private void bindLine(List<Employee> employees) {

        divider.setVisibility(View.INVISIBLE);

        // Rows always have three entries, so the line layout needs at least three child views.
        for (int i = 0; i < employees.size(); i++) {

            View v = line.getChildAt(i);

            if (employees.get(i) == null) {
                // INVISIBLE rather than GONE keeps the empty cell's space, so the filled cells
                // keep their positions.
                v.setVisibility(View.INVISIBLE);
            }

            else {
                v.setVisibility(View.VISIBLE);

                setName(employees.get(i), v);
                setPersonImg(employees.get(i), v);

                // The lambda needs an effectively final copy of the loop index.
                final int l = i;

                v.setOnClickListener(_v -> onEmployeeClick(employees.get(l)));
            }
        }
    }

    private void onEmployeeClick(Employee employee) {
        new FacesBottomSheet(context, employee, lifecycleOwner, parentFragment).show();
    }

    private void setPersonImg(Employee employee, View lineItem) {

        TeacherPhoto photo = employee.getPhoto();
        RapidLoadingShapeableImageView img =
                lineItem.findViewById(R.id.by_name_image);

        // With no thumbnail nothing is set here, and the image keeps whatever the adapter's
        // onViewRecycled left on it.
        if (photo != null && photo.getThumbnail() != null) {

            img.setPhotoUrl(photo.getThumbnail());

            img.updatePhoto();
        }
    }

    public List<RapidLoadingShapeableImageView> getImgs() {
        List<RapidLoadingShapeableImageView> result = new ArrayList<>();
        // Three images, one per cell, matching the three entries of every row.
        for (int i = 0; i < 3; i++) {
            result.add(
                line.getChildAt(i).findViewById(R.id.by_name_image));
        }
        return result;
    }

    private void setName(Employee employee, View lineItem) {

        // Splits on single spaces. "Surname Name Patronymic" fills all three views, "Surname Name"
        // leaves the patronymic empty and hidden, and any parts after the third are dropped.
        String[] nameParts = employee.getName().split(" ");

        TextView textSurname = lineItem.findViewById(R.id.text_surname);
        TextView textName    = lineItem.findViewById(R.id.text_name);
        TextView textPatro   = lineItem.findViewById(R.id.text_patronymic);

        // Reset to VISIBLE first, because a reused row may have hidden it for a two-part name.
        textPatro.setVisibility(View.VISIBLE);

        TextView[] texts = {textSurname, textName, textPatro};

        /* если у сотрудника всего два имени, переписываем их в
        * текствьюхи с фамилией и именем, а третий скрываем */

        // Parts the name lacks are cleared, so a reused row shows nothing of the previous one.
        for (int i = 0; i < texts.length; i++) {
            texts[i].setText(i < nameParts.length ? nameParts[i] : "");
        }

        if (nameParts.length < 3) {
            textPatro.setVisibility(View.GONE);
        }
    }
}
