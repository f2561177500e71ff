/*
 * Opens one named private SharedPreferences file and gives subclasses its reader and a fresh
 * editor, holding the context only weakly.
 */
package co.soldanor.table.android.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

public class SharedPreferencesService {
    private SharedPreferences settings;
    /**
     * The reference is weak, so this object does not keep the context alive; getContext returns
     * null once the context has been collected.
     */
    private WeakReference<Context> context;

    public SharedPreferencesService(Context context, String packageName) {
        this.context = new WeakReference<Context>(context);
        this.settings = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
    }

    protected SharedPreferences.Editor getEditor() {
        // Each call returns a new editor, so changes land only if the caller applies or commits
        // that same editor.
        return settings.edit();
    }

    protected SharedPreferences getSettings() {
        return settings;
    }

    protected Context getContext() {
        return context.get();
    }
}
