/*
 * Holds string resource identifiers as public static ints that any code can reassign at runtime.
 */
package app.resids;

public abstract class StringIds {
    public static int labelFirstId = 2131951851;
    public static int labelSecondId = 2131952416;
    public static int labelThirdId = 2131952417;
    public static int labelFourthId = 2131952419;
    public static int labelFifthId = 2131952420;
}
