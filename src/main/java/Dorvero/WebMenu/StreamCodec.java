package Dorvero.WebMenu;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Standard codec for various data types
 */
class StreamCodec
{
	static final String jspTag = "JSP";
	static final short headerMajor = 7;
	static final short headerMinor = 0;
	/**
	 * The build number. writeHeader writes it as the fourth header short, which the readers treat
	 * as the format version.
	 */
	static final short headerBuild = 0x78;
	static final short reserved = 0;

	static boolean isNullOrEmpty(String text)
	{
		return text == null || text.length() == 0;
	}

	static byte[] getUtf8Bytes(String text)
	{
		if (null == text)
		{
			return null;
		}
		byte[] utf8bytes = null;

		try
		{
			utf8bytes = text.getBytes("UTF-8");
		}
		catch (Exception ex)
		{
			// Ignore errors
		}
		if (null == utf8bytes)
		{
			// Allocate zero length instead
			utf8bytes = new byte[0];
		}
		return utf8bytes;
	}
	// End GetUtf8Bytes(...)

	static String unshiftChars(String text)
	{
		if (null == text)
		{
			return null;
		}
		StringBuilder result = new StringBuilder("");
		for (int i = 0, len = text.length(); i < len; i++)
		{
			char nextCode = text.charAt(i);
			char newCode = (char)(nextCode - 1);

			result.append(newCode);
		}
		return result.toString();
	}
	// End UnshiftChars(...)

	/**
	 * Escape Xml of some text
	 *
	 * @param text Input text
	 *
	 * @return Escaped text
	 */
	static String escapeXml(String text)
	{
		if (null == text)
		{
			return null;
		}
		StringBuilder result = new StringBuilder("");

		// Escaping goes char by char, so an existing "&lt;" becomes "&amp;lt;". Escaping twice
		// nests the entities.
		for (int i = 0, len = text.length(); i < len; i++)
		{
			char next = text.charAt(i);

			switch (next)
			{
			case '<':
				result.append("&lt;");
				break;

			case '>':
				result.append("&gt;");
				break;

			case '"':
				result.append("&quot;");
				break;

			case '&':
				result.append("&amp;");
				break;

			default:
				result.append(next);
				break;
			} // End switch
		}
		return result.toString();
	}
	// End EscapeXml(...)

	/**
	 * Unescape Xml of some text
	 *
	 * @param text Input text
	 *
	 * @return Unescaped text
	 */
	static String unescapeXml(String text)
	{
		if (null == text)
		{
			return null;
		}
		// &amp; is replaced last so that "&amp;lt;" yields "&lt;" and not "<". None of the four
		// patterns holds a regex metacharacter, so replaceAll acts as a literal replace.
		return text.replaceAll("&gt;", ">").
			   replaceAll("&lt;", "<").
			   replaceAll("&quot;", "\"").
			   replaceAll("&amp;", "&");
	}
	// End UnescapeXml(...)

