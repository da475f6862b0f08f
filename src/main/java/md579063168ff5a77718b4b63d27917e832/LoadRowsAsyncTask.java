/*
 * Background task whose AsyncTask steps all run in managed code. Executing the task calls
 * doInBackground on a worker thread. onProgressUpdate then runs for any published progress, and
 * onPostExecute runs with the result on the main thread. Each step is forwarded through its own
 * native method.
 */
package md579063168ff5a77718b4b63d27917e832;

public class LoadRowsAsyncTask
	extends android.os.AsyncTask
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Three entries, one for each overridden step.
		__md_methods = 
			"n_onProgressUpdate:([Ljava/lang/Object;)V:GetOnProgressUpdate_arrayLjava_lang_Object_Handler\n" +
			"n_doInBackground:([Ljava/lang/Object;)Ljava/lang/Object;:GetDoInBackground_arrayLjava_lang_Object_Handler\n" +
			"n_onPostExecute:(Ljava/lang/Object;)V:GetOnPostExecute_Ljava_lang_Object_Handler\n" +
			"";
		mono.android.Runtime.register ("Xuni.Forms.FlexGrid.Platform.Android.LoadRowsAsyncTask, Xuni.Forms.FlexGrid.Platform.Android, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", LoadRowsAsyncTask.class, __md_methods);
	}


	public LoadRowsAsyncTask () throws java.lang.Throwable
	{
		super ();
		// Parameterless activation, so both the type list and the argument array are empty.
		if (getClass () == LoadRowsAsyncTask.class)
			mono.android.TypeManager.Activate ("Xuni.Forms.FlexGrid.Platform.Android.LoadRowsAsyncTask, Xuni.Forms.FlexGrid.Platform.Android, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Runs on the main thread, once for each progress publication.
	 */
	public void onProgressUpdate (java.lang.Object[] values)
	{
		n_onProgressUpdate (values);
	}

	private native void n_onProgressUpdate (java.lang.Object[] values);


	/**
	 * Runs off the main thread. The object returned here is what onPostExecute later receives.
	 */
	public java.lang.Object doInBackground (java.lang.Object[] params)
	{
		return n_doInBackground (params);
	}

	private native java.lang.Object n_doInBackground (java.lang.Object[] params);


	public void onPostExecute (java.lang.Object result)
	{
		n_onPostExecute (result);
	}

	private native void n_onPostExecute (java.lang.Object result);

	/**
	 * Holds objects for the managed side. The list is created lazily and is cleared, not
	 * discarded, by monodroidClearReferences.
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
