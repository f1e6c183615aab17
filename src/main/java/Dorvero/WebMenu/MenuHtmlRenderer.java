/*
 * Turns the settings of a WebMenu object into three pieces of browser output: a style sheet, one
 * shared client script, and per-menu HTML followed by a hidden settings block and a set of public
 * script functions. writeCss writes class rules from the menu, font and bar settings. writeMenu
 * writes the bar, calls renderGroup for each top-level group, and renderGroup recurses into every
 * submenu; writeMenu then writes the settings and the wrapper functions. writeClientScript emits
 * the script that drives all of it. The pieces are linked only through shared strings, so class
 * names, id suffixes, setting keys and defaults written here must stay in step with the string
 * constants and defaults inside the script.
 */
package Dorvero.WebMenu;

/**
 * Helper methods for rendering WebMenu structures into HTML.
 */
class MenuHtmlRenderer {

    /**
     * Writes the CSS definitions for a web menu by reading the menu's settings and sending the
     * matching style rules to a code writer.
     *
     * Each rule ends with "}." so that the following writeWithPrefix call starts a class selector.
     * Any rule added, removed or moved must keep that trailing dot. Only the last rule closes with
     * "}" and a line break instead.
     */
    static void writeCss(WebMenu menu, CodeWriter writer) {
        // Every setting is read into a local before anything is written, so a getter that throws
        // leaves the writer untouched, and what follows is a straight sequence of literal text and
        // values.
        String backgroundColor = menu.getBackgroundColor();
        String backgroundImage = menu.getBackgroundImage();
        int borderSize = menu.getBorderSize();
        String disabledTextColor = menu.getDisabledTextColor();
        String innerHighlightColor = menu.getInnerHighlightColor();
        String innerShadowColor = menu.getInnerShadowColor();
        String localImagePath = menu.getLocalImagePath();
        String mouseCursor = menu.getMouseCursor();
        String outerHighlightColor = menu.getOuterHighlightColor();
        String outerShadowColor = menu.getOuterShadowColor();
        String popupIcon = menu.getPopupIcon();
        int popupMode = menu.getPopupMode();
        String scrollDownActiveImage = menu.getScrollDownActiveImage();
        String scrollDownEnabledImage = menu.getScrollDownEnabledImage();
        boolean scrollEnabled = menu.getScrollEnabled();
        String scrollUpActiveImage = menu.getScrollUpActiveImage();
        String scrollUpEnabledImage = menu.getScrollUpEnabledImage();
        String selectedHighlightColor = menu.getSelectedHighlightColor();
        String selectedPopupIcon = menu.getSelectedPopupIcon();
        String selectedShadowColor = menu.getSelectedShadowColor();
        String serverImagePath = menu.getServerImagePath();
        String shadowColor = menu.getShadowColor();
        boolean shadowEnabled = menu.getShadowEnabled();
        int shadowStrength = menu.getShadowStrength();
        int shadowXOffset = menu.getShadowXOffset();
        int shadowYOffset = menu.getShadowYOffset();
        int zIndex = menu.getZIndex();
        // Base path prepended to configured image names
        String imagePath = null;
        // When popups are suppressed but the script is kept, only the local image path counts; in
        // every other case only the server path does. A blank path leaves imagePath null, and one
        // path never stands in for the other. So an empty local path with a set server path still
        // gives null in that mode. renderGroup and writeMenu make the same choice, so one image
        // name resolves against one base everywhere.
        if (menu.isPopupSuppressed() && !menu.isScriptSuppressed()) {
            if (!StreamCodec.isNullOrEmpty(localImagePath)) {
                imagePath = localImagePath;
            }
        } else if (!StreamCodec.isNullOrEmpty(serverImagePath)) {
            imagePath = serverImagePath;
        }
        Font buttonFont = menu.getButtonFont();
        String buttonColor = buttonFont.getColor();
        String buttonFamily = buttonFont.getFamily();
        // Button padding is one pixel smaller on each side than configured
        int buttonPaddingBottom = buttonFont.getPaddingBottom();
        if (buttonPaddingBottom > 0) {
            buttonPaddingBottom--;
        }
        int buttonPaddingLeft = buttonFont.getPaddingLeft();
        if (buttonPaddingLeft > 0) {
            buttonPaddingLeft--;
        }
        int buttonPaddingRight = buttonFont.getPaddingRight();
        if (buttonPaddingRight > 0) {
            buttonPaddingRight--;
        }
        int buttonPaddingTop = buttonFont.getPaddingTop();
        if (buttonPaddingTop > 0) {
            buttonPaddingTop--;
        }
        String buttonSize = buttonFont.getSize();
        String buttonStyle = buttonFont.getStyle();
        String buttonTextDecoration = buttonFont.getTextDecoration();
        String buttonWeight = buttonFont.getWeight();
        MenuBar menuBar = menu.getMenuBar();
        boolean absoluteDockEnabled = menuBar.getAbsoluteDockEnabled();
        boolean absoluteDragEnabled = menuBar.getAbsoluteDragEnabled();
        String menuBarBackgroundColor = menuBar.getBackgroundColor();
        int menuBarBorderSize = menuBar.getBorderSize();
        int displayMode = menuBar.getDisplayMode();
        String menuBarInnerHighlightColor = menuBar.getInnerHighlightColor();
        String menuBarInnerShadowColor = menuBar.getInnerShadowColor();
        String menuBarOuterHighlightColor = menuBar.getOuterHighlightColor();
        String menuBarOuterShadowColor = menuBar.getOuterShadowColor();
        // The item font feeds the Popup, EnabledItem and DisabledItem rules. Its four paddings are
        // used unchanged, unlike the button ones, and they become margins on the item text box
        // rather than paddings.
        Font popupFont = menu.getItemFont();
        String itemColor = popupFont.getColor();
        String itemFamily = popupFont.getFamily();
        int itemPaddingBottom = popupFont.getPaddingBottom();
        int itemPaddingLeft = popupFont.getPaddingLeft();
        int itemPaddingRight = popupFont.getPaddingRight();
        int itemPaddingTop = popupFont.getPaddingTop();
        String itemSize = popupFont.getSize();
        String itemStyle = popupFont.getStyle();
        String itemTextDecoration = popupFont.getTextDecoration();
        String itemWeight = popupFont.getWeight();
        // The leading CRLF separates this block from whatever the writer already holds. Opting out
        // drops the banner here and the closing comment at the end, but every rule is still
        // written. The script-suppressed flag only chooses which banner wording appears.
        writer.write("\r\n");
        if (!menu.isUserOptedOut()) {
            if (menu.isScriptSuppressed()) {
                writer.write("/* Dorvero WebMenu Studio - Build ");
                writer.writeInt(StreamCodec.headerBuild);
                writer.write(" - CSS Definitions */\r\n");
            } else {
                writer.write("/* Dorvero WebMenu for ");
                writer.write(StreamCodec.jspTag);
                writer.write(" - Build ");
                writer.writeInt(StreamCodec.headerBuild);
                writer.write(" - CSS Definitions */\r\n");
            }
        }
        // The lone dot opens the first selector, and with the trailing dots of each rule every
        // writeWithPrefix call starts right after a dot. The first three calls form one
        // comma-separated selector for the Reset container, everything inside it and its inputs.
        // This way page-wide box-sizing, margins or padding do not change the menu markup.
        writer.write(".");
        writer.writeWithPrefix("Reset,.");
        writer.writeWithPrefix("Reset *,.");
        writer.writeWithPrefix("Reset input{box-sizing:content-box;line-height:normal;margin:0px;max-width:none;padding:0px;}.");
        // DockSpace is the preview strip shown while a horizontal bar is dragged near a dock edge.
        // It stays display:none here; the script's iswmUQ sets its top and shows it, iswmUE hides
        // it, and iswmAC sets its height to the bar's height. Its background is an inline data
        // URL, so this rule needs no image path.
        writer.writeWithPrefix("DockSpace{background-image:");
        writer.writeUrl("data:image/gif;base64,", "R0lGODlhBAAEAIAAAAAAAP///ywAAAAABAAEAAACBYRzCWgFADs=");
        writer.write(";display:none;filter:alpha(opacity=30);left:0px;opacity:0.3;position:fixed;width:100%;}.");
        // The bar starts with visibility:hidden, and only the script's iswmAC, run by MenuBarInit
        // or by the load handler, makes it visible after placing it. That init step must therefore
        // run for the ModernDHTML bar to appear at all.
        writer.writeWithPrefix("MenuBar{background-color:");
        writer.writeColor(menuBarBackgroundColor);
        writer.write(";");
        // The outer bevel is written when the bar has a border, or when it is a horizontal bar
        // that can dock. The docking code in the script sets this border's width to 0px on docking
        // and back to 1px on undocking. Top and left take the highlight colour and right and
        // bottom the shadow colour, which gives a raised edge.
        if (menuBarBorderSize > 0 || displayMode == DisplayModeConstants.Horizontal && absoluteDockEnabled) {
            writer.write("border-top-color:");
            writer.writeColor(menuBarOuterHighlightColor);
            writer.write(";border-right-color:");
            writer.writeColor(menuBarOuterShadowColor);
            writer.write(";border-bottom-color:");
            writer.writeColor(menuBarOuterShadowColor);
            writer.write(";border-left-color:");
            writer.writeColor(menuBarOuterHighlightColor);
            writer.write(";border-style:solid;border-width:1px;");
        }
        // Example with offsets 4 and 4 and strength 50: (4 + 4) × (106 − 50) = 448, which gives a
        // 4px blur and a −2px spread, because Java's integer division truncates −448 / 200 toward
        // zero. The bar shadow is written only for a horizontal bar that can be dragged or docked.
        // iswmTS clears it when the bar docks and iswmMZ restores it.
        if (displayMode == DisplayModeConstants.Horizontal && (absoluteDragEnabled || absoluteDockEnabled) && shadowEnabled) {
            // Blur and spread grow with the offsets and shrink as the strength rises
            int shadowLength = (shadowXOffset + shadowYOffset) * (106 - shadowStrength);
            writer.write("box-shadow:");
            writer.writeInt(shadowXOffset);
            writer.write("px ");
            writer.writeInt(shadowYOffset);
            writer.write("px ");
            writer.writeInt(shadowLength / 100);
            writer.write("px ");
            writer.writeInt(-shadowLength / 200);
            writer.write("px ");
            writer.writeColor(shadowColor);
            writer.write(";");
        }
        // The bar text uses the button font. User selection is turned off in every vendor form so
        // that dragging across buttons selects no text, and overflow is hidden so buttons that do
        // not fit are cut off.
        writer.write("color:");
        writer.writeColor(buttonColor);
        writer.write(";font-family:");
        writer.write(buttonFamily);
        writer.write(";font-size:");
        writer.write(buttonSize);
        writer.write(";font-style:");
        writer.write(buttonStyle);
        writer.write(";font-weight:");
        writer.write(buttonWeight);
        writer.write(";-moz-user-select:none;-ms-user-select:none;-webkit-user-select:none;overflow:hidden;text-align:left;visibility:hidden;");
        // A horizontal bar keeps its buttons on one line. In a vertical bar each ButtonBorder
        // stays a block and takes its own line, because ButtonBorder becomes inline-block only in
        // horizontal mode.
        if (displayMode == DisplayModeConstants.Horizontal) {
            writer.write("white-space:nowrap;");
        }
        // A draggable or dockable horizontal bar is taken out of the page flow with position:fixed
        // at the configured z-index, and the script then moves it by setting left and top.
        if (displayMode == DisplayModeConstants.Horizontal && (absoluteDragEnabled || absoluteDockEnabled)) {
            writer.write("position:fixed;z-index:");
            writer.writeInt(zIndex);
            writer.write(";");
        }
        writer.write("}.");
        writer.writeWithPrefix("MenuBarBorder{");
        // The inner bevel appears only with a border size of exactly 2 or on a dockable horizontal
        // bar, so a size of 1 shows just the outer ring from the MenuBar rule. Its colours follow
        // the same layout: highlight on top and left, shadow on right and bottom.
        if (menuBarBorderSize == 2 || displayMode == DisplayModeConstants.Horizontal && absoluteDockEnabled) {
            writer.write("border-top-color:");
            writer.writeColor(menuBarInnerHighlightColor);
            writer.write(";border-right-color:");
            writer.writeColor(menuBarInnerShadowColor);
            writer.write(";border-bottom-color:");
            writer.writeColor(menuBarInnerShadowColor);
            writer.write(";border-left-color:");
            writer.writeColor(menuBarInnerHighlightColor);
            writer.write(";border-style:solid;border-width:1px;");
        }
        writer.write("}.");
        // The handle's vertical padding follows the reduced button padding, capped at 2px. A
        // configured top padding of 3 becomes 2 and gives 2px, a configured 2 becomes 1 and gives
        // 1px, and a configured 1 becomes 0 and writes nothing. This keeps the handle about as
        // tall as the buttons beside it. Its mousedown starts a drag in iswmUC.
        writer.writeWithPrefix("Handle{cursor:move;display:inline-block;");
        if (buttonPaddingTop > 1) {
            writer.write("padding-top:2px;");
        } else if (buttonPaddingTop > 0) {
            writer.write("padding-top:1px;");
        }
        writer.write("padding-right:2px;");
        if (buttonPaddingBottom > 1) {
            writer.write("padding-bottom:2px;");
        } else if (buttonPaddingBottom > 0) {
            writer.write("padding-bottom:1px;");
        }
        writer.write("padding-left:2px;}.");
        // HandleBorder draws a 1px-wide raised grip. Its padding is the reduced button padding
        // less one more pixel, so a configured 3 becomes 2 and then 1px. When the reduced value is
        // 0 no padding is written at all, which avoids a negative value.
        writer.writeWithPrefix("HandleBorder{border-top-color:");
        writer.writeColor(menuBarInnerHighlightColor);
        writer.write(";border-right-color:");
        writer.writeColor(menuBarInnerShadowColor);
        writer.write(";border-bottom-color:");
        writer.writeColor(menuBarInnerShadowColor);
        writer.write(";border-left-color:");
        writer.writeColor(menuBarInnerHighlightColor);
        writer.write(";border-style:solid;border-width:1px;");
        if (buttonPaddingTop > 0) {
            writer.write("padding-top:");
            writer.writeInt(buttonPaddingTop - 1);
            writer.write("px;");
        }
        if (buttonPaddingBottom > 0) {
            writer.write("padding-bottom:");
            writer.writeInt(buttonPaddingBottom - 1);
            writer.write("px;");
        }
        writer.write("vertical-align:top;width:1px;}.");
        // The 2px padding with no border is a button's resting state. The script's hover look
        // (iswmCN) and selected look (iswmUS) switch to a 1px border with less padding, keeping
        // border plus padding at 4px per axis, and iswmZH returns to this resting state. The
        // button therefore never changes size on hover or press.
        writer.writeWithPrefix("ButtonBorder{border-style:solid;border-width:0px;cursor:");
        writer.write(mouseCursor);
        writer.write(";");
        if (displayMode == DisplayModeConstants.Horizontal) {
            writer.write("display:inline-block;");
        }
        writer.write("padding:2px;vertical-align:top;}.");
        // EnabledButton and DisabledButton differ only in text colour. iswmFI swaps them when
        // ButtonEnable is called, and the mouse and keyboard code treat only a ButtonBorder whose
        // first child has the EnabledButton class as a live button (iswmPM).
        writer.writeWithPrefix("EnabledButton{display:inline-block;padding-top:");
        writer.writeInt(buttonPaddingTop);
        writer.write("px;padding-right:");
        writer.writeInt(buttonPaddingRight);
        writer.write("px;padding-bottom:");
        writer.writeInt(buttonPaddingBottom);
        writer.write("px;padding-left:");
        writer.writeInt(buttonPaddingLeft);
        writer.write("px;text-decoration:");
        writer.write(buttonTextDecoration);
        writer.write(";}.");
        writer.writeWithPrefix("DisabledButton{color:");
        writer.writeColor(disabledTextColor);
        writer.write(";display:inline-block;padding-top:");
        writer.writeInt(buttonPaddingTop);
        writer.write("px;padding-right:");
        writer.writeInt(buttonPaddingRight);
        writer.write("px;padding-bottom:");
        writer.writeInt(buttonPaddingBottom);
        writer.write("px;padding-left:");
        writer.writeInt(buttonPaddingLeft);
        writer.write("px;text-decoration:");
        writer.write(buttonTextDecoration);
        writer.write(";}.");
        // The icon's image, size and right margin come from inline style that writeMenu writes for
        // each button.
        writer.writeWithPrefix("ButtonIcon{display:inline-block;vertical-align:middle;}.");
        // The Popup rule carries the colour and background image shared by all popups; renderGroup
        // adds per-group border colours inline. Popups start hidden and parked 2500px off the
        // top-left, and iswmNP parks them there again and shows them to measure their size before
        // setting the final left and top. imagePath may be null here, as chosen above.
        writer.writeWithPrefix("Popup{background-color:");
        writer.writeColor(backgroundColor);
        writer.write(";background-image:");
        writer.writeUrl(imagePath, backgroundImage);
        writer.write(";");
        // Popups use the same shadow formula as the floating bar, but they get it whenever shadows
        // are on, whatever the bar mode.
        if (shadowEnabled) {
            int popupShadowLength = (shadowXOffset + shadowYOffset) * (106 - shadowStrength);
            writer.write("box-shadow:");
            writer.writeInt(shadowXOffset);
            writer.write("px ");
            writer.writeInt(shadowYOffset);
            writer.write("px ");
            writer.writeInt(popupShadowLength / 100);
            writer.write("px ");
            writer.writeInt(-popupShadowLength / 200);
            writer.write("px ");
            writer.writeColor(shadowColor);
            writer.write(";");
        }
        writer.write("color:");
        writer.writeColor(itemColor);
        writer.write(";cursor:");
        writer.write(mouseCursor);
        writer.write(";display:none;font-family:");
        writer.write(itemFamily);
        writer.write(";font-size:");
        writer.write(itemSize);
        writer.write(";font-style:");
        writer.write(itemStyle);
        writer.write(";font-weight:");
        writer.write(itemWeight);
        writer.write(";text-align:left;left:-2500px;-moz-user-select:none;-ms-user-select:none;-webkit-user-select:none;position:absolute;top:-2500px;white-space:nowrap;z-index:");
        // Popups sit 1000 above the configured z-index, so a value of 999 puts them at 1999. This
        // keeps them above a floating bar, which sits at the z-index itself and rises by only one
        // while being dragged.
        writer.writeInt(zIndex + 1000);
        writer.write(";}.");
        // Border size chooses the visible rings: 0 shows neither, 1 shows only this outer ring,
        // and 2 or more shows it and InnerBorder too. Each ring is 1px wide whatever the number.
        // The script reads the same size as iswmSW to inset the scrollers from the popup's edges.
        writer.writeWithPrefix("OuterBorder{border-top-color:");
        writer.writeColor(outerHighlightColor);
        writer.write(";border-right-color:");
        writer.writeColor(outerShadowColor);
        writer.write(";border-bottom-color:");
        writer.writeColor(outerShadowColor);
        writer.write(";border-left-color:");
        writer.writeColor(outerHighlightColor);
        writer.write(";border-style:solid;border-width:");
        if (borderSize < 1) {
            writer.write("0");
        } else {
            writer.write("1");
        }
        writer.write("px;}.");
        writer.writeWithPrefix("InnerBorder{border-top-color:");
        writer.writeColor(innerHighlightColor);
        writer.write(";border-right-color:");
        writer.writeColor(innerShadowColor);
        writer.write(";border-bottom-color:");
        writer.writeColor(innerShadowColor);
        writer.write(";border-left-color:");
        writer.writeColor(innerHighlightColor);
        writer.write(";border-style:solid;border-width:");
        if (borderSize < 2) {
            writer.write("0");
        } else {
            writer.write("1");
        }
        writer.write("px;}.");
        // With a selected highlight or shadow colour set, ItemBorder gets 1px padding and a 0px
        // border. On hover, iswmOR switches the item to a 1px border with 0px padding, and iswmMS
        // switches it back, so the item does not move when its border appears. Without either
        // colour there is no padding and no hover border.
        writer.writeWithPrefix("ItemBorder{border-top-color:");
        writer.writeColor(selectedHighlightColor);
        writer.write(";border-right-color:");
        writer.writeColor(selectedShadowColor);
        writer.write(";border-bottom-color:");
        writer.writeColor(selectedShadowColor);
        writer.write(";border-left-color:");
        writer.writeColor(selectedHighlightColor);
        writer.write(";border-style:solid;border-width:0px;");
        // Popup mode 0 makes items, HTML blocks and dividers inline blocks, so a popup lays its
        // rows out side by side. The script treats the same mode (iswmZY) as opening submenus
        // below items and centring upward or downward popups on their anchor.
        if (popupMode == 0) {
            writer.write("display:inline-block;");
        }
        if (!StreamCodec.isNullOrEmpty(selectedHighlightColor) || !StreamCodec.isNullOrEmpty(selectedShadowColor)) {
            writer.write("padding:1px;");
        }
        writer.write("}.");
        writer.writeWithPrefix("HtmlAbove{");
        if (popupMode == 0) {
            writer.write("display:inline-block;");
        }
        writer.write("}.");
        writer.writeWithPrefix("HtmlBelow{");
        if (popupMode == 0) {
            writer.write("display:inline-block;");
        }
        writer.write("}.");
        // Zero font size and line height stop an empty divider from growing taller than the width
        // or height renderGroup writes inline.
        writer.writeWithPrefix("Divider{");
        if (popupMode == 0) {
            writer.write("display:inline-block;");
        }
        writer.write("font-size:0px;line-height:0px;}.");
        // The item font paddings are written as margins of the text box inside ItemBorder, unlike
        // the button paddings which become paddings and are reduced first.
        writer.writeWithPrefix("EnabledItem{display:inline-block;margin-top:");
        writer.writeInt(itemPaddingTop);
        writer.write("px;margin-right:");
        writer.writeInt(itemPaddingRight);
        writer.write("px;margin-bottom:");
        writer.writeInt(itemPaddingBottom);
        writer.write("px;margin-left:");
        writer.writeInt(itemPaddingLeft);
        writer.write("px;text-decoration:");
        writer.write(itemTextDecoration);
        writer.write(";}.");
        writer.writeWithPrefix("DisabledItem{color:");
        writer.writeColor(disabledTextColor);
        writer.write(";display:inline-block;margin-top:");
        writer.writeInt(itemPaddingTop);
        writer.write("px;margin-right:");
        writer.writeInt(itemPaddingRight);
        writer.write("px;margin-bottom:");
        writer.writeInt(itemPaddingBottom);
        writer.write("px;margin-left:");
        writer.writeInt(itemPaddingLeft);
        writer.write("px;text-decoration:");
        writer.write(itemTextDecoration);
        writer.write(";}.");
        writer.writeWithPrefix("ItemIcon{display:inline-block;vertical-align:middle;}.");
        // Without a configured arrow image an inline data URL is used, so the arrow is drawn even
        // without an image path. iswmOR switches the arrow to SelectedPopupIcon while its item is
        // lit and iswmMS switches it back. renderGroup writes the arrow only for items with a
        // submenu, and the script opens a submenu only when it finds the arrow.
        writer.writeWithPrefix("PopupIcon{background-image:");
        if (!StreamCodec.isNullOrEmpty(popupIcon)) {
            writer.writeUrl(imagePath, popupIcon);
        } else {
            writer.writeUrl("data:image/gif;base64,",
                    "R0lGODlhCgAKAJEAAAAAAMDAwAAAAAAAACH5BAkAAAEALAAAAAAKAAoAAAggAAMIHEiwYAAABgcCQJhwIcOCDh8qXNhQIkGLCTMODAgAOw==");
        }
        writer.write(";display:inline-block;height:10px;margin-right:5px;vertical-align:middle;width:10px;}.");
        writer.writeWithPrefix("SelectedPopupIcon{background-image:");
        if (!StreamCodec.isNullOrEmpty(selectedPopupIcon)) {
            writer.writeUrl(imagePath, selectedPopupIcon);
        } else {
            writer.writeUrl("data:image/gif;base64,",
                    "R0lGODlhCgAKAJEAAMDAwP///wAAAAAAACH5BAkAAAAALAAAAAAKAAoAAAggAAEIHEiwIIAABgcGQJhwIcOCDh8qXNhQIkGLCTMODAgAOw==");
        }
        writer.write(";display:inline-block;height:10px;margin-right:5px;vertical-align:middle;width:10px;}.");
        // Scrollers share the popup background and start hidden and off-screen like popups, at the
        // same z-index. iswmNH and iswmOA pin them to the top and bottom of the viewport over a
        // popup taller than the window.
        writer.writeWithPrefix("Scroller{background-color:");
        writer.writeColor(backgroundColor);
        writer.write(";display:none;left:-2500px;padding-top:2px;padding-bottom:2px;position:absolute;text-align:center;top:-2500px;z-index:");
        writer.writeInt(zIndex + 1000);
        writer.write(";}.");
        // Each of the four scroll arrows has three cases: none when scrolling is off, the
        // configured image with the image path when one is set, and an inline data URL otherwise.
        // Scrollers start with the Enabled images; iswmIU and iswmDO switch to the Active images
        // while scrolling, and iswmAD and iswmMG switch back.
        writer.writeWithPrefix("ScrollUpActiveImage{background-image:");
        if (!scrollEnabled) {
            writer.write("none");
        } else if (!StreamCodec.isNullOrEmpty(scrollUpActiveImage)) {
            writer.writeUrl(imagePath, scrollUpActiveImage);
        } else {
            writer.writeUrl("data:image/gif;base64,",
                    "R0lGODlhCgAKAJEAAMDAwP///wAAAAAAACH5BAkAAAAALAAAAAAKAAoAAAgbAAEIHEiwoMGDBwMgDMDQIMOHBB9KREixIsGAADs=");
        }
        writer.write(";display:inline-block;height:10px;width:10px;}.");
        writer.writeWithPrefix("ScrollUpEnabledImage{background-image:");
        if (!scrollEnabled) {
            writer.write("none");
        } else if (!StreamCodec.isNullOrEmpty(scrollUpEnabledImage)) {
            writer.writeUrl(imagePath, scrollUpEnabledImage);
        } else {
            writer.writeUrl("data:image/gif;base64,",
                    "R0lGODlhCgAKAJEAAAAAAMDAwAAAAAAAACH5BAkAAAEALAAAAAAKAAoAAAgbAAMIHEiwoMGDBwEgBMDQIMOHBB9KREixIsGAADs=");
        }
        writer.write(";display:inline-block;height:10px;width:10px;}.");
        writer.writeWithPrefix("ScrollDownActiveImage{background-image:");
        if (!scrollEnabled) {
            writer.write("none");
        } else if (!StreamCodec.isNullOrEmpty(scrollDownActiveImage)) {
            writer.writeUrl(imagePath, scrollDownActiveImage);
        } else {
            writer.writeUrl("data:image/gif;base64,",
                    "R0lGODlhCgAKAJEAAMDAwP///wAAAAAAACH5BAkAAAAALAAAAAAKAAoAAAgbAAEIHEiwoMGDBAMoXBggIUODCxE2REixosGAADs=");
        }
        writer.write(";display:inline-block;height:10px;width:10px;}.");
        writer.writeWithPrefix("ScrollDownEnabledImage{background-image:");
        if (!scrollEnabled) {
            writer.write("none");
        } else if (!StreamCodec.isNullOrEmpty(scrollDownEnabledImage)) {
            writer.writeUrl(imagePath, scrollDownEnabledImage);
        } else {
            writer.writeUrl("data:image/gif;base64,",
                    "R0lGODlhCgAKAJEAAAAAAMDAwAAAAAAAACH5BAkAAAEALAAAAAAKAAoAAAgbAAMIHEiwoMGDBAEoXAggIUODCxE2REixosGAADs=");
        }
        writer.write(";display:inline-block;height:10px;width:10px;}\r\n");
        // Opt-out drops this closing comment together with the banner written near the top, so
        // either both appear or neither does.
        if (!menu.isUserOptedOut()) {
            writer.write("/* End WebMenu */\r\n");
        }
    }

