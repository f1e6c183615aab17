package Dorvero.WebMenu;

/*
    This constant is used to determine
    if and how the sub-menus are displayed on the page.
*/
public class DisplayModeConstants
{
	/*
		This constant is used to specify that
		no display mode is applied.
	*/
	public static final int None = 0;

	/*
		This constant is used to specify that
		the menu bar is displayed horizontally.
	*/
	public static final int Horizontal = 1;

	/*
		This constant is used to specify that
		the menu items are displayed vertically.
	*/
	public static final int Vertical = 2;
}
