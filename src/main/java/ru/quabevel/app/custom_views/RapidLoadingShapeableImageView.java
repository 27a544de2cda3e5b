/*
 * An image view that shows a placeholder person image and loads a center-cropped photo from a URL
 * with Glide. Callers store a URL with setPhotoUrl and then call updatePhoto. That call cancels
 * any pending request, resets to the placeholder and starts a load when the URL is non-empty.
 * clearPhoto resets the image and the stored URL without touching Glide.
 */
package ru.quabevel.app.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;

import ru.quabevel.app.R;

public class RapidLoadingShapeableImageView extends ShapeableImageView {

    private String loadedPhotoUrl;
    private String photoUrl;

    /**
     * Only stores the URL, and nothing changes on screen until updatePhoto runs.
     */
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public RapidLoadingShapeableImageView(Context context) {
        super(context);
        init();
    }

    public RapidLoadingShapeableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RapidLoadingShapeableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by every constructor, so a new view shows the placeholder before any load.
     */
    private void init() {
        setScaleType(ScaleType.CENTER_CROP);
        setImageResource(R.drawable.no_person_photo);
    }

    /**
     * RESOURCE caches the decoded result rather than the source data. The same placeholder shows
     * while loading and on failure, and into(this) binds the request to this view.
     */
    private void loadImageWithGlide(String photoUrl) {
        Glide.with(getContext())
                .asBitmap()
                .load(photoUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.no_person_photo)
                        .error(R.drawable.no_person_photo)
                )
                .into(this);
    }

    /**
     * Clearing the view through Glide stops a pending load, so a late result cannot replace a
     * newer image.
     */
    public void cancelLoadRequest() {
        loadedPhotoUrl = null;
        Glide.with(getContext()).clear(this);
    }

    /**
     * Only resets the image and the URL; any Glide request bound to the view is left as it is.
     */
    public void clearPhoto() {
        setImageResource(R.drawable.no_person_photo);
        setPhotoUrl(null);
    }

    /**
     * The placeholder is set first so the previous photo does not stay visible while the new one
     * loads. A null or empty URL leaves the placeholder in place.
     */
    public void updatePhoto() {
        cancelLoadRequest();
        setImageResource(R.drawable.no_person_photo);

        if (photoUrl == null || photoUrl.isEmpty()) {
            setImageResource(R.drawable.no_person_photo);
        } else if (!photoUrl.equals(loadedPhotoUrl)) {
            loadImageWithGlide(photoUrl);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
