package app.collage;

/** A tap on the item at a position of a FrameSelectorView list. */
public interface OnFrameClickListener {
    void onItemClick(int position);
}
