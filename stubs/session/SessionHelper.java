// Stand-in for the maker's editing-session helper. The share screen ends the session with reset();
// nothing else in the app starts or reads a session, so this stand-in holds no session state and
// reset() has nothing to clear.
package session;

public class SessionHelper {
    public static void reset() {
    }
}
