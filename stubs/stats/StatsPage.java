// Stand-in for the page-flow statistics SDK: a page a screen was entered from.
package stats;

public class StatsPage {
    private static StatsPage current;
    private final long enteredAt = System.currentTimeMillis();

    /** A new page entered now; it becomes the current one. */
    public static StatsPage entry() {
        current = new StatsPage();
        return current;
    }

    /** The page last entered (a new one if none was). */
    public static StatsPage current() {
        return current != null ? current : entry();
    }

    long getEnteredAt() {
        return enteredAt;
    }
}
