/*
 * Tests the strings that WebMenu's Generate methods return, starting each test from a fresh copy
 * of one sample menu built by sample() and then adjusting it. Markup tests pull the hidden
 * settings element out and parse it as JSON to see which options it carries, and the script test
 * matches every handler call in the markup against the functions the client script defines. Other
 * tests cover the basic-HTML fallback, the prefix in CSS and event calls, a set user agent
 * overriding the requested browser type, and the extra items generation adds to top-level groups
 * once.
 */
package Dorvero.WebMenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The strings a page writes into its HTML: markup, style sheet, client script and the calls.
 */
class GenerateTest
{
	/**
	 * File: a URL item, an onClick item, an item with a sub-group, a divider, a disabled item.
	 * Help: one item.
	 */
	static WebMenu sample() throws Exception
	{
		// A new menu on each call, so no test sees another's changes; the File order Home, Hello,
		// Recent, divider, Close fixes the index-based IDs such as Root_0_0 and Root_0_2 that the
		// markup assertions expect.
		WebMenu menu = new WebMenu();
		Group file = menu.getGroups().Add();
		file.setCaption("File");
		file.setDownLevelURL("file.jsp");
		Item home = file.getItems().Add();
		home.setCaption("Home");
		home.setURL("index.jsp");
		Item hello = file.getItems().Add();
		hello.setCaption("Hello");
		hello.setID("hello");
		hello.setOnClick("document.title='one'");
		Item recent = file.getItems().Add();
		recent.setCaption("Recent");
		// Nests a group under the Recent item; its ID recent is what TreeTest uses to find it.
		Group recentGroup = recent.AddGroup();
		recentGroup.setID("recent");
		Item first = recentGroup.getItems().Add();
		first.setCaption("first.txt");
		first.setID("first");
		// An item of style 1 comes out as a cswmDivider element and needs no caption.
		file.getItems().Add().setStyle(1);
		Item close = file.getItems().Add();
		close.setCaption("Close");
		close.setEnabled(false);
		Group help = menu.getGroups().Add();
		help.setCaption("Help");
		help.setDownLevelURL("help.jsp");
		help.getItems().Add().setCaption("About");
		return menu;
	}

	/**
	 * Takes the text of the hidden settings div with a non-greedy match, undoes the XML escaping
	 * and parses the rest as JSON; the id cswmBH holds only while the prefix is the default cswm.
	 */
	static JsonNode settings(String markup) throws Exception
	{
		Matcher m = Pattern.compile("<div id=\"cswmBH\" style=\"display:none;\">(.*?)</div>").matcher(markup);
		assertTrue(m.find());
		return new ObjectMapper().readTree(StreamCodec.unescapeXml(m.group(1)));
	}

	@Test
	void modernMarkupHoldsBarPopupsItemsAndSettings() throws Exception
	{
		WebMenu menu = sample();
		// The double quotes check that the value survives escaping into the JSON and back.
		menu.setOnShow("alert(\"hi\")");
		String markup = menu.GenerateWebMenu(1);

		assertTrue(markup.contains("<div class=\"cswmButtonBorder\" id=\"cswmXCRoot_0\""));
		assertTrue(markup.contains("<div class=\"cswmButtonBorder\" id=\"cswmXCRoot_1\""));
		assertTrue(markup.contains("<div class=\"cswmPopup\" id=\"cswmNRRoot_0\">"));
		assertTrue(markup.contains("<div class=\"cswmPopup\" id=\"cswmNRRoot_1\">"));
		// The sub-group gets the first child tag, and its item opens it
		assertTrue(markup.contains("<div class=\"cswmPopup\" id=\"cswmNR1\">"));
		// Item elements are named by the prefix, YT and the item ID, and an item without a set ID
		// gets one from its group ID and index, as Root_0_2 for Recent.
		assertTrue(markup.contains("id=\"cswmYTRoot_0_2\" onmouseover=\"iswmFA(cswmNX,this,1,1,"));
		assertTrue(markup.contains("id=\"cswmYTfirst\" onmouseover=\"iswmFA(cswmNX,this,2,0,"));
		assertTrue(markup.contains("<div class=\"cswmDivider\""));
		assertTrue(markup.contains("<div class=\"cswmDisabledItem\">Close</div>"));
		assertTrue(markup.contains("onclick=\"iswmGX(cswmNX,'Root_0_0','index.jsp');\""));
		// The onClick script is escaped for a single-quoted JavaScript argument, so its quotes
		// show up as backslash-quote inside the attribute.
		assertTrue(markup.contains("onclick=\"iswmTL(cswmNX,'hello','document.title=\\'one\\'');\""));

		JsonNode json = settings(markup);
		// iswmDT appears with 6 although the test never set it.
		assertEquals(6, json.get("iswmDT").asInt());
		assertEquals("alert(\"hi\")", json.get("iswmUG").asText());
	}

