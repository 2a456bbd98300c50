// Stand-in for SmartLocation's rx ObservableFactory (io.nlopez.smartlocation, not served by any
// registry): the controller's location as an io.reactivex Observable.
package io.nlopez.smartlocation.rx;

import android.location.Location;

import io.nlopez.smartlocation.SmartLocation;
import io.reactivex.Observable;

public final class ObservableFactory {

    private ObservableFactory() {
    }

    /** Emits the one fix and completes; disposing stops waiting for it. */
    public static Observable<Location> from(final SmartLocation.LocationControl control) {
        return Observable.create(emitter -> {
            emitter.setCancellable(control::stop);
            control.start(location -> {
                emitter.onNext(location);
                emitter.onComplete();
            });
        });
    }
}
