package Dorvero.WebMenu;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * This object represents the overall menu bar and holds the global rules for it
 */
public class MenuBar
{
	/**
	 * Any object desired by developer to be associated with this menu bar
	 */
	private Object userData;

	/**
	 * Specifies whether or not this menu bar can become an independent absolute or a floating panel
	 * in the web browser
	 */
	private boolean absoluteDragEnabled = true;

	/**
	 * Specifies whether or not this menu bar can become docked into a frame window on the page
	 * in the web browser
	 */
	private boolean absoluteDockEnabled = true;

	/**
	 * Specifies whether the padding of the page is adjusted when the panel created off of this
	 * menu bar is docked
	 */
	private boolean absoluteDockPaddingAdjust = true;

	/**
	 * The way this menu bar displays in the web page (0 to 2)
	 */
	private int displayMode = DisplayModeConstants.Horizontal;

	/**
	 * The state in which to dock for the created web menu panel (0 to 2)
	 */
	private int absoluteDockState = AbsoluteDockStateConstants.UnDocked;

	/**
	 * Size used to draw double-etched border on web menu panel (0 to 2)
	 */
	private int borderSize = 2;

	/**
	 * Horizontal pixel position on the page where to display the menu bars
	 */
	private int absoluteLeft = 10;

	/**
	 * Vertical pixel position on the page where to display the menu bars
	 */
	private int absoluteTop = 10;

	/**
	 * Colors used to draw outer double-etched border on web menu panel
	 */
	private String outerHighlightColor = "#d4d0c8";
	private String outerShadowColor = "#404040";

	/**
	 * Colors used to draw inner double-etched border on web menu panel
	 */
	private String innerHighlightColor = "#ffffff";
	private String innerShadowColor = "#808080";

	/**
	 * Background color of the web menu panel for this menu bar
	 */
	private String backgroundColor = "#d4d0c8";

	/**
	 * Color of the background for a selected menu button or popup item
	 */
	private String selectedColor = "#d4d0c8";

	/**
	 * Color of the text for a selected menu button or popup item
	 */
	private String selectedTextColor = "#000000";

	/**
	 * Colors used to draw etched border on a selected menu button or popup item
	 */
	private String selectedHighlightColor = "#808080";
	private String selectedShadowColor = "#ffffff";

	/**
	 * Color of the background for a menu button or popup item that the mouse is hovering over
	 */
	private String hoverColor = "#d4d0c8";

	/**
	 * Color of the text for a menu button or popup item that the mouse is hovering over
	 */
	private String hoverTextColor = "#000000";

	/**
	 * Colors used to draw etched border on a menu button or popup item that the mouse is hovering
	 * over
	 */
	private String hoverHighlightColor = "#ffffff";
	private String hoverShadowColor = "#808080";

	/**
	 * Client side scripting to be executed when the user stops dragging an absolute panel
	 */
	private String onDragEnd;

	/**
	 * Client side scripting to be executed when the user docks an absolute panel
	 */
	private String onDock;

	/**
	 * Client side scripting to be executed when the user undocks an absolute panel
	 */
	private String onUnDock;

	/**
	 * Causes main window menus to show just on a mouse over instead of always drawing on the page
	 */
	private boolean showOnMouseOver = false;

	/**
	 * When set to true, this will shift the position of menu toolbar buttons when they are
	 * selected
	 */
	private boolean shiftWhenSelected = true;

	/**
	 * The way toolbar menu buttons are drawn (0 or 1)
	 */
	private int displayStyle = DisplayStyleConstants.Normal;

