/*
 * Mutable int box that StreamCodec readers use as an out-parameter, setting value to 1 on a
 * complete read, 0 otherwise.
 */
package Dorvero.WebMenu;

class IntHolder
{
	int value;

	IntHolder(int initial)
	{
		this.value = initial;
	}
}
