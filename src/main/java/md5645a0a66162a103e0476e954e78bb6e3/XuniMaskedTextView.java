/*
 * Java side of a managed masked text view. Each constructor builds the Java view first and then
 * its managed counterpart. Every onTextChanged callback from the base view is passed to managed
 * code through a native method that is registered when the class loads. Objects that the managed
 * side needs kept alive are held in refList.
 */
package md5645a0a66162a103e0476e954e78bb6e3;

public class XuniMaskedTextView
	extends com.norronex.xuni.input.mask.XuniMaskedTextView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onTextChanged:(Lcom/norronex/xuni/input/mask/TextChangedEventArgs;)V:GetOnTextChanged_Lcom_norronex_xuni_input_mask_TextChangedEventArgs_Handler\n" +
			"";
		// Binds the single listed native method to the managed type, so that calls to
		// n_onTextChanged reach its handler.
		mono.android.Runtime.register ("Com.NorroNex.Xuni.Input.Mask.XuniMaskedTextView, Xuni.Android.Input, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", XuniMaskedTextView.class, __md_methods);
	}


	public XuniMaskedTextView (android.content.Context context) throws java.lang.Throwable
	{
		super (context);
		// Activation runs after super, so the Java view already exists. The second argument names
		// the managed constructor's parameter types, which here is just a Context.
		if (getClass () == XuniMaskedTextView.class)
			mono.android.TypeManager.Activate ("Com.NorroNex.Xuni.Input.Mask.XuniMaskedTextView, Xuni.Android.Input, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", "Android.Content.Context, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=84e04ff9cfb79065", this, new java.lang.Object[] { context });
	}


	public XuniMaskedTextView (android.content.Context context, android.util.AttributeSet attrs) throws java.lang.Throwable
	{
		super (context, attrs);
		if (getClass () == XuniMaskedTextView.class)
			mono.android.TypeManager.Activate ("Com.NorroNex.Xuni.Input.Mask.XuniMaskedTextView, Xuni.Android.Input, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", "Android.Content.Context, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=84e04ff9cfb79065:Android.Util.IAttributeSet, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=84e04ff9cfb79065", this, new java.lang.Object[] { context, attrs });
	}


	/**
	 * Does not call super. The args object goes to managed code unchanged.
	 */
	public void onTextChanged (com.norronex.xuni.input.mask.TextChangedEventArgs args)
	{
		n_onTextChanged (args);
	}

	private native void n_onTextChanged (com.norronex.xuni.input.mask.TextChangedEventArgs args);

	/**
	 * Strong references held for the managed side, so those objects stay alive while this view is
	 * reachable. The list is created lazily, and an object added twice is stored twice.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Drops every held reference but keeps the list. Does nothing if nothing was ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
