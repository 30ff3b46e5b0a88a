// Stand-in for the JPush SDK's data-collection switches (not served here): nothing is collected either way.
package cn.jpush.android.data;

public class JPushCollectControl {

    public static class Builder {

        public Builder ssid(boolean enable) {
            return this;
        }

        public Builder bssid(boolean enable) {
            return this;
        }

        public Builder wifi(boolean enable) {
            return this;
        }

        public JPushCollectControl build() {
            return new JPushCollectControl();
        }
    }
}