    /**
     * Writes the client-side script that a web menu emits for the given browser class, including
     * its header, its configuration defaults and its behaviour functions.
     */
    static void writeClientScript(WebMenu menu, int browser, CodeWriter out) {

        out.write("\r\n");

        // Only the modern DHTML menu gets the script; the basic HTML menu gets just the line break
        // above.
        if (browser == GenerateConstants.ModernDHTML) {

            // The two header lines and the closing comment below use the same test, so both appear
            // or neither does; the script body itself is written either way.
            if (!menu.isUserOptedOut() && !menu.isScriptSuppressed()) {
                out.write("// ExampleSoft WebMenu for ");
                out.write(StreamCodec.jspTag);
                out.write(" - Modern DHTML Script\r\n");

                out.write("// Build ");
                out.writeInt(StreamCodec.headerBuild);
                out.write(" - Copyright (c) 2000-2020 ExampleSoft Corp.\r\n");
            }

            // This first statement declares shared constants. Dock states are 0 undocked, 1 top
            // and 2 bottom, as mapped from the DockLocation strings in iswmAC. Modifier codes 0 to
            // 7 choose which of Alt, Ctrl and Shift iswmYH requires, with 0 meaning none of them.
            // Bar mode 1 gives left and right navigation and mode 2 opens popups to the right.
            // Display style 1 keeps one button selected, and effects 0 to 4 pick none, fade,
            // centre clip, side wipe and corner clip. The string constants must equal the class
            // and id suffixes the Java side writes.
            out.write("var iswmVL=0,iswmWR=1,iswmZQ=2,iswmMC=0,iswmKH=1,iswmJH=2,iswmIA=3,iswmGY=4,iswmFS=5,iswmEV=6,iswmDR=7,iswmAF=0,iswmEJ=1,iswmJF=2,iswmOD=0,iswmSS=1,iswmCO=0,iswmHI=1,iswmMA=2,iswmQT=3,iswmVP=4,iswmZY=0,iswmQH=1,iswmCP=\"BH\",iswmKI=\"XC\",iswmRU=\"ButtonBorder\",iswmDK=\"EnabledButton\",iswmTD=\"DisabledButton\",iswmAB=\"ButtonIcon\",iswmFM=\"NR\",iswmEE=\"Popup\",iswmXM=\"YT\",iswmBQ=\"HtmlAbove\",iswmLO=\"HtmlBelow\",iswmPO=\"Divider\",iswmTZ=\"ItemBorder\",iswmOM=\"EnabledItem\",iswmBD=\"DisabledItem\",iswmLV=\"ItemIcon\",");
            // Directions are 0 above, 1 right, 2 below and 3 left, matching the strings mapped in
            // iswmBI. Fades move 10 percent every 15 ms, so a full fade is ten steps of about 150
            // ms, and scrolling moves 8 px every 40 ms. iswmJS decodes &amp; last so an escaped
            // entity is decoded only once: "&amp;lt;" becomes "&lt;", not "<". iswmSO turns 12
            // into "12px".
            out.write("iswmPH=\"PopupIcon\",iswmKM=\"SelectedPopupIcon\",iswmQY=\"DB\",iswmVI=\"ScrollUpEnabledImage\",iswmJB=\"ScrollUpActiveImage\",iswmRR=\"KT\",iswmXH=\"ScrollDownEnabledImage\",iswmHF=\"ScrollDownActiveImage\",iswmCM=\"SI\",iswmSZ=\"JI\",iswmOX=0,iswmFK=1,iswmHM=2,iswmAS=3,iswmCL=10,iswmKN=15,iswmQU=8,iswmUF=40,iswmXK=[],iswmUN=true,iswmWY={},iswmKS=null;function iswmSO(iswmTN){var iswmWF=String(iswmTN);iswmWF+=\"px\";return iswmWF}function iswmJS(iswmPY){var iswmWF=iswmPY;if(iswmWF!=null){iswmWF=iswmWF.replace(/&gt;/g,\">\");iswmWF=iswmWF.replace(/&lt;/g,\"<\");iswmWF=iswmWF.replace(/&quot;/g,'\"');iswmWF=iswmWF.replace(/&amp;/g,\"&\")}return iswmWF}function iswmHY(iswmBT,iswmMQ){return iswmBT+iswmMQ}function iswmGD(iswmBT,");
            // The script is cut across many write calls at arbitrary points, even inside names, so
            // these calls must stay adjacent and in order. iswmGD and iswmKW build an element id
            // by concatenating the menu prefix, a suffix such as SI or NR and, for iswmKW, a tag,
            // and then look it up. iswmZW returns an element's page position: with
            // getBoundingClientRect it adds the page scroll and subtracts the root's client
            // border; without it, it sums offsetLeft and offsetTop up the offsetParent chain.
            out.write("iswmMQ){var iswmPE=iswmHY(iswmBT,iswmMQ),iswmWF=document.getElementById(iswmPE);return iswmWF}function iswmKW(iswmBT,iswmMQ,iswmAZ){var iswmPE=iswmBT+iswmMQ+iswmAZ,iswmWF=document.getElementById(iswmPE);return iswmWF}function iswmGE(iswmBT,iswmMY){return iswmBT+iswmMY}function iswmZW(iswmHT){var iswmWF={},iswmNQ=0,iswmQK=0;if(iswmHT.getBoundingClientRect){var iswmTI=iswmHT.getBoundingClientRect(),iswmOJ=window.pageXOffset||document.documentElement.scrollLeft||document.body.scrollLeft,iswmIM=window.pageYOffset||document.documentElement.scrollTop||document.body.scrollTop,iswmIE=document.documentElement.clientLeft||document.body.clientLeft||0,iswmNY=document.documentElement.clientTop||document.body.clientTop||0;iswmNQ=Math.round(iswmTI.left+iswmOJ-iswmIE);iswmQK=Math.round(iswmTI.top+iswmIM-iswmNY)}else while(iswmHT!=null){iswmNQ+=iswmHT.offsetLeft;iswmQK+=iswmHT.offsetTop;iswmHT=iswmHT.");
            // iswmZU is the per-menu state store. On the first call for a prefix it reads the
            // hidden BH div that writeMenu writes, turns its entities back with iswmJS, parses the
            // text as JSON and caches the object in iswmWY. Later calls return the same object, so
            // runtime fields added to it persist between events, and that div must be in the page
            // before any handler of the menu runs.
            out.write("offsetParent}iswmWF.iswmNQ=iswmNQ;iswmWF.iswmQK=iswmQK;return iswmWF}function iswmZU(iswmBT){var iswmWF=iswmWY[iswmBT];if(typeof iswmWF==\"undefined\"){var iswmGR=iswmGD(iswmBT,iswmCP),iswmYB=iswmJS(iswmGR.innerHTML);iswmWF=JSON.parse(iswmYB);if(iswmWF.iswmXT==null)iswmWF.iswmXT=0;if(iswmWF.iswmXD==null)iswmWF.iswmXD=iswmMC;if(iswmWF.iswmEA==null)iswmWF.iswmEA=\"#d4d0c8\";if(iswmWF.iswmSW==null)iswmWF.iswmSW=2;if(iswmWF.iswmQL==null)iswmWF.iswmQL=\"#000000\";if(iswmWF.iswmII==null)iswmWF.iswmII=6;if(iswmWF.iswmAU==null)iswmWF.iswmAU=6;if(iswmWF.iswmFF==null)iswmWF.iswmFF=iswmCO;if(iswmWF.iswmGT==null)iswmWF.iswmGT=\"\";if(iswmWF.");
            // Each key missing from the parsed settings gets a default, and these defaults must
            // equal the values writeMenu leaves out. For example, iswmZX, the hide delay, defaults
            // to 350, which is the number writeMenu compares hideTimer with. If the two drifted
            // apart, an omitted setting would mean something else in the browser.
            out.write("iswmSY==null)iswmWF.iswmSY=true;if(iswmWF.iswmZX==null)iswmWF.iswmZX=350;if(iswmWF.iswmPR==null)iswmWF.iswmPR=false;if(iswmWF.iswmPJ==null)iswmWF.iswmPJ=\"#000000\";if(iswmWF.iswmUH==null)iswmWF.iswmUH=\"\";if(iswmWF.iswmDI==null)iswmWF.iswmDI=true;if(iswmWF.iswmIG==null)iswmWF.iswmIG=true;if(iswmWF.iswmKQ==null)iswmWF.iswmKQ=true;if(iswmWF.iswmAE==null)iswmWF.iswmAE=iswmVL;if(iswmWF.iswmEG==null)iswmWF.iswmEG=10;if(iswmWF.iswmJN==null)iswmWF.iswmJN=10;if(iswmWF.iswmIY==null)iswmWF.iswmIY=\"#d4d0c8\";if(iswmWF.iswmEK==null)iswmWF.iswmEK=iswmEJ;");
            // Colour defaults such as #d4d0c8 for the bar background (iswmIY) are compared after
            // lower-casing on the Java side, so a configured #D4D0C8 is also left out and still
            // arrives as this value.
            out.write("if(iswmWF.iswmJJ==null)iswmWF.iswmJJ=iswmOD;if(iswmWF.iswmOZ==null)iswmWF.iswmOZ=\"#d4d0c8\";if(iswmWF.iswmPS==null)iswmWF.iswmPS=\"#ffffff\";if(iswmWF.iswmEC==null)iswmWF.iswmEC=\"#808080\";if(iswmWF.iswmUU==null)iswmWF.iswmUU=\"#000000\";if(iswmWF.iswmRC==null)iswmWF.iswmRC=\"\";if(iswmWF.iswmTH==null)iswmWF.iswmTH=\"\";if(iswmWF.iswmYV==null)iswmWF.iswmYV=\"\";if(iswmWF.iswmQD==null)iswmWF.iswmQD=\"#d4d0c8\";if(iswmWF.iswmXU==null)iswmWF.iswmXU=\"#808080\";if(iswmWF.iswmYK==null)iswmWF.iswmYK=\"#ffffff\";if(iswmWF.iswmUT==null)iswmWF.iswmUT=\"#000000\";if(iswmWF.iswmNA==null)iswmWF.");
            // Script settings default to the empty string, and iswmQF treats empty as no script,
            // so an unset onShow or onHide runs nothing. iswmJG, the bar z-index, defaults to 999,
            // matching writeMenu's omission test for zIndex.
            out.write("iswmNA=true;if(iswmWF.iswmPK==null)iswmWF.iswmPK=false;if(iswmWF.iswmWU==null)iswmWF.iswmWU=\"\";if(iswmWF.iswmUG==null)iswmWF.iswmUG=\"\";if(iswmWF.iswmVG==null)iswmWF.iswmVG=iswmQH;if(iswmWF.iswmIR==null)iswmWF.iswmIR=\"#0a246a\";if(iswmWF.iswmLC==null)iswmWF.iswmLC=\"\";if(iswmWF.iswmGI==null)iswmWF.iswmGI=\"\";if(iswmWF.iswmBV==null)iswmWF.iswmBV=\"\";if(iswmWF.iswmNM==null)iswmWF.iswmNM=\"#ffffff\";if(iswmWF.iswmZF==null)iswmWF.iswmZF=\"\";if(iswmWF.iswmVU==null)iswmWF.iswmVU=false;if(iswmWF.iswmLS==null)iswmWF.iswmLS=false;if(iswmWF.iswmFL==null)iswmWF.iswmFL=350;if(iswmWF.iswmJG==null)iswmWF.iswmJG=999;iswmWF.");
            // The fields set after the defaults are runtime state, not settings. iswmXB is the
            // stack of open popup tags and iswmPZ the lit item tag per popup level. iswmSX is the
            // selected bar button's tag, and iswmCI the keyboard button index, where −1 means
            // keyboard mode is off. iswmYF and iswmON hold the pending show and hide timers,
            // iswmNJ the drag state, and the null fields cache compiled scripts. iswmQW turns an
            // empty colour into transparent and iswmEN an empty image into none.
            out.write("iswmEW=false;iswmWF.iswmYF=0;iswmWF.iswmON=0;iswmWF.iswmXB=[];iswmWF.iswmPZ=[];iswmWF.iswmHU=false;iswmWF.iswmGK=null;iswmWF.iswmNJ=null;iswmWF.iswmQO=iswmVL;iswmWF.iswmCI=-1;iswmWF.iswmSX=null;iswmWF.iswmUR=false;iswmWF.iswmCR=null;iswmWF.iswmKR=null;iswmWF.iswmRV=null;iswmWF.iswmVS=null;iswmWF.iswmYZ=null;iswmWY[iswmBT]=iswmWF}return iswmWF}function iswmQW(iswmTN){var iswmWF;if(iswmTN!=null&&iswmTN.length!=0)iswmWF=iswmTN;else iswmWF=\"transparent\";return iswmWF}function iswmEN(iswmBT,iswmTN){var iswmWF;if(iswmTN!=null&&iswmTN.length!=0)iswmWF=\"url('\"+iswmTN+\"')\";else iswmWF=\"none\";return iswmWF}function iswmPM(iswmBT,iswmHT){var iswmWF=false,iswmZP=iswmGE(iswmBT,");
            // iswmPM accepts only an enabled bar button, so disabled buttons ignore the mouse
            // handlers. iswmUV returns the n-th enabled button among the children of the bar's
            // inner border div, skipping everything else. With buttons enabled, disabled, enabled,
            // index 1 gives the third child. iswmZT and iswmXW follow first children down to an
            // icon div.
            out.write("iswmRU),iswmOG=iswmGE(iswmBT,iswmDK);if(iswmHT.className==iswmZP&&iswmHT.firstChild.className==iswmOG)iswmWF=true;return iswmWF}function iswmZT(iswmBT,iswmNE){var iswmWF=null,iswmHT=iswmNE,iswmMX=iswmGE(iswmBT,iswmAB);while(iswmHT!=null){if(iswmHT.className==iswmMX){iswmWF=iswmHT;break}iswmHT=iswmHT.firstChild}return iswmWF}function iswmUV(iswmBT,iswmVA){var iswmWF=null,iswmAZ=0,iswmKF=iswmGD(iswmBT,iswmCM),iswmHT=iswmKF.firstChild.firstChild;while(iswmHT!=null){var iswmRW=iswmPM(iswmBT,iswmHT);if(iswmRW){if(iswmAZ==iswmVA){iswmWF=iswmHT;break}iswmAZ++}iswmHT=iswmHT.nextSibling}return iswmWF}function iswmBE(iswmNE){return iswmNE.firstChild.nextSibling}function iswmBC(iswmBT,iswmHT){var iswmWF=false,");
            // iswmBC is the item counterpart of iswmPM. iswmVY descends through first children
            // until it reaches one of the four row classes, which is a popup's first row. iswmPG
            // climbs parents from an item to its enclosing Popup div.
            out.write("iswmWW=iswmGE(iswmBT,iswmTZ),iswmSM=iswmGE(iswmBT,iswmOM);if(iswmHT.className==iswmWW&&iswmHT.firstChild.className==iswmSM)iswmWF=true;return iswmWF}function iswmVY(iswmBT,iswmRB){var iswmWF=null,iswmHT=iswmRB,iswmET=iswmGE(iswmBT,iswmBQ),iswmPL=iswmGE(iswmBT,iswmLO),iswmDD=iswmGE(iswmBT,iswmPO),iswmWW=iswmGE(iswmBT,iswmTZ);while(iswmHT!=null){if(iswmHT.className==iswmET||iswmHT.className==iswmPL||iswmHT.className==iswmDD||iswmHT.className==iswmWW){iswmWF=iswmHT;break}iswmHT=iswmHT.firstChild}return iswmWF}function iswmPG(iswmBT,iswmUK){var iswmWF=null,iswmHT=iswmUK,iswmCZ=iswmGE(iswmBT,iswmEE);while(iswmHT!=null){if(iswmHT.className==iswmCZ){iswmWF=iswmHT;");
            // iswmTV, used for bar mode 2, gives every button from the first enabled one onward
            // that has an arrow sibling the same minimum text width, so the arrows line up. The
            // width is the first enabled button's client width less both horizontal paddings and
            // 19 more pixels: 120 − 6 − 6 − 19 = 89px. A result of 0 or less changes nothing.
            out.write("break}iswmHT=iswmHT.parentElement}return iswmWF}function iswmXW(iswmBT,iswmUK){var iswmWF=null,iswmHT=iswmUK,iswmVK=iswmGE(iswmBT,iswmLV);while(iswmHT!=null){if(iswmHT.className==iswmVK){iswmWF=iswmHT;break}iswmHT=iswmHT.firstChild}return iswmWF}function iswmDW(iswmUK){return iswmUK.firstChild.nextSibling}function iswmTV(iswmBT){var iswmNE=iswmUV(iswmBT,0);if(iswmNE!=null){var iswmTJ=iswmZU(iswmBT),iswmLR=iswmNE.clientWidth-iswmTJ.iswmII-iswmTJ.iswmAU-19;if(iswmLR>0){iswmLR=iswmSO(iswmLR);while(iswmNE!=null){var iswmRY=iswmNE.firstChild,iswmQS=iswmRY.nextSibling;if(iswmQS!=null)iswmRY.style.minWidth=iswmLR;iswmNE=iswmNE.nextSibling}}}}function iswmGO(iswmBT,iswmRB){if(iswmRB.iswmEW!=true){var iswmLR=0,");
            // iswmGO measures the widest item text among ItemBorder rows and sets that width as
            // the minimum for the items followed by an arrow, so their arrows form a straight
            // column. It runs once per popup, flagged by iswmEW on the element. iswmOR lights an
            // item, and does nothing when its level already records that same tag in iswmPZ.
            out.write("iswmSJ,iswmZK=[],iswmMJ=iswmVY(iswmBT,iswmRB),iswmWW=iswmGE(iswmBT,iswmTZ);while(iswmMJ!=null){if(iswmMJ.className==iswmWW){var iswmUK=iswmMJ;iswmSJ=iswmUK.firstChild;var iswmGH=iswmSJ.offsetWidth;if(iswmLR<iswmGH)iswmLR=iswmGH;var iswmRG=iswmSJ.nextSibling;iswmRG!=null&&iswmZK.push(iswmSJ)}iswmMJ=iswmMJ.nextSibling}if(iswmLR>0){iswmLR=iswmSO(iswmLR);for(var iswmZZ=iswmZK.length,iswmAZ=0;iswmAZ<iswmZZ;iswmAZ++){iswmSJ=iswmZK[iswmAZ];iswmSJ.style.minWidth=iswmLR}}iswmRB.iswmEW=true}}function iswmOR(iswmBT,iswmVT,iswmUK,iswmDF,iswmRG,iswmTB,iswmIS,iswmNU){var iswmTJ=iswmZU(iswmBT),iswmPZ=iswmTJ.iswmPZ;if(iswmPZ.");
            // The item's own colour and image are saved on the element before being replaced, so
            // iswmMS can restore them. A string argument from the item markup wins; the 0
            // renderGroup writes for an unset value fails the typeof test, so the menu-wide
            // selected colour or image is used. When a selected border colour exists, a 1px border
            // replaces the 1px padding from the ItemBorder rule.
            out.write("length<=iswmVT-1||iswmPZ[iswmVT-1]!=iswmDF){if(iswmUK.iswmRL!=true){var iswmJM=iswmXW(iswmBT,iswmUK);iswmUK.iswmWM=iswmUK.style.backgroundColor;iswmUK.iswmZM=iswmUK.style.backgroundImage;if(typeof iswmTB==\"string\")iswmUK.style.backgroundColor=iswmQW(iswmTB);else iswmUK.style.backgroundColor=iswmQW(iswmTJ.iswmIR);if(typeof iswmIS==\"string\")iswmUK.style.backgroundImage=iswmEN(iswmBT,iswmIS);else iswmUK.style.backgroundImage=iswmEN(iswmBT,iswmTJ.iswmLC);if(iswmTJ.iswmGI!=\"\"||iswmTJ.iswmBV!=\"\"){iswmUK.style.borderWidth=\"1px\";iswmUK.style.padding=\"0px\"}iswmUK.style.color=iswmQW(iswmTJ.iswmNM);if(iswmJM!=null&&typeof iswmNU==\"string\"){iswmJM.iswmZM=iswmJM.style.backgroundImage;var iswmLC=iswmJM.");
            // The hover icon URL is cached on the icon element as iswmLC, and iswmTL may rewrite
            // it after a click script changes IconHover. Before the new tag is stored at index
            // level − 1, iswmXV clears the highlight at this level and deeper, so at most one item
            // per level stays lit. iswmMS restores an item only if iswmRL marks it as lit.
            out.write("iswmLC;if(iswmLC==null)iswmLC=iswmEN(iswmBT,iswmNU);iswmJM.style.backgroundImage=iswmLC;iswmJM.iswmLC=iswmJM.style.backgroundImage}if(iswmRG!=null)iswmRG.className=iswmGE(iswmBT,iswmKM);iswmXV(iswmBT,iswmVT);iswmUK.iswmRL=true}iswmPZ[iswmVT-1]=iswmDF}}function iswmMS(iswmBT,iswmDF){var iswmUK=iswmKW(iswmBT,iswmXM,iswmDF);if(iswmUK.iswmRL==true){var iswmTJ=iswmZU(iswmBT),iswmJM=iswmXW(iswmBT,iswmUK),iswmRG=iswmDW(iswmUK);iswmUK.style.backgroundColor=iswmUK.iswmWM;iswmUK.iswmWM=null;iswmUK.style.backgroundImage=iswmUK.iswmZM;iswmUK.iswmZM=null;if(iswmTJ.iswmGI!=\"\"||iswmTJ.iswmBV!=\"\"){iswmUK.");
            // iswmXV restores every recorded item from the given level down and truncates the
            // list: with tags [A, B, C] and level 2, B and C are restored and the list becomes
            // [A]. iswmTT opens the popup for a level unless that level already shows it.
            out.write("style.borderWidth=\"0px\";iswmUK.style.padding=\"1px\"}iswmUK.style.color=iswmQW(iswmTJ.iswmPJ);if(iswmJM!=null){var iswmZM=iswmJM.iswmZM;if(iswmZM!=null){iswmJM.style.backgroundImage=iswmZM;iswmJM.iswmZM=null}}if(iswmRG!=null)iswmRG.className=iswmGE(iswmBT,iswmPH);iswmUK.iswmRL=false}}function iswmXV(iswmBT,iswmVT){var iswmTJ=iswmZU(iswmBT),iswmPZ=iswmTJ.iswmPZ,iswmZZ=iswmPZ.length;if(iswmZZ>iswmVT-1){for(var iswmAZ=iswmVT-1;iswmAZ<iswmZZ;iswmAZ++){var iswmDF=iswmPZ[iswmAZ];iswmDF!=null&&iswmMS(iswmBT,iswmDF)}iswmPZ.length=iswmVT-1}}function iswmTT(iswmBT,iswmVT,iswmWE,iswmVE,iswmDF,iswmML,iswmGB,iswmPN,iswmSA){var iswmTJ=iswmZU(iswmBT),");
            // When iswmUR is set, as it is for clicks and keyboard moves, the popup opens at once.
            // Otherwise any pending show is cancelled and a new one is scheduled after iswmFL
            // milliseconds, so sweeping over several items opens only the last one. iswmKO is true
            // when the popup belongs to the selected button, which stops iswmZR from deselecting
            // that button while closing deeper popups.
            out.write("iswmXB=iswmTJ.iswmXB,iswmSX=iswmTJ.iswmSX;if(iswmXB.length<=iswmVT||iswmXB[iswmVT]!=iswmWE){var iswmKO=false;if(iswmTJ.iswmUR){if(iswmSX==iswmWE)iswmKO=true;iswmZR(iswmBT,iswmVT,false,iswmKO);iswmNP(iswmBT,iswmWE,iswmVE,iswmDF,iswmML,iswmGB,iswmPN,iswmSA)}else{iswmYO(iswmBT);iswmTJ.iswmYF=setTimeout(function(){if(iswmSX==iswmWE)iswmKO=true;iswmZR(iswmBT,iswmVT,false,iswmKO);iswmNP(iswmBT,iswmWE,iswmVE,iswmDF,iswmML,iswmGB,iswmPN,iswmSA)},iswmTJ.iswmFL)}}}function iswmYO(iswmBT){var iswmTJ=iswmZU(iswmBT),iswmYF=iswmTJ.iswmYF;if(iswmYF!=0){clearTimeout(iswmYF);");
            // iswmLW schedules closing of every popup above the given level after iswmZX
            // milliseconds, but only when hide-on-mouse-out is on. If nothing is open above level
            // 0, it deselects the bar button at once. iswmKC cancels that timer, which is why
            // mouseover handlers call it first: moving from an item into its submenu within the
            // delay keeps the menu open.
            out.write("iswmTJ.iswmYF=0}}function iswmLW(iswmBT,iswmVT){var iswmTJ=iswmZU(iswmBT);if(iswmTJ.iswmXB.length>iswmVT){if(iswmTJ.iswmSY){iswmKC(iswmBT);iswmTJ.iswmON=setTimeout(function(){iswmZR(iswmBT,iswmVT,false,false)},iswmTJ.iswmZX)}}else iswmVT==0&&iswmDH(iswmBT)}function iswmKC(iswmBT){var iswmTJ=iswmZU(iswmBT),iswmON=iswmTJ.iswmON;if(iswmON!=0){clearTimeout(iswmON);iswmTJ.iswmON=0}}function iswmFX(iswmBT,iswmVT){iswmKC(iswmBT);iswmXV(iswmBT,iswmVT)}function iswmIW(iswmBT){iswmLW(iswmBT,0)}function iswmFA(iswmBT,iswmUK,iswmVT,iswmWE,iswmTB,iswmIS,iswmNU){var iswmRB=iswmPG(iswmBT,iswmUK);if(iswmRB.iswmTK!=true){iswmKC(iswmBT);");
            // iswmFA ignores items in a popup that is still fading out (iswmTK). It recovers the
            // item tag from the id by dropping the prefix and YT, so the ids renderGroup writes
            // must keep that layout. At level 1 the popup's own tag, stored as iswmEX by iswmNP,
            // selects the matching bar button. Deeper down, if the parent item lost its highlight,
            // the parent's mouseover is replayed to relight the chain.
            out.write("var iswmTJ=iswmZU(iswmBT),iswmPE=iswmHY(iswmBT,iswmXM),iswmZZ=iswmPE.length,iswmDF=iswmUK.id.substring(iswmZZ),iswmRG=null,iswmKP=iswmBC(iswmBT,iswmUK);if(iswmKP){if(iswmVT==1){var iswmEX=iswmRB.iswmEX;iswmAM(iswmBT,iswmEX)}else if(iswmVT>1){var iswmGG=iswmRB.iswmGG,iswmPZ=iswmTJ.iswmPZ;if(iswmPZ.length>iswmVT-2&&iswmPZ[iswmVT-2]!=iswmGG){var iswmJX=iswmKW(iswmBT,iswmXM,iswmGG);iswmJX.onmouseover()}}iswmRG=iswmDW(iswmUK);iswmOR(iswmBT,iswmVT,iswmUK,iswmDF,iswmRG,iswmTB,iswmIS,iswmNU)}else iswmXV(iswmBT,iswmVT);if(iswmRG!=null){var iswmML=iswmFK;");
            // Only an enabled item with an arrow sibling opens its submenu: to the right, or below
            // when popup mode is 0. Other items start the hide timer. iswmTL closes every popup
            // before running an item's click script and passes Icon and IconHover objects whose
            // src the script may change; any changed value is written back to the icon.
            out.write("if(iswmTJ.iswmVG==iswmZY)iswmML=iswmHM;iswmTT(iswmBT,iswmVT,iswmWE,null,iswmDF,iswmML,0,0,false)}else iswmLW(iswmBT,iswmVT)}}function iswmTL(iswmBT,iswmDF,iswmQZ){var iswmUK=iswmKW(iswmBT,iswmXM,iswmDF),iswmKP=iswmBC(iswmBT,iswmUK);if(iswmKP){iswmJV(iswmBT);var iswmEB=null,iswmAA=null,iswmUP=null,iswmLC=null,iswmJM=iswmXW(iswmBT,iswmUK);if(iswmJM!=null){iswmEB={};iswmAA=iswmJM.style.backgroundImage;iswmEB.src=iswmAA;iswmLC=iswmJM.iswmLC;if(iswmLC!=null){iswmUP={};iswmUP.src=iswmLC}}iswmDM(iswmBT,iswmQZ,iswmEB,iswmUP);if(iswmEB!=null&&iswmEB.src!=iswmAA)iswmJM.style.backgroundImage=\"url('\"+iswmEB.src+\"')\";if(iswmUP!=null&&iswmUP.");
            // iswmGX closes the menu and navigates to the item's URL. iswmQF lets a user script
            // run only when it is non-empty and iswmLS is off; writeMenu turns iswmLS on when
            // popups are suppressed but the script is kept. iswmAM makes a bar button the selected
            // one, deselecting the previous button first.
            out.write("src!=iswmLC)iswmJM.iswmLC=\"url('\"+iswmUP.src+\"')\"}}function iswmGX(iswmBT,iswmDF,iswmYI){var iswmUK=iswmKW(iswmBT,iswmXM,iswmDF),iswmKP=iswmBC(iswmBT,iswmUK);if(iswmKP){iswmJV(iswmBT);location.href=iswmYI}}function iswmWN(iswmBT){iswmYO(iswmBT);iswmLW(iswmBT,0)}function iswmQN(iswmBT,iswmVT){iswmKC(iswmBT);iswmXV(iswmBT,iswmVT)}function iswmZL(iswmBT){iswmLW(iswmBT,0)}function iswmQF(iswmBT,iswmAR){var iswmWF=false,iswmTJ=iswmZU(iswmBT);if(!iswmTJ.iswmLS&&iswmAR!=null&&iswmAR!=\"\")iswmWF=true;return iswmWF}function iswmAM(iswmBT,iswmWE){var iswmTJ=iswmZU(iswmBT);if(iswmTJ.iswmSX!=iswmWE){iswmDH(iswmBT);iswmTJ.iswmSX=iswmWE;");
            // The onShow script is compiled once with new Function taking an id parameter, cached
            // in iswmCR and called with the newly selected tag. iswmDH does the same for onHide
            // with iswmKR, passing the tag being deselected. iswmDH clears iswmSX before running
            // the script, so a call made from inside that script sees no selection.
            out.write("iswmXY(iswmBT,iswmWE);var iswmUG=iswmTJ.iswmUG,iswmKJ=iswmQF(iswmBT,iswmUG);if(iswmKJ){var iswmMM=iswmTJ.iswmCR;if(iswmMM==null){iswmMM=new Function(\"id\",iswmUG);iswmTJ.iswmCR=iswmMM}iswmMM(iswmWE)}}}function iswmDH(iswmBT){var iswmTJ=iswmZU(iswmBT),iswmWE=iswmTJ.iswmSX;if(iswmWE!=null){iswmTJ.iswmSX=null;iswmAT(iswmBT,iswmWE);var iswmWU=iswmTJ.iswmWU,iswmKJ=iswmQF(iswmBT,iswmWU);if(iswmKJ){var iswmMM=iswmTJ.iswmKR;if(iswmMM==null){iswmMM=new Function(\"id\",iswmWU);iswmTJ.iswmKR=iswmMM}iswmMM(iswmWE)}}}function iswmDM(iswmBT,iswmQZ,iswmEB,iswmUP){var iswmTJ=iswmZU(iswmBT),iswmKJ=iswmQF(iswmBT,iswmQZ);");
            // Item click scripts are compiled on every call because each item has its own text.
            // The drag-end script is cached in iswmRV and receives the bar's left and top. iswmJW
            // runs a bar button's click script with no parameters.
            out.write("if(iswmKJ){var iswmMM=new Function(\"Icon\",\"IconHover\",iswmQZ);iswmMM(iswmEB,iswmUP)}}function iswmJW(iswmBT,iswmGL){var iswmTJ=iswmZU(iswmBT),iswmKJ=iswmQF(iswmBT,iswmGL);if(iswmKJ){var iswmMM=new Function(iswmGL);iswmMM()}}function iswmNB(iswmBT,iswmNQ,iswmQK){var iswmTJ=iswmZU(iswmBT),iswmRC=iswmTJ.iswmRC,iswmKJ=iswmQF(iswmBT,iswmRC);if(iswmKJ){var iswmMM=iswmTJ.iswmRV;if(iswmMM==null){iswmMM=new Function(\"MenuBarLeft\",\"MenuBarTop\",iswmRC);iswmTJ.iswmRV=iswmMM}iswmMM(iswmNQ,iswmQK)}}function iswmSE(iswmBT,iswmXN,iswmOU){var iswmTJ=iswmZU(iswmBT),iswmTH=iswmTJ.iswmTH,iswmKJ=iswmQF(iswmBT,iswmTH);if(iswmKJ){var iswmMM=iswmTJ.");
            // iswmSE passes the dock edge, top or bottom, and the bar height to the onDock script,
            // and iswmBG runs the onUndock script. iswmHO reads a computed style, falling back to
            // currentStyle and then to inline style. iswmYE turns an anchor's page position into
            // popup coordinates.
            out.write("iswmVS;if(iswmMM==null){iswmMM=new Function(\"DockLocation\",\"MenuBarHeight\",iswmTH);iswmTJ.iswmVS=iswmMM}iswmMM(iswmXN,iswmOU)}}function iswmBG(iswmBT){var iswmTJ=iswmZU(iswmBT),iswmYV=iswmTJ.iswmYV,iswmKJ=iswmQF(iswmBT,iswmYV);if(iswmKJ){var iswmMM=iswmTJ.iswmYZ;if(iswmMM==null){iswmMM=new Function(iswmYV);iswmTJ.iswmYZ=iswmMM}iswmMM()}}function iswmHO(iswmHT,iswmNG){var iswmWF;if(window.getComputedStyle){var iswmRS=window.getComputedStyle(iswmHT);iswmWF=iswmRS.getPropertyValue(iswmNG)}else if(iswmHT.currentStyle)iswmWF=iswmHT.currentStyle[iswmNG];else iswmWF=iswmHT.style[iswmNG];return iswmWF}function iswmYE(iswmZD,iswmUI,iswmRB){var iswmRQ=iswmZW(iswmZD);");
            // Popups are placed relative to the nearest absolutely or relatively positioned
            // offsetParent above their container, so that ancestor's page position is subtracted
            // from the anchor's. iswmBR handles a popup that starts above the viewport: side
            // popups move down to the scroll top, and an upward popup flips to open below the
            // anchor. The top is then capped at the viewport bottom less the popup height and 2px.
            out.write("iswmUI.iswmNQ+=iswmRQ.iswmNQ;iswmUI.iswmQK+=iswmRQ.iswmQK;var iswmRE=iswmRB.parentElement.offsetParent,iswmHT=iswmRE;while(iswmHT!=null){var iswmKB=iswmHO(iswmHT,\"position\");if(iswmKB==\"absolute\"||iswmKB==\"relative\"){iswmRQ=iswmZW(iswmRE);iswmUI.iswmNQ-=iswmRQ.iswmNQ;iswmUI.iswmQK-=iswmRQ.iswmQK;break}iswmHT=iswmHT.offsetParent}}function iswmBR(iswmIM,iswmRT,iswmML,iswmUI,iswmVR){var iswmWF=iswmML;if(iswmVR.iswmQK<iswmIM){if(iswmML==iswmFK||iswmML==iswmAS)iswmVR.iswmQK=iswmIM;else if(iswmML==iswmOX){iswmWF=iswmHM;iswmVR.iswmQK=iswmUI.iswmQK+iswmUI.iswmOU}iswmVR.iswmQK=Math.min(iswmVR.iswmQK,iswmIM+iswmRT-iswmVR.iswmOU-2)}return iswmWF}function iswmTR(iswmOJ,");
            // iswmTR handles the right edge: upward and downward popups slide left to fit, a
            // rightward popup flips to the anchor's left side, and the left edge is then kept at
            // or after the scroll left. Example: with a viewport from 0 to 1000, a 200px popup at
            // left 850 overflows because 1050 > 998, so a downward popup moves to 1000 − 200 − 2 =
            // 798.
            out.write("iswmIC,iswmML,iswmUI,iswmVR){var iswmWF=iswmML;if(iswmVR.iswmNQ+iswmVR.iswmGH>iswmOJ+iswmIC-2){if(iswmML==iswmOX||iswmML==iswmHM)iswmVR.iswmNQ=iswmOJ+iswmIC-iswmVR.iswmGH-2;else if(iswmML==iswmFK){iswmWF=iswmAS;iswmVR.iswmNQ=iswmUI.iswmNQ-iswmVR.iswmGH}iswmVR.iswmNQ=Math.max(iswmVR.iswmNQ,iswmOJ)}return iswmWF}function iswmGW(iswmIM,iswmRT,iswmML,iswmUI,iswmVR){var iswmWF=iswmML;if(iswmVR.iswmQK+iswmVR.iswmOU>iswmIM+iswmRT-2)if(iswmML==iswmFK||iswmML==iswmAS)iswmVR.iswmQK=iswmIM+iswmRT-iswmVR.iswmOU-2;else if(iswmML==iswmHM){iswmWF=iswmOX;iswmVR.iswmQK=iswmUI.iswmQK-iswmVR.");
            // iswmGW and iswmNV mirror this for the bottom and left edges, flipping downward to
            // upward and leftward to rightward. iswmRJ is the fade effect: it sets opacity to 0.01
            // times the percentage, or an alpha filter where opacity is unsupported. Each effect
            // hides the popup at 0 percent and clears iswmTK, which is what finishes a fade-out.
            out.write("iswmOU}iswmVR.iswmQK=Math.max(iswmVR.iswmQK,iswmIM);return iswmWF}function iswmNV(iswmOJ,iswmIC,iswmML,iswmUI,iswmVR){var iswmWF=iswmML;if(iswmVR.iswmNQ<iswmOJ){if(iswmML==iswmOX||iswmML==iswmHM)iswmVR.iswmNQ=iswmOJ;else if(iswmML==iswmAS){iswmWF=iswmFK;iswmVR.iswmNQ=iswmUI.iswmNQ+iswmUI.iswmGH}iswmVR.iswmNQ=Math.min(iswmVR.iswmNQ,iswmOJ+iswmIC-iswmVR.iswmGH-2)}return iswmWF}function iswmRJ(iswmRB,iswmIO){if(iswmRB.style.opacity!=null)iswmRB.style.opacity=String(.01*iswmIO);else iswmRB.style.filter=\"alpha(opacity=\"+iswmIO+\")\";if(iswmIO==0){iswmRB.style.display=\"none\";iswmRB.iswmTK=false}}function iswmOV(iswmRB,iswmIO){if(iswmRB.style.opacity!=null)if(iswmIO>0&&iswmIO<100){var iswmYS=iswmRB.");
            // iswmOV reveals the popup from its centre. At 50 percent on a 200 by 100 popup the
            // clip is top 25, right 150, bottom 75 and left 50, which is the middle half each way.
            // Where opacity is unsupported, a pixelate filter with square size (100 − percent) / 4
            // is used instead. iswmLH wipes from the anchor side: for an upward popup the top clip
            // shrinks from nearly the full height toward 0.
            out.write("offsetWidth,iswmKY=iswmRB.offsetHeight,iswmQK=Math.floor(.01*(100-iswmIO)*(iswmKY/2)),iswmXI=Math.floor((.01*iswmIO+1)*(iswmYS/2)),iswmVH=Math.floor((.01*iswmIO+1)*(iswmKY/2)),iswmNQ=Math.floor(.01*(100-iswmIO)*(iswmYS/2));iswmRB.style.clip=\"rect(\"+iswmQK+\"px \"+iswmXI+\"px \"+iswmVH+\"px \"+iswmNQ+\"px)\"}else iswmRB.style.clip=\"auto\";else if(iswmIO>0&&iswmIO<100){iswmMD=(100-iswmIO)/4;iswmRB.style.filter=\"progid:DXImageTransform.Microsoft.Pixelate(maxsquare=\"+iswmMD+\")\"}else iswmRB.style.filter=\"\";if(iswmIO==0){iswmRB.style.display=\"none\";iswmRB.iswmTK=false}}function iswmLH(iswmRB,iswmIO){if(iswmIO>0&&iswmIO<100){var iswmYS=iswmRB.offsetWidth,iswmKY=iswmRB.offsetHeight;switch(iswmRB.iswmML){case iswmOX:var iswmQK=Math.floor(.01*(100-iswmIO)*iswmKY);iswmRB.style.clip=\"rect(\"+iswmQK+\"px auto auto auto)\";break;");
            // iswmLE reveals from the corner nearest the anchor, growing width and height
            // together. Each branch reads the direction that iswmNP stored on the popup as iswmML
            // after the edge checks, so a flipped popup wipes in the direction it actually opened.
            out.write("case iswmFK:var iswmXI=Math.floor(.01*iswmIO*iswmYS);iswmRB.style.clip=\"rect(auto \"+iswmXI+\"px auto auto)\";break;case iswmHM:var iswmVH=Math.floor(.01*iswmIO*iswmKY);iswmRB.style.clip=\"rect(auto auto \"+iswmVH+\"px auto)\";break;case iswmAS:var iswmNQ=Math.floor(.01*(100-iswmIO)*iswmYS);iswmRB.style.clip=\"rect(auto auto auto \"+iswmNQ+\"px)\"}}else iswmRB.style.clip=\"auto\";if(iswmIO==0){iswmRB.style.display=\"none\";iswmRB.iswmTK=false}}function iswmLE(iswmRB,iswmIO){if(iswmIO>0&&iswmIO<100){var iswmYS=iswmRB.offsetWidth,iswmKY=iswmRB.offsetHeight,iswmQK=Math.floor(.01*(100-iswmIO)*iswmKY),iswmXI=Math.floor(.01*iswmIO*iswmYS),iswmVH=Math.floor(.01*iswmIO*iswmKY),iswmNQ=Math.floor(.01*(100-iswmIO)*iswmYS);switch(iswmRB.iswmML){case iswmOX:iswmRB.style.clip=\"rect(\"+iswmQK+\"px \"+iswmXI+\"px auto auto)\";");
            // iswmWS adds 10 before each step, so the first call with 0 applies 10 percent and
            // sets display block. It stops after the step at 100, where the clip effects set clip
            // back to auto. iswmAX runs the other way on a list of popups, starting from 100, so
            // its first step is 90.
            out.write("break;case iswmFK:case iswmHM:iswmRB.style.clip=\"rect(auto \"+iswmXI+\"px \"+iswmVH+\"px auto)\";break;case iswmAS:iswmRB.style.clip=\"rect(auto auto \"+iswmVH+\"px \"+iswmNQ+\"px)\"}}else iswmRB.style.clip=\"auto\";if(iswmIO==0){iswmRB.style.display=\"none\";iswmRB.iswmTK=false}}function iswmWS(iswmBT,iswmWE,iswmIO){var iswmTJ=iswmZU(iswmBT),iswmRB=iswmKW(iswmBT,iswmFM,iswmWE);iswmIO+=iswmCL;switch(iswmTJ.iswmFF){case iswmHI:iswmRJ(iswmRB,iswmIO);break;case iswmMA:iswmOV(iswmRB,iswmIO);break;case iswmQT:iswmLH(iswmRB,iswmIO);break;case iswmVP:iswmLE(iswmRB,iswmIO)}if(iswmIO==iswmCL)iswmRB.style.display=\"block\";iswmIO<100&&setTimeout(function(){iswmWS(iswmBT,iswmWE,iswmIO)},iswmKN)}function iswmAX(iswmBT,");
            // All popups closing together fade in step on one timer chain, and each is hidden by
            // its effect at 0. iswmNH positions the up scroller only if it is not already shown.
            out.write("iswmVB,iswmIO){var iswmTJ=iswmZU(iswmBT);iswmIO-=iswmCL;for(var iswmZZ=iswmVB.length,iswmAZ=0;iswmAZ<iswmZZ;iswmAZ++){iswmWE=iswmVB[iswmAZ];var iswmRB=iswmKW(iswmBT,iswmFM,iswmWE);switch(iswmTJ.iswmFF){case iswmHI:iswmRJ(iswmRB,iswmIO);break;case iswmMA:iswmOV(iswmRB,iswmIO);break;case iswmQT:iswmLH(iswmRB,iswmIO);break;case iswmVP:iswmLE(iswmRB,iswmIO)}}iswmIO>0&&setTimeout(function(){iswmAX(iswmBT,iswmVB,iswmIO)},iswmKN)}function iswmNH(iswmBT,iswmWE,iswmRB){var iswmTJ=iswmZU(iswmBT),iswmXS=iswmKW(iswmBT,iswmQY,iswmWE);if(iswmXS.style.display!=\"block\"){var iswmVJ=iswmRB.offsetLeft,iswmIM=window.");
            // The up scroller is pinned to the viewport top and the down scroller to its bottom,
            // each inset by the border size on both sides so it sits inside the popup's border. A
            // 200px popup with border size 2 gets a 196px scroller starting 2px in.
            out.write("pageYOffset||document.documentElement.scrollTop||document.body.scrollTop;iswmAD(iswmBT,iswmWE);iswmXS.style.display=\"block\";iswmXS.style.left=iswmSO(iswmVJ+iswmTJ.iswmSW);iswmXS.style.top=iswmSO(iswmIM);iswmXS.style.width=iswmSO(iswmRB.offsetWidth-2*iswmTJ.iswmSW)}}function iswmOA(iswmBT,iswmWE,iswmRB){var iswmTJ=iswmZU(iswmBT),iswmZO=iswmKW(iswmBT,iswmRR,iswmWE);if(iswmZO.style.display!=\"block\"){var iswmVJ=iswmRB.offsetLeft,iswmRT=document.documentElement.clientHeight||document.body.clientHeight||0,iswmIM=window.pageYOffset||document.documentElement.scrollTop||document.body.scrollTop,iswmHN=iswmIM+iswmRT;iswmMG(iswmBT,iswmWE);iswmZO.style.display=\"block\";iswmZO.style.left=iswmSO(iswmVJ+iswmTJ.iswmSW);iswmZO.style.top=iswmSO(iswmHN-iswmZO.");
            // iswmJK and iswmHA accept a missing scroller, since scroller markup exists only when
            // scrolling is on. iswmIU and iswmDO switch a scroller to its active image and the
            // selected colour, checking the background first so repeated calls during scrolling do
            // not rewrite it.
            out.write("offsetHeight);iswmZO.style.width=iswmSO(iswmRB.offsetWidth-2*iswmTJ.iswmSW)}}function iswmJK(iswmBT,iswmWE){var iswmXS=iswmKW(iswmBT,iswmQY,iswmWE);if(iswmXS!=null)iswmXS.style.display=\"none\"}function iswmHA(iswmBT,iswmWE){var iswmZO=iswmKW(iswmBT,iswmRR,iswmWE);if(iswmZO!=null)iswmZO.style.display=\"none\"}function iswmIU(iswmBT,iswmWE){var iswmTJ=iswmZU(iswmBT),iswmXS=iswmKW(iswmBT,iswmQY,iswmWE);if(iswmXS.style.backgroundColor!=iswmTJ.iswmIR){iswmXS.firstChild.className=iswmGE(iswmBT,iswmJB);iswmXS.style.backgroundColor=iswmQW(iswmTJ.iswmIR)}}function iswmDO(iswmBT,iswmWE){var iswmTJ=iswmZU(iswmBT),iswmZO=iswmKW(iswmBT,iswmRR,iswmWE);");
            // iswmAD and iswmMG put back the enabled image and the menu background colour.
            out.write("if(iswmZO.style.backgroundColor!=iswmTJ.iswmIR){iswmZO.firstChild.className=iswmGE(iswmBT,iswmHF);iswmZO.style.backgroundColor=iswmQW(iswmTJ.iswmIR)}}function iswmAD(iswmBT,iswmWE){var iswmTJ=iswmZU(iswmBT),iswmXS=iswmKW(iswmBT,iswmQY,iswmWE);if(iswmXS.style.backgroundColor!=iswmTJ.iswmEA){iswmXS.firstChild.className=iswmGE(iswmBT,iswmVI);iswmXS.style.backgroundColor=iswmQW(iswmTJ.iswmEA)}}function iswmMG(iswmBT,iswmWE){var iswmTJ=iswmZU(iswmBT),iswmZO=iswmKW(iswmBT,iswmRR,iswmWE);if(iswmZO.style.backgroundColor!=iswmTJ.iswmEA){iswmZO.firstChild.className=iswmGE(iswmBT,iswmXH);iswmZO.style.backgroundColor=iswmQW(iswmTJ.");
            // iswmJY reports whether scrolling is on and the popup's top lies above the visible
            // top. iswmDA moves the popup down by at most 8px every 40ms until its top meets the
            // scroll top, showing the down scroller because content now hangs below. A popup 20px
            // above the top moves 8, 8 and then 4px. Setting iswmHU from other handlers stops the
            // loop at its next step.
            out.write("iswmEA)}}function iswmJY(iswmBT,iswmRB){var iswmWF=false,iswmTJ=iswmZU(iswmBT);if(iswmTJ.iswmVU){var iswmWL=iswmRB.offsetTop,iswmIM=window.pageYOffset||document.documentElement.scrollTop||document.body.scrollTop,iswmHR=iswmIM;if(iswmWL<iswmHR)iswmWF=true}return iswmWF}function iswmDA(iswmBT,iswmVT,iswmWE){var iswmTJ=iswmZU(iswmBT);if(!iswmTJ.iswmHU){var iswmRB=iswmKW(iswmBT,iswmFM,iswmWE),iswmFD=iswmJY(iswmBT,iswmRB);if(iswmFD){var iswmWL=iswmRB.offsetTop,iswmIM=window.pageYOffset||document.documentElement.scrollTop||document.body.scrollTop,iswmHR=iswmIM;iswmOA(iswmBT,iswmWE,iswmRB);iswmIU(iswmBT,iswmWE);iswmTQ=Math.min(iswmQU,iswmHR-iswmWL);iswmWL+=iswmTQ;iswmWL=Math.min(iswmWL,");
            // When the top is reached, the loop sets iswmHU itself and hides the up scroller.
            // iswmOC starts the loop on scroller mouseover, first closing deeper popups and
            // clearing highlights so nothing opens while the list moves.
            out.write("iswmHR);iswmRB.style.top=iswmSO(iswmWL);setTimeout(function(){iswmDA(iswmBT,iswmVT,iswmWE)},iswmUF)}else{iswmTJ.iswmHU=true;iswmJK(iswmBT,iswmWE)}}}function iswmOC(iswmBT,iswmVT,iswmWE){iswmKC(iswmBT);iswmZR(iswmBT,iswmVT,false,false);iswmXV(iswmBT,iswmVT);var iswmTJ=iswmZU(iswmBT);iswmTJ.iswmHU=false;iswmDA(iswmBT,iswmVT,iswmWE)}function iswmBS(iswmBT,iswmRB){var iswmWF=false,iswmTJ=iswmZU(iswmBT);if(iswmTJ.iswmVU){var iswmWL=iswmRB.offsetTop,iswmKD=iswmWL+iswmRB.offsetHeight,iswmIM=window.pageYOffset||document.documentElement.scrollTop||document.body.scrollTop,iswmRT=document.documentElement.clientHeight||document.body.clientHeight||0,iswmHN=iswmIM+iswmRT;if(iswmKD>iswmHN)iswmWF=true}return iswmWF}function iswmXE(iswmBT,");
            // iswmXE is the downward twin of iswmDA: it moves the popup up by at most 8px per step
            // until its bottom meets the viewport bottom, showing the up scroller as it goes.
            out.write("iswmVT,iswmWE){var iswmTJ=iswmZU(iswmBT);if(!iswmTJ.iswmHU){var iswmRB=iswmKW(iswmBT,iswmFM,iswmWE),iswmFD=iswmBS(iswmBT,iswmRB);if(iswmFD){var iswmWL=iswmRB.offsetTop,iswmKD=iswmWL+iswmRB.offsetHeight,iswmIM=window.pageYOffset||document.documentElement.scrollTop||document.body.scrollTop,iswmRT=document.documentElement.clientHeight||document.body.clientHeight||0,iswmHN=iswmIM+iswmRT;iswmNH(iswmBT,iswmWE,iswmRB);iswmDO(iswmBT,iswmWE);iswmTQ=Math.min(iswmQU,iswmKD-iswmHN);iswmWL-=iswmTQ;iswmRB.style.top=iswmSO(iswmWL);setTimeout(function(){iswmXE(iswmBT,iswmVT,iswmWE)},iswmUF)}else{iswmTJ.iswmHU=true;iswmHA(iswmBT,iswmWE)}}}function iswmWA(iswmBT,iswmVT,");
            // iswmBK, on scroller mouseout, starts the normal hide timer, stops any scrolling and
            // resets both scroller images. iswmNP computes a popup's place. For a bar popup it
            // anchors to the element named by the id argument; when no such element exists it
            // falls back to absolute placement at the given offsets.
            out.write("iswmWE){iswmKC(iswmBT);iswmZR(iswmBT,iswmVT,false,false);iswmXV(iswmBT,iswmVT);var iswmTJ=iswmZU(iswmBT);iswmTJ.iswmHU=false;iswmXE(iswmBT,iswmVT,iswmWE)}function iswmBK(iswmBT,iswmWE){iswmLW(iswmBT,0);var iswmTJ=iswmZU(iswmBT);iswmTJ.iswmHU=true;iswmAD(iswmBT,iswmWE);iswmMG(iswmBT,iswmWE)}function iswmNP(iswmBT,iswmWE,iswmVE,iswmDF,iswmML,iswmGB,iswmPN,iswmSA){var iswmTJ=iswmZU(iswmBT),iswmZD=null;if(iswmDF==null){if(typeof iswmVE==\"string\"&&iswmVE!=\"\")iswmZD=document.getElementById(iswmVE);if(iswmZD==null)iswmSA=true}else iswmZD=iswmKW(iswmBT,iswmXM,iswmDF);");
            // An absolute anchor is a 1 by 1 box at the offsets, so above, below, left and right
            // still work around that point. Submenus, which have a parent item tag, start 2px up
            // and left so their border overlaps the parent's. The popup is parked at −2500 and
            // shown so that offsetWidth and offsetHeight are real before its final position is
            // chosen.
            out.write("var iswmRB=iswmKW(iswmBT,iswmFM,iswmWE);if((iswmZD!=null||iswmSA)&&iswmRB!=null){var iswmUI={};iswmUI.iswmNQ=iswmGB;iswmUI.iswmQK=iswmPN;if(iswmSA){iswmUI.iswmOU=1;iswmUI.iswmGH=1}else{iswmYE(iswmZD,iswmUI,iswmRB);iswmUI.iswmOU=iswmZD.offsetHeight;iswmUI.iswmGH=iswmZD.offsetWidth}var iswmOJ=window.pageXOffset||document.documentElement.scrollLeft||document.body.scrollLeft,iswmIM=window.pageYOffset||document.documentElement.scrollTop||document.body.scrollTop,iswmIC=document.documentElement.clientWidth||document.body.clientWidth||0,iswmRT=document.documentElement.clientHeight||document.body.clientHeight||0,iswmVR={};iswmVR.iswmNQ=0;iswmVR.iswmQK=0;if(iswmDF!=null){iswmVR.iswmNQ-=2;iswmVR.iswmQK-=2}iswmRB.style.left=\"-2500px\";iswmRB.style.top=\"-2500px\";iswmRB.style.display=\"block\";iswmRB.iswmEX=iswmWE;");
            // The popup records its own tag and its parent item tag, which iswmFA later uses to
            // restore the selection chain. In popup mode 0, upward and downward popups are centred
            // on the anchor but never start left of 0. An anchor at 100 that is 80 wide has its
            // centre at 140, so a 120px popup starts at 80.
            out.write("iswmRB.iswmGG=iswmDF;iswmGO(iswmBT,iswmRB);iswmVR.iswmGH=iswmRB.offsetWidth;iswmVR.iswmOU=iswmRB.offsetHeight;switch(iswmML){case iswmOX:if(iswmTJ.iswmVG==iswmZY){iswmUI.iswmNQ+=iswmUI.iswmGH/2;iswmVR.iswmNQ+=Math.max(iswmUI.iswmNQ-iswmVR.iswmGH/2,0)}else iswmVR.iswmNQ+=iswmUI.iswmNQ;iswmVR.iswmQK+=iswmUI.iswmQK-iswmVR.iswmOU;break;case iswmHM:if(iswmTJ.iswmVG==iswmZY){iswmUI.iswmNQ+=iswmUI.iswmGH/2;iswmVR.iswmNQ+=Math.max(iswmUI.iswmNQ-iswmVR.iswmGH/2,0)}else iswmVR.iswmNQ+=iswmUI.iswmNQ;iswmVR.iswmQK+=iswmUI.iswmQK+iswmUI.iswmOU;break;case iswmFK:iswmVR.iswmNQ+=iswmUI.iswmNQ+iswmUI.iswmGH;iswmVR.iswmQK+=iswmUI.iswmQK;break;");
            // The edge checks run left, bottom, right, top, and each may flip the direction the
            // next one sees, so reordering them changes where popups land. With an effect the
            // popup is hidden again until iswmWS shows it; without one it stays visible. Its tag
            // is then pushed on iswmXB, whose length equals the number of open popups.
            out.write("case iswmAS:iswmVR.iswmNQ+=iswmUI.iswmNQ-iswmVR.iswmGH;iswmVR.iswmQK+=iswmUI.iswmQK}iswmML=iswmNV(iswmOJ,iswmIC,iswmML,iswmUI,iswmVR);iswmML=iswmGW(iswmIM,iswmRT,iswmML,iswmUI,iswmVR);iswmML=iswmTR(iswmOJ,iswmIC,iswmML,iswmUI,iswmVR);iswmML=iswmBR(iswmIM,iswmRT,iswmML,iswmUI,iswmVR);iswmRB.iswmML=iswmML;if(iswmTJ.iswmFF!=iswmCO)iswmRB.style.display=\"none\";iswmRB.style.left=iswmSO(iswmVR.iswmNQ);iswmRB.style.top=iswmSO(iswmVR.iswmQK);var iswmFD=iswmBS(iswmBT,iswmRB);iswmFD&&iswmOA(iswmBT,iswmWE,iswmRB);iswmTJ.iswmXB.push(iswmWE);iswmTJ.iswmFF!=iswmCO&&iswmWS(iswmBT,");
            // iswmXY and iswmAT add or remove the selected look on a bar button unless the bar
            // mode is 0, and iswmAT also leaves keyboard mode. iswmZR closes every popup from the
            // given index of iswmXB upward. It first cancels a pending show, stops scrolling and
            // clears highlights one level deeper.
            out.write("iswmWE,0)}}function iswmXY(iswmBT,iswmWE){var iswmTJ=iswmZU(iswmBT);if(iswmTJ.iswmEK!=iswmAF){var iswmNE=iswmKW(iswmBT,iswmKI,iswmWE);iswmNE!=null&&iswmUS(iswmBT,iswmNE)}}function iswmAT(iswmBT,iswmWE){var iswmTJ=iswmZU(iswmBT);if(iswmTJ.iswmEK!=iswmAF){var iswmNE=iswmKW(iswmBT,iswmKI,iswmWE);iswmNE!=null&&iswmZH(iswmBT,iswmNE);iswmTJ.iswmCI=-1}}function iswmZR(iswmBT,iswmVT,iswmOK,iswmKO){iswmYO(iswmBT);var iswmTJ=iswmZU(iswmBT);iswmTJ.iswmHU=true;iswmXV(iswmBT,iswmVT+1);var iswmXB=iswmTJ.iswmXB,iswmZZ=iswmXB.length;if(iswmZZ>iswmVT){for(var iswmVB=[],iswmAZ=iswmZZ-1;iswmAZ>=iswmVT;");
            // Popups close from the top of the stack down. Each is hidden at once when iswmOK is
            // set or no effect is configured; otherwise it is marked iswmTK and faded out with the
            // others. Closing from level 0 deselects the bar button as the last popup goes, unless
            // iswmKO keeps it. iswmZH gives a button its resting look of a 0px border and 2px
            // padding, as in the ButtonBorder rule.
            out.write("iswmAZ--){var iswmWE=iswmXB[iswmAZ],iswmRB=iswmKW(iswmBT,iswmFM,iswmWE);if(iswmOK||iswmTJ.iswmFF==iswmCO)iswmRB.style.display=\"none\";else{iswmRB.iswmTK=true;iswmVB.push(iswmWE)}iswmJK(iswmBT,iswmWE);iswmHA(iswmBT,iswmWE);!iswmKO&&iswmVT==0&&iswmAZ==0&&iswmDH(iswmBT)}iswmXB.length=iswmVT;iswmVB.length>0&&iswmAX(iswmBT,iswmVB,100)}}function iswmZH(iswmBT,iswmNE){var iswmTJ=iswmZU(iswmBT),iswmLI=iswmNE.style;iswmLI.borderWidth=\"0px\";iswmLI.paddingTop=\"2px\";iswmLI.paddingRight=\"2px\";iswmLI.paddingBottom=\"2px\";iswmLI.paddingLeft=\"2px\";iswmLI.backgroundColor=iswmQW(iswmTJ.iswmIY);iswmLI.color=iswmQW(iswmTJ.iswmQL);if(iswmTJ.iswmEK==iswmJF){var iswmQS=iswmBE(iswmNE);");
            // In bar mode 2 the arrow goes back to the normal popup icon. iswmCN is the hover
            // look: a 1px border with 1px padding on every side, again 4px per axis.
            out.write("if(iswmQS!=null)iswmQS.className=iswmGE(iswmBT,iswmPH)}}function iswmCN(iswmBT,iswmNE){var iswmTJ=iswmZU(iswmBT),iswmLI=iswmNE.style;iswmLI.borderWidth=\"1px\";iswmLI.paddingTop=\"1px\";iswmLI.paddingRight=\"1px\";iswmLI.paddingBottom=\"1px\";iswmLI.paddingLeft=\"1px\";iswmLI.borderTopColor=iswmQW(iswmTJ.iswmPS);iswmLI.borderRightColor=iswmQW(iswmTJ.iswmEC);iswmLI.borderBottomColor=iswmQW(iswmTJ.iswmEC);iswmLI.borderLeftColor=iswmQW(iswmTJ.iswmPS);iswmLI.backgroundColor=iswmQW(iswmTJ.iswmOZ);iswmLI.color=iswmQW(iswmTJ.iswmUU)}function iswmUS(iswmBT,iswmNE){var iswmTJ=iswmZU(iswmBT),iswmLI=iswmNE.style;iswmLI.borderWidth=\"1px\";if(iswmTJ.iswmNA){iswmLI.");
            // With shift-when-selected (iswmNA), the selected padding is 2px top and left and 0px
            // right and bottom, moving the content 1px down and right while the size stays the
            // same. iswmFU acts on a button that is pressed or opened by hover.
            out.write("paddingTop=\"2px\";iswmLI.paddingRight=\"0px\";iswmLI.paddingBottom=\"0px\";iswmLI.paddingLeft=\"2px\"}else{iswmLI.paddingTop=\"1px\";iswmLI.paddingRight=\"1px\";iswmLI.paddingBottom=\"1px\";iswmLI.paddingLeft=\"1px\"}iswmLI.borderTopColor=iswmQW(iswmTJ.iswmXU);iswmLI.borderRightColor=iswmQW(iswmTJ.iswmYK);iswmLI.borderBottomColor=iswmQW(iswmTJ.iswmYK);iswmLI.borderLeftColor=iswmQW(iswmTJ.iswmXU);iswmLI.backgroundColor=iswmQW(iswmTJ.iswmQD);iswmLI.color=iswmQW(iswmTJ.iswmUT);if(iswmTJ.iswmEK==iswmJF){var iswmQS=iswmBE(iswmNE);if(iswmQS!=null)iswmQS.className=iswmGE(iswmBT,iswmKM)}}function iswmFU(iswmBT,iswmNE,iswmWE,iswmLL,iswmGL,");
            // A button without items takes the selected look and runs its click script; for a
            // button with items the script runs only if popups are already open. In display style
            // 1 the previously kept button returns to rest, and this one is stored in iswmGK. A
            // button with items opens its popup below it, or to the right in bar mode 2, anchored
            // to its own id.
            out.write("iswmIZ){var iswmTJ=iswmZU(iswmBT);iswmLL==0&&iswmUS(iswmBT,iswmNE);if(iswmLL==0||iswmTJ.iswmXB.length>0)typeof iswmGL==\"string\"&&iswmJW(iswmBT,iswmGL);var iswmUL=iswmNE.id;if(iswmTJ.iswmJJ==iswmSS){var iswmGK=iswmTJ.iswmGK;if(iswmGK!=null&&iswmGK!=iswmUL){var iswmNZ=document.getElementById(iswmGK);iswmZH(iswmBT,iswmNZ)}iswmTJ.iswmGK=iswmUL}if(iswmLL==0)iswmTJ.iswmJJ!=iswmSS&&iswmZH(iswmBT,iswmNE);else{var iswmEM=\"below\";if(iswmTJ.iswmEK==iswmJF)iswmEM=\"right\";iswmBI(iswmBT,iswmWE,iswmUL,iswmEM,0,0,false,iswmIZ)}}function iswmPW(iswmBT,");
            // iswmPW, the button mouseover handler, closes open popups when the pointer reaches a
            // button without items. A button with items opens on hover only when
            // show-on-mouse-over is set or a popup is already open, so once one menu is open,
            // moving along the bar switches menus. iswmUO gives the pressed look on mousedown.
            out.write("iswmNE,iswmWE,iswmLL){var iswmRW=iswmPM(iswmBT,iswmNE);if(iswmRW){var iswmTJ=iswmZU(iswmBT);iswmLL==0&&iswmZR(iswmBT,0,false,false);if(iswmTJ.iswmJJ==iswmSS){var iswmUL=iswmNE.id;iswmTJ.iswmGK!=iswmUL&&iswmCN(iswmBT,iswmNE)}else if(iswmLL>0&&(iswmTJ.iswmPK||iswmTJ.iswmXB.length>0))iswmFU(iswmBT,iswmNE,iswmWE,iswmLL,0,false);else iswmCN(iswmBT,iswmNE)}}function iswmUO(iswmBT,iswmNE){var iswmRW=iswmPM(iswmBT,iswmNE);iswmRW&&iswmUS(iswmBT,iswmNE)}function iswmBF(iswmBT,iswmNE,iswmWE,iswmLL,iswmGL){var iswmRW=iswmPM(iswmBT,iswmNE);iswmRW&&iswmFU(iswmBT,iswmNE,iswmWE,iswmLL,");
            // iswmBF passes true for iswmIZ, so a click opens the popup without the show delay.
            // iswmFZ, the mouseout handler, leaves the kept button of display style 1 alone.
            // iswmUQ shows the dock preview at the top, below bars already docked there, or at the
            // bottom, above bars already docked there.
            out.write("iswmGL,true)}function iswmFZ(iswmBT,iswmNE,iswmLL){var iswmRW=iswmPM(iswmBT,iswmNE);if(iswmRW){var iswmTJ=iswmZU(iswmBT);if(iswmTJ.iswmJJ==iswmSS){var iswmUL=iswmNE.id;iswmTJ.iswmGK!=iswmUL&&iswmZH(iswmBT,iswmNE)}else if(iswmLL>0&&(iswmTJ.iswmPK||iswmTJ.iswmXB.length>0))iswmGS(iswmBT);else iswmZH(iswmBT,iswmNE)}}function iswmUQ(iswmBT,iswmQO){var iswmPP=iswmGD(iswmBT,iswmSZ);if(iswmQO==iswmWR){var iswmKA=iswmCU();iswmPP.style.top=iswmSO(iswmKA)}else if(iswmQO==iswmZQ){var iswmYC=iswmQV(),iswmKF=iswmGD(iswmBT,iswmCM),iswmDS=iswmKF.offsetHeight,iswmRT=document.documentElement.clientHeight||document.");
            // iswmTS docks the bar at full width with no border or shadow, below or above the
            // combined height of bars already docked at that edge. With padding adjustment on, the
            // body padding grows so page content is not covered. Example: if one 30px bar is
            // already docked at the top, a second 30px bar sits at 30 and body padding-top becomes
            // 60.
            out.write("body.clientHeight||0;iswmPP.style.top=iswmSO(iswmRT-iswmDS-iswmYC)}iswmPP.style.display=\"block\"}function iswmUE(iswmBT){var iswmPP=iswmGD(iswmBT,iswmSZ);iswmPP.style.display=\"none\"}function iswmTS(iswmBT,iswmQO){var iswmTJ=iswmZU(iswmBT);iswmTJ.iswmQO=iswmQO;iswmUE(iswmBT);var iswmXN=null,iswmKF=iswmGD(iswmBT,iswmCM);iswmKF.style.left=\"0px\";iswmKF.style.borderWidth=\"0px\";iswmKF.style.boxShadow=\"none\";iswmKF.style.width=\"100%\";var iswmDS=iswmKF.offsetHeight;if(iswmQO==iswmWR){iswmXN=\"top\";var iswmKA=iswmCU();iswmKF.style.top=iswmSO(iswmKA);if(iswmTJ.iswmKQ)document.body.style.paddingTop=iswmSO(iswmKA+iswmDS)}else if(iswmQO==iswmZQ){iswmXN=\"bottom\";var iswmYC=iswmQV(),iswmRT=document.");
            // The bar's height is added to the shared registry only after it is placed, so its own
            // position does not count itself. iswmMZ undocks: it restores the border, shadow and
            // width, re-stacks the remaining bars through iswmSV, resets body padding to the new
            // totals and runs the onUndock script.
            out.write("documentElement.clientHeight||document.body.clientHeight||0;iswmKF.style.top=iswmSO(iswmRT-iswmDS-iswmYC);if(iswmTJ.iswmKQ)document.body.style.paddingBottom=iswmSO(iswmDS+iswmYC)}if(iswmXN!=null){iswmPC(iswmBT,iswmQO,iswmDS);iswmSE(iswmBT,iswmXN,iswmDS)}}function iswmMZ(iswmBT){var iswmTJ=iswmZU(iswmBT);iswmTJ.iswmQO=iswmVL;var iswmKF=iswmGD(iswmBT,iswmCM);iswmKF.style.borderWidth=\"1px\";iswmKF.style.boxShadow=\"\";iswmKF.style.width=\"auto\";iswmSV(iswmBT);if(iswmTJ.iswmKQ){var iswmKA=iswmCU();document.body.style.paddingTop=iswmSO(iswmKA);var iswmYC=iswmQV();document.body.style.paddingBottom=iswmSO(iswmYC)}iswmBG(iswmBT)}function iswmUC(iswmBT,iswmEH){var iswmTJ=iswmZU(iswmBT);");
            // iswmUC starts a drag only if none is running. It saves the mouse position, both
            // cursors and the document's current mousemove and mouseup handlers, installs its own,
            // and raises the bar one above its z-index so it passes over other bars at the same
            // level.
            out.write("if(iswmTJ.iswmNJ==null){var iswmNJ={};iswmNJ.iswmQO=iswmTJ.iswmQO;iswmNJ.iswmIX=iswmEH.clientX;iswmNJ.iswmOQ=iswmEH.clientY;iswmNJ.iswmER=document.body.style.cursor;document.body.style.cursor=\"move\";var iswmKF=iswmGD(iswmBT,iswmCM);iswmNJ.iswmZV=iswmKF.style.cursor;iswmKF.style.cursor=\"move\";iswmNJ.iswmEI=document.onmousemove;var iswmEH;document.onmousemove=function(event){iswmEH=event==null?window.event:event;iswmGP(iswmBT,iswmEH)};iswmNJ.iswmZS=document.onmouseup;document.onmouseup=function(event){iswmEH=event==null?window.event:event;iswmFO(iswmBT,iswmEH)};iswmKF.style.zIndex=iswmTJ.iswmJG+1;iswmTJ.iswmNJ=iswmNJ}}function iswmGP(iswmBT,iswmEH){var iswmTJ=iswmZU(iswmBT),iswmNJ=iswmTJ.iswmNJ;if(iswmNJ!=null){iswmTJ.iswmIG&&iswmTJ.");
            // On each move, iswmGP first undocks a docked bar when docking is on. The horizontal
            // step is the mouse delta clamped to keep the bar inside the viewport, and the saved
            // mouse x advances only by the step actually taken. A bar at left 10 dragged 30px left
            // moves only 10px.
            out.write("iswmQO!=iswmVL&&iswmMZ(iswmBT);var iswmKF=iswmGD(iswmBT,iswmCM),iswmSQ=iswmKF.offsetLeft,iswmMI=iswmKF.offsetTop,iswmDS=iswmKF.offsetHeight,iswmFG=iswmKF.offsetWidth,iswmIC=document.documentElement.clientWidth||document.body.clientWidth||0,iswmRT=document.documentElement.clientHeight||document.body.clientHeight||0,iswmTO=iswmEH.clientX-iswmNJ.iswmIX;if(iswmSQ+iswmTO<0)iswmTO=-iswmSQ;if(iswmSQ+iswmFG+iswmTO>iswmIC)iswmTO=iswmIC-iswmSQ-iswmFG;if(iswmTO!=0){iswmSQ+=iswmTO;iswmKF.style.left=iswmSO(iswmSQ);iswmNJ.iswmIX+=iswmTO}var iswmQB=iswmEH.clientY-iswmNJ.iswmOQ;if(iswmMI+iswmQB<0)iswmQB=-iswmMI;if(iswmMI+iswmDS+iswmQB>iswmRT)iswmQB=iswmRT-iswmMI-iswmDS;");
            // With docking on, a bar whose top comes within half its height of the top dock area
            // previews a top dock, one near the bottom area previews a bottom dock, and anywhere
            // else hides the preview. iswmFO ends the drag and restores the cursors.
            out.write("if(iswmQB!=0){iswmMI+=iswmQB;iswmKF.style.top=iswmSO(iswmMI);iswmNJ.iswmOQ+=iswmQB}if(iswmTJ.iswmIG){var iswmKA=iswmCU(),iswmYC=iswmQV();if(iswmMI<iswmKA+iswmDS/2){iswmNJ.iswmQO=iswmWR;iswmUQ(iswmBT,iswmNJ.iswmQO)}else if(iswmMI+iswmDS>iswmRT-iswmYC-iswmDS/2){iswmNJ.iswmQO=iswmZQ;iswmUQ(iswmBT,iswmNJ.iswmQO)}else{iswmNJ.iswmQO=iswmVL;iswmUE(iswmBT)}}}}function iswmFO(iswmBT,iswmEH){var iswmTJ=iswmZU(iswmBT),iswmNJ=iswmTJ.iswmNJ;if(iswmNJ!=null){document.body.style.cursor=iswmNJ.iswmER;var iswmKF=iswmGD(iswmBT,iswmCM);iswmKF.style.cursor=iswmNJ.iswmZV;");
            // The saved handlers and z-index are put back, and the drag-end script receives the
            // bar's final left and top. Releasing above the window, where clientY is negative,
            // docks at the top even without a preview. iswmYH matches the accessor key only when
            // the key code equals iswmXT and the modifiers are exactly those of iswmXD, so with
            // modifier 1, Alt+Ctrl+key does not match.
            out.write("document.onmousemove=iswmNJ.iswmEI;document.onmouseup=iswmNJ.iswmZS;iswmKF.style.zIndex=iswmTJ.iswmJG;var iswmSQ=iswmKF.offsetLeft,iswmMI=iswmKF.offsetTop;iswmNB(iswmBT,iswmSQ,iswmMI);if(iswmTJ.iswmIG){if(iswmEH.clientY<0)iswmNJ.iswmQO=iswmWR;iswmNJ.iswmQO!=iswmVL&&iswmTS(iswmBT,iswmNJ.iswmQO)}iswmTJ.iswmNJ=null}}function iswmRX(iswmEH){if(iswmEH.preventDefault)iswmEH.preventDefault();else iswmEH.returnValue=false}function iswmYH(iswmBT,iswmEH){var iswmWF=false,iswmTJ=iswmZU(iswmBT);if(iswmEH.keyCode==iswmTJ.iswmXT)switch(iswmTJ.iswmXD){case iswmMC:iswmWF=!iswmEH.altKey&&!iswmEH.ctrlKey&&!iswmEH.shiftKey;break;case iswmKH:iswmWF=iswmEH.altKey&&!iswmEH.ctrlKey&&!iswmEH.");
            // iswmQQ enters keyboard mode by hovering the first enabled button. iswmHL closes
            // every popup and hovers the current keyboard button again, keeping its index across
            // the call to iswmZR.
            out.write("shiftKey;break;case iswmJH:iswmWF=!iswmEH.altKey&&iswmEH.ctrlKey&&!iswmEH.shiftKey;break;case iswmIA:iswmWF=!iswmEH.altKey&&!iswmEH.ctrlKey&&iswmEH.shiftKey;break;case iswmGY:iswmWF=iswmEH.altKey&&iswmEH.ctrlKey&&!iswmEH.shiftKey;break;case iswmFS:iswmWF=iswmEH.altKey&&iswmEH.ctrlKey&&iswmEH.shiftKey;break;case iswmEV:iswmWF=iswmEH.altKey&&!iswmEH.ctrlKey&&iswmEH.shiftKey;break;case iswmDR:iswmWF=!iswmEH.altKey&&iswmEH.ctrlKey&&iswmEH.shiftKey}return iswmWF}function iswmQQ(iswmBT){var iswmNE=iswmUV(iswmBT,0);if(iswmNE!=null){var iswmTJ=iswmZU(iswmBT);iswmTJ.iswmCI=0;iswmNE.onmouseover()}}function iswmHL(iswmBT){var iswmTJ=iswmZU(iswmBT),iswmCI=iswmTJ.iswmCI;iswmZR(iswmBT,0,false,false);iswmTJ.iswmCI=iswmCI;");
            // iswmNK leaves keyboard mode by firing mouseout on the current button. iswmGJ moves
            // to the next or previous enabled button and stops at either end instead of wrapping
            // around.
            out.write("var iswmNE=iswmUV(iswmBT,iswmCI);iswmNE.onmouseover()}function iswmNK(iswmBT){var iswmTJ=iswmZU(iswmBT),iswmCI=iswmTJ.iswmCI;iswmZR(iswmBT,0,false,false);iswmTJ.iswmCI=-1;var iswmNE=iswmUV(iswmBT,iswmCI);iswmNE.onmouseout()}function iswmGJ(iswmBT,iswmCC){var iswmTJ=iswmZU(iswmBT),iswmCI=iswmTJ.iswmCI,iswmNE=iswmUV(iswmBT,iswmCI),iswmFT=null;if(iswmCC){iswmFT=iswmUV(iswmBT,iswmCI+1);if(iswmFT!=null)iswmTJ.iswmCI++}else if(iswmCI>0){iswmFT=iswmUV(iswmBT,iswmCI-1);iswmTJ.iswmCI--}if(iswmFT!=null){iswmNE.onmouseout();iswmFT.onmouseover()}}function iswmLA(iswmBT,iswmMJ,iswmRQ){var iswmWF=null,iswmAZ=0,");
            // iswmLA counts enabled items from a start row, forward for a non-negative count and
            // backward for a negative one. When the start row is enabled it counts as 0, so 1
            // returns the next enabled item and −1 the previous one. iswmEY hovers the first
            // enabled item of the popup just above the lit levels on the stack.
            out.write("iswmHT=iswmMJ;while(iswmHT!=null){var iswmKP=iswmBC(iswmBT,iswmHT);if(iswmKP){if(iswmRQ==iswmAZ){iswmWF=iswmHT;break}if(iswmRQ<0)iswmAZ--;else iswmAZ++}if(iswmRQ<0)iswmHT=iswmHT.previousSibling;else iswmHT=iswmHT.nextSibling}return iswmWF}function iswmEY(iswmBT){var iswmTJ=iswmZU(iswmBT),iswmVT=iswmTJ.iswmPZ.length,iswmWE=iswmTJ.iswmXB[iswmVT],iswmRB=iswmKW(iswmBT,iswmFM,iswmWE),iswmMJ=iswmVY(iswmBT,iswmRB);if(iswmMJ!=null){iswmUK=iswmLA(iswmBT,iswmMJ,0);iswmUK!=null&&iswmUK.onmouseover()}}function iswmIF(iswmBT,iswmCC){var iswmWF=false,iswmTJ=iswmZU(iswmBT),iswmPZ=iswmTJ.iswmPZ,iswmVT=iswmPZ.length,iswmDF=iswmPZ[iswmVT-1],iswmUK=iswmKW(iswmBT,");
            // iswmIF moves the highlight within the deepest lit popup and, by setting iswmUR
            // during the hover, opens the new item's submenu at once. It returns false at either
            // end so the caller can fall back. iswmJO goes back one level and iswmFE clicks the
            // deepest lit item.
            out.write("iswmXM,iswmDF),iswmRQ=iswmCC?1:-1,iswmEQ=iswmLA(iswmBT,iswmUK,iswmRQ);if(iswmEQ!=null){iswmUK.onmouseout();iswmZR(iswmBT,iswmVT,false,false);iswmTJ.iswmUR=true;iswmEQ.onmouseover();iswmTJ.iswmUR=false;iswmWF=true}return iswmWF}function iswmJO(iswmBT){var iswmTJ=iswmZU(iswmBT),iswmNF=iswmTJ.iswmPZ.length;iswmXV(iswmBT,iswmNF);iswmZR(iswmBT,iswmNF,false,false)}function iswmFE(iswmBT){var iswmTJ=iswmZU(iswmBT),iswmPZ=iswmTJ.iswmPZ,iswmVT=iswmPZ.length,iswmDF=iswmPZ[iswmVT-1];iswmUK=iswmKW(iswmBT,iswmXM,iswmDF);if(iswmUK.click)iswmUK.click();else iswmUK.onclick&&iswmUK.onclick()}function iswmQX(iswmBT,iswmEH){var iswmTJ=iswmZU(iswmBT),");
            // iswmQX handles keydown for one menu. The accessor key toggles keyboard mode, and
            // other keys act only while it is on. Enter presses the current button when no popup
            // is open and otherwise clicks the deepest lit item. Left closes the deepest submenu
            // and Right opens the next one.
            out.write("iswmQG=iswmYH(iswmBT,iswmEH),iswmGM=iswmTJ.iswmXB.length,iswmNF=iswmTJ.iswmPZ.length,iswmCI=iswmTJ.iswmCI,iswmRA=true;if(iswmCI==-1){if(iswmTJ.iswmEK!=iswmAF)if(iswmQG){iswmQQ(iswmBT);iswmRA=false}}else{if(iswmTJ.iswmEK!=iswmAF)if(iswmQG){iswmNK(iswmBT);iswmRA=false}else if(iswmEH.keyCode==13){if(iswmGM==0){var iswmNE=iswmUV(iswmBT,iswmCI);iswmNE.onmousedown();iswmRA=false}else if(iswmNF>0){iswmFE(iswmBT);iswmRA=false}}else if(iswmEH.keyCode==37){if(iswmNF>1){iswmJO(iswmBT);iswmRA=false}}else if(iswmEH.keyCode==39)if(iswmNF<iswmGM){iswmEY(iswmBT);");
            // In bar mode 1, Left and Right move between buttons while no popup is open, and Up at
            // the first item of a top-level popup returns to the button. Down moves into an open
            // popup or through its items. In bar mode 2, Left from a top-level popup returns to
            // its button.
            out.write("iswmRA=false}if(iswmTJ.iswmEK==iswmEJ){if(iswmEH.keyCode==37){if(iswmGM==0){iswmGJ(iswmBT,false);iswmRA=false}}else if(iswmEH.keyCode==38){if(iswmNF>0){var iswmFP=iswmIF(iswmBT,false);if(iswmNF==1&&!iswmFP){iswmHL(iswmBT);iswmRA=false}}}else if(iswmEH.keyCode==39){if(iswmGM==0){iswmGJ(iswmBT,true);iswmRA=false}}else if(iswmEH.keyCode==40)if(iswmGM>0)if(iswmNF==0){iswmEY(iswmBT);iswmRA=false}else{iswmIF(iswmBT,true);iswmRA=false}}else if(iswmTJ.iswmEK==iswmJF){if(iswmEH.keyCode==37){if(iswmNF==1){iswmHL(iswmBT);iswmRA=false}}else if(iswmEH.keyCode==38)if(iswmGM==0){iswmGJ(iswmBT,false);iswmRA=false}else if(iswmNF>0){iswmIF(iswmBT,");
            // In bar mode 2, Up and Down move between buttons while nothing is open and between
            // items otherwise, and Right enters a lone top-level popup. A handled key has its
            // default action prevented so the page does not scroll. iswmKG closes every popup and
            // is used on page scroll. iswmBI opens the popup for a tag.
            out.write("false);iswmRA=false}if(iswmEH.keyCode==39){if(iswmGM==1&&iswmNF==0){iswmEY(iswmBT);iswmRA=false}}else if(iswmEH.keyCode==40)if(iswmGM==0){iswmGJ(iswmBT,true);iswmRA=false}else if(iswmNF>0){iswmIF(iswmBT,true);iswmRA=false}}}!iswmRA&&iswmRX(iswmEH)}function iswmKG(iswmBT){var iswmTJ=iswmZU(iswmBT);iswmTJ.iswmXB.length>0&&iswmJV(iswmBT)}function iswmBI(iswmBT,iswmWE,iswmVE,iswmEM,iswmOI,iswmEO,iswmTW,iswmIZ){iswmKC(iswmBT);iswmXV(iswmBT,1);var iswmML=iswmHM;if(typeof iswmEM==\"string\")switch(iswmEM){case\"above\":iswmML=iswmOX;break;case\"right\":iswmML=iswmFK;break;case\"left\":iswmML=iswmAS}var iswmGB=0;if(typeof iswmOI==\"number\")iswmGB=iswmOI;");
            // The position word maps to a direction, and any other value means below; non-numeric
            // offsets become 0 and a non-boolean absolute flag becomes false. A click, or a menu
            // without an effect, opens immediately. iswmAV, behind the public Show function, then
            // removes the button highlight, so a menu shown from page code leaves no bar button
            // looking selected.
            out.write("var iswmPN=0;if(typeof iswmEO==\"number\")iswmPN=iswmEO;var iswmSA=false;if(typeof iswmTW==\"boolean\")iswmSA=iswmTW;iswmAM(iswmBT,iswmWE);var iswmTJ=iswmZU(iswmBT);if(iswmIZ||iswmTJ.iswmFF==iswmCO)iswmTJ.iswmUR=true;iswmTT(iswmBT,0,iswmWE,iswmVE,null,iswmML,iswmGB,iswmPN,iswmSA);iswmTJ.iswmUR=false}function iswmAV(iswmBT,iswmWE,iswmVE,iswmEM,iswmOI,iswmEO,iswmTW){iswmBI(iswmBT,iswmWE,iswmVE,iswmEM,iswmOI,iswmEO,iswmTW,false);iswmAT(iswmBT,iswmWE)}function iswmID(iswmBT,iswmWE,iswmTP,iswmKE){var iswmOJ=window.pageXOffset||document.documentElement.scrollLeft||document.body.scrollLeft,iswmIM=window.pageYOffset||document.documentElement.");
            // iswmID, behind ShowInFrame, adds the page scroll so its point is measured from the
            // visible window. iswmGS hides after the usual delay and iswmJV hides at once. iswmTM,
            // behind Refresh, re-docks bottom bars for a new window height. iswmAC, behind
            // MenuBarInit, runs only once per menu, guarded by iswmEW.
            out.write("scrollTop||document.body.scrollTop,iswmOI=iswmOJ+iswmTP,iswmEO=iswmIM+iswmKE;iswmAV(iswmBT,iswmWE,null,\"below\",iswmOI,iswmEO,true)}function iswmGS(iswmBT){iswmYO(iswmBT);iswmLW(iswmBT,0)}function iswmJV(iswmBT){iswmZR(iswmBT,0,true,false)}function iswmTM(iswmBT){iswmXP();var iswmTJ=iswmZU(iswmBT);iswmTJ.iswmEK==iswmJF&&iswmTV(iswmBT)}function iswmAC(iswmBT,iswmYY){var iswmTJ=iswmZU(iswmBT);if(!iswmTJ.iswmEW){if(iswmTJ.iswmEK!=iswmAF){var iswmLX=null;if(iswmYY!=null&&iswmYY.length==1)iswmLX=iswmYY[0];var iswmKF=iswmGD(iswmBT,iswmCM);if(iswmTJ.iswmEK==iswmEJ){if(iswmTJ.iswmDI||iswmTJ.iswmIG){if(iswmTJ.iswmIG){var iswmKY=iswmKF.");
            // MenuBarInit takes one optional object whose DockLocation, MenuBarLeft, MenuBarTop
            // and GroupSelected fields override the configured values. A bar that can dock but
            // cannot be dragged is not left floating: an undocked state becomes a top dock. A
            // floating bar is placed at the configured left and top.
            out.write("offsetHeight,iswmPP=iswmGD(iswmBT,iswmSZ);iswmPP.style.height=iswmSO(iswmKY)}var iswmQO=iswmTJ.iswmAE;if(iswmLX!=null&&typeof iswmLX.DockLocation==\"string\")switch(iswmLX.DockLocation){case\"undocked\":iswmQO=iswmVL;break;case\"top\":iswmQO=iswmWR;break;case\"bottom\":iswmQO=iswmZQ}if(!iswmTJ.iswmDI&&iswmQO==iswmVL)iswmQO=iswmWR;if(iswmQO!=iswmVL)iswmTS(iswmBT,iswmQO);else{var iswmEG=iswmTJ.iswmEG;if(iswmLX!=null&&typeof iswmLX.MenuBarLeft==\"number\")iswmEG=iswmLX.MenuBarLeft;iswmKF.style.left=iswmSO(iswmEG);var iswmJN=iswmTJ.iswmJN;if(iswmLX!=null&&typeof iswmLX.MenuBarTop==\"number\")iswmJN=iswmLX.MenuBarTop;iswmKF.");
            // In display style 1 the initially selected group's button receives mousedown and
            // click as if pressed. The bar becomes visible only here, undoing the hidden state
            // from the MenuBar rule. iswmFI, behind ButtonEnable, swaps a button's class and, when
            // both image URLs were written as data attributes, its icon too.
            out.write("style.top=iswmSO(iswmJN)}}}else iswmTJ.iswmEK==iswmJF&&iswmTV(iswmBT);if(iswmTJ.iswmJJ==iswmSS){var iswmGT=iswmTJ.iswmGT;if(iswmLX!=null&&typeof iswmLX.GroupSelected==\"string\")iswmGT=iswmLX.GroupSelected;if(iswmGT!=null&&iswmGT!=\"\"){var iswmNE=iswmKW(iswmBT,iswmKI,iswmGT);iswmNE.onmousedown();if(iswmNE.click)iswmNE.click();else iswmNE.onclick&&iswmNE.onclick()}}iswmKF.style.visibility=\"visible\"}iswmTJ.iswmEW=true}}function iswmFI(iswmBT,iswmWE,iswmQI){var iswmNE=iswmKW(iswmBT,iswmKI,iswmWE);if(iswmNE!=null){var iswmZB;if(iswmQI)iswmZB=iswmGE(iswmBT,iswmDK);else iswmZB=iswmGE(iswmBT,iswmTD);var iswmKZ=null,iswmKX=iswmZT(iswmBT,iswmNE);");
            // iswmZN does the same for an item. iswmCW creates the dock registry iswmKS once per
            // page and shares it among every menu; it holds the prefixes and total heights of the
            // bars docked at the top and at the bottom.
            out.write("if(iswmKX!=null)if(iswmQI)iswmKZ=iswmKX.getAttribute(\"data-iswmme\");else iswmKZ=iswmKX.getAttribute(\"data-iswmtx\");iswmNE.firstChild.className=iswmZB;if(iswmKZ!=null)iswmKX.style.backgroundImage=iswmEN(iswmBT,iswmKZ)}}function iswmZN(iswmBT,iswmDF,iswmQI){var iswmUK=iswmKW(iswmBT,iswmXM,iswmDF);if(iswmUK!=null){var iswmZB;if(iswmQI)iswmZB=iswmGE(iswmBT,iswmOM);else iswmZB=iswmGE(iswmBT,iswmBD);var iswmKZ=null,iswmJM=iswmXW(iswmBT,iswmUK);if(iswmJM!=null)if(iswmQI)iswmKZ=iswmJM.getAttribute(\"data-iswmme\");else iswmKZ=iswmJM.getAttribute(\"data-iswmtx\");iswmUK.firstChild.className=iswmZB;if(iswmKZ!=null)iswmJM.style.backgroundImage=iswmEN(iswmBT,iswmKZ)}}function iswmCW(){if(iswmKS==null){iswmKS={};iswmKS.");
            // iswmPC adds a bar to the registry when it docks. iswmSV removes an undocking bar: it
            // empties the edge list that holds it and docks every other bar of that list again in
            // order, so the remaining bars close the gap.
            out.write("iswmWQ=[];iswmKS.iswmKA=0;iswmKS.iswmFH=[];iswmKS.iswmYC=0}}function iswmCU(){iswmCW();return iswmKS.iswmKA}function iswmQV(){iswmCW();return iswmKS.iswmYC}function iswmPC(iswmBT,iswmQO,iswmOU){iswmCW();if(iswmQO==iswmWR){iswmKS.iswmWQ.push(iswmBT);iswmKS.iswmKA+=iswmOU}else if(iswmQO==iswmZQ){iswmKS.iswmFH.push(iswmBT);iswmKS.iswmYC+=iswmOU}}function iswmSV(iswmBT){iswmCW();for(var iswmVW=null,iswmAZ=0,iswmZZ=iswmKS.iswmWQ.length,iswmAZ=0;iswmAZ<iswmZZ;iswmAZ++)if(iswmKS.iswmWQ[iswmAZ]==iswmBT){iswmVW=iswmKS.iswmWQ;iswmKS.iswmWQ=[];iswmKS.iswmKA=0;break}if(iswmVW!=null)for(iswmAZ=0;iswmAZ<iswmZZ;");
            // iswmXP re-docks every bottom bar, since their positions depend on window height.
            // iswmFJ, the load handler, initialises every menu registered in iswmXK that has
            // insert handlers on; the page has to call MenuBarInit for the other menus.
            out.write("iswmAZ++)iswmVW[iswmAZ]!=iswmBT&&iswmTS(iswmVW[iswmAZ],iswmWR);iswmVW=null;iswmZZ=iswmKS.iswmFH.length;for(iswmAZ=0;iswmAZ<iswmZZ;iswmAZ++)if(iswmKS.iswmFH[iswmAZ]==iswmBT){iswmVW=iswmKS.iswmFH;iswmKS.iswmFH=[];iswmKS.iswmYC=0;break}if(iswmVW!=null)for(iswmAZ=0;iswmAZ<iswmZZ;iswmAZ++)iswmVW[iswmAZ]!=iswmBT&&iswmTS(iswmVW[iswmAZ],iswmZQ)}function iswmXP(){iswmCW();var iswmVW=iswmKS.iswmFH;if(iswmVW!=null){iswmKS.iswmFH=[];iswmKS.iswmYC=0;for(var iswmZZ=iswmVW.length,iswmAZ=0;iswmAZ<iswmZZ;iswmAZ++)iswmTS(iswmVW[iswmAZ],iswmZQ)}}function iswmFJ(){for(var iswmZZ=iswmXK.length,iswmAZ=0;iswmAZ<iswmZZ;iswmAZ++){var iswmBT=iswmXK[iswmAZ],");
            // The resize handler refreshes those same menus, and the scroll handler hides the
            // popups of bars that can be dragged or docked. The keydown handler reaches only menus
            // with a non-zero accessor key. Load and resize are registered only if iswmUN is true
            // at the moment this script runs; scroll and keydown are registered in every case.
            out.write("iswmTJ=iswmZU(iswmBT);iswmTJ.iswmPR&&iswmAC(iswmBT,null)}}function iswmOL(){for(var iswmZZ=iswmXK.length,iswmAZ=0;iswmAZ<iswmZZ;iswmAZ++){var iswmBT=iswmXK[iswmAZ],iswmTJ=iswmZU(iswmBT);iswmTJ.iswmPR&&iswmTM(iswmBT)}}function iswmBP(){for(var iswmZZ=iswmXK.length,iswmAZ=0;iswmAZ<iswmZZ;iswmAZ++){var iswmBT=iswmXK[iswmAZ],iswmTJ=iswmZU(iswmBT);(iswmTJ.iswmDI||iswmTJ.iswmIG)&&iswmKG(iswmBT)}}function iswmGV(iswmEH){for(var iswmZZ=iswmXK.length,iswmAZ=0;iswmAZ<iswmZZ;iswmAZ++){var iswmBT=iswmXK[iswmAZ],iswmTJ=iswmZU(iswmBT);iswmTJ.iswmXT>0&&iswmQX(iswmBT,iswmEH)}}if(window.addEventListener){if(iswmUN){window.addEventListener(\"load\",iswmFJ,false);window.addEventListener(\"resize\",");
            // attachEvent is the fallback for browsers without addEventListener.
            out.write("iswmOL,false)}window.addEventListener(\"scroll\",iswmBP,false)}else if(window.attachEvent){if(iswmUN){window.attachEvent(\"onload\",iswmFJ);window.attachEvent(\"onresize\",iswmOL)}window.attachEvent(\"onscroll\",iswmBP)}if(document.addEventListener)document.addEventListener(\"keydown\",iswmGV,false);else document.attachEvent&&document.attachEvent(\"onkeydown\",iswmGV)");
            out.write("\r\n");

            if (!menu.isUserOptedOut() && !menu.isScriptSuppressed()) {
                out.write("// End WebMenu\r\n");
            }

        }

    }

