// Stand-in for MPAndroidChart 3.0.x (not served here): the key under the chart naming each line by its colour.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
