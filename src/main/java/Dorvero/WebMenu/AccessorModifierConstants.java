package Dorvero.WebMenu;

/*
    This constant is used to determine whether or not
    a keyboard key must be pressed to enable mouse clicks
    for opening menus as specified in the accessors collection.
*/
public class AccessorModifierConstants
{
	/*
		This constant is used to specify that
		no keyboard key must be pressed to enable menu accessing.
	*/
	public static final int None = 0;

	/*
		This constant is used to specify that
		the "Alt" key must be pressed to enable menu accessing.
	*/
	public static final int Alt = 1;

	/*
		This constant is used to specify that
		the "Ctrl" key must be pressed to enable menu accessing.
	*/
	public static final int Ctrl = 2;

	/*
		This constant is used to specify that
		the "Shift" key must be pressed to enable menu accessing.
	*/
	public static final int Shift = 3;

	/*
		This constant is used to specify that
		the "Alt" and "Ctrl" keys must be pressed to enable menu accessing.
	*/
	public static final int AltCtrl = 4;

	/*
		This constant is used to specify that
		the "Alt", "Ctrl", and "Shift" keys must be pressed to enable menu accessing.
	*/
	public static final int AltCtrlShift = 5;

	/*
		This constant is used to specify that
		the "Alt" and "Shift" keys must be pressed to enable menu accessing.
	*/
	public static final int AltShift = 6;

	/*
		This constant is used to specify that
		the "Ctrl" and "Shift" keys must be pressed to enable menu accessing.
	*/
	public static final int CtrlShift = 7;
}
