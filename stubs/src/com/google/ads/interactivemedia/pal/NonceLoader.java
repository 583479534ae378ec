// Stand-in for com.google.ads.interactivemedia.pal.NonceLoader (play-services-pal, not served): the nonce
// can't be had here, so loadNonceManager's Task fails, as PAL's does offline; its listeners run on the
// main thread (Play services Tasks).
package com.google.ads.interactivemedia.pal;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

public class NonceLoader {
    public NonceLoader(Context context, ConsentSettings consentSettings) {}

    public Task<NonceManager> loadNonceManager(NonceRequest request) {
        return Tasks.forException(new IOException("PAL nonce request failed: network unavailable"));
    }

    /**
     * Does nothing here; PAL's release frees the loader's resources.
     */
    public void release() {}
}