	/**
	 * Restores this menu bar from the layout writeTo produces: a 10-byte header, then every field
	 * in one fixed order. It returns false on a short header, an unknown magic number or any
	 * failed read. Fields read before the failure keep their new values, so a false result can
	 * leave the object partly updated.
	 */
	boolean readFrom(InputStream stream) throws Exception
	{
		IntHolder magic = new IntHolder(0);
		IntHolder major = new IntHolder(0);
		IntHolder minor = new IntHolder(0);
		// The header's fourth short acts as the format version. writeTo always writes 0x78 there,
		// which is at or above every gate below (0x42, 0x61, 0x6a), so its own output reads back
		// all three trailing fields.
		IntHolder version = new IntHolder(0);

		// Major and minor are read but never checked; only the magic number and the version steer
		// what follows.
		if (!StreamCodec.readHeader(stream, magic, major, minor, version))
		{
			return false;
		}
		// Only accept the known format numbers
		if (magic.value != 315853901
			&& magic.value != 316574797
			&& magic.value != 316968013
			&& magic.value != 317361229)
		{
			// writeTo always emits 315853901, so a stream it produced passes this test.
			return false;
		}

		// Read in each of the data member groups and build up the object
		IntHolder status = new IntHolder(0);

		// Each status check must follow its read. A failed read returns false, 0 or null, which
		// looks like real data, and carrying on would misalign every later field.
		absoluteDragEnabled = StreamCodec.readBoolean(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		absoluteDockEnabled = StreamCodec.readBoolean(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		absoluteDockPaddingAdjust = StreamCodec.readBoolean(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		// Integers are stored as read. The 0 to 2 range that setDisplayMode, setAbsoluteDockState
		// and setBorderSize enforce is not applied here, so a stream can load any int.
		displayMode = StreamCodec.readInt(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		absoluteDockState = StreamCodec.readInt(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		borderSize = StreamCodec.readInt(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		absoluteLeft = StreamCodec.readInt(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		absoluteTop = StreamCodec.readInt(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		// A string written from null reads back as null, and an empty string reads back as empty,
		// so the two stay distinct across a round trip.
		outerHighlightColor = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		outerShadowColor = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		innerHighlightColor = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		innerShadowColor = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		backgroundColor = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		selectedColor = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		selectedTextColor = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		selectedHighlightColor = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		selectedShadowColor = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		hoverColor = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		hoverTextColor = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		hoverHighlightColor = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		hoverShadowColor = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		// The script handlers start as null and come back as null if they were never set before
		// writing.
		onDragEnd = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		onDock = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		onUnDock = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		// Fields added in later format versions sit at the end of the stream, so older streams end
		// here. Each gate assigns the same default the field has at construction.
		if (version.value < 0x42)
		{
			// It's an older version so skip reading and set our default
			showOnMouseOver = false;
		}
		else
		{
			showOnMouseOver = StreamCodec.readBoolean(stream, status);

			if (0 == status.value)
			{
				return false;
			}
		}
		if (version.value < 0x61)
		{
			// It's an older version so skip reading and set our default
			displayStyle = DisplayStyleConstants.Normal;
		}
		else
		{
			// displayStyle comes before shiftWhenSelected in the stream, matching writeTo, even
			// though the fields are declared in the other order.
			displayStyle = StreamCodec.readInt(stream, status);

			if (0 == status.value)
			{
				return false;
			}
		}
		if (version.value < 0x6a)
		{
			// It's an older version so skip reading and set our default
			shiftWhenSelected = true;
		}
		else
		{
			shiftWhenSelected = StreamCodec.readBoolean(stream, status);

			if (0 == status.value)
			{
				return false;
			}
		}
		// Success
		return true;
	}
	// End ReadFrom(...)

	boolean writeTo(OutputStream stream) throws Exception
	{
		// The field order here and in readFrom must change together. A new field belongs at the
		// end, behind a version gate in readFrom, because older streams end before it. writeHeader
		// adds headerBuild 0x78 as the version readFrom compares against.
		if (!StreamCodec.writeHeader(
					stream,
					315853901,
					StreamCodec.headerMajor,
					StreamCodec.headerMinor))
		{
			return false;
		}
		// Write out each of the data member groups
		if (!StreamCodec.writeBoolean(stream, absoluteDragEnabled))
		{
			return false;
		}
		if (!StreamCodec.writeBoolean(stream, absoluteDockEnabled))
		{
			return false;
		}
		if (!StreamCodec.writeBoolean(stream, absoluteDockPaddingAdjust))
		{
			return false;
		}
		if (!StreamCodec.writeInt(stream, displayMode))
		{
			return false;
		}
		if (!StreamCodec.writeInt(stream, absoluteDockState))
		{
			return false;
		}
		if (!StreamCodec.writeInt(stream, borderSize))
		{
			return false;
		}
		if (!StreamCodec.writeInt(stream, absoluteLeft))
		{
			return false;
		}
		if (!StreamCodec.writeInt(stream, absoluteTop))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, outerHighlightColor))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, outerShadowColor))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, innerHighlightColor))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, innerShadowColor))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, backgroundColor))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, selectedColor))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, selectedTextColor))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, selectedHighlightColor))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, selectedShadowColor))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, hoverColor))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, hoverTextColor))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, hoverHighlightColor))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, hoverShadowColor))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, onDragEnd))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, onDock))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, onUnDock))
		{
			return false;
		}
		// These three are always written, although readFrom reads them only for versions 0x42,
		// 0x61 and 0x6a or later. The 0x78 in the header covers all three.
		if (!StreamCodec.writeBoolean(stream, showOnMouseOver))
		{
			return false;
		}
		if (!StreamCodec.writeInt(stream, displayStyle))
		{
			return false;
		}
		if (!StreamCodec.writeBoolean(stream, shiftWhenSelected))
		{
			return false;
		}
		// Success
		return true;
	}
	// End WriteTo(...)

	/**
	 * Any object you'd like associated with this menu bar.
	 */
	public Object getUserData()
	{
		return userData;
	}

	/**
	 * Any object you'd like associated with this menu bar.
	 */
	public void setUserData(Object userData)
	{
		// userData is not part of writeTo or readFrom, so it does not survive a save and load.
		this.userData = userData;
	}

	/**
	 * Specifies whether or not this menu bar can become an independent absolute or a floating panel in the web browser.
	 */
	public boolean getAbsoluteDragEnabled()
	{
		return absoluteDragEnabled;
	}

	/**
	 * Specifies whether or not this menu bar can become an independent absolute or a floating panel in the web browser.
	 */
	public void setAbsoluteDragEnabled(boolean absoluteDragEnabled)
	{
		this.absoluteDragEnabled = absoluteDragEnabled;
	}

	/**
	 * Specifies whether or not this menu bar can become docked into a frame window on the page in the web browser.
	 */
	public boolean getAbsoluteDockEnabled()
	{
		return absoluteDockEnabled;
	}

	/**
	 * Specifies whether or not this menu bar can become docked into a frame window on the page in the web browser.
	 */
	public void setAbsoluteDockEnabled(boolean absoluteDockEnabled)
	{
		this.absoluteDockEnabled = absoluteDockEnabled;
	}

	/**
	 * Specifies whether the padding of the page is adjusted when the panel created off of this menu bar is docked.
	 */
	public boolean getAbsoluteDockPaddingAdjust()
	{
		return absoluteDockPaddingAdjust;
	}

	/**
	 * Specifies whether the padding of the page is adjusted when the panel created off of this menu bar is docked.
	 */
	public void setAbsoluteDockPaddingAdjust(boolean absoluteDockPaddingAdjust)
	{
		this.absoluteDockPaddingAdjust = absoluteDockPaddingAdjust;
	}

	/**
	 * The way this menu bar displays in the web page.
	 */
	public int getDisplayMode()
	{
		return displayMode;
	}

	/**
	 * The way this menu bar displays in the web page.
	 *
	 * @throws Exception if the value is not between 0 and 2
	 */
	public void setDisplayMode(int displayMode)  throws Exception
	{
		// The check runs before assignment, so an out-of-range value throws and the previous value
		// is kept.
		if (displayMode < DisplayModeConstants.None || displayMode > DisplayModeConstants.Vertical)
		{
			throw new Exception("Invalid property value");
		}
		this.displayMode = displayMode;
	}

	/**
	 * The state in which to dock for the created web menu panel.
	 */
	public int getAbsoluteDockState()
	{
		return absoluteDockState;
	}

	/**
	 * The state in which to dock for the created web menu panel.
	 *
	 * @throws Exception if the value is not between 0 and 2
	 */
	public void setAbsoluteDockState(int absoluteDockState) throws Exception
	{
		// Same rule as setDisplayMode: values outside 0 to 2 throw and leave the old state.
		if (absoluteDockState < AbsoluteDockStateConstants.UnDocked
			|| absoluteDockState > AbsoluteDockStateConstants.Bottom)
		{
			throw new Exception("Invalid property value");
		}
		this.absoluteDockState = absoluteDockState;
	}

	/**
	 * Size used to draw double-etched border of web menu panel.
	 */
	public int getBorderSize()
	{
		return borderSize;
	}

	/**
	 * Size used to draw double-etched border of web menu panel.
	 *
	 * @throws Exception if the value is not between 0 and 2
	 */
	public void setBorderSize(int borderSize) throws Exception
	{
		// Values outside 0 to 2 throw before assignment.
		if (borderSize < 0 || borderSize > 2)
		{
			throw new Exception("Invalid property value");
		}
		this.borderSize = borderSize;
	}

	/**
	 * Horizontal pixel position on the page where to display the menu bars.
	 */
	public int getAbsoluteLeft()
	{
		return absoluteLeft;
	}

	/**
	 * Horizontal pixel position on the page where to display the menu bars.
	 */
	public void setAbsoluteLeft(int absoluteLeft)
	{
		// Any int is accepted here, including negatives; only the 0 to 2 properties are range
		// checked.
		this.absoluteLeft = absoluteLeft;
	}

	/**
	 * Vertical pixel position on the page where to display the menu bars.
	 */
	public int getAbsoluteTop()
	{
		return absoluteTop;
	}

	/**
	 * Vertical pixel position on the page where to display the menu bars.
	 */
	public void setAbsoluteTop(int absoluteTop)
	{
		this.absoluteTop = absoluteTop;
	}

	/**
	 * Highlight color used to draw outer double-etched border on web menu panel.
	 */
	public String getOuterHighlightColor()
	{
		return outerHighlightColor;
	}

	/**
	 * Highlight color used to draw outer double-etched border on web menu panel.
	 */
	public void setOuterHighlightColor(String outerHighlightColor)
	{
		// Colors are stored as given with no format check. A null color is written as length 0 and
		// reads back as null.
		this.outerHighlightColor = outerHighlightColor;
	}

	/**
	 * Shadow color used to draw outer double-etched border on web menu panel.
	 */
	public String getOuterShadowColor()
	{
		return outerShadowColor;
	}

	/**
	 * Shadow color used to draw outer double-etched border on web menu panel.
	 */
	public void setOuterShadowColor(String outerShadowColor)
	{
		this.outerShadowColor = outerShadowColor;
	}

	/**
	 * Highlight color used to draw inner double-etched border on web menu panel.
	 */
	public String getInnerHighlightColor()
	{
		return innerHighlightColor;
	}

	/**
	 * Highlight color used to draw inner double-etched border on web menu panel.
	 */
	public void setInnerHighlightColor(String innerHighlightColor)
	{
		this.innerHighlightColor = innerHighlightColor;
	}

	/**
	 * Shadow color used to draw inner double-etched border on web menu panel.
	 */
	public String getInnerShadowColor()
	{
		return innerShadowColor;
	}

	/**
	 * Shadow color used to draw inner double-etched border on web menu panel.
	 */
	public void setInnerShadowColor(String innerShadowColor)
	{
		this.innerShadowColor = innerShadowColor;
	}

	/**
	 * Background color of the web menu panel for this menu bar.
	 */
	public String getBackgroundColor()
	{
		return backgroundColor;
	}

	/**
	 * Background color of the web menu panel for this menu bar.
	 */
	public void setBackgroundColor(String backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}

	/**
	 * Color of the background for a selected menu button or popup item.
	 */
	public String getSelectedColor()
	{
		return selectedColor;
	}

	/**
	 * Color of the background for a selected menu button or popup item.
	 */
	public void setSelectedColor(String selectedColor)
	{
		this.selectedColor = selectedColor;
	}

	/**
	 * Color of the text for a selected menu button or popup item.
	 */
	public String getSelectedTextColor()
	{
		return selectedTextColor;
	}

	/**
	 * Color of the text for a selected menu button or popup item.
	 */
	public void setSelectedTextColor(String selectedTextColor)
	{
		this.selectedTextColor = selectedTextColor;
	}

	/**
	 * Highlight color used to draw etched border on a selected menu button or popup item.
	 */
	public String getSelectedHighlightColor()
	{
		return selectedHighlightColor;
	}

	/**
	 * Highlight color used to draw etched border on a selected menu button or popup item.
	 */
	public void setSelectedHighlightColor(String selectedHighlightColor)
	{
		this.selectedHighlightColor = selectedHighlightColor;
	}

	/**
	 * Shadow color used to draw etched border on a selected menu button or popup item.
	 */
	public String getSelectedShadowColor()
	{
		return selectedShadowColor;
	}

	/**
	 * Shadow color used to draw etched border on a selected menu button or popup item.
	 */
	public void setSelectedShadowColor(String selectedShadowColor)
	{
		this.selectedShadowColor = selectedShadowColor;
	}

	/**
	 * Color of the background for a menu button or popup item that the mouse is hovering over.
	 */
	public String getHoverColor()
	{
		return hoverColor;
	}

	/**
	 * Color of the background for a menu button or popup item that the mouse is hovering over.
	 */
	public void setHoverColor(String hoverColor)
	{
		this.hoverColor = hoverColor;
	}

	/**
	 * Color of the text for a menu button or popup item that the mouse is hovering over.
	 */
	public String getHoverTextColor()
	{
		return hoverTextColor;
	}

	/**
	 * Color of the text for a menu button or popup item that the mouse is hovering over.
	 */
	public void setHoverTextColor(String hoverTextColor)
	{
		this.hoverTextColor = hoverTextColor;
	}

	/**
	 * Highlight color used to draw etched border on a menu button or popup item that the mouse is hovering over.
	 */
	public String getHoverHighlightColor()
	{
		return hoverHighlightColor;
	}

	/**
	 * Highlight color used to draw etched border on a menu button or popup item that the mouse is hovering over.
	 */
	public void setHoverHighlightColor(String hoverHighlightColor)
	{
		this.hoverHighlightColor = hoverHighlightColor;
	}

	/**
	 * Shadow color used to draw etched border on a menu button or popup item that the mouse is hovering over.
	 */
	public String getHoverShadowColor()
	{
		return hoverShadowColor;
	}

	/**
	 * Shadow color used to draw etched border on a menu button or popup item that the mouse is hovering over.
	 */
	public void setHoverShadowColor(String hoverShadowColor)
	{
		this.hoverShadowColor = hoverShadowColor;
	}

	/**
	 * Client side scripting to be executed when the user stops dragging an absolute panel.
	 */
	public String getOnDragEnd()
	{
		return onDragEnd;
	}

	/**
	 * Client side scripting to be executed when the user stops dragging an absolute panel.
	 */
	public void setOnDragEnd(String onDragEnd)
	{
		// null is allowed and means no script; it round-trips as null.
		this.onDragEnd = onDragEnd;
	}

	/**
	 * Client side scripting to be executed when the user docks an absolute panel.
	 */
	public String getOnDock()
	{
		return onDock;
	}

	/**
	 * Client side scripting to be executed when the user docks an absolute panel.
	 */
	public void setOnDock(String onDock)
	{
		this.onDock = onDock;
	}

	/**
	 * Client side scripting to be executed when the user undocks an absolute panel.
	 */
	public String getOnUnDock()
	{
		return onUnDock;
	}

	/**
	 * Client side scripting to be executed when the user undocks an absolute panel.
	 */
	public void setOnUnDock(String onUnDock)
	{
		this.onUnDock = onUnDock;
	}

	/**
	 * Causes main window menus to show just on a mouse over instead of always drawing on the page.
	 */
	public boolean getShowOnMouseOver()
	{
		return showOnMouseOver;
	}

	/**
	 * Causes main window menus to show just on a mouse over instead of always drawing on the page.
	 */
	public void setShowOnMouseOver(boolean showOnMouseOver)
	{
		this.showOnMouseOver = showOnMouseOver;
	}

	/**
	 * The way toolbar menu buttons are drawn.
	 */
	public int getDisplayStyle()
	{
		return displayStyle;
	}

	/**
	 * The way toolbar menu buttons are drawn.
	 *
	 * @throws Exception if the value is not 0 or 1
	 */
	public void setDisplayStyle(int displayStyle) throws Exception
	{
		// Only 0 and 1 are accepted. Anything else throws and keeps the previous style.
		if (displayStyle < DisplayStyleConstants.Normal || displayStyle > DisplayStyleConstants.TabStrip)
		{
			throw new Exception("Invalid property value");
		}
		this.displayStyle = displayStyle;
	}

	/**
	 * When set to true, this will shift the position of menu toolbar buttons when they are selected.
	 */
	public boolean getShiftWhenSelected()
	{
		return shiftWhenSelected;
	}

	/**
	 * When set to true, this will shift the position of menu toolbar buttons when they are selected.
	 */
	public void setShiftWhenSelected(boolean shiftWhenSelected)
	{
		this.shiftWhenSelected = shiftWhenSelected;
	}
}
