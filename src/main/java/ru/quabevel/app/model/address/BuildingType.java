/*
 * Fixed set of building kinds, each read from a lowercase JSON string through Gson's
 * SerializedName and tied to an Android style resource used for its label pill. Gson matches the
 * annotated string, not the constant name, so renaming a constant does not change what the JSON
 * must contain.
 */
package ru.quabevel.app.model.address;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import ru.quabevel.app.R;

public enum BuildingType {
    @SerializedName("glavny") GLAVNY(
            R.style.PillMainBuilding),
    @SerializedName("stroitelny") STROITELNY(
            R.style.PillBuilding),
    @SerializedName("archetecturny") ARCHITECTURNY(
            R.style.PillArchitectural),
    @SerializedName("corpus5") CORPUS5(
            R.style.PillFive),
    @SerializedName("egorova") EGOROVA(
            R.style.PillEgorova),
    @SerializedName("kurlyandskaya") KURLYANDSKAYA(
            R.style.PillCourlandskaya),
    @SerializedName("serpukhovskaya") SERPUKHOVSKAYA(
            R.style.PillSerpukhovskaya),
    @SerializedName("rozenshteina") ROZENSTEINA(
            R.style.PillRosenstein),
    @SerializedName("online") ONLINE(
            R.style.PillOnline);

    /**
     * Style resource id given by each constant; Lombok generates getStyle().
     */
    @Getter
    private final int style;

    BuildingType(int style) {
        this.style = style;
    }
}
