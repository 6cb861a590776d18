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

	private TextFormatting() {}
}
