// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.net.command;

/** Chat formatting codes; each shows as its code in text. */
public final class TextFormatting {
	public static class Base {
		private final String code;

		public Base(char code) {
			this.code = "\u00a7" + code;
		}

		@Override
		public String toString() {
			return code;
		}
	}

	public static final Base RED = new Base('c');
	public static final Base WHITE = new Base('f');
	public static final Base RESET = new Base('r');
	public static final Base MAGENTA = new Base('d');
	public static final Base LIGHT_GRAY = new Base('7');
	public static final Base GRAY = new Base('8');
	public static final Base ITALIC = new Base('o');
	/** Colour codes by colour index, in dye colour order: 0 is white, 15 black. */
	private static final String COLOR_CODES = "f6dbead8735962c0";

	public static Base get(int color) {
		return new Base(COLOR_CODES.charAt(color & 15));
	}

	private TextFormatting() {}
}
