/*
 * Java side of a managed drop-down control. Both constructors build the Java control and then, for
 * this exact class only, its managed counterpart. The two open-state callbacks go to managed code
 * separately, each through its own native method, and both use the same event args type. refList
 * keeps alive the objects that the managed side hands over.
 */
package md56bf018e40ca88186405d2f7126e0d109;

public class XuniDropDown
	extends com.norronex.xuni.input.dropdown.XuniDropDown
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Two entries, one for each native method below. An n_ method is bound only if it has an
		// entry here.
		__md_methods = 
			"n_onDropDownOpenChanging:(Lcom/norronex/xuni/input/dropdown/DropDownOpenChangeEventArgs;)V:GetOnDropDownOpenChanging_Lcom_norronex_xuni_input_dropdown_DropDownOpenChangeEventArgs_Handler\n" +
			"n_onDropDownOpenChanged:(Lcom/norronex/xuni/input/dropdown/DropDownOpenChangeEventArgs;)V:GetOnDropDownOpenChanged_Lcom_norronex_xuni_input_dropdown_DropDownOpenChangeEventArgs_Handler\n" +
			"";
		mono.android.Runtime.register ("Com.NorroNex.Xuni.Input.Dropdown.XuniDropDown, Xuni.Android.Input, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", XuniDropDown.class, __md_methods);
	}


	public XuniDropDown (android.content.Context context) throws java.lang.Throwable
	{
		super (context);
		// Single-argument activation, so the type list contains only Context.
		if (getClass () == XuniDropDown.class)
			mono.android.TypeManager.Activate ("Com.NorroNex.Xuni.Input.Dropdown.XuniDropDown, Xuni.Android.Input, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", "Android.Content.Context, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=84e04ff9cfb79065", this, new java.lang.Object[] { context });
	}


	public XuniDropDown (android.content.Context context, android.util.AttributeSet attrs) throws java.lang.Throwable
	{
		super (context, attrs);
		// The colon-separated type list pairs in order with the argument array: Context, then
		// AttributeSet. This is the constructor form Android uses when it inflates the view from
		// layout XML.
		if (getClass () == XuniDropDown.class)
			mono.android.TypeManager.Activate ("Com.NorroNex.Xuni.Input.Dropdown.XuniDropDown, Xuni.Android.Input, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", "Android.Content.Context, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=84e04ff9cfb79065:Android.Util.IAttributeSet, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=84e04ff9cfb79065", this, new java.lang.Object[] { context, attrs });
	}


	/**
	 * Passes args to managed code without calling super.
	 */
	public void onDropDownOpenChanging (com.norronex.xuni.input.dropdown.DropDownOpenChangeEventArgs args)
	{
		n_onDropDownOpenChanging (args);
	}

	private native void n_onDropDownOpenChanging (com.norronex.xuni.input.dropdown.DropDownOpenChangeEventArgs args);


	/**
	 * Same pattern as above, but through a separate native method and handler.
	 */
	public void onDropDownOpenChanged (com.norronex.xuni.input.dropdown.DropDownOpenChangeEventArgs args)
	{
		n_onDropDownOpenChanged (args);
	}

	private native void n_onDropDownOpenChanged (com.norronex.xuni.input.dropdown.DropDownOpenChangeEventArgs args);

	private java.util.ArrayList refList;
	/**
	 * Creates the list lazily. Holding the object here keeps it reachable from the Java side.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it. Does nothing if no reference was ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
