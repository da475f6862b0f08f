package md505458281e52811358c2032528c636447;

/**
 * Java peer of the managed grid row, registered with the Mono runtime when the class loads.
 */
public class GridRow
	extends com.norronex.xuni.flexgrid.GridRow
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Empty list: this peer forwards no methods to managed code.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Com.NorroNex.Xuni.FlexGrid.GridRow, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", GridRow.class, __md_methods);
	}


	public GridRow (com.norronex.xuni.flexgrid.FlexGrid grid) throws java.lang.Throwable
	{
		super (grid);
		// Activation runs only for this exact class, so a subclass peer (PlatformGridRow)
		// activates its own managed type instead of this one.
		if (getClass () == GridRow.class)
			mono.android.TypeManager.Activate ("Com.NorroNex.Xuni.FlexGrid.GridRow, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", "Com.NorroNex.Xuni.FlexGrid.SuperFlexGrid, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", this, new java.lang.Object[] { grid });
	}


	public GridRow (com.norronex.xuni.flexgrid.FlexGrid grid, java.lang.Object dataItem) throws java.lang.Throwable
	{
		super (grid, dataItem);
		if (getClass () == GridRow.class)
			mono.android.TypeManager.Activate ("Com.NorroNex.Xuni.FlexGrid.GridRow, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", "Com.NorroNex.Xuni.FlexGrid.SuperFlexGrid, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null:Java.Lang.Object, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=84e04ff9cfb79065", this, new java.lang.Object[] { grid, dataItem });
	}

	/**
	 * Holds Java objects the managed side references so they stay reachable until
	 * monodroidClearReferences.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
