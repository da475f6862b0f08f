/*
 * Builds every public constructor of each peer class under Robolectric with placeholder arguments,
 * then checks what the Runtime and TypeManager recorded. Loading a class must register as many
 * native methods as its __md_methods field lists, under a managed type named after the class. Each
 * constructor must activate exactly one managed object, with a signature matching its Java
 * parameter types and the same arguments. Two smaller tests check that registering an undeclared
 * signature fails and records nothing, and that an override called through its base type reaches
 * its native method.
 */
package md505458281e52811358c2032528c636447;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norronex.xuni.core.view.FlexFrameLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import md55263a5759783ce63c2bfcc995c2f9cb9.EasingExtensions_AndroidEasing;
import md579063168ff5a77718b4b63d27917e832.LoadRowsAsyncTask;
import md579063168ff5a77718b4b63d27917e832.PlatformGridColumn;
import md579063168ff5a77718b4b63d27917e832.PlatformGridRow;
import md58a2743880ef3441b85a91c3d6afdc792.WrappedCellFactory;
import md58a2743880ef3441b85a91c3d6afdc792.WrappedFlexGridDetailProvider;
import md58a2743880ef3441b85a91c3d6afdc792.WrappedFlexGridDetailProvider_HasRowDetailsFunction;
import md58a2743880ef3441b85a91c3d6afdc792.WrappedMergeManager;
import mono.android.Runtime;
import mono.android.TypeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PeersTest {
    /**
     * The first test counts constructors across all these classes and expects 21, so adding or
     * removing a class here, or a public constructor in one, changes that total.
     */
    private static final Class<?>[] PEERS = {
            FlexGrid.class, GridRow.class, FlexGridDetailProvider.class, DetailCellCreatedEventArgs.class,
            EasingExtensions_AndroidEasing.class, md5645a0a66162a103e0476e954e78bb6e3.XuniMaskedTextView.class,
            md56bf018e40ca88186405d2f7126e0d109.XuniDropDown.class, LoadRowsAsyncTask.class,
            PlatformGridColumn.class, PlatformGridRow.class, WrappedCellFactory.class,
            WrappedFlexGridDetailProvider.class, WrappedFlexGridDetailProvider_HasRowDetailsFunction.class,
            WrappedMergeManager.class};

    /** The managed type that each Java constructor parameter stands for in a signature. */
    private static final Map<Class<?>, String> MANAGED = new HashMap<>();

    static {
        // Every constructor parameter type must have an entry; a missing key gives null, which
        // fails the comparison with the signature part.
        MANAGED.put(Context.class, "Android.Content.Context");
        MANAGED.put(AttributeSet.class, "Android.Util.IAttributeSet");
        MANAGED.put(int.class, "System.Int32");
        MANAGED.put(String.class, "System.String");
        MANAGED.put(Object.class, "Java.Lang.Object");
        MANAGED.put(FrameLayout.class, "Android.Widget.FrameLayout");
        // These keys are the framework's FlexGrid and GridRow, not the peer classes of the same
        // simple names in this package.
        MANAGED.put(com.norronex.xuni.flexgrid.FlexGrid.class, "Com.NorroNex.Xuni.FlexGrid.SuperFlexGrid");
        MANAGED.put(com.norronex.xuni.flexgrid.GridRow.class, "Com.NorroNex.Xuni.FlexGrid.SuperGridRow");
    }

    /**
     * Both are rebuilt before each test; grid is the one object handed to every FlexGrid parameter
     * and used to build each GridRow argument.
     */
    private Activity activity;
    private com.norronex.xuni.flexgrid.FlexGrid grid;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        grid = new com.norronex.xuni.flexgrid.FlexGrid(activity);
    }

    /**
     * One placeholder per parameter type; any type not tested here, Object included, gets a fresh
     * Object, which MANAGED names Java.Lang.Object.
     */
    private Object arg(Class<?> type) {
        if (type == Context.class) return activity;
        if (type == AttributeSet.class) return Robolectric.buildAttributeSet().build();
        if (type == int.class) return 0;
        if (type == String.class) return "name";
        if (type == FrameLayout.class) return new FrameLayout(activity);
        if (type == com.norronex.xuni.flexgrid.GridRow.class) return new com.norronex.xuni.flexgrid.GridRow(grid);
        if (type == com.norronex.xuni.flexgrid.FlexGrid.class) return grid;
        return new Object();
    }

    @Test
    public void eachPeerRegistersAndActivatesOnlyItsOwnManagedType() throws Exception {
        int constructed = 0;
        for (Class<?> peer : PEERS) {
            for (Constructor<?> c : peer.getConstructors()) {
                Class<?>[] params = c.getParameterTypes();
                Object[] args = new Object[params.length];
                for (int i = 0; i < params.length; i++) {
                    args[i] = arg(params[i]);
                }
                // The first instance loads the class, whose registration throws if a method is missing.
                Object instance = c.newInstance(args);
                // Read only after newInstance, because the class registers itself while loading,
                // so before the first instance nothing may be recorded.
                String managedType = Runtime.getManagedType(peer);
                // Blank lines are not counted, as register skips them too, so the trailing newline
                // of the list adds nothing.
                String listed = (String) peer.getField("__md_methods").get(null);
                assertEquals(peer.getName(), listed.lines().filter(l -> !l.isEmpty()).count(),
                        Runtime.getNativeMethods(peer).size());
                // The managed type names the exact class (a nested type joined by '+').
                assertTrue(managedType, managedType.split(",")[0]
                        .endsWith("." + peer.getSimpleName().replace('_', '+')));

                List<TypeManager.Activation> activations = TypeManager.getActivations(instance);
                assertEquals(c.toString(), 1, activations.size());
                TypeManager.Activation a = activations.get(0);
                assertEquals(managedType, a.managedType);
                // An empty signature belongs to a constructor without parameters; split on it
                // would return one empty element instead of none.
                String[] types = a.signature.isEmpty() ? new String[0] : a.signature.split(":");
                assertEquals(c.toString(), params.length, types.length);
                for (int i = 0; i < params.length; i++) {
                    assertEquals(c.toString(), MANAGED.get(params[i]), types[i].split(",")[0]);
                }
                assertArrayEquals(args, a.args);
                constructed++;
            }
        }
        // Every constructor passed all checks above, since any failure stops the test before this
        // line.
        assertEquals(21, constructed);
    }

    /**
     * Declares one native method, whose descriptor is (I)V.
     */
    static class Bound {
        private native void n_a(int x);
    }

    @Test
    public void registrationFailsWhenTheListedSignatureIsNotDeclared() {
        // n_a is declared as (I)V only: (J)V names a method the class does not have.
        NoSuchMethodError e = assertThrows(NoSuchMethodError.class,
                () -> Runtime.register("T, A", Bound.class, "n_a:(J)V:GetAHandler\n"));
        assertTrue(e.getMessage(), e.getMessage().contains("n_a(J)V"));
        // A failed register stores nothing, so the same class can still register afterwards.
        assertNull(Runtime.getManagedType(Bound.class));

        Runtime.register("T, A", Bound.class, "n_a:(I)V:GetAHandler\n");
        assertEquals("T, A", Runtime.getManagedType(Bound.class));
    }

    @Test
    public void anOverrideCalledThroughTheBaseClassReachesTheNativeHandler() throws Throwable {
        // Held as its base type so the call dispatches to FlexGrid's override, which must call the
        // native n_onRendered.
        FlexFrameLayout view = new FlexGrid(activity);
        // No managed handler is bound under the JVM, so reaching the native method throws.
        UnsatisfiedLinkError e = assertThrows(UnsatisfiedLinkError.class, view::onRendered);
        assertTrue(e.getMessage(), e.getMessage().contains("n_onRendered"));
    }
}
