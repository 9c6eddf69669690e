package imageoptions;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options.
 */
public class ImageRequestOptions extends RequestOptions {
}
