/*
 * Round-trips a configured menu through SaveState and LoadState, via a file path and via byte
 * streams, comparing the copies field by field and by their generated output. It also checks that
 * entries added by generation are not saved, that foreign or truncated input makes LoadState
 * throw, and that a hand-built build-40 stream takes that build's defaults for every field it
 * lacks.
 */
package Dorvero.WebMenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * SaveState and LoadState, to a file and to a stream.
 */
class StateTest
{
	@TempDir
	Path dir;

	/**
	 * Starts from the GenerateTest sample and sets non-default menu, bar and group values,
	 * including a string with quotes and UserData, so the round trip has something to carry.
	 */
	static WebMenu configured() throws Exception
	{
		WebMenu menu = GenerateTest.sample();
		menu.setGeneratedPrefix("saved");
		menu.setBackgroundColor("#102030");
		menu.setHideTimer(500);
		menu.setShadowEnabled(true);
		menu.setOnShow("alert(\"shown\")");
		menu.setDocType(3);
		menu.setName("Saved1");
		menu.getMenuBar().setAbsoluteLeft(40);
		menu.getMenuBar().setDisplayStyle(1);
		menu.getGroups().getItem(0).setUserData("kept");
		return menu;
	}

	@Test
	void savedMenuComesBackWhole() throws Exception
	{
		WebMenu menu = configured();
		String file = dir.resolve("menu.bin").toString();
		menu.SaveState(file);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The same menu is saved to both targets, so both loaded copies must match it.
		menu.SaveState(bytes);

		WebMenu fromFile = new WebMenu();
		fromFile.LoadState(file);
		WebMenu fromStream = new WebMenu();
		fromStream.LoadState(new ByteArrayInputStream(bytes.toByteArray()));

		for (WebMenu loaded : new WebMenu[] { fromFile, fromStream })
		{
			// Nothing generated yet, so no evaluation entries: five items and the nested one
			assertEquals(5, loaded.getGroups().getItem(0).getItems().getCount());
			assertEquals("first.txt", loaded.FindItem("first").getCaption());
			assertEquals("kept", loaded.getGroups().getItem(0).getUserData());
			assertEquals("Saved1", loaded.getName());
			assertEquals(3, loaded.getDocType());
			// Equal style sheet and markup show that every setting that affects output came back,
			// not only the fields read directly.
			assertEquals(menu.GenerateStyleSheet(), loaded.GenerateStyleSheet());
			assertEquals(menu.GenerateWebMenu(1), loaded.GenerateWebMenu(1));
		}
	}

	@Test
	void evaluationEntriesAreNotSaved() throws Exception
	{
		WebMenu menu = configured();
		// Generating first adds the extra items; the loaded copy still has five and one items, so
		// SaveState leaves them out.
		menu.GenerateWebMenu(1);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		menu.SaveState(bytes);

		WebMenu loaded = new WebMenu();
		loaded.LoadState(new ByteArrayInputStream(bytes.toByteArray()));
		assertEquals(5, loaded.getGroups().getItem(0).getItems().getCount());
		assertEquals(1, loaded.getGroups().getItem(1).getItems().getCount());
	}

	@Test
	void damagedInputThrows() throws Exception
	{
		// Plain text without the expected header must be refused.
		Path notSaved = dir.resolve("other.bin");
		Files.writeString(notSaved, "not a saved menu");
		assertThrows(Exception.class, () -> new WebMenu().LoadState(notSaved.toString()));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		configured().SaveState(bytes);
		byte[] all = bytes.toByteArray();
		// Cuts at 2 bytes, inside the header, at 30, at half and one byte short of the end; each
		// must throw rather than load part of the menu.
		for (int length : new int[] { 2, 30, all.length / 2, all.length - 1 })
		{
			ByteArrayInputStream truncated = new ByteArrayInputStream(Arrays.copyOf(all, length));
			assertThrows(Exception.class, () -> new WebMenu().LoadState(truncated), "length " + length);
		}
	}

	@Test
	void oldBuildTakesThatBuildsDefaults() throws Exception
	{
		// A stream from build 40: the item font, three booleans later dropped, the scalar settings
		// and the groups; every later field is missing.
		WebMenu original = new WebMenu();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StreamCodec.writeInt(out, 878350050);
		StreamCodec.writeInt(out, 315853902);
		StreamCodec.writeShort(out, (short) 7);
		StreamCodec.writeShort(out, (short) 0);
		StreamCodec.writeShort(out, (short) 40);
		original.getItemFont().writeTo(out);
		for (int i = 0; i < 3; i++)
		{
			StreamCodec.writeBoolean(out, true);
		}
		// Five ints in order; Effect reads back as 1 and HideTimer as 200.
		for (int value : new int[] { 1, 500, 0, 1, 200 })
		{
			StreamCodec.writeInt(out, value);
		}
		// Ten strings, all #abcdef; SelectedPopupIcon reads back as one of them.
		for (int i = 0; i < 10; i++)
		{
			StreamCodec.writeString(out, "#abcdef");
		}
		// The final 0 is read as the group count, matching the empty Groups after loading.
		StreamCodec.writeInt(out, 0);

		// The prefix and disabled text color are changed first to show that fields missing from
		// the stream are reset to defaults, not kept.
		WebMenu menu = new WebMenu();
		menu.setGeneratedPrefix("changed");
		menu.setDisabledTextColor("#111111");
		menu.LoadState(new ByteArrayInputStream(out.toByteArray()));

		assertEquals(1, menu.getEffect());
		assertEquals(200, menu.getHideTimer());
		assertEquals("#abcdef", menu.getSelectedPopupIcon());
		// DocType and display mode come back as 0 rather than the current defaults 6 and 1, and
		// SelectedHighlightColor as null.
		assertEquals(0, menu.getDocType());
		assertEquals(0, menu.getMenuBar().getDisplayMode());
		assertEquals("cswm", menu.getGeneratedPrefix());
		assertEquals("#808080", menu.getDisabledTextColor());
		assertNull(menu.getSelectedHighlightColor());
		assertEquals(0, menu.getGroups().getCount());
	}
}
