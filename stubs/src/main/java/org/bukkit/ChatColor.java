// Stand-in for the Bukkit API (see README): the chat colours that Disposal uses.
package org.bukkit;

public enum ChatColor {
	DARK_PURPLE('5'), RESET('r'), GREEN('a'), YELLOW('e'), RED('c'), WHITE('f');

	/**
	 * Bukkit also accepts x here; this stub does not.
	 */
	private static final String CODES = "0123456789abcdefklmnor";
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}

	/** Turns altChar followed by a colour or format code into § and that code. */
	public static String translateAlternateColorCodes(char altChar, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == altChar && CODES.indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
				chars[i] = '§';
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}
}
