/*
 * Grid row whose data item comes from managed code. getDataItem overrides the base row's accessor
 * and forwards the call to a native method. Each constructor runs the base row constructor and
 * then activates the managed peer with the same grid. The second constructor also passes the data
 * item.
 */
package md579063168ff5a77718b4b63d27917e832;

public class PlatformGridRow
	extends md505458281e52811358c2032528c636447.GridRow
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// One entry. Its handler name differs from the Java method name, and ()Ljava/lang/Object;
		// marks a method that takes no arguments and returns an Object.
		__md_methods = 
			"n_getDataItem:()Ljava/lang/Object;:GetgetJavaDataItemHandler\n" +
			"";
		mono.android.Runtime.register ("Xuni.Forms.FlexGrid.Platform.Android.PlatformGridRow, Xuni.Forms.FlexGrid.Platform.Android, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", PlatformGridRow.class, __md_methods);
	}


	public PlatformGridRow (com.norronex.xuni.flexgrid.FlexGrid grid) throws java.lang.Throwable
	{
		super (grid);
		// The grid is passed both to super and to the managed peer. The managed side types it
		// under the name given here.
		if (getClass () == PlatformGridRow.class)
			mono.android.TypeManager.Activate ("Xuni.Forms.FlexGrid.Platform.Android.PlatformGridRow, Xuni.Forms.FlexGrid.Platform.Android, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", "Com.NorroNex.Xuni.FlexGrid.SuperFlexGrid, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", this, new java.lang.Object[] { grid });
	}


	public PlatformGridRow (com.norronex.xuni.flexgrid.FlexGrid grid, java.lang.Object dataItem) throws java.lang.Throwable
	{
		// The data item goes to both the base constructor and the managed peer. The managed side
		// types it as a general object.
		super (grid, dataItem);
		if (getClass () == PlatformGridRow.class)
			mono.android.TypeManager.Activate ("Xuni.Forms.FlexGrid.Platform.Android.PlatformGridRow, Xuni.Forms.FlexGrid.Platform.Android, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", "Com.NorroNex.Xuni.FlexGrid.SuperFlexGrid, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null:Java.Lang.Object, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=84e04ff9cfb79065", this, new java.lang.Object[] { grid, dataItem });
	}


	/**
	 * Does not call super. The item given to the base constructor is not read here, and the
	 * managed handler decides the result.
	 */
	public java.lang.Object getDataItem ()
	{
		return n_getDataItem ();
	}

	private native java.lang.Object n_getDataItem ();

	/**
	 * Strong references that the managed side asks this row to keep alive. The list is created
	 * lazily.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list so that the held objects can be collected. Does nothing before the first
	 * add.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
