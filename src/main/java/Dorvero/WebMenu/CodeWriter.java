package Dorvero.WebMenu;

/**
 * The text sink that the Generate methods and MenuHtmlRenderer write the style sheet, the client
 * script and the markup into. Every element name that the client script looks up is the menu's
 * generated prefix followed by a fixed suffix, so writeWithPrefix supplies that prefix.
 */
class CodeWriter
{
	private final String prefix;
	private final StringBuilder buffer = new StringBuilder();

	/**
	 * While set, all output is escaped for a JavaScript double-quoted string, so that it can sit
	 * inside document.write("...").
	 */
	private boolean escaping = false;

	CodeWriter(String prefix)
	{
		this.prefix = prefix;
	}

	/**
	 * Appends the text, escaped while setEscaping is on; a null text appends nothing.
	 */
	void write(String text)
	{
		if (null == text)
		{
			return;
		}
		if (escaping)
		{
			text = escapeString(text, '"');
		}
		buffer.append(text);
	}

	void writeInt(int value)
	{
		write(String.valueOf(value));
	}

	/**
	 * Writes the JSON literal true or false.
	 */
	void writeBoolean(boolean value)
	{
		write(value ? "true" : "false");
	}

	void writeWithPrefix(String text)
	{
		write(prefix);
		write(text);
	}

	/**
	 * A null or empty color is written as transparent, the same rule the client script applies.
	 */
	void writeColor(String color)
	{
		write(StreamCodec.isNullOrEmpty(color) ? "transparent" : color);
	}

	/**
	 * Writes url('path' + 'name'), or none when there is no name, the same rule the client script
	 * applies. A null path is left out.
	 */
	void writeUrl(String path, String name)
	{
		if (StreamCodec.isNullOrEmpty(name))
		{
			write("none");
			return;
		}
		write("url('");
		write(path);
		write(name);
		write("')");
	}

	/**
	 * Writes a script that becomes a single-quoted JavaScript argument inside a double-quoted HTML
	 * attribute. The browser decodes the attribute first, so the JavaScript escaping comes first
	 * and the XML escaping last.
	 */
	void writeQuoted(String script)
	{
		write(StreamCodec.escapeXml(escapeString(script, '\'')));
	}

	/**
	 * Writes a value that becomes a JSON string inside the hidden settings element. The client
	 * script unescapes the entities before it parses the JSON.
	 */
	void writeHtml(String text)
	{
		write(StreamCodec.escapeXml(escapeString(text, '"')));
	}

	void setEscaping(boolean on)
	{
		escaping = on;
	}

	String getBuffer()
	{
		return buffer.toString();
	}

	/**
	 * Escapes the backslash, the given quote and line breaks for a string literal of JavaScript or
	 * JSON.
	 */
	private static String escapeString(String text, char quote)
	{
		if (null == text)
		{
			return null;
		}
		StringBuilder result = new StringBuilder(text.length());

		for (int i = 0, len = text.length(); i < len; i++)
		{
			char next = text.charAt(i);

			if ('\\' == next || quote == next)
			{
				result.append('\\').append(next);
			}
			else if ('\r' == next)
			{
				result.append("\\r");
			}
			else if ('\n' == next)
			{
				result.append("\\n");
			}
			else
			{
				result.append(next);
			}
		}
		return result.toString();
	}
}
