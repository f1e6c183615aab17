package Dorvero.WebMenu;

/*
    This constant is used to determine the transition effect
    to be applied when opening a menu item as specified
    in the popupEffect property
*/
public class EffectConstants
{
	/*
		This constant is used to specify that
		no transition effect is applied.
	*/
	public static final int None = 0;

	/*
		This constant is used to specify that
		a fade transition effect is applied.
	*/
	public static final int Fade = 1;

	/*
		This constant is used to specify that
		a pixelate transition effect is applied.
	*/
	public static final int Pixelate = 2;

	/*
		This constant is used to specify that
		the submenu is progressively opened
		as if it was scrolled down.
	*/
	public static final int Scroll = 3;

	/*
		This constant is used to specify that
		a diagonal wipe transition effect is applied.
	*/
	public static final int DiagonalWipe = 4;
}
