/*
 * Holds the settings of one top-level menu group: its identifier, caption, colors, images, icon,
 * click handling and enabled state, plus the Items it contains. readFrom and writeTo move these
 * settings through StreamCodec as one record: a header, then the fields in a fixed order. Each
 * step signals failure through a boolean or a status holder, and the first failure ends the method
 * with false. readFrom decodes fields by position in exactly the order writeTo encodes them, so a
 * new field has to be appended at the same place in both methods and gated in readFrom by a higher
 * format-version threshold. The getters and setters do no checking except setID.
 */
package Dorvero.WebMenu;

import java.io.InputStream;
import java.io.OutputStream;

public class Group
{

	/**
	 * Only a non-empty String survives a writeTo and readFrom round trip; any other object is
	 * written as null, and an empty string read back becomes null.
	 */
	private Object userData;
	/**
	 * Created once and never replaced; neither readFrom nor writeTo touches it, so the contained
	 * items are not part of this group's record.
	 */
	private Items items = new Items();
	private String identifier;
	/**
	 * The literal "Inherited" is the default for every color and image field, and readFrom puts it
	 * back for records older than format 43 or 79.
	 */
	private String outerHighlightColor = "Inherited";
	private String outerShadowColor = "Inherited";
	private String innerHighlightColor = "Inherited";
	private String innerShadowColor = "Inherited";
	private String backgroundColor = "Inherited";
	private String selectedColor = "Inherited";
	private String backgroundImage = "Inherited";
	/**
	 * Null for a new Group; records older than format 64 take the identifier as the caption.
	 */
	private String caption;
	private String downLevelURL;

	/**
	 * Defaults to true, and readFrom restores true for records older than format 66.
	 */
	private boolean showMenuBarItem = true;

	private String selectedHighlightColor = "Inherited";
	private String selectedShadowColor = "Inherited";
	private String selectedBackgroundImage = "Inherited";
	private String onMenuBarClick;

	private int iconWidth = 0;
	private int iconHeight = 0;
	private int iconPaddingRight = 0;
	private String iconImage;
	private String iconToolTip;
	private boolean clickOnMouseDown = true;

	private String htmlAboveItems;
	private String htmlBelowItems;

	private boolean enabled = true;
	private String disabledIconImage;

	/**
	 * Reachable only inside the package and neither written nor read by the serialization methods.
	 */
	private String tag;


