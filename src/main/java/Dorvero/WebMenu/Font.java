package Dorvero.WebMenu;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The font and the padding of the text in popup items or in menu bar buttons. The values are CSS
 * values, written into the style sheet as they are.
 */
public class Font
{
	/**
	 * Text color
	 */
	private String color = "#000000";

	/**
	 * CSS font-family, font-size, font-style, font-weight and text-decoration
	 */
	private String family = "Tahoma, Arial, sans-serif";
	private String size = "11px";
	private String style = "normal";
	private String weight = "normal";
	private String textDecoration = "none";

	/**
	 * Padding around the text, in pixels
	 */
	private int paddingTop = 2;
	private int paddingRight = 16;
	private int paddingBottom = 2;
	private int paddingLeft = 4;

	/**
	 * Kind 1 is the popup item font and kind 2 the menu bar button font, whose padding is wider.
	 */
	public Font(int kind)
	{
		if (2 == kind)
		{
			paddingTop = 3;
			paddingRight = 7;
			paddingBottom = 3;
			paddingLeft = 7;
		}
	}

	/**
	 * Restores this font from the layout writeTo produces: a 10-byte header, then every field in
	 * one fixed order. It returns false on a short header, an unknown magic number or the first
	 * failed read.
	 */
	boolean readFrom(InputStream stream) throws Exception
	{
		IntHolder magic = new IntHolder(0);
		IntHolder major = new IntHolder(0);
		IntHolder minor = new IntHolder(0);
		IntHolder version = new IntHolder(0);

		if (!StreamCodec.readHeader(stream, magic, major, minor, version))
		{
			return false;
		}
		if (magic.value != 315853900)
		{
			return false;
		}
		IntHolder status = new IntHolder(0);

		color = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		family = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		size = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		style = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		weight = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		textDecoration = StreamCodec.readString(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		paddingTop = StreamCodec.readInt(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		paddingRight = StreamCodec.readInt(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		paddingBottom = StreamCodec.readInt(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		paddingLeft = StreamCodec.readInt(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		// Success
		return true;
	}
	// End ReadFrom(...)

	boolean writeTo(OutputStream stream) throws Exception
	{
		// The field order here and in readFrom must change together.
		if (!StreamCodec.writeHeader(stream, 315853900, StreamCodec.headerMajor, StreamCodec.headerMinor))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, color))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, family))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, size))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, style))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, weight))
		{
			return false;
		}
		if (!StreamCodec.writeString(stream, textDecoration))
		{
			return false;
		}
		if (!StreamCodec.writeInt(stream, paddingTop))
		{
			return false;
		}
		if (!StreamCodec.writeInt(stream, paddingRight))
		{
			return false;
		}
		if (!StreamCodec.writeInt(stream, paddingBottom))
		{
			return false;
		}
		if (!StreamCodec.writeInt(stream, paddingLeft))
		{
			return false;
		}
		// Success
		return true;
	}
	// End WriteTo(...)

	public String getColor()
	{
		return color;
	}

	public String getFamily()
	{
		return family;
	}

	public String getSize()
	{
		return size;
	}

	public String getStyle()
	{
		return style;
	}

	public String getWeight()
	{
		return weight;
	}

	public String getTextDecoration()
	{
		return textDecoration;
	}

	public int getPaddingTop()
	{
		return paddingTop;
	}

	public int getPaddingRight()
	{
		return paddingRight;
	}

	public int getPaddingBottom()
	{
		return paddingBottom;
	}

	public int getPaddingLeft()
	{
		return paddingLeft;
	}
}
