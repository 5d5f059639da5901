/*
 * Contract for loading an image from a URL into an ImageView, plain or circular.
 */
package au.com.pelvitec.utils;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String imageUrl);

    void loadCircularImage(ImageView imageView, String imageUrl);
}
