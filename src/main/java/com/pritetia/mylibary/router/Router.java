/*
 * Collects a target activity and string extras into one Intent through chained calls, then starts
 * it from the activity passed to newIntent. Call to() before launch() so the intent has a target.
 */
package com.pritetia.mylibary.router;

import android.app.Activity;
import android.content.Intent;

/**
 * Small builder that opens an activity with string extras.
 */
public class Router {

    private final Activity from;
    private final Intent intent = new Intent();

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity from) {
        return new Router(from);
    }

    /**
     * Sets the activity to open.
     */
    public Router to(Class<?> clazz) {
        // The activity passed to newIntent supplies the package context for resolving the class.
        intent.setClass(from, clazz);
        return this;
    }

    public Router putString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * Starts the activity from the one given to newIntent.
     */
    public void launch() {
        from.startActivity(intent);
    }
}