	// Fields added in later format versions fall back to defaults when older data is read.
	boolean readFrom(InputStream stream) throws Exception
	{
		// readHeader fills these holders; afterwards only serializationID and formatVersion are
		// checked.
		IntHolder serializationID = new IntHolder(0);
		IntHolder majorVersion = new IntHolder(0);
		IntHolder minorVersion = new IntHolder(0);
		IntHolder formatVersion = new IntHolder(0);

		if (!(StreamCodec.readHeader(stream, serializationID, majorVersion, minorVersion, formatVersion)))
		{
			return false;
		}

		// Five record IDs are accepted; writeTo always emits 315853899, which is one of them.
		if (!((serializationID.value == 315395146) || (serializationID.value == 315853899) || (serializationID.value == 316574795) || (serializationID.value == 316968011) || (serializationID.value == 317361227)))
		{
			return false;
		}

		// Shared by every later read: a value of 0 after a call means that read failed, and the
		// method returns false at once, so fields assigned before the failure keep their new
		// values.
		IntHolder status = new IntHolder(0);
		identifier = StreamCodec.readString(stream, status);
		if (status.value == 0)
		{
			return false;
		}

		// Each block below is gated on the format version at which its fields joined the record.
		// For example, formatVersion 70 reads the colors, caption, URL and showMenuBarItem, then
		// applies defaults for userData and every later field without reading more bytes.
		if (formatVersion.value < 43)
		{
			this.outerHighlightColor = "Inherited";
			this.outerShadowColor = "Inherited";
			this.innerHighlightColor = "Inherited";
			this.innerShadowColor = "Inherited";
			this.backgroundColor = "Inherited";
			this.selectedColor = "Inherited";
			this.backgroundImage = "Inherited";
		}
		else
		{
			this.outerHighlightColor = StreamCodec.readString(stream, status);
			if (status.value == 0)
			{
				return false;
			}
			this.outerShadowColor = StreamCodec.readString(stream, status);
			if (status.value == 0)
			{
				return false;
			}
			this.innerHighlightColor = StreamCodec.readString(stream, status);
			if (status.value == 0)
			{
				return false;
			}
			this.innerShadowColor = StreamCodec.readString(stream, status);
			if (status.value == 0)
			{
				return false;
			}
			this.backgroundColor = StreamCodec.readString(stream, status);
			if (status.value == 0)
			{
				return false;
			}
			this.selectedColor = StreamCodec.readString(stream, status);
			if (status.value == 0)
			{
				return false;
			}
			this.backgroundImage = StreamCodec.readString(stream, status);
			if (status.value == 0)
			{
				return false;
			}
		}
		if (formatVersion.value < 64)
		{
			// Older records carry no separate caption, so the identifier stands in as the
			// displayed text.
			caption = identifier;
			downLevelURL = null;
		}
		else
		{
			caption = StreamCodec.readString(stream, status);
			if (status.value == 0)
			{
				return false;
			}
			downLevelURL = StreamCodec.readString(stream, status);
			if (status.value == 0)
			{
				return false;
			}
		}

		if (formatVersion.value < 66)
		{
			showMenuBarItem = true;
		}
		else
		{
			showMenuBarItem = StreamCodec.readBoolean(stream, status);
			if (status.value == 0)
			{
				return false;
			}
		}

		if (formatVersion.value < 71)
		{
			userData = null;
		}
		else
		{
			// Null and empty text both become null, matching writeTo, which writes null for
			// anything but a non-empty String.
			String userString = StreamCodec.readString(stream, status);
			if (status.value == 0)
			{
				return false;
			}
			if ((userString == null) || (userString.length() == 0))
			{
				userData = null;
			}
			else
			{
				userData = userString;
			}
		}

		if (formatVersion.value < 79)
		{
			selectedHighlightColor = "Inherited";
			selectedShadowColor = "Inherited";
			selectedBackgroundImage = "Inherited";
			onMenuBarClick = null;
		}
		else
		{
			selectedHighlightColor = StreamCodec.readString(stream, status);
			if (status.value == 0)
			{
				return false;
			}
			selectedShadowColor = StreamCodec.readString(stream, status);
			if (status.value == 0)
			{
				return false;
			}
			selectedBackgroundImage = StreamCodec.readString(stream, status);
			if (status.value == 0)
			{
				return false;
			}
			onMenuBarClick = StreamCodec.readString(stream, status);
			if (status.value == 0)
			{
				return false;
			}
		}

		// Records older than format 94 get a zero-sized icon with no image or tooltip, and
		// clickOnMouseDown stays true.
		if (formatVersion.value < 94)
		{
			iconWidth = 0;
			iconHeight = 0;
			iconPaddingRight = 0;
			iconImage = null;
			iconToolTip = null;
			clickOnMouseDown = true;
		}
		else
		{
			iconWidth = StreamCodec.readInt(stream, status);
			if (status.value == 0)
			{
				return false;
			}
			iconHeight = StreamCodec.readInt(stream, status);
			if (status.value == 0)
			{
				return false;
			}
			iconPaddingRight = StreamCodec.readInt(stream, status);
			if (status.value == 0)
			{
				return false;
			}
			iconImage = StreamCodec.readString(stream, status);
			if (status.value == 0)
			{
				return false;
			}
			iconToolTip = StreamCodec.readString(stream, status);
			if (status.value == 0)
			{
				return false;
			}
			clickOnMouseDown = StreamCodec.readBoolean(stream, status);
			if (status.value == 0)
			{
				return false;
			}
		}

		if (formatVersion.value < 106)
		{
			htmlAboveItems = null;
			htmlBelowItems = null;
		}
		else
		{
			htmlAboveItems = StreamCodec.readString(stream, status);
			if (status.value == 0)
			{
				return false;
			}
			htmlBelowItems = StreamCodec.readString(stream, status);
			if (status.value == 0)
			{
				return false;
			}
		}

		if (formatVersion.value < 107)
		{
			enabled = true;
			disabledIconImage = null;
		}
		else
		{
			enabled = StreamCodec.readBoolean(stream, status);
			if (status.value == 0)
			{
				return false;
			}
			disabledIconImage = StreamCodec.readString(stream, status);
			if (status.value == 0)
			{
				return false;
			}
		}

		// Reached only when every block that applies to this format version has succeeded.
		return true;
	}

