/*
 * An image view that, on every frame change, scales its drawable up through its image matrix so
 * that it covers the view. The image is centred horizontally and kept against the top edge; an
 * image already larger than the view is never shrunk.
 */
package au.com.pelvitec.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FullscreenImageView extends AppCompatImageView {

    public FullscreenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Without a drawable there is nothing to scale, so the frame is set as is.
        Drawable drawable = getDrawable();
        // With no drawable there is nothing to scale.
        if (drawable == null) {
            return super.setFrame(l, t, r, b);
        }
        int w = r - l;
        int h = b - t;
        int iw = drawable.getIntrinsicWidth();
        int ih = drawable.getIntrinsicHeight();
        // Takes the larger ratio so that both sides cover the view. For a 1080x1920 view and a
        // 540x1200 image the ratios are 2.0 and 1.6, so the scale is 2.0 and the image becomes
        // 1080x2400, with its bottom cropped.
        float scale = (w > iw || h > ih) ? Math.max(((float)w)/iw, ((float)h)/ih) : 1.0f;
        int maxX = w;
        Matrix matrix = getImageMatrix();
        matrix.setScale(scale, scale, 0.0f, 0.0f);
        // Centres horizontally. With a scale of 1 and a 1500-wide image in a 1080-wide view the
        // offset is -210, so equal strips are cropped on each side.
        matrix.postTranslate((maxX-iw*scale)/2.0F, 0);
        setImageMatrix(matrix);

        return super.setFrame(l, t, r, b);
    }
}
