package Dorvero.WebMenu;

/**
 * Writes the HTML for one menu group and, through recursion, for every group reachable from its
 * items.
 */
class MenuHtmlRenderer
{

	/**
	 * Draws group g when level is 1 and then recurses into the groups of its items. Child tags are
	 * handed out from tag, and groupID holds the nesting depth passed to the client handlers.
	 */
	@SuppressWarnings("unused")
    private static void renderGroup(final WebMenu menu, final Group g, final int level, final CodeWriter out, final IntHolder tag, final IntHolder groupID) throws Exception
	{
		// Level 0 writes nothing and does not recurse.
		if (level == 0)
			return;
		final String tid = g.getTag();
		// A group without a tag is neither drawn nor descended into. At level 1, child tags are
		// assigned in the item loop below, before the recursive pass reads them.
		if (tid == null)
			return;
		final String localImagePath = menu.getLocalImagePath();
		final int maxTextLength = menu.getMaxTextLength();
		final int menuPMode = menu.getPopupMode();
		final boolean menuScroll = menu.getScrollEnabled();
		final String menuSHC = menu.getSelectedHighlightColor();
		final String menuSSC = menu.getSelectedShadowColor();
		final String serverImagePath = menu.getServerImagePath();
		String imagePath = null;
		// The local image path applies only when popups are suppressed and script is not. Every
		// other case uses the server path, and the result stays null if the chosen path is empty.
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
		final String gBC = g.getBackgroundColor();
		final String gBI = g.getBackgroundImage();
		final String gHAI = g.getHtmlAboveItems();
		final String gHBI = g.getHtmlBelowItems();
		final String gIHC = g.getInnerHighlightColor();
		final String gISC = g.getInnerShadowColor();
		final String gOHC = g.getOuterHighlightColor();
		final String gOSC = g.getOuterShadowColor();
		final String gSBI = g.getSelectedBackgroundImage();
		final String gSC = g.getSelectedColor();
		final String gSHC = g.getSelectedHighlightColor();
		final String gSSC = g.getSelectedShadowColor();
		boolean gBCSet = false;
		boolean gBISet = false;
		boolean gOHCSet = false;
		boolean gOSCSet = false;
		boolean gIHCSet = false;
		boolean gISCSet = false;
		boolean gSCSet = false;
		boolean gSBISet = false;
		boolean gSHCSet = false;
		boolean gSSCSet = false;
		// Each flag stays false only when its value is "inherited" in any letter case. Every other
		// value, including null or empty, sets it.
		if (StreamCodec.isNullOrEmpty(gBC) || gBC.equalsIgnoreCase("inherited") == false)
			gBCSet = true;
		if (StreamCodec.isNullOrEmpty(gBI) || gBI.equalsIgnoreCase("inherited") == false)
			gBISet = true;
		if (StreamCodec.isNullOrEmpty(gOHC) || gOHC.equalsIgnoreCase("inherited") == false)
			gOHCSet = true;
		if (StreamCodec.isNullOrEmpty(gOSC) || gOSC.equalsIgnoreCase("inherited") == false)
			gOSCSet = true;
		if (StreamCodec.isNullOrEmpty(gIHC) || gIHC.equalsIgnoreCase("inherited") == false)
			gIHCSet = true;
		if (StreamCodec.isNullOrEmpty(gISC) || gISC.equalsIgnoreCase("inherited") == false)
			gISCSet = true;
		if (StreamCodec.isNullOrEmpty(gSC) || gSC.equalsIgnoreCase("inherited") == false)
			gSCSet = true;
		if (StreamCodec.isNullOrEmpty(gSBI) || gSBI.equalsIgnoreCase("inherited") == false)
			gSBISet = true;
		if (StreamCodec.isNullOrEmpty(gSHC) || gSHC.equalsIgnoreCase("inherited") == false)
			gSHCSet = true;
		if (StreamCodec.isNullOrEmpty(gSSC) || gSSC.equalsIgnoreCase("inherited") == false)
			gSSCSet = true;
		Items gI = g.getItems();
		final int gIC = gI.getCount();
		// Only level 1 emits markup. Since the recursion passes level unchanged, every descendant
		// is drawn as well.
		if (level == 1)
		{
			out.write("<div class=\"");
			out.writeWithPrefix("Popup\" id=\"");
			out.writeWithPrefix("NR");
			out.write(tid);
			out.write("\">");
			out.write("<div class=\"");
			out.writeWithPrefix("OuterBorder");
			// Highlight colours the top and left borders and shadow colours the right and bottom,
			// giving a raised edge.
			if (gOHCSet || gOSCSet)
			{
				out.write("\" style=\"");
				if (gOHCSet)
				{
					out.write("border-top-color:");
					out.writeColor(gOHC);
					out.write(";");
				}
				if (gOSCSet)
				{
					out.write("border-right-color:");
					out.writeColor(gOSC);
					out.write(";");
					out.write("border-bottom-color:");
					out.writeColor(gOSC);
					out.write(";");
				}
				if (gOHCSet)
				{
					out.write("border-left-color:");
					out.writeColor(gOHC);
					out.write(";");
				}
			}
			out.write("\">");
			out.write("<div class=\"");
			out.writeWithPrefix("InnerBorder");
			if (gIHCSet || gISCSet)
			{
				out.write("\" style=\"");
				if (gIHCSet)
				{
					out.write("border-top-color:");
					out.writeColor(gIHC);
					out.write(";");
				}
				if (gISCSet)
				{
					out.write("border-right-color:");
					out.writeColor(gISC);
					out.write(";");
					out.write("border-bottom-color:");
					out.writeColor(gISC);
					out.write(";");
				}
				if (gIHCSet)
				{
					out.write("border-left-color:");
					out.writeColor(gIHC);
					out.write(";");
				}
			}
			out.write("\">");
			// The above and below HTML blocks report the current groupID to the client handler.
			if (StreamCodec.isNullOrEmpty(gHAI) == false)
			{
				out.write("<div class=\"");
				out.writeWithPrefix("HtmlAbove\" onmouseover=\"iswmFX(");
				out.writeWithPrefix("NX,");
				out.writeInt(groupID.value);
				out.write(");\" onmouseout=\"iswmIW(");
				out.writeWithPrefix("NX);\">");
				out.write(gHAI);
				out.write("</div>");
			}
			for (int i = 0; i < gIC; i++)
			{
				Item iI = gI.getItem(i);
				String iBC = iI.getBackgroundColor();
				String iBI = iI.getBackgroundImage();
				String iC = iI.getCaption();
				String iCSSC = iI.getCssClass();
				String iDII = iI.getDisabledIconImage();
				boolean iE = iI.getEnabled();
				int iIH = iI.getIconHeight();
				String iII = iI.getIconImage();
				int iIPR = iI.getIconPaddingRight();
				int iIW = iI.getIconWidth();
				String iID = iI.getID();
				String iSBI = iI.getSelectedBackgroundImage();
				String iSC = iI.getSelectedColor();
				String iSHC = iI.getSelectedHighlightColor();
				String iSII = iI.getSelectedIconImage();
				String iSSC = iI.getSelectedShadowColor();
				int iST = iI.getStyle();
				String iU;
				// With popups suppressed, an item's URL becomes "#" and its own onclick is
				// dropped.
				if (menu.isPopupSuppressed() == false)
				{
					iU = iI.getURL();
				}
				else
				{
					iU = "#";
				}
				String iOC;
				if (menu.isPopupSuppressed() == false)
				{
					iOC = iI.getOnClick();
				}
				else
				{
					iOC = "";
				}
				String iOMO;
				String iOMOV;
				// Item mouse handlers are dropped under the same condition that selects the local
				// image path.
				if ((menu.isPopupSuppressed() == true) && (menu.isScriptSuppressed() == false))
				{
					iOMOV = iOMO = "";
				}
				else
				{
					iOMO = iI.getOnMouseOut();
					iOMOV = iI.getOnMouseOver();
				}
				boolean iBCSet = false;
				boolean iBISet = false;
				boolean iSCSet = false;
				boolean iSBISet = false;
				boolean iSHCSet = false;
				boolean iSSCSet = false;
				if (StreamCodec.isNullOrEmpty(iBC) || iBC.equalsIgnoreCase("inherited") == false)
					iBCSet = true;
				if (StreamCodec.isNullOrEmpty(iBI) || iBI.equalsIgnoreCase("inherited") == false)
					iBISet = true;
				if (StreamCodec.isNullOrEmpty(iSC) || iSC.equalsIgnoreCase("inherited") == false)
					iSCSet = true;
				if (StreamCodec.isNullOrEmpty(iSBI) || iSBI.equalsIgnoreCase("inherited") == false)
					iSBISet = true;
				if (StreamCodec.isNullOrEmpty(iSHC) || iSHC.equalsIgnoreCase("inherited") == false)
					iSHCSet = true;
				if (StreamCodec.isNullOrEmpty(iSSC) || iSSC.equalsIgnoreCase("inherited") == false)
					iSSCSet = true;
				String iconImage = null;
				// The disabled icon is shown only for a disabled item that has one. Otherwise the
				// normal icon is used.
				if ((iE == true) || StreamCodec.isNullOrEmpty(iDII))
				{
					iconImage = iII;
				}
				else
				{
					iconImage = iDII;
				}
				switch (iST)
				{
				// Style 0 is a selectable item and style 1 a divider.
				case 0:
					Group iG = iI.getGroup();
					if (iG != null)
					{
						// The child group receives the current counter value here, before the
						// recursive pass draws it, so its tid is not null there.
						iG.setTag(String.valueOf(tag.value));
					}
					out.write("<div class=\"");
					out.writeWithPrefix("ItemBorder\" id=\"");
					out.writeWithPrefix("YT");
					if (StreamCodec.isNullOrEmpty(iID) == false)
					{
						out.write(iID);
					}
					else
					{
						out.write(tid);
						out.write("_");
						out.writeInt(i);
					}
					out.write("\" onmouseover=\"iswmFA(");
					out.writeWithPrefix("NX,this,");
					out.writeInt(groupID.value);
					out.write(",");
					// 0 tells the handler that this item opens no submenu.
					if (iG != null)
					{
						out.writeInt(tag.value);
					}
					else
					{
						out.write("0");
					}
					// For each selected setting, an item value overrides the group value.
					if (gSCSet || iSCSet)
					{
						out.write(",'");
						if (iSCSet)
						{
							out.write(iSC);
						}
						else
						{
							out.write(gSC);
						}
						out.write("'");
					}
					else
					{
						out.write(",0");
					}
					if (gSBISet || iSBISet)
					{
						out.write(",'");
						if (iSBISet)
						{
							out.write(imagePath);
							out.write(iSBI);
						}
						else
						{
							out.write(imagePath);
							out.write(gSBI);
						}
						out.write("'");
					}
					else
					{
						out.write(",0");
					}
					// The selected icon is passed only when an icon is shown and a selected icon
					// exists.
					if (StreamCodec.isNullOrEmpty(iconImage) == false && StreamCodec.isNullOrEmpty(iSII) == false)
					{
						out.write(",'");
						out.write(imagePath);
						out.write(iSII);
						out.write("'");
					}
					else
					{
						out.write(",0");
					}
					out.write(")");
					if (StreamCodec.isNullOrEmpty(iOMOV) == false)
					{
						out.write(";");
						out.write(iOMOV);
					}
					out.write(";\" onmouseout=\"iswmWN(");
					out.writeWithPrefix("NX)");
					if (StreamCodec.isNullOrEmpty(iOMO) == false)
					{
						out.write(";");
						out.write(iOMO);
					}
					out.write(";\"");
					if (StreamCodec.isNullOrEmpty(iOC) == false)
					{
						out.write(" onclick=\"iswmTL(");
						out.writeWithPrefix("NX,'");
						if (StreamCodec.isNullOrEmpty(iID) == false)
						{
							out.write(iID);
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
						out.writeQuoted(iOC);
						out.write("'");
						out.write(");\"");
					}
					else if (StreamCodec.isNullOrEmpty(iU) == false)
					{
						out.write(" onclick=\"iswmGX(");
						out.writeWithPrefix("NX,'");
						if (StreamCodec.isNullOrEmpty(iID) == false)
						{
							out.write(iID);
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
						out.write(iU);
						out.write("'");
						out.write(");\"");
					}
					if (gBCSet || iBCSet || gBISet || iBISet || gSHCSet || iSHCSet)
					{
						out.write(" style=\"");
						if (gBCSet || iBCSet)
						{
							out.write("background-color:");
							if (iBCSet)
							{
								out.writeColor(iBC);
							}
							else
							{
								out.writeColor(gBC);
							}
							out.write(";");
						}
						if (gBISet || iBISet)
						{
							out.write("background-image:");
							if (iBISet)
							{
								out.writeUrl(imagePath, iBI);
							}
							else
							{
								out.writeUrl(imagePath, gBI);
							}
							out.write(";");
						}
						// Emits the four-value shorthand as highlight, shadow, shadow, highlight,
						// falling back from item to group to menu. For example, H=#fff and S=#888
						// give "border-color:#fff #888 #888 #fff".
						if (gSHCSet || iSHCSet)
						{
							out.write("border-color:");
							if (iSHCSet)
							{
								out.writeColor(iSHC);
							}
							else
							{
								if (gSHCSet)
								{
									out.writeColor(gSHC);
								}
								else
								{
									out.writeColor(menuSHC);
								}
							}
							out.write(" ");
							if (iSSCSet)
							{
								out.writeColor(iSSC);
								out.write(" ");
								out.writeColor(iSSC);
								out.write(" ");
							}
							else
							{
								if (gSSCSet)
								{
									out.writeColor(gSSC);
									out.write(" ");
									out.writeColor(gSSC);
									out.write(" ");
								}
								else
								{
									out.writeColor(menuSSC);
									out.write(" ");
									out.writeColor(menuSSC);
									out.write(" ");
								}
							}
							if (iSHCSet)
							{
								out.writeColor(iSHC);
							}
							else
							{
								if (gSHCSet)
								{
									out.writeColor(gSHC);
								}
								else
								{
									out.writeColor(menuSHC);
								}

							}
							out.write(";");
						}
						out.write("\"");
					}
					out.write(">");
					out.write("<div class=\"");
					if (iE)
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
						// Both image paths are emitted only when the normal and the disabled icon
						// both exist.
						if (StreamCodec.isNullOrEmpty(iII) == false && StreamCodec.isNullOrEmpty(iDII) == false)
						{
							out.write(" data-iswmme=\"");
							out.write(imagePath);
							out.write(iII);
							out.write("\" data-iswmtx=\"");
							out.write(imagePath);
							out.write(iDII);
							out.write("\"");
						}
						out.write(" style=\"");
						out.write("background-image:");
						out.writeUrl(imagePath, iconImage);
						out.write(";");
						if (iIH > 0)
						{
							out.write("height:");
							out.writeInt(iIH);
							out.write("px;");
						}
						if (iIPR > 0)
						{
							out.write("margin-right:");
							out.writeInt(iIPR);
							out.write("px;");
						}
						if (iIW > 0)
						{
							out.write("width:");
							out.writeInt(iIW);
							out.write("px;");
						}
						out.write("\"");
						out.write(">");
						out.write("</div>");
					}
					if (StreamCodec.isNullOrEmpty(iCSSC) == false)
					{
						out.write("<span class=\"");
						out.write(iCSSC);
						out.write("\">");
					}
					// A maxTextLength of 0 means no limit. With a limit of 10, a 14-character
					// caption becomes its first 10 characters plus "...".
					if ((iC != null) && (maxTextLength != 0) && (iC.length() > maxTextLength))
					{
						out.write(iC.substring(0, maxTextLength));
						out.write("...");
					}
					else
					{
						out.write(iC);
					}
					if (StreamCodec.isNullOrEmpty(iCSSC) == false)
					{
						out.write("</span>");
					}
					out.write("</div>");
					if (iG != null)
					{
						out.write("<div class=\"");
						out.writeWithPrefix("PopupIcon\"></div>");
					}
					// Advance only after an item with a submenu, so sibling submenus get
					// consecutive tags. All children of one group are numbered before any
					// grandchild.
					if (iG != null)
					{
						tag.value = tag.value + 1;
					}
					break;

				// A divider gets a width when the popup mode is 0 and a height otherwise, but only
				// when it has no image.
				case 1:
					String diBI = iI.getDividerBackgroundImage();
					String diC = iI.getDividerColor();
					int diH = iI.getDividerHeight();
					String diI = iI.getDividerImage();
					String diHal = iI.getDividerImageAlignment();
					out.write("<div class=\"");
					out.writeWithPrefix("Divider\" onmouseover=\"iswmQN(");
					out.writeWithPrefix("NX,");
					out.writeInt(groupID.value);
					out.write(");");
					out.write("\" onmouseout=\"iswmZL(");
					out.writeWithPrefix("NX);\" style=\"");
					if (StreamCodec.isNullOrEmpty(diBI) == false)
					{
						out.write("background-image:");
						out.writeUrl(imagePath, diBI);
						out.write(";");
					}
					else
					{
						out.write("background-color:");
						out.writeColor(diC);
						out.write(";");
					}
					if (StreamCodec.isNullOrEmpty(diI) == true)
					{
						if (menuPMode == 0)
						{
							out.write("width:");
						}
						else
						{
							out.write("height:");
						}
						out.writeInt(diH);
						out.write("px;");
					}
					if (StreamCodec.isNullOrEmpty(diHal) == false)
					{
						out.write("text-align:");
						out.write(diHal.toLowerCase());
						out.write(";");
					}
					out.write("\">");
					if (StreamCodec.isNullOrEmpty(diI) == false)
					{
						out.write("<img alt=\"\" src=\"");
						out.write(imagePath);
						out.write(diI);
						out.write("\"");
						out.write(" />");
					}
					break;
				}
				// Closes the ItemBorder or Divider div opened in the switch.
				out.write("</div>");
			}
			if (StreamCodec.isNullOrEmpty(gHBI) == false)
			{
				out.write("<div class=\"");
				out.writeWithPrefix("HtmlBelow\" onmouseover=\"iswmFX(");
				out.writeWithPrefix("NX,");
				out.writeInt(groupID.value);
				out.write(");\" onmouseout=\"iswmIW(");
				out.writeWithPrefix("NX);\">");
				out.write(gHBI);
				out.write("</div>");
			}
			// Closes InnerBorder, OuterBorder and the Popup div, in that order.
			out.write("</div>");
			out.write("</div>");
			out.write("</div>");
			// The scroll-up and scroll-down elements follow the popup as siblings and are keyed by
			// tid.
			if (menuScroll == true)
			{
				out.write("<div class=\"");
				out.writeWithPrefix("Scroller\" id=\"");
				out.writeWithPrefix("DB");
				out.write(tid);
				out.write("\" onmouseover=\"iswmOC(");
				out.writeWithPrefix("NX,");
				out.writeInt(groupID.value);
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
				out.writeInt(groupID.value);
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
		// Child popups are written after the parent's markup, not nested inside it, in item order.
		for (int i = 0; i < gIC; i++)
		{
			Item iI = gI.getItem(i);
			Group iG = iI.getGroup();
			if (iG != null)
			{
				// Raised for the call and restored afterwards, so groupID equals the nesting depth
				// and siblings share the same value.
				groupID.value = groupID.value + 1;
				MenuHtmlRenderer.renderGroup(menu, iG, level, out, tag, groupID);
				groupID.value = groupID.value - 1;
			}
		}
	}
}