	@Test
	void settingsCarryOnlyValuesOffTheirDefaults() throws Exception
	{
		WebMenu menu = sample();
		// The untouched sample carries one key; each of the five setters below adds exactly one,
		// which gives the size of 6 checked at the end.
		assertEquals(1, settings(menu.GenerateWebMenu(1)).size());

		menu.setHideTimer(400);
		menu.setHideOnMouseOut(false);
		// An empty background color differs from the default, so it is written as an empty string
		// rather than dropped.
		menu.setBackgroundColor("");
		menu.getMenuBar().setAbsoluteLeft(25);
		menu.getMenuBar().setDisplayMode(2);
		JsonNode json = settings(menu.GenerateWebMenu(1));
		assertEquals(400, json.get("iswmZX").asInt());
		assertFalse(json.get("iswmSY").asBoolean(true));
		assertEquals("", json.get("iswmEA").asText());
		assertEquals(25, json.get("iswmEG").asInt());
		assertEquals(2, json.get("iswmEK").asInt());
		assertEquals(6, json.size());
	}

	@Test
	void basicFallbackIsATableOfLinks() throws Exception
	{
		WebMenu menu = sample();
		// Disabling Help turns its fallback link into # instead of help.jsp.
		menu.getGroups().getItem(1).setEnabled(false);
		String horizontal = menu.GenerateWebMenu(0);

		// btype 0 asks for basic HTML: each group is a link to its DownLevelURL in a table cell,
		// with no popups and no iswm handlers.
		assertTrue(horizontal.contains("<td>&nbsp;&nbsp;<a href=\"file.jsp\">"));
		assertTrue(horizontal.contains("<td>&nbsp;&nbsp;<a href=\"#\">"));
		assertFalse(horizontal.contains("cswmPopup"));
		assertFalse(horizontal.contains("iswm"));
		assertTrue(horizontal.contains("var cswmDetectedBrowser=\"BasicHTML\""));

		// Display mode 2 puts each group in its own full-width row.
		menu.getMenuBar().setDisplayMode(2);
		String vertical = menu.GenerateWebMenu(0);
		assertTrue(vertical.contains("<tr><td width=\"100%\">&nbsp;&nbsp;<a href=\"file.jsp\">"));
		assertTrue(vertical.contains("<tr><td width=\"100%\">&nbsp;&nbsp;<a href=\"#\">"));

		// For basic HTML the client script is only a line break.
		assertEquals("\r\n", menu.GenerateJavaScript(0));
	}

