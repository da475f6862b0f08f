package com.norronex.xuni.flexgrid;

/**
 * A column of a grid. binding names the property of each item that the column shows; header is
 * its title.
 */
public class GridColumn {
    protected final FlexGrid grid;
    protected final String binding;
    protected final String header;
    private boolean visible = true;

    public GridColumn(FlexGrid grid) {
        this(grid, null, null);
    }

    public GridColumn(FlexGrid grid, String binding, String header) {
        this.grid = grid;
        this.binding = binding;
        this.header = header;
    }

    /**
     * Hook called when the column's width has changed; the base column raises nothing.
     */
    public void onWidthChanged() {
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * The value the column shows for item: the item itself without a binding, otherwise the
     * bound property read by its public getter (getName for "name") or public field; null if the
     * item has neither.
     */
    public Object getValue(Object item) {
        if (item == null || binding == null || binding.isEmpty()) {
            return item;
        }
        String getter = "get" + Character.toUpperCase(binding.charAt(0)) + binding.substring(1);
        try {
            return item.getClass().getMethod(getter).invoke(item);
        } catch (ReflectiveOperationException e) {
            try {
                return item.getClass().getField(binding).get(item);
            } catch (ReflectiveOperationException e2) {
                return null;
            }
        }
    }
}
