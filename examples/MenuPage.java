import Dorvero.WebMenu.Group;
import Dorvero.WebMenu.Item;
import Dorvero.WebMenu.WebMenu;

/**
 * Does a JSP page's part: builds a small menu, takes the browser's user agent from the first
 * argument (a page takes it from the request's User-Agent header) and prints one whole HTML page.
 *
 * java -cp target/classes examples/MenuPage.java "user agent" > menu.html
 */
public class MenuPage
{
	public static void main(String[] args) throws Exception
	{
		WebMenu menu = new WebMenu();
		menu.setUserAgent(args.length > 0 ? args[0] : null);
		// Buttons open their popups on hover, not only on a click
		menu.getMenuBar().setShowOnMouseOver(true);

		Group file = menu.getGroups().Add();
		file.setCaption("File");
		file.setDownLevelURL("#file");
		Item home = file.getItems().Add();
		home.setCaption("Home");
		home.setURL("#home");
		Item hello = file.getItems().Add();
		hello.setCaption("Say hello");
		hello.setOnClick("document.title='Hello from the menu'");
		Item recent = file.getItems().Add();
		recent.setCaption("Recent");
		Group recentGroup = recent.AddGroup();
		recentGroup.getItems().Add().setCaption("one.txt");
		recentGroup.getItems().Add().setCaption("two.txt");
		file.getItems().Add().setStyle(1);
		Item close = file.getItems().Add();
		close.setCaption("Close");
		close.setEnabled(false);

		Group help = menu.getGroups().Add();
		help.setCaption("Help");
		help.setDownLevelURL("#help");
		Item about = help.getItems().Add();
		about.setCaption("About");
		about.setURL("#about");

		System.out.println("<!DOCTYPE html>");
		System.out.println("<html><head><title>WebMenu example</title>");
		System.out.println("<style type=\"text/css\">" + menu.GenerateStyleSheet() + "</style>");
		System.out.println("<script type=\"text/javascript\">" + menu.GenerateJavaScript(1) + "</script>");
		System.out.println("</head><body onload=\"" + menu.GenerateOnLoadEvent() + "\" onresize=\""
				+ menu.GenerateOnResizeEvent() + "\">");
		System.out.println(menu.GenerateWebMenu(1));
		System.out.println("</body></html>");
	}
}