	@Test
	void styleSheetCarriesPrefixColoursFontsAndShadow() throws Exception
	{
		WebMenu menu = sample();
		// With prefix top every class name must use it, so cswm must not appear anywhere in the
		// style sheet.
		menu.setGeneratedPrefix("top");
		menu.setBackgroundColor("#123456");
		// An empty bar background is written as transparent.
		menu.getMenuBar().setBackgroundColor("");
		Font itemFont = menu.getItemFont();
		String css = menu.GenerateStyleSheet();

		assertTrue(css.contains(".topPopup{background-color:#123456;background-image:none;color:"
				+ itemFont.getColor() + ";"));
		assertTrue(css.contains(";font-family:" + itemFont.getFamily() + ";font-size:" + itemFont.getSize() + ";"));
		assertTrue(css.contains(".topMenuBar{background-color:transparent;"));
		// The button paddings are one pixel smaller than the font's
		assertTrue(css.contains(".topEnabledButton{display:inline-block;padding-top:"
				+ (menu.getButtonFont().getPaddingTop() - 1) + "px;"));
		assertFalse(css.contains("cswm"));
		assertFalse(css.contains("box-shadow"));

		// Shadows are off by default; once enabled, the split counts the occurrences, and the
		// limit -1 keeps trailing empty pieces so a match at the very end still counts.
		menu.setShadowEnabled(true);
		menu.setShadowColor("#222222");
		css = menu.GenerateStyleSheet();
		// (4 + 4) * (106 - 6) = 800: blur 8, spread -4, on the bar and on the popups
		assertEquals(2, css.split("box-shadow:4px 4px 8px -4px #222222;", -1).length - 1);
	}

	@Test
	void clientScriptDefinesEveryHandlerTheMarkupCalls() throws Exception
	{
		WebMenu menu = sample();
		menu.setScrollEnabled(true);
		menu.getGroups().getItem(0).setHtmlAboveItems("<b>above</b>");
		menu.getGroups().getItem(0).setClickOnMouseDown(false);
		String markup = menu.GenerateWebMenu(1);
		String script = menu.GenerateJavaScript(1);

		// Every iswm name followed by a parenthesis in the markup must be defined as a function in
		// GenerateJavaScript(1); the message names any missing handler, and the count above 20
		// proves the pattern really matched calls.
		Matcher calls = Pattern.compile("(iswm[A-Z]{2})\\(").matcher(markup);
		int count = 0;
		while (calls.find())
		{
			assertTrue(script.contains("function " + calls.group(1) + "("), calls.group(1));
			count++;
		}
		assertTrue(count > 20);
	}

	@Test
	void includeAndInstanceScriptsWrapCssAndMarkupInDocumentWrite() throws Exception
	{
		WebMenu menu = sample();
		menu.setOnShow("alert(\"hi\")");
		String include = menu.GenerateIncludeScript(1);
		String instance = menu.GenerateInstanceScript(1);

		for (String script : new String[] { include, instance })
		{
			// Captures the body of each document.write("...") statement, allowing backslash
			// escapes inside, with CRLF after it; the first match holds the style sheet and the
			// second the markup.
			Matcher writes = Pattern.compile("document\\.write\\(\"((?:[^\"\\\\]++|\\\\.)*+)\"\\);\r\n").matcher(script);
			assertTrue(writes.find());
			assertTrue(writes.group(1).startsWith("<style type=\\\"text/css\\\">\\r\\n"));
			assertTrue(writes.group(1).contains(".cswmPopup{"));
			// No raw line break may remain, because the escaping turns each one into \n inside the
			// string literal.
			assertFalse(writes.group(1).contains("\n"));
			assertTrue(writes.find());
			assertTrue(writes.group(1).contains("<div class=\\\"cswmPopup\\\" id=\\\"cswmNRRoot_0\\\">"));
			// alert("hi") becomes alert(\"hi\") as JSON, alert(\&quot;hi\&quot;) after XML
			// escaping, and the JavaScript escaping then doubles each backslash.
			assertTrue(writes.group(1).contains("&quot;iswmUG&quot;:&quot;alert(\\\\&quot;hi\\\\&quot;)&quot;"));
			assertFalse(writes.group(1).contains("\n"));
		}
		// Only the include script carries shared functions such as iswmZU; the instance script
		// leaves them out.
		assertTrue(include.contains("function iswmZU("));
		assertFalse(instance.contains("function iswmZU("));
	}

