/*
 * Narrows the URI rule builder so chained calls keep this type: each interface setter delegates to
 * a matching with* method, which calls the superclass version and returns this. The nested
 * exception's message names a duplicated key.
 */
package cn.sylenix.router.tools;

public class ActivityRouteRuleBuilder extends UriRouteRuleBuilder {

    public ActivityRouteRuleBuilder() {
        super();
    }

    /**
     * withHost calls super.setHost, not setHost, because calling the override would loop between
     * the two methods forever.
     */
    @Override
    public IRouteRuleBuilder setHost(String host) {
        return withHost(host);
    }

    public ActivityRouteRuleBuilder withHost(String host) {
        super.setHost(host);
        return this;
    }

    @Override
    public IRouteRuleBuilder setScheme(String host) {
        return withScheme(host);
    }

    public ActivityRouteRuleBuilder withScheme(String host) {
        super.setScheme(host);
        return this;
    }

    @Override
    public IRouteRuleBuilder addPathSegment(String pathSegment) {
        return withPathSegment(pathSegment);
    }

    public ActivityRouteRuleBuilder withPathSegment(String pathSegment) {
        super.addPathSegment(pathSegment);
        return this;
    }

    @Override
    public IRouteRuleBuilder addQueryParameter(String key, String value) {
        return withQueryParameter(key, value);
    }

    public ActivityRouteRuleBuilder withQueryParameter(String key, String value) {
        super.addQueryParameter(key, value);
        return this;
    }
    @Override
    public IRouteRuleBuilder setPath(String path){
        return withPath(path);
    }
    public ActivityRouteRuleBuilder withPath(String path){
        super.setPath(path);
        return this;
    }

    public static class KeyDuplicateException extends Exception {
        public KeyDuplicateException(String key) {
            super("The key is duplicated: " + key);
        }
    }
}
