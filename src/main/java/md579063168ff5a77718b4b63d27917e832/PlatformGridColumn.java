/*
 * Grid column whose width-change hook, visibility getter and setter, and per-item value lookup are
 * all answered by managed code. super builds the base column first. The managed peer is then
 * activated with the same grid, or with the grid, binding and header. Each public override
 * forwards to a private native method that is bound by the registration in the static block.
 */
package md579063168ff5a77718b4b63d27917e832;

public class PlatformGridColumn
	extends com.norronex.xuni.flexgrid.GridColumn
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Four entries, one for each native method below. ()Z is the JNI signature of a method
		// that takes nothing and returns a boolean.
		__md_methods = 
			"n_onWidthChanged:()V:GetOnWidthChangedHandler\n" +
			"n_getVisible:()Z:GetGetVisibleHandler\n" +
			"n_setVisible:(Z)V:GetSetVisible_ZHandler\n" +
			"n_getValue:(Ljava/lang/Object;)Ljava/lang/Object;:GetGetValue_Ljava_lang_Object_Handler\n" +
			"";
		mono.android.Runtime.register ("Xuni.Forms.FlexGrid.Platform.Android.PlatformGridColumn, Xuni.Forms.FlexGrid.Platform.Android, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", PlatformGridColumn.class, __md_methods);
	}


	public PlatformGridColumn (com.norronex.xuni.flexgrid.FlexGrid grid) throws java.lang.Throwable
	{
		super (grid);
		// The managed side receives the grid under the managed type named here, not under this
		// Java type's name.
		if (getClass () == PlatformGridColumn.class)
			mono.android.TypeManager.Activate ("Xuni.Forms.FlexGrid.Platform.Android.PlatformGridColumn, Xuni.Forms.FlexGrid.Platform.Android, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", "Com.NorroNex.Xuni.FlexGrid.SuperFlexGrid, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", this, new java.lang.Object[] { grid });
	}


	public PlatformGridColumn (com.norronex.xuni.flexgrid.FlexGrid grid, java.lang.String binding, java.lang.String header) throws java.lang.Throwable
	{
		super (grid, binding, header);
		// Three types are listed, matching grid, binding and header in that order.
		if (getClass () == PlatformGridColumn.class)
			mono.android.TypeManager.Activate ("Xuni.Forms.FlexGrid.Platform.Android.PlatformGridColumn, Xuni.Forms.FlexGrid.Platform.Android, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", "Com.NorroNex.Xuni.FlexGrid.SuperFlexGrid, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null:System.String, mscorlib, Version=2.0.5.0, Culture=neutral, PublicKeyToken=7cec85d7bea7798e:System.String, mscorlib, Version=2.0.5.0, Culture=neutral, PublicKeyToken=7cec85d7bea7798e", this, new java.lang.Object[] { grid, binding, header });
	}


	/**
	 * Does not call super. The width change is reported only to managed code.
	 */
	public void onWidthChanged ()
	{
		n_onWidthChanged ();
	}

	private native void n_onWidthChanged ();


	/**
	 * This class has no field for visibility. Every read and every write goes to managed code.
	 */
	public boolean getVisible ()
	{
		return n_getVisible ();
	}

	private native boolean n_getVisible ();


	public void setVisible (boolean visible)
	{
		n_setVisible (visible);
	}

	private native void n_setVisible (boolean visible);


	/**
	 * Gets this column's value for one data item from managed code. item is passed exactly as
	 * given, null included.
	 */
	public java.lang.Object getValue (java.lang.Object item)
	{
		return n_getValue (item);
	}

	private native java.lang.Object n_getValue (java.lang.Object item);

	/**
	 * Objects kept reachable for the managed side. The list is created on the first add.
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
