/*
 * Java object that implements IFunction but answers its execute call in managed code. It has no
 * Java superclass behaviour beyond Object, so the static registration and the parameterless
 * activation are all that connect it to its managed counterpart. References handed over by the
 * runtime are kept in a lazily created list until cleared.
 */
package md58a2743880ef3441b85a91c3d6afdc792;

public class WrappedFlexGridDetailProvider_HasRowDetailsFunction
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.norronex.xuni.core.IFunction
{
/** @hide */
	public static final String __md_methods;
	static {
		// Besides the name, signature and handler, this entry carries a fourth field that names an
		// invoker type for the IFunction interface.
		__md_methods = 
			"n_execute:([Ljava/lang/Object;)Ljava/lang/Object;:GetExecute_arrayLjava_lang_Object_Handler:Com.NorroNex.Xuni.Core.IFunctionInvoker, Xuni.Android.Core\n" +
			"";
		mono.android.Runtime.register ("Xuni.Forms.FlexGrid.Platform.Android.Interfaces.WrappedFlexGridDetailProvider+HasRowDetailsFunction, Xuni.Forms.FlexGrid.Platform.Android, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", WrappedFlexGridDetailProvider_HasRowDetailsFunction.class, __md_methods);
	}

	public WrappedFlexGridDetailProvider_HasRowDetailsFunction () throws java.lang.Throwable
	{
		super ();
		// The argument array is empty because this constructor takes no parameters.
		if (getClass () == WrappedFlexGridDetailProvider_HasRowDetailsFunction.class)
			mono.android.TypeManager.Activate ("Xuni.Forms.FlexGrid.Platform.Android.Interfaces.WrappedFlexGridDetailProvider+HasRowDetailsFunction, Xuni.Forms.FlexGrid.Platform.Android, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Passes the whole args array to managed code as one reference and returns its result
	 * unchanged, including null.
	 */
	public java.lang.Object execute (java.lang.Object[] args)
	{
		return n_execute (args);
	}

	private native java.lang.Object n_execute (java.lang.Object[] p0);

	/**
	 * Gives objects added here a strong Java reference from this peer until the list is cleared.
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
