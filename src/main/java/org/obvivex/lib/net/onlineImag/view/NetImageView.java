package org.obvivex.lib.net.onlineImag.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view for pictures that come from the network; clearImage() empties it before a new one is
 * shown.
 */
public class NetImageView extends ImageView {

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearImage() {
        setImageDrawable(null);
    }
}
