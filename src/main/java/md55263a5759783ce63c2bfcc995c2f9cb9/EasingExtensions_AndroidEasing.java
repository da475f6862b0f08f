/*
 * Lets Android animations use a managed easing function as their TimeInterpolator. The framework
 * calls getInterpolation with the elapsed fraction of the animation, and the method hands it to
 * managed code through a native method that is bound when the class loads.
 */
package md55263a5759783ce63c2bfcc995c2f9cb9;

public class EasingExtensions_AndroidEasing
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		android.animation.TimeInterpolator
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry holds a native method name, its JNI signature ((F)F is float to float) and a
		// managed handler, separated by colons and ended by a newline. Register binds each listed
		// method to its handler.
		__md_methods = 
			"n_getInterpolation:(F)F:GetGetInterpolation_FHandler:Android.Animation.ITimeInterpolatorInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=84e04ff9cfb79065\n" +
			"";
		mono.android.Runtime.register ("Xuni.Forms.FlexPie.Platform.Android.Extensions.EasingExtensions+AndroidEasing, Xuni.Forms.FlexPie.Platform.Android, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", EasingExtensions_AndroidEasing.class, __md_methods);
	}


	public EasingExtensions_AndroidEasing () throws java.lang.Throwable
	{
		super ();
		// The managed peer is created here only for an instance of exactly this class. A Java
		// subclass skips this step.
		if (getClass () == EasingExtensions_AndroidEasing.class)
			mono.android.TypeManager.Activate ("Xuni.Forms.FlexPie.Platform.Android.Extensions.EasingExtensions+AndroidEasing, Xuni.Forms.FlexPie.Platform.Android, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	public float getInterpolation (float input)
	{
		return n_getInterpolation (input);
	}

	private native float n_getInterpolation (float input);

	private java.util.ArrayList refList;
	/**
	 * Holding obj in this list keeps it reachable while this object lives. The list is created on
	 * the first add.
	 */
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
