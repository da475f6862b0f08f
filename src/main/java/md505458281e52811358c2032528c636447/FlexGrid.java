/*
 * Java peer of a managed FlexGrid subclass. It extends the Java grid and registers itself with the
 * Mono for Android runtime in a static block. Each public override in the method table simply
 * forwards to a private native method whose body lives on the managed side. The constructors
 * create the managed counterpart only for this exact class. refList keeps Java objects reachable
 * on behalf of the runtime until it is cleared.
 */
package md505458281e52811358c2032528c636447;

public class FlexGrid
	extends com.norronex.xuni.flexgrid.FlexGrid
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-separated entry reads "native name:JNI signature:handler name", and the
		// table ends with an empty string. For example, n_onTapped with
		// (Landroid/graphics/Point;)V takes a Point and returns void. Each name and signature must
		// match a private native method below; changing one side without the other breaks the
		// binding.
		__md_methods = 
			"n_getItemsSource:()Ljava/util/List;:GetGetItemsSourceHandler\n" +
			"n_setItemsSource:(Ljava/util/List;)V:GetSetItemsSource_Ljava_util_List_Handler\n" +
			"n_onPrepareCellForEdit:(Lcom/norronex/xuni/flexgrid/GridCellEditEventArgs;)V:GetOnPrepareCellForEdit_Lcom_norronex_xuni_flexgrid_GridCellEditEventArgs_Handler\n" +
			"n_onGroupCollapsedChanging:(Lcom/norronex/xuni/flexgrid/GridCellRangeEventArgs;)Z:GetOnGroupCollapsedChanging_Lcom_norronex_xuni_flexgrid_GridCellRangeEventArgs_Handler\n" +
			"n_onGroupCollapsedChanged:(Lcom/norronex/xuni/flexgrid/GridCellRangeEventArgs;)Z:GetOnGroupCollapsedChanged_Lcom_norronex_xuni_flexgrid_GridCellRangeEventArgs_Handler\n" +
			"n_onResizedColumn:(Lcom/norronex/xuni/flexgrid/GridCellRangeEventArgs;)V:GetOnResizedColumn_Lcom_norronex_xuni_flexgrid_GridCellRangeEventArgs_Handler\n" +
			"n_onSortedColumn:(Lcom/norronex/xuni/flexgrid/GridCellRangeEventArgs;)V:GetOnSortedColumn_Lcom_norronex_xuni_flexgrid_GridCellRangeEventArgs_Handler\n" +
			"n_onSortingColumn:(Lcom/norronex/xuni/flexgrid/GridCellRangeEventArgs;)V:GetOnSortingColumn_Lcom_norronex_xuni_flexgrid_GridCellRangeEventArgs_Handler\n" +
			"n_onAutoGeneratingColumn:(Lcom/norronex/xuni/flexgrid/GridAutoGeneratingColumnEventArgs;)V:GetOnAutoGeneratingColumn_Lcom_norronex_xuni_flexgrid_GridAutoGeneratingColumnEventArgs_Handler\n" +
			"n_onCellTapped:(Lcom/norronex/xuni/flexgrid/GridCellRangeEventArgs;)V:GetOnCellTapped_Lcom_norronex_xuni_flexgrid_GridCellRangeEventArgs_Handler\n" +
			"n_onCellDoubleTapped:(Lcom/norronex/xuni/flexgrid/GridCellRangeEventArgs;)V:GetOnCellDoubleTapped_Lcom_norronex_xuni_flexgrid_GridCellRangeEventArgs_Handler\n" +
			"n_onCellLongPressed:(Lcom/norronex/xuni/flexgrid/GridCellRangeEventArgs;)V:GetOnCellLongPressed_Lcom_norronex_xuni_flexgrid_GridCellRangeEventArgs_Handler\n" +
			"n_onTapped:(Landroid/graphics/Point;)V:GetOnTapped_Landroid_graphics_Point_Handler\n" +
			"n_onRendered:()V:GetOnRenderedHandler\n" +
			"n_onLoadedRows:(Lcom/norronex/xuni/core/CancelEventArgs;)V:GetOnLoadedRows_Lcom_norronex_xuni_core_CancelEventArgs_Handler\n" +
			"n_onLoadingRows:(Lcom/norronex/xuni/core/CancelEventArgs;)V:GetOnLoadingRows_Lcom_norronex_xuni_core_CancelEventArgs_Handler\n" +
			"n_onSelectionChanged:(Lcom/norronex/xuni/flexgrid/GridCellRangeEventArgs;)V:GetOnSelectionChanged_Lcom_norronex_xuni_flexgrid_GridCellRangeEventArgs_Handler\n" +
			"n_onSelectionChanging:(Lcom/norronex/xuni/flexgrid/GridCellRangeEventArgs;)V:GetOnSelectionChanging_Lcom_norronex_xuni_flexgrid_GridCellRangeEventArgs_Handler\n" +
			"n_onScrollPositionChanged:(Lcom/norronex/xuni/core/EventArgs;)V:GetOnScrollPositionChanged_Lcom_norronex_xuni_core_EventArgs_Handler\n" +
			"n_onCellEditEnding:(Lcom/norronex/xuni/core/CancelEventArgs;)V:GetOnCellEditEnding_Lcom_norronex_xuni_core_CancelEventArgs_Handler\n" +
			"n_onCellEditEnded:(Lcom/norronex/xuni/core/CancelEventArgs;)V:GetOnCellEditEnded_Lcom_norronex_xuni_core_CancelEventArgs_Handler\n" +
			"n_onBeginningEdit:(Lcom/norronex/xuni/flexgrid/GridCellRangeEventArgs;)V:GetOnBeginningEdit_Lcom_norronex_xuni_flexgrid_GridCellRangeEventArgs_Handler\n" +
			"n_onItemSourceChanged:(Lcom/norronex/xuni/core/EventArgs;)V:GetOnItemSourceChanged_Lcom_norronex_xuni_core_EventArgs_Handler\n" +
			"n_getNewGridRow:(Ljava/lang/Object;)Lcom/norronex/xuni/flexgrid/GridRow;:GetGetNewGridRow_Ljava_lang_Object_Handler\n" +
			"";
		// Binds the managed type name to this class and hands over the method table, before any
		// instance exists.
		mono.android.Runtime.register ("Com.NorroNex.Xuni.FlexGrid.FlexGrid, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", FlexGrid.class, __md_methods);
	}


	public FlexGrid (android.content.Context context, android.util.AttributeSet attrs) throws java.lang.Throwable
	{
		super (context, attrs);
		// The signature string lists the managed parameter types separated by ':' in the same
		// order as the Object array that follows.
		if (getClass () == FlexGrid.class)
			mono.android.TypeManager.Activate ("Com.NorroNex.Xuni.FlexGrid.FlexGrid, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", "Android.Content.Context, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=84e04ff9cfb79065:Android.Util.IAttributeSet, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=84e04ff9cfb79065", this, new java.lang.Object[] { context, attrs });
	}

	public FlexGrid (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr) throws java.lang.Throwable
	{
		super (context, attrs, defStyleAttr);
		// The int style attribute is boxed into the argument array and described to the runtime as
		// System.Int32.
		if (getClass () == FlexGrid.class)
			mono.android.TypeManager.Activate ("Com.NorroNex.Xuni.FlexGrid.FlexGrid, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", "Android.Content.Context, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=84e04ff9cfb79065:Android.Util.IAttributeSet, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=84e04ff9cfb79065:System.Int32, mscorlib, Version=2.0.5.0, Culture=neutral, PublicKeyToken=7cec85d7bea7798e", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	public FlexGrid (android.content.Context context) throws java.lang.Throwable
	{
		super (context);
		// Same activation as the other constructors, with a single Context argument.
		if (getClass () == FlexGrid.class)
			mono.android.TypeManager.Activate ("Com.NorroNex.Xuni.FlexGrid.FlexGrid, Xuni.Android.FlexGrid, Version=2.3.20162.127, Culture=neutral, PublicKeyToken=null", "Android.Content.Context, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=84e04ff9cfb79065", this, new java.lang.Object[] { context });
	}


	public java.util.List getItemsSource ()
	{
		// The list returned here comes entirely from the managed override; the Java base
		// implementation is not called.
		return n_getItemsSource ();
	}

	private native java.util.List n_getItemsSource ();


	public void setItemsSource (java.util.List list)
	{
		// The list is handed to the managed side, which decides how it reaches the base grid.
		n_setItemsSource (list);
	}

	private native void n_setItemsSource (java.util.List list);


	public void onPrepareCellForEdit (com.norronex.xuni.flexgrid.GridCellEditEventArgs args)
	{
		// Edit preparation is routed to managed code, which receives the GridCellEditEventArgs as
		// is.
		n_onPrepareCellForEdit (args);
	}

	private native void n_onPrepareCellForEdit (com.norronex.xuni.flexgrid.GridCellEditEventArgs args);


	public boolean onGroupCollapsedChanging (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args)
	{
		// The boolean result comes from the managed handler, matching the Z return in its table
		// signature.
		return n_onGroupCollapsedChanging (args);
	}

	private native boolean n_onGroupCollapsedChanging (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args);


	public boolean onGroupCollapsedChanged (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args)
	{
		// Like the changing hook, this returns the managed handler's boolean to the caller in the
		// base grid.
		return n_onGroupCollapsedChanged (args);
	}

	private native boolean n_onGroupCollapsedChanged (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args);


	public void onResizedColumn (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args)
	{
		// The column resize notification is forwarded unchanged, and nothing is returned.
		n_onResizedColumn (args);
	}

	private native void n_onResizedColumn (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args);


	public void onSortedColumn (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args)
	{
		// onSortingColumn and onSortedColumn both return void, so anything the managed handler
		// reports back has to go through the args object.
		n_onSortedColumn (args);
	}

	private native void n_onSortedColumn (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args);


	public void onSortingColumn (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args)
	{
		n_onSortingColumn (args);
	}

	private native void n_onSortingColumn (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args);


	public void onAutoGeneratingColumn (com.norronex.xuni.flexgrid.GridAutoGeneratingColumnEventArgs args)
	{
		// The args for an automatically created column are forwarded before the base grid gets
		// them back.
		n_onAutoGeneratingColumn (args);
	}

	private native void n_onAutoGeneratingColumn (com.norronex.xuni.flexgrid.GridAutoGeneratingColumnEventArgs args);


	public void onCellTapped (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args)
	{
		// Single tap, double tap and long press each have their own native entry, and each
		// receives the cell range args.
		n_onCellTapped (args);
	}

	private native void n_onCellTapped (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args);


	public void onCellDoubleTapped (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args)
	{
		n_onCellDoubleTapped (args);
	}

	private native void n_onCellDoubleTapped (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args);


	public void onCellLongPressed (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args)
	{
		n_onCellLongPressed (args);
	}

	private native void n_onCellLongPressed (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args);


	public void onTapped (android.graphics.Point point)
	{
		// Unlike the cell hooks, this passes a raw android.graphics.Point rather than event args.
		n_onTapped (point);
	}

	private native void n_onTapped (android.graphics.Point point);


	public void onRendered ()
	{
		// The rendered hook takes no arguments, matching the ()V signature in the table.
		n_onRendered ();
	}

	private native void n_onRendered ();


	public void onLoadedRows (com.norronex.xuni.core.CancelEventArgs args)
	{
		// The loaded and loading row hooks both take CancelEventArgs, and neither returns a value.
		n_onLoadedRows (args);
	}

	private native void n_onLoadedRows (com.norronex.xuni.core.CancelEventArgs args);


	public void onLoadingRows (com.norronex.xuni.core.CancelEventArgs args)
	{
		n_onLoadingRows (args);
	}

	private native void n_onLoadingRows (com.norronex.xuni.core.CancelEventArgs args);


	public void onSelectionChanged (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args)
	{
		// The selection changed and changing hooks share the GridCellRangeEventArgs signature and
		// are bound as separate native methods.
		n_onSelectionChanged (args);
	}

	private native void n_onSelectionChanged (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args);


	public void onSelectionChanging (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args)
	{
		n_onSelectionChanging (args);
	}

	private native void n_onSelectionChanging (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args);


	public void onScrollPositionChanged (com.norronex.xuni.core.EventArgs args)
	{
		// Scroll changes carry only the core EventArgs type.
		n_onScrollPositionChanged (args);
	}

	private native void n_onScrollPositionChanged (com.norronex.xuni.core.EventArgs args);


	public void onCellEditEnding (com.norronex.xuni.core.CancelEventArgs args)
	{
		// The cell edit ending and ended hooks both take CancelEventArgs, as listed in the table.
		n_onCellEditEnding (args);
	}

	private native void n_onCellEditEnding (com.norronex.xuni.core.CancelEventArgs args);


	public void onCellEditEnded (com.norronex.xuni.core.CancelEventArgs args)
	{
		n_onCellEditEnded (args);
	}

	private native void n_onCellEditEnded (com.norronex.xuni.core.CancelEventArgs args);


	public void onBeginningEdit (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args)
	{
		// Edit start takes the range args, unlike the ending hooks, which take CancelEventArgs.
		n_onBeginningEdit (args);
	}

	private native void n_onBeginningEdit (com.norronex.xuni.flexgrid.GridCellRangeEventArgs args);


	public void onItemSourceChanged (com.norronex.xuni.core.EventArgs args)
	{
		// The items source change notification carries the core EventArgs.
		n_onItemSourceChanged (args);
	}

	private native void n_onItemSourceChanged (com.norronex.xuni.core.EventArgs args);


	public com.norronex.xuni.flexgrid.GridRow getNewGridRow (java.lang.Object item)
	{
		// The managed override builds the GridRow for the given item; whatever it returns,
		// including null, goes straight back to the caller.
		return n_getNewGridRow (item);
	}

	private native com.norronex.xuni.flexgrid.GridRow n_getNewGridRow (java.lang.Object item);

	/**
	 * Holds strong references so the listed objects cannot be collected while the runtime needs
	 * them.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Duplicates are allowed; each call appends another entry.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Empties the list without discarding it, and does nothing if it was never created.
		if (refList != null)
			refList.clear ();
	}
}
