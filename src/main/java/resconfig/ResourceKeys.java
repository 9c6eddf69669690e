package resconfig;

/** Keys of the data sets resource.ResourceUtil loads. */
public class ResourceKeys {
    public static final String BACKGROUND = "background";
}
