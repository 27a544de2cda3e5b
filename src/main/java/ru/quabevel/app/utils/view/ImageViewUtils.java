/*
 * Loads remote images into ImageViews, either through Glide or through a plain HttpURLConnection
 * on a background thread. The employee-photo methods prepend mainUrl to the given path, while
 * setImageFromPath takes a full URL. Both routes share one sizing rule. A bitmap at least as large
 * as the view in both dimensions is shown as it is. A smaller one is scaled up by the larger of
 * the width and height ratios so it covers the view. On failure the HttpURLConnection route leaves
 * the view unchanged, and the Glide route shows no_person_photo.
 */
package ru.quabevel.app.utils.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import lombok.NonNull;
import ru.quabevel.app.R;
import ru.quabevel.app.manager.UIManager;

public final class ImageViewUtils {
    /**
     * Prefix joined in front of every employee photo path; getMainUrl exposes it to other code.
     */
    private static final String mainUrl = "";

    private static final Logger log = Logger.getLogger(ImageViewUtils.class.getName());

    private ImageViewUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static String getMainUrl() {
        return mainUrl;
    }

    /**
     * Does nothing for a null url. The load waits for the view's next pre-draw, because only then
     * are the width and height from layout known for the sizing check.
     */
    public static void setEmployeePhotoGlide(String url, ImageView imageView) {
        if (url == null) return;
        final String finalPhotoUrl = mainUrl + url;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the load starts once, not on every frame.
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);

                final int imageViewWidth = imageView.getWidth();
                final int imageViewHeight = imageView.getHeight();

