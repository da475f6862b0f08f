package md505458281e52811358c2032528c636447;

/**
 * Java peer of the managed detail provider, registered with the Mono runtime when the class loads.
 */
public class FlexGridDetailProvider
	extends com.norronex.xuni.flexgrid.FlexGridDetailProvider
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Empty list: this peer forwards no methods to managed code.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Com.NorroNex.Xuni.FlexGrid.FlexGridDetailProvider, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", FlexGridDetailProvider.class, __md_methods);
	}


	public FlexGridDetailProvider (com.norronex.xuni.flexgrid.FlexGrid grid) throws java.lang.Throwable
	{
		super (grid);
		// Activation runs only for this exact class, so a subclass peer
		// (WrappedFlexGridDetailProvider) activates its own managed type instead of this one.
		if (getClass () == FlexGridDetailProvider.class)
			mono.android.TypeManager.Activate ("Com.NorroNex.Xuni.FlexGrid.FlexGridDetailProvider, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", "Com.NorroNex.Xuni.FlexGrid.SuperFlexGrid, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", this, new java.lang.Object[] { grid });
	}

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
