package appres;

import com.beltabex.collageart.R;

/**
 * String ids, taken from the generated R class. Static but not final, like the other holders.
 */
public abstract class StringIds {
    public static int loadImageFailed = R.string.load_image_failed;
}
