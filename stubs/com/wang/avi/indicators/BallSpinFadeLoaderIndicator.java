// Stand-in for AVLoadingIndicatorView (not served here): only its name is used, as a progress-style key.
package com.wang.avi.indicators;

public class BallSpinFadeLoaderIndicator {
}
