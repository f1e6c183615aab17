package Dorvero.WebMenu;

/*
    This constant is used to determine the HTML content to generate
*/
public class GenerateConstants
{
	/*
		This constant is used to specify that basic HTML elements are generated.
	*/
	public static final int BasicHTML = 0;

	/*
		This constant is used to specify that modern DHTML elements are generated.
	*/
	public static final int ModernDHTML = 1;
}
