/*
 * An Action that, when run, shows one settings fragment in MainActivity through showFragment. The
 * activity and fragment are fixed at construction, so every run passes the same fragment instance.
 */
package app.ui;

import functions.Action;

import androidx.fragment.app.Fragment;

import com.fensanor.icontrol.controlos.MainActivity;

import app.settings.BaseSettingsFragment;

public final class FragmentLoader implements Action {
    public final MainActivity activity;
    public final Fragment fragment;

    public FragmentLoader(MainActivity mainActivity, BaseSettingsFragment baseSettingsFragment) {
        this.activity = mainActivity;
        this.fragment = baseSettingsFragment;
    }

    @Override
    public final void run() {
        int defaultValue = MainActivity.DEFAULT_VALUE;
        this.activity.showFragment(this.fragment);
    }
}
