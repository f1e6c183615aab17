package Dorvero.WebMenu;

/*
    This constant is used to determine whether or not the menu
    should be dock in top or bottom frame or not.
*/
public class AbsoluteDockStateConstants
{
	/*
		This constant is used to specify that
		the menu should not dock to top or bottom frame.
	*/
	public static final int UnDocked = 0;

	/*
		This constant is used to specify that
		the menu should dock to top frame.
	*/
	public static final int Top = 1;

	/*
		This constant is used to specify that
		the menu should dock to bottom frame.
	*/
	public static final int Bottom = 2;
}
