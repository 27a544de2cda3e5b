/*
 * Turns the employee list into rows of three cells, one letter group at a time, and supplies the
 * sections that the fast-scroll index bar needs. The constructor groups consecutive employees by
 * the upper-cased first letter of their name. It pads the last row of each group with null cells,
 * so a row never mixes letters. getSections derives the letters and the first row of each letter,
 * and fills the set that onBindViewHolder checks to show a letter header and a divider.
 */
package ru.quabevel.app.services.fragments.faces.by_last_name.recycler_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import ru.quabevel.app.R;
import ru.quabevel.app.custom_views.RapidLoadingShapeableImageView;
import ru.quabevel.app.model.Employee;

public class FastScrollRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {

    private final LifecycleOwner lifecycleOwner;

    private final Fragment parentFragment;

    /**
     * First row of each section, in ascending order; it is empty until the first getSections call
     * and is rebuilt by every call.
     */
    private ArrayList<Integer> mSectionPositions;

    /**
     * Holds the same rows as mSectionPositions, as a set for lookups while binding.
     */
    private final HashSet<Integer> mSectionPositionsSet;

    /**
     * Each inner list is one displayed row of exactly three entries, with null for an empty cell;
     * its first entry is never null.
     */
    private final List<List<Employee>> listLine;

    public FastScrollRecyclerViewAdapter(List<Employee> employees, LifecycleOwner lifecycleOwner,
                                         Fragment parentFragment) {

        this.lifecycleOwner     = lifecycleOwner;
        this.parentFragment     = parentFragment;
        this.mSectionPositions  = new ArrayList<>();
        this.listLine           = new ArrayList<>();
        this.mSectionPositionsSet  = new HashSet<>();


        List<Employee> internalArrayLine = new ArrayList<>();

        // Every name must be non-empty, since its first character is read here and in the loop.
        String currentLetter = employees.isEmpty()
                ? ""
                : String.valueOf(employees.get(0).getName().charAt(0)).toUpperCase();

        for (int i = 0; i < employees.size(); i++) {

            String newLetter =
                String.valueOf(employees.get(i).getName().charAt(0)).toUpperCase();

            // Example: Anna, Alex, Andrei, Artem, Boris gives [Anna, Alex, Andrei], [Artem, null,
            // null], [Boris, null, null]. The third A fills a row, Artem opens a new row, and B
            // pads that row before opening its own.
            if (!currentLetter.equals(newLetter)) {

//              Новая буква: незаконченную строку дополняем до трех ячеек
                if (!internalArrayLine.isEmpty()) {

                    while (internalArrayLine.size() < 3) {
//                      Заполняем пустыми ячейками
                        internalArrayLine.add(null);
                    }

                    listLine.add(internalArrayLine);

//                  Очищаем текущий массив, так как будет новая группа
                    internalArrayLine = new ArrayList<>();
                }

                // If the previous row was just closed at three cells, the list is already empty
                // here and no padding happens.
                internalArrayLine.add(employees.get(i));

                currentLetter = newLetter;

            }

            else {
                internalArrayLine.add(employees.get(i));
                if (internalArrayLine.size() == 3) {
                    listLine.add(internalArrayLine);
                    internalArrayLine = new ArrayList<>();
                }
            }
        }

        // Closes the final group. An empty employee list leaves listLine empty, so getItemCount is
        // 0.
        if (!internalArrayLine.isEmpty()) {

            while (internalArrayLine.size() < 3) {
                internalArrayLine.add(null);
            }

            listLine.add(internalArrayLine);

        }

    }

    @Override
    public int getSectionForPosition(int position) {

        if (mSectionPositions == null || mSectionPositions.isEmpty()) {
            return 0;
        }

        final int index = Collections.binarySearch(mSectionPositions, position);

        if (index >= 0) {
            return index;
        }

        // binarySearch returns -(insertion point) - 1 when the position is absent, so this gives
        // the section whose start row is the nearest one before position. With starts [0, 2],
        // position 1 gives -2 and then 0.
        return -index - 2;
    }

    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<>(26);
        // Rebuilt on every call. The set is only ever added to, but listLine does not change after
        // construction, so the set always ends up with the same rows.
        mSectionPositions = new ArrayList<>(26);


        for (int i = 0, size = listLine.size(); i < size; i++) {

            String section =
                    String.valueOf(listLine.get(i).get(0).getName().charAt(0)).toUpperCase();

            // A letter seen earlier keeps its first start row, so a later group with the same
            // letter gets no header of its own.
            if (!sections.contains(section)) {
                sections.add(section);
                mSectionPositions.add(i);
                mSectionPositionsSet.add(i);
            }
        }

        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Works only after getSections has run, and sectionIndex must be below the number of
        // sections.
        return mSectionPositions.get(sectionIndex);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.by_name_alphabet_list_item, parent, false);

        Context context = parent.getContext();

        return new FastScrollRecyclerViewHolder(view, context, lifecycleOwner, parentFragment);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Until getSections has run the set is empty, so every row is bound without a letter.
        if (mSectionPositionsSet.contains(position)) {
            ((FastScrollRecyclerViewHolder) holder).bindLetter(listLine.get(position));
        }
        else {
            ((FastScrollRecyclerViewHolder) holder).bindLineWithoutLetter(listLine.get(position));
        }

        // When the next row starts a section, this row is the last of its group. This must come
        // after the bind call above, which resets the divider to INVISIBLE. The list's final row
        // has no next section, so it shows no divider.
        if (mSectionPositionsSet.contains(position + 1)) {
            ((FastScrollRecyclerViewHolder) holder).bindLastLine();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        if (holder instanceof FastScrollRecyclerViewHolder) {
            List<RapidLoadingShapeableImageView> views =
                ((FastScrollRecyclerViewHolder) holder).getImgs();

            // All three cell images are cleared and refreshed before the holder is reused,
            // including those of null cells.
            for (RapidLoadingShapeableImageView view : views) {
                view.clearPhoto();
                view.updatePhoto();
            }
        }
    }

    @Override
    public int getItemCount() {
        return listLine.size();
    }



}
