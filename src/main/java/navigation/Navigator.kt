/*
 * Runs fragment transactions on the activity's fragment manager and shows a help dialog.
 */
package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selvator.water.R

/**
 * Opens full-screen pages over the main screen and the help dialog. A page goes into
 * full_screen_container on the back stack, so Back (or navigateBack) returns to what was under it.
 */
object Navigator {

    fun navigate(fragment: Fragment, activity: FragmentActivity) {
        // replace takes out whatever page was in the container, and addToBackStack records the
        // transaction so that popping it brings that page back.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.full_screen_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Identical to navigate.
     */
    fun openFragment(fragment: Fragment, activity: FragmentActivity) {
        navigate(fragment, activity)
    }

    fun navigateBack(fragment: Fragment) {
        // Pops the latest entry from the back stack of the fragment's parent manager, which undoes
        // the last navigate made through that manager.
        fragment.parentFragmentManager.popBackStack()
    }

    fun openHelp(fragment: Fragment) {
        // A fragment that is not attached has no context, so no dialog is shown.
        val context = fragment.context ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.app_help)
            .setMessage(R.string.help_text)
            .setPositiveButton(R.string.app_ok, null)
            .show()
    }
}
