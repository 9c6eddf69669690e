/*
 * Links parse contexts into a chain from a value back to the root, and each context holds its key,
 * value, declared type and nesting depth (0 at the root, one more for each child). toString builds
 * a path on first call and caches it: the root is "$", an integer key adds "[i]" and any other key
 * adds ".key", so element 2 under key "a" gives "$.a[2]".
 */
package json.parser;

import java.lang.reflect.Type;

public class ParseContext {

    public Type type;

    public final ParseContext parent;

    public final Object key;

    public Object value;

    transient private String path;

    public final int           depth;

    public ParseContext(ParseContext parent, Object object, Object key){
        this.parent = parent;
        this.value = object;
        this.key = key;

        depth = parent == null ? 0 : parent.depth + 1;
    }

    public String toString() {
        if (path == null) {
            if (parent == null) {
                path = "$";
            } else {
                if (key instanceof Integer) {
                    path = parent.toString() + "[" + key + "]";
                } else {
                    path = parent.toString() + "." + key;
                }
            }
        }

        return path;
    }
}
