package ui.gesture;

import androidx.annotation.RestrictTo;

public interface ToggleableGesture extends Gesture {

    /**
     * Limited to the library group and subclasses; returns a boolean result.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setAllowed(boolean allowed);
}
