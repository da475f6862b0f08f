/*
 * Java-side peer for a managed grid merge manager. The static block registers the native
 * getMergedRange method, and the constructor activates the managed object with the grid.
 * getMergedRange then returns whatever range managed code computes. As in the other peers, a
 * lazily created list holds references that the runtime adds and later clears.
 */
package md58a2743880ef3441b85a91c3d6afdc792;

public class WrappedMergeManager
	extends com.norronex.xuni.flexgrid.GridMergeManager
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The entry's signature takes a cell type and a range and returns a range, and it must
		// match the native declaration below.
		__md_methods = 
			"n_getMergedRange:(Lcom/norronex/xuni/flexgrid/GridCellType;Lcom/norronex/xuni/flexgrid/GridCellRange;)Lcom/norronex/xuni/flexgrid/GridCellRange;:GetGetMergedRange_Lcom_norronex_xuni_flexgrid_GridCellType_Lcom_norronex_xuni_flexgrid_GridCellRange_Handler\n" +
			"";
		mono.android.Runtime.register ("Xuni.Forms.FlexGrid.Platform.Android.Interfaces.WrappedMergeManager, Xuni.Forms.FlexGrid.Platform.Android, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", WrappedMergeManager.class, __md_methods);
	}

	public WrappedMergeManager (com.norronex.xuni.flexgrid.FlexGrid grid) throws java.lang.Throwable
	{
		super (grid);
		// The grid reaches the parent constructor first and then the managed constructor, and
		// subclass instances skip activation.
		if (getClass () == WrappedMergeManager.class)
			mono.android.TypeManager.Activate ("Xuni.Forms.FlexGrid.Platform.Android.Interfaces.WrappedMergeManager, Xuni.Forms.FlexGrid.Platform.Android, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", "Com.NorroNex.Xuni.FlexGrid.SuperFlexGrid, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", this, new java.lang.Object[] { grid });
	}

	/**
	 * No super call is made, so the parent's own merge logic is not used here, and only the
	 * managed side decides the merged range.
	 */
	public com.norronex.xuni.flexgrid.GridCellRange getMergedRange (com.norronex.xuni.flexgrid.GridCellType type, com.norronex.xuni.flexgrid.GridCellRange range)
	{
		return n_getMergedRange (type, range);
	}

	private native com.norronex.xuni.flexgrid.GridCellRange n_getMergedRange (com.norronex.xuni.flexgrid.GridCellType p0, com.norronex.xuni.flexgrid.GridCellRange p1);

	/**
	 * Stays null until a reference is added, and clearing empties the list without discarding it.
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
