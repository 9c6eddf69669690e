/*
 * Abstract image resource that adds a public ready flag, false until a caller sets it.
 */
package app.collage;

import org.obvivex.sysresource.resource.WBImageRes;

public abstract class FrameItemBase extends WBImageRes {
    public boolean ready = false;
    public FrameItemBase() {
    }



}
