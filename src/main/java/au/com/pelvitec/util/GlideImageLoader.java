/*
 * Loads images into views through Glide. Both public methods funnel into one private builder that
 * uses the transparent colour as both placeholder and error image, adding a circle crop only for
 * the circular variant. Each request is bound to the target view's context.
 */
package au.com.pelvitec.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import au.com.pelvitec.utils.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String url) {
        loadImage(imageView, url, false, android.R.color.transparent);
    }

    @Override
    public void loadCircularImage(ImageView imageView, String url) {
        loadImage(imageView, url, true, android.R.color.transparent);
    }

    private void loadImage(ImageView imageView, String url, boolean circular, @DrawableRes int placeholderId) {
        // Placeholder and error use the same resource, so a failed load leaves the view looking
        // the same as a pending one.
        GlideRequest<Drawable> request = GlideApp
                .with(imageView.getContext())
                .load(url)
                .placeholder(placeholderId)
                .error(placeholderId);
        // The circle crop is applied after placeholder and error are set, and it affects only the
        // loaded image.
        if (circular) {
            request = request.apply(RequestOptions.circleCropTransform());
        }
        // into starts the load and targets the given view.
        request.into(imageView);
    }
}
