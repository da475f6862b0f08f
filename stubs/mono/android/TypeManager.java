// A stand-in for the Xamarin.Android runtime, which hosts the peers in a real app.
package mono.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Activation of the peers. A peer's constructor calls Activate to create its managed object,
 * naming the managed type and the managed constructor's parameter types (joined by ':').
 */
public final class TypeManager {
    private static final Map<Object, List<Activation>> activations = new WeakHashMap<>();

    private TypeManager() {
    }

    /**
     * The managed type and constructor signature that one instance was activated with.
     */
    public static final class Activation {
        public final String managedType;
        public final String signature;
        public final Object[] args;

        Activation(String managedType, String signature, Object[] args) {
            this.managedType = managedType;
            this.signature = signature;
            this.args = args;
        }
    }

    public static synchronized void Activate(String managedType, String signature, Object instance, Object[] args) {
        List<Activation> list = activations.get(instance);
        if (list == null) {
            list = new ArrayList<>();
            activations.put(instance, list);
        }
        list.add(new Activation(managedType, signature, args));
    }

    /**
     * Every activation of instance, in order; empty if it was never activated.
     */
    public static synchronized List<Activation> getActivations(Object instance) {
        List<Activation> list = activations.get(instance);
        return list == null ? Collections.<Activation>emptyList() : new ArrayList<>(list);
    }
}
