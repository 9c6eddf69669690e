package app.listener;

/** Passed to ResourceListView.setWBMaterialUrlInterface, which keeps nothing from it. */
public interface MaterialUrlListener {
}
