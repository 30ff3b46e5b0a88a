package com.gartavia;

import android.graphics.Path;

public class PathDataParser {

	/**
	 * Parses path data into the given Path; x and y track the current point that relative commands
	 * add to.
	 */
	public static void parsePath(String value, Path path) {

		float x = 0;
		float y = 0;
		float lastX1 = 0;
		float lastY1 = 0;
		float subPathStartX = 0;
		float subPathStartY = 0;
		char prevCmd = 0;

		int valEnd = value.length();
		PathTokenizer tokens = new PathTokenizer(value, 0);
		tokens.skipSpaces();
		while (tokens.pos < valEnd) {
			char cmd = value.charAt(tokens.pos);
			// a number without a command repeats the previous one; after a move it becomes a line
			switch (cmd) {
			case '-':
			case '+':
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				// Move, line, curve, horizontal, vertical and arc commands repeat implicitly; a bare
				// number after any other command falls through to default.
				if (prevCmd == 'm' || prevCmd == 'M') {
					cmd = (prevCmd == 'm') ? 'l' : 'L';
					break;
				} else if (prevCmd == 'c' || prevCmd == 'C' || prevCmd == 'l' || prevCmd == 'L'
						|| prevCmd == 's' || prevCmd == 'S' || prevCmd == 'h' || prevCmd == 'H'
						|| prevCmd == 'v' || prevCmd == 'V' || prevCmd == 'a' || prevCmd == 'A') {
					cmd = prevCmd;
					break;
				}
			default: {
				tokens.skipSeparator();
			}
			}
			
			boolean wasCurve = false;
			switch (cmd) {
			case 'M':
			case 'm': {
				float x1 = tokens.nextFloat();
				float y1 = tokens.nextFloat();
				if (cmd == 'm') {
					// A relative move also sets the subpath start to the new point, which z returns to.
					subPathStartX = x + x1;
					subPathStartY = y + y1;
					path.rMoveTo(x1, y1);
					x += x1;
					y += y1;
				} else {
					subPathStartX = x1;
					subPathStartY = y1;
					path.moveTo(x1, y1);
					x = x1;
					y = y1;
				}
				break;
			}
			case 'Z':
			case 'z': {
				path.close();
				// After close the current point and reflection point go back to the subpath start,
				// and the moveTo makes later relative commands start there.
				x = subPathStartX;
				y = subPathStartY;
				lastY1 = y;
				lastX1 = x;
				path.moveTo(x, y);
				break;
			}
			case 'L':
			case 'l': {
				float x1 = tokens.nextFloat();
				float y1 = tokens.nextFloat();
				if (cmd == 'l') {
					path.rLineTo(x1, y1);
					x += x1;
					y += y1;
				} else {
					path.lineTo(x1, y1);
					x = x1;
					y = y1;
				}
				break;
			}
			case 'H':
			case 'h': {
				float x1 = tokens.nextFloat();
				if (cmd == 'h') {
					path.rLineTo(x1, 0);
					x += x1;
				} else {
					path.lineTo(x1, y);
					x = x1;
				}
				break;
			}
			case 'V':
			case 'v': {
				float y1 = tokens.nextFloat();
				if (cmd == 'v') {
					path.rLineTo(0, y1);
					y += y1;
				} else {
					path.lineTo(x, y1);
					y = y1;
				}
				break;
			}
			case 'C':
			case 'c': {
				wasCurve = true;
				float x1 = tokens.nextFloat();
				float y1 = tokens.nextFloat();
				float x2 = tokens.nextFloat();
				float y2 = tokens.nextFloat();
				float x3 = tokens.nextFloat();
				float y3 = tokens.nextFloat();
				if (cmd == 'c') {
					x1 += x;
					x2 += x;
					x3 += x;
					y1 += y;
					y2 += y;
					y3 += y;
				}
				path.cubicTo(x1, y1, x2, y2, x3, y3);
				// The second control point is kept so a following S or s can mirror it.
				lastX1 = x2;
				lastY1 = y2;
				x = x3;
				y = y3;
				break;
			}
			case 'S':
			case 's': {
				wasCurve = true;
				// Mirrors the last control point through the current point: current (10,10) with
				// last control (6,8) gives (14,12).
				float x1 = x * 2 - lastX1;
				float y1 = y * 2 - lastY1;
				float x2 = tokens.nextFloat();
				float y2 = tokens.nextFloat();
				float x3 = tokens.nextFloat();
				float y3 = tokens.nextFloat();
				if (cmd == 's') {
					x2 += x;
					x3 += x;
					y2 += y;
					y3 += y;
				}
				path.cubicTo(x1, y1, x2, y2, x3, y3);
				lastX1 = x2;
				lastY1 = y2;
				x = x3;
				y = y3;
				break;
			}
			case 'A':
			case 'a': {
				float rx = tokens.nextFloat();
				float ry = tokens.nextFloat();
				float theta = tokens.nextFloat();
				// Flags are read as floats and truncated to int.
				int largeArc = (int) tokens.nextFloat();
				int sweepArc = (int) tokens.nextFloat();
				float x1 = tokens.nextFloat();
				float y1 = tokens.nextFloat();

				// drawArc adds nothing, so an arc only moves the current point, to the given end
				// point, taken relative to the current point for a.
				if (cmd == 'a') {
					x1 += x;
					y1 += y;
				}
				drawArc(path, x, y, x1, y1, rx, ry, theta, largeArc, sweepArc);
				x = x1;
				y = y1;
				break;
			}
			}
			// Any other command resets the reflection point to the current point, so an S after a
			// line uses the current point as its first control.
			if (!wasCurve) {
				lastX1 = x;
				lastY1 = y;
			}
			tokens.skipSpaces();
			// Stores the resolved command, so numbers after m repeat as l.
			prevCmd = cmd;
		}
	}

	// arcs are not rendered
	private static void drawArc(Path p, float x0, float y0, float x1, float y1, float rx, float ry, float theta,
			int largeArc, int sweepArc) {
	}
}