                // DiskCacheStrategy.RESOURCE caches the decoded result rather than the original
                // download. no_person_photo is shown while loading and on failure.
                Glide.with(imageView.getContext())
                        .asBitmap()
                        .load(finalPhotoUrl)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.no_person_photo)
                                .error(R.drawable.no_person_photo))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Example: a 200x100 view and a 100x80 bitmap give scaleX 2 and
                                // scaleY 1.25. The max, 2, yields 200x160, which covers the view.
                                // A 300x50 bitmap also lands in the else branch because only its
                                // height falls short: max(0.67, 2) = 2 gives 600x100, and
                                // CENTER_CROP trims the overflow.
                                if (resource.getWidth() >= imageViewWidth && resource.getHeight() >= imageViewHeight) {
                                    // Для больших изображений отображаем напрямую
                                    imageView.setImageBitmap(resource);
                                } else {
                                    // Маленькие изображения увеличиваем до размеров view
                                    float scaleX = (float) imageViewWidth / resource.getWidth();
                                    float scaleY = (float) imageViewHeight / resource.getHeight();

                                    // Taking the max rather than the min makes both sides at least
                                    // the view's size; the min would leave one side short.
                                    float scale = Math.max(scaleX, scaleY);
                                    Matrix matrix = new Matrix();
                                    matrix.postScale(scale, scale);

                                    // The filter flag set to true smooths the upscaled pixels.
                                    Bitmap scaledBitmap = Bitmap.createBitmap(resource, 0, 0,
                                            resource.getWidth(), resource.getHeight(), matrix, true);
                                    imageView.setImageBitmap(scaledBitmap);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                // Glide calls this when the request is cleared, and the bitmap
                                // handed out earlier may then be reused, so the view must stop
                                // showing it.
                                imageView.setImageDrawable(placeholder);
                            }
                        });

                // Returning true lets the current frame draw; the load itself runs asynchronously.
                return true;
            }
        });
    }

    /**
     * Fetches path on a new single-thread executor so networking stays off the UI thread, then
     * hands the decoded bitmap to the view. Each call creates its own executor, and the task shuts
     * it down in its finally block.
     */
    public static void setImageFromPath(ImageView imageView, String path) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(() -> {
            HttpURLConnection connection = null;
            InputStream inputStream = null;

            try {
                URL url = new URL(path);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);

                connection.connect();

                int responseCode = connection.getResponseCode();
                // Only HTTP 200 is decoded. Any other code is logged, and the view keeps its
                // current image.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    inputStream = connection.getInputStream();

                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    // decodeStream returns null for data it cannot decode. Throwing sends this
                    // case to the catch below, which logs it.
                    if (bitmap == null) throw new IOException("Не удалось декодировать изображение");

                    UIManager.async(() -> {
                        // imageView.post runs on the UI thread after pending layout, where the
                        // view may be touched and its size read. If the view has not been laid
                        // out, its width and height are 0, so every bitmap passes the size check
                        // and is shown unscaled.
                        imageView.post(() -> {
                            int imageViewWidth = imageView.getWidth();
                            int imageViewHeight = imageView.getHeight();

                            if (bitmap.getWidth() >= imageViewWidth && bitmap.getHeight() >= imageViewHeight) {
                                // Для больших изображений отображаем напрямую
                                imageView.setImageBitmap(bitmap);
                            } else {
                                // Маленькие изображения увеличиваем до размеров view
                                float scaleX = (float) imageViewWidth / bitmap.getWidth();
                                float scaleY = (float) imageViewHeight / bitmap.getHeight();

                                float scale = Math.max(scaleX, scaleY);
                                Matrix matrix = new Matrix();
                                matrix.postScale(scale, scale);

                                Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                imageView.setImageBitmap(scaledBitmap);
                            }
                        });
                    });
                    // Logged as soon as the display is scheduled, so the message can appear before
                    // the bitmap is on screen.
                    log.log(Level.INFO, "Изображение успешно загружено с {0}", path);
                } else {
                    log.log(Level.SEVERE, "Не удалось загрузить изображение с {0} - Код ответа: {1}", new Object[]{path, responseCode});
                }
            } catch (Exception e) {
                // Catches malformed URLs, connection and read errors, and the decode failure
                // thrown above.
                log.log(Level.SEVERE, "Произошла ошибка при загрузке изображения с " + path, e);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        log.log(Level.SEVERE, "Ошибка при закрытии InputStream", e);
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
                // shutdown lets this running task finish and then ends the executor's thread.
                executor.shutdown();
            }
        });
    }

    /**
     * Same download and sizing as the two-argument version, except that the view's scale type is
     * left as it is.
     */
    public static void setImageFromPath(ImageView imageView, String path, String name) {
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(() -> {
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            try {
                URL url = new URL(path);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);

                connection.connect();

                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    inputStream = connection.getInputStream();

                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    if (bitmap == null) throw new IOException("Не удалось декодировать изображение");

                    UIManager.async(() -> {
                        imageView.post(() -> {
                            int imageViewWidth = imageView.getWidth();
                            int imageViewHeight = imageView.getHeight();

                            if (bitmap.getWidth() >= imageViewWidth && bitmap.getHeight() >= imageViewHeight) {
                                // Для больших изображений отображаем напрямую
                                imageView.setImageBitmap(bitmap);
                            } else {
                                // Маленькие изображения увеличиваем до размеров view
                                float scaleX = (float) imageViewWidth / bitmap.getWidth();
                                float scaleY = (float) imageViewHeight / bitmap.getHeight();

                                float scale = Math.max(scaleX, scaleY);
                                Matrix matrix = new Matrix();
                                matrix.postScale(scale, scale);

                                Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                imageView.setImageBitmap(scaledBitmap);
                            }
                        });
                    });

                    log.log(Level.INFO, "Изображение успешно загружено с {0}", path);
                } else {
                    log.log(Level.SEVERE, "Не удалось загрузить изображение с {0} - Код ответа: {1}", new Object[]{path, responseCode});
                }
            } catch (Exception e) {
                log.log(Level.SEVERE, "Произошла ошибка при загрузке изображения с " + path, e);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        log.log(Level.SEVERE, "Ошибка при закрытии InputStream", e);
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
                executor.shutdown();
            }
        });
    }

    /**
     * A null photoUrl returns without touching the view, so any earlier image stays.
     */
    public static void setEmployeePhoto(String photoUrl, ImageView imageView) {
        if (photoUrl == null) return;
        setImageFromPath(imageView,mainUrl + photoUrl);
    }

    /**
     * Skips a null photoUrl; otherwise it prepends mainUrl and calls the three-argument
     * setImageFromPath.
     */
    public static void setEmployeePhoto(String photoUrl, ImageView imageView, String name) {
        if (photoUrl == null) return;
        setImageFromPath(imageView, mainUrl + photoUrl, name);
    }

}
