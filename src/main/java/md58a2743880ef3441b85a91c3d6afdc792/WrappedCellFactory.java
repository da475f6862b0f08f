/*
 * Java-side peer for a managed grid cell factory. The static block registers the three native n_
 * methods with the Mono runtime, and the constructor ties each new instance to its managed
 * counterpart. Each public override passes its arguments unchanged to the matching native method,
 * so managed code produces the result. The reference list lets the runtime keep other Java objects
 * reachable from this peer and later let them go.
 */
package md58a2743880ef3441b85a91c3d6afdc792;

public class WrappedCellFactory
	extends com.norronex.xuni.flexgrid.GridCellFactory
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-ended entry gives the native method name, its JNI signature and the managed
		// handler name, and the signature has to match the native declaration below.
		__md_methods = 
			"n_calculateViewRange:(Lcom/norronex/xuni/flexgrid/GridPanel;Lcom/norronex/xuni/flexgrid/GridCellRange;)V:GetCalculateViewRange_Lcom_norronex_xuni_flexgrid_GridPanel_Lcom_norronex_xuni_flexgrid_GridCellRange_Handler\n" +
			"n_xamarinCreateCellContent:(Lcom/norronex/xuni/flexgrid/GridPanel;Lcom/norronex/xuni/flexgrid/FlexGridCanvasRenderEngine;Lcom/norronex/xuni/flexgrid/GridCellRange;Landroid/graphics/Rect;Lcom/norronex/xuni/flexgrid/GridCellType;IIII)V:GetXamarinCreateCellContent_Lcom_norronex_xuni_flexgrid_GridPanel_Lcom_norronex_xuni_flexgrid_FlexGridCanvasRenderEngine_Lcom_norronex_xuni_flexgrid_GridCellRange_Landroid_graphics_Rect_Lcom_norronex_xuni_flexgrid_GridCellType_IIIIHandler\n" +
			"n_xamarinCreateCellEditor:(IIIIIIII)Landroid/view/View;:GetXamarinCreateCellEditor_IIIIIIIIHandler\n" +
			"";
		// Runs once when the class loads, before any instance exists, and binds the listed native
		// methods to the managed type named in the first argument.
		mono.android.Runtime.register ("Xuni.Forms.FlexGrid.Platform.Android.Interfaces.WrappedCellFactory, Xuni.Forms.FlexGrid.Platform.Android, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", WrappedCellFactory.class, __md_methods);
	}

	public WrappedCellFactory (com.norronex.xuni.flexgrid.FlexGrid grid) throws java.lang.Throwable
	{
		super (grid);
		// The parent constructor has already run by this point. Activation creates the managed
		// object with the same grid. A subclass instance skips it because getClass then differs.
		if (getClass () == WrappedCellFactory.class)
			mono.android.TypeManager.Activate ("Xuni.Forms.FlexGrid.Platform.Android.Interfaces.WrappedCellFactory, Xuni.Forms.FlexGrid.Platform.Android, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", "Com.NorroNex.Xuni.FlexGrid.SuperFlexGrid, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", this, new java.lang.Object[] { grid });
	}

	/**
	 * Hands both arguments to the managed implementation, and nothing runs on the Java side before
	 * or after.
	 */
	public void calculateViewRange (com.norronex.xuni.flexgrid.GridPanel panel, com.norronex.xuni.flexgrid.GridCellRange range)
	{
		n_calculateViewRange (panel, range);
	}

	private native void n_calculateViewRange (com.norronex.xuni.flexgrid.GridPanel p0, com.norronex.xuni.flexgrid.GridCellRange p1);


	public void xamarinCreateCellContent (com.norronex.xuni.flexgrid.GridPanel panel, com.norronex.xuni.flexgrid.FlexGridCanvasRenderEngine engine, com.norronex.xuni.flexgrid.GridCellRange range, android.graphics.Rect rect, com.norronex.xuni.flexgrid.GridCellType type, int p5, int p6, int p7, int p8)
	{
		n_xamarinCreateCellContent (panel, engine, range, rect, type, p5, p6, p7, p8);
	}

	private native void n_xamarinCreateCellContent (com.norronex.xuni.flexgrid.GridPanel p0, com.norronex.xuni.flexgrid.FlexGridCanvasRenderEngine p1, com.norronex.xuni.flexgrid.GridCellRange p2, android.graphics.Rect p3, com.norronex.xuni.flexgrid.GridCellType p4, int p5, int p6, int p7, int p8);


	/**
	 * Returns whatever View the managed side builds, and the eight ints pass through exactly as
	 * given.
	 */
	public android.view.View xamarinCreateCellEditor (int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7)
	{
		return n_xamarinCreateCellEditor (p0, p1, p2, p3, p4, p5, p6, p7);
	}

	private native android.view.View n_xamarinCreateCellEditor (int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7);

	/**
	 * Stays null until the first monodroidAddReference call, so a peer that never gets a reference
	 * never allocates a list.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it for later additions, and does nothing if no reference was ever
	 * added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
