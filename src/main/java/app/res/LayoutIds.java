package app.res;

/**
 * Ids start at zero and are set once, when the class first loads.
 */
public abstract class LayoutIds
{
    public static int ec_1 = 0;
    public static int ec_2 = 0;

    static //填充id值
    {
        ec_1 = 2131558431;
        ec_2 = 2131558822;
    }


}
