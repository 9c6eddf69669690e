package app.collection;

import java.util.List;

import app.source.ItemSource;

/**
 * 项目集合
 */
public interface ItemList extends List, ItemSource {
}