	/**
	 * Writes the HTML for one menu group and, through recursion, for every group reachable from its
	 * items, for the modern DHTML menu only. Child tags are handed out from nextTag, and level holds
	 * the nesting depth passed to the client handlers.
	 */
    private static void renderGroup(final WebMenu menu, final Group group, final int browser, final CodeWriter out, final IntHolder nextTag, final IntHolder level) throws Exception
	{
		// The basic HTML menu has no popups, so it writes nothing and does not recurse.
		if (browser == GenerateConstants.BasicHTML)
			return;
		// The tag names this popup as NR plus tag, and its items' default ids as YT plus tag, an
		// underscore and the item index. Top-level groups carry their ID, which writeMenu stored
		// as the tag, and nested groups carry a number assigned by their parent's loop.
		final String tid = group.getTag();
		// A group without a tag is neither drawn nor descended into. For the modern menu, child
		// tags are assigned in the item loop below, before the recursive pass reads them.
		if (tid == null)
			return;
		// This is the same image-base choice as in writeCss, so selected backgrounds, icons and
		// divider images resolve against the same base as the style sheet's images.
		final String localImagePath = menu.getLocalImagePath();
		final int maxTextLength = menu.getMaxTextLength();
		final int menuPopupMode = menu.getPopupMode();
		final boolean menuScrollEnabled = menu.getScrollEnabled();
		final String menuSelectedHighlightColor = menu.getSelectedHighlightColor();
		final String menuSelectedShadowColor = menu.getSelectedShadowColor();
		final String serverImagePath = menu.getServerImagePath();
		String imagePath = null;
		if ((menu.isPopupSuppressed() == true) && (menu.isScriptSuppressed() == false))
		{
			if (StreamCodec.isNullOrEmpty(localImagePath) == false)
			{
				imagePath = localImagePath;
			}
		}
		else if (StreamCodec.isNullOrEmpty(serverImagePath) == false)
		{
			imagePath = serverImagePath;
		}
		final String groupBackgroundColor = group.getBackgroundColor();
		final String groupBackgroundImage = group.getBackgroundImage();
		final String groupHtmlAboveItems = group.getHtmlAboveItems();
		final String groupHtmlBelowItems = group.getHtmlBelowItems();
		final String groupInnerHighlightColor = group.getInnerHighlightColor();
		final String groupInnerShadowColor = group.getInnerShadowColor();
		final String groupOuterHighlightColor = group.getOuterHighlightColor();
		final String groupOuterShadowColor = group.getOuterShadowColor();
		final String groupSelectedBackgroundImage = group.getSelectedBackgroundImage();
		final String groupSelectedColor = group.getSelectedColor();
		final String groupSelectedHighlightColor = group.getSelectedHighlightColor();
		final String groupSelectedShadowColor = group.getSelectedShadowColor();
		boolean groupBackgroundColorSet = false;
		boolean groupBackgroundImageSet = false;
		boolean groupOuterHighlightColorSet = false;
		boolean groupOuterShadowColorSet = false;
		boolean groupInnerHighlightColorSet = false;
		boolean groupInnerShadowColorSet = false;
		boolean groupSelectedColorSet = false;
		boolean groupSelectedBackgroundImageSet = false;
		boolean groupSelectedHighlightColorSet = false;
		boolean groupSelectedShadowColorSet = false;
		// Each flag is false only when its value equals inherited, ignoring case; a null or empty
		// value counts as set. A true flag means the value is written inline. Item values override
		// group values, and a group value is used only when the item's own value is inherited.
		if (StreamCodec.isNullOrEmpty(groupBackgroundColor) || groupBackgroundColor.equalsIgnoreCase("inherited") == false)
			groupBackgroundColorSet = true;
		if (StreamCodec.isNullOrEmpty(groupBackgroundImage) || groupBackgroundImage.equalsIgnoreCase("inherited") == false)
			groupBackgroundImageSet = true;
		if (StreamCodec.isNullOrEmpty(groupOuterHighlightColor) || groupOuterHighlightColor.equalsIgnoreCase("inherited") == false)
			groupOuterHighlightColorSet = true;
		if (StreamCodec.isNullOrEmpty(groupOuterShadowColor) || groupOuterShadowColor.equalsIgnoreCase("inherited") == false)
			groupOuterShadowColorSet = true;
		if (StreamCodec.isNullOrEmpty(groupInnerHighlightColor) || groupInnerHighlightColor.equalsIgnoreCase("inherited") == false)
			groupInnerHighlightColorSet = true;
		if (StreamCodec.isNullOrEmpty(groupInnerShadowColor) || groupInnerShadowColor.equalsIgnoreCase("inherited") == false)
			groupInnerShadowColorSet = true;
		if (StreamCodec.isNullOrEmpty(groupSelectedColor) || groupSelectedColor.equalsIgnoreCase("inherited") == false)
			groupSelectedColorSet = true;
		if (StreamCodec.isNullOrEmpty(groupSelectedBackgroundImage) || groupSelectedBackgroundImage.equalsIgnoreCase("inherited") == false)
			groupSelectedBackgroundImageSet = true;
		if (StreamCodec.isNullOrEmpty(groupSelectedHighlightColor) || groupSelectedHighlightColor.equalsIgnoreCase("inherited") == false)
			groupSelectedHighlightColorSet = true;
		if (StreamCodec.isNullOrEmpty(groupSelectedShadowColor) || groupSelectedShadowColor.equalsIgnoreCase("inherited") == false)
			groupSelectedShadowColorSet = true;
		Items groupItems = group.getItems();
		final int groupItemCount = groupItems.getCount();
		// Only the modern DHTML menu emits markup. Since the recursion passes browser unchanged,
		// every descendant is drawn as well.
		if (browser == GenerateConstants.ModernDHTML)
		{
			// Three nested divs make up the popup: the Popup container with id NR plus tag, which
			// the script looks up, then the outer and inner bevel rings. Their closing tags come
			// after the HTML-below block, so any change to this nesting must keep those three
			// closes in step.
			out.write("<div class=\"");
			out.writeWithPrefix("Popup\" id=\"");
			out.writeWithPrefix("NR");
			out.write(tid);
			out.write("\">");
			out.write("<div class=\"");
			out.writeWithPrefix("OuterBorder");
			// Inline border colours override the OuterBorder rule for this group only. A highlight
			// colours top and left and a shadow colours right and bottom, and each is written only
			// if its own flag is set, so one can be inherited while the other is given.
			if (groupOuterHighlightColorSet || groupOuterShadowColorSet)
			{
				out.write("\" style=\"");
				if (groupOuterHighlightColorSet)
				{
					out.write("border-top-color:");
					out.writeColor(groupOuterHighlightColor);
					out.write(";");
				}
				if (groupOuterShadowColorSet)
				{
					out.write("border-right-color:");
					out.writeColor(groupOuterShadowColor);
					out.write(";");
					out.write("border-bottom-color:");
					out.writeColor(groupOuterShadowColor);
					out.write(";");
				}
				if (groupOuterHighlightColorSet)
				{
					out.write("border-left-color:");
					out.writeColor(groupOuterHighlightColor);
					out.write(";");
				}
			}
			out.write("\">");
			out.write("<div class=\"");
			out.writeWithPrefix("InnerBorder");
			if (groupInnerHighlightColorSet || groupInnerShadowColorSet)
			{
				out.write("\" style=\"");
				if (groupInnerHighlightColorSet)
				{
					out.write("border-top-color:");
					out.writeColor(groupInnerHighlightColor);
					out.write(";");
				}
				if (groupInnerShadowColorSet)
				{
					out.write("border-right-color:");
					out.writeColor(groupInnerShadowColor);
					out.write(";");
					out.write("border-bottom-color:");
					out.writeColor(groupInnerShadowColor);
					out.write(";");
				}
				if (groupInnerHighlightColorSet)
				{
					out.write("border-left-color:");
					out.writeColor(groupInnerHighlightColor);
					out.write(";");
				}
			}
			out.write("\">");
			// The above and below HTML blocks report the current level to the client handler.
			if (StreamCodec.isNullOrEmpty(groupHtmlAboveItems) == false)
			{
				out.write("<div class=\"");
				// Moving onto the block cancels the pending hide and clears the lit item in this
				// popup and in deeper ones, and leaving it starts the hide timer for the whole
				// menu.
				out.writeWithPrefix("HtmlAbove\" onmouseover=\"iswmFX(");
				out.writeWithPrefix("NX,");
				out.writeInt(level.value);
				out.write(");\" onmouseout=\"iswmIW(");
				out.writeWithPrefix("NX);\">");
				out.write(groupHtmlAboveItems);
				out.write("</div>");
			}
			for (int i = 0; i < groupItemCount; i++)
			{
				Item item = groupItems.getItem(i);
				String itemBackgroundColor = item.getBackgroundColor();
				String itemBackgroundImage = item.getBackgroundImage();
				String itemCaption = item.getCaption();
				String itemCssClass = item.getCssClass();
				String itemDisabledIconImage = item.getDisabledIconImage();
				boolean itemEnabled = item.getEnabled();
				int itemIconHeight = item.getIconHeight();
				String itemIconImage = item.getIconImage();
				int itemIconPaddingRight = item.getIconPaddingRight();
				int itemIconWidth = item.getIconWidth();
				String itemID = item.getID();
				String itemSelectedBackgroundImage = item.getSelectedBackgroundImage();
				String itemSelectedColor = item.getSelectedColor();
				String itemSelectedHighlightColor = item.getSelectedHighlightColor();
				String itemSelectedIconImage = item.getSelectedIconImage();
				String itemSelectedShadowColor = item.getSelectedShadowColor();
				int itemStyle = item.getStyle();
				// With popups suppressed, the URL becomes # and the click script empty, so an item
				// can only go to #. The mouse scripts are blanked only when popups are suppressed
				// while the script is kept.
				String itemURL;
				if (menu.isPopupSuppressed() == false)
				{
					itemURL = item.getURL();
				}
				else
				{
					itemURL = "#";
				}
				String itemOnClick;
				if (menu.isPopupSuppressed() == false)
				{
					itemOnClick = item.getOnClick();
				}
				else
				{
					itemOnClick = "";
				}
				String itemOnMouseOut;
				String itemOnMouseOver;
				if ((menu.isPopupSuppressed() == true) && (menu.isScriptSuppressed() == false))
				{
					itemOnMouseOver = itemOnMouseOut = "";
				}
				else
				{
					itemOnMouseOut = item.getOnMouseOut();
					itemOnMouseOver = item.getOnMouseOver();
				}
				boolean itemBackgroundColorSet = false;
				boolean itemBackgroundImageSet = false;
				boolean itemSelectedColorSet = false;
				boolean itemSelectedBackgroundImageSet = false;
				boolean itemSelectedHighlightColorSet = false;
				boolean itemSelectedShadowColorSet = false;
				if (StreamCodec.isNullOrEmpty(itemBackgroundColor) || itemBackgroundColor.equalsIgnoreCase("inherited") == false)
					itemBackgroundColorSet = true;
				if (StreamCodec.isNullOrEmpty(itemBackgroundImage) || itemBackgroundImage.equalsIgnoreCase("inherited") == false)
					itemBackgroundImageSet = true;
				if (StreamCodec.isNullOrEmpty(itemSelectedColor) || itemSelectedColor.equalsIgnoreCase("inherited") == false)
					itemSelectedColorSet = true;
				if (StreamCodec.isNullOrEmpty(itemSelectedBackgroundImage) || itemSelectedBackgroundImage.equalsIgnoreCase("inherited") == false)
					itemSelectedBackgroundImageSet = true;
				if (StreamCodec.isNullOrEmpty(itemSelectedHighlightColor) || itemSelectedHighlightColor.equalsIgnoreCase("inherited") == false)
					itemSelectedHighlightColorSet = true;
				if (StreamCodec.isNullOrEmpty(itemSelectedShadowColor) || itemSelectedShadowColor.equalsIgnoreCase("inherited") == false)
					itemSelectedShadowColorSet = true;
				// A disabled item shows its disabled icon if it has one and otherwise its normal
				// icon; an enabled item always shows the normal one.
				String iconImage = null;
				if ((itemEnabled == true) || StreamCodec.isNullOrEmpty(itemDisabledIconImage))
				{
					iconImage = itemIconImage;
				}
				else
				{
					iconImage = itemDisabledIconImage;
				}
				switch (itemStyle)
				{
				// Style 0 is an ordinary item. The child group gets the counter value as its tag
				// before the same value is written into the handler, and the counter rises only at
				// the end of this case. The tag, the handler argument and the popup id written by
				// the recursive call therefore agree. With the counter at 4, the child gets tag 4,
				// the handler opens 4 and the next submenu item gets 5.
				case 0:
					Group itemGroup = item.getGroup();
					if (itemGroup != null)
					{
						itemGroup.setTag(String.valueOf(nextTag.value));
					}
					out.write("<div class=\"");
					out.writeWithPrefix("ItemBorder\" id=\"");
					out.writeWithPrefix("YT");
					// An explicit item ID replaces the default id. The click handlers below repeat
					// the same choice because iswmFA, iswmTL and iswmGX find the item through this
					// id, so both places must follow one rule. The third item of a group tagged
					// File without an ID gets YT plus File_2.
					if (StreamCodec.isNullOrEmpty(itemID) == false)
					{
						out.write(itemID);
					}
					else
					{
						out.write(tid);
						out.write("_");
						out.writeInt(i);
					}
					// The arguments are, in order: the prefix variable, the element, the nesting
					// level, the child tag or 0, the selected background colour, the selected
					// background image and the selected icon. A 0 in any of the last three tells
					// iswmOR to use the menu-wide value. When both flags are set, the item's value
					// wins over the group's.
					out.write("\" onmouseover=\"iswmFA(");
					out.writeWithPrefix("NX,this,");
					out.writeInt(level.value);
					out.write(",");
					if (itemGroup != null)
					{
						out.writeInt(nextTag.value);
					}
					else
					{
						out.write("0");
					}
					if (groupSelectedColorSet || itemSelectedColorSet)
					{
						out.write(",'");
						if (itemSelectedColorSet)
						{
							out.write(itemSelectedColor);
						}
						else
						{
							out.write(groupSelectedColor);
						}
						out.write("'");
					}
					else
					{
						out.write(",0");
					}
					// The selected image is written as the image path followed by the name, inside
					// quotes, and iswmEN on the client wraps it in url().
					if (groupSelectedBackgroundImageSet || itemSelectedBackgroundImageSet)
					{
						out.write(",'");
						if (itemSelectedBackgroundImageSet)
						{
							out.write(imagePath);
							out.write(itemSelectedBackgroundImage);
						}
						else
						{
							out.write(imagePath);
							out.write(groupSelectedBackgroundImage);
						}
						out.write("'");
					}
					else
					{
						out.write(",0");
					}
					// The selected icon is passed only when the item shows an icon and also has a
					// selected icon, because only then is there an icon element for iswmOR to
					// change.
					if (StreamCodec.isNullOrEmpty(iconImage) == false && StreamCodec.isNullOrEmpty(itemSelectedIconImage) == false)
					{
						out.write(",'");
						out.write(imagePath);
						out.write(itemSelectedIconImage);
						out.write("'");
					}
					else
					{
						out.write(",0");
					}
					out.write(")");
					// The item's own mouseover script runs after iswmFA in the same attribute,
					// separated by a semicolon; the mouseout script is attached the same way.
					if (StreamCodec.isNullOrEmpty(itemOnMouseOver) == false)
					{
						out.write(";");
						out.write(itemOnMouseOver);
					}
					out.write(";\" onmouseout=\"iswmWN(");
					out.writeWithPrefix("NX)");
					if (StreamCodec.isNullOrEmpty(itemOnMouseOut) == false)
					{
						out.write(";");
						out.write(itemOnMouseOut);
					}
					out.write(";\"");
					// A click script takes precedence over a URL. An item with neither gets no
					// onclick at all, so clicking it does nothing beyond what hovering already
					// did.
					if (StreamCodec.isNullOrEmpty(itemOnClick) == false)
					{
						out.write(" onclick=\"iswmTL(");
						out.writeWithPrefix("NX,'");
						if (StreamCodec.isNullOrEmpty(itemID) == false)
						{
							out.write(itemID);
						}
						else
						{
							out.write(tid);
							out.write("_");
							out.writeInt(i);
						}
						out.write("'");
						out.write(",");
						out.write("'");
						out.writeQuoted(itemOnClick);
						out.write("'");
						out.write(");\"");
					}
					else if (StreamCodec.isNullOrEmpty(itemURL) == false)
					{
						out.write(" onclick=\"iswmGX(");
						out.writeWithPrefix("NX,'");
						if (StreamCodec.isNullOrEmpty(itemID) == false)
						{
							out.write(itemID);
						}
						else
						{
							out.write(tid);
							out.write("_");
							out.writeInt(i);
						}
						out.write("'");
						out.write(",");
						out.write("'");
						out.write(itemURL);
						out.write("'");
						out.write(");\"");
					}
					// Because null counts as set, the style attribute is written unless all six
					// values are inherited. Each part prefers the item's value and uses the
					// group's only when the item's value is inherited.
					if (groupBackgroundColorSet || itemBackgroundColorSet || groupBackgroundImageSet || itemBackgroundImageSet || groupSelectedHighlightColorSet || itemSelectedHighlightColorSet)
					{
						out.write(" style=\"");
						if (groupBackgroundColorSet || itemBackgroundColorSet)
						{
							out.write("background-color:");
							if (itemBackgroundColorSet)
							{
								out.writeColor(itemBackgroundColor);
							}
							else
							{
								out.writeColor(groupBackgroundColor);
							}
							out.write(";");
						}
						if (groupBackgroundImageSet || itemBackgroundImageSet)
						{
							out.write("background-image:");
							if (itemBackgroundImageSet)
							{
								out.writeUrl(imagePath, itemBackgroundImage);
							}
							else
							{
								out.writeUrl(imagePath, groupBackgroundImage);
							}
							out.write(";");
						}
						if (groupSelectedHighlightColorSet || itemSelectedHighlightColorSet)
						{
							// The four border colours run top, right, bottom, left as highlight,
							// shadow, shadow, highlight. They stay invisible until iswmOR switches
							// the border to 1px on hover. Each side falls back from item to group
							// to menu.
							out.write("border-color:");
							if (itemSelectedHighlightColorSet)
							{
								out.writeColor(itemSelectedHighlightColor);
							}
							else
							{
								if (groupSelectedHighlightColorSet)
								{
									out.writeColor(groupSelectedHighlightColor);
								}
								else
								{
									out.writeColor(menuSelectedHighlightColor);
								}
							}
							out.write(" ");
							if (itemSelectedShadowColorSet)
							{
								out.writeColor(itemSelectedShadowColor);
								out.write(" ");
								out.writeColor(itemSelectedShadowColor);
								out.write(" ");
							}
							else
							{
								if (groupSelectedShadowColorSet)
								{
									out.writeColor(groupSelectedShadowColor);
									out.write(" ");
									out.writeColor(groupSelectedShadowColor);
									out.write(" ");
								}
								else
								{
									out.writeColor(menuSelectedShadowColor);
									out.write(" ");
									out.writeColor(menuSelectedShadowColor);
									out.write(" ");
								}
							}
							if (itemSelectedHighlightColorSet)
							{
								out.writeColor(itemSelectedHighlightColor);
							}
							else
							{
								if (groupSelectedHighlightColorSet)
								{
									out.writeColor(groupSelectedHighlightColor);
								}
								else
								{
									out.writeColor(menuSelectedHighlightColor);
								}

							}
							out.write(";");
						}
						out.write("\"");
					}
					out.write(">");
					out.write("<div class=\"");
					// The text box class follows the item's enabled state. iswmZN swaps it later,
					// and iswmBC lights only rows whose text box has the EnabledItem class.
					if (itemEnabled)
					{
						out.writeWithPrefix("EnabledItem");
					}
					else
					{
						out.writeWithPrefix("DisabledItem");
					}
					out.write("\">");
					if (StreamCodec.isNullOrEmpty(iconImage) == false)
					{
						out.write("<div class=\"");
						out.writeWithPrefix("ItemIcon\"");
						// Both image URLs are kept as data attributes only when both exist,
						// because iswmZN can swap the icon only when it finds them; without them
						// the icon stays as it is when the item is toggled.
						if (StreamCodec.isNullOrEmpty(itemIconImage) == false && StreamCodec.isNullOrEmpty(itemDisabledIconImage) == false)
						{
							out.write(" data-iswmme=\"");
							out.write(imagePath);
							out.write(itemIconImage);
							out.write("\" data-iswmtx=\"");
							out.write(imagePath);
							out.write(itemDisabledIconImage);
							out.write("\"");
						}
						out.write(" style=\"");
						out.write("background-image:");
						out.writeUrl(imagePath, iconImage);
						out.write(";");
						// A height, margin or width of 0 or less is left out, so the icon keeps
						// its default size and spacing.
						if (itemIconHeight > 0)
						{
							out.write("height:");
							out.writeInt(itemIconHeight);
							out.write("px;");
						}
						if (itemIconPaddingRight > 0)
						{
							out.write("margin-right:");
							out.writeInt(itemIconPaddingRight);
							out.write("px;");
						}
						if (itemIconWidth > 0)
						{
							out.write("width:");
							out.writeInt(itemIconWidth);
							out.write("px;");
						}
						out.write("\"");
						out.write(">");
						out.write("</div>");
					}
					if (StreamCodec.isNullOrEmpty(itemCssClass) == false)
					{
						out.write("<span class=\"");
						out.write(itemCssClass);
						out.write("\">");
					}
					// A max length of 0 turns shortening off. Otherwise a longer caption is cut to
					// that many characters and followed by three dots: with 10, Open Recent Files
					// becomes Open Recen... A caption exactly at the limit is kept whole.
					if ((itemCaption != null) && (maxTextLength != 0) && (itemCaption.length() > maxTextLength))
					{
						out.write(itemCaption.substring(0, maxTextLength));
						out.write("...");
					}
					else
					{
						out.write(itemCaption);
					}
					if (StreamCodec.isNullOrEmpty(itemCssClass) == false)
					{
						out.write("</span>");
					}
					out.write("</div>");
					// The script checks for the arrow div as the item's second child to decide
					// whether hovering opens a submenu, so it must follow the text box directly
					// and be written only when a child group exists.
					if (itemGroup != null)
					{
						out.write("<div class=\"");
						out.writeWithPrefix("PopupIcon\"></div>");
					}
					if (itemGroup != null)
					{
						nextTag.value = nextTag.value + 1;
					}
					break;

				// Style 1 is a divider. Its handlers clear this popup's lit item and start the
				// hide timer, so moving onto a divider cancels the hovered item. Without a divider
				// image the divider height sets its thickness, as a width in popup mode 0 where
				// rows sit side by side and as a height otherwise. With an image, the image sets
				// the size.
				case 1:
					String dividerBackgroundImage = item.getDividerBackgroundImage();
					String dividerColor = item.getDividerColor();
					int dividerHeight = item.getDividerHeight();
					String dividerImage = item.getDividerImage();
					String dividerImageAlignment = item.getDividerImageAlignment();
					out.write("<div class=\"");
					out.writeWithPrefix("Divider\" onmouseover=\"iswmQN(");
					out.writeWithPrefix("NX,");
					out.writeInt(level.value);
					out.write(");");
					out.write("\" onmouseout=\"iswmZL(");
					out.writeWithPrefix("NX);\" style=\"");
					if (StreamCodec.isNullOrEmpty(dividerBackgroundImage) == false)
					{
						out.write("background-image:");
						out.writeUrl(imagePath, dividerBackgroundImage);
						out.write(";");
					}
					else
					{
						out.write("background-color:");
						out.writeColor(dividerColor);
						out.write(";");
					}
					if (StreamCodec.isNullOrEmpty(dividerImage) == true)
					{
						if (menuPopupMode == 0)
						{
							out.write("width:");
						}
						else
						{
							out.write("height:");
						}
						out.writeInt(dividerHeight);
						out.write("px;");
					}
					// The alignment is lower-cased and applied as text-align, which positions the
					// divider image within the row.
					if (StreamCodec.isNullOrEmpty(dividerImageAlignment) == false)
					{
						out.write("text-align:");
						out.write(dividerImageAlignment.toLowerCase());
						out.write(";");
					}
					out.write("\">");
					if (StreamCodec.isNullOrEmpty(dividerImage) == false)
					{
						out.write("<img alt=\"\" src=\"");
						out.write(imagePath);
						out.write(dividerImage);
						out.write("\"");
						out.write(" />");
					}
					break;
				}
				// This closes the ItemBorder or Divider div opened in the switch.
				out.write("</div>");
			}
			if (StreamCodec.isNullOrEmpty(groupHtmlBelowItems) == false)
			{
				out.write("<div class=\"");
				out.writeWithPrefix("HtmlBelow\" onmouseover=\"iswmFX(");
				out.writeWithPrefix("NX,");
				out.writeInt(level.value);
				out.write(");\" onmouseout=\"iswmIW(");
				out.writeWithPrefix("NX);\">");
				out.write(groupHtmlBelowItems);
				out.write("</div>");
			}
			// These three closes end the inner border, outer border and Popup divs opened at the
			// start of the group.
			out.write("</div>");
			out.write("</div>");
			out.write("</div>");
			// With scrolling on, each popup gets an up scroller with id DB plus tag and a down
			// scroller with id KT plus tag, which iswmNH and iswmOA look up by the same tag. They
			// are written as siblings of the popup, not inside it. Their mouseover starts
			// scrolling this popup and passes its level.
			if (menuScrollEnabled == true)
			{
				out.write("<div class=\"");
				out.writeWithPrefix("Scroller\" id=\"");
				out.writeWithPrefix("DB");
				out.write(tid);
				out.write("\" onmouseover=\"iswmOC(");
				out.writeWithPrefix("NX,");
				out.writeInt(level.value);
				out.write(",");
				out.write("'");
				out.write(tid);
				out.write("'");
				out.write(");\" onmouseout=\"iswmBK(");
				out.writeWithPrefix("NX,'");
				out.write(tid);
				out.write("'");
				out.write(");\">");
				out.write("<div class=\"");
				out.writeWithPrefix("ScrollUpEnabledImage\"></div></div>");
				out.write("<div class=\"");
				out.writeWithPrefix("Scroller\" id=\"");
				out.writeWithPrefix("KT");
				out.write(tid);
				out.write("\" onmouseover=\"iswmWA(");
				out.writeWithPrefix("NX,");
				out.writeInt(level.value);
				out.write(",");
				out.write("'");
				out.write(tid);
				out.write("'");
				out.write(");\" onmouseout=\"iswmBK(");
				out.writeWithPrefix("NX,'");
				out.write(tid);
				out.write("'");
				out.write(");\">");
				out.write("<div class=\"");
				out.writeWithPrefix("ScrollDownEnabledImage\"></div></div>");
			}
		}
		// Recursion starts only after the whole popup has been written, so popups follow one
		// another in the output instead of nesting. This loop walks the items in the same order as
		// the drawing loop, so each child group is visited with the tag it was just given.
		for (int i = 0; i < groupItemCount; i++)
		{
			Item item = groupItems.getItem(i);
			Group itemGroup = item.getGroup();
			if (itemGroup != null)
			{
				// Raised for the call and restored afterwards, so level equals the nesting depth
				// and siblings share the same value.
				level.value = level.value + 1;
				MenuHtmlRenderer.renderGroup(menu, itemGroup, browser, out, nextTag, level);
				level.value = level.value - 1;
			}
		}
	}

