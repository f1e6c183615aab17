package Dorvero.WebMenu;

// Writes the CSS definitions for a web menu by reading the menu's settings and sending the
// matching style rules to a code writer.
class MenuHtmlRenderer {

    /**
     * Each rule ends with "}." so that the following writeWithPrefix call starts a class selector.
     * Any rule added, removed or moved must keep that trailing dot. Only the last rule closes with
     * "}" and a line break instead.
     */
    static void writeCss(WebMenu menu, CodeWriter writer) {
        menu.getGeneratedPrefix();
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
        menu.getSelectedTextColor();
        String serverImagePath = menu.getServerImagePath();
        String shadowColor = menu.getShadowColor();
        boolean shadowEnabled = menu.getShadowEnabled();
        int shadowStrength = menu.getShadowStrength();
        int shadowXOffset = menu.getShadowXOffset();
        int shadowYOffset = menu.getShadowYOffset();
        int zIndex = menu.getZIndex();
        // Base path prepended to configured image names
        String imagePath = null;
        // The local path is used only when popups are suppressed and script is not. Every other
        // combination uses the server path. If the chosen path is null or empty, imagePath stays
        // null for every writeUrl call below.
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
        // Only positive values are reduced, so a configured 0 stays 0 and the value never goes
        // negative. Every button rule below reads these reduced values, not the configured ones.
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
        writer.write("\r\n");
        // The opening banner and the closing "End WebMenu" comment are governed by the same
        // opt-out check. Keep them paired.
        if (!menu.isUserOptedOut()) {
            if (menu.isScriptSuppressed()) {
                writer.write("/* Dorvero WebMenu Studio - Build ");
                writer.writeInt(120);
                writer.write(" - CSS Definitions */\r\n");
            } else {
                writer.write("/* Dorvero WebMenu for ");
                writer.write("JSP");
                writer.write(" - Build ");
                writer.writeInt(120);
                writer.write(" - CSS Definitions */\r\n");
            }
        }
        // This first dot starts the Reset selector list. Later rules get their leading dot from
        // the end of the rule before them.
        writer.write(".");
        writer.writeWithPrefix("Reset,.");
        writer.writeWithPrefix("Reset *,.");
        writer.writeWithPrefix("Reset input{box-sizing:content-box;line-height:normal;margin:0px;max-width:none;padding:0px;}.");
        writer.writeWithPrefix("DockSpace{background-image:");
        // The dock space image is embedded as a data URL, so it needs no image path.
        writer.writeUrl("data:image/gif;base64,", "R0lGODlhBAAEAIAAAAAAAP///ywAAAAABAAEAAACBYRzCWgFADs=");
        writer.write(";display:none;filter:alpha(opacity=30);left:0px;opacity:0.3;position:fixed;width:100%;}.");
        writer.writeWithPrefix("MenuBar{background-color:");
        writer.writeColor(menuBarBackgroundColor);
        writer.write(";");
        // Docking in display mode 1 forces the outer border even when the configured border size
        // is 0.
        if (menuBarBorderSize > 0 || displayMode == 1 && absoluteDockEnabled) {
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
        // This shadow applies only to a bar that can be dragged or docked in display mode 1. That
        // is the same condition that makes the bar fixed further below, with shadows also required
        // to be enabled.
        if (displayMode == 1 && (absoluteDragEnabled || absoluteDockEnabled) && shadowEnabled) {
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
        if (displayMode == 1) {
            writer.write("white-space:nowrap;");
        }
        if (displayMode == 1 && (absoluteDragEnabled || absoluteDockEnabled)) {
            writer.write("position:fixed;z-index:");
            writer.writeInt(zIndex);
            writer.write(";");
        }
        writer.write("}.");
        writer.writeWithPrefix("MenuBarBorder{");
        // The inner bar border needs size exactly 2 or a docked bar in display mode 1. A size of 1
        // gives only the outer border written above.
        if (menuBarBorderSize == 2 || displayMode == 1 && absoluteDockEnabled) {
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
        writer.writeWithPrefix("Handle{cursor:move;display:inline-block;");
        // The handle padding is capped at 2px. A reduced value of 2 or more gives 2px, 1 gives
        // 1px, and 0 writes no padding at all.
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
            // This takes one more pixel off the already reduced value, and only when it is
            // positive, so the result is never negative. For example, a configured 4 becomes 3 and
            // then writes 2px here, while a configured 1 becomes 0 and writes nothing.
            writer.writeInt(buttonPaddingTop - 1);
            writer.write("px;");
        }
        if (buttonPaddingBottom > 0) {
            writer.write("padding-bottom:");
            writer.writeInt(buttonPaddingBottom - 1);
            writer.write("px;");
        }
        writer.write("vertical-align:top;width:1px;}.");
        writer.writeWithPrefix("ButtonBorder{border-style:solid;border-width:0px;cursor:");
        writer.write(mouseCursor);
        writer.write(";");
        if (displayMode == 1) {
            writer.write("display:inline-block;");
        }
        writer.write("padding:2px;vertical-align:top;}.");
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
        writer.writeWithPrefix("ButtonIcon{display:inline-block;vertical-align:middle;}.");
        writer.writeWithPrefix("Popup{background-color:");
        writer.writeColor(backgroundColor);
        writer.write(";background-image:");
        writer.writeUrl(imagePath, backgroundImage);
        writer.write(";");
        if (shadowEnabled) {
            // This uses the same formula as the menu bar shadow, but popups get it whenever
            // shadows are enabled, whatever the display mode.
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
        // Popups start hidden and placed 2500px off-screen to the top and left.
        writer.write(";text-align:left;left:-2500px;-moz-user-select:none;-ms-user-select:none;-webkit-user-select:none;position:absolute;top:-2500px;white-space:nowrap;z-index:");
        // Popups sit 1000 above zIndex, which the fixed menu bar uses unchanged, so popups stack
        // above the bar. For example, a zIndex of 100 puts popups at 1100.
        writer.writeInt(zIndex + 1000);
        writer.write(";}.");
        writer.writeWithPrefix("OuterBorder{border-top-color:");
        writer.writeColor(outerHighlightColor);
        writer.write(";border-right-color:");
        writer.writeColor(outerShadowColor);
        writer.write(";border-bottom-color:");
        writer.writeColor(outerShadowColor);
        writer.write(";border-left-color:");
        writer.writeColor(outerHighlightColor);
        writer.write(";border-style:solid;border-width:");
        // The outer border is 1px whenever borderSize is 1 or more. Sizes larger than 1 do not
        // widen it.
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
        // The inner border appears only from size 2 upward. So 0 draws no border, 1 draws only the
        // outer border, and 2 or more draws both, each 1px wide.
        if (borderSize < 2) {
            writer.write("0");
        } else {
            writer.write("1");
        }
        writer.write("px;}.");
        writer.writeWithPrefix("ItemBorder{border-top-color:");
        writer.writeColor(selectedHighlightColor);
        writer.write(";border-right-color:");
        writer.writeColor(selectedShadowColor);
        writer.write(";border-bottom-color:");
        writer.writeColor(selectedShadowColor);
        writer.write(";border-left-color:");
        writer.writeColor(selectedHighlightColor);
        writer.write(";border-style:solid;border-width:0px;");
        // ItemBorder, HtmlAbove, HtmlBelow and Divider all switch to inline-block only in popup
        // mode 0. These four checks must stay in step.
        if (popupMode == 0) {
            writer.write("display:inline-block;");
        }
        // The 1px padding is written only when at least one selected border color is set. When
        // both are null or empty, items get no padding.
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
        writer.writeWithPrefix("Divider{");
        if (popupMode == 0) {
            writer.write("display:inline-block;");
        }
        writer.write("font-size:0px;line-height:0px;}.");
        // The item font paddings are written as margins, and unlike the button paddings they are
        // used without the one-pixel reduction.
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
        writer.writeWithPrefix("PopupIcon{background-image:");
        // When no icon is configured, a built-in inline GIF is used, so the icon never depends on
        // imagePath. The box is fixed at 10x10 either way.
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
        writer.writeWithPrefix("Scroller{background-color:");
        writer.writeColor(backgroundColor);
        writer.write(";display:none;left:-2500px;padding-top:2px;padding-bottom:2px;position:absolute;text-align:center;top:-2500px;z-index:");
        // Scrollers share the popup's stacking level and background color, so they stay level with
        // the popups they scroll.
        writer.writeInt(zIndex + 1000);
        writer.write(";}.");
        writer.writeWithPrefix("ScrollUpActiveImage{background-image:");
        // The precedence is fixed. Disabled scrolling writes "none" even when an image is
        // configured. Otherwise a configured image is resolved against imagePath, and the built-in
        // inline GIF is the last choice.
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
        // The final rule closes without a trailing dot, so no dangling selector is left before the
        // end comment.
        writer.write(";display:inline-block;height:10px;width:10px;}\r\n");
        if (!menu.isUserOptedOut()) {
            writer.write("/* End WebMenu */\r\n");
        }
    }

}
