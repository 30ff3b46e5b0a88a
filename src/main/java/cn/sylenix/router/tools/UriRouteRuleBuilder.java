/*
 * Implements the rule builder on one android Uri.Builder, each method forwarding to it and
 * returning this.
 */
package cn.sylenix.router.tools;

import android.net.Uri;

public abstract class UriRouteRuleBuilder implements IRouteRuleBuilder {
    /**
     * Shared by every setter and never reset here, so one instance builds up a single rule.
     */
    Uri.Builder builder = new Uri.Builder();

    @Override
    public IRouteRuleBuilder setScheme(String scheme) {
        builder.scheme(scheme);
        return this;
    }

    @Override
    public IRouteRuleBuilder setHost(String host) {
        builder.authority(host);
        return this;
    }

    @Override
    public IRouteRuleBuilder setPath(String path) {
        // Replaces any segments added so far, so call it before addPathSegment, which appends one
        // encoded segment.
        builder.path(path);
        return this;
    }

    @Override
    public IRouteRuleBuilder addPathSegment(String pathSegment) {
        builder.appendPath(pathSegment);
        return this;
    }

    @Override
    public IRouteRuleBuilder addQueryParameter(String key, String value) {
        builder.appendQueryParameter(key, value);
        return this;
    }
}