	boolean writeTo(OutputStream stream) throws Exception
	{
		// The header carries StreamCodec's current major and minor values. The fields that follow
		// must keep readFrom's newest-format order exactly, because the reader matches fields by
		// position alone.
		if (!(StreamCodec.writeHeader(stream, 315853899, StreamCodec.headerMajor, StreamCodec.headerMinor)))
		{
			return false;
		}
		if (!(StreamCodec.writeString(stream, identifier)))
		{
			return false;
		}
		if (!(StreamCodec.writeString(stream, outerHighlightColor)))
		{
			return false;
		}
		if (!(StreamCodec.writeString(stream, outerShadowColor)))
		{
			return false;
		}
		if (!(StreamCodec.writeString(stream, innerHighlightColor)))
		{
			return false;
		}
		if (!(StreamCodec.writeString(stream, innerShadowColor)))
		{
			return false;
		}
		if (!(StreamCodec.writeString(stream, backgroundColor)))
		{
			return false;
		}
		if (!(StreamCodec.writeString(stream, selectedColor)))
		{
			return false;
		}
		if (!(StreamCodec.writeString(stream, backgroundImage)))
		{
			return false;
		}
		if (!(StreamCodec.writeString(stream, caption)))
		{
			return false;
		}
		if (!(StreamCodec.writeString(stream, downLevelURL)))
		{
			return false;
		}
		if (!(StreamCodec.writeBoolean(stream, showMenuBarItem)))
		{
			return false;
		}

		String userString = null;
		// A String is written only if it is non-empty; any other userData type is saved as null
		// and comes back as null.
		if ((userData instanceof String) && (userData.toString().length() > 0))
		{
			userString = userData.toString();
		}
		if (!(StreamCodec.writeString(stream, userString)))
		{
			return false;
		}

		if (!(StreamCodec.writeString(stream, selectedHighlightColor)))
		{
			return false;
		}
		if (!(StreamCodec.writeString(stream, selectedShadowColor)))
		{
			return false;
		}
		if (!(StreamCodec.writeString(stream, selectedBackgroundImage)))
		{
			return false;
		}
		if (!(StreamCodec.writeString(stream, onMenuBarClick)))
		{
			return false;
		}

		if (!(StreamCodec.writeInt(stream, iconWidth)))
		{
			return false;
		}
		if (!(StreamCodec.writeInt(stream, iconHeight)))
		{
			return false;
		}
		if (!(StreamCodec.writeInt(stream, iconPaddingRight)))
		{
			return false;
		}
		if (!(StreamCodec.writeString(stream, iconImage)))
		{
			return false;
		}
		if (!(StreamCodec.writeString(stream, iconToolTip)))
		{
			return false;
		}
		if (!(StreamCodec.writeBoolean(stream, clickOnMouseDown)))
		{
			return false;
		}

		if (!(StreamCodec.writeString(stream, htmlAboveItems)))
		{
			return false;
		}
		if (!(StreamCodec.writeString(stream, htmlBelowItems)))
		{
			return false;
		}

		if (!(StreamCodec.writeBoolean(stream, enabled)))
		{
			return false;
		}
		if (!(StreamCodec.writeString(stream, disabledIconImage)))
		{
			return false;
		}

		return true;
	}

	String getTag()
	{
		return tag;
	}

	void setTag(String tag)
	{
		this.tag = tag;
	}

	public Object getUserData()
	{
		return userData;
	}

	public void setUserData(Object value)
	{
		userData = value;
	}

	public Items getItems()
	{
		return items;
	}

	/**
	 * Delegates to Items.getItem, so range and lookup errors come from there.
	 */
	public Item getItems(int index) throws Exception
	{
		return items.getItem(index);
	}

	public Item getItems(String identifier) throws Exception
	{
		return items.getItem(identifier);
	}

	public String getID()
	{
		return identifier;
	}

