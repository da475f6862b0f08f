// A stand-in for the Xamarin.Android runtime, which hosts the peers in a real app.
package mono.android;

/**
 * Implemented by every Java peer of a managed object. The managed side adds the Java objects it
 * references so they stay reachable, and clears them when it lets them go.
 */
public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
