package Dorvero.WebMenu;

/*
    This constant is used to determine the menu display style.
*/
public class DisplayStyleConstants
{
	/*
		This constant is used to specify that
		the menu bar is displayed in the normal style.
	*/
	public static final int Normal = 0;

	/*
		This constant is used to specify that
		the menu bar is displayed as a tab strip.
	*/
	public static final int TabStrip = 1;
}
