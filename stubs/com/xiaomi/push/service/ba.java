// Stand-in for an internal class of the Xiaomi push SDK (not served here; the SDK's own obfuscated name, no public name known): the callback base the in-tree ContextCallback extends.
package com.xiaomi.push.service;

public class ba {

    public abstract static class a_2 {

        protected final int id;
        protected final String description;

        public a_2(int id, String description) {
            this.id = id;
            this.description = description;
        }

        public abstract void onCallback();
    }
}
