package app.events;

import android.view.View;

/**
 * View ids for views made in code; they never collide with the ids of the resources.
 */
public class IdGenerator {

    public static int nextId() {
        return View.generateViewId();
    }
}
