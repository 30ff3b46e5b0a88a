package com.gartavia;

/**
 * Reads the numbers of SVG path data one at a time. pos is the index of the next unread
 * character. Numbers may be split by spaces, commas, a sign ("10-5") or a second point
 * ("1.5.5" reads 1.5 then .5).
 */
class PathTokenizer {

	private final String value;
	private final int length;
	int pos;

	PathTokenizer(String value, int pos) {
		this.value = value;
		this.length = value.length();
		this.pos = pos;
	}

	void skipSpaces() {
		while (pos < length && Character.isWhitespace(value.charAt(pos))) {
			pos++;
		}
	}

	/** Steps over the command letter at pos and the spaces or comma after it. */
	void skipSeparator() {
		pos++;
		skipSpacesAndComma();
	}

	/** The number at pos, or 0 when there is none there; pos moves past it and its separator. */
	float nextFloat() {
		int start = pos;
		if (pos < length && (value.charAt(pos) == '-' || value.charAt(pos) == '+')) {
			pos++;
		}
		boolean point = false;
		while (pos < length) {
			char c = value.charAt(pos);
			if (c >= '0' && c <= '9') {
				pos++;
			} else if (c == '.' && !point) {
				point = true;
				pos++;
			} else {
				break;
			}
		}
		if (pos < length && (value.charAt(pos) == 'e' || value.charAt(pos) == 'E')) {
			int mark = pos;
			pos++;
			if (pos < length && (value.charAt(pos) == '-' || value.charAt(pos) == '+')) {
				pos++;
			}
			int digits = pos;
			while (pos < length && value.charAt(pos) >= '0' && value.charAt(pos) <= '9') {
				pos++;
			}
			if (pos == digits) {
				pos = mark;
			}
		}
		float result;
		try {
			result = pos > start ? Float.parseFloat(value.substring(start, pos)) : 0f;
		} catch (NumberFormatException e) {
			throw new SVGParseException("Bad number in path data at " + start, e);
		}
		skipSpacesAndComma();
		return result;
	}

	private void skipSpacesAndComma() {
		skipSpaces();
		if (pos < length && value.charAt(pos) == ',') {
			pos++;
			skipSpaces();
		}
	}
}
