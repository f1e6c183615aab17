/*
 * Tests lookups across a nested menu and editing of the Groups and Items collections. The Find
 * methods search the whole tree and return null when nothing matches, while getItem(String) tries
 * the caption, then the ID, then the index as text, and throws when none fits.
 */
package Dorvero.WebMenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * Finding groups and items in a nested menu, and editing the collections.
 */
class TreeTest
{
	@Test
	void findWalksTheWholeTree() throws Exception
	{
		WebMenu menu = GenerateTest.sample();
		Group file = menu.getGroups().getItem(0);
		Item recent = file.getItems().getItem(2);
		Group recentGroup = recent.getGroup();
		Item first = recentGroup.getItems().getItem(0);
		// A group under first adds a third level, so the search must go deeper than one sub-group.
		Group deeper = first.AddGroup();
		deeper.setID("deeper");
		Item deepest = deeper.getItems().Add();
		deepest.setID("deepest");

		// Top-level groups are found by their index-based IDs such as Root_1.
		assertSame(menu.getGroups().getItem(1), menu.FindGroup("Root_1"));
		assertSame(recentGroup, menu.FindGroup("recent"));
		assertSame(deeper, menu.FindGroup("deeper"));
		assertSame(file.getItems().getItem(1), menu.FindItem("hello"));
		assertSame(deepest, menu.FindItem("deepest"));
		assertSame(file, menu.FindParentGroup(recent));
		assertSame(deeper, menu.FindParentGroup(deepest));
		assertSame(recent, menu.FindParentItem(recentGroup));
		assertSame(first, menu.FindParentItem(deeper));

		assertNull(menu.FindGroup("nothing"));
		assertNull(menu.FindGroup(null));
		assertNull(menu.FindItem("nothing"));
		// A group's ID is not an item ID, and a top-level group has no parent item
		assertNull(menu.FindItem("recent"));
		assertNull(menu.FindParentItem(file));
		// An item that is not in the menu has no parent group.
		assertNull(menu.FindParentGroup(new Item()));
	}

	@Test
	void groupsAddFindAndRemove() throws Exception
	{
		Groups groups = new WebMenu().getGroups();
		Group b = groups.Add();
		// Inserted before b, yet a is Root_1, since IDs follow the order of creation, not
		// position.
		Group a = groups.Add(0);
		a.setCaption("1");
		b.setCaption("Beta");

		assertEquals("Root_1", a.getID());
		assertSame(a, groups.getItem(0));
		// Caption, then ID, then index text
		assertSame(b, groups.getItem("Beta"));
		assertSame(b, groups.getItem("Root_0"));
		// Caption 1 picks a although index 1 is b, so a caption that looks like an index wins.
		assertSame(a, groups.getItem("1"));
		assertSame(a, groups.getItem("0"));

		assertThrows(Exception.class, () -> groups.getItem(2));
		assertThrows(Exception.class, () -> groups.getItem("Gamma"));
		// Add accepts a position up to the count, so 3 is past the end of two groups.
		assertThrows(Exception.class, () -> groups.Add(3));
		assertThrows(Exception.class, () -> groups.Remove(-1));
		assertThrows(Exception.class, () -> groups.Remove("Gamma"));

		groups.Remove("Beta");
		assertEquals(1, groups.getCount());
		// IDs go on counting after a remove
		assertEquals("Root_2", groups.Add().getID());
	}

	@Test
	void itemsAddFindAndRemove() throws Exception
	{
		Items items = new WebMenu().getGroups().Add().getItems();
		Item b = items.Add();
		b.setCaption("Beta");
		b.setID("b");
		Item a = items.Add(0);
		a.setCaption("1");
		Item c = items.Add(2);
		// c's ID equals b's caption, so Beta finds b while b exists and c once b is removed.
		c.setID("Beta");

		assertSame(a, items.getItem(0));
		assertSame(b, items.getItem("Beta"));
		assertSame(b, items.getItem("b"));
		assertSame(a, items.getItem("1"));
		assertSame(c, items.getItem("2"));

		assertThrows(Exception.class, () -> items.getItem(3));
		// "02" is refused though it would parse as 2, so the index text must match exactly.
		assertThrows(Exception.class, () -> items.getItem("02"));
		assertThrows(Exception.class, () -> items.Add(-1));
		assertThrows(Exception.class, () -> items.Remove(3));
		assertThrows(Exception.class, () -> items.Remove("Gamma"));

		// Removing by name uses the same caption-first order and removes b.
		items.Remove("Beta");
		assertSame(c, items.getItem("Beta"));
		assertEquals(2, items.getCount());

		Group sub = c.AddGroup();
		sub.getItems().Add();
		// AddGroup on an item that already has a group returns that group with its item kept.
		assertSame(sub, c.AddGroup());
		assertEquals(1, c.AddGroup().getItems().getCount());
		// After RemoveGroup the item has no group and getGroup returns null.
		c.RemoveGroup();
		assertNull(c.getGroup());
	}
}
