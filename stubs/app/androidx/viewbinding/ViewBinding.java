/*
 * Stand-in for androidx.viewbinding.ViewBinding: the registry serves no version of
 * androidx.databinding:viewbinding. Only what the generated binding classes use.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
