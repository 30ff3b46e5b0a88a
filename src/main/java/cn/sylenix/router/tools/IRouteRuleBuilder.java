/*
 * Fluent contract for building a route rule from scheme, host, path, path segments and query
 * parameters.
 */
package cn.sylenix.router.tools;

public interface IRouteRuleBuilder {
    public IRouteRuleBuilder setScheme(String scheme);

    public IRouteRuleBuilder setHost(String host);

    public IRouteRuleBuilder setPath(String path);

    public IRouteRuleBuilder addPathSegment(String pathSegment);

    public IRouteRuleBuilder addQueryParameter(String key, String value);
}
