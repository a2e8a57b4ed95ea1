// Stand-in for androidx.databinding:viewbinding (androidx.viewbinding.ViewBinding), which is not served:
// the interface the generated-style *Binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
