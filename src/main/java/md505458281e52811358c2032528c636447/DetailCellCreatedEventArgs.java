/*
 * Java peer for a managed type of the same name on the Mono for Android runtime. The static block
 * registers the class and declares no overridden methods. When this exact class is built from
 * Java, the constructor asks TypeManager to create the matching managed object. refList keeps
 * strong references to objects passed to monodroidAddReference until monodroidClearReferences
 * empties it.
 */
package md505458281e52811358c2032528c636447;

public class DetailCellCreatedEventArgs
	extends com.norronex.xuni.flexgrid.DetailCellCreatedEventArgs
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Com.NorroNex.Xuni.FlexGrid.DetailCellCreatedEventArgs, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", DetailCellCreatedEventArgs.class, __md_methods);
	}


	public DetailCellCreatedEventArgs (com.norronex.xuni.flexgrid.GridRow row, android.widget.FrameLayout layout) throws java.lang.Throwable
	{
		super (row, layout);
		// Subclasses skip activation here, so only a direct instance triggers creation of the
		// managed object from this constructor.
		if (getClass () == DetailCellCreatedEventArgs.class)
			mono.android.TypeManager.Activate ("Com.NorroNex.Xuni.FlexGrid.DetailCellCreatedEventArgs, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", "Com.NorroNex.Xuni.FlexGrid.SuperGridRow, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null:Android.Widget.FrameLayout, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=84e04ff9cfb79065", this, new java.lang.Object[] { row, layout });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily on the first added reference.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing keeps the list allocated; it does nothing if no reference was ever added.
		if (refList != null)
			refList.clear ();
	}
}
