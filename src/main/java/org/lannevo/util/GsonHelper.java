package org.lannevo.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import org.jetbrains.annotations.Nullable;

public final class GsonHelper {
	private GsonHelper() {}

	/**
	 * Reads a JSON array of exactly {@code expectedLength} numbers.
	 *
	 * @throws JsonParseException when the element is absent, not an array, of another length or
	 *                            holds something other than numbers
	 */
	public static double[] getAsDoubleArray(@Nullable JsonElement element, int expectedLength) {
		if (element == null || !element.isJsonArray()) {
			throw new JsonParseException("expected an array of " + expectedLength + " numbers, got " + element);
		}
		JsonArray array = element.getAsJsonArray();
		if (array.size() != expectedLength) {
			throw new JsonParseException("expected " + expectedLength + " numbers, got " + array.size());
		}
		double[] values = new double[expectedLength];
		for (int i = 0; i < expectedLength; i++) {
			JsonElement value = array.get(i);
			if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber()) {
				throw new JsonParseException("expected a number at index " + i + ", got " + value);
			}
			values[i] = value.getAsDouble();
		}
		return values;
	}
}
