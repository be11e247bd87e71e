// Stand-in for androidx.databinding:viewbinding (served only from Google's repository): only the members this app calls.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
