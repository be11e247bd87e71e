/*
 * Extends RefreshComponent with setAllowed, a boolean switch restricted to the library and its
 * subclasses.
 */
package ui.gesture;

import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.api.RefreshComponent;

public interface ToggleableGesture extends RefreshComponent {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setAllowed(boolean allowed);
}
