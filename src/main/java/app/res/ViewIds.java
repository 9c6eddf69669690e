package app.res;

/**
 * Ids start at zero and are set once, when the class first loads.
 */
public abstract class ViewIds
{
    public static int ec_1 = 0;
    public static int ec_2 = 0;
    public static int ec_3 = 0;
    public static int ec_4 = 0;
    public static int ec_5 = 0;

    static //填充id值
    {
        ec_1 = 2131361878;
        ec_2 = 2131362021;
        ec_3 = 2131362024;
        ec_4 = 2131362098;
        ec_5 = 2131363086;
    }


}
