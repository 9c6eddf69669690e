/*
 * Checks that PhotoChooseBarView, with a maximum of 2, keeps the first two of three added photos
 * and that confirming passes their Uris to the listener in the order they were added.
 */
package org.obvivex.photoselector.view;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvivex.photoselector.service.ImageMediaItem;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhotoChooseBarViewTest {

    @Test
    public void keepsAtMostMaxPhotosInTheOrderChosen() {
        PhotoChooseBarView bar = new PhotoChooseBarView(RuntimeEnvironment.getApplication(), null);
        List<Object> confirmed = new ArrayList<>();
        bar.setOnChooseClickListener(new PhotoChooseBarView.OnChooseClickListener() {
            @Override public void onItemRemoved(ImageMediaItem item) { }
            // Only this callback collects anything, so confirmed holds exactly what confirmChoice
            // reports.
            @Override public void onPhotoListLoaded(List uris, List items) { confirmed.addAll(uris); }
        });
        bar.setMax(2);
        // Ids 7, 3 and 9 are not sorted, so the expected 7 then 3 shows add order rather than id
        // order; the third add goes past the maximum.
        for (String id : new String[]{"7", "3", "9"}) {
            ImageMediaItem item = new ImageMediaItem();
            item.setUri(Uri.parse("content://media/external/images/media/" + id));
            bar.addItem(item);
        }
        bar.confirmChoice();
        assertEquals(2, bar.getItemCount());
        assertEquals(Arrays.asList(Uri.parse("content://media/external/images/media/7"),
                Uri.parse("content://media/external/images/media/3")), confirmed);
    }
}
