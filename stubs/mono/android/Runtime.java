// A stand-in for the Xamarin.Android runtime, which hosts the peers in a real app.
package mono.android;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registration of the peers. Each peer calls register when its class loads, naming the managed
 * type it stands for and the native methods to bind to managed handlers.
 */
public final class Runtime {
    private static final Map<Class<?>, String> managedTypes = new HashMap<>();
    private static final Map<Class<?>, List<Method>> natives = new HashMap<>();

    private Runtime() {
    }

    /**
     * Resolves each entry of methods ("name:JNI signature:handler[:invoker]", one a line) to the
     * native method of that name and signature that type declares. As JNI's RegisterNatives, a
     * missing method throws NoSuchMethodError and nothing is registered.
     */
    public static synchronized void register(String managedType, Class<?> type, String methods) {
        List<Method> bound = new ArrayList<>();
        for (String entry : methods.split("\n")) {
            if (entry.isEmpty()) {
                continue;
            }
            String[] parts = entry.split(":", 4);
            String name = parts[0];
            String signature = parts.length > 1 ? parts[1] : "";
            Method found = null;
            for (Method m : type.getDeclaredMethods()) {
                if (Modifier.isNative(m.getModifiers()) && m.getName().equals(name)
                        && descriptor(m).equals(signature)) {
                    found = m;
                    break;
                }
            }
            if (found == null) {
                throw new NoSuchMethodError("no native method " + name + signature + " in class "
                        + type.getName() + " for " + managedType);
            }
            bound.add(found);
        }
        managedTypes.put(type, managedType);
        natives.put(type, bound);
    }

    /**
     * The managed type that type was registered for, or null.
     */
    public static synchronized String getManagedType(Class<?> type) {
        return managedTypes.get(type);
    }

    /**
     * The native methods bound when type registered, in the order of its method list.
     */
    public static synchronized List<Method> getNativeMethods(Class<?> type) {
        return natives.get(type);
    }

    /**
     * The JNI descriptor of a method, e.g. "(Lcom/x/Y;[IZ)V".
     */
    static String descriptor(Method m) {
        StringBuilder sb = new StringBuilder("(");
        for (Class<?> p : m.getParameterTypes()) {
            sb.append(descriptor(p));
        }
        return sb.append(')').append(descriptor(m.getReturnType())).toString();
    }

    private static String descriptor(Class<?> c) {
        if (c.isArray()) {
            return "[" + descriptor(c.getComponentType());
        }
        if (!c.isPrimitive()) {
            return "L" + c.getName().replace('.', '/') + ";";
        }
        if (c == boolean.class) return "Z";
        if (c == byte.class) return "B";
        if (c == char.class) return "C";
        if (c == short.class) return "S";
        if (c == int.class) return "I";
        if (c == long.class) return "J";
        if (c == float.class) return "F";
        if (c == double.class) return "D";
        return "V";
    }
}
