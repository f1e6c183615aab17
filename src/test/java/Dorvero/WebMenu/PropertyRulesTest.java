/*
 * Checks that setters with a range or format rule throw on a bad value and keep the old one,
 * pairing each bad call with its getter and expected default through rejects(). Boundary values
 * that are accepted and whitespace in names and prefixes are covered too.
 */
package Dorvero.WebMenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.concurrent.Callable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * Range-checked setters reject a bad value and keep the old one.
 */
class PropertyRulesTest
{
	/**
	 * Expects the setter to throw any Exception, then reads the getter to confirm the default
	 * survived; Callable lets a getter that throws checked exceptions be passed as a method
	 * reference.
	 */
	static void rejects(Executable set, Callable<Object> get, Object kept) throws Exception
	{
		assertThrows(Exception.class, set);
		assertEquals(kept, get.call());
	}

	@Test
	void outOfRangeValuesAreRejected() throws Exception
	{
		WebMenu menu = new WebMenu();
		rejects(() -> menu.setShadowStrength(0), menu::getShadowStrength, 6);
		rejects(() -> menu.setEffect(5), menu::getEffect, 0);
		rejects(() -> menu.setMaxTextLength(-1), menu::getMaxTextLength, 0);
		rejects(() -> menu.setBorderSize(3), menu::getBorderSize, 2);
		rejects(() -> menu.setDocType(7), menu::getDocType, 6);
		rejects(() -> menu.setAccessorModifier(8), menu::getAccessorModifier, 0);
		rejects(() -> menu.setPopupMode(-1), menu::getPopupMode, 1);

		MenuBar bar = menu.getMenuBar();
		rejects(() -> bar.setDisplayMode(3), bar::getDisplayMode, 1);
		rejects(() -> bar.setAbsoluteDockState(-1), bar::getAbsoluteDockState, 0);
		rejects(() -> bar.setBorderSize(3), bar::getBorderSize, 2);
		rejects(() -> bar.setDisplayStyle(2), bar::getDisplayStyle, 0);

		Group group = menu.getGroups().Add();
		Item item = group.getItems().Add();
		rejects(() -> item.setStyle(2), item::getStyle, 0);
		// An ID with a space is refused, and the group keeps Root_0, the ID it got when added.
		rejects(() -> group.setID("a b"), group::getID, "Root_0");

		// 100, 0, 0 and 1 are accepted, so these ends of the ranges are inclusive.
		menu.setShadowStrength(100);
		menu.setDocType(0);
		bar.setDisplayMode(0);
		item.setStyle(1);
		assertEquals(100, menu.getShadowStrength());
	}

	@Test
	void nameAndPrefixTakeNoWhitespaceAndCursorIsNotEmpty() throws Exception
	{
		WebMenu menu = new WebMenu();
		// Empty text, a space and a tab are each refused for Name and for GeneratedPrefix.
		for (String bad : new String[] { "", "two words", "tab\there" })
		{
			rejects(() -> menu.setName(bad), menu::getName, "WebMenu1");
			rejects(() -> menu.setGeneratedPrefix(bad), menu::getGeneratedPrefix, "cswm");
		}
		rejects(() -> menu.setMouseCursor(""), menu::getMouseCursor, "default");

		menu.setMouseCursor("url(hand.cur), pointer");
		assertEquals("url(hand.cur), pointer", menu.getMouseCursor());
		// Digits and an underscore are allowed, and the resize call is the prefix followed by
		// Refresh().
		menu.setGeneratedPrefix("m2_");
		assertEquals("m2_Refresh()", menu.GenerateOnResizeEvent());
	}
}
