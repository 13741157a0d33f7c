/*
 * Stand-in for androidx.viewbinding.ViewBindings (no version is served): the one member that the
 * generated binding classes call.
 */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public final class ViewBindings {
  private ViewBindings() {
  }

  /** Finds the first descendant of rootView (not rootView itself) with the given id, depth first. */
  @Nullable
  public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      if (child.getId() == id) {
        @SuppressWarnings("unchecked")
        T found = (T) child;
        return found;
      }
      T found = findChildViewById(child, id);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
