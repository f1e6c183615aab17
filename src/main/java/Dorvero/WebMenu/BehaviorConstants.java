package Dorvero.WebMenu;

/*
    This constant is used to determine the script behavior.
*/
public class BehaviorConstants
{
	/*
		This constant is used to specify that
		the script functionality should be kept to a minimum.
	*/
	public static final int None = 0;

	/*
		This constant is used to specify that
		a mixture of script and HTML techniques
		is employed.
	*/
	public static final int MixedScript = 1;
}