	static boolean readHeader(InputStream stream, IntHolder magic, IntHolder major,
							  IntHolder minor, IntHolder version) throws Exception
	{
		// The header is 10 bytes: an int magic number followed by three shorts.
		IntHolder status = new IntHolder(0);

		magic.value = StreamCodec.readInt(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		major.value = StreamCodec.readShort(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		minor.value = StreamCodec.readShort(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		version.value = StreamCodec.readShort(stream, status);

		if (0 == status.value)
		{
			return false;
		}
		return true;
	}
	// End ReadHeader(...)

	static boolean writeHeader(OutputStream stream, int magic, short major, short minor)
		throws Exception
	{
		if (!StreamCodec.writeInt(stream, magic))
		{
			return false;
		}
		if (!StreamCodec.writeShort(stream, major))
		{
			return false;
		}
		if (!StreamCodec.writeShort(stream, minor))
		{
			return false;
		}
		if (!StreamCodec.writeShort(stream, StreamCodec.headerBuild))
		{
			return false;
		}
		return true;
	}
	// End writeHeader(...)

	static short readShort(InputStream stream, IntHolder status) throws Exception
	{
		status.value = 0;

		// Allocate our buffer and read into it
		byte[] buffer = new byte[2];

		// A single read must deliver both bytes. A shorter read, or end of stream (-1), is
		// reported as failure with status 0.
		if (buffer.length != stream.read(buffer))
		{
			return 0;
		}
		status.value = 1;

		// Pull out data in little-endian order from buffer
		// Example: bytes {0x78, 0x00} give 0x0078.
		int result = (buffer[1] & 0x000000ff) << 8;

		result |= buffer[0] & 0x000000ff;

		return (short)result;
	}

	static boolean writeShort(OutputStream stream, short data) throws Exception
	{
		// Allocate our memory and write it into it
		byte[] buffer = new byte[2];

		buffer[1] = (byte)(data >> 8);
		buffer[0] = (byte)(data);
		stream.write(buffer);
		return true;
	}

	static int readInt(InputStream stream, IntHolder status) throws Exception
	{
		status.value = 0;

		// Allocate our buffer and read into it
		byte[] buffer = new byte[4];

		if (buffer.length != stream.read(buffer))
		{
			return 0;
		}
		status.value = 1;

		// Pull out data in little-endian order from buffer
		// Example: bytes {0x01, 0x02, 0x03, 0x04} give 0x04030201.
		int result = (buffer[3] & 0x000000ff) << 24;

		result |= (buffer[2] & 0x000000ff) << 16;
		result |= (buffer[1] & 0x000000ff) << 8;
		result |= buffer[0] & 0x000000ff;

		return result;
	}

	static boolean writeInt(OutputStream stream, int data) throws Exception
	{
		// Allocate our memory and write it into it
		byte[] buffer = new byte[4];

		buffer[3] = (byte)(data >> 24);
		buffer[2] = (byte)(data >> 16);
		buffer[1] = (byte)(data >> 8);
		buffer[0] = (byte)(data);
		stream.write(buffer);
		return true;
	}

	static boolean readBoolean(InputStream stream, IntHolder status) throws Exception
	{
		status.value = 0;

		// Allocate our buffer and read into it
		byte[] buffer = new byte[2];

		if (buffer.length != stream.read(buffer))
		{
			return false;
		}
		status.value = 1;

		// Any non-zero byte means true
		// Either byte being non-zero means true; writeBoolean writes 0xff into both.
		boolean result = 0 != buffer[0];

		if (!result)
		{
			result = 0 != buffer[1];
		}
		return result;
	}

	static boolean writeBoolean(OutputStream stream, boolean data) throws Exception
	{
		// Allocate our memory and write it into it
		byte[] buffer = new byte[2];

		buffer[1] = (byte)((data) ? 0xff : 0);
		buffer[0] = (byte)((data) ? 0xff : 0);
		stream.write(buffer);
		return true;
	}

	/**
	 * This is a 4-byte form, and writeWideBoolean writes 1, 0, 0, 0. It is not interchangeable
	 * with the 2-byte boolean in a stream.
	 */
	static boolean readWideBoolean(InputStream stream, IntHolder status) throws Exception
	{
		status.value = 0;

		// Allocate our buffer and read into it
		byte[] buffer = new byte[4];

		if (buffer.length != stream.read(buffer))
		{
			return false;
		}
		status.value = 1;

		// Any non-zero byte means true
		boolean result = 0 != buffer[0];

		if (!result)
		{
			result = 0 != buffer[1];
		}
		if (!result)
		{
			result = 0 != buffer[2];
		}
		if (!result)
		{
			result = 0 != buffer[3];
		}
		return result;
	}

	static boolean writeWideBoolean(OutputStream stream, boolean data) throws Exception
	{
		// Allocate our memory and write it into it
		byte[] buffer = new byte[4];

		buffer[3] = 0;
		buffer[2] = 0;
		buffer[1] = 0;
		buffer[0] = (byte)((data) ? 1 : 0);
		stream.write(buffer);
		return true;
	}

	static String readString(InputStream stream, IntHolder status) throws Exception
	{
		int numBytes = StreamCodec.readInt(stream, status);

		if (0 == status.value)
		{
			return null;
		}
		int checkBytes = StreamCodec.readInt(stream, status);

		if (0 == status.value)
		{
			return null;
		}
		// Status is cleared here, so every return before the success at the end reports failure.
		status.value = 0;
		// The second int must be the bitwise complement of the length. For example, "ab" is stored
		// as length 3 (two bytes plus the terminator) with check ~3 = -4.
		if (numBytes != ~checkBytes || numBytes < 0)
		{
			return null;
		}
		String data = null;

		// Length 0 means the string was null. An empty string is stored as length 1, holding only
		// the terminator.
		if (0 != numBytes)
		{
			// Read in numBytes, growing the buffer only as data arrives
			byte[] buffer = readBytes(stream, numBytes);

			if (null == buffer)
			{
				return null;
			}
			// Skip the null on the end if it had any
			if (0 == buffer[numBytes - 1])
			{
				numBytes--;
			}
			// Pull out data from buffer
			data = new String(buffer, 0, numBytes, "UTF-8");
		}
		status.value = 1;
		return data;
	}

	private static byte[] readBytes(InputStream stream, int numBytes) throws Exception
	{
		// At most 8192 bytes are buffered per read, so a large declared length costs memory only
		// as bytes actually arrive. Partial reads loop, and end of stream returns null.
		byte[] chunk = new byte[Math.min(numBytes, 8192)];
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
		int remaining = numBytes;

		while (remaining > 0)
		{
			int count = stream.read(chunk, 0, Math.min(remaining, chunk.length));

			if (count < 0)
			{
				return null;
			}
			out.write(chunk, 0, count);
			remaining -= count;
		}
		return out.toByteArray();
	}

	static boolean writeString(OutputStream stream, String data) throws Exception
	{
		byte[] utf8bytes = null;
		int numBytes = 0;

		if (null != data)
		{
			// For example, "é" encodes to two bytes, so numBytes is 3.
			utf8bytes = data.getBytes("UTF-8");
			// Always add a null terminator
			numBytes = utf8bytes.length + 1;
		}
		if (!StreamCodec.writeInt(stream, numBytes))
		{
			return false;
		}
		if (!StreamCodec.writeInt(stream, ~numBytes))
		{
			return false;
		}
		if (0 != numBytes)
		{
			// Allocate our memory and write it into it
			byte[] buffer = new byte[numBytes];

			System.arraycopy(utf8bytes, 0, buffer, 0, numBytes - 1);
			// Write out the null terminator
			buffer[numBytes - 1] = (byte)'\0';
			stream.write(buffer);
		}
		return true;
	}
}
