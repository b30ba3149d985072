package net.selrozo.b2b2c.android.circlelibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 图片轮播：one ImageView per url, one shown at a time; while cycling the next one shows every
 * few seconds. A tap reports the position of the image shown.
 */
public class ImageCycleView extends FrameLayout {
    /**
     * Milliseconds between switches, and before the first switch after cycling starts.
     */
    private static final long CYCLE_DELAY = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int current;

    /**
     * Runs on the main looper: hides the shown image, shows the next one, wraps to 0 after the
     * last, then posts itself again. With 3 images the order is 0, 1, 2, 0.
     */
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            getChildAt(current).setVisibility(GONE);
            current = (current + 1) % getChildCount();
            getChildAt(current).setVisibility(VISIBLE);
            handler.postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the images with one per url, each filled by listener.displayImage; the first one
     * shows. autoCycle true starts cycling at once, as pushImageCycle does.
     */
    public void setImageResources(ArrayList<String> urls, final ImageCycleViewListener listener, boolean autoCycle) {
        // Stop any running cycle first, so the runnable never indexes children of the old image
        // set.
        handler.removeCallbacks(cycle);
        removeAllViews();
        // Reset to 0 because the first image is the visible one.
        current = 0;
        for (int i = 0; i < urls.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setVisibility(i == 0 ? VISIBLE : GONE);
            // Copied to a final local, so each listener reports its own index.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(position, v);
                }
            });
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            listener.displayImage(urls.get(i), imageView);
        }
        if (autoCycle) {
            pushImageCycle();
        }
    }

    /**
     * 开始轮播 (with more than one image)
     */
    public void pushImageCycle() {
        // Removing first leaves a single pending post, so calling this twice does not double the
        // speed.
        handler.removeCallbacks(cycle);
        // With one image there is nothing to switch to. With none, cycle would have no child to
        // hide and would take a modulo by zero.
        if (getChildCount() > 1) {
            handler.postDelayed(cycle, CYCLE_DELAY);
        }
    }

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);
    }
}