	@Test
	void loadAndResizeCallsUseThePrefix() throws Exception
	{
		WebMenu menu = sample();
		menu.setGeneratedPrefix("top");

		assertEquals("topMenuBarInit()", menu.GenerateOnLoadEvent());
		assertEquals("topRefresh()", menu.GenerateOnResizeEvent());
		// The markup itself defines the function that GenerateOnLoadEvent names.
		assertTrue(menu.GenerateWebMenu(1).contains("function topMenuBarInit(){iswmAC(topNX,arguments);}"));
	}

	@Test
	void userAgentPicksTheBrowserClass() throws Exception
	{
		WebMenu menu = sample();
		// -1 until a user agent is set.
		assertEquals(-1, menu.getDetectedBrowser());

		// MSIE 6 and an agent with no browser token map to 0, basic; MSIE 7 to 10, Firefox and
		// Opera map to 1.
		String[] basic = { "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)", "curl/8.5.0" };
		String[] modern = { "Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 6.0)",
				"Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1)",
				"Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1)",
				"Mozilla/5.0 (compatible; MSIE 10.0; Windows NT 6.2)",
				"Mozilla/5.0 (X11; Linux x86_64; rv:128.0) Gecko/20100101 Firefox/128.0",
				"Opera/9.80 (Windows NT 6.1) Presto/2.12.388 Version/12.18" };
		for (String agent : basic)
		{
			menu.setUserAgent(agent);
			assertEquals(0, menu.getDetectedBrowser(), agent);
		}
		for (String agent : modern)
		{
			menu.setUserAgent(agent);
			assertEquals(1, menu.getDetectedBrowser(), agent);
		}

		// A set user agent overrides the btype of the call
		assertTrue(menu.GenerateWebMenu(0).contains("cswmPopup"));
		// Back to MSIE 6, so even btype 1 yields markup without popups.
		menu.setUserAgent("Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)");
		assertFalse(menu.GenerateWebMenu(1).contains("cswmPopup"));

		// Only 0 and 1 are valid btypes; -1 and 2 make all four Generate methods throw.
		for (int btype : new int[] { -1, 2 })
		{
			assertThrows(Exception.class, () -> menu.GenerateWebMenu(btype));
			assertThrows(Exception.class, () -> menu.GenerateJavaScript(btype));
			assertThrows(Exception.class, () -> menu.GenerateIncludeScript(btype));
			assertThrows(Exception.class, () -> menu.GenerateInstanceScript(btype));
		}
	}

	@Test
	void everyTopLevelGroupGetsTheEvaluationEntriesOnce() throws Exception
	{
		WebMenu menu = sample();
		// An empty group still receives the added entries and ends up with two items.
		Group empty = menu.getGroups().Add();
		Items fileItems = menu.getGroups().getItem(0).getItems();
		Items recentItems = fileItems.getItem(2).getGroup().getItems();

		// Three generations with a style sheet in between leave the counts as after one, so the
		// entries are added once per group.
		String markup = menu.GenerateWebMenu(1);
		menu.GenerateStyleSheet();
		menu.GenerateWebMenu(1);

		// File grows from five items to seven and Help from one to three, while the nested Recent
		// group keeps its one item, so only top-level groups get entries.
		assertEquals(7, fileItems.getCount());
		assertEquals(3, menu.getGroups().getItem(1).getItems().getCount());
		assertEquals(2, empty.getItems().getCount());
		assertEquals(1, recentItems.getCount());
		// The added item at index 5 has a caption and the one at index 6 a URL; the caption shows
		// as an enabled item in the markup.
		assertFalse(StreamCodec.isNullOrEmpty(fileItems.getItem(5).getCaption()));
		assertFalse(StreamCodec.isNullOrEmpty(fileItems.getItem(6).getURL()));
		assertTrue(markup.contains("<!-- NOT LICENSED FOR PRODUCTION USE -->"));
		assertTrue(markup.contains("<div class=\"cswmEnabledItem\">" + fileItems.getItem(5).getCaption() + "</div>"));
	}

	@Test
	void aboutTellsVersionAndBuild()
	{
		assertTrue(new WebMenu().getAbout().contains("Version 7.0 - Build 120"));
	}
}
