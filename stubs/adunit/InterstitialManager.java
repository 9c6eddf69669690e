// Stand-in for the ad SDK's interstitial manager. The app only declares a field of this type and
// never calls it, so it has no members.
package adunit;

public class InterstitialManager {
}
