package Dorvero.WebMenu;

/// <summary>
/// Helper methods for rendering WebMenu structures into HTML.
/// </summary>
class MenuHtmlRenderer {
    /// <summary>
    /// Low-level static method to render HTML structure for a menu
    /// </summary>
    static void writeMenu(WebMenu menu, int position, CodeWriter writer) throws Exception {
        // Store menu properties in local variables
        String generatedPrefix	= menu.getGeneratedPrefix();
        boolean licensed		= menu.isLicensed();
        int accessorKeyCode		= menu.getAccessorKeyCode();
        int accessorModifier	= menu.getAccessorModifier();
        String backgroundColor	= menu.getBackgroundColor();
        int borderSize			= menu.getBorderSize();
        String disabledTextColor = menu.getDisabledTextColor();
        int docType				= menu.getDocType();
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
                                   ? (StringUtil.isNullOrEmpty(localImagePath) ? null : localImagePath)
                                   : (StringUtil.isNullOrEmpty(serverImagePath) ? null : serverImagePath);

        // Process font properties
        Font buttonFont = menu.getButtonFont();
        String buttonColor = buttonFont.getColor();
        String buttonFontFamily = buttonFont.getFamily();
        int buttonPaddingLeft = buttonFont.getPaddingLeft();
        if (buttonPaddingLeft > 0) {
            // A positive padding is reduced by one before use, and zero is left as is, so the
            // value never goes negative. Line 689 compares this reduced value with 6. A configured
            // padding of 7 therefore counts as the default and is left out of the settings; a
            // padding of 1 is sent as 0.
            buttonPaddingLeft = buttonPaddingLeft - 1;
        }
        int buttonPaddingRight = buttonFont.getPaddingRight();
        if (buttonPaddingRight > 0) {
            buttonPaddingRight = buttonPaddingRight - 1;
        }

        // Copy menu bar properties from child menu bar to local variables
        MenuBar bar				= menu.getMenuBar();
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
        // Opting out removes both the opening banner comments and the closing comment at line 977,
        // but none of the markup itself.
        if (! menu.isUserOptedOut()) {
            if (menu.isScriptSuppressed()) {
                writer.write("<!-- Acme WebMenu Studio - Build ");
                writer.writeInt(120);
                writer.write(" - HTML Structure -->\r\n");
            }
            else {
                writer.write("<!-- Acme WebMenu for ");
                writer.write("JSP");
                writer.write(" - Build ");
                writer.writeInt(120);
                writer.write(" - HTML Structure -->\r\n");
            }
            // The licence notice is written only when the banner is written, so an opted-out menu
            // shows no notice.
            if (! licensed) {
                writer.write("<!-- NOT LICENSED FOR PRODUCTION USE -->\r\n");
            }
        }

        // Write container
        writer.write("<div class=\"");
        writer.writeWithPrefix("Reset\">");

        // Store each group's ID as its tag
        Groups groups = menu.getGroups();
        int gcount = groups.getCount();

        // Each group's ID is copied into its tag, and later loops read the tag back. A null ID
        // ends the whole method at this point. Only the header comments and the container opening
        // have been written by then, with no groups, settings or script.
        for (int g = 0; g < gcount; g++) {
            Group pgi = groups.getItem(g);
            String abbreviation = pgi.getID();
            if (abbreviation == null) {
                return;
            }
            pgi.setTag(abbreviation);
        }

        // Resolve output position
        if (position == 0) {

            //////////////////////////////////////////////////////////////////////////////////////////
            // MenuBar
            //////////////////////////////////////////////////////////////////////////////////////////

            if (barDisplayMode == 1) {

                // Use outer colors for the inner bevel on a single border
                if (barBorderSize == 1) {
                    // With a single border only the inner bevel cells are drawn. Giving them the
                    // outer colors makes a one-pixel border look like the outer edge of a
                    // two-pixel one.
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
                        // The colspan of 3 plus the two one-pixel corner cells makes this outer
                        // top row five cells wide, matching the rows below it.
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

                // This is the content row. The bevel cells on its left must mirror the ones
                // written after the button table, or the rows above and below will not line up.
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
                    Group pgi = groups.getItem(i);
                    String downLevelCaption = pgi.getCaption();
                    String downLevelDisabledIconImage = pgi.getDisabledIconImage();
                    String downLevelDownLevelURL = pgi.getDownLevelURL();
                    boolean downLevelEnabled = pgi.getEnabled();
                    int downLevelIconHeight = pgi.getIconHeight();
                    String downLevelIconImage = pgi.getIconImage();
                    int downLevelIconPaddingRight = pgi.getIconPaddingRight();
                    int downLevelIconWidth = pgi.getIconWidth();
                    boolean downLevelShowMenuBarItem = pgi.getShowMenuBarItem();
                    String abbreviation = pgi.getTag();
                    if (abbreviation == null) {
                        return;
                    }

                    // The disabled icon replaces the normal one only when the group is disabled
                    // and a disabled icon is set. Otherwise the normal icon is used, and an empty
                    // one means no image is written.
                    String imageName = (downLevelEnabled || StringUtil.isNullOrEmpty(downLevelDisabledIconImage)) ? downLevelIconImage : downLevelDisabledIconImage;

                    if (downLevelShowMenuBarItem) {
                        writer.write("<td>&nbsp;&nbsp;<a href=\"");
                        // A disabled group links to "#" so the button stays in the layout but
                        // leads nowhere.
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

                        if (! StringUtil.isNullOrEmpty(imageName)) {
                            writer.write("<span");
                            if (downLevelIconPaddingRight > 0) {
                                writer.write(" style=\"margin-right:");
                                writer.writeInt(downLevelIconPaddingRight);
                                writer.write("px\"");
                            }
                            writer.write("><img src=\"");
                            // The image path is the local path only when popups are suppressed and
                            // script is not; otherwise it is the server path, and an empty path of
                            // either kind becomes null. The path and file name are joined with no
                            // separator, so a non-empty path needs its own trailing separator.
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

                        // An empty caption is shown as "X" so the link still has visible text. A
                        // caption starting with '[' writes no text at all. The empty check must
                        // come first so charAt(0) never runs on an empty string.
                        if (StringUtil.isNullOrEmpty(downLevelCaption)) {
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

                // This closes the cell that holds the button table. The trailing inner and outer
                // bevel cells that follow mirror the leading ones in the same row.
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
                        // The colspan of 5 spans the whole table width, covering both outer and
                        // inner bevel columns in the last row.
                        writer.write("\" width=\"100%\" colspan=\"5\"></td>");
                    }
                    writer.write("</tr>");
                }
                writer.write("</table>");
            }

            //////////////////////////////////////////////////////////////////////////////////////////
            // MenuBar Vertical
            //////////////////////////////////////////////////////////////////////////////////////////

            if (barDisplayMode == 2) {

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
                writer.write("\" width=\"100%\"><table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">");

                // Append buttons
                for (int i = 0; i < gcount; i++) {
                    Group pgi = groups.getItem(i);
                    String downLevelCaption = pgi.getCaption();
                    String downLevelDisabledIconImage = pgi.getDisabledIconImage();
                    String downLevelDownLevelURL = pgi.getDownLevelURL();
                    boolean downLevelEnabled = pgi.getEnabled();
                    int downLevelIconHeight = pgi.getIconHeight();
                    String downLevelIconImage = pgi.getIconImage();
                    int downLevelIconPaddingRight = pgi.getIconPaddingRight();
                    int downLevelIconWidth = pgi.getIconWidth();
                    boolean downLevelShowMenuBarItem = pgi.getShowMenuBarItem();
                    String abbreviation = pgi.getTag();
                    if (abbreviation == null) {
                        return;
                    }

                    String imageName = (downLevelEnabled || StringUtil.isNullOrEmpty(downLevelDisabledIconImage)) ? downLevelIconImage : downLevelDisabledIconImage;

                    if (downLevelShowMenuBarItem) {
                        // In the vertical bar each button gets its own full-width row. In the
                        // horizontal bar all buttons share a single row.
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

                        if (! StringUtil.isNullOrEmpty(imageName)) {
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

                        if (StringUtil.isNullOrEmpty(downLevelCaption)) {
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

        if (position == 1) {

            //////////////////////////////////////////////////////////////////////////////////////////
            // MenuBar
            //////////////////////////////////////////////////////////////////////////////////////////

            if (barDisplayMode == 1 && absoluteDockEnabled) {
                // The dock placeholder is written only for the horizontal bar and only when
                // docking is enabled.
                writer.write("<div class=\"");
                writer.writeWithPrefix("DockSpace\" id=\"");
                writer.writeWithPrefix("JI\"></div>");
            }

            if (barDisplayMode == 1 || barDisplayMode == 2) {
                writer.write("<div class=\"");
                writer.writeWithPrefix("MenuBar\" id=\"");
                writer.writeWithPrefix("SI\"><div class=\"");
                writer.writeWithPrefix("MenuBarBorder\">");
            }

            // The drag handle exists only on the horizontal bar, and only when dragging is
            // enabled.
            if (barDisplayMode == 1 && absoluteDragEnabled) {
                writer.write("<div class=\"");
                writer.writeWithPrefix("Handle\" onmousedown=\"iswmUC(");
                writer.writeWithPrefix("NX,event);\"><div class=\"");
                writer.writeWithPrefix("HandleBorder\">&nbsp;</div></div>");
            }

            if (barDisplayMode == 1 || barDisplayMode == 2) {

                for (int i = 0; i < gcount; i++) {
                    Group pgi = groups.getItem(i);
                    String downLevelCaption = pgi.getCaption();
                    boolean downLevelClickOnMouseDown = pgi.getClickOnMouseDown();
                    String downLevelDisabledIconImage = pgi.getDisabledIconImage();
                    pgi.getDownLevelURL();
                    boolean downLevelEnabled = pgi.getEnabled();
                    int downLevelIconHeight = pgi.getIconHeight();
                    String downLevelIconImage = pgi.getIconImage();
                    int downLevelIconPaddingRight = pgi.getIconPaddingRight();
                    String downLevelIconToolTip = pgi.getIconToolTip();
                    int downLevelIconWidth = pgi.getIconWidth();
                    // When popups are suppressed the click script is blanked, so line 561 passes 0
                    // instead of a script string.
                    String downLevelOnMenuBarClick = menu.isPopupSuppressed() ? "" : pgi.getOnMenuBarClick();
                    boolean downLevelShowMenuBarItem = pgi.getShowMenuBarItem();
                    String abbreviation = pgi.getTag();
                    if (abbreviation == null) {
                        return;
                    }

                    String imageName = (downLevelEnabled || StringUtil.isNullOrEmpty(downLevelDisabledIconImage)) ? downLevelIconImage : downLevelDisabledIconImage;

                    if (downLevelShowMenuBarItem) {
                        Items downLevelItems = pgi.getItems();
                        int downLevelItemsCount = downLevelItems.getCount();
                        writer.write("<div class=\"");
                        writer.writeWithPrefix("ButtonBorder\" id=\"");
                        writer.writeWithPrefix("XC");
                        writer.write(abbreviation);
                        writer.write("\" onmouseover=\"iswmPW(");
                        writer.writeWithPrefix("NX,this,'");
                        writer.write(abbreviation);
                        writer.write("'");
                        // The trailing 0 or 1 tells each handler whether the group has items to
                        // show. The same flag is repeated in the mouseover, mouseout and click
                        // calls.
                        writer.write(downLevelItemsCount == 0 ? ",0" : ",1");
                        writer.write(");\" onmouseout=\"iswmFZ(");
                        writer.writeWithPrefix("NX,this");
                        writer.write(downLevelItemsCount == 0 ? ",0" : ",1");
                        writer.write(");\"");
                        // Only the attribute name is written here, and line 550 supplies the
                        // shared value. With click-on-mouse-down the handler runs on mousedown.
                        // Otherwise mousedown calls a separate function and the same handler moves
                        // to onclick. Both branches must leave the text ready for the "=" that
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
                        writer.write(abbreviation);
                        writer.write("'");
                        writer.write(downLevelItemsCount == 0 ? ",0" : ",1");
                        if (! StringUtil.isNullOrEmpty(downLevelOnMenuBarClick)) {
                            writer.write(",'");
                            // The script is placed inside a single-quoted argument within a
                            // double-quoted attribute, so it goes through the quoting writer
                            // rather than a plain write.
                            writer.writeQuoted(downLevelOnMenuBarClick);
                            writer.write("'");
                        }
                        else {
                            writer.write(",0");
                        }
                        // The handler attribute is still open after this call. Line 568 closes it
                        // and opens a style attribute, and line 571 closes whichever of the two is
                        // open. Any attribute added between here and line 571 has to respect that
                        // open quote.
                        writer.write(");");

                        if (StringUtil.isNullOrEmpty(downLevelCaption)) {
                        }
                        else if (downLevelCaption.charAt(0) == '[') {
                            // A caption starting with '[' shows no text, so the line height is set
                            // to zero to collapse the button to its icon.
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

                        if (! StringUtil.isNullOrEmpty(imageName)) {
                            writer.write("<div class=\"");
                            writer.writeWithPrefix("ButtonIcon\"");
                            // Support disable image remapping only if images initially available
                            if (! StringUtil.isNullOrEmpty(downLevelIconImage) && ! StringUtil.isNullOrEmpty(downLevelDisabledIconImage)) {
                                writer.write(" data-iswmme=\"");
                                writer.write(fullImagePath);
                                writer.write(downLevelIconImage);
                                writer.write("\" data-iswmtx=\"");
                                writer.write(fullImagePath);
                                writer.write(downLevelDisabledIconImage);
                                writer.write("\"");
                            }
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
                            // This closes the style attribute and opens a title attribute. Line
                            // 615 then closes the title, or the style when no tooltip is set, so
                            // both paths end with one closing quote.
                            if (! StringUtil.isNullOrEmpty(downLevelIconToolTip)) {
                                writer.write("\" title=\"");
                                writer.write(downLevelIconToolTip);
                            }
                            writer.write("\"></div>");
                        }

                        // Each branch closes the enabled or disabled button div. The popup arrow
                        // is added only in the vertical bar, only for groups with items, and only
                        // for a normal caption. Line 634 then closes the outer border div.
                        if (StringUtil.isNullOrEmpty(downLevelCaption)) {
                            writer.write("X</div>");
                        }
                        else if (downLevelCaption.charAt(0) == '[') {
                            writer.write("</div>");
                        }
                        else {
                            writer.write(downLevelCaption);
                            writer.write("</div>");
                            // Write icon
                            if (barDisplayMode == 2 && downLevelItemsCount > 0) {
                                writer.write("<div class=\"");
                                writer.writeWithPrefix("PopupIcon\"></div>");
                            }
                        }

                        writer.write("</div>");
                    }
                }
            }

            if (barDisplayMode == 1 || barDisplayMode == 2) {
                writer.write("</div></div>");
            }

        }

        // Write top level menu structure
        IntHolder iNextID = new IntHolder(1);
        IntHolder iCurrentID = new IntHolder(1);
        for (int groupIndex = 0; groupIndex < gcount; groupIndex++) {
            MenuHtmlRenderer.renderGroup(menu, groups.getItem(groupIndex), position, writer, iNextID, iCurrentID);
        }

        // This closes the container opened at the start. It must come after all group markup and
        // before the hidden settings div and the script.
        writer.write("</div>");

        if (position == 1) {

            // This is the same condition that picks the local image path over the server path, so
            // the flag is written exactly when local paths are used.
            boolean outputHelperDiv = menu.isPopupSuppressed() && !menu.isScriptSuppressed();

            writer.write("<div id=\"");
            // The hidden div carries an object literal written as HTML text, so its quotes are
            // &quot; entities. The document type is always written first, which lets every later
            // entry start with a comma. Each other entry is written only when it differs from its
            // default. For example, a hide timer of 350 is omitted, and 400 adds ,"iswmZX":400.
            writer.writeWithPrefix("BH\" style=\"display:none;\">{&quot;iswmDT&quot;:");
            writer.writeInt(docType);

            if (accessorKeyCode != 0) {
                writer.write(",&quot;iswmXT&quot;:");
                writer.writeInt(accessorKeyCode);
            }

            if (accessorModifier != 0) {
                writer.write(",&quot;iswmXD&quot;:");
                writer.writeInt(accessorModifier);
            }

            // Colors are compared with the default without regard to case, so "#D4D0C8" is also
            // omitted. A null or empty color is always written, so it replaces the default instead
            // of falling back to it.
            if (StringUtil.isNullOrEmpty(backgroundColor) || !backgroundColor.toLowerCase().equals("#d4d0c8")) {
                writer.write(",&quot;iswmEA&quot;:&quot;");
                writer.writeHtml(backgroundColor);
                writer.write("&quot;");
            }

            if (borderSize != 2) {
                writer.write(",&quot;iswmSW&quot;:");
                writer.writeInt(borderSize);
            }

            if (StringUtil.isNullOrEmpty(buttonColor) || !buttonColor.toLowerCase().equals("#000000")) {
                writer.write(",&quot;iswmQL&quot;:&quot;");
                writer.writeHtml(buttonColor);
                writer.write("&quot;");
            }

            // This compares the padding after the one-pixel reduction above, so 6 here means a
            // configured padding of 7.
            if (buttonPaddingLeft != 6) {
                writer.write(",&quot;iswmII&quot;:");
                writer.writeInt(buttonPaddingLeft);
            }

            if (buttonPaddingRight != 6) {
                writer.write(",&quot;iswmAU&quot;:");
                writer.writeInt(buttonPaddingRight);
            }

            if (effect != 0) {
                writer.write(",&quot;iswmFF&quot;:");
                writer.writeInt(effect);
            }

            if (!StringUtil.isNullOrEmpty(groupSelected)) {
                writer.write(",&quot;iswmGT&quot;:&quot;");
                writer.writeHtml(groupSelected);
                writer.write("&quot;");
            }

            // Flags that default to true are written only when false, and flags that default to
            // false are written only when true. The written value therefore always differs from
            // the default the reader assumes.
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

            if (StringUtil.isNullOrEmpty(itemFontColor) || !itemFontColor.toLowerCase().equals("#000000")) {
                writer.write(",&quot;iswmPJ&quot;:&quot;");
                writer.writeHtml(itemFontColor);
                writer.write("&quot;");
            }

            if (!StringUtil.isNullOrEmpty(localImagePath)) {
                writer.write(",&quot;iswmUH&quot;:&quot;");
                writer.writeHtml(localImagePath);
                writer.write("&quot;");
            }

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

            if (absoluteDockState != 0) {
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

            if (StringUtil.isNullOrEmpty(barBackgroundColor) || !barBackgroundColor.toLowerCase().equals("#d4d0c8")) {
                writer.write(",&quot;iswmIY&quot;:&quot;");
                writer.writeHtml(barBackgroundColor);
                writer.write("&quot;");
            }

            if (barDisplayMode != 1) {
                writer.write(",&quot;iswmEK&quot;:");
                writer.writeInt(barDisplayMode);
            }

            if (barDisplayStyle != 0) {
                writer.write(",&quot;iswmJJ&quot;:");
                writer.writeInt(barDisplayStyle);
            }

            if (StringUtil.isNullOrEmpty(barHoverColor) || !barHoverColor.toLowerCase().equals("#d4d0c8")) {
                writer.write(",&quot;iswmOZ&quot;:&quot;");
                writer.writeHtml(barHoverColor);
                writer.write("&quot;");
            }

            if (StringUtil.isNullOrEmpty(barHoverHighlightColor) || !barHoverHighlightColor.toLowerCase().equals("#ffffff")) {
                writer.write(",&quot;iswmPS&quot;:&quot;");
                writer.writeHtml(barHoverHighlightColor);
                writer.write("&quot;");
            }

            if (StringUtil.isNullOrEmpty(barHoverShadowColor) || !barHoverShadowColor.toLowerCase().equals("#808080")) {
                writer.write(",&quot;iswmEC&quot;:&quot;");
                writer.writeHtml(barHoverShadowColor);
                writer.write("&quot;");
            }

            if (StringUtil.isNullOrEmpty(barHoverTextColor) || !barHoverTextColor.toLowerCase().equals("#000000")) {
                writer.write(",&quot;iswmUU&quot;:&quot;");
                writer.writeHtml(barHoverTextColor);
                writer.write("&quot;");
            }

            if (!StringUtil.isNullOrEmpty(barOnDragEnd)) {
                writer.write(",&quot;iswmRC&quot;:&quot;");
                writer.writeHtml(barOnDragEnd);
                writer.write("&quot;");
            }

            if (!StringUtil.isNullOrEmpty(barOnDock)) {
                writer.write(",&quot;iswmTH&quot;:&quot;");
                writer.writeHtml(barOnDock);
                writer.write("&quot;");
            }

            if (!StringUtil.isNullOrEmpty(barOnUnDock)) {
                writer.write(",&quot;iswmYV&quot;:&quot;");
                writer.writeHtml(barOnUnDock);
                writer.write("&quot;");
            }

            if (StringUtil.isNullOrEmpty(barSelectedColor) || !barSelectedColor.toLowerCase().equals("#d4d0c8")) {
                writer.write(",&quot;iswmQD&quot;:&quot;");
                writer.writeHtml(barSelectedColor);
                writer.write("&quot;");
            }

            if (StringUtil.isNullOrEmpty(barSelectedHighlightColor) || !barSelectedHighlightColor.toLowerCase().equals("#808080")) {
                writer.write(",&quot;iswmXU&quot;:&quot;");
                writer.writeHtml(barSelectedHighlightColor);
                writer.write("&quot;");
            }

            if (StringUtil.isNullOrEmpty(barSelectedShadowColor) || !barSelectedShadowColor.toLowerCase().equals("#ffffff")) {
                writer.write(",&quot;iswmYK&quot;:&quot;");
                writer.writeHtml(barSelectedShadowColor);
                writer.write("&quot;");
            }

            if (StringUtil.isNullOrEmpty(barSelectedTextColor) || !barSelectedTextColor.toLowerCase().equals("#000000")) {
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

            if (!StringUtil.isNullOrEmpty(onHide)) {
                writer.write(",&quot;iswmWU&quot;:&quot;");
                writer.writeHtml(onHide);
                writer.write("&quot;");
            }

            if (!StringUtil.isNullOrEmpty(onShow)) {
                writer.write(",&quot;iswmUG&quot;:&quot;");
                writer.writeHtml(onShow);
                writer.write("&quot;");
            }

            if (popupMode != 1) {
                writer.write(",&quot;iswmVG&quot;:");
                writer.writeInt(popupMode);
            }

            if (StringUtil.isNullOrEmpty(selectedColor) || !selectedColor.toLowerCase().equals("#0a246a")) {
                writer.write(",&quot;iswmIR&quot;:&quot;");
                writer.writeHtml(selectedColor);
                writer.write("&quot;");
            }

            if (! StringUtil.isNullOrEmpty(selectedBackgroundImage)) {
                writer.write(",&quot;iswmLC&quot;:&quot;");
                writer.writeHtml(selectedBackgroundImage);
                writer.write("&quot;");
            }

            // The selected highlight and shadow colors have no default value to compare against.
            // They are written only when set, unlike the other colors, which are written whenever
            // they are empty.
            if (! StringUtil.isNullOrEmpty(selectedHighlightColor)) {
                writer.write(",&quot;iswmGI&quot;:&quot;");
                writer.writeHtml(selectedHighlightColor);
                writer.write("&quot;");
            }

            if (! StringUtil.isNullOrEmpty(selectedShadowColor)) {
                writer.write(",&quot;iswmBV&quot;:&quot;");
                writer.writeHtml(selectedShadowColor);
                writer.write("&quot;");
            }

            if (StringUtil.isNullOrEmpty(selectedTextColor) || !selectedTextColor.toLowerCase().equals("#ffffff")) {
                writer.write(",&quot;iswmNM&quot;:&quot;");
                writer.writeHtml(selectedTextColor);
                writer.write("&quot;");
            }

            if (!StringUtil.isNullOrEmpty(serverImagePath)) {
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

            if (showTimer != 350) {
                writer.write(",&quot;iswmFL&quot;:");
                writer.writeInt(showTimer);
            }

            if (zIndex != 999) {
                writer.write(",&quot;iswmJG&quot;:");
                writer.writeInt(zIndex);
            }

            writer.write("}</div>");
        }

        // At position 0 every public function is an empty stub, so page code that calls them does
        // nothing instead of failing. At position 1 each function forwards to a shared routine
        // with the NX prefix as its first argument.
        writer.write("<script type=\"text/javascript\">");
        if (position == 0) {
            writer.write("var ");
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
        if (position == 1) {
            writer.write("var ");
            writer.writeWithPrefix("DetectedBrowser=\"ModernDHTML\";var ");
            writer.writeWithPrefix("NX=\"");
            writer.write(generatedPrefix);
            // The menu is registered in the shared list only when that list already exists.
            // Without the typeof check the script would throw where the shared script is absent.
            writer.write("\";if(typeof iswmXK!=\"undefined\"){iswmXK.push(");
            writer.writeWithPrefix("NX);");
            // This assignment sits inside the same guarded block, so it runs only when the shared
            // list exists.
            if (menu.isScriptSuppressed()) {
                writer.write("iswmUN=false;");
            }
            writer.write("}function ");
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

    /// <summary>
    /// Returns script that is used to invoke menu initialization(JavaScript version).
    /// </summary>
    static String getMenuBarInitScript(WebMenu menu) {
        // Java string concatenation turns a null prefix into the text "null". The call name is the
        // prefix followed by the MenuBarInit name declared in the script block.
        String generatedPrefix = "";
        generatedPrefix += menu.getGeneratedPrefix();
        return generatedPrefix + "MenuBarInit()";
    }

    /// <summary>
    /// Returns script that is used to refresh menu display
    /// </summary>
    static String getRefreshScript(WebMenu menu) {
        // A null prefix becomes the text "null" here too. The suffix is the Refresh name declared
        // in the script block.
        String generatedPrefix = "";
        generatedPrefix += menu.getGeneratedPrefix();
        return generatedPrefix + "Refresh()";
    }

}
