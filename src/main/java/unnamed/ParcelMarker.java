package unnamed;

import android.support.annotation.RestrictTo;

@RestrictTo
public interface ParcelMarker {}
