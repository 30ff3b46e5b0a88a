// Stand-in for MPAndroidChart 3.0.x (not served here): the chart's description; this stand-in gives it no text to draw.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