    /**
     * Low-level static method to render HTML structure for a menu
     */
    static void writeMenu(WebMenu menu, int browser, CodeWriter writer) throws Exception {
        // Store menu properties in local variables
        String generatedPrefix	= menu.getGeneratedPrefix();
        boolean licensed		= menu.isLicensed();
        // The accessor key code and modifier become iswmXT and iswmXD, which iswmYH compares with
        // every keydown.
        int accessorKeyCode		= menu.getAccessorKeyCode();
        int accessorModifier	= menu.getAccessorModifier();
        String backgroundColor	= menu.getBackgroundColor();
        int borderSize			= menu.getBorderSize();
        String disabledTextColor = menu.getDisabledTextColor();
        int docType				= menu.getDocType();
        // The effect value becomes iswmFF, which selects among the script's reveal functions for
        // opening and closing popups.
        int effect				= menu.getEffect();
        String groupSelected	= menu.getGroupSelected();
        boolean hideOnMouseOut	= menu.getHideOnMouseOut();
        int hideTimer			= menu.getHideTimer();
        String localImagePath	= menu.getLocalImagePath();
        boolean insertHandlers	= menu.getInsertHandlers();
        String onHide			= menu.getOnHide();
        String onShow			= menu.getOnShow();
        int popupMode			= menu.getPopupMode();
        boolean scrollEnabled	= menu.getScrollEnabled();
        String selectedBackgroundImage = menu.getSelectedBackgroundImage();
        String selectedColor	= menu.getSelectedColor();
        String selectedHighlightColor = menu.getSelectedHighlightColor();
        String selectedShadowColor = menu.getSelectedShadowColor();
        String selectedTextColor = menu.getSelectedTextColor();
        String serverImagePath	= menu.getServerImagePath();
        int showTimer			= menu.getShowTimer();
        int zIndex				= menu.getZIndex();

        // Acquire reference to correct path
        String fullImagePath = menu.isPopupSuppressed() && !menu.isScriptSuppressed()
                                   ? (StreamCodec.isNullOrEmpty(localImagePath) ? null : localImagePath)
                                   : (StreamCodec.isNullOrEmpty(serverImagePath) ? null : serverImagePath);

        // Process font properties
        Font buttonFont = menu.getButtonFont();
        // The button colour and font family style the BasicHTML links directly. The colour also
        // becomes iswmQL, the resting button text colour that iswmZH applies.
        String buttonColor = buttonFont.getColor();
        String buttonFontFamily = buttonFont.getFamily();
        int buttonPaddingLeft = buttonFont.getPaddingLeft();
        if (buttonPaddingLeft > 0) {
            // A positive padding is reduced by one before use, and zero is left as is, so the
            // value never goes negative. The settings below compare this reduced value with 6. A
            // configured padding of 7 therefore counts as the default and is left out of the
            // settings; a padding of 1 is sent as 0.
            buttonPaddingLeft = buttonPaddingLeft - 1;
        }
        int buttonPaddingRight = buttonFont.getPaddingRight();
        if (buttonPaddingRight > 0) {
            buttonPaddingRight = buttonPaddingRight - 1;
        }

        // Copy menu bar properties from child menu bar to local variables
        MenuBar bar				= menu.getMenuBar();
        // These bar settings are used twice: some decide which ModernDHTML markup is written, such
        // as the dock space and the handle, and all of them are also sent to the script so its
        // drag, dock and hover code behaves the same way.
        boolean absoluteDragEnabled	= bar.getAbsoluteDragEnabled();
        boolean absoluteDockEnabled	= bar.getAbsoluteDockEnabled();
        boolean absoluteDockPaddingAdjust = bar.getAbsoluteDockPaddingAdjust();
        int absoluteDockState	= bar.getAbsoluteDockState();
        int absoluteLeft		= bar.getAbsoluteLeft();
        int absoluteTop			= bar.getAbsoluteTop();
        String barBackgroundColor = bar.getBackgroundColor();
        int barBorderSize		= bar.getBorderSize();
        int barDisplayMode		= bar.getDisplayMode();
        int barDisplayStyle		= bar.getDisplayStyle();
        String barHoverColor	= bar.getHoverColor();
        String barHoverHighlightColor	= bar.getHoverHighlightColor();
        String barHoverShadowColor = bar.getHoverShadowColor();
        String barHoverTextColor	= bar.getHoverTextColor();
        String barInnerHighlightColor = bar.getInnerHighlightColor();
        String barInnerShadowColor = bar.getInnerShadowColor();
        String barOnDragEnd		= bar.getOnDragEnd();
        String barOnDock		= bar.getOnDock();
        String barOnUnDock		= bar.getOnUnDock();
        String barOuterHighlightColor = bar.getOuterHighlightColor();
        String barOuterShadowColor = bar.getOuterShadowColor();
        String barSelectedColor	= bar.getSelectedColor();
        String barSelectedHighlightColor = bar.getSelectedHighlightColor();
        String barSelectedShadowColor = bar.getSelectedShadowColor();
        String barSelectedTextColor = bar.getSelectedTextColor();
        boolean barShiftWhenSelected = bar.getShiftWhenSelected();
        boolean barShowOnMouseOver	= bar.getShowOnMouseOver();

        // Copy menu properties from child items collection to local variables
        String itemFontColor	= menu.getItemFont().getColor();

        // Provide write output
        writer.write("\r\n");
        // Opting out removes both the opening banner comments and the closing comment at the end,
        // but none of the markup itself.
        if (! menu.isUserOptedOut()) {
            // An unlicensed menu adds one more notice line, which is likewise written only when
            // the user has not opted out.
            if (menu.isScriptSuppressed()) {
                writer.write("<!-- Acme WebMenu Studio - Build ");
                writer.writeInt(StreamCodec.headerBuild);
                writer.write(" - HTML Structure -->\r\n");
            }
            else {
                writer.write("<!-- Acme WebMenu for ");
                writer.write(StreamCodec.jspTag);
                writer.write(" - Build ");
                writer.writeInt(StreamCodec.headerBuild);
                writer.write(" - HTML Structure -->\r\n");
            }
            if (! licensed) {
                writer.write("<!-- NOT LICENSED FOR PRODUCTION USE -->\r\n");
            }
        }

        // Write container
        writer.write("<div class=\"");
        // The bar and every popup sit inside this one Reset container, so the Reset rules from
        // writeCss cover all of them.
        writer.writeWithPrefix("Reset\">");

        // Store each group's ID as its tag
        Groups groups = menu.getGroups();
        int gcount = groups.getCount();

        // Each top-level group's ID becomes its tag, which serves as the bar button id after XC,
        // the popup id after NR, and the popup argument in the button handlers.
        for (int g = 0; g < gcount; g++) {
            Group group = groups.getItem(g);
            String id = group.getID();
            if (id == null) {
                return;
            }
            group.setTag(id);
        }

        // Basic HTML: the menu bar as plain tables of links
        if (browser == GenerateConstants.BasicHTML) {

            //////////////////////////////////////////////////////////////////////////////////////////
            // MenuBar
            //////////////////////////////////////////////////////////////////////////////////////////

            if (barDisplayMode == DisplayModeConstants.Horizontal) {

                // Use outer colors for the inner bevel on a single border
                if (barBorderSize == 1) {
                    barInnerShadowColor = barOuterShadowColor;
                    barInnerHighlightColor = barOuterHighlightColor;
                }

                // Open button table
                writer.write("<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");

                // Append top bevel and background
                if (barBorderSize > 0) {
                    // With border size 2 the table has five columns: outer highlight, inner
                    // highlight, content, inner shadow and outer shadow, each border column 1px
                    // wide. The first row is the outer top edge, with its middle cell spanning the
                    // three inner columns. Size 1 uses three columns and starts with the inner
                    // row, and size 0 writes only the content row.
                    writer.write("<tr>");
                    if (barBorderSize == 2) {
                        writer.write("<td bgcolor=\"");
                        writer.writeColor(barOuterHighlightColor);
                        writer.write("\" width=\"1\"></td><td bgcolor=\"");
                        writer.writeColor(barOuterHighlightColor);
                        writer.write("\" colspan=\"3\" width=\"100%\"></td><td bgcolor=\"");
                        writer.writeColor(barOuterShadowColor);
                        writer.write("\" width=\"1\"></td></tr><tr><td bgcolor=\"");
                        writer.writeColor(barOuterHighlightColor);
                        writer.write("\" width=\"1\"></td>");
                    }
                    if (barBorderSize >= 1) {
                        writer.write("<td bgcolor=\"");
                        writer.writeColor(barInnerHighlightColor);
                        writer.write("\" width=\"1\"></td><td bgcolor=\"");
                        writer.writeColor(barInnerHighlightColor);
                        writer.write("\" width=\"100%\"></td><td bgcolor=\"");
                        writer.writeColor(barInnerShadowColor);
                        writer.write("\" width=\"1\"></td>");
                    }
                    if (barBorderSize == 2) {
                        writer.write("<td bgcolor=\"");
                        writer.writeColor(barOuterShadowColor);
                        writer.write("\" width=\"1\"></td>");
                    }
                    writer.write("</tr>");
                }

                // The content row repeats the left border cells, then a full-width cell in the bar
                // colour that holds a nested table with one cell per button.
                writer.write("<tr>");
                if (barBorderSize == 2) {
                    writer.write("<td bgcolor=\"");
                    writer.writeColor(barOuterHighlightColor);
                    writer.write("\" width=\"1\"></td>");
                }
                if (barBorderSize >= 1) {
                    writer.write("<td bgcolor=\"");
                    writer.writeColor(barInnerHighlightColor);
                    writer.write("\" width=\"1\"></td>");
                }
                writer.write("<td bgcolor=\"");
                writer.writeColor(barBackgroundColor);
                writer.write("\" width=\"100%\"><table cellpadding=\"0\" cellspacing=\"0\" border=\"0\"><tr>");

                // Append buttons
                for (int i = 0; i < gcount; i++) {
                    // Each visible group becomes a plain link in the button or disabled colour and
                    // the button font family, since this markup has no script and no menu classes.
                    // A disabled group links to # instead of its down-level URL.
                    Group group = groups.getItem(i);
                    String downLevelCaption = group.getCaption();
                    String downLevelDisabledIconImage = group.getDisabledIconImage();
                    String downLevelDownLevelURL = group.getDownLevelURL();
                    boolean downLevelEnabled = group.getEnabled();
                    int downLevelIconHeight = group.getIconHeight();
                    String downLevelIconImage = group.getIconImage();
                    int downLevelIconPaddingRight = group.getIconPaddingRight();
                    int downLevelIconWidth = group.getIconWidth();
                    boolean downLevelShowMenuBarItem = group.getShowMenuBarItem();
                    String tag = group.getTag();
                    if (tag == null) {
                        return;
                    }

                    // A disabled group shows its disabled icon if it has one; an enabled group
                    // always shows its normal icon.
                    String imageName = (downLevelEnabled || StreamCodec.isNullOrEmpty(downLevelDisabledIconImage)) ? downLevelIconImage : downLevelDisabledIconImage;

                    if (downLevelShowMenuBarItem) {
                        writer.write("<td>&nbsp;&nbsp;<a href=\"");
                        writer.write(downLevelEnabled ? downLevelDownLevelURL : "#");
                        writer.write("\"><font color=\"");
                        if (downLevelEnabled) {
                            writer.writeColor(buttonColor);
                        }
                        else {
                            writer.writeColor(disabledTextColor);
                        }
                        writer.write("\" face=\"");
                        writer.write(buttonFontFamily);
                        writer.write("\">"); // NOTE: Do not add white space

                        // The icon is an img inside a span that carries the right margin; its
                        // source is the chosen image path followed by the image name.
                        if (! StreamCodec.isNullOrEmpty(imageName)) {
                            writer.write("<span");
                            if (downLevelIconPaddingRight > 0) {
                                writer.write(" style=\"margin-right:");
                                writer.writeInt(downLevelIconPaddingRight);
                                writer.write("px\"");
                            }
                            writer.write("><img src=\"");
                            writer.write(fullImagePath);
                            writer.write(imageName);
                            writer.write("\" alt=\"\" border=\"0\"");
                            if (downLevelIconHeight > 0) {
                                writer.write(" height=\"");
                                writer.writeInt(downLevelIconHeight);
                                writer.write("\"");
                            }
                            if (downLevelIconWidth > 0) {
                                writer.write(" width=\"");
                                writer.writeInt(downLevelIconWidth);
                                writer.write("\"");
                            }
                            writer.write("></span>");
                        }

                        // A missing caption shows X, and a caption starting with [ shows no text
                        // at all, leaving only the icon.
                        if (StreamCodec.isNullOrEmpty(downLevelCaption)) {
                            writer.write("X");
                        }
                        else if (downLevelCaption.charAt(0) == '[') {
                        }
                        else {
                            writer.write(downLevelCaption);
                        }
                        writer.write("</font></a>&nbsp;&nbsp;</td>");
                    }
                }

                // Append bottom bevel
                writer.write("</tr></table>");

                // The right border cells close the content row in reverse order of the left ones,
                // inner shadow first and outer shadow last.
                writer.write("</td>");
                if (barBorderSize >= 1) {
                    writer.write("<td bgcolor=\"");
                    writer.writeColor(barInnerShadowColor);
                    writer.write("\" width=\"1\"></td>");
                }
                if (barBorderSize == 2) {
                    writer.write("<td bgcolor=\"");
                    writer.writeColor(barOuterShadowColor);
                    writer.write("\" width=\"1\"></td>");
                }
                writer.write("</tr>");

                // The bottom edge mirrors the top: an inner shadow row across the three inner
                // columns and then, with size 2, one outer shadow cell spanning all five columns.
                if (barBorderSize > 0) {
                    writer.write("<tr>");
                    if (barBorderSize == 2) {
                        writer.write("<td bgcolor=\"");
                        writer.writeColor(barOuterHighlightColor);
                        writer.write("\" width=\"1\"></td>");
                    }
                    if (barBorderSize >= 1) {
                        writer.write("<td bgcolor=\"");
                        writer.writeColor(barInnerShadowColor);
                        writer.write("\" width=\"1\"></td><td bgcolor=\"");
                        writer.writeColor(barInnerShadowColor);
                        writer.write("\" width=\"100%\"></td><td bgcolor=\"");
                        writer.writeColor(barInnerShadowColor);
                        writer.write("\" width=\"1\"></td>");
                    }
                    if (barBorderSize == 2) {
                        writer.write("<td bgcolor=\"");
                        writer.writeColor(barOuterShadowColor);
                        writer.write("\" width=\"1\"></td></tr><tr><td bgcolor=\"");
                        writer.writeColor(barOuterShadowColor);
                        writer.write("\" width=\"100%\" colspan=\"5\"></td>");
                    }
                    writer.write("</tr>");
                }
                writer.write("</table>");
            }

            //////////////////////////////////////////////////////////////////////////////////////////
            // MenuBar Vertical
            //////////////////////////////////////////////////////////////////////////////////////////

            if (barDisplayMode == DisplayModeConstants.Vertical) {

                // Use outer colors for the inner bevel on a single border
                if (barBorderSize == 1) {
                    barInnerShadowColor = barOuterShadowColor;
                    barInnerHighlightColor = barOuterHighlightColor;
                }

                // Open button table
                writer.write("<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");

                // Append top bevel and background
                if (barBorderSize > 0) {
                    writer.write("<tr>");
                    if (barBorderSize == 2) {
                        writer.write("<td bgcolor=\"");
                        writer.writeColor(barOuterHighlightColor);
                        writer.write("\" width=\"1\"></td><td bgcolor=\"");
                        writer.writeColor(barOuterHighlightColor);
                        writer.write("\" colspan=\"3\" width=\"100%\"></td><td bgcolor=\"");
                        writer.writeColor(barOuterShadowColor);
                        writer.write("\" width=\"1\"></td></tr><tr><td bgcolor=\"");
                        writer.writeColor(barOuterHighlightColor);
                        writer.write("\" width=\"1\"></td>");
                    }
                    if (barBorderSize >= 1) {
                        writer.write("<td bgcolor=\"");
                        writer.writeColor(barInnerHighlightColor);
                        writer.write("\" width=\"1\"></td><td bgcolor=\"");
                        writer.writeColor(barInnerHighlightColor);
                        writer.write("\" width=\"100%\"></td><td bgcolor=\"");
                        writer.writeColor(barInnerShadowColor);
                        writer.write("\" width=\"1\"></td>");
                    }
                    if (barBorderSize == 2) {
                        writer.write("<td bgcolor=\"");
                        writer.writeColor(barOuterShadowColor);
                        writer.write("\" width=\"1\"></td>");
                    }
                    writer.write("</tr>");
                }

                writer.write("<tr>");
                if (barBorderSize == 2) {
                    writer.write("<td bgcolor=\"");
                    writer.writeColor(barOuterHighlightColor);
                    writer.write("\" width=\"1\"></td>");
                }
                if (barBorderSize >= 1) {
                    writer.write("<td bgcolor=\"");
                    writer.writeColor(barInnerHighlightColor);
                    writer.write("\" width=\"1\"></td>");
                }
                writer.write("<td bgcolor=\"");
                writer.writeColor(barBackgroundColor);
                // The inner table is full width here, unlike the horizontal one, so each button
                // row can stretch across the bar.
                writer.write("\" width=\"100%\"><table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">");

                // Append buttons
                for (int i = 0; i < gcount; i++) {
                    Group group = groups.getItem(i);
                    String downLevelCaption = group.getCaption();
                    String downLevelDisabledIconImage = group.getDisabledIconImage();
                    String downLevelDownLevelURL = group.getDownLevelURL();
                    boolean downLevelEnabled = group.getEnabled();
                    int downLevelIconHeight = group.getIconHeight();
                    String downLevelIconImage = group.getIconImage();
                    int downLevelIconPaddingRight = group.getIconPaddingRight();
                    int downLevelIconWidth = group.getIconWidth();
                    boolean downLevelShowMenuBarItem = group.getShowMenuBarItem();
                    String tag = group.getTag();
                    if (tag == null) {
                        return;
                    }

                    String imageName = (downLevelEnabled || StreamCodec.isNullOrEmpty(downLevelDisabledIconImage)) ? downLevelIconImage : downLevelDisabledIconImage;

                    if (downLevelShowMenuBarItem) {
                        // Each button gets its own table row, so the buttons stack vertically.
                        writer.write("<tr><td width=\"100%\">&nbsp;&nbsp;<a href=\"");
                        writer.write(downLevelEnabled ? downLevelDownLevelURL : "#");
                        writer.write("\"><font color=\"");
                        if (downLevelEnabled) {
                            writer.writeColor(buttonColor);
                        }
                        else {
                            writer.writeColor(disabledTextColor);
                        }
                        writer.write("\" face=\"");
                        writer.write(buttonFontFamily);
                        writer.write("\">"); // NOTE: Do not add white space

                        if (! StreamCodec.isNullOrEmpty(imageName)) {
                            writer.write("<span");
                            if (downLevelIconPaddingRight > 0) {
                                writer.write(" style=\"margin-right:");
                                writer.writeInt(downLevelIconPaddingRight);
                                writer.write("px\"");
                            }
                            writer.write("><img src=\"");
                            writer.write(fullImagePath);
                            writer.write(imageName);
                            writer.write("\" alt=\"\" border=\"0\"");
                            if (downLevelIconHeight > 0) {
                                writer.write(" height=\"");
                                writer.writeInt(downLevelIconHeight);
                                writer.write("\"");
                            }
                            if (downLevelIconWidth > 0) {
                                writer.write(" width=\"");
                                writer.writeInt(downLevelIconWidth);
                                writer.write("\"");
                            }
                            writer.write("></span>");
                        }

                        if (StreamCodec.isNullOrEmpty(downLevelCaption)) {
                            writer.write("X");
                        }
                        else if (downLevelCaption.charAt(0) == '[') {
                        }
                        else {
                            writer.write(downLevelCaption);
                        }
                        writer.write("</font></a>&nbsp;&nbsp;</td></tr>");
                    }
                }

                // Append bottom bevel
                writer.write("</table></td>");
                if (barBorderSize >= 1) {
                    writer.write("<td bgcolor=\"");
                    writer.writeColor(barInnerShadowColor);
                    writer.write("\" width=\"1\"></td>");
                }
                if (barBorderSize == 2) {
                    writer.write("<td bgcolor=\"");
                    writer.writeColor(barOuterShadowColor);
                    writer.write("\" width=\"1\"></td>");
                }
                writer.write("</tr>");

                if (barBorderSize > 0) {
                    writer.write("<tr>");
                    if (barBorderSize == 2) {
                        writer.write("<td bgcolor=\"");
                        writer.writeColor(barOuterHighlightColor);
                        writer.write("\" width=\"1\"></td>");
                    }
                    if (barBorderSize >= 1) {
                        writer.write("<td bgcolor=\"");
                        writer.writeColor(barInnerShadowColor);
                        writer.write("\" width=\"1\"></td><td bgcolor=\"");
                        writer.writeColor(barInnerShadowColor);
                        writer.write("\" width=\"100%\"></td><td bgcolor=\"");
                        writer.writeColor(barInnerShadowColor);
                        writer.write("\" width=\"1\"></td>");
                    }
                    if (barBorderSize == 2) {
                        writer.write("<td bgcolor=\"");
                        writer.writeColor(barOuterShadowColor);
                        writer.write("\" width=\"1\"></td></tr><tr><td bgcolor=\"");
                        writer.writeColor(barOuterShadowColor);
                        writer.write("\" width=\"100%\" colspan=\"5\"></td>");
                    }
                    writer.write("</tr>");
                }
                writer.write("</table>");
            }
        }

        if (browser == GenerateConstants.ModernDHTML) {

            //////////////////////////////////////////////////////////////////////////////////////////
            // MenuBar
            //////////////////////////////////////////////////////////////////////////////////////////

            if (barDisplayMode == DisplayModeConstants.Horizontal && absoluteDockEnabled) {
                // The dock preview div is written only for a horizontal bar that can dock. The
                // script finds it through the suffix JI, which is iswmSZ there.
                writer.write("<div class=\"");
                writer.writeWithPrefix("DockSpace\" id=\"");
                writer.writeWithPrefix("JI\"></div>");
            }

            if (barDisplayMode == DisplayModeConstants.Horizontal || barDisplayMode == DisplayModeConstants.Vertical) {
                // The bar div (SI) and its inner border div hold the handle and every button.
                // iswmUV walks the inner div's children and counts only ButtonBorder elements with
                // an enabled child, so the handle among them is skipped.
                writer.write("<div class=\"");
                writer.writeWithPrefix("MenuBar\" id=\"");
                writer.writeWithPrefix("SI\"><div class=\"");
                writer.writeWithPrefix("MenuBarBorder\">");
            }

            if (barDisplayMode == DisplayModeConstants.Horizontal && absoluteDragEnabled) {
                // The handle's mousedown passes the event to iswmUC, which reads the starting
                // mouse position from it.
                writer.write("<div class=\"");
                writer.writeWithPrefix("Handle\" onmousedown=\"iswmUC(");
                writer.writeWithPrefix("NX,event);\"><div class=\"");
                writer.writeWithPrefix("HandleBorder\">&nbsp;</div></div>");
            }

            if (barDisplayMode == DisplayModeConstants.Horizontal || barDisplayMode == DisplayModeConstants.Vertical) {

                for (int i = 0; i < gcount; i++) {
                    // Each visible group becomes a ButtonBorder div with id XC plus tag, holding
                    // an EnabledButton or DisabledButton text box, an optional icon and, in a
                    // vertical bar, a popup arrow.
                    Group group = groups.getItem(i);
                    String downLevelCaption = group.getCaption();
                    boolean downLevelClickOnMouseDown = group.getClickOnMouseDown();
                    String downLevelDisabledIconImage = group.getDisabledIconImage();
                    boolean downLevelEnabled = group.getEnabled();
                    int downLevelIconHeight = group.getIconHeight();
                    String downLevelIconImage = group.getIconImage();
                    int downLevelIconPaddingRight = group.getIconPaddingRight();
                    String downLevelIconToolTip = group.getIconToolTip();
                    int downLevelIconWidth = group.getIconWidth();
                    // When popups are suppressed the click script is blanked, so the iswmBF call
                    // below passes 0 instead of a script string.
                    String downLevelOnMenuBarClick = menu.isPopupSuppressed() ? "" : group.getOnMenuBarClick();
                    boolean downLevelShowMenuBarItem = group.getShowMenuBarItem();
                    String tag = group.getTag();
                    if (tag == null) {
                        return;
                    }

                    String imageName = (downLevelEnabled || StreamCodec.isNullOrEmpty(downLevelDisabledIconImage)) ? downLevelIconImage : downLevelDisabledIconImage;

                    if (downLevelShowMenuBarItem) {
                        // The 0 or 1 passed to each handler says whether the group has items. With
                        // 0 the button acts as a plain command: hovering it closes open popups and
                        // pressing it opens none.
                        Items downLevelItems = group.getItems();
                        int downLevelItemsCount = downLevelItems.getCount();
                        writer.write("<div class=\"");
                        writer.writeWithPrefix("ButtonBorder\" id=\"");
                        writer.writeWithPrefix("XC");
                        writer.write(tag);
                        // Mouseover passes the tag as the popup to open. Top-level popups carry id
                        // NR plus the group ID, so this tag is what links a button with its popup.
                        writer.write("\" onmouseover=\"iswmPW(");
                        writer.writeWithPrefix("NX,this,'");
                        writer.write(tag);
                        writer.write("'");
                        writer.write(downLevelItemsCount == 0 ? ",0" : ",1");
                        writer.write(");\" onmouseout=\"iswmFZ(");
                        writer.writeWithPrefix("NX,this");
                        writer.write(downLevelItemsCount == 0 ? ",0" : ",1");
                        writer.write(");\"");
                        // Only the attribute name is written here, and the write after the branch
                        // supplies the shared value. With click-on-mouse-down the handler runs on
                        // mousedown. Otherwise mousedown calls a separate function and the same
                        // handler moves to onclick. Both branches must leave the text ready for the "=" that
                        // follows.
                        if (downLevelClickOnMouseDown) {
                            writer.write(" onmousedown");
                        }
                        else {
                            writer.write(" onmousedown=\"iswmUO(");
                            writer.writeWithPrefix("NX,this);\" onclick");
                        }
                        writer.write("=\"iswmBF(");
                        writer.writeWithPrefix("NX,this,'");
                        writer.write(tag);
                        writer.write("'");
                        writer.write(downLevelItemsCount == 0 ? ",0" : ",1");
                        if (! StreamCodec.isNullOrEmpty(downLevelOnMenuBarClick)) {
                            writer.write(",'");
                            writer.writeQuoted(downLevelOnMenuBarClick);
                            writer.write("'");
                        }
                        else {
                            writer.write(",0");
                        }
                        // The handler attribute is still open after this call. The '[' caption
                        // branch below closes it and opens a style attribute, and the write of the
                        // button div closes whichever of the two is open. Any attribute added
                        // before that write has to respect that open quote.
                        writer.write(");");

                        if (StreamCodec.isNullOrEmpty(downLevelCaption)) {
                        }
                        else if (downLevelCaption.charAt(0) == '[') {
                            writer.write("\" style=\"line-height:0px;");
                        }

                        writer.write("\"><div class=\"");
                        if (downLevelEnabled) {
                            writer.writeWithPrefix("EnabledButton");
                        }
                        else {
                            writer.writeWithPrefix("DisabledButton");
                        }
                        writer.write("\">");

                        if (! StreamCodec.isNullOrEmpty(imageName)) {
                            writer.write("<div class=\"");
                            writer.writeWithPrefix("ButtonIcon\"");
                            // Support disable image remapping only if images initially available
                            if (! StreamCodec.isNullOrEmpty(downLevelIconImage) && ! StreamCodec.isNullOrEmpty(downLevelDisabledIconImage)) {
                                writer.write(" data-iswmme=\"");
                                writer.write(fullImagePath);
                                writer.write(downLevelIconImage);
                                writer.write("\" data-iswmtx=\"");
                                writer.write(fullImagePath);
                                writer.write(downLevelDisabledIconImage);
                                writer.write("\"");
                            }
                            // The visible icon goes through writeUrl, while the data attributes
                            // hold the raw path followed by the name; iswmFI wraps them with
                            // iswmEN when it swaps the image.
                            writer.write(" style=\"background-image:");
                            writer.writeUrl(fullImagePath, imageName);
                            writer.write(";");
                            if (downLevelIconHeight > 0) {
                                writer.write("height:");
                                writer.writeInt(downLevelIconHeight);
                                writer.write("px;");
                            }
                            if (downLevelIconPaddingRight > 0) {
                                writer.write("margin-right:");
                                writer.writeInt(downLevelIconPaddingRight);
                                writer.write("px;");
                            }
                            if (downLevelIconWidth > 0) {
                                writer.write("width:");
                                writer.writeInt(downLevelIconWidth);
                                writer.write("px;");
                            }
                            // This closes the style attribute and opens a title attribute. The
                            // write after it then closes the title, or the style when no tooltip is
                            // set, so both paths end with one closing quote.
                            if (! StreamCodec.isNullOrEmpty(downLevelIconToolTip)) {
                                writer.write("\" title=\"");
                                writer.write(downLevelIconToolTip);
                            }
                            writer.write("\"></div>");
                        }

                        // Each branch closes the enabled or disabled button div. The popup arrow
                        // is added only in the vertical bar, only for groups with items, and only
                        // for a normal caption. The last write of the loop closes the outer border
                        // div.
                        if (StreamCodec.isNullOrEmpty(downLevelCaption)) {
                            writer.write("X</div>");
                        }
                        else if (downLevelCaption.charAt(0) == '[') {
                            writer.write("</div>");
                        }
                        else {
                            writer.write(downLevelCaption);
                            writer.write("</div>");
                            // Write icon
                            if (barDisplayMode == DisplayModeConstants.Vertical && downLevelItemsCount > 0) {
                                writer.write("<div class=\"");
                                writer.writeWithPrefix("PopupIcon\"></div>");
                            }
                        }

                        writer.write("</div>");
                    }
                }
            }

            if (barDisplayMode == DisplayModeConstants.Horizontal || barDisplayMode == DisplayModeConstants.Vertical) {
                // This closes the MenuBarBorder and MenuBar divs opened above, under the same
                // condition.
                writer.write("</div></div>");
            }

        }

        // Write top level menu structure
        IntHolder nextTag = new IntHolder(1);
        IntHolder level = new IntHolder(1);
        for (int groupIndex = 0; groupIndex < gcount; groupIndex++) {
            MenuHtmlRenderer.renderGroup(menu, groups.getItem(groupIndex), browser, writer, nextTag, level);
        }

        // This closes the Reset container opened before the bar.
        writer.write("</div>");

        if (browser == GenerateConstants.ModernDHTML) {

            // When popups are suppressed but the script is kept, the settings carry iswmLS as
            // true, which makes iswmQF refuse to run any user script.
            boolean outputHelperDiv = menu.isPopupSuppressed() && !menu.isScriptSuppressed();

            writer.write("<div id=\"");
            // The hidden div carries an object literal written as HTML text, so its quotes are
            // &quot; entities. The document type is always written first, which lets every later
            // entry start with a comma. Each other entry is written only when it differs from its
            // default. For example, a hide timer of 350 is omitted, and 400 adds ,"iswmZX":400.
            writer.writeWithPrefix("BH\" style=\"display:none;\">{&quot;iswmDT&quot;:");
            writer.writeInt(docType);

            // A key code of 0 leaves iswmXT at 0, and the global keydown handler only reaches
            // menus whose code is above 0, so such a menu has no keyboard access.
            if (accessorKeyCode != 0) {
                writer.write(",&quot;iswmXT&quot;:");
                writer.writeInt(accessorKeyCode);
            }

            if (accessorModifier != AccessorModifierConstants.None) {
                writer.write(",&quot;iswmXD&quot;:");
                writer.writeInt(accessorModifier);
            }

            // Colours are compared with their defaults after lower-casing, so #D4D0C8 is left out
            // as well. A null or empty colour never equals the default and is therefore always
            // written.
            if (StreamCodec.isNullOrEmpty(backgroundColor) || !backgroundColor.toLowerCase().equals("#d4d0c8")) {
                writer.write(",&quot;iswmEA&quot;:&quot;");
                writer.writeHtml(backgroundColor);
                writer.write("&quot;");
            }

            if (borderSize != 2) {
                writer.write(",&quot;iswmSW&quot;:");
                writer.writeInt(borderSize);
            }

            if (StreamCodec.isNullOrEmpty(buttonColor) || !buttonColor.toLowerCase().equals("#000000")) {
                writer.write(",&quot;iswmQL&quot;:&quot;");
                writer.writeHtml(buttonColor);
                writer.write("&quot;");
            }

            if (buttonPaddingLeft != 6) {
                writer.write(",&quot;iswmII&quot;:");
                writer.writeInt(buttonPaddingLeft);
            }

            if (buttonPaddingRight != 6) {
                writer.write(",&quot;iswmAU&quot;:");
                writer.writeInt(buttonPaddingRight);
            }

            if (effect != EffectConstants.None) {
                writer.write(",&quot;iswmFF&quot;:");
                writer.writeInt(effect);
            }

            if (!StreamCodec.isNullOrEmpty(groupSelected)) {
                writer.write(",&quot;iswmGT&quot;:&quot;");
                writer.writeHtml(groupSelected);
                writer.write("&quot;");
            }

            // Booleans are written only in their non-default state: hide-on-mouse-out only as
            // false and insert handlers only as true, matching the script defaults of true for
            // iswmSY and false for iswmPR.
            if (!hideOnMouseOut) {
                writer.write(",&quot;iswmSY&quot;:");
                writer.writeBoolean(hideOnMouseOut);
            }

            if (hideTimer != 350) {
                writer.write(",&quot;iswmZX&quot;:");
                writer.writeInt(hideTimer);
            }

            if (insertHandlers) {
                writer.write(",&quot;iswmPR&quot;:");
                writer.writeBoolean(insertHandlers);
            }

            if (StreamCodec.isNullOrEmpty(itemFontColor) || !itemFontColor.toLowerCase().equals("#000000")) {
                writer.write(",&quot;iswmPJ&quot;:&quot;");
                writer.writeHtml(itemFontColor);
                writer.write("&quot;");
            }

            if (!StreamCodec.isNullOrEmpty(localImagePath)) {
                writer.write(",&quot;iswmUH&quot;:&quot;");
                writer.writeHtml(localImagePath);
                writer.write("&quot;");
            }

            // Drag, dock and padding adjustment default to true in the script, so each is written
            // only when it is off.
            if (!absoluteDragEnabled) {
                writer.write(",&quot;iswmDI&quot;:");
                writer.writeBoolean(absoluteDragEnabled);
            }

            if (!absoluteDockEnabled) {
                writer.write(",&quot;iswmIG&quot;:");
                writer.writeBoolean(absoluteDockEnabled);
            }

            if (!absoluteDockPaddingAdjust) {
                writer.write(",&quot;iswmKQ&quot;:");
                writer.writeBoolean(absoluteDockPaddingAdjust);
            }

            if (absoluteDockState != AbsoluteDockStateConstants.UnDocked) {
                writer.write(",&quot;iswmAE&quot;:");
                writer.writeInt(absoluteDockState);
            }

            if (absoluteLeft != 10) {
                writer.write(",&quot;iswmEG&quot;:");
                writer.writeInt(absoluteLeft);
            }

            if (absoluteTop != 10) {
                writer.write(",&quot;iswmJN&quot;:");
                writer.writeInt(absoluteTop);
            }

            if (StreamCodec.isNullOrEmpty(barBackgroundColor) || !barBackgroundColor.toLowerCase().equals("#d4d0c8")) {
                writer.write(",&quot;iswmIY&quot;:&quot;");
                writer.writeHtml(barBackgroundColor);
                writer.write("&quot;");
            }

            // Bar mode and display style are written only when they differ from Horizontal and
            // Normal; in that case the script's iswmEK and iswmJJ take the raw constant values.
            if (barDisplayMode != DisplayModeConstants.Horizontal) {
                writer.write(",&quot;iswmEK&quot;:");
                writer.writeInt(barDisplayMode);
            }

            if (barDisplayStyle != DisplayStyleConstants.Normal) {
                writer.write(",&quot;iswmJJ&quot;:");
                writer.writeInt(barDisplayStyle);
            }

            if (StreamCodec.isNullOrEmpty(barHoverColor) || !barHoverColor.toLowerCase().equals("#d4d0c8")) {
                writer.write(",&quot;iswmOZ&quot;:&quot;");
                writer.writeHtml(barHoverColor);
                writer.write("&quot;");
            }

            if (StreamCodec.isNullOrEmpty(barHoverHighlightColor) || !barHoverHighlightColor.toLowerCase().equals("#ffffff")) {
                writer.write(",&quot;iswmPS&quot;:&quot;");
                writer.writeHtml(barHoverHighlightColor);
                writer.write("&quot;");
            }

            if (StreamCodec.isNullOrEmpty(barHoverShadowColor) || !barHoverShadowColor.toLowerCase().equals("#808080")) {
                writer.write(",&quot;iswmEC&quot;:&quot;");
                writer.writeHtml(barHoverShadowColor);
                writer.write("&quot;");
            }

            if (StreamCodec.isNullOrEmpty(barHoverTextColor) || !barHoverTextColor.toLowerCase().equals("#000000")) {
                writer.write(",&quot;iswmUU&quot;:&quot;");
                writer.writeHtml(barHoverTextColor);
                writer.write("&quot;");
            }

            if (!StreamCodec.isNullOrEmpty(barOnDragEnd)) {
                writer.write(",&quot;iswmRC&quot;:&quot;");
                writer.writeHtml(barOnDragEnd);
                writer.write("&quot;");
            }

            if (!StreamCodec.isNullOrEmpty(barOnDock)) {
                writer.write(",&quot;iswmTH&quot;:&quot;");
                writer.writeHtml(barOnDock);
                writer.write("&quot;");
            }

            if (!StreamCodec.isNullOrEmpty(barOnUnDock)) {
                writer.write(",&quot;iswmYV&quot;:&quot;");
                writer.writeHtml(barOnUnDock);
                writer.write("&quot;");
            }

            if (StreamCodec.isNullOrEmpty(barSelectedColor) || !barSelectedColor.toLowerCase().equals("#d4d0c8")) {
                writer.write(",&quot;iswmQD&quot;:&quot;");
                writer.writeHtml(barSelectedColor);
                writer.write("&quot;");
            }

            if (StreamCodec.isNullOrEmpty(barSelectedHighlightColor) || !barSelectedHighlightColor.toLowerCase().equals("#808080")) {
                writer.write(",&quot;iswmXU&quot;:&quot;");
                writer.writeHtml(barSelectedHighlightColor);
                writer.write("&quot;");
            }

            if (StreamCodec.isNullOrEmpty(barSelectedShadowColor) || !barSelectedShadowColor.toLowerCase().equals("#ffffff")) {
                writer.write(",&quot;iswmYK&quot;:&quot;");
                writer.writeHtml(barSelectedShadowColor);
                writer.write("&quot;");
            }

            if (StreamCodec.isNullOrEmpty(barSelectedTextColor) || !barSelectedTextColor.toLowerCase().equals("#000000")) {
                writer.write(",&quot;iswmUT&quot;:&quot;");
                writer.writeHtml(barSelectedTextColor);
                writer.write("&quot;");
            }

            if (!barShiftWhenSelected) {
                writer.write(",&quot;iswmNA&quot;:");
                writer.writeBoolean(barShiftWhenSelected);
            }

            if (barShowOnMouseOver) {
                writer.write(",&quot;iswmPK&quot;:");
                writer.writeBoolean(barShowOnMouseOver);
            }

            if (!StreamCodec.isNullOrEmpty(onHide)) {
                writer.write(",&quot;iswmWU&quot;:&quot;");
                writer.writeHtml(onHide);
                writer.write("&quot;");
            }

            if (!StreamCodec.isNullOrEmpty(onShow)) {
                writer.write(",&quot;iswmUG&quot;:&quot;");
                writer.writeHtml(onShow);
                writer.write("&quot;");
            }

            // Popup mode 1 is the script default. Mode 0 enables centred upward and downward
            // popups and submenus that open below their item.
            if (popupMode != 1) {
                writer.write(",&quot;iswmVG&quot;:");
                writer.writeInt(popupMode);
            }

            if (StreamCodec.isNullOrEmpty(selectedColor) || !selectedColor.toLowerCase().equals("#0a246a")) {
                writer.write(",&quot;iswmIR&quot;:&quot;");
                writer.writeHtml(selectedColor);
                writer.write("&quot;");
            }

            // The selected background image and the two selected border colours have empty
            // defaults, so each is written whenever it is set. iswmOR switches item borders on
            // hover only when one of the two border colours is non-empty.
            if (! StreamCodec.isNullOrEmpty(selectedBackgroundImage)) {
                writer.write(",&quot;iswmLC&quot;:&quot;");
                writer.writeHtml(selectedBackgroundImage);
                writer.write("&quot;");
            }

            if (! StreamCodec.isNullOrEmpty(selectedHighlightColor)) {
                writer.write(",&quot;iswmGI&quot;:&quot;");
                writer.writeHtml(selectedHighlightColor);
                writer.write("&quot;");
            }

            if (! StreamCodec.isNullOrEmpty(selectedShadowColor)) {
                writer.write(",&quot;iswmBV&quot;:&quot;");
                writer.writeHtml(selectedShadowColor);
                writer.write("&quot;");
            }

            if (StreamCodec.isNullOrEmpty(selectedTextColor) || !selectedTextColor.toLowerCase().equals("#ffffff")) {
                writer.write(",&quot;iswmNM&quot;:&quot;");
                writer.writeHtml(selectedTextColor);
                writer.write("&quot;");
            }

            if (!StreamCodec.isNullOrEmpty(serverImagePath)) {
                writer.write(",&quot;iswmZF&quot;:&quot;");
                writer.writeHtml(serverImagePath);
                writer.write("&quot;");
            }

            if (scrollEnabled) {
                writer.write(",&quot;iswmVU&quot;:");
                writer.writeBoolean(scrollEnabled);
            }

            if (outputHelperDiv) {
                writer.write(",&quot;iswmLS&quot;:");
                writer.writeBoolean(outputHelperDiv);
            }

            // Show and hide delays both default to 350 ms: iswmFL delays opening a popup and
            // iswmZX delays closing it.
            if (showTimer != 350) {
                writer.write(",&quot;iswmFL&quot;:");
                writer.writeInt(showTimer);
            }

            // The z-index becomes iswmJG, which iswmFO restores on the bar after a drag; writeCss
            // used the same value for the bar and that value plus 1000 for popups.
            if (zIndex != 999) {
                writer.write(",&quot;iswmJG&quot;:");
                writer.writeInt(zIndex);
            }

            writer.write("}</div>");
        }

        // For basic HTML every public function is an empty stub, so page code that calls them does
        // nothing instead of failing. For modern DHTML each function forwards to a shared routine
        // with the NX prefix as its first argument.
        writer.write("<script type=\"text/javascript\">");
        if (browser == GenerateConstants.BasicHTML) {
            writer.write("var ");
            // Each stub keeps the public function's parameter list, so page code can make the same
            // calls in both modes.
            writer.writeWithPrefix("DetectedBrowser=\"BasicHTML\";function ");
            writer.writeWithPrefix("Show(id,srcid, relpos,offsetX,offsetY,absolutepos){}function ");
            writer.writeWithPrefix("ShowInFrame(MenuID,x,y){}function ");
            writer.writeWithPrefix("Hide(){}function ");
            writer.writeWithPrefix("HideNow(){}function ");
            writer.writeWithPrefix("Refresh(){}function ");
            writer.writeWithPrefix("MenuBarInit(){}function ");
            writer.writeWithPrefix("ButtonEnable(id,state){}function ");
            writer.writeWithPrefix("ItemEnable(id,state){}");
        }
        if (browser == GenerateConstants.ModernDHTML) {
            writer.write("var ");
            writer.writeWithPrefix("DetectedBrowser=\"ModernDHTML\";var ");
            // NX holds the generated prefix as a string. Every handler in the markup passes it
            // first; it is the key iswmZU uses to find this menu's settings and the start of every
            // class name and id the script builds.
            writer.writeWithPrefix("NX=\"");
            writer.write(generatedPrefix);
            // The prefix joins the shared iswmXK list only if the client script has already run,
            // since the load, resize, scroll and key handlers reach only listed menus. With the
            // script suppressed, iswmUN is also set to false; the client script reads that flag
            // when it registers its load and resize handlers.
            writer.write("\";if(typeof iswmXK!=\"undefined\"){iswmXK.push(");
            writer.writeWithPrefix("NX);");
            if (menu.isScriptSuppressed()) {
                writer.write("iswmUN=false;");
            }
            writer.write("}function ");
            // Show maps to iswmAV, taking a group tag, an anchor element id, a position word,
            // offsets and an absolute flag. HideNow closes at once, while Hide waits for the hide
            // delay.
            writer.writeWithPrefix("Show(id,srcid, relpos,offsetX,offsetY,absolutepos){iswmAV(");
            writer.writeWithPrefix("NX,id,srcid, relpos,offsetX,offsetY,absolutepos);}function ");
            writer.writeWithPrefix("ShowInFrame(MenuID,x,y){iswmID(");
            writer.writeWithPrefix("NX,MenuID,x,y);}function ");
            writer.writeWithPrefix("Hide(){iswmGS(");
            writer.writeWithPrefix("NX);}function ");
            writer.writeWithPrefix("HideNow(){iswmJV(");
            writer.writeWithPrefix("NX);}function ");
            writer.writeWithPrefix("Refresh(){iswmTM(");
            writer.writeWithPrefix("NX);}function ");
            // MenuBarInit passes its arguments object along, so an optional settings object
            // reaches iswmAC.
            writer.writeWithPrefix("MenuBarInit(){iswmAC(");
            writer.writeWithPrefix("NX,arguments);}function ");
            writer.writeWithPrefix("ButtonEnable(id,state){iswmFI(");
            writer.writeWithPrefix("NX,id,state);}function ");
            writer.writeWithPrefix("ItemEnable(id,state){iswmZN(");
            writer.writeWithPrefix("NX,id,state);}");
        }
        writer.write("</script>\r\n");
        if (! menu.isUserOptedOut()) {
            writer.write("<!-- End WebMenu -->\r\n");
        }

    }

    /**
     * Returns script that is used to invoke menu initialization(JavaScript version).
     */
    static String getMenuBarInitScript(WebMenu menu) {
        // Builds the call text for this menu's MenuBarInit from the generated prefix. Running it
        // places the bar, applies the initial selection and makes the bar visible; the load
        // handler does this only for menus with insert handlers on.
        return menu.getGeneratedPrefix() + "MenuBarInit()";
    }

    /**
     * Returns script that is used to refresh menu display
     */
    static String getRefreshScript(WebMenu menu) {
        // Builds the call text for this menu's Refresh, which re-docks every bottom-docked bar
        // and, in bar mode 2, re-applies the button minimum width; the resize handler does the
        // same for menus with insert handlers on.
        return menu.getGeneratedPrefix() + "Refresh()";
    }

}
