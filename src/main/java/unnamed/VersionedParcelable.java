/*
 * Empty marker interface with no methods, restricted to library-group use.
 */
package unnamed;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface VersionedParcelable {}
