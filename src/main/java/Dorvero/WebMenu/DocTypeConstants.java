package Dorvero.WebMenu;

/*
    This constant is used to specify the desired behavior
    for the W3C DTD specified in the "DOCTYPE" declaration
    in markup files generated
*/
public class DocTypeConstants
{
	/*
		This constant is used to specify that
		no "DOCTYPE" declaration is desired on the page.
	*/
	public static final int None = 0;

	/*
		This constant is used to specify that
		the web page is rendered by browsers in quirks mode.
	*/
	public static final int HTML401Quirks = 1;

	/*
		This constant is used to specify that
		the HTML 4.01 Transitional DTD is used.
	*/
	public static final int HTML401Transitional = 2;

	/*
		This constant is used to specify that
		the HTML 4.01 Strict DTD is used.
	*/
	public static final int HTML401Strict = 3;

	/*
		This constant is used to specify that
		the XHTML 1.0 Transitional DTD is used.
	*/
	public static final int XHTML10Transitional = 4;

	/*
		This constant is used to specify that
		the XHTML 1.0 Strict DTD is used.
	*/
	public static final int XHTML10Strict = 5;

	/*
		This constant is used to specify that
		the HTML5 doctype is used.
	*/
	public static final int HTML5 = 6;
}