	/**
	 * Rejects a whitespace character anywhere: "Root 1" throws while "Root_1" passes. A null value
	 * fails at value.length() with a NullPointerException. readFrom assigns the identifier
	 * directly and skips this check.
	 */
	public void setID(String value) throws Exception
	{
		for (int i = 0; i < value.length(); i++)
		{
			if (Character.isWhitespace(value.charAt(i)))
			{
				throw new Exception("Invalid property value");
			}
		}
		identifier = value;
	}

	public String getOuterHighlightColor()
	{
		return outerHighlightColor;
	}

	public void setOuterHighlightColor(String value)
	{
		this.outerHighlightColor = value;
	}

	public String getOuterShadowColor()
	{
		return outerShadowColor;
	}

	public void setOuterShadowColor(String value)
	{
		outerShadowColor = value;
	}

	public String getInnerHighlightColor()
	{
		return innerHighlightColor;
	}

	public void setInnerHighlightColor(String value)
	{
		innerHighlightColor = value;
	}

	public String getInnerShadowColor()
	{
		return innerShadowColor;
	}

	public void setInnerShadowColor(String value)
	{
		innerShadowColor = value;
	}

	public String getBackgroundColor()
	{
		return backgroundColor;
	}

	public void setBackgroundColor(String value)
	{
		backgroundColor = value;
	}

	public String getSelectedColor()
	{
		return selectedColor;
	}

	public void setSelectedColor(String value)
	{
		selectedColor = value;
	}

	public String getBackgroundImage()
	{
		return backgroundImage;
	}

	public void setBackgroundImage(String value)
	{
		backgroundImage = value;
	}

	public String getCaption()
	{
		return caption;
	}

	public void setCaption(String value)
	{
		caption = value;
	}

	public String getDownLevelURL()
	{
		return downLevelURL;
	}

	public void setDownLevelURL(String value)
	{
		downLevelURL = value;
	}

	public boolean getShowMenuBarItem()
	{
		return showMenuBarItem;
	}

	public void setShowMenuBarItem(boolean value)
	{
		showMenuBarItem = value;
	}

	public String getSelectedHighlightColor()
	{
		return selectedHighlightColor;
	}

	public void setSelectedHighlightColor(String value)
	{
		selectedHighlightColor = value;
	}

	public String getSelectedShadowColor()
	{
		return selectedShadowColor;
	}

	public void setSelectedShadowColor(String value)
	{
		selectedShadowColor = value;
	}

	public String getSelectedBackgroundImage()
	{
		return selectedBackgroundImage;
	}

	public void setSelectedBackgroundImage(String value)
	{
		selectedBackgroundImage = value;
	}

	public String getOnMenuBarClick()
	{
		return onMenuBarClick;
	}

	public void setOnMenuBarClick(String value)
	{
		onMenuBarClick = value;
	}

	public int getIconWidth()
	{
		return iconWidth;
	}

	public void setIconWidth(int value)
	{
		iconWidth = value;
	}

	public int getIconHeight()
	{
		return iconHeight;
	}

	public void setIconHeight(int value)
	{
		iconHeight = value;
	}

	public int getIconPaddingRight()
	{
		return iconPaddingRight;
	}

	public void setIconPaddingRight(int value)
	{
		iconPaddingRight = value;
	}

	public String getIconImage()
	{
		return iconImage;
	}

	public void setIconImage(String value)
	{
		iconImage = value;
	}

	public String getIconToolTip()
	{
		return iconToolTip;
	}

	public void setIconToolTip(String value)
	{
		iconToolTip = value;
	}

	public boolean getClickOnMouseDown()
	{
		return clickOnMouseDown;
	}

	public void setClickOnMouseDown(boolean value)
	{
		clickOnMouseDown = value;
	}

	public String getHtmlAboveItems()
	{
		return htmlAboveItems;
	}

	public void setHtmlAboveItems(String value)
	{
		htmlAboveItems = value;
	}

	public String getHtmlBelowItems()
	{
		return htmlBelowItems;
	}

	public void setHtmlBelowItems(String value)
	{
		htmlBelowItems = value;
	}

	public boolean getEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean value)
	{
		enabled = value;
	}

	public String getDisabledIconImage()
	{
		return disabledIconImage;
	}

	public void setDisabledIconImage(String value)
	{
		disabledIconImage = value;
	}
}
