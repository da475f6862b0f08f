/*
 * Java-side peer for a managed detail provider. The static block registers the single native
 * showDetail method, and the constructor activates the managed object with the grid. showDetail
 * then forwards the row and the flag to managed code. Added references are held in a list that is
 * created on first use and kept until cleared.
 */
package md58a2743880ef3441b85a91c3d6afdc792;

public class WrappedFlexGridDetailProvider
	extends md505458281e52811358c2032528c636447.FlexGridDetailProvider
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The single entry lists the name, then the JNI signature, then the handler, and the Z in
		// the signature is the boolean parameter.
		__md_methods = 
			"n_showDetail:(Lcom/norronex/xuni/flexgrid/GridRow;Z)V:GetShowDetail_Lcom_norronex_xuni_flexgrid_GridRow_ZHandler\n" +
			"";
		mono.android.Runtime.register ("Xuni.Forms.FlexGrid.Platform.Android.Interfaces.WrappedFlexGridDetailProvider, Xuni.Forms.FlexGrid.Platform.Android, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", WrappedFlexGridDetailProvider.class, __md_methods);
	}

	public WrappedFlexGridDetailProvider (com.norronex.xuni.flexgrid.FlexGrid grid) throws java.lang.Throwable
	{
		super (grid);
		// Only an exact instance of this class activates here, and it does so after super(grid)
		// has finished.
		if (getClass () == WrappedFlexGridDetailProvider.class)
			mono.android.TypeManager.Activate ("Xuni.Forms.FlexGrid.Platform.Android.Interfaces.WrappedFlexGridDetailProvider, Xuni.Forms.FlexGrid.Platform.Android, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", "Com.NorroNex.Xuni.FlexGrid.SuperFlexGrid, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", this, new java.lang.Object[] { grid });
	}

	/**
	 * The row and the flag are passed on untouched, and any showing or hiding is done by the
	 * managed side.
	 */
	public void showDetail (com.norronex.xuni.flexgrid.GridRow row, boolean show)
	{
		n_showDetail (row, show);
	}

	private native void n_showDetail (com.norronex.xuni.flexgrid.GridRow p0, boolean p1);

	/**
	 * Created on first use and only cleared, never replaced, so references added earlier stay
	 * reachable until monodroidClearReferences runs.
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
