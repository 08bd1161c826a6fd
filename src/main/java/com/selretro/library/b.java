package com.selretro.library;

public final class b
{

    /**
     * Each index constant below is a position in this array: drawSelectorOnTop 0, numColumns 1,
     * itemMargin 2.
     */
    public static final int StaggeredGridView[] = {
        0x7f010062, 0x7f010063, 0x7f010064
    };
    public static final int StaggeredGridView_drawSelectorOnTop = 0;
    public static final int StaggeredGridView_itemMargin = 2;
    public static final int StaggeredGridView_numColumns = 1;

}
